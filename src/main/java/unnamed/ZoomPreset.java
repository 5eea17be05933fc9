package unnamed;

/**
 * Value type that pairs a zoom ratio with a kind, giving value equality, a hash and a readable
 * label.
 */
public final class ZoomPreset {
   public final float ratio;
   public final ZoomPresetKind kind;

   public ZoomPreset(float ratio, ZoomPresetKind kind) {
      this.ratio = ratio;
      this.kind = kind;
   }

   @Override
   public final boolean equals(Object other) {
      if (this != other) {
         if (!(other instanceof ZoomPreset)) {
            return false;
         }

         ZoomPreset preset = (ZoomPreset)other;
         // Float.compare treats NaN as equal to NaN and 0.0 as different from -0.0, which keeps
         // equals consistent with Float.hashCode.
         if (Float.compare(this.ratio, preset.ratio) != 0 || this.kind != preset.kind) {
            return false;
         }
      }

      return true;
   }

   @Override
   public final int hashCode() {
      // The kind's hash is added to 31 times the ratio's hash.
      return this.kind.hashCode() + (Float.hashCode(this.ratio) * 31);
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder("ZoomPresetOption(ratio=");
      builder.append(this.ratio);
      builder.append(", kind=");
      builder.append(this.kind);
      builder.append(")");
      return builder.toString();
   }
}
