/*
 * Derives a Single from the fetched config. A non-null id is written to CastAppId.appId before
 * b_2.g(context) runs on the computation scheduler, and a null id ends in an
 * IllegalStateException.
 */
package cast.config

import android.content.Context
import com.privoza.delta.common.scheduler.SchedulerProvider
import config.mapping.ConfigProperty
import io.reactivex.Single
import cast.framework.b_2

class CastAppIdProvider internal constructor(
    context: Context,
    castConfigItemRepository: ConfigProperty,
    schedulerProvider: SchedulerProvider
) :
    AppIdSource {

    override val appIdObservable: Single<b_2> = castConfigItemRepository.fetch()
        .I(schedulerProvider.io())
        .q {
            val chromecast = it.id
            return@q if (chromecast != null) {
                CastAppId.appId = chromecast
                // fromCallable defers b_2.g until subscription.
                Single.fromCallable { b_2.g(context) }
                    .I(schedulerProvider.computation())
            } else {
                Single.error(IllegalStateException("Config contained no chromecast app id"))
            }
        }
}
