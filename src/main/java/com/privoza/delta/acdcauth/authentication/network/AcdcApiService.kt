/*
 * Declares RxJava Retrofit calls whose whole relative URL comes from the caller; encoded = true
 * passes slashes and escapes in it through unchanged. Each Single emits the raw response, leaving
 * status checks and parsing to the subscriber.
 */
package com.privoza.delta.acdcauth.authentication.network

import com.privoza.delta.acdcauth.data.subscription.AddSubData
import okhttp3.ResponseBody
import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface AcdcApiService {
    @GET("{PATH}")
    fun upgradeJWT(
        @Path(value = "PATH", encoded = true) path: String
    ): Single<Response<ResponseBody>>


    @POST("{PATH}")
    fun addSubscription(
        @Path(value = "PATH", encoded = true) path: String,
        @Body payload: AddSubData
    ): Single<Response<ResponseBody>>

    @POST("{PATH}")
    fun getUserSubscriptions(
        @Path(value = "PATH", encoded = true) path: String
    ): Single<Response<ResponseBody>>
}
