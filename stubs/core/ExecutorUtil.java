// Stand-in for the camera library's executors: direct() runs a task on the calling thread.
package core;

import java.util.concurrent.Executor;

public final class ExecutorUtil {
    private ExecutorUtil() {
    }

    public static Executor direct() {
        return Runnable::run;
    }
}
