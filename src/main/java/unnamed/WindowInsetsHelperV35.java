package unnamed;

import android.view.Window;

import androidx.core.view.SoftwareKeyboardControllerCompat;

/** The insets helper on SDK 35 and up, where the window's own insets controller is always used. */
public final class WindowInsetsHelperV35 extends WindowInsetsHelper {
    public WindowInsetsHelperV35(Window window, SoftwareKeyboardControllerCompat controller, int apiMode) {
        super(window, controller, apiMode);
    }
}
