package unnamed;

import android.os.Bundle;

/** Keeps the launch extras of an activity from its creation until it is destroyed. */
public final class StateHandleHolder {
    public Bundle extras;

    public StateHandleHolder(Bundle extras) {
        this.extras = extras;
    }
}
