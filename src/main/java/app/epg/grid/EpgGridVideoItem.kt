/*
 * Holds the display, schedule and entitlement data for one program guide grid cell and compares
 * items by value. The generated Parcelable code writes and restores the constructor properties,
 * and the overrides below each walk the same properties in constructor order. isLive calls the
 * hasValidSchedule extension, which needs a non-empty livePlayerScreenUrl and a start and end that
 * both differ from Date(0). A property added to the constructor has to be added to equals,
 * hashCode and toString together, or equal items may hash apart or print incompletely.
 */
package app.epg.grid

import android.os.Parcelable
import com.privoza.delta.modeladaptation.videoauthorization.VideoItemAuthorizationMetadata
import java.util.Date
import kotlinx.parcelize.Parcelize

/**
 * Immutable value holder for one grid cell; equality, hashing and text cover every constructor
 * property, so two items built from the same data compare equal and hash alike. Parcelable, so an
 * item can travel in fragment arguments.
 */
@Parcelize
class EpgGridVideoItem(
    val refId: String?,
    val seriesName: String?,
    val name: String?,
    val secondaryTitle: String?,
    val badgeText: String?,
    val videoType: String?,
    val startDate: Date,
    val endDate: Date,
    val originalAirDate: Date,
    val network: String?,
    val networkLogo: String?,
    val sportTag: String?,
    val actorsList: String?,
    val description: String?,
    val livePlayerScreenUrl: String?,
    val playerScreenUrl: String?,
    val seriesScreenUrl: String?,
    val isTimeShiftLiveRestart: Boolean,
    val isUserAuthEntitledLive: Boolean,
    val isUserAuthEntitled: Boolean,
    val isMvpdAuthenticated: Boolean,
    val countdownTimerInSeconds: Long,
    val callSign: String?,
    val displaySubtext: CharSequence?,
    val metadata: String?,
    val rating: CharSequence?,
    val audioOnly: Boolean,
    val videoItemAuthorizationMetadata: VideoItemAuthorizationMetadata,
    val id: String?,
    val imageUrl: String?,
    val altText: String?,
    val showCode: String?,
    val siteSection: String?,
    val assetName: String?
) : Parcelable {
    /**
     * Live as the VideoItem it was adapted from counts it: a live stream URL and real start and end
     * times. Derived from those properties, so it takes no part in equals or hashCode.
     */
    val isLive: Boolean
        get() = hasValidSchedule()

    /**
     * Kotlin classes are final unless marked open, so the type check accepts only this exact class
     * and equality stays symmetric.
     */
    override fun equals(other: Any?): Boolean {
        // An identity match returns at once and skips the long property-by-property comparison.
        if (this === other) return true
        // A null argument is not an EpgGridVideoItem, so it also returns false here.
        if (other !is EpgGridVideoItem) return false
        // Date, CharSequence and VideoItemAuthorizationMetadata use their own equals; for CharSequence that may be
        // reference identity, so equal text in different types can compare unequal.
        return refId == other.refId && seriesName == other.seriesName && name == other.name && secondaryTitle == other.secondaryTitle && badgeText == other.badgeText && videoType == other.videoType && startDate == other.startDate && endDate == other.endDate && originalAirDate == other.originalAirDate && network == other.network && networkLogo == other.networkLogo && sportTag == other.sportTag && actorsList == other.actorsList && description == other.description && livePlayerScreenUrl == other.livePlayerScreenUrl && playerScreenUrl == other.playerScreenUrl && seriesScreenUrl == other.seriesScreenUrl && isTimeShiftLiveRestart == other.isTimeShiftLiveRestart && isUserAuthEntitledLive == other.isUserAuthEntitledLive && isUserAuthEntitled == other.isUserAuthEntitled && isMvpdAuthenticated == other.isMvpdAuthenticated && countdownTimerInSeconds == other.countdownTimerInSeconds && callSign == other.callSign && displaySubtext == other.displaySubtext && metadata == other.metadata && rating == other.rating && audioOnly == other.audioOnly && videoItemAuthorizationMetadata == other.videoItemAuthorizationMetadata && id == other.id && imageUrl == other.imageUrl && altText == other.altText && showCode == other.showCode && siteSection == other.siteSection && assetName == other.assetName
    }

    /**
     * Every property that equals compares has to feed this hash; one missing from this fold could
     * let two equal items land in different hash buckets.
     */
    override fun hashCode(): Int {
        // The hash folds left to right: start from the first hash, then for each later property
        // multiply by 31 and add that property's hash. A null counts as 0, a true flag as 1 and a
        // false flag as 0, and the Long uses its own hashCode. For example, refId "a" (hash 97)
        // with a null seriesName gives 97 * 31 + 0 = 3007 before the third property is added. Int
        // overflow simply wraps, which is fine for a hash. isLive is left out, matching equals.
        return (((((((((((((((((((((((((((((((((refId?.hashCode() ?: 0) * 31 + (seriesName?.hashCode() ?: 0)) * 31 + (name?.hashCode() ?: 0)) * 31 + (secondaryTitle?.hashCode() ?: 0)) * 31 + (badgeText?.hashCode() ?: 0)) * 31 + (videoType?.hashCode() ?: 0)) * 31 + startDate.hashCode()) * 31 + endDate.hashCode()) * 31 + originalAirDate.hashCode()) * 31 + (network?.hashCode() ?: 0)) * 31 + (networkLogo?.hashCode() ?: 0)) * 31 + (sportTag?.hashCode() ?: 0)) * 31 + (actorsList?.hashCode() ?: 0)) * 31 + (description?.hashCode() ?: 0)) * 31 + (livePlayerScreenUrl?.hashCode() ?: 0)) * 31 + (playerScreenUrl?.hashCode() ?: 0)) * 31 + (seriesScreenUrl?.hashCode() ?: 0)) * 31 + (if (isTimeShiftLiveRestart) 1 else 0)) * 31 + (if (isUserAuthEntitledLive) 1 else 0)) * 31 + (if (isUserAuthEntitled) 1 else 0)) * 31 + (if (isMvpdAuthenticated) 1 else 0)) * 31 + countdownTimerInSeconds.hashCode()) * 31 + (callSign?.hashCode() ?: 0)) * 31 + (displaySubtext?.hashCode() ?: 0)) * 31 + (metadata?.hashCode() ?: 0)) * 31 + (rating?.hashCode() ?: 0)) * 31 + (if (audioOnly) 1 else 0)) * 31 + videoItemAuthorizationMetadata.hashCode()) * 31 + (id?.hashCode() ?: 0)) * 31 + (imageUrl?.hashCode() ?: 0)) * 31 + (altText?.hashCode() ?: 0)) * 31 + (showCode?.hashCode() ?: 0)) * 31 + (siteSection?.hashCode() ?: 0)) * 31 + (assetName?.hashCode() ?: 0)
    }

    /**
     * The text lists every constructor property in declaration order, so it can be long.
     */
    override fun toString(): String {
        // Each value prints through its own toString, so Dates appear in their default text form
        // and the authorization metadata appears however that type renders itself.
        return "EpgGridVideoItem(refId=$refId, seriesName=$seriesName, name=$name, secondaryTitle=$secondaryTitle, badgeText=$badgeText, videoType=$videoType, startDate=$startDate, endDate=$endDate, originalAirDate=$originalAirDate, network=$network, networkLogo=$networkLogo, sportTag=$sportTag, actorsList=$actorsList, description=$description, livePlayerScreenUrl=$livePlayerScreenUrl, playerScreenUrl=$playerScreenUrl, seriesScreenUrl=$seriesScreenUrl, isTimeShiftLiveRestart=$isTimeShiftLiveRestart, isUserAuthEntitledLive=$isUserAuthEntitledLive, isUserAuthEntitled=$isUserAuthEntitled, isMvpdAuthenticated=$isMvpdAuthenticated, countdownTimerInSeconds=$countdownTimerInSeconds, callSign=$callSign, displaySubtext=$displaySubtext, metadata=$metadata, rating=$rating, audioOnly=$audioOnly, videoItemAuthorizationMetadata=$videoItemAuthorizationMetadata, id=$id, imageUrl=$imageUrl, altText=$altText, showCode=$showCode, siteSection=$siteSection, assetName=$assetName)"
    }
}
