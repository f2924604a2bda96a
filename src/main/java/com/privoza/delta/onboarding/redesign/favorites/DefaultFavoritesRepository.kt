/*
 * Loads favoriteable items for onboarding through NetworkManager and stores a one-time flag in
 * SharedPreferences. Each network response is adapted into items plus pagination info and wrapped
 * in a Status. The first page comes from the onboarding feed's first panel, and later pages are
 * fetched by URL. Both loaders turn every failure into Status.Error, so callers never receive an
 * error signal from the Single.
 */
package com.privoza.delta.onboarding.redesign.favorites

import android.content.SharedPreferences

import com.privoza.delta.common.model.Status
import com.privoza.delta.modeladaptation.favorites.adapter.FavoriteableItemAdapter
import com.privoza.delta.modeladaptation.shared.pagination.adapter.PaginationPageInfoAdapter
import com.privoza.delta.network.NetworkManager
import com.privoza.delta.network.model.onboarding.OnboardingScreen

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

class DefaultFavoritesRepository @Inject constructor(
    private val networkManager: Single<NetworkManager>,
    private val sharedPreferences: SharedPreferences) : FavoritesRepository {

    private val favoriteableItemAdapter = FavoriteableItemAdapter()
    private val paginationPageInfoAdapter = PaginationPageInfoAdapter()

    /**
     * take(1) keeps only the first feed emission, so singleOrError succeeds on that value and
     * fails only when the feed completes empty; that failure, like any other, ends in
     * onErrorReturn.
     */
    override fun loadInitialFavoritesPage(): Single<Status<PagedFavoritesResult>> =
        networkManager.toObservable()
            .subscribeOn(Schedulers.io())
            .flatMap { it.getOnboardingFeed().take(1) }
            .singleOrError()
            .flatMap {
                // A feed equal to a default-constructed OnboardingScreen is treated as a failed
                // load.
                if (it != OnboardingScreen()) {
                    // panel is null when there are no panels, and the adapters then receive null.
                    val panel = it.panels.members.takeIf { panels -> panels.isNotEmpty() }?.first()
                    val favoritesItems = favoriteableItemAdapter.adapt(panel)
                    val pageInfo = paginationPageInfoAdapter.adapt(panel?.items?.paginationView)
                    Single.just(Status.Success(model = PagedFavoritesResult(favoritesItems, pageInfo)))
                } else {
                    Single.just(Status.Error(error = Throwable("Error getting the onboarding feed")))
                }
            }
            .onErrorReturn { Status.Error(error = Throwable("Error getting the onboarding feed")) }

    override fun loadNextFavoritesPage(pageUrl: String): Single<Status<PagedFavoritesResult>> =
        networkManager.subscribeOn(Schedulers.io())
            .flatMap { it.getItemsList(pageUrl) }
            .flatMap { items ->
                val favoritesItems = favoriteableItemAdapter.adapt(items)
                val pageInfo = paginationPageInfoAdapter.adapt(items.paginationView)
                Single.just<Status<PagedFavoritesResult>>(Status.Success(model = PagedFavoritesResult(favoritesItems, pageInfo)))
            }
            .onErrorReturn { Status.Error(error = Throwable("Error loading the onboarding feed")) }

    /**
     * Reads false until setHasShownNotificationsSettingsDialog has run.
     */
    override fun hasShownNotificationsSettingsDialog() =
            sharedPreferences.getBoolean("PREFERENCE_HAS_SHOWN_NOTIFICATIONS_SETTINGS_DIALOG", false)

    override fun setHasShownNotificationsSettingsDialog() =
            sharedPreferences.edit().putBoolean("PREFERENCE_HAS_SHOWN_NOTIFICATIONS_SETTINGS_DIALOG", true).apply()
}
