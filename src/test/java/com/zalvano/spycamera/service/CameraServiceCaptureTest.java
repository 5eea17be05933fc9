package com.zalvano.spycamera.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import camera.CameraStandIn;

import com.zalvano.spycamera.ComposeWindows;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import unnamed.CaptureOverlayController;
import unnamed.FileItem;
import unnamed.MediaStorage;
import unnamed.NotificationState;
import unnamed.RecordingStatus;
import unnamed.WidgetCamera;

@RunWith(RobolectricTestRunner.class)
public class CameraServiceCaptureTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final CameraStandIn camera = new CameraStandIn(1.0F, 4.0F);

    private ServiceController<CameraService> startService() {
        ServiceController<CameraService> controller = Robolectric.buildService(CameraService.class).create();
        controller.get().overlayController.device.setValue(camera);
        return controller;
    }

    private static Intent action(String action) {
        return new Intent().putExtra("EXTRA_WIDGET_ACTION", action).putExtra("EXTRA_WIDGET_CAMERA", "back");
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    private List<FileItem> files() {
        return new MediaStorage(app).files();
    }

    @Test
    public void burstOfNShotsSavesNImagesThatTheVaultListsAndStopEndsTheService() throws Exception {
        app.getSharedPreferences("settings", 0).edit().putInt("burst_count", 3).commit();
        ServiceController<CameraService> controller = startService();
        controller.withIntent(action("burst")).startCommand(0, 1);
        assertTrue(CameraService.isRunning);
        await(() -> files().size() == 3 && controller.get().notificationState == NotificationState.WAITING);
        for (FileItem item : files()) {
            assertTrue(item.file.getName().endsWith(".jpg"));
            Bitmap photo = BitmapFactory.decodeFile(item.file.getPath());
            assertEquals(camera.scene.getWidth(), photo.getWidth());
        }

        // Settings closed while it runs: the next burst takes the count saved meanwhile.
        app.getSharedPreferences("settings", 0).edit().putInt("burst_count", 2).commit();
        controller.withIntent(new Intent("ACTION_SETTINGS_CLOSED")).startCommand(0, 2);
        controller.withIntent(action("burst")).startCommand(0, 3);
        await(() -> files().size() == 5);

        controller.withIntent(new Intent("ACTION_STOP_SERVICE")).startCommand(0, 4);
        assertFalse(CameraService.isRunning);
    }

    @Test
    public void videoStartAndStopFromThePanelSavesOneVideoAndKeepsTheCameraThenAnUnknownCameraIsTheBackOne() throws Exception {
        ComposeWindows.freshUiDispatcher();
        ShadowSettings.setCanDrawOverlays(true);
        ServiceController<CameraService> controller = startService();
        CameraService service = controller.get();
        CaptureOverlayController overlay = service.overlayController;
        controller.withIntent(action("video").putExtra("EXTRA_WIDGET_CAMERA", "front")).startCommand(0, 1);
        assertTrue(overlay.recordingActive.getValue());
        assertEquals(NotificationState.VIDEO, service.notificationState);
        assertTrue(ComposeWindows.awaitShown(service, "REC 1 · Front camera · HD"));

        // The panel's stop asks the service, which stops the recording.
        ComposeWindows.click(service, "Stop");
        Intent stop = shadowOf(app).getNextStartedService();
        assertNotNull(stop);
        controller.withIntent(stop).startCommand(0, 2);
        await(() -> !files().isEmpty());
        assertEquals(1, files().size());
        File video = files().get(0).file;
        assertTrue(video.getName().endsWith(".mp4"));
        byte[] bytes = Files.readAllBytes(video.toPath());
        assertEquals((byte) 0xFF, bytes[0]);
        assertEquals((byte) 0xD8, bytes[1]);
        assertFalse(overlay.recordingActive.getValue());
        assertFalse(overlay.recordingPending.getValue());
        assertEquals(RecordingStatus.IDLE, overlay.recordingStatus.getValue());
        assertEquals(NotificationState.WAITING, service.notificationState);
        assertEquals(WidgetCamera.FRONT, overlay.camera);

        controller.withIntent(new Intent().putExtra("EXTRA_WIDGET_CAMERA", "side")).startCommand(0, 3);
        assertEquals(WidgetCamera.BACK, overlay.camera);
    }

    @Test
    public void failedCapturesShowTheirMessageAndLeaveTheServiceIdle() throws Exception {
        camera.closed = true;
        ServiceController<CameraService> controller = startService();
        CameraService service = controller.get();
        controller.withIntent(action("single")).startCommand(0, 1);
        await(() -> "Could not take the photo".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(NotificationState.WAITING, service.notificationState);

        controller.withIntent(action("video")).startCommand(0, 2);
        await(() -> "Could not start video recording".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(service.overlayController.recordingActive.getValue());
        assertEquals(RecordingStatus.IDLE, service.overlayController.recordingStatus.getValue());
        assertEquals(NotificationState.WAITING, service.notificationState);
        assertTrue(files().isEmpty());
    }
}
