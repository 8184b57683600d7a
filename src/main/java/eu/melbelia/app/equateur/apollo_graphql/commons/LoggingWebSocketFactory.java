/*
 * Opens OkHttp web sockets through the given client, first wrapping the caller's listener in the
 * forwarding listener. Every socket made here therefore reports its events through that wrapper.
 */
package eu.melbelia.app.equateur.apollo_graphql.commons;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

public final class LoggingWebSocketFactory implements WebSocket.Factory {
    private final OkHttpClient client;

    public LoggingWebSocketFactory(OkHttpClient client) {
        Intrinsics.checkNotNullParameter(client,"client");
        this.client = client;
    }

    @Override
    public WebSocket newWebSocket(Request request, WebSocketListener listener) {
        Intrinsics.checkNotNullParameter(request,"request");
        Intrinsics.checkNotNullParameter(listener,"listener");

        // A new wrapper is made for each socket, so no wrapper is shared between sockets.
        LoggingWebSocketFactory$newWebSocket$loggingListener$1 loggingListener =
                new LoggingWebSocketFactory$newWebSocket$loggingListener$1(listener);

        return client.newWebSocket(request, loggingListener);
    }

}
