/*
 * Produces the shared CastContext after loading the Chromecast configuration. The configuration is
 * fetched on the IO scheduler. Its app id is stored first, and then the shared context is obtained
 * on the UI scheduler.
 */
package com.privoza.delta.videoplayer.googlecast.repository

import android.content.Context
import com.privoza.delta.common.scheduler.SchedulerProvider
import com.privoza.delta.configuration.models.Chromecast
import com.privoza.delta.configuration.repository.ConfigItemRepository
import com.google.android.gms.cast.framework.CastContext
import io.reactivex.Single

internal class ConfigCastContextRepository(
    context: Context,
    castConfigItemRepository: ConfigItemRepository<Chromecast>,
    schedulerProvider: SchedulerProvider
) : CastContextRepository {
    /**
     * The Single is cold, so each subscription fetches the configuration again.
     */
    override val castContext: Single<CastContext> = castConfigItemRepository.getConfiguration()
        .subscribeOn(schedulerProvider.io())
        .flatMap<CastContext> {
            // A configuration without an id produces an IllegalStateException, and no context is
            // created.
            it.id?.let {
                /**
                 * Stores the configured app id before the shared [CastContext] is created.
                 */
                CastOptionsIdProvider.castAppId = it

                // CastContext.getSharedInstance is called on the UI scheduler.
                Single.fromCallable { CastContext.getSharedInstance(context) }
                    .subscribeOn(schedulerProvider.ui())

            } ?: Single.error(IllegalStateException("Config contained no chromecast app id"))
        }
}
