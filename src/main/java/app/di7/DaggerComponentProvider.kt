/*
 * Implements AppConfig by reading Dagger Lazy providers. The two trackers are handed out as Lazy
 * wrappers, while the string resolver and dispatchers are unwrapped with get().
 */
package app.di7

import app.analytics6.ActivityTracker
import app.analytics6.AnalyticsTracker
import app.strings.IStringResolver
import com.privoza.delta.application.coroutine.CoroutineDispatchers

internal class DaggerComponentProvider(
    private val daggerIStringProvider: dagger.Lazy<IStringResolver>,
    override val eventTracker: dagger.Lazy<AnalyticsTracker>,
    override val screenTracker: dagger.Lazy<ActivityTracker>,
    private val daggerDispatcher: dagger.Lazy<CoroutineDispatchers>
) : AppConfig {
    /**
     * Each read calls get(), so the instance is created on first access and not at construction.
     */
    override val stringProvider: IStringResolver
    get() = daggerIStringProvider.get()
    override val dispatcher: CoroutineDispatchers
        get() = daggerDispatcher.get()
}
