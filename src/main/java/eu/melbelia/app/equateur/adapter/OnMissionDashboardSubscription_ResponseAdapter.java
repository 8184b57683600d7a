/*
 * Converts the dashboard subscription's data between JSON and its model. Data reads or writes the
 * single missionDashboard object and hands its contents to the MissionDashboard adapter, which
 * handles five integer counts. Reading walks the fields with selectName, which gives the index of
 * a listed name or a negative value once none is left, and a required field that never appeared
 * ends in Assertions.missingField throwing. Writing emits the fields in the fixed RESPONSE_NAMES
 * order.
 */
package eu.melbelia.app.equateur.adapter;

import com.apollographql.apollo.api.Adapter;
import com.apollographql.apollo.api.Adapters;
import com.apollographql.apollo.api.Assertions;
import com.apollographql.apollo.api.CustomScalarAdapters;
import com.apollographql.apollo.api.ObjectAdapter;

import com.apollographql.apollo.api.json.JsonReader;
import com.apollographql.apollo.api.json.JsonWriter;

import eu.melbelia.app.equateur.OnMissionDashboardSubscription;

import java.io.IOException;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Holds the JSON adapters for the dashboard subscription response. Each nested adapter is a
 * stateless singleton, so its INSTANCE is shared.
 */
public final class OnMissionDashboardSubscription_ResponseAdapter {

    public static final OnMissionDashboardSubscription_ResponseAdapter INSTANCE = new OnMissionDashboardSubscription_ResponseAdapter();

    private OnMissionDashboardSubscription_ResponseAdapter() {
    }

    public static final class Data implements Adapter<OnMissionDashboardSubscription.Data> {

        public static final Data INSTANCE = new Data();

        /**
         * A single name, so selectName gives 0 for it, and the loop in fromJson stops on any other
         * result.
         */
        private static final List<String> RESPONSE_NAMES = CollectionsKt.listOf("missionDashboard");

        private Data() {
        }

        @Override
        public OnMissionDashboardSubscription.Data fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
            Intrinsics.checkNotNullParameter(reader, "reader");
            Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
            OnMissionDashboardSubscription.MissionDashboard missionDashboard = null;
            // If missionDashboard occurs more than once, the last object read is kept.
            while (reader.selectName(RESPONSE_NAMES) == 0) {
                // ObjectAdapter opens and closes the nested JSON object around the fields
                // MissionDashboard reads.
                missionDashboard = new ObjectAdapter<>(MissionDashboard.INSTANCE, false).fromJson(reader, customScalarAdapters);
            }
            if (missionDashboard == null) {
                Assertions.missingField(reader, "missionDashboard");
                // missingField throws first, so this line is never reached; it only makes the
                // branch end.
                throw null;
            }
            return new OnMissionDashboardSubscription.Data(missionDashboard);
        }

        @Override
        public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, OnMissionDashboardSubscription.Data value) throws IOException {
            Intrinsics.checkNotNullParameter(writer, "writer");
            Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
            Intrinsics.checkNotNullParameter(value, "value");
            writer.name("missionDashboard");
            new ObjectAdapter<>(MissionDashboard.INSTANCE, false).toJson(writer, customScalarAdapters, value.getMissionDashboard());
        }
    }

    public static final class MissionDashboard implements Adapter<OnMissionDashboardSubscription.MissionDashboard> {

        public static final MissionDashboard INSTANCE = new MissionDashboard();

        /**
         * Positions here are the indexes into counts in fromJson, in the order of the selection set.
         */
        private static final List<String> RESPONSE_NAMES = CollectionsKt.listOf(new String[]{"un_assigned", "assigned", "in_progress", "completed", "pending"});

        private MissionDashboard() {
        }

        @Override
        public OnMissionDashboardSubscription.MissionDashboard fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
            Intrinsics.checkNotNullParameter(reader, "reader");
            Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
            // Slots are indexed like RESPONSE_NAMES and stay null until read. Example:
            // {"assigned":2,"un_assigned":1} sets counts[1]=2, then counts[0]=1, leaves slots 2 to
            // 4 null, and the check below reports in_progress.
            Integer[] counts = new Integer[RESPONSE_NAMES.size()];
            int i;
            // Field order in the JSON does not matter, since each value lands at its name's index;
            // a repeated name overwrites its slot.
            while ((i = reader.selectName(RESPONSE_NAMES)) >= 0) {
                counts[i] = Adapters.IntAdapter.fromJson(reader, customScalarAdapters);
            }
            // Every count is required; the first missing one is reported.
            for (i = 0; i < counts.length; i++) {
                if (counts[i] == null) {
                    Assertions.missingField(reader, RESPONSE_NAMES.get(i));
                    throw null;
                }
            }
            // Constructor arguments follow RESPONSE_NAMES: un_assigned, assigned, in_progress,
            // completed, pending.
            return new OnMissionDashboardSubscription.MissionDashboard(counts[0], counts[1], counts[2], counts[3], counts[4]);
        }

        @Override
        public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, OnMissionDashboardSubscription.MissionDashboard value) throws IOException {
            Intrinsics.checkNotNullParameter(writer, "writer");
            Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
            Intrinsics.checkNotNullParameter(value, "value");
            // Built in RESPONSE_NAMES order, so counts[i] is written under name i; changing one
            // order without the other writes values under the wrong names.
            int[] counts = {value.getUn_assigned(), value.getAssigned(), value.getIn_progress(), value.getCompleted(), value.getPending()};
            for (int i = 0; i < counts.length; i++) {
                writer.name(RESPONSE_NAMES.get(i));
                Adapters.IntAdapter.toJson(writer, customScalarAdapters, counts[i]);
            }
        }
    }
}
