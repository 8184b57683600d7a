// Stand-in for Flutter's EventChannel and the two interfaces of it that the bridge implements.
// setStreamHandler registers through a4.i_2, whose handler hands out i8.h_2 sinks: the names under
// which gen/'s PigeonEventSink reaches the channel's internals.
package io.flutter.plugin.common;

public final class EventChannel {
    private final BinaryMessenger messenger;
    private final String name;
    private final MethodCodec codec;

    public EventChannel(BinaryMessenger messenger, String name, MethodCodec codec) {
        this.messenger = messenger;
        this.name = name;
        this.codec = codec;
    }

    public void setStreamHandler(StreamHandler handler) {
        new a4.i_2(15, messenger, codec, name).G(handler);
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
