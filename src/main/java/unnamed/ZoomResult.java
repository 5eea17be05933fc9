package unnamed;

/** A slider move worked out: the zoom ratio, the slider position, and whether it snapped to 1x. */
public final class ZoomResult {
    public final float ratio;
    public final float position;
    public final boolean snapped;

    public ZoomResult(float ratio, float position, boolean snapped) {
        this.ratio = ratio;
        this.position = position;
        this.snapped = snapped;
    }
}
