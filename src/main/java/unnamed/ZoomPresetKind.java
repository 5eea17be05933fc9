package unnamed;

/** The band of the zoom range that a preset lies in, as ZoomUtils.buildZoomSegments splits it. */
public enum ZoomPresetKind {
    BELOW_ONE,
    ONE_TO_FIVE,
    ABOVE_FIVE
}
