package com.zalvano.spycamera.run;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.compose.ui.node.RootForTest;
import androidx.compose.ui.semantics.SemanticsConfigurationKt;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;

import camera.CameraStandIn;

import com.zalvano.spycamera.service.CameraService;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import unnamed.CaptureOverlayController;
import unnamed.FileItem;
import unnamed.MediaStorage;
import unnamed.NotificationState;

/**
 * Starts the app the way Android would, under Robolectric: an activity (by default the main
 * screen) or the service, by class name, with an optional action and extras, and with the
 * preferences given already stored, as a device keeps them. An activity: it prints the text that
 * the screen shows once it has settled and saves a screenshot PNG. The service: the runner grants
 * the overlay permission and hands the capture overlay the camera stand-in, runs the capture to its
 * end (a video is stopped by the same intent once more) and prints the notification's texts, the
 * toast shown and the files in the vault's folder.
 * <p>
 * Arguments: [class] [--action NAME] [--extra KEY=VALUE]... [--pref NAME:KEY=VALUE]... [--out FILE.png]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = ScreenRunner.ShadowApplicationWithPreferences.class)
public class ScreenRunner {
    /** The test runs in Robolectric's own class loader, so the arguments cross over as a property. */
    private static final String ARGUMENTS = "screenRunner.arguments";
    private static String printedNotification;

    public static void main(String[] args) {
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        System.setProperty(ARGUMENTS, String.join("\n", args));
        Result result = new JUnitCore().run(Request.method(ScreenRunner.class, "start"));
        result.getFailures().forEach(failure -> System.err.println(failure.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        String name = "com.zalvano.spycamera.SpyCamActivity";
        String out = "screen.png";
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = new Intent();
        String joined = System.getProperty(ARGUMENTS, "");
        String[] arguments = joined.isEmpty() ? new String[0] : joined.split("\n");
        for (int i = 0; i < arguments.length; i++) {
            String arg = arguments[i];
            if (arg.equals("--action")) {
                intent.setAction(arguments[++i]);
            } else if (arg.equals("--out")) {
                out = arguments[++i];
            } else if (arg.equals("--extra")) {
                String[] pair = arguments[++i].split("=", 2);
                putExtra(intent, pair[0], pair[1]);
            } else if (arg.equals("--pref")) {
                i++;
            } else {
                name = arg;
            }
        }
        Class<?> type = Class.forName(name);
        intent.setClass(context, type);
        if (Service.class.isAssignableFrom(type)) {
            capture((Class<Service>) type, intent);
            return;
        }
        Activity activity = Robolectric.buildActivity((Class<Activity>) type, intent).setup().get();
        View root = activity.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        // The screen has settled when its texts stay the same for 2 s (the version check answers late).
        for (int same = 0, i = 0; same < 20 && i < 100; i++) {
            ShadowLooper.idleMainLooper();
            List<String> shown = new ArrayList<>();
            collect(root, shown);
            same = shown.equals(texts) ? same + 1 : 0;
            texts = shown;
            Thread.sleep(100);
        }
        texts.forEach(System.out::println);
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("screenshot: " + out);
    }

    /** Runs the capture that the intent asks for on the camera stand-in, until it has ended. */
    private static void capture(Class<Service> type, Intent intent) throws InterruptedException {
        Context context = RuntimeEnvironment.getApplication();
        ShadowSettings.setCanDrawOverlays(true);
        Service service = Robolectric.buildService(type, intent).create().get();
        CaptureOverlayController controller = ((CameraService) service).overlayController;
        CameraStandIn camera = new CameraStandIn(1.0F, 4.0F);
        controller.device.setValue(camera);
        controller.cameraSession.attach(camera, camera.minZoomRatio, camera.maxZoomRatio);
        List<NotificationState> states = new ArrayList<>();
        Function1<? super NotificationState, Unit> onState = controller.onState;
        controller.onState = state -> {
            onState.invoke(state);
            states.add(state);
            printNotification(context);
            return Unit.INSTANCE;
        };
        service.onStartCommand(intent, 0, 1);
        printNotification(context);
        boolean stopped = false;
        for (int i = 0; i < 200 && ShadowToast.getTextOfLatestToast() == null
                && (states.isEmpty() || states.get(states.size() - 1) != NotificationState.WAITING); i++) {
            if (!stopped && states.contains(NotificationState.VIDEO)) {
                stopped = true;
                service.onStartCommand(intent, 0, 2);
            }
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
        }
        ShadowLooper.idleMainLooper();
        if (ShadowToast.getTextOfLatestToast() != null) {
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        }
        for (FileItem item : new MediaStorage(context).files()) {
            System.out.println(item.file.getName() + " " + item.file.length() + " bytes");
        }
    }

    /** Prints the notification when it shows other texts than it showed when last printed. */
    private static void printNotification(Context context) {
        NotificationManager manager = context.getSystemService(NotificationManager.class);
        for (Notification notification : org.robolectric.Shadows.shadowOf(manager).getAllNotifications()) {
            String texts = notification.extras.getCharSequence(Notification.EXTRA_TITLE) + ": "
                    + notification.extras.getCharSequence(Notification.EXTRA_TEXT);
            if (!texts.equals(printedNotification)) {
                System.out.println(texts);
            }
            printedNotification = texts;
        }
    }

    private static void putExtra(Intent intent, String key, String value) {
        if (value.matches("-?\\d+")) {
            intent.putExtra(key, Integer.parseInt(value));
        } else if (value.equals("true") || value.equals("false")) {
            intent.putExtra(key, Boolean.parseBoolean(value));
        } else {
            intent.putExtra(key, value);
        }
    }

    public static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof RootForTest) {
            collect(((RootForTest) view).getSemanticsOwner().getUnmergedRootSemanticsNode(), texts);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    private static void collect(SemanticsNode node, List<String> texts) {
        List<AnnotatedString> text = SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsProperties.INSTANCE.getText());
        if (text != null) {
            text.forEach(part -> texts.add(part.getText()));
        }
        node.getChildren().forEach(child -> collect(child, texts));
    }

    /** Stores the --pref values when the app starts, before the app reads any of its preferences. */
    @Implements(Application.class)
    public static class ShadowApplicationWithPreferences extends ShadowApplication {
        @RealObject
        private Application application;

        @Implementation
        public void onCreate() {
            String[] arguments = System.getProperty(ARGUMENTS, "").split("\n");
            for (int i = 0; i < arguments.length - 1; i++) {
                if (arguments[i].equals("--pref")) {
                    String[] pref = arguments[++i].split("[:=]", 3);
                    SharedPreferences.Editor editor = application.getSharedPreferences(pref[0], Context.MODE_PRIVATE).edit();
                    if (pref[2].matches("-?\\d+")) {
                        editor.putInt(pref[1], Integer.parseInt(pref[2]));
                    } else if (pref[2].equals("true") || pref[2].equals("false")) {
                        editor.putBoolean(pref[1], Boolean.parseBoolean(pref[2]));
                    } else {
                        editor.putString(pref[1], pref[2]);
                    }
                    editor.commit();
                }
            }
        }
    }
}
