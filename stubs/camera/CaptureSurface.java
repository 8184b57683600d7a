// Stand-in for a capture surface (a device part).
package camera;

public interface CaptureSurface {
    void release();
}
