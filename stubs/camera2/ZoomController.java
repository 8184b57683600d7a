// Stand-in for the camera's zoom control (a device part): its executor, and the zoom values asked of it.
package camera2;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ZoomController {
    public final util.CameraExecutor executor = new util.CameraExecutor();
    public final List<Object> requests = new CopyOnWriteArrayList<>();
}
