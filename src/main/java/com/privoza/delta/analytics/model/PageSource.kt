/*
 * Ties each page source to a text name and resolves names back to constants. Each constant holds a
 * nullable sourceName, taken from the file-private strings above the enum or given inline, and
 * GENERAL alone keeps the default. getPageSource compares an incoming string with those names
 * branch by branch and returns the first match, so each name resolves to exactly one constant.
 */
package com.privoza.delta.analytics.model

private const val SOURCE_DOWNLOAD_SECTION = "download section"

private const val SOURCE_EPG_UPCOMING = "upcoming epg"

private const val SOURCE_FNDC = "fndc"

private const val SOURCE_GOOGLE_ONE_TAP = "google one tap"

private const val SOURCE_OTHER = "other"

private const val SOURCE_OVERLAY = "download overlay"

private const val SOURCE_PLAN_MODULE = "plan module"

/**
 * The default name "general" reaches only GENERAL, the one constant declared without an argument.
 */
enum class PageSource(val sourceName: String? = "general") {
    ONBOARDING("onboarding"),
    GOOGLE_ONE_TAP(SOURCE_GOOGLE_ONE_TAP),
    UPSELL("upsell"),
    SETTINGS("settings"),
    MY_ACCOUNT("my account"),
    LOCKED_CONTENT("locked content"),
    PREVIEW_PASS_EXPIRATION("preview pass:expiration"),
    PREVIEW_PASS_ACTIVATION("preview pass:activation"),
    DETAIL_PAGE("detail"),
    UNDEFINED(""),
    DEEPLINK("deeplink"),
    EPG_UPCOMING(SOURCE_EPG_UPCOMING),
    MARKETING_PAGE_SIGN_IN("welcome sign in"),
    MARKETING_PAGE_FREE_TRAIL("welcome free trial"),
    MARKETING_LANDING("marketing landing"),
    DOWNLOAD_OVERLAY(SOURCE_OVERLAY),
    DOWNLOAD_SECTION(SOURCE_DOWNLOAD_SECTION),
    PLAN_MODULE(SOURCE_PLAN_MODULE),
    OTHER(SOURCE_OTHER),
    /**
     * No branch names GENERAL, so "general" lands in else and still returns GENERAL.
     */
    GENERAL,
    FNDC(SOURCE_FNDC);

    companion object {
        // Locked content maps to upsell and my account to settings; unknown names fall back to GENERAL
        @JvmStatic
        fun getPageSource(sourceName: String?): PageSource {
            // Matching uses string equality, so a name that differs in case or spacing, or a null
            // input, falls through to GENERAL.
            return when (sourceName) {
                ONBOARDING.sourceName -> ONBOARDING
                GOOGLE_ONE_TAP.sourceName -> GOOGLE_ONE_TAP
                // As a result LOCKED_CONTENT and MY_ACCOUNT are never returned, even when their
                // own names are passed.
                UPSELL.sourceName, LOCKED_CONTENT.sourceName -> UPSELL
                SETTINGS.sourceName, MY_ACCOUNT.sourceName -> SETTINGS
                PREVIEW_PASS_EXPIRATION.sourceName -> PREVIEW_PASS_EXPIRATION
                PREVIEW_PASS_ACTIVATION.sourceName -> PREVIEW_PASS_ACTIVATION
                DETAIL_PAGE.sourceName -> DETAIL_PAGE
                UNDEFINED.sourceName -> UNDEFINED
                DEEPLINK.sourceName -> DEEPLINK
                MARKETING_PAGE_SIGN_IN.sourceName -> MARKETING_PAGE_SIGN_IN
                MARKETING_PAGE_FREE_TRAIL.sourceName -> MARKETING_PAGE_FREE_TRAIL
                MARKETING_LANDING.sourceName -> MARKETING_LANDING
                DOWNLOAD_OVERLAY.sourceName -> DOWNLOAD_OVERLAY
                DOWNLOAD_SECTION.sourceName -> DOWNLOAD_SECTION
                PLAN_MODULE.sourceName -> PLAN_MODULE
                OTHER.sourceName -> OTHER
                FNDC.sourceName -> FNDC
                else -> GENERAL
            }
        }
    }
}
