// Stand-in for a messaging job whose completion is set once its intent is handled.
package messaging;

public class PendingIntentJob {
    public final Completion completion = new Completion();

    /** Set once, with the job's result. */
    public static final class Completion {
        public boolean done;
        public Object result;

        public synchronized void complete(Object value) {
            if (done) {
                throw new IllegalStateException("Task is already complete");
            }
            done = true;
            result = value;
        }
    }
}
