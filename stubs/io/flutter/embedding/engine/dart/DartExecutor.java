// Stand-in for Flutter's DartExecutor: the engine's messenger. It routes channel messages
// between the platform side (getBinaryMessenger) and whatever plays the Dart side
// (getDartMessenger): a send on one side reaches the handler set for that channel on the other.
package io.flutter.embedding.engine.dart;

import android.util.Log;
import io.flutter.plugin.common.BinaryMessenger;
import java.nio.ByteBuffer;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class DartExecutor {
    private final Side platform = new Side();
    private final Side dart = new Side();

    public DartExecutor() {
        platform.other = dart;
        dart.other = platform;
    }

    public BinaryMessenger getBinaryMessenger() {
        return platform;
    }

    public BinaryMessenger getDartMessenger() {
        return dart;
    }

    private static final class Side implements BinaryMessenger {
        private final Map<String, BinaryMessageHandler> handlers = new ConcurrentHashMap<>();
        private Side other;

        @Override
        public void send(String channel, ByteBuffer message) {
            send(channel, message, null);
        }

        @Override
        public void send(String channel, ByteBuffer message, BinaryReply callback) {
            BinaryMessageHandler handler = other.handlers.get(channel);
            if (handler == null) {
                if (callback != null) {
                    callback.reply(null);
                }
                return;
            }
            try {
                handler.onMessage(message, reply -> {
                    if (callback != null) {
                        callback.reply(reply == null ? null : reply.rewind());
                    }
                });
            } catch (Throwable t) {
                // As the engine does, a handler's uncaught exception is logged and answered empty.
                Log.e("DartExecutor", "Uncaught exception in binary message listener", t);
                if (callback != null) {
                    callback.reply(null);
                }
            }
        }

        @Override
        public void setMessageHandler(String channel, BinaryMessageHandler handler) {
            if (handler == null) {
                handlers.remove(channel);
            } else {
                handlers.put(channel, handler);
            }
        }
    }
}
