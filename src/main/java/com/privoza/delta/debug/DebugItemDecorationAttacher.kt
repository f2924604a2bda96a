/*
 * Keeps one shared debug overlay decoration on the RecyclerViews that are shown, controlled by a
 * DorraNex flag. As activity callbacks, it hooks fragment callbacks for each FragmentActivity. It
 * scans view trees when an activity or fragment starts, and again whenever a watched RecyclerView
 * attaches a child. The decoration is re-added only while the flag is on.
 */
package com.privoza.delta.debug

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.privoza.delta.common.dorranex.DorraNex
import com.privoza.delta.common.dorranex.DorraNexManager
import com.privoza.delta.commonuilib.recyclerview.DebugOverlayItemDecoration
import javax.inject.Inject

class DebugItemDecorationAttacher @Inject constructor(
    private val dorraNexManager: DorraNexManager
) : FragmentManager.FragmentLifecycleCallbacks(), Application.ActivityLifecycleCallbacks,
    RecyclerView.OnChildAttachStateChangeListener {

    /**
     * A single instance is shared by every RecyclerView.
     */
    private val debugItemDecoration = DebugOverlayItemDecoration()

    /**
     * Removing it first means it is never added twice, and turning the flag off takes effect on
     * the next scan.
     */
    private val updateItemDecoration: (RecyclerView) -> Unit = { rv ->
        rv.removeItemDecoration(debugItemDecoration)
        if (dorraNexManager.isEnabled(DorraNex.debugOverlayItemDecorationEnabled)) {
            rv.addItemDecoration(debugItemDecoration)
        }
    }

    /**
     * Passing true registers recursively, so nested child fragments are reported too.
     */
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        if (activity is FragmentActivity) {
            activity.supportFragmentManager
                .registerFragmentLifecycleCallbacks(this, true)
        }
    }

    /**
     * Scanning from the content root covers RecyclerViews already in the activity layout.
     */
    override fun onActivityStarted(activity: Activity) {
        performOnDescendantRecyclerViews(
            activity.findViewById<View>(android.R.id.content),
            updateItemDecoration,
            this
        )
    }

    /**
     * A fragment without a view is skipped.
     */
    override fun onFragmentStarted(fm: FragmentManager, f: Fragment) {
        f.view?.let {
            performOnDescendantRecyclerViews(it, updateItemDecoration, this)
        }
    }

    /**
     * An attached child can hold nested RecyclerViews, and those get the decoration and the
     * listener too.
     */
    override fun onChildViewAttachedToWindow(view: View) {
        performOnDescendantRecyclerViews(view, updateItemDecoration, this)
    }

    override fun onChildViewDetachedFromWindow(view: View) { /* no-op */
    }

    override fun onActivityDestroyed(activity: Activity) { /* no-op */
    }

    override fun onActivityPaused(activity: Activity) { /* no-op */
    }

    override fun onActivityResumed(activity: Activity) { /* no-op */
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) { /* no-op */
    }

    override fun onActivityStopped(activity: Activity) { /* no-op */
    }
}

private fun performOnDescendantRecyclerViews(
    view: View,
    action: (RecyclerView) -> Unit,
    listener: RecyclerView.OnChildAttachStateChangeListener
) {
    if (view is RecyclerView) {
        action(view)
        // Removing the listener before adding it keeps one registration per RecyclerView across
        // repeated scans.
        view.removeOnChildAttachStateChangeListener(listener)
        view.addOnChildAttachStateChangeListener(listener)
    }
    // A RecyclerView is also a ViewGroup, so the recursion continues into its own children.
    if (view is ViewGroup) {
        repeat(view.childCount) { index ->
            val child = view.getChildAt(index)
            performOnDescendantRecyclerViews(child, action, listener)
        }
    }
}
