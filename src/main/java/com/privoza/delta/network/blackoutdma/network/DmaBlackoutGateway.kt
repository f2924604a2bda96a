/*
 * Thin wrapper over DmaApiService that builds request URLs and passes the service's Rx Singles
 * back unchanged.
 */
package com.privoza.delta.network.blackoutdma.network

import androidx.annotation.NonNull

import com.privoza.delta.configuration.models.dma.BlackoutDefinition
import com.privoza.delta.dcgdelta.blackoutdma.model.DmaModel

import io.reactivex.Single

import java.util.HashMap

class DmaBlackoutGateway(@NonNull private val dmaApiService: DmaApiService) {

    fun getDmaService(@NonNull url: String, @NonNull zipCode: String?): Single<DmaModel> {
        // The zip code is appended to url with no separator, so url must already end with whatever
        // comes before the zip.
        return dmaApiService.getDmaService(url + zipCode)
    }

    /**
     * Blackout definitions come back keyed by string, fetched from url exactly as given.
     */
    fun getDmaBlackoutDefintion(@NonNull url: String): Single<HashMap<String, BlackoutDefinition>> {
        return dmaApiService.getBlackoutDefinition(url)
    }
}
