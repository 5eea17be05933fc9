/*
 * Moshi-mapped verify reply whose uses and message default to zero and null.
 */
package com.zalvano.spycamera.data

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class GumroadVerifyResponse(
    @Json(name = "success") val success: Boolean,
    @Json(name = "uses") val uses: Int = 0,
    @Json(name = "message") val message: String? = null
)
