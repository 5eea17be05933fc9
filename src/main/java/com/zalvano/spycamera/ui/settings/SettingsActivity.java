/*
 * Hosts the settings screen as composed content backed by a lazily held SettingsHolder view model.
 * The constructor wires the appcompat saved-state provider, two context listeners and the
 * view-model producers, and onCreate only sets the content. onDestroy pushes the view model's
 * analytics state to the tracker and then sends CameraService one of two requests. It asks the
 * service to stop when the static stopServiceOnDestroy flag is set, or reports that settings
 * closed when this is a real close rather than a configuration change.
 */
package com.zalvano.spycamera.ui.settings;

import android.content.Intent;
import android.os.Bundle;

import com.zalvano.spycamera.service.CameraService;

import unnamed.ActivityComponentHolder;
import unnamed.ActivityFactories;
import unnamed.AnalyticsTracker;
import unnamed.BaseCompatActivity;
import unnamed.CompatContextListener;
import unnamed.CompatStateProvider;
import unnamed.ComposableBlock;
import unnamed.ComposeContent;
import unnamed.FailureResult;
import unnamed.GeneratedComponentOwner;
import unnamed.KotlinClassRef;
import unnamed.KotlinReflection;
import unnamed.LazyViewModel;
import unnamed.ResultUtils;
import unnamed.SettingsContent;
import unnamed.SettingsHolder;
import unnamed.SettingsViewModelProducer;
import unnamed.StateHandleHolder;
import unnamed.StateRegistry;
import unnamed.ViewModelFactory;

public final class SettingsActivity extends BaseCompatActivity implements GeneratedComponentOwner {
    /**
     * Static, so it is shared by every instance and outlives this one. onDestroy resets it before
     * acting, so one set flag yields one stop request.
     */
    public static boolean stopServiceOnDestroy;
    public volatile ActivityComponentHolder componentHolder;
    public final Object componentLock;
    public boolean injected;
    public final LazyViewModel viewModel;

    public SettingsActivity() {
        ((StateRegistry) savedStateController.registry).registerProvider("androidx:appcompat", new CompatStateProvider(this));
        addContextListener(new CompatContextListener(this, 0));
        componentLock = new Object();
        injected = false;
        addContextListener(new CompatContextListener(this, 1));
        // Producer index 0 becomes the factory producer, 1 the store producer and 2 the extras
        // producer, for the SettingsHolder model class.
        SettingsViewModelProducer factoryProducer = new SettingsViewModelProducer(this, 0);
        KotlinClassRef modelClass = KotlinReflection.INSTANCE.getOrCreateClass(SettingsHolder.class);
        SettingsViewModelProducer storeProducer = new SettingsViewModelProducer(this, 1);
        SettingsViewModelProducer extrasProducer = new SettingsViewModelProducer(this, 2);
        LazyViewModel lazyViewModel = new LazyViewModel();
        lazyViewModel.modelClass = modelClass;
        lazyViewModel.storeProducer = storeProducer;
        lazyViewModel.factoryProducer = factoryProducer;
        lazyViewModel.extrasProducer = extrasProducer;
        viewModel = lazyViewModel;
    }

    @Override
    public final Object getComponent() {
        return componentHolder().getComponent();
    }

    @Override
    public final ViewModelFactory getViewModelFactory() {
        return ActivityFactories.forActivity(this, (ViewModelFactory) defaultFactory.getValue());
    }

    @Override
    public final void onCreate(Bundle bundle) {
        superCreate(bundle);
        SettingsContent content = new SettingsContent(this, 0);
        ComposeContent.setContent(this, new ComposableBlock(2045927668, content, true));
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
                    result = new FailureResult(failure);
                }
                // Fall back to stopping the service directly when the stop request failed.
                if (ResultUtils.exceptionOrNull(result) != null) {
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
            Object componentLock;
            componentLock = this.componentLock;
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
