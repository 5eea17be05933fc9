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
        // Swap plain immersive mode for sticky immersive mode
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_IMMERSIVE);
        addSystemUiFlags(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        break;
      default:
        Window window2 = this.window;
        // The controller path is taken only when window is null; a non-null window always uses the
        // flag path.
        if (window2 != null) {
          window2.getDecorView().setTag(356039078, 2);
          View decorView2 = window2.getDecorView();
          decorView2.setSystemUiVisibility(decorView2.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_IMMERSIVE);
          View decorView3 = window2.getDecorView();
          decorView3.setSystemUiVisibility(decorView3.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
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

  public static final void checkPositionIndex(int index, int size) {
    // Positions run from 0 to size inclusive; for example, index 3 with size 3 passes.
    if (index >= 0 && index <= size) {
      return;
    }
    throw new IndexOutOfBoundsException("index: " + index + ", size: " + size);
  }

  public static final void checkRangeBounds(int fromIndex, int toIndex, int size) {
    // Ends outside 0..size throw IndexOutOfBoundsException directly, while a reversed range goes
    // to IllegalArgumentException; from 2, to 1, size 5 reaches the second check.
    if (fromIndex < 0 || toIndex > size) {
      throw new IndexOutOfBoundsException("fromIndex: " + fromIndex + ", toIndex: " + toIndex + ", size: " + size);
    }
    if (fromIndex > toIndex) {
      throw new IllegalArgumentException("fromIndex: " + fromIndex + " > toIndex: " + toIndex);
    }
  }

  public static final void checkElementIndex(int index, int size) {
    // Element indexes exclude size: index 3 with size 3 fails here but passes checkPositionIndex.
    if (index >= 0 && index < size) {
      return;
    }
    throw new IndexOutOfBoundsException("index: " + index + ", size: " + size);
  }

  public static CameraState.StateError mapCameraError(int error) {
    // Code starts at 6 and only some inputs change it. Inputs 1 and 6 give 2, 2 gives 1, 3 gives
    // 5, 4 gives 3, 9 gives 4 and 10 gives 7. Inputs 0, 5, 7, 8, 11, 12 and 13 keep 6. Fallback
    // holds the value copied into code in the nested branches.
    int code = 6;
    if (error != 0) {
      int fallback = 1;
      if (error != 1) {
        if (error != 2) {
          fallback = 5;
          if (error != 3) {
            if (error == 4) {
              code = 3;
            } else if (error != 5) {
              if (error == 6) {
                code = 2;
              } else {
                fallback = 7;
                if (error != 7 && error != 8) {
                  if (error == 9) {
                    code = 4;
                  } else if (error != 10) {
                    if (error != 11 && error != 12 && error != 13) {
                      // Any input outside 0..13 is logged and yields null instead of a state.
                      Timber.e("Unexpected CameraError: " + error);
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

  public static boolean isValidFlag(int flag) {
    // Only 1, 2, 4 and 6 pass.
    return flag == 6 || flag == 1 || flag == 2 || flag == 4;
  }
}
