/*
 * Serves a cached value after the first successful initializer call and drops the initializer
 * reference once it is done.
 */
package unnamed;

/**
 * Lazily computes its value once using double-checked locking and then releases the initializer.
 */
public final class LazyValue implements Provider {
  /**
   * A sentinel rather than null marks the unset state, so a null result is cached like any other
   * value.
   */
  public static final Object UNINITIALIZED = new Object();
  public volatile Object value = UNINITIALIZED ;

  public volatile Provider initializer ;

  public LazyValue(Provider initializer) {
    this.initializer = initializer ;
  }

  @Override
  public final Object get() {
    var _v = value ;
    if( _v != UNINITIALIZED ) {
      return _v;
    } else {
      synchronized(this) {
        // The value is read again under the lock because another thread may have finished first.
        // If get() throws, the value stays UNINITIALIZED and the next call retries.
        _v = value ;
        if( _v == UNINITIALIZED ) {
          _v = value = initializer.get() ;
          initializer = null ;
        }
        return _v ;
      }
    }
  }


}
