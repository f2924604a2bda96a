/*
 * Runs fragment navigation for one activity through a single container. init binds the activity,
 * its fragment manager and the views, and must run before any other call, because the other
 * members read lateinit fields that throw until set. pushFragment swaps a new fragment in with
 * animations and a back-stack entry. onBackPressed and a back-stack listener close the activity
 * once no screen is left. One tag string serves as both the fragment tag and the back-stack name,
 * which is how isCurrentFragment finds what pushFragment added.
 */
package com.privoza.delta.navigation

import android.view.View
import androidx.annotation.AnimRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.privoza.delta.dcgdelta.R

/**
 * Implementation for the navigator in the app.
 * */
class DeltaNavigatorImpl : DeltaNavigator {

    private lateinit var activity: FragmentActivity
    private lateinit var supportFragmentManager: FragmentManager
    private lateinit var fragmentContainer: View
    private var navHostFragment: View? = null

    fun init(activity: FragmentActivity, fragmentContainer: View, navHostFragment: View? = null) {
        this.activity = activity
        this.supportFragmentManager = activity.supportFragmentManager
        this.fragmentContainer = fragmentContainer
        this.navHostFragment = navHostFragment

        with(supportFragmentManager) {
            // Fires after each back-stack change; when a pop leaves zero entries, the activity
            // finishes instead of showing an empty container.
            addOnBackStackChangedListener {
                if (backStackEntryCount == 0) {
                    activity.finish()
                }
            }
        }
    }

    override fun pushFragment(
        tag: String,
        @AnimRes enterAnim: Int,
        @AnimRes exitAnim: Int,
        @AnimRes popEnterAnim: Int,
        @AnimRes popExitAnim: Int,
        clearBackStack: Boolean,
        fragMaker: () -> Fragment
    ) {
        fragmentContainer.visibility = View.VISIBLE
        navHostFragment?.visibility = View.GONE

        // Pops every entry from id 0 inclusive; the pop is queued before the replace below, so the
        // pushed fragment begins a fresh stack.
        if (clearBackStack) {
            supportFragmentManager.popBackStack(
                0,
                FragmentManager.POP_BACK_STACK_INCLUSIVE
            )
        }

        with(supportFragmentManager.beginTransaction()) {
            setCustomAnimations(
                enterAnim,
                exitAnim,
                popEnterAnim,
                popExitAnim
            )
            fragMaker().apply {
                retainInstance = true
                replace(R.id.fragment_container, this, tag)
            }
            // Each push adds exactly one entry, named with the same tag as the fragment.
            addToBackStack(tag)
            commit()
        }
    }

    override fun onBackPressed() {
        supportFragmentManager.apply {
            // With three entries this pops to two; with one entry the activity finishes rather
            // than emptying the container.
            if (backStackEntryCount > 1) {
                popBackStack()
            } else {
                activity.finish()
            }
        }
    }

    override fun isCurrentFragment(tag: String): Boolean {
        // A null container fragment yields false even if the tag lookup succeeds.
        val currentFragment = supportFragmentManager.findFragmentById(R.id.fragment_container)
        // Check if the tagged fragment is part of the back stack or not
        val taggedFragment = supportFragmentManager.findFragmentByTag(tag)
        // Current fragment and tagged fragment should be same to be current screen
        return currentFragment != null && currentFragment == taggedFragment
    }
}
