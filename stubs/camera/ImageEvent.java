// Stand-in for an image event of the camera (a device part).
package camera;

public interface ImageEvent {
}
