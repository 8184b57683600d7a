// Stand-in for a video capture's session config: its options and its callbacks.
package impl;

import java.util.ArrayList;
import java.util.List;

public final class SessionConfig {
    public final Object options = new MutableOptions();
    public final List<Object> callbacks = new ArrayList<>();

    public void addCallback(Object callback) {
        callbacks.add(callback);
    }

    public void removeCallback(Object callback) {
        callbacks.remove(callback);
    }
}
