package app.tracking4

/** A tracker of the account screens' views (app/tracking2/AccountScreenTracker.kt). */
interface Tracker2 {
    fun trackSettingsScreen()
}
