/*
 * Mirrors each consent status from PrivacyInteractor into PrivacyStorage and into the analytics
 * report config.
 */
package app.privacy

import app.privacy2.ConsentStatus
import app.analytics6.ConfigSetter
import app.di5.Supplier
import app.analytics.config.ReportConfig
import com.privoza.delta.common.policies.Policy

/**
 * Binds [PrivacyInteractor] state to [PrivacyStorage] and analytics reporting.
 *
 */
class PrivacyPolicyBinder(private val interactor: PrivacyInteractor,
                          private val storage: PrivacyStorage,
                          private val analyticsReportProvider: Supplier<ConfigSetter>
) : Policy {

    /**
     * Because the relay is a BehaviorRelay, subscribing first delivers the current status at once,
     * then each distinct change; the subscription is returned from apply.
     */
    override fun apply() = interactor.getStateObservable()
        .subscribe { status: ConsentStatus ->
            storage.privacyStatus = status

            // The config setter is fetched from the supplier for each status rather than kept.
            analyticsReportProvider.get().setReportConfig(
                    ReportConfig.PageConfig(
                            userPrivacyChoice = status.toUiStatus()
                    )
            )

        }
}
