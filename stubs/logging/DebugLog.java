// Stand-in for the camera library's debug logger: logs and keeps each line.
package logging;

import android.util.Log;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class DebugLog {
    public static final List<String> lines = new CopyOnWriteArrayList<>();

    private DebugLog() {
    }

    public static void debug(String tag, String message) {
        lines.add(tag + ": " + message);
        Log.d(tag, message);
    }
}
