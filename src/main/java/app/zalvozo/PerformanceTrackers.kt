/*
 * Keeps one tracker per startup phase or screen, each built by TrackerFactory on first access
 * through lazy. stopAll finishes every one of them together.
 */
package app.zalvozo

import app.zalvozo.TrackerFactory.createPerformanceTracker
import app.zalvozo.TrackerFactory.createTracker
import app.zalvozo.TrackerFactory.finish
import app.tracing3.TagScope

object PerformanceTrackers {
    @JvmField
    var enabled: Boolean = false

    val splashScreenTracker: PerformanceTracker by lazy {
        createPerformanceTracker("SplashScreen")
    }

    val mainScreenTracker: PerformanceTracker by lazy {
        createPerformanceTracker("MainScreen")
    }

    /**
     * This is the only tracker typed as TagScope and built with createTracker rather than
     * createPerformanceTracker.
     */
    val startupInitializerTracker: TagScope by lazy {
        createTracker("StartupInitializer")
    }

    val homeScreenTracker: PerformanceTracker by lazy {
        createPerformanceTracker("HomeScreen")
    }

    val homeCategoryScreenTracker: PerformanceTracker by lazy {
        createPerformanceTracker("HomeCategoryScreen")
    }

    val daggerTracker: PerformanceTracker by lazy {
        createPerformanceTracker("Dagger")
    }

    val configTracker: PerformanceTracker by lazy {
        createPerformanceTracker("Config Tracker")
    }

    val mainScreenApiTracker: PerformanceTracker by lazy {
        createPerformanceTracker("MainScreenAPI")
    }

    /**
     * Reading each property here triggers its lazy initializer, so any tracker not yet used is
     * created just to be finished.
     */
    fun stopAll() {
        finish(startupInitializerTracker)
        finish(homeScreenTracker)
        finish(homeCategoryScreenTracker)
        finish(splashScreenTracker)
        finish(mainScreenTracker)
        finish(daggerTracker)
        finish(configTracker)
        finish(mainScreenApiTracker)
    }
}
