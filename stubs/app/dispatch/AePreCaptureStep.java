// Stand-in for the auto-exposure precapture step: its capture control and its state.
package app.dispatch;

public class AePreCaptureStep {
    public final CaptureControl control;
    public final State state = new State();

    public AePreCaptureStep(CaptureControl control) {
        this.control = control;
    }

    /** Whether the precapture was triggered. */
    public static final class State {
        public boolean triggered;
    }
}
