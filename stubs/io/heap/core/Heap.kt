// Stand-in for Heap's Android SDK (io.heap.core), which the registry does not serve.
// It keeps the environment it records for, the identity and the event properties added, and counts the events
// tracked while recording; it sends nothing to any server.
package io.heap.core

import analytics.heaptrack.InteractionEventTracker
import analytics.heaptrack.NodeInfo
import android.app.Application
import android.content.Context
import app.analytics.pageview.Pageview
import app.analytics.pageview.SourceInfo
import app.heapinfo.TaskDispatcher
import app.heapinfo.nowTimestamp
import app.visibility.ActivityLifecycleTracker
import app.visibility.AppVisibility
import com.google.protobuf.Timestamp
import core.track.EventDataStore
import io.heap.core.common.proto.EnvironmentStateProtos
import io.heap.core.common.proto.TrackProtos
import java.util.Date
import java.util.UUID

object Heap {

    private var environmentId: String? = null
    private var recording = false
    private var identity: String? = null
    private val eventProperties: MutableMap<String, Any?> = HashMap()
    private var trackedEventCount = 0L
    private var lifecycleTracker: ActivityLifecycleTracker? = null

    /**
     * Interaction events are committed here once complete; each stored message counts as a tracked event.
     */
    private val interactionStore = object : EventDataStore {
        private val openSessions: MutableSet<String> = HashSet()

        override fun recordOpen(userID: String, appId: String, sessionID: String, hiveIndexDate: Date) {
            synchronized(Heap) { openSessions.add(sessionID) }
        }

        override fun recordClose(userID: String, appId: String, sessionID: String) {
            synchronized(Heap) { openSessions.remove(sessionID) }
        }

        override fun recordSession(
            state: EnvironmentStateProtos.EnvironmentState,
            userID: String,
            sessionID: String,
            hiveIndexDate: Date,
            sessionInfo: TrackProtos.SessionInfo
        ) {
            synchronized(Heap) { openSessions.add(sessionID) }
        }

        override fun recordMessage(
            userID: String,
            appId: String,
            sessionID: String,
            indexableDate: Date,
            message: TrackProtos.Message
        ) {
            synchronized(Heap) {
                if (recording) {
                    trackedEventCount++
                }
            }
        }
    }
    private val interactionExecutor by lazy { TaskDispatcher() }

    @JvmStatic
    @Synchronized
    fun startRecording(context: Context, newEnvironmentId: String) {
        environmentId = newEnvironmentId
        recording = true
        // The app's visibility is followed from the first start on, for the events recorded.
        if (lifecycleTracker == null) {
            val application = context.applicationContext as? Application
            if (application != null) {
                val tracker = ActivityLifecycleTracker()
                application.registerActivityLifecycleCallbacks(tracker)
                lifecycleTracker = tracker
            }
        }
    }

    @JvmStatic
    @Synchronized
    fun track(event: String, properties: Map<String, *>) {
        if (recording) {
            trackedEventCount++
        }
    }

    @JvmStatic
    @Synchronized
    fun addEventProperties(properties: Map<String, *>) {
        eventProperties.putAll(properties)
    }

    @JvmStatic
    @Synchronized
    fun identify(newIdentity: String) {
        identity = newIdentity
    }

    /**
     * Starts an interaction event from the given source while recording, or gives null when not recording. The
     * event carries the current app visibility and is stored once its interaction is built.
     */
    @JvmStatic
    @Synchronized
    internal fun uncommittedInteractionEvent(sourceInfo: SourceInfo): InteractionEventTracker? {
        val envId = environmentId
        if (!recording || envId == null) {
            return null
        }
        val messageBuilder = TrackProtos.Message.newBuilder()
            .setId(UUID.randomUUID().toString())
            .setEnvId(envId)
            .setUserId(identity ?: "")
            .setTime(Timestamp.newBuilder().nowTimestamp())
            .setSourceLibrary(sourceInfo.toLibraryInfo())
        val event = InteractionEventTracker(messageBuilder, interactionStore, interactionExecutor)
        event.setAppVisibility(AppVisibility.getCurrentState().toProto())
        event.setPageview(TrackProtos.PageviewInfo.getDefaultInstance())
        return event
    }

    /**
     * Counts a transition of components between visible and invisible while recording; a call with both lists
     * empty is ignored.
     */
    @JvmStatic
    @Synchronized
    internal fun trackComponentTransition(
        invisibleToVisible: List<NodeInfo>,
        visibleToInvisible: List<NodeInfo>,
        sourceInfo: SourceInfo?,
        pageview: Pageview?,
        activeContexts: List<NodeInfo>
    ) {
        if (!recording) {
            return
        }
        if (invisibleToVisible.isEmpty() && visibleToInvisible.isEmpty()) {
            return
        }
        trackedEventCount++
    }
}
