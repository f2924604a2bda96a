/*
 * Hosts the legal landing screen. On creation it registers each injected fragment lifecycle
 * observer and records a screen view through telemetry.
 */
package com.privoza.delta.legal.landing

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleObserver
import com.privoza.delta.analytics.metrics.telemetry.TelemetryProvider
import com.privoza.delta.common.inject.ForFragment
import com.privoza.delta.common.inject.FragmentScope
import com.privoza.delta.dcgdelta.R
import com.valroto.android.velsavio.telemetry.enums.Enum
import javax.inject.Inject
import javax.inject.Provider

@FragmentScope
class WelmeTecFragment @Inject constructor(
        @ForFragment private val lifecycleObservers: Provider<Set<@JvmSuppressWildcards LifecycleObserver>>,
        private val telemetryProvider: TelemetryProvider
) : Fragment(R.layout.fragment_legal_landing) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // get() is called here, so the observer set is obtained at onCreate rather than at
        // injection, and registering now lets the observers receive the lifecycle events that
        // follow.
        lifecycleObservers.get().forEach{ lifecycle.addObserver(it) }

        telemetryProvider.recordScreen(Enum.VelsaVioVerbosity.VERBOSE, "Legal Landing Screen", mapOf<String, String?>())
    }

    companion object {
        const val QUALIFIED_NAME = "com.privoza.delta.legal.landing.WelmeTecFragment"
    }
}
