/*
 * Turns a widget tap into one service or screen action. onCreate takes appWidgetId from the launch
 * intent, using 0 when the intent or the extra is absent, and passes it with this activity to the
 * composed content. executeActionOrStop checks CameraService's running flag first, then the camera
 * and overlay permissions. Each of its three outcomes ends with finish(), so the activity does not
 * stay open after acting.
 */
package com.zalvano.spycamera.widget;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;

import com.zalvano.spycamera.SpyCamActivity;
import com.zalvano.spycamera.service.CameraService;

import androidx.activity.ComponentActivity;
import androidx.activity.compose.ComponentActivityKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import timber.log.Timber;

import unnamed.ActivityComponentHolder;
import unnamed.ActivityFactories;
import unnamed.AnalyticsTracker;
import unnamed.GeneratedComponentOwner;
import unnamed.InjectionListener;
import unnamed.LicenseStore;
import unnamed.LicenseVerifier;
import unnamed.StateHandleHolder;
import unnamed.WidgetActionContent;
import unnamed.WidgetConfig;
import unnamed.WidgetPreferences;

/**
 * Transparent activity launched from a widget tap. It stops a running [CameraService], or starts
 * it with the widget's configured action and camera, or opens the main screen when the camera
 * or overlay permission is missing, and then finishes.
 */
public final class SpyCamWidgetActionActivity extends ComponentActivity implements GeneratedComponentOwner {
    public static final int STABILITY;
    public volatile ActivityComponentHolder componentHolder;
    public LicenseVerifier licenseVerifier;
    public LicenseStore licenseStore;
    /**
     * Injected. executeActionOrStop reads it only on the start path and throws if it is still
     * unset there.
     */
    public WidgetPreferences widgetPreferences;
    public AnalyticsTracker analyticsTracker;
    public final Object componentLock = new Object();
    public boolean injected = false;

    static {
        STABILITY = 0;
    }

    public SpyCamWidgetActionActivity() {
        addOnContextAvailableListener(new InjectionListener(this, 2));
    }

    @Override
    public final Object getComponent() {
        return componentHolder().getComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ActivityFactories.forActivity(this, super.getDefaultViewModelProviderFactory());
    }

    public final ActivityComponentHolder componentHolder() {
        if (componentHolder == null) {
            synchronized (componentLock) {
                if (componentHolder == null) {
                    componentHolder = new ActivityComponentHolder(this);
                }
            }
        }
        return componentHolder;
    }

    public final void executeActionOrStop(int widgetId) {
        String message = "executeActionOrStop for widgetId=" + widgetId;
        Timber.d(message);
        // A running service takes priority over the widget's configuration: any tap while it runs
        // sends ACTION_STOP_SERVICE through plain startService to the service that is already
        // started.
        if (CameraService.isRunning) {
            Intent stopIntent = new Intent(this, CameraService.class);
            stopIntent.setAction("ACTION_STOP_SERVICE");
            startService(stopIntent);
            finish();
            return;
        }
        // 0 is PackageManager.PERMISSION_GRANTED. Both checks run before the decision, and both
        // must pass for the service to start.
        boolean hasCameraPermission = ContextCompat.checkSelfPermission(this, "android.permission.CAMERA") == 0;
        boolean canDrawOverlays = Settings.canDrawOverlays(this);
        if (hasCameraPermission && canDrawOverlays) {
            WidgetPreferences widgetPreferences = this.widgetPreferences;
            if (widgetPreferences == null) {
                Intrinsics.throwUninitializedPropertyAccessException("widgetPreferences");
                throw null;
            }
            // Looks up the action and camera saved for this widget id.
            WidgetConfig config = widgetPreferences.getConfig(widgetId);
            Intent serviceIntent = new Intent(this, CameraService.class);
            // Only the two storage values travel in the intent, as the EXTRA_WIDGET_ACTION and
            // EXTRA_WIDGET_CAMERA extras.
            serviceIntent.putExtra("EXTRA_WIDGET_ACTION", config.action.storageValue);
            serviceIntent.putExtra("EXTRA_WIDGET_CAMERA", config.camera.storageValue);
            // This path runs only when the service is not running. For example, widget 7 with both
            // permissions granted and no service running lands here and starts the service in the
            // foreground.
            startForegroundService(serviceIntent);
            finish();
            return;
        }
        // Missing permissions: open the main screen so it can request them.
        Intent intent = new Intent(this, SpyCamActivity.class);
        // CLEAR_TOP removes any activities above an existing main activity in its task, and
        // NEW_TASK lets it be started from here.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        superCreate(bundle);
        Intent intent = getIntent();
        // Falls back to 0 when the launch intent or the extra is missing.
        int widgetId = intent != null ? intent.getIntExtra("appWidgetId", 0) : 0;
        WidgetActionContent content = new WidgetActionContent(widgetId, 4, this);
        ComponentActivityKt.setContent(this, null, (Function2) ComposableLambdaKt.composableLambdaInstance(-1237596559, true, content));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy and drops the state handle holder's reference to its extras.
        StateHandleHolder stateHandleHolder = componentHolder().stateHandleHolder;
        if (stateHandleHolder != null) {
            stateHandleHolder.extras = null;
        }
    }

    public final void superCreate(Bundle bundle) {
        super.onCreate(bundle);
        componentHolder().initStateHandle();
    }
}
