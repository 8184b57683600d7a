// Stand-in for a task continuation: what follows a completed task.
package tasks;

public interface TaskContinuation {
    Object then(PendingTask task);
}
