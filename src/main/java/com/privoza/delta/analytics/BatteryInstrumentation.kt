/*
 * Sends a battery telemetry event each time a screen stops. As activity lifecycle callbacks, it
 * reports on stop for most activities. MainActivity and IapActivity instead get hooks on their
 * fragment managers, including managers nested in navigation host fragments, and report when those
 * fragments stop. LaunchActivity never reports. Each report reads charging state, temperature and
 * percentage at that moment.
 */
package com.privoza.delta.analytics

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.navigation.fragment.NavHostFragment
import com.privoza.delta.analytics.metrics.telemetry.TelemetryProvider
import com.privoza.delta.common.util.SystemUtils
import com.privoza.delta.d2c.activity.IapActivity
import com.privoza.delta.inject.ApplicationContext
import com.privoza.delta.inject.ApplicationScope
import com.privoza.delta.main.MainActivity
import com.valroto.android.velsavio.telemetry.enums.Enum.VelsaVioVerbosity
import dagger.Lazy
import javax.inject.Inject

@ApplicationScope
class BatteryInstrumentation @Inject constructor(
    @ApplicationContext private val context: Context,
    private val telemetryProvider: Lazy<TelemetryProvider>,
) : Application.ActivityLifecycleCallbacks {

    /**
     * Reads the current battery state and sends it at verbose level; the map repeats the event
     * name and type as fields alongside the positional arguments.
     */
    private fun trackBatteryStats() {
        val isCharging = SystemUtils.isCharging(context)
        val batteryTemperature = SystemUtils.getBatteryTemperature(context)
        val batteryLevel = SystemUtils.getBatteryPercentage(context)
        // The provider is resolved lazily, so it is created on the first report rather than when
        // this class is injected.
        telemetryProvider.get().trackEvent(
            VelsaVioVerbosity.VERBOSE,
            "battery_availability",
            "battery_blue_prints",
            mutableMapOf(
                "battery_charging" to isCharging,
                "category" to "app_performance",
                "battery_percentage" to batteryLevel,
                "battery_temperature_celsius" to batteryTemperature,
                "event_name" to "battery_blue_prints",
                "event_type" to "battery_availability",
            ),
        )
    }

    /**
     * Registers one callback object non-recursively on the activity's fragment manager, so nested
     * managers are covered only by the explicit re-registration below.
     */
    private fun listenToFragmentStops(activity: AppCompatActivity) {
        activity.supportFragmentManager.registerFragmentLifecycleCallbacks(
            object : FragmentManager.FragmentLifecycleCallbacks() {

                override fun onFragmentCreated(fm: FragmentManager, f: Fragment, savedInstanceState: Bundle?) {
                    super.onFragmentCreated(fm, f, savedInstanceState)
                    if (f is NavHostFragment) {
                        // Reuses the same callback on the navigation host's child manager, so
                        // destinations inside it also report their stops.
                        f.childFragmentManager.registerFragmentLifecycleCallbacks(this, false)
                    }
                }

                override fun onFragmentStopped(fm: FragmentManager, f: Fragment) {
                    super.onFragmentStopped(fm, f)
                    // disregard nav host fragment on stop
                    if (f is NavHostFragment) {
                        return
                    }
                    trackBatteryStats()
                }
            },
            false,
        )
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // Only AppCompat activities expose a support fragment manager, so others return before any
        // fragment hook-up.
        if (activity !is AppCompatActivity) return
        // Other AppCompat activities get no fragment hooks; their reports come only from
        // onActivityStopped.
        when (activity) {
            is MainActivity -> listenToFragmentStops(activity)
            is IapActivity -> listenToFragmentStops(activity)
        }
    }

    override fun onActivityStarted(activity: Activity) {
        // no-op
    }

    override fun onActivityResumed(activity: Activity) {
        // no-op
    }

    override fun onActivityPaused(activity: Activity) {
        // no-op
    }

    override fun onActivityStopped(activity: Activity) {
        // Matching is on the simple class name, not the type, so a subclass or renamed class with
        // a different name would no longer be excluded.
        when (activity.javaClass.simpleName) {
            // disregard explicitly listed activities
            "MainActivity", "IapActivity", "LaunchActivity" -> {
                // no-op
            }

            else -> trackBatteryStats()
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        // no-op
    }

    override fun onActivityDestroyed(activity: Activity) {
        // no-op
    }
}
