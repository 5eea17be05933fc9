/*
 * Fetches the remote version config, optionally passing signature digest and package name as query
 * and header values.
 */
package com.zalvano.spycamera.data.remote

import androidx.annotation.Keep
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query

@Keep
interface VersionApi {
    /**
     * Retrofit omits null arguments from the request.
     */
    @GET("version_config.json")
    suspend fun getVersionConfig(
        @Query("sig") sigDigest: String? = null,
        @Query("pkg") packageName: String? = null,
        @Header("X-App-Sig") sigHeader: String? = null,
        @Header("X-App-Pkg") pkgHeader: String? = null
    ): VersionConfig
}
