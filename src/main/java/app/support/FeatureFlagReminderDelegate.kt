package app.support

import app.flags.FeatureFlagReader
import app.profile.NoOpReminderStore
import app.profile.ReminderStore
import lv0.i_2

class FeatureFlagReminderDelegate(
    private val featureFlagReader: FeatureFlagReader
) : ReminderStore {
    /**
     * The delegate is always NoOpReminderStore, so featureFlagReader never changes which store
     * every call below reaches.
     */
    private val delegate: ReminderStore get() = NoOpReminderStore

    override fun observeReminders(): i_2<Array<String>> =
        delegate.observeReminders()

    override fun setReminders(reminders: Array<String>) =
        delegate.setReminders(reminders)

    override fun onReminderRemoved(removed: String) =
        delegate.onReminderRemoved(removed)
}
