// Stand-in for the JSON encoder's writing context: strings, numbers, booleans, lists and maps are written as JSON; an object goes through its class's object encoder (inside braces) or value encoder, else the default encoder.
package json;

import encoding.EncodeException;
import java.io.IOException;
import java.io.Writer;
import java.util.Map;

public final class JsonWriterContext {
    public final Writer writer;
    private final android.util.JsonWriter json;
    private final Map<Class<?>, ObjectEncoder> objectEncoders;
    private final Map<Class<?>, ObjectEncoder> valueEncoders;
    private final ObjectEncoder defaultEncoder;
    private final boolean skipNulls;

    public JsonWriterContext(Writer writer, Map<Class<?>, ObjectEncoder> objectEncoders, Map<Class<?>, ObjectEncoder> valueEncoders,
            ObjectEncoder defaultEncoder, boolean skipNulls) {
        this.writer = writer;
        this.json = new android.util.JsonWriter(writer);
        this.objectEncoders = objectEncoders;
        this.valueEncoders = valueEncoders;
        this.defaultEncoder = defaultEncoder;
        this.skipNulls = skipNulls;
    }

    /** Writes one value. */
    public JsonWriterContext add(Object value) throws EncodeException, IOException {
        if (value == null) {
            json.nullValue();
        } else if (value instanceof CharSequence) {
            json.value(value.toString());
        } else if (value instanceof Boolean) {
            json.value((Boolean) value);
        } else if (value instanceof Number) {
            json.value((Number) value);
        } else if (value instanceof Iterable) {
            json.beginArray();
            for (Object element : (Iterable<?>) value) {
                add(element);
            }
            json.endArray();
        } else if (value instanceof Map) {
            json.beginObject();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                add(String.valueOf(entry.getKey()), entry.getValue());
            }
            json.endObject();
        } else if (objectEncoders.containsKey(value.getClass())) {
            json.beginObject();
            objectEncoders.get(value.getClass()).encode(value, this);
            json.endObject();
        } else if (valueEncoders.containsKey(value.getClass())) {
            valueEncoders.get(value.getClass()).encode(value, this);
        } else {
            defaultEncoder.encode(value, this);
        }
        return this;
    }

    /** Writes one field of the object being encoded; a null one is left out when skipNulls. */
    public JsonWriterContext add(String name, Object value) throws EncodeException, IOException {
        if (value == null && skipNulls) {
            return this;
        }
        json.name(name);
        return add(value);
    }

    public void finish() throws IOException {
        json.flush();
    }
}
