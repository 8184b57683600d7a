// Stand-in for the camera plugin's error reporter, under the short name CallbackDispatcher uses:
// a(label, error) reports an error under its label; each report is kept, in order, and logged.
package n8;

import android.util.Log;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class e1_2 {
    /** Every report as label then error, in the order made. */
    public static final List<Object[]> reports = new CopyOnWriteArrayList<>();

    public static void a(String label, Object error) {
        reports.add(new Object[]{label, error});
        Log.e("CameraReporter", label + ": " + error);
    }
}
