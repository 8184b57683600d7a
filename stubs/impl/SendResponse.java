// Stand-in for the upload's outcome: the status code, the redirect location (or null) and the wait before the next request.
package impl;

public final class SendResponse {
    public final int code;
    public final java.net.URL redirect;
    public final long nextRequestWaitMillis;

    public SendResponse(int code, java.net.URL redirect, long nextRequestWaitMillis) {
        this.code = code;
        this.redirect = redirect;
        this.nextRequestWaitMillis = nextRequestWaitMillis;
    }
}
