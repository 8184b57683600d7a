// Stand-in for a surface's transformation info: whether YUV input is asked for.
package cameracore;

public final class SurfaceInfo {
    public final boolean yuvRequested;

    public SurfaceInfo(boolean yuvRequested) {
        this.yuvRequested = yuvRequested;
    }
}
