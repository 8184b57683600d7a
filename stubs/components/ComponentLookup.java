// Stand-in for the component container's lookup: the component of a class.
package components;

public interface ComponentLookup {
    Object get(Class<?> type);
}
