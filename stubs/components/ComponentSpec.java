// Stand-in for a registered component: its provider.
package components;

public final class ComponentSpec {
    public final ComponentProvider provider;

    public ComponentSpec(ComponentProvider provider) {
        this.provider = provider;
    }
}
