/*
 * Receives one log message string per call.
 */
package eu.melbelia.app.equateur.apollo_graphql.commons;

public interface LoggingApolloCallback {
    void logging(String message);
}
