/*
 * Continuation state for CameraSettingsState.process. Resuming stores the result, sets the top bit
 * of label and calls process again with null and this continuation.
 */
package unnamed;

public final class ResultContinuation extends ScopeHandle {
  public final CameraSettingsState owner;
  public Object result;

  public int label;

  public ResultContinuation(CameraSettingsState cameraSettingsState, ScopeHandle scopeHandle) {
    super(scopeHandle);
    this.owner = cameraSettingsState;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    this.result = obj;
    this.label |= 0x80000000;
    return this.owner.process(null, this);
  }
}
