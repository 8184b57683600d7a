// Stand-in for a surface request: its source, which may or may not be available.
package cameracore;

public final class SurfaceRequestInfo {
    public final Source source;

    public SurfaceRequestInfo(boolean available) {
        this.source = new Source(available);
    }

    /** The request's source. */
    public static final class Source {
        private final boolean available;

        Source(boolean available) {
            this.available = available;
        }

        public boolean isAvailable() {
            return available;
        }
    }
}
