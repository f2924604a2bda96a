package com.privoza.delta

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import com.privoza.delta.common.model.Status
import com.privoza.delta.home.foundation.view.fragment.HomeCategoryFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.io.File

/**
 * The start command (README): starts the program as Android would, the application the manifest names, then the
 * launcher activity and each activity the launch steps start (AppStart), and reports the screen reached (also in
 * target/start-report.txt).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = DeltaApplication::class, shadows = [InstallShadowApplication::class])
class StartTest : AppStartTest() {

    @Test
    fun theLauncherReachesTheFirstScreen() {
        val application = RuntimeEnvironment.getApplication()
        assertEquals(application.javaClass.name, application.applicationInfo.className)
        assertNotNull("the manifest names no launcher", application.packageManager.getLaunchIntentForPackage(application.packageName))

        val steps = AppStart.launch()
        val activity = steps.last()
        val screen = AppStart.shown(activity)
        val report = "Start: ${steps.joinToString(" -> ") { it.javaClass.simpleName }}; screen reached: " +
            "${activity.javaClass.simpleName} showing ${screen.joinToString { it.javaClass.simpleName }}; " +
            "uncaught exceptions: ${AppStart.uncaught.size}"
        println(report)
        File("target").mkdirs()
        File("target/start-report.txt").writeText(report + "\n")

        assertEquals("com.privoza.delta.main.MainActivity", activity.javaClass.name)
        assertEquals(Lifecycle.State.RESUMED, (activity as FragmentActivity).lifecycle.currentState)
        // the home screen's first page, with the collections of the content server's home screen
        // (stubs/localserver/data/content/screens): "Featured" with its two series and a card of each other page kind, the watchlist's "My List", then a panel
        // of each kind the home draws (the live player banner's item is kept under the mvpdSubscription flag, which the
        // config's TV-provider sign-in turns on)
        val page = screen.single() as HomeCategoryFragment
        val states = page.homeCategoryViewModel.state.test()
        for (round in 1..20) if (states.values().lastOrNull() !is Status.Success) AppStart.idle(1)
        val loaded = states.values().last() as Status.Success
        assertEquals(listOf("Featured" to 6, "My List" to 1, "Spotlight" to 2, "Continue Watching" to 2, "Previews" to 2, "Live Now" to 1,
            "Countdown" to 1, "Coming Up" to 1), loaded.model.map { it.title to it.items.size })
        // The one left: the billing client's, see AppStart.
        assertEquals(listOf<Throwable>(), AppStart.unexpectedExceptions())
    }
}
