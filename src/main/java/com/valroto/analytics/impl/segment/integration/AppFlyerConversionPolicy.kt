/*
 * Waits on the AppsFlyer analytics state flow and, each time it reports a ready AppsFlyer
 * integration, registers the deep link listener with the AppsFlyer SDK. It runs inside a scope
 * handed to apply() by its ScopeConfigurer caller, so the collection lasts as long as that scope
 * does.
 */
package com.valroto.analytics.impl.segment.integration

import android.content.Context
import app.analytics6.StateProvider
import app.di5.Supplier
import com.appsflyer.AppsFlyerLib
import com.privoza.delta.application.coroutine.CoroutineDispatchers
import com.privoza.delta.application.coroutine.ScopeConfigurer
import logging.AppLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import analytics.core.AnalyticsProvider
import state.AnalyticsState

/**
 * Subscribes [UnifiedDeepLinkListener] to AppsFlyer deep links once the AppsFlyer
 * analytics provider reports that it is ready.
 */
internal class AppFlyerConversionPolicy(
    private val context: Context,
    private val unifiedDeepLinkListener: Supplier<UnifiedDeepLinkListener>,
    private val dispatcher: Supplier<CoroutineDispatchers>,
    private val foxAnalyticsProvider: Supplier<StateProvider>
) : ScopeConfigurer {

    /**
     * Both parts must hold, so a ready state from a provider not named "AppsFlyer" is ignored.
     */
    private fun isAppFlyerReady(state: AnalyticsState) = state is AnalyticsState.IntegrationReady && state.provider().name() == "AppsFlyer"

    override fun CoroutineScope.apply() {
        launch(dispatcher.get().defaultDispatcher()) {
            // The suppliers are resolved on the default dispatcher inside the coroutine. A
            // repeated ready state subscribes the listener again.
            foxAnalyticsProvider.get().exposeStateFlow(AnalyticsProvider.APPSFLYER).collectLatest { state ->
                if (isAppFlyerReady(state)) {
                    AppLogger.info("AppFlyerConversionPolicy -> AppFlyer is Ready")

                    AppsFlyerLib
                        .getInstance()
                        .subscribeForDeepLink(unifiedDeepLinkListener.get())
                }
            }
        }
    }
}
