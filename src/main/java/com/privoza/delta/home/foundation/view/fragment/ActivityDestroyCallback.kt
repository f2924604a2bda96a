package com.privoza.delta.home.foundation.view.fragment

import android.app.Activity
import com.privoza.foregroundmanager.SimpleActivityLifecyleCallbacks

/**
 * Invokes [callback] when a finishing activity other than the current one is destroyed.
 */
class ActivityDestroyCallback(
    private val callback: () -> Unit,
    private val getActivity: () -> Activity?
) : SimpleActivityLifecyleCallbacks() {

    override fun onActivityDestroyed(activity: Activity) {
        // The current activity is skipped, and so is one destroyed only by a configuration change,
        // since it is not finishing.
        if (activity != getActivity() && activity.isFinishing) {
            callback()
        }
    }
}
