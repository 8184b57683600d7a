// Stand-in for a capture request's completion listener: the completer it finishes.
package app.dispatch;

public class RequestCompletion {
    public futures.FutureCompleter completer;
}
