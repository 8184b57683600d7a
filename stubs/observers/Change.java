// Stand-in for a change that observers are told of.
package observers;

public final class Change {
    public final Object value;

    public Change(Object value) {
        this.value = value;
    }
}
