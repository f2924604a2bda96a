package app.privacy

import app.analytics11.AnalyticsSink
import app.component.getAppComponent
import app.core.AppContextHolder

class PrivacyRepositoryProvider : DeviceLimitViewModel<AnalyticsSink> {
    /**
     * A fresh lookup on each call through the app component of the application context.
     */
    override fun invoke(): AnalyticsSink {
        return AppContextHolder.appContext.getAppComponent().analyticsSink()
    }

}
