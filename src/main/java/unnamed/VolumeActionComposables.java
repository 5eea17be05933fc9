/*
 * Renders a Compose settings screen whose action list is built from the volume_action string
 * resources, together with the dialogs driven by a SettingsHolder's flows. StatusContent collects
 * three holder flows and keeps its own local states, shows at most one installer dialog chosen by
 * the type of installJob's value, and builds remembered callbacks back into the holder before
 * calling VolumeActionSettings. VolumeActionSettings resolves omitted arguments, shows
 * ScaffoldWithContent while a flag is set, registers a document-tree picker and lays out a
 * scaffold, while the smaller composables draw labels, rows and choice dialogs. All seven
 * composables share one pattern: per-parameter change bits, a skip when every argument is
 * unchanged, remembered slots read in a fixed order, and an update scope that re-invokes the
 * function with the same arguments.
 */
package unnamed;

import android.content.Context;

import androidx.activity.compose.ActivityResultRegistryKt;
import androidx.activity.compose.ManagedActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.font.FontWeight;

import com.zalvano.camera7.R;

import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;

/**
 * Holds only static members; being abstract, it cannot be constructed directly.
 */
public abstract class VolumeActionComposables {

    public static final byte[] keyBytesA = {48, 49, 53, 0};
    public static final byte[] keyBytesB = {48, 49, 48, 0};
    public static final byte[] keyBytesC = {48, 48, 57, 0};
    public static final byte[] keyBytesD = {48, 48, 53, 0};
    public static final byte[] keyBytesE = {48, 48, 49, 0};
    public static final byte[] keyBytesF = {48, 48, 49, 0};
    public static final byte[] keyBytesG = {48, 48, 50, 0};

    /**
     * Shows an alert dialog whose body, button and title come from keyed composable lambdas that
     * share three remembered states: a title string starting empty, a visibility flag starting
     * false and an action starting null. onBack feeds both the dismiss handler and one button
     * lambda, while content and onSettings reach only the body. $changed carries the change bits
     * the caller already knows, three bits per parameter starting at bit 1, with bit 0 forcing a
     * rerun.
     */
    public static final void ScaffoldWithContent(final Action onBack, final Function2 content, final Action onSettings, Composer composer, final int $changed) {
        // Calling getClass on each required argument makes a null fail at once with
        // NullPointerException, before any group is opened.
        onBack.getClass();
        content.getClass();
        onSettings.getClass();
        // The integer key identifies this restart group in the slot table; every path through the
        // body must reach the matching endRestartGroup below.
        composer.startRestartGroup(-1033730221);
        int dirty = $changed;
        // The composer is asked only when the caller left onBack's slot (mask 6) empty: it records
        // 4 for changed and 2 for unchanged. Example: with $changed = 0 and onBack unchanged,
        // dirty becomes 2.
        if ((dirty & 6) == 0) {
            dirty |= composer.changed(onBack) ? 4 : 2;
        }
        if ((dirty & 48) == 0) {
            dirty |= composer.changed(content) ? 32 : 16;
        }
        if ((dirty & 384) == 0) {
            dirty |= composer.changed(onSettings) ? 256 : 128;
        }
        // 147 selects bit 0 plus the unchanged bit of each of the three slots (bits 1, 4 and 7).
        // The body is skipped only when all three read as unchanged (146), no rerun is forced and
        // the composer allows skipping. Example: 2 | 16 | 128 = 146 skips, while a changed content
        // stores 32 instead of 16, so the result is 162 and the body runs.
        if (((dirty & 147) != 146 || !composer.getSkipping())) {
            // rememberedValue returns the EMPTY sentinel only the first time this slot is
            // composed; later runs get the stored object back. Slots are matched by position, so
            // the three remember blocks must keep this order or each would receive another block's
            // state.
            Object it = composer.rememberedValue();
            if (it == ComposerDefaults.EMPTY) {
                it = SnapshotStateKt.mutableStateOf("", SnapshotStateKt.structuralEqualityPolicy());
                composer.updateRememberedValue(it);
            }
            State titleState = (State) it;
            Object it2 = composer.rememberedValue();
            if (it2 == ComposerDefaults.EMPTY) {
                it2 = SnapshotStateKt.mutableStateOf(false, SnapshotStateKt.structuralEqualityPolicy());
                composer.updateRememberedValue(it2);
            }
            State visibleState = (State) it2;
            Object it3 = composer.rememberedValue();
            if (it3 == ComposerDefaults.EMPTY) {
                it3 = SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());
                composer.updateRememberedValue(it3);
            }
            State actionState = (State) it3;
            // Reading LocalContext records a dependency, so a new context recomposes this body;
            // the context is captured by the body lambda.
            final Context context = composer.consume(AndroidCompositionLocals_androidKt.getLocalContext());
            // (dirty & 14) == 4 means onBack was reported changed, so the dismiss lambda is
            // rebuilt around the new onBack; otherwise the cached lambda keeps serving, still
            // bound to the same visibleState object.
            boolean onBackChanged = (dirty & 14) == 4;
            Object it4 = composer.rememberedValue();
            if (onBackChanged || it4 == ComposerDefaults.EMPTY) {
                it4 = new StateActionLambda(23, onBack, visibleState);
                composer.updateRememberedValue(it4);
            }
            final Action onDismiss = (Action) it4;
            // The dialog receives onDismiss, a body lambda capturing context, content, onSettings
            // and all three states, a lambda over onBack and visibleState, Defaults.TOP, and a
            // lambda over the three states. Each composableLambda key keeps that lambda's slot
            // stable across recompositions.
            ComposeCalls.alertDialog(
                onDismiss,
                ComposableLambdas.composableLambda(
                    118319627,
                    new ContentBlock(
                        context, content, onSettings,
                        visibleState, titleState, actionState
                    ), composer
                ),
                null,
                ComposableLambdas.composableLambda(
                    -2017563575,
                    new BoundLambda(
                        17, onBack,
                        visibleState
                    ), composer
                ),
                Defaults.TOP,
                ComposableLambdas.composableLambda(
                    1221062566,
                    new CapturedLambda(
                        titleState, visibleState, actionState, 6
                    ), composer
                ),
                null,
                0L, 0L, 0L, 0L,
                0.0f, null, composer,
                0, 0
            );
        }
        else composer.skipToGroupEnd();

        // endRestartGroup returns null when the body read no snapshot state; otherwise
        // ScaffoldUpdate lets the runtime rerun this function with the same three arguments and
        // the original $changed when that state changes.
        ScopeUpdateScope endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new ScaffoldUpdate(onBack, content, onSettings, $changed, 11));
        }
    }

    /**
     * Draws text as a single label coloured by ComposeCalls.contentColor, at size 14 and normal
     * weight, with padding values 16, 24, 0 and 8 on the modifier.
     */
    public static final void SettingLabel(String text, Composer composer, final int $changed) {
        text.getClass();
        composer.startRestartGroup(1986860067);
        // text is compared by instance, and the result is OR-ed into $changed unconditionally, so
        // caller bits and composer bits may both be present in dirty.
        int dirty = $changed | (composer.changedInstance(text) ? 4 : 2);
        // Mask 3 checks bit 0 and text's unchanged bit: a result of 2 means unchanged with no
        // forced rerun, which together with getSkipping lets the body be skipped.
        if (((dirty & 3) != 2 || !composer.getSkipping())) {
            long color = ComposeCalls.contentColor(composer, 0);
            // dirty & 14 forwards only text's change bits to ComposeCalls.text, so the call can
            // skip on its side when text is unchanged.
            ComposeCalls.text(
                text,
                ComposeCalls.padding(
                    Modifier.Companion,
                    16,
                    24,
                    0.0f,
                    8,
                    4
                ),
                color,
                (
                    14
                ),
                FontWeight.Companion.getNormal(),
                0L, null, 0L, 0,
                false, 0, 0, null,
                composer,
                (dirty & 14), 0
            );
        }
        else composer.skipToGroupEnd();

        // When state was read, StringLambda reruns this label with the same text and $changed.
        ScopeUpdateScope endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new StringLambda(text, $changed));
        }
    }

    /**
     * Renders one clickable row from text, secondaryText and icon, each wrapped in its own keyed
     * composable lambda; icon has no null check here, unlike the other three inputs.
     */
    public static final void ListItemWithIcon(String text, String secondaryText, ImageVector icon, Action onClick, Composer composer, final int $changed) {
        text.getClass();
        secondaryText.getClass();
        onClick.getClass();
        composer.startRestartGroup(-2056933203);
        // text, secondaryText and icon are always compared by instance and stored as 4/2, 32/16
        // and 256/128; onClick is compared only when the caller left its slot (3072) empty.
        int dirty = $changed | (composer.changedInstance(text) ? 4 : 2) | (composer.changedInstance(secondaryText) ? 32 : 16) | (composer.changedInstance(icon) ? 256 : 128);
        if (($changed & 3072) == 0) {
            dirty |= composer.changed(onClick) ? 2048 : 1024;
        }
        // 1171 is bit 0 plus bits 1, 4, 7 and 10, one unchanged bit per parameter; 1170 means all
        // four are unchanged with no forced rerun.
        if (((dirty & 1171) != 1170 || !composer.getSkipping())) {
            // The whole row becomes the click target; the modifier is created on every run of the
            // body, so a new onClick takes effect on the next run.
            Modifier clickableModifier = ComposeCalls.clickable(Modifier.Companion, onClick);
            // The argument order is the headline lambda over text, the clickable modifier, a
            // lambda over secondaryText and a lambda over icon; the remaining arguments are null
            // or zero.
            ComposeCalls.listItem(
                ComposableLambdas.composableLambda(372501771, new StringLambda(text, 6, (byte) 0), composer),
                clickableModifier,
                ComposableLambdas.composableLambda(-1135150130, new StringLambda(secondaryText, 7, (byte) 0), composer),
                ComposableLambdas.composableLambda(1225610767, new ItemIconLambda(icon, 2), composer),
                null, null,
                0.0f, 0.0f, composer,
                0, 0
            );
        }
        else composer.skipToGroupEnd();

        // ListItemWithIconUpdate reruns the row with the same four arguments and $changed.
        ScopeUpdateScope endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new ListItemWithIconUpdate(text, secondaryText, icon, onClick, $changed));
        }
    }

    /**
     * Main settings screen taking 29 parameters: config, two flags, four actions or functions, 20
     * callbacks, selectedAction and use. Their change bits fill three ints of ten slots each
     * (dirty, dirty1, dirty2), and bit i of $default marks parameter i as omitted, so its default
     * is computed below instead of the argument being used.
     */
    public static final void VolumeActionSettings(ConfigSnapshot config, boolean showActionDetail, boolean showLoadingIndicator, Action onSwapFrontBack, Action onSwap, Function2 onSettings, Action onSwapVolumes, Callback onSwapVolumesChanged, Callback onSwapRear, Callback onSwapFront, Callback onPositionChanged, Callback showPicker, Callback picker, Callback onInstall, Callback onValue, Callback selected, Callback confirm, Callback dismiss, Callback noneSelected, Callback indicator, Callback onIndicatorChanged, Callback onSizeSelected, Callback onLevelChanged, Callback onThresholdChanged, Callback onTimeoutSelected, Callback showSlider, Callback onOptionChanged, ActionState selectedAction, Action use, Composer composer, final int $changed, int $changed1, int $changed2, int $default) {
        // The null checks cover 17 arguments, config through onLevelChanged apart from the flags
        // and the defaulted ones; the remaining reference parameters are not checked here.
        config.getClass();
        onSwapVolumes.getClass();
        onSwapVolumesChanged.getClass();
        onSwapRear.getClass();
        onSwapFront.getClass();
        onPositionChanged.getClass();
        showPicker.getClass();
        onInstall.getClass();
        onValue.getClass();
        selected.getClass();
        confirm.getClass();
        dismiss.getClass();
        noneSelected.getClass();
        indicator.getClass();
        onIndicatorChanged.getClass();
        onSizeSelected.getClass();
        onLevelChanged.getClass();
        composer.startRestartGroup(-1807821687);
        // Bits set in $default mark parameters that take their default value.
        int dirty = $changed;
        if ((dirty & 6) == 0) {
            dirty |= composer.changedInstance(config) ? 4 : 2;
        }
        // A defaulted parameter gets both low bits of its slot (here 48 = 16 | 32) without asking
        // the composer; since bit 4 is set, the skip check treats it as unchanged. Example:
        // $default = 2 makes showActionDetail's slot read 48.
        if (($default & 2) != 0) {
            dirty |= 48;
        } else if ((dirty & 48) == 0) {
            dirty |= composer.changed(showActionDetail) ? 32 : 16;
        }
        if (($default & 4) != 0) {
            dirty |= 384;
        } else if ((dirty & 384) == 0) {
            dirty |= composer.changed(showLoadingIndicator) ? 256 : 128;
        }
        if (($default & 8) != 0) {
            dirty |= 3072;
        } else if ((dirty & 3072) == 0) {
            dirty |= composer.changed(onSwapFrontBack) ? 2048 : 1024;
        }
        if (($default & 16) != 0) {
            dirty |= 24576;
        } else if ((dirty & 24576) == 0) {
            dirty |= composer.changed(onSwap) ? 16384 : 8192;
        }
        if (($default & 32) != 0) {
            dirty |= 196608;
        } else if ((dirty & 196608) == 0) {
            dirty |= composer.changed(onSettings) ? 131072 : 65536;
        }
        // Parameters 6 to 9 have no default, so they are compared whenever the caller left their
        // bits empty; each mask also marks the slot position, e.g. 1572864 is bits 19 and 20 for
        // parameter 6.
        if ((dirty & 1572864) == 0) {
            dirty |= composer.changed(onSwapVolumes) ? 1048576 : 524288;
        }
        if ((dirty & 12582912) == 0) {
            dirty |= composer.changed(onSwapVolumesChanged) ? 8388608 : 4194304;
        }
        if ((dirty & 100663296) == 0) {
            dirty |= composer.changed(onSwapRear) ? 67108864 : 33554432;
        }
        if ((dirty & 805306368) == 0) {
            dirty |= composer.changed(onSwapFront) ? 536870912 : 268435456;
        }
        // dirty1 restarts the slot layout at bit 1 for parameters 10 to 19, starting from the
        // caller's $changed1.
        int dirty1 = $changed1;
        if ((dirty1 & 6) == 0) {
            dirty1 |= composer.changed(onPositionChanged) ? 4 : 2;
        }
        if ((dirty1 & 48) == 0) {
            dirty1 |= composer.changed(showPicker) ? 32 : 16;
        }
        // picker (parameter 12, $default bit 12) either takes the static bits 384 or is compared
        // with the composer, even when $changed1 already had bits for it.
        if (($default & 4096) != 0) {
            dirty1 |= 384;
        } else {
            dirty1 |= composer.changed(picker) ? 256 : 128;
        }
        if ((dirty1 & 3072) == 0) {
            dirty1 |= composer.changed(onInstall) ? 2048 : 1024;
        }
        if ((dirty1 & 24576) == 0) {
            dirty1 |= composer.changed(onValue) ? 16384 : 8192;
        }
        if ((dirty1 & 196608) == 0) {
            dirty1 |= composer.changed(selected) ? 131072 : 65536;
        }
        if ((dirty1 & 1572864) == 0) {
            dirty1 |= composer.changed(confirm) ? 1048576 : 524288;
        }
        if ((dirty1 & 12582912) == 0) {
            dirty1 |= composer.changed(dismiss) ? 8388608 : 4194304;
        }
        if ((dirty1 & 100663296) == 0) {
            dirty1 |= composer.changed(noneSelected) ? 67108864 : 33554432;
        }
        if ((dirty1 & 805306368) == 0) {
            dirty1 |= composer.changed(indicator) ? 536870912 : 268435456;
        }
        // dirty2 holds parameters 20 to 28; onThresholdChanged, selectedAction and use follow
        // picker's default-or-compare pattern with $default bits 23, 27 and 28.
        int dirty2 = $changed2;
        if ((dirty2 & 6) == 0) {
            dirty2 |= composer.changed(onIndicatorChanged) ? 4 : 2;
        }
        if ((dirty2 & 48) == 0) {
            dirty2 |= composer.changed(onSizeSelected) ? 32 : 16;
        }
        if ((dirty2 & 384) == 0) {
            dirty2 |= composer.changed(onLevelChanged) ? 256 : 128;
        }
        if (($default & 8388608) != 0) {
            dirty2 |= 3072;
        } else {
            dirty2 |= composer.changed(onThresholdChanged) ? 2048 : 1024;
        }
        if ((dirty2 & 24576) == 0) {
            dirty2 |= composer.changed(onTimeoutSelected) ? 16384 : 8192;
        }
        if ((dirty2 & 196608) == 0) {
            dirty2 |= composer.changed(showSlider) ? 131072 : 65536;
        }
        if ((dirty2 & 1572864) == 0) {
            dirty2 |= composer.changed(onOptionChanged) ? 1048576 : 524288;
        }
        if (($default & 134217728) != 0) {
            dirty2 |= 12582912;
        } else {
            // selectedAction is compared by instance, while the callbacks around it use changed.
            dirty2 |= composer.changedInstance(selectedAction) ? 8388608 : 4194304;
        }
        if (($default & 268435456) != 0) {
            dirty2 |= 100663296;
        } else {
            dirty2 |= composer.changed(use) ? 67108864 : 33554432;
        }
        // These locals hold either the caller's argument or the resolved default, and they are
        // what the update scope at the end passes back in.
        Callback pickerOrDefault;
        Callback thresholdOrDefault;
        ActionState stateOrDefault;
        Action useOrDefault;
        // Skipping needs every slot's unchanged bit in all three ints with no forced rerun:
        // 306783378 is bits 1, 4, ..., 28 for ten slots, 38347922 is bits 1 to 25 for the nine
        // slots of dirty2, and each mask adds bit 0. On a skip no default is recomputed and the
        // raw arguments are kept.
        if (!((306783379 & dirty) != 306783378 || (306783379 & dirty1) != 306783378 || (38347923 & dirty2) != 38347922 || !composer.getSkipping())) {
            composer.skipToGroupEnd();
            thresholdOrDefault = onThresholdChanged;
            stateOrDefault = selectedAction;
            useOrDefault = use;
            pickerOrDefault = picker;
        }
        else {
            // Defaults: showActionDetail true, showLoadingIndicator false and selectedAction
            // NoneState.INSTANCE; the lambda defaults below are remembered so each keeps one
            // instance across recompositions.
            if (($default & 2) != 0) {
                showActionDetail = true;
            }
            if (($default & 4) != 0) {
                showLoadingIndicator = false;
            }
            if (($default & 8) != 0) {
                // DefaultLambda(12) is created on the first composition of this slot and reused
                // afterwards; onSwap and use get their own instances from the same constructor in
                // separate slots.
                Object it = composer.rememberedValue();
                if (it == ComposerDefaults.EMPTY) {
                    it = new DefaultLambda(12);
                    composer.updateRememberedValue(it);
                }
                onSwapFrontBack = (Action) it;
            }
            if (($default & 16) != 0) {
                Object it2 = composer.rememberedValue();
                if (it2 == ComposerDefaults.EMPTY) {
                    it2 = new DefaultLambda(12);
                    composer.updateRememberedValue(it2);
                }
                onSwap = (Action) it2;
            }
            if (($default & 32) != 0) {
                Object it3 = composer.rememberedValue();
                if (it3 == ComposerDefaults.EMPTY) {
                    // The default onSettings is a remembered CoroutineLambda(13), typed as
                    // Function2 like the caller's argument.
                    it3 = new CoroutineLambda(13);
                    composer.updateRememberedValue(it3);
                }
                onSettings = (Function2) it3;
            }
            if (($default & 4096) != 0) {
                Object it4 = composer.rememberedValue();
                if (it4 == ComposerDefaults.EMPTY) {
                    it4 = new CallbackLambda(23);
                    composer.updateRememberedValue(it4);
                }
                pickerOrDefault = (Callback) it4;
            } else {
                pickerOrDefault = picker;
            }
            if (($default & 8388608) != 0) {
                Object it5 = composer.rememberedValue();
                if (it5 == ComposerDefaults.EMPTY) {
                    it5 = new CallbackLambda(24);
                    composer.updateRememberedValue(it5);
                }
                thresholdOrDefault = (Callback) it5;
            } else {
                thresholdOrDefault = onThresholdChanged;
            }
            if (($default & 134217728) != 0) {
                stateOrDefault = NoneState.INSTANCE;
            } else {
                stateOrDefault = selectedAction;
            }
            if (($default & 268435456) != 0) {
                Object it6 = composer.rememberedValue();
                if (it6 == ComposerDefaults.EMPTY) {
                    it6 = new DefaultLambda(12);
                    composer.updateRememberedValue(it6);
                }
                useOrDefault = (Action) it6;
            } else {
                useOrDefault = use;
            }
            // The context is captured by the folder-picker callback and by the sheet content
            // below.
            Context context = composer.consume(AndroidCompositionLocals_androidKt.getLocalContext());
            // ScaffoldWithContent is shown only while showLoadingIndicator is true; the empty else
            // group with its own key keeps the slot layout aligned when the flag flips.
            if (showLoadingIndicator) {
                composer.startReplaceGroup(2075503727);
                // The callee's $changed is rebuilt from this function's bits: onSwapFrontBack's
                // slot (bits 10-12) shifted right by 9 lands in the first slot (mask 14) and right
                // by 3 in the third (mask 896), and onSettings' slot (bits 16-18) shifted right by
                // 12 lands in the second (mask 112). Example: unchanged onSwapFrontBack is 1024,
                // giving 2 and 128, both unchanged values there. onSwapFrontBack is passed as both
                // onBack and onSettings.
                ScaffoldWithContent(onSwapFrontBack, onSettings, onSwapFrontBack, composer, (dirty >> 3 & 896) | ((dirty >> 9 & 14) | (dirty >> 12 & 112)));
                composer.endReplaceGroup();
            }
            else {
                composer.startReplaceGroup(2075697849);
                composer.endReplaceGroup();
            }
            // OpenDocumentTree asks the system to choose a directory; the result is delivered to
            // the remembered FolderPickerResult callback.
            ActivityResultContract pickerConfig = new ActivityResultContracts.OpenDocumentTree();
            // The callback is rebuilt when the context changes or when selected (parameter 15,
            // dirty1 bits 16-18) was reported changed, 131072 being 4 shifted left by 15. The
            // non-short-circuit | makes composer.changed(context) run on every pass.
            boolean z2 = composer.changed(context) | (dirty1 & 458752) == 131072;
            Object it7 = composer.rememberedValue();
            if (z2 || it7 == ComposerDefaults.EMPTY) {
                it7 = new FolderPickerResult(28, context, selected);
                composer.updateRememberedValue(it7);
            }
            // rememberLauncherForActivityResult registers the contract with the activity's result
            // registry and keeps the launcher across recompositions; it is then handed to the
            // sheet content.
            ManagedActivityResultLauncher rememberPicker = ActivityResultRegistryKt.rememberLauncherForActivityResult(pickerConfig, (Callback) it7, composer, 0);
            // Eight choices, each pairing a VolumeAction constant with a localized label, using
            // the same string resources in the same order as volumeActionLabel's cases 0 to 7; the
            // labels are read again on each run of the body.
            VolumeActionItem[] volumeActionItemArr = new VolumeActionItem[8];
            volumeActionItemArr[0] = new VolumeActionItem(VolumeAction.NONE, StringResources_androidKt.stringResource(R.string.volume_action_none, composer, 0));
            volumeActionItemArr[1] = new VolumeActionItem(VolumeAction.CAPTURE, StringResources_androidKt.stringResource(R.string.volume_action_single, composer, 0));
            volumeActionItemArr[2] = new VolumeActionItem(VolumeAction.BURST, StringResources_androidKt.stringResource(R.string.volume_action_burst, composer, 0));
            volumeActionItemArr[3] = new VolumeActionItem(VolumeAction.AUTO, StringResources_androidKt.stringResource(R.string.volume_action_auto, composer, 0));
            volumeActionItemArr[4] = new VolumeActionItem(VolumeAction.FACE, StringResources_androidKt.stringResource(R.string.volume_action_face, composer, 0));
            volumeActionItemArr[5] = new VolumeActionItem(VolumeAction.VIDEO, StringResources_androidKt.stringResource(R.string.volume_action_video, composer, 0));
            volumeActionItemArr[6] = new VolumeActionItem(VolumeAction.TOGGLE_UI, StringResources_androidKt.stringResource(R.string.volume_action_toggle_ui, composer, 0));
            volumeActionItemArr[7] = new VolumeActionItem(VolumeAction.EXIT, StringResources_androidKt.stringResource(R.string.volume_action_exit, composer, 0));
            List actionItems = CollectionsKt.listOf(volumeActionItemArr);
            // The scaffold gets a lambda over onSwapVolumes and a content lambda capturing the
            // resolved callbacks, the picker launcher, the selected state, config, context, the
            // action list and showActionDetail. selected is not captured directly; it is reached
            // only through the picker's result callback.
            ComposeCalls.scaffold(
                null,
                ComposableLambdas.composableLambda(-1180576955, new ActionLambda(onSwapVolumes, 3, (byte) 0), composer),
                null, null, null, 0,
                0L, 0L, null,
                ComposableLambdas.composableLambda
                    (238384154, new SheetContent
                        (onSwap, useOrDefault, onSwapVolumesChanged, onSwapRear, onSwapFront,
                            indicator, dismiss, onPositionChanged, showPicker, pickerOrDefault,
                            onInstall, onValue, onSizeSelected, onLevelChanged, thresholdOrDefault,
                            onTimeoutSelected, showSlider, onOptionChanged, confirm, noneSelected,
                            onIndicatorChanged, rememberPicker, stateOrDefault, config, context,
                            actionItems, showActionDetail), composer), composer,
                0
            );
        }
        // The update scope passes the resolved defaults together with the original $default, so a
        // restart recomputes the defaults from the same bits.
        ScopeUpdateScope endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new VolumeActionSettingsUpdate(config, showActionDetail, showLoadingIndicator, onSwapFrontBack, onSwap, onSettings, onSwapVolumes, onSwapVolumesChanged, onSwapRear, onSwapFront, onPositionChanged, showPicker, pickerOrDefault, onInstall, onValue, selected, confirm, dismiss, noneSelected, indicator, onIndicatorChanged, onSizeSelected, onLevelChanged, thresholdOrDefault, onTimeoutSelected, showSlider, onOptionChanged, stateOrDefault, useOrDefault, $changed, $changed1, $changed2, $default));
        }
    }


    /**
     * A list row that, while its remembered visibility flag is true, also shows an alert dialog
     * built from items, selectedId and onSelect; the row's click handler and the dialog's dismiss
     * handler are separate remembered lambdas over that flag.
     */
    public static final void ConfirmationDialog(String text, String secondaryText, ImageVector icon, List items, Object selectedId, Callback onSelect, Composer composer, final int $changed) {
        text.getClass();
        secondaryText.getClass();
        onSelect.getClass();
        composer.startRestartGroup(2115725144);
        // All six parameters are compared on every call; items and onSelect use changed, the other
        // four use changedInstance.
        int dirty = ((((((($changed | (composer.changedInstance(text) ? 4 : 2)) | (composer.changedInstance(secondaryText) ? 32 : 16)) | (composer.changedInstance(icon) ? 256 : 128)) | (composer.changed(items) ? 2048 : 1024)) | (composer.changedInstance(selectedId) ? 16384 : 8192)) | (composer.changed(onSelect) ? 131072 : 65536)));
        // 74899 is bit 0 plus bits 1, 4, 7, 10, 13 and 16; 74898 means all six are unchanged with
        // no forced rerun.
        if (((74899 & dirty) != 74898 || !composer.getSkipping())) {
            // visibleState starts false and lives as long as this row stays in composition; it is
            // remembered before the lambdas that capture it, so all of them share this one object.
            Object it0 = composer.rememberedValue();
            if (it0 == ComposerDefaults.EMPTY) {
                it0 = SnapshotStateKt.mutableStateOf(false, SnapshotStateKt.structuralEqualityPolicy());
                composer.updateRememberedValue(it0);
            }
            State visibleState = (State) it0;
            // The click lambda is remembered without a key because it captures only visibleState,
            // whose identity never changes.
            Object it = composer.rememberedValue();
            if (it == ComposerDefaults.EMPTY) {
                it = new StateLambda(visibleState, 13);
                composer.updateRememberedValue(it);
            }
            Action onDismiss = (Action) it;
            Modifier clickableModifier = ComposeCalls.clickable(Modifier.Companion, onDismiss);
            ComposeCalls.listItem(
                ComposableLambdas.composableLambda(517367094, new StringLambda(text, 0, (byte) 0), composer),
                clickableModifier,
                ComposableLambdas.composableLambda(1096160697, new StringLambda(secondaryText, 1, (byte) 0), composer),
                ComposableLambdas.composableLambda(1289091898, new ItemIconLambda(icon, 0), composer),
                null, null,
                0.0f, 0.0f, composer,
                0, 0
            );
            // Reading visibleState here subscribes this scope, so flipping the flag recomposes it
            // and adds or removes the dialog group; the two keys keep the branches distinct.
            if (((Boolean) visibleState.getValue()).booleanValue()) {
                composer.startReplaceGroup(923240125);
                Object it2 = composer.rememberedValue();
                if (it2 == ComposerDefaults.EMPTY) {
                    it2 = new StateLambda(visibleState, 14);
                    composer.updateRememberedValue(it2);
                }
                // The dialog gets its own remembered dismiss lambda, a lambda over visibleState,
                // one over text and one over items, onSelect, visibleState and selectedId.
                ComposeCalls.alertDialog(
                    (Action) it2,
                    ComposableLambdas.composableLambda(-2053755797, new StateToggleLambda(visibleState, 2), composer),
                    null, null,
                    ComposableLambdas.composableLambda(-913212185, new StringLambda(text, 2, (byte) 0), composer),
                    ComposableLambdas.composableLambda(-628076282, new ItemsLambda(items, onSelect, visibleState, selectedId), composer),
                    null, 0L, 0L, 0L,
                    0L, 0.0f, null,
                    composer,
                    0, 0
                );
                composer.endReplaceGroup();
            }
            else {
                composer.startReplaceGroup(924451946);
                composer.endReplaceGroup();
            }
        }
        else composer.skipToGroupEnd();

        ScopeUpdateScope endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            // This ContentBlock reruns the row with all six arguments and the original $changed.
            endRestartGroup.updateScope(new ContentBlock(text, secondaryText, icon, items, selectedId, onSelect, $changed));
        }
    }

    /**
     * Links the SettingsHolder to the settings screen: it collects statusState, premium and
     * installJob as Compose state and keeps three local states. It shows a confirmation dialog
     * when flagged and at most one installer dialog picked by installJob's type, then wires each
     * settings callback back to the holder before calling VolumeActionSettings.
     */
    public static final void StatusContent(final Action onConfirmation, SettingsHolder viewModel, Composer composer, final int $changed) {
        onConfirmation.getClass();
        composer.startRestartGroup(744493211);
        // Both parameters are compared on every call, onConfirmation as 4/2 and viewModel as
        // 32/16.
        int dirty = ((composer.changed(onConfirmation) ? 4 : 2) | $changed) | (composer.changed(viewModel) ? 32 : 16);
        // 19 is bits 0, 1 and 4; 18 means both are unchanged with no forced rerun.
        if (((dirty & 19) != 18 || !composer.getSkipping())) {
            // Neither branch of the defaults group evaluates a default expression; when bit 0 of
            // $changed is set and defaults are still valid, it skips to the group's end.
            composer.startDefaults();
            if (($changed & 1) == 0 || composer.getDefaultsInvalid()) {
                composer.endDefaults();
            } else {
                composer.skipToGroupEnd();
                composer.endDefaults();
            }
            // collectAsState turns each flow into State; the values are read further down, so a
            // new emission recomposes this body.
            final State messageObserved = SnapshotStateKt.collectAsState(viewModel.statusState, null, composer, 0, 1);
            Context context = composer.consume(AndroidCompositionLocals_androidKt.getLocalContext());
            Object it = composer.rememberedValue();
            if (it == ComposerDefaults.EMPTY) {
                it = SnapshotStateKt.mutableStateOf(false, SnapshotStateKt.structuralEqualityPolicy());
                composer.updateRememberedValue(it);
            }
            final State confirmation = (State) it;
            // confirmation starts false; while it is true, an alert dialog over context and
            // confirmation is shown with Defaults.ICON and Defaults.ICON_DESC, dismissed through
            // the remembered StateLambda.
            if (((Boolean) confirmation.getValue()).booleanValue()) {
                composer.startReplaceGroup(-13553952);
                Object it2 = composer.rememberedValue();
                if (it2 == ComposerDefaults.EMPTY) {
                    it2 = new StateLambda(confirmation, 12);
                    composer.updateRememberedValue(it2);
                }
                ComposeCalls.alertDialog(
                    (Action) it2,
                    ComposableLambdas.composableLambda(1368573160, new BoundLambda(14, context, confirmation), composer),
                    null,
                    ComposableLambdas.composableLambda(-419296662, new StateToggleLambda(confirmation, 3), composer),
                    Defaults.ICON,
                    Defaults.ICON_DESC,
                    null, 0L, 0L, 0L,
                    0L, 0.0f, null,
                    composer,
                    0, 0
                );
                composer.endReplaceGroup();
            }
            else {
                composer.startReplaceGroup(-12655417);
                composer.endReplaceGroup();
            }
            // launcherObserved follows premium and is passed on as showActionDetail,
            // installerState is a local flag passed as showLoadingIndicator, and pickerState
            // follows installJob and picks the dialog below.
            final State launcherObserved = SnapshotStateKt.collectAsState(viewModel.premium, null, composer, 0, 1);
            Object it3 = composer.rememberedValue();
            if (it3 == ComposerDefaults.EMPTY) {
                it3 = SnapshotStateKt.mutableStateOf(false, SnapshotStateKt.structuralEqualityPolicy());
                composer.updateRememberedValue(it3);
            }
            final State installerState = (State) it3;
            final State pickerState = SnapshotStateKt.collectAsState(viewModel.installJob, null, composer, 0, 1);
            Object it4 = composer.rememberedValue();
            if (it4 == ComposerDefaults.EMPTY) {
                // statusCheckState starts null and is given only to the activity-result callback
                // and the StateReady dialog.
                it4 = SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());
                composer.updateRememberedValue(it4);
            }
            State statusCheckState = (State) it4;
            // StartActivityForResult launches whatever Intent it is given; this launcher is passed
            // only to the StateReady dialog.
            ActivityResultContract pickerConfig = new ActivityResultContracts.StartActivityForResult();
            // Java binds & before ^, so this is (dirty & 112) ^ 48 over viewModel's slot (bits
            // 4-6): unchanged 16 gives 32, changed 32 gives 16, 48 gives 0 and an empty slot gives
            // 48. Only a result above 32 asks composer.changed(viewModel) again; otherwise (dirty
            // & 48) == 32 decides. Example: 32 gives 16, not above 32, and 32 & 48 = 32, so every
            // cache keyed on viewModel is rebuilt.
            int viewModelDiff = dirty & 112 ^ 48;
            // The launcher callback captures viewModel and context, so a change to either rebuilds
            // it.
            boolean invalid = (viewModelDiff > 32 && composer.changed(viewModel) || (dirty & 48) == 32) | composer.changed(context);
            Object itBinder = composer.rememberedValue();
            if (invalid || itBinder == ComposerDefaults.EMPTY) {
                itBinder = new CallbackBinder(viewModel, statusCheckState, context, 15);
                composer.updateRememberedValue(itBinder);
            }
            final ManagedActivityResultLauncher pickerLauncher = ActivityResultRegistryKt.rememberLauncherForActivityResult(pickerConfig, (Callback) itBinder, composer, 0);
            // installJob's value picks one dialog by type; null or any other type falls through to
            // the empty group at the end. Each branch has its own replace-group key, so a switch
            // from one state type to another drops the previous dialog's slots.
            ActionState installerAction = (ActionState) pickerState.getValue();
            if (installerAction instanceof StateLoading) {
                composer.startReplaceGroup(-11832863);
                // Each branch repeats the viewModel check because its remember slot lives inside
                // that branch's group; this branch's dismiss handler is UpdaterDialogClose with 4.
                boolean z = viewModelDiff > 32 && composer.changed(viewModel) || (dirty & 48) == 32;
                Object it5 = composer.rememberedValue();
                if (z || it5 == ComposerDefaults.EMPTY) {
                    it5 = new UpdaterDialogClose(viewModel, 4);
                    composer.updateRememberedValue(it5);
                }
                Action dismissButton = (Action) it5;
                StateLoading effectiveStatusState = (StateLoading) installerAction;
                // Both the body and button lambdas capture the StateLoading value, and the button
                // also gets context and viewModel.
                ComposeCalls.alertDialog(
                    dismissButton,
                    ComposableLambdas.composableLambda(
                        1294158443, new BoundLambda
                            (16, viewModel, effectiveStatusState), composer
                    ),
                    null,
                    ComposableLambdas.composableLambda(
                        1138177901,
                        new CapturedLambda(effectiveStatusState, context, viewModel, 5), composer
                    ),
                    Defaults.HEADER,
                    ComposableLambdas.composableLambda
                        (904207088, new UpdaterStatusText(16, effectiveStatusState), composer
                        ),
                    null,
                    0L, 0L, 0L, 0L,
                    0.0f, null, composer,
                    0, 0
                );
                composer.endReplaceGroup();
            }
            else if (installerAction instanceof StateError) {
                // The error dialog closes through UpdaterDialogClose with 5 and shows
                // UpdaterStatusText over the StateError value.
                composer.startReplaceGroup(-10512046);
                boolean z = viewModelDiff > 32 && composer.changed(viewModel) || (dirty & 48) == 32;
                Object it6 = composer.rememberedValue();
                if (z || it6 == ComposerDefaults.EMPTY) {
                    it6 = new UpdaterDialogClose(viewModel, 5);
                    composer.updateRememberedValue(it6);
                }
                Action viewInvoker = (Action) it6;
                StateError installerError = (StateError) installerAction;
                ComposeCalls.alertDialog(
                    viewInvoker,
                    ComposableLambdas.composableLambda
                        (-1866356318, new TextLambda(viewModel, 4), composer), null, null,
                    Defaults.BOTTOM,
                    ComposableLambdas.composableLambda
                        (1347513575, new UpdaterStatusText(14, installerError), composer), null,
                    0L, 0L, 0L,
                    0L, 0.0f, null,
                    composer,
                    0, 0
                );
                composer.endReplaceGroup();
            }
            else if (installerAction instanceof StateReady) {
                // The ready dialog is the only one given the activity launcher and
                // statusCheckState, so launching and recording the result happen from here.
                composer.startReplaceGroup(-9051233);
                boolean z = viewModelDiff > 32 && composer.changed(viewModel) || (dirty & 48) == 32;
                Object it8 = composer.rememberedValue();
                if (z || it8 == ComposerDefaults.EMPTY) {
                    it8 = new UpdaterDialogClose(viewModel, 0);
                    composer.updateRememberedValue(it8);
                }
                StateReady installerReady = (StateReady) installerAction;
                ComposeCalls.alertDialog(
                    (Action) it8,
                    ComposableLambdas.composableLambda
                        (-579874013, new ReadyUpdaterText(installerReady, viewModel, context, pickerLauncher, statusCheckState, 4), composer), null,
                    ComposableLambdas.composableLambda
                        (-153319515, new TextLambda(viewModel, 0), composer), Defaults.FAB,
                    Defaults.SNACK,
                    null, 0L, 0L, 0L,
                    0L, 0.0f, null,
                    composer,
                    0, 0
                );
                composer.endReplaceGroup();
            }
            else if (installerAction instanceof StateIdle) {
                // The idle dialog closes through UpdaterDialogClose with 1 and passes the
                // StateIdle value to a CoroutineLambda.
                composer.startReplaceGroup(-7636579);
                boolean z = viewModelDiff > 32 && composer.changed(viewModel) || (dirty & 48) == 32;
                Object it10 = composer.rememberedValue();
                if (z || it10 == ComposerDefaults.EMPTY) {
                    it10 = new UpdaterDialogClose(viewModel, 1);
                    composer.updateRememberedValue(it10);
                }
                Action editInvoker = (Action) it10;
                StateIdle installerIdle = (StateIdle) installerAction;
                ComposeCalls.alertDialog(
                    editInvoker,
                    ComposableLambdas.composableLambda
                        (706608292, new TextLambda(viewModel, 1), composer), null, null,
                    Defaults.ACTIONS,
                    ComposableLambdas.composableLambda
                        (-374489111, new CoroutineLambda(installerIdle), composer), null,
                    0L, 0L, 0L,
                    0L, 0.0f, null,
                    composer,
                    0, 0
                );
                composer.endReplaceGroup();
            }
            else if (installerAction instanceof StateDisabled) {
                // The disabled dialog closes through UpdaterDialogClose with 2 and uses only
                // viewModel plus two Defaults values.
                composer.startReplaceGroup(-7084500);
                boolean z = viewModelDiff > 32 && composer.changed(viewModel) || (dirty & 48) == 32;
                Object it12 = composer.rememberedValue();
                if (z || it12 == ComposerDefaults.EMPTY) {
                    it12 = new UpdaterDialogClose(viewModel, 2);
                    composer.updateRememberedValue(it12);
                }
                ComposeCalls.alertDialog(
                    (Action) it12,
                    ComposableLambdas.composableLambda
                        (1993090597, new TextLambda(viewModel, 2), composer), null, null,
                    Defaults.TITLE,
                    Defaults.BOTTOM_SHEET,
                    null, 0L, 0L, 0L,
                    0L, 0.0f, null,
                    composer,
                    0, 0
                );
                composer.endReplaceGroup();
            }
            else {
                composer.startReplaceGroup(-1801327585);
                composer.endReplaceGroup();
            }
            // customInstallInvoker combines the premium state with the local installer flag; it is
            // rebuilt only when the launcherObserved State object changes, and each callback keyed
            // on it is then rebuilt too.
            invalid = composer.changedInstance(launcherObserved);
            Object it13 = composer.rememberedValue();
            if (invalid || it13 == ComposerDefaults.EMPTY) {
                it13 = new BoolPairLambda(launcherObserved, installerState);
                composer.updateRememberedValue(it13);
            }
            Callback customInstallInvoker = (Callback) it13;
            // Current values are read after all dialogs and passed to VolumeActionSettings; the
            // Boolean casts unbox the collected values.
            ConfigSnapshot config = (ConfigSnapshot) messageObserved.getValue();
            boolean showActionDetail = (Boolean) launcherObserved.getValue();
            boolean showLoadingIndicator = (Boolean) installerState.getValue();
            ActionState selectedAction = (ActionState) pickerState.getValue();
            // openInstaller and closeInstaller are remembered without a key because they capture
            // only installerState; they become onSwapFrontBack and onSwap.
            Object it14 = composer.rememberedValue();
            if (it14 == ComposerDefaults.EMPTY) {
                it14 = new StateLambda(installerState, 16);
                composer.updateRememberedValue(it14);
            }
            Action openInstaller = (Action) it14;
            Object it15 = composer.rememberedValue();
            if (it15 == ComposerDefaults.EMPTY) {
                it15 = new StateLambda(installerState, 17);
                composer.updateRememberedValue(it15);
            }
            Action closeInstaller = (Action) it15;
            // onSettings is a TextLambda over viewModel, used for the function-typed parameter.
            invalid = viewModelDiff > 32 && composer.changed(viewModel) || (dirty & 48) == 32;
            Object it16 = composer.rememberedValue();
            if (invalid || it16 == ComposerDefaults.EMPTY) {
                it16 = new TextLambda(viewModel, 3);
                composer.updateRememberedValue(it16);
            }
            Function2 onSettings = (Function2) it16;
            // Eighteen SettingCallback instances, indices 0 to 17, wrap customInstallInvoker and
            // viewModel; each slot repeats the check and rebuilds when either of them changes.
            invalid = composer.changedInstance(customInstallInvoker) | (viewModelDiff > 32 && composer.changed(viewModel) || (dirty & 48) == 32);
            Object it17 = composer.rememberedValue();
            if (invalid || it17 == ComposerDefaults.EMPTY) {
                it17 = new SettingCallback(customInstallInvoker, viewModel, 0);
                composer.updateRememberedValue(it17);
            }
            Callback onSwapVolumesChanged = (Callback) it17;
            invalid = composer.changedInstance(customInstallInvoker) | (viewModelDiff > 32 && composer.changed(viewModel) || (dirty & 48) == 32);
            Object it18 = composer.rememberedValue();
            if (invalid || it18 == ComposerDefaults.EMPTY) {
                it18 = new SettingCallback(customInstallInvoker, viewModel, 1);
                composer.updateRememberedValue(it18);
            }
            Callback onSwapRear = (Callback) it18;
            invalid = composer.changedInstance(customInstallInvoker) | (viewModelDiff > 32 && composer.changed(viewModel) || (dirty & 48) == 32);
            Object it19 = composer.rememberedValue();
            if (invalid || it19 == ComposerDefaults.EMPTY) {
                it19 = new SettingCallback(customInstallInvoker, viewModel, 2);
                composer.updateRememberedValue(it19);
            }
            Callback onSwapFront = (Callback) it19;
            invalid = composer.changedInstance(customInstallInvoker) | (viewModelDiff > 32 && composer.changed(viewModel) || (dirty & 48) == 32);
            Object it20 = composer.rememberedValue();
            if (invalid || it20 == ComposerDefaults.EMPTY) {
                it20 = new SettingCallback(customInstallInvoker, viewModel, 3);
                composer.updateRememberedValue(it20);
            }
            Callback onPositionChanged = (Callback) it20;
            invalid = composer.changedInstance(customInstallInvoker) | (viewModelDiff > 32 && composer.changed(viewModel) || (dirty & 48) == 32);
            Object it21 = composer.rememberedValue();
            if (invalid || it21 == ComposerDefaults.EMPTY) {
                it21 = new SettingCallback(customInstallInvoker, viewModel, 4);
                composer.updateRememberedValue(it21);
            }
            Callback showPicker = (Callback) it21;
            invalid = composer.changedInstance(customInstallInvoker) | (viewModelDiff > 32 && composer.changed(viewModel) || (dirty & 48) == 32);
            Object it22 = composer.rememberedValue();
            if (invalid || it22 == ComposerDefaults.EMPTY) {
                it22 = new SettingCallback(customInstallInvoker, viewModel, 5);
                composer.updateRememberedValue(it22);
            }
            Callback picker = (Callback) it22;
            invalid = composer.changedInstance(customInstallInvoker) | (viewModelDiff > 32 && composer.changed(viewModel) || (dirty & 48) == 32);
            Object it23 = composer.rememberedValue();
            if (invalid || it23 == ComposerDefaults.EMPTY) {
                it23 = new SettingCallback(customInstallInvoker, viewModel, 6);
                composer.updateRememberedValue(it23);
            }
            Callback onInstall = (Callback) it23;
            invalid = composer.changedInstance(customInstallInvoker) | (viewModelDiff > 32 && composer.changed(viewModel) || (dirty & 48) == 32);
            Object it24 = composer.rememberedValue();
            if (invalid || it24 == ComposerDefaults.EMPTY) {
                it24 = new SettingCallback(customInstallInvoker, viewModel, 7);
                composer.updateRememberedValue(it24);
            }
            Callback onValue = (Callback) it24;
            invalid = composer.changedInstance(customInstallInvoker) | (viewModelDiff > 32 && composer.changed(viewModel) || (dirty & 48) == 32);
            Object it25 = composer.rememberedValue();
            if (invalid || it25 == ComposerDefaults.EMPTY) {
                it25 = new SettingCallback(customInstallInvoker, viewModel, 8);
                composer.updateRememberedValue(it25);
            }
            Callback selected = (Callback) it25;
            invalid = composer.changedInstance(customInstallInvoker) | (viewModelDiff > 32 && composer.changed(viewModel) || (dirty & 48) == 32);
            Object it26 = composer.rememberedValue();
            if (invalid || it26 == ComposerDefaults.EMPTY) {
                // confirm is a CallbackBinder that also captures confirmation, the flag that opens
                // the confirmation dialog above.
                it26 = new CallbackBinder(customInstallInvoker, viewModel, confirmation, 14);
                composer.updateRememberedValue(it26);
            }
            Callback confirm = (Callback) it26;
            invalid = composer.changedInstance(customInstallInvoker) | (viewModelDiff > 32 && composer.changed(viewModel) || (dirty & 48) == 32);
            Object it27 = composer.rememberedValue();
            if (invalid || it27 == ComposerDefaults.EMPTY) {
                it27 = new SettingCallback(customInstallInvoker, viewModel, 9);
                composer.updateRememberedValue(it27);
            }
            Callback dismiss = (Callback) it27;
            invalid = composer.changedInstance(customInstallInvoker) | (viewModelDiff > 32 && composer.changed(viewModel) || (dirty & 48) == 32);
            Object it28 = composer.rememberedValue();
            if (invalid || it28 == ComposerDefaults.EMPTY) {
                it28 = new SettingCallback(customInstallInvoker, viewModel, 10);
                composer.updateRememberedValue(it28);
            }
            Callback noneSelected = (Callback) it28;
            invalid = composer.changedInstance(customInstallInvoker) | (viewModelDiff > 32 && composer.changed(viewModel) || (dirty & 48) == 32);
            Object it29 = composer.rememberedValue();
            if (invalid || it29 == ComposerDefaults.EMPTY) {
                it29 = new SettingCallback(customInstallInvoker, viewModel, 11);
                composer.updateRememberedValue(it29);
            }
            Callback indicator = (Callback) it29;
            invalid = composer.changedInstance(customInstallInvoker) | (viewModelDiff > 32 && composer.changed(viewModel) || (dirty & 48) == 32);
            Object it30 = composer.rememberedValue();
            if (invalid || it30 == ComposerDefaults.EMPTY) {
                it30 = new SettingCallback(customInstallInvoker, viewModel, 12);
                composer.updateRememberedValue(it30);
            }
            Callback onIndicatorChanged = (Callback) it30;
            invalid = composer.changedInstance(customInstallInvoker) | (viewModelDiff > 32 && composer.changed(viewModel) || (dirty & 48) == 32);
            Object it31 = composer.rememberedValue();
            if (invalid || it31 == ComposerDefaults.EMPTY) {
                it31 = new SettingCallback(customInstallInvoker, viewModel, 13);
                composer.updateRememberedValue(it31);
            }
            Callback onSizeSelected = (Callback) it31;
            invalid = composer.changedInstance(customInstallInvoker) | (viewModelDiff > 32 && composer.changed(viewModel) || (dirty & 48) == 32);
            Object it32 = composer.rememberedValue();
            if (invalid || it32 == ComposerDefaults.EMPTY) {
                it32 = new SettingCallback(customInstallInvoker, viewModel, 14);
                composer.updateRememberedValue(it32);
            }
            Callback onLevelChanged = (Callback) it32;
            // onThresholdChanged depends only on viewModel, so a new customInstallInvoker does not
            // rebuild it.
            invalid = viewModelDiff > 32 && composer.changed(viewModel) || (dirty & 48) == 32;
            Object it33 = composer.rememberedValue();
            if (invalid || it33 == ComposerDefaults.EMPTY) {
                it33 = new ViewModelCallback(4, viewModel);
                composer.updateRememberedValue(it33);
            }
            Callback onThresholdChanged = (Callback) it33;
            invalid = composer.changedInstance(customInstallInvoker) | (viewModelDiff > 32 && composer.changed(viewModel) || (dirty & 48) == 32);
            Object it34 = composer.rememberedValue();
            if (invalid || it34 == ComposerDefaults.EMPTY) {
                it34 = new SettingCallback(customInstallInvoker, viewModel, 15);
                composer.updateRememberedValue(it34);
            }
            Callback onTimeoutSelected = (Callback) it34;
            invalid = composer.changedInstance(customInstallInvoker) | (viewModelDiff > 32 && composer.changed(viewModel) || (dirty & 48) == 32);
            Object it35 = composer.rememberedValue();
            if (invalid || it35 == ComposerDefaults.EMPTY) {
                it35 = new SettingCallback(customInstallInvoker, viewModel, 16);
                composer.updateRememberedValue(it35);
            }
            Callback showSlider = (Callback) it35;
            invalid = composer.changedInstance(customInstallInvoker) | (viewModelDiff > 32 && composer.changed(viewModel) || (dirty & 48) == 32);
            Object it36 = composer.rememberedValue();
            if (invalid || it36 == ComposerDefaults.EMPTY) {
                it36 = new SettingCallback(customInstallInvoker, viewModel, 17);
                composer.updateRememberedValue(it36);
            }
            Callback onOptionChanged = (Callback) it36;
            // UpdaterDialogClose with 3 becomes the use action of the settings screen.
            invalid = viewModelDiff > 32 && composer.changed(viewModel) || (dirty & 48) == 32;
            Object it37 = composer.rememberedValue();
            if (invalid || it37 == ComposerDefaults.EMPTY) {
                it37 = new UpdaterDialogClose(viewModel, 3);
                composer.updateRememberedValue(it37);
            }
            // dirty << 18 moves onConfirmation's slot (bits 1-3) to bits 19-21, parameter 6
            // onSwapVolumes, kept by mask 3670016; 27648 = 3072 | 24576 sets both bits for
            // parameters 3 and 4, whose remembered lambdas never change identity. Example:
            // unchanged onConfirmation is 2, and 2 << 18 = 524288, the unchanged value of slot 6.
            // The zero masks leave every other slot to be compared inside and default nothing.
            VolumeActionSettings(config, showActionDetail, showLoadingIndicator, openInstaller, closeInstaller, onSettings, onConfirmation,
                onSwapVolumesChanged, onSwapRear, onSwapFront, onPositionChanged, showPicker, picker, onInstall, onValue,
                selected, confirm, dismiss, noneSelected, indicator, onIndicatorChanged, onSizeSelected, onLevelChanged,
                onThresholdChanged, onTimeoutSelected, showSlider, onOptionChanged, selectedAction, (Action) it37,
                composer,
                (3670016 & (dirty << 18)) | 27648, 0, 0, 0);
        }
        else composer.skipToGroupEnd();

        ScopeUpdateScope endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            // This BoundLambda reruns the function with both arguments and the original $changed.
            endRestartGroup.updateScope(new BoundLambda(onConfirmation, viewModel, $changed, 15));
        }
    }

    /**
     * A clickable row showing text, secondaryText and icon plus a trailing lambda over checked and
     * onCheckedChanged; a click anywhere on the row runs a remembered ToggleInvoker built from
     * those same two values.
     */
    public static final void ToggleListItem(String text, String secondaryText, ImageVector icon, boolean checked, Callback onCheckedChanged, Composer composer, final int $changed) {
        text.getClass();
        secondaryText.getClass();
        onCheckedChanged.getClass();
        composer.startRestartGroup(-1711932547);
        // All five parameters are compared on every call, at 4/2, 32/16, 256/128, 2048/1024 and
        // 16384/8192.
        int dirty = $changed | (composer.changedInstance(text) ? 4 : 2) | (composer.changedInstance(secondaryText) ? 32 : 16) | (composer.changedInstance(icon) ? 256 : 128) | (composer.changed(checked) ? 2048 : 1024) | (composer.changed(onCheckedChanged) ? 16384 : 8192);
        // 9363 is bit 0 plus bits 1, 4, 7, 10 and 13 for the five slots; 9362 means all are
        // unchanged with no forced rerun.
        if (((dirty & 9363) != 9362 || !composer.getSkipping())) {
            // The click lambda is rebuilt when onCheckedChanged (bits 13-15, changed value 16384)
            // or checked (bits 10-12, changed value 2048) was reported changed, since
            // ToggleInvoker holds the checked value it was built with. The non-short-circuit |
            // evaluates both sides.
            boolean z = (57344 & dirty) == 16384 | (dirty & 7168) == 2048;
            Object it = composer.rememberedValue();
            if (z || it == ComposerDefaults.EMPTY) {
                it = new ToggleInvoker(onCheckedChanged, checked, 0);
                composer.updateRememberedValue(it);
            }
            Action onClick = (Action) it;
            Modifier clickableModifier = ComposeCalls.clickable(Modifier.Companion, onClick);
            ComposeCalls.listItem(
                ComposableLambdas.composableLambda(
                -1772111009, new StringLambda
                (text, 3, (byte) 0), composer), clickableModifier,
                ComposableLambdas.composableLambda
                    (-435271620, new StringLambda(secondaryText, 4, (byte) 0), composer),
                ComposableLambdas.composableLambda
                    (1441997275, new ItemIconLambda
                        (icon, 1), composer),
                ComposableLambdas.composableLambda
                    (-975701126, new ToggleLambda(checked, onCheckedChanged, 2), composer),
                null,
                0.0f, 0.0f,
                composer,
                0, 0
            );
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new ToggleListItemUpdate(text, secondaryText, icon, checked, onCheckedChanged, $changed));
        }
    }

    // Follows component providers until a component holder is reached.
    public static Object requireComponent(Class cls, Object obj) {
        // An AppComponent is returned through cls.cast, which throws ClassCastException if it is
        // not an instance of cls.
        if (obj instanceof AppComponent) {
            return cls.cast(obj);
        }
        // A holder that is neither type raises IllegalStateException naming its class.
        if (!(obj instanceof GeneratedComponentOwner)) {
            throw new IllegalStateException("Given component holder " + obj.getClass() + " does not implement " + AppComponent.class + " or " + GeneratedComponentOwner.class);
        }
        // Each call unwraps one GeneratedComponentOwner, so the chain of getComponent results must
        // end at an AppComponent.
        return requireComponent(cls, ((GeneratedComponentOwner) obj).getComponent());
    }

    /**
     * Maps a VolumeAction to its label by ordinal, using the same resources as the list in
     * VolumeActionSettings; a null action throws NullPointerException from ordinal().
     */
    public static final String volumeActionLabel(VolumeAction action, Composer composer) {
        switch (action.ordinal()) {
            case 0 -> {
                return StringResources_androidKt.stringResource(R.string.volume_action_none, composer, 0);
            }
            case 1 -> {
                return StringResources_androidKt.stringResource(R.string.volume_action_single, composer, 0);
            }
            case 2 -> {
                return StringResources_androidKt.stringResource(R.string.volume_action_burst, composer, 0);
            }
            case 3 -> {
                return StringResources_androidKt.stringResource(R.string.volume_action_auto, composer, 0);
            }
            case 4 -> {
                return StringResources_androidKt.stringResource(R.string.volume_action_face, composer, 0);
            }
            case 5 -> {
                return StringResources_androidKt.stringResource(R.string.volume_action_video, composer, 0);
            }
            case 6 -> {
                return StringResources_androidKt.stringResource(R.string.volume_action_toggle_ui, composer, 0);
            }
            case 7 -> {
                return StringResources_androidKt.stringResource(R.string.volume_action_exit, composer, 0);
            }
            // An ordinal above 7 opens and closes an empty group, then throws
            // NoWhenBranchMatchedException.
            default -> {
                composer.startReplaceGroup(-2020227816);
                composer.endReplaceGroup();
                throw new NoWhenBranchMatchedException();
            }
        }
    }
}
