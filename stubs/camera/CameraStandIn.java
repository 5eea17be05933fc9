/*
 * Stand-in for the camera device, which these machines lack: CameraX's CameraControl of a camera
 * whose zoom runs between the two ratios it is given. setZoomRatio keeps the ratio and refuses one
 * outside that range, as CameraX does; the other controls are not supported.
 */
package camera;

import androidx.camera.core.CameraControl;
import androidx.camera.core.FocusMeteringAction;
import androidx.camera.core.FocusMeteringResult;
import androidx.camera.core.impl.utils.futures.Futures;

import com.google.common.util.concurrent.ListenableFuture;

public final class CameraStandIn implements CameraControl {
    public final float minZoomRatio;
    public final float maxZoomRatio;
    public float zoomRatio = 1.0F;

    public CameraStandIn(float minZoomRatio, float maxZoomRatio) {
        this.minZoomRatio = minZoomRatio;
        this.maxZoomRatio = maxZoomRatio;
    }

    @Override
    public ListenableFuture<Void> setZoomRatio(float ratio) {
        if (ratio < minZoomRatio || ratio > maxZoomRatio) {
            return Futures.immediateFailedFuture(new IllegalArgumentException("Zoom ratio out of range: " + ratio));
        }
        zoomRatio = ratio;
        return Futures.immediateFuture(null);
    }

    @Override
    public ListenableFuture<Void> enableTorch(boolean torch) {
        return unsupported();
    }

    @Override
    public ListenableFuture<FocusMeteringResult> startFocusAndMetering(FocusMeteringAction action) {
        return unsupported();
    }

    @Override
    public ListenableFuture<Void> cancelFocusAndMetering() {
        return unsupported();
    }

    @Override
    public ListenableFuture<Void> setLinearZoom(float linearZoom) {
        return unsupported();
    }

    @Override
    public ListenableFuture<Integer> setExposureCompensationIndex(int index) {
        return unsupported();
    }

    private static <V> ListenableFuture<V> unsupported() {
        return Futures.immediateFailedFuture(new UnsupportedOperationException("Not on the camera stand-in"));
    }
}
