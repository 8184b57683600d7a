// Stand-in for the listener told when a task completes.
package tasks;

public interface CompletionListener {
    void onComplete(PendingTask task);
}
