// Stand-in for the 3A convergence step of a capture: its capture control, scheduler and timeout.
package app.dispatch;

import java.util.concurrent.ScheduledExecutorService;

public class ConvergenceWaitStep {
    public final CaptureControl control;
    public final ScheduledExecutorService scheduler;
    public final long timeoutNanos;

    public ConvergenceWaitStep(CaptureControl control, ScheduledExecutorService scheduler, long timeoutNanos) {
        this.control = control;
        this.scheduler = scheduler;
        this.timeoutNanos = timeoutNanos;
    }
}
