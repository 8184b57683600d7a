package eu.melbelia.app.equateur.adapter;

import c3.Adapters;
import c3.CustomScalarAdapters;

import eu.melbelia.app.equateur.OnMissionListSubscription;
import eu.melbelia.app.equateur.type.adapter.MissionListRequest_InputAdapter;

import g3.JsonWriter;

import j9.Intrinsics;

/**
 * Serializes the variables sent with the mission-list subscription.
 */
public final class OnMissionListSubscription_VariablesAdapter {

    public static final OnMissionListSubscription_VariablesAdapter INSTANCE = new OnMissionListSubscription_VariablesAdapter();

    private OnMissionListSubscription_VariablesAdapter() {
    }

    /**
     * The only variable is input, written under that key using the MissionListRequest input
     * adapter.
     */
    public final void serializeVariables(JsonWriter writer, OnMissionListSubscription value, CustomScalarAdapters customScalarAdapters, boolean hasDefaultValue) {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(value, "value");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        writer.name("input");
        Adapters.obj(MissionListRequest_InputAdapter.INSTANCE).toJson(writer, customScalarAdapters, value.getInput());
    }
}
