package app.resources15;

// Integer resource identifiers for UI strings and motion easing values.
public abstract class StringResources {
    /**
     * Each initialized field is a compile-time constant, so javac copies its value into every
     * class that reads it. Changing a number here does not reach those classes until they are
     * recompiled too.
     */
    public static final int m3_sys_motion_easing_legacy_decelerate = 2132084143;
    public static final int m3_sys_motion_easing_linear = 2132084144;
    public static final int m3_sys_motion_easing_standard = 2132084145;
    public static final int m3_sys_motion_easing_standard_accelerate = 2132084146;
    public static final int m3_sys_motion_easing_standard_decelerate = 2132084147;
    public static final int manage_favorites = 2132084148;
    public static final int manage_profile_name = 2132084149;
    /**
     * 2132084150 is skipped between manage_profile_name and this entry. No field here holds that
     * value, and reusing it would make two names resolve to the same identifier.
     */
    public static final int marketing_mvpd_cta = 2132084151;
    public static final int marketing_mvpd_cta_fallback = 2132084152;
    public static final int material_clock_display_divider = 2132084153;
    public static final int material_clock_toggle_content_description = 2132084154;
    public static final int material_hour_24h_suffix = 2132084155;
    public static final int material_hour_selection = 2132084156;
    public static final int material_hour_suffix = 2132084157;
    public static final int material_minute_selection = 2132084158;
    public static final int material_minute_suffix = 2132084159;
    /**
     * The material_motion_easing_* names hold numbers distinct from the m3_sys_motion_easing_*
     * names above. Swapping one family for the other changes which identifier a caller gets.
     */
    public static final int material_motion_easing_accelerated = 2132084160;
    public static final int material_motion_easing_decelerated = 2132084161;
    public static final int material_motion_easing_emphasized = 2132084162;
    public static final int material_motion_easing_linear = 2132084163;
    public static final int material_motion_easing_standard = 2132084164;
    public static final int material_slider_range_end = 2132084165;
    public static final int material_slider_range_start = 2132084166;
    public static final int material_slider_value = 2132084167;
    public static final int material_timepicker_am = 2132084168;
    public static final int material_timepicker_clock_mode_description = 2132084169;
    public static final int material_timepicker_hour = 2132084170;
    public static final int material_timepicker_minute = 2132084171;
    public static final int material_timepicker_pm = 2132084172;
    public static final int material_timepicker_select_time = 2132084173;
    public static final int material_timepicker_text_input_mode_description = 2132084174;
    public static final int media_notification_channel_name = 2132084175;
    public static final int media_route_menu_title = 2132084176;
    public static final int media_route_title = 2132084177;
    public static final int menu_item_feature_flags = 2132084178;
    public static final int menu_item_induce_nr_crash;
    public static final int menu_item_subscribe_push = 2132084180;
    public static final int menu_item_unsubscribe_push = 2132084181;
    public static final int messenger_send_button_text = 2132084182;
    public static final int metadata_released;
    public static final int metadate_aired = 2132084184;
    public static final int metadate_airing;
    public static final int minutes_label;
    public static final int minutes_label_redesign = 2132084187;
    public static final int mobileAppReviewPrompt_enjoyingAppAlertNegativeAction;
    public static final int mobileAppReviewPrompt_enjoyingAppAlertPositiveAction;
    public static final int mobileAppReviewPrompt_enjoyingAppAlertTitle;
    public static final int mobileAppReviewPrompt_giveFeedbackAlertNegativeAction;
    public static final int mobileAppReviewPrompt_giveFeedbackAlertPositiveAction;
    public static final int mobileAppReviewPrompt_giveFeedbackAlertTitle;
    public static final int mobileAppReviewPrompt_giveRatingAlertNegativeAction;
    public static final int mobileAppReviewPrompt_giveRatingAlertPositiveAction;
    public static final int mobileAppReviewPrompt_giveRatingAlertTitle;
    /**
     * This is the only mobileAppReviewPrompt_* field with an initializer. The fields on either
     * side declare no value in this class.
     */
    public static final int mobileAppReviewPrompt_sendEmailAlertNeutralAction = 2132084197;
    public static final int mobileAppReviewPrompt_sendEmailAlertTitle;
    public static final int movie_detail_content_header_text = 2132084199;
    public static final int movie_page_label = 2132084200;
    public static final int movie_single_tab = 2132084201;
    public static final int movie_year_and_time_format;
    public static final int movies = 2132084203;
    public static final int mr_button_content_description = 2132084204;
    public static final int mr_cast_button_connected = 2132084205;
    public static final int mr_cast_button_connecting = 2132084206;
    public static final int mr_cast_button_disconnected = 2132084207;
    public static final int mr_cast_dialog_title_view_placeholder = 2132084208;
    public static final int mr_chooser_searching = 2132084209;
    public static final int mr_chooser_title = 2132084210;
    public static final int mr_controller_album_art = 2132084211;
    public static final int mr_controller_casting_screen = 2132084212;
    public static final int mr_controller_close_description = 2132084213;
    public static final int mr_controller_collapse_group = 2132084214;
    public static final int mr_controller_disconnect = 2132084215;
    public static final int mr_controller_expand_group = 2132084216;
    public static final int mr_controller_no_info_available = 2132084217;
    public static final int mr_controller_no_media_selected = 2132084218;
    public static final int mr_controller_pause = 2132084219;
    public static final int mr_controller_play = 2132084220;
    public static final int mr_controller_stop = 2132084221;
    public static final int mr_controller_stop_casting = 2132084222;
    public static final int mr_controller_volume_slider = 2132084223;
    public static final int mr_dialog_default_group_name = 2132084224;
    public static final int mr_dialog_groupable_header = 2132084225;
    public static final int mr_dialog_transferable_header = 2132084226;
    public static final int mr_system_route_name = 2132084227;
    public static final int mr_user_route_category_name = 2132084228;
    public static final int msg_error_activityCheck = 2132084229;
    public static final int msg_error_generic;
    public static final int mtrl_badge_numberless_content_description = 2132084231;
    public static final int mtrl_checkbox_button_icon_path_checked = 2132084232;
    public static final int mtrl_checkbox_button_icon_path_group_name = 2132084233;
    public static final int mtrl_checkbox_button_icon_path_indeterminate = 2132084234;
    public static final int mtrl_checkbox_button_icon_path_name = 2132084235;
    public static final int mtrl_checkbox_button_path_checked = 2132084236;
    public static final int mtrl_checkbox_button_path_group_name = 2132084237;
    public static final int mtrl_checkbox_button_path_name = 2132084238;
    public static final int mtrl_checkbox_button_path_unchecked = 2132084239;
    public static final int mtrl_checkbox_state_description_checked = 2132084240;
    public static final int mtrl_checkbox_state_description_indeterminate = 2132084241;
    public static final int mtrl_checkbox_state_description_unchecked = 2132084242;
    public static final int mtrl_chip_close_icon_content_description = 2132084243;
    public static final int mtrl_exceed_max_badge_number_content_description = 2132084244;
    public static final int mtrl_exceed_max_badge_number_suffix = 2132084245;
    public static final int mtrl_picker_a11y_next_month = 2132084246;
    public static final int mtrl_picker_a11y_prev_month = 2132084247;
    public static final int mtrl_picker_announce_current_range_selection = 2132084248;
    public static final int mtrl_picker_announce_current_selection = 2132084249;
    public static final int mtrl_picker_announce_current_selection_none = 2132084250;
    public static final int mtrl_picker_cancel = 2132084251;
    public static final int mtrl_picker_confirm = 2132084252;
    public static final int mtrl_picker_date_header_selected = 2132084253;
    public static final int mtrl_picker_date_header_title = 2132084254;
    public static final int mtrl_picker_date_header_unselected = 2132084255;
    public static final int mtrl_picker_day_of_week_column_header = 2132084256;
    public static final int mtrl_picker_end_date_description = 2132084257;
    public static final int mtrl_picker_invalid_format = 2132084258;
    public static final int mtrl_picker_invalid_format_example = 2132084259;
    public static final int mtrl_picker_invalid_format_use = 2132084260;
    public static final int mtrl_picker_invalid_range = 2132084261;
    public static final int mtrl_picker_navigate_to_current_year_description = 2132084262;
    public static final int mtrl_picker_navigate_to_year_description = 2132084263;
    public static final int mtrl_picker_out_of_range = 2132084264;
    public static final int mtrl_picker_range_header_only_end_selected = 2132084265;
    public static final int mtrl_picker_range_header_only_start_selected = 2132084266;
    public static final int mtrl_picker_range_header_selected = 2132084267;
    public static final int mtrl_picker_range_header_title = 2132084268;
    public static final int mtrl_picker_range_header_unselected = 2132084269;
    public static final int mtrl_picker_save = 2132084270;
    public static final int mtrl_picker_start_date_description = 2132084271;
    public static final int mtrl_picker_text_input_date_hint = 2132084272;
    public static final int mtrl_picker_text_input_date_range_end_hint = 2132084273;
    public static final int mtrl_picker_text_input_date_range_start_hint = 2132084274;
    public static final int mtrl_picker_text_input_day_abbr = 2132084275;
    public static final int mtrl_picker_text_input_month_abbr = 2132084276;
    public static final int mtrl_picker_text_input_year_abbr = 2132084277;
    public static final int mtrl_picker_today_description = 2132084278;
    public static final int mtrl_picker_toggle_to_calendar_input_mode = 2132084279;
    public static final int mtrl_picker_toggle_to_day_selection = 2132084280;
    public static final int mtrl_picker_toggle_to_text_input_mode = 2132084281;
    public static final int mtrl_picker_toggle_to_year_selection = 2132084282;
    public static final int mtrl_switch_thumb_group_name = 2132084283;
    public static final int mtrl_switch_thumb_path_checked = 2132084284;
    public static final int mtrl_switch_thumb_path_morphing = 2132084285;
    public static final int mtrl_switch_thumb_path_name = 2132084286;
    public static final int mtrl_switch_thumb_path_pressed = 2132084287;
    public static final int mtrl_switch_thumb_path_unchecked = 2132084288;
    public static final int mtrl_switch_track_decoration_path = 2132084289;
    public static final int mtrl_switch_track_path = 2132084290;
    public static final int mtrl_timepicker_cancel = 2132084291;
    public static final int mtrl_timepicker_confirm = 2132084292;
    public static final int multi_channel_empty_listing = 2132084293;
    public static final int mvpd_app_signin_error_body = 2132084294;
    public static final int mvpd_app_signin_error_close_button = 2132084295;
    public static final int mvpd_app_signin_error_handling = 2132084296;
    public static final int mvpd_app_signin_error_trial_button = 2132084297;
    public static final int mvpd_redirect_dialog_message = 2132084298;
    public static final int mvpd_redirect_dialog_title = 2132084299;
    public static final int mvpd_settings_alert_cancel;
    public static final int mvpd_settings_alert_message = 2132084301;
    public static final int mvpd_settings_alert_sign_out;
    public static final int mvpd_settings_alert_title = 2132084303;
    public static final int mvpd_settings_header = 2132084304;
    /**
     * The numbers jump from 2132084304 to 2132084314 here. Nothing in this class uses 2132084305
     * through 2132084313.
     */
    public static final int mvpd_sso_provider_selection_footer_section = 2132084314;
    public static final int mvpd_sso_provider_selection_footer_url = 2132084315;
    public static final int mvpd_sso_provider_selection_item_logo_default_desc = 2132084316;
    /**
     * 2132084317 is skipped between the previous entry and this one.
     */
    public static final int my_account_about_this_app = 2132084318;
    public static final int my_account_cc = 2132084319;
    public static final int my_account_delete_account = 2132084320;
    public static final int my_account_delete_account_FAQ = 2132084321;
    public static final int my_account_delete_account_buttonTitle = 2132084322;
    public static final int my_account_delete_account_cancel_info = 2132084323;
    public static final int my_account_delete_account_cancel_info_highlighted = 2132084324;
    public static final int my_account_delete_account_confirmation_alert_cancel = 2132084325;
    public static final int my_account_delete_account_confirmation_alert_title = 2132084326;
    public static final int my_account_delete_account_confirmation_termsAndCondition = 2132084327;
    public static final int my_account_delete_account_termsAndCondition = 2132084328;
    public static final int my_account_delete_account_warning = 2132084329;
    public static final int my_account_delete_account_warning_highlighted = 2132084330;
    public static final int my_account_delete_account_yes_delete;
    public static final int my_account_delete_account_yes_delete_it;
    public static final int my_account_deletion_alreadySubscribed_screen_active_subscription = 2132084333;
    public static final int my_account_deletion_alreadySubscribed_screen_cancel_info = 2132084334;
    public static final int my_account_deletion_alreadySubscribed_screen_title = 2132084335;
    public static final int my_account_deletion_api_error_message = 2132084336;
    public static final int my_account_deletion_api_error_message_cancel = 2132084337;
    public static final int my_account_deletion_close_text = 2132084338;
    public static final int my_account_deletion_noSubscription_screen_description = 2132084339;
    public static final int my_account_deletion_noSubscription_screen_title = 2132084340;
    public static final int my_account_do_not_sell = 2132084341;
    public static final int my_account_extra_dialog_title = 2132084342;
    public static final int my_account_favorites = 2132084343;
    public static final int my_account_feedback = 2132084344;
    public static final int my_account_header = 2132084345;
    public static final int my_account_help = 2132084346;
    public static final int my_account_legalAndPrivacy = 2132084347;
    public static final int my_account_license = 2132084348;
    public static final int my_account_manage_account;
    public static final int my_account_nielsen = 2132084350;
    public static final int my_account_notifications = 2132084351;
    public static final int my_account_privacy_policy = 2132084352;
    public static final int my_account_profile = 2132084353;
    public static final int my_account_profile_authenticated;
    public static final int my_account_profile_label = 2132084355;
    public static final int my_account_profile_signed_out_label = 2132084356;
    public static final int my_account_settings_title = 2132084357;
    public static final int my_account_sign_in_tv_provider_heading_authenticated = 2132084358;
    public static final int my_account_sign_in_tv_provider_heading_not_authenticated = 2132084359;
    public static final int my_account_sign_in_tv_provider_subheading = 2132084360;
    public static final int my_account_sign_out = 2132084361;
    public static final int my_account_sign_out_dialog_message = 2132084362;
    public static final int my_account_sign_out_dialog_negative_button = 2132084363;
    public static final int my_account_sign_out_dialog_positive_button = 2132084364;
    public static final int my_account_sign_out_dialog_title = 2132084365;
    public static final int my_account_tab_name = 2132084366;
    public static final int my_account_terms_of_use = 2132084367;
    public static final int my_account_tv_provider;
    public static final int my_profile_manage_account_message = 2132084369;
    public static final int my_profile_signup_item1 = 2132084370;
    public static final int my_profile_signup_item2 = 2132084371;
    public static final int my_profile_signup_item3 = 2132084372;
    public static final int my_subscription_mvpd_body = 2132084373;
    public static final int name_user_title = 2132084374;
    public static final int nation_dismiss_text = 2132084375;
    public static final int nation_no_network_text = 2132084376;
    public static final int nation_retry_text = 2132084377;
    public static final int nav_app_bar_navigate_up_description = 2132084378;
    public static final int nav_app_bar_open_drawer_description = 2132084379;
    public static final int navigation_menu = 2132084380;
    public static final int network_error_dialog_ok;
    public static final int network_error_dialog_title = 2132084382;
    public static final int network_error_message = 2132084383;
    public static final int network_logo_content_description = 2132084384;
    public static final int network_name;
    /**
     * These fields hold only resource identifiers. Whatever text the identifier resolves to is not
     * stored in this class.
     */
    public static final int newrelic_key_dev = 2132084386;
    public static final int newrelic_key_prod = 2132084387;
    public static final int nfl_nonGame_detailText = 2132084388;
    public static final int nfl_nonGame_subText = 2132084389;
    /**
     * This name differs from nfl_nonGame_subText only in letter case. Java treats the two as
     * separate fields with separate numbers, so a caller must pick the spelling it needs.
     */
    public static final int nfl_nonGame_subtext = 2132084390;
    public static final int nfl_restrictedMessage_detailText = 2132084391;
    public static final int nfl_restrictedMessage_subText = 2132084392;
    public static final int nielsen_app_id = 2132084393;
    public static final int nielsen_app_name = 2132084394;
    public static final int nielsen_config_key = 2132084395;
    public static final int nielsen_nol_dev_debug = 2132084396;
    public static final int nielsen_sf_code = 2132084397;
    public static final int noContent_header_default = 2132084398;
    public static final int noContent_message_default = 2132084399;
    public static final int no_location_prompt_dialog_desc = 2132084400;
    public static final int no_location_prompt_dialog_negative = 2132084401;
    public static final int no_location_prompt_dialog_positive = 2132084402;
    public static final int no_location_prompt_dialog_title = 2132084403;
    public static final int no_location_prompt_text = 2132084404;
    public static final int no_search_result_analytics = 2132084405;
    public static final int no_searchresult_msg_one = 2132084406;
    public static final int no_searchresult_msg_two = 2132084407;
    public static final int none = 2132084408;
    public static final int not_selected = 2132084409;
    public static final int not_set = 2132084410;
    public static final int notif_default_text = 2132084411;
    public static final int notif_default_title = 2132084412;
    public static final int notif_dialog_negative = 2132084413;
    public static final int notif_dialog_positive = 2132084414;
    public static final int notif_dialog_text = 2132084415;
    public static final int notif_dialog_title = 2132084416;
    public static final int notification_message = 2132084417;
    public static final int notifications = 2132084418;
    public static final int now_playing = 2132084419;
    public static final int off = 2132084420;
    public static final int offlineGate_body = 2132084421;
    public static final int offlineGate_body_with_downloads;
    public static final int offlineGate_body_without_downloads;
    public static final int offlineGate_headline;
    public static final int offlineGate_primaryCTA;
    /**
     * The offline_gate_* names are separate from the offlineGate_* names above, with their own
     * numbers. Renaming one family onto the other would collide.
     */
    public static final int offline_gate_body = 2132084426;
    public static final int offline_gate_headline = 2132084427;
    public static final int offline_gate_primary_cta = 2132084428;
    public static final int ok = 2132084429;
    public static final int on = 2132084430;
    public static final int on_screen_error_text_mvpd_not_signed_in = 2132084431;
    public static final int on_screen_error_text_not_entitlement = 2132084432;
    public static final int onboard_dialog_fragment_cancel_button = 2132084433;
    public static final int onboard_dialog_fragment_sign_in_button = 2132084434;
    public static final int onboard_favoritesBody1;
    public static final int onboard_favoritesButton1;
    public static final int onboard_favoritesButton2;
    public static final int onboard_favoritesPromptTitle;
    public static final int onboard_favorites_button_save_fmt;
    public static final int onboard_favorites_button_save_text;
    public static final int onboard_favorites_button_skip_text = 2132084441;
    public static final int onboard_favorites_text = 2132084442;
    public static final int onboard_favorites_title = 2132084443;
    public static final int onboard_loading_text = 2132084444;
    public static final int onboard_loading_title = 2132084445;
    public static final int onboard_location_default_button1 = 2132084446;
    public static final int onboard_location_default_button2 = 2132084447;
    public static final int onboard_location_denied_default_body = 2132084448;
    public static final int onboard_location_denied_default_button1 = 2132084449;
    public static final int onboard_location_denied_default_title = 2132084450;
    public static final int onboard_location_permission_default_body = 2132084451;
    public static final int onboard_location_permission_default_title = 2132084452;
    public static final int onboard_notif_default_body = 2132084453;
    public static final int onboard_notif_default_button2 = 2132084454;
    public static final int onboard_notif_default_title = 2132084455;
    public static final int onboard_sports_button = 2132084456;
    public static final int onboard_sports_header = 2132084457;
    public static final int onboardingStepFavoritesBodyText;
    public static final int onboardingStepFavoritesCTA;
    public static final int onboardingStepFavoritesTitleText;
    public static final int onboarding_facebook_unable_to_sign_in_body = 2132084461;
    public static final int onboarding_facebook_unable_to_sign_in_title = 2132084462;
    public static final int onboarding_failed_loading_favorites_message = 2132084463;
    public static final int onboarding_failed_loading_favorites_title = 2132084464;
    public static final int onboarding_failed_saving_favorites_message = 2132084465;
    public static final int onboarding_failed_saving_favorites_title = 2132084466;
    public static final int onboarding_favorites_button_no_favorites = 2132084467;
    /**
     * onboarding_favorites_button_save and onboard_favorites_button_save_text are separate fields.
     * The onboard_ and onboarding_ prefixes do not share values.
     */
    public static final int onboarding_favorites_button_save = 2132084468;
    public static final int onboarding_favorites_button_save_with_selection;
    public static final int onboarding_favorites_subtitle = 2132084470;
    public static final int onboarding_favorites_title = 2132084471;
    public static final int onboarding_notifications_allow_settings_text = 2132084472;
    public static final int onboarding_notifications_body_text = 2132084473;
    public static final int onboarding_notifications_cancel_text = 2132084474;
    public static final int onboarding_notifications_title_text = 2132084475;
    public static final int onboarding_profile_continue_with_facebook = 2132084476;
    public static final int onboarding_profile_continue_with_google = 2132084477;
    public static final int onboarding_profile_create_profile;
    public static final int onboarding_profile_favorites;
    public static final int onboarding_profile_profile_sign_in;
    public static final int onboarding_profile_resume_text;
    public static final int onboarding_profile_sign_up_email_tou_required_text = 2132084482;
    public static final int onboarding_profile_skip_text;
    public static final int onboarding_profile_switch_devices_text;
    public static final int onboarding_profile_title;
    public static final int onboarding_sign_up_create_password = 2132084486;
}
