// Stand-in for the camera runtime (a device part): its lifecycle, its camera registry and its executor.
package core;

public class CameraRuntime {
    public final Lifecycle lifecycle = new Lifecycle();
    public final impl.CameraRegistry registry = new impl.CameraRegistry();
    public final java.util.concurrent.Executor executor = ExecutorUtil.direct();

    /** Whether the runtime runs; stop() stops it. */
    public static final class Lifecycle {
        public boolean stopped;

        public void stop() {
            stopped = true;
        }
    }
}
