/*
 * Forwards a list item click to the dialog's click listener, passing the item position as the
 * selected index. It dismisses the dialog unless it is single-choice, so single-choice dialogs
 * stay open while the selection changes.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;

public final class DialogItemClickListener implements AdapterView.OnItemClickListener {
   public final DialogParams dialog;
   public final DialogController holder;

   public DialogItemClickListener(DialogParams dialog, DialogController holder) {
      this.dialog = dialog;
      this.holder = holder;
   }

   @Override
   public final void onItemClick(AdapterView parent, View view, int position, long id) {
      DialogParams params = this.dialog;
      DialogInterface.OnClickListener listener = params.onClickListener;
      DialogController controller = this.holder;
      listener.onClick(controller.dialogInterface, position);
      if (!params.isSingleChoice) {
         controller.dialogInterface.dismiss();
      }

   }
}
