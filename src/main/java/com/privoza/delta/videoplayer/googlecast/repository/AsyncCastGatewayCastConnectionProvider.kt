/*
 * Runs the synchronous connection check on the UI scheduler when the Single is subscribed, and
 * delivers the result on the IO scheduler.
 */
package com.privoza.delta.videoplayer.googlecast.repository

import com.privoza.delta.common.scheduler.SchedulerProvider
import io.reactivex.Single

internal class AsyncCastGatewayCastConnectionProvider(
    private val connectionProvider: CastConnectionProvider,
    private val schedulerProvider: SchedulerProvider
) : AsyncCastConnectionProvider {

    /**
     * Nothing runs until subscription, and each subscription reads the state again.
     */
    override fun isCastConnected(): Single<Boolean> {
        return Single
            .fromCallable(connectionProvider::isCastConnected)
            .subscribeOn(schedulerProvider.ui())
            .observeOn(schedulerProvider.io())
    }
}
