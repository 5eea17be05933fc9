/*
 * Listener whose behaviour is chosen by kind, with target cast to a different type for each kind.
 * Kind 0 registers the owner's component callbacks on the application context when the view is
 * attached and unregisters them when it is detached; the owner's callbacksRegistered flag keeps
 * either step from repeating. Kinds 1 and 2 remove a stored global-layout listener on detach. Kind
 * 3 disposes a host view's content unless an ancestor is tagged as a pooling container, and any
 * other kind cancels a job. Kinds other than 0 and 3 also unregister this listener on detach, so
 * they fire once.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewParent;
import android.view.ViewTreeObserver;

import com.zalvano.camera7.R;

import java.util.Iterator;

public final class AttachStateListener implements View.OnAttachStateChangeListener {
    /**
     * Selects the branch in both callbacks and so the runtime type that target must have; a
     * mismatch fails with ClassCastException on the first callback that reaches the cast.
     */
    public final int kind;
    public final Object target;

    public AttachStateListener(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }


    private final void onFirstAttach(View view) {
    }

    private final void onSecondAttach(View view) {
    }

    private final void onThirdAttach(View view) {
    }

    private final void onFourthAttach(View view) {
    }

    @Override // android.view.View.OnAttachStateChangeListener
    public final void onViewAttachedToWindow(View view) {
        // Only kind 0 reacts to attach, and the flag check means repeated attaches register the
        // callbacks once.
        switch (this.kind) {
            case 0:
                Context context = view.getContext();
                CallbacksOwner owner = (CallbacksOwner) this.target;
                if (!owner.callbacksRegistered) {
                    context.getApplicationContext().registerComponentCallbacks(owner.componentCallbacks);
                    owner.callbacksRegistered = true;
                }
                return;
            default:
                return;
        }
    }

    @Override // android.view.View.OnAttachStateChangeListener
    public final void onViewDetachedFromWindow(View view) {
        switch (this.kind) {
            case 0:
                Context context = view.getContext();
                CallbacksOwner owner = (CallbacksOwner) this.target;
                if (owner.callbacksRegistered) {
                    context.getApplicationContext().unregisterComponentCallbacks(owner.componentCallbacks);
                    owner.callbacksRegistered = false;
                }
                return;
            case 1:
                ViewTreeObserver observer = ((LayoutObserverClient) this.target).treeObserver;
                if (observer != null) {
                    // A ViewTreeObserver that is no longer alive throws when used, so the view's
                    // current observer replaces the stored one before removal; the field keeps the
                    // replacement.
                    if (!observer.isAlive()) {
                        ((LayoutObserverClient) this.target).treeObserver = view.getViewTreeObserver();
                    }
                    ((LayoutObserverClient) this.target).treeObserver.removeGlobalOnLayoutListener(((LayoutObserverClient) this.target).layoutListener);
                }
                // Removing itself makes this a one-shot cleanup, so a later reattach does not
                // trigger it again.
                view.removeOnAttachStateChangeListener(this);
                return;
            case 2:
                ViewTreeObserver anchorObserver = ((AnchorLayoutClient) this.target).treeObserver;
                if (anchorObserver != null) {
                    if (!anchorObserver.isAlive()) {
                        ((AnchorLayoutClient) this.target).treeObserver = view.getViewTreeObserver();
                    }
                    ((AnchorLayoutClient) this.target).treeObserver.removeGlobalOnLayoutListener(((AnchorLayoutClient) this.target).layoutListener);
                }
                view.removeOnAttachStateChangeListener(this);
                return;
            case 3:
                PoolingHostView hostView = (PoolingHostView) this.target;
                // Walks the parent chain starting at the host's parent; the loop ends true at the
                // first View whose pooling-container tag is Boolean true, and false when the chain
                // runs out.
                Iterator it = SequenceUtils.generate(hostView.getParent(), ViewLambdas.parentOf).iterator();
                // Keep the content alive while any ancestor is a pooling container
                boolean insidePoolingContainer;
                while (true) {
                    if (!it.hasNext()) {
                        insidePoolingContainer = false;
                        break;
                    }
                    ViewParent next = (ViewParent) it.next();
                    if (next instanceof View) {
                        View parentView = (View) next;
                        Object tag = parentView.getTag(R.id.is_pooling_container_tag);
                        // A missing or non-Boolean tag counts as false, so only an explicit true
                        // keeps the content.
                        Boolean bool = tag instanceof Boolean ? (Boolean) tag : null;
                        if (bool != null ? bool.booleanValue() : false) {
                            insidePoolingContainer = true;
                            break;
                        }
                    }
                }
                if (!insidePoolingContainer) {
                    DisposableContent content = hostView.content;
                    if (content != null) {
                        content.dispose();
                    }
                    // The reference is cleared after dispose and a layout is requested so the host
                    // can rebuild; a null content skips only the dispose.
                    hostView.content = null;
                    hostView.requestLayout();
                    return;
                }
                return;
            default:
                view.removeOnAttachStateChangeListener(this);
                ((CancellableJob) this.target).cancel(null);
                return;
        }
    }
}
