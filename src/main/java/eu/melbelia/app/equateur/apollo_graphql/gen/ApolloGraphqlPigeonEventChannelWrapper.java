package eu.melbelia.app.equateur.apollo_graphql.gen;

import kotlin.jvm.internal.Intrinsics;

public interface ApolloGraphqlPigeonEventChannelWrapper<T> {
    /** Called when the stream handler receives a request to start sending events. */
    default void onListen(Object arguments, PigeonEventSink<T> sink) { DefaultImpls.onListen(this, arguments, sink); }

    /**
     * Called when the stream handler receives a request to stop sending events.
     *
     * @param arguments Stream configuration arguments.
     */
    default void onCancel(Object arguments) { DefaultImpls.onCancel(this, arguments); }

    /**
     * Default bodies: onCancel does nothing, and onListen only checks that the sink is not null, without
     * keeping it.
     */
    final class DefaultImpls {
        public static <T> void onCancel(ApolloGraphqlPigeonEventChannelWrapper<T> wrapper, Object arguments) {}

        public static <T> void onListen(ApolloGraphqlPigeonEventChannelWrapper<T> wrapper, Object arguments,
                PigeonEventSink<T> sink) {
            Intrinsics.checkNotNullParameter(sink, "sink");
        }
    }
}
