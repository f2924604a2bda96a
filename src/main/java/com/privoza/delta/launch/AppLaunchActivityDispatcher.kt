/*
 * Receives activity-creation callbacks, lets the base callback class handle each one first, then
 * matches the created activity by type in checkAppLaunch.
 */
package com.privoza.delta.launch

import android.app.Activity
import android.os.Bundle
import com.privoza.delta.analytics.metrics.telemetry.TelemetryStartUpTimeTracker
import com.privoza.foregroundmanager.SimpleActivityLifecyleCallbacks
import com.privoza.delta.launch.ui.AppLaunchActivity
import javax.inject.Inject

class AppLaunchActivityDispatcher @Inject constructor(
    private val telemetryStartUpTimeTracker: TelemetryStartUpTimeTracker
) : SimpleActivityLifecyleCallbacks() {

    private var init: Boolean = false

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        super.onActivityCreated(activity, savedInstanceState)
        checkAppLaunch(activity)
    }

    private fun checkAppLaunch(activity: Activity) {
        // A when used as a statement needs no else branch, so any activity that is not an
        // AppLaunchActivity passes through with no effect.
        when (activity) {
            // The launch activity currently triggers no action
            is AppLaunchActivity -> {
            }
        }
    }
}
