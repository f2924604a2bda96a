/*
 * Lists the kinds of page action as plain constants that carry no values.
 */
package com.privoza.delta.analytics.model

enum class PageActionType {
    PRIMARY_MVPD_LIST,
    OTHER_MVPD_LIST,
    QR_CODE,
    WATCH,
    RESTART,
    MORE_EPISODES,
    EXPAND,
    GENERAL,
    OPEN_INTERSTITIAL,
    MORE_INFO,
    UP_NEXT
}
