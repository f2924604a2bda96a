/*
 * Migrates the current profile's favourites using the first shows list and the first onboarding
 * feed, then emits the profile manager. The public entry point forwards to a private pipeline that
 * zips both sources, joins the result with the profile manager and runs the migration as a side
 * effect.
 */
package com.privoza.delta.utilities

import android.content.Context
import com.privoza.delta.datamanager.OnboardingRepository
import com.privoza.delta.network.NetworkManager
import com.privoza.delta.network.ProfileManager
import com.privoza.delta.network.ProfileManagerProvider
import com.privoza.delta.network.profilemigration.ProfileFavoriteMigrationFromShowsStrategy
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

object ProfileFavoriteMigrationHelper {

    fun performProfileFavoriteMigration(
        context: Context,
        networkManager: NetworkManager
    ): Observable<ProfileManager> {
        return performProfileFavoriteMigrationFromShowsEndPoint(context, networkManager)
    }

    // Pairs the first shows list with the first onboarding feed and migrates the
    // profile favorites from them on the current profile manager.
    private fun performProfileFavoriteMigrationFromShowsEndPoint(
        context: Context,
        networkManager: NetworkManager
    ): Observable<ProfileManager> {
        // Each source is cut to one item, so the zip emits at most one pair, and emits nothing if
        // either source completes without emitting.
        return Observable.zip(
            OnboardingRepository.showListenerBehaviorSubject.take(1),
            networkManager.getOnboardingFeed().take(1)
        ) { watchScreen, onboardingScreen ->
            return@zip watchScreen to onboardingScreen
        }.subscribeOn(Schedulers.io())
            .withLatestFrom(
                (ProfileManagerProvider.getProfileManager(context)).toObservable()
            ) { (watchScreenList, onboardingScreen), profileManager ->
                profileManager.migrateProfileFavorites(
                    ProfileFavoriteMigrationFromShowsStrategy(
                        watchScreenList,
                        onboardingScreen
                    )
                )
                // Emits the same manager the migration ran on; if the manager's source has not
                // emitted by the time the pair arrives, withLatestFrom drops the pair and no
                // migration runs.
                profileManager
            }
    }
}
