package unnamed;

import android.content.Context;

/** The app's one object graph, built by the Application: every screen and the service share it. */
public final class AppComponent {
    public final BlackModeController blackModeController;
    public final LicenseStore licenseStore;

    public AppComponent(Context context) {
        blackModeController = new BlackModeController(context);
        licenseStore = new LicenseStore(context);
    }
}
