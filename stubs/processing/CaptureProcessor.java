// Stand-in for the capture processor: rendererHolder holds its surface processor, or is null before the pipeline is ready.
package processing;

public final class CaptureProcessor {
    public final transport.Holder rendererHolder;

    public CaptureProcessor(transport.Holder rendererHolder) {
        this.rendererHolder = rendererHolder;
    }
}
