/*
 * Turns a favorite show name into its converted favorite items. It looks in the screen's first
 * panel first, then in a separate item list, and returns null when neither has a ShowItem of that
 * name.
 */
package onboarding.favorites3

import com.privoza.delta.network.model.onboarding.OnboardingScreen
import com.privoza.delta.network.model.shared.item.AbstractItem
import com.privoza.delta.network.model.shared.item.ShowItem

class ProfileFavoritesResolver(
    private val items : List<AbstractItem>?,
    private val screen: OnboardingScreen?
    ) : FavoritesMigrator() {

    override fun getFavoriteItems(showName: String): List<*>? {
        val showItem = findShow(screen, showName)
        if (showItem != null) {
            return showItem.convertedFavoriteItemsList
        }

        // Fall back to the standalone items
        for (abstractItem in items ?: emptyList()) {
            if (abstractItem is ShowItem) {
                if (showName == abstractItem.name) {
                    return abstractItem.convertedFavoriteItemsList
                }
            }
        }
        return null
    }
}
