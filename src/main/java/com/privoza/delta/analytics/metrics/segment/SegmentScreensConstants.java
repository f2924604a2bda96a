/*
 * Holds the screen-name strings for the app's sections and flows as public static final String
 * constants, with no methods or state.
 */
package com.privoza.delta.analytics.metrics.segment;

/**
 * Every field is a compile-time constant, so Java copies its value into each class that uses it; a
 * changed value takes effect in a caller only after that caller is recompiled.
 */
public class SegmentScreensConstants {

    // Home Section
    public static final String HOME_SECTION = "Home";

    // Browse Section
    public static final String BROWSE_SECTION = "Browse";

    // Search Bar Section
    public static final String SEARCH_BAR_SECTION = "Search";

    // Profile Onboarding and Main Flow
    public static final String PROFILE_INTRO_ONBOARDING = "Profile Intro Onboarding";
    public static final String PROFILE_SIGN_IN_FORM_ONBOARDING = "Profile Sign In Form Onboarding";
    public static final String PROFILE_SIGN_UP_FORM_ONBOARDING = "Profile Sign Up Form Onboarding";

    /**
     * Main-flow names reuse the onboarding wording and change only the suffix, e.g. Profile Sign
     * In Form Onboarding becomes Profile Sign In Form Main Flow.
     */
    public static final String PROFILE_SIGN_IN_FORM_MAIN_FLOW = "Profile Sign In Form Main Flow";
    public static final String PROFILE_SIGN_UP_FORM_MAIN_FLOW = "Profile Sign Up Form Main Flow";
    public static final String PROFILE_SIGN_OUT_PROMPT = "Profile Sign Out Prompt";
    public static final String PROFILE_RESUME_UPSELL = "Profile Resume Upsell";

    // TV Provider Onboarding and Main Flow
    public static final String TV_PROVIDER_INTRO_ONBOARDING = "TV Provider Intro Onboarding";
    public static final String TV_PROVIDER_FULL_MVPD_ONBOARDING = "TV Provider Full MVPD Onboarding";
    public static final String TV_PROVIDER_FEATURED_MVPD_ONBOARDING = "TV Provider Featured MVPD Onboarding";
    public static final String TV_PROVIDER_MVPD_SIGN_IN_FORM_ONBOARDING = "TV Provider MVPD Sign In Form Onboarding";
    /**
     * The TV provider list names are not a pure suffix swap: the onboarding name is TV Provider
     * Full MVPD Onboarding, with no List, while the main-flow name is TV Provider Full MVPD List
     * Main Flow.
     */
    public static final String TV_PROVIDER_FULL_MVPD_LIST_MAIN_FLOW = "TV Provider Full MVPD List Main Flow";
    public static final String TV_PROVIDER_FEATURED_MVPD_LIST_MAIN_FLOW = "TV Provider Featured MVPD List Main Flow";
    public static final String TV_PROVIDER_MVPD_SIGN_IN_FORM_MAIN_FLOW = "TV Provider MVPD Sign In Form Main Flow";
    public static final String TV_PROVIDER_SIGN_OUT_PROMPT = "TV Provider Sign Out Prompt";
    public static final String TV_PROVIDER_AVAILABILITY_PROMPT_MAIN_FLOW = "TV Provider Availability Prompt Main Flow";

    /**
     * These three onboarding screens sit under no section heading and have no main-flow
     * counterpart in this class.
     */
    public static final String LOCATION_SERVICES_ONBOARDING = "Location Services Onboarding";
    public static final String FAVORITES_ONBOARDING = "Favorites Onboarding";
    public static final String NOTIFICATIONS_ONBOARDING = "Notifications Onboarding";

    // Settings Screens
    public static final String CLOSED_CAPTIONING = "Closed Captioning";
    public static final String PRIVACY_POLICY = "Privacy Policy";
    public static final String TERMS_OF_USE = "Terms of Use";
    public static final String EULA = "EULA";

    // Video Player
    public static final String VIDEO_PLAYER = "Video Player";

    // Detail Page
    public static final String DETAIL_PAGE = "Detail Page";

    // Intro Video
    public static final String PRIOR_TO_INTRO_VIDEO = "Prior to Intro Video";
    /**
     * Intro Video and Prior to Intro Video are separate strings, so the moment before playback and
     * the playback itself carry different names.
     */
    public static final String INTRO_VIDEO = "Intro Video";

    // My Account Landing
    public static final String MY_ACCOUNT_LANDING = "My Account Landing";
}
