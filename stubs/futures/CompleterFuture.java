// Stand-in for the future that a FutureCompleter completes; delegate holds its state and listeners.
package futures;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public final class CompleterFuture implements concurrent.ObservableFuture {
    public final State delegate = new State();

    @Override
    public void addListener(Runnable listener, Executor executor) {
        delegate.addListener(listener, executor);
    }

    @Override
    public boolean isDone() {
        return delegate.isDone();
    }

    @Override
    public Object getValue() {
        return delegate.getValue();
    }

    /** The value once set, and the listeners waiting for it; each listener runs once. */
    public static final class State implements concurrent.ObservableFuture {
        private final List<Object[]> listeners = new ArrayList<>();
        private boolean done;
        private Object value;

        @Override
        public void addListener(Runnable listener, Executor executor) {
            synchronized (this) {
                if (!done) {
                    listeners.add(new Object[]{listener, executor});
                    return;
                }
            }
            executor.execute(listener);
        }

        /** Sets the value once; a later call changes nothing and returns false. */
        boolean complete(Object result) {
            List<Object[]> toRun;
            synchronized (this) {
                if (done) {
                    return false;
                }
                done = true;
                value = result;
                toRun = new ArrayList<>(listeners);
                listeners.clear();
            }
            for (Object[] entry : toRun) {
                ((Executor) entry[1]).execute((Runnable) entry[0]);
            }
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
    }
}
