// Stand-in for a mutable holder: value is what it holds, attachment what a caller keeps with it.
package transport;

public final class Holder {
    public Object value;
    public Object attachment;

    public Holder(Object value) {
        this.value = value;
    }
}
