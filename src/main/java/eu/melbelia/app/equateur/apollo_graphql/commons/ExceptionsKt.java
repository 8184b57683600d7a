/*
 * Holds two prebuilt Apollo exceptions, created once when the class loads and then handed out as
 * the same instance on every call. One marks an offline device, and the other wraps
 * WebSocketReconnectException.
 */
package eu.melbelia.app.equateur.apollo_graphql.commons;

import com.apollographql.apollo.exception.ApolloNetworkException;
import com.apollographql.apollo.exception.DefaultApolloException;
import com.apollographql.apollo.exception.OfflineException;

public final class ExceptionsKt {
    /**
     * Its message is null, so only the cause identifies it, and isRecoverable treats that cause as
     * recoverable.
     */
    private static final ApolloNetworkException webSocketReconnectException = new ApolloNetworkException(null, new WebSocketReconnectException());

    private static final DefaultApolloException offlineApolloException = new DefaultApolloException("The device is offline", OfflineException.INSTANCE);

    public static final DefaultApolloException getOfflineApolloException() {
        return offlineApolloException;
    }

    public static final ApolloNetworkException getWebSocketReconnectException() {
        return webSocketReconnectException;
    }
}
