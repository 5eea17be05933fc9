package unnamed

import android.content.Context

/**
 * What a volume key does in black mode, in the order of VolumeActionComposables' labels. A capture
 * action goes to the capture service as the storage value of its widget action.
 */
enum class VolumeAction(@JvmField val widgetAction: WidgetAction?) {
    NONE(null),
    CAPTURE(WidgetAction.SINGLE),
    BURST(WidgetAction.BURST),
    AUTO(WidgetAction.AUTO),
    FACE(WidgetAction.FACE),
    VIDEO(WidgetAction.VIDEO),
    TOGGLE_UI(null),
    EXIT(null),
}

/** The saved settings that the capture service and the black mode controller read. */
data class ConfigSnapshot(@JvmField val volumeUpAction: VolumeAction, @JvmField val volumeDownAction: VolumeAction) {
    fun save(context: Context) {
        prefs(context).edit()
            .putString(VOLUME_UP, volumeUpAction.name)
            .putString(VOLUME_DOWN, volumeDownAction.name)
            .apply()
    }

    companion object {
        private const val VOLUME_UP = "volume_up_action"
        private const val VOLUME_DOWN = "volume_down_action"
        private const val BURST_COUNT = "burst_count"

        private fun prefs(context: Context) = context.getSharedPreferences("settings", Context.MODE_PRIVATE)

        private fun action(context: Context, key: String): VolumeAction {
            val name = prefs(context).getString(key, null)
            return VolumeAction.entries.find { it.name == name } ?: VolumeAction.NONE
        }

        @JvmStatic
        fun load(context: Context) = ConfigSnapshot(action(context, VOLUME_UP), action(context, VOLUME_DOWN))

        /** How many shots a burst takes; one unless set. */
        @JvmStatic
        fun burstCount(context: Context) = prefs(context).getInt(BURST_COUNT, 1)
    }
}
