/*
 * Resumes a suspended call by storing the result and setting the top bit of label while keeping
 * its lower bits. It then re-enters owner.execute with this continuation and returns whatever that
 * returns.
 */
package unnamed;

public final class ResumableContinuation extends BaseContinuation {
    public Object result;
    public int label;
    public final SuspendingSource owner;

    public ResumableContinuation(SuspendingSource owner, BaseContinuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override // unnamed.BaseContinuation
    public final Object resumeWithResult(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.execute(this);
    }
}
