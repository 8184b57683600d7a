// Stand-in for an observer of changes.
package observers;

public interface Observer {
    void onChange(Change change);
}
