/*
 * Writes the user's sign-in state into the analytics configurer as common properties whenever a
 * login-state report config arrives, then requests a client id update. The configurer comes from
 * dagger's Lazy, so it is created on the first get() and reused afterwards. Other report config
 * kinds are ignored, and so are analytics configs.
 */
package com.valroto.analytics.impl.xf

import app.analytics.model.AnalyticsConfig
import app.analytics6.ConfigSetter
import app.analytics6.PropertyConfigurer
import dagger.Lazy as Supplier
import analytics.core.AnalyticsAction
import analytics.core.AnalyticsProvider
import com.valroto.analytics.impl.xf.constants.XfConstants
import app.analytics.config.ReportConfig

class XfAnalyticsReportProviderImpl(
    private val foxConfigReceiver: Supplier<PropertyConfigurer>,
) : ConfigSetter {
    override fun setAnalyticsConfig(analyticsConfig: AnalyticsConfig, vararg tracker: AnalyticsProvider) {
    }

    override fun setReportConfig(config: ReportConfig, vararg tracker: AnalyticsProvider) {
        when (config) {
            is ReportConfig.LoginState -> {
                val accountDetail =  config.profileAccountDetail
                foxConfigReceiver.get().apply {
                    // A logged-out user still gets this property, but with an empty string instead
                    // of the profile id.
                    addCommonProperty(XfConstants.DCG_PROFILE_ID, if (accountDetail.isUserLoggedIn) accountDetail.profileId else "")

                    // store the id as the last known profile id or the last anonymous id
                    if (accountDetail.isUserLoggedIn) {
                        addCommonProperty(XfConstants.LAST_KNOWN_PROFILE_ID, accountDetail.profileId)
                    } else {
                        // When logged out, the account's profileId is stored under the anonymous
                        // key instead of the last-known one.
                        addCommonProperty(XfConstants.LAST_ANONYMOUS_ID, accountDetail.profileId)
                    }
                }
                // The client id update is sent only after all the properties above have been set.
                foxConfigReceiver.get().useConfig(AnalyticsAction.ClientIdUpdate)
            }

            else -> {
                //Intentionally left blank
            }
        }
    }
}
