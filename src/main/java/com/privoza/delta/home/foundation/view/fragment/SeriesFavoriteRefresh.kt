/*
 * Lets a component register a SeriesFavoriteRefreshCallback and receive an initial
 * HomeScreenCollection list, which may be null.
 */
package com.privoza.delta.home.foundation.view.fragment

import com.privoza.delta.modeladaptation.home.model.HomeScreenCollection

interface SeriesFavoriteRefresh {
    fun setRefreshListener(refreshCallback: SeriesFavoriteRefreshCallback)
    fun initializeShownFavorites(items: List<HomeScreenCollection>?)
}
