/*
 * Configures a newly placed widget. onCreate sets a canceled result and reads appWidgetId from the
 * intent extras into widgetId. It finishes at once when the id is 0, and otherwise sets composed
 * content built around this activity.
 */
package com.zalvano.spycamera.widget;

import android.content.Intent;
import android.os.BaseBundle;
import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.activity.compose.ComponentActivityKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function2;

import unnamed.ActivityComponentHolder;
import unnamed.ActivityFactories;
import unnamed.AnalyticsTracker;
import unnamed.GeneratedComponentOwner;
import unnamed.InjectionListener;
import unnamed.LambdaDispatch;
import unnamed.LicenseStore;
import unnamed.LicenseVerifier;
import unnamed.StateHandleHolder;
import unnamed.WidgetPreferences;

public final class SpyCamWidgetConfigureActivity extends ComponentActivity implements GeneratedComponentOwner {
    public static final int STABILITY;
    public volatile ActivityComponentHolder componentHolder;
    public LicenseVerifier licenseVerifier;
    public LicenseStore licenseStore;
    public WidgetPreferences widgetPreferences;
    public AnalyticsTracker analyticsTracker;
    /**
     * Holds the id read in onCreate. It stays 0 when the launch carried none, and in that case the
     * activity has already finished.
     */
    public int widgetId;
    public final Object componentLock = new Object();
    public boolean injected = false;

    static {
        STABILITY = 0;
    }

    public SpyCamWidgetConfigureActivity() {
        addOnContextAvailableListener(new InjectionListener(this, 3));
    }

    @Override
    public final Object getComponent() {
        return componentHolder().getComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ActivityFactories.forActivity(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Double-checked lazy creation under componentLock, so racing callers still get a single
     * holder.
     */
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

    public final void superCreate(Bundle bundle) {
        super.onCreate(bundle);
        componentHolder().initStateHandle();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        superCreate(bundle);
        // id stays 0 unless the intent carries extras that contain appWidgetId.
        int id = 0;
        // Canceled until the configuration is confirmed.
        setResult(0);
        Intent intent = getIntent();
        if (intent != null) {
            BaseBundle extras = intent.getExtras();
            if (extras != null) {
                id = extras.getInt("appWidgetId", 0);
            }
        }
        widgetId = id;
        // 0 matches AppWidgetManager.INVALID_APPWIDGET_ID. Finishing here returns the canceled
        // result set above; for example, a launch with no extras ends with RESULT_CANCELED and
        // shows no UI.
        if (id == 0) {
            finish();
            return;
        }
        LambdaDispatch content = new LambdaDispatch(21, this);
        ComponentActivityKt.setContent(this, null, (Function2) ComposableLambdaKt.composableLambdaInstance(-1615386469, true, content));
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
}
