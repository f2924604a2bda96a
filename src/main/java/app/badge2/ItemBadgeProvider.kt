/*
 * Chooses the badge shown on a content item from its type, playback state and first content flag.
 * The public getBadge call goes through resolveBadge, which tries item-state badges first
 * (audio-only progress, live, time left), then falls back to a label-based badge, then to
 * BadgeState.Hidden. Remote feature-flag thresholds and localized strings are fetched lazily
 * through the two suppliers on each audio-only lookup. Every badge is built by createLabel from
 * one of the fixed color strings.
 */
package app.badge2

import app.badge.BadgeState
import app.badge.DomainBadge
import app.badge.BadgeProgress
import app.di5.Supplier
import com.privoza.delta.entity.foxModels.DomainAbstractItem
import app.domain.DomainShowItem
import app.domain.DomainVideoItem
import com.privoza.delta.featureflag.FeatureFlagKey
import com.privoza.delta.featureflag.entity.GetFeatureVariableRequest
import com.privoza.delta.featureflag.reader.FeatureFlagReader
import com.privoza.delta.common.StringProvider
import com.privoza.delta.commonuilib.R
import java.util.concurrent.TimeUnit

class ItemBadgeProvider(
    private val featureFlagReader: Supplier<FeatureFlagReader>,
    private val stringProvider: Supplier<StringProvider>
) : BadgeStateProvider {

    /**
     * Every background below is paired with whiteText, except the audioOnlyColor label in
     * continueWatchingBadge, which uses blackText.
     */
    private val newColor: String = "#FFBD232F"
    private val defaultColor: String = "#FF919191"
    private val watchedColor: String = "#ff000000"
    private val audioColor: String = "#FF337BE3"
    private val continueColor: String = "#FF5E5E60"
    private val audioOnlyColor: String = "#FFF9C936"
    private val whiteText: String = "#FFFFFFFF"
    private val blackText: String = "#FF000000"

    private fun badgeForLabel(label: String?): BadgeState? {
        return when {
            label == null -> null
            // Order matters: a label in more than one list gets the first matching style, and
            // comparisons ignore case.
            isNewLabel(label) -> BadgeState.Normal(newBadge(label))
            isFeaturedLabel(label) -> BadgeState.Normal(defaultBadge(label))
            isWatchedLabel(label) -> BadgeState.Normal(watchedBadge(label))
            isAudioOnlyLabel(label) -> BadgeState.Normal(audioBadge(label))
            else -> BadgeState.Normal(defaultBadge(label))
        }
    }

    private fun badgeForItem(item: DomainAbstractItem): BadgeState? {
        return when (item) {
            is DomainVideoItem -> {
                when {
                    // Checked before live and the watch window, so an audio-only video always gets
                    // a listening badge, even when it is also live.
                    item.audioOnly -> continueWatchingBadge(item)
                    item.live -> BadgeState.Normal(newBadge("LIVE"))
                    isInWatchWindow(item) -> timeLeftBadge(item)
                    else -> null
                }
            }
            else -> {
                null
            }
        }
    }

    // Continue Watching (Audio Only ) (Listen)
    private fun continueWatchingBadge(video: DomainVideoItem): BadgeState {
        // Thresholds are read from feature flags on every call, defaulting to 100 (end) and 0
        // (start).
        val continueEndThreshold = featureFlagReader.get().getVariable(
            FeatureFlagKey.CONTINUE_WATCHING_END_THRESHOLD.let { key ->
                GetFeatureVariableRequest(key, key.value, Int::class, 100)
            }
        ).toInt()
        val continueStartThreshold = featureFlagReader.get().getVariable(
            FeatureFlagKey.CONTINUE_WATCHING_START_THRESHOLD.let { key ->
                GetFeatureVariableRequest(key, key.value, Int::class, 0)
            }
        ).toInt()
        val domainBadge = when {
            // The range includes both ends, so with the defaults a video at exactly 100 percent
            // still reads "continue listening", not "listened".
            video.watchedPercentage in continueStartThreshold..continueEndThreshold -> {
                createLabel(stringProvider.get().getString(R.string.content_badge_label_continue_listening), continueColor, whiteText)
            }
            // With the defaults this only matches above 100; values below the start threshold (for
            // example, negative ones) fall to the audio-only label.
            video.watchedPercentage >= continueEndThreshold -> {
                createLabel(stringProvider.get().getString(R.string.content_badge_label_listened), continueColor, whiteText)
            }
            else -> {
                createLabel(stringProvider.get().getString(R.string.content_badge_label_audio_only), audioOnlyColor, blackText)
            }
        }
        return BadgeState.Normal(domainBadge)
    }

    // Watched
    private fun watchedBadge(label: String) = createLabel(label, watchedColor, whiteText)

    // Audio only
    private fun audioBadge(label: String) = createLabel(label, audioColor, whiteText)

    // Start/End threshold
    private fun isInWatchWindow(video: DomainVideoItem): Boolean {
        // Half-open range: 5 through 90 percent inclusive shows the time-left badge, while 4 or 91
        // shows none.
        return video.watchedPercentage in 5 until 91
    }

    private fun resolveBadge(
        item: DomainAbstractItem

    ): BadgeState {
        val label = getTitle(item)
        // A badge derived from item state wins over one derived from its label; Hidden is returned
        // only when neither applies.
        return badgeForItem(item) ?: badgeForLabel(label) ?: BadgeState.Hidden
    }

    private fun createLabel(
        text: String,
        backgroundColor: String,
        fontColor: String
    ): DomainBadge {
        return DomainBadge(
            backgroundColor = backgroundColor,
            fontColor = fontColor,
            text = text
        )
    }

    private fun getTitle(item: DomainAbstractItem): String? {
        // The label is the first content flag, or null when the list is empty or the item is
        // neither a video nor a show.
        return when (item) {
            is DomainVideoItem -> item.contentFlags.firstOrNull()
            is DomainShowItem -> item.contentFlags.firstOrNull()
            else -> null
        }
    }

    private fun formatHourMinSec(duration: Int): String {
        var diff = duration
        // Example: 3725 seconds gives 1 hour, 125 left, 2 minutes, 5 seconds, formatted
        // "01:02:05".
        val hours = diff / 3600
        diff -= hours * 3600
        val min = diff / 60
        diff -= min * 60
        val sec = diff
        val result = StringBuilder()
        if (hours < 10) {
            result.append("0")
        }
        result.append("$hours:")
        if (min < 10) {
            result.append("0")
        }
        result.append("$min:")
        if (sec < 10) {
            result.append("0")
        }
        result.append(sec)
        return result.toString()
    }

    private fun formatMinSec(duration: Int): String {
        var diff = duration
        val hours = diff / 3600
        diff -= hours * 3600
        val min = diff / 60
        diff -= min * 60
        val sec = diff
        val result = StringBuilder()
        // Hours are folded into minutes, so 3725 seconds gives "62:05" and 245 seconds gives
        // "04:05".
        if (min + hours * 60 < 10) {
            result.append("0")
        }
        result.append("${min + hours * 60}:")
        if (sec < 10) {
            result.append("0")
        }
        result.append(sec)
        return result.toString()
    }

    private fun timeLeftBadge(it: DomainVideoItem): BadgeState {
        // Both values are truncated to whole minutes separately before subtracting, so minLeft can
        // differ by one from the true remaining time.
        val watchedMin : Long = TimeUnit.MINUTES.convert(it.bookmarkSeconds, TimeUnit.SECONDS)
        val minLeft : Long = TimeUnit.MINUTES.convert(it.durationInSeconds.toLong(), TimeUnit.SECONDS) - watchedMin

        val text = when {
            // Example: duration 1800 s and bookmark 1500 s give 30 - 25 = 5 minutes left, which
            // this branch formats as "05:00". A value of 5 never reaches the next branch.
            0 <= minLeft && minLeft < 6 -> formatMinSec(it.durationInSeconds - it.bookmarkSeconds.toInt()) // "MIN:SEC LEFT"
            5 <= minLeft && minLeft < 60 -> { "$minLeft MIN LEFT" }
            // Example: duration 7200 s and bookmark 600 s give 110 minutes left, shown as
            // formatHourMinSec(6600) = "01:50:00".
            minLeft >= 60 -> { formatHourMinSec(it.durationInSeconds - it.bookmarkSeconds.toInt()) } // HOURS:MIN:SEC
            else ->{ "$minLeft MIN LEFT"}
        }
        // The time text reuses the watched colors and carries the watched percentage for the
        // progress bar.
        return BadgeState.ContinueWatch(badge = watchedBadge(text), progressBar = BadgeProgress(it.watchedPercentage))
    }

    private fun newBadge(label: String) = createLabel(label, newColor, whiteText)
    private fun defaultBadge(label: String) = createLabel(label, defaultColor, whiteText)

    private fun isWatchedLabel(label:String): Boolean{
        val labels = listOf("WATCHED", "WATCH NEXT EPISODE", "UP NEXT")
        // Exact whole-string match ignoring case; a label containing one of these phrases does not
        // match.
        return labels.any { it.equals(label, ignoreCase = true) }
    }

    private fun isAudioOnlyLabel(label:String): Boolean{
        val labels = listOf("AUDIO ONLY")
        return labels.any { it.equals(label, ignoreCase = true) }
    }

    private fun isFeaturedLabel(label:String): Boolean{
        val labels = listOf(
            "FEATURED", "NOW PLAYING", "SPECIAL", "SEASON FINALE",
            "LATEST", "REPLAY", "UPCOMING", "CONTINUE WATCHING", "CONTINUE LISTENING", "SEARCH PREMIERE", "AUDIO", "EXPIRING SOON",
            "YOU'RE EXPIRING")
        return labels.any { it.equals(label, ignoreCase = true) }
    }

    private fun isNewLabel(label:String): Boolean{
        // Includes "LIVE", so a label of "live" gets the same new-badge style as a live video.
        val labels = listOf("LIVE", "New", "New Episode", "New Episodes")
        return labels.any { it.equals(label, ignoreCase = true) }
    }

    /**
     * Entry point of BadgeStateProvider; it always returns a non-null state.
     */
    override fun getBadge(abstractItem: DomainAbstractItem): BadgeState {
       return resolveBadge(abstractItem)
    }
}
