// Stand-in for the callback that attaches a completer to work; its result names the pending future.
package futures;

public interface CompleterResolver {
    Object runTask(FutureCompleter completer);
}
