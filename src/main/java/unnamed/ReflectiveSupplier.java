/*
 * Every create() call makes a fresh reflective invocation of the stored member, cast according to
 * kind. The member's type must match the kind given at construction, or the cast fails.
 */
package unnamed;

import java.lang.reflect.Constructor;
import java.lang.reflect.Executable;
import java.lang.reflect.Method;

/**
 * Creates instances through a reflected constructor (kind 0) or a static factory method.
 */
public final class ReflectiveSupplier extends BaseSupplier  {
  public final int kind ;
  public final Executable member;
  public final Class      targetClass;

  public ReflectiveSupplier( Executable member, Class targetClass , int kind ) {
    super();
    this.kind = kind ;
    this.member = member;
    this.targetClass = targetClass;
  }


  @Override
  public final Object create() {
    try {
      switch(kind) {
        case 0 :
          return ((Constructor)member).newInstance();
        default:
          // The null receiver makes this a static call. The method must take exactly two
          // parameters that accept a Class, or invoke throws.
          return ((Method)member).invoke((Object)null, targetClass , Object.class );
      }
    } catch (Throwable e) {
      // Any failure is rethrown unchanged without being declared. This includes the
      // InvocationTargetException that wraps an exception thrown inside the constructor or method.
      throw sneakyThrow(e);
    }
  }

  @Override
  public final String toString() {
    // Both kinds describe themselves by the target class name.
    switch( kind ) {
      case 0 :
        return targetClass.getName();
      default:
        return targetClass.getName();
    }
  }

  // Rethrows any throwable without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
