package com.zalvano.spycamera;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Choreographer;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.compose.runtime.snapshots.Snapshot;
import androidx.compose.ui.node.RootForTest;
import androidx.compose.ui.platform.AndroidUiDispatcher;
import androidx.compose.ui.semantics.AccessibilityAction;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsConfigurationKt;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.semantics.SemanticsPropertyKey;
import androidx.compose.ui.text.AnnotatedString;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Function;
import kotlin.jvm.functions.Function1;

import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/** Reads and clicks the Compose content of every window (screens, dialogs and overlays) in a test. */
public final class ComposeWindows {
    private ComposeWindows() {
    }

    /**
     * Compose keeps one main-thread UI dispatcher for the JVM, tied to the Choreographer of the
     * first test that composed; this gives the current test one on its own Choreographer.
     */
    public static void freshUiDispatcher() throws Exception {
        Constructor<AndroidUiDispatcher> create = AndroidUiDispatcher.class.getDeclaredConstructor(Choreographer.class, Handler.class);
        create.setAccessible(true);
        AndroidUiDispatcher dispatcher = create.newInstance(Choreographer.getInstance(), new Handler(Looper.getMainLooper()));
        Field main = AndroidUiDispatcher.class.getDeclaredField("Main$delegate");
        main.setAccessible(true);
        Object lazy = main.get(null);
        Field value = lazy.getClass().getDeclaredField("_value");
        value.setAccessible(true);
        value.set(lazy, dispatcher.plus(dispatcher.getFrameClock()));
    }

    /** Compose's snapshot notices go to the first test's main looper, so each test sends them itself. */
    public static void recompose() {
        Snapshot.Companion.sendApplyNotifications();
        ShadowLooper.idleMainLooper();
    }

    /** Every window's nodes, the topmost window's (a dialog's, say) first. */
    public static List<SemanticsNode> nodes(Context context) {
        List<SemanticsNode> nodes = new ArrayList<>();
        List<View> views = new ArrayList<>(((ShadowWindowManagerImpl) Shadow.extract(context.getSystemService(WindowManager.class))).getViews());
        Collections.reverse(views);
        for (View view : views) {
            collect(view, nodes);
        }
        return nodes;
    }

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

    private static boolean holds(SemanticsNode node, String label) {
        List<AnnotatedString> text = SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsProperties.INSTANCE.getText());
        return text != null && text.get(0).getText().equals(label);
    }

    public static SemanticsNode find(Context context, String label) {
        for (SemanticsNode node : nodes(context)) {
            if (holds(node, label)) {
                return node;
            }
        }
        return null;
    }

    public static boolean shows(Context context, String label) {
        return find(context, label) != null;
    }

    /** Clicks the nearest clickable node that holds the text, the first of those that have one. */
    public static void click(Context context, String label) {
        actOn(context, label, SemanticsActions.INSTANCE.getOnClick()).getAction().invoke();
        recompose();
    }

    /** The action of the nearest node that has it, above the first node with the text that has one. */
    private static <T extends Function<Boolean>> AccessibilityAction<T> actOn(Context context, String label,
            SemanticsPropertyKey<AccessibilityAction<T>> action) {
        for (SemanticsNode node : nodes(context)) {
            if (holds(node, label)) {
                for (SemanticsNode up = node; up != null; up = up.getParent()) {
                    if (up.getConfig().contains(action)) {
                        return up.getConfig().get(action);
                    }
                }
            }
        }
        throw new AssertionError("nothing shows " + label + " with " + action.getName());
    }

    /** Types the text into the field that the label names. */
    public static void type(Context context, String label, String text) {
        AccessibilityAction<Function1<AnnotatedString, Boolean>> setText = actOn(context, label, SemanticsActions.INSTANCE.getSetText());
        setText.getAction().invoke(new AnnotatedString(text, Collections.emptyList(), Collections.emptyList()));
        recompose();
    }

    /** Runs the main looper until something shows the text, for work that ends on other threads. */
    public static boolean awaitShown(Context context, String label) throws InterruptedException {
        for (int i = 0; i < 100 && !shows(context, label); i++) {
            Thread.sleep(50);
            recompose();
        }
        return shows(context, label);
    }
}
