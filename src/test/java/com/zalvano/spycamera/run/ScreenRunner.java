package com.zalvano.spycamera.run;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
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

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * Starts the app the way Android would, under Robolectric: an activity (by default the main
 * screen) or the service, by class name, with an optional action and extras. It prints the text
 * that the screen shows and saves a screenshot PNG.
 * <p>
 * Arguments: [class] [--action NAME] [--extra KEY=VALUE]... [--out FILE.png]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScreenRunner {
    /** The test runs in Robolectric's own class loader, so the arguments cross over as a property. */
    private static final String ARGUMENTS = "screenRunner.arguments";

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
            } else {
                name = arg;
            }
        }
        Class<?> type = Class.forName(name);
        intent.setClass(context, type);
        if (Service.class.isAssignableFrom(type)) {
            Robolectric.buildService((Class<Service>) type, intent).create().startCommand(0, 1);
            ShadowLooper.idleMainLooper();
            NotificationManager manager = context.getSystemService(NotificationManager.class);
            for (Notification notification : org.robolectric.Shadows.shadowOf(manager).getAllNotifications()) {
                System.out.println(notification.extras.getCharSequence(Notification.EXTRA_TITLE));
                System.out.println(notification.extras.getCharSequence(Notification.EXTRA_TEXT));
            }
            return;
        }
        Activity activity = Robolectric.buildActivity((Class<Activity>) type, intent).setup().get();
        ShadowLooper.idleMainLooper();
        View root = activity.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        texts.forEach(System.out::println);
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("screenshot: " + out);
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
}
