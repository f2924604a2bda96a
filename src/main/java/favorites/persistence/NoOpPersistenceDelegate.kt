/*
 * Implements PersistenceDelegate as a sink: every save method discards its input, the getters
 * return an empty set or list, and getProfile returns EmptyProfileAccount rather than null.
 * Callers therefore always see an empty state with no stored profile.
 */
package favorites.persistence

import app.di2.FavoriteItemDto
import app.profile.EmptyProfileAccount
import app.profile.PersistenceDelegate
import com.privoza.delta.profile.ProfileAccount

/**
 * [PersistenceDelegate] that stores nothing and always returns empty values.
 */
internal object NoOpPersistenceDelegate : PersistenceDelegate {
    override fun saveFavoriteSet(profileId: String, items: Set<String>) {}

    override fun saveFavoriteList(profileId: String, items: List<FavoriteItemDto>) {}

    override fun saveProfile(profileAccount: ProfileAccount) {}

    override fun getFavoriteSet(profileId: String): Set<String> {
        return emptySet()
    }

    override fun getProfile(): ProfileAccount? {
        return EmptyProfileAccount
    }

    override fun getFavorites(profileId: String): List<FavoriteItemDto> {
        return emptyList()
    }
}
