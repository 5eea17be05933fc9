package unnamed

import android.content.Context
import kotlinx.coroutines.flow.MutableStateFlow

/** The saved licence: key, premium flag and time of the last verification, kept in preferences. */
class LicenseStore(context: Context) {
    private val prefs = context.getSharedPreferences("license", Context.MODE_PRIVATE)

    val licenseKey = MutableStateFlow(prefs.getString(KEY, null))
    val isPremium = MutableStateFlow(prefs.getBoolean(PREMIUM, false))
    val lastVerifiedAt = MutableStateFlow(prefs.getLong(VERIFIED_AT, 0L))

    fun saveLicenseKey(key: String) {
        prefs.edit().putString(KEY, key).apply()
        licenseKey.value = key
    }

    fun updateVerification(verified: Boolean, nowMs: Long) {
        prefs.edit().putBoolean(PREMIUM, verified).putLong(VERIFIED_AT, nowMs).apply()
        isPremium.value = verified
        lastVerifiedAt.value = nowMs
    }

    private companion object {
        const val KEY = "license_key"
        const val PREMIUM = "is_premium"
        const val VERIFIED_AT = "last_verified_at"
    }
}
