/*
 * Acts as a key for a rounded rectangle: equality and hash depend only on the bounds. The
 * constructor builds a path once, and only when RectShapes.isSimple rejects the bounds; otherwise
 * the cache stays null. getValue turns the bounds into a plain rectangle from their four edges.
 */
package unnamed;

public final class RectKey extends EventEquality {
   public final RoundedRect bounds;
   public final ShapePath cache;

   public RectKey(RoundedRect bounds) {
      this.bounds = bounds;
      ShapePath path;
      if (!RectShapes.isSimple(bounds)) {
         ShapePath created = PathFactory.create();
         ShapePath.addRoundedRect(created, this.bounds);
         path = created;
      } else {
         path = null;
      }

      this.cache = path;
   }

   @Override
   public final boolean equals(Object other) {
      // The cache is left out of equality because it is derived entirely from the bounds.
      if (this != other) {
         if (!(other instanceof RectKey)) {
            return false;
         }

         RoundedRect otherBounds = ((RectKey)other).bounds;
         if (!this.bounds.equals(otherBounds)) {
            return false;
         }
      }

      return true;
   }

   @Override
   public final FloatRect getValue() {
      RoundedRect rect = this.bounds;
      return new FloatRect(rect.left, rect.top, rect.right, rect.bottom);
   }

   @Override
   public final int hashCode() {
      return this.bounds.hashCode();
   }
}
