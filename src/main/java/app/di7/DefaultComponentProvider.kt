/*
 * Fills AppConfig from fixed singletons without Dagger. Each tracker getter wraps its singleton in
 * a lambda and calls providerOf to produce a dagger.Lazy. The resolver and dispatchers are
 * returned directly.
 */
package app.di7

import app.analytics6.ActivityTracker
import app.analytics6.AnalyticsTracker
import app.ext.providerOf
import app.strings.IStringResolver
import app.strings.StringResolver
import app.tracking.AnalyticsTrackerProvider
import app.tracking.ScreenTrackerManager
import com.privoza.delta.application.coroutine.CoroutineDispatchers
import com.privoza.delta.application.coroutine.DispatcherProvider

object DefaultComponentProvider : AppConfig {
    /**
     * Because this is a getter, providerOf is called again on every read.
     */
    override val eventTracker: dagger.Lazy<AnalyticsTracker>
        get() = { AnalyticsTrackerProvider }.providerOf()
    override val screenTracker: dagger.Lazy<ActivityTracker>
        get() = { ScreenTrackerManager }.providerOf()
    override val stringProvider: IStringResolver
        get() = StringResolver
    override val dispatcher: CoroutineDispatchers
        get() = DispatcherProvider
}
