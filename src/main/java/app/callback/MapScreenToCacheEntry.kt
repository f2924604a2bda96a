package app.callback

import app.callback.HomeScreenCategoriesCache.CacheMapEntry
import app.callback.HomeScreenCategoriesCache.CachedItem
import app.collection.NavHeader
import home.HomeCategoryScreen

internal class MapScreenToCacheEntry(private val navHeader: NavHeader) : (HomeCategoryScreen) -> CacheMapEntry {
    /**
     * Pairs a fetched category screen with the header id it was requested for, wrapped as
     * ReadyCache so the cache can key it by tab.
     */
    override fun invoke(it: HomeCategoryScreen): CacheMapEntry = CacheMapEntry(navHeader.id, CachedItem.ReadyCache(it))
}
