// Stand-in for a capture request's config: its options by key (QUALITY, ROTATION).
package camera;

import java.util.HashMap;
import java.util.Map;

public final class CaptureConfig {
    public static final String QUALITY = "camerax.core.captureConfig.jpegQuality";
    public static final String ROTATION = "camerax.core.captureConfig.rotation";

    public final Options options = new Options();

    /** The options set on the config. */
    public static final class Options {
        public final Map<Object, Object> values = new HashMap<>();

        public Object retrieve(Object key, Object defaultValue) {
            return values.containsKey(key) ? values.get(key) : defaultValue;
        }
    }
}
