/*
 * Singleton consumer whose accept always throws the throwable Reflect.failure returns for the
 * first argument; the second argument is never read. Loading the class installs bindings numbered
 * 1 to 4.
 */
package unnamed;

public final class FailingConsumerDeep implements ThrowingConsumer {
  public static final FailingConsumerDeep INSTANCE = new FailingConsumerDeep();

  @Override public final void accept(Object p1, Object p2) {
    throw Reflect.failure(p1);
  }

  // Installs a chain of ThrowSite bindings nested four levels deep.
  static {
    Class<ThrowSite> throwSite = ThrowSite.class;
    Reflect.install(
      Reflect.bind(throwSite, Reflect.nest(
      Reflect.bind(throwSite, Reflect.nest(
      Reflect.bind(throwSite, Reflect.nest(
      Reflect.bind(throwSite, new Frame(1)), 2)), 3)), 4)));
  }
}
