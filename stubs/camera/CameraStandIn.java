/*
 * Stand-in for the camera device, which these machines lack: CameraX's CameraControl of a camera
 * whose zoom runs between the two ratios it is given, and the app's CaptureDevice. setZoomRatio
 * keeps the ratio and refuses one outside that range, as CameraX does; the other controls are not
 * supported. Its input is the scene in front of it: a photo is a JPEG of the scene, and a video is
 * a Motion-JPEG stream of it (one frame each 100 ms recorded, at least one), since no video encoder
 * runs here. Once closed, it refuses every capture as a closed camera does.
 */
package camera;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.SystemClock;

import androidx.camera.core.CameraControl;
import androidx.camera.core.FocusMeteringAction;
import androidx.camera.core.FocusMeteringResult;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageCaptureException;
import androidx.camera.core.impl.utils.futures.Futures;

import com.google.common.util.concurrent.ListenableFuture;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.concurrent.Executor;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import unnamed.CaptureDevice;

public final class CameraStandIn implements CameraControl, CaptureDevice {
    public final float minZoomRatio;
    public final float maxZoomRatio;
    public float zoomRatio = 1.0F;
    public Bitmap scene = Bitmap.createBitmap(new int[] {Color.GRAY, Color.RED, Color.GREEN, Color.BLUE}, 2, 2, Bitmap.Config.ARGB_8888);
    public boolean closed;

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

    @Override
    public void takePicture(ImageCapture.OutputFileOptions options, Executor executor, ImageCapture.OnImageSavedCallback callback) {
        File file = options.getFile();
        try {
            if (closed) {
                throw new ImageCaptureException(ImageCapture.ERROR_CAMERA_CLOSED, "Camera is closed", null);
            }
            try (OutputStream out = new FileOutputStream(file)) {
                writeFrame(out);
            } catch (IOException e) {
                throw new ImageCaptureException(ImageCapture.ERROR_FILE_IO, "Failed to write the image", e);
            }
            executor.execute(() -> callback.onImageSaved(new ImageCapture.OutputFileResults(Uri.fromFile(file))));
        } catch (ImageCaptureException e) {
            executor.execute(() -> callback.onError(e));
        }
    }

    @Override
    public AutoCloseable startRecording(File file, boolean withAudio, Function1<? super Throwable, Unit> onEnd) {
        if (closed) {
            throw new IllegalStateException("Camera not ready or closed");
        }
        long start = SystemClock.uptimeMillis();
        return () -> {
            try (OutputStream out = new FileOutputStream(file)) {
                long frames = Math.max(1, (SystemClock.uptimeMillis() - start) / 100);
                for (long i = 0; i < frames; i++) {
                    writeFrame(out);
                }
            } catch (IOException e) {
                onEnd.invoke(e);
                return;
            }
            onEnd.invoke(null);
        };
    }

    private void writeFrame(OutputStream out) {
        scene.compress(Bitmap.CompressFormat.JPEG, 90, out);
    }

    private static <V> ListenableFuture<V> unsupported() {
        return Futures.immediateFailedFuture(new UnsupportedOperationException("Not on the camera stand-in"));
    }
}
