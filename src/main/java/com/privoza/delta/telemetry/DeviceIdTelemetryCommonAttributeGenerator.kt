/*
 * Fetches the Firebase Installations ID asynchronously and, when it arrives non-empty, adds it as
 * a telemetry attribute and saves it in shared preferences. invoke only starts the request, so
 * callers cannot assume either write has happened when it returns.
 */
package com.privoza.delta.telemetry

import android.content.SharedPreferences
import com.privoza.delta.analytics.metrics.telemetry.TelemetryProvider
import com.google.firebase.installations.FirebaseInstallations
import dagger.Lazy
import javax.inject.Inject

class DeviceIdTelemetryCommonAttributeGenerator @Inject constructor(
    private val telemetryProvider: Lazy<TelemetryProvider>,
    private val sharedPreferences: Lazy<SharedPreferences>
) {

    operator fun invoke() {
        val firebaseInstallations = FirebaseInstallations.getInstance()
        firebaseInstallations.id.addOnCompleteListener { task ->

            when {
                // A failed task, or a null or empty ID, is dropped silently and leaves telemetry
                // and preferences unchanged.
                task.isSuccessful -> {
                    val id = task.result

                    if (!id.isNullOrEmpty()) {

                        telemetryProvider.get().addAttribute(DEVICE_IDENTIFIER, id)
                        sharedPreferences.get().edit().apply {
                            putString(KEY_DEVICE_ID, id)
                            // apply() updates the in-memory preferences at once and writes to disk
                            // in the background.
                            apply()
                        }
                    }
                }
            }
        }
    }

    companion object {
        private const val DEVICE_IDENTIFIER = "device_identifier"
        private const val KEY_DEVICE_ID = "DeviceIdentifier"
    }
}
