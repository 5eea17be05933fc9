/*
 * Renders a file-browsing screen through composer calls. FileList keeps an active item, a selected
 * set, a pending dialog list and a rename-input flag in state holders. When an item is active it
 * shows that item through FileRow; otherwise it shows a scaffold with a header and body over all
 * files. FileEntryItem draws one entry with an optional thumbnail, a video badge with a duration
 * label, and a selection overlay. loadScaledBitmap, rotateBitmapByExif and formatDuration turn
 * files and milliseconds into display values. Each composable method starts with an X call and
 * ends by storing an update object, built from its own arguments, in field d of the scope returned
 * by r() when that scope is non-null.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import androidx.activity.compose.BackHandlerKt;
import androidx.compose.foundation.layout.AspectRatioKt;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.CheckCircleKt;
import androidx.compose.material.icons.filled.PlayArrowKt;
import androidx.compose.material.icons.filled.RadioButtonUncheckedKt;
import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.ColorSchemeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.draw.ClipKt;
import androidx.compose.ui.graphics.AndroidImageBitmap_androidKt;
import androidx.compose.ui.graphics.ImageBitmap;
import androidx.compose.ui.graphics.RectangleShapeKt;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.compose.ui.text.font.FontWeight;
import androidx.exifinterface.media.ExifInterface;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.collections.SetsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/**
 * Abstract with only static members, so callers use it through the class name and never need an
 * instance.
 */
public abstract class FileListComponents {
   final static public FileCache cache = new FileCache(60);

   /**
    * Builds the whole list screen for files, whose elements must be FileItem because the size sum
    * below casts them. $changed carries caller bits that are OR-ed into $dirty.
    */
   final static public void FileList(
          final List files,
          final Function0 onBack,
          final Function2 onEdit,
          final Function2 onDelete,
          final Function1 onOpen,
          final Function2 onRename,
          final Function0 onToggleSelect,
          Composer composer,
          final int $changed
   ) {
      // Calling getClass on each reference makes a null argument throw NullPointerException before
      // any composer call; onToggleSelect is not checked this way.
      files.getClass();
      onBack.getClass();
      onEdit.getClass();
      onDelete.getClass();
      onOpen.getClass();
      onRename.getClass();
      composer.startRestartGroup(1190748428);
      // Each argument has its own three-bit slot: files 2/4, onBack 16/32, onEdit 128/256,
      // onDelete 1024/2048, onOpen 8192/16384 and onRename 65536/131072, the higher value when
      // changedInstance reports true. onToggleSelect's slot, which includes 0x80000, is filled only from $changed.
      final int $dirty = $changed | (composer.changedInstance(files) ? 4 : 2) | (composer.changedInstance(onBack) ? 32 : 16) | (composer.changedInstance(onEdit) ? 256 : 128) | (composer.changedInstance(onDelete) ? 2048 : 1024)
             | (composer.changedInstance(onOpen) ? 16384 : 8192) | (composer.changedInstance(onRename) ? 131072 : 65536);
      // The content is skipped only when bit 0 is clear and every masked slot holds its low bit,
      // 0x92492. With $changed = 0 and no changedInstance call true, $dirty is 0x12492; that lacks
      // 0x80000, so the content runs.
      if ((($dirty & 0x92493) != 599186 || !composer.getSkipping())) {
         final Context context = composer.consume(AndroidCompositionLocals_androidKt.getLocalContext());
         // Here and below, a remembered value that equals the Composer.Empty marker is replaced by a
         // newly built object that is remembered. The object is built only when the read returns the marker or
         // a key check reports a change.
         Object scopeValue = composer.rememberedValue();
         final Object empty = ComposerDefaults.EMPTY;
         if (scopeValue == empty) {
            scopeValue = EffectsKt.createCompositionCoroutineScope(EmptyCoroutineContext.INSTANCE, composer);
            composer.updateRememberedValue(scopeValue);
         }

         final CoroutineScope scope = (CoroutineScope) scopeValue;
         boolean contextChanged = composer.changedInstance(context);
         Object cacheEviction = composer.rememberedValue();
         // Also rebuilt when the context changes, so the callback given to DisposableEffect captures this
         // pass's Context.
         if (contextChanged || cacheEviction == empty) {
            cacheEviction = new CacheEvictionEffect(25, context);
            composer.updateRememberedValue(cacheEviction);
         }

         EffectsKt.DisposableEffect(context, (Function1) cacheEviction, composer, 0);
         // Four holders follow, each made through mutableState. activeItem starts null, selectedItems
         // starts with SetsKt.emptySet() and is read as a Set, dialogItems starts null and later holds a List,
         // and showInputDialog starts false.
         Object activeValue = composer.rememberedValue();
         if (activeValue == empty) {
            activeValue = SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());
            composer.updateRememberedValue(activeValue);
         }

         final MutableState activeItem = (MutableState) activeValue;
         Object selectedValue = composer.rememberedValue();
         if (selectedValue == empty) {
            selectedValue = SnapshotStateKt.mutableStateOf(SetsKt.emptySet(), SnapshotStateKt.structuralEqualityPolicy());
            composer.updateRememberedValue(selectedValue);
         }

         final MutableState selectedItems = (MutableState) selectedValue;
         Object dialogValue = composer.rememberedValue();
         if (dialogValue == empty) {
            dialogValue = SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());
            composer.updateRememberedValue(dialogValue);
         }

         final MutableState dialogItems = (MutableState) dialogValue;
         Object inputDialogValue = composer.rememberedValue();
         if (inputDialogValue == empty) {
            inputDialogValue = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
            composer.updateRememberedValue(inputDialogValue);
         }

         final MutableState showInputDialog = (MutableState) inputDialogValue;
         // Selection mode is derived rather than stored: it is on exactly while the selected set
         // is non-empty.
         final boolean selectionMode = !((Collection) (Set) selectedItems.getValue()).isEmpty();
         boolean filesChanged = composer.changedInstance(files);
         Object filesTask = composer.rememberedValue();
         if (filesChanged || filesTask == empty) {
            // Rebuilt whenever files changes and handed to LaunchedEffect with files as its key; it
            // receives selectedItems and activeItem alongside the list.
            filesTask = new MediaFileTask(files, selectedItems, activeItem, null, 3);
            composer.updateRememberedValue(filesTask);
         }

         EffectsKt.LaunchedEffect(files, (Function2) filesTask, composer, 0);
         // onBack's slot equals 32 only when changedInstance reported onBack and $changed adds no
         // other bit in 0x70. Together with the changed check on selectionMode, this decides
         // whether VaultBack is rebuilt, since it captures both values.
         boolean backChanged = composer.changed(selectionMode) | ($dirty & 0x70) == 32;
         Object backCallback = composer.rememberedValue();
         if (backChanged || backCallback == empty) {
            backCallback = new VaultBack(selectionMode, onBack, activeItem, selectedItems);
            composer.updateRememberedValue(backCallback);
         }

         BackHandlerKt.BackHandler(false, (Function0) backCallback, composer, 0, 1);
         // The input dialog, the list dialog and the active-item row are checked independently, so
         // more than one can appear in the same pass. Every arm, even an empty one, issues a W
         // call with its own constant followed by p(false).
         if ((Boolean) showInputDialog.getValue()) {
            composer.startReplaceGroup(1453460835);
            Object dismissInput = composer.rememberedValue();
            if (dismissInput == empty) {
               dismissInput = new StateSetter(showInputDialog, 14);
               composer.updateRememberedValue(dismissInput);
            }

            final Function0 onDismiss = (Function0) dismissInput;
            // The confirm action captures scope, onRename, context and showInputDialog, so it is
            // rebuilt when any of the first three changes. The dismiss setter only captures a
            // holder that is created once.
            boolean inputChanged = composer.changedInstance(scope) | composer.changedInstance(onRename) | composer.changedInstance(context);
            Object confirmInput = composer.rememberedValue();
            if (inputChanged || confirmInput == empty) {
               confirmInput = new RenameAction(scope, onRename, context, showInputDialog, 6);
               composer.updateRememberedValue(confirmInput);
            }

            // 54 is 32 + 16 + 4 + 2. Under InputDialog's 0x93 mask it contributes 0x12, so the
            // masked value there reaches 146 exactly when changedInstance does not report
            // onConfirm.
            InputDialog(true, onDismiss, (Function1) confirmInput, composer, 54);
            composer.endReplaceGroup();
         } else {
            composer.startReplaceGroup(1453878870);
            composer.endReplaceGroup();
         }

         // A non-null list in dialogItems opens the list dialog. DeleteConfirmButton receives
         // scope, onEdit, all three holders and the list itself, and
         // DeleteCancelButton(dialogItems, 2) builds the dismiss button.
         final List dialogList = (List) dialogItems.getValue();
         if (dialogList == null) {
            composer.startReplaceGroup(1453952494);
            composer.endReplaceGroup();
         } else {
            composer.startReplaceGroup(1453952495);
            Object dismissList = composer.rememberedValue();
            if (dismissList == empty) {
               dismissList = new StateSetter(dialogItems, 15);
               composer.updateRememberedValue(dismissList);
            }

            final Function0 ondismiss = (Function0) dismissList;
            Function2 confirmButton = ComposableLambdas.composableLambda(986701717, new DeleteConfirmButton(scope, onEdit, dialogItems, selectedItems, activeItem, dialogList), composer);
            Function2 dismissButton = ComposableLambdas.composableLambda(-949220141, new DeleteCancelButton(dialogItems, 2), composer);
            Function2 textContent = ComposableLambdas.composableLambda(441864368, new VaultDeleteContent(0, dialogList), composer);
            ComposeCalls.alertDialog(ondismiss, confirmButton, null, dismissButton, ThemeDefaults.listDialogTitle, textContent, null, 0L, 0L, 0L, 0L, 0.0F, null, composer, 0, 0);
            composer.endReplaceGroup();
         }

         // With an active item, only its FileRow is shown and the method returns early, skipping
         // the size sum and scaffold. The update stored on that path uses tag 0 instead of 1.
         final FileItem target = (FileItem) activeItem.getValue();
         if (target != null) {
            composer.startReplaceGroup(1455552560);
            Object dismissItem = composer.rememberedValue();
            if (dismissItem == empty) {
               dismissItem = new StateSetter(activeItem, 16);
               composer.updateRememberedValue(dismissItem);
            }

            final Function0 dismiss = (Function0) dismissItem;
            boolean deleteChanged = composer.changedInstance(scope) | composer.changedInstance(onDelete) | composer.changedInstance(target) | composer.changedInstance(context);
            Object deleteAction = composer.rememberedValue();
            if (deleteChanged || deleteAction == empty) {
               ItemActions actions = new ItemActions(scope, onDelete, target, context, 3);
               composer.updateRememberedValue(actions);
               deleteAction = actions;
            }

            final Function0 onDeleteItem = (Function0) deleteAction;
            // onOpen's slot equals 16384 only when changedInstance reported onOpen.
            boolean openChanged = ($dirty & 0xe000) == 16384;
            boolean openActionChanged = composer.changedInstance(target) | openChanged | composer.changedInstance(context);
            Object openAction = composer.rememberedValue();
            if (openActionChanged || openAction == empty) {
               ItemActions actions = new ItemActions(onToggleSelect, onOpen, target, context, 4);
               composer.updateRememberedValue(actions);
               openAction = actions;
            }

            final Function0 onOpenItem = (Function0) openAction;
            boolean targetChanged = composer.changedInstance(target);
            Object selectAction = composer.rememberedValue();
            if (targetChanged || selectAction == empty) {
               selectAction = new ConfirmItemDelete(21, target, dialogItems);
               composer.updateRememberedValue(selectAction);
            }

            // 48 is 32 + 16. It fills the onClick slot, which FileRow never checks with
            // changedInstance; under FileRow's 0x2493 mask it contributes 0x10, the onClick part of
            // the 0x2492 pattern.
            FileRow(target, dismiss, onDeleteItem, onOpenItem, (Function0) selectAction, composer, 48);
            composer.endReplaceGroup();
            ScopeUpdateScope scopeUpdate = composer.endRestartGroup();
            if (scopeUpdate != null) {
               scopeUpdate.updateScope(new FileListUpdate(files, onBack, onEdit, onDelete, onOpen, onRename, onToggleSelect, $changed, 0));
               return;
            }
            return;
         }

         composer.startReplaceGroup(1456911414);
         composer.endReplaceGroup();
         // The sum is recomputed only when files changes. An empty list gives 0, and each
         // element is cast to FileItem, so other element types throw ClassCastException.
         boolean filesChangedForSize = composer.changed(files);
         Object totalValue = composer.rememberedValue();
         if (filesChangedForSize || totalValue == empty) {
            long total = 0L;
            for (FileItem file : (List<FileItem>) files) {
               total += file.size;
            }
            totalValue = total;
            composer.updateRememberedValue(totalValue);
         }

         long totalSize = ((Number) totalValue).longValue();
         // Reached only with no active item; body and header receive the same holders plus the
         // derived selectionMode and totalSize.
         sharedScaffold(files, onBack, onDelete, composer, context, scope, activeItem, selectedItems, dialogItems, showInputDialog, selectionMode, totalSize);
      } else {
         composer.skipToGroupEnd();
      }

      // Stores FileListUpdate with tag 1, built from the original arguments including $changed.
      ScopeUpdateScope scopeUpdate = composer.endRestartGroup();
      if (scopeUpdate != null) {
         scopeUpdate.updateScope(new FileListUpdate(files, onBack, onEdit, onDelete, onOpen, onRename, onToggleSelect, $changed, 1));
      }

   }

   /**
    * Passes two lambdas into the scaffold: VaultTopBarContent, which gets the deletion, dialog and
    * back inputs, as the second argument, and VaultGridContent, which gets the files and selection
    * holders, as the tenth.
    */
   private static void sharedScaffold(final List files, final Function0 onBack, final Function2 onDelete, Composer composer, final Context context, final CoroutineScope scope,
          final MutableState activeItem, final MutableState selectedItems, final MutableState dialogItems, final MutableState showInputDialog, final boolean selectionMode, final long totalSize) {
      ComposeCalls.scaffold(null, ComposableLambdas.composableLambda(-1294959672, new VaultTopBarContent(selectionMode, selectedItems, files, scope, onDelete, context, dialogItems, totalSize, onBack, showInputDialog), composer),
             null, null, null, 0, 0L, 0L, null, ComposableLambdas.composableLambda(-49006179, new VaultGridContent(files, selectionMode, selectedItems, activeItem), composer), composer, 0);
   }

   /**
    * Shows one item in a scaffold with a black container. FileRowContent receives all four
    * callbacks, and OpenFileView(6, item) goes in the tenth argument. Only item, onLongClick,
    * onMoreClick and onToggleSelect are checked with changedInstance.
    */
   final static public void FileRow(final FileItem item, final Function0 onClick, final Function0 onLongClick, final Function0 onMoreClick, final Function0 onToggleSelect, Composer composer, final int $changed) {
      composer.startRestartGroup(276101848);
      final int $dirty = $changed | (composer.changedInstance(item) ? 4 : 2) | (composer.changedInstance(onLongClick) ? 256 : 128) | (composer.changedInstance(onMoreClick) ? 2048 : 1024)
             | (composer.changedInstance(onToggleSelect) ? 16384 : 8192);
      if ((($dirty & 0x2493) != 9362 || !composer.getSkipping())) {
         long black = VaultCalls.BLACK;
         ComposeCalls.scaffold(null, ComposableLambdas.composableLambda(150579356, new FileRowContent(item, onClick, onLongClick, onMoreClick, onToggleSelect), composer), null, null, null, 0, black, 0L, null,
                ComposableLambdas.composableLambda(-618313689, new OpenFileView(6, item), composer), composer, 0);
      } else {
         composer.skipToGroupEnd();
      }

      ScopeUpdateScope scopeUpdate = composer.endRestartGroup();
      if (scopeUpdate != null) {
         // The update object reuses FileRowContent, with $changed appended to the same callbacks.
         scopeUpdate.updateScope(new FileRowContent(item, onClick, onLongClick, onMoreClick, onToggleSelect, $changed));
      }

   }

   /**
    * Creates text, oldText and error holders and shows them through an alert dialog.
    * RenameDialogButton gets context, onConfirm and the three holders; DialogCancelButton wraps
    * onDismiss; RenameDialogTitle and RenameDialogFields take visible. visible and onDismiss are
    * not checked with changed or changedInstance, so their slots come only from $changed.
    */
   final static public void InputDialog(final boolean visible, final Function0 onDismiss, final Function1 onConfirm, Composer composer, final int $changed) {
      onDismiss.getClass();
      onConfirm.getClass();
      composer.startRestartGroup(318083962);
      final int $dirty = $changed | (composer.changedInstance(onConfirm) ? 256 : 128);
      // 0x93 keeps bit 0 plus the low bit of the visible, onDismiss and onConfirm slots, with 146
      // as the pattern compared against.
      if ((($dirty & 0x93) != 146 || !composer.getSkipping())) {
         Object textValue = composer.rememberedValue();
         final Object empty = ComposerDefaults.EMPTY;
         if (textValue == empty) {
            textValue = SnapshotStateKt.mutableStateOf("", SnapshotStateKt.structuralEqualityPolicy());
            composer.updateRememberedValue(textValue);
         }

         MutableState text = (MutableState) textValue;
         Object oldTextValue = composer.rememberedValue();
         if (oldTextValue == empty) {
            oldTextValue = SnapshotStateKt.mutableStateOf("", SnapshotStateKt.structuralEqualityPolicy());
            composer.updateRememberedValue(oldTextValue);
         }

         MutableState oldText = (MutableState) oldTextValue;
         Object errorValue = composer.rememberedValue();
         if (errorValue == empty) {
            errorValue = SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());
            composer.updateRememberedValue(errorValue);
         }

         MutableState error = (MutableState) errorValue;
         final Context context = composer.consume(AndroidCompositionLocals_androidKt.getLocalContext());
         ComposeCalls.alertDialog(onDismiss, ComposableLambdas.composableLambda(1470133810, new RenameDialogButton(context, onConfirm, text, error, oldText, 4), composer), null,
                ComposableLambdas.composableLambda(-665749392, new DialogCancelButton(onDismiss, 2, (byte) 0), composer), ComposableLambdas.composableLambda(1493334702, new RenameDialogTitle(visible), composer),
                ComposableLambdas.composableLambda(-1722090547, new RenameDialogFields(visible, text, error, oldText), composer), null, 0L, 0L, 0L, 0L, 0.0F, null, composer, 0,
                0);
      } else {
         composer.skipToGroupEnd();
      }

      ScopeUpdateScope scopeUpdate = composer.endRestartGroup();
      if (scopeUpdate != null) {
         scopeUpdate.updateScope(new InputDialogUpdate(visible, onDismiss, onConfirm, $changed));
      }

   }

   /**
    * Shows a dialog whose body, FolderDialogButton, gets scope, onAddFolder, onConfirm, the text,
    * loading and error holders, and the Context. The text, error and loading holders start as an
    * empty string, null and false.
    */
   final static public void PickerDialog(final Function0 onDismiss, final Function2 onConfirm, final Function0 onAddFolder, Composer composer, final int $changed) {
      onDismiss.getClass();
      onConfirm.getClass();
      onAddFolder.getClass();
      composer.startRestartGroup(-1350025867);
      // Only onConfirm (16/32) and onAddFolder (128/256) are checked with changedInstance. onDismiss's low bit,
      // 0x02, must come from $changed to match 146.
      int $dirty = $changed | (composer.changedInstance(onConfirm) ? 32 : 16) | (composer.changedInstance(onAddFolder) ? 256 : 128);
      if ((($dirty & 0x93) != 146 || !composer.getSkipping())) {
         Object textValue = composer.rememberedValue();
         final Object empty = ComposerDefaults.EMPTY;
         if (textValue == empty) {
            textValue = SnapshotStateKt.mutableStateOf("", SnapshotStateKt.structuralEqualityPolicy());
            composer.updateRememberedValue(textValue);
         }

         MutableState text = (MutableState) textValue;
         Object errorValue = composer.rememberedValue();
         if (errorValue == empty) {
            errorValue = SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());
            composer.updateRememberedValue(errorValue);
         }

         MutableState error = (MutableState) errorValue;
         Object loadingValue = composer.rememberedValue();
         if (loadingValue == empty) {
            loadingValue = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
            composer.updateRememberedValue(loadingValue);
         }

         MutableState loading = (MutableState) loadingValue;
         Object scopeValue = composer.rememberedValue();
         if (scopeValue == empty) {
            scopeValue = EffectsKt.createCompositionCoroutineScope(EmptyCoroutineContext.INSTANCE, composer);
            composer.updateRememberedValue(scopeValue);
         }

         CoroutineScope scope = (CoroutineScope) scopeValue;
         final Context context = composer.consume(AndroidCompositionLocals_androidKt.getLocalContext());
         Object dismissValue = composer.rememberedValue();
         if (dismissValue == empty) {
            // Built only when the read returns the marker, capturing onDismiss and the loading
            // holder from that first pass.
            dismissValue = new FolderDialogDismiss(onDismiss, loading, 0);
            composer.updateRememberedValue(dismissValue);
         }

         final Function0 safeDismiss = (Function0) dismissValue;
         Function2 body = ComposableLambdas.composableLambda(-1847518675, new FolderDialogButton(scope, onAddFolder, onConfirm, text, loading, error, context), composer);
         Function2 title = ComposableLambdas.composableLambda(-2112166165, new FolderDialogCancel(onDismiss, loading, 0), composer);
         Function2 actions = ComposableLambdas.composableLambda(1785829896, new FolderDialogField(text, loading, error, 0), composer);
         // The dialog receives safeDismiss as its first argument, while FolderDialogCancel gets
         // onDismiss directly together with loading.
         ComposeCalls.alertDialog(safeDismiss, body, null, title, ThemeDefaults.pickerDialogTitle, actions, null, 0L, 0L, 0L, 0L, 0.0F, null, composer, 0, 0);
      } else {
         composer.skipToGroupEnd();
      }

      ScopeUpdateScope scopeUpdate = composer.endRestartGroup();
      if (scopeUpdate != null) {
         scopeUpdate.updateScope(new PickerDialogUpdate(onDismiss, onConfirm, onAddFolder, $changed));
      }

   }

   /**
    * Draws one entry as a box with a clip shape, the color scheme's surfaceVariant, and
    * click handlers. An optional thumbnail, a video badge and a selection overlay are layered on
    * top.
    */
   final static public void FileEntryItem(final FileItem item, final boolean isSelected, final boolean selectionMode, final Function0 onClick, final Function0 onLongClick, Composer composer, final int $changed) {
      composer.startRestartGroup(276981460);
      // Slots: item 2/4, isSelected 16/32, selectionMode 128/256, onClick 1024/2048 and
      // onLongClick 8192/16384. The mask is 0x2493 against the pattern 0x2492.
      final int $dirty = $changed | (composer.changedInstance(item) ? 4 : 2) | (composer.changed(isSelected) ? 32 : 16) | (composer.changed(selectionMode) ? 256 : 128) | (composer.changedInstance(onClick) ? 2048 : 1024)
             | (composer.changedInstance(onLongClick) ? 16384 : 8192);
      if ((($dirty & 0x2493) != 9362 || !composer.getSkipping())) {
         File file = item.file;
         long lastModified = item.lastModified;
         // Both holders are keyed on the absolute path and lastModified, so a different path or
         // modification time starts them again from null.
         boolean thumbnailKeyChanged = composer.changed(file.getAbsolutePath()) | composer.changed(lastModified);
         Object thumbnailValue = composer.rememberedValue();
         Object empty = ComposerDefaults.EMPTY;
         if (thumbnailKeyChanged || thumbnailValue == empty) {
            thumbnailValue = SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());
            composer.updateRememberedValue(thumbnailValue);
         }

         State thumbnailState = (MutableState) thumbnailValue;
         boolean durationKeyChanged = composer.changed(file.getAbsolutePath()) | composer.changed(lastModified);
         Object durationValue = composer.rememberedValue();
         if (durationKeyChanged || durationValue == empty) {
            durationValue = SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());
            composer.updateRememberedValue(durationValue);
         }

         State durationState = (MutableState) durationValue;
         String absolutePath = file.getAbsolutePath();
         Long key = lastModified;
         // The loader is rebuilt when the item or either holder changes, and captures both holders
         // so it can write into them.
         boolean loaderChanged = composer.changedInstance(item) | composer.changed(thumbnailState) | composer.changed(durationState);
         Object loader = composer.rememberedValue();
         if (loaderChanged || loader == empty) {
            loader = new ThumbnailLoader(item, thumbnailState, durationState, null, 4);
            composer.updateRememberedValue(loader);
         }

         // loads the thumbnail and duration whenever the path or timestamp changes
         EffectsKt.LaunchedEffect(absolutePath, key, (Function2) loader, composer, 0);
         Modifier element = AspectRatioKt.aspectRatio(Modifier.Companion, 1.0F, false);
         float spacing = 6;
         // The same spacing value, 6, is reused below as the padding of the selection icon.
         Modifier clipped = ClipKt.clip(element, VaultCalls.rounded(spacing));
         ProvidableCompositionLocal colorSchemeLocal = ColorSchemeKt.getLocalColorScheme();
         long surfaceColor = VaultCalls.surfaceVariant((ColorScheme) composer.consume(colorSchemeLocal));
         Shape rectangle = RectangleShapeKt.getRectangleShape();
         // The box modifier is built as clip, then color with rectangle, then onLongClick and
         // onClick passed to combinedClickable in that order.
         Modifier boxModifier = VaultCalls.combinedClickable(VaultCalls.background(clipped, surfaceColor, rectangle), onLongClick, onClick);
         MeasurePolicy boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getTopStart(), false);
         // The key is read from the composer here; the badge box reads it again for its own key.
         int compositeKey = composer.getCompoundKeyHash();
         CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
         Modifier materialized = ComposedModifierKt.materializeModifier(composer, boxModifier);
         ComposeUiNode.Companion.getClass();
         Function0 nodeFactory = ComposeUiNode.Companion.getConstructor();
         // startReusableNode starts the box. createNode receives nodeFactory while inserting;
         // otherwise useNode is called. The node's setters then take boxPolicy, localMap,
         // compositeKey and materialized in this order, and the badge box repeats the sequence.
         composer.startReusableNode();
         if (composer.getInserting()) {
            composer.createNode(nodeFactory);
         } else {
            composer.useNode();
         }

         Function2 setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
         VaultCalls.set(composer, setMeasurePolicy, boxPolicy);
         Function2 setLocalMap = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
         VaultCalls.set(composer, setLocalMap, localMap);
         Integer keyValue = compositeKey;
         Function2 setCompositeKey = ComposeUiNode.Companion.getSetCompositeKeyHash();
         VaultCalls.set(composer, setCompositeKey, keyValue);
         Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
         VaultCalls.set(composer, setModifier, materialized);
         BoxScopeInstance boxScope = BoxScopeInstance.INSTANCE;
         // Nothing is drawn while the thumbnail holder is null; fillMaxSize is the same modifier
         // used for the selection overlay.
         ImageBitmap thumbnail = (ImageBitmap) thumbnailState.getValue();
         if (thumbnail != null) {
            composer.startReplaceGroup(547106882);
            VaultCalls.image(thumbnail, item.name, SizeKt.fillMaxSize(Modifier.Companion, 1.0F), composer, 0);
            composer.endReplaceGroup();
         } else {
            composer.startReplaceGroup(547307080);
            composer.endReplaceGroup();
         }

         // Video entries get a 36-unit badge over 55% black holding a 22-unit white play arrow,
         // plus a duration label when durationState holds a string.
         if (item.isVideo) {
            composer.startReplaceGroup(547368863);
            Alignment center = Alignment.Companion.getCenter();
            Modifier badgeSize = VaultCalls.size(boxScope.align(Modifier.Companion, center), 36);
            long black = VaultCalls.BLACK;
            Modifier badgeModifier = VaultCalls.background(badgeSize, VaultCalls.withAlpha(0.55F, black), VaultCalls.CIRCLE);
            MeasurePolicy badgePolicy = BoxKt.maybeCachedBoxMeasurePolicy(center, false);
            int badgeKey = composer.getCompoundKeyHash();
            CompositionLocalMap badgeLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier badgeMaterialized = ComposedModifierKt.materializeModifier(composer, badgeModifier);
            composer.startReusableNode();
            if (composer.getInserting()) {
               composer.createNode(nodeFactory);
            } else {
               composer.useNode();
            }

            VaultCalls.set(composer, setMeasurePolicy, badgePolicy);
            VaultCalls.set(composer, setLocalMap, badgeLocalMap);
            VaultCalls.set(composer, setCompositeKey, badgeKey);
            VaultCalls.set(composer, setModifier, badgeMaterialized);
            // The icons are material's own (PlayArrow here, CheckCircle and RadioButtonUnchecked
            // below), each built once by its getter and reused by later entries.
            ImageVector playArrow = PlayArrowKt.getPlayArrow(Icons.Filled.INSTANCE);

            long white = VaultCalls.WHITE;
            VaultCalls.tintedIcon(playArrow, VaultCalls.size(Modifier.Companion, 22), white, composer, 0);
            // p(true) ends the badge box started by the Z call above; the outer box ends the same
            // way at the end of this branch.
            composer.endNode();
            String duration = (String) durationState.getValue();
            if (duration == null) {
               composer.startReplaceGroup(547905751);
               composer.endReplaceGroup();
            } else {
               composer.startReplaceGroup(547905752);
               int fontSize = 11;
               FontWeight fontWeight = FontWeight.Companion.getMedium();
               Modifier labelAlign = boxScope.align(Modifier.Companion, Alignment.Companion.getBottomEnd());
               float labelPadding = 4;
               // The label uses an 11-unit font on 65% black with outer padding 4 and inner
               // padding 5 by 1.
               ComposeCalls.text(duration, ComposeCalls.padding(VaultCalls.background(ComposeCalls.padding(labelAlign, labelPadding, labelPadding, labelPadding, labelPadding, 0), VaultCalls.withAlpha(0.65F, black), VaultCalls.rounded(labelPadding)), 5, 1, 5, 1, 0), white, fontSize, fontWeight, 0L, null,
                      0L, 0, false, 0, 0, null, composer, 0, 0);
               composer.endReplaceGroup();
            }

            composer.endReplaceGroup();
         } else {
            composer.startReplaceGroup(548423080);
            composer.endReplaceGroup();
         }

         // Selected entries get a 28% tint of the scheme's field a and an icon tinted with that
         // field. Unselected ones get a 12% black layer and a white icon.
         if (selectionMode) {
            composer.startReplaceGroup(548477113);
            Modifier fillMaxSize = SizeKt.fillMaxSize(Modifier.Companion, 1.0F);
            long overlayColor;
            if (isSelected) {
               composer.startReplaceGroup(-1090680275);
               overlayColor = VaultCalls.withAlpha(0.28F, VaultCalls.primary((ColorScheme) composer.consume(colorSchemeLocal)));
               composer.endReplaceGroup();
            } else {
               composer.startReplaceGroup(-1090678323);
               composer.endReplaceGroup();
               overlayColor = VaultCalls.withAlpha(0.12F, VaultCalls.BLACK);
            }

            BoxKt.Box(VaultCalls.background(fillMaxSize, overlayColor, rectangle), composer, 0);
            ImageVector selectionIcon;
            if (isSelected) {
               selectionIcon = CheckCircleKt.getCheckCircle(Icons.Filled.INSTANCE);
            } else {
               selectionIcon = RadioButtonUncheckedKt.getRadioButtonUnchecked(Icons.Filled.INSTANCE);
            }

            long iconTint;
            if (isSelected) {
               composer.startReplaceGroup(-1090668895);
               iconTint = VaultCalls.primary((ColorScheme) composer.consume(colorSchemeLocal));
               composer.endReplaceGroup();
            } else {
               composer.startReplaceGroup(-1090668289);
               composer.endReplaceGroup();
               iconTint = VaultCalls.WHITE;
            }

            // The icon is aligned top end, padded by spacing (6) and sized 24.
            VaultCalls.tintedIcon(selectionIcon, VaultCalls.size(ComposeCalls.padding(boxScope.align(Modifier.Companion, Alignment.Companion.getTopEnd()), spacing, spacing, spacing, spacing, 0), 24), iconTint, composer, 0);
            composer.endReplaceGroup();
         } else {
            composer.startReplaceGroup(549198824);
            composer.endReplaceGroup();
         }

         composer.endNode();
      } else {
         composer.skipToGroupEnd();
      }

      ScopeUpdateScope scopeUpdate = composer.endRestartGroup();
      if (scopeUpdate != null) {
         scopeUpdate.updateScope(new FileEntryUpdate(item, isSelected, selectionMode, onClick, onLongClick, $changed));
      }

   }

   /**
    * Reads the image size first, then decodes once with the smallest power-of-two sample that fits
    * both sides within maxSize, and passes the result to rotateBitmapByExif. A file that cannot be
    * sized or decoded gives null, and any caught Throwable also gives null.
    */
   final static public ImageBitmap loadScaledBitmap(File file, int maxSize) {
      Object fallback = null;
      Object result;
      try {
         BitmapFactory.Options opts = new BitmapFactory.Options();
         int sample = 1;
         // inJustDecodeBounds makes decodeFile fill only outWidth and outHeight without allocating
         // pixels.
         opts.inJustDecodeBounds = true;
         BitmapFactory.decodeFile(file.getAbsolutePath(), opts);
         int w = opts.outWidth;
         int h = opts.outHeight;
         // Non-positive bounds mean the file was not read as an image, so nothing is decoded.
         if (w <= 0 || h <= 0) {
            return null;
         }

         // halve until both sides fit within maxSize
         for(; w / sample > maxSize || h / sample > maxSize; sample *= 2) {
         }

         // A fresh Options object is used so the bounds-only flag does not carry over. For
         // example, 4000x3000 with maxSize 512 tries samples 1, 2 and 4 and stops at 8, since 500
         // and 375 both fit. A maxSize of 0 keeps doubling until the sample exceeds both sides.
         BitmapFactory.Options decodeOpts = new BitmapFactory.Options();
         decodeOpts.inSampleSize = sample;
         Bitmap decoded = BitmapFactory.decodeFile(file.getAbsolutePath(), decodeOpts);
         if (decoded == null) {
            return null;
         }

         // rotateBitmapByExif may recycle decoded, so only its return value is wrapped.
         Bitmap bmp = rotateBitmapByExif(file, decoded);
         result = AndroidImageBitmap_androidKt.asImageBitmap(bmp);
      } catch (Throwable e) {
         result = ResultKt.createFailure(e);
      }

      // A Result.Failure marks a caught Throwable and is mapped to null; anything else is the bitmap.
      return (ImageBitmap) (!(result instanceof Result.Failure) ? result : fallback);
   }

   /**
    * Reads the Orientation value through ExifInterface and applies the matching mirror or rotation. A read
    * failure counts as 1, and any value other than 2, 3, 4, 6 or 8 returns the input unchanged.
    */
   final static public Bitmap rotateBitmapByExif(File file, Bitmap bitmap) {
      Object orientationResult;
      try {
         orientationResult = new ExifInterface(file).getAttributeInt("Orientation", 1);
      } catch (Throwable e) {
         orientationResult = ResultKt.createFailure(e);
      }

      Integer normal = 1;
      int exif = ((Number) (orientationResult instanceof Result.Failure ? normal : orientationResult)).intValue();
      Matrix matrix = new Matrix();
      switch (exif) {
         case 2:
            // Value 2 mirrors left-right and 4 flips top-bottom, while 3, 6 and 8 rotate by 180,
            // 90 and 270 degrees.
            matrix.preScale(-1.0F, 1.0F);
            break;
         case 3:
            matrix.postRotate(180.0F);
            break;
         case 4:
            matrix.preScale(1.0F, -1.0F);
            break;
         case 6:
            matrix.postRotate(90.0F);
            break;
         case 8:
            matrix.postRotate(270.0F);
            break;
         default:
            return bitmap;
      }

      Bitmap original;
      Object rotated;
      try {
         int width = bitmap.getWidth();
         int height = bitmap.getHeight();
         original = bitmap;
         // Filtering is on for the transformed pixels. createBitmap can return the same instance,
         // so the input is recycled only when a new bitmap was made.
         rotated = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
         rotated.getClass();
         if (rotated != bitmap) {
            bitmap.recycle();
         }
      } catch (Throwable e) {
         original = bitmap;
         rotated = ResultKt.createFailure(e);
      }

      // On failure the unchanged input is returned. On success the caller must use only the
      // returned bitmap, since the input may have been recycled.
      return (Bitmap) (rotated instanceof Result.Failure ? original : rotated);
   }

   final static public String formatDuration(Long ms) {
      String var1;
      // Null or negative input returns null rather than a string.
      if (ms == null || ms < 0L) {
         var1 = null;
      } else {
         long totalSec = ms / 1000L;
         long h = totalSec / 3600L;
         long m = totalSec % 3600L / 60L;
         long s = totalSec % 60L;
         // Hours appear only from one hour up. 3,725,000 ms gives 3725 s, so h = 1, m = 2, s = 5
         // and "1:02:05", while 65,000 ms gives "01:05". Locale.US keeps ASCII digits whatever the
         // device locale.
         var1 = h > 0L ? String.format(Locale.US, "%d:%02d:%02d", Arrays.copyOf(new Object[]{h, m, s}, 3)) : String.format(Locale.US, "%02d:%02d", Arrays.copyOf(new Object[]{m, s}, 2));
      }

      return var1;
   }
}
