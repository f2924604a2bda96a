package app.di7

import app.analytics6.ActivityTracker
import app.analytics6.AnalyticsTracker
import app.strings.IStringResolver
import com.privoza.delta.application.coroutine.CoroutineDispatchers

/**
 * Takes injected providers and calls get() on each access, so the string resolver and dispatchers
 * are looked up every time rather than cached here.
 */
internal class DaggerComponentProvider(
    private val daggerIStringProvider: mt0.a_2<IStringResolver>,
    override val eventTracker: mt0.a_2<AnalyticsTracker>,
    override val screenTracker: mt0.a_2<ActivityTracker>,
    private val daggerDispatcher: mt0.a_2<CoroutineDispatchers>
) : AppConfig {
    override val stringProvider: IStringResolver
    get() = daggerIStringProvider.get()
    override val dispatcher: CoroutineDispatchers
        get() = daggerDispatcher.get()
}
