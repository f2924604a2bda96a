/*
 * Provides the ReminderStore interface by passing each call on to NoOpReminderStore.
 */
package app.support

import com.privoza.delta.featureflag.reader.FeatureFlagReader
import app.profile.NoOpReminderStore
import app.profile.ReminderStore
import io.reactivex.Maybe

class FeatureFlagReminderDelegate(
    private val featureFlagReader: FeatureFlagReader
) : ReminderStore {
    /**
     * The getter returns NoOpReminderStore on every access, and featureFlagReader is not
     * consulted.
     */
    private val delegate: ReminderStore get() = NoOpReminderStore

    override fun observeReminders(): Maybe<Array<String>> =
        delegate.observeReminders()

    override fun setReminders(reminders: Array<String>) =
        delegate.setReminders(reminders)

    override fun onReminderRemoved(removed: String) =
        delegate.onReminderRemoved(removed)
}
