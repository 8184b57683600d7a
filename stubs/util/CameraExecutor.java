// Stand-in for the camera's executor (a device part): runs each task at once and counts them.
package util;

import java.util.concurrent.Executor;

public class CameraExecutor implements Executor {
    public int executed;

    @Override
    public void execute(Runnable command) {
        executed++;
        command.run();
    }
}
