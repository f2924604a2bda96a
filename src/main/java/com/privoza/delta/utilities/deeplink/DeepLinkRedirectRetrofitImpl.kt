/*
 * Resolves a redirecting URI to its final URL. A GET to the URI yields a bodyless response. The
 * mapper reads the URL of the last request OkHttp made, which is the destination once redirects
 * are followed. Any status other than 200 fails with HttpException.
 */
package com.privoza.delta.utilities.deeplink

import android.net.Uri
import io.reactivex.Single
import retrofit2.HttpException
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.http.GET
import retrofit2.http.Url

class DeepLinkRedirectRetrofitImpl(retrofit: Retrofit) : DeepLinkRedirectHandler {

    private val redirectApi: RedirectApi = retrofit.create(RedirectApi::class.java)

    override fun getDeepLinkFromRedirect(uri: Uri): Single<String> {
        return redirectApi.getRedirectUri(uri).map(RedirectUrlMapper::extractRedirectUrl)
    }

    interface RedirectApi {
        @GET
        fun getRedirectUri(
            @Url url: Uri
        ): Single<Response<Void>>
    }

    private object RedirectUrlMapper {
        fun extractRedirectUrl(response: Response<Void>): String {
            if (response.code() != 200) {
                throw HttpException(response)
            }

            return response.raw().request.url.toString()
        }
    }
}
