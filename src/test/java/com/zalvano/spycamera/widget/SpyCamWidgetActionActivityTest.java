/*
 * Robolectric tests for the activity opened by a widget tap. tap() launches it with the widget id
 * in the appWidgetId extra and drains the main looper; each test then reads what it started from
 * the ShadowApplication queues. The outcome depends on the granted camera and overlay permissions
 * and on the static CameraService.isRunning, which @After clears. With both permissions granted
 * the activity starts CameraService carrying the widget's saved config, while the service runs it
 * sends a stop action, and with no camera permission it opens the main screen.
 */
package com.zalvano.spycamera.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Application;
import android.content.Intent;

import com.zalvano.spycamera.SpyCamActivity;
import com.zalvano.spycamera.service.CameraService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;

import unnamed.AppComponent;
import unnamed.GeneratedComponentOwner;
import unnamed.WidgetAction;
import unnamed.WidgetCamera;
import unnamed.WidgetConfig;

@RunWith(RobolectricTestRunner.class)
public class SpyCamWidgetActionActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final ShadowApplication shadowApp = Shadows.shadowOf(app);

    @After
    public void resetService() {
        // The second test runs the real service, which sets this static flag for the whole
        // process.
        CameraService.isRunning = false;
    }

    private SpyCamWidgetActionActivity tap(int widgetId) {
        // appWidgetId is the value of AppWidgetManager.EXTRA_APPWIDGET_ID.
        Intent intent = new Intent(app, SpyCamWidgetActionActivity.class).putExtra("appWidgetId", widgetId);
        SpyCamWidgetActionActivity activity = Robolectric.buildActivity(SpyCamWidgetActionActivity.class, intent).setup().get();
        // Running the posted main-thread work queues the activity's starts before the caller reads
        // them.
        ShadowLooper.idleMainLooper();
        return activity;
    }

    @Test
    public void tapWithPermissionsStartsServiceWithTheWidgetsConfig() {
        shadowApp.grantPermissions(Manifest.permission.CAMERA);
        ShadowSettings.setCanDrawOverlays(true);
        ((AppComponent) ((GeneratedComponentOwner) app).getComponent()).widgetPreferences
                .saveConfig(7, new WidgetConfig(WidgetAction.VIDEO, WidgetCamera.FRONT));
        assertTrue(tap(7).isFinishing());
        Intent started = shadowApp.getNextStartedService();
        assertEquals(CameraService.class.getName(), started.getComponent().getClassName());
        // The enum values travel as lowercase strings: VIDEO as video, FRONT as front.
        assertEquals("video", started.getStringExtra("EXTRA_WIDGET_ACTION"));
        assertEquals("front", started.getStringExtra("EXTRA_WIDGET_CAMERA"));
    }

    @Test
    public void tapWhileRunningStopsTheService() {
        // create and startCommand run the real service, which sets isRunning.
        ServiceController<CameraService> service = Robolectric.buildService(CameraService.class).create().startCommand(0, 1);
        assertTrue(CameraService.isRunning);
        tap(7);
        Intent stop = shadowApp.getNextStartedService();
        assertEquals("ACTION_STOP_SERVICE", stop.getAction());
        // The stop intent is handed back to the service as the system would deliver it.
        service.withIntent(stop).startCommand(0, 2);
        assertFalse(CameraService.isRunning);
    }

    @Test
    public void tapWithoutPermissionsOpensTheMainScreen() {
        // Only the overlay permission is granted; the camera permission is not.
        ShadowSettings.setCanDrawOverlays(true);
        tap(7);
        Intent opened = shadowApp.getNextStartedActivity();
        assertEquals(SpyCamActivity.class.getName(), opened.getComponent().getClassName());
        // The flags must match exactly, so no other flag may be added.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP, opened.getFlags());
        assertEquals(null, shadowApp.getNextStartedService());
    }
}
