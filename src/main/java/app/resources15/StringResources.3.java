package app.resources15;

/*
 * String resource identifiers.
 */
public abstract class StringResources {

    /**
     * Each value here is a compile-time constant, so the Java compiler copies it into every class
     * that reads it. A changed value is only seen by callers that are recompiled; already-compiled
     * callers keep the old number.
     */
    public static final int download_alert_download_failed_cta_cancel = 2132083431;
    public static final int download_alert_download_failed_cta_retry = 2132083432;
    public static final int download_alert_download_failed_header = 2132083433;
    /**
     * This field and the next four have no initializer in this declaration, so they are not
     * compile-time constants. Unlike the numbered entries, they cannot be used as switch case
     * labels or in annotation values. Readers also get whatever value the class holds once it is
     * initialized, rather than a number copied in at compile time.
     */
    public static final int download_alert_expiredBody;
    public static final int download_alert_expiredCTA_cancel;
    public static final int download_alert_expiredCTA_delete;
    public static final int download_alert_expiredCTA_retry;
    public static final int download_alert_expiredHeadline;
    /**
     * The snake_case names here have their own numbers, separate from the camelCase names just
     * above. download_alert_expired_body and download_alert_expiredBody are different identifiers,
     * so swapping one for the other changes which resource is looked up.
     */
    public static final int download_alert_expired_body = 2132083439;
    public static final int download_alert_expired_cta_cancel = 2132083440;
    public static final int download_alert_expired_cta_delete = 2132083441;
    public static final int download_alert_expired_cta_retry = 2132083442;
    public static final int download_alert_expired_headline = 2132083443;
    /**
     * The camelCase group runs 2132083444 to 2132083446, and its snake_case counterparts further
     * down use different numbers. The same rule applies as for the expired entries: similar names
     * are never interchangeable.
     */
    public static final int download_alert_internetRestoredBody = 2132083444;
    public static final int download_alert_internetRestoredCTA = 2132083445;
    public static final int download_alert_internetRestoredHeader = 2132083446;
    public static final int download_alert_lowBatteryBody = 2132083447;
    public static final int download_alert_lowBatteryCTA = 2132083448;
    public static final int download_alert_lowBatteryHeader = 2132083449;
    /**
     * 2132083450 comes right after download_alert_lowBatteryHeader at 2132083449. The two
     * spellings are neighbouring, separate entries and do not alias each other.
     */
    public static final int download_alert_low_battery_body = 2132083450;
    public static final int download_alert_low_battery_cta = 2132083451;
    public static final int download_alert_low_battery_header = 2132083452;
    public static final int download_alert_queueFullBody = 2132083453;
    public static final int download_alert_queueFullCTA = 2132083454;
    public static final int download_alert_queueFullHeader = 2132083455;
    public static final int download_alert_retryFailedBody = 2132083456;
    public static final int download_alert_retryFailedCTA = 2132083457;
    public static final int download_alert_retryFailedHeader = 2132083458;
    public static final int download_alert_retry_failed_body = 2132083459;
    public static final int download_alert_retry_failed_cta = 2132083460;
    public static final int download_alert_retry_failed_header = 2132083461;
    /**
     * The _android and _ios suffixes mark two distinct identifiers, 2132083462 and 2132083463.
     * Picking one over the other selects a different entry; no platform switch happens here.
     */
    public static final int download_alert_storageFullBody_android = 2132083462;
    public static final int download_alert_storageFullBody_ios = 2132083463;
    public static final int download_alert_storageFullCTA = 2132083464;
    public static final int download_alert_storageFullCancel = 2132083465;
    public static final int download_alert_storageFullHeader = 2132083466;
    public static final int download_alert_storage_full_body = 2132083467;
    public static final int download_alert_storage_full_cta = 2132083468;
    public static final int download_alert_storage_full_cta_cancel = 2132083469;
    public static final int download_alert_storage_full_header = 2132083470;
    /**
     * Like the expired camelCase group, these three have no initializer. The snake_case entries
     * that follow start at 2132083474, so the numbers between them and
     * download_alert_storage_full_header at 2132083470 are not used by any shown constant.
     */
    public static final int download_alert_wifiUnavailableBody;
    public static final int download_alert_wifiUnavailableCTA;
    public static final int download_alert_wifiUnavailableHeader;
    public static final int download_alert_wifi_unavailable_body = 2132083474;
    public static final int download_alert_wifi_unavailable_cta = 2132083475;
    public static final int download_alert_wifi_unavailable_header = 2132083476;
    /**
     * Several entries from here on have no initializer. Code that needs a constant expression must
     * use a numbered entry instead.
     */
    public static final int download_all;
    public static final int download_browse_shows;
    public static final int download_completed_announce = 2132083479;
    public static final int download_completed_icon_description;
    public static final int download_empty_text = 2132083481;
    public static final int download_empty_text_offline = 2132083482;
    public static final int download_error_asset_cannot_be_downloaded = 2132083483;
    public static final int download_error_generic;
    public static final int download_error_network_unavailable = 2132083485;
    public static final int download_error_title = 2132083486;
    public static final int download_error_unable_to_check_connectivity = 2132083487;
    public static final int download_error_unable_to_fetch_download_data = 2132083488;
    public static final int download_expired_icon_description = 2132083489;
    public static final int download_failed;
    public static final int download_failed_icon_description = 2132083491;
    public static final int download_icon_description;
    public static final int download_notification_in_progress_label = 2132083493;
    public static final int download_overlay_action_downloadAvailable = 2132083494;
    public static final int download_overlay_action_downloadCancelAll = 2132083495;
    public static final int download_overlay_action_downloading = 2132083496;
    /**
     * Both download_overlay_space_fmt and downloads_space_fmt have no initializer. Only the
     * numbered download_size_format at 2132083505 is a compile-time constant among these
     * size-related names.
     */
    public static final int download_overlay_space_fmt;
    public static final int download_paused;
    public static final int download_paused_icon_description = 2132083499;
    public static final int download_queued_icon_description = 2132083500;
    public static final int download_screen_episodes_header_clip = 2132083501;
    public static final int download_screen_episodes_header_season = 2132083502;
    public static final int download_screen_status_expiration_show = 2132083503;
    public static final int download_screen_status_expired_episode = 2132083504;
    public static final int download_size_format = 2132083505;
    public static final int download_status_downloadFailed;
    public static final int download_status_downloadPaused = 2132083507;
    public static final int download_status_downloadPausedUsed = 2132083508;
    public static final int download_status_downloaded = 2132083509;
    /**
     * download_status_downloadingPercent sits between download_status_downloaded and
     * download_status_expired, following the name order. Its number is one more than
     * download_status_downloaded, 2132083509 + 1 = 2132083510.
     */
    public static final int download_status_downloadingPercent = 2132083510;
    public static final int download_status_expired;
    public static final int download_status_queued = 2132083512;
    public static final int download_unit_gb = 2132083513;
    public static final int download_unit_mb = 2132083514;
    public static final int downloading;
    public static final int downloading_icon_description = 2132083516;
    public static final int downloads = 2132083517;
    public static final int downloads_browse_shows_title = 2132083518;
    public static final int downloads_empty_text = 2132083519;
    public static final int downloads_save_items_message = 2132083520;
    public static final int downloads_space_fmt;
    public static final int downloads_tab_name = 2132083522;
    public static final int downloads_units_episode_plural = 2132083523;
    public static final int downloads_units_episode_singular = 2132083524;
    public static final int drop_down_accessibility = 2132083525;
    public static final int dropdown_menu = 2132083526;
    public static final int dummy_button = 2132083527;
    public static final int dummy_content = 2132083528;
    public static final int ec_learn_more = 2132083529;
    public static final int editWatchlist_empty_message;
    public static final int editWatchlist_title;
    public static final int edit_profile = 2132083532;
    public static final int email = 2132083533;
    public static final int email_address = 2132083534;
    public static final int email_preferences = 2132083535;
    public static final int email_requirement_statement = 2132083536;
    public static final int email_sign_in_button_text = 2132083537;
    /**
     * The next numbered entry, endcard_starting_now, is 2132083540. No shown constant holds
     * 2132083538 or 2132083539, so the one-step sequence is not continuous here.
     */
    public static final int email_signup_button_register_text;
    public static final int endcard_starting_now = 2132083540;
    public static final int endcard_up_next = 2132083541;
    public static final int enter_latitude = 2132083542;
    public static final int enter_longitude = 2132083543;
    public static final int enter_password_message = 2132083544;
    public static final int enter_value = 2132083545;
    public static final int env_int = 2132083546;
    public static final int env_override_button = 2132083547;
    public static final int env_override_title = 2132083548;
    public static final int env_prod = 2132083549;
    public static final int env_qa = 2132083550;
    public static final int epg_auth_sign_in_button;
    public static final int epg_auth_sign_in_message;
    public static final int epg_auth_sign_in_title;
    public static final int epg_live_now = 2132083554;
    public static final int epg_live_now_indicator_text = 2132083555;
    public static final int epg_prePrimetimeText = 2132083556;
    public static final int epg_upcoming = 2132083557;
    public static final int episode_available = 2132083558;
    public static final int episode_sub_text;
    public static final int error = 2132083560;
    public static final int error_a11y_label = 2132083561;
    /**
     * The error_api_ entries are one contiguous block from 2132083562 to 2132083580, and the
     * error_conviva_ and error_mux_ blocks follow the same pattern. Renaming an entry in one of
     * these blocks does not move it numerically, but sorting it elsewhere by name would break the
     * rising order of the values.
     */
    public static final int error_api_bookmark_skip = 2132083562;
    public static final int error_api_cast_skip = 2132083563;
    public static final int error_api_exoplayer_null = 2132083564;
    public static final int error_api_fox_player_content_position = 2132083565;
    public static final int error_api_fox_player_null = 2132083566;
    public static final int error_api_fox_profile_not_authenticated = 2132083567;
    public static final int error_api_google_advertising_id_null = 2132083568;
    public static final int error_api_jwt_access_token_null = 2132083569;
    public static final int error_api_latitude_null = 2132083570;
    public static final int error_api_longitude_null = 2132083571;
    public static final int error_api_media_type_invalid = 2132083572;
    public static final int error_api_metadata_show_code_null = 2132083573;
    public static final int error_api_metadata_stream_media_null = 2132083574;
    public static final int error_api_metadata_tracking_data_null = 2132083575;
    public static final int error_api_metadata_tracking_properties_null = 2132083576;
    public static final int error_api_metadata_tracking_properties_uid_null = 2132083577;
    public static final int error_api_mvpd_id_null = 2132083578;
    public static final int error_api_network_entitlement_list_null = 2132083579;
    public static final int error_api_profile_id_null = 2132083580;
    public static final int error_body = 2132083581;
    public static final int error_conviva = 2132083582;
    public static final int error_conviva_exoplayer_null = 2132083583;
    public static final int error_conviva_fox_player_null = 2132083584;
    public static final int error_conviva_metadata_stream_media_null = 2132083585;
    public static final int error_conviva_metadata_tracking_data_null = 2132083586;
    public static final int error_conviva_metadata_tracking_properties_null = 2132083587;
    public static final int error_conviva_video_analytics_null = 2132083588;
    public static final int error_cta_sign_in = 2132083589;
    public static final int error_data_retrieve;
    public static final int error_forceUpdateMessage = 2132083591;
    public static final int error_forceUpdateTitle = 2132083592;
    public static final int error_generic = 2132083593;
    public static final int error_genericTitle = 2132083594;
    public static final int error_icon_content_description = 2132083595;
    public static final int error_loading_page_message = 2132083596;
    public static final int error_message_description_text = 2132083597;
    public static final int error_message_generic_error = 2132083598;
    public static final int error_message_player_screen = 2132083599;
    public static final int error_message_preplay_api = 2132083600;
    public static final int error_message_text = 2132083601;
    public static final int error_message_unknown_error = 2132083602;
    /**
     * These four validation messages have no initializer, while
     * error_message_validation_private_policy right after them is numbered 2132083607.
     */
    public static final int error_message_validation_email;
    public static final int error_message_validation_first_name;
    public static final int error_message_validation_last_name;
    public static final int error_message_validation_password;
    public static final int error_message_validation_private_policy = 2132083607;
    public static final int error_message_video_stream = 2132083608;
    public static final int error_mux = 2132083609;
    public static final int error_mux_exoplayer_null = 2132083610;
    public static final int error_mux_fox_player_null = 2132083611;
    public static final int error_mux_metadata_stream_media_null = 2132083612;
    public static final int error_mux_metadata_tracking_data_null = 2132083613;
    public static final int error_mux_metadata_tracking_properties_null = 2132083614;
    public static final int error_mux_video_surface_view = 2132083615;
    public static final int error_no_entitlements_title = 2132083616;
    public static final int error_no_internet_message = 2132083617;
    public static final int error_no_internet_title = 2132083618;
    public static final int error_no_network_message = 2132083619;
    public static final int error_prev_program_not_dvr_enabled = 2132083620;
    public static final int error_unknown = 2132083621;
    public static final int existing_email_greeting = 2132083622;
    public static final int existing_email_subtitle = 2132083623;
    public static final int exit_slate_text = 2132083624;
    /**
     * The exo_ entries run without a gap from 2132083625 to 2132083684. These are sixty
     * consecutive numbers, one for each name.
     */
    public static final int exo_controls_cc_disabled_description = 2132083625;
    public static final int exo_controls_cc_enabled_description = 2132083626;
    public static final int exo_controls_custom_playback_speed = 2132083627;
    public static final int exo_controls_fastforward_description = 2132083628;
    public static final int exo_controls_fullscreen_enter_description = 2132083629;
    public static final int exo_controls_fullscreen_exit_description = 2132083630;
    public static final int exo_controls_hide = 2132083631;
    public static final int exo_controls_next_description = 2132083632;
    public static final int exo_controls_overflow_hide_description = 2132083633;
    public static final int exo_controls_overflow_show_description = 2132083634;
    public static final int exo_controls_pause_description = 2132083635;
    public static final int exo_controls_play_description = 2132083636;
    public static final int exo_controls_playback_speed = 2132083637;
    public static final int exo_controls_previous_description = 2132083638;
    public static final int exo_controls_repeat_all_description = 2132083639;
    public static final int exo_controls_repeat_off_description = 2132083640;
    public static final int exo_controls_repeat_one_description = 2132083641;
    public static final int exo_controls_rewind_description = 2132083642;
    public static final int exo_controls_seek_bar_description = 2132083643;
    public static final int exo_controls_settings_description = 2132083644;
    public static final int exo_controls_show = 2132083645;
    public static final int exo_controls_shuffle_off_description = 2132083646;
    public static final int exo_controls_shuffle_on_description = 2132083647;
    public static final int exo_controls_stop_description = 2132083648;
    public static final int exo_controls_time_placeholder = 2132083649;
    public static final int exo_controls_vr_description = 2132083650;
    public static final int exo_download_completed = 2132083651;
    public static final int exo_download_description = 2132083652;
    public static final int exo_download_downloading = 2132083653;
    public static final int exo_download_failed = 2132083654;
    public static final int exo_download_notification_channel_name = 2132083655;
    public static final int exo_download_paused = 2132083656;
    public static final int exo_download_paused_for_network = 2132083657;
    public static final int exo_download_paused_for_wifi = 2132083658;
    public static final int exo_download_removing = 2132083659;
    public static final int exo_ff_duration_label = 2132083660;
    public static final int exo_item_list = 2132083661;
    public static final int exo_media_action_repeat_all_description = 2132083662;
    public static final int exo_media_action_repeat_off_description = 2132083663;
    public static final int exo_media_action_repeat_one_description = 2132083664;
    public static final int exo_pause_label = 2132083665;
    public static final int exo_play_label = 2132083666;
    public static final int exo_rw_duration_label = 2132083667;
    public static final int exo_track_bitrate = 2132083668;
    public static final int exo_track_mono = 2132083669;
    public static final int exo_track_resolution = 2132083670;
    public static final int exo_track_role_alternate = 2132083671;
    public static final int exo_track_role_closed_captions = 2132083672;
    public static final int exo_track_role_commentary = 2132083673;
    public static final int exo_track_role_supplementary = 2132083674;
    public static final int exo_track_selection_auto = 2132083675;
    public static final int exo_track_selection_none = 2132083676;
    public static final int exo_track_selection_title_audio = 2132083677;
    public static final int exo_track_selection_title_text = 2132083678;
    public static final int exo_track_selection_title_video = 2132083679;
    public static final int exo_track_stereo = 2132083680;
    public static final int exo_track_surround = 2132083681;
    public static final int exo_track_surround_5_point_1 = 2132083682;
    public static final int exo_track_surround_7_point_1 = 2132083683;
    public static final int exo_track_unknown = 2132083684;
    public static final int expand_button_title = 2132083685;
    public static final int expand_cast_controls = 2132083686;
    public static final int expanding_description_collapse_text = 2132083687;
    public static final int expanding_description_expand_text = 2132083688;
    public static final int expire_daily_preview_pass = 2132083689;
    public static final int expire_one_time_preview_pass = 2132083690;
    /**
     * The expired and expires_ entries have no initializer. The next numbered entry,
     * exposed_dropdown_menu_content_description at 2132083698, leaves seven values (2132083691 to
     * 2132083697) for these seven names. That spacing is consistent with the one-step order, but
     * this file does not assign those values.
     */
    public static final int expired;
    public static final int expires_1_day;
    public static final int expires_1_hour;
    public static final int expires_1_minute;
    public static final int expires_days_fmt;
    public static final int expires_hours_fmt;
    public static final int expires_minutes_fmt;
    public static final int exposed_dropdown_menu_content_description = 2132083698;
    public static final int fab_transformation_scrim_behavior = 2132083699;
    public static final int fab_transformation_sheet_behavior = 2132083700;
    /**
     * facebook_link_profile_button_text is 2132083702, two more than
     * fab_transformation_sheet_behavior at 2132083700. 2132083701 is not held by any shown
     * constant, and 2132083705 is skipped the same way before facebook_sign_in.
     */
    public static final int facebook_link_profile_button_text = 2132083702;
    public static final int facebook_link_profile_header = 2132083703;
    public static final int facebook_link_profile_subtitle = 2132083704;
    public static final int facebook_sign_in = 2132083706;
    public static final int facebook_sign_in_email_not_allowed = 2132083707;
    public static final int facebook_sign_in_facebook_user_already_existed;
    public static final int facebook_sign_in_permission_not_granted = 2132083709;
    public static final int facebook_sign_in_request_failed = 2132083710;
    public static final int facebook_sign_up = 2132083711;
    public static final int facebook_sign_up_create_profile_button_text = 2132083712;
    public static final int facebook_sign_up_email_not_allowed = 2132083713;
    public static final int facebook_sign_up_error_title;
    public static final int facebook_sign_up_facebook_user_already_existed;
    public static final int facebook_sign_up_permission_not_granted = 2132083716;
    public static final int facebook_sign_up_request_failed = 2132083717;
    public static final int facebook_sign_up_subtitle = 2132083718;
    public static final int facebook_sign_up_title = 2132083719;
    public static final int facebook_unable_to_sign_in = 2132083720;
    public static final int fallback_image_content_descriptor = 2132083721;
    public static final int fallback_play_from_beginning_button_text = 2132083722;
    public static final int fallback_sign_in_button_text;
    public static final int fallback_sign_up_button_text = 2132083724;
    public static final int favorites_button_content_description = 2132083725;
    public static final int fcm_fallback_notification_channel_label = 2132083726;
    public static final int feature_flags_menu_info = 2132083727;
    public static final int feature_flags_title = 2132083728;
    public static final int feature_flags_toggle_text = 2132083729;
    public static final int find_browse_filter_lvl3_lvl4 = 2132083730;
    public static final int find_browse_page_name = 2132083731;
    public static final int find_noSearchResultsText;
    public static final int find_searchDefaultText;
    public static final int find_searchResultsHeaderClips = 2132083734;
    public static final int find_searchResultsHeaderEpisodes = 2132083735;
    public static final int find_searchResultsHeaderLive = 2132083736;
    public static final int find_searchResultsHeaderMovies = 2132083737;
    public static final int find_searchResultsHeaderPastEvents = 2132083738;
    public static final int find_searchResultsHeaderPersonalities = 2132083739;
    public static final int find_searchResultsHeaderShows = 2132083740;
    public static final int find_searchResultsHeaderSpecials = 2132083741;
    public static final int find_searchResultsHeaderUpcoming = 2132083742;
    public static final int find_search_bar_text = 2132083743;
    public static final int find_section_landing_page_name = 2132083744;
    public static final int find_tab_name = 2132083745;
    public static final int finish = 2132083746;
    /**
     * firebase_project_number is 2132083748, and finish is 2132083746. The value 2132083747 is not
     * assigned to any shown entry.
     */
    public static final int firebase_project_number = 2132083748;
    public static final int firstName = 2132083749;
    public static final int first_name = 2132083750;
    public static final int first_review_prompt_body = 2132083751;
    public static final int first_review_prompt_negative_action_text = 2132083752;
    public static final int first_review_prompt_positive_action_text = 2132083753;
    public static final int font_graphik_regular = 2132083754;
    public static final int force_update_body = 2132083755;
    public static final int force_update_button_ok = 2132083756;
    public static final int force_update_title = 2132083757;
    public static final int forgot_password;
    public static final int forgot_password_d2c = 2132083759;
    public static final int forgot_password_sign_in = 2132083760;
    /**
     * fox_nation_live_alert_body is 2132083762, skipping 2132083761 after forgot_password_sign_in
     * at 2132083760.
     */
    public static final int fox_nation_live_alert_body = 2132083762;
    public static final int fox_nation_live_alert_title = 2132083763;
    public static final int fox_nation_live_header_live_now = 2132083764;
    public static final int fox_nation_live_header_now_playing = 2132083765;
    public static final int fox_nation_live_header_up_next = 2132083766;
    public static final int fox_nation_sign_out_alert_message;
    public static final int fox_nation_sign_out_alert_negative_action;
    public static final int fox_nation_sign_out_alert_positive_action;
    public static final int fox_nation_sign_out_alert_title;
    public static final int free_browsing_modal_body = 2132083771;
    public static final int free_browsing_modal_body_threshold = 2132083772;
    public static final int free_browsing_modal_content = 2132083773;
    public static final int free_browsing_modal_join = 2132083774;
    public static final int free_browsing_modal_or = 2132083775;
    public static final int free_browsing_modal_sign_in = 2132083776;
    public static final int free_browsing_modal_start_watching = 2132083777;
    public static final int free_browsing_modal_title = 2132083778;
    public static final int free_browsing_modal_title_threshold = 2132083779;
    public static final int free_browsing_myaccount_banner_joinNow_title = 2132083780;
    public static final int free_browsing_myaccount_banner_signIn_title = 2132083781;
    public static final int free_browsing_myaccount_banner_subtitle = 2132083782;
    public static final int free_browsing_myaccount_banner_title = 2132083783;
    public static final int free_browsing_overlay_already_have_account = 2132083784;
    public static final int free_browsing_overlay_body = 2132083785;
    public static final int free_browsing_overlay_join = 2132083786;
    public static final int free_browsing_overlay_live_body = 2132083787;
    public static final int free_browsing_overlay_live_title = 2132083788;
    public static final int free_browsing_overlay_sign_in = 2132083789;
    public static final int free_browsing_overlay_title = 2132083790;
    public static final int free_browsing_player_banner_content = 2132083791;
    public static final int free_browsing_player_banner_join = 2132083792;
    public static final int free_browsing_player_banner_or = 2132083793;
    public static final int free_browsing_player_banner_sign_in = 2132083794;
    public static final int free_browsing_player_banner_title = 2132083795;
    /**
     * The two fx_help_email entries have no initializer. The last entry,
     * fxplus_benefits_bullet_four, is numbered 2132083798, which equals
     * fx_help_email_share_title's position in the sequence plus one if that sequence were
     * continuous.
     */
    public static final int fx_help_email;
    public static final int fx_help_email_share_title;
    public static final int fxplus_benefits_bullet_four = 2132083798;
}
