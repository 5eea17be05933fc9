package com.zalvano.spycamera.ui.floating;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import timber.log.Timber;

import unnamed.AppComponent;
import unnamed.BlackModeController;
import unnamed.GeneratedComponentOwner;

@RunWith(RobolectricTestRunner.class)
public class BlackScreenActivityTest {
    private final BlackModeController controller =
            ((AppComponent) ((GeneratedComponentOwner) RuntimeEnvironment.getApplication()).getComponent()).blackModeController;
    private final List<String> logged = new ArrayList<>();

    @After
    public void uproot() {
        Timber.uprootAll();
    }

    @Test
    public void modeOnShowsBlackScreenSendsKeysOnceAndLeavingTurnsModeOff() {
        Timber.plant(new Timber.DebugTree() {
            @Override
            protected void log(int priority, String tag, String message, Throwable t) {
                logged.add(message);
            }
        });
        controller.setModeEnabled(true);
        ActivityController<BlackScreenActivity> launched = Robolectric.buildActivity(BlackScreenActivity.class).setup();
        BlackScreenActivity activity = launched.get();
        assertSame(controller, activity.blackModeController);
        assertFalse(activity.isFinishing());
        assertEquals(0.01F, activity.getWindow().getAttributes().screenBrightness, 0F);

        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, KeyEvent.changeTimeRepeat(
                new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP), 0, 1)));
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN)));
        ShadowLooper.idleMainLooper();
        assertEquals(List.of("Black mode volume key, up=true", "Black mode volume key, up=false"), logged.subList(logged.size() - 2, logged.size()));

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
