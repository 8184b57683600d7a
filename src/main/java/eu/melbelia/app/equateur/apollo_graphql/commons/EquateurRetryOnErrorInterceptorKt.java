package eu.melbelia.app.equateur.apollo_graphql.commons;

import i3.c_2;
import i3.e_2;

import p9.f_2;

public final class EquateurRetryOnErrorInterceptorKt {
    /**
     * Every c_2 is recoverable. An e_2 is recoverable only if it is caused by
     * WebSocketReconnectException or its message passes the f_2.d0 check.
     */
    static final boolean isRecoverable(i3.a_2 exception) {
        if (exception instanceof c_2) {
            return true;
        } else if (exception instanceof e_2) {
            String message;
            if (exception.getCause() != null &&
                    exception.getCause() instanceof WebSocketReconnectException) {
                return true;
            }

           // A null message counts as not recoverable.
           return ((message = exception.getMessage()) != null && f_2.d0(message, "the WebSocket is shut down", false));
        }

        return false;
    }
}
