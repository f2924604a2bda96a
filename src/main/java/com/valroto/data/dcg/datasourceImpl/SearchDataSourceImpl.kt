/*
 * Fetches the explore screen from the network. It reads configSync from DcgConfigRepository and
 * looks up the "content" API and its "find" endpoint. It then asks ApiScreenService for the screen
 * at that endpoint path, with the endpoint's query parameters.
 */
package com.valroto.data.dcg.datasourceImpl

import com.privoza.delta.configuration.repository.DcgConfigRepository
import com.privoza.delta.network.model.shared.AbstractScreen
import com.valroto.data.dcg.datasource.SearchDataSource
import com.valroto.data.dcg.service.ApiScreenService
import javax.inject.Inject

class SearchDataSourceImpl @Inject constructor(
    private val dcgConfigRepository: DcgConfigRepository,
    private val apiScreenService: ApiScreenService
) : SearchDataSource {

    override suspend fun getExploreData(): AbstractScreen {
        val contentApi = dcgConfigRepository.configSync.getApi("content")!!
        val endpoint = contentApi.getEndpoint("find")

        return apiScreenService.getScreen(endpoint.endpoint, endpoint.queryParams)
    }
}
