/*
 * Retrofit call posting product id and license key as form fields to verify a license.
 */
package com.zalvano.spycamera.data

import androidx.annotation.Keep
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

@Keep
interface GumroadApi {
    /**
     * Leaves the use count unchanged unless told otherwise.
     */
    @POST("v2/licenses/verify")
    @FormUrlEncoded
    suspend fun verifyLicense(
        @Field("product_id") productId: String,
        @Field("license_key") licenseKey: String,
        @Field("increment_uses_count") incrementUsesCount: Boolean = false
    ): GumroadVerifyResponse
}
