/*
 * Times fragments of one activity from pre-creation to their first resume and reports that, plus
 * memory snapshots, through HomeAnalytics. Pre-create records a start time per fragment class in a
 * shared map, and resume removes it, so each creation reports at most once. The same callback
 * object is attached to the child managers of NavHostFragment and FindScreen, so nested fragments
 * are timed too.
 */
package com.privoza.delta.analytics

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.navigation.fragment.NavHostFragment
import com.privoza.delta.common.wrappers.ActivityLifecycleCallbackWrapper
import com.privoza.delta.findscreen.FindSectionFragment
import com.privoza.delta.findscreen.screen.FindScreen
import javax.inject.Inject

class HomeScreenInstrumentation @Inject constructor(private val homeAnalytics: HomeAnalytics) : ActivityLifecycleCallbackWrapper() {

    /**
     * Keyed by class, so a second fragment of the same class created before the first resumes
     * overwrites its start time.
     */
    private val fragments = mutableMapOf<Class<out Fragment>, Long>()

    fun bindWith(activity: AppCompatActivity): HomeScreenInstrumentation {
        activity.supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentPreCreated(fm: FragmentManager, fragment: Fragment, savedInstanceState: Bundle?) {
                super.onFragmentPreCreated(fm, fragment, savedInstanceState)
                if (fragment is NavHostFragment || fragment is FindScreen) {
                    // Registered non-recursively, so only direct children are seen; deeper levels
                    // are reached only through further NavHostFragment or FindScreen fragments.
                    fragment.childFragmentManager.registerFragmentLifecycleCallbacks(this, false)
                }
                // If no FindScreen time is waiting, the FindSectionFragment gets no entry and its
                // resume reports nothing.
                if (fragment is FindSectionFragment) {
                    // reuse the start time recorded for the enclosing FindScreen
                    val value = fragments.remove(FindScreen::class.java) ?: return
                    fragments[fragment.javaClass] = value
                } else {
                    fragments[fragment.javaClass] = System.currentTimeMillis()
                }
            }

            override fun onFragmentResumed(fm: FragmentManager, fragment: Fragment) {
                super.onFragmentResumed(fm, fragment)
                // FindScreen never consumes its own entry, which leaves it for a
                // FindSectionFragment child to take over.
                if (fragment is FindScreen) {
                    return
                }
                // Removing the entry means only the first resume after creation reports; later
                // resumes find nothing and return.
                val time = fragments.remove(fragment.javaClass) ?: return
                val elapsedTime = System.currentTimeMillis() - time
                if (fragment is FindSectionFragment) {
                    homeAnalytics.onBottomTabLoad(fragment, elapsedTime)
                }
                // Called without a page, so HomeAnalytics tracks this only for an EpgFragment.
                homeAnalytics.trackMemoryUsage(fragment, "screen_loaded")
            }

            override fun onFragmentStarted(fm: FragmentManager, fragment: Fragment) {
                super.onFragmentStarted(fm, fragment)
                homeAnalytics.trackMemoryUsage(fragment, "entering_page")
            }

            override fun onFragmentStopped(fm: FragmentManager, fragment: Fragment) {
                super.onFragmentStopped(fm, fragment)
                homeAnalytics.trackMemoryUsage(fragment, "exiting_page")
            }
        }, false)
        return this
    }
}
