/*
 * Wraps a FavoriteableSeriesItem for display and adds only the network logo Uri. It builds that
 * Uri with the base class's buildImageUri at a fixed height of 12, passing an empty string when
 * the item has no logo URL.
 */
package favorites.ui

import android.net.Uri
import com.privoza.delta.modeladaptation.favorites.model.FavoriteableSeriesItem
import onboarding.favorites2.FavoriteableAdapter
import onboarding.favorites2.FavoritesRepository

/**
 * Adapter that provides display values for a favoritable series item.
 */
class FavoriteSeriesViewModel(favoritesRepository: FavoritesRepository, item: FavoriteableSeriesItem, width: Int) :
        FavoriteableAdapter(favoritesRepository, item, width) {
    private val item: FavoriteableSeriesItem = item

    fun getNetworkLogoUri(): Uri {
        return buildImageUri(item.networkLogoUrlString ?: "", height = 12)
    }
}
