/*
 * Tests cached category entries, returning true only for the ReadyCache state, whatever its type
 * argument.
 */
package app.collection

import app.callback.HomeScreenCategoriesCache

// Matches cached categories that are ready.
internal object DetailItemPredicate : (HomeScreenCategoriesCache.CachedItem) -> Boolean {
    override fun invoke(it: HomeScreenCategoriesCache.CachedItem): Boolean = it is HomeScreenCategoriesCache.CachedItem.ReadyCache<*>
}
