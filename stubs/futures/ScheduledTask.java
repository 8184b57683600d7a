// Stand-in for a task that completes its sink with the supplier's value after delayMillis on the scheduler.
package futures;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public final class ScheduledTask implements completion.Producer {
    public final completion.Supplier supplier;
    public final ScheduledExecutorService scheduler;
    public final long delayMillis;
    public final int kind;

    public ScheduledTask(completion.Supplier supplier, ScheduledExecutorService scheduler, long delayMillis, int kind) {
        this.supplier = supplier;
        this.scheduler = scheduler;
        this.delayMillis = delayMillis;
        this.kind = kind;
    }

    @Override
    public Object produce(completion.ResultSink sink) {
        scheduler.schedule(() -> {
            sink.set(supplier.get());
        }, delayMillis, TimeUnit.MILLISECONDS);
        return "ScheduledTask[" + delayMillis + " ms]";
    }
}
