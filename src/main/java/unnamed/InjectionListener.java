package unnamed;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.zalvano.spycamera.ui.floating.BlackScreenActivity;

/** Fills an activity's injected fields from the object graph once its context is available. */
public final class InjectionListener implements OnContextAvailableListener {
    public final Object activity;
    public final int kind;

    public InjectionListener(Object activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onContextAvailable(Context context) {
        switch (kind) {
            case 0:
                BlackScreenActivity blackScreen = (BlackScreenActivity) activity;
                if (!blackScreen.injected) {
                    blackScreen.injected = true;
                    AppComponent component = (AppComponent) blackScreen.getComponent();
                    blackScreen.blackModeController = component.blackModeController;
                    blackScreen.licenseStore = component.licenseStore;
                }
                break;
        }
    }
}
