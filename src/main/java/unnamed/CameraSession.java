package unnamed;

import androidx.camera.core.CameraControl;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;

/**
 * The bound camera as the overlay sees it: its zoom range, the ratio last set, and CameraX's
 * control that applies it (null until a camera is bound).
 */
public final class CameraSession {
    public boolean linearMode;
    public final MutableState zoomState = SnapshotStateKt.mutableStateOf(new ZoomState(1.0F, 1.0F), SnapshotStateKt.structuralEqualityPolicy());
    public float currentZoomRatio = 1.0F;
    public CameraControl cameraControl;

    public void attach(CameraControl control, float minRatio, float maxRatio) {
        ZoomState range = new ZoomState(minRatio, maxRatio);
        zoomState.setValue(range);
        currentZoomRatio = range.clampRatio(currentZoomRatio);
        cameraControl = control;
        control.setZoomRatio(currentZoomRatio);
    }
}
