// Stand-in for the post-capture step: its owner's post-capture hook counts its runs.
package app.dispatch;

public class PostCaptureStep {
    public final Owner owner = new Owner();

    /** The capture pipeline that owns the step. */
    public static final class Owner {
        public final PostCapture postCapture = new PostCapture();
    }

    /** The post-capture hook. */
    public static final class PostCapture {
        public int invocations;

        public void invokePostCapture() {
            invocations++;
        }
    }
}
