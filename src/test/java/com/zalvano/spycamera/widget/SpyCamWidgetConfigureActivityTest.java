/*
 * Tests the widget configuration screen. Given a widget id that ShadowAppWidgetManager created,
 * the choices clicked by label are saved to widgetPreferences under that id, and the activity
 * finishes with RESULT_OK and the id in its result, as the app widget configure flow expects.
 * Launched without an id, it finishes cancelled without showing its UI.
 */
package com.zalvano.spycamera.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Intent;

import com.zalvano.camera7.R;
import com.zalvano.spycamera.ComposeWindows;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

import unnamed.AppComponent;
import unnamed.GeneratedComponentOwner;
import unnamed.WidgetAction;
import unnamed.WidgetCamera;
import unnamed.WidgetConfig;

@RunWith(RobolectricTestRunner.class)
public class SpyCamWidgetConfigureActivityTest {
    @Test
    public void configuringWidgetSavesTheChoiceAndEndsOk() {
        // createWidget registers a widget for this provider and layout and returns its id, so the
        // id is one the manager knows.
        int widgetId = Shadows.shadowOf(AppWidgetManager.getInstance(RuntimeEnvironment.getApplication()))
                .createWidget(SpyCamWidgetProvider.class, R.layout.widget_spycam);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SpyCamWidgetConfigureActivity.class).putExtra("appWidgetId", widgetId);
        SpyCamWidgetConfigureActivity activity = Robolectric.buildActivity(SpyCamWidgetConfigureActivity.class, intent).setup().get();
        // The two choices are clicked before Add widget, which saves them and finishes.
        ComposeWindows.click(activity, "Burst");
        ComposeWindows.click(activity, "Front camera");
        ComposeWindows.click(activity, "Add widget");

        ShadowActivity shadow = Shadows.shadowOf(activity);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals(widgetId, shadow.getResultIntent().getIntExtra("appWidgetId", 0));
        assertTrue(activity.isFinishing());
        AppComponent component = (AppComponent) ((GeneratedComponentOwner) activity.getApplication()).getComponent();
        // WidgetConfig is compared by value with the two choices clicked above.
        assertEquals(new WidgetConfig(WidgetAction.BURST, WidgetCamera.FRONT), component.widgetPreferences.getConfig(widgetId));
    }

    @Test
    public void launchWithoutIdIsCanceledWithNoUi() {
        SpyCamWidgetConfigureActivity activity = Robolectric.buildActivity(SpyCamWidgetConfigureActivity.class).setup().get();
        // The intent has no id extra, so the activity cancels at once.
        assertEquals(Activity.RESULT_CANCELED, Shadows.shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }
}
