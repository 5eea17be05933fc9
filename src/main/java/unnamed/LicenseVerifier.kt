/*
 * Verifies license keys against a remote API and keeps a premium flag in step across a
 * LicenseStore, an in-memory flow and an analytics tracker. activate runs a two-call check and
 * saves the key and timestamp only when both calls succeed. checkGracePeriod decides premium from
 * the stored flag and the age of the last verification, and calls reverify once that age passes
 * seven days. Every public method returns early when eligibility fails. Rejected HTTP codes revoke
 * premium, while transient errors leave stored state untouched so a later call retries.
 */
package unnamed

import android.content.Context

import com.zalvano.spycamera.data.GumroadApi

import java.io.IOException

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import retrofit2.HttpException
import java.util.concurrent.CancellationException

import timber.log.Timber

private const val GUMROAD_PRODUCT_ID = "YOUR_GUMROAD_PRODUCT_ID"

class LicenseVerifier(
    private val context: Context,
    private val store: LicenseStore,
    private val api: GumroadApi,
    private val premium: AnalyticsTracker,
) {
    /**
     * Starts false and is written only by this class; premiumFlowView is the same object, not a
     * copy.
     */
    private val premiumFlow = MutableStateFlow(false)
    val premiumFlowView = premiumFlow

    suspend fun reverify() {
        if (!LicenseEligibility.isEligible(context)) {
            premiumFlow.value = false
            return
        }

        // With no saved key there is nothing to re-check, so premium state is left as it is.
        val key = store.licenseKey.first() ?: return
        // Precondition: a timestamp must be stored whenever a key is, because the !! throws
        // outside the try below.
        val lastMs = store.lastVerifiedAt.first()!!.toLong()
        val nowMs = System.currentTimeMillis()

        // Only re-check once the last verification is older than 7 days
        if (nowMs - lastMs <= 604_800_000L) return

        // A completed call stamps nowMs whether it succeeds or not, which resets both the 7-day
        // check above and the windows in checkGracePeriod.
        try {
            val verified = api.verifyLicense(GUMROAD_PRODUCT_ID, key, false).success
            store.updateVerification(verified, nowMs)
            premiumFlow.value = verified
            premium.setPremiumUser(verified)
            if (!verified) Timber.w("License re-verification failed, revoking premium")
        } catch (e: CancellationException) {
            throw e
        } catch (e: HttpException) {
            val code = e.code()
            // 4xx other than timeout / rate limit means the key is no longer valid
            val isClientError = code in 400..499 && code != 408 && code != 429
            if (isClientError) {
                store.updateVerification(false, nowMs)
                premiumFlow.value = false
                premium.setPremiumUser(false)
                Timber.w("License re-verification HTTP $code: revoking premium")
            } else {
                Timber.w("License re-verification transient HTTP $code, keeping status within grace")
            }
        } catch (e: IOException) {
            Timber.w("Re-verification skipped while offline (${e.javaClass.simpleName}), keeping current status within grace")
        } catch (e: Exception) {
            Timber.e(e, "Re-verification failed (offline?), keeping current status within grace")
        }
    }

    suspend fun checkGracePeriod() {
        if (!LicenseEligibility.isEligible(context)) {
            premiumFlow.value = false
            premium.setPremiumUser(false)
            return
        }

        val isPremium = store.isPremium.first()!!
        val lastMs = store.lastVerifiedAt.first()!!.toLong()
        val nowMs = System.currentTimeMillis()

        if (!isPremium) {
            premium.setPremiumUser(false)
            return
        }

        // Example: a verification 10 days ago is 864,000,000 ms, which is within 30 days, so
        // premium stays on; because it is also past 7 days, reverify runs.
        val timeSinceLastVerification = nowMs - lastMs

        when {
            // Within the 30-day grace period
            timeSinceLastVerification <= 2_592_000_000L -> {
                premiumFlow.value = true
                premium.setPremiumUser(true)

                if (timeSinceLastVerification > 604_800_000L) {
                    reverify()
                }
            }
            else -> {
                premiumFlow.value = false
                premium.setPremiumUser(false)
                reverify()
                Timber.w("Premium grace period expired, re-verification required")
            }
        }
    }

    /**
     * Every attempt is tracked, including the ineligible case, which reports INVALID without
     * contacting the server.
     */
    suspend fun activate(key: String, source: ActivationSource): LicenseResult {
        if (!LicenseEligibility.isEligible(context)) {
            val result = LicenseFailure(VerifyError.INVALID)
            premium.trackLicenseVerification(result, source)
            return result
        }
        val result = verifyActivation(key)
        premium.trackLicenseVerification(result, source)
        return result
    }

    private suspend fun verifyActivation(key: String): LicenseResult {
        try {
            // The first call passes false; a key reported with one or more uses is rejected before
            // the second call is made.
            val verifyResp = api.verifyLicense(GUMROAD_PRODUCT_ID, key, false)

            if (!verifyResp.success) {
                Timber.w("License key is invalid")
                return LicenseFailure(VerifyError.INVALID)
            }

            if (verifyResp.uses >= 1) {
                Timber.w("License key already used (uses: ${verifyResp.uses})")
                return LicenseFailure(VerifyError.ALREADY_USED)
            }

            // Key and timestamp are saved only after this second call, made with true, succeeds;
            // any earlier return leaves the store unchanged.
            val activateResp = api.verifyLicense(GUMROAD_PRODUCT_ID, key, true)

            if (!activateResp.success) {
                Timber.w("License activation failed unexpectedly")
                return LicenseFailure(VerifyError.INVALID)
            }

            val nowMs = System.currentTimeMillis()
            store.saveLicenseKey(key)
            store.updateVerification(true, nowMs)
            premiumFlow.value = true
            premium.setPremiumUser(true)

            Timber.i("License activated successfully (uses: ${activateResp.uses})")
            return LicenseSuccess
        } catch (e: CancellationException) {
            throw e
        } catch (e: HttpException) {
            val code = e.code()
            // Same split as in reverify: for example, 404 gives INVALID, while 429 or 500 gives
            // NETWORK_ERROR.
            val error = if (code in 400..499 && code != 408 && code != 429) {
                VerifyError.INVALID
            } else {
                VerifyError.NETWORK_ERROR
            }
            Timber.w("License verification HTTP $code ($error)")
            return LicenseFailure(error)
        } catch (e: IOException) {
            Timber.w("License verification network error (${e.javaClass.simpleName})")
            return LicenseFailure(VerifyError.NETWORK_ERROR)
        } catch (e: Exception) {
            Timber.e(e, "Failed to verify license")
            return LicenseFailure(VerifyError.NETWORK_ERROR)
        }
    }
}
