/*
 * Describes one analytics event to track, with a fluent Builder that fills fields step by step and
 * checks the name when it builds. By default an event is untyped, VERBOSE, has no attributes and
 * keeps mapping on.
 */
package analytics.core

import logging.Verbosity

data class TrackEventRequest(
    val eventType: String = "",
    val eventName: String,
    val verbosity: Verbosity = Verbosity.VERBOSE,
    val attributes: Map<String, Any?> = emptyMap(),
    val skipMapping: Boolean = false
) {
    /**
     * Each setter overwrites its field and returns this builder for chaining, and any field left
     * unset keeps the data class default.
     */
    class Builder {
        private var skipMapping: Boolean = false
        /**
         * Nullable so that build can detect a missing name, since the name is the only required
         * field.
         */
        private var eventName: String? = null
        private var eventType: String = ""
        private var verbosity: Verbosity = Verbosity.VERBOSE
        private var attributes: Map<String, Any?> = emptyMap()

        // Fails with IllegalArgumentException when no event name was set
        fun build(): TrackEventRequest {
            return TrackEventRequest(
                eventName = requireNotNull(eventName),
                eventType = eventType,
                verbosity = verbosity,
                attributes = attributes,
                skipMapping = skipMapping
            )
        }

        fun attributes(attributes: Map<String, Any?>): Builder {
            this.attributes = attributes
            return this
        }

        fun eventName(eventName: String): Builder {
            this.eventName = eventName
            return this
        }

        fun eventType(eventType: String): Builder {
            this.eventType = eventType
            return this
        }

        fun skipMapping(skipMapping: Boolean): Builder {
            this.skipMapping = skipMapping
            return this
        }
    }
}
