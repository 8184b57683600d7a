// Stand-in for the session replay's recording config, under the short name DisplayUtils uses:
// the recording width and height, the x and y scale from screen to recording, the frame rate and
// the bit rate.
package io.sentry.android.replay;

public final class a0_2 {
    public final int recordingWidth;
    public final int recordingHeight;
    public final float scaleFactorX;
    public final float scaleFactorY;
    public final int frameRate;
    public final int bitRate;

    public a0_2(int recordingWidth, int recordingHeight, float scaleFactorX, float scaleFactorY, int frameRate, int bitRate) {
        this.recordingWidth = recordingWidth;
        this.recordingHeight = recordingHeight;
        this.scaleFactorX = scaleFactorX;
        this.scaleFactorY = scaleFactorY;
        this.frameRate = frameRate;
        this.bitRate = bitRate;
    }
}
