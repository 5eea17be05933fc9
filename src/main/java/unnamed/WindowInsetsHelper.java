/*
 * Hides system bars, choosing by apiMode between legacy system UI flags on the decor view and a
 * WindowInsetsController. Alongside this sit unrelated static helpers. They check positions,
 * element indexes and ranges, throwing on failures. They also map camera error
 * codes to CameraX error states and test flag values.
 */
package unnamed;

import android.view.View;
import android.view.Window;
import android.view.WindowInsetsController;

import androidx.camera.core.CameraState;
import androidx.core.view.SoftwareKeyboardControllerCompat;

import timber.log.Timber;

/**
 * Abstracts Window insets handling for different API levels.
 */
public class WindowInsetsHelper {
  public final Window window;
  public final Object controller;
  public final int apiMode;

  /**
   * In mode 1 the passed controller is ignored and replaced by the window's own insets controller;
   * in other modes it is stored as given.
   */
  public WindowInsetsHelper(Window window, SoftwareKeyboardControllerCompat controller, int apiMode) {
    this.apiMode = apiMode;
    switch (this.apiMode) {
      case 1:
        // Get the controller from the window itself
        this.controller = window.getInsetsController();
        this.window = window;
        return;
      default:
        this.window = window;
        this.controller = controller;
        break;
    }
  }

  public void hideSystemBars() {
    switch (this.apiMode) {
      case 0:
        Window window = this.window;
        window.getDecorView().setTag(356039078, 2);
        View decorView = window.getDecorView();
        // -2049 is ~2048, so the AND clears only that bit and keeps every other flag.
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() & -2049);
        // Swap plain immersive mode for sticky immersive mode
        addSystemUiFlags(4096);
        break;
      default:
        Window window2 = this.window;
        // The controller path is taken only when window is null; a non-null window always uses the
        // flag path.
        if (window2 != null) {
          window2.getDecorView().setTag(356039078, 2);
          View decorView2 = window2.getDecorView();
          decorView2.setSystemUiVisibility(decorView2.getSystemUiVisibility() & -2049);
          View decorView3 = window2.getDecorView();
          decorView3.setSystemUiVisibility(decorView3.getSystemUiVisibility() | 4096);
          break;
        } else {
          ((WindowInsetsController) this.controller).setSystemBarsBehavior(WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
          break;
        }
    }
  }

  public void addSystemUiFlags(int flags) {
    View decorView = this.window.getDecorView();
    // ORs the flags into the current visibility so flags already set stay set.
    decorView.setSystemUiVisibility(flags | decorView.getSystemUiVisibility());
  }

  public static final void checkPositionIndex(int i, int i2) {
    // Positions run from 0 to size inclusive; for example, index 3 with size 3 passes.
    if (i >= 0 && i <= i2) {
      return;
    }
    throw new IndexOutOfBoundsException("index: " + i + ", size: " + i2);
  }

  public static final void checkRangeBounds(int i, int i2, int i3) {
    // Ends outside 0..size throw IndexOutOfBoundsException directly, while a reversed range goes
    // to IllegalArgumentException; from 2, to 1, size 5 reaches the second check.
    if (i < 0 || i2 > i3) {
      throw new IndexOutOfBoundsException("fromIndex: " + i + ", toIndex: " + i2 + ", size: " + i3);
    }
    if (i > i2) {
      throw new IllegalArgumentException("fromIndex: " + i + " > toIndex: " + i2);
    }
  }

  public static final void checkElementIndex(int i, int i2) {
    // Element indexes exclude size: index 3 with size 3 fails here but passes checkPositionIndex.
    if (i >= 0 && i < i2) {
      return;
    }
    throw new IndexOutOfBoundsException("index: " + i + ", size: " + i2);
  }

  public static CameraState.StateError mapCameraError(int i) {
    // Code starts at 6 and only some inputs change it. Inputs 1 and 6 give 2, 2 gives 1, 3 gives
    // 5, 4 gives 3, 9 gives 4 and 10 gives 7. Inputs 0, 5, 7, 8, 11, 12 and 13 keep 6. Fallback
    // holds the value copied into code in the nested branches.
    int code = 6;
    if (i != 0) {
      int fallback = 1;
      if (i != 1) {
        if (i != 2) {
          fallback = 5;
          if (i != 3) {
            if (i == 4) {
              code = 3;
            } else if (i != 5) {
              if (i == 6) {
                code = 2;
              } else {
                fallback = 7;
                if (i != 7 && i != 8) {
                  if (i == 9) {
                    code = 4;
                  } else if (i != 10) {
                    if (i != 11 && i != 12 && i != 13) {
                      // Any input outside 0..13 is logged and yields null instead of a state.
                      Timber.e("Unexpected CameraError: " + i);
                      return null;
                    }
                  } else {
                    code = fallback;
                  }
                }
              }
            }
          } else {
            code = fallback;
          }
        } else {
          code = fallback;
        }
      } else {
        code = 2;
      }
    }
    return CameraState.StateError.create(code);
  }

  public static boolean isValidFlag(int i) {
    // Only 1, 2, 4 and 6 pass.
    return i == 6 || i == 1 || i == 2 || i == 4;
  }
}
