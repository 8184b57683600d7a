// Stand-in for the video stream-update callback: its cancelled flag, its completer and the use case it belongs to.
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
}
