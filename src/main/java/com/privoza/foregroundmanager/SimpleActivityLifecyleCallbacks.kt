/*
 * Gives empty bodies for the seven ActivityLifecycleCallbacks methods, so subclasses override only
 * what they need. ForegroundManager uses an instance as its default delegate, so the events it
 * forwards then do nothing.
 */
package com.privoza.foregroundmanager

import android.app.Activity
import android.app.Application
import android.os.Bundle

open class SimpleActivityLifecyleCallbacks : Application.ActivityLifecycleCallbacks {
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityResumed(activity: Activity) {
    }

    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityDestroyed(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityStopped(activity: Activity) {
    }
}
