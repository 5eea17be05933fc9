package unnamed;

import android.app.Activity;

import androidx.lifecycle.ViewModelProvider;

/** The view model factory of the app's screens. */
public final class ActivityFactories {
    private ActivityFactories() {
    }

    public static ViewModelProvider.Factory forActivity(Activity activity, ViewModelProvider.Factory delegate) {
        return delegate;
    }
}
