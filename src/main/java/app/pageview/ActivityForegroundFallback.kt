package app.pageview

import analytics.api.ActivityInfo
import io.heap.core.api.plugin.contract.RuntimeBridge
import java.util.Date

// A missing bridge fails with a NullPointerException.
internal suspend fun activityForegroundFallback(
    bridge: RuntimeBridge?,
    activity: ActivityInfo,
    date: Date,
) = bridge!!.onActivityForeground(activity, date)
