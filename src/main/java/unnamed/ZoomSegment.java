package unnamed;

/**
 * One piece of the zoom slider: the share [startFraction, endFraction] of 0..1 that covers the zoom
 * ratios from startZoom to endZoom.
 */
public final class ZoomSegment {
    public final double startFraction;
    public final double endFraction;
    public final double startZoom;
    public final double endZoom;

    public ZoomSegment(double startFraction, double endFraction, double startZoom, double endZoom) {
        this.startFraction = startFraction;
        this.endFraction = endFraction;
        this.startZoom = startZoom;
        this.endZoom = endZoom;
    }
}
