// Stand-in for the camera library's future helpers: an immediate value, and a future that ignores cancellation.
package futures;

public final class CaptureFutures {
    private CaptureFutures() {
    }

    public static Result immediate(Object value) {
        return new Result(0, value);
    }

    public static concurrency.ResultFuture nonCancellable(concurrency.ResultFuture future) {
        return future;
    }
}
