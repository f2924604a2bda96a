package com.valroto.analytics.impl.adobe

import com.adobe.mobile.MobilePrivacyStatus
import com.privoza.delta.analytics.appsflyer.PrivacyStatus

/**
 * Maps the privacy status to Adobe's; UNKNOWN is treated as opt-in.
 */
fun PrivacyStatus.toAdobePrivacyStatus(): MobilePrivacyStatus {
    // The when is exhaustive, so a new PrivacyStatus value must be mapped here before this
    // compiles.
    return when (this) {
        PrivacyStatus.OPT_IN -> MobilePrivacyStatus.MOBILE_PRIVACY_STATUS_OPT_IN
        PrivacyStatus.OPT_OUT -> MobilePrivacyStatus.MOBILE_PRIVACY_STATUS_OPT_OUT
        PrivacyStatus.UNKNOWN -> MobilePrivacyStatus.MOBILE_PRIVACY_STATUS_OPT_IN
    }
}
