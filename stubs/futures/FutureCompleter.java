// Stand-in for the completer handed to a CompleterResolver: set completes its future, cancel runs the cancel listeners.
package futures;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public final class FutureCompleter {
    public final CompleterFuture future;
    private final List<Object[]> cancelListeners = new ArrayList<>();

    public FutureCompleter(CompleterFuture future) {
        this.future = future;
    }

    public boolean set(Object value) {
        return future.delegate.complete(value);
    }

    public void addCancelListener(Runnable listener, Executor executor) {
        cancelListeners.add(new Object[]{listener, executor});
    }

    /** Completes the future with null and runs the cancel listeners. */
    public boolean cancel() {
        if (!set(null)) {
            return false;
        }
        for (Object[] entry : cancelListeners) {
            ((Executor) entry[1]).execute((Runnable) entry[0]);
        }
        return true;
    }
}
