/*
 * A change operation whose only effect when rendered is to advance the slot editor; all other
 * arguments are ignored.
 */
package unnamed;

public final class FinalRenderer extends ChangeOperation {
  public static final FinalRenderer INSTANCE = new FinalRenderer(0, 0, 3);

  public FinalRenderer(int i, int i2, int i3) {
    super(i, i2, i3);
  }

  @Override public final void render(OperationArgs args, NodeApplier applier, SlotEditor editor, RememberTracker tracker, OperationContext context) {
    editor.advance();
  }
}
