package analytics.bridge

/**
 * Forwards calls to the [GalviDorCallbacks] that were set; the setter is callable from Java.
 */
object AdobeContextProvider : GalviDorCallbacks {

    /**
     * Until setCallbacks runs, every getter throws IllegalStateException.
     */
    private lateinit var bridge: GalviDorCallbacks

    @JvmStatic
    fun setCallbacks(galviDorCallbacks: GalviDorCallbacks) {
        // A later call replaces the earlier bridge.
        bridge = galviDorCallbacks
    }

    override fun getAnalyticsConfig(): AuthManagerBridge {
        if (::bridge.isInitialized) return bridge.getAnalyticsConfig()
        else throw IllegalStateException("Bridge has not be set")
    }

    override fun getAnalyticsSink(): AnalyticsSink {
        if (::bridge.isInitialized) return bridge.getAnalyticsSink()
        else throw IllegalStateException("Bridge has not be set")
    }
}
