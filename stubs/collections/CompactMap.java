// Stand-in for the compact map that holds pending requests by key.
package collections;

public final class CompactMap extends java.util.HashMap<Object, Object> {
}
