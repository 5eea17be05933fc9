/*
 * Sends a layout node's intrinsic width and height queries and measureWithConstraints to the
 * node's intrinsicsPolicy. Each call passes this wrapper and the owner's outer wrapper, so the
 * policy can see both ends of the chain. The field named wrapper holds the LayoutNode itself.
 */
package unnamed;

/**
 * A [NodeWrapper] that forwards intrinsic measurements and measuring to the layout node's
 * intrinsics policy, passing the owner's outer wrapper along.
 */
public final class DelegatingNodeWrapper extends NodeWrapper {
  public final LayoutNode wrapper;

  public DelegatingNodeWrapper(LayoutNode layoutNode) {
    super(layoutNode);
    this.wrapper = layoutNode;
  }

  @Override public final int minIntrinsicWidth(int height) {
    return wrapper.intrinsicsPolicy.minWidth(this, wrapper.owner.getOuterWrapper(), height);
  }

  @Override public final int minIntrinsicHeight(int width) {
    return wrapper.intrinsicsPolicy.minHeight(this, wrapper.owner.getOuterWrapper(), width);
  }

  @Override public final int maxIntrinsicWidth(int height) {
    return wrapper.intrinsicsPolicy.maxWidth(this, wrapper.owner.getOuterWrapper(), height);
  }

  @Override public final Placeable measureWithConstraints(long constraints) {
    // Constraints are recorded before the policy runs, and the wrapper is returned as the
    // Placeable only after its measured result is set.
    ensureConstraints(constraints);
    new ConstraintsCheck(constraints);
    NodeWrapper.setMeasuredResult(this, wrapper.intrinsicsPolicy
        .measureResult(this, wrapper.owner.getOuterWrapper(), constraints));
    return this;
  }

  @Override public final int measure(final Constraints constraints) {
    // Measures through MeasureHelperKt, passes that size to Sizing.applyMeasured with the same
    // constraints, and returns the size unchanged.
    int measured = MeasureHelperKt.measure(this, constraints);
    Sizing.applyMeasured(measured, constraints);
    return measured;
  }

  @Override public final int maxIntrinsicHeight(int width) {
    return wrapper.intrinsicsPolicy.maxHeight(this, wrapper.owner.getOuterWrapper(), width);
  }
}
