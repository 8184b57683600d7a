// Stand-in for the camera actions posted to an executor, by kind: without a kind the GL renderer init for a target; 15 the screen flash start, 16 a focus action, 17 a zoom value. Each asks its device and completes the sink.
package runtime;

public final class DeferredAction implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public DeferredAction(Object processor, Object target, completion.ResultSink sink) {
        this(processor, target, sink, 0);
    }

    public DeferredAction(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public void run() {
        switch (kind) {
            case 15:
                ((camera2.FlashControl) first).requests.add(second);
                ((completion.ResultSink) third).set(null);
                return;
            case 16:
                ((camera2.FocusController) first).requests.add(third);
                ((completion.ResultSink) second).set(null);
                return;
            case 17:
                ((camera2.ZoomController) first).requests.add(third);
                ((completion.ResultSink) second).set(null);
                return;
            default:
                if (first instanceof rendering.SurfaceProcessor) {
                    ((java.util.concurrent.atomic.AtomicBoolean) ((rendering.SurfaceProcessor) first).state.initialized).set(true);
                }
                ((completion.ResultSink) third).set(second);
        }
    }
}
