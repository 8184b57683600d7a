// Stand-in for a recorded event: its payload and its metadata.
package transport;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class RecordedEvent {
    public final String payload;
    public final Map<String, String> metadata;

    public RecordedEvent(String payload, Map<String, String> metadata) {
        this.payload = payload;
        this.metadata = Collections.unmodifiableMap(new LinkedHashMap<>(metadata));
    }

    public runtime.EventBuilder toBuilder() {
        return new runtime.EventBuilder(payload, metadata);
    }
}
