package unnamed;

import android.app.Activity;
import android.app.Application;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

/** The view model factory of the app's screens. */
public final class ActivityFactories {
    private ActivityFactories() {
    }

    /** Creates SettingsHolder from the app's object graph, and any other view model through the delegate. */
    public static ViewModelProvider.Factory forActivity(Activity activity, ViewModelProvider.Factory delegate) {
        return new ViewModelProvider.Factory() {
            @Override
            @SuppressWarnings("unchecked")
            public <T extends ViewModel> T create(Class<T> modelClass, CreationExtras extras) {
                if (modelClass == SettingsHolder.class) {
                    Application app = activity.getApplication();
                    return (T) new SettingsHolder(app, (AppComponent) ((GeneratedComponentOwner) app).getComponent());
                }
                return delegate.create(modelClass, extras);
            }
        };
    }
}
