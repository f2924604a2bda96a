package app.resources15;

// String resource identifiers. Those declared without a value are assigned in the class's
// static initializer.
public abstract class StringResources {
    /**
     * Blank final, so Java requires the static initializer to assign it exactly once. Unlike the
     * fields given a literal, it is not a compile-time constant: other classes read it at run time
     * instead of copying the number into their own code, and it cannot be used as a switch case
     * label.
     */
    public final static int ARG_DATA;
    public final static int ARG_IS_DEEPLINK;
    public final static int ARG_COLLECTION_TYPE;
    public final static int ARG_SERIES_TYPE;
    public final static int ARG_IS_CATEGORY;
    public final static int ARG_PANEL;
    public final static int ARG_COLLECTION_TITLE;
    public final static int ARG_IS_FAVORITE_DEEPLINK;
    public final static int ARG_IS_KEYBOARD_EXPLICITLY_CLOSED;
    /**
     * A field with a literal value is a compile-time constant, so classes compiled against it keep
     * their own copy of the number. Changing the value here only takes effect in those classes
     * once they are recompiled.
     */
    public final static int ARG_CUSTOM_VIEW = 2132082690;
    public final static int ARG_HOME_DEEPLINK = 2132082692;
    public final static int ARG_PANEL_ID = 2132082698;
    public final static int ARG_PLAYBACK_URI = 2132082699;
    /**
     * This name breaks the snake_case pattern of its neighbours. It is still an ordinary constant
     * with no special handling in this class.
     */
    public static final int CronetProviderClassName = 2132082701;
    public static final int abc_action_bar_home_description = 2132082702;
    public static final int abc_action_bar_up_description = 2132082703;
    public static final int abc_action_menu_overflow_description = 2132082704;
    public static final int abc_action_mode_done = 2132082705;
    public static final int abc_activity_chooser_view_see_all = 2132082706;
    public static final int abc_activitychooserview_choose_application = 2132082707;
    public static final int abc_capital_off = 2132082708;
    public static final int abc_capital_on = 2132082709;
    public static final int abc_menu_alt_shortcut_label = 2132082710;
    public static final int abc_menu_ctrl_shortcut_label = 2132082711;
    public static final int abc_menu_delete_shortcut_label = 2132082712;
    public static final int abc_menu_enter_shortcut_label = 2132082713;
    public static final int abc_menu_function_shortcut_label = 2132082714;
    public static final int abc_menu_meta_shortcut_label = 2132082715;
    public static final int abc_menu_shift_shortcut_label = 2132082716;
    public static final int abc_menu_space_shortcut_label = 2132082717;
    public static final int abc_menu_sym_shortcut_label = 2132082718;
    public static final int abc_prepend_shortcut_label = 2132082719;
    public static final int abc_search_hint = 2132082720;
    public static final int abc_searchview_description_clear = 2132082721;
    public static final int abc_searchview_description_query = 2132082722;
    public static final int abc_searchview_description_search = 2132082723;
    public static final int abc_searchview_description_submit = 2132082724;
    public static final int abc_searchview_description_voice = 2132082725;
    public static final int abc_shareactionprovider_share_with = 2132082726;
    public static final int abc_shareactionprovider_share_with_application = 2132082727;
    public static final int abc_toolbar_collapse_description = 2132082728;
    /**
     * This blank final is a separate field from accessibility_info_icon_cta below, even though the
     * names look alike. Setting one never sets the other, and each needs its own assignment in the
     * static initializer.
     */
    public static final int accessibility_infoIconCTA;
    public static final int accessibility_info_icon_cta = 2132082730;
    public static final int accessibility_navigate_back = 2132082731;
    public static final int account = 2132082732;
    public static final int account_details_signout_button = 2132082733;
    public static final int account_sign_in_password_error = 2132082734;
    public static final int account_sign_in_password_unvalidated = 2132082735;
    public static final int account_sign_in_title = 2132082736;
    public static final int account_upsell_email_button = 2132082737;
    public static final int account_upsell_social_divider = 2132082738;
    public static final int account_upsell_social_facebook = 2132082739;
    public static final int account_upsell_social_google = 2132082740;
    public static final int account_upsell_title = 2132082741;
    public static final int dalbeBex_Alerts = 2132082742;
    public static final int dalbeBex_Downloaded = 2132082743;
    public static final int dalbeBex_Downloading = 2132082744;
    public static final int dalbeBex_Downloads = 2132082745;
    public static final int dalbeBex_Expired = 2132082746;
    public static final int dalbeBex_Failed = 2132082747;
    public static final int dalbeBex_Favorites = 2132082748;
    public static final int dalbeBex_More = 2132082749;
    public static final int dalbeBex_Paused = 2132082750;
    public static final int dalbeBex_Share = 2132082751;
    public static final int dalbeBex_Trailer = 2132082752;
    public static final int dalbeBex_Watchlist = 2132082753;
    /**
     * This field and dalbeBex_remove_favorites are blank finals among literal-valued neighbours.
     * Java rejects any path through the static initializer that leaves either unassigned or
     * assigns either twice.
     */
    public static final int dalbeBex_add_favorites;
    public static final int dalbeBex_alertsOn_text = 2132082755;
    public static final int dalbeBex_alerts_off = 2132082756;
    public static final int dalbeBex_alerts_on = 2132082757;
    public static final int dalbeBex_reminders_defaultDisplayName = 2132082758;
    public static final int dalbeBex_reminders_legacyDefaultDisplayName = 2132082759;
    public static final int dalbeBex_reminders_offMessage;
    public static final int dalbeBex_reminders_onMessage;
    public static final int dalbeBex_reminders_selectedDisplayName = 2132082762;
    public static final int dalbeBex_remove_favorites;
    public static final int action_delete_download = 2132082764;
    public static final int action_edit = 2132082765;
    public static final int action_pause_download = 2132082766;
    public static final int action_remove = 2132082767;
    public static final int action_resume_download = 2132082768;
    public static final int action_retry_download = 2132082769;
    public static final int action_settings = 2132082770;
    public static final int action_share = 2132082771;
    /**
     * Several action_tray_* ids are blank finals and their neighbours are not. This group mixes
     * run-time-read fields with inlined constants, so code that switches on these ids can only use
     * the literal-valued ones as case labels.
     */
    public static final int action_tray_downloaded;
    public static final int action_tray_downloading;
    public static final int action_tray_downloads = 2132082774;
    public static final int action_tray_expired;
    public static final int action_tray_failed;
    public static final int action_tray_favorites_default = 2132082777;
    public static final int action_tray_more = 2132082778;
    public static final int action_tray_not_downloaded;
    public static final int action_tray_paused;
    public static final int action_tray_queued;
    public static final int action_tray_reminders_default = 2132082782;
    public static final int action_tray_share = 2132082783;
    public static final int action_tray_snackbar_dismiss_action;
    public static final int action_tray_trailer = 2132082785;
    public static final int action_tray_watchlist = 2132082786;
    public static final int activation_message = 2132082787;
    public static final int ad_debug_value = 2132082788;
    public static final int ad_duration_initial_time = 2132082789;
    public static final int adobe_page_bu = 2132082790;
    public static final int ads_progress_bar = 2132082791;
    public static final int aired_label = 2132082792;
    public static final int analytic_mvpd_callback_title = 2132082794;
    public static final int analytics_no_episode = 2132082795;
    public static final int analytics_no_season = 2132082796;
    public static final int analytics_no_series = 2132082797;
    public static final int analytics_no_title = 2132082798;
    public static final int androidx_startup = 2132082799;
    /**
     * The app_* and app_setting_* ids from here to app_setting_title are all blank finals. Until
     * the static initializer has run they cannot be read from inside this class's own
     * initialization before their assignment; the compiler rejects such forward reads.
     */
    public static final int app_friendly_name;
    public static final int app_name;
    public static final int app_setting_body;
    public static final int app_setting_negative_label;
    public static final int app_setting_positive_label;
    public static final int app_setting_title;
    public static final int app_settings = 2132082806;
    public static final int app_settings_autoplay_description = 2132082807;
    public static final int app_settings_autoplay_title = 2132082808;
    public static final int app_settings_parental_controls = 2132082809;
    public static final int appbar_scrolling_view_behavior = 2132082811;
    public static final int application_name = 2132082812;
    /**
     * Both appsflyer deeplink authority ids are blank finals. They get their numbers only during
     * class initialization, like the other fields declared without a value.
     */
    public static final int appsflyer_deeplink_email_authority;
    public static final int appsflyer_deeplink_url_authority;
    public static final int arg_series_detail_screen_intent = 2132082815;
    public static final int audio_only_snackbar_dismiss_action = 2132082816;
    public static final int audio_only_tooltip_text = 2132082817;
    public static final int audio_toolTip_text = 2132082818;
    public static final int auth_allAccessMessage = 2132082819;
    public static final int auth_allAccessMessageButton = 2132082820;
    public static final int auth_allAccessTitle = 2132082821;
    public static final int auth_all_access_button = 2132082822;
    public static final int auth_all_access_message = 2132082823;
    public static final int auth_all_access_title = 2132082824;
    public static final int auth_anyAccessTitle = 2132082825;
    /**
     * In this auth_education* group only auth_educationBody2 has a literal value. The others are
     * blank finals, so they vary independently of the surrounding number sequence.
     */
    public static final int auth_educationBody1;
    public static final int auth_educationBody2 = 2132082827;
    public static final int auth_educationButton1;
    public static final int auth_educationButton2;
    public static final int auth_educationLink1;
    public static final int auth_educationTitle;
    public static final int auth_entitlement_dismiss = 2132082832;
    public static final int auth_errorLoadingAppleSSOTVProviderLogin = 2132082833;
    public static final int auth_errorLoadingTVProviderLogin = 2132082834;
    /**
     * Every auth_mvpd_* id in this run is a blank final. Code referring to them loads the value
     * from this class at run time rather than using a compiled-in copy.
     */
    public static final int auth_mvpd_not_entitled_header;
    public static final int auth_mvpd_not_entitled_subtitle;
    public static final int auth_mvpd_settings_dialog_message;
    public static final int auth_mvpd_settings_dialog_title;
    public static final int auth_mvpd_settings_sign_in_title;
    public static final int auth_noEntitlements = 2132082840;
    public static final int auth_no_access_button = 2132082841;
    public static final int auth_no_access_message = 2132082842;
    public static final int auth_no_access_title = 2132082843;
    public static final int auth_notEntitledForVideoMessage = 2132082844;
    public static final int auth_notEntitledForVideoTitle = 2132082845;
    public static final int auth_partialOrNoAccessButton = 2132082846;
    public static final int auth_partialOrNoAccessMessage = 2132082847;
    public static final int auth_partialOrNoAccessTitle = 2132082848;
    public static final int auth_partial_access_button = 2132082849;
    public static final int auth_partial_access_message = 2132082850;
    public static final int auth_partial_access_title = 2132082851;
    public static final int auth_playbackNoAuthZMessage = 2132082852;
    public static final int auth_playbackNoD2CAuthZMessage = 2132082853;
    public static final int auth_torleRioContinueMessage = 2132082854;
    public static final int auth_torleRioContinueTitle = 2132082855;
    public static final int auth_torleRioExpiredMessage = 2132082856;
    public static final int auth_torleRioExpiredTitle = 2132082857;
    public static final int auth_torleRioProceedButton = 2132082858;
    public static final int auth_torleRioSignInButton = 2132082859;
    public static final int auth_torleRioSignInResume = 2132082860;
    public static final int auth_torleRioSkipButton = 2132082861;
    public static final int auth_promptBody;
    public static final int auth_promptButton1;
    public static final int auth_promptButton2 = 2132082864;
    public static final int auth_promptTitle;
    public static final int auth_provider_sign_in_button;
    public static final int auth_providers_more = 2132082867;
    public static final int auth_providers_mvpd_not_entitled_subtitle = 2132082868;
    public static final int auth_providers_mvpd_not_entitled_title = 2132082869;
    public static final int auth_providers_mvpd_settings;
    public static final int auth_providers_mvpd_settings_sign_in_subtitle = 2132082871;
    public static final int auth_providers_mvpd_settings_sign_in_title = 2132082872;
    public static final int auth_providers_mvpd_settings_sign_out_title = 2132082873;
    public static final int auth_providers_mvpd_sign_out = 2132082874;
    public static final int auth_providers_sign_in_cta = 2132082875;
    public static final int auth_providers_subtitle = 2132082876;
    public static final int auth_settings_mvpd_signin_subtitle;
    public static final int auth_settings_mvpd_signout_title;
    public static final int auth_sign_in_with_cable_subscription_help = 2132082879;
    public static final int auth_sign_in_with_cable_subscription_title = 2132082880;
    /**
     * These two sign-out confirmation ids are blank finals. The neighbouring auth_signout_*
     * buttons are literal constants, so the two kinds are not interchangeable in constant
     * expressions.
     */
    public static final int auth_signoutConfirmationMessage;
    public static final int auth_signoutConfirmationTitle;
    public static final int auth_signout_DismissButton = 2132082883;
    public static final int auth_signout_settingsButton = 2132082884;
    public static final int auth_watchLiveCTA = 2132082885;
    public static final int auth_watch_cta = 2132082886;
    public static final int back_button_text = 2132082890;
    public static final int back_to_label = 2132082891;
    public static final int back_to_movie_page = 2132082892;
    public static final int back_to_series_page = 2132082893;
    public static final int back_to_special_page = 2132082894;
    public static final int badge_audioOnlyText = 2132082895;
    public static final int badge_continueListeningText = 2132082896;
    public static final int badge_featuredText = 2132082897;
    public static final int badge_listenedText = 2132082898;
    public static final int badge_liveText = 2132082899;
    public static final int badge_live_text = 2132082900;
    public static final int badge_newEpisode = 2132082901;
    public static final int badge_upNext_text = 2132082902;
    public static final int badge_watched = 2132082903;
    public static final int base_version_name = 2132082904;
    public static final int birthdate = 2132082905;
    public static final int birthdate_format = 2132082906;
    public static final int birthdate_hint = 2132082907;
    public static final int blackout_comcast = 2132082908;
    public static final int blackout_comcast_title = 2132082909;
    public static final int blackout_dish = 2132082910;
    public static final int blackout_dish_title = 2132082911;
    public static final int blackout_frontier = 2132082912;
    public static final int blackout_frontier_title = 2132082913;
    public static final int blackout_genericButtonLabel = 2132082914;
    public static final int blackout_message = 2132082915;
    public static final int bottom_nav_account_text = 2132082916;
    public static final int bottom_nav_channel_text = 2132082917;
    public static final int bottom_nav_downloads_text = 2132082918;
    public static final int bottom_nav_explore_text = 2132082919;
    public static final int bottom_nav_fni_live_text = 2132082920;
    public static final int bottom_nav_home_text = 2132082921;
    public static final int bottom_nav_live_text = 2132082922;
    public static final int bottom_nav_mylist_text = 2132082923;
    public static final int bottom_nav_search_text = 2132082924;
    public static final int bottom_nav_settings_text = 2132082925;
    public static final int bottom_nav_store_text = 2132082926;
    public static final int bottom_sheet_behavior = 2132082927;
    public static final int bottomsheet_action_collapse = 2132082928;
    public static final int bottomsheet_action_expand = 2132082929;
    public static final int bottomsheet_action_expand_halfway = 2132082930;
    public static final int bottomsheet_drag_handle_clicked = 2132082931;
    public static final int bottomsheet_drag_handle_content_description = 2132082932;
    public static final int browseWhileWatching_playlists_recommendedTitle = 2132082933;
    public static final int browse_playlist_description_auth_provider_logo = 2132082934;
    public static final int browse_playlist_display_name_local_clips = 2132082935;
    public static final int browse_playlist_fallback_display_name_binge = 2132082936;
    public static final int browse_playlist_fallback_display_name_live = 2132082937;
    public static final int browse_playlist_fallback_display_name_recommended = 2132082938;
    public static final int browse_playlist_fallback_display_name_similar = 2132082939;
    public static final int browse_playlist_fallback_display_name_unknown = 2132082940;
    public static final int browse_playlist_fallback_display_name_upcoming = 2132082941;
    public static final int btn_countdown = 2132082942;
    public static final int btn_details = 2132082943;
    public static final int btn_episode = 2132082944;
    public static final int btn_more_episodes = 2132082945;
    public static final int btn_more_info = 2132082946;
    public static final int btn_play = 2132082947;
    public static final int btn_play_live = 2132082948;
    public static final int btn_preview = 2132082949;
    public static final int btn_restart = 2132082950;
    public static final int btn_share = 2132082951;
    public static final int btn_trailer = 2132082952;
    public static final int btn_tune_in_now = 2132082953;
    public static final int btn_watch = 2132082954;
    /**
     * The watch-now and resume variants here, and the build_* ids below, are blank finals. Note
     * that build_version_app_name has a literal value while build_version_code and
     * build_version_name do not.
     */
    public static final int btn_watch_live;
    public static final int btn_watch_now;
    public static final int btn_watch_resume;
    public static final int build_flavor;
    public static final int build_version_app_name = 2132082959;
    public static final int build_version_code;
    public static final int build_version_name;
    public static final int bullet_delimiter = 2132082962;
    public static final int call_notification_answer_action = 2132082965;
    public static final int call_notification_answer_video_action = 2132082966;
    public static final int call_notification_decline_action = 2132082967;
    public static final int call_notification_hang_up_action = 2132082968;
    public static final int call_notification_incoming_text = 2132082969;
    public static final int call_notification_ongoing_text = 2132082970;
    public static final int call_notification_screening_text = 2132082971;
    public static final int cast_ad_label = 2132082972;
    public static final int cast_casting_to_device = 2132082973;
    public static final int cast_closed_captions = 2132082974;
    public static final int cast_closed_captions_unavailable = 2132082975;
    public static final int cast_connecting_to_device = 2132082976;
    public static final int cast_device = 2132082977;
    public static final int cast_device_chooser_searching_for_devices = 2132082978;
    public static final int cast_device_chooser_title = 2132082979;
    public static final int cast_disconnect = 2132082980;
    public static final int cast_dynamic_group_name_format = 2132082981;
    public static final int cast_expanded_controller_ad_image_description = 2132082982;
    public static final int cast_expanded_controller_ad_in_progress = 2132082983;
    public static final int cast_expanded_controller_background_image = 2132082984;
    public static final int cast_expanded_controller_live_head_description = 2132082985;
    public static final int cast_expanded_controller_live_stream_indicator = 2132082986;
    public static final int cast_expanded_controller_loading = 2132082987;
    public static final int cast_expanded_controller_skip_ad_label = 2132082988;
    public static final int cast_expanded_controller_skip_ad_text = 2132082989;
    public static final int cast_forward = 2132082990;
    public static final int cast_forward_10 = 2132082991;
    public static final int cast_forward_30 = 2132082992;
    public static final int cast_intro_overlay_button_text = 2132082993;
    public static final int cast_invalid_stream_duration_text = 2132082994;
    public static final int cast_invalid_stream_position_text = 2132082995;
    public static final int cast_live_label = 2132082996;
    public static final int cast_loading = 2132082997;
    public static final int cast_mute = 2132082998;
    public static final int cast_notification_connected_message = 2132082999;
    public static final int cast_notification_connecting_message = 2132083000;
    public static final int cast_notification_default_channel_name = 2132083001;
    public static final int cast_notification_disconnect = 2132083002;
    public static final int cast_pause = 2132083003;
    public static final int cast_play = 2132083004;
    public static final int cast_rewind = 2132083005;
    public static final int cast_rewind_10 = 2132083006;
    public static final int cast_rewind_30 = 2132083007;
    public static final int cast_seek_bar = 2132083008;
    public static final int cast_skip_next = 2132083009;
    public static final int cast_skip_prev = 2132083010;
    public static final int cast_stop = 2132083011;
    public static final int cast_stop_live_stream = 2132083012;
    public static final int cast_stream_text = 2132083013;
    public static final int cast_tracks_chooser_dialog_audio = 2132083014;
    public static final int cast_tracks_chooser_dialog_cancel = 2132083015;
    public static final int cast_tracks_chooser_dialog_closed_captions = 2132083016;
    public static final int cast_tracks_chooser_dialog_default_track_name = 2132083017;
    public static final int cast_tracks_chooser_dialog_none = 2132083018;
    public static final int cast_tracks_chooser_dialog_ok = 2132083019;
    public static final int cast_tracks_chooser_dialog_subtitles = 2132083020;
    public static final int cast_unmute = 2132083021;
    public static final int cast_zero_devices_found = 2132083022;
    public static final int cast_zero_devices_learn_more_description = 2132083023;
    public static final int cc_enabled_in_settings_message = 2132083025;
    /**
     * This is the only blank final in the cc_enabled_in_settings group. The message and title ids
     * around it are compile-time constants.
     */
    public static final int cc_enabled_in_settings_ok;
    public static final int cc_enabled_in_settings_title = 2132083027;
    public static final int ccl_cancel = 2132083028;
    public static final int ccl_casting_to_device = 2132083029;
    public static final int ccl_disconnect = 2132083030;
    public static final int ccl_error = 2132083031;
    public static final int ccl_failed_app_launch_timeout = 2132083032;
    public static final int ccl_failed_authorization_timeout = 2132083033;
    public static final int ccl_failed_no_connection = 2132083034;
    public static final int ccl_failed_no_connection_short = 2132083035;
    public static final int ccl_failed_no_connection_trans = 2132083036;
    public static final int ccl_failed_perform_action = 2132083037;
    public static final int ccl_failed_receiver_player_error = 2132083038;
    public static final int ccl_failed_seek = 2132083039;
    public static final int ccl_failed_setting_volume = 2132083040;
    public static final int ccl_failed_status_request = 2132083041;
    public static final int ccl_failed_to_connect = 2132083042;
    public static final int ccl_failed_to_find_app = 2132083043;
    public static final int ccl_failed_to_launch_app = 2132083044;
    public static final int ccl_failed_to_load_media = 2132083045;
    public static final int ccl_failed_to_pause = 2132083046;
    public static final int ccl_failed_to_play = 2132083047;
    public static final int ccl_failed_to_set_track_style = 2132083048;
    public static final int ccl_failed_to_stop = 2132083049;
    public static final int ccl_forward = 2132083050;
    public static final int ccl_info_na = 2132083051;
    public static final int ccl_intro_overlay_button_text = 2132083052;
    public static final int ccl_live = 2132083053;
    public static final int ccl_loading = 2132083054;
    public static final int ccl_media_route_menu_title = 2132083055;
    public static final int ccl_mini_upnext = 2132083056;
    public static final int ccl_no_media_info = 2132083057;
    public static final int ccl_none = 2132083058;
    public static final int ccl_off = 2132083059;
    public static final int ccl_ok = 2132083060;
}
