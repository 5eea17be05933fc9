package unnamed

import android.content.Context

/** The outcome of a licence activation. */
sealed interface LicenseResult

object LicenseSuccess : LicenseResult

data class LicenseFailure(val error: VerifyError) : LicenseResult

enum class VerifyError { INVALID, ALREADY_USED, NETWORK_ERROR }

/** Where the user asked for the activation. */
enum class ActivationSource { SETTINGS }

/** Whether this install may hold a licence at all: only the app under its own package name. */
object LicenseEligibility {
    @JvmStatic
    fun isEligible(context: Context): Boolean = context.packageName == "com.zalvano.spycamera"
}
