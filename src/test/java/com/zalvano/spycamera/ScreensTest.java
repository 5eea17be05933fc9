package com.zalvano.spycamera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.ViewGroup;

import androidx.compose.ui.platform.ComposeView;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.zalvano.spycamera.ui.floating.BlackScreenActivity;
import com.zalvano.spycamera.ui.settings.SettingsActivity;
import com.zalvano.spycamera.widget.SpyCamWidgetActionActivity;
import com.zalvano.spycamera.widget.SpyCamWidgetConfigureActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AppComponent;
import unnamed.GeneratedComponentOwner;
import unnamed.SettingsHolder;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final AppComponent component = (AppComponent) ((GeneratedComponentOwner) app).getComponent();

    private <T extends Activity> T open(Class<T> type) {
        T activity = Robolectric.buildActivity(type, new Intent(app, type).putExtra("appWidgetId", 7)).setup().get();
        assertEquals(Lifecycle.State.RESUMED, ((LifecycleOwner) activity).getLifecycle().getCurrentState());
        ComposeView content = (ComposeView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(type.getSimpleName(), content.getHasComposition());
        return activity;
    }

    @Test
    public void everyScreenIsResumedWithTheAppsOneObjectGraphAndComposedContent() {
        component.blackModeController.setModeEnabled(true);
        BlackScreenActivity blackScreen = open(BlackScreenActivity.class);
        assertSame(component.blackModeController, blackScreen.blackModeController);
        assertSame(component.licenseStore, blackScreen.licenseStore);

        SettingsHolder settings = (SettingsHolder) open(SettingsActivity.class).viewModel.getValue();
        assertSame(component.licenseVerifier.getPremiumFlowView(), settings.premium);

        SpyCamWidgetActionActivity action = open(SpyCamWidgetActionActivity.class);
        assertSame(component.licenseVerifier, action.licenseVerifier);
        assertSame(component.licenseStore, action.licenseStore);
        assertSame(component.widgetPreferences, action.widgetPreferences);
        assertSame(component.analyticsTracker, action.analyticsTracker);

        SpyCamWidgetConfigureActivity configure = open(SpyCamWidgetConfigureActivity.class);
        assertSame(component.licenseVerifier, configure.licenseVerifier);
        assertSame(component.licenseStore, configure.licenseStore);
        assertSame(component.widgetPreferences, configure.widgetPreferences);
        assertSame(component.analyticsTracker, configure.analyticsTracker);
    }
}
