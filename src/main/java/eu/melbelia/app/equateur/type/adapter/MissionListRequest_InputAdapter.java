/*
 * Serializes a MissionListRequest into its subscription input object and supplies writeOptional,
 * which the dashboard input adapter also calls. session_id, company_id and warehouse_id are
 * written every time with StringAdapter; the other twelve fields are Optional and appear only when
 * present. Two shared list adapters cover the four list-valued fields, and all fields go out in a
 * fixed order that interleaves required and optional ones.
 */
package eu.melbelia.app.equateur.type.adapter;

import com.apollographql.apollo.api.Adapter;
import com.apollographql.apollo.api.Adapters;
import com.apollographql.apollo.api.CustomScalarAdapters;
import com.apollographql.apollo.api.ListAdapter;
import com.apollographql.apollo.api.NullableAdapter;
import com.apollographql.apollo.api.Optional;

import com.apollographql.apollo.api.json.JsonReader;
import com.apollographql.apollo.api.json.JsonWriter;

import eu.melbelia.app.equateur.type.MissionListRequest;

import java.io.IOException;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Writes a MissionListRequest as the schema's input object: the required fields always, each
 * optional one under its schema name only when it is present.
 */
public final class MissionListRequest_InputAdapter implements Adapter<MissionListRequest> {

    public static final MissionListRequest_InputAdapter INSTANCE = new MissionListRequest_InputAdapter();

    /**
     * Used for client_id and sub_type; a present null list is written as JSON null, otherwise each
     * element as a string.
     */
    private static final NullableAdapter<List<String>> NULLABLE_STRING_LIST = new NullableAdapter<>(new ListAdapter<>(Adapters.StringAdapter));

    /**
     * Used for mission_type and rec_origin; a present null list is written as JSON null, otherwise
     * each element as an integer.
     */
    private static final NullableAdapter<List<Integer>> NULLABLE_INT_LIST = new NullableAdapter<>(new ListAdapter<>(Adapters.IntAdapter));

    private MissionListRequest_InputAdapter() {
    }

    /**
     * Writes the field only when the value is present; an absent one is left out of the object.
     */
    static <T> void writeOptional(JsonWriter writer, CustomScalarAdapters customScalarAdapters, String name, Optional<T> value, Adapter<T> adapter) throws IOException {
        // Optional.Absent fails this test and writes nothing, not even the name; Present(null)
        // writes the name and then whatever the adapter writes for null. Example:
        // Present(listOf(1, 2)) for mission_type gives "mission_type":[1,2].
        if (value instanceof Optional.Present) {
            writer.name(name);
            adapter.toJson(writer, customScalarAdapters, ((Optional.Present<T>) value).getValue());
        }
    }

    @Override
    public MissionListRequest fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
        throw new IllegalStateException("Input type used in output position");
    }

    @Override
    public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, MissionListRequest value) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(value, "value");
        writeOptional(writer, customScalarAdapters, "last_session_id", value.getLast_session_id(), Adapters.NullableStringAdapter);
        // Required: written on every call, with the non-null StringAdapter.
        writer.name("session_id");
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.getSession_id());
        // Paging values are written through the integer adapter, only when present.
        writeOptional(writer, customScalarAdapters, "page_index", value.getPage_index(), Adapters.NullableIntAdapter);
        writeOptional(writer, customScalarAdapters, "page_size", value.getPage_size(), Adapters.NullableIntAdapter);
        writer.name("company_id");
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.getCompany_id());
        writer.name("warehouse_id");
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.getWarehouse_id());
        writeOptional(writer, customScalarAdapters, "client_id", value.getClient_id(), NULLABLE_STRING_LIST);
        writeOptional(writer, customScalarAdapters, "status", value.getStatus(), Adapters.NullableIntAdapter);
        writeOptional(writer, customScalarAdapters, "nom", value.getNom(), Adapters.NullableStringAdapter);
        writeOptional(writer, customScalarAdapters, "mission_type", value.getMission_type(), NULLABLE_INT_LIST);
        writeOptional(writer, customScalarAdapters, "delivery_date", value.getDelivery_date(), Adapters.NullableIntAdapter);
        writeOptional(writer, customScalarAdapters, "user_id", value.getUser_id(), Adapters.NullableStringAdapter);
        writeOptional(writer, customScalarAdapters, "is_recount", value.is_recount(), Adapters.NullableBooleanAdapter);
        writeOptional(writer, customScalarAdapters, "rec_origin", value.getRec_origin(), NULLABLE_INT_LIST);
        writeOptional(writer, customScalarAdapters, "sub_type", value.getSub_type(), NULLABLE_STRING_LIST);
    }
}
