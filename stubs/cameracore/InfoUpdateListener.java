// Stand-in for the listener of a surface's transformation info.
package cameracore;

public interface InfoUpdateListener {
    void onUpdate(SurfaceInfo info);
}
