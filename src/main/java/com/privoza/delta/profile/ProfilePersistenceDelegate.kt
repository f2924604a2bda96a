/*
 * Defines storage for the current profile account and, keyed by profile id, its reminder show
 * codes and favorite items, each with a matching get and save.
 */
package com.privoza.delta.profile

import com.privoza.delta.profile.inject.FavoriteItemDto

interface ProfilePersistenceDelegate {

    fun getProfileAccount(): ProfileAccount
    fun saveProfileAccount(profileAccount: ProfileAccount)

    fun getReminders(profileId: String): Set<String>
    fun saveReminders(profileId: String, items: Set<String>)

    fun getFavorites(profileId: String): List<FavoriteItemDto>
    fun saveFavorites(profileId: String, items: List<FavoriteItemDto>)
}
