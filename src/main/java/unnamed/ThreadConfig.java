/*
 * Holds an optional camera executor, with equality and hash based on that executor alone. toString
 * reports every other setting as null.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class ThreadConfig {
   public final Executor cameraExecutor;

   public ThreadConfig(CameraExecutor executor, int flags) {
      // Setting bit 8 in flags discards the passed executor, leaving the field null.
      if ((flags & 8) != 0) {
         executor = null;
      }

      this.cameraExecutor = (Executor)executor;
   }

   @Override
   public final boolean equals(Object other) {
      if (this != other) {
         if (!(other instanceof ThreadConfig)) {
            return false;
         }

         Executor otherExecutor = ((ThreadConfig)other).cameraExecutor;
         if (!EventEquality.areEqual(this.cameraExecutor, otherExecutor)) {
            return false;
         }
      }

      return true;
   }

   @Override
   public final int hashCode() {
      int hash = 0;
      Executor executor = this.cameraExecutor;
      if (executor != null) {
         hash = executor.hashCode();
      }

      // The multiplier is 31^3; a null executor hashes to 0.
      return hash * 29791;
   }

   @Override
   public final String toString() {
      return "ThreadConfig(defaultLightweightExecutor=null, defaultBackgroundExecutor=null, defaultBlockingExecutor=null, defaultCameraExecutor=" + this.cameraExecutor + ", defaultCameraHandler=null, defaultCameraHandlerFn=null, testOnlyScope=null)";
   }
}
