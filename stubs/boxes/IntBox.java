// Stand-in for the mutable int holder that DefaultValueFactory (kind 4) creates.
package boxes;

public final class IntBox {
    public int value;

    public IntBox(int value) {
        this.value = value;
    }
}
