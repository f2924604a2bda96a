/*
 * Starts a session on one named source by passing it the session id, the date and the current
 * foreground flag. It then logs completion under the entry's key and, if there is a current
 * activity, reports that activity as foregrounded.
 */
package app.pageview

import app.logging4.Logger2
import app.visibility.ActivityTracker
import app.visibility.AppVisibility
import io.heap.core.api.plugin.contract.Source
import io.heap.core.common.proto.TrackProtos.SessionInfo
import java.util.Date

internal suspend fun sessionStartDispatch(
    entry: Map.Entry<String, Source>,
    info: SessionInfo,
    date: Date,
) {
    entry.value.onSessionStart(info.id, date, AppVisibility.isForeground())
    Logger2.debug("Source ${entry.key} has completed all work related to session initialization.")
    ActivityTracker.getCurrentActivity()?.let { activity ->
        entry.value.onActivityForegrounded(activity, date)
    }
}
