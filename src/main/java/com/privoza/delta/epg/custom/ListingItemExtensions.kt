/*
 * Decides from a listing's dates, live URL and auth flags whether it is on air, starting within
 * its countdown window, or playable, and builds its start-time label. EPOCH_DATE is treated as an
 * unset date throughout. getAvailabilityState counts a listing as airing when it is on air or
 * starting soon, then maps auth flags to a PlayabilityState, which isAvailable reduces to a
 * playable check.
 */
package com.privoza.delta.epg.custom

import com.privoza.delta.common.DateProvider
import com.privoza.delta.modeladaptation.home.authstatus.PlayabilityState
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * EPOCH_DATE marks an unset date. Both dates must be set and a live URL must exist.
 */
fun ListingItem.hasValidSchedule(): Boolean {
    // A whitespace-only URL passes here, whereas getAvailabilityState uses isNullOrBlank and
    // rejects it.
    val hasVideoUri = !livePlayerScreenUrl.isNullOrEmpty()
    val hasValidSchedule = startDate != ListingItem.EPOCH_DATE &&
            endDate != ListingItem.EPOCH_DATE

    return hasVideoUri && hasValidSchedule
}

fun ListingItem.isAiring(currentTime: Date) : Boolean {
    return startDate != ListingItem.EPOCH_DATE &&
            endDate != ListingItem.EPOCH_DATE &&
            startDate < currentTime &&
            endDate > currentTime
}

fun ListingItem.isAiringNow(now: Date = Date()): Boolean {
    return isAiring(now)
}

private fun ListingItem.secondsUntilStart(now: Date): Long {
    if (startDate == ListingItem.EPOCH_DATE) {
        return Long.MAX_VALUE
    }
    // Integer division truncates, so 1500 ms ahead gives 1 and 999 ms gives 0.
    return (startDate.time - now.time) / 1000
}

private fun ListingItem.formatStartTime(calendar: Calendar): String {
    // The minute is read from the calendar but startDate is formatted, so the caller must first
    // set calendar.time to startDate; 9:00 gives "9AM" and 9:30 gives "9:30AM".
    val minutes = calendar.get(Calendar.MINUTE)
    return if (minutes == 0)
        SimpleDateFormat("ha", Locale.US).format(startDate)
    else
        SimpleDateFormat("h:mma", Locale.US).format(startDate)
}

fun ListingItem.isAvailable(isUserEntitled: Boolean): Boolean {
    return getAvailabilityState(isUserEntitled = isUserEntitled).isPlayable()
}

/**
 * The branch order matters. Not-airing states win over auth states, so a listing that is off air
 * and lacks auth reports LockedAndNonPlayable rather than Limited.
 */
fun ListingItem.getAvailabilityState(now: Date = Date(), isUserEntitled: Boolean): PlayabilityState {
    val hasVideoUri = !livePlayerScreenUrl.isNullOrBlank()
    val isAiring = (isAiring(now) || isStartingSoon(now)) && hasVideoUri

    val hasNoAuth = !isUserAuthEntitledLive && !isMvpdAuthenticated

    return when {
        !isAiring && hasNoAuth -> PlayabilityState.LockedAndNonPlayable
        !isAiring -> PlayabilityState.NonPlayable
        // This branch precedes Locked, so an airing listing with no auth at all and an unentitled
        // user reports Limited.
        !isUserAuthEntitledLive && !isUserEntitled -> PlayabilityState.Limited
        hasNoAuth -> PlayabilityState.Locked
        !isUserAuthEntitledLive && isMvpdAuthenticated -> PlayabilityState.Limited
        else -> PlayabilityState.Unlocked
    }
}

fun ListingItem.getStartTimeLabel(dateProvider: DateProvider): String {
    if (isAiringNow()) {
        return nowPlayingText
    }

    val calendar = dateProvider.calendar
    calendar.time = startDate
    return formatStartTime(calendar)
}

// True when the listing starts within its countdown window.
private fun ListingItem.isStartingSoon(now: Date): Boolean {
    val startingSoonInSeconds = countdownTimerInSeconds
    if (startDate == ListingItem.EPOCH_DATE) {
        return false
    }
    val secondsUntilStart = secondsUntilStart(now)
    // With a 300-second window, a start 120 s away is true, but one 0.5 s away truncates to 0 and
    // is false.
    return 1 <= secondsUntilStart && secondsUntilStart < startingSoonInSeconds
}
