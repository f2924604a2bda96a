/*
 * Loads favoriteable items for onboarding from the network and wraps them as Status results, and
 * stores in SharedPreferences whether the notifications-settings dialog has been shown. Both
 * loaders wait for the Single NetworkManager on the io scheduler. They adapt the raw panel or page
 * into a PagedFavoritesResult with the two shared adapters, and turn any error into an ErrorStatus
 * instead of failing. The initial load takes the first panel of the onboarding screen, and later
 * pages are fetched by URL.
 */
package app.onboarding4

import android.content.SharedPreferences
import com.privoza.delta.network.NetworkManager
import app.result.Status
import com.privoza.delta.modeladaptation.favorites.adapter.FavoriteableItemAdapter
import com.privoza.delta.modeladaptation.shared.pagination.adapter.PaginationPageInfoAdapter
import com.privoza.delta.network.model.onboarding.OnboardingScreen
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

class FavoritesRepositoryImpl(private val networkManager: Single<NetworkManager>,
                              private val sharedPreferences: SharedPreferences) : FavoritesRepository {

    private val favoriteableItemAdapter = FavoriteableItemAdapter()
    private val paginationPageInfoAdapter = PaginationPageInfoAdapter()

    override fun hasShownNotificationsSettingsDialog(): Boolean {
        // Defaults to false when the key was never written, so the dialog counts as not shown
        // until markNotificationsSettingsDialogShown runs.
        return sharedPreferences.getBoolean("PREFERENCE_HAS_SHOWN_NOTIFICATIONS_SETTINGS_DIALOG",
                false)
    }

    override fun markNotificationsSettingsDialogShown() {
        // apply writes to disk in the background, but the in-memory preferences update at once, so
        // a read right after sees true.
        sharedPreferences.edit()
                .putBoolean("PREFERENCE_HAS_SHOWN_NOTIFICATIONS_SETTINGS_DIALOG", true)
                .apply()
    }

    override fun loadInitialFavorites(): Single<Status> {
        // Only the first network state is used. take(1) lets singleOrError finish instead of
        // waiting on further emissions, and an empty stream errors into an ErrorStatus.
        return networkManager
                .toObservable()
                .subscribeOn(Schedulers.io())
                .flatMap { it.networkState().take(1) }
                .singleOrError()
                .flatMap {
                    onboardingScreen: OnboardingScreen ->
                        when (onboardingScreen){
                            // A screen equal to a default-constructed OnboardingScreen is treated
                            // as an empty feed and reported as an error, not as an empty success.
                            OnboardingScreen() -> Single.just<Status>(Status.ErrorStatus(Throwable("Error getting the onboarding feed")))
                            else -> {
                                // Null when the screen has no panels, and the pagination lookup
                                // then receives null as well.
                                val panel = onboardingScreen.panels.members.takeIf { it.isNotEmpty() }?.first()
                                val remoteFavoriteableItems = panel.let{
                                    favoriteableItemAdapter.adapt(panel)
                                }
                                // The page info comes from the same first panel, so the next-page
                                // URL follows that panel's pagination view.
                                val remoteFavoriteablePaginationPageInfo = paginationPageInfoAdapter.adapt(panel?.items?.paginationView)

                                Single.just<Status>(Status.SuccessStatus(PagedFavoritesResult(remoteFavoriteableItems,
                                        remoteFavoriteablePaginationPageInfo)))
                            }

                        }
                }
                .onErrorReturn { Status.ErrorStatus(Throwable("Error getting the onboarding feed")) }
    }

    override fun loadNextFavoritesPage(pageUrl: String): Single<Status> {
        // Unlike the initial load, NetworkManager is used directly as a Single, and the fetched
        // page is adapted whole with no panel selection.
        return networkManager
                .subscribeOn(Schedulers.io())
                .flatMap { it.fetchPage(pageUrl) }
                .flatMap {
                    val remoteFavoriteableItems = favoriteableItemAdapter.adapt(it)
                    val remoteFavoriteablePaginationPageInfo = paginationPageInfoAdapter.adapt(it.paginationView)

                    Single.just<Status>(Status.SuccessStatus(PagedFavoritesResult(remoteFavoriteableItems,
                            remoteFavoriteablePaginationPageInfo)))
                }
                .onErrorReturn { Status.ErrorStatus(Throwable("Error loading the onboarding feed")) }
    }
}
