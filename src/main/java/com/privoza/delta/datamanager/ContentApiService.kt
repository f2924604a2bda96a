/*
 * Retrofit interface for two content GET requests whose full URL and headers the caller supplies
 * on each call. Each request returns an RxJava Single that emits the parsed details screen or
 * up-next panel.
 */
package com.privoza.delta.datamanager

import com.privoza.delta.network.model.shared.CategoryDetailsScreen
import com.privoza.delta.network.model.upnext.UpNextPanel
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Url

interface ContentApiService {

    @GET
    fun getDetailsScreen(@Url url: String?, @HeaderMap headers: Map<String, String>): Single<CategoryDetailsScreen>

    @GET
    fun getUpNext(@Url url: String?, @HeaderMap headers: Map<String, String>): Single<UpNextPanel>
}
