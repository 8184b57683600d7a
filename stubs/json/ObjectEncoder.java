// Stand-in for an encoder that writes a value through the context: an object's fields, or the value itself.
package json;

public interface ObjectEncoder {
    void encode(Object value, JsonWriterContext context) throws encoding.EncodeException, java.io.IOException;
}
