/*
 * Tracks premium status in a state holder and keeps it in step with a remote license check.
 * activateLicense checks a key first without and then with consuming a use, and only after both
 * succeed stores the key and a verification record and sets premium on. checkGracePeriod and
 * reverifyLicense use the stored active flag, key and last-verified time: premium stays on within
 * 30 days of the last check, and after 7 days a fresh check replaces the stored result. All three
 * public methods first require IntegrityCheck.isValid, and otherwise turn premium off or fail.
 */
package unnamed

import android.content.Context
import com.zalvano.spycamera.data.GumroadApi
import org.json.JSONObject
import timber.log.Timber

class LicenseManager(
    private val context: Context,
    private val settings: DataStoreHolder,
    private val api: GumroadApi,
) {

    /**
     * Starts as false until a method below sets it, and premiumState exposes this same object.
     */
    private val _premiumState: b84 = mj5.a(false)
    val premiumState: b84 = _premiumState

    suspend fun reverifyLicense() {
        if (!IntegrityCheck.isValid(context)) {
            _premiumState.k(null, false)
            return
        }
        // Without a stored key nothing is checked and the premium state stays as it is.
        val storedLicense = cj5.e(settings.prefs2) ?: return

        val lastVerified = cj5.e(settings.prefs3)
        val now = System.currentTimeMillis()
        val sevenDays = 7L * 24L * 60L * 60L * 1000L
        // Example: a check done 3 days ago is inside the 604,800,000 ms window, so no network call
        // is made.
        if (now - lastVerified <= sevenDays) return

        try {
            val response = api.verifyLicense(
                productId = "YOUR_GUMROAD_PRODUCT_ID",
                licenseKey = storedLicense,
                decrementUses = false,
            )

            val seemsValid = response.success
            // The result is saved before the state is updated, so a failed check is stored as well
            // as a passing one.
            v35.b(SettingsDataStore.of(settings.context), SaveVerificationState(seemsValid, now, null))
            _premiumState.k(null, seemsValid)

            if (!seemsValid) {
                Timber.a.e("License re-verification failed, revoking premium")
            }
        } catch (e: Exception) {
            // On network or other errors, the stored data and the premium state are left
            // unchanged.
            Timber.a.b(e, "Re-verification failed (offline?), keeping current status within grace")
        }
    }

    suspend fun checkGracePeriod() {
        if (!IntegrityCheck.isValid(context)) {
            _premiumState.k(null, false)
            return
        }
        val isActive = cj5.e(settings.prefs4)
        val lastVerified = cj5.e(settings.prefs3)
        // Inactive licenses return here, before any time check, without touching the premium
        // state.
        if (!isActive) return

        val now = System.currentTimeMillis()
        val thirtyDays = 30L * 24L * 60L * 60L * 1000L
        val sevenDays = 7L * 24L * 60L * 60L * 1000L

        // Example: 10 days since the last check sets premium on and, being past 7 days, runs a
        // re-check; at 40 days premium is turned off first, and a successful re-check turns it
        // back on.
        if (now - lastVerified <= thirtyDays) {
            _premiumState.k(null, true)
            if (now - lastVerified <= sevenDays) return

            reverifyLicense()
        } else {
            _premiumState.k(null, false)
            reverifyLicense()

            Timber.a.e("Premium grace period expired, re-verification required")
        }
    }

    suspend fun activateLicense(key: String): ActivationResult {
        if (!IntegrityCheck.isValid(context)) {
            return ActivationResult.Failure(ActivationError.INVALID)
        }
        try {
            // Phase 1: verify without decrementing uses
            val info = api.verifyLicense(
                productId = "YOUR_GUMROAD_PRODUCT_ID",
                licenseKey = key,
                decrementUses = false,
            )

            if (!info.success) {
                Timber.a.e("License key is invalid: ${info.message}")
                return ActivationResult.Failure(ActivationError.INVALID)
            }

            // A key with one or more recorded uses is refused, so a key activates only once this
            // way.
            if (info.uses >= 1) {
                Timber.a.e("License key already used (uses: ${info.uses})")
                return ActivationResult.Failure(ActivationError.ALREADY_USED)
            }

            // Phase 2: consume one use; premium is enabled only if this succeeds
            val decrementInfo = api.verifyLicense(
                productId = "YOUR_GUMROAD_PRODUCT_ID",
                licenseKey = key,
                decrementUses = true,
            )

            if (!decrementInfo.success) {
                Timber.a.e("License activation failed unexpectedly: ${decrementInfo.message}")
                return ActivationResult.Failure(ActivationError.INVALID)
            }

            val now = System.currentTimeMillis()
            // Nothing is stored unless the consuming call succeeds.
            v35.b(SettingsDataStore.of(settings.context), SaveLicenseKey(key, null, 1))
            v35.b(SettingsDataStore.of(settings.context), SaveVerificationState(true, now, null))
            _premiumState.k(null, true)

            Timber.a.a("License activated successfully (uses: ${decrementInfo.uses})")
            return ActivationResult.Success
        } catch (e: ss1) {
            // Read the HTTP error body and prefer its JSON "message" field when it parses
            val errorBody = e.X?.c
            var message: String? = errorBody?.let { body ->
                body.y().use { source ->
                    val charset = body.k()?.a(tb0.a) ?: tb0.a
                    source.G0(kt4.r(source, charset))
                }
            }
            try {
                // Text that isn't JSON stays raw for the log; JSON without "message" gives an
                // empty string.
                message = if (message != null) JSONObject(message).optString("message") else null
            } catch (ignored: Exception) {
            }
            Timber.a.e("License key is invalid (HTTP ${e.W}): $message")
            return ActivationResult.Failure(ActivationError.INVALID)
        } catch (e: Exception) {
            Timber.a.b(e, "Failed to verify license")
            // Any other exception, including network failures, is reported as NETWORK_ERROR.
            return ActivationResult.Failure(ActivationError.NETWORK_ERROR)
        }
    }
}
