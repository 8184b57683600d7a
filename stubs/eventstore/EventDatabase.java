// Stand-in for the event store: real tables in SQLite (events, event_metadata, log_event_dropped); its own SQL takes values as parameters.
package eventstore;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import java.util.ArrayList;
import java.util.Collections;
import java.util.StringJoiner;

public class EventDatabase extends SQLiteOpenHelper implements EventStorage, MetricsStorage {
    public final StoreConfig config;

    /** An in-memory store. */
    public EventDatabase(Context context, StoreConfig config) {
        // A null name makes SQLite keep this database in memory only, so its stored events and
        // dropped counts are lost once it closes; the transport library's event store keeps them
        // in a database file instead.
        super(context, null, null, 1);
        this.config = config;
    }

    @Override
    public void onConfigure(SQLiteDatabase db) {
        db.setForeignKeyConstraintsEnabled(true);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE events (_id INTEGER PRIMARY KEY, backend_name TEXT NOT NULL, priority INTEGER NOT NULL, payload TEXT NOT NULL)");
        db.execSQL("CREATE TABLE event_metadata (_id INTEGER PRIMARY KEY, event_id INTEGER NOT NULL REFERENCES events(_id) ON DELETE CASCADE, name TEXT NOT NULL, value TEXT NOT NULL)");
        db.execSQL("CREATE TABLE log_event_dropped (log_source TEXT NOT NULL, reason INTEGER NOT NULL, events_dropped_count INTEGER NOT NULL, PRIMARY KEY (log_source, reason))");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public SQLiteDatabase getDatabase() {
        return getWritableDatabase();
    }

    /** The oldest events of the context's backend and priority, at most limit of them. */
    public ArrayList<StoredEvent> loadEvents(SQLiteDatabase db, transport.EventContext context, int limit) {
        ArrayList<StoredEvent> events = new ArrayList<>();
        try (Cursor cursor = db.query("events", new String[]{"_id", "payload"}, "backend_name = ? AND priority = ?",
                new String[]{context.backendName, String.valueOf(context.priority.ordinal())}, null, null, "_id", String.valueOf(limit))) {
            while (cursor.moveToNext()) {
                events.add(new StoredEvent(cursor.getLong(0), context,
                        new transport.RecordedEvent(cursor.getString(1), Collections.emptyMap())));
            }
        }
        return events;
    }

    /** The events' ids as an SQL list, such as "(4,7,9)". */
    public static String toIdList(Iterable<?> events) {
        StringJoiner ids = new StringJoiner(",", "(", ")");
        for (Object event : events) {
            ids.add(String.valueOf(((StoredEvent) event).id));
        }
        return ids.toString();
    }

    /** Adds count to the dropped events of the log source for the reason. */
    public void recordDropped(long count, metrics.DropReason reason, String logSource) {
        SQLiteDatabase db = getDatabase();
        Object[] key = {logSource, reason.ordinal()};
        db.execSQL("INSERT OR IGNORE INTO log_event_dropped (log_source, reason, events_dropped_count) VALUES (?, ?, 0)", key);
        db.execSQL("UPDATE log_event_dropped SET events_dropped_count = events_dropped_count + ? WHERE log_source = ? AND reason = ?",
                new Object[]{count, logSource, reason.ordinal()});
    }
}
