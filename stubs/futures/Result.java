// Stand-in for an immediate ResultFuture: kind 0 holds a value, kind 1 a failure.
package futures;

public final class Result implements concurrency.ResultFuture {
    public final int kind;
    private final Object outcome;

    public Result(int kind, Object outcome) {
        this.kind = kind;
        this.outcome = outcome;
    }

    @Override
    public boolean isDone() {
        return true;
    }

    @Override
    public Object getValue() {
        return kind == 0 ? outcome : null;
    }

    @Override
    public Throwable getFailure() {
        return kind == 1 ? (Throwable) outcome : null;
    }
}
