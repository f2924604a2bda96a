/*
 * Tracks whether a show's reminder is set and toggles it through a ProfileManager obtained from a
 * Single, posting results to LiveData that the UI observes. The current state is the latest
 * emitted event, or the item's isAdded value before any event exists. Adding needs notifications
 * to be enabled; otherwise a settings-dialog signal is emitted. Pending subscriptions are disposed
 * when the ViewModel is cleared, and the Factory builds it from the same four dependencies.
 */
package com.privoza.delta.detailscreenredesign.viewmodel

import androidx.annotation.VisibleForTesting
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.privoza.delta.common.scheduler.SchedulerProvider
import com.privoza.delta.detailscreenredesign.model.ReminderEvent
import com.privoza.delta.detailscreenredesign.model.ReminderEventItem
import com.privoza.delta.network.ProfileManager

import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable

import timber.log.Timber

class ReminderViewModel(
    private val profileManagerObs: Single<ProfileManager>,
    private val notificationManagerCompat: NotificationManagerCompat,
    private val schedulerProvider: SchedulerProvider,
    private val reminderItem: ReminderEventItem
) : ViewModel() {

    private val compositeDisposable = CompositeDisposable()
    /**
     * Used only as a fallback until the first ReminderEvent is emitted.
     */
    private var initialReminderState = reminderItem.isAdded
    private val isReminderEnabled = MutableLiveData<ReminderEvent>()
    private val shouldShowAppSettingsDialog = MutableLiveData<Boolean>()

    fun listenForReminderStateChange(): LiveData<ReminderEvent> = isReminderEnabled
    fun listenIfShouldShowSettingsDialog(): LiveData<Boolean> = shouldShowAppSettingsDialog

    /**
     * Example: with isAdded true and no event yet, this returns true; after a removal event with
     * enabled false, it returns false.
     */
    fun isReminderAdded() = isReminderEnabled.value?.let { it.enabled } ?: initialReminderState
    fun getReminderShowCode() = reminderItem.showCode
    fun canReceiveReminders(): Boolean = notificationManagerCompat.areNotificationsEnabled()

    /**
     * Removing takes priority. Adding happens only when notifications are allowed, and otherwise
     * the UI is asked to show the settings dialog.
     */
    fun handleReminderSelected() {
        when {
            isReminderAdded() -> removeReminder()
            canReceiveReminders() -> addReminder()
            else -> shouldShowAppSettingsDialog.value = true
        }
    }

    /**
     * fromUser is passed on as the event's second field, so callers can mark additions that the
     * user did not trigger.
     */
    fun addReminder(fromUser: Boolean = true) {
        // The check uses the state at call time, before the subscription completes.
        if (!isReminderAdded()) {
            compositeDisposable.add(
                profileManagerObs
                    .subscribeOn(schedulerProvider.io())
                    .observeOn(schedulerProvider.ui())
                    .subscribe({ profileManger ->
                        profileManger.addReminder(reminderItem.showCode)
                        // The value is set after observeOn(ui), and LiveData's value setter must
                        // run on the main thread. On error only a log line is written and the
                        // state stays as it was.
                        isReminderEnabled.value = ReminderEvent(true, fromUser)
                    }, { e ->
                        Timber.w("error adding reminders $e")
                    })
            )
        }
    }

    @VisibleForTesting
    fun removeReminder() {
        if (isReminderAdded()) {
            compositeDisposable.add(
                profileManagerObs
                    .subscribeOn(schedulerProvider.io())
                    .observeOn(schedulerProvider.ui())
                    .subscribe({ profileManger ->
                        profileManger.removeReminder(reminderItem.showCode)
                        // Removals are always reported with the second field set to true.
                        isReminderEnabled.value = ReminderEvent(false, true)
                    }, { e ->
                        Timber.w("error removing reminders $e")
                    })
            )
        }
    }

    override fun onCleared() {
        // Disposes unfinished subscriptions so their callbacks do not update LiveData after the
        // ViewModel is gone.
        compositeDisposable.clear()
        super.onCleared()
    }

    class Factory(
        private val profileManagerObs: Single<ProfileManager>,
        private val notificationManagerCompat: NotificationManagerCompat,
        private val schedulerProvider: SchedulerProvider,
        private val reminderItem: ReminderEventItem
    ) : ViewModelProvider.Factory {
        /**
         * Ignores modelClass and always returns a ReminderViewModel, so it must only be used for
         * that class.
         */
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
