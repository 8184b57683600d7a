package eu.melbelia.app.equateur.apollo_graphql.commons;

import j9.i_2;

import ka.a0_2;
import ka.u_2;
import ka.z_2;

import ya.l_2;

/**
 * Forwards each socket callback to the wrapped listener unchanged and in the same order.
 */
public final class LoggingWebSocketFactory$newWebSocket$loggingListener$1 extends a0_2 {
    final a0_2 listener;

    public LoggingWebSocketFactory$newWebSocket$loggingListener$1(a0_2 listener) {
        super();
        this.listener = listener;
    }

    @Override
    public void onMessage(z_2 webSocket, String text) {
        i_2.e(webSocket, "webSocket");
        i_2.e(text, "text");
        listener.onMessage(webSocket, text);
    }

    @Override
    public void onMessage(z_2 webSocket, l_2 bytes) {
        i_2.e(webSocket, "webSocket");
        i_2.e(bytes, "bytes");
        listener.onMessage(webSocket, bytes);
    }

    @Override
    public void onOpen(z_2 webSocket, u_2 response) {
        i_2.e(webSocket, "webSocket");
        i_2.e(response, "response");
        listener.onOpen(webSocket, response);
    }

    @Override
    public void onClosing(z_2 webSocket, int code, String reason) {
        i_2.e(webSocket, "webSocket");
        i_2.e(reason, "reason");
        listener.onClosing(webSocket, code, reason);
    }

    @Override
    public void onClosed(z_2 webSocket, int code, String reason) {
        i_2.e(webSocket, "webSocket");
        i_2.e(reason, "reason");
        listener.onClosed(webSocket, code, reason);
    }

    /**
     * response is forwarded without the i_2.e call that webSocket and t get, so it may be null
     * here.
     */
    @Override
    public void onFailure(z_2 webSocket, Throwable t, u_2 response) {
        i_2.e(webSocket, "webSocket");
        i_2.e(t, "t");
        listener.onFailure(webSocket, t, response);
    }
}
