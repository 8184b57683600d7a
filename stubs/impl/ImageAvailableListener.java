// Stand-in for the camera image reader's listener.
package impl;

public interface ImageAvailableListener {
    void onImageAvailable(ImageSupplier image);
}
