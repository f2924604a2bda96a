/*
 * Mirrors the reminders state into analytics: one coroutine launched on the configured scope
 * subscribes to the store's Rx state stream and sets a Subscriptions report config for each
 * emitted set.
 */
package app.analytics7

import kotlinx.coroutines.rx2.asFlow
import app.analytics6.ConfigSetter
import app.profile.ShowRemindersStore
import com.privoza.delta.application.coroutine.ScopeConfigurer
import app.analytics.config.ReportConfig
import analytics.core.AnalyticsProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class RemindersAnalyticsSync(
    private val remindersInteract: dagger.Lazy<ShowRemindersStore>,
    private val analyticsReportProvider: dagger.Lazy<ConfigSetter>
) : ScopeConfigurer {

    override fun CoroutineScope.apply() {
        launch {
            // exposes the reminders state as a flow
            val remindersFlow = remindersInteract.get().remindersState.asFlow()

            remindersFlow.collect { setOfRemindedFilm ->
                analyticsReportProvider.get().setReportConfig(ReportConfig.Subscriptions(setOfRemindedFilm.toList()), *AnalyticsProvider.defaultProviders())
            }
        }
    }

}
