package unnamed;

import kotlin.Lazy;

/** Whether the overlay's controls tick, and the vibrator that ticks, looked up on first use. */
public final class HapticFeedback {
    public final boolean enabled;
    public final Lazy vibrator;

    public HapticFeedback(boolean enabled, Lazy vibrator) {
        this.enabled = enabled;
        this.vibrator = vibrator;
    }
}
