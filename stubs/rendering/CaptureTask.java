// Stand-in for a picture taken by the GL processor (a renderer): it completes with the quality and rotation it was asked for.
package rendering;

public final class CaptureTask implements completion.Producer {
    public final SurfaceProcessor processor;
    public final int quality;
    public final int rotation;

    public CaptureTask(SurfaceProcessor processor, int quality, int rotation) {
        this.processor = processor;
        this.quality = quality;
        this.rotation = rotation;
    }

    @Override
    public Object produce(completion.ResultSink sink) {
        processor.submitted.add(this);
        sink.set("picture q=" + quality + " r=" + rotation);
        return "SurfaceProcessor.snapshot";
    }
}
