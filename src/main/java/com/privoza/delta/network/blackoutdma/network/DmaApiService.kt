/*
 * Retrofit interface whose two GET calls each take the full request URL at call time and emit the
 * parsed response body once as an RxJava Single.
 */
package com.privoza.delta.network.blackoutdma.network

import io.reactivex.Single
import com.privoza.delta.configuration.models.dma.BlackoutDefinition
import java.util.HashMap
import retrofit2.http.GET
import retrofit2.http.Url
import com.privoza.delta.dcgdelta.blackoutdma.model.DmaModel

interface DmaApiService {

    @GET
    fun getBlackoutDefinition(@Url url: String): Single<HashMap<String, BlackoutDefinition>>

    @GET
    fun getDmaService(@Url url: String):Single<DmaModel>
}
