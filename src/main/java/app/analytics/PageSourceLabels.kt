/*
 * Labels that pageSourceLabel returns for PageSource. There are fewer constants than enum values
 * because several sources share a label there. All of the labels are already lowercase.
 */
package app.analytics

abstract class PageSourceLabels {
    companion object {
        const val EPG_UPCOMING = "upcoming epg"
        const val GENERAL = "general"
        const val MARKETING_LANDING = "marketing landing"
        const val OTHER = "other"
        const val FNDC = "fndc"
        const val DOWNLOAD_SECTION = "download section"
        const val DOWNLOAD_OVERLAY = "download overlay"
        const val PLAN_MODULE = "plan module"
        const val MARKETING_PAGE = "marketing page"
        const val DEEPLINK = "deeplink"
        /**
         * Empty, so putLowercaseOrFallback treats it as missing and writes no property when it is
         * passed in as the value.
         */
        const val UNDEFINED = ""
        const val DETAIL_PAGE = "detail page"
        const val PREVIEW_PASS_ACTIVATION = "preview pass:activation"
        const val PREVIEW_PASS_EXPIRATION = "preview pass:expiration"
        const val SETTINGS = "settings"
        const val UPSELL = "upsell"
        const val GOOGLE_ONE_TAP = "google one tap"
        const val ONBOARDING = "onboarding"
    }
}
