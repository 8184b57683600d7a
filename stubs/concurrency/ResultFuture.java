// Stand-in for the camera library's listenable result: done once a value or a failure is set.
package concurrency;

public interface ResultFuture {
    boolean isDone();

    Object getValue();

    Throwable getFailure();
}
