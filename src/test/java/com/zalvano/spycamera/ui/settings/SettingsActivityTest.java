/*
 * Robolectric tests for the settings screen that build SettingsActivity, drive its Compose UI by
 * visible labels through the ComposeWindows helpers, and check the state the screen leaves behind:
 * ConfigSnapshot, queued service intents, LicenseStore and the analytics tracker. Each test that
 * reads the screen calls ComposeWindows.freshUiDispatcher before buildActivity. The licence tests
 * first rebuild the app's own component on a chosen server URL with
 * LicenseVerifierTest.appComponentAt, so the activity built afterwards uses that store and
 * tracker. CameraService.isRunning and SettingsActivity.stopServiceOnDestroy are static flags
 * shared across tests, and the service test sets and clears the first itself.
 */
package com.zalvano.spycamera.ui.settings;

import static com.zalvano.spycamera.ComposeWindows.awaitShown;
import static com.zalvano.spycamera.ComposeWindows.click;
import static com.zalvano.spycamera.ComposeWindows.shows;
import static com.zalvano.spycamera.ComposeWindows.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.zalvano.spycamera.ComposeWindows;
import com.zalvano.spycamera.SpyCamApplication;
import com.zalvano.spycamera.service.CameraService;

import licence.LicenseServerStub;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;

import unnamed.AppComponent;
import unnamed.ConfigSnapshot;
import unnamed.LicenseStore;
import unnamed.LicenseVerifierTest;
import unnamed.VolumeAction;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {
    /**
     * Robolectric gives each test a fresh application, so preferences written by one test do not
     * reach the next.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void volumeKeyActionsAreSavedAndShownAgain() throws Exception {
        ComposeWindows.freshUiDispatcher();
        // setup() runs create, start and resume; the controller is kept so this screen can be
        // destroyed before a second one is built.
        ActivityController<SettingsActivity> screen = Robolectric.buildActivity(SettingsActivity.class).setup();
        assertTrue(shows(app, "Volume keys in black mode"));
        // Each key label opens a choice of actions: up is set to Burst, then down to Exit black
        // screen.
        click(app, "Volume up");
        click(app, "Burst");
        click(app, "Volume down");
        click(app, "Exit black screen");
        // What black mode reads at each key press.
        assertEquals(new ConfigSnapshot(VolumeAction.BURST, VolumeAction.EXIT), ConfigSnapshot.load(app));
        // After the choice the option list is closed, so an unchosen option label is no longer on
        // screen.
        assertFalse(shows(app, "Single photo"));
        // Destroying the first screen makes the second build read the saved values rather than a
        // live instance.
        screen.pause().stop().destroy();

        Robolectric.buildActivity(SettingsActivity.class).setup();
        // The new screen shows the stored actions as the current values of both keys.
        assertTrue(shows(app, "Burst"));
        assertTrue(shows(app, "Exit black screen"));
        // A dialog closed without a choice changes nothing.
        click(app, "Volume up");
        // Close dismisses the dialog without picking an option.
        click(app, "Close");
        assertEquals(new ConfigSnapshot(VolumeAction.BURST, VolumeAction.EXIT), ConfigSnapshot.load(app));
    }

    @Test
    public void closingWhileTheServiceRunsTellsItOrStopsIt() {
        // The shadow queues every startService intent, and getNextStartedService takes them off in
        // order.
        ShadowApplication shadowApp = Shadows.shadowOf(app);
        // The static flag is read when the screen is destroyed to decide whether to send anything.
        CameraService.isRunning = true;
        Robolectric.buildActivity(SettingsActivity.class).setup().pause().stop().destroy();
        // With the service running and no stop request, closing sends only a notice.
        assertEquals("ACTION_SETTINGS_CLOSED", shadowApp.getNextStartedService().getAction());

        // With this flag set, destroying the screen stops the service instead of notifying it.
        SettingsActivity.stopServiceOnDestroy = true;
        Robolectric.buildActivity(SettingsActivity.class).setup().pause().stop().destroy();
        Intent stop = shadowApp.getNextStartedService();
        assertEquals("ACTION_STOP_SERVICE", stop.getAction());
        assertEquals(CameraService.class.getName(), stop.getComponent().getClassName());
        // The flag is cleared after one use, so the next close only notifies again.
        assertFalse(SettingsActivity.stopServiceOnDestroy);

        // A configuration change while the service runs sends nothing.
        Robolectric.buildActivity(SettingsActivity.class).setup().configurationChange();
        // Null means nothing was queued, neither by the destroy nor by the recreated screen.
        assertEquals(null, shadowApp.getNextStartedService());
        CameraService.isRunning = false;
    }

    @Test
    public void aKeyTheServerRefusesIsShownAsInvalidAndPremiumStaysOff() throws Exception {
        try (LicenseServerStub server = new LicenseServerStub()) {
            // The component is rebuilt before the activity, so the screen and this store share one
            // graph.
            LicenseStore store = LicenseVerifierTest.appComponentAt(server.baseUrl()).licenseStore;
            ComposeWindows.freshUiDispatcher();
            Robolectric.buildActivity(SettingsActivity.class).setup();
            click(app, "Licence");
            assertTrue(shows(app, "Activate premium"));
            // The key is typed into the field labelled Licence key.
            type(app, "Licence key", "ABCD-1234");
            click(app, "Activate");
            // awaitShown, not shows, because the server's answer arrives after the click returns.
            assertTrue(awaitShown(app, "This licence key is not valid."));
            assertFalse(store.isPremium().getValue());
            // A refused key is not kept, so the prompt to enter one returns.
            assertEquals(null, store.getLicenseKey().getValue());
            assertTrue(shows(app, "Enter a licence key to unlock premium"));
        }
    }

    /** A premium verified daysAgo, the licence server unreachable: the app starts, then the settings open. */
    private AppComponent startWithPremiumVerified(long daysAgo) throws Exception {
        // Writes the store's preferences directly; daysAgo is a long, so 40 * 24 * 60 * 60 * 1000
        // = 3,456,000,000 ms does not overflow int arithmetic, and commit() writes before
        // returning.
        app.getSharedPreferences("license", Context.MODE_PRIVATE).edit().putString("license_key", "ABCD-1234")
                .putBoolean("is_premium", true)
                .putLong("last_verified_at", System.currentTimeMillis() - daysAgo * 24 * 60 * 60 * 1000).commit();
        // An unreachable server makes any recheck fail with a network error instead of an answer.
        AppComponent component = LicenseVerifierTest.appComponentAt(LicenseVerifierTest.unreachableUrl());
        ((SpyCamApplication) app).onCreate();
        ComposeWindows.freshUiDispatcher();
        return component;
    }

    @Test
    public void premiumPastItsGracePeriodIsNotShownWhileTheServerIsUnreachable() throws Exception {
        // Forty days lies past the grace period, ten days within it.
        AppComponent expired = startWithPremiumVerified(40);
        ActivityController<SettingsActivity> screen = Robolectric.buildActivity(SettingsActivity.class).setup();
        assertFalse(shows(app, "Premium is active"));
        screen.pause().stop().destroy();
        // Closing the settings hands the tracker what they showed.
        assertFalse(expired.analyticsTracker.getPremiumUser().getValue());
        // The stored flag stays until the server answers.
        assertTrue(expired.licenseStore.isPremium().getValue());

        // The same application is restarted over new stored values; the earlier activity has
        // already been destroyed.
        startWithPremiumVerified(10);
        Robolectric.buildActivity(SettingsActivity.class).setup();
        // awaitShown waits for the premium state to reach the screen.
        assertTrue(awaitShown(app, "Premium is active"));
    }
}
