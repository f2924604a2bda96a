/*
 * Feeds the paged favorites list from FavoritesRepository, keyed by a String page token.
 * loadInitial posts a loading status, then asks the repository for the first page. loadAfter
 * requests the page for the key the previous load returned as nextPage. Repository failures are
 * turned into ErrorStatus and posted to the shared SingleLiveEvent instead of being thrown. The
 * nested factory builds a new source on each create call and supplies the paging config.
 */
package app.onboarding4

import app.result.Status
import androidx.paging.PageKeyedDataSource
import androidx.paging.PagedList
import androidx.paging.DataSource
import com.privoza.delta.common.livedata.SingleLiveEvent

/**
 * Keyed paging source. Both loads block the calling thread with blockingGet() until the repository emits.
 */
class FavoritesDataSource(
    private val favoritesRepository: FavoritesRepository,
    private val onErrorLoadingFavoritesEvent: SingleLiveEvent<Status>
) : PageKeyedDataSource<String, FavoriteableItemHolder>() {

    /**
     * The page list ends when a load passes a null nextPage as the next key.
     */
    override fun loadAfter(params: PageKeyedDataSource.LoadParams<String>, callback: PageKeyedDataSource.LoadCallback<String, FavoriteableItemHolder>) {
        favoritesRepository.b(params.key)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .onErrorReturn { errormyfavorites(it) }
            .blockingGet().let {

                when (it) {
                    is Status.SuccessStatus<*> -> (it.value as PagedFavoritesResult).run {

                        if (!favoriteableItemList.isNullOrEmpty()) {
                            favoriteableItemList.orEmpty().let { itemListAPIModel ->

                                callback.onResult(itemListAPIModel, pageInfo?.nextPage)


                            }
                        }
                    }

                    is Status.ErrorStatus ->
                        onErrorLoadingFavoritesEvent.postValue(Status.ErrorStatus(it.error))

                    else -> {

                    }
                }
            }

    }


    /**
     * Paging only moves forward: loadInitial gives no previous key, so this is not asked for
     * earlier pages.
     */
    override fun loadBefore(
        params: PageKeyedDataSource.LoadParams<String>,
        callback: PageKeyedDataSource.LoadCallback<String, FavoriteableItemHolder>
    ) {


    }

    override fun loadInitial(
        params: PageKeyedDataSource.LoadInitialParams<String>,
        callback: PageKeyedDataSource.LoadInitialCallback<String, FavoriteableItemHolder>
    ) {
        // The loading status goes out before the blocking call, so observers see it before any
        // result or error.
        onErrorLoadingFavoritesEvent.postValue(Status.LoadingStatus)

        favoritesRepository.d()
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .onErrorReturn { funcerror(it) }
            .blockingGet()
            .let {

                when (it) {

                    is Status.SuccessStatus<*> -> (it.value as PagedFavoritesResult).run {

                        // An empty or null list still completes the initial load, with no items.
                        if (!favoriteableItemList.isNullOrEmpty()) {
                            favoriteableItemList.orEmpty().let { itemListAPIModel ->

                                callback.onResult(itemListAPIModel, null, pageInfo?.nextPage)
                            }
                        } else {
                            // Null next key: no further pages are requested.
                            callback.onResult(emptyList(), null, null)
                        }
                    }

                    is Status.ErrorStatus ->
                        onErrorLoadingFavoritesEvent.postValue(Status.ErrorStatus(it.error))

                    else -> {

                    }
                }
            }

    }

    private fun funcerror(it: Throwable): Status = Status.ErrorStatus(it)

    private fun errormyfavorites(it: Throwable): Status = Status.ErrorStatus(it)

    /**
     * Every create call builds a fresh source, but all of them share the same repository and error
     * event.
     */
    class FavoritesDataSourceFactory(
        private val favoritesRepository: FavoritesRepository,
        private val onErrorLoadingFavoritesEvent: SingleLiveEvent<Status>
    ) :
        DataSource.Factory<String, FavoriteableItemHolder>() {

        override fun create(): DataSource<String, FavoriteableItemHolder> {

            return FavoritesDataSource(favoritesRepository, onErrorLoadingFavoritesEvent)

        }

        companion object {

            /**
             * No placeholders; pages of 10 items, with the next page fetched when the user scrolls
             * to within 10 items of the end.
             */
            fun createPagingConfig(): PagedList.Config {

                return PagedList.Config.Builder()
                    .setEnablePlaceholders(false)
                    .setPageSize(10)
                    .setPrefetchDistance(10)
                    .build()
            }
        }
    }
}
