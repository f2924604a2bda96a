package com.privoza.delta

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import com.privoza.delta.common.model.Status
import com.privoza.delta.home.foundation.view.fragment.HomeCategoryFragment
import localserver.LocalServer
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import java.io.File
import java.util.Collections
import java.util.concurrent.TimeUnit

/**
 * The start command (README): starts the program as Android would, the application the manifest names (here once, as
 * in a process of its own; the other tests run on a plain application), then the launcher activity and each activity
 * the launch steps start, and reports the screen reached (also in target/start-report.txt).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = DeltaApplication::class, shadows = [InstallShadowApplication::class])
class StartTest {

    @Test
    fun theLauncherReachesTheFirstScreen() {
        val application = RuntimeEnvironment.getApplication()
        assertEquals(application.javaClass.name, application.applicationInfo.className)

        val launch = application.packageManager.getLaunchIntentForPackage(application.packageName)
        assertNotNull("the manifest names no launcher", launch)
        var activity: Activity = start(launch!!)
        val steps = mutableListOf(activity.javaClass.simpleName)
        while (true) {
            val next = shadowOf(activity).nextStartedActivity ?: break
            activity = start(next)
            steps += activity.javaClass.simpleName
        }
        // the launch steps and the first screen's content go on on background threads: let them finish
        for (round in 1..10) {
            Thread.sleep(200)
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        }

        val screen = (activity as FragmentActivity).supportFragmentManager.fragments.flatMap { shown(it) }
        val report = "Start: ${steps.joinToString(" -> ")}; screen reached: ${activity.javaClass.simpleName} showing " +
            screen.joinToString { it.javaClass.simpleName } + "; uncaught exceptions: ${uncaught.size}"
        println(report)
        File("target").mkdirs()
        File("target/start-report.txt").writeText(report + "\n")

        assertEquals("com.privoza.delta.main.MainActivity", activity.javaClass.name)
        assertEquals(Lifecycle.State.RESUMED, (activity as FragmentActivity).lifecycle.currentState)
        // the home screen's first page, with the collections of the content server's home screen
        // (stubs/localserver/data/content/screens): "Featured" with its two series
        val page = screen.single() as HomeCategoryFragment
        val states = page.homeCategoryViewModel.state.test()
        for (round in 1..20) if (states.values().lastOrNull() !is Status.Success) {
            Thread.sleep(250)
            ShadowLooper.idleMainLooper()
        }
        val loaded = states.values().last() as Status.Success
        assertEquals(listOf("Featured" to 2), loaded.model.map { it.title to it.items.size })
        // The one left: the billing client needs the app's Play purchase-verification key, which the sources lack and
        // nothing here makes.
        assertEquals(listOf<Throwable>(), uncaught.filterNot { it.message == MISSING_PURCHASE_KEY })
    }

    private fun start(intent: Intent): Activity {
        val activityClass = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        val activity = Robolectric.buildActivity(activityClass, intent).setup().get()
        ShadowLooper.idleMainLooper()
        return activity
    }

    /** The resumed fragments with a view, deepest first: a navigation host shows what its child shows. */
    private fun shown(fragment: Fragment): List<Fragment> {
        val children = fragment.childFragmentManager.fragments.flatMap { shown(it) }
        return children.ifEmpty {
            listOf(fragment).filter { it.view != null && it.lifecycle.currentState == Lifecycle.State.RESUMED }
        }
    }

    companion object {
        private const val MISSING_PURCHASE_KEY = "Failed to read Base64PublicKey. This field can not be empty."

        private lateinit var server: LocalServer

        /** Exceptions no code catches, on any thread (on a device they end the process): reported with the screen. */
        private val uncaught = Collections.synchronizedList(mutableListOf<Throwable>())
        private val previousHandler = Thread.getDefaultUncaughtExceptionHandler()

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = LocalServer.start(LocalServer.DATA, LocalServer.PORT)
            Thread.setDefaultUncaughtExceptionHandler { thread, error ->
                System.err.println("Uncaught in $thread")
                error.printStackTrace()
                uncaught += error
            }
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            server.stop()
            Thread.setDefaultUncaughtExceptionHandler(previousHandler)
        }
    }
}
