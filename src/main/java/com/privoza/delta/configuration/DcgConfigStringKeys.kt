/*
 * Holds one Kotlin object of string constants whose values are keys for configurable text, grouped
 * by screen or feature: purchase and sign-in, badges, player errors, profile and onboarding,
 * downloads, and consent settings. There are no methods and no state. Every member is a
 * compile-time const val, so each value is copied into the code that reads it. Only the string
 * values exist at run time; the constant names help reading and search. Several constants share
 * one value. One value, the discovery placeholder, is a brace token rather than a key.
 */
package com.privoza.delta.configuration

/**
 * Turns off the MagicNumber and MaxLineLength lint rules for the whole object. Several
 * declarations further down, such as the social sign-in and sign-up exception keys, are longer
 * than a usual line limit.
 */
@Suppress(
    "MagicNumber",
    "MaxLineLength"
)
/**
 * A Kotlin object is a singleton, but readers of const members get the value inlined at compile
 * time. Changing a value here means recompiling every caller, because compiled callers keep the
 * old string. Renaming a constant leaves the run-time key the same. Changing one character of a
 * value makes it a different string, and so a different key.
 */
object DcgConfigStringKeys {
    /**
     * The values in this group don't follow the constant names. D2C_ACCOUNT_FOOTER reads
     * d2c_account_billingMessage, and D2C_GLOBAL_CONTINUE further down reads global_continue.
     * Search by the value, not the name, when tracing which text appears.
     */
    const val D2C_ACCOUNT_EMAIL_LABEL = "d2c_account_emailLabel"
    const val D2C_ACCOUNT_FOOTER = "d2c_account_billingMessage"
    const val D2C_ACCOUNT_HEADING = "d2c_account_heading"
    const val D2C_ACCOUNT_PASSWORD_LABEL = "d2c_account_passwordLabel"

    const val D2C_GLOBAL_CONTINUE = "global_continue"

    /**
     * Purchase values start with iap_ and then mix camelCase with underscores, as in
     * iap_signInButton and iap_error_network further down. Copy the exact spelling and case when
     * editing, because no rule in this object can rebuild a value from its constant name.
     */
    const val IAP_SIGN_IN_BUTTON = "iap_signInButton"
    const val IAP_SIGN_IN_TEXT = "iap_signInText"
    const val IAP_SIGN_IN_WITH_MVPD = "iap_signInMVPDButton"
    const val IAP_SIGN_IN_MULTIPLE_MVPD = "iap_signInMultipleMVPDButton"
    const val IAP_SIGN_IN_MVPD_LOGO_PLACEHOLDER = "iap_signInMVPDLogoPlaceholder"
    const val IAP_SIGN_UP_BUTTON = "iap_signUpButton"
    /**
     * The two sign-up button template keys differ only by noTrial_ placed after the iap_ prefix.
     * This object names both and holds nothing that chooses between them.
     */
    const val IAP_SIGN_UP_BUTTON_TEMPLATE = "iap_signUpButtonTemplate"
    const val IAP_SIGN_UP_BUTTON_NO_TRIAL_TEMPLATE = "iap_noTrial_signUpButtonTemplate"
    const val IAP_STOREPURCHASESUCCESS = "iap_storePurchaseSuccess_txMsg"
    const val IAP_SUBSCRIPTION_EXPIRED = "iap_subscriptionExpired"
    const val IAP_DUPLICATE_PURCHASE_ERROR = "iap_duplicatePurchaseError"
    const val IAP_PURCHASE_CANCEL = "iap_cancelPurchaseFlow"
    const val IAP_REVIEWANDPAYMENT_HEADER = "iap_reviewAndPayment_header"
    const val IAP_PASSWORD_CREATION_HEADER = "iap_passwordCreation_header"
    /**
     * This value ends in _android, which the constant name leaves out. The two Bold keys after it
     * are separate strings under the same iap_emailEntry_termsAndOptin stem, so editing the legal
     * text key leaves them as they are.
     */
    const val IAP_PASSWORD_CREATION_LEGAL_TEXT = "iap_emailEntry_termsAndOptinText_android"
    const val IAP_PASSWORD_CREATION_LEGAL_TEXT_TERMS_BOLD = "iap_emailEntry_termsAndOptinTermsBold"
    const val IAP_PASSWORD_CREATION_LEGAL_TEXT_PRIVACY_BOLD = "iap_emailEntry_termsAndOptinPrivacyBold"
    const val IAP_SUBSCRIBER_NAME_HEADER = "iap_subscriberName_header"
    const val IAP_SUBSCRIBER_NAME_EXISTING_HEADER = "iap_subscriberNameExists_header"
    const val IAP_SIGNUP_EMAIL_FORMAT_ERROR = "iap_signupErrorEmailFormatText"
    const val IAP_SUBSCRIBER_NAME_FIRST_NAME = "iap_subscriberFirstName"
    const val IAP_SUBSCRIBER_NAME_FIRST_NAME_ERROR = "iap_subscriberFirstName_EmptyError"
    const val IAP_SUBSCRIBER_NAME_LAST_NAME = "iap_subscriberLastName"
    const val IAP_SUBSCRIBER_NAME_LAST_NAME_ERROR = "iap_subscriberLastName_EmptyError"
    const val IAP_EMAIL_ENTRY_INVALID_FORMAT = "iap_emailEntry_emailFormatInvalid"
    const val IAP_EMAIL_ENTRY_NEW_USER_HEADER = "iap_emailEntry_newUser_header"
    const val IAP_EMAIL_ENTRY_PASSWORD_HEADER = "iap_emailEntry_passwordHeader"
    const val IAP_EMAIL_ENTRY_PASSWORD_FIELD = "iap_emailEntry_passwordField"
    const val IAP_EMAIL_ENTRY_EMAIL_ADDRESS_FIELD = "iap_emailEntry_emailAddressField"
    /**
     * Same value as IAP_EMAIL_ENTRY_PASSWORD_FIELD two lines up, so both constants resolve to one
     * key and one text. To word the existing-user field differently, give this constant a new
     * value; the other constant keeps its own.
     */
    const val IAP_EMAIL_ENTRY_EXISTING_USER_PASSWORD_FIELD = "iap_emailEntry_passwordField"
    /**
     * The existing-user email field reads iap_emailEntry_emailField, while the field two lines up
     * reads iap_emailEntry_emailAddressField. These are two keys, unlike the shared password field
     * value.
     */
    const val IAP_EMAIL_ENTRY_EXISTING_USER_EMAIL_FIELD = "iap_emailEntry_emailField"
    const val IAP_EMAIL_ENTRY_EXISTING_USER_FORGOT_PASSWORD_BUTTON = "iap_emailEntry_forgotPassword"
    /**
     * This value sits under iap_passwordEntry_, not iap_emailEntry_ like its neighbours, so a
     * search for the emailEntry stem won't find it.
     */
    const val IAP_EMAIL_ENTRY_EXISTING_USER_PASSWORD_ERROR = "iap_passwordEntry_incorrectPassword"
    const val IAP_EMAIL_ENTRY_EXISTING_USER_SIGN_IN_HEADER = "iap_emailEntry_existingUser_signIn_header"
    const val IAP_EMAIL_ENTRY_EXISTING_USER_SIGN_IN_BUTTON = "iap_emailEntry_existingUser_signIn"
    /**
     * The upsell label and button read iap_signInNoAccount_label and iap_signInNoAccount_subtext.
     * The button constant's value ends in subtext, which matters when matching keys against the
     * text source.
     */
    const val IAP_EMAIL_ENTRY_EXISTING_USER_SIGN_UP_UPSELL = "iap_signInNoAccount_label"
    const val IAP_EMAIL_ENTRY_EXISTING_USER_SIGN_UP_BUTTON = "iap_signInNoAccount_subtext"
    /**
     * These iap_ reset-password keys are one of three separate sets of reset-password text in this
     * object. The others are the resetPassword_ keys in the profile settings group and the
     * onboarding_step_resetPassword keys in the onboarding block. Editing one set changes none of
     * the others.
     */
    const val IAP_RESET_PASSWORD_TITLE = "iap_resetPasswordTitle"
    const val IAP_RESET_PASSWORD_MESSAGE = "iap_resetPasswordMessage"
    const val IAP_RESET_PASSWORD_BUTTON = "iap_resetPasswordButton"
    const val IAP_RESET_PASSWORD_EMAIL_HINT = "iap_resetPasswordEmailHint"
    const val IAP_RESET_PASSWORD_CONFIRMATION_TITLE = "iap_resetPasswordModalTitle"
    const val IAP_RESET_PASSWORD_CONFIRMATION_MESSAGE = "iap_resetPasswordModalMessage"
    const val IAP_RESET_PASSWORD_EMAIL_NOT_FOUND_ERROR = "iap_passwordResetEmailNotFoundMessage"
    /**
     * The four iap_error_ keys use snake_case all the way through, unlike the camelCase purchase
     * keys above them.
     */
    const val IAP_ERROR_ALREADY_SUBSCRIBED = "iap_error_already_subscribed"
    const val IAP_ERROR_NOT_SUBSCRIBED = "iap_error_not_subscribed"
    const val IAP_ERROR_NETWORK = "iap_error_network"
    const val IAP_ERROR_LOADING_SUBSCRIPTION = "iap_error_loading_subscription"

    // Restore Purchase
    const val IAP_RESTORE_PURCHASE_LABEL = "iap_restorePurchaseLabel"

    // Format key; %s is filled with the payment method
    const val IAP_SUBSCRIBER_PAYMENT_METHOD_PREFIX = "iap_subscriber_%s"

    const val IAP_CHOOSEPLAN_HEADER = "iap_choosePlan_header"
    const val IAP_CHOOSEPLAN_CONTINUE_BUTTON_TITLE = "iap_choosePlan_continueButtonTitle"

    const val MY_SUBSCRIPTION_BODY = "my_subscription_body"

    // General generic strings
    const val GLOBAL_SEASON_LABEL = "global_seasonLabel"
    /**
     * This and GLOBAL_SEASON_LABEL just above form a singular and plural pair, as do the two
     * episode labels and the unit keys below. The object holds no count logic, so whether a count
     * such as 1 or 2 takes the singular or plural key is decided by whoever reads these constants.
     */
    const val GLOBAL_SEASONS_LABEL = "global_seasonsLabel"
    const val GLOBAL_EPISODE_LABEL = "global_episodeLabel"
    const val GLOBAL_EPISODES_LABEL = "global_episodesLabel"
    const val GLOBAL_AIRED_LABEL = "global_airedLabel"
    const val GLOBAL_CLOSE = "global_close"
    /**
     * If a duration is shown in both units, each part takes its own key. For 65 minutes that is 1
     * hour and 5 minutes, so GLOBAL_UNIT_HOUR and GLOBAL_UNIT_MINUTES.
     */
    const val GLOBAL_UNIT_HOUR = "global_unit_hour"
    const val GLOBAL_UNIT_HOURS = "global_unit_hours"
    const val GLOBAL_UNIT_MINUTE = "global_unit_minute"
    const val GLOBAL_UNIT_MINUTES = "global_unit_minutes"

    const val AUDIO_ONLY_TOOLTIP_TEXT = "audio_toolTip_text"

    /**
     * Badge values use three suffix styles: badge_upNext_text, badge_liveText and plain
     * badge_watched. A badge suffix can't be inferred from its neighbours and must be copied
     * exactly.
     */
    const val BADGE_UP_NEXT_LABEL = "badge_upNext_text"
    const val BADGE_LIVE_LABEL = "badge_liveText"
    const val BADGE_CONTINUE_WATCHING_LABEL = "badge_continueWatching_text"
    const val BADGE_UPCOMING_LABEL = "badge_upcoming_text"
    const val BADGE_AUDIO_ONLY_LABEL = "badge_audioOnlyText"
    const val BADGE_FEATURED_LABEL = "badge_featuredText"
    const val BADGE_WATCHED_LABEL = "badge_watched"

    const val CTA_GOTO_SHOW_LABEL = "cta_goToShow"
    const val CTA_GOTO_MOVIE_LABEL = "cta_goToMovieLabel"

    const val DETAIL_HEADER_WATCH_CTA = "detail_header_watchCTA"
    const val DETAIL_HEADER_RESUME_CTA = "detail_header_resumeCTA"

    // [series page]
    const val SERIES_EPISODE_LABEL = "series_episodeAvailableLabel"
    /**
     * The series_ keys are separate from the global_ season and episode labels above, even though
     * the constant names look alike. Each value adds Available, so the two groups hold their own
     * text and each keeps its own singular and plural pair.
     */
    const val SERIES_EPISODES_LABEL = "series_episodesAvailableLabel"
    const val SERIES_SEASON_LABEL = "series_seasonAvailableLabel"
    const val SERIES_SEASONS_LABEL = "series_seasonsAvailableLabel"

    // [Daytime screen]
    const val DAYTIME_TODAY_LABEL = "global_daytimeTextToday"
    /**
     * Both daytime values sit under global_ even though the constant names begin with DAYTIME_.
     */
    const val DAYTIME_TOMORROW_LABEL = "global_daytimeTextTomorrow"

    // Actions Tray Buttons text
    const val ACTION_TRAY_SHARE = "dalbeBex_Share"
    /**
     * Every action tray value starts with the same dalbeBex_ prefix. Single-word entries are
     * capitalised after it (dalbeBex_Share, dalbeBex_Downloads), while action entries use
     * lowercase words with underscores (dalbeBex_add_watchlist). So dalbeBex_Watchlist and
     * dalbeBex_add_watchlist differ in more than one word.
     */
    const val ACTION_TRAY_MORE = "dalbeBex_More"
    const val ACTION_TRAY_TRAILER = "dalbeBex_Trailer"
    const val ACTION_TRAY_WATCHLIST = "dalbeBex_Watchlist"
    /**
     * Watchlist and favorites each have three keys: a plain label plus separate add and remove
     * texts. Which of the three applies after a toggle is not decided in this object.
     */
    const val ACTION_TRAY_ADD_WATCHLIST = "dalbeBex_add_watchlist"
    const val ACTION_TRAY_REMOVE_WATCHLIST = "dalbeBex_remove_watchlist"
    const val ACTION_TRAY_FAVORITES = "dalbeBex_Favorites"
    const val ACTION_TRAY_ADD_FAVORITES = "dalbeBex_add_favorites"
    const val ACTION_TRAY_REMOVE_FAVORITES = "dalbeBex_remove_favorites"
    const val ACTION_TRAY_DOWNLOADS = "dalbeBex_Downloads"
    /**
     * Reminder state comes as two keys, reminders_onMessage and reminders_offMessage. Neither
     * holds the other's text, so each direction of the toggle needs its own entry.
     */
    const val ACTION_TRAY_REMINDERS_ON = "dalbeBex_reminders_onMessage"
    const val ACTION_TRAY_REMINDERS_OFF = "dalbeBex_reminders_offMessage"

    // [Reminders]
    const val TUNE_IN_NOW_TEXT = "tuneIn_text"

    // Share Intent Message
    const val SHARE_ACTION_MESSAGE = "share_action_text"
    const val SHARE_ACTION_EMAIL_SUBJECT = "share_action_subject"

    // PCS Match
    const val PCS_CONTENT_RESTRICTED_BY_MVPD_PCS = "pcs_contentRestrictedByMVPDPCS"

    // Xfinity Alert
    const val XFINITY_REDIRECT_ALERT_TITLE = "xfinity_redirect_alert_title"
    /**
     * Only the message key of this alert ends in _android. The title key just above has no
     * platform suffix.
     */
    const val XFINITY_REDIRECT_ALERT_MESSAGE = "xfinity_redirect_alert_message_android"

    // [Chromecast]
    const val CHROMECAST_INTRO_OVERLAY_CTA = "chromecastOverlayCTA"

    // Find / search
    const val NAME_FIND_NO_SEARCH_RESULTS_TEXT = "find_noSearchResultsText"
    const val NAME_FIND_SEARCH_DEFAULT_TEXT = "find_searchDefaultText"

    // NFL Game Center
    const val NAME_NFL_RESTRICTEDMESSAGE_DETAILTEXT = "nfl_restrictedMessage_detailText"
    const val NAME_NFL_RESTRICTEDMESSAGE_SUBTEXT = "nfl_restrictedMessage_subText"

    // Sports leagues no content error
    const val DETAIL_SPORTS_LEAGUE_NO_CONTENT_HEADER = "sportsLeagueNoContent_header"
    const val DETAIL_SPORTS_LEAGUE_NO_CONTENT_MESSAGE = "sportsLeagueNoContent_message"

    // [country picker]
    const val CITY_FIRST_ITEM = "city_first_item"

    // [common authZ generic messages]
    const val AUTH_SHOWCASE_NO_AUTHZ_MESSAGE = "auth_showcaseNoAuthZMessage"
    /**
     * Playback without authorization has two keys. The D2C variant inserts D2C into the value:
     * auth_playbackNoD2CAuthZMessage next to auth_playbackNoAuthZMessage. This object only names
     * both.
     */
    const val NAME_AUTH_PLAYBACK_NO_AUTHZ = "auth_playbackNoAuthZMessage"
    const val NAME_AUTH_PLAYBACK_D2C_NO_AUTHZ = "auth_playbackNoD2CAuthZMessage"
    const val AUTH_INVALID_SHORT_MEDIA_TOKEN = "auth_invalidShortMediaToken"
    const val AUTH_PROVIDER_SIGN_IN_CTA = "auth_provider_sign_in_button"

    // [FireTv Onboarding]
    const val DISCOVERY_PROMPT_CREATE_PROFILE_CONFIRMATION_TEXT = "ctvDiscovery_createProfileConfirmation"
    const val DISCOVERY_PROMPT_CREATE_PROFILE_TITLE_TEXT = "ctvDiscovery_createProfilePrompt_title"
    const val DISCOVERY_PROMPT_SIGNIN_CONFIRMATION_TEXT = "ctvDiscovery_signInConfirmation"
    const val DISCOVERY_PROMPT_SIGNIN_TITLE_TEXT = "ctvDiscovery_signInPrompt_title"

    // CTV Discovery Errors
    const val DISCOVERY_ERROR_MVPD_SSO_DISMISS_TEXT = "ctvDiscovery_mvpdSsoUnsupported_dismissText"
    const val DISCOVERY_ERROR_MVPD_SSO_UNSUPPORTED = "ctvDiscovery_mvpdSsoUnsupported_error"
    /**
     * Unlike its neighbours, this value is a brace-wrapped token, not a key. Any text replacement
     * that uses it matches the literal braces and exact case, so editing the value changes which
     * token in the resolved text is matched.
     */
    const val DISCOVERY_ERROR_MVPD_SSO_PLACEHOLDER = "{ssoMvpdName}"

    // [MVPD Settings]
    const val AUTH_PROVIDER_SETTINGS = "auth_providers_mvpd_settings"
    /**
     * The settings entry reads auth_providers_mvpd_settings, while its dialog title and message
     * read auth_mvpd_settings_dialog_. The stems differ, so a search on one won't find the others.
     */
    const val AUTH_PROVIDER_SETTINGS_DIALOG_TITLE = "auth_mvpd_settings_dialog_title"
    const val AUTH_PROVIDER_SETTINGS_DIALOG_MESSAGE = "auth_mvpd_settings_dialog_message"

    // [Re-Name]
    // All
    const val NAME_AUTH_ALL_ACCESS_TITLE = "auth_allAccessTitle"
    /**
     * The all-access, no-access and partial-access groups line up field by field. Each has a
     * title, a message and a button key following auth_<level>AccessTitle, Message and Button.
     */
    const val NAME_AUTH_ALL_ACCESS_MESSAGE = "auth_allAccessMessage"
    const val NAME_AUTH_ALL_ACCESS_BUTTON = "auth_allAccessButton"

    // No Access
    const val NAME_AUTH_NO_ACCESS_TITLE = "auth_noAccessTitle"
    const val NAME_AUTH_NO_ACCESS_MESSAGE = "auth_noAccessMessage"
    const val NAME_AUTH_NO_ACCESS_BUTTON = "auth_noAccessButton"

    // Partial
    const val NAME_AUTH_PARTIAL_ACCESS_TITLE = "auth_partialAccessTitle"
    const val NAME_AUTH_PARTIAL_ACCESS_MESSAGE = "auth_partialAccessMessage"
    const val NAME_AUTH_PARTIAL_ACCESS_BUTTON = "auth_partialAccessButton"

    // Generic ERROR
    const val NAME_AUTH_NO_ENTITLEMENTS = "auth_noEntitlements"
    /**
     * error_generic and msg_error_generic further down are two keys with two texts, even though
     * both constants describe a generic error.
     */
    const val NAME_ERROR_GENERIC = "error_generic"
    const val NAME_MSG_ERROR_ACTIVITY_CHECK = "msg_error_activityCheck"
    const val NAME_MSG_ERROR_GENERIC = "msg_error_generic"

    /**
     * Unlike the three access levels above, the any-access level has only a title key here.
     */
    const val NAME_AUTH_ANY_ACCESS_TITLE = "auth_anyAccessTitle"

    // Settings (Profile)
    const val NAME_RESET_PASSWORD_TITLE = "resetPassword_title"
    const val NAME_RESET_PASSWORD_MSG = "resetPassword_message"
    const val NAME_MSG_RESET_PASSWORD_TOAST = "resetPassword_instructionToast"
    const val NAME_RESET_PASSWORD_DIALOG_TITLE = "resetPassword_modalTitle"
    const val NAME_RESET_PASSWORD_DIALOG_MSG = "resetPassword_modalMessage"

    // Settings (Download)
    const val DOWNLOADS_SETTINGS_HEADER = "settings_settings_downloadsHeader"
    /**
     * Both download settings values begin with a doubled settings_settings_. Keep that when
     * copying the value.
     */
    const val DOWNLOADS_SETTINGS_WIFI_TOGGLE_LABEL = "settings_settings_downloadsWifiOnly"

    // Generic player error
    const val PLAYER_ERROR_GENERIC_TITLE = "player_error_generic_title"
    /**
     * Each player error group from here down has title, subtitle and action keys following
     * player_error_<case>_<part>. Only the account-hold group adds _android to all three of its
     * values.
     */
    const val PLAYER_ERROR_GENERIC_SUBTITLE = "player_error_generic_subtitle"
    const val PLAYER_ERROR_GENERIC_ACTION = "player_error_generic_action"

    // Upgrade plan or switch account
    const val PLAYER_ERROR_ENTITLEMENT_TITLE = "player_error_entitlement_title"
    const val PLAYER_ERROR_ENTITLEMENT_SUBTITLE = "player_error_entitlement_subtitle"
    const val PLAYER_ERROR_ENTITLEMENT_ACTION = "player_error_entitlement_action"

    // Re-Authenticate
    const val PLAYER_ERROR_AUTH_EXPIRED_TITLE = "player_error_auth_expired_title"
    const val PLAYER_ERROR_AUTH_EXPIRED_SUBTITLE = "player_error_auth_expired_subtitle"
    const val PLAYER_ERROR_AUTH_EXPIRED_ACTION = "player_error_auth_expired_action"

    // Sign-In IAP required
    const val PLAYER_ERROR_SUBSCRIPTION_TITLE = "player_error_subscription_title"
    const val PLAYER_ERROR_SUBSCRIPTION_SUBTITLE = "player_error_subscription_subtitle"
    const val PLAYER_ERROR_SUBSCRIPTION_ACTION = "player_error_subscription_action"

    // Geoblocked
    const val PLAYER_ERROR_GEOBLOCKED_TITLE = "player_error_geoblocked_title"
    const val PLAYER_ERROR_GEOBLOCKED_SUBTITLE = "player_error_geoblocked_subtitle"
    const val PLAYER_ERROR_GEOBLOCKED_ACTION = "player_error_geoblocked_action"

    // Account Paused
    const val PLAYER_ERROR_ACCOUNT_PAUSED_TITLE = "player_error_account_paused_title"
    const val PLAYER_ERROR_ACCOUNT_PAUSED_SUBTITLE = "player_error_account_paused_subtitle"
    const val PLAYER_ERROR_ACCOUNT_PAUSED_ACTION = "player_error_account_paused_action"

    // Account On Hold
    const val PLAYER_ERROR_ACCOUNT_HOLD_TITLE = "player_error_account_hold_title_android"
    const val PLAYER_ERROR_ACCOUNT_HOLD_SUBTITLE = "player_error_account_hold_subtitle_android"
    const val PLAYER_ERROR_ACCOUNT_HOLD_ACTION = "player_error_account_hold_action_android"

    // Settings (Signout)
    const val NAME_AUTH_SIGN_OUT_CONFIRMATION_TITLE = "auth_signoutConfirmationTitle"
    const val NAME_AUTH_SIGN_OUT_CONFIRMATION_MESSAGE = "auth_signoutConfirmationMessage"

    // [Server Error]
    const val NAME_CONNECTION_ERROR_CLIENT_TITLE = "connectionError_clientTitle"
    /**
     * Client and server connection errors each get their own title and message keys. The two cases
     * can be worded independently, and neither falls back to the other in this object.
     */
    const val NAME_CONNECTION_ERROR_CLIENT_MESSAGE = "connectionError_clientMessage"
    const val NAME_CONNECTION_ERROR_SERVER_TITLE = "connectionError_serverTitle"
    const val NAME_CONNECTION_ERROR_SERVER_MESSAGE = "connectionError_serverMessage"

    // [Concurrency Monitoring]
    const val NAME_CONCURRENCY_ERROR_TITLE = "concurrencyMonitoring_errorTitle"
    const val NAME_CONCURRENCY_ERROR_MESSAGE = "concurrencyMonitoring_errorMessage"

    // [Show live channel unavailable]
    const val LIVE_CHANNEL_UNAVAILABLE = "live_channel_unavailable"

    // [Show program end text in Live screen]
    const val PROGRAM_ENDED = "program_ended"

    // [Show/film marketing screen copy]
    const val NAME_GLOBAL_SETTINGS_BUTTON = "global_settingsButton"
    /**
     * NAME_GLOBAL_CATEGORY_DEEPLINK_BUTTON reads a showcase_ key, not a global_ one. The
     * showcaseCTA_ values after it join showcase and CTA with no underscore.
     */
    const val NAME_GLOBAL_PLAY_RANDOM_BUTTON = "global_playRandomLabel"
    const val NAME_GLOBAL_CATEGORY_DEEPLINK_BUTTON = "showcase_cta_type_category"
    const val NAME_GLOBAL_SERIES_DEEPLINK_BUTTON = "global_seriesDeepLinkButton"
    const val NAME_GLOBAL_FIND_BUTTON = "global_findButton"
    const val NAME_GLOBAL_EXTRASBUTTON = "global_extrasButton"
    const val SHOWCASE_CTA_PLAYBACK = "showcaseCTA_playback"
    const val SHOWCASE_CTA_PREVIEW = "showcaseCTA_preview"
    const val SHOWCASE_CTA_WATCH_BUTTON = "showcaseCTA_watchButton"

    // [Onboarding (Name)]
    const val NAME_CREATE_PROFILE_THANKS_TITLE = "createProfile_thanksTitle"
    const val NAME_CREATE_PROFILE_THANKS_MSG = "createProfile_thanksMessage"

    /**
     * These constants carry a NAME_CREATE_PROFILE prefix, but their values sit under signout_. The
     * negative button maps to ButtonNo and the positive to ButtonYes.
     */
    const val NAME_CREATE_PROFILE_SIGNOUT_TITLE = "signout_profileConfirmationTitle"
    const val NAME_CREATE_PROFILE_SIGNOUT_MSG = "signout_profileConfirmationMessage"
    const val NAME_CREATE_PROFILE_SIGNOUT_BUTTON_NEGATIVE = "signout_profileConfirmationButtonNo"
    const val NAME_CREATE_PROFILE_SIGNOUT_BUTTON_POSITIVE = "signout_profileConfirmationButtonYes"

    /**
     * The profile sign-in heading value uses a capital H (profileSignIn_Heading), while subHeading
     * and footer start lowercase.
     */
    const val NAME_SIGN_IN_PROFILE_TITLE = "profileSignIn_Heading"
    const val NAME_SIGN_IN_PROFILE_SUBTITLE = "profileSignIn_subHeading"
    const val NAME_SIGN_IN_PROFILE_FOOTER = "profileSignIn_footer"
    const val NAME_SIGN_IN_PROFILE_FORGOT_PASSWORD = "profileSignIn_forgotPassword"
    const val NAME_SIGN_IN_PROFILE_EXCEPTION_BAD_REQUEST = "signinProfileException_badRequest"
    const val NAME_SIGN_IN_PROFILE_EXCEPTION_BAD_REQUEST_TITLE = "signinProfileException_badRequest_title"
    const val NAME_SIGN_IN_PROFILE_EXCEPTION_INIT_REGISTRATION_ERROR = "signinProfileException_initRegistrationError"
    const val NAME_FXPLUS_SIGN_IN_PROFILE_TITLE = "fxplus_profileSignInHeader"
    const val NAME_FXPLUS_SIGN_IN_PROFILE_SUBTITLE = "fxplus_profileSignInText1"

    const val NAME_SETTINGS_TRADEMARK_AND_COPYRIGHT = "settings_trademarkAndCopyright"

    /**
     * The init-registration failure key here mirrors signinProfileException_initRegistrationError
     * above under the createProfileException_ stem. Sign-in and create-profile can therefore show
     * different text for that failure.
     */
    const val NAME_CREATE_PROFILE_EXCEPTION_EXISTS = "createProfileException_accountExistsConflict"
    const val NAME_CREATE_PROFILE_EXCEPTION_BAD_REQUEST = "createProfileException_badRequest"
    const val NAME_CREATE_PROFILE_EXCEPTION_REG_ERR = "createProfileException_initRegistrationError"

    /**
     * These createProfileSettings_ title and benefit keys are not the createProfile_ title and
     * benefit keys near the end of the object. The two sets hold separate texts, each with
     * benefits numbered 1 to 3.
     */
    const val NAME_CREATE_PROFILE_SETTINGS_TITLE = "createProfileSettings_title"
    const val NAME_CREATE_PROFILE_SETTINGS_BENEFIT_TEXT1 = "createProfileSettings_benefitText1"
    const val NAME_CREATE_PROFILE_SETTINGS_BENEFIT_TEXT2 = "createProfileSettings_benefitText2"
    const val NAME_CREATE_PROFILE_SETTINGS_BENEFIT_TEXT3 = "createProfileSettings_benefitText3"

    // Profile
    const val PROFILE_MANAGE_ACCOUNT_MESSAGE = "my_account_manage_account"
    /**
     * The settings menu labels are spread over several stems. The signed-in profile label reads
     * my_account_profile_authenticated, while the signed-out one reads
     * settings_profile_label_signed_out.
     */
    const val SETTINGS_MENU_ACCOUNT_LABEL = "settings_accountMenuTitle"
    const val SETTINGS_MENU_PROFILE_SIGNED_IN_LABEL = "my_account_profile_authenticated"
    const val SETTINGS_MENU_PROFILE_SIGNED_OUT_LABEL = "settings_profile_label_signed_out"
    /**
     * The downloads-settings menu label reads the settings_settingsMenuTitle key, which has no
     * download word in it.
     */
    const val SETTINGS_MENU_DOWNLOAD_SETTINGS_LABEL = "settings_settingsMenuTitle"
    const val SETTINGS_MENU_SIGN_OUT_LABEL = "settings_signoutMenuTitle"

    const val NAME_PREPRIMETIMETEXT = "epg_prePrimetimeText"

    const val NAME_DEBUGMODE_ADEBUG = "debugMode_adDebug"
    const val NAME_DEBUGMODE_SSAIOVERRIDE = "debugMode_ssaiOverride"

    const val NAME_GLOBAL_WATCH_BUTTON_WITH_SEASON_AND_EPISODE = "global_watchButtonWithSeasonAndEpisode"
    const val NAME_GLOBAL_EPISODE = "global_episodesButton"
    const val NAME_GLOBAL_AUDIO_COMMENTARY_LABEL = "global_audioCommentaryLabel"
    const val NAME_GLOBAL_WATCH_NOW_BUTTON = "global_watchNowButton"
    const val NAME_GLOBAL_COUNTDOWN_BUTTON = "global_countdownButton"
    const val NAME_GLOBAL_WATCH_BUTTON = "global_watchButton"
    const val NAME_GLOBAL_TRAILER_BUTTON = "global_trailerButton"
    const val NAME_GLOBAL_MOREINFO_BUTTON = "global_moreInfoButton"
    const val NAME_GLOBAL_169_LABEL = "global_169Label"
    const val NAME_GLOBAL_43_LABEL = "global_43Label"
    const val NAME_GLOBAL_START_WATCHING_BUTTON = "global_startWatchingButton"

    const val SERVER_UNAVAILABLE_MESSAGE = "server_unavailable_message"

    /**
     * onboard_favorites is one of three sets of favourites keys in this object. The others are
     * onboarding_step_favorites and onboardingStepFavorites in the onboarding block, and each set
     * holds its own text.
     */
    const val NAME_ONBOARD_FAVORITES_TITLE = "onboard_favoritesPromptTitle"
    const val NAME_ONBOARD_FAVORITES_BODY = "onboard_favoritesBody1"
    const val NAME_ONBOARD_FAVORITES_BUTTON1 = "onboard_favoritesButton1"
    const val NAME_ONBOARD_FAVORITES_BUTTON2 = "onboard_favoritesButton2"

    const val NAME_AUTH_PROMPT_TITLE = "auth_promptTitle"
    const val NAME_AUTH_PROMPT_BODY = "auth_promptBody"
    const val NAME_AUTH_PROMPT_BUTTON1 = "auth_promptButton1"
    const val NAME_AUTH_PROMPT_BUTTON2 = "auth_promptButton2"

    /**
     * The education body, button and link keys are numbered from 1. The object has two bodies, two
     * buttons and one link.
     */
    const val NAME_AUTH_EDUCATION_TITLE = "auth_educationTitle"
    const val NAME_AUTH_EDUCATION_BODY1 = "auth_educationBody1"
    const val NAME_AUTH_EDUCATION_BODY2 = "auth_educationBody2"
    const val NAME_AUTH_EDUCATION_BUTTON1 = "auth_educationButton1"
    const val NAME_AUTH_EDUCATION_BUTTON2 = "auth_educationButton2"
    const val NAME_AUTH_EDUCATION_LINK1 = "auth_educationLink1"

    // Review Prompts
    const val REVIEW_PROMPT_ENJOYING_APP_TITLE = "mobileAppReviewPrompt_enjoyingAppAlertTitle"
    /**
     * Three review alerts each carry a title, a positive action and a negative action key. The
     * send-email alert has a title only. All values share the mobileAppReviewPrompt_ prefix and
     * end in AlertTitle, AlertPositiveAction or AlertNegativeAction.
     */
    const val REVIEW_PROMPT_ENJOYING_APP_POSITIVE_ACTION = "mobileAppReviewPrompt_enjoyingAppAlertPositiveAction"
    const val REVIEW_PROMPT_ENJOYING_APP_NEGATIVE_ACTION = "mobileAppReviewPrompt_enjoyingAppAlertNegativeAction"
    const val REVIEW_PROMPT_GIVE_RATING_TITLE = "mobileAppReviewPrompt_giveRatingAlertTitle"
    const val REVIEW_PROMPT_GIVE_RATING_POSITIVE_ACTION = "mobileAppReviewPrompt_giveRatingAlertPositiveAction"
    const val REVIEW_PROMPT_GIVE_RATING_NEGATIVE_ACTION = "mobileAppReviewPrompt_giveRatingAlertNegativeAction"
    const val REVIEW_PROMPT_GIVE_FEEDBACK_TITLE = "mobileAppReviewPrompt_giveFeedbackAlertTitle"
    const val REVIEW_PROMPT_GIVE_FEEDBACK_POSITIVE_ACTION = "mobileAppReviewPrompt_giveFeedbackAlertPositiveAction"
    const val REVIEW_PROMPT_GIVE_FEEDBACK_NEGATIVE_ACTION = "mobileAppReviewPrompt_giveFeedbackAlertNegativeAction"
    const val REVIEW_PROMPT_SEND_EMAIL_ALERT_TITLE = "mobileAppReviewPrompt_sendEmailAlertTitle"

    // Nielsen Marketing
    const val NAME_NIELSEN_POLICY_DESCRIPTION = "nielsen_policy"

    // Profile
    const val NAME_CREATE_PROFILE_SIGNUP_EMAIL_OPT_IN = "profile_signupEmailTouRequiredText"
    /**
     * The terms and privacy keys end in Bold and sit beside the opt-in text key. This is the same
     * shape as the iap_emailEntry_termsAndOptin trio in the purchase group, but the keys are
     * separate.
     */
    const val NAME_CREATE_PROFILE_SIGNUP_TEXT_TERMS = "profile_signupEmailTouRequiredTextTermsBold"
    const val NAME_CREATE_PROFILE_SIGNUP_TEXT_PRIVACY = "profile_signupEmailTouRequiredTextPrivacyBold"
    const val PROFILE_CANT_CREATE_AT_THIS_TIME = "profile_cannotCreateAtThisTime"
    const val PROFILE_SIGNUP_EXCEPTION_INVALID_EMAIL = "profile_signupExceptionInvalidEmail"

    // Facebook Login feature strings
    const val PROFILE_FACEBOOK_LOGIN_HEADER = "profile_facebookLoginHeader"
    const val PROFILE_FACEBOOK_LOGIN_COPY = "profile_facebookLoginCopy"
    const val PROFILE_FACEBOOK_LOGIN_TITLE = "profile_facebookLoginTitle"

    /**
     * Sign-in and sign-up each get their own reference and agreement message keys, so the two
     * flows can word their terms notice differently.
     */
    const val PROFILE_SIGN_IN_TOU_REFRERENCE = "profile_signinTouReference"
    const val PROFILE_SIGN_IN_AGREEMENT_MESSAGE = "profile_signinAgreementMessage"
    const val PROFILE_SIGN_UP_TOU_REFRERENCE = "profile_signupTouReference"
    const val PROFILE_SIGN_UP_AGREEMENT_MESSAGE = "profile_signupAgreementMessage"
    const val PROFILE_UPSELL_SIGNIN = "profile_signinButton"
    const val PROFILE_UPSELL_SIGNUP = "profile_signupButton"
    const val PROFILE_UPSELL_PLAY_FROM_BEGINNING = "profile_playFromBeginning"

    const val NAME_FACEBOOK_LINK_PROFILE_HEADER = "profile_facebookExistingLinkHeader"
    const val NAME_FACEBOOK_LINK_PROFILE_MESSAGE = "profile_facebookExistingLinkMessage"
    const val NAME_FACEBOOK_LINK_PROFILE_BUTTON = "profile_facebookExistingLinkButton"

    /**
     * Sign-in and sign-up each have four exception keys that line up one to one: permissions,
     * existing user, email not allowed and request failed. Paired values differ only by
     * signinProfileException versus signupProfileException, so the same failure can read
     * differently in each flow.
     */
    const val NAME_FACEBOOK_SIGN_IN_PROFILE_EXCEPTION_PERMISSION_NOT_GRANTED = "profile_facebook_signinProfileException_permissionsNotGrantedOrRemoved_message"
    const val NAME_FACEBOOK_SIGN_IN_PROFILE_EXCEPTION_FACEBOOK_USER_ALERADY_EXISTED = "profile_facebook_signinProfileException_facebookUserAlreadyExisted_message"
    const val NAME_FACEBOOK_SIGN_IN_PROFILE_EXCEPTION_EMAIL_NOT_ALLOWED = "profile_facebook_signinProfileException_emailNotAllowed_message"
    const val NAME_FACEBOOK_SIGN_IN_PROFILE_EXCEPTION_REQUEST_FAILED = "profile_facebook_signinProfileException_requestFailed_message"

    const val NAME_FACEBOOK_SIGN_UP_PROFILE_EXCEPTION_PERMISSION_NOT_GRANTED = "profile_facebook_signupProfileException_permissionsNotGrantedOrRemoved_message"
    const val NAME_FACEBOOK_SIGN_UP_PROFILE_EXCEPTION_FACEBOOK_USER_ALERADY_EXISTED = "profile_facebook_signupProfileException_facebookUserAlreadyExisted_message"
    const val NAME_FACEBOOK_SIGN_UP_PROFILE_EXCEPTION_EMAIL_NOT_ALLOWED = "profile_facebook_signupProfileException_emailNotAllowed_message"
    const val NAME_FACEBOOK_SIGN_UP_PROFILE_EXCEPTION_REQUEST_FAILED = "profile_facebook_signupProfileException_requestFailed_message"

    /**
     * The unable-to-sign-in and unable-to-sign-up messages are two keys under profile_, separate
     * from the onboarding unable-to-sign-in dialog keys further down.
     */
    const val NAME_FACEBOOK_UNABLE_TO_SIGNIN = "profile_facebookUnableToSignIn"
    const val NAME_FACEBOOK_UNABLE_TO_SIGNUP = "profile_facebookUnableToSignUp"

    // Error dialogs
    const val ERROR_FORCE_UPDATE_TITLE = "error_forceUpdateTitle"
    /**
     * The dialog buttons here read shared global_ keys (global_retry, global_cancel,
     * global_purchase, global_dismiss), not error_ keys. Editing those texts also changes any
     * other reader of the same values.
     */
    const val ERROR_FORCE_UPDATE_MESSAGE = "error_forceUpdateMessage"
    const val ERROR_BUTTON_RETRY = "global_retry"
    const val ERROR_BUTTON_CANCEL = "global_cancel"
    const val ERROR_BUTTON_PURCHASE = "global_purchase"
    const val ERROR_BUTTON_DISMISS = "global_dismiss"

    const val SSO_APP_SIGN_IN_ERROR_HEADING = "sso_app_signin_error_heading"
    const val SSO_APP_SIGN_IN_ERROR_BODY = "sso_app_signin_error_body"

    // Live alerts and sections
    const val ALERT_TITLE = "fox_nation_live_alert_title"
    /**
     * The title, body and section values share one snake_case prefix.
     * ALERT_BODY_CONTENT_UNAVAILABLE instead sits under live_ in camelCase, so it is the odd one
     * out when searching by prefix.
     */
    const val ALERT_BODY = "fox_nation_live_alert_body"
    const val ALERT_BODY_CONTENT_UNAVAILABLE = "live_foxNation_alert_contentUnavailableMessage"
    const val LIVE_NOW_SECTION = "fox_nation_live_header_live_now"
    const val NOW_PLAYING = "fox_nation_live_header_now_playing"
    const val UP_NEXT_SECTION = "fox_nation_live_header_up_next"

    // Common (Select an MVPD to access FXNC)
    const val FOX_NATION_SIGN_OUT_ALERT_TITLE = "fox_nation_sign_out_alert_title"
    /**
     * The sign-out alert has four keys: title, message, positive action and negative action.
     */
    const val FOX_NATION_SIGN_OUT_ALERT_MESSAGE = "fox_nation_sign_out_alert_message"
    const val FOX_NATION_SIGN_OUT_ALERT_POSITIVE_ACTION = "fox_nation_sign_out_alert_positive_action"
    const val FOX_NATION_SIGN_OUT_ALERT_NEGATIVE_ACTION = "fox_nation_sign_out_alert_negative_action"
    const val MVPD_APP_SIGNIN_ERROR_HEADING = "mvpd_app_signin_error_heading"
    const val MVPD_APP_SIGNIN_ERROR_BODY = "mvpd_app_signin_error_body"
    const val VIEW_OTHER_LIVE_PROGRAM = "view_other_live_program"
    const val MVPD_APP_SIGNIN_ERROR_CLOSE_BUTTON = "mvpd_app_signin_error_close_button"
    const val MVPD_APP_SIGNIN_ERROR_TRIAL_BUTTON = "mvpd_app_signin_error_trial_button"

    // (Select an MVPD to access FXNC)
    const val AUTH_MVPD_SETTINGS_SIGN_OUT_TITLE = "auth_settings_mvpd_signout_title"
    /**
     * The word order differs within these keys. The sign-out title and sign-in subtitle read
     * auth_settings_mvpd_, while the sign-in title reads auth_mvpd_settings_. Spelling differs
     * too: signin in the subtitle, sign_in in the title.
     */
    const val AUTH_MVPD_SETTINGS_SIGN_IN_TITLE = "auth_mvpd_settings_sign_in_title"
    const val AUTH_MVPD_SETTINGS_SIGN_IN_SUBTITLE = "auth_settings_mvpd_signin_subtitle"
    const val AUTH_MVPD_SIGN_IN_WITH_SUBSCRIPTION_TITLE = "auth_sign_in_with_cable_subscription_title"
    const val AUTH_MVPD_SIGN_IN_WITH_SUBSCRIPTION_HELP = "auth_sign_in_with_cable_subscription_help"
    const val AUTH_MVPD_SSO_WELCOME_DIVIDER = "welcome_Divider"
    const val AUTH_MVPD_WATCH_LIVE_CTA = "auth_watchLiveCTA"
    const val AUTH_MVPD_NOT_ENTITLED_HEADER = "auth_mvpd_not_entitled_header"
    const val AUTH_MVPD_NOT_ENTITLED_SUBTITLE = "auth_mvpd_not_entitled_subtitle"

    // (Select an MVPD to access FXNC) for both sign in and sign out
    const val AUTH_PROVIDERS_SUBTITLE = "auth_providers_subtitle"

    // Miscellaneous
    const val DEEPLINK_REMINDER_MESSAGE = "deeplink_reminderMessage"

    // Accessibility
    const val ACCESSIBILITY_INFO_ICON_CTA = "accessibility_infoIconCTA"

    // [Access Management - Onboarding]
    // Welcome
    const val ONBOARDING_STEP_SIGNUPSIGNIN_TITLETEXT = "onboarding_step_signUpSignInTitleText"
    /**
     * Welcome-step values all start with onboarding_step_signUpSignIn and end in Text or
     * ButtonText.
     */
    const val ONBOARDING_STEP_SIGNUPSIGNIN_HAVEAPROFILEBUTTONTEXT = "onboarding_step_signUpSignInHaveAProfileButtonText"
    const val ONBOARDING_STEP_SIGNUPSIGNIN_CREATEPROFILEBUTTONTEXT = "onboarding_step_signUpSignInCreateProfileButtonText"
    const val ONBOARDING_STEP_SIGNUPSIGNIN_CONTINUEWITHFACEBOOKBUTTONTEXT = "onboarding_step_signUpSignInContinueWithFacebookButtonText"
    const val ONBOARDING_STEP_SIGNUPSIGNIN_CONTINUEWITHGOOGLEBUTTONTEXT = "onboarding_step_signUpSignInContinueWithGoogleButtonText"
    const val ONBOARDING_STEP_SIGNUPSIGNIN_RESUMETEXT = "onboarding_step_signUpSignInResumeText"
    const val ONBOARDING_STEP_SIGNUPSIGNIN_SAVEFAVORITESTEXT = "onboarding_step_signUpSignInSaveFavoritesText"
    const val ONBOARDING_STEP_SIGNUPSIGNIN_SWITCHSEAMLESSLYTEXT = "onboarding_step_signUpSignInSwitchSeamlesslyText"
    const val ONBOARDING_STEP_SIGNUPSIGNIN_DISMISSBUTTONTEXT = "onboarding_step_signUpSignInDismissButtonText"
    /**
     * This and the next constant repeat the values of the two continue-with button constants a few
     * lines up. Each pair resolves to one key and one text.
     */
    const val ONBOARDING_CONTINUE_WITH_FACEBOOK = "onboarding_step_signUpSignInContinueWithFacebookButtonText"
    const val ONBOARDING_CONTINUE_WITH_GOOGLE = "onboarding_step_signUpSignInContinueWithGoogleButtonText"

    // Sign Up
    const val ONBOARDING_UNABLE_TO_SIGN_IN_TITLE = "onboarding_step_signInUnableToSignInErrorDialogTitleText"
    const val ONBOARDING_UNABLE_TO_SIGN_IN_BODY = "onboarding_step_signInUnableToSignInErrorDialogBodyText"
    /**
     * Four constants hold this same placeholder value: this one, the two social sign-up password
     * labels below and ONBOARDING_STEP_CREATE_PROFILE_PASSWORD_HINT. Giving one screen its own
     * wording means pointing only that constant at a new value.
     */
    const val ONBOARDING_PASSWORD_INPUT_HINT = "onboarding_step_createYourProfilePasswordPlaceholderText"
    const val ONBOARDING_SIGN_UP_BUTTON_TEXT = "onboarding_step_signUpButtonText"
    const val ONBOARDING_SIGN_UP_SIGN_IN_TAPPABLE_TEXT = "onboarding_step_signUpSignInBoldTappableText"
    const val ONBOARDING_SIGN_UP_SIGN_IN_LABEL = "onboarding_step_signUpAlreadyHaveProfileText"
    const val ONBOARDING_LABEL_OR = "onboarding_step_signInOrText"
    /**
     * The two social create-profile groups differ only by the provider word inside each value.
     * Both have a header, a subtitle, the shared password placeholder and a button key.
     */
    const val ONBOARDING_GOOGLE_SIGN_UP_TITLE = "onboarding_step_signInWithGoogleCreateProfileHeaderText"
    const val ONBOARDING_GOOGLE_SIGN_UP_SUBTITLE = "onboarding_step_signInWithGoogleCreateProfileSubtitleText"
    const val ONBOARDING_GOOGLE_SIGN_UP_PASSWORD_LABEL = "onboarding_step_createYourProfilePasswordPlaceholderText"
    const val ONBOARDING_GOOGLE_SIGN_UP_CREATE_PROFILE_BUTTON_TEXT = "onboarding_step_signInWithGoogleCreateProfileButtonText"
    const val ONBOARDING_FACEBOOK_SIGN_UP_TITLE = "onboarding_step_signInWithFacebookCreateProfileHeaderText"
    const val ONBOARDING_FACEBOOK_SIGN_UP_SUBTITLE = "onboarding_step_signInWithFacebookCreateProfileSubtitleText"
    const val ONBOARDING_FACEBOOK_SIGN_UP_PASSWORD_LABEL = "onboarding_step_createYourProfilePasswordPlaceholderText"
    const val ONBOARDING_FACEBOOK_SIGN_UP_CREATE_PROFILE_BUTTON_TEXT = "onboarding_step_signInWithFacebookCreateProfileButtonText"

    // Sign In
    const val ONBOARDING_SIGN_IN_TO_YOUR_PROFILE_TITLE = "onboarding_step_signInHeaderText"
    const val ONBOARDING_SIGN_IN_SIGN_UP_TAPPABLE_TEXT = "onboarding_step_signInSignUpBoldTappableText"
    const val ONBOARDING_SIGN_IN_SIGN_UP_LABEL = "onboarding_step_signInDontHaveProfileText"
    /**
     * The invalid-credentials title and body values say InvalidEmail. Search by that spelling, not
     * by credentials.
     */
    const val ONBOARDING_INVALID_CREDENTIALS_TITLE = "onboarding_step_signInInvalidEmailErrorDialogTitleText"
    const val ONBOARDING_INVALID_CREDENTIALS_BODY = "onboarding_step_signInInvalidEmailErrorDialogBodyText"
    const val ONBOARDING_FORGOT_YOUR_PASSWORD_LABEL = "onboarding_step_signInForgotPasswordText"
    const val ONBOARDING_SIGN_IN_BUTTON_TEXT = "onboarding_step_signInButtonText"

    /**
     * Linking an existing profile has a header, subtitle and button key. It also has its own
     * unable-to-sign-in dialog pair, which is separate from the general sign-up unable-to-sign-in
     * pair above.
     */
    const val ONBOARDING_FACEBOOK_LINK_PROFILE_TITLE = "onboarding_step_signInWithFacebookExistingProfileHeaderText"
    const val ONBOARDING_FACEBOOK_LINK_PROFILE_SUBTITLE = "onboarding_step_signInWithFacebookExistingProfileSubtitleText"
    const val ONBOARDING_FACEBOOK_LINK_PROFILE_BUTTON_TEXT = "onboarding_step_signInWithFacebookExistingProfileButtonText"
    const val ONBOARDING_UNABLE_TO_SIGN_IN_FACEBOOK_TITLE = "onboarding_step_signInWithFacebookExistingProfileUnableToSignInErrorDialogTitleText"
    const val ONBOARDING_UNABLE_TO_SIGN_IN_FACEBOOK_BODY = "onboarding_step_signInWithFacebookExistingProfileUnableToSignInErrorDialogBodyText"

    // Reset Password
    const val ONBOARDING_RESET_PASSWORD_HEADER = "onboarding_step_resetPasswordHeaderText"
    const val ONBOARDING_RESET_PASSWORD_INFO_TEXT = "onboarding_step_resetPasswordInfoText"
    const val ONBOARDING_RESET_PASSWORD_BUTTON_TEXT = "onboarding_step_resetPasswordButtonText"
    /**
     * Same value as ONBOARDING_STEP_CREATE_PROFILE_EMAIL_HINT in the create-profile group. The
     * reset-password and create-profile email fields resolve to one placeholder text.
     */
    const val ONBOARDING_EMAIL_ADDRESS_INPUT_HINT = "onboarding_step_createYourProfileEmailAddressPlaceholderText"
    /**
     * Reset password has three outcome sets here: a limit-error dialog, an inline invalid-email
     * text with no dialog, and success and unknown-error dialogs.
     */
    const val ONBOARDING_RESET_PASSWORD_LIMIT_ERROR_TITLE = "onboarding_step_resetPasswordResetLimitErrorDialogTitleText"
    const val ONBOARDING_RESET_PASSWORD_LIMIT_ERROR_BODY = "onboarding_step_resetPasswordResetLimitErrorDialogBodyText"
    const val ONBOARDING_RESET_PASSWORD_INVALID_EMAIL_TEXT = "onboarding_step_resetPasswordInvalidEmailErrorText"
    const val ONBOARDING_RESET_PASSWORD_DIALOG_SUCCESS_TITLE = "onboarding_step_resetPasswordSuccessDialogTitleText"
    const val ONBOARDING_RESET_PASSWORD_DIALOG_SUCCESS_BODY = "onboarding_step_resetPasswordSuccessDialogBodyText"
    /**
     * The OK button constant reads a key ending in SuccessDialogDismissText.
     */
    const val ONBOARDING_RESET_PASSWORD_DIALOG_BUTTON_OK = "onboarding_step_resetPasswordSuccessDialogDismissText"
    const val ONBOARDING_RESET_PASSWORD_DIALOG_ERROR_TITLE = "onboarding_step_resetPasswordUnknownErrorDialogTitleText"
    const val ONBOARDING_RESET_PASSWORD_DIALOG_ERROR_BODY = "onboarding_step_resetPasswordUnknownErrorDialogBodyText"

    // Create Profile
    const val SIGN_UP_TERMS_AND_PRIVACY_TEXT = "onboarding_step_createYourProfileTermsAndPrivacyText"
    /**
     * The terms-of-use and privacy tappable keys sit beside the full terms text key. They follow
     * the same three-key shape as the other terms groups in this object, under the
     * onboarding_step_createYourProfile stem.
     */
    const val SIGN_UP_TERMS_OF_USE_TAPPABLE_TEXT = "onboarding_step_createYourProfileTermsOfUseBoldTappableText"
    const val SIGN_UP_PRIVACY_POLICY_TAPPABLE_TEXT = "onboarding_step_createYourProfilePrivacyPolicyBoldTappableText"
    const val ONBOARDING_STEP_CREATE_PROFILE_EMAIL_HINT = "onboarding_step_createYourProfileEmailAddressPlaceholderText"
    const val ONBOARDING_STEP_CREATE_PROFILE_PASSWORD_HINT = "onboarding_step_createYourProfilePasswordPlaceholderText"
    const val ONBOARDING_STEP_CREATE_PROFILE_FIRST_NAME_HINT = "onboarding_step_createYourProfileFirstNamePlaceholderText"
    const val ONBOARDING_STEP_CREATE_PROFILE_LAST_NAME_HINT = "onboarding_step_createYourProfileLastNamePlaceholderText"
    /**
     * The email and password checks use MustEnterValid keys, while the name checks use Required
     * keys. A field's error text is tied to its own constant, not to a shared one.
     */
    const val ONBOARDING_STEP_CREATE_PROFILE_EMAIL_ERROR_TEXT = "onboarding_step_createYourProfileMustEnterValidEmailErrorText"
    const val ONBOARDING_STEP_CREATE_PROFILE_PASSWORD_ERROR_TEXT = "onboarding_step_createYourProfileMustEnterValidPasswordErrorText"
    const val ONBOARDING_STEP_CREATE_PROFILE_FIRST_NAME_REQUIRED_ERROR_TEXT = "onboarding_step_createYourProfileFirstNameRequiredErrorText"
    const val ONBOARDING_STEP_CREATE_PROFILE_LAST_NAME_REQUIRED_ERROR_TEXT = "onboarding_step_createYourProfileLastNameRequiredErrorText"
    const val ONBOARDING_SIGN_UP_UNABLE_TO_CREATE_PROFILE_ERROR_TITLE = "onboarding_step_createYourProfileUnableToCreateProfileErrorDialogTitleText"
    const val ONBOARDING_SIGN_UP_UNABLE_TO_CREATE_PROFILE_ERROR_BODY = "onboarding_step_createYourProfileUnableToCreateProfileErrorDialogBodyText"
    /**
     * The existing-profile dialog has a title, a body, a dismiss key and a go-to-sign-in key. The
     * ERROR_DIALOG_CANCEL constant reads the Dismiss value.
     */
    const val ONBOARDING_CREATE_PROFILE_EXISTING_PROFILE_ERROR_TITLE = "onboarding_step_createYourProfileExistingProfileErrorDialogTitleText"
    const val ONBOARDING_CREATE_PROFILE_EXISTING_PROFILE_ERROR_TEXT = "onboarding_step_createYourProfileExistingProfileErrorDialogBodyText"
    const val ONBOARDING_STEP_CREATE_PROFILE_ERROR_DIALOG_CANCEL = "onboarding_step_createYourProfileExistingProfileErrorDialogDismissText"
    const val ONBOARDING_STEP_CREATE_PROFILE_ERROR_GO_TO_SIGN_IN = "onboarding_step_createYourProfileExistingProfileErrorDialogGoToSignInText"

    // Notifications
    const val ONBOARDING_NOTIFICATIONS_TITLE_TEXT = "onboarding_step_notificationsPermissionDialogTitleText"
    /**
     * The notification permission dialog has a title, a body and two buttons, cancel and settings.
     */
    const val ONBOARDING_NOTIFICATIONS_BODY_TEXT = "onboarding_step_notificationsPermissionDialogBodyText"
    const val ONBOARDING_NOTIFICATIONS_CANCEL_BUTTON_TEXT = "onboarding_step_notificationsPermissionDialogCancelButtonText"
    const val ONBOARDING_NOTIFICATIONS_SETTINGS_BUTTON_TEXT = "onboarding_step_notificationsPermissionDialogSettingsButtonText"

    // Favorites
    const val ONBOARDING_FAVORITES_REDESIGN_TITLE = "onboarding_step_favoritesTitleText"
    /**
     * The redesigned favourites step has two CTA keys whose values read SomeSelected and
     * NoneSelected. The count that picks one of them, such as zero selections, is not held in this
     * object.
     */
    const val ONBOARDING_FAVORITES_SUBTITLE = "onboarding_step_favoritesSubTitleText"
    const val ONBOARDING_FAVORITES_CTA_WITH_SELECTION = "onboarding_step_favoritesButtonSomeSelectedTitleText"
    const val ONBOARDING_FAVORITES_CTA_NO_SELECTION = "onboarding_step_favoritesButtonNoneSelectedTitleText"
    const val ONBOARDING_FAVORITES_REDESIGN_ERROR_TITLE = "onboarding_step_favoritesLoadingErrorDialogTitleText"
    const val ONBOARDING_FAVORITES_REDESIGN_ERROR_BODY = "onboarding_step_favoritesLoadingErrorDialogBodyText"

    /**
     * These camelCase onboardingStep values differ from the onboarding_step_favorites keys just
     * above. ONBOARDING_FAVORITES_TITLE and ONBOARDING_FAVORITES_REDESIGN_TITLE are two separate
     * keys.
     */
    const val ONBOARDING_FAVORITES_TITLE = "onboardingStepFavoritesTitleText"
    const val ONBOARDING_FAVORITES_BODY = "onboardingStepFavoritesBodyText"
    const val ONBOARDING_FAVORITES_CTA = "onboardingStepFavoritesCTA"

    // Previews

    const val PREVIEWS_COMING_SOON = "previews_coming_soon"
    const val PREVIEWS_AVAILABLE_NOW = "previews_available_now"
    const val PREVIEWS_ERROR_MESSAGE = "previews_error_message"

    // [Preview Pass]

    const val PREVIEW_PASS_OVERLAY_TITLE = "torleRioOverlayTitle"
    /**
     * The preview pass overlay values share the torleRio prefix. The expired group below uses
     * auth_torleRio instead, so the two groups do not match on one search stem.
     */
    const val PREVIEW_PASS_OVERLAY_PORTRAIT_TITLE = "torleRioOverlayPortraitTitle"
    const val PREVIEW_PASS_OVERLAY_METRIC = "torleRioOverlayMetric"

    // [Preview Pass Expired]
    const val AUTH_PREVIEW_PASS_EXPIRED_TITLE = "auth_torleRioExpiredTitle"
    const val AUTH_PREVIEW_PASS_EXPIRED_MESSAGE = "auth_torleRioExpiredMessage"
    const val AUTH_PREVIEW_PASS_EXPIRED_SKIP_BUTTON = "auth_torleRioSkipButton"
    const val AUTH_PREVIEW_PASS_EXPIRED_PROCEED_BUTTON = "auth_torleRioProceedButton"

    // [ Account Upsell ]

    const val ACCOUNT_UPSELL_TITLE = "account_upsell_title"
    /**
     * The account upsell benefit keys are numbered 1 to 3. The email error has its own key,
     * separate from the onboarding and purchase email errors.
     */
    const val ACCOUNT_UPSELL_CONTINUE_BUTTON = "account_upsell_continue_button"
    const val ACCOUNT_UPSELL_CONTINUE_WITH_SOCIAL = "account_upsell_continue_with_social"
    const val ACCOUNT_UPSELL_EMAIL_ERROR = "account_upsell_email_error"
    const val ACCOUNT_UPSELL_BENEFIT1 = "account_upsell_benefit1"
    const val ACCOUNT_UPSELL_BENEFIT2 = "account_upsell_benefit2"
    const val ACCOUNT_UPSELL_BENEFIT3 = "account_upsell_benefit3"

    // [ Offline Gate ]
    const val OFFLINE_GATE_HEADLINE = "offlineGate_headline"
    const val OFFLINE_GATE_BODY = "offlineGate_body"
    const val OFFLINE_GATE_PRIMARY_CTA = "offlineGate_primaryCTA"

    // [Downloads]
    // Download Failed
    const val DOWNLOAD_STATUS_DOWNLOAD_FAILED = "download_status_downloadFailed"
    // Download Expired
    const val DOWNLOAD_SCREEN_STATUS_EXPIRED = "download_status_expired"
    // Saving for Offline
    const val DOWNLOAD_SCREEN_EMPTY_ONLINE_BODY = "downloadScreen_empty_onlineBody"
    /**
     * Empty downloads have online and offline body keys but only an online CTA key. No offline CTA
     * value exists in this object.
     */
    const val DOWNLOAD_SCREEN_EMPTY_OFFLINE_BODY = "downloadScreen_empty_offlineBody"
    const val DOWNLOAD_SCREEN_EMPTY_ONLINE_CTA = "downloadScreen_empty_onlineCTA"

    const val EPG_AUTH_SIGN_IN_TITLE = "epg_authSignInTitle"
    const val EPG_AUTH_SIGN_IN_MESSAGE = "epg_authSignInMessage"
    const val EPG_AUTH_SIGN_IN_BUTTON = "epg_authSignInButton"

    // [Downloads Alerts - Strings]
    // System Error
    const val DOWNLOAD_ALERT_RETRY_FAILED_HEADER = "download_alert_retryFailedHeader"
    /**
     * Download alert values mostly follow download_alert_<case>Header, Body and CTA. The expired
     * case uses Headline, and CTA variants add a lowercase _retry, _cancel or _delete suffix.
     */
    const val DOWNLOAD_ALERT_RETRY_FAILED_BODY = "download_alert_retryFailedBody"
    const val DOWNLOAD_ALERT_RETRY_FAILED_CTA = "download_alert_retryFailedCTA"
    // Invalid Error
    const val DOWNLOAD_ALERT_DOWNLOAD_FAILED_HEADER = "download_alert_downloadFailedHeader"
    const val DOWNLOAD_ALERT_DOWNLOAD_FAILED_BODY = "download_alert_downloadFailedBody"
    const val DOWNLOAD_ALERT_DOWNLOAD_FAILED_CTA_RETRY = "download_alert_downloadFailedCTA_retry"
    const val DOWNLOAD_ALERT_DOWNLOAD_FAILED_CTA_CANCEL = "download_alert_downloadFailedCTA_cancel"
    // Offline Wi-Fi Access Required
    const val DOWNLOAD_ALERT_WIFI_UNAVAILABLE_HEADER = "download_alert_wifiUnavailableHeader"
    const val DOWNLOAD_ALERT_WIFI_UNAVAILABLE_BODY = "download_alert_wifiUnavailableBody"
    const val DOWNLOAD_ALERT_WIFI_UNAVAILABLE_CTA = "download_alert_wifiUnavailableCTA"
    // Expired Download
    const val DOWNLOAD_ALERT_EXPIRED_HEADLINE = "download_alert_expiredHeadline"
    const val DOWNLOAD_ALERT_EXPIRED_BODY = "download_alert_expiredBody"
    const val DOWNLOAD_ALERT_EXPIRED_CTA_RETRY = "download_alert_expiredCTA_retry"
    const val DOWNLOAD_ALERT_EXPIRED_CTA_DELETE = "download_alert_expiredCTA_delete"
    const val DOWNLOAD_ALERT_EXPIRED_CTA_CANCEL = "download_alert_expiredCTA_cancel"
    // Low Battery
    const val DOWNLOAD_ALERT_LOW_BATTERY_HEADER = "download_alert_lowBatteryHeader"
    const val DOWNLOAD_ALERT_LOW_BATTERY_BODY = "download_alert_lowBatteryBody"
    const val DOWNLOAD_ALERT_LOW_BATTERY_CTA = "download_alert_lowBatteryCTA"
    // App Settings
    const val APP_SETTING_TITLE = "app_setting_title"
    /**
     * The app settings keys sit in the downloads alert group, but their values begin app_setting_,
     * not download_alert_.
     */
    const val APP_SETTING_BODY = "app_setting_body"
    const val APP_SETTING_POSITIVE_LABEL = "app_setting_positive_label"
    const val APP_SETTING_NEGATIVE_LABEL = "app_setting_negative_label"
    // Storage Full
    const val DOWNLOAD_ALERT_STORAGE_FULL_HEADER = "download_alert_storageFullHeader"
    /**
     * Only the storage-full body carries _android. The cancel key reads storageFullCancel with no
     * CTA in it, unlike CTA_CANCEL values elsewhere.
     */
    const val DOWNLOAD_ALERT_STORAGE_FULL_BODY_ANDROID = "download_alert_storageFullBody_android"
    const val DOWNLOAD_ALERT_STORAGE_FULL_CTA = "download_alert_storageFullCTA"
    const val DOWNLOAD_ALERT_STORAGE_FULL_CTA_CANCEL = "download_alert_storageFullCancel"
    //  Download Queue Full
    const val DOWNLOAD_ALERT_QUEUE_FULL_HEADER = "download_alert_queueFullHeader"
    const val DOWNLOAD_ALERT_QUEUE_FULL_BODY = "download_alert_queueFullBody"
    const val DOWNLOAD_ALERT_QUEUE_FULL_CTA = "download_alert_queueFullCTA"

    // [Downloads - Screen]
    const val DOWNLOAD_SCREEN_SHOWS_SUBTITLE = "downloadScreen_showsSubtitle"
    /**
     * Download status text uses a unit key (gigabytes or megabytes) and an item key (singular or
     * plural). If a count drives the item choice, 1 would use statusItemSingular and 3
     * statusItemPlural. The choice is not made here.
     */
    const val DOWNLOAD_SCREEN_SHOWS_CTA = "downloadScreen_showsCTA"
    const val DOWNLOAD_SCREEN_EPISODE_SUBTITLE = "downloadScreen_episodeSubtitle"
    const val DOWNLOAD_SCREEN_EPISODES_CTA = "downloadScreen_episodesCTA"
    const val DOWNLOAD_SCREEN_EPISODES_HEADER_SEASON = "downloadScreen_episodesHeaderSeason"
    const val DOWNLOAD_SCREEN_EPISODES_HEADER_CLIPS = "downloadScreen_episodesHeaderClips"
    const val DOWNLOAD_SCREEN_STATUS = "downloadScreen_status"
    const val DOWNLOAD_SCREEN_STATUS_UNIT_GIGABYTES = "downloadScreen_statusUnitGigaBytes"
    const val DOWNLOAD_SCREEN_STATUS_UNIT_MEGABYTES = "downloadScreen_statusUnitMegaBytes"
    const val DOWNLOAD_SCREEN_STATUS_ITEM_PLURAL = "downloadScreen_statusItemPlural"
    const val DOWNLOAD_SCREEN_STATUS_ITEM_SINGULAR = "downloadScreen_statusItemSingular"
    const val DOWNLOAD_SCREEN_STATUS_EXPIRATION_STATUS = "downloadScreen_expirationStatus"

    // [CCPA Opt Out Settings]
    const val CCPA_TOGGLE_LABEL = "ccpa_settings_toggle_label"
    /**
     * All consent opt-out values begin ccpa_. The disclaimer constant ends in BODY, but its value
     * ends in _text.
     */
    const val CCPA_DISCLAIMER_BODY = "ccpa_disclaimer_text"
    const val CCPA_HEADER = "ccpa_settings_explainer_header"
    const val CCPA_SCREEN_TITLE = "ccpa_settings_screen_title"
    const val CCPA_SETTINGS_ITEM_TITLE = "ccpa_settings_cell_title"
    const val CCPA_OPT_OUT_LABEL = "ccpa_opted_out_text"

    // [Edit Watchlist]
    const val EDIT_WATCHLIST_TITLE = "editWatchlist_title"
    const val EDIT_WATCHLIST_EMPTY_MESSAGE = "editWatchlist_empty_message"

    // [IAP LBS Gate]
    const val LBS_ONBOARDING_TITLE = "lbs_onboarding_title"
    /**
     * The location onboarding prompt has two buttons, while the decline prompt has one button key.
     */
    const val LBS_ONBOARDING_MESSAGE = "lbs_onboarding_message"
    const val LBS_ONBOARDING_BUTTON1 = "lbs_onboarding_button1"
    const val LBS_ONBOARDING_BUTTON2 = "lbs_onboarding_button2"
    const val LBS_DECLINE_ONBOARDING_TITLE = "lbs_decline_onboarding_title"
    const val LBS_DECLINE_ONBOARDING_MESSAGE = "lbs_decline_onboarding_message"
    const val LBS_DECLINE_ONBOARDING_BUTTON1 = "lbs_decline_onboarding_button1"

    // [IAP LBS Upsell]
    const val LBS_UPSELL_TITLE = "lbs_upsell_liveScreenInitTitle"
    /**
     * These three values and the three DENIED ones below are repeated by the LIVE_SCREEN_INIT and
     * LIVE_SCREEN_MODIFY constants further down. Each such pair resolves to one key, so editing
     * that text affects both names at once.
     */
    const val LBS_UPSELL_MESSAGE = "lbs_upsell_liveScreenInitMessage"
    const val LBS_UPSELL_BUTTON = "lbs_upsell_liveScreenInitButton"
    const val LBS_UPSELL_DENIED_MESSAGE = "lbs_upsell_liveScreenModifyMessage"
    const val LBS_UPSELL_DENIED_TITLE = "lbs_upsell_liveScreenModifyTitle"
    const val LBS_UPSELL_DENIED_BUTTON = "lbs_upsell_liveScreenModifyButton"

    // [IAP LBS Pin upsell]
    const val LBS_UPSELL_LIVE_PIN_MESSAGE = "lbs_upsell_livePinMessage"
    /**
     * The live pin dismiss constant reads a key ending in livePinButtonCancel.
     */
    const val LBS_UPSELL_LIVE_PIN_TITLE = "lbs_upsell_livePinTitle"
    const val LBS_UPSELL_LIVE_BUTTON_CHANGE = "lbs_upsell_livePinButtonChange"
    const val LBS_UPSELL_LIVE_BUTTON_DISMISS = "lbs_upsell_livePinButtonCancel"

    const val CREATE_PROFILE_TITLE = "createProfile_title"
    const val CREATE_PROFILE_BENEFIT_TEXT1 = "createProfile_benefitText1"
    const val CREATE_PROFILE_BENEFIT_TEXT2 = "createProfile_benefitText2"
    const val CREATE_PROFILE_BENEFIT_TEXT3 = "createProfile_benefitText3"
    const val COLLECTION_TITLE_CTA_LABEL = "homeScreen_collectionTitleCTAFallBackText"
    /**
     * The find upsell title ends in _sports while its message does not. The button reads
     * lbs_setting_sports under a different stem.
     */
    const val LBS_UPSELL_FIND_MESSAGE = "lbs_upsell_initMessage"
    const val LBS_UPSELL_FIND_TITLE = "lbs_upsell_initTitle_sports"
    const val LBS_UPSELL_FIND_BUTTON = "lbs_setting_sports"
    const val LBS_UPSELL_FIND_DENIED_MESSAGE = "lbs_upsell_initMessage_location_denied"
    const val LBS_UPSELL_FIND_DENIED_BUTTON = "lbs_change_setting_sports"
    const val LBS_UPSELL_LIVE_SCREEN_INIT_MESSAGE = "lbs_upsell_liveScreenInitMessage"
    /**
     * The sports variants add _sports to the init message and to its location-denied form. They
     * are distinct from LBS_UPSELL_FIND_DENIED_MESSAGE, which lacks the suffix.
     */
    const val LBS_UPSELL_LIVE_SCREEN_INIT_MESSAGE_SPORTS = "lbs_upsell_initMessage_sports"
    const val LBS_UPSELL_LIVE_SCREEN_INIT_MESSAGE_LOCATION_DENIED_SPORTS = "lbs_upsell_initMessage_location_denied_sports"
    const val LBS_UPSELL_LIVE_SCREEN_INIT_TITLE = "lbs_upsell_liveScreenInitTitle"
    const val LBS_UPSELL_LIVE_SCREEN_MODIFY_MESSAGE = "lbs_upsell_liveScreenModifyMessage"
    const val LBS_UPSELL_LIVE_SCREEN_MODIFY_TITLE = "lbs_upsell_liveScreenModifyTitle"
    const val LBS_UPSELL_LIVE_SCREEN_INIT_BUTTON = "lbs_upsell_liveScreenInitButton"
    const val LBS_UPSELL_LIVE_SCREEN_MODIFY_BUTTON = "lbs_upsell_liveScreenModifyButton"

    // GDPR
    const val GDPR_CONSENT_TITLE = "gdpr_consent_title"
    /**
     * GDPR consent has a title, a message and two buttons: agree and details.
     */
    const val GDPR_CONSENT_MESSAGE = "gdpr_consent_message"
    const val GDPR_CONSENT_AGREE_BUTTON = "gdpr_consent_agree_button"
    const val GDPR_CONSENT_DETAILS_BUTTON = "gdpr_consent_details_button"

    /**
     * sw_exitLabel is the only sw_ value in this object. The go-to constant after it reads a
     * global_ key.
     */
    const val SW_GLOBAL_NAV_EXIT_LABEL = "sw_exitLabel"
    const val SW_GLOBAL_GO_TO_CTA = "global_goTo"
}
