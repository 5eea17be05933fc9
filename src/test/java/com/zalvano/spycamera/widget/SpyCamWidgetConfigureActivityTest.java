package com.zalvano.spycamera.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.node.RootForTest;
import androidx.compose.ui.semantics.AccessibilityAction;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsConfigurationKt;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;

import com.zalvano.camera7.R;

import java.util.List;

import kotlin.jvm.functions.Function0;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import unnamed.AppComponent;
import unnamed.GeneratedComponentOwner;
import unnamed.WidgetAction;
import unnamed.WidgetCamera;
import unnamed.WidgetConfig;

@RunWith(RobolectricTestRunner.class)
public class SpyCamWidgetConfigureActivityTest {
    private static SemanticsNode find(View view, String label) {
        if (view instanceof RootForTest) {
            return find(((RootForTest) view).getSemanticsOwner().getUnmergedRootSemanticsNode(), label);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                SemanticsNode found = find(((ViewGroup) view).getChildAt(i), label);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static SemanticsNode find(SemanticsNode node, String label) {
        List<AnnotatedString> text = SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsProperties.INSTANCE.getText());
        if (text != null && text.get(0).getText().equals(label)) {
            return node;
        }
        for (SemanticsNode child : node.getChildren()) {
            SemanticsNode found = find(child, label);
            if (found != null) {
                return found.getConfig().contains(SemanticsActions.INSTANCE.getOnClick()) ? found : node;
            }
        }
        return null;
    }

    private static void click(Activity activity, String label) {
        SemanticsNode node = find(activity.getWindow().getDecorView(), label);
        AccessibilityAction<Function0<Boolean>> onClick = node.getConfig().get(SemanticsActions.INSTANCE.getOnClick());
        onClick.getAction().invoke();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void configuringWidgetSavesTheChoiceAndEndsOk() {
        int widgetId = Shadows.shadowOf(AppWidgetManager.getInstance(RuntimeEnvironment.getApplication()))
                .createWidget(SpyCamWidgetProvider.class, R.layout.widget_spycam);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SpyCamWidgetConfigureActivity.class).putExtra("appWidgetId", widgetId);
        SpyCamWidgetConfigureActivity activity = Robolectric.buildActivity(SpyCamWidgetConfigureActivity.class, intent).setup().get();
        click(activity, "Burst");
        click(activity, "Front camera");
        click(activity, "Add widget");

        ShadowActivity shadow = Shadows.shadowOf(activity);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals(widgetId, shadow.getResultIntent().getIntExtra("appWidgetId", 0));
        assertTrue(activity.isFinishing());
        AppComponent component = (AppComponent) ((GeneratedComponentOwner) activity.getApplication()).getComponent();
        assertEquals(new WidgetConfig(WidgetAction.BURST, WidgetCamera.FRONT), component.widgetPreferences.getConfig(widgetId));
    }

    @Test
    public void launchWithoutIdIsCanceledWithNoUi() {
        SpyCamWidgetConfigureActivity activity = Robolectric.buildActivity(SpyCamWidgetConfigureActivity.class).setup().get();
        assertEquals(Activity.RESULT_CANCELED, Shadows.shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }
}
