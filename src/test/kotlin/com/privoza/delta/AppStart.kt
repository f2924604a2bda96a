package com.privoza.delta

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import com.privoza.delta.common.policies.coroutine.enforceWhileCreated
import com.privoza.delta.common.policies.enforceWhileCreated
import com.privoza.delta.inject.appComponent
import localserver.LocalServer
import org.junit.AfterClass
import org.junit.BeforeClass
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.Collections
import java.util.concurrent.TimeUnit

/**
 * What the tests that start the application share (each in a process of its own, see pom.xml): the servers'
 * stand-in, the exceptions no code catches on any thread (on a device they end the process), and the start as Android
 * does it: the launcher activity, then each activity the launch steps start.
 */
object AppStart {
    private lateinit var server: LocalServer
    val uncaught: MutableList<Throwable> = Collections.synchronizedList(mutableListOf<Throwable>())
    private val previousHandler = Thread.getDefaultUncaughtExceptionHandler()

    fun startServer() {
        server = LocalServer.start(LocalServer.DATA, LocalServer.PORT)
        Thread.setDefaultUncaughtExceptionHandler { thread, error ->
            System.err.println("Uncaught in $thread")
            error.printStackTrace()
            uncaught += error
        }
    }

    fun stopServer() {
        server.stop()
        Thread.setDefaultUncaughtExceptionHandler(previousHandler)
    }

    /** The activities started, from the launcher on, the last one shown. */
    fun launch(): List<Activity> {
        val application = RuntimeEnvironment.getApplication()
        val steps = mutableListOf(start(application.packageManager.getLaunchIntentForPackage(application.packageName)!!))
        while (true) steps += start(shadowOf(steps.last()).nextStartedActivity ?: break)
        // the launch steps and the screens' content go on on background threads: let them finish
        idle(10)
        return steps
    }

    private fun start(intent: Intent): Activity {
        val activityClass = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        return Robolectric.buildActivity(activityClass, intent).setup().get().also { ShadowLooper.idleMainLooper() }
    }

    fun idle(rounds: Int) = repeat(rounds) {
        Thread.sleep(200)
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
    }

    /** The resumed fragments with a view, deepest first: a navigation host shows what its child shows. */
    fun shown(activity: Activity): List<Fragment> = (activity as FragmentActivity).supportFragmentManager.fragments.flatMap { shown(it) }

    private fun shown(fragment: Fragment): List<Fragment> = fragment.childFragmentManager.fragments.flatMap { shown(it) }.ifEmpty {
        listOf(fragment).filter { it.view != null && it.lifecycle.currentState == Lifecycle.State.RESUMED }
    }

    /**
     * What the start's failed step (LifeCycleInitializers) would have installed, in its order: the application's policy
     * set and its coroutine policy set, enforced as the start enforces them, then the lifecycle observers and the
     * activity lifecycle callbacks, each from the component as the start takes it. The purchase client is made behind
     * the test's own call (PurchaseClientWithoutKeyShadow.allow): no key is made, so no purchase verifies and the user
     * stays unpaid. The jobs behind the key are tried from here.
     */
    fun installPoliciesBehindTheKey() {
        PurchaseClientWithoutKeyShadow.allow()
        val application = RuntimeEnvironment.getApplication()
        val component = application.appComponent
        val lifecycle = ProcessLifecycleOwner.get().lifecycle
        lifecycle.addObserver(component.compositePolicy.enforceWhileCreated())
        lifecycle.addObserver(component.compositeCoroutinePolicy.enforceWhileCreated())
        component.lifecycleObservers.forEach { lifecycle.addObserver(it) }
        component.appActivityLifecycleCallbacks.forEach { application.registerActivityLifecycleCallbacks(it) }
        idle(5)
    }

    /** All but the billing client's: it needs the app's Play purchase-verification key, which the sources lack and nothing here makes. */
    fun unexpectedExceptions() = uncaught.filterNot { it.message == PurchaseClientWithoutKeyShadow.MISSING_KEY }
}

/** The base of the tests that start the application: the servers' stand-in runs while their tests run. */
abstract class AppStartTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() = AppStart.startServer()

        @AfterClass
        @JvmStatic
        fun stopServer() = AppStart.stopServer()
    }
}
