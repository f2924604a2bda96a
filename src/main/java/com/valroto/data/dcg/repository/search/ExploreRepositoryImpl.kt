/*
 * Supplies explore-screen data in two ways: a one-shot list of panels read from the
 * cache-qualified SearchDataSource, and a paged Flow built with Paging 3 from ExploreScreenSource
 * over ApiScreenService. Panels are converted by DomainScreenPanelMapper, while
 * DomainAbstractItemMapper is passed into each paging source so it can convert items. The two
 * methods share nothing beyond these injected collaborators.
 */
package com.valroto.data.dcg.repository.search

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import com.privoza.delta.entity.Data
import com.privoza.delta.network.model.shared.ScreenPanelType
import com.privoza.delta.repository.search.ExploreRepository
import com.privoza.delta.result.search.ExplorePaginatedData
import com.privoza.delta.result.search.ExploreScreenData
import com.privoza.delta.usecases.search.GetExploreScreenDataUseCaseRequest
import com.privoza.delta.usecases.search.GetExploreScreenPaginatedDataUseCaseRequest
import com.valroto.data.dcg.datasource.SearchDataSource
import com.valroto.data.dcg.datasourceImpl.search.ExploreScreenSource
import com.valroto.data.dcg.di.CacheDataSource
import com.valroto.data.dcg.mapping.DomainAbstractItemMapper
import com.valroto.data.dcg.mapping.DomainScreenPanelMapper
import com.valroto.data.dcg.service.ApiScreenService
import kotlinx.coroutines.flow.Flow
import javax.inject.Inject

class ExploreRepositoryImpl @Inject internal constructor(
    private val domainScreenPanelMapper: DomainScreenPanelMapper,
    @CacheDataSource private val searchDataSource: SearchDataSource,
    private val apiScreenService: ApiScreenService,
    private val domainAbstractItemMapper: DomainAbstractItemMapper

) :
    ExploreRepository {
    /**
     * Panel members are read in order, and the mapped list keeps the order of the panels that
     * remain. For example, members [banner, search, grid] yield two mapped panels. The request
     * argument is not read here.
     */
    override suspend fun getExploreScreen(request: GetExploreScreenDataUseCaseRequest): Data<ExploreScreenData> {

        // Search panels are left out of the explore screen
        val mappedResult =
            searchDataSource.getExploreData().panels.members.mapNotNull { screenPanel ->
                if (screenPanel.panelType == ScreenPanelType.SEARCH.value) null else domainScreenPanelMapper.mapFrom(
                    screenPanel
                )
            }
        // The result is always wrapped in Data.Success. An exception thrown by getExploreData
        // leaves this suspend function uncaught rather than becoming a failure value.
        return Data.Success(
            ExploreScreenData(
                mappedResult
            )
        )
    }

    override fun getExplorePaginatedData(request: GetExploreScreenPaginatedDataUseCaseRequest): Flow<PagingData<ExplorePaginatedData>> {
        // PagingConfig(10) sets the page size to 10. The factory builds a fresh
        // ExploreScreenSource whenever Paging asks for one, because an invalidated PagingSource
        // cannot be reused; every source receives the same request.
        return Pager(
            config = PagingConfig(10),
            pagingSourceFactory = {
                ExploreScreenSource(apiScreenService,request,domainAbstractItemMapper)
            }
        ).flow
    }
}
