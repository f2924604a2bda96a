/*
 * Stores the user's reminder list as an application-scoped Localytics profile attribute under a
 * fixed name. Loading waits for the `LocalyticsHelper` instance to be ready and then returns its
 * fetched data. Adding and removing act on the instance straight away.
 */
package com.privoza.delta.analytics.utilities

import com.privoza.delta.analytics.metrics.localytics.LocalyticsHelper
import com.privoza.delta.profile.RemindersDelegate
import com.localytics.androidx.Localytics
import io.reactivex.Maybe

object LocalyticsRemindersDelegate : RemindersDelegate {

    private const val LOCALYTICS_ATTR_NOTIFICATIONS = "Notifications Opt-In List"

    override fun loadReminders(): Maybe<Array<String>> {
        // If the fetch yields no value, the returned Maybe completes empty.
        return LocalyticsHelper.getInstanceWhenReady().flatMapMaybe { it.fetchLocalyticsData() }
    }

    override fun onRemindersAdded(reminders: Array<String>) {
        // Uses `getInstance()` rather than the ready-waiting variant that loading uses.
        LocalyticsHelper.getInstance()
            .addProfileAttributes(LOCALYTICS_ATTR_NOTIFICATIONS, Localytics.ProfileScope.APPLICATION, reminders)
    }

    override fun onReminderRemoved(removed: String) {
        LocalyticsHelper.getInstance()
            .removeProfileAttributes(LOCALYTICS_ATTR_NOTIFICATIONS, Localytics.ProfileScope.APPLICATION, removed)
    }

}
