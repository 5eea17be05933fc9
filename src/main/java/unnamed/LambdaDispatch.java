package unnamed;

import androidx.compose.runtime.Composer;

import com.zalvano.spycamera.widget.SpyCamWidgetConfigureActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** The composed content of screen {@code screen}: 1 the black screen, 21 the widget configuration. */
public final class LambdaDispatch implements Function2<Composer, Integer, Unit> {
    public final int screen;
    public final Object owner;

    public LambdaDispatch(int screen, Object owner) {
        this.screen = screen;
        this.owner = owner;
    }

    @Override
    public Unit invoke(Composer composer, Integer changed) {
        switch (screen) {
            case 1:
                BlackScreenContentKt.BlackScreenContent(composer, 0);
                break;
            case 21:
                WidgetConfigureContentKt.WidgetConfigureContent((SpyCamWidgetConfigureActivity) owner, composer, 0);
                break;
        }
        return Unit.INSTANCE;
    }
}
