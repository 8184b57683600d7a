// Stand-in for a camera frame (a device part).
package core;

public class CameraImage {
}
