package unnamed

import android.content.Context
import com.zalvano.camera7.R

/** What a widget tap does; its storage value travels in the service's EXTRA_WIDGET_ACTION. */
enum class WidgetAction(@JvmField val storageValue: String, val label: Int) {
    SINGLE("single", R.string.volume_action_single),
    BURST("burst", R.string.volume_action_burst),
    AUTO("auto", R.string.volume_action_auto),
    FACE("face", R.string.volume_action_face),
    VIDEO("video", R.string.volume_action_video),
}

/** Which camera a widget tap uses; its storage value travels in EXTRA_WIDGET_CAMERA. */
enum class WidgetCamera(@JvmField val storageValue: String, val label: Int) {
    BACK("back", R.string.widget_camera_back),
    FRONT("front", R.string.widget_camera_front),
}

data class WidgetConfig(@JvmField val action: WidgetAction, @JvmField val camera: WidgetCamera)

/** The configuration of each placed widget, kept by widget id. */
class WidgetPreferences(context: Context) {
    private val prefs = context.getSharedPreferences("widgets", Context.MODE_PRIVATE)

    fun getConfig(widgetId: Int) = WidgetConfig(
        WidgetAction.entries.find { it.storageValue == prefs.getString("action_$widgetId", null) } ?: WidgetAction.SINGLE,
        WidgetCamera.entries.find { it.storageValue == prefs.getString("camera_$widgetId", null) } ?: WidgetCamera.BACK,
    )

    fun saveConfig(widgetId: Int, config: WidgetConfig) {
        prefs.edit()
            .putString("action_$widgetId", config.action.storageValue)
            .putString("camera_$widgetId", config.camera.storageValue)
            .apply()
    }
}
