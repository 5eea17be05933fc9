package unnamed;

/**
 * Holds a value.
 */
public interface ValueHolder {
    /**
     * Returns the held value.
     */
    Object getValue();

    /**
     * Returns `true` if the value has already been initialized, and `false` otherwise.
     */
    boolean isInitialized();

}
