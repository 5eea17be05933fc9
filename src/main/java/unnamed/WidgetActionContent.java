package unnamed;

import androidx.compose.runtime.Composer;

import com.zalvano.spycamera.widget.SpyCamWidgetActionActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** The widget action activity's content: it runs the tapped widget's action once. */
public final class WidgetActionContent implements Function2<Composer, Integer, Unit> {
    public final int widgetId;
    public final int kind;
    public final SpyCamWidgetActionActivity activity;

    public WidgetActionContent(int widgetId, int kind, SpyCamWidgetActionActivity activity) {
        this.widgetId = widgetId;
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public Unit invoke(Composer composer, Integer changed) {
        WidgetConfigureContentKt.RunWidgetAction(activity, widgetId, composer, 0);
        return Unit.INSTANCE;
    }
}
