/*
 * Annotation with a required int level and a mode that defaults to PolicyMode.DEFAULT.
 */
package unnamed;

public @interface PolicyOption {
    int level();

    PolicyMode mode() default PolicyMode.DEFAULT;
}
