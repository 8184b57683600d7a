// Stand-in for the audio source (a device): release() closes it and counts the calls; executor runs the release.
package audio;

import java.util.concurrent.Executor;

public class AudioInput {
    public final Executor executor;
    public int releaseCalls;

    public AudioInput(Executor executor) {
        this.executor = executor;
    }

    public void release() {
        releaseCalls++;
    }
}
