/*
 * Hosts the settings screen as composed content backed by a lazily held SettingsHolder view model.
 * The constructor registers the injection listener and the view-model producers (AppCompatActivity
 * wires its own saved-state provider), and onCreate only sets the content. onDestroy pushes the view model's
 * analytics state to the tracker and then sends CameraService one of two requests. It asks the
 * service to stop when the static stopServiceOnDestroy flag is set, or reports that settings
 * closed when this is a real close rather than a configuration change.
 */
package com.zalvano.spycamera.ui.settings;

import android.content.Intent;
import android.os.Bundle;

import androidx.activity.compose.ComponentActivityKt;
import androidx.appcompat.app.AppCompatActivity;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelProvider;

import com.zalvano.spycamera.service.CameraService;

import unnamed.ActivityComponentHolder;
import unnamed.ActivityFactories;
import unnamed.AnalyticsTracker;
import unnamed.GeneratedComponentOwner;
import unnamed.InjectionListener;
import unnamed.SettingsContent;
import unnamed.SettingsHolder;
import unnamed.SettingsViewModelProducer;
import unnamed.StateHandleHolder;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

public final class SettingsActivity extends AppCompatActivity implements GeneratedComponentOwner {
    /**
     * Static, so it is shared by every instance and outlives this one. onDestroy resets it before
     * acting, so one set flag yields one stop request.
     */
    public static boolean stopServiceOnDestroy;
    public volatile ActivityComponentHolder componentHolder;
    public final Object componentLock;
    public boolean injected;
    public final ViewModelLazy viewModel;

    public SettingsActivity() {
        componentLock = new Object();
        injected = false;
        addOnContextAvailableListener(new InjectionListener(this, 1));
        // Producer index 0 becomes the factory producer, 1 the store producer and 2 the extras
        // producer, for the SettingsHolder model class.
        SettingsViewModelProducer factoryProducer = new SettingsViewModelProducer(this, 0);
        KClass modelClass = Reflection.getOrCreateKotlinClass(SettingsHolder.class);
        SettingsViewModelProducer storeProducer = new SettingsViewModelProducer(this, 1);
        SettingsViewModelProducer extrasProducer = new SettingsViewModelProducer(this, 2);
        viewModel = new ViewModelLazy(modelClass, storeProducer, factoryProducer, extrasProducer);
    }

    @Override
    public final Object getComponent() {
        return componentHolder().getComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ActivityFactories.forActivity(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onCreate(Bundle bundle) {
        superCreate(bundle);
        SettingsContent content = new SettingsContent(this, 0);
        ComponentActivityKt.setContent(this, null, (Function2) ComposableLambdaKt.composableLambdaInstance(2045927668, true, content));
    }

    @Override
    public final void onDestroy() {
        // Runs first, before any service call or superDestroy, and it reads the view model on
        // every destroy, configuration changes included.
        AnalyticsTracker.refreshPremium(((SettingsHolder) viewModel.getValue()).analyticsState);
        Throwable e;
        if (stopServiceOnDestroy) {
            stopServiceOnDestroy = false;
            if (CameraService.isRunning) {
                Object result;
                try {
                    Intent intent = new Intent(this, CameraService.class);
                    intent.setAction("ACTION_STOP_SERVICE");
                    // result holds either startService's return value or a FailureResult wrapping
                    // what it threw, so both outcomes go through the one exceptionOrNull check.
                    result = startService(intent);
                } catch (Throwable failure) {
                    result = ResultKt.createFailure(failure);
                }
                // Fall back to stopping the service directly when the stop request failed.
                if (result instanceof Result.Failure) {
                    try {
                        // Second attempt, stopping the service directly. A throw here is caught so
                        // that destruction still reaches superDestroy.
                        stopService(new Intent(this, CameraService.class));
                    } catch (Throwable failure) {
                        e = failure;
                    }
                }
            }
        } else if (!isChangingConfigurations() && CameraService.isRunning) {
            try {
                Intent intent = new Intent(this, CameraService.class);
                intent.setAction("ACTION_SETTINGS_CLOSED");
                startService(intent);
            } catch (Throwable failure) {
                e = failure;
            }
        }
        // Platform teardown runs last, after the service intents, and it also clears the state
        // handle's extras.
        superDestroy();
    }

    /**
     * Double-checked lazy creation under componentLock; the volatile field lets the unlocked read
     * see a fully built holder.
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

    public final void superDestroy() {
        super.onDestroy();
        StateHandleHolder stateHandleHolder = componentHolder().stateHandleHolder;
        if (stateHandleHolder != null) {
            stateHandleHolder.extras = null;
        }
    }
}
