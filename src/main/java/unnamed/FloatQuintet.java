/*
 * Immutable holder of four edge coordinates plus an elevation. Equality is checked field by field
 * with FloatEquality.approxEquals rather than exact float comparison.
 */
package unnamed;

public final class FloatQuintet {

  public final float left;

  public final float top;

  public final float right;

  public final float bottom;

  public final float elevation;

  public FloatQuintet(float left, float top, float right, float bottom, float z,
      float elevation) {
    this.left = left;
    this.top = top;
    this.right = right;
    this.bottom = bottom;
    this.elevation = elevation;
  }

  @Override public boolean equals(Object other) {
    if (this == other) {
      return true;
    } else if (other == null || !(other instanceof FloatQuintet)) {
      return false;
    } else {
      FloatQuintet quintet = (FloatQuintet) other;
      // All five stored fields must match under approxEquals, and the first mismatch ends the
      // check.
      if (FloatEquality.approxEquals(left, quintet.left)
          && FloatEquality.approxEquals(top, quintet.top)
          && FloatEquality.approxEquals(right, quintet.right)
          && FloatEquality.approxEquals(bottom, quintet.bottom)
          && FloatEquality.approxEquals(elevation, quintet.elevation)) {
        return true;
      } else {
        return false;
      }
    }
  }

  @Override public int hashCode() {
    // Folds the fields in declaration order with multiplier 31. Elevation is added last without a
    // further multiply.
    int result = Float.hashCode(left) * 31;
    result = Reflect.combineFloat(top, result, 31);
    result = Reflect.combineFloat(right, result, 31);
    result = Reflect.combineFloat(bottom, result, 31);
    result = result + Float.hashCode(elevation);
    return result;
  }
}
