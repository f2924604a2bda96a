/*
 * Keeps a user's favorite choices for a paged list and turns them into one subscription update.
 * getFavorites builds the paged LiveData once, over FavoritesDataSource, and fetches pages on a
 * five-thread pool that onCleared shuts down. initPreselectedProfileFavorites fills
 * preselectedItems from the sign-in state. updateSelection and updateItemSelections then set each
 * holder's isFavorited from selectedItems, deselectedItems and preselectedItems. saveFavorites
 * gathers the entitlements of both maps and sends them as add and remove lists in a single
 * updateSubscriptions call.
 */
package app.onboarding4

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.account.AuthService
import com.privoza.delta.common.scheduler.SchedulerProvider
import androidx.paging.PagedList
import androidx.paging.LivePagedListBuilder
import com.privoza.delta.modeladaptation.favorites.adapter.FavoriteItemAdapter
import com.privoza.delta.modeladaptation.favorites.model.FavoriteItem
import com.privoza.delta.modeladaptation.favorites.model.FavoriteableItem
import com.privoza.delta.common.livedata.SingleLiveEvent
import io.reactivex.Completable
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class FavoritesViewModel(private val favoritesRepository: FavoritesRepository,
                         private val profileRepository: AuthService,
                         private val schedulers: SchedulerProvider) : ViewModel() {

    /**
     * Built on the first getFavorites call; later calls return this same instance.
     */
    private lateinit var favoritesLiveData: LiveData<PagedList<FavoriteableItemHolder>>
    /**
     * Stays null until getFavorites runs and is kept only so onCleared can shut the pool down.
     */
    private var fetchExecutor: ExecutorService? = null

    fun getFavorites(): LiveData<PagedList<FavoriteableItemHolder>> {
        if (!::favoritesLiveData.isInitialized) {
            val executor = Executors.newFixedThreadPool(5)
            fetchExecutor = executor
            // Each loaded FavoriteableItem is wrapped in a holder that starts unfavorited, and
            // itemsLiveData is passed to the factory as well.
            val dataSourceFactory = FavoritesDataSource.FavoritesDataSourceFactory(favoritesRepository, itemsLiveData)
                    .map { favoriteableItem: FavoriteableItem -> FavoriteableItemHolder(favoriteableItem, false) }
            favoritesLiveData = LivePagedListBuilder(dataSourceFactory, FavoritesDataSource.FavoritesDataSourceFactory.pagedListConfig())
                    .setFetchExecutor(executor)
                    .build()
        }
        return favoritesLiveData
    }

    val selectedItems = LinkedHashMap<String, FavoriteableItem>()
    /**
     * Only ids that were already favorites, directly or through an entitlement id, are stored here
     * by updateSelection.
     */
    val deselectedItems = LinkedHashMap<String, FavoriteableItem>()
    /**
     * Keyed by FavoriteItem id, and entries with a null or blank id are skipped when it is filled.
     */
    var preselectedItems = LinkedHashMap<String, FavoriteItem>()

    val itemsLiveData = SingleLiveEvent<PagedList<FavoriteableItemHolder>>()
    val countLiveData = SingleLiveEvent<Int>()

    /**
     * Errors from the sign-in state are swallowed by onErrorComplete, so the caller sees
     * completion even when preselectedItems stays empty.
     */
    fun initPreselectedProfileFavorites(): Completable {
        return profileRepository.getSignInState()
                .subscribeOn(schedulers.io())
                .flatMapCompletable {
                    it.forEach {
                        // Inside let, `it` is the outer FavoriteItem, so the whole item is stored
                        // under its own id.
                        it.id?.takeUnless { it.isBlank() }?.let { preselectId ->
                            preselectedItems[preselectId] = it
                        }
                    }
                    Completable.complete()
                }
                .onErrorComplete()
    }

    /**
     * A holder with a null or blank id changes no map, but the count is still published.
     */
    fun updateSelection(item: FavoriteableItemHolder) {
        item.id?.takeUnless { it.isBlank() }?.let { id ->
            if (item.isFavorited) {
                selectedItems[id] = item.item
                deselectedItems.remove(id)
            } else {
                selectedItems.remove(id)
                // Only items that were favorited before (by id or by entitlement id) are tracked as
                // deselected, so saving sends removals just for real existing favorites.
                if (preselectedItems.containsKey(id) ||
                        item.item.favoriteableEntitlements?.any { preselectedItems.containsKey(it.id) } == true)
                    deselectedItems[id] = item.item
            }
        }
        countLiveData.o(selectedItems.size)
    }

    fun updateItemSelections(items: PagedList<FavoriteableItemHolder>?) {
        items?.forEach { item ->
            var isFavorited = selectedItems.containsKey(item.id)
            if(!isFavorited && !deselectedItems.containsKey(item.id)) {
                // A match is found only through entitlement ids. For example, if the entitlements
                // are [e1, e2] and e2 is preselected, the holder's id is added to selectedItems
                // and isFavorited becomes true; a null holder id gives false.
                isFavorited = item.item.favoriteableEntitlements
                        ?.find { preselectedItems.containsKey(it.id) }
                        ?.let { item.id?.apply { selectedItems[this] = item.item } }
                        ?.let { true } ?: false
            }
            item.isFavorited = isFavorited
        }
        countLiveData.o(selectedItems.size)
    }

    fun saveFavorites(): Completable {
        val adapter = FavoriteItemAdapter()
        // This local shadows the preselectedItems property and collects the entitlements of every
        // selected item into a linked set, so duplicates collapse.
        val preselectedItems = selectedItems.entries.fold(linkedSetOf<FavoriteItem>()) { result, entry ->
            val entitlements = entry.value.favoriteableEntitlements ?: emptyList()
            return@fold result.apply {
                addAll(entitlements)
            }
        }
        // A null result from the adapter becomes an empty set.
        val subscribeIds = adapter.adaptFavoriteItemsToNetworkFavoriteItems(preselectedItems) ?: emptySet()

        // The same flattening is done for deselected items, and the result becomes the removal
        // list.
        val unselectedItems = deselectedItems.entries.fold(linkedSetOf<FavoriteItem>()) { result, entry ->
            val entitlements = entry.value.favoriteableEntitlements ?: emptyList()
            return@fold result.apply {
                addAll(entitlements)
            }
        }
        val removeIds = adapter.adaptFavoriteItemsToNetworkFavoriteItems(unselectedItems) ?: emptySet()

        // An entitlement shared by a selected item and a deselected item ends up in both lists.
        return profileRepository.updateSubscriptions(subscribeIds.toList(), removeIds.toList())
    }

    fun dismissNotificationsDialog() {
        favoritesRepository.markNotificationsSettingsDialogShown()
    }

    override fun onCleared() {
        // shutdown rejects new fetch tasks but lets the ones already running finish.
        fetchExecutor?.shutdown()
        super.onCleared()
    }

    class FavoritesViewModelFactory(private val favoritesRepository: FavoritesRepository,
                                    private val profileRepository: AuthService,
                                    private val schedulers: SchedulerProvider) : ViewModelProvider.NewInstanceFactory() {
        @SuppressWarnings("unchecked")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // modelClass is ignored, and the unchecked cast assumes the caller asked for
            // FavoritesViewModel.
            return FavoritesViewModel(favoritesRepository, profileRepository, schedulers) as T
        }
    }
}
