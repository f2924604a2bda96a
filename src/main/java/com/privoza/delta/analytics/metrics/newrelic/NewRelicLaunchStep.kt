/*
 * A launch step that starts New Relic and always reports success. The start happens when state is
 * read, not when a subscriber subscribes.
 */
package com.privoza.delta.analytics.metrics.newrelic

import android.app.Application
import com.privoza.delta.common.KeyRing
import com.privoza.delta.common.launch.LaunchState
import com.privoza.delta.common.launch.LaunchStep
import com.privoza.delta.configuration.DcgEnvironment
import io.reactivex.Observable
import javax.inject.Inject

class NewRelicLaunchStep @Inject constructor(
    private val context: Application,
    private val keyRing: KeyRing,
    private val newRelicProvider: NewRelicProvider
) : LaunchStep {

    /**
     * A custom getter, so every read calls init again. Any exception thrown by init escapes from
     * this read instead of being emitted as an error.
     */
    override val state: Observable<LaunchState>
        get() = initNewRelic()

    private fun initNewRelic(): Observable<LaunchState> {
        newRelicProvider.init(context, keyRing.newRelicKey, DcgEnvironment.getEnv())

        return Observable.just(LaunchState.Success)
    }

    override val name: String
        get() = "NewRelic"
}
