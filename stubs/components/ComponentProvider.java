// Stand-in for a component factory.
package components;

public interface ComponentProvider {
    Object provide(ComponentLookup lookup);
}
