// Stand-in for the camera's focus control (a device part): its executor, and the focus actions asked of it.
package camera2;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class FocusController {
    public final util.CameraExecutor executor = new util.CameraExecutor();
    public final List<Object> requests = new CopyOnWriteArrayList<>();
}
