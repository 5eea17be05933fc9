package unnamed;

import kotlin.ranges.RangesKt;

/** The zoom ratios that the bound camera supports. */
public final class ZoomState {
    public final float minRatio;
    public final float maxRatio;

    public ZoomState(float minRatio, float maxRatio) {
        this.minRatio = minRatio;
        this.maxRatio = maxRatio;
    }

    public float clampRatio(float ratio) {
        return RangesKt.coerceIn(ratio, minRatio, maxRatio);
    }
}
