/*
 * Writes the most-important subscription's variables: the operation's request object goes under
 * "input", its fields rendered by MissionImportantRequest_InputAdapter inside an object that
 * ObjectAdapter opens and closes.
 */
package eu.melbelia.app.equateur.adapter;

import com.apollographql.apollo.api.CustomScalarAdapters;
import com.apollographql.apollo.api.ObjectAdapter;

import eu.melbelia.app.equateur.OnMissionImportantSubscription;
import eu.melbelia.app.equateur.type.adapter.MissionImportantRequest_InputAdapter;

import com.apollographql.apollo.api.json.JsonWriter;

import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;

/**
 * Serializes the variables sent with the most-important mission subscription.
 */
public final class OnMissionImportantSubscription_VariablesAdapter {

    public static final OnMissionImportantSubscription_VariablesAdapter INSTANCE = new OnMissionImportantSubscription_VariablesAdapter();

    private OnMissionImportantSubscription_VariablesAdapter() {
    }

    /**
     * The only variable is input, written under that key using the MissionImportantRequest input
     * adapter.
     */
    public final void serializeVariables(JsonWriter writer, OnMissionImportantSubscription value, CustomScalarAdapters customScalarAdapters, boolean hasDefaultValue) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(value, "value");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        // Only a name and its value are written here, so the enclosing variables object must
        // already be open in the writer.
        writer.name("input");
        new ObjectAdapter<>(MissionImportantRequest_InputAdapter.INSTANCE, false).toJson(writer, customScalarAdapters, value.getInput());
    }
}
