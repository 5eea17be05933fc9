/*
 * Singleton consumer whose accept never returns normally: it throws what Reflect.failure builds
 * from the first argument and ignores the second. The static block installs bindings numbered 1 to
 * 3.
 */
package unnamed;

public final class FailingConsumer implements ThrowingConsumer {
  public static final FailingConsumer INSTANCE = new FailingConsumer();

  @Override public final void accept(Object p1, Object p2) {
    throw Reflect.failure(p1);
  }

  // Installs a chain of ThrowSite bindings nested three levels deep.
  static {
    Class<ThrowSite> throwSite = ThrowSite.class;
    Reflect.install(
      Reflect.bind(throwSite, Reflect.nest(
      Reflect.bind(throwSite, Reflect.nest(
      Reflect.bind(throwSite, new Frame(1)), 2)), 3)));
  }
}
