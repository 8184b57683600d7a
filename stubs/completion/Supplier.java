// Stand-in for a supplier of the value that a scheduled task delivers.
package completion;

public interface Supplier {
    Object get();
}
