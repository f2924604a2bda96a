/*
 * Inflates the legal landing layout, then in onCreate adds each observer from the injected set to
 * its lifecycle. After that it records a verbose telemetry screen event with an empty attribute
 * map.
 */
package welmetec

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleObserver
import loglevel.LogLevel
import resources.R
import telemetry.TelemetryProvider

class WelmeTecFragment(
    private val lifecycleObservers: javax.inject.Provider<MutableSet<LifecycleObserver>>,
    private val telemetryProvider: TelemetryProvider
) : Fragment(R.layout.fragment_legal_landing) {

    companion object {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.lifecycleObservers.get().forEach { this.lifecycle.addObserver(it) }
        telemetryProvider.recordScreen(LogLevel.VERBOSE, "Legal Landing Screen", mapOf<String, Any>())
    }
}
