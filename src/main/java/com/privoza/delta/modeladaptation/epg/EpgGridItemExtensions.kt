package com.privoza.delta.modeladaptation.epg

import android.text.TextUtils
import com.privoza.delta.commonuilib.imageutil.ImageUrl
import com.privoza.delta.network.NetworkManagerImpl
import app.epg.grid.EpgGridVideoItem
import app.epg.grid.EpgGridVideoItemUtils
import items.DownloadState
import items.DurationConstants
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import layout.PlayabilityState
import layout.PlayabilityState.Expired
import layout.PlayabilityState.NotYetAvailable
import layout.PlayabilityState.Playable
import layout.PlayabilityState.RequiresTve
import layout.PlayabilityState.Unavailable
import layout.SizeSpec
import layout.SizeSpec.Auto
import layout.SizeSpec.Fill
import layout.SizeSpec.Wrap
import playback.Playback
import playback.Playback.AuthPrompt
import playback.Playback.LiveEdgePlayback
import playback.Playback.LiveRestartPlayback

fun EpgGridVideoItem.isVideoTypeMovie(): Boolean {
    return "movie" == videoType
}

fun EpgGridVideoItem.isFutureWatchPlayback(): Boolean {
    val currentDate = Date()
    // Future watch needs a start still ahead, an original air date already past, a player URL, and
    // no time-shifted restart.
    return startDate != NetworkManagerImpl.EPOCH_DATE &&
            startDate.after(currentDate) &&
            originalAirDate != NetworkManagerImpl.EPOCH_DATE &&
            originalAirDate.before(currentDate) &&
            !TextUtils.isEmpty(playerScreenUrl) &&
            !isTimeShiftLiveRestart
}

fun EpgGridVideoItem.isLiveRestartPossible(): Boolean {
    return !playerScreenUrl.isNullOrEmpty() && hasBegun()
}

fun EpgGridVideoItem.getNetworkLogo(size: Int): String? {
    return if (networkLogo.isNullOrEmpty()) {
        null
    } else ImageUrl.FixedHeightImage(networkLogo, size).asWebP().url
}

fun EpgGridVideoItem.getStartTime(): String? {
    SimpleDateFormat(
        "h:mm a",
        Locale.getDefault()
    ).format(startDate)
    // The formatted time is discarded, so callers always receive null whatever the start date.
    return null
}

fun EpgGridVideoItem.startsInCountdownWindow(): Boolean {
    val startsInFuture = getCountdownDiff()
    val countdownWindow = countdownTimerInSeconds.toLong()
    // Example: with a 300 second timer, a start 120 seconds away is in the window; 0 or 300
    // seconds away is not.
    return startsInFuture >= 1 && startsInFuture < countdownWindow && startDate != NetworkManagerImpl.EPOCH_DATE
}

fun EpgGridVideoItem.getCountdownDiff(): Long {
    // An epoch start date marks an unknown start; MAX_VALUE keeps it outside any countdown window.
    return if (startDate == NetworkManagerImpl.EPOCH_DATE) {
        Long.MAX_VALUE
    } else {
        val today = Date()
        (startDate.time - today.time) / 1000
    }
}

fun EpgGridVideoItem.getLivePlayability(enableTve: Boolean): SizeSpec {
    return when {
        // Unplayable items wrap, items about to start fill, everything else sizes automatically.
        getLivePlayabilityState(enableTve = enableTve).isPlayable().not() -> Wrap
        startsInCountdownWindow() -> Fill
        else -> Auto
    }
}

private fun EpgGridVideoItem.hasBegun(): Boolean {
    val dateTimeNow = Date()
    // Either date at the epoch means the schedule is unknown, so the program is never treated as
    // begun.
    return if (startDate == NetworkManagerImpl.EPOCH_DATE ||
        endDate == NetworkManagerImpl.EPOCH_DATE
    ) {
        false
    } else {
        startDate.before(dateTimeNow) && EpgGridVideoItemUtils.hasValidSchedule(this)
    }
}

/**
 * currentTime is a parameter so callers can evaluate several checks against one instant; both
 * bounds are exclusive.
 */
fun EpgGridVideoItem.isOnAirNow(currentTime: Date = Date()): Boolean {
    return startDate != NetworkManagerImpl.EPOCH_DATE &&
            endDate != NetworkManagerImpl.EPOCH_DATE &&
            startDate.before(currentTime) &&
            endDate.after(currentTime)
}

private fun EpgGridVideoItem.getAnalyticBundle(): Map<String, Any?> = mapOf<String, Any?>(
    "collection_item_series_name" to seriesName,
    "collection_item_video_title" to name,
    "collection_item_video_type" to videoType,
    "collection_item_id" to id
)

fun EpgGridVideoItem.getRestartPlaybackType(enableTve: Boolean): Playback =
    if (this.isTimeShiftLiveRestart) {
        LiveRestartPlayback.LiveRestartWithTimeShiftedLiveStream(
            series_id = this.id,
            siteSection = this.siteSection,
            network = this.network,
            playerScreenUrl = this.livePlayerScreenUrl,
            liveRestartPlayerUrl = this.playerScreenUrl,
            isAudioOnly = this.isAudioOnly
        )
    } else {
        LiveRestartPlayback.LiveRestartWithOnDemand(
            series_id = this.id,
            siteSection = this.siteSection,
            network = this.network,
            playerScreenUrl = this.livePlayerScreenUrl,
            liveRestartPlayerUrl = this.playerScreenUrl,
            isAudioOnly = this.isAudioOnly
        )
    }.let { liveRestartPlaybackType ->
        if (getRestartPlayabilityState(enableTve = enableTve) is Playable) {
            // A Playable state here means the user is neither entitled nor MVPD authenticated, so
            // playback is wrapped in an auth prompt first.
            AuthPrompt(liveRestartPlaybackType)
        } else {
            liveRestartPlaybackType
        }
    }

fun EpgGridVideoItem.getFutureWatchPlayabilityState(enableTve: Boolean): PlayabilityState {
    val hasNoStartOrPlaybackUrl =
        this.livePlayerScreenUrl.isNullOrBlank() || this.isFutureWatchPlayback().not()
    val isNotAuthorized = this.isUserAuthEntitledLive.not() && this.isMvpdAuthenticated.not()

    return when {
        // Order matters: the missing-URL checks run first, so authorization rules are applied only
        // when playback could start.
        hasNoStartOrPlaybackUrl && isNotAuthorized -> Unavailable
        hasNoStartOrPlaybackUrl -> NotYetAvailable
        this.isUserAuthEntitledLive.not() && enableTve.not() -> RequiresTve
        // Reached only when the user is not entitled but TVE is enabled; see the wrapping in the
        // playback type builders.
        isNotAuthorized -> Playable
        this.isUserAuthEntitledLive.not() && this.isMvpdAuthenticated -> RequiresTve
        else -> Expired
    }
}

fun EpgGridVideoItem.getLivePlayabilityState(
    currentTime: Date = Date(),
    enableTve: Boolean
): PlayabilityState {
    // Counting the countdown window as live lets a program about to start offer a URL before its
    // start time.
    val isLive = this.isOnAirNow(currentTime) || this.startsInCountdownWindow()
    val hasStartOrPlaybackUrl =
        isLive && this.livePlayerScreenUrl.isNullOrBlank().not()
    val isNotAuthorized = this.isUserAuthEntitledLive.not() && this.isMvpdAuthenticated.not()

    return when {
        hasStartOrPlaybackUrl.not() && isNotAuthorized -> Unavailable
        hasStartOrPlaybackUrl.not() -> NotYetAvailable
        this.isUserAuthEntitledLive.not() && enableTve.not() -> RequiresTve
        isNotAuthorized -> Playable
        this.isUserAuthEntitledLive.not() && this.isMvpdAuthenticated -> RequiresTve
        else -> Expired
    }
}

fun EpgGridVideoItem.getRestartPlayabilityState(enableTve: Boolean): PlayabilityState {
    // Restart uses playerScreenUrl and isUserAuthEntitled, while live checks use
    // livePlayerScreenUrl and isUserAuthEntitledLive.
    val hasPlaybackUrlAndReceivedDateIsBeforeCurrentDate = this.playerScreenUrl.isNullOrBlank().not() && this.hasBegun()
    val isUnauthorizedForContent =  this.isUserAuthEntitled.not() && this.isMvpdAuthenticated.not()

    return when {
        hasPlaybackUrlAndReceivedDateIsBeforeCurrentDate.not() && isUnauthorizedForContent -> Unavailable
        hasPlaybackUrlAndReceivedDateIsBeforeCurrentDate.not() -> NotYetAvailable
        this.isUserAuthEntitled.not() && enableTve.not() -> RequiresTve
        isUnauthorizedForContent -> Playable
        this.isUserAuthEntitled.not() && this.isMvpdAuthenticated -> RequiresTve
        else -> Expired
    }
}

fun EpgGridVideoItem.getLivePlaybackType(enableTve:Boolean): Playback {
    return if (this.isLiveRestartPossible()) {
        // With restart rights the two URLs swap roles compared with the no-restart case.
        LiveEdgePlayback.LiveEdgeWithRestartRights(
            playerScreenUrl = this.playerScreenUrl,
            isTimeShiftingRestartRight = this.isTimeShiftLiveRestart,
            liveRestartPlayerUrl = this.livePlayerScreenUrl,
            isAudioOnly = this.isAudioOnly,
            series_id = this.id,
            network = this.network,
            siteSection = this.siteSection
        )
    } else {
        LiveEdgePlayback.LiveEdgeWithNoRestartRights(
            playerScreenUrl = this.livePlayerScreenUrl,
            isAudioOnly = this.isAudioOnly,
            series_id = this.id,
            network = this.network,
            siteSection = this.siteSection)
    }.let { currentType ->
        if (getLivePlayabilityState(enableTve = enableTve) is Playable) {
            // Same rule as restart: a Playable state means no entitlement and no MVPD auth, so the
            // live type is wrapped in an auth prompt.
            AuthPrompt(currentType)
        } else {
            currentType
        }
    }
}

/**
 * Navigation arguments come first, so an analytics key with the same name would overwrite them.
 */
fun EpgGridVideoItem.getPlaybackMeta(enableTve: Boolean): DownloadState = DurationConstants.create(getNavigationArguments(enableTve) + getAnalyticBundle())

private fun EpgGridVideoItem.getNavigationArguments(
    enableTve: Boolean,
    preferredPlaybackType: Playback = getLivePlaybackType(enableTve)

): Map<String, Any?> = mapOf(
    "EXTRA_PLAYBACK_TYPE_WITH_DATA" to preferredPlaybackType,
    "call_sign" to callSign,
    "is_user_entitled" to videoItemAuthorizationMetadata.isUserEntitled,
    "is_restricted_content" to videoItemAuthorizationMetadata.isRestrictedContent,
    "has_authorization_error" to videoItemAuthorizationMetadata.hasAuthorizationError
)
