// Stand-in for an image reader that counts frames (a device part): it records the frames handed to it.
package core;

import java.util.ArrayList;
import java.util.List;

public class CountingImageReader {
    public final Object lock = new Object();
    public int imageCount;
    public final List<impl.ImageSupplier> handled = new ArrayList<>();

    public void handleImage(impl.ImageSupplier image) {
        handled.add(image);
    }
}
