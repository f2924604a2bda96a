/*
 * Holds int ids for string resources as static constants, grouped by name prefix. The values rise
 * as the names advance alphabetically. Most fields are compile-time constants, which the Java
 * compiler copies into every class that reads them, so a changed value reaches those classes only
 * after they are recompiled. Four version fields are blank finals assigned in the static
 * initializer instead; they are not constant expressions, so they are read at run time and cannot
 * be used as switch case labels. The class is abstract, so it cannot be instantiated directly.
 */
package app.status;

/**
 * String resource ids.
 */
public abstract class ResourceIds {

    /**
     * The abc_ run goes from 2132082702 to 2132082728 in steps of one: 26 steps, so 27 entries
     * with no gaps, in the same order as the names.
     */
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
     * Values jump between groups: abc_toolbar_collapse_description ends at 2132082728 and
     * androidx_startup is 2132082799. A table indexed by id minus the first id would therefore
     * have holes.
     */
    public static final int androidx_startup = 2132082799;
    public static final int appbar_scrolling_view_behavior = 2132082811;
    /**
     * bottom_sheet_behavior (2132082927) comes directly before the five bottomsheet_ ids
     * 2132082928 to 2132082932, because an underscore sorts before the letter s.
     */
    public static final int bottom_sheet_behavior = 2132082927;
    public static final int bottomsheet_action_collapse = 2132082928;
    public static final int bottomsheet_action_expand = 2132082929;
    public static final int bottomsheet_action_expand_halfway = 2132082930;
    public static final int bottomsheet_drag_handle_clicked = 2132082931;
    public static final int bottomsheet_drag_handle_content_description = 2132082932;
    /**
     * Seven consecutive ids, 2132082965 to 2132082971.
     */
    public static final int call_notification_answer_action = 2132082965;
    public static final int call_notification_answer_video_action = 2132082966;
    public static final int call_notification_decline_action = 2132082967;
    public static final int call_notification_hang_up_action = 2132082968;
    public static final int call_notification_incoming_text = 2132082969;
    public static final int call_notification_ongoing_text = 2132082970;
    public static final int call_notification_screening_text = 2132082971;
    /**
     * Three consecutive ids, 2132083085 to 2132083087.
     */
    public static final int character_counter_content_description = 2132083085;
    public static final int character_counter_overflowed_content_description = 2132083086;
    public static final int character_counter_pattern = 2132083087;
    public static final int clear_text_end_icon_content_description = 2132083103;
    /**
     * Fifteen consecutive ids, 2132083161 to 2132083175. common_open_on_phone and the two signin
     * ids continue the same run at 2132083176 to 2132083178.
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

    public static final int copy = 2132083235;
    /**
     * Only four of the six debug_ fields get values inline. debug_full_version (2132083286) and
     * debug_version (2132083291) are set in the static block. No field in this class holds
     * 2132083285, 2132083287, 2132083289 or 2132083290.
     */
    public static final int debug_build_date = 2132083282;
    public static final int debug_build_version = 2132083283;
    public static final int debug_comment = 2132083284;
    /**
     * Blank final: Java requires exactly one assignment to it in a static initializer, or the
     * class does not compile. Because it is not a constant variable, readers fetch it at run time
     * instead of inlining it.
     */
    public static final int debug_full_version;
    public static final int debug_prerelease_number = 2132083288;
    public static final int debug_version;

    /**
     * Single entries with uneven gaps between them, for example 2132083561 and then 2132083595.
     */
    public static final int error_a11y_label = 2132083561;
    public static final int error_icon_content_description = 2132083595;
    public static final int expand_button_title = 2132083685;
    public static final int exposed_dropdown_menu_content_description = 2132083698;
    public static final int fab_transformation_scrim_behavior = 2132083699;
    public static final int fab_transformation_sheet_behavior = 2132083700;
    public static final int fcm_fallback_notification_channel_label = 2132083726;
    public static final int hide_bottom_view_on_scroll_behavior = 2132083881;
    public static final int icon_content_description = 2132084038;

    public static final int item_view_role_description = 2132084055;

    /**
     * Fifteen consecutive ids, 2132084133 to 2132084147.
     */
    public static final int m3_ref_typeface_brand_medium = 2132084133;
    public static final int m3_ref_typeface_brand_regular = 2132084134;
    public static final int m3_ref_typeface_plain_medium = 2132084135;
    public static final int m3_ref_typeface_plain_regular = 2132084136;
    public static final int m3_sys_motion_easing_emphasized = 2132084137;
    public static final int m3_sys_motion_easing_emphasized_accelerate = 2132084138;
    public static final int m3_sys_motion_easing_emphasized_decelerate = 2132084139;
    public static final int m3_sys_motion_easing_emphasized_path_data = 2132084140;
    public static final int m3_sys_motion_easing_legacy = 2132084141;
    public static final int m3_sys_motion_easing_legacy_accelerate = 2132084142;
    public static final int m3_sys_motion_easing_legacy_decelerate = 2132084143;
    public static final int m3_sys_motion_easing_linear = 2132084144;
    public static final int m3_sys_motion_easing_standard = 2132084145;
    public static final int m3_sys_motion_easing_standard_accelerate = 2132084146;
    public static final int m3_sys_motion_easing_standard_decelerate = 2132084147;
    /**
     * Twenty-two consecutive ids, 2132084153 to 2132084174.
     */
    public static final int material_clock_display_divider = 2132084153;
    public static final int material_clock_toggle_content_description = 2132084154;
    public static final int material_hour_24h_suffix = 2132084155;
    public static final int material_hour_selection = 2132084156;
    public static final int material_hour_suffix = 2132084157;
    public static final int material_minute_selection = 2132084158;
    public static final int material_minute_suffix = 2132084159;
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
    /**
     * Sixty-two consecutive ids, 2132084231 to 2132084292. The checkbox, picker, switch and
     * timepicker sub-prefixes follow one another in name order without gaps.
     */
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

    public static final int not_set = 2132084410;

    /**
     * password_toggle_content_description sorts before the path_ names because "pas" precedes
     * "pat". It takes 2132084595, and the four path_ ids follow at 2132084596 to 2132084599.
     */
    public static final int password_toggle_content_description = 2132084595;
    public static final int path_password_eye = 2132084596;
    public static final int path_password_eye_mask_strike_through = 2132084597;
    public static final int path_password_eye_mask_visible = 2132084598;
    public static final int path_password_strike_through = 2132084599;

    public static final int preference_copied = 2132084698;

    /**
     * Mirrors the debug_ group: four values are inline, while release_full_version (2132084802)
     * and release_version (2132084807) are set in the static block. 2132084804 to 2132084806 are
     * not held by any field here.
     */
    public static final int release_build_date = 2132084799;
    public static final int release_build_version = 2132084800;
    public static final int release_comment = 2132084801;
    public static final int release_full_version;
    public static final int release_prerelease_number = 2132084803;
    public static final int release_version;

    /**
     * search_menu_title (2132084859) comes before searchbar_ (2132084862) because an underscore
     * sorts before b.
     */
    public static final int search_menu_title = 2132084859;
    public static final int searchbar_scrolling_view_behavior = 2132084862;
    public static final int searchview_clear_text_content_description = 2132084863;
    public static final int searchview_navigation_content_description = 2132084864;
    public static final int side_sheet_accessibility_pane_title = 2132084927;
    public static final int side_sheet_behavior = 2132084928;

    public static final int status_bar_notification_info_overflow = 2132085002;


    public static final int summary_collapsed_preference_list = 2132085011;

    /**
     * The last two entries, 2132085046 and 2132085047, are the highest values in the class.
     */
    public static final int v7_preference_off = 2132085046;
    public static final int v7_preference_on = 2132085047;

    static {
        // The static block runs once, during class initialization. Reading an inline constant from
        // another class does not initialize ResourceIds, because the value was copied at compile
        // time. Reading one of these four fields does initialize it, and reading debug_version,
        // for example, then yields 2132083291.
        debug_full_version = 2132083286;
        debug_version = 2132083291;
        // These two assignments complete the release_ pair, so each of the four blank finals is
        // set exactly once.
        release_full_version = 2132084802;
        release_version = 2132084807;
    }


}
