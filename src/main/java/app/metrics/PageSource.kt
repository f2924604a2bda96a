/*
 * Lists the places a metrics event can come from, each with a text label, and turns a label string
 * back into a constant. Several data classes in this package carry a PageSource as their source
 * field. Going from a constant to its label and back through fromLabel gives the same constant for
 * most entries, but LOCKED_CONTENT, MY_ACCOUNT and EPG_UPCOMING come back as other constants.
 */
package app.metrics

enum class PageSource(
    val label: String = "general"
) {
    ONBOARDING(label = "onboarding"),
    GOOGLE_ONE_TAP(label = "google one tap"),
    UPSELL(label = "upsell"),
    SETTINGS(label = "settings"),
    MY_ACCOUNT(label = "my account"),
    LOCKED_CONTENT(label = "locked content"),
    PREVIEW_PASS_EXPIRATION(label = "preview pass:expiration"),
    PREVIEW_PASS_ACTIVATION(label = "preview pass:activation"),
    DETAIL_PAGE(label = "detail"),
    UNDEFINED(""),
    DEEPLINK(label = "deeplink"),
    /**
     * fromLabel has no branch for this label, so "upcoming epg" comes back as GENERAL.
     */
    EPG_UPCOMING(label = "upcoming epg"),
    MARKETING_PAGE_SIGN_IN(label = "welcome sign in"),
    MARKETING_PAGE_FREE_TRAIL(label = "welcome free trial"),
    MARKETING_LANDING(label = "marketing landing"),
    DOWNLOAD_OVERLAY(label = "download overlay"),
    DOWNLOAD_SECTION(label = "download section"),
    PLAN_MODULE(label = "plan module"),
    OTHER(label = "other"),
    /**
     * Takes the constructor's default label "general", which fromLabel reaches only through its
     * else branch.
     */
    GENERAL(),
    FNDC(label = "fndc");

    /**
     * Matching is exact and case-sensitive, so "Onboarding" gives GENERAL, and a null label
     * matches no branch and also gives GENERAL.
     */
    companion object {
        // Locked content maps to UPSELL and my account to SETTINGS; unknown labels fall back to GENERAL.
        @JvmStatic
        fun fromLabel(label: String?): PageSource = when (label) {
            // All labels are distinct, so the order of the branches does not change the result.
            ONBOARDING.label -> ONBOARDING
            GOOGLE_ONE_TAP.label -> GOOGLE_ONE_TAP
            UPSELL.label,
            LOCKED_CONTENT.label -> UPSELL
            SETTINGS.label,
            MY_ACCOUNT.label -> SETTINGS
            PREVIEW_PASS_EXPIRATION.label -> PREVIEW_PASS_EXPIRATION
            PREVIEW_PASS_ACTIVATION.label -> PREVIEW_PASS_ACTIVATION
            DETAIL_PAGE.label -> DETAIL_PAGE
            UNDEFINED.label -> UNDEFINED
            DEEPLINK.label -> DEEPLINK
            MARKETING_PAGE_SIGN_IN.label -> MARKETING_PAGE_SIGN_IN
            MARKETING_PAGE_FREE_TRAIL.label -> MARKETING_PAGE_FREE_TRAIL
            MARKETING_LANDING.label -> MARKETING_LANDING
            DOWNLOAD_OVERLAY.label -> DOWNLOAD_OVERLAY
            DOWNLOAD_SECTION.label -> DOWNLOAD_SECTION
            PLAN_MODULE.label -> PLAN_MODULE
            OTHER.label -> OTHER
            FNDC.label -> FNDC
            else -> GENERAL
        }
    }
}
