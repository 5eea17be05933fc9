/*
 * Update-required notice read from remote config; each field has a default used when the JSON
 * omits it.
 */
package com.zalvano.spycamera.data.remote

import androidx.annotation.Keep
import com.squareup.moshi.Json

/**
 * forceKill defaults to true when absent.
 */
@Keep
data class KillSwitchDetails(
    @Json(name = "title") val title: String = "Update Required",
    @Json(name = "message") val message: String = "This version of Spy Camera OS is no longer supported. Please update to continue.",
    @Json(name = "download_url") val downloadUrl: String = "https://www.downloads.example/downloads/app.apk",
    @Json(name = "force_kill") val forceKill: Boolean = true
)
