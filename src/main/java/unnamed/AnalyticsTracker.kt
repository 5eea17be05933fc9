package unnamed

import kotlinx.coroutines.flow.MutableStateFlow
import timber.log.Timber

/** Keeps the premium property of the user and records licence checks and events in the log. */
class AnalyticsTracker {
    val premiumUser = MutableStateFlow(false)

    fun setPremiumUser(premium: Boolean) {
        premiumUser.value = premium
    }

    fun logEvent(name: String) {
        Timber.i("Event: %s", name)
    }

    fun trackLicenseVerification(result: LicenseResult, source: ActivationSource) {
        Timber.i("License verification from %s: %s", source, result)
    }

    companion object {
        /** Sets the premium property from what the settings screen last knew. */
        @JvmStatic
        fun refreshPremium(state: AnalyticsState) = state.tracker.setPremiumUser(state.premium.value)
    }
}
