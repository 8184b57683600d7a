// Stand-in for the completer of a ResultFuture: the first value or failure set wins.
package completion;

public final class ResultSink implements concurrency.ResultFuture {
    private boolean done;
    private Object value;
    private Throwable failure;

    public synchronized boolean set(Object result) {
        if (done) {
            return false;
        }
        done = true;
        value = result;
        return true;
    }

    public synchronized boolean setException(Throwable error) {
        if (done) {
            return false;
        }
        done = true;
        failure = error;
        return true;
    }

    @Override
    public synchronized boolean isDone() {
        return done;
    }

    @Override
    public synchronized Object getValue() {
        return value;
    }

    @Override
    public synchronized Throwable getFailure() {
        return failure;
    }
}
