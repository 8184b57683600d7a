// Stand-in for Flutter's BasicMessageChannel: a named channel whose messages are encoded with a
// MessageCodec and handed between the messenger and a typed handler.
package io.flutter.plugin.common;

import java.nio.ByteBuffer;

public final class BasicMessageChannel<T> {
    private final BinaryMessenger messenger;
    private final String name;
    private final MessageCodec<T> codec;

    public BasicMessageChannel(BinaryMessenger messenger, String name, MessageCodec<T> codec) {
        this.messenger = messenger;
        this.name = name;
        this.codec = codec;
    }

    public void send(T message, Reply<T> callback) {
        messenger.send(name, codec.encodeMessage(message),
                callback == null ? null : reply -> callback.reply(codec.decodeMessage(reply)));
    }

    public void setMessageHandler(MessageHandler<T> handler) {
        // Unlike Flutter, whose channel catches a handler's RuntimeException, logs it and replies
        // null, this stub lets it reach the messenger.
        messenger.setMessageHandler(name, handler == null ? null
                : (ByteBuffer message, BinaryMessenger.BinaryReply reply) -> handler.onMessage(
                        codec.decodeMessage(message), value -> reply.reply(codec.encodeMessage(value))));
    }

    public interface MessageHandler<T> {
        void onMessage(T message, Reply<T> reply);
    }

    public interface Reply<T> {
        void reply(T reply);
    }
}
