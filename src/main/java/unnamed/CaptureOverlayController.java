package unnamed;

import android.content.Context;
import android.os.Vibrator;

import kotlin.LazyKt;

/**
 * The state of the capture overlay that the service shows: the haptic feedback of its controls and
 * the camera session that its zoom slider drives (CameraTask case 2).
 */
public final class CaptureOverlayController {
    public final HapticFeedback feedback;
    public final CameraSession cameraController = new CameraSession();

    public CaptureOverlayController(Context context) {
        this.feedback = new HapticFeedback(true, LazyKt.lazy(() -> context.getSystemService(Vibrator.class)));
    }
}
