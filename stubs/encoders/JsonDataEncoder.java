// Stand-in for the JSON data encoder: config is its EncoderConfig.
package encoders;

public final class JsonDataEncoder {
    public final Object config;

    public JsonDataEncoder(json.EncoderConfig config) {
        this.config = config;
    }
}
