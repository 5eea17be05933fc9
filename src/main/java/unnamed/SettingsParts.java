/*
 * The settings screen's composable lambdas, restart blocks and callbacks that
 * VolumeActionComposables builds. Their Compose content is in ComposeCalls.kt.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.activity.compose.ManagedActivityResultLauncher;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.State;
import androidx.compose.ui.graphics.vector.ImageVector;

import com.zalvano.camera7.R;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/** A fixed text of a dialog (its title or its body). */
final class Defaults implements Function2<Composer, Integer, Unit> {
    static final Defaults TOP = new Defaults(R.string.licence_dialog_title);
    static final Defaults ICON = new Defaults(R.string.settings_confirm_title);
    static final Defaults ICON_DESC = new Defaults(R.string.settings_confirm_text);
    static final Defaults HEADER = new Defaults(R.string.update_checking);
    static final Defaults BOTTOM = new Defaults(R.string.update_failed);
    static final Defaults FAB = new Defaults(R.string.update_ready);
    static final Defaults SNACK = new Defaults(R.string.update_ready_text);
    static final Defaults ACTIONS = new Defaults(R.string.update_none);
    static final Defaults TITLE = new Defaults(R.string.update_disabled);
    static final Defaults BOTTOM_SHEET = new Defaults(R.string.update_disabled_text);

    final int text;

    Defaults(int text) {
        this.text = text;
    }

    @Override
    public Unit invoke(Composer composer, Integer changed) {
        ComposeCalls.plainText(androidx.compose.ui.res.StringResources_androidKt.stringResource(text, composer, 0), composer, 0);
        return Unit.INSTANCE;
    }
}

/** Kind 6..7 and 0..4: a text; built with the change flags alone, SettingLabel's restart block. */
final class StringLambda implements Function2<Composer, Integer, Unit> {
    final String text;
    final int changed;
    final boolean restart;

    StringLambda(String text, int changed) {
        this.text = text;
        this.changed = changed;
        this.restart = true;
    }

    StringLambda(String text, int kind, byte marker) {
        this.text = text;
        this.changed = 0;
        this.restart = false;
    }

    @Override
    public Unit invoke(Composer composer, Integer flags) {
        if (restart) {
            VolumeActionComposables.SettingLabel(text, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        } else {
            ComposeCalls.plainText(text, composer, 0);
        }
        return Unit.INSTANCE;
    }
}

/** A list row's icon. */
final class ItemIconLambda implements Function2<Composer, Integer, Unit> {
    final ImageVector icon;

    ItemIconLambda(ImageVector icon, int kind) {
        this.icon = icon;
    }

    @Override
    public Unit invoke(Composer composer, Integer changed) {
        ComposeCalls.icon(icon, composer, 0);
        return Unit.INSTANCE;
    }
}

/** The settings screen's top bar, whose back arrow runs onBack. */
final class ActionLambda implements Function2<Composer, Integer, Unit> {
    final Function0<Unit> onBack;

    ActionLambda(Action onBack, int kind, byte marker) {
        this.onBack = onBack;
    }

    @Override
    public Unit invoke(Composer composer, Integer changed) {
        ComposeCalls.topBar(onBack, composer, 0);
        return Unit.INSTANCE;
    }
}

/** The licence dialog's dismiss: ignored while a key is being checked. */
final class StateActionLambda implements Action {
    final Function0<Unit> onBack;
    final State busy;

    StateActionLambda(int kind, Action onBack, State busy) {
        this.onBack = onBack;
        this.busy = busy;
    }

    @Override
    public Unit invoke() {
        if (!(Boolean) busy.getValue()) {
            onBack.invoke();
        }
        return Unit.INSTANCE;
    }
}

/**
 * With a context: the licence dialog's confirm button (content activates the key in the title
 * state, onSettings closes the dialog). With the change flags: ConfirmationDialog's restart block.
 */
final class ContentBlock implements Function2<Composer, Integer, Unit> {
    final Object[] args;

    ContentBlock(Context context, Function2 content, Action onSettings, State busy, State key, State error) {
        args = new Object[] {content, onSettings, key, busy, error};
    }

    ContentBlock(String text, String secondaryText, ImageVector icon, List items, Object selectedId, Callback onSelect, int changed) {
        args = new Object[] {text, secondaryText, icon, items, selectedId, onSelect, changed};
    }

    @Override
    @SuppressWarnings("unchecked")
    public Unit invoke(Composer composer, Integer flags) {
        if (args.length == 5) {
            ComposeCalls.licenceConfirmButton((Function2) args[0], (Function0<Unit>) args[1], (MutableState<String>) args[2],
                    (MutableState<Boolean>) args[3], (MutableState<String>) args[4], composer, 0);
        } else {
            VolumeActionComposables.ConfirmationDialog((String) args[0], (String) args[1], (ImageVector) args[2], (List) args[3], args[4],
                    (Callback) args[5], composer, RecomposeScopeImplKt.updateChangedFlags((Integer) args[6] | 1));
        }
        return Unit.INSTANCE;
    }
}

/**
 * Kind 17: the licence dialog's cancel button. Kind 14: the confirmation dialog's OK. Kind 16: the
 * updater's dismiss. Kind 15: StatusContent's restart block.
 */
final class BoundLambda implements Function2<Composer, Integer, Unit> {
    final int kind;
    final Object first;
    final Object second;
    final int changed;

    BoundLambda(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.changed = 0;
    }

    BoundLambda(Object first, Object second, int changed, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.changed = changed;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Unit invoke(Composer composer, Integer flags) {
        switch (kind) {
            case 17:
                ComposeCalls.textButton(R.string.dialog_cancel, !(Boolean) ((State) second).getValue(), (Function0<Unit>) first, composer, 0);
                break;
            case 14:
                ComposeCalls.textButton(R.string.dialog_ok, true, new StateLambda((State) second, 12), composer, 0);
                break;
            case 16:
                ComposeCalls.textButton(R.string.dialog_close, true, new UpdaterDialogClose((SettingsHolder) first, 0), composer, 0);
                break;
            default:
                VolumeActionComposables.StatusContent((Action) first, (SettingsHolder) second, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        }
        return Unit.INSTANCE;
    }
}

/** Kind 6: the licence dialog's key field and error. Kind 5: the updater's dismiss. */
final class CapturedLambda implements Function2<Composer, Integer, Unit> {
    final Object first;
    final Object second;
    final Object third;
    final int kind;

    CapturedLambda(Object first, Object second, Object third, int kind) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.kind = kind;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Unit invoke(Composer composer, Integer changed) {
        if (kind == 6) {
            ComposeCalls.licenceKeyField((MutableState<String>) first, (Boolean) ((State) second).getValue(), (String) ((State) third).getValue(), composer, 0);
        } else {
            ComposeCalls.textButton(R.string.dialog_close, true, new UpdaterDialogClose((SettingsHolder) third, 0), composer, 0);
        }
        return Unit.INSTANCE;
    }
}

/** ScaffoldWithContent's restart block. */
final class ScaffoldUpdate implements Function2<Composer, Integer, Unit> {
    final Action onBack;
    final Function2 content;
    final Action onSettings;
    final int changed;

    ScaffoldUpdate(Action onBack, Function2 content, Action onSettings, int changed, int kind) {
        this.onBack = onBack;
        this.content = content;
        this.onSettings = onSettings;
        this.changed = changed;
    }

    @Override
    public Unit invoke(Composer composer, Integer flags) {
        VolumeActionComposables.ScaffoldWithContent(onBack, content, onSettings, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}

/** ListItemWithIcon's restart block. */
final class ListItemWithIconUpdate implements Function2<Composer, Integer, Unit> {
    final String text;
    final String secondaryText;
    final ImageVector icon;
    final Action onClick;
    final int changed;

    ListItemWithIconUpdate(String text, String secondaryText, ImageVector icon, Action onClick, int changed) {
        this.text = text;
        this.secondaryText = secondaryText;
        this.icon = icon;
        this.onClick = onClick;
        this.changed = changed;
    }

    @Override
    public Unit invoke(Composer composer, Integer flags) {
        VolumeActionComposables.ListItemWithIcon(text, secondaryText, icon, onClick, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}

/** ToggleListItem's restart block. */
final class ToggleListItemUpdate implements Function2<Composer, Integer, Unit> {
    final String text;
    final String secondaryText;
    final ImageVector icon;
    final boolean checked;
    final Callback onCheckedChanged;
    final int changed;

    ToggleListItemUpdate(String text, String secondaryText, ImageVector icon, boolean checked, Callback onCheckedChanged, int changed) {
        this.text = text;
        this.secondaryText = secondaryText;
        this.icon = icon;
        this.checked = checked;
        this.onCheckedChanged = onCheckedChanged;
        this.changed = changed;
    }

    @Override
    public Unit invoke(Composer composer, Integer flags) {
        VolumeActionComposables.ToggleListItem(text, secondaryText, icon, checked, onCheckedChanged, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}

/** VolumeActionSettings' restart block, with its arguments in its own order. */
final class VolumeActionSettingsUpdate implements Function2<Composer, Integer, Unit> {
    final Object[] args;

    VolumeActionSettingsUpdate(Object... args) {
        this.args = args;
    }

    @Override
    public Unit invoke(Composer composer, Integer flags) {
        VolumeActionComposables.VolumeActionSettings((ConfigSnapshot) args[0], (Boolean) args[1], (Boolean) args[2], (Action) args[3], (Action) args[4], (Function2) args[5],
                (Action) args[6], (Callback) args[7], (Callback) args[8], (Callback) args[9], (Callback) args[10], (Callback) args[11], (Callback) args[12], (Callback) args[13],
                (Callback) args[14], (Callback) args[15], (Callback) args[16], (Callback) args[17], (Callback) args[18], (Callback) args[19], (Callback) args[20], (Callback) args[21],
                (Callback) args[22], (Callback) args[23], (Callback) args[24], (Callback) args[25], (Callback) args[26], (ActionState) args[27], (Action) args[28], composer,
                RecomposeScopeImplKt.updateChangedFlags((Integer) args[29] | 1), RecomposeScopeImplKt.updateChangedFlags((Integer) args[30]),
                RecomposeScopeImplKt.updateChangedFlags((Integer) args[31]), (Integer) args[32]);
        return Unit.INSTANCE;
    }
}

/**
 * The settings list under the top bar. Of the captured callbacks it uses the volume-up (index 2)
 * and volume-down (index 3) ones and the one that opens the licence dialog (index 0).
 */
final class SheetContent implements Function3<PaddingValues, Composer, Integer, Unit> {
    final Object[] args;

    SheetContent(Object... args) {
        this.args = args;
    }

    @Override
    public Unit invoke(PaddingValues padding, Composer composer, Integer changed) {
        ComposeCalls.settingsSheet(padding, (ConfigSnapshot) args[23], (List) args[25], (Function1) args[2], (Function1) args[3], (Boolean) args[26], (Function0) args[0], composer, 0);
        return Unit.INSTANCE;
    }
}

/** The default of a callback with no argument: does nothing. */
final class DefaultLambda implements Action {
    DefaultLambda(int kind) {
    }

    @Override
    public Unit invoke() {
        return Unit.INSTANCE;
    }
}

/** The default of a callback with one argument: does nothing. */
final class CallbackLambda implements Callback {
    CallbackLambda(int kind) {
    }

    @Override
    public Unit invoke(Object value) {
        return Unit.INSTANCE;
    }
}

/** With a kind: the default key check, which does nothing. With an idle updater: its dialog text. */
final class CoroutineLambda implements Function2<Object, Object, Object> {
    final StateIdle idle;

    CoroutineLambda(int kind) {
        this.idle = null;
    }

    CoroutineLambda(StateIdle idle) {
        this.idle = idle;
    }

    @Override
    public Object invoke(Object first, Object second) {
        if (idle != null) {
            Defaults.ACTIONS.invoke((Composer) first, 0);
        }
        return Unit.INSTANCE;
    }
}

/** The folder picker's result: keeps access to the chosen tree and hands its Uri on. */
final class FolderPickerResult implements Callback {
    final Context context;
    final Function1 selected;

    FolderPickerResult(int kind, Context context, Callback selected) {
        this.context = context;
        this.selected = selected;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Unit invoke(Object value) {
        Uri uri = (Uri) value;
        if (uri != null) {
            context.getContentResolver().takePersistableUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            selected.invoke(uri.toString());
        }
        return Unit.INSTANCE;
    }
}

/** Sets a remembered flag: kinds 13 and 17 to true (open), 12, 14 and 16 to false (close). */
final class StateLambda implements Action {
    final State state;
    final int kind;

    StateLambda(State state, int kind) {
        this.state = state;
        this.kind = kind;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Unit invoke() {
        ((MutableState<Boolean>) state).setValue(kind == 13 || kind == 17);
        return Unit.INSTANCE;
    }
}

/** A dialog's button that closes it: kind 2 "Close", kind 3 "Cancel". */
final class StateToggleLambda implements Function2<Composer, Integer, Unit> {
    final State state;
    final int kind;

    StateToggleLambda(State state, int kind) {
        this.state = state;
        this.kind = kind;
    }

    @Override
    public Unit invoke(Composer composer, Integer changed) {
        ComposeCalls.textButton(kind == 2 ? R.string.dialog_close : R.string.dialog_cancel, true, new StateLambda(state, 14), composer, 0);
        return Unit.INSTANCE;
    }
}

/** The choices of ConfirmationDialog's dialog. */
final class ItemsLambda implements Function2<Composer, Integer, Unit> {
    final List items;
    final Function1 onSelect;
    final State visible;
    final Object selectedId;

    ItemsLambda(List items, Callback onSelect, State visible, Object selectedId) {
        this.items = items;
        this.onSelect = onSelect;
        this.visible = visible;
        this.selectedId = selectedId;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Unit invoke(Composer composer, Integer changed) {
        ComposeCalls.choiceList(items, selectedId, onSelect, (MutableState<Boolean>) visible, composer, 0);
        return Unit.INSTANCE;
    }
}

/**
 * Kind 15: the updater's permission result, kept in the status-check state. Kind 14: asks, behind
 * the premium gate, for the confirmation dialog.
 */
final class CallbackBinder implements Callback {
    final Object first;
    final Object second;
    final State state;
    final int kind;

    CallbackBinder(Object first, Object second, Object state, int kind) {
        this.first = first;
        this.second = second;
        this.state = (State) (kind == 15 ? second : state);
        this.kind = kind;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Unit invoke(Object value) {
        if (kind == 15) {
            ((MutableState<Object>) state).setValue(value);
        } else {
            ((Function1<Object, Unit>) first).invoke(new StateLambda(state, 13));
        }
        return Unit.INSTANCE;
    }
}

/** Closes the updater's dialog. */
final class UpdaterDialogClose implements Action {
    final SettingsHolder viewModel;

    UpdaterDialogClose(SettingsHolder viewModel, int kind) {
        this.viewModel = viewModel;
    }

    @Override
    public Unit invoke() {
        viewModel.installJob.setValue(NoneState.INSTANCE);
        return Unit.INSTANCE;
    }
}

/** The updater's dialog text: kind 16 while it checks, 14 when it failed. */
final class UpdaterStatusText implements Function2<Composer, Integer, Unit> {
    final int kind;

    UpdaterStatusText(int kind, Object state) {
        this.kind = kind;
    }

    @Override
    public Unit invoke(Composer composer, Integer changed) {
        (kind == 16 ? Defaults.HEADER : Defaults.BOTTOM).invoke(composer, changed);
        return Unit.INSTANCE;
    }
}

/** Kind 3: the key check, the view model's licence activation. Other kinds: the updater's close button. */
final class TextLambda implements Function2<Object, Object, Object> {
    final SettingsHolder viewModel;
    final int kind;

    TextLambda(SettingsHolder viewModel, int kind) {
        this.viewModel = viewModel;
        this.kind = kind;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Object invoke(Object first, Object second) {
        if (kind == 3) {
            return viewModel.activate((String) first, (Continuation<? super LicenseResult>) second);
        }
        ComposeCalls.textButton(R.string.dialog_close, true, new UpdaterDialogClose(viewModel, kind), (Composer) first, 0);
        return Unit.INSTANCE;
    }
}

/** The ready updater's dialog text. */
final class ReadyUpdaterText implements Function2<Composer, Integer, Unit> {
    ReadyUpdaterText(StateReady ready, SettingsHolder viewModel, Context context, ManagedActivityResultLauncher launcher, State statusCheck, int kind) {
    }

    @Override
    public Unit invoke(Composer composer, Integer changed) {
        Defaults.SNACK.invoke(composer, changed);
        return Unit.INSTANCE;
    }
}

/** The premium gate: runs the action it is given with premium, or else opens the licence dialog. */
final class BoolPairLambda implements Callback {
    final State premium;
    final State licenceDialog;

    BoolPairLambda(State premium, State licenceDialog) {
        this.premium = premium;
        this.licenceDialog = licenceDialog;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Unit invoke(Object action) {
        if ((Boolean) premium.getValue()) {
            ((Function0<Unit>) action).invoke();
        } else {
            ((MutableState<Boolean>) licenceDialog).setValue(true);
        }
        return Unit.INSTANCE;
    }
}

/** Saves setting kind: the volume keys (0 and 1) for everyone, any other behind the premium gate. */
final class SettingCallback implements Callback {
    final Function1 gate;
    final SettingsHolder viewModel;
    final int kind;

    SettingCallback(Callback gate, SettingsHolder viewModel, int kind) {
        this.gate = gate;
        this.viewModel = viewModel;
        this.kind = kind;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Unit invoke(Object value) {
        Action save = () -> {
            viewModel.updateSetting(kind, value);
            return Unit.INSTANCE;
        };
        if (kind <= 1) {
            save.invoke();
        } else {
            gate.invoke(save);
        }
        return Unit.INSTANCE;
    }
}

/** Saves a setting that needs no premium. */
final class ViewModelCallback implements Callback {
    final int kind;
    final SettingsHolder viewModel;

    ViewModelCallback(int kind, SettingsHolder viewModel) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public Unit invoke(Object value) {
        viewModel.updateSetting(kind, value);
        return Unit.INSTANCE;
    }
}

/** A toggle row's click: the opposite of its state. */
final class ToggleInvoker implements Action {
    final Function1 onCheckedChanged;
    final boolean checked;

    ToggleInvoker(Callback onCheckedChanged, boolean checked, int kind) {
        this.onCheckedChanged = onCheckedChanged;
        this.checked = checked;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Unit invoke() {
        onCheckedChanged.invoke(!checked);
        return Unit.INSTANCE;
    }
}

/** A toggle row's switch. */
final class ToggleLambda implements Function2<Composer, Integer, Unit> {
    final boolean checked;
    final Function1 onCheckedChanged;

    ToggleLambda(boolean checked, Callback onCheckedChanged, int kind) {
        this.checked = checked;
        this.onCheckedChanged = onCheckedChanged;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Unit invoke(Composer composer, Integer changed) {
        ComposeCalls.toggle(checked, onCheckedChanged, composer, 0);
        return Unit.INSTANCE;
    }
}
