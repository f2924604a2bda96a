/*
 * A caller uses this to ask for the collections named by a list of strings to be refreshed and to
 * read the current, possibly null, HomeScreenCollection list.
 */
package com.privoza.delta.home.foundation.view.fragment

import com.privoza.delta.modeladaptation.home.model.HomeScreenCollection

interface SeriesFavoriteRefreshCallback{
    fun refreshCollectionItems(collectionsToRefresh: List<String>)
    fun getCollectionItems(): List<HomeScreenCollection>?
}
