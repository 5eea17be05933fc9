package unnamed

import android.app.Application
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import androidx.lifecycle.ViewModel
import timber.log.Timber

/** The settings screen's view model: the saved settings, the licence and the updater's state. */
class SettingsHolder(private val app: Application, component: AppComponent) : ViewModel() {
    private val verifier = component.licenseVerifier

    @JvmField val statusState = MutableStateFlow(ConfigSnapshot.load(app))
    @JvmField val premium: StateFlow<Boolean> = verifier.premiumFlowView
    @JvmField val installJob = MutableStateFlow<ActionState>(NoneState)
    @JvmField val analyticsState = AnalyticsState(component.analyticsTracker, premium)

    /** Saves setting [kind]: 0 is the volume-up action, 1 the volume-down action. */
    fun updateSetting(kind: Int, value: Any?) {
        val config = statusState.value
        statusState.value = when (kind) {
            0 -> config.copy(volumeUpAction = value as VolumeAction)
            1 -> config.copy(volumeDownAction = value as VolumeAction)
            else -> {
                Timber.w("Setting %d is not kept by this version", kind)
                return
            }
        }
        statusState.value.save(app)
    }

    suspend fun activate(key: String): LicenseResult = verifier.activate(key, ActivationSource.SETTINGS)
}

/** What the settings screen knows of the licence, handed to the tracker when it closes. */
class AnalyticsState(@JvmField val tracker: AnalyticsTracker, @JvmField val premium: StateFlow<Boolean>)

/** The updater's state, shown by StatusContent; NoneState shows nothing. */
sealed interface ActionState
object NoneState : ActionState
class StateLoading : ActionState
class StateError : ActionState
class StateReady : ActionState
class StateIdle : ActionState
class StateDisabled : ActionState

/** One choice of a volume key's action, with its label. */
class VolumeActionItem(@JvmField val action: VolumeAction, @JvmField val label: String)
