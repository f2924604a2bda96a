/*
 * Gathers integer identifiers for layouts into one holder of public static final int constants, so
 * other code can name a layout by field instead of by a raw number. Every value lies between
 * 0x7f0e0000 and 0x7f0e02b6 and shares the high half 0x7f0e. The values rise strictly from the
 * first field to the last, with no repeats but with gaps. Each field is a compile-time constant,
 * so the Java compiler copies its value into any class that reads it, and those classes must be
 * recompiled if a value here changes. No state, methods or call order are involved.
 */
package app.resources5;

/**
 * Declared abstract and given only static members, so callers read the fields through the class
 * name and never need an instance; the implicit constructor still lets a subclass exist.
 */
public abstract class LayoutIds
{
	/**
	 * The first entry takes the lowest value, 0x7f0e0000, and the "abc_" entries that follow climb
	 * by one each through 0x7f0e001b, twenty-eight constants in all with no gap.
	 */
	public static final int abc_action_bar_title_item = 0x7f0e0000;
	public static final int abc_action_bar_up_container = 0x7f0e0001;
	public static final int abc_action_menu_item_layout = 0x7f0e0002;
	public static final int abc_action_menu_layout = 0x7f0e0003;
	public static final int abc_action_mode_bar = 0x7f0e0004;
	public static final int abc_action_mode_close_item_material = 0x7f0e0005;
	public static final int abc_activity_chooser_view = 0x7f0e0006;
	public static final int abc_activity_chooser_view_list_item = 0x7f0e0007;
	public static final int abc_alert_dialog_button_bar_material = 0x7f0e0008;
	public static final int abc_alert_dialog_material = 0x7f0e0009;
	public static final int abc_alert_dialog_title_material = 0x7f0e000a;
	public static final int abc_cascading_menu_item_layout = 0x7f0e000b;
	public static final int abc_dialog_title_material = 0x7f0e000c;
	public static final int abc_expanded_menu_layout = 0x7f0e000d;
	public static final int abc_list_menu_item_checkbox = 0x7f0e000e;
	public static final int abc_list_menu_item_icon = 0x7f0e000f;
	public static final int abc_list_menu_item_layout = 0x7f0e0010;
	public static final int abc_list_menu_item_radio = 0x7f0e0011;
	public static final int abc_popup_menu_header_item_layout = 0x7f0e0012;
	public static final int abc_popup_menu_item_layout = 0x7f0e0013;
	public static final int abc_screen_content_include = 0x7f0e0014;
	public static final int abc_screen_simple = 0x7f0e0015;
	public static final int abc_screen_simple_overlay_action_mode = 0x7f0e0016;
	public static final int abc_screen_toolbar = 0x7f0e0017;
	public static final int abc_search_dropdown_item_icons_2line = 0x7f0e0018;
	public static final int abc_search_view = 0x7f0e0019;
	public static final int abc_select_dialog_material = 0x7f0e001a;
	public static final int abc_tooltip = 0x7f0e001b;
	/**
	 * From here the numbering skips: 0x7f0e001b is followed by 0x7f0e001e and then 0x7f0e0029, so
	 * a value cannot be worked out from a field's place in the list and must be read from its own
	 * initializer.
	 */
	public static final int activity_auth = 0x7f0e001e;
	public static final int activity_onboarding = 0x7f0e0029;
	public static final int activity_response = 0x7f0e002d;
	/**
	 * Written in decimal rather than hex, but part of the same sequence: 2131623990 minus
	 * 2131623936 (0x7f0e0000) is 54, or 0x36, so this equals 0x7f0e0036 and sits between
	 * 0x7f0e002d above and 0x7f0e0037 below. Java treats both notations as the same int, so a
	 * comparison or switch on this field behaves exactly as with a hex literal.
	 */
	public static final int ads_video_controls = 2131623990;
	/**
	 * Directly follows the decimal-written 0x7f0e0036 above, and the next field jumps to
	 * 0x7f0e003a.
	 */
	public static final int auth_item_headline = 0x7f0e0037;
	public static final int browser_actions_context_menu_page = 0x7f0e003a;
	public static final int browser_actions_context_menu_row = 0x7f0e003b;
	public static final int button_loading_animation = 0x7f0e003e;
	/**
	 * The "cast_" run takes ten consecutive values, 0x7f0e003f through 0x7f0e0048. A field added
	 * inside such a run would need a value not already taken: every constant here is distinct, and
	 * a switch with two equal case labels does not compile.
	 */
	public static final int cast_controls_fragment = 0x7f0e003f;
	public static final int cast_controls_fragment_constraints_expanded = 0x7f0e0040;
	public static final int cast_device_chooser_dialog = 0x7f0e0041;
	public static final int cast_expanded_controller = 0x7f0e0042;
	public static final int cast_expanded_controller_activity = 0x7f0e0043;
	public static final int cast_help_text = 0x7f0e0044;
	public static final int cast_intro_overlay = 0x7f0e0045;
	public static final int cast_mini_controller = 0x7f0e0046;
	public static final int cast_tracks_chooser_dialog_layout = 0x7f0e0047;
	public static final int cast_tracks_chooser_dialog_row_layout = 0x7f0e0048;
	/**
	 * The next thirty constants run without a break from 0x7f0e004b to 0x7f0e0068.
	 */
	public static final int com_braze_captioned_image_card = 0x7f0e004b;
	public static final int com_braze_captioned_image_content_card = 0x7f0e004c;
	public static final int com_braze_content_cards = 0x7f0e004d;
	public static final int com_braze_content_cards_activity = 0x7f0e004e;
	public static final int com_braze_content_cards_empty = 0x7f0e004f;
	public static final int com_braze_default_card = 0x7f0e0050;
	public static final int com_braze_default_content_card = 0x7f0e0051;
	public static final int com_braze_feed = 0x7f0e0052;
	public static final int com_braze_feed_activity = 0x7f0e0053;
	public static final int com_braze_feed_footer = 0x7f0e0054;
	public static final int com_braze_feed_header = 0x7f0e0055;
	public static final int com_braze_feed_read_indicator_holder = 0x7f0e0056;
	public static final int com_braze_image_only_card = 0x7f0e0057;
	public static final int com_braze_image_only_content_card = 0x7f0e0058;
	public static final int com_braze_inappmessage_full = 0x7f0e0059;
	public static final int com_braze_inappmessage_full_graphic = 0x7f0e005a;
	public static final int com_braze_inappmessage_html = 0x7f0e005b;
	public static final int com_braze_inappmessage_html_full = 0x7f0e005c;
	public static final int com_braze_inappmessage_modal = 0x7f0e005d;
	public static final int com_braze_inappmessage_modal_graphic = 0x7f0e005e;
	public static final int com_braze_inappmessage_slideup = 0x7f0e005f;
	public static final int com_braze_notification_inline_image = 0x7f0e0060;
	public static final int com_braze_push_inline_image_constrained = 0x7f0e0061;
	public static final int com_braze_push_story_one_image = 0x7f0e0062;
	public static final int com_braze_short_news_card = 0x7f0e0063;
	public static final int com_braze_short_news_content_card = 0x7f0e0064;
	public static final int com_braze_stubbed_feed_image_view = 0x7f0e0065;
	public static final int com_braze_text_announcement_card = 0x7f0e0066;
	public static final int com_braze_text_announcement_content_card = 0x7f0e0067;
	public static final int com_braze_webview_activity = 0x7f0e0068;
	/**
	 * Five more fields continue straight on, 0x7f0e0069 through 0x7f0e006d, after which the values
	 * jump to 0x7f0e0073.
	 */
	public static final int com_facebook_activity_layout = 0x7f0e0069;
	public static final int com_facebook_device_auth_dialog_fragment = 0x7f0e006a;
	public static final int com_facebook_login_fragment = 0x7f0e006b;
	public static final int com_facebook_smart_device_dialog_fragment = 0x7f0e006c;
	public static final int com_facebook_tooltip_bubble = 0x7f0e006d;
	/**
	 * Decimal again: 2131624051 is 0x7f0e0000 plus 115, that is 0x7f0e0073, which keeps the
	 * ordering between 0x7f0e006d above and 0x7f0e0074 below.
	 */
	public static final int cul_network_mvpd_logo_view = 2131624051;
	public static final int custom_cast_expanded_controller_activity = 0x7f0e0074;
	public static final int custom_dialog = 0x7f0e0075;
	/**
	 * The "design_" group holds fifteen consecutive values, 0x7f0e0076 through 0x7f0e0084, and the
	 * two fields after it take 0x7f0e0085 and 0x7f0e0086.
	 */
	public static final int design_bottom_navigation_item = 0x7f0e0076;
	public static final int design_bottom_sheet_dialog = 0x7f0e0077;
	public static final int design_layout_snackbar = 0x7f0e0078;
	public static final int design_layout_snackbar_include = 0x7f0e0079;
	public static final int design_layout_tab_icon = 0x7f0e007a;
	public static final int design_layout_tab_text = 0x7f0e007b;
	public static final int design_menu_item_action_area = 0x7f0e007c;
	public static final int design_navigation_item = 0x7f0e007d;
	public static final int design_navigation_item_header = 0x7f0e007e;
	public static final int design_navigation_item_separator = 0x7f0e007f;
	public static final int design_navigation_item_subheader = 0x7f0e0080;
	public static final int design_navigation_menu = 0x7f0e0081;
	public static final int design_navigation_menu_item = 0x7f0e0082;
	public static final int design_text_input_end_icon = 0x7f0e0083;
	public static final int design_text_input_start_icon = 0x7f0e0084;
	public static final int detail_description_alert_dialog = 0x7f0e0085;
	public static final int detail_description_bottom_sheet = 0x7f0e0086;
	/**
	 * After 0x7f0e0086 the values resume at 0x7f0e0093, and the "exo_" fields then take eleven
	 * consecutive values up to 0x7f0e009d.
	 */
	public static final int exo_list_divider = 0x7f0e0093;
	public static final int exo_player_control_view = 0x7f0e0094;
	public static final int exo_player_view = 0x7f0e0095;
	public static final int exo_styled_player_control_ffwd_button = 0x7f0e0096;
	public static final int exo_styled_player_control_rewind_button = 0x7f0e0097;
	public static final int exo_styled_player_control_view = 0x7f0e0098;
	public static final int exo_styled_player_view = 0x7f0e0099;
	public static final int exo_styled_settings_list = 0x7f0e009a;
	public static final int exo_styled_settings_list_item = 0x7f0e009b;
	public static final int exo_styled_sub_settings_list_item = 0x7f0e009c;
	public static final int exo_track_selection_dialog = 0x7f0e009d;
	public static final int expand_button = 0x7f0e009e;
	/**
	 * 2131624095 is 0x7f0e0000 plus 159, that is 0x7f0e009f, one above the 0x7f0e009e before it
	 * and below the 0x7f0e00a5 that follows.
	 */
	public static final int expanded_video_controls = 2131624095;
	/**
	 * The "fox_" group and the four "frag_" fields after it form one unbroken run of eighteen
	 * values, 0x7f0e00a5 through 0x7f0e00b6.
	 */
	public static final int fox_cast_expanded_controller = 0x7f0e00a5;
	public static final int fox_cast_mini_controller = 0x7f0e00a6;
	public static final int fox_cast_player_debug_view = 0x7f0e00a7;
	public static final int fox_curtain_riser_view = 0x7f0e00a8;
	public static final int fox_device_player_ad_controls = 0x7f0e00a9;
	public static final int fox_device_player_ad_learn_more_view = 0x7f0e00aa;
	public static final int fox_device_player_ad_view = 0x7f0e00ab;
	public static final int fox_device_player_controls = 0x7f0e00ac;
	public static final int fox_device_player_debug_view = 0x7f0e00ad;
	public static final int fox_device_player_view = 0x7f0e00ae;
	public static final int fox_media_route_controller_controls_dialog = 0x7f0e00af;
	public static final int fox_mpaa_ratings_view = 0x7f0e00b0;
	public static final int fox_preview_pass_view = 0x7f0e00b1;
	public static final int fox_shutter_view = 0x7f0e00b2;
	public static final int frag_activation_confirm = 0x7f0e00b3;
	public static final int frag_loading = 0x7f0e00b4;
	public static final int frag_provider_list = 0x7f0e00b5;
	public static final int frag_simple_provider_list = 0x7f0e00b6;
	/**
	 * The "fragment_" fields are spread thinly: neighbouring fields differ by anything from one
	 * (0x7f0e0107 to 0x7f0e0108) to twenty-five (0x7f0e00e7 to 0x7f0e0100).
	 */
	public static final int fragment_auth = 0x7f0e00b8;
	public static final int fragment_concurrency_conflict_error_slate = 0x7f0e00bf;
	public static final int fragment_expanded_control = 0x7f0e00d6;
	public static final int fragment_fox_player = 0x7f0e00da;
	public static final int fragment_generic_webview = 0x7f0e00e0;
	/**
	 * 2131624164 and the next field's 2131624167 are 0x7f0e0000 plus 228 and plus 231, that is
	 * 0x7f0e00e4 and 0x7f0e00e7, three apart and both between 0x7f0e00e0 and 0x7f0e0100.
	 */
	public static final int fragment_inline_player_error = 2131624164;
	public static final int fragment_live_player_content = 2131624167;
	public static final int fragment_onboarding_provider = 0x7f0e0100;
	public static final int fragment_player_browse_content = 0x7f0e0107;
	public static final int fragment_player_content = 0x7f0e0108;
	/**
	 * 2131624201 is 0x7f0e0000 plus 265, or 0x7f0e0109, filling the single slot between 0x7f0e0108
	 * above and 0x7f0e010a below.
	 */
	public static final int fragment_player_loading = 2131624201;
	public static final int fragment_player_texture = 0x7f0e010a;
	public static final int fragment_preview_pass_expired = 0x7f0e010b;
	public static final int fragment_rights_restriction = 0x7f0e0112;
	public static final int fragment_side_drawer = 0x7f0e0115;
	/**
	 * 2131624226 is 0x7f0e0000 plus 290, that is 0x7f0e0122, between 0x7f0e0115 above and
	 * 0x7f0e0127 below.
	 */
	public static final int generic_webview = 2131624226;
	/**
	 * After 0x7f0e0122 the values jump to 0x7f0e0127, and four consecutive values through
	 * 0x7f0e012a follow.
	 */
	public static final int id3row = 0x7f0e0127;
	public static final int image_frame = 0x7f0e0128;
	public static final int ime_base_split_test_activity = 0x7f0e0129;
	public static final int ime_secondary_split_test_activity = 0x7f0e012a;
	/**
	 * Of the three "include_" fields, the first two are adjacent at 0x7f0e0130 and 0x7f0e0131, and
	 * the third skips one value to 0x7f0e0133.
	 */
	public static final int include_retry_cta = 0x7f0e0130;
	public static final int include_retry_message = 0x7f0e0131;
	public static final int include_unable_to_load = 0x7f0e0133;
	public static final int inflate_error_aware_layout = 0x7f0e0137;
	/**
	 * The "item_" fields jump widely, from 0x7f0e0143 to 0x7f0e0150 and then to 0x7f0e017e, with
	 * smaller steps further on.
	 */
	public static final int item_clip_grid = 0x7f0e0143;
	public static final int item_dont_see_your_provider = 0x7f0e0150;
	public static final int item_loading_horizontal_fill = 0x7f0e017e;
	public static final int item_loading_vertical_fill = 0x7f0e017f;
	public static final int item_marketing_image_hero_module = 0x7f0e0181;
	public static final int item_marketing_perk_module = 0x7f0e0182;
	public static final int item_marketing_video_hero_module = 0x7f0e0183;
	public static final int item_network = 0x7f0e018b;
	public static final int item_network_confirmation_header = 0x7f0e018c;
	public static final int item_network_row = 0x7f0e018d;
	public static final int item_other_providers = 0x7f0e0193;
	public static final int item_player_browse = 0x7f0e0194;
	public static final int item_provider = 0x7f0e0198;
	public static final int item_top_provider = 0x7f0e01af;
	public static final int item_whitelist_provider = 0x7f0e01b8;
	/**
	 * Field order here follows value, not name: the next name sorts before this one, yet this
	 * field holds 0x7f0e01ba and the next holds 0x7f0e01bb.
	 */
	public static final int layout_ima_sdk_ad_view = 0x7f0e01ba;
	/**
	 * 2131624379 is 0x7f0e0000 plus 443, that is 0x7f0e01bb, directly after the 0x7f0e01ba above.
	 */
	public static final int layout_belsario_mini_controller = 2131624379;
	/**
	 * Values resume at 0x7f0e01be, and the "m3_" and "material_" fields then run unbroken through
	 * 0x7f0e01d0, nineteen values in all.
	 */
	public static final int m3_alert_dialog = 0x7f0e01be;
	public static final int m3_alert_dialog_actions = 0x7f0e01bf;
	public static final int m3_alert_dialog_title = 0x7f0e01c0;
	public static final int m3_auto_complete_simple_item = 0x7f0e01c1;
	public static final int m3_side_sheet_dialog = 0x7f0e01c2;
	public static final int material_chip_input_combo = 0x7f0e01c3;
	public static final int material_clock_display = 0x7f0e01c4;
	public static final int material_clock_display_divider = 0x7f0e01c5;
	public static final int material_clock_period_toggle = 0x7f0e01c6;
	public static final int material_clock_period_toggle_land = 0x7f0e01c7;
	public static final int material_clockface_textview = 0x7f0e01c8;
	public static final int material_clockface_view = 0x7f0e01c9;
	public static final int material_radial_view_group = 0x7f0e01ca;
	public static final int material_textinput_timepicker = 0x7f0e01cb;
	public static final int material_time_chip = 0x7f0e01cc;
	public static final int material_time_input = 0x7f0e01cd;
	public static final int material_timepicker = 0x7f0e01ce;
	public static final int material_timepicker_dialog = 0x7f0e01cf;
	public static final int material_timepicker_textinput_display = 0x7f0e01d0;
	/**
	 * Six "messenger_" fields take 0x7f0e01d2 through 0x7f0e01d7, and the fields after them
	 * continue without a break through 0x7f0e0207.
	 */
	public static final int messenger_button_send_blue_large = 0x7f0e01d2;
	public static final int messenger_button_send_blue_round = 0x7f0e01d3;
	public static final int messenger_button_send_blue_small = 0x7f0e01d4;
	public static final int messenger_button_send_white_large = 0x7f0e01d5;
	public static final int messenger_button_send_white_round = 0x7f0e01d6;
	public static final int messenger_button_send_white_small = 0x7f0e01d7;
	public static final int mini_controller_layout = 0x7f0e01d8;
	public static final int mr_cast_dialog = 0x7f0e01d9;
	public static final int mr_cast_group_item = 0x7f0e01da;
	public static final int mr_cast_group_volume_item = 0x7f0e01db;
	public static final int mr_cast_header_item = 0x7f0e01dc;
	public static final int mr_cast_media_metadata = 0x7f0e01dd;
	public static final int mr_cast_route_item = 0x7f0e01de;
	public static final int mr_chooser_dialog = 0x7f0e01df;
	public static final int mr_chooser_list_item = 0x7f0e01e0;
	public static final int mr_controller_material_dialog_b = 0x7f0e01e1;
	public static final int mr_controller_volume_item = 0x7f0e01e2;
	public static final int mr_picker_dialog = 0x7f0e01e3;
	public static final int mr_picker_header_item = 0x7f0e01e4;
	public static final int mr_picker_route_item = 0x7f0e01e5;
	public static final int mr_playback_control = 0x7f0e01e6;
	public static final int mr_volume_control = 0x7f0e01e7;
	/**
	 * The "mtrl_" group alone holds thirty-two consecutive values, 0x7f0e01e8 through 0x7f0e0207.
	 */
	public static final int mtrl_alert_dialog = 0x7f0e01e8;
	public static final int mtrl_alert_dialog_actions = 0x7f0e01e9;
	public static final int mtrl_alert_dialog_title = 0x7f0e01ea;
	public static final int mtrl_alert_select_dialog_item = 0x7f0e01eb;
	public static final int mtrl_alert_select_dialog_multichoice = 0x7f0e01ec;
	public static final int mtrl_alert_select_dialog_singlechoice = 0x7f0e01ed;
	public static final int mtrl_auto_complete_simple_item = 0x7f0e01ee;
	public static final int mtrl_calendar_day = 0x7f0e01ef;
	public static final int mtrl_calendar_day_of_week = 0x7f0e01f0;
	public static final int mtrl_calendar_days_of_week = 0x7f0e01f1;
	public static final int mtrl_calendar_horizontal = 0x7f0e01f2;
	public static final int mtrl_calendar_month = 0x7f0e01f3;
	public static final int mtrl_calendar_month_labeled = 0x7f0e01f4;
	public static final int mtrl_calendar_month_navigation = 0x7f0e01f5;
	public static final int mtrl_calendar_months = 0x7f0e01f6;
	public static final int mtrl_calendar_vertical = 0x7f0e01f7;
	public static final int mtrl_calendar_year = 0x7f0e01f8;
	public static final int mtrl_layout_snackbar = 0x7f0e01f9;
	public static final int mtrl_layout_snackbar_include = 0x7f0e01fa;
	public static final int mtrl_navigation_rail_item = 0x7f0e01fb;
	public static final int mtrl_picker_actions = 0x7f0e01fc;
	public static final int mtrl_picker_dialog = 0x7f0e01fd;
	public static final int mtrl_picker_fullscreen = 0x7f0e01fe;
	public static final int mtrl_picker_header_dialog = 0x7f0e01ff;
	public static final int mtrl_picker_header_fullscreen = 0x7f0e0200;
	public static final int mtrl_picker_header_selection_text = 0x7f0e0201;
	public static final int mtrl_picker_header_title_text = 0x7f0e0202;
	public static final int mtrl_picker_header_toggle = 0x7f0e0203;
	public static final int mtrl_picker_text_input_date = 0x7f0e0204;
	public static final int mtrl_picker_text_input_date_range = 0x7f0e0205;
	public static final int mtrl_search_bar = 0x7f0e0206;
	public static final int mtrl_search_view = 0x7f0e0207;
	/**
	 * Comes after a one-value gap from the 0x7f0e0207 above.
	 */
	public static final int network_rating_view = 0x7f0e0209;
	/**
	 * The "notification_" fields take fifteen consecutive values, 0x7f0e020a through 0x7f0e0218.
	 */
	public static final int notification_action = 0x7f0e020a;
	public static final int notification_action_tombstone = 0x7f0e020b;
	public static final int notification_media_action = 0x7f0e020c;
	public static final int notification_media_cancel_action = 0x7f0e020d;
	public static final int notification_template_big_media = 0x7f0e020e;
	public static final int notification_template_big_media_custom = 0x7f0e020f;
	public static final int notification_template_big_media_narrow = 0x7f0e0210;
	public static final int notification_template_big_media_narrow_custom = 0x7f0e0211;
	public static final int notification_template_custom_big = 0x7f0e0212;
	public static final int notification_template_icon_group = 0x7f0e0213;
	public static final int notification_template_lines_media = 0x7f0e0214;
	public static final int notification_template_media = 0x7f0e0215;
	public static final int notification_template_media_custom = 0x7f0e0216;
	public static final int notification_template_part_chronometer = 0x7f0e0217;
	public static final int notification_template_part_time = 0x7f0e0218;
	/**
	 * The three "partial_" fields take 0x7f0e021b to 0x7f0e021d, after a gap of two values from
	 * 0x7f0e0218.
	 */
	public static final int partial_common_hero_module = 0x7f0e021b;
	public static final int partial_perk_module = 0x7f0e021c;
	public static final int partial_player_content = 0x7f0e021d;
	/**
	 * The "preference" fields take sixteen consecutive values, 0x7f0e021f through 0x7f0e022e, and
	 * the next value used is 0x7f0e0236.
	 */
	public static final int preference = 0x7f0e021f;
	public static final int preference_category = 0x7f0e0220;
	public static final int preference_category_material = 0x7f0e0221;
	public static final int preference_dialog_edittext = 0x7f0e0222;
	public static final int preference_dropdown = 0x7f0e0223;
	public static final int preference_dropdown_material = 0x7f0e0224;
	public static final int preference_information = 0x7f0e0225;
	public static final int preference_information_material = 0x7f0e0226;
	public static final int preference_list_fragment = 0x7f0e0227;
	public static final int preference_material = 0x7f0e0228;
	public static final int preference_recyclerview = 0x7f0e0229;
	public static final int preference_widget_checkbox = 0x7f0e022a;
	public static final int preference_widget_seekbar = 0x7f0e022b;
	public static final int preference_widget_seekbar_material = 0x7f0e022c;
	public static final int preference_widget_switch = 0x7f0e022d;
	public static final int preference_widget_switch_compat = 0x7f0e022e;
	/**
	 * The three "select_dialog_" fields take 0x7f0e0236 to 0x7f0e0238.
	 */
	public static final int select_dialog_item_material = 0x7f0e0236;
	public static final int select_dialog_multichoice_material = 0x7f0e0237;
	public static final int select_dialog_singlechoice_material = 0x7f0e0238;
	/**
	 * 2131624509 is 0x7f0e0000 plus 573, that is 0x7f0e023d, between 0x7f0e0238 above and
	 * 0x7f0e0244 below.
	 */
	public static final int shutter_indicator = 2131624509;
	public static final int support_simple_spinner_dropdown_item = 0x7f0e0244;
	/**
	 * 2131624518 is 0x7f0e0000 plus 582, that is 0x7f0e0246, two above the 0x7f0e0244 before it
	 * and below the 0x7f0e025b that follows.
	 */
	public static final int video_controls = 2131624518;
	/**
	 * From here to the end of the class, ninety-two fields take consecutive values from 0x7f0e025b
	 * to 0x7f0e02b6 with no gap.
	 */
	public static final int vizbeecast_loading_activity = 0x7f0e025b;
	public static final int vzb_activity_remote = 0x7f0e025c;
	public static final int vzb_bottom_sheet_layout = 0x7f0e025d;
	public static final int vzb_cast_bar_fragment = 0x7f0e025e;
	public static final int vzb_cast_bar_layout = 0x7f0e025f;
	public static final int vzb_fragment_app_install = 0x7f0e0260;
	public static final int vzb_fragment_cast_introduction_overlay = 0x7f0e0261;
	public static final int vzb_fragment_device_card = 0x7f0e0262;
	public static final int vzb_fragment_device_selection = 0x7f0e0263;
	public static final int vzb_fragment_device_selection_cast_button = 0x7f0e0264;
	public static final int vzb_fragment_device_selection_cast_button_overlay = 0x7f0e0265;
	public static final int vzb_fragment_device_selection_smart_play = 0x7f0e0266;
	public static final int vzb_fragment_device_selection_smart_play_overlay = 0x7f0e0267;
	public static final int vzb_fragment_finding_device_overlay = 0x7f0e0268;
	public static final int vzb_fragment_first_time_help = 0x7f0e0269;
	public static final int vzb_fragment_guided_app_install = 0x7f0e026a;
	public static final int vzb_fragment_manual_app_install = 0x7f0e026b;
	public static final int vzb_fragment_multi_device_smart_install = 0x7f0e026c;
	public static final int vzb_fragment_overlay = 0x7f0e026d;
	public static final int vzb_fragment_player = 0x7f0e026e;
	public static final int vzb_fragment_player_card_v2 = 0x7f0e026f;
	public static final int vzb_fragment_player_card_v3 = 0x7f0e0270;
	public static final int vzb_fragment_smart_install_overlay = 0x7f0e0271;
	public static final int vzb_fragment_styleable_app_install = 0x7f0e0272;
	public static final int vzb_fragment_styleable_device_selection = 0x7f0e0273;
	public static final int vzb_fragment_styleable_first_time_help = 0x7f0e0274;
	public static final int vzb_fragment_styleable_pairing_card = 0x7f0e0275;
	public static final int vzb_fragment_styleable_switch_video = 0x7f0e0276;
	public static final int vzb_fragment_switch_video = 0x7f0e0277;
	public static final int vzb_fragment_tv_pairing_entry = 0x7f0e0278;
	public static final int vzb_fragment_unextended_player_card = 0x7f0e0279;
	public static final int vzb_layout_app_install = 0x7f0e027a;
	public static final int vzb_layout_app_install_confirming = 0x7f0e027b;
	public static final int vzb_layout_app_install_confirming_digital_remote_styleable = 0x7f0e027c;
	public static final int vzb_layout_app_install_launching_store = 0x7f0e027d;
	public static final int vzb_layout_app_install_launching_store_styleable = 0x7f0e027e;
	public static final int vzb_layout_app_install_prompt_install = 0x7f0e027f;
	public static final int vzb_layout_app_install_prompt_install_styleable = 0x7f0e0280;
	public static final int vzb_layout_app_install_success = 0x7f0e0281;
	public static final int vzb_layout_app_install_success_styleable = 0x7f0e0282;
	public static final int vzb_layout_app_install_waiting = 0x7f0e0283;
	public static final int vzb_layout_app_install_waiting_styleable = 0x7f0e0284;
	public static final int vzb_layout_body_player = 0x7f0e0285;
	public static final int vzb_layout_custom_action_bar = 0x7f0e0286;
	public static final int vzb_layout_device_list_error_fallback = 0x7f0e0287;
	public static final int vzb_layout_device_list_item = 0x7f0e0288;
	public static final int vzb_layout_device_selection_cast_icon = 0x7f0e0289;
	public static final int vzb_layout_device_selection_smart_play = 0x7f0e028a;
	public static final int vzb_layout_footer_player = 0x7f0e028b;
	public static final int vzb_layout_guided_app_install = 0x7f0e028c;
	public static final int vzb_layout_keypad_remote_view_numpad = 0x7f0e028d;
	public static final int vzb_layout_manual_app_install = 0x7f0e028e;
	public static final int vzb_layout_player_card_v2 = 0x7f0e028f;
	public static final int vzb_layout_player_card_v3 = 0x7f0e0290;
	public static final int vzb_layout_tv_pairing_entry = 0x7f0e0291;
	public static final int vzb_layout_unextended_player_card = 0x7f0e0292;
	public static final int vzb_layout_welcome_one = 0x7f0e0293;
	public static final int vzb_layout_welcome_one_styleable = 0x7f0e0294;
	public static final int vzb_layout_welcome_two = 0x7f0e0295;
	public static final int vzb_layout_welcome_two_styleable = 0x7f0e0296;
	public static final int vzb_mini_player = 0x7f0e0297;
	public static final int vzb_view_ad_progress = 0x7f0e0298;
	public static final int vzb_view_ad_status = 0x7f0e0299;
	public static final int vzb_view_audio_controller_slider = 0x7f0e029a;
	public static final int vzb_view_blur_layer = 0x7f0e029b;
	public static final int vzb_view_companion_card = 0x7f0e029c;
	public static final int vzb_view_content_status = 0x7f0e029d;
	public static final int vzb_view_device_info = 0x7f0e029e;
	public static final int vzb_view_device_list = 0x7f0e029f;
	public static final int vzb_view_device_list_bottom_sheet = 0x7f0e02a0;
	public static final int vzb_view_device_list_dialog = 0x7f0e02a1;
	public static final int vzb_view_device_list_item = 0x7f0e02a2;
	public static final int vzb_view_device_status = 0x7f0e02a3;
	public static final int vzb_view_dialog = 0x7f0e02a4;
	public static final int vzb_view_draggable_identification = 0x7f0e02a5;
	public static final int vzb_view_finding_device = 0x7f0e02a6;
	public static final int vzb_view_lollipop_thumb = 0x7f0e02a7;
	public static final int vzb_view_pairing_entry_field = 0x7f0e02a8;
	public static final int vzb_view_player_controls = 0x7f0e02a9;
	public static final int vzb_view_text_cursor = 0x7f0e02aa;
	public static final int vzb_view_titled_image = 0x7f0e02ab;
	public static final int vzb_view_troubleshooting_card = 0x7f0e02ac;
	public static final int vzb_view_tv_bundle = 0x7f0e02ad;
	public static final int vzb_view_tv_bundle_styleable = 0x7f0e02ae;
	public static final int vzb_view_tv_switcher = 0x7f0e02af;
	public static final int vzb_view_video_loading = 0x7f0e02b0;
	public static final int vzb_view_video_seekbar = 0x7f0e02b1;
	public static final int vzb_view_video_seekbar_classic = 0x7f0e02b2;
	public static final int vzb_view_video_seekbar_v3 = 0x7f0e02b3;
	/**
	 * These three names sort before the "vzb_view_video_" names, yet they come after them,
	 * matching their values 0x7f0e02b4 to 0x7f0e02b6, which continue the run above.
	 */
	public static final int vzb_view_belsario_icon = 0x7f0e02b4;
	public static final int vzb_view_belsario_television = 0x7f0e02b5;
	/**
	 * The last and highest value, 0x7f0e02b6 or 2131624630, is still positive and well below
	 * Integer.MAX_VALUE, so every constant here fits an int without a sign change.
	 */
	public static final int vzb_view_belsario_television_styleable = 0x7f0e02b6;

}
