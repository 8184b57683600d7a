/*
 * Writes the subscription's variables as JSON: one "input" entry whose value is the subscription's
 * request object, serialized by MissionListRequest_InputAdapter inside a nested JSON object.
 */
package eu.melbelia.app.equateur.adapter;

import com.apollographql.apollo.api.CustomScalarAdapters;
import com.apollographql.apollo.api.ObjectAdapter;

import eu.melbelia.app.equateur.OnMissionListSubscription;
import eu.melbelia.app.equateur.type.adapter.MissionListRequest_InputAdapter;

import com.apollographql.apollo.api.json.JsonWriter;

import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;

public final class OnMissionListSubscription_VariablesAdapter {

    public static final OnMissionListSubscription_VariablesAdapter INSTANCE = new OnMissionListSubscription_VariablesAdapter();

    private OnMissionListSubscription_VariablesAdapter() {
    }

    public final void serializeVariables(JsonWriter writer, OnMissionListSubscription value, CustomScalarAdapters customScalarAdapters, boolean hasDefaultValue) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(value, "value");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        // Only a name and its value are written here, so the caller must already have a JSON
        // object open on the writer.
        writer.name("input");
        // The value comes from getInput() on the subscription and is written as a nested object,
        // with the field layout set by MissionListRequest_InputAdapter.
        new ObjectAdapter<>(MissionListRequest_InputAdapter.INSTANCE, false).toJson(writer, customScalarAdapters, value.getInput());
    }
}
