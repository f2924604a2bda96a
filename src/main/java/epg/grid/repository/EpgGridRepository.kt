/*
 * Implements the EPG repository by pulling data from seven injected suppliers and wrapping each
 * source's output in Result. Methods that return flows map every emission to Success or Failure.
 * Suspend methods take just one emission from the source flow. The last-call-sign source holds the
 * call sign that setCallSign writes and getLastCallSign reads.
 */
package epg.grid.repository

import cache.CursorColumns
import callsign.CallSign
import callsign.isNullOrEmpty
import com.privoza.delta.epg.custom.ListingItem
import com.privoza.delta.modeladaptation.epg.getPlaybackMeta
import app.di5.Supplier
import domain.EpgRepository
import feed.FeedDataSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import lastcallsign.LastCallSignSource
import listings.ChannelsSource
import listings.UpcomingFeedSource
import live.LiveFeedSource
import app.epg.items.EmptyElementException
import playback.PlaybackMeta
import reminders.RemindersSource
import com.privoza.delta.entity.Data as Result

/**
 * Every method calls get() on its supplier at the moment it runs, instead of keeping the instance
 * in a field.
 */
class EpgGridRepository(
    private val epgGridCacheProvider: Supplier<CursorColumns>,
    private val epgFeedDataSource: Supplier<FeedDataSource>,
    private val epgLiveFeedSource: Supplier<LiveFeedSource>,
    private val epgUpcomingFeedSource: Supplier<UpcomingFeedSource>,
    private val epgGetChannelsSource: Supplier<ChannelsSource>,
    private val epgLastCallSignSource: Supplier<LastCallSignSource>,
    private val epgRemindersSource: Supplier<RemindersSource>,
) : EpgRepository {

    override fun getFeed(): Flow<Result<Unit?>> {
        return epgFeedDataSource.get().a().map {
            // A non-null emission becomes the cause of a new Exception and is reported as Failure,
            // while a null emission means Success(Unit).
            it?.let { throwable -> Result.Failure(Exception(throwable)) }
                ?: Result.Success(Unit)
        }
    }

    override fun refreshFeed(): Result<Unit?> {
        try {
            epgFeedDataSource.get().b()
        } catch (e: Exception) {
            // Any Exception thrown by the source is returned as Failure instead of propagating to
            // the caller.
            return Result.Failure(e)
        }
        return Result.Success(Unit)
    }

    override fun addReminder(showCode: String): Result<Unit?> {
        // Success is returned unconditionally, and anything thrown here propagates.
        epgRemindersSource.get().c(showCode)
        return Result.Success(Unit)
    }

    override suspend fun getPlaybackMeta(refId: String): Result<PlaybackMeta?> {
        return epgGridCacheProvider
            .get()
            .g()
            .map { list -> list.firstOrNull { it.refId == refId }?.getPlaybackMeta(true) }
            .firstOrNull()
            ?.let { Result.Success(it) }
            ?: Result.Failure(EmptyElementException)
    }

    override fun clearGridCache(): Result<Unit?> {
        epgGridCacheProvider.get().c()
        return Result.Success(Unit)
    }

    override fun setCallSign(param: CallSign) {
        epgLastCallSignSource.get().a(param)
    }

    override fun getLiveFeed(): Flow<Result<List<ListingItem>?>> =
        epgLiveFeedSource.get().a().map { Result.Success(it) }

    override fun getUpcomingFeed(callSign: CallSign): Flow<Result<List<ListingItem>?>> =
        epgUpcomingFeedSource
            .get()
            .a()
            .map {
                // A null or empty call sign skips filtering, so the whole list passes through.
                if (callSign.isNullOrEmpty()) {
                    it
                } else {
                    matchCallSign(it, callSign)
                }
            }
            .map { Result.Success(it) }

    override fun getLastCallSign(): CallSign? {
        return epgLastCallSignSource.get().getCallSign()
    }

    override suspend fun getChannels(): Result<List<ListingItem>?> =
        epgGetChannelsSource
            .get()
            .a()
            .map { Result.Success(it) }
            .first()

    override fun getGridData(): Flow<Result<Boolean?>> =
        epgGridCacheProvider.get().g().map { Result.Success(it.isNotEmpty()) }

    private fun matchCallSign(
        upcomingFeed: List<ListingItem>,
        callSign: CallSign,
    ): List<ListingItem> {
        return upcomingFeed.filter {
            // Items with call signs X, Y, X filtered by X keep both X items, in order.
            it.getCallSign() == callSign
        }
    }
}
