package app.tracking4

/**
 * A tracker CompositeTracker starts and stops along with the others it holds.
 */
interface TrackerComponent {
    fun start()

    fun stop()
}
