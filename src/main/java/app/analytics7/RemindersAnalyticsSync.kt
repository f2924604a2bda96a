package app.analytics7

import app.analytics6.ConfigSetter
import app.profile.ShowRemindersStore
import com.privoza.delta.application.coroutine.ScopeConfigurer
import events.ReportConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

/**
 * Reports the full reminders set to analytics each time the reminders state changes.
 */
class RemindersAnalyticsSync(
    private val remindersInteract: mt0.a_2<ShowRemindersStore>,
    private val analyticsReportProvider: mt0.a_2<ConfigSetter>
) : ScopeConfigurer {

    override fun CoroutineScope.apply() {
        launch {
            // exposes the reminders state as a flow
            val remindersFlow = xz0.e_2.a(remindersInteract.get().getRemindersState())

            remindersFlow.collect { setOfRemindedFilm ->
                analyticsReportProvider.get().report(ReportConfig.Subscriptions(setOfRemindedFilm.toList()))
            }
        }
    }

}
