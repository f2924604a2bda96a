package app.collection

import app.content.TrackedCollectionItems
import com.privoza.delta.network.model.shared.TrackingData
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

// Emits the flow built from the items and their tracking data, if any.
class TrackingItemsCombiner(
    private val viewModel: HomeScreenViewModel,
) {
    suspend fun invokeTyped(
        collector: FlowCollector<Any?>,
        values: TrackedCollectionItems,
    ) {
        val (items, trackingResult) = values
        // A tracking result that is not TrackingData becomes null rather than failing the cast.
        val trackingData = trackingResult as? TrackingData
        val flow = viewModel.buildTrackingFlow(items, trackingData)
        // Suspends until the built flow completes, forwarding every value to the collector.
        collector.emitAll(flow)
    }
}
