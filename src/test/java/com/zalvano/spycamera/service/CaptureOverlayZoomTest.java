package com.zalvano.spycamera.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Handler;
import android.os.Looper;
import android.view.Choreographer;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.PrimitiveSnapshotStateKt;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.snapshots.Snapshot;
import androidx.compose.ui.node.RootForTest;
import androidx.compose.ui.platform.AndroidUiDispatcher;
import androidx.compose.ui.semantics.AccessibilityAction;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsConfigurationKt;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;

import camera.CameraStandIn;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import unnamed.CameraSession;
import unnamed.CameraTask;
import unnamed.CaptureOverlayController;
import unnamed.ZoomUtils;

@RunWith(RobolectricTestRunner.class)
public class CaptureOverlayZoomTest {
    private static void collect(View view, List<SemanticsNode> nodes) {
        if (view instanceof RootForTest) {
            collect(((RootForTest) view).getSemanticsOwner().getUnmergedRootSemanticsNode(), nodes);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), nodes);
            }
        }
    }

    private static void collect(SemanticsNode node, List<SemanticsNode> nodes) {
        nodes.add(node);
        for (SemanticsNode child : node.getChildren()) {
            collect(child, nodes);
        }
    }

    private static List<SemanticsNode> nodes(View overlay) {
        List<SemanticsNode> nodes = new ArrayList<>();
        collect(overlay, nodes);
        return nodes;
    }

    private static void move(View overlay, float position) {
        for (SemanticsNode node : nodes(overlay)) {
            AccessibilityAction<Function1<Float, Boolean>> setProgress = SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsActions.INSTANCE.getSetProgress());
            if (setProgress != null) {
                setProgress.getAction().invoke(position);
                recompose();
                return;
            }
        }
        throw new AssertionError("no slider on the overlay");
    }

    // Compose's snapshot notices go to the main looper of the first test in this JVM, so each test
    // sends them itself.
    private static void recompose() {
        Snapshot.Companion.sendApplyNotifications();
        ShadowLooper.idleMainLooper();
    }

    private static boolean shows(View overlay, String label) {
        for (SemanticsNode node : nodes(overlay)) {
            List<AnnotatedString> text = SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsProperties.INSTANCE.getText());
            if (text != null && text.get(0).getText().equals(label)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void overlaySliderZoomsTheCameraAndShowsTheRatio() throws Exception {
        // Compose keeps one main-thread UI dispatcher for the JVM, tied to the Choreographer of the
        // first test that composed; this test's overlay gets one on its own Choreographer.
        Constructor<AndroidUiDispatcher> create = AndroidUiDispatcher.class.getDeclaredConstructor(Choreographer.class, Handler.class);
        create.setAccessible(true);
        AndroidUiDispatcher dispatcher = create.newInstance(Choreographer.getInstance(), new Handler(Looper.getMainLooper()));
        Field main = AndroidUiDispatcher.class.getDeclaredField("Main$delegate");
        main.setAccessible(true);
        Object lazy = main.get(null);
        Field value = lazy.getClass().getDeclaredField("_value");
        value.setAccessible(true);
        value.set(lazy, dispatcher.plus(dispatcher.getFrameClock()));
        ShadowSettings.setCanDrawOverlays(true);
        ServiceController<CameraService> controller = Robolectric.buildService(CameraService.class).create();
        CameraService service = controller.get();
        CameraStandIn camera = new CameraStandIn(0.5F, 10.0F);
        service.overlayController.cameraController.attach(camera, 0.5F, 10.0F);
        controller.startCommand(0, 1);
        recompose();
        List<View> views = ((ShadowWindowManagerImpl) Shadow.extract(service.getSystemService(WindowManager.class))).getViews();
        View overlay = views.get(views.size() - 1);
        assertTrue(shows(overlay, "1x"));

        move(overlay, 0.0F);
        assertEquals(0.5F, camera.zoomRatio, 1e-4F);
        assertTrue(shows(overlay, "0.5x"));
        move(overlay, 1.0F);
        assertEquals(10.0F, camera.zoomRatio, 1e-4F);
        assertTrue(shows(overlay, "10x"));
        move(overlay, ZoomUtils.interpolateZoom(1.0F, 0.5F, 10.0F));
        assertEquals(1.0F, camera.zoomRatio, 1e-4F);
        assertTrue(shows(overlay, "1x"));
        move(overlay, 0.0F);
        // Next to the 1x position the ratio snaps to exactly 1.
        move(overlay, ZoomUtils.interpolateZoom(1.03F, 0.5F, 10.0F));
        assertEquals(1.0F, camera.zoomRatio, 0.0F);
        assertTrue(shows(overlay, "1x"));
    }

    @Test
    public void sliderPositionIsClampedAndSnapsOnlyWhenTheRangeStraddlesOne() {
        CaptureOverlayController controller = new CaptureOverlayController(RuntimeEnvironment.getApplication());
        CameraSession session = controller.cameraController;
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
