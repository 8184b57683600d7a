// Stand-in for the Flutter engine's event channel internals, under the short name that the
// bridge's gen/ code reaches them by (the Flutter embedding is not served). Kind 15 is an event
// channel: k its messenger, l its method codec, j its name; G sets its stream handler. The handler
// that G registers is kind 16: k the current sink, l the channel, j the stream handler. It answers
// the Dart side's "listen" and "cancel" calls.
package a4;

import i8.h_2;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.EventChannel;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodCodec;
import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicReference;

public final class i_2 implements BinaryMessenger.BinaryMessageHandler {
    public final int kind;
    public final Object j;
    public final Object k;
    public final Object l;

    public i_2(int kind, Object k, Object l, Object j) {
        this.kind = kind;
        this.k = k;
        this.l = l;
        this.j = j;
    }

    public final void G(EventChannel.StreamHandler handler) {
        ((BinaryMessenger) k).setMessageHandler((String) j,
                handler == null ? null : new i_2(16, new AtomicReference<h_2>(), this, handler));
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onMessage(ByteBuffer message, BinaryMessenger.BinaryReply reply) {
        MethodCodec codec = (MethodCodec) ((i_2) l).l;
        AtomicReference<h_2> current = (AtomicReference<h_2>) k;
        EventChannel.StreamHandler handler = (EventChannel.StreamHandler) j;
        MethodCall call = codec.decodeMethodCall(message);
        if ("listen".equals(call.method)) {
            h_2 sink = new h_2(this);
            if (current.getAndSet(sink) != null) {
                handler.onCancel(null);
            }
            try {
                handler.onListen(call.arguments, sink);
                reply.reply(codec.encodeSuccessEnvelope(null));
            } catch (RuntimeException e) {
                current.set(null);
                reply.reply(codec.encodeErrorEnvelope("error", e.getMessage(), null));
            }
        } else if ("cancel".equals(call.method)) {
            if (current.getAndSet(null) != null) {
                handler.onCancel(call.arguments);
                reply.reply(codec.encodeSuccessEnvelope(null));
            } else {
                reply.reply(codec.encodeErrorEnvelope("error", "No active stream to cancel", null));
            }
        } else {
            reply.reply(null);
        }
    }
}
