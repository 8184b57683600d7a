package eu.melbelia.app.equateur.apollo_graphql.commons;

import com.apollographql.apollo.exception.ApolloException;
import com.apollographql.apollo.exception.ApolloNetworkException;
import com.apollographql.apollo.exception.DefaultApolloException;

import kotlin.text.StringsKt;

public final class EquateurRetryOnErrorInterceptorKt {
    /**
     * Every DefaultApolloException is recoverable. An ApolloNetworkException is recoverable only if
     * it is caused by WebSocketReconnectException or its message contains the shut-down text.
     */
    static final boolean isRecoverable(ApolloException exception) {
        if (exception instanceof DefaultApolloException) {
            return true;
        } else if (exception instanceof ApolloNetworkException) {
            String message;
            if (exception.getCause() != null &&
                    exception.getCause() instanceof WebSocketReconnectException) {
                return true;
            }

           // A null message counts as not recoverable.
           return ((message = exception.getMessage()) != null && StringsKt.contains(message, "the WebSocket is shut down", false));
        }

        return false;
    }
}
