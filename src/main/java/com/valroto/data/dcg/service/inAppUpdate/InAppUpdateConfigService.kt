/*
 * Retrofit endpoint that fetches InAppUpdateConfig from a caller-supplied relative path, inserted
 * unencoded.
 */
package com.valroto.data.dcg.service.inAppUpdate

import inappupdate.InAppUpdateConfig
import retrofit2.http.GET
import retrofit2.http.Path

interface InAppUpdateConfigService {

    @GET("{PATH}")
    suspend fun getInAppUpdateConfig(
        @Path("PATH", encoded = true) path: String
    ): InAppUpdateConfig
}
