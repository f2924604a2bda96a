/*
 * Requests the Firebase installation ID and, once that task succeeds, hands two blocks to
 * launchWithProvider. One block records a non-empty ID as a telemetry attribute and saves it in
 * shared preferences. The other reports class-load startup time and flushes pending app-config
 * events. listenForInstallationId starts this flow, and the two private methods run only from its
 * completion listener. Every Supplier is resolved inside the launched blocks rather than at
 * construction.
 */
package app.device2

import android.content.Context
import android.content.SharedPreferences
import app.core.BaseApplication2
import app.di5.Supplier
import app.startup5.StartupTelemetry
import com.privoza.delta.application.coroutine.CoroutineDispatchers
import com.privoza.delta.application.coroutine.launchWithProvider
import com.google.android.gms.tasks.Task
import com.google.firebase.installations.FirebaseInstallations
import telemetry.TelemetryProvider

class DeviceIdReporter(
    private val telemetryProvider: Supplier<TelemetryProvider>,
    private val context: Supplier<Context>,
    private val sharedPreferences: Supplier<SharedPreferences>,
    private val dispatcher: Supplier<CoroutineDispatchers>
) {

    fun listenForInstallationId() {
        FirebaseInstallations.getInstance().getId().addOnCompleteListener { task ->
            onInstallationIdComplete(task)
        }
    }

    private fun onInstallationIdComplete(task: Task<String>) {
        // A failed task is dropped and nothing here retries the lookup.
        if (task.isSuccessful()) {
            val installationId = task.getResult()
            if (installationId != null && installationId.length > 0) {
                launchWithProvider(dispatcher) {
                    val telemetry = telemetryProvider.get()
                    telemetry.addAttribute("device_identifier", installationId)
                    val prefs = sharedPreferences.get()
                    prefs.edit().putString("DeviceIdentifier", installationId).apply()
                }
            }
            // This block is launched even when the ID is null or empty, so applyInstallationId
            // repeats that check itself.
            launchWithProvider(dispatcher) {
                applyInstallationId(task)
            }
        }
    }

    private fun applyInstallationId(task: Task<String>) {
        val installationId = task.result
        if (installationId == null || installationId.isEmpty()) {
            return
        }
        val currentContext = context.get()
        // The cast throws ClassCastException if the application context is not a BaseApplication2.
        val baseApp = currentContext.applicationContext as BaseApplication2
        val telemetry = telemetryProvider.get()
        val startTimeMs = baseApp.startTimeMs
        StartupTelemetry.reportClassLoadTime(telemetry, startTimeMs)
        // A null appConfig skips the flush.
        baseApp.appConfig?.flushPendingEvents()
    }
}
