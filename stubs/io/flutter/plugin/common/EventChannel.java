// Stand-in for the two interfaces of Flutter's EventChannel that the bridge implements; the
// channel itself is a4.i_2 and its sink i8.h_2, the names under which gen/ reaches them.
package io.flutter.plugin.common;

public final class EventChannel {
    private EventChannel() {
    }

    public interface StreamHandler {
        void onListen(Object arguments, EventSink events);

        void onCancel(Object arguments);
    }

    public interface EventSink {
        void success(Object event);

        void error(String errorCode, String errorMessage, Object errorDetails);

        void endOfStream();
    }
}
