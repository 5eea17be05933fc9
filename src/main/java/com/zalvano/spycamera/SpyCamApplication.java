package com.zalvano.spycamera;

import android.app.Application;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import timber.log.Timber;

import unnamed.AppComponent;
import unnamed.FileLoggingTree;
import unnamed.GeneratedComponentOwner;

/**
 * The app: writes Timber's lines to the log file, builds the one object graph that the screens and
 * the service share, and checks the licence's grace period at start.
 */
public final class SpyCamApplication extends Application implements GeneratedComponentOwner {
    private AppComponent component;

    @Override
    public void onCreate() {
        super.onCreate();
        Timber.plant(new FileLoggingTree(this));
        AppComponent component = (AppComponent) getComponent();
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> component.licenseVerifier.checkGracePeriod(continuation));
    }

    @Override
    public synchronized Object getComponent() {
        if (component == null) {
            component = new AppComponent(this);
        }
        return component;
    }
}
