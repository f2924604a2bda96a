/*
 * Mirrors the user's favorites into analytics: once the scope is configured, one launched
 * coroutine subscribes to the repository's Rx change stream and sends each emitted list to the
 * reporter as a Favorites config.
 */
package app.analytics7

import kotlinx.coroutines.rx2.asFlow
import app.analytics6.ConfigSetter
import app.di2.toFavoriteItem
import app.profile.FavoritesRepository
import com.privoza.delta.application.coroutine.ScopeConfigurer
import app.analytics.config.ReportConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class FavoritesAnalyticsSync(
    private val analyticsReportProvider: dagger.Lazy<ConfigSetter>,
    private val favoriteInteract: dagger.Lazy<FavoritesRepository>
) : ScopeConfigurer {

    override fun CoroutineScope.apply() {
        launch {
            // exposes the favorites changes as a flow
            val favoritesFlow = favoriteInteract.get().getFavoritesChanges().asFlow()

            // Suspends for as long as the stream emits, so this coroutine ends only when the
            // stream completes or errors, or the scope is cancelled.
            favoritesFlow.collect { listOfFavorites ->
                analyticsReportProvider.get().report(
                    ReportConfig.Favorites(listOfFavorites.map { it.toFavoriteItem() })
                )
            }
        }
    }

}
