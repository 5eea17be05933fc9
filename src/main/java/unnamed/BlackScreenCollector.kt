package unnamed

import com.zalvano.spycamera.ui.floating.BlackScreenActivity
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The black screen's two collectors of the mode state: 0 finishes the activity once the mode is
 * off, 1 keeps the volume keys intercepted only while it is on.
 */
class BlackScreenCollector(
    private val activity: BlackScreenActivity,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.getBlackModeController().state.isModeEnabled.collect { enabled ->
            when (kind) {
                0 -> if (!enabled && !activity.isFinishing) activity.finishWithoutAnimation()
                else -> activity.volumeKeysIntercepted = enabled
            }
        }
    }
}
