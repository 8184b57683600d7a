// Stand-in for the GL renderer (a renderer, not rebuilt): its state, and the output rebuilds asked of it.
package rendering;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public final class RendererState {
    public final Object initialized = new AtomicBoolean(false);
    public Object glThread = Thread.currentThread();
    public Object inputFormat = gl.InputFormat.DEFAULT;
    public final Object outputSurface = new Object();
    public final List<Object> rebuilds = new CopyOnWriteArrayList<>();

    public void rebuild(Object surface) {
        rebuilds.add(surface);
    }
}
