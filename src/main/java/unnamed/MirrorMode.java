/*
 * Wraps an int mode value with value-based equality and hashing, and a string built from a prefix,
 * the value and a closing parenthesis.
 */
package unnamed;

public final class MirrorMode {
   public final int value;

   public MirrorMode(int value) {
      this.value = value;
   }

   public static String describeValue(int value) {
      return TextFormat.wrapInt("MirrorMode(value=", value, ')');
   }

   @Override
   public final boolean equals(Object other) {
      // Null and objects of any other type are unequal because instanceof is false for them.
      boolean isMirrorMode = other instanceof MirrorMode;
      boolean result = false;
      if (isMirrorMode) {
         int otherValue = ((MirrorMode)other).value;
         if (this.value == otherValue) {
            result = true;
         }

         return result;
      } else {
         return false;
      }
   }

   @Override
   public final int hashCode() {
      return Integer.hashCode(this.value);
   }

   @Override
   public final String toString() {
      return describeValue(this.value);
   }
}
