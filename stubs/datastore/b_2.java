// Stand-in for the settings store's preferences, under the short name PreferencesEditLambda uses:
// built from a map and a frozen flag; a() is the map, b.j the frozen flag (an AtomicBoolean).
// Once frozen, the map can no longer be changed.
package datastore;

import java.util.Collections;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public final class b_2 {
    private final Map<Object, Object> map;
    public final State b;

    public b_2(Map<Object, Object> map, boolean frozen) {
        this.map = map;
        this.b = new State(frozen);
    }

    public Map<Object, Object> a() {
        return ((AtomicBoolean) b.j).get() ? Collections.unmodifiableMap(map) : map;
    }

    /** The frozen flag. */
    public static final class State {
        public final Object j;

        State(boolean frozen) {
            this.j = new AtomicBoolean(frozen);
        }
    }
}
