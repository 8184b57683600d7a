// Stand-in for the zero-shutter-lag control (a camera part): the buffer of recent frames, which keeps the newest ones up to its capacity.
package app.dispatch;

import java.util.ArrayDeque;

public class ZeroShutterLagController {
    public final ImageBuffer imageBuffer = new ImageBuffer(3);

    /** The newest frames, oldest first; the oldest is dropped when it is full. */
    public static final class ImageBuffer {
        public final ArrayDeque<core.CameraImage> images = new ArrayDeque<>();
        private final int capacity;

        ImageBuffer(int capacity) {
            this.capacity = capacity;
        }

        public synchronized void enqueue(core.CameraImage image) {
            if (images.size() == capacity) {
                images.removeFirst();
            }
            images.addLast(image);
        }
    }
}
