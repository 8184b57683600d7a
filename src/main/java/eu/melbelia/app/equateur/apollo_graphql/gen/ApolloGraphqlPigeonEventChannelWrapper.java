package eu.melbelia.app.equateur.apollo_graphql.gen;

import j9.i_2;

public interface ApolloGraphqlPigeonEventChannelWrapper<T> {
    /** Called when the stream handler receives a request to start sending events. */
    public void onListen(Object arguments, PigeonEventSink<T> sink);

    /**
     * Called when the stream handler receives a request to stop sending events.
     *
     * @param arguments Stream configuration arguments.
     */
    public void onCancel(Object arguments);

    /**
     * Default bodies: onCancel does nothing, and onListen only passes the sink to i_2.e without
     * keeping it.
     */
    final class DefaultImpls {
        public static <T> void onCancel(ApolloGraphqlPigeonEventChannelWrapper<T> wrapper, Object arguments) {}

        public static <T> void onListen(ApolloGraphqlPigeonEventChannelWrapper<T> wrapper, Object arguments,
                PigeonEventSink<T> sink) {
            i_2.e(sink, "sink");
        }
    }
}
