/*
 * Serializes a MissionImportantRequest into the input object of the most-important subscription's
 * variables. Unlike the dashboard request, warehouse_id, company_id and user_id are written every
 * time with the non-null StringAdapter, in that order, and reading one from JSON is refused with
 * IllegalStateException.
 */
package eu.melbelia.app.equateur.type.adapter;

import com.apollographql.apollo.api.Adapter;
import com.apollographql.apollo.api.Adapters;
import com.apollographql.apollo.api.CustomScalarAdapters;

import com.apollographql.apollo.api.json.JsonReader;
import com.apollographql.apollo.api.json.JsonWriter;

import eu.melbelia.app.equateur.type.MissionImportantRequest;

import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;

/**
 * Writes a MissionImportantRequest as the schema's input object; its three fields are required.
 */
public final class MissionImportantRequest_InputAdapter implements Adapter<MissionImportantRequest> {

    public static final MissionImportantRequest_InputAdapter INSTANCE = new MissionImportantRequest_InputAdapter();

    private MissionImportantRequest_InputAdapter() {
    }

    @Override
    public MissionImportantRequest fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
        // An input type is only ever written into variables, so asking to read one fails at once.
        throw new IllegalStateException("Input type used in output position");
    }

    @Override
    public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, MissionImportantRequest value) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(value, "value");
        // No Optional wrapper here, so each of the three keys is present in every request this
        // adapter writes.
        writer.name("warehouse_id");
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.getWarehouse_id());
        writer.name("company_id");
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.getCompany_id());
        writer.name("user_id");
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.getUser_id());
    }
}
