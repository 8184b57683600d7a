// Stand-in for the trace context entries of an event: written while mutable, then frozen by the caller; the logger is the options' logger.
package tasks;

import java.util.LinkedHashMap;
import java.util.Map;

public final class TraceEntries {
    public final Object logger;
    public final Map<String, String> entries = new LinkedHashMap<>();
    public boolean mutable = true;

    public TraceEntries(Object logger) {
        this.logger = logger;
    }

    public void put(String key, String value) {
        if (mutable) {
            entries.put(key, value);
        }
    }

    public static String userSegmentOf(io.sentry.protocol.e0_2 user) {
        return user.segment;
    }
}
