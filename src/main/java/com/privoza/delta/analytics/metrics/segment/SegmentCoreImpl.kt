/*
 * Implements SegmentCore over Segment's singleton Analytics instance. The constructor installs the
 * injected Analytics as the singleton, so every later Analytics.with(appContext) call in this
 * class reaches that same instance. Each method then delegates to it. Identify first restarts the
 * Localytics first session using the shared preferences.
 */
package com.privoza.delta.analytics.metrics.segment

import android.content.Context
import android.content.SharedPreferences

import com.privoza.delta.analytics.metrics.localytics.LocalyticsWrapper
import com.privoza.delta.inject.ApplicationContext
import com.segment.analytics.Analytics
import com.segment.analytics.Options
import com.segment.analytics.Properties
import com.segment.analytics.Traits

import javax.inject.Inject

class SegmentCoreImpl @Inject constructor(
    @ApplicationContext private val appContext: Context,
    analytics: Analytics,
    private val localyticsWrapper: LocalyticsWrapper,
    private val sharedPrefs: SharedPreferences
) : SegmentCore {

    init {
        // This must run before any Analytics.with call here. Segment accepts a singleton only once
        // and throws if one is already set.
        Analytics.setSingletonInstance(analytics)
        // Overwrites the device id in the shared analytics context, so later payloads built from
        // that context carry this value instead of the collected one.
        Analytics.with(appContext).analyticsContext.device().putValue(
            "id", ""
        )

    }

    override fun identify(userId: String?, traits: Traits?, options: Options?) {
        // This runs on every identify call, not only the first, and before the call reaches
        // Segment.
        localyticsWrapper.firstSessionRestart(sharedPrefs)
        Analytics.with(appContext).identify(userId, traits, options)
    }

    override fun getTraits(): Traits {
        return Analytics.with(appContext).analyticsContext.traits()
    }

    override fun trackEvent(event: String?, properties: Properties?, options: Options?) {
        // A null event name is dropped and nothing is tracked.
        if (event != null) {
            Analytics.with(appContext).track(event, properties, options)
        }
    }

    override fun trackScreen(category: String?, name: String?, properties: Properties?, options: Options?) {
        Analytics.with(appContext).screen(category, name, properties, options)
    }

    override fun getTrait(traitKey: String): Any? {
        // Returns null when no trait is stored under the key.
        return Analytics.with(appContext).analyticsContext.traits()[traitKey]
    }

    override fun flush() {
        Analytics.with(appContext).flush()
    }

}
