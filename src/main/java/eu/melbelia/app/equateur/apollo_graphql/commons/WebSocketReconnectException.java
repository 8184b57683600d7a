/*
 * Checked exception with a fixed message, used as a cause marker.
 */
package eu.melbelia.app.equateur.apollo_graphql.commons;

public final class WebSocketReconnectException extends Exception {
    public WebSocketReconnectException() {
        super("WebSocketReconnectException");
    }
}
