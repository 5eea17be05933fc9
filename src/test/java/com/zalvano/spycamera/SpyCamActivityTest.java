package com.zalvano.spycamera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.provider.Settings;

import com.zalvano.camera7.R;
import com.zalvano.spycamera.service.CameraService;
import com.zalvano.spycamera.ui.settings.SettingsActivity;

import java.nio.file.Files;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowSettings;

import timber.log.Timber;

@RunWith(RobolectricTestRunner.class)
public class SpyCamActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final ShadowApplication shadowApp = Shadows.shadowOf(app);
    private SpyCamActivity activity;

    @Before
    public void open() throws Exception {
        ComposeWindows.freshUiDispatcher();
        activity = Robolectric.buildActivity(SpyCamActivity.class).setup().get();
        ComposeWindows.recompose();
    }

    @After
    public void resetService() {
        CameraService.isRunning = false;
        Timber.uprootAll();
    }

    @Test
    public void startWithoutPermissionsAsksForThemAndStartsNothing() {
        ComposeWindows.click(activity, activity.getString(R.string.main_start_service));
        String[] asked = Shadows.shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        assertEquals(Arrays.asList(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO), Arrays.asList(asked));
        assertNull(shadowApp.getNextStartedService());
        shadowApp.clearNextStartedActivities();

        shadowApp.grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        ComposeWindows.click(activity, activity.getString(R.string.main_start_service));
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowApp.getNextStartedActivity().getAction());
        assertNull(shadowApp.getNextStartedService());
        assertFalse(CameraService.isRunning);
    }

    @Test
    public void withPermissionsStartStartsTheServiceAndStopStopsIt() {
        shadowApp.grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        ShadowSettings.setCanDrawOverlays(true);
        ComposeWindows.click(activity, activity.getString(R.string.main_start_service));
        Intent start = shadowApp.getNextStartedService();
        assertEquals(CameraService.class.getName(), start.getComponent().getClassName());
        ServiceController<CameraService> service = Robolectric.buildService(CameraService.class, start).create().startCommand(0, 1);
        assertTrue(CameraService.isRunning);

        ComposeWindows.recompose();
        ComposeWindows.click(activity, activity.getString(R.string.main_stop_service));
        Intent stop = shadowApp.getNextStartedService();
        assertEquals("ACTION_STOP_SERVICE", stop.getAction());
        service.withIntent(stop).startCommand(0, 2);
        assertFalse(CameraService.isRunning);
        ComposeWindows.recompose();
        assertTrue(ComposeWindows.shows(activity, activity.getString(R.string.main_start_service)));
    }

    @Test
    public void settingsOpenFromTheMainScreen() {
        ComposeWindows.click(activity, activity.getString(R.string.settings_title));
        assertEquals(SettingsActivity.class.getName(), shadowApp.getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void appStartWritesTimberLinesToTheLogFile() throws Exception {
        Timber.tag("Main").i("app started");
        String log = Files.readString(app.getExternalFilesDir(null).toPath().resolve("logging.txt"));
        assertTrue(log, log.endsWith(" || [I] || Main || app started\n"));
    }
}
