/*
 * Keeps a full-screen black window up while black mode is on, and turns leaving that window into
 * an exit. onCreate checks the controller's enabled state first and finishes at once if it is off.
 * Otherwise it floors brightness, claims the cutout area, hides the bars, blocks Back and starts
 * two lifecycle-scoped collectors before setting the composed content. Volume keys and onStop push
 * events into the injected controller's events channel. hideSystemBars is run again on resume, on
 * focus gain and on configuration change, so the bars are hidden again after each of these.
 */
package com.zalvano.spycamera.ui.floating;

import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowInsetsController;
import android.view.WindowManager;

import androidx.activity.ComponentActivity;
import androidx.activity.compose.ComponentActivityKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.core.view.SoftwareKeyboardControllerCompat;
import androidx.core.view.WindowCompat;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModelProvider;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import timber.log.Timber;

import unnamed.ActivityComponentHolder;
import unnamed.ActivityFactories;
import unnamed.BlackModeController;
import unnamed.BlackScreenCollector;
import unnamed.DisabledBackCallback;
import unnamed.GeneratedComponentOwner;
import unnamed.InjectionListener;
import unnamed.LambdaDispatch;
import unnamed.LicenseStore;
import unnamed.StateHandleHolder;
import unnamed.StoppedInBackground;
import unnamed.VolumeKeyPressed;
import unnamed.WindowInsetsHelper;
import unnamed.WindowInsetsHelperV35;

/**
 * Full-screen surface shown while Black Mode is active. It hides the system bars, floors the
 * screen brightness and forwards volume keys and background stops to the black mode controller.
 */
public final class BlackScreenActivity extends ComponentActivity implements GeneratedComponentOwner {
    public static final int STABILITY;
    /**
     * Created lazily by componentHolder(). It is volatile so that threads reading it without the
     * lock see a holder that was published under the lock.
     */
    public volatile ActivityComponentHolder componentHolder;
    public BlackModeController blackModeController;
    public LicenseStore licenseStore;

    /**
     * Whether the exit has already been requested, so onStop does not request it again.
     */
    public boolean exitRequested;
    public final Object componentLock = new Object();
    public boolean injected = false;

    /** Whether volume keys are intercepted by this activity. */
    public boolean volumeKeysIntercepted;

    static {
        STABILITY = 0;
    }

    public BlackScreenActivity() {
        addOnContextAvailableListener(new InjectionListener(this, 0));
        volumeKeysIntercepted = true;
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
     * Double-checked creation: the unlocked null test keeps the common path free of locking, and
     * the second test inside the lock stops two racing callers from each building a holder.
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

    /**
     * Drops the close transition with overridePendingTransition(0, 0) only below SDK 34; on 34 and
     * up it just finishes.
     */
    public final void finishWithoutAnimation() {
        finish();
        if (Build.VERSION.SDK_INT < 34) {
            overridePendingTransition(0, 0);
        }
    }

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        hideSystemBars();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        // sdk is read once and reused below to pick the cutout mode.
        int sdk = Build.VERSION.SDK_INT;
        if (sdk >= 34) {
            // The lock-screen calls run only on SDK 34 and up, and they run before superCreate.
            setShowWhenLocked(true);
            setTurnScreenOn(true);
        }
        superCreate(bundle);
        // The mode may have been switched off between the launch and this point.
        if (!getBlackModeController().state.isModeEnabled.getValue()) {
            Timber.d("BlackScreenActivity opened while black mode inactive; finishing immediately");
            finishWithoutAnimation();
            return;
        }
        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
        Window window = getWindow();
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        // screenBrightness is a window override on a 0 to 1 scale, so 0.01F asks for 1% of full
        // brightness while this window is shown.
        attributes.screenBrightness = 0.01F;
        // Uses ALWAYS on SDK 30 and up and SHORT_EDGES below, so the black surface can extend into
        // the display cutout.
        attributes.layoutInDisplayCutoutMode = sdk >= 30
                ? WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS
                : WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        // Edits to the returned LayoutParams take effect only when they are handed back through
        // setAttributes.
        window.setAttributes(attributes);
        hideSystemBars();
        // The back press is swallowed; the exit comes from the black mode controls.
        getOnBackPressedDispatcher().addCallback(this, new DisabledBackCallback(true));
        // Two coroutines are tied to this activity's lifecycle scope and told apart by the last
        // BlackScreenCollector argument, 0 and 1. They are launched after the window setup and
        // before the content is set.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new BlackScreenCollector(this, null, 0));
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new BlackScreenCollector(this, null, 1));
        LambdaDispatch content = new LambdaDispatch(1, this);
        ComponentActivityKt.setContent(this, null, (Function2) ComposableLambdaKt.composableLambdaInstance(1992797503, true, content));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        StateHandleHolder stateHandleHolder = componentHolder().stateHandleHolder;
        if (stateHandleHolder != null) {
            // Runs after super.onDestroy and drops the state handle holder's reference to its
            // extras.
            stateHandleHolder.extras = null;
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Repeats are consumed too, so holding a volume key sends one event and never reaches the
        // system volume. A null event is also consumed, without sending anything.
        if (volumeKeysIntercepted && (keyCode == KeyEvent.KEYCODE_VOLUME_UP || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN)) {
            if (event != null && event.getRepeatCount() == 0) {
                BlackModeController controller = getBlackModeController();
                // The boolean is true for volume up and false for volume down.
                VolumeKeyPressed pressed = new VolumeKeyPressed(keyCode == KeyEvent.KEYCODE_VOLUME_UP);
                controller.events.send(pressed);
            }
            // Consumed so the system volume panel does not show.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final boolean onKeyUp(int keyCode, KeyEvent event) {
        // Consumes the matching key-up as well, so the platform sees neither half of the press
        // while interception is on.
        if (volumeKeysIntercepted && (keyCode == KeyEvent.KEYCODE_VOLUME_UP || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN)) {
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public final void onResume() {
        super.onResume();
        hideSystemBars();
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Leaving the activity (Home, Recents, screen off) exits black mode, except on a
        // configuration change or when the exit was already requested.
        if (!isFinishing() && !isChangingConfigurations() && !exitRequested) {
            Timber.d("BlackScreenActivity stopped by user leave or screen off; exiting black mode (keep UI hidden)");
            // Set before sending, so this instance sends StoppedInBackground at most once.
            exitRequested = true;
            BlackModeController controller = getBlackModeController();
            StoppedInBackground stopped = StoppedInBackground.INSTANCE;
            controller.events.send(stopped);
            // Once finishing, a later onStop sees isFinishing() and skips this branch.
            finishWithoutAnimation();
        }
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Acts only on gaining focus; losing focus leaves the bars as they are.
        if (hasFocus) {
            hideSystemBars();
        }
    }

    /**
     * When injection has not set the field, this goes through throwUninitialized instead of
     * returning null.
     */
    public final BlackModeController getBlackModeController() {
        BlackModeController blackModeController = this.blackModeController;
        if (blackModeController == null) {
            Intrinsics.throwUninitializedPropertyAccessException("blackModeController");
            throw null;
        }
        return blackModeController;
    }

    public final void hideSystemBars() {
        Window window = getWindow();
        View decorView = getWindow().getDecorView();
        SoftwareKeyboardControllerCompat keyboardController = new SoftwareKeyboardControllerCompat(decorView);
        int sdk = Build.VERSION.SDK_INT;
        WindowInsetsHelper insetsHelper;
        // Picks one of three builds: the V35 helper on 35 and up, the base helper with 1 on 30 to
        // 34, and the base helper with 0 below 30.
        if (sdk >= 35) {
            insetsHelper = new WindowInsetsHelperV35(window, keyboardController, 1);
        } else if (sdk >= 30) {
            insetsHelper = new WindowInsetsHelper(window, keyboardController, 1);
        } else {
            insetsHelper = new WindowInsetsHelper(window, keyboardController, 0);
        }
        // In both branches the behavior is set before anything is hidden.
        insetsHelper.hideSystemBars();
        switch (insetsHelper.apiMode) {
            case 0:
                // Legacy path: walk the requested inset type bits one by one.
                for (int type = 1; type <= 512; type <<= 1) {
                    if ((0x207 & type) != 0) {
                        if (type != 1) {
                            if (type != 2) {
                                if (type == 8) {
                                    ((SoftwareKeyboardControllerCompat) insetsHelper.controller).hide();
                                }
                            } else {
                                insetsHelper.addSystemUiFlags(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
                            }
                        } else {
                            insetsHelper.addSystemUiFlags(View.SYSTEM_UI_FLAG_FULLSCREEN);
                        }
                    }
                }
                break;
            default:
                ((WindowInsetsController) insetsHelper.controller).hide(519);
                break;
        }
    }

    /**
     * super.onCreate must run before initStateHandle, and onCreate calls this before it reads the
     * controller state.
     */
    public final void superCreate(Bundle bundle) {
        super.onCreate(bundle);
        componentHolder().initStateHandle();
    }
}
