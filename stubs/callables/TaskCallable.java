// Stand-in for a task continuation's callable.
package callables;

public interface TaskCallable {
    Object call();
}
