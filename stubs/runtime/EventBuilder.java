// Stand-in for the builder of a recorded event: the payload and metadata it starts from, with metadata added.
package runtime;

import java.util.LinkedHashMap;
import java.util.Map;

public final class EventBuilder {
    private final String payload;
    private final Map<String, String> metadata;

    public EventBuilder(String payload, Map<String, String> metadata) {
        this.payload = payload;
        this.metadata = new LinkedHashMap<>(metadata);
    }

    public EventBuilder addMetadata(String name, String value) {
        metadata.put(name, value);
        return this;
    }

    public transport.RecordedEvent build() {
        return new transport.RecordedEvent(payload, metadata);
    }
}
