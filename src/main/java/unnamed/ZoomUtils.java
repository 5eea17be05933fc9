/*
 * Converts zoom ratios to slider positions and display strings. buildZoomSegments splits a
 * min..max range at 1x and 5x into up to three pieces weighted 0.15, 0.6 and 0.25. Each piece gets
 * a share of 0..1 in proportion to its weight. interpolateZoom finds the piece holding a ratio and
 * places the ratio within it on a log scale. formatZoom prints ratios with an "x" suffix.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import kotlin.Triple;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.math.MathKt;
import kotlin.ranges.RangesKt;

public abstract class ZoomUtils {
  public static final List zoomStops = ArraysKt.asList(new Float[]{Float.valueOf(1.0f), Float.valueOf(2.0f), Float.valueOf(3.0f), Float.valueOf(4.0f), Float.valueOf(5.0f), Float.valueOf(10.0f)});

  // Maps a zoom ratio to a 0..1 position, interpolating logarithmically within its segment.
  public static float interpolateZoom(float zoom, float minZoom, float maxZoom) {
    // A non-positive minimum, or a maximum not above it, maps every input to 0.
    if (minZoom <= 0.0f || maxZoom <= minZoom) {
      return 0.0f;
    }
    double clamped = RangesKt.coerceIn(zoom, minZoom, maxZoom);
    if (clamped <= minZoom) {
      return 0.0f;
    }
    if (clamped >= maxZoom) {
      return 1.0f;
    }
    ArrayList segments = buildZoomSegments(minZoom, maxZoom);
    Iterator it = segments.iterator();
    Object obj;
    while (true) {
      if (!it.hasNext()) {
        obj = null;
        break;
      }
      obj = it.next();
      // Takes the first segment whose end is at least the value; if none matches, the last segment
      // is used.
      if (clamped <= ((ZoomSegment) obj).endZoom) {
        break;
      }
    }
    ZoomSegment segment = (ZoomSegment) obj;
    if (segment == null) {
      segment = (ZoomSegment) CollectionsKt.last(segments);
    }
    double endZoom = segment.endZoom;
    double startFraction = segment.startFraction;
    double startZoom = segment.startZoom;
    // With range 0.5..10, the segments are 0.5–1 (0..0.15), 1–5 (0.15..0.75) and 5–10 (0.75..1).
    // Zoom 2 gives log(2)/log(5) ≈ 0.431, so its position is 0.15 + 0.6 × 0.431 ≈ 0.409.
    double logSpan = Math.log(endZoom / startZoom);
    // A segment whose end does not exceed its start returns its start fraction instead of dividing
    // by zero.
    if (logSpan <= 0.0d) {
      return (float) startFraction;
    }
    double progress = RangesKt.coerceIn(Math.log(clamped / startZoom) / logSpan, 0.0d, 1.0d);
    return RangesKt.coerceIn((float) ((segment.endFraction - startFraction) * progress + startFraction), 0.0f, 1.0f);
  }

  public static String formatZoom(float zoom) {
    // Non-positive, infinite and NaN values fall back to 1, because NaN fails the comparison.
    if (!(Math.abs((double) zoom) <= ((double) Float.MAX_VALUE) && zoom > 0.0f)) {
      zoom = 1.0f;
    }
    float rounded = MathKt.roundToInt(zoom * 10.0f) / 10.0f;
    // When a value below 0.99 rounds to 1.0 or more, two decimals of the unrounded value are
    // shown, so it does not read as 1x.
    if (zoom < 0.99f && rounded >= 1.0f) {
      return String.format(Locale.US, "%.2fx", Arrays.copyOf(new Object[]{Float.valueOf(zoom)}, 1));
    }
    // Values within 0.001 of a whole number are printed from MathKt.roundToInt without a decimal
    // format; others use one decimal in US format, as in "2.5x".
    if (Math.abs(rounded - MathKt.roundToInt(rounded)) < 0.001f) {
      return MathKt.roundToInt(rounded) + "x";
    }
    return String.format(Locale.US, "%.1fx", Arrays.copyOf(new Object[]{Float.valueOf(rounded)}, 1));
  }

  // Splits the zoom range into weighted segments (below 1x, 1x to 5x, above 5x) that together cover 0..1.
  public static ArrayList buildZoomSegments(float minZoom, float maxZoom) {
    ArrayList weighted = new ArrayList();
    // The below-1x piece exists only when the range straddles 1, and it always ends at 1.
    if (minZoom < 1.0f && maxZoom > 1.0f) {
      weighted.add(new Triple(Double.valueOf(minZoom), 1.0d, Double.valueOf(0.15d)));
    }
    float lower = Math.max(minZoom, 1.0f);
    float upper = Math.min(maxZoom, 5.0f);
    if (upper > lower) {
      weighted.add(new Triple(Double.valueOf(lower), Double.valueOf(upper), Double.valueOf(0.6d)));
    }
    // The above-5x piece always starts at exactly 5.
    if (maxZoom > 5.0f && minZoom < 5.0f) {
      weighted.add(new Triple(5.0d, Double.valueOf(maxZoom), Double.valueOf(0.25d)));
    }
    // A range inside one band, such as 0.5..0.9, gets a single segment of weight 1.
    if (weighted.isEmpty()) {
      weighted.add(new Triple(Double.valueOf(minZoom), Double.valueOf(maxZoom), 1.0d));
    }
    double total = 0.0d;
    Iterator it = weighted.iterator();
    while (it.hasNext()) {
      total += ((Number) ((Triple) it.next()).getThird()).doubleValue();
    }
    ArrayList segments = new ArrayList(CollectionsKt.collectionSizeOrDefault(weighted, 10));
    double start = 0.0d;
    int i = 0;
    for (Object obj : weighted) {
      int next = i + 1;
      // i is negative only after the int counter overflows.
      if (i < 0) {
        CollectionsKt.throwIndexOverflow();
        throw null;
      }
      Triple triple = (Triple) obj;
      double startZoom = ((Number) triple.getFirst()).doubleValue();
      double endZoom = ((Number) triple.getSecond()).doubleValue();
      double weight = ((Number) triple.getThird()).doubleValue();
      double end;
      // The last segment ends at exactly 1.0 instead of a computed sum, so rounding error cannot
      // leave a gap at the top.
      if (i == weighted.size() - 1) {
        end = 1.0d;
      } else {
        // Shares are relative to the weights present. A 1..10 range has weights 0.6 and 0.25
        // totalling 0.85, so the first piece ends at about 0.706.
        end = (weight / total) + start;
      }
      segments.add(new ZoomSegment(start, end, startZoom, endZoom));
      start = end;
      i = next;
    }
    return segments;
  }
}
