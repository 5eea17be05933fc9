package unnamed;

import androidx.compose.runtime.Composer;

import com.zalvano.spycamera.ui.settings.SettingsActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** The settings screen's content (kind 0): StatusContent over its view model; back closes the screen. */
public final class SettingsContent implements Function2<Composer, Integer, Unit> {
    public final SettingsActivity activity;
    public final int kind;

    public SettingsContent(SettingsActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public Unit invoke(Composer composer, Integer changed) {
        Action close = () -> {
            activity.finish();
            return Unit.INSTANCE;
        };
        VolumeActionComposables.StatusContent(close, (SettingsHolder) activity.viewModel.getValue(), composer, 0);
        return Unit.INSTANCE;
    }
}
