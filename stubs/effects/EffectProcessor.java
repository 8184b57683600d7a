// Stand-in for the effects GL processor (a renderer, not rebuilt): the actions posted to it, run at once.
package effects;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class EffectProcessor {
    public final List<Object> submitted = new CopyOnWriteArrayList<>();

    public void submit(Runnable action, actions.IndexedAction onFailure) {
        submitted.add(action);
        action.run();
    }
}
