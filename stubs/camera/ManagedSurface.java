// Stand-in for a surface the camera manages (a device part): counts its releases.
package camera;

public class ManagedSurface implements CaptureSurface {
    public int releases;

    @Override
    public void release() {
        releases++;
    }
}
