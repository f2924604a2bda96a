/*
 * Looks up an event by reference id in the home screen repository and maps it into an EventItem,
 * parsing its start and end times as ISO 8601 in UTC and copying its name, house id, countdown
 * flag and key art URLs.
 */
package app.callback

import com.privoza.delta.commonuilib.formatter.DateFormatter
import com.privoza.delta.modeladaptation.events.EventItem
import com.privoza.delta.modeladaptation.events.EventItemManager
import home.HomeScreenRepository
import java.text.ParseException
import java.util.TimeZone

class HomeEventItemManager(
    private val homeScreenRepository: HomeScreenRepository
) : EventItemManager {

    private val isoDateFormat = DateFormatter.ISO_8601.also {
        it.timeZone = TimeZone.getTimeZone("UTC")
    }

    override fun getEventItem(refId: String): EventItem? {
        // An unknown refId skips the mapping and falls through to the null return.
        homeScreenRepository.getEvent(refId)?.let {
            return EventItem(
                    refId = refId,
                    title = it.name,
                    startAt = try {
                        // A missing time becomes an empty string, so a missing or malformed start
                        // time yields a null startAt instead of failing the whole item.
                        isoDateFormat.parse(it.startTime ?: "")
                    } catch (e: ParseException) {
                        null
                    },
                    endAt = try {
                        // End time follows the same rule, independently of startAt.
                        isoDateFormat.parse(it.endTime ?: "")
                    } catch (e: ParseException) {
                        null
                    },
                    logoUrl = it.keyArt?.logo,
                    logoCenterUrl = it.keyArt?.logoCenter,
                    backgroundUrl = it.keyArt?.seriesDetail,
                    channelHouseId = it.houseId,
                    hasCountdown = it.hasCountdown,
                    squareBackgroundUrl = it.keyArt?.seriesSquare,
                    portraitBackgroundUrl = it.keyArt?.seriesSquare
            )
        }

        return null
    }
}
