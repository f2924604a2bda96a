/*
 * Retrofit endpoints that fetch config data from a path the caller supplies, each one a GET on
 * "{PATH}" resolved against the Retrofit base URL. Because encoded = true, the path is inserted
 * without URL-encoding, so slashes and query text pass through as written.
 */
package com.privoza.delta.configuration

import com.privoza.delta.configuration.models.DcgConfig
import com.privoza.delta.configuration.models.LocationDebugData
import io.reactivex.Single
import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Path

interface ConfigService {

    @GET("{PATH}")
    fun getConfigSingle(
            @Path(value = "PATH", encoded = true) path: String,
            @HeaderMap headers: Map<String, String>
    ): Single<ResponseBody>

    /**
     * Unlike the other three calls, this one sends no per-call headers.
     */
    @GET("{PATH}")
    fun getDebugLocationData(
        @Path(value = "PATH", encoded = true) path: String
    ): Single<List<LocationDebugData>>

    @GET("{PATH}")
    suspend fun getConfig(
            @Path(value = "PATH", encoded = true) path: String,
            @HeaderMap headers: Map<String, String>
    ): DcgConfig

    @GET("{PATH}")
    suspend fun getRawConfig(
        @Path(value = "PATH", encoded = true) path: String,
        @HeaderMap headers: Map<String, String>
    ): ResponseBody

}
