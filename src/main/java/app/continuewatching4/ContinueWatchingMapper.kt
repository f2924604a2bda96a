/*
 * Turns three kinds of continue-watching input into domain results and keeps their pagination
 * keys: a network Items page, paged rows and a stored data item. Each path keeps only non-live
 * video items, replaces the bookmark flag with the current lookup from ContentRepository, and then
 * filters by watched percentage. The percentage window is strict on both ends. Both bounds come
 * from feature flags that are read again for every element, so a flag change can take effect
 * partway through a list.
 */
package app.continuewatching4

import app.di5.Supplier
import app.domain.DomainVideoItem
import com.privoza.delta.featureflag.FeatureFlagKey
import com.privoza.delta.featureflag.entity.GetFeatureVariableRequest
import com.privoza.delta.featureflag.reader.FeatureFlagReader
import app.continuewatching5.ContinueWatchingPaginatedData
import app.continuewatching5.ContinueWatchingResult
import home.continuewatching.ContinueWatchingDataItem
import providers.AbstractItemMapper
import com.privoza.delta.common.ContentRepository
import com.privoza.delta.network.model.shared.Items
import com.privoza.delta.network.model.shared.item.VideoItem
import androidx.paging.PagingData
import androidx.paging.filter
import androidx.paging.map

class ContinueWatchingMapper(
    private val videoBookmarkManager: Supplier<ContentRepository>,
    private val domainAbstractItemMapper: Supplier<AbstractItemMapper>,
    private val featureFlagReader: Supplier<FeatureFlagReader>
) : ItemMapper {

    /**
     * Passes 100 as the default value; items whose percentage is at or above the result are
     * dropped.
     */
    private fun readEndThreshold(): Int {
        val reader = featureFlagReader.get()
        val variable = FeatureFlagKey.CONTINUE_WATCHING_END_THRESHOLD
        return reader.getVariable(
            GetFeatureVariableRequest(variable, variable.value, Int::class, 100)
        )
    }

    /**
     * Passes 0 as the default value; items at or below it are dropped, so by default an unwatched
     * 0% item is excluded.
     */
    private fun readStartThreshold(): Int {
        val reader = featureFlagReader.get()
        val variable = FeatureFlagKey.CONTINUE_WATCHING_START_THRESHOLD
        return reader.getVariable(
            GetFeatureVariableRequest(variable, variable.value, Int::class, 0)
        )
    }

    override fun toDomain(items: Items): ContinueWatchingResult = with(items) {
        val previous = paginationView?.previous
        val next = paginationView?.next
        val last = paginationView?.last
        val first = paginationView?.first
        val abstractItems = members.filterIsInstance<VideoItem>().filterNot { it.isLive }.filterNotNull()
        // With bounds 0 and 100, a 45% item is kept while 0% and 100% items are removed.
        val updated = abstractItems.map {
            // A result that is not a DomainVideoItem becomes null, and a null counts as 0% in the
            // filter, so it survives only a negative start threshold.
            val item = domainAbstractItemMapper.get().toDomainItem(it) as? DomainVideoItem
            item?.copy(isBookmarked = videoBookmarkManager.get().lookup(item.uid).isBookmarked)
        }.filter {
            (it?.watchedPercentage ?: 0) > readStartThreshold() && (it?.watchedPercentage
                ?: 0) < readEndThreshold()
        }
        ContinueWatchingResult(previous, next, last, first, updated)
    }

    /**
     * Rows with null items stay null and are treated as 0% by the filter.
     */
    override fun wrap(pagingData: PagingData<ContinueWatchingPaginatedData>): PagingData<ContinueWatchingPaginatedData> =
        pagingData.map {
            it.copy(
                items = it.items?.run {
                    copy(isBookmarked = videoBookmarkManager.get().lookup(uid).isBookmarked)
                }
            )
        }.filter {
            (it.items?.watchedPercentage ?: 0) > readStartThreshold() && (it.items?.watchedPercentage
                ?: 0) < readEndThreshold()
        }

    override fun fromModel(continueWatchingDataItem: ContinueWatchingDataItem): ContinueWatchingResult =
        with(continueWatchingDataItem) {
            val previous = paginationPrev
            val next = paginationNext
            val last = paginationLast
            val first = paginationFirst

            val items = continueWatchingItems.filterNotNull().filterIsInstance<VideoItem>().filterNot { it.isLive }

            val cWItemsUpdatedVideoData = items.map {
                val item = domainAbstractItemMapper.get().toDomainItem(it) as? DomainVideoItem

                item?.copy(isBookmarked = videoBookmarkManager.get().lookup(item.uid).isBookmarked)
            }.filter {
                (it?.watchedPercentage ?: 0) > readStartThreshold() && (it?.watchedPercentage
                    ?: 0) < readEndThreshold()
            }

            ContinueWatchingResult(
                previousKeyNavEventUid = previous,
                nextKeyNavEventUid = next,
                lastKeyNavEventUid = last,
                firstKeyNavEventUid = first,
                cWVideItems = cWItemsUpdatedVideoData
            )

        }
}
