/*
 * Loads favorite items for the Paging library in forward-only pages, keyed by a string next-page
 * token. The factory gives each data source it creates the same repository and error event.
 * loadInitial fetches the first page, and loadAfter requests each later page with the token
 * returned alongside the previous one. Failures go to the shared event, not the callback.
 */
package com.privoza.delta.onboarding.redesign.favorites

import androidx.paging.DataSource
import androidx.paging.PageKeyedDataSource
import androidx.paging.PagedList

import com.privoza.delta.common.livedata.SingleLiveEvent
import com.privoza.delta.common.model.Status
import com.privoza.delta.modeladaptation.favorites.model.FavoriteableItem

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Each initial load posts Loading to this event before fetching.
 */
class FavoritesPagingDataSource(
    private val favoritesRepository: FavoritesRepository,
    private val onErrorLoadingFavoritesEvent: SingleLiveEvent<Status<Any>>
) : PageKeyedDataSource<String, FavoriteableItem>() {

    override fun loadInitial(
        params: LoadInitialParams<String>,
        callback: LoadInitialCallback<String, FavoriteableItem>
    ) {
        onErrorLoadingFavoritesEvent.postValue(Status.Loading)

        // Because onErrorReturn turns a stream error into Status.Error, blockingGet returns a
        // status here instead of throwing.
        val favoriteListStatus = favoritesRepository.loadInitialFavoritesPage()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .onErrorReturn { Status.Error(it) }
            .blockingGet()

        // On Error the callback is never called, so only the event reports the failure. Other
        // statuses are ignored.
        when (favoriteListStatus) {
            is Status.Success -> {
                // A null or empty list still completes the initial load, with no items.
                if (!favoriteListStatus.model.favoriteableItemList.isNullOrEmpty()) {
                    // The previous key is null because nothing comes before the first page. A null
                    // next key ends paging.
                    callback.onResult(
                        favoriteListStatus.model.favoriteableItemList.orEmpty(),
                        null,
                        favoriteListStatus.model.pageInfo?.nextPage
                    )
                } else {
                    callback.onResult(emptyList(), null, null)
                }
            }
            is Status.Error -> onErrorLoadingFavoritesEvent.postValue(Status.Error(favoriteListStatus.error))
            else -> Unit
        }
    }

    override fun loadAfter(params: LoadParams<String>, callback: LoadCallback<String, FavoriteableItem>) {
        val pagedFavoritesResultStatus = favoritesRepository.loadNextFavoritesPage(params.key)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .onErrorReturn { Status.Error(it) }
            .blockingGet()

        when (pagedFavoritesResultStatus) {
            is Status.Success -> {
                // When the page is null or empty, or the load fails, no callback is made, so this
                // load never completes.
                if (!pagedFavoritesResultStatus.model.favoriteableItemList.isNullOrEmpty()) {
                    callback.onResult(
                        pagedFavoritesResultStatus.model.favoriteableItemList.orEmpty(),
                        pagedFavoritesResultStatus.model.pageInfo?.nextPage
                    )
                }
            }
            is Status.Error -> onErrorLoadingFavoritesEvent.postValue(Status.Error(pagedFavoritesResultStatus.error))
            else -> Unit
        }
    }

    /**
     * No callback is made here, so no pages are ever added before the initial one.
     */
    override fun loadBefore(params: LoadParams<String>, callback: LoadCallback<String, FavoriteableItem>) = Unit

    class FavoritesDataSourceFactory(
        private val favoritesRepository: FavoritesRepository,
        private val onErrorLoadingFavoritesEvent: SingleLiveEvent<Status<Any>>
    ) : DataSource.Factory<String, FavoriteableItem>() {
        override fun create(): DataSource<String, FavoriteableItem> =
            FavoritesPagingDataSource(favoritesRepository, onErrorLoadingFavoritesEvent)

        companion object {
            // With placeholders off, the list only counts items that have already loaded.
            fun providePagingConfig(): PagedList.Config =
                PagedList.Config.Builder()
                    .setEnablePlaceholders(false)
                    .setPageSize(DEFAULT_PAGE_SIZE)
                    .setPrefetchDistance(DEFAULT_PREFETCH_DISTANCE)
                    .build()
        }
    }
}
