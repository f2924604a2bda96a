/*
 * Converts a player-screen video item into a clip browse element, deriving a minutes-and-seconds
 * duration badge and a time-since-air-date description. The caller's playability state is passed
 * through as given, and the caller chooses whether the network logo is shown.
 */
package browse.collection

import app.resources.DrawableResources
import com.privoza.delta.commonuilib.formatter.DateFormatter
import com.privoza.delta.modeladaptation.home.model.CollectionItemType
import com.privoza.delta.network.model.shared.item.PlayerScreenVideoItem
import com.privoza.delta.modeladaptation.home.authstatus.PlayabilityState
import java.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * Maps clip items.
 */
internal class ClipItemMapper(private val dateFormatter: DateFormatter) {
    // Format for clip duration badge (duration in MS)
    private val durationFormat = SimpleDateFormat("m:ss")

    /**
     * Builds one CollectionItem2 from the item; the only state it reads besides its arguments is
     * the injected date formatter.
     */
    fun toClipItem(
        item: PlayerScreenVideoItem,
        playabilityState: PlayabilityState,
        showNetworkIcon: Boolean,
    ): BrowseElement {
        // When the icon is not wanted, the logo is dropped to null instead of being passed
        // through.
        val networkLogo = if (showNetworkIcon) item.networkLogo else null
        // A zero or negative duration yields no badge. For example, 125 seconds gives 125000 ms,
        // which formats as "2:05", and minutes are not capped, so 3725 seconds gives "62:05".
        val badge = TimeUnit.SECONDS.toMillis(item.durationInSeconds.toLong())
            .takeIf { it > 0 }
            ?.run {
                CollectionItem2.Badge(
                    label = String.format("%d:%02d", TimeUnit.MILLISECONDS.toMinutes(this), TimeUnit.MILLISECONDS.toSeconds(this) % 60),
                    background = DrawableResources.bg_browse_badge_dark,
                )
            }

        // A null name or image URL becomes an empty string, but the headline is passed through
        // unchanged.
        return CollectionItem2(
            id = item.id,
            imageUrl = CollectionItemHelpers.imageUrl(item).orEmpty(),
            badge = badge,
            title = item.name.orEmpty(),
            headline = item.headline,
            description = dateFormatter.formatTimeSinceDate(item.originalAirDate),
            collectionItemType = CollectionItemType.Clip(),
            playabilityState = playabilityState,
            networkLogo = networkLogo,
            uid = item.uID,
            altText = CollectionItemHelpers.altText(item),
            bookmarkSeconds = item.bookmarkSeconds,
            durationInSeconds = item.durationInSeconds,
            imageTrackingData = item.trackingData,
        )
    }
}
