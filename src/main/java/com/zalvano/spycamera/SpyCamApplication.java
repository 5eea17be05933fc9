package com.zalvano.spycamera;

import android.app.Application;

import unnamed.AppComponent;
import unnamed.GeneratedComponentOwner;

/** The app: builds the one object graph that the screens and the service share. */
public final class SpyCamApplication extends Application implements GeneratedComponentOwner {
    private AppComponent component;

    @Override
    public void onCreate() {
        super.onCreate();
        getComponent();
    }

    @Override
    public synchronized Object getComponent() {
        if (component == null) {
            component = new AppComponent(this);
        }
        return component;
    }
}
