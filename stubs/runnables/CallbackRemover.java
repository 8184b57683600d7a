// Stand-in for the cancel listener that marks a stream-update callback cancelled and removes it from the session config.
package runnables;

import java.util.concurrent.atomic.AtomicBoolean;

public final class CallbackRemover implements Runnable {
    public final AtomicBoolean cancelled;
    public final impl.StreamUpdateTracker tracker;
    public final video.StreamUpdateCallback callback;
    public final int kind;

    public CallbackRemover(AtomicBoolean cancelled, impl.StreamUpdateTracker tracker, video.StreamUpdateCallback callback, int kind) {
        this.cancelled = cancelled;
        this.tracker = tracker;
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void run() {
        cancelled.set(true);
        tracker.sessionConfig.removeCallback(callback);
    }
}
