/*
 * Contract for a source of repeating Long ticks, delivered as a Flowable.
 */
package com.privoza.delta.epg.channels

import io.reactivex.Flowable

interface EpgProgressTimer {

    fun startTimer(): Flowable<Long>
}
