package com.privoza.delta.profile

import io.reactivex.Maybe

/**
 * Receives reminder changes from the interactor and supplies the reminders it should start from.
 */
interface RemindersDelegate {

    /**
     * Issued when new reminders in the form of show codes have been added by the user.
     * @param reminders The show codes of the reminders.
     */
    fun onRemindersAdded(reminders: Array<String>)

    /**
     * Issued when a reminder in the form of a show code has been removed by the user.
     * @param removed The removed show code.
     */
    fun onReminderRemoved(removed: String)

    /**
     * Load the currently set reminders in the form of show codes.
     * @return [Maybe] with show codes identifying the reminders the user has selected.
     */
    fun loadReminders(): Maybe<Array<String>>
}
