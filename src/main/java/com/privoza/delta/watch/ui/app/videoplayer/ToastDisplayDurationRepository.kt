package com.privoza.delta.watch.ui.app.videoplayer

import io.reactivex.Flowable

/**
 * Zero seconds is the fallback duration when no other value is supplied.
 */
private const val DEFAULT_TOAST_DISPLAY_DURATION_IN_SECONDS = 0

/**
 * Interface for classes that present toast display duration through rx flow.
 */
interface ToastDisplayDurationRepository {

    /**
     * Emits the duration in seconds, and may emit again when it changes.
     */
    fun getToastDisplayDuration(): Flowable<Int>
}
