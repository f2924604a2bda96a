/*
 * Sends FragmentManager lifecycle events to a listener chosen by the fragment's class. One
 * instance is registered with a FragmentManager, and every callback looks up the fragment's
 * runtime class in the supplied map. If a listener is found, the same event is forwarded with
 * unchanged arguments; otherwise the event is dropped.
 */
package com.privoza.delta.common

import android.content.Context
import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/**
 * Keys are matched by exact runtime class, so a subclass of a mapped fragment gets no callbacks
 * unless it has its own entry.
 */
class FragmentLifecycleCallbackWrapper(private val fragments: Map<Class<out Fragment>, FragmentLifecycleListener>) :
        FragmentManager.FragmentLifecycleCallbacks() {

    override fun onFragmentPreAttached(fm: FragmentManager, f: Fragment, context: Context) {
        // The safe call makes a fragment with no map entry a no-op rather than an error.
        fragments[f.javaClass]?.onFragmentPreAttached(fm, f, context)
    }

    override fun onFragmentAttached(fm: FragmentManager, f: Fragment, context: Context) {
        fragments[f.javaClass]?.onFragmentAttached(fm, f, context)
    }

    override fun onFragmentPreCreated(fm: FragmentManager, f: Fragment, savedInstanceState: Bundle?) {
        fragments[f.javaClass]?.onFragmentPreCreated(fm, f, savedInstanceState)
    }

    override fun onFragmentCreated(fm: FragmentManager, f: Fragment, savedInstanceState: Bundle?) {
        fragments[f.javaClass]?.onFragmentCreated(fm, f, savedInstanceState)
    }

    /**
     * Kept only so listeners that still override the deprecated activity-created event keep
     * receiving it.
     */
    @Deprecated("Deprecated in Java")
    override fun onFragmentActivityCreated(fm: FragmentManager, f: Fragment, savedInstanceState: Bundle?) {
        fragments[f.javaClass]?.onFragmentActivityCreated(fm, f, savedInstanceState)
    }

    override fun onFragmentViewCreated(fm: FragmentManager, f: Fragment, v: View, savedInstanceState: Bundle?) {
        fragments[f.javaClass]?.onFragmentViewCreated(fm, f, v, savedInstanceState)
    }

    override fun onFragmentStarted(fm: FragmentManager, f: Fragment) {
        fragments[f.javaClass]?.onFragmentStarted(fm, f)
    }

    override fun onFragmentResumed(fm: FragmentManager, f: Fragment) {
        fragments[f.javaClass]?.onFragmentResumed(fm, f)
    }

    override fun onFragmentPaused(fm: FragmentManager, f: Fragment) {
        fragments[f.javaClass]?.onFragmentPaused(fm, f)
    }

    override fun onFragmentStopped(fm: FragmentManager, f: Fragment) {
        fragments[f.javaClass]?.onFragmentStopped(fm, f)
    }

    override fun onFragmentSaveInstanceState(fm: FragmentManager, f: Fragment, outState: Bundle) {
        fragments[f.javaClass]?.onFragmentSaveInstanceState(fm, f, outState)
    }

    override fun onFragmentViewDestroyed(fm: FragmentManager, f: Fragment) {
        fragments[f.javaClass]?.onFragmentViewDestroyed(fm, f)
    }

    override fun onFragmentDestroyed(fm: FragmentManager, f: Fragment) {
        fragments[f.javaClass]?.onFragmentDestroyed(fm, f)
    }

    override fun onFragmentDetached(fm: FragmentManager, f: Fragment) {
        fragments[f.javaClass]?.onFragmentDetached(fm, f)
    }

    /**
     * Listeners extend this base, whose callbacks do nothing by default, so each overrides only
     * the events it needs.
     */
    open class FragmentLifecycleListener : FragmentManager.FragmentLifecycleCallbacks()
}
