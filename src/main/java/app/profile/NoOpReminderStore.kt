/*
 * Implements ReminderStore by ignoring every change and reporting an empty reminder list.
 */
package app.profile

import io.reactivex.Maybe

object NoOpReminderStore : ReminderStore {
    override fun observeReminders() = Maybe.just(emptyArray<String>())

    override fun setReminders(reminders: Array<String>) {}
    override fun onReminderRemoved(removed: String) {}
}
