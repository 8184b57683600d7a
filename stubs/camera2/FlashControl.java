// Stand-in for the camera's flash control (a device part): its scheduler, and the screen-flash starts asked of it.
package camera2;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ScheduledExecutorService;

public class FlashControl {
    public final ScheduledExecutorService scheduler;
    public final List<Object> requests = new CopyOnWriteArrayList<>();

    public FlashControl(ScheduledExecutorService scheduler) {
        this.scheduler = scheduler;
    }
}
