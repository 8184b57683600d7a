// Stand-in for the failure of a surface that closed, with that surface.
package camera;

public final class SurfaceClosedException extends Exception {
    public final CaptureSurface surface;

    public SurfaceClosedException(String message, CaptureSurface surface) {
        super(message);
        this.surface = surface;
    }
}
