/*
 * Converts the most-important mission subscription's data between JSON and its model at three
 * levels: Data holds the missionImportant object, MissionImportant a required id and an optional
 * error, and Error a required code and message. Each fromJson loops on selectName, stores each
 * field by its index and, at the first result outside the listed names, checks the required
 * fields, letting Assertions.missingField throw for the first absent one. Each toJson writes every
 * field in a fixed order, including the error as JSON null when there is none.
 */
package eu.melbelia.app.equateur.adapter;

import com.apollographql.apollo.api.Adapter;
import com.apollographql.apollo.api.Adapters;
import com.apollographql.apollo.api.Assertions;
import com.apollographql.apollo.api.CustomScalarAdapters;
import com.apollographql.apollo.api.NullableAdapter;
import com.apollographql.apollo.api.ObjectAdapter;

import com.apollographql.apollo.api.json.JsonReader;
import com.apollographql.apollo.api.json.JsonWriter;

import eu.melbelia.app.equateur.OnMissionImportantSubscription;

import java.io.IOException;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Holds the JSON adapters for the most-important mission subscription response. Each nested
 * adapter is a stateless singleton, so its INSTANCE is shared.
 */
public final class OnMissionImportantSubscription_ResponseAdapter {

    public static final OnMissionImportantSubscription_ResponseAdapter INSTANCE = new OnMissionImportantSubscription_ResponseAdapter();

    private OnMissionImportantSubscription_ResponseAdapter() {
    }

    public static final class Data implements Adapter<OnMissionImportantSubscription.Data> {

        public static final Data INSTANCE = new Data();

        /**
         * A single name, so selectName gives 0 for it and the loop below stops on any other
         * result.
         */
        private static final List<String> RESPONSE_NAMES = CollectionsKt.listOf("missionImportant");

        private Data() {
        }

        @Override
        public OnMissionImportantSubscription.Data fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
            Intrinsics.checkNotNullParameter(reader, "reader");
            Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
            OnMissionImportantSubscription.MissionImportant missionImportant = null;
            // If missionImportant occurs more than once, the last object read is kept.
            while (reader.selectName(RESPONSE_NAMES) == 0) {
                missionImportant = new ObjectAdapter<>(MissionImportant.INSTANCE, false).fromJson(reader, customScalarAdapters);
            }
            if (missionImportant == null) {
                Assertions.missingField(reader, "missionImportant");
                // missingField throws first, so this line is never reached; it only makes the
                // branch end.
                throw null;
            }
            return new OnMissionImportantSubscription.Data(missionImportant);
        }

        @Override
        public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, OnMissionImportantSubscription.Data value) throws IOException {
            Intrinsics.checkNotNullParameter(writer, "writer");
            Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
            Intrinsics.checkNotNullParameter(value, "value");
            writer.name("missionImportant");
            new ObjectAdapter<>(MissionImportant.INSTANCE, false).toJson(writer, customScalarAdapters, value.getMissionImportant());
        }
    }

    public static final class MissionImportant implements Adapter<OnMissionImportantSubscription.MissionImportant> {

        public static final MissionImportant INSTANCE = new MissionImportant();

        /**
         * Index 0 selects the id branch and index 1 the error branch in fromJson, so reordering
         * this list swaps which field is read as which.
         */
        private static final List<String> RESPONSE_NAMES = CollectionsKt.listOf(new String[]{"id", "error"});

        private MissionImportant() {
        }

        @Override
        public OnMissionImportantSubscription.MissionImportant fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
            Intrinsics.checkNotNullParameter(reader, "reader");
            Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
            String id = null;
            OnMissionImportantSubscription.Error error = null;
            // Runs until selectName gives something other than 0 or 1; the required check happens
            // only then, after every field has been seen.
            while (true) {
                int i = reader.selectName(RESPONSE_NAMES);
                if (i == 0) {
                    id = Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
                } else if (i == 1) {
                    // NullableAdapter turns a JSON null into null, and otherwise ObjectAdapter
                    // reads the nested object through Error; {"id":"m1","error":null} gives
                    // MissionImportant("m1", null).
                    error = new NullableAdapter<>(new ObjectAdapter<>(Error.INSTANCE, false)).fromJson(reader, customScalarAdapters);
                } else {
                    // Only id is checked; error may stay null whether it was absent or null.
                    if (id == null) {
                        Assertions.missingField(reader, "id");
                        throw null;
                    }
                    return new OnMissionImportantSubscription.MissionImportant(id, error);
                }
            }
        }

        @Override
        public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, OnMissionImportantSubscription.MissionImportant value) throws IOException {
            Intrinsics.checkNotNullParameter(writer, "writer");
            Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
            Intrinsics.checkNotNullParameter(value, "value");
            writer.name("id");
            Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.getId());
            writer.name("error");
            // A null error is written as JSON null rather than left out, so the error key appears
            // in every output.
            new NullableAdapter<>(new ObjectAdapter<>(Error.INSTANCE, false)).toJson(writer, customScalarAdapters, value.getError());
        }
    }

    public static final class Error implements Adapter<OnMissionImportantSubscription.Error> {

        public static final Error INSTANCE = new Error();

        /**
         * Index 0 is read as code and index 1 as message in fromJson.
         */
        private static final List<String> RESPONSE_NAMES = CollectionsKt.listOf(new String[]{"code", "message"});

        private Error() {
        }

        @Override
        public OnMissionImportantSubscription.Error fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
            Intrinsics.checkNotNullParameter(reader, "reader");
            Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
            String code = null;
            String message = null;
            while (true) {
                int i = reader.selectName(RESPONSE_NAMES);
                if (i == 0) {
                    code = Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
                } else if (i == 1) {
                    message = Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
                } else {
                    // code is checked before message, so when both are missing the failure names
                    // code.
                    if (code == null) {
                        Assertions.missingField(reader, "code");
                        throw null;
                    }
                    if (message == null) {
                        Assertions.missingField(reader, "message");
                        throw null;
                    }
                    return new OnMissionImportantSubscription.Error(code, message);
                }
            }
        }

        @Override
        public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, OnMissionImportantSubscription.Error value) throws IOException {
            Intrinsics.checkNotNullParameter(writer, "writer");
            Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
            Intrinsics.checkNotNullParameter(value, "value");
            // Both fields use the non-null StringAdapter, matching the required check in fromJson.
            writer.name("code");
            Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.getCode());
            writer.name("message");
            Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.getMessage());
        }
    }
}
