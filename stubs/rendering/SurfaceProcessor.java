// Stand-in for the GL surface processor (a renderer, not rebuilt): its renderer state, and the actions posted to its GL thread, run at once.
package rendering;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class SurfaceProcessor {
    public final RendererState state = new RendererState();
    public final List<Object> submitted = new CopyOnWriteArrayList<>();

    public void submit(Runnable action, actions.IndexedAction onFailure) {
        submitted.add(action);
        action.run();
    }
}
