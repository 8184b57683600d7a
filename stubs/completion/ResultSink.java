// Stand-in for the completer of a ResultFuture: the first value set wins.
package completion;

public final class ResultSink implements concurrency.ResultFuture {
    private boolean done;
    private Object value;

    public synchronized boolean set(Object result) {
        if (done) {
            return false;
        }
        done = true;
        value = result;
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
    public Throwable getFailure() {
        return null;
    }
}
