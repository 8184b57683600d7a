// Stand-in for the camera's image callback.
package camera;

public interface Callback {
    void onResult(ImageEvent event);
}
