package com.zalvano.spycamera.data.remote

import android.content.Context
import android.content.pm.PackageManager
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import timber.log.Timber
import unnamed.AppComponent
import java.security.MessageDigest

/**
 * Fetches the remote version policy from the base URL under [VERSION_SERVER_URL] in the servers
 * preferences, and gives the kill-switch notice when the policy blocks this app. No setting means
 * no check; a failed fetch leaves the app usable.
 */
class VersionCheck(private val context: Context) {

    suspend fun fetchNotice(): KillSwitchDetails? {
        val baseUrl = context.getSharedPreferences(AppComponent.SERVERS, Context.MODE_PRIVATE)
            .getString(VERSION_SERVER_URL, null) ?: return null
        val info = context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_SIGNING_CERTIFICATES)
        val digest = runCatching {
            MessageDigest.getInstance("SHA-256").digest(info.signingInfo!!.apkContentsSigners[0].toByteArray())
                .joinToString("") { "%02x".format(it) }
        }.getOrNull()
        val config = try {
            Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(MoshiConverterFactory.create(Moshi.Builder().add(KotlinJsonAdapterFactory()).build()))
                .build()
                .create(VersionApi::class.java)
                .getVersionConfig(digest, context.packageName, digest, context.packageName)
        } catch (e: Exception) {
            Timber.w(e, "Version check failed")
            return null
        }
        return if (isBlocked(config, info.longVersionCode, context.packageName, digest)) config.killSwitch ?: KillSwitchDetails() else null
    }

    companion object {
        const val VERSION_SERVER_URL = "version_server_url"

        fun isBlocked(config: VersionConfig, versionCode: Long, packageName: String, digest: String?): Boolean =
            versionCode < config.minVersionCode ||
                config.blockedVersions.any { it.toLong() == versionCode } ||
                packageName in config.blockedPackages ||
                (digest != null && config.blockedSignatures.any { it.equals(digest, ignoreCase = true) })
    }
}
