package app.collection

import app.callback.HomeScreenCategoriesCache
import io.reactivex.Single
import io.reactivex.SingleSource

// Picks the source when a ready category matches the content cache id, otherwise the empty bookmark source.
internal class MatchingItemSelector(
    private val source: Single<Any>,
    private val viewModel: HomeScreenViewModel,
) : (HomeScreenCategoriesCache.CachedItem) -> SingleSource<Any> {
    /**
     * Any item that is not ReadyCache throws, so it must only receive items passing
     * DetailItemPredicate.
     */
    override fun invoke(it: HomeScreenCategoriesCache.CachedItem): SingleSource<Any> =
        if (it is HomeScreenCategoriesCache.CachedItem.ReadyCache<*>) {
            // The ready value is cast unchecked to NavHeader items; one id match is enough to pick
            // the source.
            if ((it.value as Iterable<NavHeader>).any { item -> item.id == viewModel.getContentCacheId() }) source
            else viewModel.emptyBookmarkObservable()
        } else throw IllegalStateException()
}
