/*
 * Serializes a MissionDashboardRequest into the input object of the dashboard subscription's
 * variables; it is write-only, and reading one from JSON throws IllegalStateException. All seven
 * fields are Optional and go through MissionListRequest_InputAdapter.writeOptional, so an absent
 * field leaves out both key and value, while a present null is written as JSON null by
 * NullableStringAdapter.
 */
package eu.melbelia.app.equateur.type.adapter;

import com.apollographql.apollo.api.Adapter;
import com.apollographql.apollo.api.Adapters;
import com.apollographql.apollo.api.CustomScalarAdapters;

import com.apollographql.apollo.api.json.JsonReader;
import com.apollographql.apollo.api.json.JsonWriter;

import eu.melbelia.app.equateur.type.MissionDashboardRequest;

import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;

/**
 * Writes a MissionDashboardRequest as the schema's input object: each field under its schema name
 * only when it is present.
 */
public final class MissionDashboardRequest_InputAdapter implements Adapter<MissionDashboardRequest> {

    public static final MissionDashboardRequest_InputAdapter INSTANCE = new MissionDashboardRequest_InputAdapter();

    private MissionDashboardRequest_InputAdapter() {
    }

    @Override
    public MissionDashboardRequest fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
        // An input type is only ever written into variables, so asking to read one fails at once.
        throw new IllegalStateException("Input type used in output position");
    }

    @Override
    public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, MissionDashboardRequest value) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(value, "value");
        // Keys go out in this fixed order; with only warehouse_id and user_id present the object
        // holds just those two, as in {"warehouse_id":"W1","user_id":"U1"}.
        MissionListRequest_InputAdapter.writeOptional(writer, customScalarAdapters, "warehouse_id", value.getWarehouse_id(), Adapters.NullableStringAdapter);
        MissionListRequest_InputAdapter.writeOptional(writer, customScalarAdapters, "company_id", value.getCompany_id(), Adapters.NullableStringAdapter);
        MissionListRequest_InputAdapter.writeOptional(writer, customScalarAdapters, "client_id", value.getClient_id(), Adapters.NullableStringAdapter);
        MissionListRequest_InputAdapter.writeOptional(writer, customScalarAdapters, "warehouse_code_nom", value.getWarehouse_code_nom(), Adapters.NullableStringAdapter);
        MissionListRequest_InputAdapter.writeOptional(writer, customScalarAdapters, "company_code_nom", value.getCompany_code_nom(), Adapters.NullableStringAdapter);
        MissionListRequest_InputAdapter.writeOptional(writer, customScalarAdapters, "user_id", value.getUser_id(), Adapters.NullableStringAdapter);
        MissionListRequest_InputAdapter.writeOptional(writer, customScalarAdapters, "device_id", value.getDevice_id(), Adapters.NullableStringAdapter);
    }
}
