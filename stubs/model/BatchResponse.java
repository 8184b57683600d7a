// Stand-in for the upload's answer: parse reads nextRequestWaitMillis (a number or a numeric string; 0 when absent) from its JSON.
package model;

import android.util.JsonReader;
import java.io.IOException;
import java.io.Reader;

public final class BatchResponse {
    public final long nextRequestWaitMillis;

    public BatchResponse(long nextRequestWaitMillis) {
        this.nextRequestWaitMillis = nextRequestWaitMillis;
    }

    public static BatchResponse parse(Reader reader) throws IOException {
        long wait = 0;
        try (JsonReader json = new JsonReader(reader)) {
            json.beginObject();
            while (json.hasNext()) {
                if ("nextRequestWaitMillis".equals(json.nextName())) {
                    wait = Long.parseLong(json.nextString());
                } else {
                    json.skipValue();
                }
            }
            json.endObject();
        }
        return new BatchResponse(wait);
    }
}
