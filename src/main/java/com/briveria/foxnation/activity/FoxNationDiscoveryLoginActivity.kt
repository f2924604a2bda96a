/*
 * Reports the activity's start and stop to the New Relic ApplicationStateMonitor and keeps the
 * trace the agent hands over through TraceFieldInterface; the shown code sets no content and has
 * no other behaviour.
 */
package com.briveria.foxnation.activity

import androidx.appcompat.app.AppCompatActivity
import com.newrelic.agent.android.api.v2.TraceFieldInterface
import com.newrelic.agent.android.background.ApplicationStateMonitor
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.tracing.Trace

@Instrumented
class FoxNationDiscoveryLoginActivity : AppCompatActivity(), TraceFieldInterface {
    @JvmField
    var _nr_trace: Trace? = null

    // Receives the trace handed over by the New Relic agent
    override fun _nr_setTrace(trace: Trace?) {
        _nr_trace = trace
    }

    override fun onStart() {
        super.onStart()
        // Runs after super.onStart and pairs with the stop report in onStop.
        ApplicationStateMonitor.getInstance().activityStarted()
    }

    override fun onStop() {
        super.onStop()

        ApplicationStateMonitor.getInstance().activityStopped()
    }
}
