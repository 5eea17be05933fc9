/*
 * Declares one constant, defaultValue, fixed to Placeholder.Empty for all implementers.
 */
package unnamed;

public interface UiDefaults {
   public static final Placeholder defaultValue = Placeholder.Empty;
}
