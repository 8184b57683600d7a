// Stand-in for a zoom ratio to set.
package zoom;

public final class ZoomValue {
    public final float ratio;

    public ZoomValue(float ratio) {
        this.ratio = ratio;
    }
}
