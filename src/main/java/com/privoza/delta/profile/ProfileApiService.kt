/*
 * Declares the Retrofit calls for profile data: a status check by email, and saving, removing and
 * listing favorites. The caller supplies the full URL and the headers for every call, and each
 * call sends Connection: close.
 */
package com.privoza.delta.profile

import com.privoza.delta.profile.favorite.GetFavoriteResponse
import com.privoza.delta.profile.login.ProfileStatus
import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.HeaderMap
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

interface ProfileApiService {
    @Headers("Connection: close")
    @GET
    fun checkProfileStatus(
            @Url baseUrl: String,
            @HeaderMap headers: Map<String, String>,
            @Query("email") email: String?
    ): Single<ProfileStatus>

    @POST
    @Headers("Connection: close")
    fun saveFavorite(
            @Url baseUrl: String,
            @HeaderMap headers: Map<String, String>,
            @Body favorites: List<Any>?
    ): Completable

    /**
     * Retrofit's DELETE annotation cannot carry a body, so the generic HTTP form with hasBody is
     * needed to send the payload.
     */
    @Headers("Connection: close")
    @HTTP(method = "DELETE", hasBody = true)
    fun removeFavorite(
            @Url baseUrl: String,
            @HeaderMap headers: Map<String, String>,
            @Body payload: List<Any>?
    ): Completable

    @Headers("Connection: close")
    @GET
    fun getFavorites(@Url baseUrl: String, @HeaderMap headers: Map<String, String>): Single<List<GetFavoriteResponse>>
}
