/*
 * Forwards start, stop and settings-screen calls to child trackers registered at construction, in
 * registration order; settings-screen calls reach only children implementing Tracker2.
 */
package app.tracking4

import telemetry.TelemetryProvider

class CompositeTracker(private val telemetryProvider: TelemetryProvider) : TrackerComponent, Tracker2 {

    private val trackers = ArrayList<TrackerComponent>()

    override fun start() {
        for (tracker in trackers) {
            tracker.start()
        }
    }

    override fun stop() {
        for (tracker in trackers) {
            tracker.stop()
        }
    }

    /**
     * Must follow the trackers initializer, since Kotlin initializes in source order; placed
     * earlier, the list would still be null here.
     */
    init {
        registerTrackers()
    }

    override fun trackSettingsScreen() {
        for (tracker in trackers) {
            (tracker as? Tracker2)?.trackSettingsScreen()
        }
    }

    fun registerTrackers() {
        trackers.add(BannerTracker())
        trackers.add(SignInTracker(telemetryProvider))
    }
}
