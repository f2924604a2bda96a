/*
 * Keeps shown watchlist collections in step with the profile's series favorites.
 * initializeShownFavorites records a baseline of favorite ids once watchlist collections are
 * present. On lifecycle start the delegate listens for preference changes and refreshes, and on
 * stop it stops listening and cancels pending requests. Each refresh refetches series favorites
 * and, only when the ids differ from the baseline, stores the new ids and asks the callback to
 * reload the watchlist collections by refId.
 */
package com.privoza.delta.home.foundation.view.fragment

import android.content.Context
import android.content.SharedPreferences
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.privoza.delta.modeladaptation.favorites.model.FavoriteItem
import com.privoza.delta.modeladaptation.home.model.HomeScreenCollection
import logging.Logger2
import com.privoza.delta.datamanager.repository.profile.ProfileRepository
import io.reactivex.disposables.CompositeDisposable
import com.privoza.delta.common.scheduler.SchedulerProvider

/**
 * Refreshes the watchlist collections whenever the user's series favorites change.
 */
class SeriesFavoriteDelegate(
    private val profileRepository: ProfileRepository,
    context: Context,
    private val schedulerProvider: SchedulerProvider
) : LifecycleObserver, SharedPreferences.OnSharedPreferenceChangeListener, SeriesFavoriteRefresh {

    private val disposables = CompositeDisposable()

    /**
     * Stays null until the first fetch succeeds, and refreshWatchlist does nothing while it is
     * null. The baseline from initializeShownFavorites must therefore arrive before any change can
     * trigger a refresh.
     */
    private var favoriteIds: List<String>? = null

    /**
     * Supplies the current collections and receives refresh requests. It is cleared on destroy, so
     * later refreshes find no watchlist items and skip the request.
     */
    private var callback: SeriesFavoriteRefreshCallback? = null

    private val preferences = context.getSharedPreferences(".ProfileManagerPrefs", Context.MODE_PRIVATE)

    override fun setRefreshListener(refreshCallback: SeriesFavoriteRefreshCallback) {
        callback = refreshCallback
    }

    override fun initializeShownFavorites(items: List<HomeScreenCollection>?) {
        // The baseline is loaded at most once per delegate. Later calls are skipped once
        // favoriteIds holds a list.
        if (hasWatchlistItems(items) && favoriteIds == null) {
            val singleSource = profileRepository.getFavoriteItemsWithFilter(SERIES)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())

                val subscription = singleSource.subscribe({
                    // Favorites without an id are dropped. A null result leaves the baseline null.
                    favoriteIds = it?.mapNotNull { it.id }
                }, { Logger2.log(it.message) })

                disposables.add(subscription)
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        callback = null
    }

    /**
     * Only the favorites key triggers a refresh; every other key is ignored.
     */
    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) =
        when (key) {
            "PREF_KEY_FAVORITES_V2" -> refreshWatchlist()
            else -> Unit
        }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        preferences.registerOnSharedPreferenceChangeListener(this)
        // Refreshing on start picks up favorite changes made while the listener was unregistered.
        refreshWatchlist()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {
        preferences.unregisterOnSharedPreferenceChangeListener(this)
        // clear cancels in-flight fetches but leaves the CompositeDisposable usable for the next
        // start.
        disposables.clear()
    }

    /**
     * Plain list equality is order-sensitive: ids [a, b] against a baseline of [b, a] count as
     * changed.
     */
    private fun List<FavoriteItem>.isSameIdList(oldListOfIds: List<String>?) =
        oldListOfIds == this.mapNotNull { it.id }

    private fun getWatchlistIds() = callback?.getCollectionItems()?.filter { it.isWatchlistCollection() }?.map { it.refId }

    private fun hasWatchlistItems(items: List<HomeScreenCollection>?) =
        items?.filter { it.isWatchlistCollection() }?.isNotEmpty() == true

    private fun HomeScreenCollection.isWatchlistCollection(): Boolean {
        val watchListUrl = "/watchlist"
        // Only an exact "/watchlist" URL matches. A null titleCta or any other URL is not a
        // watchlist.
        val isWatchlistUrl = titleCta?.url == watchListUrl
        return isWatchlistUrl
    }

    private fun refreshWatchlist() {
        // don't make any request if we don't have watchlist items
        if (hasWatchlistItems(callback?.getCollectionItems())) {
            val subscription = profileRepository.getFavoriteItemsWithFilter(SERIES)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({
                    val watchlistIds = getWatchlistIds()

                    val oldIds = favoriteIds
                    // A refresh needs watchlist collections on screen, a loaded baseline and a
                    // non-null result. Otherwise the fetched favorites are discarded.
                    if (!watchlistIds.isNullOrEmpty() && oldIds != null && it != null) {

                        // we don't do any updates if there are no changes in ids
                        if (!it.isSameIdList(oldIds)) {
                            // The baseline is updated first, so a repeated event with the same ids
                            // does not trigger another reload.
                            favoriteIds = it.mapNotNull { it.id }
                            callback?.refreshCollectionItems(watchlistIds)
                        }
                    }
                }, { Logger2.log(it.message) })

            disposables.add(subscription)
        }
    }

    companion object {
        private const val SERIES = "series"
    }

}
