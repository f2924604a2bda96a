package cast.config

import android.content.Context
import app.coroutine.SchedulerProvider
import config.mapping.ConfigProperty
import app.rx2.v_2
import cast.framework.b_2

class CastAppIdProvider internal constructor(
    context: Context,
    castConfigItemRepository: ConfigProperty,
    schedulerProvider: SchedulerProvider
) :
    AppIdSource {

    override val appIdObservable: v_2<b_2> = castConfigItemRepository.fetch()
        .I(schedulerProvider.io())
        .q {
            val chromecast = it.id
            return@q if (chromecast != null) {
                // The global id is updated before the context-based value is created, so the new
                // id is already in place.
                CastAppId.appId = chromecast
                v_2.t { b_2.g(context) }
                    .I(schedulerProvider.defaultDispatcher)
            } else {
                // A config without an id fails the stream and leaves the current CastAppId.appId
                // unchanged.
                v_2.n(IllegalStateException("Config contained no chromecast app id"))
            }
        }
}
