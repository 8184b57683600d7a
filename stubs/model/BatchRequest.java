// Stand-in for a batch of log events to upload.
package model;

import java.util.List;

public final class BatchRequest {
    public final List<Object> events;

    public BatchRequest(List<Object> events) {
        this.events = events;
    }
}
