/*
 * Supplies parts of a SettingsActivity's view model on demand as a Kotlin Function0, reading them
 * from the activity afresh on each invoke, with kind choosing which part comes back.
 */
package unnamed;

import com.zalvano.spycamera.ui.settings.SettingsActivity;

import kotlin.jvm.functions.Function0;

/** The producers of the settings screen's view model: 0 its factory, 1 its store, 2 its creation extras. */
public final class SettingsViewModelProducer implements Function0<Object> {
    public final SettingsActivity activity;
    /**
     * Chosen once at construction, so each instance always yields the same part.
     */
    public final int kind;

    public SettingsViewModelProducer(SettingsActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0:
                return activity.getDefaultViewModelProviderFactory();
            case 1:
                return activity.getViewModelStore();
            // Any kind other than 0 or 1 lands here, not only 2; a kind of 7, for example, still
            // returns the creation extras.
            default:
                return activity.getDefaultViewModelCreationExtras();
        }
    }
}
