package com.zalvano.spycamera.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.provider.Settings;

import kotlin.Unit;

import com.zalvano.camera7.R;

import unnamed.CaptureOverlay;
import unnamed.CaptureOverlayController;
import unnamed.ConfigSnapshot;
import unnamed.NotificationState;

/**
 * The foreground service that captures. isRunning is true from its start until it stops;
 * ACTION_STOP_SERVICE stops it, and ACTION_SETTINGS_CLOSED rereads the settings. A start with
 * EXTRA_WIDGET_ACTION takes a photo, a burst or starts or stops a video, with the camera of
 * EXTRA_WIDGET_CAMERA. Its notification shows the NotificationState in force. With the overlay
 * permission it shows the capture overlay, which binds the camera.
 */
public final class CameraService extends Service {
    public static volatile boolean isRunning;
    private static final String CHANNEL_ID = "camera_service";

    public NotificationState notificationState = NotificationState.WAITING;
    public CaptureOverlayController overlayController;
    private CaptureOverlay overlay;
    private int burstCount;

    @Override
    public void onCreate() {
        super.onCreate();
        overlayController = new CaptureOverlayController(this);
        overlayController.onState = state -> {
            showState(state);
            return Unit.INSTANCE;
        };
        burstCount = ConfigSnapshot.burstCount(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && "ACTION_STOP_SERVICE".equals(intent.getAction())) {
            isRunning = false;
            stopForeground(STOP_FOREGROUND_REMOVE);
            stopSelf();
            return START_NOT_STICKY;
        }
        if (intent != null && "ACTION_SETTINGS_CLOSED".equals(intent.getAction())) {
            burstCount = ConfigSnapshot.burstCount(this);
            return START_NOT_STICKY;
        }
        isRunning = true;
        showState(notificationState);
        boolean cameraChanged = overlayController.selectCamera(intent == null ? null : intent.getStringExtra("EXTRA_WIDGET_CAMERA"));
        if (overlay == null && Settings.canDrawOverlays(this)) {
            overlay = new CaptureOverlay(this, overlayController);
            overlay.show();
        } else if (overlay != null && cameraChanged) {
            overlay.bindCamera();
        }
        overlayController.run(intent == null ? null : intent.getStringExtra("EXTRA_WIDGET_ACTION"), burstCount);
        return START_NOT_STICKY;
    }

    public void showState(NotificationState state) {
        notificationState = state;
        NotificationManager manager = getSystemService(NotificationManager.class);
        manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW));
        Notification notification = new Notification.Builder(this, CHANNEL_ID)
                .setSmallIcon(state.iconRes)
                .setColor(state.colorValue)
                .setContentTitle(getString(R.string.app_name))
                .setContentText(getString(state.labelRes))
                .setOngoing(true)
                .build();
        startForeground(1, notification);
    }

    @Override
    public void onDestroy() {
        isRunning = false;
        overlayController.close();
        if (overlay != null) {
            overlay.remove();
        }
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
