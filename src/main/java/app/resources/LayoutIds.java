/*
 * Maps layout names to fixed int ids as public static final fields of one abstract holder class,
 * so other code can refer to a layout by a named field instead of a bare number. Every field
 * except item_player_browse has a literal initializer, which makes it a compile-time constant that
 * the Java compiler copies into each class that reads it. item_player_browse is a blank final set
 * once in the static initializer at the end, so reads of it go through LayoutIds at run time.
 * Declarations are ordered by value, and the value rises strictly from top to bottom.
 */
package app.resources;

/**
 * Layout resource ids of the app and its libraries.
 */
public abstract class LayoutIds {

    /**
     * Values are plain decimal int literals. This one, 2131623936, is the smallest in the class,
     * and each later field holds a strictly larger number, so no two fields share a value. The
     * largest, 2131624630 at the end, is still below Integer.MAX_VALUE (2147483647). So every id
     * is a positive int, and none equals 0 or any negative number a caller might use to mean no
     * layout.
     */
    public static final int abc_action_bar_title_item = 2131623936;
    /**
     * A field with a literal initializer like this one is a constant variable in Java. A class
     * compiled against it stores the number 2131623937 itself, not a reference to the field, so
     * editing the value here changes nothing in that class until that class is compiled again.
     */
    public static final int abc_action_bar_up_container = 2131623937;
    /**
     * The compiler substitutes the literal, so reading this field from another class does not
     * trigger initialization of LayoutIds. Only a read of item_player_browse does, because that
     * field is not a constant.
     */
    public static final int abc_action_menu_item_layout = 2131623938;
    public static final int abc_action_menu_layout = 2131623939;
    /**
     * Because they are constant expressions, this field and the others like it may serve as case
     * labels in a switch on an int id and as annotation element values. Both of those places
     * reject non-constant fields.
     */
    public static final int abc_action_mode_bar = 2131623940;
    public static final int abc_action_mode_close_item_material = 2131623941;
    public static final int abc_activity_chooser_view = 2131623942;
    public static final int abc_activity_chooser_view_list_item = 2131623943;
    public static final int abc_alert_dialog_button_bar_material = 2131623944;
    public static final int abc_alert_dialog_material = 2131623945;
    public static final int abc_alert_dialog_title_material = 2131623946;
    /**
     * Neighbouring values often differ by exactly one, as here: 2131623946 on the line above, then
     * 2131623947, then 2131623948. A new field placed between two such neighbours has no free
     * number left that keeps the strict ascending order.
     */
    public static final int abc_cascading_menu_item_layout = 2131623947;
    public static final int abc_dialog_title_material = 2131623948;
    public static final int abc_expanded_menu_layout = 2131623949;
    public static final int abc_list_menu_item_checkbox = 2131623950;
    public static final int abc_list_menu_item_icon = 2131623951;
    public static final int abc_list_menu_item_layout = 2131623952;
    public static final int abc_list_menu_item_radio = 2131623953;
    public static final int abc_popup_menu_header_item_layout = 2131623954;
    public static final int abc_popup_menu_item_layout = 2131623955;
    /**
     * Every field is final, so any statement elsewhere that assigns to one, such as
     * LayoutIds.abc_screen_content_include = 0, fails to compile. The numbers cannot change while
     * the program runs.
     */
    public static final int abc_screen_content_include = 2131623956;
    public static final int abc_screen_simple = 2131623957;
    public static final int abc_screen_simple_overlay_action_mode = 2131623958;
    public static final int abc_screen_toolbar = 2131623959;
    public static final int abc_search_dropdown_item_icons_2line = 2131623960;
    public static final int abc_search_view = 2131623961;
    public static final int abc_select_dialog_material = 2131623962;
    public static final int abc_tooltip = 2131623963;
    /**
     * Values need not be consecutive. The field above holds 2131623963 and this one holds
     * 2131623966, so 2131623964 and 2131623965 match no field in this class. Code that walks every
     * number from the lowest id to the highest would reach values that no field here names.
     */
    public static final int activity_auth = 2131623966;
    public static final int activity_onboarding = 2131623977;
    public static final int auth_item_headline = 2131623991;
    public static final int browser_actions_context_menu_page = 2131623994;
    public static final int browser_actions_context_menu_row = 2131623995;
    public static final int button_loading_animation = 2131623998;
    /**
     * Field names must be unique within the class, so a second declaration named
     * cast_device_chooser_dialog would fail to compile. A duplicate value under a new name would
     * compile, but it would break the strictly rising order the rest of the class keeps.
     */
    public static final int cast_device_chooser_dialog = 2131624001;
    public static final int cast_expanded_controller_activity = 2131624003;
    public static final int cast_help_text = 2131624004;
    public static final int cast_intro_overlay = 2131624005;
    public static final int cast_mini_controller = 2131624006;
    public static final int cast_tracks_chooser_dialog_layout = 2131624007;
    public static final int cast_tracks_chooser_dialog_row_layout = 2131624008;
    /**
     * The class is public and its fields are public static, so any class reaches an id as
     * LayoutIds followed by the field name. No instance and no accessor method is involved.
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
    /**
     * Because LayoutIds is abstract, new LayoutIds() fails to compile. The class declares no
     * instance fields or methods, so all of its state lives in these static fields.
     */
    public static final int com_facebook_activity_layout = 2131624041;
    public static final int com_facebook_device_auth_dialog_fragment = 2131624042;
    public static final int com_facebook_login_fragment = 2131624043;
    public static final int com_facebook_smart_device_dialog_fragment = 2131624044;
    public static final int com_facebook_tooltip_bubble = 2131624045;
    /**
     * Being abstract does not stop subclassing. A subclass that declared its own field named
     * cul_network_mvpd_logo_view would hide this one, and a read through the subclass name would
     * return the subclass value. LayoutIds.cul_network_mvpd_logo_view would still give 2131624051.
     */
    public static final int cul_network_mvpd_logo_view = 2131624051;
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
    /**
     * These ids are plain ints, so the compiler does not catch one id passed where another is
     * meant. Passing exo_list_divider anywhere an int is expected compiles, and only the value at
     * run time tells it apart from any other id.
     */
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
    /**
     * Constant folding reaches arithmetic too. This field + 1 is folded at compile time to
     * 2131624102, the value on the next line, so code that relied on arithmetic between ids would
     * silently change meaning if either value here were edited.
     */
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
    /**
     * Each id is a 32-bit signed int. Stored in a long, the value widens unchanged. Stored in a
     * short or char, it needs an explicit cast that keeps only the low 16 bits.
     */
    public static final int frag_activation_confirm = 2131624115;
    public static final int frag_loading = 2131624116;
    public static final int frag_provider_list = 2131624117;
    public static final int frag_simple_provider_list = 2131624118;
    public static final int fragment_auth = 2131624120;
    public static final int fragment_concurrency_conflict_error_slate = 2131624127;
    public static final int fragment_fox_player = 2131624154;
    public static final int fragment_generic_webview = 2131624160;
    /**
     * The field above holds 2131624160 and this one holds 2131624192, so 31 numbers between them
     * match no field here. A new field with a value in that range keeps the ascending order only
     * if it is declared between these two lines.
     */
    public static final int fragment_onboarding_provider = 2131624192;
    public static final int fragment_preview_pass_expired = 2131624203;
    public static final int fragment_rights_restriction = 2131624210;
    public static final int fragment_side_drawer = 2131624213;
    public static final int generic_webview = 2131624226;
    public static final int id3row = 2131624231;
    public static final int image_frame = 2131624232;
    public static final int ime_base_split_test_activity = 2131624233;
    public static final int ime_secondary_split_test_activity = 2131624234;
    public static final int include_unable_to_load = 2131624243;
    public static final int inflate_error_aware_layout = 2131624247;
    public static final int item_clip_grid = 2131624259;
    public static final int item_dont_see_your_provider = 2131624272;
    /**
     * The values 2131624272 and 2131624318 on either side of this line differ by 46, the widest
     * step in the class. Nothing in the class depends on the spacing, only on each value being
     * larger than the one before.
     */
    public static final int item_loading_horizontal_fill = 2131624318;
    public static final int item_loading_vertical_fill = 2131624319;
    public static final int item_marketing_image_hero_module = 2131624321;
    public static final int item_marketing_perk_module = 2131624322;
    public static final int item_marketing_video_hero_module = 2131624323;
    public static final int item_network = 2131624331;
    public static final int item_network_confirmation_header = 2131624332;
    public static final int item_network_row = 2131624333;
    public static final int item_other_providers = 2131624339;
    /**
     * This field is declared without an initializer, which makes it a blank final. The compiler
     * accepts it only because the static block at the end assigns it exactly once, so removing
     * that assignment or adding a second one is a compile error. The value set there, 2131624340,
     * lies between 2131624339 above and 2131624344 below, so the ascending order holds for this
     * field too.
     */
    public static final int item_player_browse;
    public static final int item_provider = 2131624344;
    public static final int item_top_provider = 2131624367;
    public static final int item_whitelist_provider = 2131624376;
    public static final int layout_ima_sdk_ad_view = 2131624378;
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
     * An int literal larger than 2147483647 does not compile, so any id added to this list has to
     * fit in a signed int, as every present value does.
     */
    public static final int messenger_button_send_blue_large = 2131624402;
    public static final int messenger_button_send_blue_round = 2131624403;
    public static final int messenger_button_send_blue_small = 2131624404;
    public static final int messenger_button_send_white_large = 2131624405;
    public static final int messenger_button_send_white_round = 2131624406;
    public static final int messenger_button_send_white_small = 2131624407;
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
    /**
     * Two ids are compared with == as plain ints. The values are distinct, so two fields compare
     * equal only when they are the same field.
     */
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
     * Each literal stands on its own, so moving a declaration elsewhere in the class changes no
     * value at run time. It would only break the value order the list follows.
     */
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
    public static final int partial_common_hero_module = 2131624475;
    public static final int partial_perk_module = 2131624476;
    /**
     * Folding also covers string concatenation: "id=" + preference is turned at compile time into
     * one string literal ending in the digits 2131624479, with no read of this field at run time.
     */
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
    /**
     * Through reflection, LayoutIds.class.getField with a name such as select_dialog_item_material
     * returns this public field, and getInt(null) reads its value. A name that no field has makes
     * getField throw NoSuchFieldException.
     */
    public static final int select_dialog_item_material = 2131624502;
    public static final int select_dialog_multichoice_material = 2131624503;
    public static final int select_dialog_singlechoice_material = 2131624504;
    public static final int support_simple_spinner_dropdown_item = 2131624516;
    /**
     * Reflection over the public static int fields finds item_player_browse as well as the
     * constants. Because the values rise strictly, a number matched that way belongs to exactly
     * one field.
     */
    public static final int vizbeecast_loading_activity = 2131624539;
    public static final int vzb_activity_remote = 2131624540;
    public static final int vzb_bottom_sheet_layout = 2131624541;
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
    public static final int vzb_fragment_manual_app_install = 2131624555;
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
    /**
     * From here on, names and values sort the same way until the last three fields. There the name
     * order breaks but the value order does not.
     */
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
    /**
     * A misspelled field name fails at compile time, while a mistyped bare number would compile.
     * Referring to layouts through these names is what gets that check.
     */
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
    /**
     * This name sorts before the vzb_view_video_ names above, yet its value 2131624628 comes right
     * after 2131624627 on the line above. For these last three fields, the class keeps value
     * order, not name order.
     */
    public static final int vzb_view_belsario_icon = 2131624628;
    public static final int vzb_view_belsario_television = 2131624629;
    /**
     * This is the largest value in the class, so a new field with a higher value belongs after
     * this line to keep the order.
     */
    public static final int vzb_view_belsario_television_styleable = 2131624630;

    // Assigned at class initialization, so it is not inlined as a compile-time constant.
    static {
        // Runs once, during initialization of LayoutIds, which the first read of
        // item_player_browse triggers if nothing has triggered it earlier. Callers read the value
        // when they run, so changing the number here reaches them without recompiling them. The
        // same fact stops this field from being used as a switch case label or an annotation
        // value.
        item_player_browse = 2131624340;
    }

}
