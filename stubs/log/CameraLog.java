// Stand-in for the camera library's logger: logs and keeps each line.
package log;

import android.util.Log;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class CameraLog {
    public static final List<String> lines = new CopyOnWriteArrayList<>();

    private CameraLog() {
    }

    public static void log(String tag, String message) {
        lines.add(tag + ": " + message);
        Log.d(tag, message);
    }
}
