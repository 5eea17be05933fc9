/*
 * Continuation state for CameraController.processAt. Resuming records the result, sets the top bit
 * of label and re-enters processAt with 0 and this continuation. It also carries a timestamp
 * field.
 */
package unnamed;

public final class TimedContinuation extends ScopeHandle {
  public final CameraController owner;
  public Object result;
  public int label;
  public long timestamp;

  public TimedContinuation(CameraController cameraController, ScopeHandle scopeHandle) {
    super(scopeHandle);
    this.owner = cameraController;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    this.result = obj;
    this.label |= Integer.MIN_VALUE;
    return this.owner.processAt(0L, this);
  }
}
