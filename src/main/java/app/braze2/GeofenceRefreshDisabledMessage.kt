package app.braze2

/**
 * Message logged when the automatic geofence refresh on session creation is turned off by configuration.
 */
internal object GeofenceRefreshDisabledMessage : () -> String {
    /**
     * Being a () -> String, this fits wherever a lazily built log message is expected.
     */
    override fun invoke(): String {
        return "Not automatically requesting Braze Geofence refresh on session created event due to configuration."
    }
}
