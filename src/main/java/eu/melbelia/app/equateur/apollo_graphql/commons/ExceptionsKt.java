package eu.melbelia.app.equateur.apollo_graphql.commons;

import i3.c_2;
import i3.e_2;
import i3.f_2;

public final class ExceptionsKt {
    /**
     * These are shared single instances. The reconnect one carries WebSocketReconnectException as
     * its cause, which isRecoverable treats as recoverable.
     */
    private static final e_2 webSocketReconnectException = new e_2(null, new WebSocketReconnectException(), 1);

    private static final c_2 offlineApolloException = new c_2(f_2.i, "The device is offline");

    public static final c_2 getOfflineApolloException() {
        return offlineApolloException;
    }

    public static final e_2 getWebSocketReconnectException() {
        return webSocketReconnectException;
    }
}
