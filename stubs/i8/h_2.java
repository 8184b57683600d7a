// Stand-in for the sink that the Flutter engine's event channel (a4.i_2) hands to a stream
// handler, under the short name that gen/ reaches it by: a is its ended flag, b the channel's
// handler. It sends only while it has not ended and is still the handler's current sink.
package i8;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.EventChannel;
import io.flutter.plugin.common.MethodCodec;
import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public final class h_2 implements EventChannel.EventSink {
    public final AtomicBoolean a = new AtomicBoolean(false);
    public final a4.i_2 b;

    public h_2(a4.i_2 b) {
        this.b = b;
    }

    private boolean isCurrent() {
        return ((AtomicReference<?>) b.k).get() == this;
    }

    private MethodCodec codec() {
        return (MethodCodec) ((a4.i_2) b.l).l;
    }

    private void send(ByteBuffer envelope) {
        a4.i_2 channel = (a4.i_2) b.l;
        ((BinaryMessenger) channel.k).send((String) channel.j, envelope);
    }

    public final void a(Object event) {
        if (!a.get() && isCurrent()) {
            send(codec().encodeSuccessEnvelope(event));
        }
    }

    @Override
    public void success(Object event) {
        a(event);
    }

    @Override
    public void error(String errorCode, String errorMessage, Object errorDetails) {
        if (!a.get() && isCurrent()) {
            send(codec().encodeErrorEnvelope(errorCode, errorMessage, errorDetails));
        }
    }

    @Override
    public void endOfStream() {
        if (!a.getAndSet(true) && isCurrent()) {
            send(null);
        }
    }
}
