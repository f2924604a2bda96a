/*
 * A stateless singleton delegate whose reads return fixed empty values for any profileId, so
 * callers always see a logged-out profile even right after a save.
 */
package com.privoza.delta.profile.persistence

import com.privoza.delta.profile.NoAccount
import com.privoza.delta.profile.ProfileAccount
import com.privoza.delta.profile.ProfilePersistenceDelegate
import com.privoza.delta.profile.inject.FavoriteItemDto

/**
 * Keeps nothing: saves are dropped, and reads give no account, no reminders and no favorites.
 */
object ProfileNoPersistence : ProfilePersistenceDelegate {

    /**
     * NoAccount, not null, the same value the shared-preferences delegate returns when nothing is
     * stored.
     */
    override fun getProfileAccount(): ProfileAccount = NoAccount

    override fun saveProfileAccount(profileAccount: ProfileAccount) {}

    override fun getReminders(profileId: String): Set<String> = emptySet()

    override fun saveReminders(profileId: String, items: Set<String>) {}

    override fun getFavorites(profileId: String): List<FavoriteItemDto> = emptyList()

    override fun saveFavorites(profileId: String, items: List<FavoriteItemDto>) {}
}
