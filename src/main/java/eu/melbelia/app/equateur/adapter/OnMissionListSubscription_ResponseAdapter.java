/*
 * Converts the JSON of the mission-list subscription response into OnMissionListSubscription model
 * objects and writes those objects back out. Data reads one missionList object through
 * MissionList, which reads an optional list of missions through Mission, which reads an optional
 * list of assignees through Assignee. Each adapter is a singleton with no mutable state. Each
 * fromJson matches field names against its RESPONSE_NAMES, keeps the values in locals, then checks
 * required fields and builds the object once the reader yields an index outside that list. Each
 * toJson writes every field in a fixed order.
 */
package eu.melbelia.app.equateur.adapter;

import java.io.IOException;

import com.apollographql.apollo.api.Adapter;
import com.apollographql.apollo.api.Adapters;
import com.apollographql.apollo.api.CustomScalarAdapters;
import com.apollographql.apollo.api.NullableAdapter;
import com.apollographql.apollo.api.ListAdapter;
import com.apollographql.apollo.api.ObjectAdapter;

import com.apollographql.apollo.api.Assertions;

import eu.melbelia.app.equateur.OnMissionListSubscription;

import com.apollographql.apollo.api.json.JsonReader;
import com.apollographql.apollo.api.json.JsonWriter;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class OnMissionListSubscription_ResponseAdapter {

    public static final OnMissionListSubscription_ResponseAdapter INSTANCE = new OnMissionListSubscription_ResponseAdapter();

    private OnMissionListSubscription_ResponseAdapter() {
    }

    /**
     * Reads and writes one assignee entry, whose two fields are both optional strings.
     */
    public static final class Assignee implements Adapter<OnMissionListSubscription.Assignee> {

        public static final Assignee INSTANCE = new Assignee();

        /**
         * The position of each name is the index fromJson branches on: 0 is name and 1 is
         * pre_name. Reordering this list without changing the branches would swap the two fields.
         */
        private static final List<String> RESPONSE_NAMES = CollectionsKt.listOf(new String[]{"name", "pre_name"});

        private Assignee() {
        }

        public final List<String> getRESPONSE_NAMES() {
            return RESPONSE_NAMES;
        }

        @Override
        public OnMissionListSubscription.Assignee fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
            Intrinsics.checkNotNullParameter(reader, "reader");
            Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
            String name = null;
            String pre_name = null;
            while (true) {
                // selectName gives the index of the next field's name in RESPONSE_NAMES; any other
                // value ends the loop below.
                int i = reader.selectName(RESPONSE_NAMES);
                if (i != 0) {
                    if (i != 1) {
                        // Neither field is required, so an object with no known fields still
                        // yields Assignee(null, null). A repeated field keeps its last value.
                        return new OnMissionListSubscription.Assignee(name, pre_name);
                    }
                    pre_name = (String) Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
                } else {
                    name = (String) Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
                }
            }
        }

        /**
         * Always writes both keys, in list order; a null field is written through the nullable
         * adapter rather than being left out.
         */
        @Override
        public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, OnMissionListSubscription.Assignee value) throws IOException {
            Intrinsics.checkNotNullParameter(writer, "writer");
            Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
            Intrinsics.checkNotNullParameter(value, "value");
            writer.name("name");
            NullableAdapter<String> nullableStringAdapter = Adapters.NullableStringAdapter;
            nullableStringAdapter.toJson(writer, customScalarAdapters, value.getName());
            writer.name("pre_name");
            nullableStringAdapter.toJson(writer, customScalarAdapters, value.getPre_name());
        }
    }

    /**
     * Top-level adapter for the subscription payload, which holds exactly one required missionList
     * object.
     */
    public static final class Data implements Adapter<OnMissionListSubscription.Data> {

        public static final Data INSTANCE = new Data();

        private static final List<String> RESPONSE_NAMES = CollectionsKt.listOf("missionList");

        private Data() {
        }

        public final List<String> getRESPONSE_NAMES() {
            return RESPONSE_NAMES;
        }

        @Override
        public OnMissionListSubscription.Data fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
            Intrinsics.checkNotNullParameter(reader, "reader");
            Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
            OnMissionListSubscription.MissionList missionList = null;
            // The loop runs only while the next name is missionList (index 0), so any other result
            // ends it. A repeated missionList overwrites the earlier value.
            while (reader.selectName(RESPONSE_NAMES) == 0) {
                // ObjectAdapter wraps MissionList so the nested JSON object around its fields is
                // handled as a unit, and missionList itself is read as non-null.
                missionList = (OnMissionListSubscription.MissionList) new ObjectAdapter<>(MissionList.INSTANCE, false).fromJson(reader, customScalarAdapters);
            }
            // missionList is required: if it never appeared, the missing-field error for it ends
            // the method here.
            if (missionList == null) {
                Assertions.missingField(reader, "missionList");
                throw null;
            }
            return new OnMissionListSubscription.Data(missionList);
        }

        @Override
        public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, OnMissionListSubscription.Data value) throws IOException {
            Intrinsics.checkNotNullParameter(writer, "writer");
            Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
            Intrinsics.checkNotNullParameter(value, "value");
            // Writes the single key followed by the nested MissionList object, in the same shape
            // that fromJson expects.
            writer.name("missionList");
            new ObjectAdapter<>(MissionList.INSTANCE, false).toJson(writer, customScalarAdapters, value.getMissionList());
        }
    }

    /**
     * Reads and writes one mission: six required fields (id, mission_type, status, mission_name,
     * client_code_name, total_pieces) and six optional ones.
     */
    public static final class Mission implements Adapter<OnMissionListSubscription.Mission> {

        public static final Mission INSTANCE = new Mission();

        /**
         * Indices 0 to 11 here match the case labels in fromJson one for one, so the order of this
         * list and the switch must change together.
         */
        private static final List<String> RESPONSE_NAMES = CollectionsKt.listOf(new String[]{"id", "mission_type", "status", "mission_name", "client_code_name", "total_pieces", "piece_unit_name", "package_level", "assignees", "is_recount", "rec_origin", "sub_type"});

        private Mission() {
        }

        public final List<String> getRESPONSE_NAMES() {
            return RESPONSE_NAMES;
        }

        @Override
        public OnMissionListSubscription.Mission fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
            Intrinsics.checkNotNullParameter(reader, "reader");
            Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
            // Every local starts as null, which stands for "not seen yet". The default branch
            // relies on this to find required fields that never arrived, which is also why the two
            // ints are boxed Integers.
            String id = null;
            Integer mission_type = null;
            String status = null;
            String mission_name = null;
            String client_code_name = null;
            Integer total_pieces = null;
            String piece_unit_name = null;
            List package_level = null;
            List assignees = null;
            Boolean is_recount = null;
            Integer rec_origin = null;
            String sub_type = null;
            while (true) {
                // Each case consumes exactly one value. A name repeated in the input overwrites
                // the earlier value.
                switch (reader.selectName(RESPONSE_NAMES)) {
                    case 0:
                        Adapter<String> stringAdapter = Adapters.StringAdapter;
                        // Required strings are read straight from the reader. checkNotNull throws
                        // at once if the value comes back null, before the missing-field checks
                        // run.
                        id = reader.nextString();
                        Intrinsics.checkNotNull(id);
                        break;
                    case 1:
                        // Required int read directly from the reader and boxed, so null still
                        // means the field was absent.
                        mission_type = reader.nextInt();
                        break;
                    case 2:
                        Adapter<String> stringAdapter2 = Adapters.StringAdapter;
                        status = reader.nextString();
                        Intrinsics.checkNotNull(status);
                        break;
                    case 3:
                        Adapter<String> stringAdapter3 = Adapters.StringAdapter;
                        mission_name = reader.nextString();
                        Intrinsics.checkNotNull(mission_name);
                        break;
                    case 4:
                        Adapter<String> stringAdapter4 = Adapters.StringAdapter;
                        client_code_name = reader.nextString();
                        Intrinsics.checkNotNull(client_code_name);
                        break;
                    case 5:
                        total_pieces = reader.nextInt();
                        break;
                    case 6:
                        piece_unit_name = (String) Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
                        break;
                    case 7:
                        Adapter<String> stringAdapter5 = Adapters.StringAdapter;
                        // package_level may be null as a whole, but each element goes through the
                        // non-null StringAdapter.
                        package_level = (List) new NullableAdapter<>(new ListAdapter<>(stringAdapter5)).fromJson(reader, customScalarAdapters);
                        break;
                    case 8:
                        // Two layers of nullability: the assignees list itself may be null, and so
                        // may each element, and each non-null element is read as an Assignee
                        // object.
                        NullableAdapter nullable = new NullableAdapter<>(new ObjectAdapter<>(Assignee.INSTANCE, false));
                        assignees = (List) new NullableAdapter<>(new ListAdapter<>(nullable)).fromJson(reader, customScalarAdapters);
                        break;
                    case 9:
                        is_recount = (Boolean) Adapters.NullableBooleanAdapter.fromJson(reader, customScalarAdapters);
                        break;
                    case 10:
                        rec_origin = (Integer) Adapters.NullableIntAdapter.fromJson(reader, customScalarAdapters);
                        break;
                    case 11:
                        sub_type = (String) Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
                        break;
                    // Reached when selectName returns an index outside 0 to 11. Required fields
                    // are checked in list order and only the first absent one is reported: input
                    // with only id and status fails on mission_type.
                    default:
                        if (id == null) {
                            Assertions.missingField(reader, "id");
                            throw null;
                        }
                        if (mission_type == null) {
                            Assertions.missingField(reader, "mission_type");
                            throw null;
                        }
                        int intValue = mission_type.intValue();
                        if (status == null) {
                            Assertions.missingField(reader, "status");
                            throw null;
                        }
                        if (mission_name == null) {
                            Assertions.missingField(reader, "mission_name");
                            throw null;
                        }
                        if (client_code_name == null) {
                            Assertions.missingField(reader, "client_code_name");
                            throw null;
                        }
                        if (total_pieces == null) {
                            Assertions.missingField(reader, "total_pieces");
                            throw null;
                        }
                        // Optional fields that never appeared are passed as null. The two required
                        // ints are unboxed here after their null checks.
                        return new OnMissionListSubscription.Mission(id, intValue, status, mission_name, client_code_name, total_pieces.intValue(), piece_unit_name, package_level, assignees, is_recount, rec_origin, sub_type);
                }
            }
        }

        /**
         * Writes all twelve keys in RESPONSE_NAMES order. Required fields use non-null adapters;
         * optional ones go through nullable adapters and are written as JSON null when unset.
         */
        @Override
        public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, OnMissionListSubscription.Mission value) throws IOException {
            Intrinsics.checkNotNullParameter(writer, "writer");
            Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
            Intrinsics.checkNotNullParameter(value, "value");
            writer.name("id");
            Adapter<String> stringAdapter = Adapters.StringAdapter;
            stringAdapter.toJson(writer, customScalarAdapters, value.getId());
            writer.name("mission_type");
            Adapters.IntAdapter.toJson(writer, customScalarAdapters, value.getMission_type());
            writer.name("status");
            stringAdapter.toJson(writer, customScalarAdapters, value.getStatus());
            writer.name("mission_name");
            stringAdapter.toJson(writer, customScalarAdapters, value.getMission_name());
            writer.name("client_code_name");
            stringAdapter.toJson(writer, customScalarAdapters, value.getClient_code_name());
            writer.name("total_pieces");
            Adapters.IntAdapter.toJson(writer, customScalarAdapters, value.getTotal_pieces());
            writer.name("piece_unit_name");
            Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.getPiece_unit_name());
            writer.name("package_level");
            // The same non-null StringAdapter writes the package_level elements, mirroring how
            // fromJson reads them.
            new NullableAdapter<>(new ListAdapter<>(stringAdapter)).toJson(writer, customScalarAdapters, value.getPackage_level());
            writer.name("assignees");
            // Same nesting as in fromJson: a nullable list of nullable Assignee objects.
            NullableAdapter nullable = new NullableAdapter<>(new ObjectAdapter<>(Assignee.INSTANCE, false));
            new NullableAdapter<>(new ListAdapter<>(nullable)).toJson(writer, customScalarAdapters, value.getAssignees());
            writer.name("is_recount");
            Adapters.NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.is_recount());
            writer.name("rec_origin");
            Adapters.NullableIntAdapter.toJson(writer, customScalarAdapters, value.getRec_origin());
            writer.name("sub_type");
            Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.getSub_type());
        }
    }

    /**
     * Reads and writes the mission list wrapper: an optional list of missions plus a required
     * integer refresh_type.
     */
    public static final class MissionList implements Adapter<OnMissionListSubscription.MissionList> {

        public static final MissionList INSTANCE = new MissionList();

        /**
         * Index 0 (missions) and index 1 (refresh_type) are what the branches in fromJson test.
         */
        private static final List<String> RESPONSE_NAMES = CollectionsKt.listOf(new String[]{"missions", "refresh_type"});

        private MissionList() {
        }

        public final List<String> getRESPONSE_NAMES() {
            return RESPONSE_NAMES;
        }

        @Override
        public OnMissionListSubscription.MissionList fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
            Intrinsics.checkNotNullParameter(reader, "reader");
            Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
            List missions = null;
            Integer refresh_type = null;
            while (true) {
                int i = reader.selectName(RESPONSE_NAMES);
                if (i != 0) {
                    if (i != 1) {
                        // Only refresh_type is required. {"missions": null, "refresh_type": 2}
                        // yields MissionList(null, 2), while input without refresh_type fails here
                        // even when missions was read.
                        if (refresh_type == null) {
                            Assertions.missingField(reader, "refresh_type");
                            throw null;
                        }
                        return new OnMissionListSubscription.MissionList(missions, refresh_type.intValue());
                    }
                    refresh_type = reader.nextInt();
                } else {
                    // The list itself may be null, but its elements are wrapped in no nullable
                    // adapter, so each must be a Mission object.
                    ObjectAdapter objectAdapter = new ObjectAdapter<>(Mission.INSTANCE, false);
                    missions = (List) new NullableAdapter<>(new ListAdapter<>(objectAdapter)).fromJson(reader, customScalarAdapters);
                }
            }
        }

        @Override
        public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, OnMissionListSubscription.MissionList value) throws IOException {
            Intrinsics.checkNotNullParameter(writer, "writer");
            Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
            Intrinsics.checkNotNullParameter(value, "value");
            writer.name("missions");
            ObjectAdapter objectAdapter = new ObjectAdapter<>(Mission.INSTANCE, false);
            // Rebuilds the same nullable list of Mission objects, so output read back by fromJson
            // gives an equal structure.
            new NullableAdapter<>(new ListAdapter<>(objectAdapter)).toJson(writer, customScalarAdapters, value.getMissions());
            writer.name("refresh_type");
            Adapters.IntAdapter.toJson(writer, customScalarAdapters, value.getRefresh_type());
        }
    }
}
