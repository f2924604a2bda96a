package app.privacy

import app.privacy2.ConsentStatus
import com.privoza.delta.analytics.adobe.PrivacyStatus

/**
 * Maps internal UI privacy status to external analytics SDK presentation
 */
fun ConsentStatus.toUiStatus(): PrivacyStatus {
    // Exhaustive when: adding a ConsentStatus entry fails to compile until it is mapped here.
    return when (this) {
        ConsentStatus.UNKNOWN -> PrivacyStatus.UNKNOWN
        ConsentStatus.OPT_IN -> PrivacyStatus.OPT_IN
        ConsentStatus.OPT_OUT -> PrivacyStatus.OPT_OUT
    }
}
