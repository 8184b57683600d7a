// Stand-in for the camera's capture handler: processor is its capture processor.
package camera2;

public final class CaptureHandler {
    public final Object processor;

    public CaptureHandler(Object processor) {
        this.processor = processor;
    }
}
