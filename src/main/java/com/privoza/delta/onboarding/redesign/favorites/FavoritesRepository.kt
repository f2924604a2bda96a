/*
 * Contract for the onboarding favorites source: a flag for the notifications settings dialog, plus
 * paged loading where the first call takes no key and each later call takes the previous page's
 * next key as a URL.
 */
package com.privoza.delta.onboarding.redesign.favorites

import com.privoza.delta.common.model.Status

import io.reactivex.Single

interface FavoritesRepository {

    fun hasShownNotificationsSettingsDialog(): Boolean
    fun setHasShownNotificationsSettingsDialog()

    fun loadInitialFavoritesPage(): Single<Status<PagedFavoritesResult>>
    fun loadNextFavoritesPage(pageUrl: String): Single<Status<PagedFavoritesResult>>
}
