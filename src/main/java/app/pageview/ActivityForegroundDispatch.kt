/*
 * Passes an activity's foreground event and its date straight to the given source.
 */
package app.pageview

import analytics.api.ActivityInfo
import io.heap.core.api.plugin.contract.Source
import java.util.Date

/**
 * Returns the source's result unchanged, suspending until its handler finishes.
 */
internal suspend fun activityForegroundDispatch(
    source: Source,
    activity: ActivityInfo,
    date: Date,
) = source.onActivityForegrounded(activity, date)
