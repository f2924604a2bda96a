/*
 * Contract for migrating legacy favorites into a profile manager, which is handed back wrapped in
 * an Observable.
 */
package com.privoza.delta.network.profilemigration

import android.content.Context

import com.privoza.delta.network.ProfileManager
import com.privoza.delta.network.ProfileMigrater

import io.reactivex.Observable

interface ProfileFavoriteMigrationStrategy {
    fun migrateProfileFavorites(context: Context, profileManager: ProfileManager, profileMigrater: ProfileMigrater?): Observable<ProfileManager>
}
