/*
 * Configures a log reporter whenever its coroutine scope is set up. A launched coroutine chooses
 * log levels from the user's subscription status and reads the help email address and share title
 * from string resources. It then passes those, together with the supplied dispatchers, to
 * LogReporter.Builder.
 */
package app.help2

import android.app.Application
import app.di5.Supplier
import app.di6.AppComponent2
import app.resources15.StringResources
import com.privoza.delta.application.coroutine.CoroutineDispatchers
import com.privoza.delta.application.coroutine.ScopeConfigurer
import com.privoza.delta.common.StringProvider
import credentials.FxLogEmailConfiguration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import logging.LogLevel
import logreport.LogReporter

class HelpEmailShareLauncher(
    private val application: Application,
    private val stringProvider: Supplier<StringProvider>,
    private val dispatchProvider: Supplier<CoroutineDispatchers>,
) : ScopeConfigurer {

    private fun isUserSubscribed(): Boolean {

        return AppComponent2.from(application).subscriptionRepository().isSubscribed()

    }

    override fun CoroutineScope.apply() {
        launch {
            // Subscribed users get every level; everyone else gets only Assert and Silent, so
            // ordinary logs are left out of shared reports.
            val levels = if (isUserSubscribed()) LogLevel.all() else setOf(LogLevel.Assert, LogLevel.Silent)
            val email = stringProvider.get().getString(StringResources.fx_help_email)
            val title = stringProvider.get().getString(StringResources.fx_help_email_share_title)

            LogReporter.Builder(application)
                .dispatchers(dispatchProvider.get())
                .logLevels(levels)
                .emailConfiguration(FxLogEmailConfiguration(title, email))
                .build()
        }
    }

}
