// Stand-in for a synchronized capture session (a device part).
package camera2;

public class SyncCaptureSession {
}
