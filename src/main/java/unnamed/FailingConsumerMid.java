/*
 * Singleton consumer whose accept always throws the throwable Reflect.failure returns for the
 * first argument and never reads the second. Loading the class runs the static block, which
 * installs bindings numbered 1 to 6.
 */
package unnamed;

public final class FailingConsumerMid implements ThrowingConsumer {
  public static final FailingConsumerMid INSTANCE = new FailingConsumerMid();

  @Override public final void accept(Object p1, Object p2) {
    throw Reflect.failure(p1);
  }

  // Installs a chain of ThrowSite bindings nested six levels deep.
  static {
    Class<ThrowSite> throwSite = ThrowSite.class;
    Reflect.install(
      Reflect.bind(throwSite, Reflect.nest(
      Reflect.bind(throwSite, Reflect.nest(
      Reflect.bind(throwSite, Reflect.nest(
      Reflect.bind(throwSite, Reflect.nest(
      Reflect.bind(throwSite, Reflect.nest(
      Reflect.bind(throwSite, new Frame(1)), 2)), 3)), 4)), 5)), 6)));
  }
}
