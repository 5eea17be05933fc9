/*
 * Wraps a CancelCallback as a one-shot completion node. A compare-and-set on a volatile flag lets
 * only the first invoke, from any thread, reach the handler; later calls do nothing.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public final class OnceCancelHandler extends CompletionNode {
   public final CancelCallback handler;
   /**
    * 0 means not yet run, 1 means already run.
    */
   private volatile int _invoked$volatile;
   // Looked up by field name; guarantees the handler runs at most once.
   public static final AtomicIntegerFieldUpdater INVOKED_UPDATER = AtomicIntegerFieldUpdater.newUpdater(OnceCancelHandler.class, "_invoked$volatile");

   public OnceCancelHandler(CancelCallback handler) {
      this.handler = handler;
   }

   @Override
   public final boolean isOneShot() {
      return true;
   }

   @Override
   public final void invoke(Throwable throwable) {
      if (INVOKED_UPDATER.compareAndSet(this, 0, 1)) {
         this.handler.invoke(throwable);
      }
   }
}
