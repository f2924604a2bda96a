/*
 * Sends battery state (charging flag, temperature, percentage) as a verbose telemetry event when
 * fragments resume inside MainActivity or IapActivity, and when any other activity stops. An
 * instance must be registered as the application's activity lifecycle callbacks. onActivityCreated
 * then hooks fragment callbacks onto those activities' fragment managers, and the callbacks extend
 * themselves into NavHostFragment child managers. Each report runs in a coroutine on a lazily
 * built application scope.
 */
package app.analytics3

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.navigation.fragment.NavHostFragment
import app.di5.Supplier
import app.util6.BatteryUtils
import com.privoza.delta.application.coroutine.CoroutineDispatchers
import com.privoza.delta.d2c.activity.IapActivity
import com.privoza.delta.main.MainActivity
import kotlinx.coroutines.launch
import loglevel.LogLevel
import telemetry.TelemetryProvider

class ActivityLifecycleObserver(
    private val context: Context,
    private val telemetryProvider: Supplier<TelemetryProvider>,
    private val provider: Supplier<CoroutineDispatchers>
) : Application.ActivityLifecycleCallbacks {

    /**
     * The scope is built lazily, so the dispatchers supplier is first resolved on the first
     * battery report rather than at construction.
     */
    private val applicationScope by lazy {
        provider.get().defaultScope()
    }

    private fun registerFragmentCallbacks(activity: AppCompatActivity) {
        activity.supportFragmentManager.registerFragmentLifecycleCallbacks(
            object : FragmentManager.FragmentLifecycleCallbacks() {
                // This fires for fragments of the activity's own manager; the next step lets
                // navigation destinations be observed too.
                override fun onFragmentActivityCreated(fm: FragmentManager, f: Fragment, savedInstanceState: Bundle?) {
                    super.onFragmentActivityCreated(fm, f, savedInstanceState)
                    if (f is NavHostFragment) {
                        // The same callback object is registered on the NavHostFragment's child
                        // manager with recursive false. Destinations hosted there then reach
                        // onFragmentResumed, but fragments nested deeper inside them do not.
                        f.childFragmentManager.registerFragmentLifecycleCallbacks(this, false)
                    }
                }

                override fun onFragmentResumed(fm: FragmentManager, f: Fragment) {
                    super.onFragmentResumed(fm, f)
                    // The host fragment itself is skipped, so only its destinations and other
                    // ordinary fragments trigger a report on resume.
                    if (f is NavHostFragment) {
                        return // We require only the child fragments to start reporting batteryAvailability
                    }

                    reportBatteryAvailability()
                }
            }, false)
    }

    private fun reportBatteryAvailability() {
        // The battery reads and the logging run inside the launched coroutine on the dispatcher
        // from defaultDispatcher(). The lifecycle callback therefore returns without waiting for
        // them.
        applicationScope.launch(provider.get().defaultDispatcher()) {
            val isCharging = BatteryUtils.isCharging(context)
            val temperature = BatteryUtils.getTemperature(context)
            val percentage = BatteryUtils.getBatteryPercentage(context)

            telemetryProvider
                .get()
                .logEvent(
                    LogLevel.VERBOSE,
                    "battery_availability",
                    "battery_blue_prints",
                    mapOf(
                        "battery_charging" to isCharging,
                        "category" to "app_performance",
                        "battery_percentage" to percentage,
                        "battery_temperature_celsius" to temperature,
                        "event_name" to "battery_blue_prints",
                        "event_type" to "battery_availability"
                    )
                )
        }
    }

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityDestroyed(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityStopped(activity: Activity) {
        // The match is on the plain class-name string, so renaming or subclassing one of these
        // activities changes whether its stop is reported.
        when(activity.javaClass.simpleName) {
            "IapActivity", "MainActivity", "LaunchActivity" -> {
                // NO-OP, these activities are not reported when stopped
            }
            else -> {
                reportBatteryAvailability()
            }
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // Only AppCompatActivity exposes supportFragmentManager, so any other activity is ignored
        // here.
        if (activity !is AppCompatActivity) return

        when (activity) {
            is MainActivity, is IapActivity -> {
                // A new callback object is registered on each created MainActivity or IapActivity
                // instance, since every instance has its own fragment manager.
                registerFragmentCallbacks(activity)
            }

            else -> {
                // NO-OP
            }
        }
    }

    override fun onActivityResumed(activity: Activity) {}
}
