package app.privacy

import com.privoza.delta.analytics.metrics.adobe.AdobeHelper
import com.privoza.delta.analytics.metrics.adobe.AdobeWrapper

class PrivacyRepositoryProvider : TrackerProvider {
    /**
     * A fresh lookup on each call of the Adobe wrapper the program's AnalyticsModule provides.
     */
    override fun invoke(): AdobeWrapper {
        return AdobeHelper.getInstance()
    }

}
