/*
 * Lists device categories, each paired with the lowercase string that represents it.
 */
package com.valroto.android.velsavio.common.analytics.enums

enum class DeviceType(val value: String) {
    Desktop("desktop"),
    Mobile("mobile"),
    OTT("ott"),
    Tablet("tablet"),
    Wearable("wearable")
}
