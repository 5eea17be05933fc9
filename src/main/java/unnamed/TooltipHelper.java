/*
 * Sets the tooltip text shown when a view is long-pressed or hovered.
 */
package unnamed;

import android.view.View;

public abstract class TooltipHelper {
    public static void tooltipText(final View view, final CharSequence text) {
        view.setTooltipText(text);
    }

}
