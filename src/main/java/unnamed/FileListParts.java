/*
 * The vault's composable lambdas, restart blocks and callbacks that FileListComponents builds.
 * Their Compose content is in VaultCalls.kt.
 */
package unnamed;

import android.content.Context;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.zalvano.camera7.R;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import kotlinx.coroutines.CoroutineScope;

/** The titles of the vault's dialogs. */
final class ThemeDefaults {
    /**
     * Each Defaults is built from a string resource id and shared by every use; RenameDialogTitle
     * invokes one as a composable with the composer and change flags.
     */
    static final Defaults listDialogTitle = new Defaults(R.string.vault_delete_title);
    static final Defaults pickerDialogTitle = new Defaults(R.string.vault_new_folder);
    static final Defaults renameDialogTitle = new Defaults(R.string.vault_rename_title);
}

/** Back on the vault: closes the open file, else clears the selection, else leaves the vault. */
final class VaultBack implements Function0<Unit> {
    /**
     * Captured when the callback is built, so a press acts on the selection mode of the
     * composition that built it.
     */
    final boolean selectionMode;
    final Function0 onBack;
    final MutableState activeItem;
    final MutableState selectedItems;

    VaultBack(boolean selectionMode, Function0 onBack, MutableState activeItem, MutableState selectedItems) {
        this.selectionMode = selectionMode;
        this.onBack = onBack;
        this.activeItem = activeItem;
        this.selectedItems = selectedItems;
    }

    @Override
    public Unit invoke() {
        // One step per press, first match wins. With a file open a press only closes it, even in
        // selection mode, and the next press clears the selection.
        if (activeItem.getValue() != null) {
            activeItem.setValue(null);
        } else if (selectionMode) {
            // Clears by writing an empty set, not null.
            selectedItems.setValue(SetsKt.emptySet());
        } else {
            // Leaves only when no file is open and the captured selection mode is off.
            onBack.invoke();
        }
        return Unit.INSTANCE;
    }
}

/** Kind 14 closes the rename dialog (false); 15 and 16 clear the delete list and the open file. */
final class StateSetter implements Function0<Unit> {
    final MutableState state;
    final int kind;

    StateSetter(MutableState state, int kind) {
        this.state = state;
        this.kind = kind;
    }

    @Override
    public Unit invoke() {
        // Any kind but 14 writes null: kind 15, as DeleteCancelButton uses it, sets the delete
        // list to null.
        state.setValue(kind == 14 ? Boolean.FALSE : null);
        return Unit.INSTANCE;
    }
}

/** An open file's delete: asks to confirm the deletion of that one file. */
final class ConfirmItemDelete implements Function0<Unit> {
    final int kind;
    final FileItem target;
    final MutableState dialogItems;

    ConfirmItemDelete(int kind, FileItem target, MutableState dialogItems) {
        this.kind = kind;
        this.target = target;
        this.dialogItems = dialogItems;
    }

    @Override
    public Unit invoke() {
        // Writes a one-element list, so the confirmation covers only this file, whatever else is
        // selected.
        dialogItems.setValue(CollectionsKt.listOf(target));
        return Unit.INSTANCE;
    }
}

/** The new folder dialog's dismiss: ignored while the folder is being made. */
final class FolderDialogDismiss implements Function0<Unit> {
    final Function0 onDismiss;
    final MutableState loading;

    /**
     * kind is accepted but not kept.
     */
    FolderDialogDismiss(Function0 onDismiss, MutableState loading, int kind) {
        this.onDismiss = onDismiss;
        this.loading = loading;
    }

    @Override
    public Unit invoke() {
        // The cast unboxes, so loading must hold a non-null Boolean; while it is true, a dismiss
        // request is dropped, not queued.
        if (!(Boolean) loading.getValue()) {
            onDismiss.invoke();
        }
        return Unit.INSTANCE;
    }
}

/** The delete confirmation's button. */
final class DeleteConfirmButton implements Function2<Composer, Integer, Unit> {
    /**
     * Stands for a composable lambda. invoke ignores the change flags it is given and calls with
     * 0, which leaves the callee to compare each argument itself.
     */
    final CoroutineScope scope;
    final Function2 onEdit;
    final MutableState dialogItems;
    final MutableState selectedItems;
    final MutableState activeItem;
    /**
     * items is the list as it was when this button was built.
     */
    final List items;

    DeleteConfirmButton(CoroutineScope scope, Function2 onEdit, MutableState dialogItems, MutableState selectedItems, MutableState activeItem, List items) {
        this.scope = scope;
        this.onEdit = onEdit;
        this.dialogItems = dialogItems;
        this.selectedItems = selectedItems;
        this.activeItem = activeItem;
        this.items = items;
    }

    @Override
    public Unit invoke(Composer composer, Integer changed) {
        VaultCalls.deleteButton(scope, onEdit, dialogItems, selectedItems, activeItem, items, composer, 0);
        return Unit.INSTANCE;
    }
}

/** The delete confirmation's cancel: closes it and deletes nothing. */
final class DeleteCancelButton implements Function2<Composer, Integer, Unit> {
    final MutableState dialogItems;

    /**
     * kind is not kept; the button always uses kind 15 when it builds its StateSetter.
     */
    DeleteCancelButton(MutableState dialogItems, int kind) {
        this.dialogItems = dialogItems;
    }

    @Override
    public Unit invoke(Composer composer, Integer changed) {
        // A fresh StateSetter of kind 15 is made on each composition; it writes null into
        // dialogItems and touches nothing else.
        ComposeCalls.textButton(R.string.dialog_cancel, true, new StateSetter(dialogItems, 15), composer, 0);
        return Unit.INSTANCE;
    }
}

/** A dialog's cancel button. */
final class DialogCancelButton implements Function2<Composer, Integer, Unit> {
    final Function0 onDismiss;

    /**
     * Only onDismiss is kept; kind and marker leave the button unchanged.
     */
    DialogCancelButton(Function0 onDismiss, int kind, byte marker) {
        this.onDismiss = onDismiss;
    }

    @Override
    public Unit invoke(Composer composer, Integer changed) {
        // Always enabled, unlike FolderDialogCancel.
        ComposeCalls.textButton(R.string.dialog_cancel, true, onDismiss, composer, 0);
        return Unit.INSTANCE;
    }
}

/** The rename dialog's title. */
final class RenameDialogTitle implements Function2<Composer, Integer, Unit> {
    final boolean visible;

    /**
     * visible is stored, but the title does not depend on it.
     */
    RenameDialogTitle(boolean visible) {
        this.visible = visible;
    }

    @Override
    public Unit invoke(Composer composer, Integer changed) {
        // The only class here that passes the incoming change flags on rather than 0.
        return ThemeDefaults.renameDialogTitle.invoke(composer, changed);
    }
}

/** The rename dialog's fields. */
final class RenameDialogFields implements Function2<Composer, Integer, Unit> {
    /**
     * These are MutableStates the caller owns. The fields and RenameDialogButton see each other's
     * edits only when built from the same instances.
     */
    final MutableState text;
    final MutableState error;
    final MutableState oldText;

    RenameDialogFields(boolean visible, MutableState text, MutableState error, MutableState oldText) {
        this.text = text;
        this.error = error;
        this.oldText = oldText;
    }

    @Override
    public Unit invoke(Composer composer, Integer changed) {
        VaultCalls.renameFields(text, error, oldText, composer, 0);
        return Unit.INSTANCE;
    }
}

/** The rename dialog's button. */
final class RenameDialogButton implements Function2<Composer, Integer, Unit> {
    final Function1 onConfirm;
    final MutableState text;
    final MutableState error;
    final MutableState oldText;

    /**
     * context and kind are accepted but not kept.
     */
    RenameDialogButton(Context context, Function1 onConfirm, MutableState text, MutableState error, MutableState oldText, int kind) {
        this.onConfirm = onConfirm;
        this.text = text;
        this.error = error;
        this.oldText = oldText;
    }

    @Override
    public Unit invoke(Composer composer, Integer changed) {
        VaultCalls.renameButton(onConfirm, text, error, oldText, composer, 0);
        return Unit.INSTANCE;
    }
}

/** The new folder dialog's button. */
final class FolderDialogButton implements Function2<Composer, Integer, Unit> {
    final CoroutineScope scope;
    final Function0 onAddFolder;
    final Function2 onConfirm;
    final MutableState text;
    final MutableState loading;
    final MutableState error;

    /**
     * loading is also handed to FolderDialogField, FolderDialogCancel and FolderDialogDismiss; the
     * lock-out while a folder is made holds only if all are built with this same instance.
     */
    FolderDialogButton(CoroutineScope scope, Function0 onAddFolder, Function2 onConfirm, MutableState text, MutableState loading, MutableState error, Context context) {
        this.scope = scope;
        this.onAddFolder = onAddFolder;
        this.onConfirm = onConfirm;
        this.text = text;
        this.loading = loading;
        this.error = error;
    }

    @Override
    public Unit invoke(Composer composer, Integer changed) {
        VaultCalls.folderButton(scope, onAddFolder, onConfirm, text, loading, error, composer, 0);
        return Unit.INSTANCE;
    }
}

/** The new folder dialog's cancel, off while the folder is being made. */
final class FolderDialogCancel implements Function2<Composer, Integer, Unit> {
    final Function0 onDismiss;
    final MutableState loading;

    FolderDialogCancel(Function0 onDismiss, MutableState loading, int kind) {
        this.onDismiss = onDismiss;
        this.loading = loading;
    }

    @Override
    public Unit invoke(Composer composer, Integer changed) {
        // Enabled only while loading is false; the unboxing cast needs a non-null Boolean there.
        ComposeCalls.textButton(R.string.dialog_cancel, !(Boolean) loading.getValue(), onDismiss, composer, 0);
        return Unit.INSTANCE;
    }
}

/** The new folder dialog's field. */
final class FolderDialogField implements Function2<Composer, Integer, Unit> {
    final MutableState text;
    final MutableState loading;
    final MutableState error;

    FolderDialogField(MutableState text, MutableState loading, MutableState error, int kind) {
        this.text = text;
        this.loading = loading;
        this.error = error;
    }

    @Override
    public Unit invoke(Composer composer, Integer changed) {
        VaultCalls.folderField(text, loading, error, composer, 0);
        return Unit.INSTANCE;
    }
}

/** The vault's top bar. */
final class VaultTopBarContent implements Function2<Composer, Integer, Unit> {
    /**
     * Values captured at one composition. Plain ones such as the mode, files and size stay fixed
     * until a new instance is built, while the MutableStates stay live.
     */
    final boolean selectionMode;
    final MutableState selectedItems;
    final List files;
    final CoroutineScope scope;
    final Function2 onDelete;
    final Context context;
    final MutableState dialogItems;
    /**
     * A snapshot from construction, not recomputed on invoke.
     */
    final long totalSize;
    final Function0 onBack;
    final MutableState showInputDialog;

    VaultTopBarContent(boolean selectionMode, MutableState selectedItems, List files, CoroutineScope scope, Function2 onDelete, Context context,
            MutableState dialogItems, long totalSize, Function0 onBack, MutableState showInputDialog) {
        this.selectionMode = selectionMode;
        this.selectedItems = selectedItems;
        this.files = files;
        this.scope = scope;
        this.onDelete = onDelete;
        this.context = context;
        this.dialogItems = dialogItems;
        this.totalSize = totalSize;
        this.onBack = onBack;
        this.showInputDialog = showInputDialog;
    }

    @Override
    public Unit invoke(Composer composer, Integer changed) {
        // Every captured value goes on to vaultTopBar, with change flags of 0.
        VaultCalls.vaultTopBar(selectionMode, selectedItems, files, scope, onDelete, context, dialogItems, totalSize, onBack, showInputDialog, composer, 0);
        return Unit.INSTANCE;
    }
}

/** The vault's grid of files. */
final class VaultGridContent implements Function3<PaddingValues, Composer, Integer, Unit> {
    /**
     * Its shape, padding first, fits a Scaffold content slot; the padding goes on to fileGrid
     * unchanged.
     */
    final List files;
    final boolean selectionMode;
    /**
     * selectedItems and activeItem are live states; files and selectionMode are fixed at
     * construction.
     */
    final MutableState selectedItems;
    final MutableState activeItem;

    VaultGridContent(List files, boolean selectionMode, MutableState selectedItems, MutableState activeItem) {
        this.files = files;
        this.selectionMode = selectionMode;
        this.selectedItems = selectedItems;
        this.activeItem = activeItem;
    }

    @Override
    public Unit invoke(PaddingValues padding, Composer composer, Integer changed) {
        VaultCalls.fileGrid(padding, files, selectionMode, selectedItems, activeItem, composer, 0);
        return Unit.INSTANCE;
    }
}

/** An open file's top bar; built with the change flags, FileRow's restart block. */
final class FileRowContent implements Function2<Composer, Integer, Unit> {
    final FileItem item;
    final Function0 onClick;
    final Function0 onLongClick;
    final Function0 onMoreClick;
    final Function0 onToggleSelect;
    final int changed;
    final boolean restart;

    /**
     * The public constructor that runs decides invoke's branch. Without changed, restart is false
     * and invoke draws the top bar; with changed, restart is true and invoke reruns FileRow.
     */
    FileRowContent(FileItem item, Function0 onClick, Function0 onLongClick, Function0 onMoreClick, Function0 onToggleSelect) {
        this(item, onClick, onLongClick, onMoreClick, onToggleSelect, 0, false);
    }

    FileRowContent(FileItem item, Function0 onClick, Function0 onLongClick, Function0 onMoreClick, Function0 onToggleSelect, int changed) {
        this(item, onClick, onLongClick, onMoreClick, onToggleSelect, changed, true);
    }

    /**
     * The only constructor that sets restart; both public ones pass through it.
     */
    private FileRowContent(FileItem item, Function0 onClick, Function0 onLongClick, Function0 onMoreClick, Function0 onToggleSelect, int changed, boolean restart) {
        this.item = item;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.onMoreClick = onMoreClick;
        this.onToggleSelect = onToggleSelect;
        this.changed = changed;
        this.restart = restart;
    }

    @Override
    public Unit invoke(Composer composer, Integer flags) {
        if (restart) {
            // Setting the lowest bit of the stored flags forces FileRow to recompose even if its
            // arguments look the same; updateChangedFlags then prepares the rest for the rerun.
            // For example, changed 6 becomes 7 before that call.
            FileListComponents.FileRow(item, onClick, onLongClick, onMoreClick, onToggleSelect, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        } else {
            // The incoming flags are ignored; the top bar is called with 0.
            VaultCalls.fileTopBar(item, onClick, onLongClick, onMoreClick, onToggleSelect, composer, 0);
        }
        return Unit.INSTANCE;
    }
}

/** An open file's picture. */
final class OpenFileView implements Function3<PaddingValues, Composer, Integer, Unit> {
    final FileItem item;

    /**
     * kind is not kept; only the file matters to the view.
     */
    OpenFileView(int kind, FileItem item) {
        this.item = item;
    }

    @Override
    public Unit invoke(PaddingValues padding, Composer composer, Integer changed) {
        VaultCalls.fileView(padding, item, composer, 0);
        return Unit.INSTANCE;
    }
}

/** Kind 0 and 1: FileList's restart block. */
final class FileListUpdate implements Function2<Composer, Integer, Unit> {
    /**
     * Holds every argument FileList received, so a rerun can repeat the call exactly.
     */
    final List files;
    final Function0 onBack;
    final Function2 onEdit;
    final Function2 onDelete;
    final Function1 onOpen;
    final Function2 onRename;
    final Function0 onToggleSelect;
    final int changed;

    /**
     * kind is not kept, so both kinds build the same block.
     */
    FileListUpdate(List files, Function0 onBack, Function2 onEdit, Function2 onDelete, Function1 onOpen, Function2 onRename, Function0 onToggleSelect, int changed, int kind) {
        this.files = files;
        this.onBack = onBack;
        this.onEdit = onEdit;
        this.onDelete = onDelete;
        this.onOpen = onOpen;
        this.onRename = onRename;
        this.onToggleSelect = onToggleSelect;
        this.changed = changed;
    }

    @Override
    public Unit invoke(Composer composer, Integer flags) {
        // Reruns FileList with the arguments stored at construction, those of the composition that
        // made this block, with the lowest flag bit forced on.
        FileListComponents.FileList(files, onBack, onEdit, onDelete, onOpen, onRename, onToggleSelect, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}

/** InputDialog's restart block. */
final class InputDialogUpdate implements Function2<Composer, Integer, Unit> {
    /**
     * A plain Boolean, not a state, so a rerun uses the value from the composition that made this
     * block.
     */
    final boolean visible;
    final Function0 onDismiss;
    final Function1 onConfirm;
    final int changed;

    InputDialogUpdate(boolean visible, Function0 onDismiss, Function1 onConfirm, int changed) {
        this.visible = visible;
        this.onDismiss = onDismiss;
        this.onConfirm = onConfirm;
        this.changed = changed;
    }

    @Override
    public Unit invoke(Composer composer, Integer flags) {
        // Reruns InputDialog with the visibility and callbacks stored when this block was made.
        FileListComponents.InputDialog(visible, onDismiss, onConfirm, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}

/** PickerDialog's restart block. */
final class PickerDialogUpdate implements Function2<Composer, Integer, Unit> {
    final Function0 onDismiss;
    final Function2 onConfirm;
    final Function0 onAddFolder;
    final int changed;

    PickerDialogUpdate(Function0 onDismiss, Function2 onConfirm, Function0 onAddFolder, int changed) {
        this.onDismiss = onDismiss;
        this.onConfirm = onConfirm;
        this.onAddFolder = onAddFolder;
        this.changed = changed;
    }

    @Override
    public Unit invoke(Composer composer, Integer flags) {
        // Reruns PickerDialog with its stored callbacks and forced flags.
        FileListComponents.PickerDialog(onDismiss, onConfirm, onAddFolder, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}

/** FileEntryItem's restart block. */
final class FileEntryUpdate implements Function2<Composer, Integer, Unit> {
    final FileItem item;
    /**
     * isSelected and selectionMode are plain values fixed when this block is made, so a newer
     * selection is not seen by it.
     */
    final boolean isSelected;
    final boolean selectionMode;
    final Function0 onClick;
    final Function0 onLongClick;
    final int changed;

    FileEntryUpdate(FileItem item, boolean isSelected, boolean selectionMode, Function0 onClick, Function0 onLongClick, int changed) {
        this.item = item;
        this.isSelected = isSelected;
        this.selectionMode = selectionMode;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.changed = changed;
    }

    @Override
    public Unit invoke(Composer composer, Integer flags) {
        // Reruns FileEntryItem with the stored values and the lowest flag bit forced on.
        FileListComponents.FileEntryItem(item, isSelected, selectionMode, onClick, onLongClick, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}
