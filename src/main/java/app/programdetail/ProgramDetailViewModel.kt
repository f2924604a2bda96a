/*
 * Formats one EPG program for a detail screen and lets the user favorite it or set a reminder for
 * it. The text properties read the program on every access, and the favorite and reminder states
 * come from repository streams mapped to Booleans. updateFavorites returns a Completable that
 * saves or removes the program's favoritable items, with analytics run on completion.
 * setReminderState, by contrast, changes reminders and reports the change immediately.
 */
package app.programdetail

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.analytics.segment.CompositeProfileMetricsReporter
import app.epg.EpgChannelsProgramItem
import app.metrics.ChangeNotificationsStatusData
import app.metrics.FavoritesData
import app.metrics.PageSource
import app.metrics.UserProfileMetricsData
import app.profile.FavoritesRepository
import app.profile.ShowRemindersStore
import app.resources15.StringResources
import com.privoza.delta.common.StringProvider
import com.privoza.delta.commonuilib.formatter.DateFormatter
import java.util.Date
import java.util.concurrent.TimeUnit
import io.reactivex.Completable
import io.reactivex.Observable
import notifications.SubscriptionTracker

class ProgramDetailViewModel(
        private val program: EpgChannelsProgramItem,
        private val favoritesInteractor: FavoritesRepository,
        private val remindersInteractor: ShowRemindersStore,
        private val dateFormatter: DateFormatter,
        private val stringProvider: StringProvider,
        private val notificationStatusMetrics: SubscriptionTracker,
        private val userProfileMetrics: CompositeProfileMetricsReporter
) : ViewModel() {
    val title: String
        get() = program.title

    /**
     * For each favorites update, emits true when any saved favorite is in the program's
     * favoritableItems; a null item list gives false.
     */
    fun getFavoriteState(): Observable<Boolean> {
        return favoritesInteractor.getFavoritesChanges().map { favorites ->
            favorites.any { program.favoritableItems?.contains(it) ?: false }
        }
    }

    fun getReminderState(): Observable<Boolean> {
        // Emits true while the current reminder set contains the program's showCode.
        return remindersInteractor.remindersState.map { it.contains(program.showCode) }
    }

    val episodeRange: String
        get() {
            val list = mutableListOf<String>()

            // Season 2 and episode 5 give "S2 E5"; a missing part is skipped, and with neither
            // part the result is empty.
            program.season?.let { list += "S${it.toInt()}" }
            program.episode?.let { list += "E${it.toInt()}" }

            return list.joinToString(" ")
        }

    val durationText: String
        get() {
            var text = ""
            val duration = program.durationInSeconds
            if(duration != null) {
                // Converts to whole minutes, then to whole hours at 60 or more: 5400 seconds is 90
                // minutes and shows as "1h", dropping the remaining 30, while 2700 seconds shows
                // as "45m".
                val averageDurationMin = duration.toInt() / 60
                text = if (averageDurationMin >= 60) "${averageDurationMin / 60}h" else "${averageDurationMin}m"
            }
            program.rating?.also {
                // The middle-dot separator is added only when duration text comes before the
                // rating, so a rating alone shows without it.
                if(text.isNotEmpty()) {
                    text += " \u00B7 "
                }
                text += it
            }
            return text
        }

    val secondaryText: String
        get() = program.subtitle ?: ""

    // Builds "<upcoming date> · IN <hours> <minutes>" relative to the given time
    fun getUpcomingTimeText(now: Date): String {
        // With no start time the text is empty and the formatter is not called.
        val firstAiringTime = program.startTime ?: return ""
        val upcomingDateString = dateFormatter.formatUpcomingDate(
                firstAiringTime,
                DateFormatter.DAY_DATE_FORMAT
        )

        // toMinutes truncates, so 89 minutes 59 seconds counts as 89.
        val airingTimeInMinutes = TimeUnit.MILLISECONDS.toMinutes(firstAiringTime.time - now.time)
        val minutesLeft = (airingTimeInMinutes % 60).toInt()
        val hoursLeft = airingTimeInMinutes / 60

        var remainingHours = ""
        // Hours appear only at 60 or more minutes: 150 minutes give "2 <hours> 30 <minutes>", and
        // 45 give only the minutes part.
        if(hoursLeft > 0) {
            remainingHours = hoursLeft.toString()
            remainingHours = if(hoursLeft > 1) {
                "$remainingHours ${stringProvider.getString(StringResources.global_unit_hours)} "
            } else {
                "$remainingHours ${stringProvider.getString(StringResources.global_unit_hour)} "
            }
        }

        // Only exactly 1 takes the singular unit, so 60 minutes render as "1 <hour> 0 <minutes>".
        val minutesString = if(minutesLeft != 1) {
            stringProvider.getString(StringResources.global_unit_minutes)
        } else {
            stringProvider.getString(StringResources.global_unit_minute)
        }
        val remainingMinutes = "$minutesLeft $minutesString"
        val remainingTime = "$remainingHours$remainingMinutes"

        return "$upcomingDateString \u00B7 IN $remainingTime"
    }

    val genre: String
        get() = program.programName ?: ""

    fun updateFavorites(isAdding: Boolean, reminderAlreadySet: Boolean): Completable {

        // Both metric payloads are built on every call, even when there are no items and nothing
        // is reported.
        val userProfileMetricsData =
            UserProfileMetricsData(pageSource = PageSource.EPG_UPCOMING)
        val favoritesData = FavoritesData(
            favoritetype = FavoritesData.FavoriteType.SERIES,
            favoritetitle = program.programName ?: "",
            favorited = true
        )

        // With no favoritable items, nothing is saved or tracked and the completed value from
        // Completable.complete() is returned.
        return program.favoritableItems?.run {
            if(isAdding) {
                if(!reminderAlreadySet) {
                    // Runs when updateFavorites is called, not when the returned Completable is
                    // subscribed, so the reminder is added even if the save never runs or fails.
                    setReminderState(true)
                }
                // Analytics are attached through doOnComplete, so the event is tied to the save result rather
                // than sent up front.
                favoritesInteractor.saveFavorites(this).doOnComplete {
                    trackFavoritesAdded(userProfileMetricsData, favoritesData)
                }
            } else {
                // Removal leaves any reminder untouched; only the favorite items and the remove
                // metric are affected.
                favoritesInteractor.removeFavorites(this).doOnComplete {
                    trackFavoritesRemoved(userProfileMetricsData, favoritesData)
                }
            }
        } ?: Completable.complete()
    }

    fun setReminderState(state: Boolean) {
        // Without a showCode, nothing changes and no metric is sent.
        program.showCode?.also {
            val data =
                ChangeNotificationsStatusData(
                    pageSource = PageSource.EPG_UPCOMING,
                    pageTitle = program.videoTitle
                )
            // Each branch pairs the reminder change with the matching subscription metric, and
            // both use one payload titled with videoTitle.
            if(state) {
                remindersInteractor.addReminder(it)
                notificationStatusMetrics.onSubscriptionAdded(data)
            } else {
                remindersInteractor.removeReminder(it)
                notificationStatusMetrics.onSubscriptionRemoved(data)
            }
        }
    }

    private fun trackFavoritesAdded(pageData: UserProfileMetricsData, data: FavoritesData) {
        userProfileMetrics.onAddFavorite(pageData, data)
    }


    private fun trackFavoritesRemoved(pageData: UserProfileMetricsData, data: FavoritesData) {
        userProfileMetrics.onRemoveFavorite(pageData, data)
    }

    class Factory(
            private val program: EpgChannelsProgramItem,
            private val favoritesInteractor: FavoritesRepository,
            private val remindersInteractor: ShowRemindersStore,
            private val dateFormatter: DateFormatter,
            private val stringProvider: StringProvider,
            private val notificationStatusMetrics: SubscriptionTracker,
            private val userProfileMetrics: CompositeProfileMetricsReporter
    ) : ViewModelProvider.NewInstanceFactory() {

        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // modelClass is ignored; each call returns a new ProgramDetailViewModel built from the
            // stored arguments and cast to T.
            return ProgramDetailViewModel(program, favoritesInteractor, remindersInteractor, dateFormatter, stringProvider, notificationStatusMetrics, userProfileMetrics) as T
        }
    }
}
