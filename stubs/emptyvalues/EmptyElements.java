// Stand-in for the shared empty element array that DefaultValueFactory (kind 1) falls back to.
package emptyvalues;

import elements.Element;

public final class EmptyElements {
    public static final Element[] EMPTY = new Element[0];

    private EmptyElements() {
    }
}
