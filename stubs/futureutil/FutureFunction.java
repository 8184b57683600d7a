// Stand-in for the camera library's async function: an input to a future.
package futureutil;

public interface FutureFunction {
    concurrent.ObservableFuture apply(Object input);
}
