/*
 * Traces each activity lifecycle and screen tracking call under the given tag, then forwards it
 * unchanged to the ActivityTracker supplied by dagger's Lazy. Trackers are logged comma-separated
 * and spread back as varargs.
 */
package com.valroto.analytics.logging

import android.app.Activity
import app.analytics.model.ScreenTrackRequest
import app.analytics6.ActivityTracker
import dagger.Lazy as Supplier
import analytics.core.AnalyticsProvider
import logging.AppLogger

class LoggingScreenTracker<T : ActivityTracker>(
    private val tag:String,
    private val tracker: Supplier<T>
):ActivityTracker {
    override fun doOnActivityPause(vararg tracker: AnalyticsProvider) {
        AppLogger.logger(tag).logTrace("doOnActivityPause tracker=${tracker.joinToString(",")}")
        // The vararg parameter shadows the field of the same name, so this.tracker is needed to
        // reach the wrapped tracker.
        this.tracker.get().doOnActivityPause(*tracker)
    }

    override fun doOnActivityResume(activity: Activity, profileId: String?, vararg tracker: AnalyticsProvider) {
        // Only the activity's simple class name is logged, not the whole object.
        AppLogger.logger(tag).logTrace("doOnActivityResume activity=${activity.javaClass.simpleName}, profileId=${profileId}, tracker=${tracker.joinToString(",")}")
        this.tracker.get().doOnActivityResume(activity, profileId, *tracker)
    }

    override fun doTrackScreen(request: ScreenTrackRequest, vararg tracker: AnalyticsProvider) {
        AppLogger.logger(tag).logTrace("doTrackScreen screenTrackRequest=$request , tracker=${tracker.joinToString(",")}")
        this.tracker.get().doTrackScreen(request, *tracker)
    }
    
}
