/*
 * Tracks whether one event item has a reminder and toggles it through a ProfileManager delivered
 * by a Single. The add and remove paths subscribe on the io scheduler and run their callbacks on
 * the ui scheduler. Each callback changes the profile, then passes a ReminderToggle to
 * remindersState. All subscriptions go into one CompositeDisposable that is cleared with the
 * model.
 */
package app.reminders

import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.privoza.delta.common.scheduler.SchedulerProvider
import app.detail2.ReminderEventItem
import app.detail2.ReminderToggle
import com.privoza.delta.network.ProfileManager
import logging.Logger2
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable

internal class ReminderViewModel(
    private val profileManagerObs: Single<ProfileManager>,
    private val notificationManagerCompat: NotificationManagerCompat,
    private val schedulerProvider: SchedulerProvider,
    private val reminderItem: ReminderEventItem
) : ViewModel() {
    private val disposables = CompositeDisposable()

    /**
     * Only a starting value, read by isReminderSet when remindersState.e() yields no
     * ReminderToggle.
     */
    private var remindersSet: Boolean = reminderItem.added
    private val remindersState = MutableLiveData<ReminderToggle>()

    private val notificationPrompt = MutableLiveData<Boolean>()

    val remindersLiveData: LiveData<ReminderToggle>
        get() = remindersState

    val notificationPromptLiveData: LiveData<Boolean>
        get() = notificationPrompt

    /**
     * Does nothing if a reminder is already set. Otherwise it adds the reminder by showCode and
     * passes isReminderSource through, true by default.
     */
    fun setReminders(isReminderSource: Boolean = true) {
        if (!isReminderSet()) {
            val acceptSetReminder: (ProfileManager) -> Unit = {
                it.addReminder(showCode = reminderItem.showCode)
                remindersState.o(ReminderToggle(reminderSet = true, isReminderSource = isReminderSource))
            }
            disposables.add(
                profileManagerObs.subscribeOn(schedulerProvider.io())
                    .observeOn(schedulerProvider.ui())
                    .subscribe(acceptSetReminder, AddRemindersErrorHandler)
            )
        }
    }

    fun areNotificationsEnabled(): Boolean = notificationManagerCompat.areNotificationsEnabled()

    /**
     * The order matters: removing never checks notification permission. Adding requires
     * notifications to be enabled; otherwise true goes to notificationPrompt.
     */
    fun onReminderToggled() {
        when {
            this.isReminderSet() -> this.removeReminders()
            this.areNotificationsEnabled() -> this.setReminders()
            else -> notificationPrompt.o(true)
        }
    }

    /**
     * Example: with added=true and a last toggle of reminderSet=false this gives false; with no
     * toggle yet it gives true.
     */
    fun isReminderSet() = remindersState.e()?.reminderSet ?: remindersSet

    /**
     * Mirrors setReminders, except that the toggle it sends always has isReminderSource true.
     */
    fun removeReminders() {
        if (isReminderSet()) {
            val acceptRemoveReminder: (ProfileManager) -> Unit = {
                it.removeReminder(reminderItem.showCode)
                remindersState.o(ReminderToggle(reminderSet = false, isReminderSource = true))
            }
            disposables.add(
                profileManagerObs.subscribeOn(schedulerProvider.io())
                    .observeOn(schedulerProvider.ui())
                    .subscribe(acceptRemoveReminder, RemoveRemindersErrorHandler)
            )
        }
    }
    /**
     * Failures are only logged, and remindersState keeps its last value.
     */
    private val AddRemindersErrorHandler: (Throwable) -> Unit = {
        Logger2.AppLogger.log("error adding reminders $it")
    }
    private val RemoveRemindersErrorHandler: (Throwable) -> Unit = {
        Logger2.AppLogger.log("error removing reminders $it")
    }

    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }

    /**
     * Returns a ReminderViewModel for any requested modelClass, so the cast is unchecked.
     */
    class ReminderViewModelFactory(
        private val profileManagerObs: Single<ProfileManager>,
        private val notificationManagerCompat: NotificationManagerCompat,
        private val schedulerProvider: SchedulerProvider,
        private val reminderItem: ReminderEventItem,
    ) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return ReminderViewModel(
                profileManagerObs,
                notificationManagerCompat,
                schedulerProvider,
                reminderItem
            ) as T
        }
    }
}
