package com.zalvano.spycamera.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.PrimitiveSnapshotStateKt;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.ui.semantics.AccessibilityAction;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsConfigurationKt;
import androidx.compose.ui.semantics.SemanticsNode;

import camera.CameraStandIn;

import com.zalvano.spycamera.ComposeWindows;

import kotlin.jvm.functions.Function1;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowSettings;

import unnamed.CameraSession;
import unnamed.CameraTask;
import unnamed.CaptureOverlayController;
import unnamed.ZoomUtils;

@RunWith(RobolectricTestRunner.class)
public class CaptureOverlayZoomTest {
    private static void move(Context context, float position) {
        for (SemanticsNode node : ComposeWindows.nodes(context)) {
            AccessibilityAction<Function1<Float, Boolean>> setProgress = SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsActions.INSTANCE.getSetProgress());
            if (setProgress != null) {
                setProgress.getAction().invoke(position);
                ComposeWindows.recompose();
                return;
            }
        }
        throw new AssertionError("no slider on the overlay");
    }

    @Test
    public void overlaySliderZoomsTheCameraAndShowsTheRatio() throws Exception {
        ComposeWindows.freshUiDispatcher();
        ShadowSettings.setCanDrawOverlays(true);
        ServiceController<CameraService> controller = Robolectric.buildService(CameraService.class).create();
        CameraService service = controller.get();
        CameraStandIn camera = new CameraStandIn(0.5F, 10.0F);
        service.overlayController.cameraSession.attach(camera, 0.5F, 10.0F);
        controller.startCommand(0, 1);
        ComposeWindows.recompose();
        assertTrue(ComposeWindows.shows(service, "1x"));

        move(service, 0.0F);
        assertEquals(0.5F, camera.zoomRatio, 1e-4F);
        assertTrue(ComposeWindows.shows(service, "0.5x"));
        move(service, 1.0F);
        assertEquals(10.0F, camera.zoomRatio, 1e-4F);
        assertTrue(ComposeWindows.shows(service, "10x"));
        move(service, ZoomUtils.interpolateZoom(1.0F, 0.5F, 10.0F));
        assertEquals(1.0F, camera.zoomRatio, 1e-4F);
        assertTrue(ComposeWindows.shows(service, "1x"));
        move(service, 0.0F);
        // Next to the 1x position the ratio snaps to exactly 1.
        move(service, ZoomUtils.interpolateZoom(1.03F, 0.5F, 10.0F));
        assertEquals(1.0F, camera.zoomRatio, 0.0F);
        assertTrue(ComposeWindows.shows(service, "1x"));
    }

    @Test
    public void sliderPositionIsClampedAndSnapsOnlyWhenTheRangeStraddlesOne() {
        CaptureOverlayController controller = new CaptureOverlayController(RuntimeEnvironment.getApplication());
        CameraSession session = controller.cameraSession;
        CameraStandIn camera = new CameraStandIn(0.5F, 10.0F);
        session.attach(camera, 0.5F, 10.0F);
        MutableState snapped = SnapshotStateKt.mutableStateOf(false, SnapshotStateKt.structuralEqualityPolicy());
        MutableFloatState position = PrimitiveSnapshotStateKt.mutableFloatStateOf(0.5F);
        MutableFloatState ratio = PrimitiveSnapshotStateKt.mutableFloatStateOf(1.0F);
        CameraTask move = new CameraTask(controller, session.zoomState, snapped, position, ratio);

        move.invoke(-0.3F);
        assertEquals(0.0F, position.getFloatValue(), 0.0F);
        assertEquals(0.5F, camera.zoomRatio, 1e-4F);
        move.invoke(ZoomUtils.interpolateZoom(1.02F, 0.5F, 10.0F));
        assertTrue((Boolean) snapped.getValue());
        assertEquals(ZoomUtils.interpolateZoom(1.0F, 0.5F, 10.0F), position.getFloatValue(), 1e-6F);
        assertEquals(1.0F, camera.zoomRatio, 0.0F);
        move.invoke(1.7F);
        assertFalse((Boolean) snapped.getValue());
        assertEquals(1.0F, position.getFloatValue(), 0.0F);
        assertEquals(10.0F, session.currentZoomRatio, 1e-4F);

        // A camera that starts at 1x has no snap: 1.02 stays 1.02.
        CameraStandIn wide = new CameraStandIn(1.0F, 10.0F);
        session.attach(wide, 1.0F, 10.0F);
        move.invoke(ZoomUtils.interpolateZoom(1.02F, 1.0F, 10.0F));
        assertFalse((Boolean) snapped.getValue());
        assertEquals(1.02F, wide.zoomRatio, 1e-3F);
    }
}
