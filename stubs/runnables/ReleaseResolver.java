// Stand-in for the resolver of the registry's release future: it keeps the completer on the registry.
package runnables;

public final class ReleaseResolver implements futures.CompleterResolver {
    public final int kind;
    public final impl.CameraRegistry registry;

    public ReleaseResolver(int kind, impl.CameraRegistry registry) {
        this.kind = kind;
        this.registry = registry;
    }

    @Override
    public Object runTask(futures.FutureCompleter completer) {
        synchronized (registry.lock) {
            registry.releaseCompleter = completer;
        }
        return "CameraRepository-deinit";
    }
}
