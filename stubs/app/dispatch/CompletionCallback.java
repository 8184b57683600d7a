// Stand-in for a still capture's callback: the capture's result completes the completer.
package app.dispatch;

public final class CompletionCallback {
    public final int kind;
    public final futures.FutureCompleter completer;

    public CompletionCallback(int kind, futures.FutureCompleter completer) {
        this.kind = kind;
        this.completer = completer;
    }

    public void onCaptureCompleted(Object result) {
        completer.set(result);
    }
}
