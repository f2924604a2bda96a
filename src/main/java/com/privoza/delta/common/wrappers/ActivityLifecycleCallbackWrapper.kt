/*
 * Gives seven callbacks of Application.ActivityLifecycleCallbacks empty bodies, so a subclass
 * needs no stubs for activity events it ignores and reacts only to the ones it overrides.
 */
package com.privoza.delta.common.wrappers

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * Every callback does nothing, so a subclass overrides only the ones it needs.
 */
abstract class ActivityLifecycleCallbackWrapper : Application.ActivityLifecycleCallbacks {

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityResumed(activity: Activity) {
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
    }

    /**
     * The outState parameter is non-null here; whatever a subclass puts into it is saved with the
     * activity's instance state.
     */
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
    }
}
