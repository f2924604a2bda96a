/*
 * Lowercase labels that pageActionLabel returns, one constant for each PageActionType value, used
 * as analytics property values.
 */
package app.analytics

abstract class PageActionLabels {
    companion object {
        const val GENERAL = "general"
        const val PRIMARY_MVPD_LIST = "primary mvpd list"
        const val OTHER_MVPD_LIST = "other mvpd list"
        const val QR_CODE = "qr code"
        const val WATCH = "watch"
        const val RESTART = "restart"
        const val MORE_EPISODES = "more episodes"
        const val OPEN_INTERSTITIAL = "open interstitial"
        const val MORE_INFO = "more info"
        const val UP_NEXT = "up next"
        const val EXPAND = "expand"
    }
}
