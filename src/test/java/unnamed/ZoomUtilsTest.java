package unnamed;

import static org.junit.Assert.assertEquals;

import java.util.List;

import org.junit.Test;

/** The overlay's zoom slider maps positions to ratios through these segments. */
public class ZoomUtilsTest {
    @Test
    public void rangeAcrossOneAndFiveGetsThreeWeightedSegments() {
        List<?> segments = ZoomUtils.buildZoomSegments(0.5f, 10f);
        assertEquals(3, segments.size());
        assertEquals(0.15, ((ZoomSegment) segments.get(0)).endFraction, 1e-9);
        assertEquals(0.75, ((ZoomSegment) segments.get(1)).endFraction, 1e-9);
        assertEquals(5.0, ((ZoomSegment) segments.get(2)).startZoom, 1e-9);
        assertEquals(1.0, ((ZoomSegment) segments.get(2)).endFraction, 0.0);
        // Without a piece below 1x, the shares are relative to the weights present.
        assertEquals(0.6 / 0.85, ((ZoomSegment) ZoomUtils.buildZoomSegments(1f, 10f).get(0)).endFraction, 1e-9);
        // A range inside one band is one segment of the whole slider.
        assertEquals(1, ZoomUtils.buildZoomSegments(0.5f, 0.9f).size());
    }

    @Test
    public void ratioToPositionIsLogarithmicWithinItsSegmentAndClamped() {
        assertEquals(0.15 + 0.6 * Math.log(2) / Math.log(5), ZoomUtils.interpolateZoom(2f, 0.5f, 10f), 1e-5);
        assertEquals(0f, ZoomUtils.interpolateZoom(0.1f, 0.5f, 10f), 0f);
        assertEquals(1f, ZoomUtils.interpolateZoom(20f, 0.5f, 10f), 0f);
        assertEquals(0f, ZoomUtils.interpolateZoom(2f, 4f, 4f), 0f);
        assertEquals(0f, ZoomUtils.interpolateZoom(2f, 0f, 10f), 0f);
    }

    @Test
    public void formatsRatiosForTheLabel() {
        assertEquals("2x", ZoomUtils.formatZoom(2.0f));
        assertEquals("2.5x", ZoomUtils.formatZoom(2.46f));
        assertEquals("0.98x", ZoomUtils.formatZoom(0.98f));
        assertEquals("0.5x", ZoomUtils.formatZoom(0.5f));
        assertEquals("1x", ZoomUtils.formatZoom(Float.NaN));
        assertEquals("1x", ZoomUtils.formatZoom(-3f));
    }
}
