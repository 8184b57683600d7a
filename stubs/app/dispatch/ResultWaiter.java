// Stand-in for the 3A result listener: its future, resolved through TaskDispatcher (kind 4), completes with the first result that passes the check.
package app.dispatch;

public class ResultWaiter {
    public final capture.ResultCheck check;
    public futures.FutureCompleter completer;
    public final futures.CompleterFuture future;

    public ResultWaiter(capture.ResultCheck check) {
        this.check = check;
        this.future = util.FutureAdapter.create(new TaskDispatcher(4, this));
    }

    public void onResult(Object result) {
        if (check.passes(result)) {
            completer.set(result);
        }
    }
}
