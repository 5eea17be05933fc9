/*
 * Purchase record in license replies, with dispute and chargeback flags.
 */
package com.zalvano.spycamera

import androidx.annotation.Keep

@Keep
data class Purchase(
    val email: String,
    val dispute_won: Boolean,
    val chargebacked: Boolean
)
