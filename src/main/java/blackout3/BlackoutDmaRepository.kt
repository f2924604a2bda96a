/*
 * Forwards blackout and DMA lookups to DmaApiService; the DMA call appends endpoint directly to
 * url, with no separator.
 */
package blackout3

import com.privoza.delta.network.blackoutdma.network.DmaApiService

class BlackoutDmaRepository(private val dmaApiService: DmaApiService) {

    fun fetchBlackoutDefinition(url: String) = dmaApiService.getBlackoutDefinition(url)

    fun fetchDmaService(url: String, endpoint: String?) = dmaApiService.getDmaService(url.plus(endpoint))
}
