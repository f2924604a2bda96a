package app.resources15;

/**
 * Holds only int constants and is abstract, so it is never instantiated and serves purely as a
 * lookup table of string resource identifiers.
 */
public abstract class StringResources {
    /**
     * Each value follows the Android resource ID layout of package byte, type byte and entry
     * index. For example, 2132083061 is 0x7F150175: package 0x7F, type 0x15 and entry 0x0175.
     * Every constant in this class shares the 0x7F15 prefix, so only the low 16 bits tell entries
     * apart.
     */
    public static final int ccl_on = 2132083061;
    /**
     * Entries are listed alphabetically by name, and the assigned values rise by one per entry, so
     * a value's position reflects its name's sort order. Renaming or inserting an entry can shift
     * every later value.
     */
    public static final int ccl_pause = 2132083062;
    public static final int ccl_play = 2132083063;
    public static final int ccl_rewind = 2132083064;
    public static final int ccl_skip_next = 2132083065;
    public static final int ccl_skip_previous = 2132083066;
    /**
     * Constants with compile-time initializers are inlined by javac into the classes that read
     * them. Changing a value here has no effect on already-compiled callers until they are
     * recompiled too.
     */
    public static final int ccl_version = 2132083067;
    public static final int ccpa_disclaimer = 2132083068;
    public static final int ccpa_disclaimer_text;
    public static final int ccpa_explainer_header = 2132083070;
    public static final int ccpa_opted_out_text;
    public static final int ccpa_screen_title = 2132083072;
    public static final int ccpa_settings_cell_title;
    public static final int ccpa_settings_cell_title_zennonex;
    public static final int ccpa_settings_explainer_header;
    public static final int ccpa_settings_new_cell_title = 2132083076;
    public static final int ccpa_settings_screen_title;
    public static final int ccpa_settings_screen_title_zennonex;
    public static final int ccpa_settings_toggle_label;
    public static final int ccpa_toggle_confirmation = 2132083080;
    public static final int ccpa_toggle_label = 2132083081;
    public static final int cct_uri_scheme = 2132083082;
    public static final int cd_top_mvpd_logo = 2132083083;
    public static final int channel;
    public static final int character_counter_content_description = 2132083085;
    public static final int character_counter_overflowed_content_description = 2132083086;
    public static final int character_counter_pattern = 2132083087;
    public static final int chartbeat_account_id = 2132083088;
    public static final int chartbeat_domain = 2132083089;
    public static final int check_debug_detected_subtitle = 2132083090;
    public static final int check_debug_detected_title = 2132083091;
    public static final int check_emulator_detected_subtitle = 2132083092;
    public static final int check_emulator_detected_title = 2132083093;
    public static final int check_hook_detected_subtitle = 2132083094;
    public static final int check_hook_detected_title = 2132083095;
    public static final int check_root_detected_subtitle = 2132083096;
    public static final int check_root_detected_title = 2132083097;
    public static final int check_screen_button = 2132083098;
    public static final int chromecastOverlayCTA = 2132083099;
    public static final int chromecast_PipActiveErrorText = 2132083100;
    public static final int chromecast_overlay_cta = 2132083101;
    public static final int city_first_item = 2132083102;
    public static final int clear_text_end_icon_content_description = 2132083103;
    public static final int close_drawer = 2132083104;
    public static final int close_sheet = 2132083105;
    public static final int collapse_cast_controls = 2132083106;
    public static final int collection_cell_expanding_text_collapse = 2132083107;
    public static final int collection_cell_expanding_text_expand = 2132083108;
    public static final int collection_default_state_page_lvl3 = 2132083109;
    public static final int collection_default_state_page_lvl4 = 2132083110;
    public static final int collection_default_state_page_name = 2132083111;
    public static final int collection_default_state_page_type = 2132083112;
    public static final int collection_item_landscape_image_dimension_ratio = 2132083113;
    public static final int collection_item_portrait_image_dimension_ratio = 2132083114;
    public static final int collection_item_square_image_dimension_ratio = 2132083115;
    public static final int collection_mvpd_sign_in_cta = 2132083116;
    public static final int collection_playlist_item_lvl3 = 2132083117;
    public static final int collection_playlist_item_lvl4 = 2132083118;
    public static final int collection_playlist_item_page_name = 2132083119;
    public static final int collection_playlist_page_type = 2132083120;
    public static final int collection_title_cta_label;
    /**
     * The com_braze_ group holds configuration-style values such as keys and endpoints next to
     * user-facing text. Each is looked up by the same kind of ID as a display string.
     */
    public static final int com_braze_api_key = 2132083122;
    public static final int com_braze_custom_endpoint = 2132083123;
    public static final int com_braze_custom_rest_endpoint = 2132083124;
    public static final int com_braze_feed_connection_error_body = 2132083125;
    public static final int com_braze_feed_connection_error_title = 2132083126;
    public static final int com_braze_feed_empty = 2132083127;
    public static final int com_braze_firebase_cloud_messaging_sender_id = 2132083128;
    public static final int com_braze_image_is_read_tag_key = 2132083129;
    public static final int com_braze_image_lru_cache_image_url_key = 2132083130;
    public static final int com_braze_image_resize_tag_key = 2132083131;
    public static final int com_braze_inappmessage_close_content_description = 2132083132;
    public static final int com_braze_inappmessage_icon_content_description = 2132083133;
    public static final int com_braze_inappmessage_image_content_description = 2132083134;
    public static final int com_braze_inline_image_push_notification_header_divider_symbol = 2132083135;
    public static final int com_braze_rest_api_key = 2132083136;
    public static final int com_facebook_device_auth_instructions = 2132083137;
    public static final int com_facebook_image_download_unknown_error = 2132083138;
    public static final int com_facebook_internet_permission_error_message = 2132083139;
    public static final int com_facebook_internet_permission_error_title = 2132083140;
    public static final int com_facebook_like_button_liked = 2132083141;
    public static final int com_facebook_like_button_not_liked = 2132083142;
    public static final int com_facebook_loading = 2132083143;
    public static final int com_facebook_loginview_cancel_action = 2132083144;
    public static final int com_facebook_loginview_log_in_button = 2132083145;
    public static final int com_facebook_loginview_log_in_button_continue = 2132083146;
    public static final int com_facebook_loginview_log_in_button_long = 2132083147;
    public static final int com_facebook_loginview_log_out_action = 2132083148;
    public static final int com_facebook_loginview_log_out_button = 2132083149;
    public static final int com_facebook_loginview_logged_in_as = 2132083150;
    public static final int com_facebook_loginview_logged_in_using_facebook = 2132083151;
    public static final int com_facebook_send_button_text = 2132083152;
    public static final int com_facebook_share_button_text = 2132083153;
    public static final int com_facebook_smart_device_instructions = 2132083154;
    public static final int com_facebook_smart_device_instructions_or = 2132083155;
    public static final int com_facebook_smart_login_confirmation_cancel = 2132083156;
    public static final int com_facebook_smart_login_confirmation_continue_as = 2132083157;
    public static final int com_facebook_smart_login_confirmation_title = 2132083158;
    public static final int com_facebook_tooltip_default = 2132083159;
    /**
     * The numbering skips 2132083160 between the previous entry and this one. Code must use the
     * named constant rather than assume that consecutive names have consecutive values.
     */
    public static final int common_google_play_services_enable_button = 2132083161;
    public static final int common_google_play_services_enable_text = 2132083162;
    public static final int common_google_play_services_enable_title = 2132083163;
    public static final int common_google_play_services_install_button = 2132083164;
    public static final int common_google_play_services_install_text = 2132083165;
    public static final int common_google_play_services_install_title = 2132083166;
    public static final int common_google_play_services_notification_channel_name = 2132083167;
    public static final int common_google_play_services_notification_ticker = 2132083168;
    public static final int common_google_play_services_unknown_issue = 2132083169;
    public static final int common_google_play_services_unsupported_text = 2132083170;
    public static final int common_google_play_services_update_button = 2132083171;
    public static final int common_google_play_services_update_text = 2132083172;
    public static final int common_google_play_services_update_title = 2132083173;
    public static final int common_google_play_services_updating_text = 2132083174;
    public static final int common_google_play_services_wear_update_text = 2132083175;
    public static final int common_open_on_phone = 2132083176;
    public static final int common_signin_button_text = 2132083177;
    public static final int common_signin_button_text_long = 2132083178;
    /**
     * These camelCase entries and the snake_case ones that follow with similar names are separate
     * identifiers with distinct values. Looking up one never yields the other's text.
     */
    public static final int concurrencyMonitoring_errorMessage = 2132083179;
    public static final int concurrencyMonitoring_errorTitle = 2132083180;
    public static final int concurrency_monitoring_error_message = 2132083181;
    public static final int concurrency_monitoring_error_title = 2132083182;
    public static final int concurrency_monitoring_heartbeat_failure = 2132083183;
    public static final int concurrency_monitoring_heartbeat_success = 2132083184;
    public static final int concurrency_monitoring_init_session_failure = 2132083185;
    public static final int concurrency_monitoring_init_session_success = 2132083186;
    public static final int concurrency_monitoring_metadata_failure = 2132083187;
    public static final int concurrency_monitoring_metadata_success = 2132083188;
    public static final int concurrency_monitoring_terminate_failure = 2132083189;
    public static final int concurrency_monitoring_terminate_success = 2132083190;
    public static final int config_base_url = 2132083191;
    public static final int config_debug_location_endpoint = 2132083192;
    public static final int config_endpoint = 2132083193;
    /**
     * Values 2132083194 and 2132083196 are skipped around this entry, so the one-step spacing does
     * not hold across the whole table.
     */
    public static final int config_title_activity_feature_flags_acitivity = 2132083195;
    public static final int confirmation_button = 2132083197;
    public static final int connectionError_clientMessage = 2132083198;
    public static final int connectionError_clientTitle = 2132083199;
    public static final int connectionError_serverMessage;
    public static final int connectionError_serverTitle;
    public static final int connection_restored_body;
    public static final int connection_restored_title;
    public static final int consolidated_forgot_password_button_text = 2132083204;
    public static final int consolidated_forgot_password_instructions = 2132083205;
    public static final int consolidated_forgot_password_title = 2132083206;
    public static final int cont_desc_close_button = 2132083207;
    public static final int cont_desc_nav_left = 2132083208;
    public static final int cont_desc_nav_right = 2132083209;
    public static final int content_badge_label_audio_only;
    public static final int content_badge_label_clips = 2132083211;
    public static final int content_badge_label_continue_listening;
    public static final int content_badge_label_continue_watching = 2132083213;
    public static final int content_badge_label_countdown;
    public static final int content_badge_label_featured = 2132083215;
    public static final int content_badge_label_listened;
    public static final int content_badge_label_live;
    public static final int content_badge_label_new;
    public static final int content_badge_label_new_episode;
    public static final int content_badge_label_up_next = 2132083220;
    public static final int content_badge_label_upcoming;
    public static final int content_badge_label_watched = 2132083222;
    public static final int content_description_auth_provider_logo = 2132083223;
    public static final int content_description_back = 2132083224;
    public static final int content_description_network_logo = 2132083225;
    public static final int content_description_provider_logo = 2132083226;
    public static final int content_viewed_disclaimer = 2132083227;
    public static final int continue_str = 2132083228;
    public static final int continue_with_google = 2132083229;
    public static final int cookie_policy_adobe_desc = 2132083230;
    public static final int cookie_policy_appsflyer_desc = 2132083231;
    public static final int cookie_policy_footer = 2132083232;
    public static final int cookie_policy_header = 2132083233;
    public static final int cookie_policy_localytics_desc = 2132083234;
    public static final int copy = 2132083235;
    public static final int createProfileException_accountExistsConflict;
    public static final int createProfileException_accountExistsConflict_title = 2132083237;
    public static final int createProfileException_badRequest = 2132083238;
    public static final int createProfileException_initRegistrationError;
    public static final int createProfileSettings_benefitText1 = 2132083240;
    public static final int createProfileSettings_benefitText2 = 2132083241;
    public static final int createProfileSettings_benefitText3 = 2132083242;
    public static final int createProfileSettings_benefitText4 = 2132083243;
    public static final int createProfileSettings_benefitText5 = 2132083244;
    public static final int createProfileSettings_title = 2132083245;
    public static final int createProfile_benefitText1;
    public static final int createProfile_benefitText2;
    public static final int createProfile_benefitText3;
    public static final int createProfile_signUpFormEmailOptInText = 2132083249;
    public static final int createProfile_signUpFormTitle = 2132083250;
    public static final int createProfile_thanksMessage;
    public static final int createProfile_thanksTitle;
    public static final int createProfile_title;
    public static final int create_account_header;
    public static final int cta_more_episodes;
    public static final int ctvDiscovery_mvpdSsoUnsupported_dismissText;
    public static final int ctvDiscovery_mvpdSsoUnsupported_error;
    public static final int ctvDiscovery_signInConfirmation;
    public static final int ctvDiscovery_signInPrompt_title;
    public static final int current_tv_rating = 2132083260;
    public static final int cw_browse_shows = 2132083261;
    public static final int cw_empty_message = 2132083262;
    public static final int cw_start_watching = 2132083263;
    public static final int d2c_autoplay_pref = 2132083264;
    public static final int d2c_prefs = 2132083265;
    public static final int d2c_sigin_email_hint = 2132083266;
    public static final int d2c_sigin_password_hint = 2132083267;
    public static final int d2csign_in_profile_exception_init_registration_error = 2132083268;
    /**
     * Dev and prod variants are separate resources with their own IDs. Both always exist side by
     * side, and choosing between them happens wherever they are read.
     */
    public static final int datadog_app_id_dev = 2132083269;
    public static final int datadog_app_id_prod = 2132083270;
    public static final int datadog_token_dev = 2132083271;
    public static final int datadog_token_prod = 2132083272;
    public static final int datepicker_title = 2132083273;
    public static final int days_label;
    public static final int days_label_redesign = 2132083275;
    public static final int daytime_label_label_tomorrow;
    public static final int daytime_label_today;
    public static final int debugEasterEggPass = 2132083278;
    public static final int debugExitButton = 2132083279;
    public static final int debugMode_adDebug;
    public static final int debugMode_ssaiOverride;
    /**
     * From here the values jump by two or more between neighbouring entries in several places,
     * such as 2132083285 to 2132083287. Gaps are normal in this table and carry no meaning for
     * callers.
     */
    public static final int debug_country_code_title = 2132083285;
    public static final int debug_menu_item_title = 2132083287;
    public static final int debug_restart_toggle_desc = 2132083289;
    public static final int debug_toast_not_yet_implemented = 2132083290;
    public static final int deeplink_reminderMessage = 2132083292;
    public static final int deeplink_rootMessage = 2132083293;
    public static final int default_authz_error = 2132083294;
    public static final int default_authz_no_entitlement = 2132083295;
    /**
     * The jump from 2132083295 to 2132083299 means three intermediate values belong to no name in
     * this class. Passing such a number to a resource lookup would not match any constant defined
     * here.
     */
    public static final int default_error_message = 2132083299;
    public static final int default_gender = 2132083301;
    public static final int default_popup_window_title = 2132083302;
    public static final int default_reset_password_msg = 2132083304;
    public static final int default_resume_txt = 2132083305;
    public static final int default_upsell_favorites_text;
    public static final int default_upsell_more_profile_benefit;
    public static final int default_upsell_resume_device_benefit;
    public static final int default_upsell_resume_watching_txt;
    public static final int default_watch_txt = 2132083311;
    public static final int delete_account_cancel_info;
    public static final int delete_account_cancel_info_bold;
    public static final int delete_account_cancel_info_part2;
    public static final int delete_account_cancel_info_part3;
    public static final int delete_account_dialog_confirm_subtitle;
    public static final int delete_account_dialog_confirm_title;
    public static final int delete_account_error_subscription_subtitle;
    public static final int delete_account_error_subscription_subtitle_part2;
    public static final int delete_account_error_subscription_subtitle_part3;
    public static final int delete_account_error_subscription_title;
    public static final int delete_account_help_link;
    public static final int delete_account_result_close_button;
    public static final int delete_account_screen_title;
    public static final int delete_account_success_subtitle;
    public static final int delete_account_success_title;
    public static final int delete_account_terms_link;
    public static final int delete_account_warning;
    public static final int delete_account_warning_bold;
    public static final int delete_account_yes_delete = 2132083331;
    public static final int delete_profile = 2132083332;
    public static final int detail_default_state_lvl2;
    public static final int detail_default_state_lvl3_lvl4;
    public static final int detail_default_state_page_name;
    public static final int detail_default_state_page_type = 2132083336;
    public static final int detail_header_resumeCTA;
    public static final int detail_header_watchCTA;
    public static final int detail_header_watchSeasonEpisodeCTA = 2132083339;
    public static final int detail_menu_item_lvl2 = 2132083340;
    public static final int detail_menu_item_lvl3 = 2132083341;
    public static final int detail_menu_item_lvl4 = 2132083342;
    public static final int detail_menu_item_page_name = 2132083343;
    public static final int detail_menu_item_page_type = 2132083344;
    public static final int detail_playlist_item_lvl2 = 2132083345;
    public static final int detail_playlist_item_lvl3 = 2132083346;
    public static final int detail_playlist_item_lvl4 = 2132083347;
    public static final int detail_playlist_item_page_name = 2132083348;
    public static final int detail_playlist_page_type;
    public static final int detail_screen_play_button_play = 2132083350;
    public static final int detail_screen_play_button_resume = 2132083351;
    public static final int detail_screen_play_button_resume_episode_season = 2132083352;
    public static final int detail_share_show_name_extra;
    public static final int detail_share_subject = 2132083354;
    public static final int detail_share_text = 2132083355;
    public static final int detail_share_to;
    public static final int detail_shelf_section_lvl2 = 2132083357;
    public static final int detail_shelf_section_lvl3 = 2132083358;
    public static final int detail_shelf_section_lvl4 = 2132083359;
    public static final int detail_shelf_section_page_name = 2132083360;
    public static final int detail_shelf_section_page_type = 2132083361;
    public static final int detail_title_clips;
    public static final int detail_title_episodes;
    public static final int detail_title_season_fmt;
    public static final int detail_title_season_fmt_metrics = 2132083365;
    /**
     * Each device family has its own resource entry, including a separate fallback entry. Adding a
     * family requires a new constant, and no existing ID is reused.
     */
    public static final int device_registration_device_family_map_android = 2132083366;
    public static final int device_registration_device_family_map_androidtv = 2132083367;
    public static final int device_registration_device_family_map_appletv = 2132083368;
    public static final int device_registration_device_family_map_chromecast = 2132083369;
    public static final int device_registration_device_family_map_comcast = 2132083370;
    public static final int device_registration_device_family_map_fallback = 2132083371;
    public static final int device_registration_device_family_map_firetv = 2132083372;
    public static final int device_registration_device_family_map_ios = 2132083373;
    public static final int device_registration_device_family_map_lg = 2132083374;
    public static final int device_registration_device_family_map_oculus = 2132083375;
    public static final int device_registration_device_family_map_roku = 2132083376;
    public static final int device_registration_device_family_map_samsung = 2132083377;
    public static final int device_registration_device_family_map_smarttv = 2132083378;
    public static final int device_registration_device_family_map_tvos = 2132083379;
    public static final int device_registration_device_family_map_vizio = 2132083380;
    public static final int device_registration_device_family_map_web = 2132083381;
    public static final int device_registration_device_family_map_xbox = 2132083382;
    public static final int device_registration_limit_reached_button1_title = 2132083383;
    public static final int device_registration_limit_reached_button2_title = 2132083384;
    /**
     * The limit-reached dialog text is split across several resources, such as title, subtitle and
     * a bold subtitle part. Each piece is fetched by its own ID and combined by the reader.
     */
    public static final int device_registration_limit_reached_dialog_last_signin = 2132083385;
    public static final int device_registration_limit_reached_dialog_name = 2132083386;
    public static final int device_registration_limit_reached_dialog_subtitle = 2132083387;
    public static final int device_registration_limit_reached_dialog_subtitle_bold = 2132083388;
    public static final int device_registration_limit_reached_dialog_title = 2132083389;
    public static final int device_settings_message = 2132083390;
    public static final int discoveryError_dismiss_text = 2132083391;
    public static final int discoveryError_mvpd_sso_not_supported = 2132083392;
    public static final int discoveryPrompt_createProfile_title;
    public static final int discoveryPrompt_create_profile_confirmation_text;
    public static final int discoveryPrompt_signIn_confirmation_text = 2132083395;
    public static final int discoveryPrompt_signIn_title = 2132083396;
    public static final int display_template_episodic_multi_series_label = 2132083397;
    public static final int divider_text = 2132083398;
    public static final int do_i_need_tv_package = 2132083399;
    public static final int do_not_have_profile_text = 2132083400;
    public static final int done = 2132083401;
    public static final int dont_see_your_provider = 2132083402;
    public static final int downloadScreen_empty_offlineBody;
    public static final int downloadScreen_empty_onlineBody;
    public static final int downloadScreen_empty_onlineCTA;
    /**
     * The Outside and Within threshold variants are distinct entries. The threshold itself is not
     * defined in this table.
     */
    public static final int downloadScreen_episodeSubtitleExpiresOutsideThreshold = 2132083406;
    public static final int downloadScreen_episodeSubtitleExpiresWithinThreshold = 2132083407;
    public static final int downloadScreen_episodesCTA;
    public static final int downloadScreen_episodesHeaderClips;
    public static final int downloadScreen_episodesHeaderSeason;
    public static final int downloadScreen_expirationStatus;
    public static final int downloadScreen_showsCTA;
    public static final int downloadScreen_showsSubtitle;
    public static final int downloadScreen_status;
    public static final int downloadScreen_statusItemPlural;
    public static final int downloadScreen_statusItemSingular;
    /**
     * The gigabyte and megabyte unit strings are separate resources, so any size formatting has to
     * pick one ID per value it shows.
     */
    public static final int downloadScreen_statusUnitGigaBytes = 2132083417;
    public static final int downloadScreen_statusUnitMegaBytes = 2132083418;
    public static final int download_action_cancel = 2132083419;
    public static final int download_action_delete;
    public static final int download_action_pause = 2132083421;
    public static final int download_action_pause_android;
    public static final int download_action_resume = 2132083423;
    public static final int download_action_resume_android;
    public static final int download_action_retry;
    /**
     * The download_alert_downloadFailedBody entry and download_alert_download_failed_body further
     * down differ only in naming style, yet each has its own value. Both 2132083426 and 2132083430
     * must stay distinct.
     */
    public static final int download_alert_downloadFailedBody = 2132083426;
    public static final int download_alert_downloadFailedCTA_cancel = 2132083427;
    public static final int download_alert_downloadFailedCTA_retry = 2132083428;
    public static final int download_alert_downloadFailedHeader = 2132083429;
    public static final int download_alert_download_failed_body = 2132083430;
}
