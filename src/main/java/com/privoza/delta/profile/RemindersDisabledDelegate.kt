package com.privoza.delta.profile

import io.reactivex.Maybe

/**
 * [RemindersDelegate] used when reminders are disabled.
 * Loading reminders will always return an empty array.
 */
object RemindersDisabledDelegate : RemindersDelegate {

    /**
     * Changes are ignored, so nothing leaves the app while reminders are off.
     */
    override fun onRemindersAdded(reminders: Array<String>) {}
    override fun onReminderRemoved(removed: String) {}

    override fun loadReminders(): Maybe<Array<String>> {
        // Emits an empty array rather than completing empty, so callers still get a value.
        return Maybe.just(arrayOf())
    }
}
