package eu.melbelia.app.equateur.apollo_graphql.commons;

import j9.i_2;

import ka.a0_2;
import ka.q_2;
import ka.s_2;
import ka.y_2;
import ka.z_2;

/**
 * Opens sockets through the given client, wrapping the caller's listener so every socket callback
 * passes through one wrapper first.
 */
public final class LoggingWebSocketFactory implements y_2 {
    private final q_2 client;

    public LoggingWebSocketFactory(q_2 client) {
        i_2.e(client,"client");
        this.client = client;
    }

    @Override
    public z_2 newWebSocket(s_2 request, a0_2 listener) {
        i_2.e(request,"request");
        i_2.e(listener,"listener");

        LoggingWebSocketFactory$newWebSocket$loggingListener$1 loggingListener =
                new LoggingWebSocketFactory$newWebSocket$loggingListener$1(listener);

        return client.newWebSocket(request, loggingListener);
    }

}
