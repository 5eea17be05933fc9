package unnamed;

import android.content.Context;

import com.squareup.moshi.Moshi;
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory;
import com.zalvano.spycamera.data.GumroadApi;

import retrofit2.Retrofit;
import retrofit2.converter.moshi.MoshiConverterFactory;

/** The app's one object graph, built by the Application: every screen and the service share it. */
public final class AppComponent {
    /** Preferences that name the servers; the licence server's base URL is under its key here. */
    public static final String SERVERS = "servers";
    public static final String LICENSE_SERVER_URL = "license_server_url";

    public final BlackModeController blackModeController;
    public final LicenseStore licenseStore;
    public final AnalyticsTracker analyticsTracker;
    public final LicenseVerifier licenseVerifier;
    public final WidgetPreferences widgetPreferences;

    public AppComponent(Context context) {
        blackModeController = new BlackModeController(context);
        licenseStore = new LicenseStore(context);
        analyticsTracker = new AnalyticsTracker();
        widgetPreferences = new WidgetPreferences(context);
        Moshi moshi = new Moshi.Builder().add(new KotlinJsonAdapterFactory()).build();
        Retrofit gumroad = new Retrofit.Builder()
                .baseUrl(context.getSharedPreferences(SERVERS, Context.MODE_PRIVATE)
                        .getString(LICENSE_SERVER_URL, "https://api.gumroad.com/"))
                .addConverterFactory(MoshiConverterFactory.create(moshi))
                .build();
        licenseVerifier = new LicenseVerifier(context, licenseStore, gumroad.create(GumroadApi.class), analyticsTracker);
    }
}
