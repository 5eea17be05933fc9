/*
 * Tests LicenseVerifier and the start-up recheck, against LicenseServerStub or a local port where
 * nothing listens. The server URL is read from the SERVERS preferences when an AppComponent is
 * built, so setLicenseServer must run first. componentAt builds a separate graph, while
 * appComponentAt replaces the app's own one for tests that run app code such as onCreate or an
 * activity. activate bridges the suspend activate call with runBlocking.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.zalvano.spycamera.SpyCamApplication;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.ServerSocket;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import licence.LicenseServerStub;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LicenseVerifierTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private static void setLicenseServer(Context context, String baseUrl) {
        // commit() writes synchronously, so the component built next reads the new URL.
        context.getSharedPreferences(AppComponent.SERVERS, Context.MODE_PRIVATE).edit()
                .putString(AppComponent.LICENSE_SERVER_URL, baseUrl).commit();
    }

    private AppComponent componentAt(String baseUrl) {
        setLicenseServer(context, baseUrl);
        // This graph is separate from the one the application holds.
        return new AppComponent(context);
    }

    /**
     * The app built its object graph at start, on the default URL: this builds it again, as the
     * app's own, on the licence server at baseUrl. The settings screen's test uses it too.
     */
    public static AppComponent appComponentAt(String baseUrl) throws ReflectiveOperationException {
        SpyCamApplication app = (SpyCamApplication) RuntimeEnvironment.getApplication();
        setLicenseServer(app, baseUrl);
        Field built = SpyCamApplication.class.getDeclaredField("component");
        built.setAccessible(true);
        // With the private field cleared, the next getComponent builds a new graph that reads the
        // URL just written.
        built.set(app, null);
        return (AppComponent) app.getComponent();
    }

    /** A local URL that nothing serves: the port was free a moment ago and is closed again. */
    public static String unreachableUrl() throws IOException {
        // Port 0 lets the system pick a free port, and the socket closes before the URL is
        // returned.
        try (ServerSocket socket = new ServerSocket(0)) {
            return "http://localhost:" + socket.getLocalPort() + "/";
        }
    }

    private static LicenseResult activate(AppComponent component, String key) throws InterruptedException {
        // The lambda receives the continuation and passes it into the suspend call; runBlocking
        // blocks the test thread until the result arrives.
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> component.licenseVerifier.activate(key, ActivationSource.SETTINGS, continuation));
    }

    @Test
    public void serverRefusesEveryKeyAndPremiumStaysOff() throws Exception {
        try (LicenseServerStub server = new LicenseServerStub()) {
            AppComponent component = componentAt(server.baseUrl());
            assertEquals(new LicenseFailure(VerifyError.INVALID), activate(component, "ABCD-1234"));
            // An empty key gets the same INVALID answer, not another error.
            assertEquals(new LicenseFailure(VerifyError.INVALID), activate(component, ""));
            assertFalse(component.licenseStore.isPremium().getValue());
            assertNull(component.licenseStore.getLicenseKey().getValue());
            assertFalse(component.analyticsTracker.getPremiumUser().getValue());
        }
    }

    @Test
    public void unreachableServerIsNetworkErrorAndStoresNothing() throws Exception {
        AppComponent component = componentAt(unreachableUrl());
        assertEquals(new LicenseFailure(VerifyError.NETWORK_ERROR), activate(component, "ABCD-1234"));
        assertNull(component.licenseStore.getLicenseKey().getValue());
        // A last verification time of 0 means the key was never verified.
        assertEquals(0L, (long) component.licenseStore.getLastVerifiedAt().getValue());
        assertFalse(component.licenseStore.isPremium().getValue());
    }

    @Test
    public void premiumVerifiedMoreThanThirtyDaysAgoTurnsOffAtStart() throws Exception {
        try (LicenseServerStub server = new LicenseServerStub()) {
            AppComponent component = appComponentAt(server.baseUrl());
            component.licenseStore.saveLicenseKey("ABCD-1234");
            // 31 days back is one day past thirty.
            component.licenseStore.updateVerification(true, System.currentTimeMillis() - 31L * 24 * 60 * 60 * 1000);
            component.analyticsTracker.setPremiumUser(true);
            ((SpyCamApplication) context).onCreate();
            // Polls at most 100 times 50 ms, about 5 seconds; if the flag never drops, the
            // assertions below fail.
            for (int i = 0; i < 100 && component.licenseStore.isPremium().getValue(); i++) {
                Thread.sleep(50);
            }
            assertFalse(component.analyticsTracker.getPremiumUser().getValue());
            assertFalse(component.licenseStore.isPremium().getValue());
        }
    }
}
