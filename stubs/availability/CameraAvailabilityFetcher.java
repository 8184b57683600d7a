// Stand-in for the camera availability source (a device part): fetch() gives the available camera ids; executor runs the fetch.
package availability;

import java.util.List;

public class CameraAvailabilityFetcher {
    public final Object executor;
    public final List<String> cameraIds;

    public CameraAvailabilityFetcher(Object executor, List<String> cameraIds) {
        this.executor = executor;
        this.cameraIds = cameraIds;
    }

    public List<String> fetch() {
        return cameraIds;
    }
}
