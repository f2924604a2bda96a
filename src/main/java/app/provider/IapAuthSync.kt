/*
 * Reports the entitlement app id to analytics whenever authentication or subscription state
 * changes. Once its scope is configured, it converts both Rx streams to flows and combines their
 * latest values. It passes each pair, with the current configuration status, to IapAppIdResolver
 * and wraps the result in an EntitlementConfig report. Nothing is reported until each stream has
 * emitted at least once, because combine waits for both.
 */
package app.provider

import app.analytics6.ConfigSetter
import app.content2.D2CScreenRepository
import app.di5.Supplier
import app.analytics.config.ReportConfig
import app.resources13.AuthManager
import com.privoza.delta.application.coroutine.ScopeConfigurer
import config.mapping.ConfigSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.asFlow

class IapAuthSync(
    private val d2CScreenRepository: Supplier<D2CScreenRepository>,
    private val authManager: Supplier<AuthManager>,
    private val analyticsReportProvider: Supplier<ConfigSetter>,
    private val dalvoLioRepository: Supplier<ConfigSource>
) : ScopeConfigurer {

    private val helper by lazy { IapAppIdResolver() }

    override fun CoroutineScope.apply() {
        launch {
            authManager.get().authResult
                .asFlow()
                .combine(
                    d2CScreenRepository.get().subscriptionStatus
                        .asFlow()
                ) { authResult, subscriptionStatus ->
                    authResult to subscriptionStatus
                }
                .collectLatest { (authResult, subscriptionStatus) ->
                    helper.resolveEntitlementAppId(
                        authResult,
                        subscriptionStatus,
                        dalvoLioRepository.get().dalvoLio
                    ).sendReport()
                }
        }
    }

    private fun String.sendReport() {
        analyticsReportProvider.get().report(ReportConfig.EntitlementConfig(this@sendReport))
    }
}
