package com.valroto.analytics.impl.adobe

import h6.x_2
import privacy.PrivacyStatus

/**
 * Maps the privacy status to Adobe's; UNKNOWN is treated as opt-in.
 */
fun PrivacyStatus.toAdobePrivacyStatus(): x_2 {
    // The when is exhaustive, so a new PrivacyStatus value must be mapped here before this
    // compiles.
    return when (this) {
        PrivacyStatus.OPT_IN -> x_2.MOBILE_PRIVACY_STATUS_OPT_IN
        PrivacyStatus.OPT_OUT -> x_2.MOBILE_PRIVACY_STATUS_OPT_OUT
        PrivacyStatus.UNKNOWN -> x_2.MOBILE_PRIVACY_STATUS_OPT_IN
    }
}
