/*
 * Sends each AccountScreenAction to one analytics sink: telemetry screens, events or handled
 * exceptions, the settings landing event, the metrics facade, or an ActivityTracker screen request
 * for AppsFlyer and XF. trackScreen only launches a coroutine on the default dispatcher and
 * returns, so tracking runs later on that scope and failures surface there, not to the caller.
 */
package app.tracking2

import analytics.core.AnalyticsProvider
import app.analytics.model.ScreenTrackRequest
import app.analytics3.AnalyticsTracker
import app.analytics6.ActivityTracker
import app.di5.Supplier
import app.tracking4.Tracker2
import com.privoza.delta.application.coroutine.CoroutineDispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import loglevel.LogLevel
import telemetry.TelemetryProvider

class AccountScreenTracker(
    private val myAccountMetricsFacade: Tracker2,
    private val telemetryProvider: TelemetryProvider,
    private val foxScreenTracker: Supplier<*>,
    private val coroutineScope: CoroutineScope,
    private val dispatcher: CoroutineDispatchers
) {
    fun trackScreen(state: AccountScreenAction) {

        // If coroutineScope is already cancelled, the block never starts and nothing is tracked.
        coroutineScope.launch(dispatcher.defaultDispatcher()) {

            when (state) {
                AccountScreenAction.AccountsScreen -> {
                    telemetryProvider.recordScreen(LogLevel.VERBOSE, "Accounts Screen", emptyMap<String, Any>())
                    AnalyticsTracker.trackSettingsLanding()
                }

                // The supplier's object is cast to ActivityTracker on each use; the cast throws
                // inside the coroutine if it is anything else.
                AccountScreenAction.HelpScreen -> {
                    (foxScreenTracker.get() as ActivityTracker).doTrackScreen(
                        ScreenTrackRequest(
                            name = "settings_screen",
                            screenType = "settings_menu_screen",
                            screenName = "help_screen"
                        ),
                        AnalyticsProvider.APPSFLYER,
                        AnalyticsProvider.XF
                    )
                }

                // Same request as HelpScreen except for the screen name feed_back_screen.
                AccountScreenAction.FeedbackScreen -> {
                    (foxScreenTracker.get() as ActivityTracker).doTrackScreen(
                        ScreenTrackRequest(
                            name = "settings_screen",
                            screenType = "settings_menu_screen",
                            screenName = "feed_back_screen"
                        ),
                        AnalyticsProvider.APPSFLYER,
                        AnalyticsProvider.XF
                    )
                }

                AccountScreenAction.SettingsScreen -> {
                    myAccountMetricsFacade.trackSettingsScreen()
                }

                is AccountScreenAction.ItemClicked -> {
                    // The event name comes from the clicked item's text, so text Privacy gives
                    // "Privacy Screen Clicked".
                    telemetryProvider.recordEvent(LogLevel.VERBOSE, "${state.text} Screen Clicked", null, emptyMap<String, Any>())
                }

                is AccountScreenAction.SignOut -> {
                    // Sign-out is reported as a handled exception wrapping a bare Throwable, with
                    // state.text passed next to the Authentication Sign Out label.
                    telemetryProvider.recordHandledException(Exception(Throwable()), "Authentication Sign Out", state.text, emptyMap<String, Any>())
                }
            }

        }
    }
}
