/*
 * SharedPreferences key for the US privacy string, and region override query suffixes.
 */
package com.privoza.delta.common.zennonex

object CCPAConfigConsts {
    const val IAB_US_PRIVACY_STRING = "IABUSPrivacy_String"
    const val ZENNONEX_OVERRIDE_LOCATION_CA = "&swb_region=US-CA"
    const val ZENNONEX_OVERRIDE_LOCATION_AZ = "&swb_region=US-AZ"
}
