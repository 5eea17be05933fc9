/*
 * Delegates emoji input handling to an EmojiHelperImpl only while EmojiAvailability reports it is
 * configured. Until then filterInputs returns the filters unchanged and setEnabled does nothing.
 */
package unnamed;

import android.text.InputFilter;
import android.widget.TextView;

public final class SkippingEmojiHelper extends EmojiHelperBase {
   public final EmojiHelperImpl helper;

   public SkippingEmojiHelper(TextView view) {
      this.helper = new EmojiHelperImpl(view);
   }

   @Override
   public final InputFilter[] filterInputs(InputFilter[] filters) {
      InputFilter[] result;
      if (!EmojiAvailability.isConfigured()) {
         result = filters;
      } else {
         result = this.helper.filterInputs(filters);
      }

      return result;
   }

   @Override
   public final void setEnabled(boolean enabled) {
      if (EmojiAvailability.isConfigured()) {
         this.helper.setEnabled(enabled);
      }

   }

   @Override
   public final void updateEnabledState(boolean enabled) {
      boolean configured = EmojiAvailability.isConfigured();
      EmojiHelperImpl impl = this.helper;
      if (!configured) {
         // When not configured, the flag is still recorded on the helper without any further
         // delegation.
         impl.enabled = enabled;
      } else {
         impl.updateEnabledState(enabled);
      }

   }
}
