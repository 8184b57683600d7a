// Stand-in for the session replay options, under the short name DisplayUtils uses: e is the
// recording quality (its size scale and bit rate), f the frame rate.
package io.sentry;

public final class e4 {
    public Quality e = Quality.MEDIUM;
    public int f = 1;

    /** A recording quality: the recording's size relative to the screen, and its bit rate. */
    public enum Quality {
        LOW(0.8f, 50_000),
        MEDIUM(1.0f, 75_000),
        HIGH(1.0f, 100_000);

        public final float sizeScale;
        public final int bitRate;

        Quality(float sizeScale, int bitRate) {
            this.sizeScale = sizeScale;
            this.bitRate = bitRate;
        }
    }
}
