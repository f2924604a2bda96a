/*
 * Keeps the user's favorites cached in memory and keeps that cache in step with the profile API.
 * The cache starts from a list the initial-state supplier provides on an io thread. A fetch
 * replaces the whole cache. A save or removal first calls the API, then edits the cache locally
 * and signals updateRelay. syncFavoritesDebounced turns those signals into a fresh fetch once they
 * pause. updateFavorites checks that the user is signed in, then saves before it removes.
 */
package app.profile

import com.privoza.delta.profile.ProfileAccount
import app.account.NotSignedInException
import app.di5.Supplier
import app.di2.FavoriteItemDto
import com.privoza.delta.common.util.updateValue
import com.valroto.android.velsavio.profile.api.model.ConsolidatedFavorites
import com.valroto.android.velsavio.profile.api.requests.CreateConsolidatedFavoritesRequest
import com.valroto.android.velsavio.profile.api.requests.DeleteConsolidatedFavoritesRequest
import com.valroto.android.velsavio.profile.api.requests.GetConsolidatedFavoritesRequest
import com.valroto.android.velsavio.profile.api.responses.ConsolidatedFavoritesResponse
import com.jakewharton.rxrelay3.BehaviorRelay
import com.jakewharton.rxrelay3.PublishRelay
import com.jakewharton.rxrelay3.Relay
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class FavoritesRepository(
    initialFavoritesState: Supplier<List<FavoriteItemDto>>,
    private val lazyAccountInteractor: Supplier<ProfileAccountInteractor>,
    private val lazyProfileApi: Supplier<ProfileRepository>
) {

    /**
     * Holds the latest cached list, and whichever list is accepted last wins: the init load or a
     * fetch. Until the first accept it holds no value, so favoritesChanges emits nothing until
     * then.
     */
    private val favoritesRelay: BehaviorRelay<List<FavoriteItemDto>> = BehaviorRelay.create()

    /**
     * Fires only after a successful save or removal. It keeps no value, so any signal sent before
     * syncFavoritesDebounced subscribes is lost.
     */
    private val updateRelay: Relay<Unit> = PublishRelay.create()

    val favoritesChanges: Observable<List<FavoriteItemDto>> = favoritesRelay.distinctUntilChanged()

    init {
        // Runs the initial supplier off the constructing thread, so constructing the repository
        // does not wait for it.
        Single.create<List<FavoriteItemDto>> { single ->
            single.onSuccess(initialFavoritesState.get())
        }
            .subscribeOn(Schedulers.io())
            .subscribe { entities ->
                favoritesRelay.accept(entities)
            }
    }

    /**
     * Resolved through the supplier on each access, not captured in the constructor.
     */
    private val profileApi: ProfileRepository get() = lazyProfileApi.get()

    private val accountInteractor: ProfileAccountInteractor get() = lazyAccountInteractor.get()

    // FETCH
    private fun buildGetRequest(): GetConsolidatedFavoritesRequest {
        // A single fetch asks for all three listed domains at once.
        return GetConsolidatedFavoritesRequest.Builder()
            .setDomains(listOf("Nation", "legacyV1", "legacyV2"))
            .create()
    }

    private object FetchFavoritesMapper {
        fun toFavoriteEntries(response: ConsolidatedFavoritesResponse): List<FavoriteItemDto> {
            return response.consolidatedFavorites.map { domain ->
                FavoriteItemDto(
                    domain.favoriteId,
                    domain.favoriteType
                )
            }
        }
    }

    /**
     * Replaces the cache with the server's list. It does not signal updateRelay, so a debounced
     * sync does not start another sync.
     */
    fun getFavorites(): Single<List<FavoriteItemDto>> =
        profileApi.getFavorites(buildGetRequest())
            .map(FetchFavoritesMapper::toFavoriteEntries)
            .doOnSuccess { favoritesRelay.accept(it) }

    // CREATE

    private fun buildCreateRequest(favorites: List<FavoriteItemDto>): CreateConsolidatedFavoritesRequest {
        // Only the first item of the list goes into the request. An empty list sends empty id and
        // type. createFavorites always passes single-item lists.
        return CreateConsolidatedFavoritesRequest.Builder()
                .setFavoriteId(favorites.takeIf(List<FavoriteItemDto>::isNotEmpty)?.firstOrNull()?.favoriteId ?: "")
                .setFavoriteType(favorites.takeIf(List<FavoriteItemDto>::isNotEmpty)?.firstOrNull()?.favoriteType ?: "")
                .setDomains(listOf("foxnation"))
                .create()
    }

    private object CreateFavoritesMapper {
        fun toFavoriteEntries(respone: ConsolidatedFavoritesResponse): List<FavoriteItemDto> {
            return respone.consolidatedFavorites.map { result ->
                FavoriteItemDto(
                    result.favoriteId,
                    result.favoriteType
                )
            }
        }
    }

    fun createFavorites(favorites: List<FavoriteItemDto>): Single<List<FavoriteItemDto>> {
        // Sends one create request per item, in order, starting each only after the previous one
        // succeeds, and appends the returned lists. For example, items A and B give two requests
        // and their two results joined. An empty input emits the empty seed list without any
        // request. The first failure stops the remaining requests.
        return Observable.fromIterable(favorites)
                .concatMapSingle { profileApi.createFavorites(buildCreateRequest(listOf(it))) }
                .map(CreateFavoritesMapper::toFavoriteEntries)
                .reduce(emptyList<FavoriteItemDto>()) { acc, list -> acc + list }
    }

    // DELETE
    private fun buildDeleteRequest(favorites: List<FavoriteItemDto>): DeleteConsolidatedFavoritesRequest {

        // Unlike create, one request carries every item to delete.
        return DeleteConsolidatedFavoritesRequest.Builder()
                .setFavorites(favorites.map { ConsolidatedFavorites(favoriteType = it.favoriteType, favoriteId = it.favoriteId) })
                .create()
    }

    private object DeleteFavoritesMapper {
        fun toFavoriteEntries(response: ConsolidatedFavoritesResponse): List<FavoriteItemDto> {
            return response.consolidatedFavorites.map { result ->
                FavoriteItemDto(
                    favoriteId = result.favoriteId,
                    favoriteType = result.favoriteType
                )
            }
        }
    }

    fun deleteFavorites(favorites: List<FavoriteItemDto>): Single<List<FavoriteItemDto>> {
        return profileApi.deleteFavorites(buildDeleteRequest(favorites))
                .map(DeleteFavoritesMapper::toFavoriteEntries)
    }

    // EXTERNAL APIS
    fun removeFavorites(items: List<FavoriteItemDto>): Completable {
        // An empty list needs no request, no cache edit and no sync signal.
        if (items.isEmpty()) return Completable.complete()
        return deleteFavorites(items)
                .flatMapCompletable {
                    // Edits the cache by equality of the items and ignores the server response.
                    // For example, [A, B, C] minus [B] gives [A, C]. Because subtract builds a
                    // set, duplicates collapse while order is kept.
                    favoritesRelay.updateValue { subtract(items).toList() }
                    updateRelay.accept(Unit)
                    Completable.complete()
                }
    }

    fun saveFavorites(items: List<FavoriteItemDto>): Completable {
        if (items.isEmpty()) return Completable.complete()
        return createFavorites(items)
            .flatMapCompletable {
                // Existing order comes first, then new items not already present. For example, [A,
                // B] union [B, C] gives [A, B, C].
                favoritesRelay.updateValue { union(items).toList() }
                updateRelay.accept(Unit)
                Completable.complete()
            }
    }

    fun updateFavorites(
        insertions: List<FavoriteItemDto>?,
        deletions: List<FavoriteItemDto>?
    ): Completable =
        validateLoggedInUser()
            .flatMapCompletable {
                // Null lists count as empty. An item both inserted and deleted ends up removed
                // locally. If the save fails, no removal is attempted.
                saveFavorites(insertions.orEmpty())
                    .andThen(removeFavorites(deletions.orEmpty()))
            }

    /**
     * Reads only the first account emission. If the stream completes without one, firstOrError
     * fails with NoSuchElementException.
     */
    private fun validateLoggedInUser(): Single<ProfileAccount> =
        accountInteractor.observeAccount().firstOrError().map { it.validOrFxeError() }

    private fun ProfileAccount.validOrFxeError(): ProfileAccount {
        // A signed-out account fails the whole update before any request is sent.
        if (!isSignedIn()) {
            throw NotSignedInException()
        }
        return this
    }

    // Reloads the favorites once local changes have settled for a second.
    fun syncFavoritesDebounced(): Disposable = updateRelay
        .debounce(1, TimeUnit.SECONDS)
        .flatMapCompletable { getFavorites().ignoreElement().onErrorComplete() }
        .subscribe()
}
