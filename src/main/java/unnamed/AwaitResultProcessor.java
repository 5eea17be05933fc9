/*
 * Method-reference object for JobCore.onAwaitInternalProcessResFunc. Its j method unwraps an await
 * result. It throws the stored cause when the third argument is a FailedOutcome and otherwise
 * returns that argument unchanged. The second argument is unused.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class AwaitResultProcessor extends MethodReference implements dl1 {
  public static final AwaitResultProcessor INSTANCE = new AwaitResultProcessor(3, JobCore.class, "onAwaitInternalProcessResFunc", "onAwaitInternalProcessResFunc(Ljava/lang/Object;Ljava/lang/Object;)Ljava/lang/Object;", 0);

  public AwaitResultProcessor(int i, Class cls, String str, String str2, int i2) {
    super(i, cls, str, str2, i2);
  }

  @Override
  public final Object j(Object obj, Object obj2, Object obj3) {
    try {
      JobCore job = (JobCore) obj;
      AtomicReferenceFieldUpdater updater = JobCore.STATE_UPDATER;
      // Only a null check on the job; its state is not read.
      job.getClass();
      if (obj3 instanceof FailedOutcome) {
        // The cause is thrown as it is, even when checked, because the catch passes it to
        // sneakyThrow.
        throw ((FailedOutcome) obj3).cause;
      }
      return obj3;
    } catch (Throwable th) {
      throw sneakyThrow(th);
    }
  }

  // Rethrows a checked exception without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
