/*
 * Gives each notification state a fixed icon resource, an ARGB color and a label string resource.
 */
package unnamed;

import com.zalvano.camera7.R;

public enum NotificationState {
    /**
     * Colors are packed ARGB with full alpha in the top byte; as Java ints these literals are
     * negative.
     */
    WAITING(R.drawable.ic_notification_idle, 0xFFCC0000, R.string.notification_state_waiting),
    SINGLE_BURST(R.drawable.ic_notification_single_burst, 0xFF99CC00, R.string.notification_state_single_burst),
    AUTO(R.drawable.ic_notification_auto, 0xFF669900, R.string.notification_state_auto),
    FACE(R.drawable.ic_notification_face, 0xFFFFBB33, R.string.notification_state_face),
    VIDEO(R.drawable.ic_notification_video, 0xFF33B5E5, R.string.notification_state_video),
    OFF(R.drawable.ic_notification_off, 0xFF424242, R.string.notification_state_off);

    public final int iconRes;
    public final int colorValue;
    public final int labelRes;

    NotificationState(int iconRes, int colorValue, int labelRes) {
        this.iconRes = iconRes;
        this.colorValue = colorValue;
        this.labelRes = labelRes;
    }
}
