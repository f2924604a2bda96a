package trace

import app.event.EventMapper
import app.event.EventPassthrough

/**
 * Configuration for the Trace feature.
 *
 * @property customEndpointUrl is an optional custom endpoint URL for traces.
 * @property eventMapper is the event mapper applied to span events.
 */
data class TraceConfiguration internal constructor (
    val customEndpointUrl: String?,
    val eventMapper: EventMapper
) {
    /**
     * A Builder class for a [TraceConfiguration]
     */
    class TraceConfigurationBuilder {
        /** @see customEndpointUrl */
        private var customEndpointUrl: String? = null

        /** @see eventMapper */
        private var eventMapper: EventMapper = EventPassthrough()

        /**
         * Creates a [TraceConfiguration] with this Builder values.
         *
         * @return the new [TraceConfiguration].
         */
        fun build() = TraceConfiguration(
            customEndpointUrl,
            eventMapper
        )
    }
}
