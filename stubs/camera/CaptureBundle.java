// Stand-in for a capture request bundle: handler is the capture handler.
package camera;

public final class CaptureBundle {
    public final Object handler;

    public CaptureBundle(Object handler) {
        this.handler = handler;
    }
}
