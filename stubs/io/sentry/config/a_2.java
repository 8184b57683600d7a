// Stand-in for the task helpers, under the short name TaskDispatcher uses: u(result) is a task completed with result.
package io.sentry.config;

public final class a_2 {
    private a_2() {
    }

    public static tasks.PendingTask u(Object result) {
        return new tasks.PendingTask(result, true);
    }
}
