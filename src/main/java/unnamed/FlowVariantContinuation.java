/*
 * Runs one of two suspend bodies for a TrackingNode: variant 0 starts an event and variant 1 ends
 * it. invoke builds a fresh copy through create, keeping the same variant and owner, and runs
 * invokeSuspend on that copy. Both variants share the owner's activeEvent field, which links each
 * EndEvent to the StartEvent it closes. Emission goes through Launcher.launch in the node's
 * coroutine scope, and only when an eventSink is present.
 */
package unnamed;

public final class FlowVariantContinuation extends ContinuationImpl implements CoroutineInvoker {
   public final int variant;
   public final TrackingNode owner;

   public FlowVariantContinuation(TrackingNode owner, Continuation $completion, int variant) {
      super(2, $completion);
      this.variant = variant;
      this.owner = owner;
   }

   @Override
   public final Object invoke(Object scope, Object continuation) {
      switch (variant) {
         case 0:
            return ((FlowVariantContinuation) create((Continuation) continuation, scope)).invokeSuspend(Unit.INSTANCE);
         default:
            return ((FlowVariantContinuation) create((Continuation) continuation, scope)).invokeSuspend(Unit.INSTANCE);
      }
   }

   @Override
   public final Continuation create(Continuation continuation, Object value) {
      switch (variant) {
         case 0:
            // create ignores value, and every variant other than 0 maps to 1.
            return new FlowVariantContinuation(owner, continuation, 0);
         default:
            return new FlowVariantContinuation(owner, continuation, 1);
      }
   }

   @Override
   public final Object invokeSuspend(Object result) {
      switch (variant) {
         case 0: {
            ResultChecks.throwOnFailure(result);
            TrackingNode node = owner;

            // Start a new event only if none is active.
            if (node.activeEvent == null) {
               StartEvent start = new StartEvent();

               EventSink downstream = node.eventSink;

               if (downstream != null) {
                  Launcher.launch(node.getCoroutineScope(), null, null, new EmitEventTask(downstream, start, null, 0), 3);
               }

               // activeEvent is set even when there is no sink, so repeated starts are still
               // suppressed and a later end still clears it.
               node.activeEvent = start;
            }

            return Unit.INSTANCE;
         }
         default: {
            ResultChecks.throwOnFailure(result);
            TrackingNode node = owner;

            StartEvent active = node.activeEvent;

            // End the active event, if any.
            if (active != null) {
               // The end event carries the start it closes.
               EndEvent end = new EndEvent(active);

               EventSink downstream = node.eventSink;

               if (downstream != null) {
                  Launcher.launch(node.getCoroutineScope(), null, null, new EmitEventTask(downstream, end, null, 1), 3);
               }

               // Clearing it lets the next variant-0 run start a new event; with no active event
               // this variant does nothing.
               node.activeEvent = null;
            }

            return Unit.INSTANCE;
         }
      }
   }
}
