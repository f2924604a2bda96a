package com.valroto.android.velsavio.telemetry.enums

/**
 * Holder class only; the enums are nested, so callers import them as Enum.VelsaVioDatadogSite and so
 * on.
 */
class Enum {
    /**
     * Analytics tools enum.
     * DATADOG: Datadog.
     */
    enum class AnalyticTools {
        DATADOG
    }

    /**
     * Datadog sites enum.
     */
    enum class VelsaVioDatadogSite {
        /**
         * Order matters to ordinal and values(); append new sites rather than reordering.
         */
        US1,
        EU1,
        US1_FED,
        US3,
        US5
    }

    /**
     * Datadog feature flag enum.
     * ANALYTICS_EVENTS: Analytics events.
     */
    enum class VelsaVioFeatureFlag {
        ANALYTICS_EVENTS,
    }

    /**
     * Metric unit enum.
     * PERCENT: Percent.
     * BYTES: Bytes.
     * SECONDS: Seconds.
     * BYTES_PER_SECOND: Bytes per second.
     * OPERATIONS: Operations.
     * @property value Metric unit value.
     */
    enum class VelsaVioMetricUnit(private val value: String) {
        PERCENT("%"),
        BYTES("bytes"),
        SECONDS("sec"),
        BYTES_PER_SECOND("bytes/second"),
        OPERATIONS("op");

        /**
         * toString returns the unit text, not the constant name, so string templates and string
         * concatenation print "%" or "bytes/second" rather than "PERCENT".
         */
        override fun toString(): String {
            return value
        }
    }

    /**
     * Network failure enum.
     * UNKNOWN: Unknown.
     * BAD_URL: Bad URL.
     * TIMED_OUT: Timed out.
     * CANNOT_CONNECT_TO_HOST: Cannot connect to host.
     * DNS_LOOKUP_FAILED: DNS lookup failed.
     * BAD_SERVER_RESPONSE: Bad server response.
     * @property value Network failure value.
     */
    enum class VelsaVioNetworkFailure(private val value: String) {
        UNKNOWN("Unknown"),
        BAD_URL("Bad URL"),
        TIMED_OUT("Timed out"),
        CANNOT_CONNECT_TO_HOST("Cannot connect to host"),
        DNS_LOOKUP_FAILED("DNS lookup failed"),
        BAD_SERVER_RESPONSE("Bad server response");

        /**
         * Overridden so printing a failure yields its readable text, e.g. "Timed out" instead of
         * "TIMED_OUT"; name still returns the constant name.
         */
        override fun toString(): String {
            return value
        }
    }

    /**
     * Verbosity enum.
     * VERBOSE: Verbose.
     * DEBUG: Debug.
     * INFO: Info.
     * WARN: Warn.
     * ERROR: Error.
     * ASSERT: Assert.
     */
    enum class VelsaVioVerbosity {
        VERBOSE,
        DEBUG,
        INFO,
        WARN,
        ERROR,
        ASSERT
    }
}
