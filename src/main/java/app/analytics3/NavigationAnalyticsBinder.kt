/*
 * Bridges the fragment lifecycle to HomeAnalytics memory snapshots. One FragmentLifecycleCallbacks
 * object is registered on the activity's fragment manager and registers itself again on the child
 * manager of every NavHostFragment it sees created. Started, resumed and paused map to
 * screen_loaded, entering_page and exiting_page. Each call to registerFragmentCallbacks registers
 * a fresh callback object, and apply returns the binder for chaining.
 */
package app.analytics3

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.navigation.fragment.NavHostFragment
import app.di5.Supplier
import sk.BaseAnalyticsBinder

/**
 * [BaseAnalyticsBinder] registering [FragmentManager.FragmentLifecycleCallbacks][androidx.fragment.app.FragmentManager.FragmentLifecycleCallbacks]
 * at the **Activity** [FragmentManager][androidx.fragment.app.FragmentManager] so fragment
 * transitions are reported through [HomeAnalytics.trackScreenEvent].
 */
class NavigationAnalyticsBinder(
    private val homeAnalytics: Supplier<HomeAnalytics>
) : BaseAnalyticsBinder() {

    /**
     * Registers fragment lifecycle callbacks on [activity] and nested [androidx.navigation.fragment.NavHostFragment]
     * instances so events originating from NavGraph destinations are also covered.
     */
    fun registerFragmentCallbacks(activity: AppCompatActivity) = apply {
        activity.supportFragmentManager.registerFragmentLifecycleCallbacks(
            object : FragmentManager.FragmentLifecycleCallbacks() {
                override fun onFragmentCreated(fm: FragmentManager, fragment: Fragment, savedInstanceState: Bundle?) {
                    super.onFragmentCreated(fm, fragment, savedInstanceState)
                    // Register on nested NavHostFragments so NavGraph destinations are tracked too
                    if (fragment is NavHostFragment) {
                        // Non-recursive registration covers only this child manager's own
                        // fragments. Deeper NavHostFragments are still reached because their
                        // creation fires this same callback, which registers again one level down.
                        fragment.childFragmentManager.registerFragmentLifecycleCallbacks(this, false)
                    }
                }

                override fun onFragmentStarted(fm: FragmentManager, fragment: Fragment) {
                    super.onFragmentStarted(fm, fragment)
                    // No tabName is passed, so HomeAnalytics emits only for EpgFragment and
                    // ignores other fragments. The supplier is resolved again on each callback.
                    homeAnalytics.get().trackScreenEvent(fragment, "screen_loaded")
                }

                override fun onFragmentResumed(fm: FragmentManager, fragment: Fragment) {
                    super.onFragmentResumed(fm, fragment)
                    homeAnalytics.get().trackScreenEvent(fragment, "entering_page")
                }

                override fun onFragmentPaused(fm: FragmentManager, fragment: Fragment) {
                    super.onFragmentPaused(fm, fragment)
                    homeAnalytics.get().trackScreenEvent(fragment, "exiting_page")
                }
            },
            false
        )
    }
}
