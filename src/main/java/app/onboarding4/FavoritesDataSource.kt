package app.onboarding4

import app.result.Status
import b4.a1_2
import b4.c1_2
import b4.n_2
import livedata.EventLiveData

/**
 * Keyed paging source. Both loads block the calling thread with d() until the repository emits.
 */
class FavoritesDataSource(
    private val favoritesRepository: FavoritesRepository,
    private val onErrorLoadingFavoritesEvent: EventLiveData<Status>
) : a1_2<String, FavoriteableItemHolder>() {

    /**
     * Loads the page after the given key. An empty or null list never calls the callback, and
     * errors are posted as events.
     */
    override fun l(params: a1_2.d_2<String>, callback: a1_2.a_2<String, FavoriteableItemHolder>) {
        favoritesRepository.b(params.a)
            .I(lw0.a_2.b())
            .x(ov0.a_2.a())
            .A { errormyfavorites(it) }
            .d().let {

                when (it) {
                    is Status.SuccessStatus<*> -> (it.value as PagedFavoritesResult).run {

                        if (!favoriteableItemList.isNullOrEmpty()) {
                            favoriteableItemList.orEmpty().let { itemListAPIModel ->

                                callback.a(itemListAPIModel, pageInfo?.nextPage)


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
     * Loading earlier pages is a no-op, so paging only moves forward.
     */
    override fun n(
        params: a1_2.d_2<String>,
        callback: a1_2.a_2<String, FavoriteableItemHolder>
    ) {


    }

    override fun p(
        params: a1_2.c_2<String>,
        callback: a1_2.b_2<String, FavoriteableItemHolder>
    ) {
        // Loading is posted before the blocking fetch so observers can show progress on the first
        // page.
        onErrorLoadingFavoritesEvent.postValue(Status.LoadingStatus)

        favoritesRepository.d()
            .I(lw0.a_2.b())
            .x(ov0.a_2.a())
            .A { funcerror(it) }
            .d()
            .let {

                when (it) {

                    is Status.SuccessStatus<*> -> (it.value as PagedFavoritesResult).run {

                        // Here too the callback is skipped when the list is empty, which leaves
                        // the initial load without a result.
                        if (!favoriteableItemList.isNullOrEmpty()) {
                            favoriteableItemList.orEmpty().let { itemListAPIModel ->

                                callback.b(itemListAPIModel, null, pageInfo?.nextPage)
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

    private fun funcerror(it: Throwable): Status = Status.ErrorStatus(it)

    private fun errormyfavorites(it: Throwable): Status = Status.ErrorStatus(it)

    class FavoritesDataSourceFactory(
        private val favoritesRepository: FavoritesRepository,
        private val onErrorLoadingFavoritesEvent: EventLiveData<Status>
    ) :
        n_2.c_2<String, FavoriteableItemHolder>() {

        override fun c(): n_2<String, FavoriteableItemHolder> {

            return FavoritesDataSource(favoritesRepository, onErrorLoadingFavoritesEvent)

        }

        companion object {

            /**
             * Page size 10 and prefetch distance 10, with placeholders disabled.
             */
            fun createPagingConfig(): c1_2.d_2 {

                return c1_2.d_2.a_2()
                    .b(false)
                    .c(10)
                    .d(10)
                    .a()
            }
        }
    }
}
