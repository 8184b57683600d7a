// Stand-in for a task that completes with a result.
package tasks;

public class PendingTask {
    public final Object result;
    public final boolean complete;

    public PendingTask(Object result, boolean complete) {
        this.result = result;
        this.complete = complete;
    }
}
