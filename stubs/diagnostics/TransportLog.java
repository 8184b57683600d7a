// Stand-in for the transport's logger: tags and logs each line, and keeps them.
package diagnostics;

import android.util.Log;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class TransportLog {
    /**
     * Each logged message is also kept here, unlike in a library logger.
     */
    public static final List<String> lines = new CopyOnWriteArrayList<>();

    private TransportLog() {
    }

    public static String tagFor(String tag) {
        return "TRuntime." + tag;
    }

    public static void logFailure(String tag, String message, Throwable e) {
        lines.add(message);
        Log.e(tagFor(tag), message, e);
    }

    public static void logFormat(String tag, String format, Object arg) {
        String line = String.format(format, arg);
        lines.add(line);
        Log.d(tagFor(tag), line);
    }
}
