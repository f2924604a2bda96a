/*
 * Keeps a shared debug item decoration on RecyclerViews in line with the SHOW_DEBUG_OVERLAY flag.
 * Each pass runs attachListener on every RecyclerView under a root view and makes this object its
 * child attach listener. Passes start from an activity's content view on start, from a fragment's
 * view in m, and from the view handed to d.
 */
package app.debug

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.privoza.delta.featureflag.FeatureFlagKey
import com.privoza.delta.featureflag.reader.FeatureFlagReader
import com.privoza.delta.commonuilib.recyclerview.DebugOverlayItemDecoration

internal class DebugOverlayLifecycleCallbacks(
    private val featureFlagReader: FeatureFlagReader,
) : FragmentManager.FragmentLifecycleCallbacks(),
    Application.ActivityLifecycleCallbacks,
    RecyclerView.OnChildAttachStateChangeListener {
    /**
     * A single instance is shared by every RecyclerView, so attachListener's remove call finds and
     * drops it before any re-add, and it never stacks.
     */
    private val decoration = DebugOverlayItemDecoration()

    // Removes the shared overlay decoration from a RecyclerView and adds it back while the overlay flag is on.
    private val attachListener: (RecyclerView) -> Unit = {
        it.removeItemDecoration(decoration)
        if (featureFlagReader.isFeatureEnabled(FeatureFlagKey.SHOW_DEBUG_OVERLAY)) {
            it.addItemDecoration(decoration)
        }
    }

    override fun b(view: View) = Unit

    override fun d(view: View) {
        // Runs the full pass over the given view, so RecyclerViews nested inside it are reached
        // too.
        DebugOverlayHelper.applyToRecyclerViews(view, attachListener, this)
    }

    /**
     * A fragment with no view is skipped; otherwise its view tree gets the same pass as an
     * activity's.
     */
    override fun m(
        fm: FragmentManager,
        f: Fragment,
    ) {
        (f.view)?.let { DebugOverlayHelper.applyToRecyclerViews(it, attachListener, this) }
    }

    override fun onActivityCreated(
        activity: Activity,
        savedInstanceState: Bundle?,
    ) {
        if (activity is FragmentActivity) {
            // The true argument also covers fragments in child fragment managers, and only
            // FragmentActivity instances are registered.
            activity.supportFragmentManager.registerFragmentLifecycleCallbacks(this, true)
        }
    }

    override fun onActivityStarted(activity: Activity) {
        // Starts the pass from the content frame, which holds the activity's own layout.
        DebugOverlayHelper.applyToRecyclerViews(
            activity.findViewById<View>(android.R.id.content),
            attachListener,
            this,
        )
    }

    override fun onActivityDestroyed(activity: Activity) {
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityResumed(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(
        activity: Activity,
        outState: Bundle,
    ) {
    }

    override fun onActivityStopped(activity: Activity) {
    }
}
