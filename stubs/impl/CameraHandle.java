// Stand-in for an open camera (a device part): release() closes it and counts the calls.
package impl;

public class CameraHandle {
    public int releaseCalls;

    public concurrent.ObservableFuture release() {
        releaseCalls++;
        return futureutil.ImmediateFuture.EMPTY;
    }
}
