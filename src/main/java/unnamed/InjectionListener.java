package unnamed;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.zalvano.spycamera.ui.floating.BlackScreenActivity;
import com.zalvano.spycamera.ui.settings.SettingsActivity;
import com.zalvano.spycamera.widget.SpyCamWidgetActionActivity;
import com.zalvano.spycamera.widget.SpyCamWidgetConfigureActivity;

/** Fills an activity's injected fields from the object graph once its context is available. */
public final class InjectionListener implements OnContextAvailableListener {
    public final Object activity;
    public final int kind;

    public InjectionListener(Object activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onContextAvailable(Context context) {
        switch (kind) {
            case 0:
                BlackScreenActivity blackScreen = (BlackScreenActivity) activity;
                if (!blackScreen.injected) {
                    blackScreen.injected = true;
                    AppComponent component = (AppComponent) blackScreen.getComponent();
                    blackScreen.blackModeController = component.blackModeController;
                    blackScreen.licenseStore = component.licenseStore;
                }
                break;
            case 1:
                SettingsActivity settings = (SettingsActivity) activity;
                settings.injected = true;
                break;
            case 2:
                SpyCamWidgetActionActivity action = (SpyCamWidgetActionActivity) activity;
                if (!action.injected) {
                    action.injected = true;
                    AppComponent component = (AppComponent) action.getComponent();
                    action.licenseVerifier = component.licenseVerifier;
                    action.licenseStore = component.licenseStore;
                    action.widgetPreferences = component.widgetPreferences;
                    action.analyticsTracker = component.analyticsTracker;
                }
                break;
            case 3:
                SpyCamWidgetConfigureActivity configure = (SpyCamWidgetConfigureActivity) activity;
                if (!configure.injected) {
                    configure.injected = true;
                    AppComponent component = (AppComponent) configure.getComponent();
                    configure.licenseVerifier = component.licenseVerifier;
                    configure.licenseStore = component.licenseStore;
                    configure.widgetPreferences = component.widgetPreferences;
                    configure.analyticsTracker = component.analyticsTracker;
                }
                break;
        }
    }
}
