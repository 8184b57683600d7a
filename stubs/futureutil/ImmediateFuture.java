// Stand-in for an already completed future; EMPTY holds null.
package futureutil;

import java.util.concurrent.Executor;

public final class ImmediateFuture implements concurrent.ObservableFuture {
    public static final ImmediateFuture EMPTY = new ImmediateFuture(null);

    private final Object value;

    public ImmediateFuture(Object value) {
        this.value = value;
    }

    @Override
    public void addListener(Runnable listener, Executor executor) {
        executor.execute(listener);
    }

    @Override
    public boolean isDone() {
        return true;
    }

    @Override
    public Object getValue() {
        return value;
    }
}
