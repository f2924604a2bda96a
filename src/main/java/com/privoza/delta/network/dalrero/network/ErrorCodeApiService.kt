/*
 * Retrofit interface that fetches the error-code list as a Single from a full URL given on each
 * call.
 */
package com.privoza.delta.network.dalrero.network

import com.privoza.delta.network.dalrero.ErrorCode
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Url

interface ErrorCodeApiService {
    @GET
    fun getRemoteErrorCodes(@Url url: String): Single<List<ErrorCode>>
}
