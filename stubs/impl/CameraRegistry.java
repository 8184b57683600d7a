// Stand-in for the camera registry: the open cameras, those being released, and the future of the release; lock guards them.
package impl;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class CameraRegistry {
    public final Object lock = new Object();
    public final Map<String, CameraHandle> cameras = new LinkedHashMap<>();
    public final Set<CameraHandle> releasing = new HashSet<>();
    public futures.CompleterFuture releaseFuture;
    public futures.FutureCompleter releaseCompleter;
}
