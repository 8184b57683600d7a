/*
 * Forwards subscription responses to the event sink most recently given by onListen, and ends that
 * stream on close. Responses that arrive before onListen or after close are dropped without error.
 */
package eu.melbelia.app.equateur.apollo_graphql;

import eu.melbelia.app.equateur.apollo_graphql.gen.PigeonEventSink;
import eu.melbelia.app.equateur.apollo_graphql.gen.SubscriptionResponse;
import eu.melbelia.app.equateur.apollo_graphql.gen.SubscriptionResponseStreamHandler;

import kotlin.jvm.internal.Intrinsics;

public final class GraphQLResponseStreamHandler extends SubscriptionResponseStreamHandler {
    private PigeonEventSink<SubscriptionResponse> eventSink;

    @Override
    public void onListen(Object arguments, PigeonEventSink<SubscriptionResponse> sink) {
        Intrinsics.checkNotNullParameter(sink, "sink");
        // A later onListen replaces the earlier sink without ending it.
        eventSink = sink;
    }

    public final void onResponse(SubscriptionResponse response) {
        Intrinsics.checkNotNullParameter(response, "response");
        // Read once into a local, so the null check and the send use the same reference.
        PigeonEventSink<SubscriptionResponse> currentSink = eventSink;
        if (currentSink != null) {
            currentSink.success(response);
        }

    }


    public final void close() {
        PigeonEventSink<SubscriptionResponse> currentSink = eventSink;
        if (currentSink != null) {
            currentSink.endOfStream();
        }

        // Cleared after ending, so a second close or a later onResponse does nothing until
        // onListen supplies a new sink.
        eventSink = (PigeonEventSink)null;
    }
}
