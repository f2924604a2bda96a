/*
 * Supplies player analytics properties: login state and business units are read from the shared
 * analytics context on every access. The player type label follows a flag that
 * subscribeAudioOnlyToggle keeps updated.
 */
package app.mpf.di

import app.analytics8.AnalyticsContextImpl
import com.valroto.android.video.player.analytics.FoxClientProperties
import io.reactivex.Observable

class AudioOnlyClientProperties : FoxClientProperties {

    /**
     * Until the subscribed stream first emits, the label stays standard player.
     */
    private var audioOnly: Boolean = false
    override val foxProfile: Boolean
        get() = AnalyticsContextImpl.instance.isLoggedIn
    override val playerType: String
        get() = when (audioOnly) {
            true -> "audio only player"
            false -> "standard player"
        }

    override val primaryBusinessUnit: String
        get() = AnalyticsContextImpl.instance.segment?.primaryBusinessUnit.orEmpty()
    override val publisher: String
        get() = "foxnationmobileapp"
    override val secondaryBusinessUnit: String
        get() = AnalyticsContextImpl.instance.segment?.secondaryBusinessUnit.orEmpty()

    fun subscribeAudioOnlyToggle(observable: Observable<Boolean>) = observable.subscribe {
        audioOnly = it
    }
}
