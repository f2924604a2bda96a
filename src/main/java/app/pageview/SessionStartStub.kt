package app.pageview

import app.visibility.ActivityTracker
import app.visibility.AppVisibility
import io.heap.core.api.plugin.contract.RuntimeBridge
import io.heap.core.common.proto.TrackProtos.SessionInfo
import java.util.Date

// The session data is read before a missing bridge fails with a NullPointerException.
internal suspend fun sessionStartStub(bridge: RuntimeBridge?, sessionInfo: SessionInfo, date: Date) {
    // These values are read before the bridge is dereferenced.
    val id = sessionInfo.id
    val foreground = AppVisibility.isForeground()
    bridge!!.onSessionStart(id, date, foreground)
    // This reuses the bridge checked above; without a current activity, no foreground call is
    // made.
    ActivityTracker.getCurrentActivity()?.let { activity ->
        bridge.onActivityForeground(activity, date)
    }
}
