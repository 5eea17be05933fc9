package unnamed

import android.content.Context
import android.content.Intent
import com.zalvano.spycamera.service.CameraService
import com.zalvano.spycamera.ui.floating.BlackScreenActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import timber.log.Timber

/** What the black screen tells the controller. */
sealed interface BlackModeEvent

data class VolumeKeyPressed(val up: Boolean) : BlackModeEvent

object StoppedInBackground : BlackModeEvent

/**
 * Black mode for the whole app: whether it is on, and the events that the black screen sends while
 * it is. Turning the mode on opens BlackScreenActivity; the events are handled one at a time on the
 * main thread, and a volume key runs the action that the settings give it.
 */
class BlackModeController(private val context: Context) {
    class State {
        @JvmField val isModeEnabled = MutableStateFlow(false)

        /** Whether the capture overlay is hidden; leaving black mode keeps it as it is, and a newly shown overlay shows it. */
        @JvmField val isUiHidden = MutableStateFlow(false)
    }

    inner class Events {
        private val channel = Channel<BlackModeEvent>(Channel.UNLIMITED)

        fun send(event: BlackModeEvent) {
            channel.trySend(event)
        }

        internal suspend fun consume() {
            for (event in channel) handle(event)
        }
    }

    @JvmField val state = State()
    @JvmField val events = Events()

    init {
        CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate).launch { events.consume() }
    }

    fun setModeEnabled(enabled: Boolean) {
        state.isModeEnabled.value = enabled
        if (enabled) {
            context.startActivity(
                Intent(context, BlackScreenActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
        }
    }

    private fun handle(event: BlackModeEvent) {
        when (event) {
            is VolumeKeyPressed -> {
                val config = ConfigSnapshot.load(context)
                val action = if (event.up) config.volumeUpAction else config.volumeDownAction
                Timber.d("Black mode volume key, up=%s: %s", event.up, action)
                run(action)
            }
            StoppedInBackground -> setModeEnabled(false)
        }
    }

    /** Runs a volume key's action: a capture through the capture service, the overlay shown or hidden, or the exit. */
    private fun run(action: VolumeAction) {
        val service = Intent(context, CameraService::class.java)
        when {
            action.widgetAction != null ->
                context.startForegroundService(service.putExtra("EXTRA_WIDGET_ACTION", action.widgetAction.storageValue))
            action == VolumeAction.TOGGLE_UI -> state.isUiHidden.value = !state.isUiHidden.value
            action == VolumeAction.EXIT -> {
                setModeEnabled(false)
                if (CameraService.isRunning) context.startService(service.setAction("ACTION_STOP_SERVICE"))
            }
        }
    }
}
