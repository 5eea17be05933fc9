package com.zalvano.spycamera.ui.floating;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import android.content.Intent;

import com.zalvano.spycamera.ComposeWindows;
import com.zalvano.spycamera.service.CameraService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;

import unnamed.AppComponent;
import unnamed.BlackModeController;
import unnamed.ConfigSnapshot;
import unnamed.GeneratedComponentOwner;
import unnamed.VolumeAction;

@RunWith(RobolectricTestRunner.class)
public class BlackScreenActivityTest {
    private final BlackModeController controller =
            ((AppComponent) ((GeneratedComponentOwner) RuntimeEnvironment.getApplication()).getComponent()).blackModeController;
    private final ShadowApplication app = Shadows.shadowOf(RuntimeEnvironment.getApplication());

    @Test
    public void modeOnShowsBlackScreenAndEachKeyRunsItsActionOnce() {
        new ConfigSnapshot(VolumeAction.BURST, VolumeAction.EXIT).save(RuntimeEnvironment.getApplication());
        controller.setModeEnabled(true);
        ActivityController<BlackScreenActivity> launched = Robolectric.buildActivity(BlackScreenActivity.class).setup();
        BlackScreenActivity activity = launched.get();
        assertSame(controller, activity.blackModeController);
        assertFalse(activity.isFinishing());
        assertEquals(0.01F, activity.getWindow().getAttributes().screenBrightness, 0F);

        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, KeyEvent.changeTimeRepeat(
                new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP), 0, 1)));
        ShadowLooper.idleMainLooper();
        Intent burst = app.getNextStartedService();
        assertEquals(CameraService.class.getName(), burst.getComponent().getClassName());
        assertEquals("burst", burst.getStringExtra("EXTRA_WIDGET_ACTION"));
        assertNull(app.getNextStartedService());
        assertTrue(controller.state.isModeEnabled.getValue());

        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN)));
        ShadowLooper.idleMainLooper();
        assertFalse(controller.state.isModeEnabled.getValue());
        assertTrue(activity.isFinishing());
        assertNull(app.getNextStartedService());
    }

    @Test
    public void overlayButtonTurnsModeOnAndToggleUiHidesTheOverlayWithTheModeLeftOn() throws Exception {
        new ConfigSnapshot(VolumeAction.TOGGLE_UI, VolumeAction.NONE).save(RuntimeEnvironment.getApplication());
        ComposeWindows.freshUiDispatcher();
        ShadowSettings.setCanDrawOverlays(true);
        ServiceController<CameraService> started = Robolectric.buildService(CameraService.class).create().startCommand(0, 1);
        CameraService service = started.get();
        ComposeWindows.recompose();
        ComposeWindows.click(service, "Black mode");
        assertTrue(controller.state.isModeEnabled.getValue());
        assertEquals(BlackScreenActivity.class.getName(), app.getNextStartedActivity().getComponent().getClassName());

        ActivityController<BlackScreenActivity> launched = Robolectric.buildActivity(BlackScreenActivity.class).setup();
        launched.get().onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
        ShadowLooper.idleMainLooper();
        assertTrue(ComposeWindows.shows(service, "Black mode"));
        launched.get().onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        ComposeWindows.recompose();
        assertFalse(ComposeWindows.shows(service, "Black mode"));
        assertTrue(controller.state.isModeEnabled.getValue());
        assertFalse(launched.get().isFinishing());
        assertNull(app.getNextStartedService());

        launched.get().onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        ComposeWindows.recompose();
        assertTrue(ComposeWindows.shows(service, "Black mode"));

        launched.get().onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        ComposeWindows.recompose();
        assertFalse(ComposeWindows.shows(service, "Black mode"));
        new ConfigSnapshot(VolumeAction.TOGGLE_UI, VolumeAction.EXIT).save(RuntimeEnvironment.getApplication());
        launched.get().onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
        ComposeWindows.recompose();
        assertFalse(controller.state.isModeEnabled.getValue());
        assertEquals("ACTION_STOP_SERVICE", app.getNextStartedService().getAction());
        started.destroy();
        ServiceController<CameraService> restarted = Robolectric.buildService(CameraService.class).create().startCommand(0, 1);
        ComposeWindows.recompose();
        assertTrue(ComposeWindows.shows(restarted.get(), "Black mode"));
        restarted.destroy();
    }

    @Test
    public void leavingTurnsModeOff() {
        controller.setModeEnabled(true);
        ActivityController<BlackScreenActivity> launched = Robolectric.buildActivity(BlackScreenActivity.class).setup();
        BlackScreenActivity activity = launched.get();
        launched.pause().stop();
        ShadowLooper.idleMainLooper();
        assertFalse(controller.state.isModeEnabled.getValue());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void modeOffFinishesAtOnce() {
        controller.setModeEnabled(false);
        assertTrue(Robolectric.buildActivity(BlackScreenActivity.class).setup().get().isFinishing());
    }
}
