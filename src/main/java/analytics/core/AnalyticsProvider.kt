package analytics.core

enum class AnalyticsProvider {
    COMPOSITE,
    ADOBE,
    SEGMENT,
    APPSFLYER,
    TELEMETRY,
    CHART_BEAT,
    HEAP,
    XF;

    companion object {
        /**
         * defaultProviders wraps this single value, so both stay in step.
         */
        fun getDefault(): AnalyticsProvider = COMPOSITE

        fun defaultProviders(): Array<AnalyticsProvider> = arrayOf(getDefault())
    }
}
