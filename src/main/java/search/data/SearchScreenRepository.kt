/*
 * Supplies explore data in two ways. The first is a paged flow of explore items, loaded ten per
 * page and badged as they pass through. The second is a single tabs result built from the fetched
 * screen's panels, leaving out search panels.
 */
package search.data

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.map
import badge.BadgeMapper
import com.privoza.delta.network.model.shared.ScreenPanelType
import com.valroto.data.dcg.service.ApiScreenService
import datasource.SearchDataSource
import explore.ExploreItemModel
import explore.ExploreTabsData
import app.di5.Supplier
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import app.explore.source.ExploreItemsSource
import providers.AbstractItemMapper
import providers.DomainScreenPanelMapper
import repository.SearchRepository
import com.privoza.delta.entity.Data as Result
import app.usecase.ExploreScreenDataRequest
import app.usecase.GetExploreScreenPaginatedDataUseCaseRequest

class SearchScreenRepository(
    private val domainScreenPanelMapper: DomainScreenPanelMapper,
    private val searchDataSource: SearchDataSource,
    private val apiScreenService: ApiScreenService,
    private val domainAbstractItemMapper: AbstractItemMapper,
    private val domainBadgeMapper: Supplier<BadgeMapper>
) : SearchRepository {

    override fun getExploreItems(request: GetExploreScreenPaginatedDataUseCaseRequest): Flow<PagingData<ExploreItemModel>> {
        // The factory builds a new ExploreItemsSource on each call, because Paging needs a fresh
        // source after every invalidation.
        return Pager(
            PagingConfig(10),
            pagingSourceFactory = { ExploreItemsSource(apiScreenService, request, domainAbstractItemMapper) }
        ).flow.map { pagingData ->
            pagingData.map {
                // The badge mapper is fetched from the supplier for each item, and its badge
                // replaces whatever badge the item had.
                it.copy(badge = domainBadgeMapper.get().map(it.item))
            }
        }
    }

    override suspend fun getExploreScreens(request: ExploreScreenDataRequest): Result<ExploreTabsData> {
        val screen = searchDataSource.fetchScreen()
        // Panels whose type equals the search panel type are skipped.
        val panels = screen.panels.members.mapNotNull { screenPanel ->
            if (screenPanel.panelType == ScreenPanelType.SEARCH.value) {
                null
            } else {
                domainScreenPanelMapper.map(screenPanel)
            }
        }

        val tabsData = ExploreTabsData(panels = panels)
        // The result is always Success; an exception from fetchScreen propagates to the caller.
        return Result.Success(tabsData)
    }
}
