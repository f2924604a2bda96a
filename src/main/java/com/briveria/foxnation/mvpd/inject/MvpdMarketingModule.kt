/*
 * Dagger module that supplies one application-scoped MvpdLoginScreenEventHandler, built from the
 * injected UserProfileMetricsEvent, so every injection point in that scope shares one handler.
 */
package com.briveria.foxnation.mvpd.inject

import com.privoza.delta.analytics.reporter.userprofile.UserProfileMetricsEvent
import com.privoza.delta.inject.ApplicationScope
import com.briveria.foxnation.eventhandler.MvpdLoginScreenEventHandler
import dagger.Module
import dagger.Provides

@Module
class MvpdMarketingModule {

    @Provides
    @ApplicationScope
    fun provideMvpdLoginScreenEventHandler(userProfileMetricsEvent: UserProfileMetricsEvent): MvpdLoginScreenEventHandler =
            MvpdLoginScreenEventHandler(userProfileMetricsEvent)

}
