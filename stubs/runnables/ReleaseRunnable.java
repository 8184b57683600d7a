// Stand-in for the listener run when one camera is released: it leaves the releasing set, and the last one completes the registry's release.
package runnables;

public final class ReleaseRunnable implements Runnable {
    public final int kind;
    public final impl.CameraRegistry registry;
    public final impl.CameraHandle handle;

    public ReleaseRunnable(int kind, impl.CameraRegistry registry, impl.CameraHandle handle) {
        this.kind = kind;
        this.registry = registry;
        this.handle = handle;
    }

    @Override
    public void run() {
        futures.FutureCompleter completer = null;
        synchronized (registry.lock) {
            registry.releasing.remove(handle);
            if (registry.releasing.isEmpty()) {
                completer = registry.releaseCompleter;
                registry.releaseCompleter = null;
            }
        }
        if (completer != null) {
            completer.set(null);
        }
    }
}
