/*
 * The four convenience constructors all funnel into the five-argument one. Each fills the unused
 * source with null and supplies a default callback when none is given.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collection;

/**
 * Holds either a target or a collection of items, together with a callback
 * and the modifiers that belong to them.
 */
public final class ModifierSet {
  public final Collection items;
  public final QueryTarget root;
  public final Callback policy;
  public final QueryModifier[] modifiers;
  public final MatchPattern provider;

  public ModifierSet(QueryTarget root, QueryModifier[] modifiers) {
    this(root, modifiers, DefaultCallbacks.forTarget);
  }

  public ModifierSet(QueryTarget root, QueryModifier[] modifiers,
             Callback policy) {
    // The array is copied, so later changes to the caller's array do not reach this set; a null
    // array throws NullPointerException here.
    this(root, /* provider= */ null,
        /* items= */ null, policy, Arrays.copyOf(modifiers, modifiers.length));
  }

  public ModifierSet(Collection<?> data, QueryModifier[] modifiers) {
    this(data, modifiers, DefaultCallbacks.forCollection);
  }

  public ModifierSet(Collection<?> data,
             QueryModifier[] modifiers,
             Callback policy) {
    this(/* root= */ null, /* provider= */ null,
        data, policy, Arrays.copyOf(modifiers, modifiers.length));
  }

  /**
   * Unlike the others, this constructor stores the modifiers array as passed, without copying it.
   */
  public ModifierSet(QueryTarget root,
             MatchPattern provider,
             Collection items,
             Callback policy,
             QueryModifier... modifiers) {
    this.root = root;
    this.provider = provider;
    this.items = items;
    this.policy = policy;
    this.modifiers = modifiers;
  }
}
