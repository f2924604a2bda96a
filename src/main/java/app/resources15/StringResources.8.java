package app.resources15;

// String resource identifiers of the app. The identifiers assigned in the static block are
// declared in another part of this class.
public abstract class StringResources {
    /**
     * Values rise in the same order as the names sort, but not one by one. ARG_COLLECTION_TYPE is
     * 2132082689 and ARG_DATA is 2132082691, so adding 1 to an identifier does not give the next
     * name's identifier.
     */
    public static final int ARG_COLLECTION_TITLE = 2132082688;
    public static final int ARG_COLLECTION_TYPE = 2132082689;
    public static final int ARG_DATA = 2132082691;
    public static final int ARG_IS_CATEGORY = 2132082693;
    public static final int ARG_IS_DEEPLINK = 2132082694;
    public static final int ARG_IS_FAVORITE_DEEPLINK = 2132082695;
    public static final int ARG_IS_KEYBOARD_EXPLICITLY_CLOSED = 2132082696;
    public static final int ARG_PANEL = 2132082697;
    public static final int ARG_SERIES_TYPE = 2132082700;
    /**
     * Identifiers sort by name even across casing. accessibility_infoIconCTA (2132082729) comes
     * after ARG_SERIES_TYPE (2132082700) because uppercase names sort before lowercase ones. A new
     * name must take a value that keeps this order.
     */
    public static final int accessibility_infoIconCTA = 2132082729;
    public static final int dalbeBex_add_favorites = 2132082754;
    public static final int dalbeBex_reminders_offMessage = 2132082760;
    public static final int dalbeBex_reminders_onMessage = 2132082761;
    public static final int dalbeBex_remove_favorites = 2132082763;
    /**
     * action_tray_* comes right after dalbeBex_*. The underscore sorts after letters, so
     * dalbeBex_remove_favorites (2132082763) is below action_tray_downloaded (2132082772).
     */
    public static final int action_tray_downloaded = 2132082772;
    public static final int action_tray_downloading = 2132082773;
    public static final int action_tray_expired = 2132082775;
    public static final int action_tray_failed = 2132082776;
    public static final int action_tray_not_downloaded = 2132082779;
    public static final int action_tray_paused = 2132082780;
    public static final int action_tray_queued = 2132082781;
    public static final int action_tray_snackbar_dismiss_action = 2132082784;
    public static final int app_friendly_name = 2132082800;
    public static final int app_name = 2132082801;
    public static final int app_setting_body = 2132082802;
    public static final int app_setting_negative_label = 2132082803;
    public static final int app_setting_positive_label = 2132082804;
    public static final int app_setting_title = 2132082805;
    public static final int appsflyer_deeplink_email_authority = 2132082813;
    public static final int appsflyer_deeplink_url_authority = 2132082814;
    public static final int auth_educationBody1 = 2132082826;
    public static final int auth_educationButton1 = 2132082828;
    public static final int auth_educationButton2 = 2132082829;
    public static final int auth_educationLink1 = 2132082830;
    public static final int auth_educationTitle = 2132082831;
    public static final int auth_mvpd_not_entitled_header = 2132082835;
    public static final int auth_mvpd_not_entitled_subtitle = 2132082836;
    public static final int auth_mvpd_settings_dialog_message = 2132082837;
    public static final int auth_mvpd_settings_dialog_title = 2132082838;
    public static final int auth_mvpd_settings_sign_in_title = 2132082839;
    public static final int auth_promptBody = 2132082862;
    public static final int auth_promptButton1 = 2132082863;
    public static final int auth_promptTitle = 2132082865;
    public static final int auth_provider_sign_in_button = 2132082866;
    public static final int auth_providers_mvpd_settings = 2132082870;
    public static final int auth_settings_mvpd_signin_subtitle = 2132082877;
    public static final int auth_settings_mvpd_signout_title = 2132082878;
    public static final int auth_signoutConfirmationMessage = 2132082881;
    public static final int auth_signoutConfirmationTitle = 2132082882;
    public static final int btn_watch_live = 2132082955;
    public static final int btn_watch_now = 2132082956;
    public static final int btn_watch_resume = 2132082957;
    /**
     * The build_* identifiers are resource ids for strings, not the build values themselves. Read
     * them through a resource lookup before use.
     */
    public static final int build_flavor = 2132082958;
    public static final int build_version_code = 2132082960;
    public static final int build_version_name = 2132082961;
    public static final int cc_enabled_in_settings_ok = 2132083026;
    public static final int ccpa_disclaimer_text = 2132083069;
    public static final int ccpa_opted_out_text = 2132083071;
    public static final int ccpa_settings_cell_title = 2132083073;
    public static final int ccpa_settings_cell_title_zennonex = 2132083074;
    public static final int ccpa_settings_explainer_header = 2132083075;
    public static final int ccpa_settings_screen_title = 2132083077;
    public static final int ccpa_settings_screen_title_zennonex = 2132083078;
    public static final int ccpa_settings_toggle_label = 2132083079;
    public static final int channel = 2132083084;
    public static final int collection_title_cta_label = 2132083121;
    public static final int connectionError_serverMessage = 2132083200;
    public static final int connectionError_serverTitle = 2132083201;
    public static final int connection_restored_body = 2132083202;
    public static final int connection_restored_title = 2132083203;
    public static final int content_badge_label_audio_only = 2132083210;
    public static final int content_badge_label_continue_listening = 2132083212;
    public static final int content_badge_label_countdown = 2132083214;
    public static final int content_badge_label_listened = 2132083216;
    public static final int content_badge_label_live = 2132083217;
    public static final int content_badge_label_new = 2132083218;
    public static final int content_badge_label_new_episode = 2132083219;
    public static final int content_badge_label_upcoming = 2132083221;
    public static final int createProfileException_accountExistsConflict = 2132083236;
    public static final int createProfileException_initRegistrationError = 2132083239;
    public static final int createProfile_benefitText1 = 2132083246;
    public static final int createProfile_benefitText2 = 2132083247;
    public static final int createProfile_benefitText3 = 2132083248;
    public static final int createProfile_thanksMessage = 2132083251;
    public static final int createProfile_thanksTitle = 2132083252;
    public static final int createProfile_title = 2132083253;
    public static final int create_account_header = 2132083254;
    public static final int cta_more_episodes = 2132083255;
    public static final int ctvDiscovery_mvpdSsoUnsupported_dismissText = 2132083256;
    public static final int ctvDiscovery_mvpdSsoUnsupported_error = 2132083257;
    public static final int ctvDiscovery_signInConfirmation = 2132083258;
    public static final int ctvDiscovery_signInPrompt_title = 2132083259;
    /**
     * days_label is here, but hours_label and minutes_label get their values in the static block
     * (2132083887 and 2132084186). All three must be set before any unit label is looked up.
     */
    public static final int days_label = 2132083274;
    public static final int daytime_label_label_tomorrow = 2132083276;
    public static final int daytime_label_today = 2132083277;
    public static final int debugMode_adDebug = 2132083280;
    public static final int debugMode_ssaiOverride = 2132083281;
    public static final int default_upsell_favorites_text = 2132083306;
    public static final int default_upsell_more_profile_benefit = 2132083307;
    public static final int default_upsell_resume_device_benefit = 2132083308;
    public static final int default_upsell_resume_watching_txt = 2132083309;
    public static final int delete_account_cancel_info = 2132083313;
    public static final int delete_account_cancel_info_bold = 2132083314;
    public static final int delete_account_cancel_info_part2 = 2132083315;
    public static final int delete_account_cancel_info_part3 = 2132083316;
    public static final int delete_account_dialog_confirm_subtitle = 2132083317;
    public static final int delete_account_dialog_confirm_title = 2132083318;
    public static final int delete_account_error_subscription_subtitle = 2132083319;
    /**
     * This title is 2132083322. Its two sibling parts, _part2 (2132083320) and _part3
     * (2132083321), lie between it and delete_account_error_subscription_subtitle (2132083319).
     * They are set in the static block below, so by value the subtitle, part2, part3 and title
     * form one run.
     */
    public static final int delete_account_error_subscription_title = 2132083322;

    static {
        // Assignments here run once, when the class is first initialized. Code that reads these
        // fields through a reference resolved before that point would see 0, which is no valid
        // identifier. Each name is set exactly once and keeps the ascending order of the constants
        // above, going on from 2132083320.
        delete_account_error_subscription_subtitle_part2 = 2132083320;
        delete_account_error_subscription_subtitle_part3 = 2132083321;
        delete_account_help_link = 2132083323;
        delete_account_result_close_button = 2132083324;
        delete_account_screen_title = 2132083325;
        delete_account_success_subtitle = 2132083326;
        delete_account_success_title = 2132083327;
        delete_account_terms_link = 2132083328;
        delete_account_warning = 2132083329;
        delete_account_warning_bold = 2132083330;
        detail_default_state_lvl2 = 2132083333;
        detail_default_state_lvl3_lvl4 = 2132083334;
        detail_default_state_page_name = 2132083335;
        detail_header_resumeCTA = 2132083337;
        detail_header_watchCTA = 2132083338;
        detail_playlist_page_type = 2132083349;
        detail_share_show_name_extra = 2132083353;
        detail_share_to = 2132083356;
        detail_title_clips = 2132083362;
        detail_title_episodes = 2132083363;
        detail_title_season_fmt = 2132083364;
        discoveryPrompt_createProfile_title = 2132083393;
        discoveryPrompt_create_profile_confirmation_text = 2132083394;
        downloadScreen_empty_offlineBody = 2132083403;
        downloadScreen_empty_onlineBody = 2132083404;
        downloadScreen_empty_onlineCTA = 2132083405;
        downloadScreen_episodesCTA = 2132083408;
        downloadScreen_episodesHeaderClips = 2132083409;
        downloadScreen_episodesHeaderSeason = 2132083410;
        downloadScreen_expirationStatus = 2132083411;
        downloadScreen_showsCTA = 2132083412;
        downloadScreen_showsSubtitle = 2132083413;
        downloadScreen_status = 2132083414;
        // The plural and singular status items are separate identifiers (2132083415 and
        // 2132083416). Pick one by the item count; neither is a plurals resource here.
        downloadScreen_statusItemPlural = 2132083415;
        downloadScreen_statusItemSingular = 2132083416;
        download_action_delete = 2132083420;
        download_action_pause_android = 2132083422;
        download_action_resume_android = 2132083424;
        download_action_retry = 2132083425;
        download_alert_expiredBody = 2132083434;
        download_alert_expiredCTA_cancel = 2132083435;
        download_alert_expiredCTA_delete = 2132083436;
        download_alert_expiredCTA_retry = 2132083437;
        download_alert_expiredHeadline = 2132083438;
        download_alert_wifiUnavailableBody = 2132083471;
        download_alert_wifiUnavailableCTA = 2132083472;
        download_alert_wifiUnavailableHeader = 2132083473;
        download_all = 2132083477;
        download_browse_shows = 2132083478;
        download_completed_icon_description = 2132083480;
        download_error_generic = 2132083484;
        download_failed = 2132083490;
        download_icon_description = 2132083492;
        download_overlay_space_fmt = 2132083497;
        download_paused = 2132083498;
        download_status_downloadFailed = 2132083506;
        download_status_expired = 2132083511;
        downloading = 2132083515;
        downloads_space_fmt = 2132083521;
        editWatchlist_empty_message = 2132083530;
        editWatchlist_title = 2132083531;
        email_signup_button_register_text = 2132083538;
        epg_auth_sign_in_button = 2132083551;
        epg_auth_sign_in_message = 2132083552;
        epg_auth_sign_in_title = 2132083553;
        episode_sub_text = 2132083559;
        error_data_retrieve = 2132083590;
        error_message_validation_email = 2132083603;
        error_message_validation_first_name = 2132083604;
        error_message_validation_last_name = 2132083605;
        error_message_validation_password = 2132083606;
        expired = 2132083691;
        // Single-unit expiry texts (1 day, 1 hour, 1 minute) take 2132083692 to 2132083694. The
        // _fmt variants follow at 2132083695 to 2132083697. Callers choose the fixed text for a
        // count of 1 and the format for other counts.
        expires_1_day = 2132083692;
        expires_1_hour = 2132083693;
        expires_1_minute = 2132083694;
        expires_days_fmt = 2132083695;
        expires_hours_fmt = 2132083696;
        expires_minutes_fmt = 2132083697;
        facebook_sign_in_facebook_user_already_existed = 2132083708;
        facebook_sign_up_error_title = 2132083714;
        facebook_sign_up_facebook_user_already_existed = 2132083715;
        fallback_sign_in_button_text = 2132083723;
        find_noSearchResultsText = 2132083732;
        find_searchDefaultText = 2132083733;
        forgot_password = 2132083758;
        fox_nation_sign_out_alert_message = 2132083767;
        fox_nation_sign_out_alert_negative_action = 2132083768;
        fox_nation_sign_out_alert_positive_action = 2132083769;
        fox_nation_sign_out_alert_title = 2132083770;
        fx_help_email = 2132083796;
        fx_help_email_share_title = 2132083797;
        global_airedLabel = 2132083829;
        global_dismiss = 2132083836;
        // Singular and plural pairs such as global_episode/global_episodes and
        // global_unit_hour/global_unit_hours are adjacent values. Each pair's order, singular
        // first, matches the name order.
        global_episode = 2132083837;
        global_episodes = 2132083838;
        global_moreInfoButton = 2132083842;
        global_retry = 2132083845;
        global_season = 2132083846;
        global_seasons = 2132083847;
        global_seriesDeepLinkButton = 2132083848;
        global_unit_hour = 2132083852;
        global_unit_hours = 2132083853;
        global_unit_minute = 2132083854;
        global_unit_minutes = 2132083855;
        global_watchNowButton = 2132083858;
        go_to_show_page = 2132083863;
        home_screen_see_more_fallback = 2132083884;
        hours_label = 2132083887;
        // These intent_action_* values are string resource ids, not the action strings themselves.
        // Resolve the text before comparing it with an Intent action.
        intent_action_navigate_to_detail_screen = 2132084050;
        intent_action_navigate_to_detail_screen_from_upcoming = 2132084051;
        intent_action_navigate_to_download_screen = 2132084052;
        live_channel_unavailable = 2132084101;
        menu_item_induce_nr_crash = 2132084179;
        metadata_released = 2132084183;
        metadate_airing = 2132084185;
        minutes_label = 2132084186;
        mobileAppReviewPrompt_enjoyingAppAlertNegativeAction = 2132084188;
        mobileAppReviewPrompt_enjoyingAppAlertPositiveAction = 2132084189;
        mobileAppReviewPrompt_enjoyingAppAlertTitle = 2132084190;
        mobileAppReviewPrompt_giveFeedbackAlertNegativeAction = 2132084191;
        mobileAppReviewPrompt_giveFeedbackAlertPositiveAction = 2132084192;
        mobileAppReviewPrompt_giveFeedbackAlertTitle = 2132084193;
        mobileAppReviewPrompt_giveRatingAlertNegativeAction = 2132084194;
        mobileAppReviewPrompt_giveRatingAlertPositiveAction = 2132084195;
        mobileAppReviewPrompt_giveRatingAlertTitle = 2132084196;
        mobileAppReviewPrompt_sendEmailAlertTitle = 2132084198;
        // movie_year_and_time_format and the other *_fmt or *_format names point to format
        // strings. The arguments passed must match the placeholders in the resource text.
        movie_year_and_time_format = 2132084202;
        msg_error_generic = 2132084230;
        mvpd_settings_alert_cancel = 2132084300;
        mvpd_settings_alert_sign_out = 2132084302;
        my_account_delete_account_yes_delete = 2132084331;
        my_account_delete_account_yes_delete_it = 2132084332;
        my_account_manage_account = 2132084349;
        my_account_profile_authenticated = 2132084354;
        my_account_tv_provider = 2132084368;
        network_error_dialog_ok = 2132084381;
        network_name = 2132084385;
        offlineGate_body_with_downloads = 2132084422;
        offlineGate_body_without_downloads = 2132084423;
        offlineGate_headline = 2132084424;
        offlineGate_primaryCTA = 2132084425;
        onboard_favoritesBody1 = 2132084435;
        onboard_favoritesButton1 = 2132084436;
        onboard_favoritesButton2 = 2132084437;
        onboard_favoritesPromptTitle = 2132084438;
        onboard_favorites_button_save_fmt = 2132084439;
        onboard_favorites_button_save_text = 2132084440;
        onboardingStepFavoritesBodyText = 2132084458;
        onboardingStepFavoritesCTA = 2132084459;
        onboardingStepFavoritesTitleText = 2132084460;
        onboarding_favorites_button_save_with_selection = 2132084469;
        onboarding_profile_create_profile = 2132084478;
        onboarding_profile_favorites = 2132084479;
        onboarding_profile_profile_sign_in = 2132084480;
        onboarding_profile_resume_text = 2132084481;
        onboarding_profile_skip_text = 2132084483;
        onboarding_profile_switch_devices_text = 2132084484;
        onboarding_profile_title = 2132084485;
        onboarding_step_createYourProfileEmailAddressPlaceholderText = 2132084493;
        onboarding_step_createYourProfileExistingProfileErrorDialogBodyText = 2132084494;
        onboarding_step_createYourProfileExistingProfileErrorDialogDismissText = 2132084495;
        onboarding_step_createYourProfileExistingProfileErrorDialogGoToSignInText = 2132084496;
        onboarding_step_createYourProfileExistingProfileErrorDialogTitleText = 2132084497;
        onboarding_step_createYourProfileFirstNamePlaceholderText = 2132084498;
        onboarding_step_createYourProfileFirstNameRequiredErrorText = 2132084499;
        onboarding_step_createYourProfileLastNamePlaceholderText = 2132084501;
        onboarding_step_createYourProfileLastNameRequiredErrorText = 2132084502;
        onboarding_step_createYourProfileMustEnterValidEmailErrorText = 2132084503;
        onboarding_step_createYourProfileMustEnterValidPasswordErrorText = 2132084504;
        onboarding_step_createYourProfilePasswordPlaceholderText = 2132084505;
        onboarding_step_createYourProfilePrivacyPolicyBoldTappableText = 2132084506;
        onboarding_step_createYourProfileTermsAndPrivacyText = 2132084508;
        onboarding_step_createYourProfileTermsOfUseBoldTappableText = 2132084509;
        onboarding_step_createYourProfileUnableToCreateProfileErrorDialogBodyText = 2132084510;
        onboarding_step_createYourProfileUnableToCreateProfileErrorDialogTitleText = 2132084512;
        onboarding_step_favoritesButtonNoneSelectedTitleText = 2132084513;
        onboarding_step_favoritesButtonSomeSelectedTitleText = 2132084514;
        onboarding_step_favoritesLoadingErrorDialogBodyText = 2132084515;
        onboarding_step_favoritesLoadingErrorDialogTitleText = 2132084517;
        onboarding_step_favoritesSubTitleText = 2132084518;
        onboarding_step_favoritesTitleText = 2132084519;
        onboarding_step_notificationsPermissionDialogBodyText = 2132084520;
        onboarding_step_notificationsPermissionDialogCancelButtonText = 2132084521;
        onboarding_step_notificationsPermissionDialogSettingsButtonText = 2132084522;
        onboarding_step_notificationsPermissionDialogTitleText = 2132084523;
        onboarding_step_resetPasswordButtonText = 2132084524;
        onboarding_step_resetPasswordHeaderText = 2132084525;
        onboarding_step_resetPasswordInfoText = 2132084526;
        onboarding_step_resetPasswordInvalidEmailErrorText = 2132084527;
        // The numbering skips between neighbours in this group, for example 2132084527 to
        // 2132084531 and 2132084531 to 2132084533. Values are not dense even inside one name
        // prefix.
        onboarding_step_resetPasswordResetLimitErrorDialogBodyText = 2132084531;
        onboarding_step_resetPasswordResetLimitErrorDialogTitleText = 2132084533;
        onboarding_step_resetPasswordSuccessDialogBodyText = 2132084534;
        onboarding_step_resetPasswordSuccessDialogDismissText = 2132084535;
        onboarding_step_resetPasswordSuccessDialogTitleText = 2132084536;
        onboarding_step_resetPasswordUnknownErrorDialogBodyText = 2132084537;
        onboarding_step_resetPasswordUnknownErrorDialogTitleText = 2132084539;
        onboarding_step_signInButtonText = 2132084540;
        onboarding_step_signInDontHaveProfileText = 2132084541;
        onboarding_step_signInForgotPasswordText = 2132084542;
        onboarding_step_signInHeaderText = 2132084543;
        onboarding_step_signInInvalidEmailErrorDialogTitleText = 2132084546;
        onboarding_step_signInOrText = 2132084547;
        onboarding_step_signInSignUpBoldTappableText = 2132084548;
        onboarding_step_signInUnableToSignInErrorDialogBodyText = 2132084550;
        onboarding_step_signInUnableToSignInErrorDialogTitleText = 2132084552;
        onboarding_step_signInWithFacebookExistingProfileUnableToSignInErrorDialogBodyText = 2132084562;
        onboarding_step_signInWithFacebookExistingProfileUnableToSignInErrorDialogTitleText = 2132084564;
        onboarding_step_signUpSignInContinueWithFacebookButtonText = 2132084568;
        onboarding_step_signUpSignInCreateProfileButtonText = 2132084569;
        onboarding_step_signUpSignInDismissButtonText = 2132084570;
        onboarding_step_signUpSignInHaveAProfileButtonText = 2132084571;
        open_with = 2132084575;
        previews_available_now = 2132084717;
        previews_coming_soon = 2132084718;
        profile_facebookExistingLinkButton = 2132084725;
        profile_facebookExistingLinkHeader = 2132084726;
        profile_facebookExistingLinkMessage = 2132084727;
        profile_facebookLoginCopy = 2132084728;
        profile_facebookLoginHeader = 2132084729;
        profile_facebookLoginTitle = 2132084730;
        profile_facebookUnableToSignIn = 2132084733;
        profile_facebookUnableToSignUp = 2132084734;
        profile_facebook_signinProfileException_emailNotAllowed_message = 2132084735;
        profile_facebook_signinProfileException_permissionsNotGrantedOrRemoved_message = 2132084736;
        profile_facebook_signinProfileException_requestFailed_message = 2132084737;
        profile_facebook_signupProfileException_emailNotAllowed_message = 2132084738;
        profile_facebook_signupProfileException_permissionsNotGrantedOrRemoved_message = 2132084739;
        profile_facebook_signupProfileException_requestFailed_message = 2132084740;
        profile_my_account_incentive_text_1 = 2132084744;
        profile_my_account_incentive_text_2 = 2132084745;
        profile_my_account_incentive_text_3 = 2132084746;
        profile_onboarding_sign_in_button_text = 2132084753;
        profile_onboarding_sign_up_button_text = 2132084754;
        profile_playFromBeginning = 2132084756;
        profile_signinButton = 2132084758;
        profile_signupButton = 2132084762;
        profile_signupEmailTouRequiredText = 2132084763;
        profile_signupEmailTouRequiredTextPrivacyBold = 2132084764;
        profile_signupEmailTouRequiredTextTermsBold = 2132084765;
        profile_signupExceptionInvalidEmail = 2132084766;
        queued = 2132084774;
        register_exception_bad_request_title = 2132084792;
        register_exception_exists_title = 2132084794;
        register_exception_reg_err_title = 2132084796;
        remind_me = 2132084809;
        reminder_set = 2132084810;
        resetPassword_message = 2132084812;
        resetPassword_modalMessage = 2132084813;
        resetPassword_modalTitle = 2132084814;
        resetPassword_title = 2132084815;
        reset_password_error_message_validation_email = 2132084819;
        review_prompt_app_name = 2132084841;
        review_prompt_feedback_email_address = 2132084842;
        // Like every entry here, salt, sha_256 and web_encrypted_key_string_format hold only an
        // identifier. The content is read from resources at run time.
        salt = 2132084852;
        schema_uri = 2132084854;
        search_dropdown_accessibility_text = 2132084856;
        seconds_content_viewed = 2132084866;
        send_feedback_dialog_negative_button = 2132084877;
        send_feedback_dialog_positive_button = 2132084878;
        send_feedback_dialog_title = 2132084879;
        send_feedback_mail_to = 2132084880;
        settings_detail_lvl2_lvl3_lvl4 = 2132084895;
        settings_detail_page_name = 2132084896;
        settings_settingsMenuTitle = 2132084905;
        settings_settings_downloadsHeader = 2132084906;
        settings_settings_downloadsWifiOnly = 2132084907;
        settings_trademarkAndCopyright = 2132084910;
        // The name sha_256 is kept as written. Only the identifier 2132084912 is stored here.
        sha_256 = 2132084912;
        share_action_subject = 2132084913;
        share_action_text = 2132084914;
        showcase_cta_type_category = 2132084918;
        showcase_label_time_left = 2132084920;
        sign_in_footer = 2132084931;
        sign_in_profile_exception_init_registration_error = 2132084940;
        sign_in_subtitle = 2132084941;
        sign_in_to_your_profile_title = 2132084943;
        sign_in_with_google_text = 2132084945;
        sign_up_form_sign_in_button_text = 2132084952;
        sign_up_text = 2132084956;
        signinProfileException_badRequest = 2132084957;
        signinProfileException_badRequest_title = 2132084959;
        signinProfileException_initRegistrationError = 2132084960;
        signout_profileConfirmationButtonNo = 2132084969;
        signout_profileConfirmationButtonYes = 2132084970;
        signout_profileConfirmationMessage = 2132084971;
        signout_profileConfirmationTitle = 2132084972;
        // From here the values jump from 2132085041 to 2132085170. Names sorting between
        // unavailable_* and watchlist_* must still fall inside that range.
        unavailable_download_content_text = 2132085041;
        watchlist_toast_added_string = 2132085170;
        watchlist_toast_removed_string = 2132085171;
        web_encrypted_key_string_format = 2132085172;
        // This is the highest value assigned in this block, 2132085186.
        // xfinity_redirect_alert_title follows at 2132085188, still in ascending name order.
        xfinity_redirect_alert_message_android = 2132085186;
        xfinity_redirect_alert_title = 2132085188;
    }
}
