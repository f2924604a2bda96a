package app.profile

import lv0.i_2

/**
 * ReminderStore that always reports an empty array and ignores all writes.
 */
object NoOpReminderStore : ReminderStore {
    override fun observeReminders() = i_2.l(emptyArray<String>())

    override fun setReminders(reminders: Array<String>) {}
    override fun onReminderRemoved(removed: String) {}
}
