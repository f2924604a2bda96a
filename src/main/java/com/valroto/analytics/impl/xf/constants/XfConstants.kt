/*
 * Holds property keys and fixed strings for the XF analytics code; the reporter uses the profile
 * id keys as common property names.
 */
package com.valroto.analytics.impl.xf.constants

object XfConstants {
    const val AJS_ANONYMOUS_ID = "ajs_anonymous_id"
    const val DCG_PROFILE_ID = "dcg_profile_id"
    const val LAST_KNOWN_PROFILE_ID = "last_known_profile_id"
    const val LAST_ANONYMOUS_ID = "last_anonymous_id"
    const val ADVERTISING_ID = "advertising_id"

    const val ORIGIN = "xf:profile_sdk"
    const val ORIGIN_BU = "northstream"
    const val SCHEME = "default"
}
