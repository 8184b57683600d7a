// Stand-in for the video stream-update callback: once the stream updates, it completes the completer, unless it was cancelled.
package video;

import java.util.concurrent.atomic.AtomicBoolean;

public final class StreamUpdateCallback {
    public final AtomicBoolean cancelled;
    public final futures.FutureCompleter completer;
    public final impl.StreamUpdateTracker tracker;

    public StreamUpdateCallback(AtomicBoolean cancelled, futures.FutureCompleter completer, impl.StreamUpdateTracker tracker) {
        this.cancelled = cancelled;
        this.completer = completer;
        this.tracker = tracker;
    }

    public void onStreamUpdate() {
        if (!cancelled.get()) {
            completer.set(null);
            tracker.sessionConfig.removeCallback(this);
        }
    }
}
