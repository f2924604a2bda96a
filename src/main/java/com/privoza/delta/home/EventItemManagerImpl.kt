/*
 * Builds an EventItem from an event cached in the home screen repository. Its start and end
 * timestamps are parsed with an ISO 8601 formatter set to UTC, and key art fields are copied
 * across when present.
 */
package com.privoza.delta.home

import com.privoza.delta.commonuilib.formatter.DateFormatter
import com.privoza.delta.datamanager.repository.home.HomeScreenRepository
import com.privoza.delta.modeladaptation.events.EventItem
import com.privoza.delta.modeladaptation.events.EventItemManager
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.TimeZone

class EventItemManagerImpl(val homeScreenRepository: HomeScreenRepository) : EventItemManager {
    /**
     * Timestamps are interpreted in UTC by this formatter.
     */
    private val dateFormatter: SimpleDateFormat =
        DateFormatter.ISO_8601.apply { timeZone = TimeZone.getTimeZone("UTC") }

    /**
     * @param refId event ref id
     *
     * @return [EventItem] or null if the event is not cached
     */
    override fun getEventItem(refId: String): EventItem? =
        homeScreenRepository.getCachedEvent(refId)?.let { event ->
            val startDate = try {
                // A missing or unparsable start time leaves startDate null instead of failing the
                // whole lookup.
                dateFormatter.parse(event.startTime.orEmpty())
            } catch (ignored: ParseException) {
                null
            }

            val endDate = try {
                // The end time is parsed separately from the start time, so one date can be null
                // while the other is set.
                dateFormatter.parse(event.endTime.orEmpty())
            } catch (ignored: ParseException) {
                null
            }

            // The result is null only when the event is not cached. Missing key art gives null
            // logo and image fields.
            EventItem(
                refId,
                event.name,
                startDate,
                endDate,
                event.keyArt?.logo,
                event.keyArt?.logoCenter,
                event.keyArt?.seriesDetail,
                event.houseId,
                event.hasCountdown,
                event.keyArt?.seriesDetail,
                event.keyArt?.seriesSquare
            )
        }
}
