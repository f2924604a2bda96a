/*
 * Template for favorite migration: migrateProfileFavorites walks the stored legacy favorite names,
 * asks the subclass to turn each name into favorite items, saves each list it finds and then marks
 * the profile migrated. Subclasses supply only the lookup, and can use
 * getShowIdFromOnboardingScreen to search the onboarding screen.
 */
package com.privoza.delta.network.profilemigration

import android.content.Context

import com.privoza.delta.network.ProfileManager
import com.privoza.delta.network.ProfileMigrater
import com.privoza.delta.network.model.onboarding.OnboardingScreen
import com.privoza.delta.network.model.shared.item.ShowItem
import com.privoza.delta.profile.inject.FavoriteItemDto

import io.reactivex.Observable

import timber.log.Timber

abstract class ProfileFavoriteMigrationStrategyTemplate : ProfileFavoriteMigrationStrategy {

    override fun migrateProfileFavorites(context: Context, profileManager: ProfileManager, profileMigrater: ProfileMigrater?): Observable<ProfileManager> {
        // All work runs synchronously during this call, before the Observable is created; names
        // without a match are logged and skipped.
        ProfileMigrater.getLegacyFavorites(context).forEach {
            val favoriteItemList = getFavoritesFromLegacyShowId(it)
            if (favoriteItemList != null) {
                profileManager.saveFavorites(favoriteItemList)
                Timber.d("migrateProfileFavorites, favorite: $favoriteItemList")
            } else {
                Timber.d("migrateProfileFavorites, favorite not found: $it")
            }
        }
        // Set after the loop even when some names found no favorites.
        ProfileMigrater.setProfileMigrated(context, true)
        return Observable.just(profileManager)
    }

    protected fun getShowIdFromOnboardingScreen(onboardingScreen: OnboardingScreen?, showName: String?): ShowItem? {
        // An empty name returns null at once; a null name passes this check but can never match,
        // so it also yields null.
        if (showName != null && showName.isEmpty()) {
            return null
        }
        onboardingScreen?.let {
            // Only the first panel is searched, and a null or empty panel list gives null.
            val showsItem = onboardingScreen.panels?.members?.takeIf { it.isNotEmpty() }?.get(0)
            showsItem?.let {
                showsItem.items.members.orEmpty().forEach {
                    if (it is ShowItem) {
                        if (showName != null && showName == it.name) {
                            return it
                        }
                    }
                }
            }
        }
        return null
    }

    abstract fun getFavoritesFromLegacyShowId(showName: String): List<FavoriteItemDto>?
}
