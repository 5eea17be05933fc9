/*
 * Singleton consumer whose accept always throws the throwable Reflect.failure produces from its
 * first argument and ignores the second. Its static initializer runs when the class is first
 * loaded. It installs the ThrowSite bindings numbered 1 to 9, from the innermost Frame outward.
 */
package unnamed;

public final class FailingConsumerWide implements ThrowingConsumer {
  public static final FailingConsumerWide INSTANCE = new FailingConsumerWide();

  @Override public final void accept(Object p1, Object p2) {
    throw Reflect.failure(p1);
  }

  // Installs a chain of ThrowSite bindings nested nine levels deep.
  static {
    Class<ThrowSite> throwSite = ThrowSite.class;
    Reflect.install(
      Reflect.bind(throwSite, Reflect.nest(
      Reflect.bind(throwSite, Reflect.nest(
      Reflect.bind(throwSite, Reflect.nest(
      Reflect.bind(throwSite, Reflect.nest(
      Reflect.bind(throwSite, Reflect.nest(
      Reflect.bind(throwSite, Reflect.nest(
      Reflect.bind(throwSite, Reflect.nest(
      Reflect.bind(throwSite, Reflect.nest(
      Reflect.bind(throwSite, new Frame(1)), 2)), 3)), 4)), 5)), 6)), 7)), 8)), 9)));
  }
}
