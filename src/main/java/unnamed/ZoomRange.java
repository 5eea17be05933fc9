/*
 * Reports minimum and maximum zoom, plus two zoom values computed against a DensityScope.
 */
package unnamed;

public interface ZoomRange {
   float getMinZoom();

   float getMaxZoom();

   float getZoomAt(DensityScope scope);

   float getZoomFor(DensityScope scope);
}
