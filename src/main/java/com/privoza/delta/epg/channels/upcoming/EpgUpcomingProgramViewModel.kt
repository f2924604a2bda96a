/*
 * Turns one EpgChannelsProgramItem into display strings for an upcoming-program screen and toggles
 * its favorite and reminder status. Favorite and reminder state are streams mapped from the
 * profile interactors' state observables, so the view can re-render whenever either list changes.
 * handleFavorite returns a Completable that the caller must subscribe to for the save or remove to
 * run. When favoriting without an existing reminder, it also adds a reminder right away. The
 * nested Factory builds the view model from the same injected dependencies.
 */
package com.privoza.delta.epg.channels.upcoming

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.privoza.delta.analytics.model.ChangeNotificationsStatusData
import com.privoza.delta.analytics.model.FavoritesData
import com.privoza.delta.analytics.model.PageSource
import com.privoza.delta.analytics.model.UserProfileMetricsData
import com.privoza.delta.analytics.reporter.notificationstatus.NotificationStatusMetricsFacade
import com.privoza.delta.analytics.reporter.userprofile.UserProfileMetricsFacade
import com.privoza.delta.common.StringProvider
import com.privoza.delta.common.inject.FragmentScope
import com.privoza.delta.commonuilib.formatter.DateFormatter
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.epg.channels.EpgChannelsProgramItem
import com.privoza.delta.profile.ProfileFavoritesInteractor
import com.privoza.delta.profile.ProfileRemindersInteractor
import com.privoza.delta.profile.inject.FavoriteItemDto
import io.reactivex.Completable
import io.reactivex.Observable
import java.util.Date
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class EpgUpcomingProgramViewModel @Inject constructor(
    private val program: EpgChannelsProgramItem,
    private val profileFavoritesInteractor: ProfileFavoritesInteractor,
    private val profileRemindersInteractor: ProfileRemindersInteractor,
    private val dateFormatter: DateFormatter,
    private val stringProvider: StringProvider,
    private val notificationStatusMetricsFacade: NotificationStatusMetricsFacade,
    private val userProfileMetricsFacade: UserProfileMetricsFacade
) : ViewModel() {

    /**
     * Emits true when any of this program's favoritable items is in the current favorites; a null
     * favoritableItems list makes every emission false.
     */
    fun getFavoriteState(): Observable<Boolean> =
        profileFavoritesInteractor.favoritesState
            .map { favorites ->
                favorites.any { favoriteItemDto ->
                    favoriteItemDto in program.favoritableItems.orEmpty()
                }
            }

    fun getReminderState(): Observable<Boolean> =
        profileRemindersInteractor.remindersState
            .map { showCodes ->
                showCodes.contains(program.showCode)
            }

    fun getTimeText(now: Date): String {
        if (program.startTime != null) {
            val startDay = dateFormatter.formatUpcomingDate(program.startTime, DateFormatter.DAY_DATE_FORMAT)

            // Minutes are truncated, and a start time already passed gives negative values.
            val minutes = TimeUnit.MILLISECONDS.toMinutes(program.startTime.time - now.time)

            // Example: a start 135 minutes ahead gives hoursPart 2 and minutesPart 15; 60 minutes
            // gives 1 and 0.
            val hoursPart = minutes / 60
            val minutesPart = (minutes % 60).toInt()

            // The hour part is left out under one hour, and the singular minute unit is used only
            // for exactly 1, so 0 and 59 take the plural.
            val leftText = (if (hoursPart > 0)
                "$hoursPart ${if (hoursPart > 1) stringProvider.getString(
                    R.string.global_unit_hours
                ) else stringProvider.getString(R.string.global_unit_hour)} "
            else
                "") + "$minutesPart ${if (minutesPart != 1)
                stringProvider.getString(R.string.global_unit_minutes)
            else
                stringProvider.getString(R.string.global_unit_minute)}"

            // Produces text such as "<day> · IN 2 <hours> 15 <minutes>", with the units taken from
            // string resources.
            return "$startDay · IN $leftText"
        }

        // Without a start time there is nothing to count down to.
        return ""
    }

    fun getListingThumbnail(): String? = program.listingThumbnail

    fun getTitleText(): String {
        return program.programName ?: ""
    }

    fun getSeasonAndEpisodeText(): String {
        val list = mutableListOf<String>()

        // Each part is added only when present: both give "S2 E5", only an episode gives "E5", and
        // neither gives "".
        program.season?.toInt()?.also { season ->
            list.add("S$season")
        }
        program.episode?.toInt()?.also { episode ->
            list.add("E$episode")
        }

        return list.joinToString(" ")
    }

    fun getSummaryText(): String = program.summary ?: ""

    fun getDurationAndRatingText(): String {
        var text = ""

        program.durationInSeconds?.run {
            // Integer division drops remainders: 5400 seconds is 90 minutes and shows "1h", while
            // 2700 seconds shows "45m".
            val minutes = toInt() / 60

            text += if (minutes >= 60) {
                "${minutes / 60}h"
            } else {
                "${minutes}m"
            }
        }

        // The rating gets the " · " separator only after a duration, giving "1h · <rating>" or
        // just "<rating>".
        program.rating?.also { rating ->
            val dot = if (text.isNotEmpty()) " · " else ""

            text += dot + rating
        }

        return text
    }

    /**
     * isReminder is the current reminder state; it decides whether favoriting also has to add a
     * reminder.
     */
    fun handleFavorite(isFavorite: Boolean, isReminder: Boolean): Completable {
        val userProfileMetricsData =
            UserProfileMetricsData(source = PageSource.EPG_UPCOMING)
        val favoritesData = FavoritesData(
            type = FavoritesData.Type.SERIES,
            titles = program.programName ?: "",
            isWatchList = true
        )

        // With no favoritable items, nothing is saved or tracked and an already-completed
        // Completable is returned.
        return program.favoritableItems?.let { favoritableItems ->
            if (isFavorite) {
                // The reminder is added when this method is called, before the returned
                // Completable is subscribed, and it stays even if the save later fails; removing a
                // favorite leaves reminders alone.
                if (!isReminder) {
                    handleReminder(true)
                }

                profileFavoritesInteractor.saveFavorites(favoritableItems)
                    .doOnComplete {
                        // Metrics are tracked only after the save completes, so a failed save
                        // records nothing.
                        userProfileMetricsFacade.trackEventAddedFavorites(
                            userProfileMetricsData,
                            favoritesData
                        )
                    }
            } else {
                profileFavoritesInteractor.removeFavorites(favoritableItems)
                    .doOnComplete {
                        userProfileMetricsFacade.trackEventRemovedFavorites(
                            userProfileMetricsData,
                            favoritesData
                        )
                    }
            }
        } ?: Completable.complete()
    }

    /**
     * Without a show code, nothing is changed and no metrics are sent.
     */
    fun handleReminder(isReminder: Boolean) {
        program.showCode?.also { showCode ->
            val scheduledNotificationMetricsData =
                ChangeNotificationsStatusData(PageSource.EPG_UPCOMING, program.videoTitle)

            if (isReminder) {
                // Unlike favorites, the reminder change is not returned as a Completable, and the
                // metric is tracked right after the call without waiting for a result.
                profileRemindersInteractor.addReminder(showCode)

                notificationStatusMetricsFacade.trackSubscribedNotification(
                    scheduledNotificationMetricsData
                )
            } else {
                profileRemindersInteractor.removeReminder(showCode)

                notificationStatusMetricsFacade.trackUnsubscribedNotification(
                    scheduledNotificationMetricsData
                )
            }
        }
    }

    @FragmentScope
    class Factory @Inject constructor(
        private val program: EpgChannelsProgramItem,
        private val profileFavoritesInteractor: ProfileFavoritesInteractor,
        private val profileRemindersInteractor: ProfileRemindersInteractor,
        private val dateFormatter: DateFormatter,
        private val stringProvider: StringProvider,
        private val notificationStatusMetricsFacade: NotificationStatusMetricsFacade,
        private val userProfileMetricsFacade: UserProfileMetricsFacade
    ) : ViewModelProvider.NewInstanceFactory() {
        /**
         * Returns this view model whatever modelClass asks for, which is why the cast to T is
         * unchecked.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return EpgUpcomingProgramViewModel(
                program,
                profileFavoritesInteractor,
                profileRemindersInteractor,
                dateFormatter,
                stringProvider,
                notificationStatusMetricsFacade,
                userProfileMetricsFacade
            ) as T
        }
    }
}
