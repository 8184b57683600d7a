// Stand-in for the adapter that turns a CompleterResolver into a future: the resolver gets the completer at once.
package util;

import futures.CompleterFuture;
import futures.CompleterResolver;
import futures.FutureCompleter;

public final class FutureAdapter {
    private FutureAdapter() {
    }

    public static CompleterFuture create(CompleterResolver resolver) {
        CompleterFuture future = new CompleterFuture();
        resolver.runTask(new FutureCompleter(future));
        return future;
    }
}
