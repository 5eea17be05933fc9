package unnamed;

import android.animation.TimeInterpolator;
import android.view.animation.Interpolator;

/**
 * Holds a kind, a duration and an optional interpolator for an animation whose raw progress is set
 * from outside. getInterpolatedProgress passes that progress through the interpolator, or returns
 * it unchanged when there is none. Speed is fixed at 1.
 */
public abstract class InterpolatedAnimation {
   public final Interpolator interpolator;
   public final int kind;
   public final long durationMillis;
   /**
    * Stored exactly as passed to setProgress, with no clamping.
    */
   public float progress;

   public InterpolatedAnimation(int kind, Interpolator interpolator, long durationMillis) {
      this.kind = kind;
      this.interpolator = interpolator;
      this.durationMillis = durationMillis;
   }

   public float getSpeed() {
      return 1.0F;
   }

   public long getDuration() {
      return this.durationMillis;
   }

   public float getInterpolatedProgress() {
      float progress = this.progress;
      TimeInterpolator interpolator = this.interpolator;
      return interpolator != null ? interpolator.getInterpolation(progress) : progress;
   }

   public int getKind() {
      return this.kind;
   }

   public void setProgress(float value) {
      this.progress = value;
   }
}
