// Stand-in for a camera image reader (a device part) that hands out its latest frame.
package impl;

public interface ImageSupplier {
    core.CameraImage acquireLatestImage();
}
