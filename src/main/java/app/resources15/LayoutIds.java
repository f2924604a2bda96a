/*
 * Declares a flat table of named int ids as public static final fields on one abstract class, with
 * no methods and no instance state. The fields come in two groups. The first group gets literal
 * values where it is declared. The second group is declared blank and filled in by the static
 * initializer at the end of the class. Within each group the values climb in declaration order,
 * and the two groups interleave numerically without sharing any value, so numeric order can only
 * be read by merging both.
 */
package app.resources15;

/**
 * Being abstract, the class cannot be created with new, and since every member is static no
 * instance is ever needed; readers go through the class name. Worked range: the lowest value is
 * 2131623936 and the highest is 2131624630, which spans 695 integers. The class holds 681 fields
 * (524 in the first group, 157 in the second), so 14 integers in that span belong to no field.
 * Java accepts two fields with the same int, so a new field must be checked against both groups to
 * avoid silently sharing a number.
 */
public abstract class LayoutIds {
  /**
   * Every field in this first group is a constant variable, because it is final and initialized
   * with a literal. The compiler therefore copies the number straight into any class that reads
   * it. Changing a value here has no effect on those readers until they are recompiled. These
   * fields can also serve as switch case labels and annotation values. The group opens with a run
   * of 28 consecutive values, from 2131623936 up to 2131623963 for abc_tooltip, each one more than
   * the field before.
   */
  public static final int abc_action_bar_title_item = 2131623936;
  public static final int abc_action_bar_up_container = 2131623937;
  public static final int abc_action_menu_item_layout = 2131623938;
  public static final int abc_action_menu_layout = 2131623939;
  public static final int abc_action_mode_bar = 2131623940;
  public static final int abc_action_mode_close_item_material = 2131623941;
  public static final int abc_activity_chooser_view = 2131623942;
  public static final int abc_activity_chooser_view_list_item = 2131623943;
  public static final int abc_alert_dialog_button_bar_material = 2131623944;
  public static final int abc_alert_dialog_material = 2131623945;
  public static final int abc_alert_dialog_title_material = 2131623946;
  public static final int abc_cascading_menu_item_layout = 2131623947;
  public static final int abc_dialog_title_material = 2131623948;
  public static final int abc_expanded_menu_layout = 2131623949;
  public static final int abc_list_menu_item_checkbox = 2131623950;
  public static final int abc_list_menu_item_icon = 2131623951;
  public static final int abc_list_menu_item_layout = 2131623952;
  public static final int abc_list_menu_item_radio = 2131623953;
  public static final int abc_popup_menu_header_item_layout = 2131623954;
  public static final int abc_popup_menu_item_layout = 2131623955;
  public static final int abc_screen_content_include = 2131623956;
  public static final int abc_screen_simple = 2131623957;
  public static final int abc_screen_simple_overlay_action_mode = 2131623958;
  public static final int abc_screen_toolbar = 2131623959;
  public static final int abc_search_dropdown_item_icons_2line = 2131623960;
  public static final int abc_search_view = 2131623961;
  public static final int abc_select_dialog_material = 2131623962;
  public static final int abc_tooltip = 2131623963;
  /**
   * The run breaks here. After abc_tooltip at 2131623963 comes 2131623965, because 2131623964 is
   * assigned to activation_prompt_activity in the static initializer. Looking at this group alone
   * makes that number seem free, yet it is taken, which is why any new value has to be checked
   * against both groups.
   */
  public static final int activity_app_launch = 2131623965;
  public static final int activity_auth = 2131623966;
  public static final int activity_check_fxplus = 2131623967;
  /**
   * The next value, 2131623969, belongs to no field in either group. Right after it, 2131623970
   * goes to activity_fni_debug_menu in the static initializer, so activity_forgot_password below
   * lands on 2131623971.
   */
  public static final int activity_deep_link_check_auth = 2131623968;
  public static final int activity_forgot_password = 2131623971;
  /**
   * Jumping from activity_iap at 2131623973 to 2131623979 skips five numbers, 2131623974 through
   * 2131623978. All five go to second-group fields, from activity_location_override through
   * activity_onboarding_redesign. Between activity_forgot_password and activity_iap, 2131623972
   * likewise goes to activity_hidden_ad_debug.
   */
  public static final int activity_iap = 2131623973;
  public static final int activity_profile_signin_signup = 2131623979;
  public static final int activity_release_flags = 2131623980;
  public static final int activity_response = 2131623981;
  public static final int activity_showcase_sample = 2131623982;
  /**
   * activity_watch moves from 2131623982 up to 2131623985 because the two numbers in between,
   * 2131623983 and 2131623984, are assigned to activity_sign_up and
   * activity_upcoming_program_details in the static block.
   */
  public static final int activity_watch = 2131623985;
  public static final int activity_watch_full_screen_constraints = 2131623986;
  public static final int activity_watch_loading = 2131623987;
  /**
   * ad_debug_form sits at 2131623989 rather than 2131623988 because 2131623988 is taken by
   * activity_watchlist in the static block. From here on, the values run without a break up to
   * 2131624008.
   */
  public static final int ad_debug_form = 2131623989;
  public static final int ads_video_controls = 2131623990;
  public static final int auth_item_headline = 2131623991;
  public static final int bottom_navigation = 2131623992;
  public static final int bottom_navigation_download_layout = 2131623993;
  public static final int browser_actions_context_menu_page = 2131623994;
  public static final int browser_actions_context_menu_row = 2131623995;
  public static final int btn_genre_cont = 2131623996;
  public static final int btn_genre_skip = 2131623997;
  public static final int button_loading_animation = 2131623998;
  /**
   * Going from 2131623999 to the next field's 2131624000 looks like a big change in the digits,
   * but it is a plain step of one: 2131623999 + 1 = 2131624000. The consecutive run carries on
   * through the cast entries and ends at cast_tracks_chooser_dialog_row_layout with 2131624008.
   */
  public static final int cast_controls_fragment = 2131623999;
  public static final int cast_controls_fragment_constraints_expanded = 2131624000;
  public static final int cast_device_chooser_dialog = 2131624001;
  public static final int cast_expanded_controller = 2131624002;
  public static final int cast_expanded_controller_activity = 2131624003;
  public static final int cast_help_text = 2131624004;
  public static final int cast_intro_overlay = 2131624005;
  public static final int cast_mini_controller = 2131624006;
  public static final int cast_tracks_chooser_dialog_layout = 2131624007;
  public static final int cast_tracks_chooser_dialog_row_layout = 2131624008;
  /**
   * The first group resumes at 2131624011. The two numbers it skips, 2131624009 and 2131624010,
   * are the channel_filter entries of the second group. From this line through
   * com_facebook_tooltip_bubble the values climb by one on each of 35 lines, ending at 2131624045.
   */
  public static final int com_braze_captioned_image_card = 2131624011;
  public static final int com_braze_captioned_image_content_card = 2131624012;
  public static final int com_braze_content_cards = 2131624013;
  public static final int com_braze_content_cards_activity = 2131624014;
  public static final int com_braze_content_cards_empty = 2131624015;
  public static final int com_braze_default_card = 2131624016;
  public static final int com_braze_default_content_card = 2131624017;
  public static final int com_braze_feed = 2131624018;
  public static final int com_braze_feed_activity = 2131624019;
  public static final int com_braze_feed_footer = 2131624020;
  public static final int com_braze_feed_header = 2131624021;
  public static final int com_braze_feed_read_indicator_holder = 2131624022;
  public static final int com_braze_image_only_card = 2131624023;
  public static final int com_braze_image_only_content_card = 2131624024;
  public static final int com_braze_inappmessage_full = 2131624025;
  public static final int com_braze_inappmessage_full_graphic = 2131624026;
  public static final int com_braze_inappmessage_html = 2131624027;
  public static final int com_braze_inappmessage_html_full = 2131624028;
  public static final int com_braze_inappmessage_modal = 2131624029;
  public static final int com_braze_inappmessage_modal_graphic = 2131624030;
  public static final int com_braze_inappmessage_slideup = 2131624031;
  public static final int com_braze_notification_inline_image = 2131624032;
  public static final int com_braze_push_inline_image_constrained = 2131624033;
  public static final int com_braze_push_story_one_image = 2131624034;
  public static final int com_braze_short_news_card = 2131624035;
  public static final int com_braze_short_news_content_card = 2131624036;
  public static final int com_braze_stubbed_feed_image_view = 2131624037;
  public static final int com_braze_text_announcement_card = 2131624038;
  public static final int com_braze_text_announcement_content_card = 2131624039;
  public static final int com_braze_webview_activity = 2131624040;
  public static final int com_facebook_activity_layout = 2131624041;
  public static final int com_facebook_device_auth_dialog_fragment = 2131624042;
  public static final int com_facebook_login_fragment = 2131624043;
  public static final int com_facebook_smart_device_dialog_fragment = 2131624044;
  public static final int com_facebook_tooltip_bubble = 2131624045;
  /**
   * content_setup_password takes 2131624050, four past the previous 2131624045. The four numbers
   * in between, 2131624046 through 2131624049, are the content_detail_header_showcase fields of
   * the second group.
   */
  public static final int content_setup_password = 2131624050;
  public static final int cul_network_mvpd_logo_view = 2131624051;
  public static final int custom_cast_expanded_controller_activity = 2131624052;
  public static final int custom_dialog = 2131624053;
  public static final int design_bottom_navigation_item = 2131624054;
  public static final int design_bottom_sheet_dialog = 2131624055;
  public static final int design_layout_snackbar = 2131624056;
  public static final int design_layout_snackbar_include = 2131624057;
  public static final int design_layout_tab_icon = 2131624058;
  public static final int design_layout_tab_text = 2131624059;
  public static final int design_menu_item_action_area = 2131624060;
  public static final int design_navigation_item = 2131624061;
  public static final int design_navigation_item_header = 2131624062;
  public static final int design_navigation_item_separator = 2131624063;
  public static final int design_navigation_item_subheader = 2131624064;
  public static final int design_navigation_menu = 2131624065;
  public static final int design_navigation_menu_item = 2131624066;
  public static final int design_text_input_end_icon = 2131624067;
  public static final int design_text_input_start_icon = 2131624068;
  public static final int detail_description_alert_dialog = 2131624069;
  public static final int detail_description_bottom_sheet = 2131624070;
  public static final int detail_header_name_image_or_text = 2131624071;
  public static final int detail_screen = 2131624072;
  /**
   * detail_showcase is 2131624074 and not 2131624073, because detail_screen_action_tray takes
   * 2131624073 in the static initializer.
   */
  public static final int detail_showcase = 2131624074;
  public static final int device_limit_item = 2131624075;
  public static final int dialog_device_limit_fragment = 2131624076;
  /**
   * Between dialog_device_limit_fragment at 2131624076 and this field at 2131624078, the number
   * 2131624077 belongs to no field in either group. It is one of the 14 unassigned numbers inside
   * the overall range.
   */
  public static final int downloads_screen_wrap = 2131624078;
  public static final int email_sign_in_form = 2131624079;
  public static final int email_sign_up_form = 2131624080;
  public static final int environment_override_button = 2131624081;
  public static final int epg_channels_loading_row = 2131624082;
  public static final int exo_list_divider = 2131624083;
  public static final int exo_player_control_view = 2131624084;
  public static final int exo_player_view = 2131624085;
  public static final int exo_styled_player_control_ffwd_button = 2131624086;
  public static final int exo_styled_player_control_rewind_button = 2131624087;
  public static final int exo_styled_player_control_view = 2131624088;
  public static final int exo_styled_player_view = 2131624089;
  public static final int exo_styled_settings_list = 2131624090;
  public static final int exo_styled_settings_list_item = 2131624091;
  public static final int exo_styled_sub_settings_list_item = 2131624092;
  public static final int exo_track_selection_dialog = 2131624093;
  public static final int expand_button = 2131624094;
  public static final int expanded_video_controls = 2131624095;
  /**
   * The step from expanded_video_controls at 2131624095 to this field at 2131624097 leaves
   * 2131624096 without an owner in either group.
   */
  public static final int facebook_link_profile_form = 2131624097;
  public static final int facebook_sign_up_form = 2131624098;
  public static final int favorite_movie_settings_layout = 2131624099;
  public static final int favorite_show_settings_layout = 2131624100;
  public static final int fox_cast_expanded_controller = 2131624101;
  public static final int fox_cast_mini_controller = 2131624102;
  public static final int fox_cast_player_debug_view = 2131624103;
  public static final int fox_curtain_riser_view = 2131624104;
  public static final int fox_device_player_ad_controls = 2131624105;
  public static final int fox_device_player_ad_learn_more_view = 2131624106;
  public static final int fox_device_player_ad_view = 2131624107;
  public static final int fox_device_player_controls = 2131624108;
  public static final int fox_device_player_debug_view = 2131624109;
  public static final int fox_device_player_view = 2131624110;
  public static final int fox_media_route_controller_controls_dialog = 2131624111;
  public static final int fox_mpaa_ratings_view = 2131624112;
  public static final int fox_preview_pass_view = 2131624113;
  public static final int fox_shutter_view = 2131624114;
  public static final int frag_activation_confirm = 2131624115;
  public static final int frag_loading = 2131624116;
  public static final int frag_provider_list = 2131624117;
  public static final int frag_simple_provider_list = 2131624118;
  /**
   * fragment_auth takes 2131624120 because 2131624119 belongs to fragment_about_this_app in the
   * second group. Two lines further on, the step from 2131624124 to 2131624126 gives 2131624125 to
   * fragment_ccpa_settings, and the step from 2131624128 to 2131624130 gives 2131624129 to
   * fragment_default_category_selection.
   */
  public static final int fragment_auth = 2131624120;
  public static final int fragment_birthdate_entry = 2131624121;
  public static final int fragment_browse = 2131624122;
  public static final int fragment_browse_multi_page = 2131624123;
  public static final int fragment_browse_single_page = 2131624124;
  public static final int fragment_collection = 2131624126;
  public static final int fragment_concurrency_conflict_error_slate = 2131624127;
  public static final int fragment_content_overlay = 2131624128;
  public static final int fragment_detail_content = 2131624130;
  public static final int fragment_detail_fxplus_upsell = 2131624131;
  public static final int fragment_detail_header = 2131624132;
  /**
   * fragment_environment_override jumps from the previous 2131624132 to 2131624144. Eleven
   * consecutive numbers, 2131624133 through 2131624143, go to second-group fields, from
   * fragment_detail_movie through fragment_email_sign_up.
   */
  public static final int fragment_environment_override = 2131624144;
  public static final int fragment_epg_grid = 2131624146;
  public static final int fragment_existing_user = 2131624149;
  public static final int fragment_expanded_control = 2131624150;
  public static final int fragment_facebook_link_profile = 2131624151;
  public static final int fragment_facebook_sign_up = 2131624152;
  public static final int fragment_forgot_password = 2131624153;
  public static final int fragment_fox_player = 2131624154;
  public static final int fragment_fxplus = 2131624155;
  public static final int fragment_fxplus_eligible = 2131624156;
  public static final int fragment_fxplus_success = 2131624157;
  public static final int fragment_fxplus_verification = 2131624158;
  public static final int fragment_gender_selection = 2131624159;
  public static final int fragment_generic_webview = 2131624160;
  public static final int fragment_google_sign_up = 2131624161;
  /**
   * The step from fragment_google_sign_up at 2131624161 to this field's 2131624164 skips
   * 2131624162 and 2131624163, which are fragment_home and fragment_home_category in the second
   * group.
   */
  public static final int fragment_inline_player_error = 2131624164;
  public static final int fragment_live_player_content = 2131624167;
  public static final int fragment_livetv_screen = 2131624168;
  public static final int fragment_login = 2131624169;
  public static final int fragment_manage_profile = 2131624171;
  public static final int fragment_more_info = 2131624172;
  public static final int fragment_mpf_watch = 2131624173;
  /**
   * The gap from fragment_mpf_watch at 2131624173 to this field at 2131624181 is filled unevenly.
   * 2131624174 through 2131624176 and 2131624179 through 2131624180 go to second-group fields,
   * while 2131624177 and 2131624178 belong to no field.
   */
  public static final int fragment_my_subscription = 2131624181;
  public static final int fragment_name_user = 2131624182;
  public static final int fragment_nav_host_fit_systems_window = 2131624183;
  public static final int fragment_notif = 2131624184;
  /**
   * fragment_password_creation takes 2131624193 after fragment_notif at 2131624184. The eight
   * numbers in between go to second-group fields, from fragment_offline_home at 2131624185 to
   * fragment_onboarding_provider at 2131624192.
   */
  public static final int fragment_password_creation = 2131624193;
  public static final int fragment_payment = 2131624195;
  public static final int fragment_personality_category_selection = 2131624196;
  public static final int fragment_personalization_init = 2131624197;
  public static final int fragment_plan_selection = 2131624198;
  public static final int fragment_player_browse_content = 2131624199;
  public static final int fragment_player_content = 2131624200;
  public static final int fragment_player_loading = 2131624201;
  public static final int fragment_player_texture = 2131624202;
  public static final int fragment_preview_pass_expired = 2131624203;
  public static final int fragment_promo_video = 2131624205;
  /**
   * fragment_rights_restriction takes 2131624210 after fragment_promo_video at 2131624205. Of the
   * numbers in between, 2131624206 belongs to no field, and 2131624207 through 2131624209 go to
   * the reset_password and resume_upsell entries of the second group.
   */
  public static final int fragment_rights_restriction = 2131624210;
  public static final int fragment_side_drawer = 2131624213;
  public static final int fragment_sign_up_option = 2131624216;
  public static final int fragment_splash = 2131624220;
  public static final int fragment_video_info = 2131624221;
  /**
   * The step from fragment_video_info at 2131624221 to this field at 2131624224 skips 2131624222
   * and 2131624223, which belong to no field in either group. generic_webview in the second group
   * then fills 2131624226, between gender_text_view_layout and google_sign_up_form.
   */
  public static final int gender_spinner_item = 2131624224;
  public static final int gender_text_view_layout = 2131624225;
  public static final int google_sign_up_form = 2131624227;
  public static final int header_name_image_or_text = 2131624228;
  public static final int header_name_image_or_text_redesign = 2131624229;
  public static final int iap_progress_breadcrumbs = 2131624230;
  public static final int id3row = 2131624231;
  public static final int image_frame = 2131624232;
  public static final int ime_base_split_test_activity = 2131624233;
  public static final int ime_secondary_split_test_activity = 2131624234;
  public static final int include_background_image = 2131624235;
  public static final int include_content_badge_no_shadow = 2131624236;
  public static final int include_content_badge_with_shadow = 2131624237;
  public static final int include_locked_icon = 2131624238;
  public static final int include_preview_page_buttons = 2131624239;
  public static final int include_retry_cta = 2131624240;
  public static final int include_retry_message = 2131624241;
  public static final int include_toolbar = 2131624242;
  public static final int include_unable_to_load = 2131624243;
  public static final int include_video_info_header = 2131624244;
  public static final int include_watch_progress = 2131624245;
  public static final int individual_plan = 2131624246;
  public static final int inflate_error_aware_layout = 2131624247;
  public static final int item_action_tray_downloads = 2131624249;
  public static final int item_action_tray_favorites = 2131624250;
  public static final int item_action_tray_favorites_circle = 2131624251;
  public static final int item_action_tray_overflow = 2131624252;
  public static final int item_action_tray_reminders = 2131624253;
  public static final int item_action_tray_reminders_circle = 2131624254;
  public static final int item_action_tray_share = 2131624255;
  public static final int item_action_tray_trailer = 2131624256;
  public static final int item_action_tray_watchlist = 2131624257;
  /**
   * This field takes 2131624264 after 2131624257. Second-group fields fill 2131624258 through
   * 2131624261 and 2131624263, while 2131624262 has no owner. The next step, to 2131624266, passes
   * over 2131624265, which is item_collection_items_tab_home.
   */
  public static final int item_collection_cta_end_button_place_holder = 2131624264;
  public static final int item_collection_metadata = 2131624266;
  public static final int item_collection_metadata_episodic_single_series = 2131624267;
  public static final int item_collection_metadata_featured = 2131624268;
  public static final int item_collection_promo = 2131624269;
  public static final int item_dont_see_your_provider = 2131624272;
  public static final int item_epg = 2131624279;
  public static final int item_epg_empty = 2131624283;
  public static final int item_epg_network_logo = 2131624284;
  public static final int item_epg_timeslot = 2131624285;
  /**
   * item_fxplus_upsell takes 2131624298, thirteen past item_epg_timeslot at 2131624285. In
   * between, the second group holds 2131624286 through 2131624289, then 2131624291, 2131624293,
   * 2131624294 and 2131624297. The numbers 2131624290, 2131624292, 2131624295 and 2131624296
   * belong to no field.
   */
  public static final int item_fxplus_upsell = 2131624298;
  public static final int item_genre = 2131624299;
  public static final int item_genre_header = 2131624300;
  public static final int item_headline = 2131624301;
  /**
   * item_livetv takes 2131624315 because the thirteen numbers after item_headline's 2131624301,
   * that is 2131624302 through 2131624314, all go to second-group fields, from item_help through
   * item_live_now_featured_poster.
   */
  public static final int item_livetv = 2131624315;
  public static final int item_livetv_expanded = 2131624316;
  public static final int item_loading = 2131624317;
  public static final int item_loading_vertical_fill = 2131624319;
  public static final int item_marketing_image_hero_module = 2131624321;
  public static final int item_marketing_perk_module = 2131624322;
  public static final int item_marketing_video_hero_module = 2131624323;
  public static final int item_network = 2131624331;
  public static final int item_network_confirmation_header = 2131624332;
  public static final int item_network_row = 2131624333;
  public static final int item_on_now_indicator = 2131624334;
  public static final int item_onboard_fav = 2131624335;
  public static final int item_onboard_sport = 2131624338;
  public static final int item_other_providers = 2131624339;
  public static final int item_player_browse = 2131624340;
  public static final int item_promo = 2131624343;
  public static final int item_provider = 2131624344;
  public static final int item_rating_setting = 2131624345;
  /**
   * item_spacer takes 2131624360 after item_rating_setting at 2131624345. The fourteen numbers in
   * between run without a break through the second group, from item_removable_favorite at
   * 2131624346 to item_simple_grid at 2131624359.
   */
  public static final int item_spacer = 2131624360;
  /**
   * item_top_provider takes 2131624367. Five of the numbers below it, 2131624361 through
   * 2131624365, are the item_special_collection fields of the second group, and 2131624366 belongs
   * to no field.
   */
  public static final int item_top_provider = 2131624367;
  public static final int item_video = 2131624373;
  public static final int item_video_expanded = 2131624375;
  public static final int item_whitelist_provider = 2131624376;
  public static final int item_who_is_watching = 2131624377;
  /**
   * These two names are not in alphabetical order, yet their values still climb from 2131624378 to
   * 2131624379. What keeps the table sound is that every number stays unique, not how the names
   * are sorted. Moving declarations within this group changes no value at run time, because each
   * value comes from its own literal.
   */
  public static final int layout_ima_sdk_ad_view = 2131624378;
  public static final int layout_belsario_mini_controller = 2131624379;
  public static final int login_slate = 2131624381;
  public static final int m3_alert_dialog = 2131624382;
  public static final int m3_alert_dialog_actions = 2131624383;
  public static final int m3_alert_dialog_title = 2131624384;
  public static final int m3_auto_complete_simple_item = 2131624385;
  public static final int m3_side_sheet_dialog = 2131624386;
  public static final int material_chip_input_combo = 2131624387;
  public static final int material_clock_display = 2131624388;
  public static final int material_clock_display_divider = 2131624389;
  public static final int material_clock_period_toggle = 2131624390;
  public static final int material_clock_period_toggle_land = 2131624391;
  public static final int material_clockface_textview = 2131624392;
  public static final int material_clockface_view = 2131624393;
  public static final int material_radial_view_group = 2131624394;
  public static final int material_textinput_timepicker = 2131624395;
  public static final int material_time_chip = 2131624396;
  public static final int material_time_input = 2131624397;
  public static final int material_timepicker = 2131624398;
  public static final int material_timepicker_dialog = 2131624399;
  public static final int material_timepicker_textinput_display = 2131624400;
  /**
   * The messenger entries begin at 2131624402 because 2131624401 goes to
   * merge_two_way_scroll_grid_view in the second group. From here through mtrl_search_view the
   * values rise by one on each line, reaching 2131624455.
   */
  public static final int messenger_button_send_blue_large = 2131624402;
  public static final int messenger_button_send_blue_round = 2131624403;
  public static final int messenger_button_send_blue_small = 2131624404;
  public static final int messenger_button_send_white_large = 2131624405;
  public static final int messenger_button_send_white_round = 2131624406;
  public static final int messenger_button_send_white_small = 2131624407;
  public static final int mini_controller_layout = 2131624408;
  public static final int mr_cast_dialog = 2131624409;
  public static final int mr_cast_group_item = 2131624410;
  public static final int mr_cast_group_volume_item = 2131624411;
  public static final int mr_cast_header_item = 2131624412;
  public static final int mr_cast_media_metadata = 2131624413;
  public static final int mr_cast_route_item = 2131624414;
  public static final int mr_chooser_dialog = 2131624415;
  public static final int mr_chooser_list_item = 2131624416;
  public static final int mr_controller_material_dialog_b = 2131624417;
  public static final int mr_controller_volume_item = 2131624418;
  public static final int mr_picker_dialog = 2131624419;
  public static final int mr_picker_header_item = 2131624420;
  public static final int mr_picker_route_item = 2131624421;
  public static final int mr_playback_control = 2131624422;
  public static final int mr_volume_control = 2131624423;
  public static final int mtrl_alert_dialog = 2131624424;
  public static final int mtrl_alert_dialog_actions = 2131624425;
  public static final int mtrl_alert_dialog_title = 2131624426;
  public static final int mtrl_alert_select_dialog_item = 2131624427;
  public static final int mtrl_alert_select_dialog_multichoice = 2131624428;
  public static final int mtrl_alert_select_dialog_singlechoice = 2131624429;
  public static final int mtrl_auto_complete_simple_item = 2131624430;
  public static final int mtrl_calendar_day = 2131624431;
  public static final int mtrl_calendar_day_of_week = 2131624432;
  public static final int mtrl_calendar_days_of_week = 2131624433;
  public static final int mtrl_calendar_horizontal = 2131624434;
  public static final int mtrl_calendar_month = 2131624435;
  public static final int mtrl_calendar_month_labeled = 2131624436;
  public static final int mtrl_calendar_month_navigation = 2131624437;
  public static final int mtrl_calendar_months = 2131624438;
  public static final int mtrl_calendar_vertical = 2131624439;
  public static final int mtrl_calendar_year = 2131624440;
  public static final int mtrl_layout_snackbar = 2131624441;
  public static final int mtrl_layout_snackbar_include = 2131624442;
  public static final int mtrl_navigation_rail_item = 2131624443;
  public static final int mtrl_picker_actions = 2131624444;
  public static final int mtrl_picker_dialog = 2131624445;
  public static final int mtrl_picker_fullscreen = 2131624446;
  public static final int mtrl_picker_header_dialog = 2131624447;
  public static final int mtrl_picker_header_fullscreen = 2131624448;
  public static final int mtrl_picker_header_selection_text = 2131624449;
  public static final int mtrl_picker_header_title_text = 2131624450;
  public static final int mtrl_picker_header_toggle = 2131624451;
  public static final int mtrl_picker_text_input_date = 2131624452;
  public static final int mtrl_picker_text_input_date_range = 2131624453;
  public static final int mtrl_search_bar = 2131624454;
  public static final int mtrl_search_view = 2131624455;
  /**
   * network_rating_view takes 2131624457, skipping 2131624456, which is my_account_list_item in
   * the static initializer. In the same way, partial_common_hero_module further down lands on
   * 2131624475 because onboarding_step_indicator_view takes 2131624474.
   */
  public static final int network_rating_view = 2131624457;
  public static final int notification_action = 2131624458;
  public static final int notification_action_tombstone = 2131624459;
  public static final int notification_media_action = 2131624460;
  public static final int notification_media_cancel_action = 2131624461;
  public static final int notification_template_big_media = 2131624462;
  public static final int notification_template_big_media_custom = 2131624463;
  public static final int notification_template_big_media_narrow = 2131624464;
  public static final int notification_template_big_media_narrow_custom = 2131624465;
  public static final int notification_template_custom_big = 2131624466;
  public static final int notification_template_icon_group = 2131624467;
  public static final int notification_template_lines_media = 2131624468;
  public static final int notification_template_media = 2131624469;
  public static final int notification_template_media_custom = 2131624470;
  public static final int notification_template_part_chronometer = 2131624471;
  public static final int notification_template_part_time = 2131624472;
  public static final int onboarding_loading_layout = 2131624473;
  public static final int partial_common_hero_module = 2131624475;
  public static final int partial_perk_module = 2131624476;
  public static final int partial_player_content = 2131624477;
  public static final int password_setup_form = 2131624478;
  public static final int preference = 2131624479;
  public static final int preference_category = 2131624480;
  public static final int preference_category_material = 2131624481;
  public static final int preference_dialog_edittext = 2131624482;
  public static final int preference_dropdown = 2131624483;
  public static final int preference_dropdown_material = 2131624484;
  public static final int preference_information = 2131624485;
  public static final int preference_information_material = 2131624486;
  public static final int preference_list_fragment = 2131624487;
  public static final int preference_material = 2131624488;
  public static final int preference_recyclerview = 2131624489;
  public static final int preference_widget_checkbox = 2131624490;
  public static final int preference_widget_seekbar = 2131624491;
  public static final int preference_widget_seekbar_material = 2131624492;
  public static final int preference_widget_switch = 2131624493;
  public static final int preference_widget_switch_compat = 2131624494;
  public static final int profile_signup_benefit = 2131624495;
  public static final int profile_signup_benefit_land = 2131624496;
  public static final int profile_signup_benefit_redesign = 2131624497;
  public static final int reset_password_redesign_form = 2131624498;
  public static final int resume_upsell = 2131624499;
  /**
   * In this stretch, each skipped number belongs to the second group: 2131624500 is search_row,
   * 2131624505 is send_feeback_dialog, and 2131624513 and 2131624514 are the two spinner_settings
   * entries.
   */
  public static final int search_text_group = 2131624501;
  public static final int select_dialog_item_material = 2131624502;
  public static final int select_dialog_multichoice_material = 2131624503;
  public static final int select_dialog_singlechoice_material = 2131624504;
  public static final int series_item_promo = 2131624506;
  public static final int settings_content = 2131624507;
  public static final int showcase_live_badge = 2131624508;
  public static final int shutter_indicator = 2131624509;
  public static final int sign_in_form = 2131624510;
  public static final int sign_in_with_google_play_store = 2131624511;
  public static final int sign_up_form = 2131624512;
  public static final int splash_screen_view = 2131624515;
  public static final int support_simple_spinner_dropdown_item = 2131624516;
  public static final int third_party_signin_button_group = 2131624517;
  public static final int video_controls = 2131624518;
  public static final int view_account_toolbar_divider = 2131624519;
  public static final int view_config_setting_item = 2131624522;
  public static final int view_config_toggle_item = 2131624523;
  public static final int view_countdown_number = 2131624524;
  public static final int view_detail_logo_tune_in = 2131624525;
  /**
   * view_endcard takes 2131624529 after view_detail_logo_tune_in at 2131624525. The three numbers
   * in between go to second-group fields that end with view_download_nav. Two lines down,
   * view_series_detail_cta takes 2131624532 because 2131624531 is view_live_nav.
   */
  public static final int view_endcard = 2131624529;
  public static final int view_help_item = 2131624530;
  /**
   * From this field to the end of the group, the values rise by one on every line without a break:
   * 2131624532 on this line and 2131624630 on the last. That makes 99 fields in a row, and this is
   * the only stretch of the table with no second-group numbers mixed in.
   */
  public static final int view_series_detail_cta = 2131624532;
  public static final int view_showcase_clock = 2131624533;
  public static final int view_showcase_clock_redesign = 2131624534;
  public static final int view_showcase_cta = 2131624535;
  public static final int view_showcase_cta_redesign = 2131624536;
  public static final int view_showcase_live_badge_bookmark = 2131624537;
  public static final int view_showcase_watching_progress = 2131624538;
  public static final int vizbeecast_loading_activity = 2131624539;
  public static final int vzb_activity_remote = 2131624540;
  public static final int vzb_bottom_sheet_layout = 2131624541;
  public static final int vzb_cast_bar_fragment = 2131624542;
  public static final int vzb_cast_bar_layout = 2131624543;
  public static final int vzb_fragment_app_install = 2131624544;
  public static final int vzb_fragment_cast_introduction_overlay = 2131624545;
  public static final int vzb_fragment_device_card = 2131624546;
  public static final int vzb_fragment_device_selection = 2131624547;
  public static final int vzb_fragment_device_selection_cast_button = 2131624548;
  public static final int vzb_fragment_device_selection_cast_button_overlay = 2131624549;
  public static final int vzb_fragment_device_selection_smart_play = 2131624550;
  public static final int vzb_fragment_device_selection_smart_play_overlay = 2131624551;
  public static final int vzb_fragment_finding_device_overlay = 2131624552;
  public static final int vzb_fragment_first_time_help = 2131624553;
  public static final int vzb_fragment_guided_app_install = 2131624554;
  public static final int vzb_fragment_manual_app_install = 2131624555;
  public static final int vzb_fragment_multi_device_smart_install = 2131624556;
  public static final int vzb_fragment_overlay = 2131624557;
  public static final int vzb_fragment_player = 2131624558;
  public static final int vzb_fragment_player_card_v2 = 2131624559;
  public static final int vzb_fragment_player_card_v3 = 2131624560;
  public static final int vzb_fragment_smart_install_overlay = 2131624561;
  public static final int vzb_fragment_styleable_app_install = 2131624562;
  public static final int vzb_fragment_styleable_device_selection = 2131624563;
  public static final int vzb_fragment_styleable_first_time_help = 2131624564;
  public static final int vzb_fragment_styleable_pairing_card = 2131624565;
  public static final int vzb_fragment_styleable_switch_video = 2131624566;
  public static final int vzb_fragment_switch_video = 2131624567;
  public static final int vzb_fragment_tv_pairing_entry = 2131624568;
  public static final int vzb_fragment_unextended_player_card = 2131624569;
  public static final int vzb_layout_app_install = 2131624570;
  public static final int vzb_layout_app_install_confirming = 2131624571;
  public static final int vzb_layout_app_install_confirming_digital_remote_styleable = 2131624572;
  public static final int vzb_layout_app_install_launching_store = 2131624573;
  public static final int vzb_layout_app_install_launching_store_styleable = 2131624574;
  public static final int vzb_layout_app_install_prompt_install = 2131624575;
  public static final int vzb_layout_app_install_prompt_install_styleable = 2131624576;
  public static final int vzb_layout_app_install_success = 2131624577;
  public static final int vzb_layout_app_install_success_styleable = 2131624578;
  public static final int vzb_layout_app_install_waiting = 2131624579;
  public static final int vzb_layout_app_install_waiting_styleable = 2131624580;
  public static final int vzb_layout_body_player = 2131624581;
  public static final int vzb_layout_custom_action_bar = 2131624582;
  public static final int vzb_layout_device_list_error_fallback = 2131624583;
  public static final int vzb_layout_device_list_item = 2131624584;
  public static final int vzb_layout_device_selection_cast_icon = 2131624585;
  public static final int vzb_layout_device_selection_smart_play = 2131624586;
  public static final int vzb_layout_footer_player = 2131624587;
  public static final int vzb_layout_guided_app_install = 2131624588;
  public static final int vzb_layout_keypad_remote_view_numpad = 2131624589;
  public static final int vzb_layout_manual_app_install = 2131624590;
  public static final int vzb_layout_player_card_v2 = 2131624591;
  public static final int vzb_layout_player_card_v3 = 2131624592;
  public static final int vzb_layout_tv_pairing_entry = 2131624593;
  public static final int vzb_layout_unextended_player_card = 2131624594;
  public static final int vzb_layout_welcome_one = 2131624595;
  public static final int vzb_layout_welcome_one_styleable = 2131624596;
  public static final int vzb_layout_welcome_two = 2131624597;
  public static final int vzb_layout_welcome_two_styleable = 2131624598;
  public static final int vzb_mini_player = 2131624599;
  public static final int vzb_view_ad_progress = 2131624600;
  public static final int vzb_view_ad_status = 2131624601;
  public static final int vzb_view_audio_controller_slider = 2131624602;
  public static final int vzb_view_blur_layer = 2131624603;
  public static final int vzb_view_companion_card = 2131624604;
  public static final int vzb_view_content_status = 2131624605;
  public static final int vzb_view_device_info = 2131624606;
  public static final int vzb_view_device_list = 2131624607;
  public static final int vzb_view_device_list_bottom_sheet = 2131624608;
  public static final int vzb_view_device_list_dialog = 2131624609;
  public static final int vzb_view_device_list_item = 2131624610;
  public static final int vzb_view_device_status = 2131624611;
  public static final int vzb_view_dialog = 2131624612;
  public static final int vzb_view_draggable_identification = 2131624613;
  public static final int vzb_view_finding_device = 2131624614;
  public static final int vzb_view_lollipop_thumb = 2131624615;
  public static final int vzb_view_pairing_entry_field = 2131624616;
  public static final int vzb_view_player_controls = 2131624617;
  public static final int vzb_view_text_cursor = 2131624618;
  public static final int vzb_view_titled_image = 2131624619;
  public static final int vzb_view_troubleshooting_card = 2131624620;
  public static final int vzb_view_tv_bundle = 2131624621;
  public static final int vzb_view_tv_bundle_styleable = 2131624622;
  public static final int vzb_view_tv_switcher = 2131624623;
  public static final int vzb_view_video_loading = 2131624624;
  public static final int vzb_view_video_seekbar = 2131624625;
  public static final int vzb_view_video_seekbar_classic = 2131624626;
  public static final int vzb_view_video_seekbar_v3 = 2131624627;
  public static final int vzb_view_belsario_icon = 2131624628;
  public static final int vzb_view_belsario_television = 2131624629;
  public static final int vzb_view_belsario_television_styleable = 2131624630;

  /**
   * Every field from here on is a blank final. It has no initializer, so it is not a constant
   * variable. Readers do not copy its number. They read the field at run time, and the first such
   * read starts class initialization, which runs the static block below. For the same reason these
   * fields cannot be used as switch case labels or annotation values. A new value set in the
   * static block reaches readers without recompiling them.
   */
  public static final int activation_prompt_activity;
  public static final int activity_fni_debug_menu;
  public static final int activity_hidden_ad_debug;
  public static final int activity_location_override;
  public static final int activity_main_mpf;
  public static final int activity_my_subscription;
  public static final int activity_onboarding;
  public static final int activity_onboarding_redesign;
  public static final int activity_sign_up;
  public static final int activity_upcoming_program_details;
  public static final int activity_watchlist;
  public static final int channel_filter_drop_down_item;
  public static final int channel_filter_select_screen;
  public static final int content_detail_header_showcase;
  public static final int content_detail_header_showcase_league;
  public static final int content_detail_header_showcase_personality;
  public static final int content_detail_header_showcase_upcoming;
  public static final int detail_screen_action_tray;
  public static final int fragment_about_this_app;
  public static final int fragment_ccpa_settings;
  public static final int fragment_default_category_selection;
  public static final int fragment_detail_movie;
  public static final int fragment_detail_pages;
  public static final int fragment_detail_screen;
  public static final int fragment_discovery_confirmation_prompt;
  public static final int fragment_discovery_login_prompt;
  public static final int fragment_dl_episodes;
  public static final int fragment_download;
  public static final int fragment_download_overlay;
  public static final int fragment_edit_watchlist;
  public static final int fragment_email_sign_in;
  public static final int fragment_email_sign_up;
  public static final int fragment_epg_channels;
  public static final int fragment_epg_screen;
  public static final int fragment_epg_upcoming;
  public static final int fragment_home;
  public static final int fragment_home_category;
  public static final int fragment_legal_landing;
  public static final int fragment_listings_feed;
  public static final int fragment_login_slate;
  public static final int fragment_multi_channel_listings_feed;
  public static final int fragment_mvpd_entitlement_error;
  public static final int fragment_mvpd_settings;
  public static final int fragment_my_account;
  public static final int fragment_my_profile;
  public static final int fragment_offline_home;
  public static final int fragment_onboard_favs;
  public static final int fragment_onboarding_favorites;
  public static final int fragment_onboarding_notif;
  public static final int fragment_onboarding_notif_small;
  public static final int fragment_onboarding_profile;
  public static final int fragment_onboarding_profile_redesign;
  public static final int fragment_onboarding_provider;
  public static final int fragment_password_setup;
  public static final int fragment_previews;
  public static final int fragment_reset_password;
  public static final int fragment_reset_password_redesign;
  public static final int fragment_resume_upsell;
  public static final int fragment_search_videos;
  public static final int fragment_settings;
  public static final int fragment_sign_in;
  public static final int fragment_sign_up;
  public static final int fragment_signout;
  public static final int fragment_signup_confirm;
  public static final int fragment_social_profile_link;
  /**
   * Java requires each blank final declared here to be definitely assigned exactly once in the
   * static initializer. Leaving out the assignment for any of these 157 fields, or assigning one
   * twice, is a compile error. Each declaration therefore has to be kept in step with exactly one
   * line of the static block.
   */
  public static final int generic_webview;
  public static final int item_about_link;
  public static final int item_category_collection;
  public static final int item_clip_grid;
  public static final int item_clips_collection_featured;
  public static final int item_clips_collection_local;
  public static final int item_collection_countdown;
  public static final int item_collection_items_tab_home;
  public static final int item_collection_stacked;
  public static final int item_detail_episode_grid;
  public static final int item_download_btn;
  public static final int item_download_episode;
  public static final int item_download_overlay_episode;
  public static final int item_download_overlay_season;
  public static final int item_download_season;
  public static final int item_download_show;
  public static final int item_epg_channels_call_sign;
  public static final int item_epg_channels_program;
  public static final int item_epg_channels_time;
  public static final int item_episode_collection;
  public static final int item_episode_collection_episodic_multi_series;
  public static final int item_episode_collection_episodic_single_series;
  public static final int item_episode_collection_featured;
  public static final int item_favoriteable_category_redesign;
  public static final int item_favoriteable_series_redesign;
  public static final int item_favoriteable_unknown;
  public static final int item_find_category;
  public static final int item_help;
  public static final int item_legal_landing_link;
  public static final int item_legal_opt_out_text;
  public static final int item_legal_opt_out_toggle;
  public static final int item_listing_feed;
  public static final int item_listing_feed_channel_picker;
  public static final int item_listing_feed_date_heading;
  public static final int item_listing_feed_heading;
  public static final int item_listing_feed_loadmore;
  public static final int item_listing_feed_with_icon;
  public static final int item_live_now;
  public static final int item_live_now_featured;
  public static final int item_live_now_featured_poster;
  public static final int item_loading_horizontal_fill;
  public static final int item_location_override_city;
  public static final int item_movie_collection;
  public static final int item_movie_collection_featured;
  public static final int item_mvpd_live_now;
  public static final int item_nation_channel_image;
  public static final int item_nation_channel_view_holder;
  public static final int item_nation_channels;
  public static final int item_nation_channels_stacked;
  public static final int item_onboard_fav_header;
  public static final int item_onboard_fav_loading;
  public static final int item_preview_page;
  public static final int item_previews_collection;
  public static final int item_removable_favorite;
  public static final int item_search_video;
  public static final int item_search_video_loading;
  public static final int item_seasons_collection;
  public static final int item_see_more_collection;
  public static final int item_see_more_portrait_collection;
  public static final int item_series_collection;
  public static final int item_series_collection_featured;
  public static final int item_series_collection_stacked;
  public static final int item_showcase;
  public static final int item_showcase_carousel;
  public static final int item_showcase_carousel_redesign;
  public static final int item_showcase_redesign;
  public static final int item_simple_grid;
  public static final int item_special_collection;
  public static final int item_special_collection_episodic_multi_series;
  public static final int item_special_collection_episodic_single_series;
  public static final int item_special_collection_featured;
  public static final int item_special_collection_featured_poster;
  public static final int item_unknown_collection;
  public static final int item_unknown_showcase;
  public static final int item_upcoming_program_collection;
  public static final int item_upcoming_program_collection_featured;
  public static final int item_upcoming_program_collection_featured_poster;
  public static final int item_video_clip;
  /**
   * Like the assignments, the declarations in this group follow rising numeric order, from
   * 2131623964 for activation_prompt_activity to 2131624531 for view_live_nav. Their values stay
   * within the range covered by the first group, so they fill its gaps and never extend past
   * either end.
   */
  public static final int login_activity_view;
  public static final int merge_two_way_scroll_grid_view;
  public static final int my_account_list_item;
  public static final int onboarding_step_indicator_view;
  public static final int search_row;
  public static final int send_feeback_dialog;
  public static final int spinner_settings_dropdown_item;
  public static final int spinner_settings_item;
  public static final int view_auto_play_mute;
  public static final int view_channels_two_way_scroll;
  public static final int view_detail_showcase;
  public static final int view_download_dalbebex;
  public static final int view_download_nav;
  public static final int view_live_nav;

  static {
    // This block runs once, when the class is initialized. Reading a first-group field does not
    // start that initialization, because the number is already inlined at the read site. Reading
    // any field declared above the block does start it. No assignment here reads another field, so
    // the order of these lines has no effect on any value. Worked: 2131623964 falls exactly
    // between abc_tooltip at 2131623963 and activity_app_launch at 2131623965.
    activation_prompt_activity = 2131623964;

    // 2131623970 is one past 2131623969, a number that no field holds. It sits between the first
    // group's activity_deep_link_check_auth at 2131623968 and activity_forgot_password at
    // 2131623971.
    activity_fni_debug_menu = 2131623970;

    activity_hidden_ad_debug = 2131623972;

    activity_location_override = 2131623974;

    activity_main_mpf = 2131623975;

    activity_my_subscription = 2131623976;

    activity_onboarding = 2131623977;

    activity_onboarding_redesign = 2131623978;

    activity_sign_up = 2131623983;

    activity_upcoming_program_details = 2131623984;

    activity_watchlist = 2131623988;

    // These two assignments, 2131624009 and 2131624010, fill the space between
    // cast_tracks_chooser_dialog_row_layout at 2131624008 and the next first-group value,
    // 2131624011.
    channel_filter_drop_down_item = 2131624009;

    channel_filter_select_screen = 2131624010;

    content_detail_header_showcase = 2131624046;

    content_detail_header_showcase_league = 2131624047;

    content_detail_header_showcase_personality = 2131624048;

    content_detail_header_showcase_upcoming = 2131624049;

    detail_screen_action_tray = 2131624073;

    fragment_about_this_app = 2131624119;

    fragment_ccpa_settings = 2131624125;

    fragment_default_category_selection = 2131624129;

    // From here through fragment_email_sign_up, eleven assignments take 2131624133 to 2131624143
    // in steps of one. They fill the entire gap between fragment_detail_header at 2131624132 and
    // fragment_environment_override at 2131624144 in the first group.
    fragment_detail_movie = 2131624133;

    fragment_detail_pages = 2131624134;

    fragment_detail_screen = 2131624135;

    fragment_discovery_confirmation_prompt = 2131624136;

    fragment_discovery_login_prompt = 2131624137;

    fragment_dl_episodes = 2131624138;

    fragment_download = 2131624139;

    fragment_download_overlay = 2131624140;

    fragment_edit_watchlist = 2131624141;

    fragment_email_sign_in = 2131624142;

    fragment_email_sign_up = 2131624143;

    fragment_epg_channels = 2131624145;

    fragment_epg_screen = 2131624147;

    fragment_epg_upcoming = 2131624148;

    fragment_home = 2131624162;

    fragment_home_category = 2131624163;

    fragment_legal_landing = 2131624165;

    fragment_listings_feed = 2131624166;

    fragment_login_slate = 2131624170;

    fragment_multi_channel_listings_feed = 2131624174;

    fragment_mvpd_entitlement_error = 2131624175;

    fragment_mvpd_settings = 2131624176;

    // 2131624179 comes two past the previous assignment's 2131624176, because 2131624177 and
    // 2131624178 are not used by any field in either group.
    fragment_my_account = 2131624179;

    fragment_my_profile = 2131624180;

    fragment_offline_home = 2131624185;

    fragment_onboard_favs = 2131624186;

    fragment_onboarding_favorites = 2131624187;

    fragment_onboarding_notif = 2131624188;

    fragment_onboarding_notif_small = 2131624189;

    fragment_onboarding_profile = 2131624190;

    fragment_onboarding_profile_redesign = 2131624191;

    fragment_onboarding_provider = 2131624192;

    fragment_password_setup = 2131624194;

    // fragment_previews takes 2131624204, between fragment_preview_pass_expired at 2131624203 and
    // fragment_promo_video at 2131624205. The following assignment then skips 2131624206, which no
    // field holds, and starts at 2131624207.
    fragment_previews = 2131624204;

    fragment_reset_password = 2131624207;

    fragment_reset_password_redesign = 2131624208;

    fragment_resume_upsell = 2131624209;

    fragment_search_videos = 2131624211;

    fragment_settings = 2131624212;

    fragment_sign_in = 2131624214;

    fragment_sign_up = 2131624215;

    fragment_signout = 2131624217;

    fragment_signup_confirm = 2131624218;

    fragment_social_profile_link = 2131624219;

    generic_webview = 2131624226;

    item_about_link = 2131624248;

    // Four assignments in a row take 2131624258 through 2131624261. The next one,
    // item_collection_countdown, jumps to 2131624263, because 2131624262 belongs to no field.
    item_category_collection = 2131624258;

    item_clip_grid = 2131624259;

    item_clips_collection_featured = 2131624260;

    item_clips_collection_local = 2131624261;

    item_collection_countdown = 2131624263;

    item_collection_items_tab_home = 2131624265;

    item_collection_stacked = 2131624270;

    item_detail_episode_grid = 2131624271;

    item_download_btn = 2131624273;

    item_download_episode = 2131624274;

    item_download_overlay_episode = 2131624275;

    item_download_overlay_season = 2131624276;

    item_download_season = 2131624277;

    item_download_show = 2131624278;

    item_epg_channels_call_sign = 2131624280;

    item_epg_channels_program = 2131624281;

    item_epg_channels_time = 2131624282;

    item_episode_collection = 2131624286;

    item_episode_collection_episodic_multi_series = 2131624287;

    item_episode_collection_episodic_single_series = 2131624288;

    item_episode_collection_featured = 2131624289;

    // Three assignments here take 2131624291, 2131624293 and 2131624294, then item_find_category
    // takes 2131624297. The numbers 2131624290, 2131624292, 2131624295 and 2131624296 sit between
    // them and belong to no field.
    item_favoriteable_category_redesign = 2131624291;

    item_favoriteable_series_redesign = 2131624293;

    item_favoriteable_unknown = 2131624294;

    item_find_category = 2131624297;

    item_help = 2131624302;

    item_legal_landing_link = 2131624303;

    item_legal_opt_out_text = 2131624304;

    item_legal_opt_out_toggle = 2131624305;

    // From this line through item_live_now_featured_poster, nine assignments climb from 2131624306
    // to 2131624314 in steps of one. Together with the four item_help and item_legal entries
    // before them, they fill 2131624302 through 2131624314, the gap below item_livetv at
    // 2131624315.
    item_listing_feed = 2131624306;

    item_listing_feed_channel_picker = 2131624307;

    item_listing_feed_date_heading = 2131624308;

    item_listing_feed_heading = 2131624309;

    item_listing_feed_loadmore = 2131624310;

    item_listing_feed_with_icon = 2131624311;

    item_live_now = 2131624312;

    item_live_now_featured = 2131624313;

    item_live_now_featured_poster = 2131624314;

    item_loading_horizontal_fill = 2131624318;

    item_location_override_city = 2131624320;

    item_movie_collection = 2131624324;

    item_movie_collection_featured = 2131624325;

    item_mvpd_live_now = 2131624326;

    item_nation_channel_image = 2131624327;

    item_nation_channel_view_holder = 2131624328;

    item_nation_channels = 2131624329;

    item_nation_channels_stacked = 2131624330;

    item_onboard_fav_header = 2131624336;

    item_onboard_fav_loading = 2131624337;

    item_preview_page = 2131624341;

    item_previews_collection = 2131624342;

    // From item_removable_favorite to item_simple_grid, fourteen assignments run from 2131624346
    // to 2131624359 in steps of one. This is the longest unbroken run of second-group values, and
    // it stops just before item_spacer at 2131624360 in the first group.
    item_removable_favorite = 2131624346;

    item_search_video = 2131624347;

    item_search_video_loading = 2131624348;

    item_seasons_collection = 2131624349;

    item_see_more_collection = 2131624350;

    item_see_more_portrait_collection = 2131624351;

    item_series_collection = 2131624352;

    item_series_collection_featured = 2131624353;

    item_series_collection_stacked = 2131624354;

    item_showcase = 2131624355;

    item_showcase_carousel = 2131624356;

    item_showcase_carousel_redesign = 2131624357;

    item_showcase_redesign = 2131624358;

    item_simple_grid = 2131624359;

    item_special_collection = 2131624361;

    item_special_collection_episodic_multi_series = 2131624362;

    item_special_collection_episodic_single_series = 2131624363;

    item_special_collection_featured = 2131624364;

    item_special_collection_featured_poster = 2131624365;

    // item_unknown_collection takes 2131624368, two past the previous 2131624365. The number
    // 2131624366 between them has no owner, and 2131624367 is item_top_provider in the first
    // group.
    item_unknown_collection = 2131624368;

    item_unknown_showcase = 2131624369;

    item_upcoming_program_collection = 2131624370;

    item_upcoming_program_collection_featured = 2131624371;

    item_upcoming_program_collection_featured_poster = 2131624372;

    item_video_clip = 2131624374;

    login_activity_view = 2131624380;

    merge_two_way_scroll_grid_view = 2131624401;

    // my_account_list_item takes 2131624456, the single number between mtrl_search_view at
    // 2131624455 and network_rating_view at 2131624457, which otherwise would be the only break in
    // that part of the first group.
    my_account_list_item = 2131624456;

    onboarding_step_indicator_view = 2131624474;

    search_row = 2131624500;

    send_feeback_dialog = 2131624505;

    spinner_settings_dropdown_item = 2131624513;

    spinner_settings_item = 2131624514;

    view_auto_play_mute = 2131624520;

    view_channels_two_way_scroll = 2131624521;

    view_detail_showcase = 2131624526;

    view_download_dalbebex = 2131624527;

    // view_download_nav takes 2131624528, just below view_endcard at 2131624529. It is the last of
    // the three consecutive numbers that start at view_detail_showcase with 2131624526.
    view_download_nav = 2131624528;

    // This is the last assignment. After it, every blank final in the class holds its id. The
    // highest id overall remains vzb_view_belsario_television_styleable in the first block.
    view_live_nav = 2131624531;
  }
}
