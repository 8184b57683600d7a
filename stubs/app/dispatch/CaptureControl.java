// Stand-in for the camera's capture control (a device part): its executor, its metering control, and the listeners given each capture result.
package app.dispatch;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class CaptureControl {
    public final util.CameraExecutor executor = new util.CameraExecutor();
    public final MeteringControl meteringControl = new MeteringControl();
    public final List<ResultWaiter> listeners = new CopyOnWriteArrayList<>();

    public void addResultListener(ResultWaiter listener) {
        listeners.add(listener);
    }

    public void removeResultListener(ResultWaiter listener) {
        listeners.remove(listener);
    }

    /** A capture result from the camera, handed to every listener. */
    public void onCaptureResult(Object result) {
        for (ResultWaiter listener : listeners) {
            listener.onResult(result);
        }
    }

    /** Records the precapture sequences it is asked to start. */
    public static final class MeteringControl {
        public final List<futures.FutureCompleter> precaptures = new CopyOnWriteArrayList<>();

        public void startPrecapture(futures.FutureCompleter completer) {
            precaptures.add(completer);
        }
    }
}
