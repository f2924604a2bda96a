/*
 * Keeps the user's favorites cached in a relay and syncs them with the profile API. The cache is
 * first filled from injected initial state on an IO thread, then replaced by server lists on fetch
 * or delete, and patched locally after save or remove. Creates and deletes go to the server one
 * item at a time, in order. Every save or remove also signals a follow-up refetch, which only runs
 * while fetchFavoritesAfterUpdatesWithDelay is subscribed.
 */
package com.privoza.delta.profile

import com.privoza.delta.common.inject.InitialState
import com.privoza.delta.common.util.updateValue
import com.privoza.delta.inject.ApplicationScope
import com.privoza.delta.profile.error.UserProfileNotLoggedInException
import com.privoza.delta.profile.inject.FavoriteItemDto
import com.valroto.android.velsavio.profile.api.requests.CreateConsolidatedFavoritesRequest
import com.valroto.android.velsavio.profile.api.requests.DeleteConsolidatedFavoritesRequest
import com.valroto.android.velsavio.profile.api.requests.GetConsolidatedFavoritesRequest
import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.PublishRelay
import com.jakewharton.rxrelay2.Relay
import dagger.Lazy
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import javax.inject.Inject

@ApplicationScope
class ProfileFavoritesInteractor @Inject constructor(
    @InitialState initialFavoritesState: Lazy<List<FavoriteItemDto>>,
    private val lazyAccountInteractor: Lazy<ProfileAccountInteractor>,
    private val lazyProfileApi: Lazy<VelsaVioProfileApiRxWrapper>
) {

    /**
     * Holds the latest list and replays it to each new subscriber of favoritesState; until the
     * initial state arrives, nothing is emitted.
     */
    private val favoritesRelay = BehaviorRelay.create<List<FavoriteItemDto>>()
    /**
     * Has no replay, so signals sent before fetchFavoritesAfterUpdatesWithDelay subscribes are
     * dropped.
     */
    private val favoritesUpdatedRelay: Relay<Unit> = PublishRelay.create()

    private val profileApi get() = lazyProfileApi.get()
    private val accountInteractor get() = lazyAccountInteractor.get()

    /**
     * Lists that compare equal to the previous one are not re-emitted, so a save of items already
     * present stays silent.
     */
    val favoritesState: Observable<List<FavoriteItemDto>> = favoritesRelay.distinctUntilChanged()

    init {
        Single.create<List<FavoriteItemDto>> {
            it.onSuccess(initialFavoritesState.get())
        }.subscribeOn(Schedulers.io()).subscribe { favorites -> favoritesRelay.accept(favorites) }
    }

    private fun getConsolidatedRequest(): GetConsolidatedFavoritesRequest =
        GetConsolidatedFavoritesRequest.Builder()
            .setDomains(listOf("Nation", "legacyV1", "legacyV2"))
            .create()

    /**
     * On success the cache is overwritten with the server's list across the three requested
     * domains.
     */
    fun getFavorites(): Single<List<FavoriteItemDto>> =
        profileApi.getFavorites(getConsolidatedRequest())
            .map { response ->
                response.consolidatedFavorites.map {
                    FavoriteItemDto(
                        it.favoriteId,
                        it.favoriteType
                    )
                }
            }
            .doOnSuccess {
                favoritesRelay.accept(it)
            }

    /**
     * Only the first element is sent; callers pass one-element lists, and an empty list falls back
     * to empty id and type.
     */
    private fun getDeleteRequest(favorites: List<FavoriteItemDto>): DeleteConsolidatedFavoritesRequest =
        DeleteConsolidatedFavoritesRequest.Builder()
            .setFavoriteId(favorites.takeIf { it.isNotEmpty() }?.first()?.id.orEmpty())
            .setFavoriteType(favorites.takeIf { it.isNotEmpty() }?.first()?.type.orEmpty())
            .create()

    /**
     * concatMapSingle waits for each delete before starting the next; an empty input makes
     * lastOrError fail with NoSuchElementException, which removeFavorites avoids by returning
     * early.
     */
    fun deleteFavorites(favorites: List<FavoriteItemDto>): Single<List<FavoriteItemDto>> =
        Observable.fromIterable(favorites)
            .concatMapSingle { profileApi.deleteFavorite(getDeleteRequest(listOf(it))) }
            // Each answer is the whole list left on the server, so the last one is kept.
            .lastOrError()
            .map { response ->
                val consolidatedFavorites =
                    response.consolidatedFavorites.map {
                        FavoriteItemDto(
                            it.favoriteId,
                            it.favoriteType
                        )
                    }
                consolidatedFavorites
            }
            .doOnSuccess {
                favoritesRelay.accept(it)
            }

    private fun getCreateRequest(favorites: List<FavoriteItemDto>): CreateConsolidatedFavoritesRequest =
        CreateConsolidatedFavoritesRequest.Builder()
            .setFavoriteId(favorites.takeIf { it.isNotEmpty() }?.first()?.id.orEmpty())
            .setFavoriteType(favorites.takeIf { it.isNotEmpty() }?.first()?.type.orEmpty())
            .setDomains(listOf("Nation"))
            .create()

    /**
     * Unlike deleteFavorites, every response list is kept and joined by reduce, and the cache is
     * not touched. For items A and B with responses [A] and [A, B], the result is [A, A, B].
     */
    fun createFavorites(favorites: List<FavoriteItemDto>): Single<List<FavoriteItemDto>> =
        Observable.fromIterable(favorites)
            .concatMapSingle { profileApi.createFavorite(getCreateRequest(listOf(it))) }
            .map { respone ->
                val consolidatedFavorites =
                    respone.consolidatedFavorites.map {
                        FavoriteItemDto(
                            it.favoriteId,
                            it.favoriteType
                        )
                    }
                consolidatedFavorites
            }
            .reduce(emptyList<FavoriteItemDto>()) { acc, list -> acc + list }

    /**
     * Several signals within one second produce a single fetch, one second after the last. Errors
     * are swallowed so the subscription survives a failed fetch, and the caller must dispose the
     * result.
     */
    internal fun fetchFavoritesAfterUpdatesWithDelay(): Disposable =
        favoritesUpdatedRelay
            .debounce(1, TimeUnit.SECONDS)
            .flatMapCompletable { getFavorites().ignoreElement().onErrorComplete() }
            .subscribe()


    /**
     * Only the first account state is read. A logged-out user gets UserProfileNotLoggedInException
     * before any request is sent. Saves run before removes, so a failed save skips the removes.
     */
    fun updateFavorites(
        favoritesToSave: List<FavoriteItemDto>?,
        favoritesToRemove: List<FavoriteItemDto>?
    ): Completable =
        accountInteractor.accountState
            .firstOrError()
            .map {
                if (!it.isLoggedIn) {
                    throw UserProfileNotLoggedInException()
                } else {
                    it
                }
            }
            .flatMapCompletable {
                saveFavorites(favoritesToSave ?: emptyList())
                    .andThen(removeFavorites(favoritesToRemove ?: emptyList()))
            }


    /**
     * The server's returned list is ignored; the items are merged into the cache instead. A cache
     * of [A, B] saved with [B, C] becomes [A, B, C].
     */
    fun saveFavorites(items: List<FavoriteItemDto>): Completable {
        if (items.isEmpty()) return Completable.complete()

        return createFavorites(items)
            .flatMapCompletable {
                favoritesRelay.updateValue {
                    (this + items).distinct()
                }
                favoritesUpdatedRelay.accept(Unit)
                Completable.complete()
            }
    }

    fun saveFavorite(item: FavoriteItemDto): Completable = saveFavorites(listOf(item))

    fun removeFavorites(items: List<FavoriteItemDto>): Completable {
        if (items.isEmpty()) return Completable.complete()

        return deleteFavorites(items)
            .flatMapCompletable {
                // deleteFavorites has already stored the server's list, and this then subtracts
                // the items from it. List minus removes every occurrence of each item.
                favoritesRelay.updateValue {
                    (this - items).distinct()
                }
                favoritesUpdatedRelay.accept(Unit)
                Completable.complete()
            }
    }

    fun removeFavorite(item: FavoriteItemDto): Completable = removeFavorites(listOf(item))
}
