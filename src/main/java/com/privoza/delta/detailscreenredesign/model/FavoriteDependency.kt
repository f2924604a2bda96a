/*
 * Bundles a ProfileManager with a list of FavoritableItem values into one immutable value, with
 * equality based on both.
 */
package com.privoza.delta.detailscreenredesign.model

import com.privoza.delta.network.ProfileManager
import com.privoza.delta.network.model.shared.item.FavoritableItem

data class FavoriteDependency(val profileManager: ProfileManager, val favoritableItems: List<FavoritableItem>)
