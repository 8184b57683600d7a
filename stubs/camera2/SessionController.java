// Stand-in for a capture session's controller (a device part): counts resets and answers reopen with the camera's new session.
package camera2;

public class SessionController {
    public int resets;
    public int reopens;

    public void reset() {
        resets++;
    }

    public concurrency.ResultFuture reopen() {
        reopens++;
        return futures.CaptureFutures.immediate("session-" + reopens);
    }
}
