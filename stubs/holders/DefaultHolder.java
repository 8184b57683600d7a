// Stand-in for the empty value holder that DefaultValueFactory (kind 3) creates.
package holders;

public final class DefaultHolder {
    public Object value;
}
