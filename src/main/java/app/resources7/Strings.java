/*
 * Holds named int constants that other code reads as lookup keys; nothing here computes or changes
 * them. Most are compile-time constants whose values are copied into each reader, while seven
 * blank finals get their values in the static block when the class is initialized. Values ascend
 * in declaration order, the seven late ones included, and none repeats. The class declares only
 * static fields, so readers use Strings.name without an instance.
 */
package app.resources7;

/**
 * Abstract and with no constructor declared, so it cannot be created with new, though it can still
 * be subclassed.
 */
public abstract class Strings {
  /**
   * A constant variable: its value 2132082702 is embedded wherever it is read, it may label a
   * switch case, and a change here reaches a reader only when that reader is recompiled.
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

  /**
   * Ends an unbroken run from abc_action_bar_home_description at 2132082702 to here at 2132082728,
   * 27 entries each one above the last.
   */
  public static final int abc_toolbar_collapse_description = 2132082728;

  /**
   * The value jumps by 73 after abc_toolbar_collapse_description, so neighbouring entries need not
   * be consecutive; refer to each by name, not by offset.
   */
  public static final int app_name = 2132082801;

  public static final int appbar_scrolling_view_behavior = 2132082811;

  public static final int bottom_sheet_behavior = 2132082927;

  public static final int bottomsheet_action_expand_halfway = 2132082930;

  public static final int build_version_app_name = 2132082959;

  public static final int character_counter_content_description = 2132083085;

  public static final int character_counter_overflowed_content_description = 2132083086;

  public static final int character_counter_pattern = 2132083087;

  public static final int clear_text_end_icon_content_description = 2132083103;

  public static final int close_drawer = 2132083104;

  public static final int close_sheet = 2132083105;

  public static final int default_error_message = 2132083299;

  public static final int default_popup_window_title = 2132083302;

  /**
   * Blank final set to 2132083525 in the static block, one below dropdown_menu; not being a
   * constant variable, it cannot be a switch case label, and readers fetch it from this class at
   * run time.
   */
  public static final int drop_down_accessibility;

  public static final int dropdown_menu = 2132083526;

  public static final int error_icon_content_description = 2132083595;

  public static final int exposed_dropdown_menu_content_description = 2132083698;

  public static final int fab_transformation_scrim_behavior = 2132083699;

  public static final int fab_transformation_sheet_behavior = 2132083700;

  /**
   * Blank final set to 2132083845, between fab_transformation_sheet_behavior at 2132083700 and
   * hide_bottom_view_on_scroll_behavior at 2132083881.
   */
  public static final int global_retry;

  public static final int hide_bottom_view_on_scroll_behavior = 2132083881;

  public static final int icon_content_description = 2132084038;

  public static final int in_progress = 2132084047;

  public static final int indeterminate = 2132084048;

  public static final int item_view_role_description = 2132084055;

  public static final int m3_ref_typeface_brand_medium = 2132084133;

  public static final int m3_ref_typeface_brand_regular = 2132084134;

  public static final int m3_ref_typeface_plain_medium = 2132084135;

  public static final int m3_ref_typeface_plain_regular = 2132084136;

  /**
   * The eleven m3_sys_motion_easing entries run from 2132084137 to 2132084147 with no gap.
   */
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

  public static final int material_clock_display_divider = 2132084153;

  public static final int material_clock_toggle_content_description = 2132084154;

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

  public static final int material_timepicker_am = 2132084168;

  public static final int material_timepicker_clock_mode_description = 2132084169;

  public static final int material_timepicker_hour = 2132084170;

  public static final int material_timepicker_minute = 2132084171;

  public static final int material_timepicker_pm = 2132084172;

  public static final int material_timepicker_select_time = 2132084173;

  public static final int material_timepicker_text_input_mode_description = 2132084174;

  public static final int mtrl_badge_numberless_content_description = 2132084231;

  public static final int mtrl_chip_close_icon_content_description = 2132084243;

  public static final int mtrl_exceed_max_badge_number_content_description = 2132084244;

  public static final int mtrl_exceed_max_badge_number_suffix = 2132084245;

  public static final int mtrl_picker_a11y_next_month = 2132084246;

  public static final int mtrl_picker_a11y_prev_month = 2132084247;

  public static final int mtrl_picker_announce_current_selection = 2132084249;

  public static final int mtrl_picker_cancel = 2132084251;

  public static final int mtrl_picker_confirm = 2132084252;

  public static final int mtrl_picker_date_header_selected = 2132084253;

  public static final int mtrl_picker_date_header_title = 2132084254;

  public static final int mtrl_picker_date_header_unselected = 2132084255;

  public static final int mtrl_picker_day_of_week_column_header = 2132084256;

  public static final int mtrl_picker_invalid_format = 2132084258;

  public static final int mtrl_picker_invalid_format_example = 2132084259;

  public static final int mtrl_picker_invalid_format_use = 2132084260;

  public static final int mtrl_picker_invalid_range = 2132084261;

  public static final int mtrl_picker_navigate_to_year_description = 2132084263;

  public static final int mtrl_picker_out_of_range = 2132084264;

  public static final int mtrl_picker_range_header_only_end_selected = 2132084265;

  public static final int mtrl_picker_range_header_only_start_selected = 2132084266;

  public static final int mtrl_picker_range_header_selected = 2132084267;

  public static final int mtrl_picker_range_header_title = 2132084268;

  public static final int mtrl_picker_range_header_unselected = 2132084269;

  public static final int mtrl_picker_save = 2132084270;

  public static final int mtrl_picker_text_input_date_hint = 2132084272;

  public static final int mtrl_picker_text_input_date_range_end_hint = 2132084273;

  public static final int mtrl_picker_text_input_date_range_start_hint = 2132084274;

  public static final int mtrl_picker_text_input_day_abbr = 2132084275;

  public static final int mtrl_picker_text_input_month_abbr = 2132084276;

  public static final int mtrl_picker_text_input_year_abbr = 2132084277;

  public static final int mtrl_picker_toggle_to_calendar_input_mode = 2132084279;

  public static final int mtrl_picker_toggle_to_day_selection = 2132084280;

  public static final int mtrl_picker_toggle_to_text_input_mode = 2132084281;

  public static final int mtrl_picker_toggle_to_year_selection = 2132084282;

  public static final int mtrl_timepicker_confirm = 2132084292;

  /**
   * First of three blank finals set in the static block to 2132084375, 2132084376 and 2132084377;
   * with nav_app_bar_navigate_up_description at 2132084378 they form four consecutive values
   * spanning both constant and non-constant fields.
   */
  public static final int nation_dismiss_text;

  /**
   * Blank final; its value comes from the static block and is read from this class at run time.
   */
  public static final int nation_no_network_text;

  /**
   * Blank final set one above nation_no_network_text; changing that assignment reaches readers
   * without recompiling them.
   */
  public static final int nation_retry_text;

  public static final int nav_app_bar_navigate_up_description = 2132084378;

  public static final int nav_app_bar_open_drawer_description = 2132084379;

  public static final int navigation_menu = 2132084380;

  public static final int not_selected = 2132084409;

  public static final int off = 2132084420;

  /**
   * Blank final set to 2132084423, three above off at 2132084420, keeping ascending order between
   * off and offline_gate_headline.
   */
  public static final int offlineGate_body_without_downloads;

  /**
   * Blank final set to 2132084427, three below on at 2132084430.
   */
  public static final int offline_gate_headline;

  public static final int on = 2132084430;

  public static final int password_toggle_content_description = 2132084595;

  public static final int path_password_eye = 2132084596;

  public static final int path_password_eye_mask_strike_through = 2132084597;

  public static final int path_password_eye_mask_visible = 2132084598;

  public static final int path_password_strike_through = 2132084599;

  public static final int range_end = 2132084775;

  public static final int range_start = 2132084776;

  public static final int search_menu_title = 2132084859;

  /**
   * segment_key_dev, segment_key_prod and segment_key_stage hold the consecutive values 2132084870
   * to 2132084872, in that order.
   */
  public static final int segment_key_dev = 2132084870;

  public static final int segment_key_prod = 2132084871;

  public static final int segment_key_stage = 2132084872;

  public static final int selected = 2132084876;

  public static final int status_bar_notification_info_overflow = 2132085002;

  public static final int switch_role = 2132085012;

  public static final int tab = 2132085013;

  /**
   * Highest value in the class, 2132085016, three above tab.
   */
  public static final int template_percent = 2132085016;

  // Assigned here rather than inline so the values are not compile-time constants
  static {
    // Runs once at class initialization, for example on the first read of any of the seven fields
    // below; reading an inline constant does not trigger it, because that value is already
    // compiled into the reader. Each blank final must be assigned exactly once here, or
    // compilation fails.
    drop_down_accessibility = 2132083525;
    global_retry = 2132083845;
    nation_dismiss_text = 2132084375;
    nation_no_network_text = 2132084376;
    nation_retry_text = 2132084377;
    offlineGate_body_without_downloads = 2132084423;
    // Assignments follow declaration order; since each is a plain literal, reordering them would
    // not change any value.
    offline_gate_headline = 2132084427;
  }
}
