/*
 * Turns an EPG grid item's dates, URLs and authorization flags into playback decisions: whether it
 * is on air, restartable or a future watch, which PlayabilityState applies, and which
 * PlaybackTypeWithData to start. NetworkManagerImpl.EPOCH_DATE serves as a "no date" value, and
 * every date-based check rules it out before comparing. The playability-state functions feed the
 * playback-type builders, which wrap their result in AuthPrompt when the state is Locked.
 * getPlaybackMeta and getPlaybackBundle merge navigation arguments with analytics fields into one
 * Bundle.
 */
package com.privoza.delta.modeladaptation.epg

import android.text.TextUtils
import com.privoza.delta.commonuilib.imageutil.ImageUrl
import com.privoza.delta.network.NetworkManagerImpl
import app.epg.grid.EpgGridVideoItem
import app.epg.grid.hasValidSchedule
import android.os.Bundle
import androidx.core.os.bundleOf
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import com.privoza.delta.modeladaptation.home.authstatus.PlayabilityState
import com.privoza.delta.modeladaptation.home.authstatus.PlayabilityState.Unlocked
import com.privoza.delta.modeladaptation.home.authstatus.PlayabilityState.NonPlayable
import com.privoza.delta.modeladaptation.home.authstatus.PlayabilityState.Locked
import com.privoza.delta.modeladaptation.home.authstatus.PlayabilityState.Limited
import com.privoza.delta.modeladaptation.home.authstatus.PlayabilityState.LockedAndNonPlayable
import com.privoza.delta.modeladaptation.epg.model.LivePlayability
import com.privoza.delta.modeladaptation.epg.model.LivePlayability.CurrentlyLive
import com.privoza.delta.modeladaptation.epg.model.LivePlayability.FutureLive
import com.privoza.delta.modeladaptation.epg.model.LivePlayability.NotLivePlayable
import com.valroto.playbacktypemodels.PlaybackTypeWithData
import com.valroto.playbacktypemodels.PlaybackTypeWithData.AuthPrompt
import com.valroto.playbacktypemodels.PlaybackTypeWithData.LiveEdge
import com.valroto.playbacktypemodels.PlaybackTypeWithData.LiveRestart

fun EpgGridVideoItem.isVideoTypeMovie(): Boolean {
    return "movie" == videoType
}

/**
 * True only when the item is due to start later but first aired earlier, has a player URL, and is
 * not a time-shifted live restart; an EPOCH_DATE in either date rules it out.
 */
fun EpgGridVideoItem.isFutureWatchPlayback(): Boolean {
    val currentDate = Date()
    return startDate != NetworkManagerImpl.EPOCH_DATE &&
            startDate.after(currentDate) &&
            originalAirDate != NetworkManagerImpl.EPOCH_DATE &&
            originalAirDate.before(currentDate) &&
            !TextUtils.isEmpty(playerScreenUrl) &&
            !isTimeShiftLiveRestart
}

/**
 * A restart needs a player URL and a program that has already begun, as judged by hasBegun.
 */
fun EpgGridVideoItem.isLiveRestartPossible(): Boolean {
    return !playerScreenUrl.isNullOrEmpty() && hasBegun()
}

/**
 * A null or empty logo gives null; otherwise the result is a fixed-height WebP URL at the
 * requested size.
 */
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
    return null
}

/**
 * The seconds until start must be at least 1 and strictly below countdownTimerInSeconds. For
 * example, with a 300 second window, a start 120 s away qualifies, while 0 s or 300 s does not.
 */
fun EpgGridVideoItem.startsInCountdownWindow(): Boolean {
    val startsInFuture = getCountdownDiff()
    val countdownWindow = countdownTimerInSeconds.toLong()
    return startsInFuture >= 1 && startsInFuture < countdownWindow && startDate != NetworkManagerImpl.EPOCH_DATE
}

/**
 * Whole seconds from now until startDate, negative once the item has started; integer division
 * truncates toward zero, so 1500 ms gives 1. EPOCH_DATE returns Long.MAX_VALUE, which can never
 * fall inside a countdown window.
 */
fun EpgGridVideoItem.getCountdownDiff(): Long {
    return if (startDate == NetworkManagerImpl.EPOCH_DATE) {
        Long.MAX_VALUE
    } else {
        val today = Date()
        (startDate.time - today.time) / 1000
    }
}

/**
 * The order matters: a non-playable state wins even inside the countdown window. A playable item
 * inside the window is FutureLive, and any other playable item is CurrentlyLive.
 */
fun EpgGridVideoItem.getLivePlayability(enableTve: Boolean): LivePlayability {
    return when {
        getLivePlayabilityState(enableTve = enableTve).isPlayable().not() -> NotLivePlayable
        startsInCountdownWindow() -> FutureLive
        else -> CurrentlyLive
    }
}

/**
 * Both dates must be real, the start must already be past, and hasValidSchedule must also hold.
 */
private fun EpgGridVideoItem.hasBegun(): Boolean {
    val dateTimeNow = Date()
    return if (startDate == NetworkManagerImpl.EPOCH_DATE ||
        endDate == NetworkManagerImpl.EPOCH_DATE
    ) {
        false
    } else {
        startDate.before(dateTimeNow) && this.hasValidSchedule()
    }
}

/**
 * The comparisons are strict, so at exactly startDate or endDate the item is not on air. Passing
 * currentTime lets callers evaluate a moment other than now.
 */
fun EpgGridVideoItem.isOnAirNow(currentTime: Date = Date()): Boolean {
    return startDate != NetworkManagerImpl.EPOCH_DATE &&
            endDate != NetworkManagerImpl.EPOCH_DATE &&
            startDate.before(currentTime) &&
            endDate.after(currentTime)
}

/**
 * These analytics keys are appended after the navigation arguments in both playback bundles.
 */
private fun EpgGridVideoItem.getAnalyticBundle(): Map<String, Any?> = mapOf<String, Any?>(
    "collection_item_series_name" to seriesName,
    "collection_item_video_title" to name,
    "collection_item_video_type" to videoType,
    "collection_item_id" to id
)

/**
 * isTimeShiftLiveRestart selects the time-shifted or the on-demand restart variant, and both
 * receive the same fields.
 */
fun EpgGridVideoItem.getRestartPlaybackType(enableTve: Boolean): PlaybackTypeWithData =
    if (this.isTimeShiftLiveRestart) {
        LiveRestart.LiveRestartWithTimeShiftedLiveStream(
            id = this.id,
            siteSection = this.siteSection,
            network = this.network,
            livePlayerScreenUrl = this.livePlayerScreenUrl,
            playerScreenUrl = this.playerScreenUrl,
            audioOnly = this.audioOnly
        )
    } else {
        LiveRestart.LiveRestartWithOnDemand(
            id = this.id,
            siteSection = this.siteSection,
            network = this.network,
            livePlayerScreenUrl = this.livePlayerScreenUrl,
            playerScreenUrl = this.playerScreenUrl,
            audioOnly = this.audioOnly
        )
    }.let { liveRestartPlaybackType ->
        if (getRestartPlayabilityState(enableTve = enableTve) is Locked) {
            // A Locked state here means the user is neither entitled nor MVPD authenticated, so
            // playback is wrapped in an auth prompt first.
            AuthPrompt(liveRestartPlaybackType)
        } else {
            liveRestartPlaybackType
        }
    }

/**
 * The branch order decides the result. A missing live URL or failed future-watch check outranks
 * everything, and becomes LockedAndNonPlayable when the user is also unauthorized. A user without
 * live entitlement gets Limited whenever TVE is disabled, even if unauthenticated, before Locked
 * is considered. For example, with a URL present, no entitlement, no MVPD auth and enableTve
 * false, the result is Limited.
 */
fun EpgGridVideoItem.getFutureWatchPlayabilityState(enableTve: Boolean): PlayabilityState {
    val hasNoStartOrPlaybackUrl =
        this.livePlayerScreenUrl.isNullOrBlank() || this.isFutureWatchPlayback().not()
    val isNotAuthorized = this.isUserAuthEntitledLive.not() && this.isMvpdAuthenticated.not()

    return when {
        hasNoStartOrPlaybackUrl && isNotAuthorized -> LockedAndNonPlayable
        hasNoStartOrPlaybackUrl -> NonPlayable
        this.isUserAuthEntitledLive.not() && enableTve.not() -> Limited
        isNotAuthorized -> Locked
        this.isUserAuthEntitledLive.not() && this.isMvpdAuthenticated -> Limited
        else -> Unlocked
    }
}

/**
 * Uses the same branch ladder as the future-watch state, but here "live" means on air at
 * currentTime or inside the countdown window, and a non-blank live player URL is required.
 */
fun EpgGridVideoItem.getLivePlayabilityState(
    currentTime: Date = Date(),
    enableTve: Boolean
): PlayabilityState {
    val isLive = this.isOnAirNow(currentTime) || this.startsInCountdownWindow()
    val hasStartOrPlaybackUrl =
        isLive && this.livePlayerScreenUrl.isNullOrBlank().not()
    val isNotAuthorized = this.isUserAuthEntitledLive.not() && this.isMvpdAuthenticated.not()

    return when {
        hasStartOrPlaybackUrl.not() && isNotAuthorized -> LockedAndNonPlayable
        hasStartOrPlaybackUrl.not() -> NonPlayable
        this.isUserAuthEntitledLive.not() && enableTve.not() -> Limited
        isNotAuthorized -> Locked
        this.isUserAuthEntitledLive.not() && this.isMvpdAuthenticated -> Limited
        else -> Unlocked
    }
}

/**
 * Checks isUserAuthEntitled rather than the live entitlement flag, and requires a non-blank
 * playerScreenUrl plus a program that has begun.
 */
fun EpgGridVideoItem.getRestartPlayabilityState(enableTve: Boolean): PlayabilityState {
    val hasPlaybackUrlAndReceivedDateIsBeforeCurrentDate = this.playerScreenUrl.isNullOrBlank().not() && this.hasBegun()
    val isUnauthorizedForContent =  this.isUserAuthEntitled.not() && this.isMvpdAuthenticated.not()

    return when {
        hasPlaybackUrlAndReceivedDateIsBeforeCurrentDate.not() && isUnauthorizedForContent -> LockedAndNonPlayable
        hasPlaybackUrlAndReceivedDateIsBeforeCurrentDate.not() -> NonPlayable
        this.isUserAuthEntitled.not() && enableTve.not() -> Limited
        isUnauthorizedForContent -> Locked
        this.isUserAuthEntitled.not() && this.isMvpdAuthenticated -> Limited
        else -> Unlocked
    }
}

/**
 * With restart rights, playerScreenUrl and the time-shift flag are carried along; without them,
 * only the live URL is passed. The Locked check uses the live state evaluated at the current time.
 */
fun EpgGridVideoItem.getLivePlaybackType(enableTve:Boolean): PlaybackTypeWithData {
    return if (this.isLiveRestartPossible()) {
        LiveEdge.LiveEdgeWithRestartRights(
            playerScreenUrl = this.playerScreenUrl,
            timeShiftedLiveRestart = this.isTimeShiftLiveRestart,
            livePlayerScreenUrl = this.livePlayerScreenUrl,
            audioOnly = this.audioOnly,
            id = this.id,
            network = this.network,
            siteSection = this.siteSection
        )
    } else {
        LiveEdge.LiveEdgeWithNoRestartRights(
            livePlayerScreenUrl = this.livePlayerScreenUrl,
            audioOnly = this.audioOnly,
            id = this.id,
            network = this.network,
            siteSection = this.siteSection)
    }.let { currentType ->
        if (getLivePlayabilityState(enableTve = enableTve) is Locked) {
            // Same rule as restart: a Locked state means no entitlement and no MVPD auth, so the
            // live type is wrapped in an auth prompt.
            AuthPrompt(currentType)
        } else {
            currentType
        }
    }
}

/**
 * The navigation map, built with the live playback type by default, is joined with the analytics
 * map and spread into a Bundle as key/value pairs.
 */
fun EpgGridVideoItem.getPlaybackMeta(enableTve: Boolean): Bundle = bundleOf(*(getNavigationArguments(enableTve) + getAnalyticBundle()).toList().toTypedArray())

/**
 * As getPlaybackMeta, with the given playback type in place of the live one.
 */
fun EpgGridVideoItem.getPlaybackBundle(playbackTypeWithData: PlaybackTypeWithData, enableTve: Boolean): Bundle =
    bundleOf(*(getNavigationArguments(enableTve, playbackTypeWithData) + getAnalyticBundle()).toList().toTypedArray())

/**
 * The default preferredPlaybackType is computed only when no type is passed, so getPlaybackBundle
 * never builds the live type it replaces.
 */
private fun EpgGridVideoItem.getNavigationArguments(
    enableTve: Boolean,
    preferredPlaybackType: PlaybackTypeWithData = getLivePlaybackType(enableTve)

): Map<String, Any?> = mapOf(
    "EXTRA_PLAYBACK_TYPE_WITH_DATA" to preferredPlaybackType,
    "call_sign" to callSign,
    "is_user_entitled" to videoItemAuthorizationMetadata.isUserEntitled,
    "is_restricted_content" to videoItemAuthorizationMetadata.isRestrictedContent,
    "has_authorization_error" to videoItemAuthorizationMetadata.hasAuthorizationError
)
