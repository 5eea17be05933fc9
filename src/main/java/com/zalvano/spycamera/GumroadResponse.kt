/*
 * License-check reply: success flag, use count and the purchase record.
 */
package com.zalvano.spycamera

import androidx.annotation.Keep

@Keep
data class GumroadResponse(
    val success: Boolean,
    val uses: Int,
    val purchase: Purchase
)
