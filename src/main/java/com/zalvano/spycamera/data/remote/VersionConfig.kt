/*
 * Remote version policy: minimum and blocked version codes, blocked packages and signatures,
 * optional kill-switch notice and latest release info.
 */
package com.zalvano.spycamera.data.remote

import androidx.annotation.Keep
import com.squareup.moshi.Json

/**
 * Defaults mean an empty JSON object yields a zero minimum, empty block lists and no kill switch.
 */
@Keep
data class VersionConfig(
    @Json(name = "min_version_code") val minVersionCode: Int = 0,
    @Json(name = "blocked_versions") val blockedVersions: List<Int> = emptyList(),
    @Json(name = "blocked_packages") val blockedPackages: List<String> = emptyList(),
    @Json(name = "blocked_signatures") val blockedSignatures: List<String> = emptyList(),
    @Json(name = "kill_switch") val killSwitch: KillSwitchDetails? = null,
    @Json(name = "latest_version_code") val latestVersionCode: Int = 0,
    @Json(name = "latest_version_name") val latestVersionName: String = "",
    @Json(name = "latest_download_url") val latestDownloadUrl: String? = null
)
