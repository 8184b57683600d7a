// Stand-in for the camera steps' small runnables, by kind: 4 removes a result listener, 5 completes with the fetched camera availability, 22 completes a shutdown, 28 releases the audio source and completes.
package app.dispatch;

public final class TaskRunnable implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public TaskRunnable(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public void run() {
        switch (kind) {
            case 4:
                ((CaptureControl) first).removeResultListener((ResultWaiter) second);
                return;
            case 5:
                ((futures.FutureCompleter) second).set(((availability.CameraAvailabilityFetcher) first).fetch());
                return;
            case 28:
                ((audio.AudioInput) first).release();
                ((futures.FutureCompleter) second).set(null);
                return;
            default:
                ((futures.FutureCompleter) second).set(null);
        }
    }
}
