package analytics.heaptrack

import core.track.EventDataStore
import app.heapinfo.TaskDispatcher
import app.heapinfo.toDate
import app.heapinfo.truncateString
import logging.Logger
import io.heap.core.common.proto.TrackProtos
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Helper class for populating an interaction type [TrackProtos.Event] [TrackProtos.Message]. Once all the data
 * that is required in order to send an interaction event has been supplied, the object's state will
 * be committed to the supplied [EventDataStore].
 */
internal class InteractionEventTracker(
    private val messageBuilder: TrackProtos.Message.Builder,
    private val dataStore: EventDataStore,
    private val dataStoreExecutor: TaskDispatcher
) {

    /**
     * Each pending flag starts true and is cleared once, so the message is committed only after
     * the visibility, pageview and interaction have all been supplied, in any order.
     */
    private var isCommitted = AtomicBoolean(false)
    private val pageviewPending = AtomicBoolean(true)
    private val visibilityPending = AtomicBoolean(true)
    private val interactionPending = AtomicBoolean(true)

    @set:Synchronized
    var interactionType: InteractionKind? = null

    private var referenceId: String? = null

    @set:Synchronized
    @get:Synchronized
    var nodes: List<NodeInfo>? = null

    private var customEventName: String? = null

    @set:Synchronized
    @get:Synchronized
    var viewNodes: List<NodeInfo>? = null

    /**
     * Updates the app visibility of the [messageBuilder]'s event to the given
     * [appVisibility] and marks it as complete. Once all three fields have been set
     * (appVisibility, interaction, pageview), the object will be committed to event storage.
     */
    @Synchronized
    fun setAppVisibility(appVisibility: TrackProtos.Event.AppVisibility) {
        // getAndSet makes a repeated call a no-op, so the first visibility supplied is the one
        // kept.
        if (visibilityPending.getAndSet(false)) {
            messageBuilder.setEvent(
                messageBuilder.event.toBuilder()
                    .setAppVisibility(appVisibility)
                    .buildPartial()
            )
            commitIfComplete()
        }
    }

    /**
     * Updates the [messageBuilder]'s [TrackProtos.PageviewInfo] field to the given [pageviewInfo]
     * and marks it as complete. Once all three fields have been set (appVisibility, interaction,
     * pageview), the object will be committed to event storage.
     */
    @Synchronized
    fun setPageview(pageviewInfo: TrackProtos.PageviewInfo) {
        // Only the first pageview is applied; later calls change nothing.
        if (pageviewPending.getAndSet(false)) {
            messageBuilder.setPageviewInfo(pageviewInfo)
            commitIfComplete()
        }
    }

    /**
     * Builds the interaction from the interaction type or custom event name, the nodes and the
     * reference id, and marks it as set. Does nothing while neither an interaction type nor a
     * custom event name is known, or while the nodes are missing. Once all three fields have been
     * set (appVisibility, interaction, pageview), the object will be committed to event storage.
     */
    @Synchronized
    fun buildInteraction() {
        // Properties are copied into locals so the null checks and their later use see the same
        // values.
        val safeInteraction: InteractionKind? = interactionType
        val safeCustomEventName: String? = customEventName
        val safeNodes: List<NodeInfo>? = nodes

        // Returning early leaves the interaction pending, so a later call can still complete it
        // once the missing data is set.
        if ((safeInteraction == null && safeCustomEventName == null) || safeNodes == null) return

        val interactionBuilder = TrackProtos.Interaction.newBuilder()

        // An interaction type takes precedence over a custom event name when both are set.
        when {
            safeInteraction != null ->
                interactionBuilder.setBuiltinKind(safeInteraction.protoKind)
            safeCustomEventName != null -> {
                // Names longer than 1024 characters are cut; the second value of the pair tells
                // whether truncation happened, and only then is it logged.
                val truncatedCustomEventName =
                    safeCustomEventName.truncateString(1024)
                if (truncatedCustomEventName.second)
                    Logger.info("Custom event name exceeds max length. The value has been truncated. \nWas: $safeCustomEventName \nNow: " + truncatedCustomEventName.first)
                interactionBuilder.setCustomName(truncatedCustomEventName.first)
            }
        }

        interactionBuilder.addAllNodes(safeNodes.map(NodeInfo::toProto))

        referenceId?.let { interactionBuilder.setReferenceId(it) }

        messageBuilder.setEvent(
            messageBuilder.event.toBuilder()
                .setInteraction(interactionBuilder.build())
                .buildPartial()
        )

        // Add the view nodes to the message, if any.
        viewNodes?.let {
            messageBuilder.addAllActiveContexts(it.map { viewNode -> viewNode.toProto() })
        }

        // Unlike the other setters, this one can run again and rebuild the interaction until the
        // message is committed.
        interactionPending.set(false)
        commitIfComplete()
    }

    /**
     * If all fields of the [messageBuilder] have been populated, the object will be sent to the
     * provided [dataStore]. It will not re-send if the message has already been committed.
     */
    @Synchronized
    private fun commitIfComplete() {
        // Guards against a second store of the same message if a setter is called after commit.
        if (isCommitted.get()) {
            Logger.warn("Interaction event message has already been committed to the event data store.")
            return
        }

        if (pageviewPending.get() || visibilityPending.get() || interactionPending.get()) {
            Logger.warn("Interaction event message is incomplete and will not be committed to the event data store.")
            return
        }

        // The flag is set before the store is queued so no later call can commit again; the
        // message is built here, on the caller's thread, and only storing runs on the executor.
        isCommitted.set(true)
        val completedMessage = messageBuilder.build()
        dataStoreExecutor.execute {
            dataStore.recordMessage(
                completedMessage.envId,
                completedMessage.userId,
                completedMessage.sessionInfo.id,
                completedMessage.time.toDate(),
                completedMessage
            )
        }

        // Falls back to the custom event name when no interaction type was set.
        Logger.info("Tracked ${(interactionType?.name ?: customEventName)} interaction from ${completedMessage.sourceLibrary?.name}")

        Logger.traceLazy { "Committed interaction event message:\n $completedMessage" }
    }
}
