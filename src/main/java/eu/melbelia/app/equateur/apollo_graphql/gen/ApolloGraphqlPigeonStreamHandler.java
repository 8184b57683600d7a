package eu.melbelia.app.equateur.apollo_graphql.gen;

import i8.g_2;
import i8.i_2;

/**
 * Adapts the channel handler to the typed wrapper. Each listen wraps the raw sink in a new
 * PigeonEventSink.
 */
final class ApolloGraphqlPigeonStreamHandler<T> implements i_2 {
    private PigeonEventSink<T> pigeonSink;

    private final ApolloGraphqlPigeonEventChannelWrapper<T> wrapper;
    public ApolloGraphqlPigeonStreamHandler(ApolloGraphqlPigeonEventChannelWrapper<T> wrapper) {
        j9.i_2.e(wrapper, "wrapper");
        this.wrapper = wrapper;
    }

    public final PigeonEventSink<T> getPigeonSink() {
        return pigeonSink;
    }

    public final ApolloGraphqlPigeonEventChannelWrapper<T> getWrapper() {
        return wrapper;
    }

    public final void setPigeonSink(PigeonEventSink<T> pigeonSink) {
        this.pigeonSink = pigeonSink;
    }

    @Override
    public void onListen(Object arguments, g_2 sink) {
        j9.i_2.e(sink, "sink");
        // The sink is set before wrapper.onListen runs, so getPigeonSink already returns it during
        // that call.
        pigeonSink = new PigeonEventSink<T>(sink);
        wrapper.onListen(arguments, pigeonSink);
    }

    @Override
    public void onCancel(Object arguments) {
        // The sink is cleared before the wrapper is told, so the wrapper's onCancel already sees
        // no sink.
        pigeonSink = null;
        wrapper.onCancel(arguments);
    }
}
