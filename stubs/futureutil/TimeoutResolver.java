// Stand-in for the resolver behind a timed future: the completer gets the source future's value, or null once millis have passed on the scheduler.
package futureutil;

import futures.FutureCompleter;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public final class TimeoutResolver implements futures.CompleterResolver {
    public final concurrent.ObservableFuture source;
    public final ScheduledExecutorService scheduler;
    public final long millis;
    public final int kind;

    public TimeoutResolver(concurrent.ObservableFuture source, ScheduledExecutorService scheduler, long millis, int kind) {
        this.source = source;
        this.scheduler = scheduler;
        this.millis = millis;
        this.kind = kind;
    }

    @Override
    public Object runTask(FutureCompleter completer) {
        source.addListener(() -> completer.set(source.getValue()), core.ExecutorUtil.direct());
        scheduler.schedule(() -> completer.set(null), millis, TimeUnit.MILLISECONDS);
        return "TimeoutFuture[" + millis + " ms]";
    }
}
