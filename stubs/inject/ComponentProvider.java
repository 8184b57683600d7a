// Stand-in for a deferred component's provider.
package inject;

public interface ComponentProvider {
    Object get();
}
