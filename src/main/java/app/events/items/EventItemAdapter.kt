/*
 * Turns a home screen event, looked up by reference id, into an EventItem for the model-adaptation
 * layer. Start and end times are parsed with the ISO 8601 formatter; a missing or unparseable time
 * becomes null rather than failing the whole lookup.
 */
package app.events.items

import com.privoza.delta.commonuilib.formatter.DateFormatter
import com.privoza.delta.modeladaptation.events.EventItem
import com.privoza.delta.modeladaptation.events.EventItemManager
import home.HomeScreenRepository
import java.text.ParseException
import java.util.TimeZone

class EventItemAdapter(private val homeScreenRepository: HomeScreenRepository) : EventItemManager {

    /**
     * apply sets UTC on the formatter object that ISO_8601 yields, so times without an explicit
     * offset are read as UTC.
     */
    private val dateFormat = DateFormatter.ISO_8601.apply {
        timeZone = TimeZone.getTimeZone("UTC")
    }

    override fun getEventItem(refId: String): EventItem? {
        // Returns null when the repository has no event for refId.
        return homeScreenRepository.getEvent(refId)?.let {
            EventItem(id = refId,
                name = it.name,
                startTime = try{dateFormat.parse(it.startTime?:"")} catch(e: ParseException){null},
                endTime = try{dateFormat.parse(it.endTime?:"")} catch(e: ParseException) {null},
                keyArtWhite = it.keyArt?.logo,
                keyArtBlue = it.keyArt?.logoCenter,
                keyArtSquare = it.keyArt?.seriesDetail,
                houseId = it.houseId,
                hasCountdown = it.hasCountdown,
                seriesDetail = it.keyArt?.seriesDetail,
            seriesSquare = it.keyArt?.seriesSquare)
        }
    }
}
