// Stand-in for the handler told when a deferred component becomes available.
package inject;

public interface DeferredHandler {
    void handle(ComponentProvider provider);
}
