/*
 * Checked exception whose message is always the fixed text RetryException.
 */
package eu.melbelia.app.equateur.apollo_graphql.commons;

public final class RetryException extends Exception {
    public RetryException() {
        super("RetryException");
    }
}
