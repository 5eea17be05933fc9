/*
 * Captures every argument of one FieldLayout.compose call so it can be invoked later as a
 * two-argument function. v takes a ComposeScope and an Integer, and the integer gets only a null
 * check. It normalizes two flag words and passes the stored values plus the scope through.
 */
package unnamed;

public final class ComposedCallable implements cl1 {
  /**
   * The flag words are fixed at construction, so each call to v composes with the same flags.
   */
  public final int flagsA;
  public final int flagsB;
  public final int flagsC;

  public final String tag;
  public final ok1 handler;
  public final DispatcherSpec dispatcher;
  public final boolean lazy;
  public final boolean eager;
  public final PolicySpec policy;
  public final cl1 initializer;
  public final cl1 finalizer;
  public final ProviderSpec provider;
  public final StyleSpec style;
  public final LayoutSpec layout;
  public final boolean retain;
  public final int minSize;
  public final int maxSize;
  public final ConfigSpec config;
  public final ScopeRef scopeRef;

  public ComposedCallable(String tag, ok1 handler, DispatcherSpec dispatcher, boolean lazy, boolean eager, PolicySpec policy, cl1 initializer, cl1 finalizer, ProviderSpec provider, StyleSpec style, LayoutSpec layout, boolean retain, int minSize, int maxSize, ConfigSpec config, ScopeRef scopeRef, int flagsA, int flagsB, int flagsC) {
    this.tag = tag;
    this.handler = handler;
    this.dispatcher = dispatcher;
    this.lazy = lazy;
    this.eager = eager;
    this.policy = policy;
    this.initializer = initializer;
    this.finalizer = finalizer;
    this.provider = provider;
    this.style = style;
    this.layout = layout;
    this.retain = retain;
    this.minSize = minSize;
    this.maxSize = maxSize;
    this.config = config;
    this.scopeRef = scopeRef;
    this.flagsA = flagsA;
    this.flagsB = flagsB;
    this.flagsC = flagsC;
  }

  @Override public final Object v(Object obj, Object obj2) {
    ComposeScope scope = (ComposeScope) obj;
    ((Integer) obj2).getClass();
    // flagsA has bit 1 forced on before FlagUtil.normalize and flagsB is normalized unchanged,
    // while flagsC passes untouched. For example, flagsA 0 becomes normalize(1).
    int normalizedA = FlagUtil.normalize(this.flagsA | 1);
    int normalizedB = FlagUtil.normalize(this.flagsB);
    FieldLayout.compose(this.tag, this.handler, this.dispatcher, this.lazy, this.eager, this.policy, this.initializer, this.finalizer, this.provider, this.style, this.layout, this.retain, this.minSize, this.maxSize, this.config, this.scopeRef, scope, normalizedA, normalizedB, this.flagsC);
    return uq4.a;
  }
}
