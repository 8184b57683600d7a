// Stand-in for the report transport backend: its read timeout and its JSON encoder.
package backend;

public class ReportBackend {
    public final int readTimeout;
    public final encoders.JsonDataEncoder encoder;

    public ReportBackend(int readTimeout, encoders.JsonDataEncoder encoder) {
        this.readTimeout = readTimeout;
        this.encoder = encoder;
    }
}
