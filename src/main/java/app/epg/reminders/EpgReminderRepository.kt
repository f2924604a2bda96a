/*
 * Produces one flow of mapped EPG items by merging the feed, a grid cache and the user's
 * reminders. The feed flow is first seeded from the cache, or a refresh is started. Each feed list
 * is then checked against the cached items: a non-empty list that differs is written to the cache
 * and passed on, and otherwise the cached list is used. That result is combined with the reminders
 * flow and handed to the feed item mapper.
 */
package app.epg.reminders

import app.di5.Supplier
import app.epg.grid.EpgGridItem
import com.privoza.delta.modeladaptation.epg.adapter.EpgFeedItemMapperImpl
import epgcache.EpgGridCache
import epgfeed.FeedDataSource
import epgreminders.EpgReminderSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onStart
import reminders.ReminderDataSource

class EpgReminderRepository (
    private val remindersSource: Supplier<ReminderDataSource>,
    private val epgGridCacheProvider: Supplier<EpgGridCache>,
    private val epgFeedItemAdapter: Supplier<EpgFeedItemMapperImpl>,
    private val epgFeedDataSource: Supplier<FeedDataSource>
) : EpgReminderSource {

    override fun observeRemindersWithFeed() =
            epgFeedDataSource.get().observeFeed()
                .filterRemindersFlow()
                .combine(epgGridCacheProvider.get().itemsFlow()) { remindersList, cachedReminders ->
                    if (remindersList.isNotEmpty() && !compareReminders(remindersList, cachedReminders)) {
                        epgGridCacheProvider.get().update(remindersList)
                        return@combine remindersList
                    }

                    return@combine cachedReminders
                }
                .combine(remindersSource.get().observeReminders(), epgFeedItemAdapter.get()::map)

    /**
     * Runs before the feed is collected. A populated cache emits its current items, and a
     * restorable cache is restored without emitting here. Otherwise a refresh starts and an empty
     * list is emitted, so the first combine has a value to start from.
     */
    private fun Flow<List<EpgGridItem>>.filterRemindersFlow(): Flow<List<EpgGridItem>> =
            onStart {
                with(epgGridCacheProvider.get()) {
                    when {
                        isPopulated() -> emit(itemsFlow().first())
                        canRestore() -> epgGridCacheProvider.get().restore()
                        else -> {
                            refreshFeed()
                            emit(emptyList())
                        }
                    }
                }
            }

    fun refreshFeed() = epgFeedDataSource.get().refresh()

    companion object {
        private fun compareReminders(
            oldList: List<EpgGridItem>,
            newList: List<EpgGridItem>
        ): Boolean {
            // The comparison depends on order and ignores all other fields. It returns true only
            // when the sizes match and each position has an equal id, refId and the three auth
            // flags, so the same items in a different order count as different.
            return oldList.size == newList.size && oldList.withIndex().all { (index, item) ->
                val newItem = newList[index]
                item.id == newItem.id &&
                        item.refId == newItem.refId &&
                        item.isMvpdAuthenticated == newItem.isMvpdAuthenticated &&
                        item.isUserAuthEntitled == newItem.isUserAuthEntitled &&
                        item.isUserAuthEntitledLive == newItem.isUserAuthEntitledLive
            }
        }
    }
}
