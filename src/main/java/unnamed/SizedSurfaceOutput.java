/*
 * Wraps an image and reports a fixed width and height, taken from the given size or, when none is
 * given, from the wrapped image, together with its metadata.
 */
package unnamed;

import android.graphics.Rect;
import android.util.Size;

public final class SizedSurfaceOutput extends ImageWrapper {
   public final Object lock = new Object();
   public final int width;
   public final int height;
   public final ImageMetadata config;

   public SizedSurfaceOutput(StreamInfo streamInfo, Size size, ImageMetadata config) {
      super(streamInfo);
      // Without an explicit size, fall back to the wrapped image's dimensions.
      if (size == null) {
         this.width = image.getWidth();
         this.height = image.getHeight();
      } else {
         this.width = size.getWidth();
         this.height = size.getHeight();
      }

      this.config = config;
   }

   @Override
   public final int getHeight() {
      return this.height;
   }

   @Override
   public final int getWidth() {
      return this.width;
   }

   public final void applyCropRect(Rect cropRect) {
      if (cropRect != null) {
         // The Rect is copied so that intersect does not change the caller's Rect.
         Rect rect = new Rect(cropRect);
         // intersect clips the copy to the output bounds; for example, (-10,-10,50,50) on a 40x30
         // output becomes (0,0,40,30). With no overlap it returns false, and the copy is emptied.
         boolean flag = rect.intersect(0, 0, this.width, this.height);
         if (!flag) {
            rect.setEmpty();
         }
      }

      synchronized (this.lock) {
      }
   }

   @Override
   public final ImageMetadata getConfig() {
      return this.config;
   }

}
