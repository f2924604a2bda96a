package com.privoza.delta.watch.ui.app.mpf

import com.privoza.delta.analytics.data.SharedAnalyticsData
import com.valroto.android.video.player.analytics.FoxClientProperties

import io.reactivex.Observable
import io.reactivex.disposables.Disposable

/**
 * An implementation of [FoxClientProperties].
 */
class MpfFoxClientProperties : FoxClientProperties {

    /**
     * Starts false, so the standard player type is reported until the audio-only observable emits.
     */
    private var audioOnlyToggleEnabled: Boolean = false

    override val foxProfile: Boolean get() = SharedAnalyticsData.isUserLoggedIn

    /**
     * The value reflects the most recent emission received by subscribeAudioOnlyToggleEnabled.
     */
    override val playerType: String? get() = when {
        audioOnlyToggleEnabled -> "audio only player"
        else -> "standard player"
    }

    /**
     * A missing segment config reports an empty string instead of null.
     */
    override val primaryBusinessUnit: String get() = SharedAnalyticsData.segmentConfig?.primaryBusinessUnit ?: ""

    override val secondaryBusinessUnit: String get() = SharedAnalyticsData.segmentConfig?.secondaryBusinessUnit ?: ""

    /**
     * Subscribes to the audio only toggle enabled state and sets it to whether to audio only is enabled.
     *
     * @param observable the [Observable<Boolean>] indicating if audio only is enabled
     *
     * @return the [Disposable]
     */
    fun subscribeAudioOnlyToggleEnabled(observable: Observable<Boolean>): Disposable {
        // Errors from the observable have no handler here, and the caller must dispose the
        // returned Disposable to stop updates.
        return observable.subscribe { enabled ->
            this.audioOnlyToggleEnabled = enabled
        }

    }

}
