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

import androidx.compose.foundation.layout.FillElement;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.Set;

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
          final mk1 onBack,
          final cl1 onEdit,
          final cl1 onDelete,
          final ok1 onOpen,
          final cl1 onRename,
          final mk1 onToggleSelect,
          bk0 composer,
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
      composer.X(1190748428);
      // Each argument has its own three-bit slot: files 2/4, onBack 16/32, onEdit 128/256,
      // onDelete 1024/2048, onOpen 8192/16384 and onRename 65536/131072, the higher value when h
      // reports true. onToggleSelect's slot, which includes 0x80000, is filled only from $changed.
      final int $dirty = $changed | (composer.h(files) ? 4 : 2) | (composer.h(onBack) ? 32 : 16) | (composer.h(onEdit) ? 256 : 128) | (composer.h(onDelete) ? 2048 : 1024)
             | (composer.h(onOpen) ? 16384 : 8192) | (composer.h(onRename) ? 131072 : 65536);
      // The second argument to O is false only when bit 0 is clear and every masked slot holds its
      // low bit, 0x92492. With $changed = 0 and no h call true, $dirty is 0x12492; that lacks
      // 0x80000, so the argument is true.
      if (composer.O($dirty & 1, ($dirty & 0x92493) != 599186)) {
         final Context context = (Context) composer.j(e9.b);
         // Here and below, a value read with L that equals the vj0.a marker is replaced by a newly
         // built object passed to g0. The object is built only when the read returns the marker or
         // a key check reports a change.
         Object scopeValue = composer.L();
         final iw empty = vj0.a;
         if (scopeValue == empty) {
            scopeValue = r75.h(composer);
            composer.g0(scopeValue);
         }

         final rp0 scope = (rp0) scopeValue;
         boolean contextChanged = composer.h(context);
         Object contextCallback = composer.L();
         // Also rebuilt when h reports the context, so the callback given to r75.a captures this
         // pass's Context.
         if (contextChanged || contextCallback == empty) {
            contextCallback = new ContextCallback(25, context);
            composer.g0(contextCallback);
         }

         r75.a(context, (ok1) contextCallback, composer);
         // Four holders follow, each made through vk5.g. activeItem starts null, selectedItems
         // starts with j51.W and is read as a Set, dialogItems starts null and later holds a List,
         // and showInputDialog starts false.
         Object activeValue = composer.L();
         if (activeValue == empty) {
            activeValue = vk5.g(null);
            composer.g0(activeValue);
         }

         final wv2 activeItem = (wv2) activeValue;
         Object selectedValue = composer.L();
         if (selectedValue == empty) {
            selectedValue = vk5.g(j51.W);
            composer.g0(selectedValue);
         }

         final wv2 selectedItems = (wv2) selectedValue;
         Object dialogValue = composer.L();
         if (dialogValue == empty) {
            dialogValue = vk5.g(null);
            composer.g0(dialogValue);
         }

         final wv2 dialogItems = (wv2) dialogValue;
         Object inputDialogValue = composer.L();
         if (inputDialogValue == empty) {
            inputDialogValue = vk5.g(Boolean.FALSE);
            composer.g0(inputDialogValue);
         }

         final wv2 showInputDialog = (wv2) inputDialogValue;
         // Selection mode is derived rather than stored: it is on exactly while the selected set
         // is non-empty.
         final boolean selectionMode = !((Collection) (Set) selectedItems.getValue()).isEmpty();
         boolean filesChanged = composer.h(files);
         Object filesTask = composer.L();
         if (filesChanged || filesTask == empty) {
            // Rebuilt whenever h reports files and handed to r75.d with files as its key; it
            // receives selectedItems and activeItem alongside the list.
            filesTask = new MediaFileTask(files, selectedItems, activeItem, null, 3);
            composer.g0(filesTask);
         }

         r75.d(composer, (cl1) filesTask, files);
         // onBack's slot equals 32 only when h reported onBack and $changed adds no other bit in
         // 0x70. Together with the g check on selectionMode, this decides whether ClearSelection
         // is rebuilt, since it captures both values.
         boolean backChanged = composer.g(selectionMode) | ($dirty & 0x70) == 32;
         Object backCallback = composer.L();
         if (backChanged || backCallback == empty) {
            backCallback = new ClearSelection(selectionMode, onBack, activeItem, selectedItems);
            composer.g0(backCallback);
         }

         zo5.a(false, (mk1) backCallback, composer, 0, 1);
         // The input dialog, the list dialog and the active-item row are checked independently, so
         // more than one can appear in the same pass. Every arm, even an empty one, issues a W
         // call with its own constant followed by p(false).
         if ((Boolean) showInputDialog.getValue()) {
            composer.W(1453460835);
            Object dismissInput = composer.L();
            if (dismissInput == empty) {
               dismissInput = new StateSetter(showInputDialog, 14);
               composer.g0(dismissInput);
            }

            final mk1 onDismiss = (mk1) dismissInput;
            // The confirm action captures scope, onRename, context and showInputDialog, so it is
            // rebuilt when h reports any of the first three. The dismiss setter only captures a
            // holder that is created once.
            boolean inputChanged = composer.h(scope) | composer.h(onRename) | composer.h(context);
            Object confirmInput = composer.L();
            if (inputChanged || confirmInput == empty) {
               confirmInput = new PremiumPrompt(scope, onRename, context, showInputDialog, 6);
               composer.g0(confirmInput);
            }

            // 54 is 32 + 16 + 4 + 2. Under InputDialog's 0x93 mask it contributes 0x12, so the
            // masked value there reaches 146 exactly when h does not report onConfirm.
            InputDialog(true, onDismiss, (ok1) confirmInput, composer, 54);
            composer.p(false);
         } else {
            composer.W(1453878870);
            composer.p(false);
         }

         // A non-null list in dialogItems opens the list dialog. ListContent receives scope,
         // onEdit, all three holders and the list itself, and StateBinding(dialogItems, 2) builds
         // the dismiss button.
         final List dialogList = (List) dialogItems.getValue();
         if (dialogList == null) {
            composer.W(1453952494);
            composer.p(false);
         } else {
            composer.W(1453952495);
            Object dismissList = composer.L();
            if (dismissList == empty) {
               dismissList = new StateSetter(dialogItems, 15);
               composer.g0(dismissList);
            }

            final mk1 ondismiss = (mk1) dismissList;
            ListContent listContent = new ListContent(scope, onEdit, dialogItems, selectedItems, activeItem, dialogList);
            qi0 confirmButton = py1.e(986701717, listContent, composer);
            qi0 dismissButton = py1.e(-949220141, new StateBinding(dialogItems, 2), composer);
            qi0 textContent = py1.e(441864368, new VaultDeleteContent(0, dialogList), composer);
            dn5.a(ondismiss, confirmButton, null, dismissButton, ThemeDefaults.listDialogTitle, textContent, null, 0L, 0L, 0L, 0L, 0.0F, null, composer, 1772598, 16276);
            composer.p(false);
         }

         // With an active item, only its FileRow is shown and the method returns early, skipping
         // the size sum and scaffold. The update stored on that path uses tag 0 instead of 1.
         final FileItem target = (FileItem) activeItem.getValue();
         if (target != null) {
            composer.W(1455552560);
            Object dismissItem = composer.L();
            if (dismissItem == empty) {
               dismissItem = new StateSetter(activeItem, 16);
               composer.g0(dismissItem);
            }

            final mk1 dismiss = (mk1) dismissItem;
            boolean deleteChanged = composer.h(scope) | composer.h(onDelete) | composer.h(target) | composer.h(context);
            Object deleteAction = composer.L();
            if (deleteChanged || deleteAction == empty) {
               ItemActions actions = new ItemActions(scope, onDelete, target, context, 3);
               composer.g0(actions);
               deleteAction = actions;
            }

            final mk1 onDeleteItem = (mk1) deleteAction;
            // onOpen's slot equals 16384 only when h reported onOpen.
            boolean openChanged = ($dirty & 0xe000) == 16384;
            boolean openActionChanged = composer.h(target) | openChanged | composer.h(context);
            Object openAction = composer.L();
            if (openActionChanged || openAction == empty) {
               ItemActions actions = new ItemActions(onToggleSelect, onOpen, target, context, 4);
               composer.g0(actions);
               openAction = actions;
            }

            final mk1 onOpenItem = (mk1) openAction;
            boolean targetChanged = composer.h(target);
            Object selectAction = composer.L();
            if (targetChanged || selectAction == empty) {
               selectAction = new ItemSelector(21, target, dialogItems);
               composer.g0(selectAction);
            }

            // 48 is 32 + 16. It fills the onClick slot, which FileRow never checks with h; under
            // FileRow's 0x2493 mask it contributes 0x10, the onClick part of the 0x2492 pattern.
            FileRow(target, dismiss, onDeleteItem, onOpenItem, (mk1) selectAction, composer, 48);
            composer.p(false);
            ll3 scopeUpdate = composer.r();
            if (scopeUpdate != null) {
               scopeUpdate.d = new FileListUpdate(files, onBack, onEdit, onDelete, onOpen, onRename, onToggleSelect, $changed, 0);
               return;
            }
            return;
         }

         composer.W(1456911414);
         composer.p(false);
         // The sum is recomputed only when f reports files. An empty list gives 0, and each
         // element is cast to FileItem, so other element types throw ClassCastException.
         boolean filesChangedForSize = composer.f(files);
         Object totalValue = composer.L();
         if (filesChangedForSize || totalValue == empty) {
            long total = 0L;
            for (FileItem file : (List<FileItem>) files) {
               total += file.size;
            }
            totalValue = total;
            composer.g0(totalValue);
         }

         long totalSize = ((Number) totalValue).longValue();
         // Reached only with no active item; body and header receive the same holders plus the
         // derived selectionMode and totalSize.
         sharedScaffold(files, onBack, onDelete, composer, context, scope, activeItem, selectedItems, dialogItems, showInputDialog, selectionMode, totalSize);
      } else {
         composer.R();
      }

      // Stores FileListUpdate with tag 1, built from the original arguments including $changed.
      ll3 scopeUpdate = composer.r();
      if (scopeUpdate != null) {
         scopeUpdate.d = new FileListUpdate(files, onBack, onEdit, onDelete, onOpen, onRename, onToggleSelect, $changed, 1);
      }

   }

   /**
    * Passes two lambdas into ev3.a: FileListBody, which gets the deletion, dialog and back inputs,
    * as the second argument, and FileListHeader, which gets the files and selection holders, as
    * the tenth.
    */
   private static void sharedScaffold(final List files, final mk1 onBack, final cl1 onDelete, bk0 composer, final Context context, final rp0 scope,
          final wv2 activeItem, final wv2 selectedItems, final wv2 dialogItems, final wv2 showInputDialog, final boolean selectionMode, final long totalSize) {
      ev3.a(null, py1.e(-1294959672, new FileListBody(selectionMode, selectedItems, files, scope, onDelete, context, dialogItems, totalSize, onBack, showInputDialog), composer),
             null, null, null, 0, 0L, 0L, null, py1.e(-49006179, new FileListHeader(files, selectionMode, selectedItems, activeItem), composer), composer, 805306416,
             509);
   }

   /**
    * Shows one item in an ev3.a layout with the bg0.b color. FileRowContent receives all four
    * callbacks, and ItemIcon(6, item) goes in the tenth argument. Only item, onLongClick,
    * onMoreClick and onToggleSelect are checked with h.
    */
   final static public void FileRow(final FileItem item, final mk1 onClick, final mk1 onLongClick, final mk1 onMoreClick, final mk1 onToggleSelect, bk0 composer, final int $changed) {
      composer.X(276101848);
      final int $dirty = $changed | (composer.h(item) ? 4 : 2) | (composer.h(onLongClick) ? 256 : 128) | (composer.h(onMoreClick) ? 2048 : 1024)
             | (composer.h(onToggleSelect) ? 16384 : 8192);
      if (composer.O($dirty & 1, ($dirty & 0x2493) != 9362)) {
         long black = bg0.b;
         ev3.a(null, py1.e(150579356, new FileRowContent(item, onClick, onLongClick, onMoreClick, onToggleSelect), composer), null, null, null, 0, black, 0L, null,
                py1.e(-618313689, new ItemIcon(6, item), composer), composer, 806879280, 445);
      } else {
         composer.R();
      }

      ll3 scopeUpdate = composer.r();
      if (scopeUpdate != null) {
         // The update object reuses FileRowContent, with $changed appended to the same callbacks.
         scopeUpdate.d = new FileRowContent(item, onClick, onLongClick, onMoreClick, onToggleSelect, $changed);
      }

   }

   /**
    * Creates text, oldText and error holders and shows them through dn5.a. PickerFields gets
    * context, onConfirm and the three holders; IconSlot wraps onDismiss; ProgressCheck and
    * ActionsContent take visible. visible and onDismiss are not checked with g or h, so their
    * slots come only from $changed.
    */
   final static public void InputDialog(final boolean visible, final mk1 onDismiss, final ok1 onConfirm, bk0 composer, final int $changed) {
      onDismiss.getClass();
      onConfirm.getClass();
      composer.X(318083962);
      final int $dirty = $changed | (composer.h(onConfirm) ? 256 : 128);
      // 0x93 keeps bit 0 plus the low bit of the visible, onDismiss and onConfirm slots, with 146
      // as the pattern compared against.
      if (composer.O($dirty & 1, ($dirty & 0x93) != 146)) {
         Object textValue = composer.L();
         final iw empty = vj0.a;
         if (textValue == empty) {
            textValue = vk5.g("");
            composer.g0(textValue);
         }

         wv2 text = (wv2) textValue;
         Object oldTextValue = composer.L();
         if (oldTextValue == empty) {
            oldTextValue = vk5.g("");
            composer.g0(oldTextValue);
         }

         wv2 oldText = (wv2) oldTextValue;
         Object errorValue = composer.L();
         if (errorValue == empty) {
            errorValue = vk5.g(null);
            composer.g0(errorValue);
         }

         wv2 error = (wv2) errorValue;
         final Context context = (Context) composer.j(e9.b);
         dn5.a(onDismiss, py1.e(1470133810, new PickerFields(context, onConfirm, text, error, oldText, 4), composer), null,
                py1.e(-665749392, new IconSlot(onDismiss, 2, (byte) 0), composer), py1.e(1493334702, new ProgressCheck(visible), composer),
                py1.e(-1722090547, new ActionsContent(visible, text, error, oldText), composer), null, 0L, 0L, 0L, 0L, 0.0F, null, composer, 1772598,
                16276);
      } else {
         composer.R();
      }

      ll3 scopeUpdate = composer.r();
      if (scopeUpdate != null) {
         scopeUpdate.d = new InputDialogUpdate(visible, onDismiss, onConfirm, $changed);
      }

   }

   /**
    * Shows a dialog whose body, PickerBody, gets scope, onAddFolder, onConfirm, the text, loading
    * and error holders, and the Context. The text, error and loading holders start as an empty
    * string, null and false.
    */
   final static public void PickerDialog(final mk1 onDismiss, final cl1 onConfirm, final mk1 onAddFolder, bk0 composer, final int $changed) {
      onDismiss.getClass();
      onConfirm.getClass();
      onAddFolder.getClass();
      composer.X(-1350025867);
      // Only onConfirm (16/32) and onAddFolder (128/256) are checked with h. onDismiss's low bit,
      // 0x02, must come from $changed to match 146.
      int $dirty = $changed | (composer.h(onConfirm) ? 32 : 16) | (composer.h(onAddFolder) ? 256 : 128);
      if (composer.O($dirty & 1, ($dirty & 0x93) != 146)) {
         Object textValue = composer.L();
         final iw empty = vj0.a;
         if (textValue == empty) {
            textValue = vk5.g("");
            composer.g0(textValue);
         }

         wv2 text = (wv2) textValue;
         Object errorValue = composer.L();
         if (errorValue == empty) {
            errorValue = vk5.g(null);
            composer.g0(errorValue);
         }

         wv2 error = (wv2) errorValue;
         Object loadingValue = composer.L();
         if (loadingValue == empty) {
            loadingValue = vk5.g(Boolean.FALSE);
            composer.g0(loadingValue);
         }

         wv2 loading = (wv2) loadingValue;
         Object scopeValue = composer.L();
         if (scopeValue == empty) {
            scopeValue = r75.h(composer);
            composer.g0(scopeValue);
         }

         rp0 scope = (rp0) scopeValue;
         final Context context = (Context) composer.j(e9.b);
         Object dismissValue = composer.L();
         if (dismissValue == empty) {
            // Built only when the read returns the marker, capturing onDismiss and the loading
            // holder from that first pass.
            dismissValue = new ConditionalCallback(onDismiss, loading, 0);
            composer.g0(dismissValue);
         }

         final mk1 safeDismiss = (mk1) dismissValue;
         qi0 body = py1.e(-1847518675, new PickerBody(scope, onAddFolder, onConfirm, text, loading, error, context), composer);
         qi0 title = py1.e(-2112166165, new PickerTitle(onDismiss, loading, 0), composer);
         qi0 actions = py1.e(1785829896, new PickerActions(text, loading, error, 0), composer);
         // dn5.a receives safeDismiss as its first argument, while PickerTitle gets onDismiss
         // directly together with loading.
         dn5.a(safeDismiss, body, null, title, ThemeDefaults.pickerDialogTitle, actions, null, 0L, 0L, 0L, 0L, 0.0F, null, composer, 1772592, 16276);
      } else {
         composer.R();
      }

      ll3 scopeUpdate = composer.r();
      if (scopeUpdate != null) {
         scopeUpdate.d = new PickerDialogUpdate(onDismiss, onConfirm, onAddFolder, $changed);
      }

   }

   /**
    * Draws one entry as a box with a clip shape, the color from field r of the jg0.a local, and
    * click handlers. An optional thumbnail, a video badge and a selection overlay are layered on
    * top.
    */
   final static public void FileEntryItem(final FileItem item, final boolean isSelected, final boolean selectionMode, final mk1 onClick, final mk1 onLongClick, bk0 composer, final int $changed) {
      composer.X(276981460);
      // Slots: item 2/4, isSelected 16/32, selectionMode 128/256, onClick 1024/2048 and
      // onLongClick 8192/16384. The mask is 0x2493 against the pattern 0x2492.
      final int $dirty = $changed | (composer.h(item) ? 4 : 2) | (composer.g(isSelected) ? 32 : 16) | (composer.g(selectionMode) ? 256 : 128) | (composer.h(onClick) ? 2048 : 1024)
             | (composer.h(onLongClick) ? 16384 : 8192);
      if (composer.O($dirty & 1, ($dirty & 0x2493) != 9362)) {
         File file = item.file;
         long lastModified = item.lastModified;
         // Both holders are keyed on the absolute path and lastModified, so a different path or
         // modification time starts them again from null.
         boolean thumbnailKeyChanged = composer.f(file.getAbsolutePath()) | composer.e(lastModified);
         Object thumbnailValue = composer.L();
         iw empty = vj0.a;
         if (thumbnailKeyChanged || thumbnailValue == empty) {
            thumbnailValue = vk5.g(null);
            composer.g0(thumbnailValue);
         }

         i94 thumbnailState = (wv2) thumbnailValue;
         boolean durationKeyChanged = composer.f(file.getAbsolutePath()) | composer.e(lastModified);
         Object durationValue = composer.L();
         if (durationKeyChanged || durationValue == empty) {
            durationValue = vk5.g(null);
            composer.g0(durationValue);
         }

         i94 durationState = (wv2) durationValue;
         String absolutePath = file.getAbsolutePath();
         Long key = lastModified;
         // The loader is rebuilt when h reports the item or f reports either holder, and captures
         // both holders so it can write into them.
         boolean loaderChanged = composer.h(item) | composer.f(thumbnailState) | composer.f(durationState);
         Object loader = composer.L();
         if (loaderChanged || loader == empty) {
            PathUpdater pathUpdater = new PathUpdater(item, thumbnailState, durationState, null, 4);
            composer.g0(pathUpdater);
            loader = pathUpdater;
         }

         // loads the thumbnail and duration whenever the path or timestamp changes
         r75.e(absolutePath, key, (cl1) loader, composer);
         rl element = new rl();
         float spacing = 6;
         // The same spacing value, 6, is reused below as the padding of the selection icon.
         ls2 clipped = vs5.a(element, ys3.a(spacing));
         t94 colorSchemeLocal = jg0.a;
         long surfaceColor = ((hg0) composer.j(colorSchemeLocal)).r;
         id0 rectangle = ki5.a;
         // The box modifier is built as clip, then color with rectangle, then onLongClick and
         // onClick passed to b.d in that order.
         ls2 boxModifier = androidx.compose.foundation.b.d(in2.a(clipped, surfaceColor, rectangle), onLongClick, onClick);
         no2 boxPolicy = hu.d(ye0.X, false);
         // The key is read from composer.T here; the badge box reads T again for its own key.
         int compositeKey = Long.hashCode(composer.T);
         androidx.compose.runtime.internal.a localMap = composer.l();
         ls2 materialized = in2.g(composer, boxModifier);
         sj0.h.getClass();
         rk0 nodeFactory = rj0.b;
         // Z starts the box. k receives nodeFactory when S is true; otherwise j0 is called. The
         // kp5 calls then pass boxPolicy, localMap, compositeKey, applyUpdate and materialized in
         // this order, and the badge box repeats the same sequence.
         composer.Z();
         if (composer.S) {
            composer.k(nodeFactory);
         } else {
            composer.j0();
         }

         i setMeasurePolicy = rj0.f;
         kp5.f(composer, setMeasurePolicy, boxPolicy);
         i setLocalMap = rj0.e;
         kp5.f(composer, setLocalMap, localMap);
         Integer keyValue = compositeKey;
         i setCompositeKey = rj0.g;
         kp5.d(composer, keyValue, setCompositeKey);
         d8 applyUpdate = rj0.h;
         kp5.e(composer, applyUpdate);
         i setModifier = rj0.d;
         kp5.f(composer, setModifier, materialized);
         ss5 boxScope = ss5.Y;
         // Nothing is drawn while the thumbnail holder is null; b.b is the same FillElement used
         // for the selection overlay.
         sa thumbnail = (sa) thumbnailState.getValue();
         if (thumbnail != null) {
            composer.W(547106882);
            an5.b(thumbnail, item.name, androidx.compose.foundation.layout.b.b, in0.a, composer, 24960);
            composer.p(false);
         } else {
            composer.W(547307080);
            composer.p(false);
         }

         // Video entries get a 36-unit badge over 55% black holding a 22-unit white play arrow,
         // plus a duration label when durationState holds a string.
         if (item.isVideo) {
            composer.W(547368863);
            us center = ye0.b0;
            ls2 badgeSize = androidx.compose.foundation.layout.b.i(boxScope.h(center), 36);
            long black = bg0.b;
            ls2 badgeModifier = in2.a(badgeSize, bg0.b(0.55F, black), ys3.a);
            no2 badgePolicy = hu.d(center, false);
            int badgeKey = Long.hashCode(composer.T);
            androidx.compose.runtime.internal.a badgeLocalMap = composer.l();
            ls2 badgeMaterialized = in2.g(composer, badgeModifier);
            composer.Z();
            if (composer.S) {
               composer.k(nodeFactory);
            } else {
               composer.j0();
            }

            kp5.f(composer, setMeasurePolicy, badgePolicy);
            kp5.f(composer, setLocalMap, badgeLocalMap);
            kp5.d(composer, badgeKey, setCompositeKey);
            kp5.e(composer, applyUpdate);
            kp5.f(composer, setModifier, badgeMaterialized);
            // The arrow is built on first use and kept in the static field p65.b so later entries
            // reuse it; ls5.a and ta5.b below are cached the same way.
            dv1 playArrow = p65.b;
            if (playArrow == null) {
               cv1 builder = new cv1("Filled.PlayArrow", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
               int fillType = qv4.a;
               w64 fill = new w64(black);
               ArrayList nodes = new ArrayList<>(32);
               nodes.add(new o73(8.0F, 5.0F));
               nodes.add(new a83(14.0F));
               nodes.add(new v73(11.0F, -7.0F));
               nodes.add(k73.c);
               cv1.a(builder, nodes, fill);
               playArrow = builder.b();
               p65.b = playArrow;
            }

            long white = bg0.d;
            rt1.a(playArrow, null, androidx.compose.foundation.layout.b.i(is2.a, 22), white, composer, 3504, 0);
            // p(true) ends the badge box started by the Z call above; the outer box ends the same
            // way at the end of this branch.
            composer.p(true);
            String duration = (String) durationState.getValue();
            if (duration == null) {
               composer.W(547905751);
               composer.p(false);
            } else {
               composer.W(547905752);
               long fontSize = pn5.e(11);
               bi1 fontWeight = bi1.Z;
               ls2 labelAlign = boxScope.h(ye0.f0);
               float labelPadding = 4;
               // The label uses an 11-unit font on 65% black with outer padding 4 and inner
               // padding 5 by 1.
               fj4.b(duration, oh5.j(in2.a(oh5.i(labelAlign, labelPadding), bg0.b(0.65F, black), ys3.a(labelPadding)), 5, 1), white, fontSize, fontWeight, 0L, null,
                      0L, 0, false, 0, 0, null, composer, 1597824, 0, 262056);
               composer.p(false);
            }

            composer.p(false);
         } else {
            composer.W(548423080);
            composer.p(false);
         }

         // Selected entries get a 28% tint of the scheme's field a and an icon tinted with that
         // field. Unselected ones get a 12% black layer and a white icon.
         if (selectionMode) {
            composer.W(548477113);
            FillElement fillMaxSize = androidx.compose.foundation.layout.b.b;
            long overlayColor;
            if (isSelected) {
               composer.W(-1090680275);
               overlayColor = bg0.b(0.28F, ((hg0) composer.j(colorSchemeLocal)).a);
               composer.p(false);
            } else {
               composer.W(-1090678323);
               composer.p(false);
               overlayColor = bg0.b(0.12F, bg0.b);
            }

            hu.a(in2.a(fillMaxSize, overlayColor, rectangle), composer, 0);
            dv1 selectionIcon;
            if (isSelected) {
               selectionIcon = ls5.a;
               if (selectionIcon == null) {
                  cv1 builder = new cv1("Filled.CheckCircle", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
                  int fillType = qv4.a;
                  w64 fill = new w64(bg0.b);
                  at2 path = new at2(1);
                  path.h(12.0F, 2.0F);
                  path.b(6.48F, 2.0F, 2.0F, 6.48F, 2.0F, 12.0F);
                  path.j(4.48F, 10.0F, 10.0F, 10.0F);
                  path.j(10.0F, -4.48F, 10.0F, -10.0F);
                  path.i(17.52F, 2.0F, 12.0F, 2.0F);
                  path.a();
                  path.h(10.0F, 17.0F);
                  path.g(-5.0F, -5.0F);
                  path.g(1.41F, -1.41F);
                  path.f(10.0F, 14.17F);
                  path.g(7.59F, -7.59F);
                  path.f(19.0F, 8.0F);
                  path.g(-9.0F, 9.0F);
                  path.a();
                  cv1.a(builder, path.a, fill);
                  selectionIcon = builder.b();
                  ls5.a = selectionIcon;
               }
            } else {
               // Both icons share the same outer circle path and differ only in the inner shape.
               selectionIcon = ta5.b;
               if (selectionIcon == null) {
                  cv1 builder = new cv1("Filled.RadioButtonUnchecked", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
                  int fillType = qv4.a;
                  w64 fill = new w64(bg0.b);
                  at2 path = new at2(1);
                  path.h(12.0F, 2.0F);
                  path.b(6.48F, 2.0F, 2.0F, 6.48F, 2.0F, 12.0F);
                  path.j(4.48F, 10.0F, 10.0F, 10.0F);
                  path.j(10.0F, -4.48F, 10.0F, -10.0F);
                  path.i(17.52F, 2.0F, 12.0F, 2.0F);
                  path.a();
                  path.h(12.0F, 20.0F);
                  path.c(-4.42F, 0.0F, -8.0F, -3.58F, -8.0F, -8.0F);
                  path.j(3.58F, -8.0F, 8.0F, -8.0F);
                  path.j(8.0F, 3.58F, 8.0F, 8.0F);
                  path.j(-3.58F, 8.0F, -8.0F, 8.0F);
                  path.a();
                  cv1.a(builder, path.a, fill);
                  selectionIcon = ta5.b = builder.b();
               }
            }

            long iconTint;
            if (isSelected) {
               composer.W(-1090668895);
               iconTint = ((hg0) composer.j(colorSchemeLocal)).a;
               composer.p(false);
            } else {
               composer.W(-1090668289);
               composer.p(false);
               iconTint = bg0.d;
            }

            // The icon is aligned with ye0.Z, padded by spacing (6) and sized 24.
            rt1.a(selectionIcon, null, androidx.compose.foundation.layout.b.i(oh5.i(boxScope.h(ye0.Z), spacing), 24), iconTint, composer, 48, 0);
            composer.p(false);
         } else {
            composer.W(549198824);
            composer.p(false);
         }

         composer.p(true);
      } else {
         composer.R();
      }

      ll3 scopeUpdate = composer.r();
      if (scopeUpdate != null) {
         scopeUpdate.d = new FileEntryUpdate(item, isSelected, selectionMode, onClick, onLongClick, $changed);
      }

   }

   /**
    * Reads the image size first, then decodes once with the smallest power-of-two sample that fits
    * both sides within maxSize, and passes the result to rotateBitmapByExif. A file that cannot be
    * sized or decoded gives null, and any caught Throwable also gives null.
    */
   final static public sa loadScaledBitmap(File file, int maxSize) {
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
         result = new sa(bmp);
      } catch (Throwable e) {
         result = new ar3(e);
      }

      // An ar3 result marks a caught Throwable and is mapped to null; anything else is the sa.
      return (sa) (!(result instanceof ar3) ? result : fallback);
   }

   /**
    * Reads the Orientation value through y81 and applies the matching mirror or rotation. A read
    * failure counts as 1, and any value other than 2, 3, 4, 6 or 8 returns the input unchanged.
    */
   final static public Bitmap rotateBitmapByExif(File file, Bitmap bitmap) {
      Object orientationResult;
      try {
         orientationResult = new y81(file).d(1, "Orientation");
      } catch (Throwable e) {
         orientationResult = new ar3(e);
      }

      Integer normal = 1;
      int exif = ((Number) (orientationResult instanceof ar3 ? normal : orientationResult)).intValue();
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
         rotated = new ar3(e);
      }

      // On failure the unchanged input is returned. On success the caller must use only the
      // returned bitmap, since the input may have been recycled.
      return (Bitmap) (rotated instanceof ar3 ? original : rotated);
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
