/*
 * Adapts Flutter's EventChannel stream callbacks to the typed wrapper. On listen it wraps the raw
 * sink in a PigeonEventSink, keeps it, and hands it to the wrapper. On cancel it drops the sink
 * and then tells the wrapper.
 */
package eu.melbelia.app.equateur.apollo_graphql.gen;

import io.flutter.plugin.common.EventChannel;

import kotlin.jvm.internal.Intrinsics;

final class ApolloGraphqlPigeonStreamHandler<T> implements EventChannel.StreamHandler {
    private PigeonEventSink<T> pigeonSink;

    private final ApolloGraphqlPigeonEventChannelWrapper<T> wrapper;
    public ApolloGraphqlPigeonStreamHandler(ApolloGraphqlPigeonEventChannelWrapper<T> wrapper) {
        Intrinsics.checkNotNullParameter(wrapper, "wrapper");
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
    public void onListen(Object arguments, EventChannel.EventSink sink) {
        Intrinsics.checkNotNullParameter(sink, "sink");
        // Each listen makes a new PigeonEventSink, replacing any earlier one without ending it.
        pigeonSink = new PigeonEventSink<T>(sink);
        wrapper.onListen(arguments, pigeonSink);
    }

    @Override
    public void onCancel(Object arguments) {
        // Cleared before the wrapper is told, so getPigeonSink returns null from inside the
        // wrapper's onCancel.
        pigeonSink = null;
        wrapper.onCancel(arguments);
    }
}
