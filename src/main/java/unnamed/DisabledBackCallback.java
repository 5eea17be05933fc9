/*
 * Its handler does nothing, so while enabled a Back press is consumed and goes no further.
 */
package unnamed;

import androidx.activity.OnBackPressedCallback;

/** Swallows Back while enabled. */
public final class DisabledBackCallback extends OnBackPressedCallback {
    public DisabledBackCallback(boolean enabled) {
        super(enabled);
    }

    @Override
    public void handleOnBackPressed() {
    }
}
