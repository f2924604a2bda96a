/*
 * Moves saved favorite show names into a profile. migrate resolves each name through the
 * subclass's getFavoriteItems, adds whatever is found to the profile manager and then sets the
 * migrated flag. findShow is the shared lookup that subclasses run against an onboarding screen.
 */
package onboarding.favorites3

import android.content.Context
import com.privoza.delta.network.model.onboarding.OnboardingScreen
import com.privoza.delta.network.model.shared.item.ShowItem
import logging.AppLogger
import io.reactivex.Observable
import profile.DialogFragmentHost
import app.network3.ProfileManager

abstract class FavoritesMigrator : ProfileFavoriteMigrationStrategy {

    @Suppress("UNCHECKED_CAST")
    override fun migrate(
        context: Context,
        profileManager: ProfileManager,
        fragmentHost: DialogFragmentHost?
    ): Observable<ProfileManager> {

        val listOfFavorites =
            DialogFragmentHost.getSavedFavorites(context) as List<String>

        for (fav in listOfFavorites) {
            val favorites = getFavoriteItems(fav)   // Call to appropriate strategy

            if (favorites != null) {
                profileManager.addFavorites(favorites)
                AppLogger.log("migrateProfileFavorites, favorite: $favorites")
            } else {
                AppLogger.log("migrateProfileFavorites, favorite not found: $fav")
            }
        }

        // The flag is set even when no name resolved, and all the work finishes before the
        // Observable is built, so subscribers get the already-updated manager.
        DialogFragmentHost.setMigrated(context, true)
        return Observable.just(profileManager)
    }

    abstract fun getFavoriteItems(showName: String): List<*>?

    protected fun findShow(screen: OnboardingScreen?, s: String?): ShowItem? {
        // An empty name returns null at once. A null name passes this check but can never match
        // below, so it also ends in null.
        if (s != null && s.isEmpty()) {
            return null
        }

        val panelItem =
            if (screen?.panels?.members?.isNotEmpty() == true) {
                // Only the first panel is searched for shows
                screen.panels?.members?.get(0)?.items
            } else {
                null
            }

        // The first ShowItem whose name equals s wins. With no panels or no items, the loop is
        // empty.
        for (abstractItem in panelItem?.members ?: emptyList()) {
            if (abstractItem is ShowItem) {
                if (s != null && s == abstractItem.name) {
                    return abstractItem
                }
            }
        }
        return null
    }

}
