// Stand-in for a listenable future: a value to come, with listeners run on an executor once it is there.
package concurrent;

import java.util.concurrent.Executor;

public interface ObservableFuture {
    void addListener(Runnable listener, Executor executor);

    boolean isDone();

    Object getValue();
}
