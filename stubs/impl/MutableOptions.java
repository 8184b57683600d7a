// Stand-in for a capture session's option map.
package impl;

import java.util.HashMap;
import java.util.Map;

public final class MutableOptions {
    public final Map<String, Object> values = new HashMap<>();
}
