/*
 * Writes the dashboard subscription's variables: the operation's request object goes under
 * "input", its fields rendered by MissionDashboardRequest_InputAdapter inside an object that
 * ObjectAdapter opens and closes.
 */
package eu.melbelia.app.equateur.adapter;

import com.apollographql.apollo.api.CustomScalarAdapters;
import com.apollographql.apollo.api.ObjectAdapter;

import eu.melbelia.app.equateur.OnMissionDashboardSubscription;
import eu.melbelia.app.equateur.type.adapter.MissionDashboardRequest_InputAdapter;

import com.apollographql.apollo.api.json.JsonWriter;

import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;

/**
 * Serializes the variables sent with the mission-dashboard subscription.
 */
public final class OnMissionDashboardSubscription_VariablesAdapter {

    public static final OnMissionDashboardSubscription_VariablesAdapter INSTANCE = new OnMissionDashboardSubscription_VariablesAdapter();

    private OnMissionDashboardSubscription_VariablesAdapter() {
    }

    /**
     * The only variable is input, written under that key using the MissionDashboardRequest input
     * adapter.
     */
    public final void serializeVariables(JsonWriter writer, OnMissionDashboardSubscription value, CustomScalarAdapters customScalarAdapters, boolean hasDefaultValue) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(value, "value");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        // Only a name and its value are written here, so the enclosing variables object must
        // already be open in the writer.
        writer.name("input");
        new ObjectAdapter<>(MissionDashboardRequest_InputAdapter.INSTANCE, false).toJson(writer, customScalarAdapters, value.getInput());
    }
}
