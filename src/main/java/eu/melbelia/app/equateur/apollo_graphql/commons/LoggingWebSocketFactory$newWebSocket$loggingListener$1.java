/*
 * Wraps another OkHttp WebSocketListener and passes each event to it unchanged. It records nothing
 * itself. Each of the six callbacks first checks that its non-null arguments are present, then
 * calls the same method on the wrapped listener with the same arguments. The wrapper's behavior
 * therefore matches the wrapped listener's, except that a null argument fails here first.
 */
package eu.melbelia.app.equateur.apollo_graphql.commons;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import okio.ByteString;

public final class LoggingWebSocketFactory$newWebSocket$loggingListener$1 extends WebSocketListener {
    /**
     * Set once in the constructor and never checked, so a null listener throws
     * NullPointerException on the first event.
     */
    final WebSocketListener listener;

    public LoggingWebSocketFactory$newWebSocket$loggingListener$1(WebSocketListener listener) {
        super();
        this.listener = listener;
    }

    @Override
    public void onMessage(WebSocket webSocket, String text) {
        // A null argument throws from the check before the wrapped listener sees the event.
        Intrinsics.checkNotNullParameter(webSocket, "webSocket");
        Intrinsics.checkNotNullParameter(text, "text");
        listener.onMessage(webSocket, text);
    }

    @Override
    public void onMessage(WebSocket webSocket, ByteString bytes) {
        Intrinsics.checkNotNullParameter(webSocket, "webSocket");
        Intrinsics.checkNotNullParameter(bytes, "bytes");
        listener.onMessage(webSocket, bytes);
    }

    @Override
    public void onOpen(WebSocket webSocket, Response response) {
        Intrinsics.checkNotNullParameter(webSocket, "webSocket");
        Intrinsics.checkNotNullParameter(response, "response");
        listener.onOpen(webSocket, response);
    }

    @Override
    public void onClosing(WebSocket webSocket, int code, String reason) {
        // The close code is a plain int and passes through as given; only the socket and the
        // reason are checked.
        Intrinsics.checkNotNullParameter(webSocket, "webSocket");
        Intrinsics.checkNotNullParameter(reason, "reason");
        listener.onClosing(webSocket, code, reason);
    }

    @Override
    public void onClosed(WebSocket webSocket, int code, String reason) {
        Intrinsics.checkNotNullParameter(webSocket, "webSocket");
        Intrinsics.checkNotNullParameter(reason, "reason");
        listener.onClosed(webSocket, code, reason);
    }

    /**
     * response is forwarded without the null check that webSocket and t get, so it may be null
     * here.
     */
    @Override
    public void onFailure(WebSocket webSocket, Throwable t, Response response) {
        Intrinsics.checkNotNullParameter(webSocket, "webSocket");
        Intrinsics.checkNotNullParameter(t, "t");
        listener.onFailure(webSocket, t, response);
    }
}
