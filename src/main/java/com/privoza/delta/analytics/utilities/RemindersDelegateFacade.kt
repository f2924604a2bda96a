/*
 * Forwards every reminders call to either the Localytics-backed delegate or
 * `RemindersDisabledDelegate`, chosen by the `REMINDERS_ENABLED` feature flag.
 */
package com.privoza.delta.analytics.utilities

import com.privoza.delta.featureflag.FeatureFlagKey
import com.privoza.delta.featureflag.reader.FeatureFlagReader
import com.privoza.delta.profile.RemindersDelegate
import com.privoza.delta.profile.RemindersDisabledDelegate
import io.reactivex.Maybe

class RemindersDelegateFacade(private val featureFlagReader: FeatureFlagReader) : RemindersDelegate {

    /**
     * The getter reads the flag on every access, so a flag change applies from the next call on. A
     * load and a later add can therefore reach different delegates.
     */
    private val delegate: RemindersDelegate
        get() = when (featureFlagReader.isFeatureEnabled(FeatureFlagKey.REMINDERS_ENABLED)) {
            true -> LocalyticsRemindersDelegate
            false -> RemindersDisabledDelegate
        }

    override fun loadReminders(): Maybe<Array<String>> = delegate.loadReminders()

    override fun onRemindersAdded(reminders: Array<String>) {
        delegate.onRemindersAdded(reminders)
    }

    override fun onReminderRemoved(removed: String) {
        delegate.onReminderRemoved(removed)
    }

}
