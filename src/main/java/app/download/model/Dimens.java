/*
 * Holds a flat table of named int constants in an abstract class that declares no methods, so
 * callers read each value as a static field and never need an instance. Most fields get an inline
 * literal, which makes them compile-time constants: the Java compiler copies the number into every
 * class that reads them. The two fields assigned in the static block at the end are different,
 * because they are read at run time after the class is initialized. Values rise with the
 * alphabetical order of the names but leave gaps, so no value can be worked out from its
 * neighbour.
 */
package app.download.model;

/**
 * Every member is static, so nothing here depends on an instance. The class still has the implicit
 * constructor, so making it abstract blocks a direct new but not subclassing. Inline constants are
 * copied into the code that reads them at compile time. Changing a number here therefore does not
 * reach classes already compiled against the old value until those classes are recompiled as well.
 */
public abstract class Dimens {

    /**
     * 2131165196 is the smallest value in the class, and values climb from here to 2131167551 on
     * y_axis_ratio. That span covers 2,356 integers, of which 1,097 are declared, so the set is
     * sparse and a field's value cannot be computed from a base plus an index.
     */
    public static final int abc_action_bar_content_inset_material = 2131165196;

    /**
     * Because the values only ever increase down the class, no two fields share a number, so
     * mapping a value back to its field name gives at most one match. A new field must keep that
     * property to avoid making such a lookup ambiguous.
     */
    public static final int abc_action_bar_content_inset_with_nav = 2131165197;

    public static final int abc_action_bar_default_height_material = 2131165198;

    public static final int abc_action_bar_default_padding_end_material = 2131165199;

    public static final int abc_action_bar_default_padding_start_material = 2131165200;

    public static final int abc_action_bar_elevation_material = 2131165201;

    public static final int abc_action_bar_icon_vertical_padding_material = 2131165202;

    public static final int abc_action_bar_overflow_padding_end_material = 2131165203;

    public static final int abc_action_bar_overflow_padding_start_material = 2131165204;

    public static final int abc_action_bar_stacked_max_height = 2131165205;

    public static final int abc_action_bar_stacked_tab_max_width = 2131165206;

    public static final int abc_action_bar_subtitle_bottom_margin_material = 2131165207;

    public static final int abc_action_bar_subtitle_top_margin_material = 2131165208;

    public static final int abc_action_button_min_height_material = 2131165209;

    public static final int abc_action_button_min_width_material = 2131165210;

    public static final int abc_action_button_min_width_overflow_material = 2131165211;

    public static final int abc_alert_dialog_button_bar_height = 2131165212;

    public static final int abc_alert_dialog_button_dimen = 2131165213;

    public static final int abc_button_inset_horizontal_material = 2131165214;

    public static final int abc_button_inset_vertical_material = 2131165215;

    public static final int abc_button_padding_horizontal_material = 2131165216;

    public static final int abc_button_padding_vertical_material = 2131165217;

    public static final int abc_cascading_menus_min_smallest_width = 2131165218;

    public static final int abc_config_prefDialogWidth = 2131165219;

    public static final int abc_control_corner_material = 2131165220;

    public static final int abc_control_inset_material = 2131165221;

    public static final int abc_control_padding_material = 2131165222;

    public static final int abc_dialog_corner_radius_material = 2131165223;

    public static final int abc_dialog_fixed_height_major = 2131165224;

    public static final int abc_dialog_fixed_height_minor = 2131165225;

    /**
     * The 81 fields from the top through abc_text_size_title_material_toolbar are contiguous.
     * 2131165196 + 80 = 2131165276, and every integer in between is used once, in declaration
     * order.
     */
    public static final int abc_dialog_fixed_width_major = 2131165226;

    public static final int abc_dialog_fixed_width_minor = 2131165227;

    public static final int abc_dialog_list_padding_bottom_no_buttons = 2131165228;

    public static final int abc_dialog_list_padding_top_no_title = 2131165229;

    public static final int abc_dialog_min_width_major = 2131165230;

    public static final int abc_dialog_min_width_minor = 2131165231;

    public static final int abc_dialog_padding_material = 2131165232;

    public static final int abc_dialog_padding_top_material = 2131165233;

    public static final int abc_dialog_title_divider_material = 2131165234;

    public static final int abc_disabled_alpha_material_dark = 2131165235;

    public static final int abc_disabled_alpha_material_light = 2131165236;

    public static final int abc_dropdownitem_icon_width = 2131165237;

    public static final int abc_dropdownitem_text_padding_left = 2131165238;

    public static final int abc_dropdownitem_text_padding_right = 2131165239;

    public static final int abc_edit_text_inset_bottom_material = 2131165240;

    public static final int abc_edit_text_inset_horizontal_material = 2131165241;

    public static final int abc_edit_text_inset_top_material = 2131165242;

    public static final int abc_floating_window_z = 2131165243;

    public static final int abc_list_item_height_large_material = 2131165244;

    public static final int abc_list_item_height_material = 2131165245;

    public static final int abc_list_item_height_small_material = 2131165246;

    public static final int abc_list_item_padding_horizontal_material = 2131165247;

    public static final int abc_panel_menu_list_width = 2131165248;

    public static final int abc_progress_bar_height_material = 2131165249;

    public static final int abc_search_view_preferred_height = 2131165250;

    public static final int abc_search_view_preferred_width = 2131165251;

    public static final int abc_seekbar_track_background_height_material = 2131165252;

    public static final int abc_seekbar_track_progress_height_material = 2131165253;

    public static final int abc_select_dialog_padding_start_material = 2131165254;

    public static final int abc_star_big = 2131165255;

    public static final int abc_star_medium = 2131165256;

    public static final int abc_star_small = 2131165257;

    public static final int abc_switch_padding = 2131165258;

    public static final int abc_text_size_body_1_material = 2131165259;

    public static final int abc_text_size_body_2_material = 2131165260;

    public static final int abc_text_size_button_material = 2131165261;

    public static final int abc_text_size_caption_material = 2131165262;

    public static final int abc_text_size_display_1_material = 2131165263;

    public static final int abc_text_size_display_2_material = 2131165264;

    public static final int abc_text_size_display_3_material = 2131165265;

    public static final int abc_text_size_display_4_material = 2131165266;

    public static final int abc_text_size_headline_material = 2131165267;

    public static final int abc_text_size_large_material = 2131165268;

    public static final int abc_text_size_medium_material = 2131165269;

    public static final int abc_text_size_menu_header_material = 2131165270;

    public static final int abc_text_size_menu_material = 2131165271;

    public static final int abc_text_size_small_material = 2131165272;

    public static final int abc_text_size_subhead_material = 2131165273;

    public static final int abc_text_size_subtitle_material_toolbar = 2131165274;

    public static final int abc_text_size_title_material = 2131165275;

    public static final int abc_text_size_title_material_toolbar = 2131165276;

    /**
     * The contiguous run breaks here with a gap of 18, from 2131165276 to 2131165294. Code that
     * assumed each field is its predecessor plus 1 would reach undeclared values such as
     * 2131165277.
     */
    public static final int activity_horizontal_margin = 2131165294;

    public static final int activity_vertical_margin = 2131165295;

    public static final int ads_seek_bar_height = 2131165296;

    /**
     * appcompat_dialog_background_inset jumps by 4 from ads_seek_bar_height (2131165296 to
     * 2131165300), even though its neighbours on both sides step by 1.
     */
    public static final int appcompat_dialog_background_inset = 2131165300;

    public static final int art_landscape_loader_size = 2131165301;

    public static final int art_potrait_loader_size = 2131165302;

    /**
     * The value jumps by 29, from 2131165302 to 2131165331, and the next field jumps again by 27
     * to 2131165358. Alphabetical neighbours can therefore be far apart numerically.
     */
    public static final int badge_inside_boundary = 2131165331;

    public static final int browser_actions_context_menu_max_width = 2131165358;

    public static final int browser_actions_context_menu_min_padding = 2131165359;

    public static final int button_rounded_corner_radius = 2131165361;

    public static final int cardview_compat_inset_shadow = 2131165364;

    public static final int cardview_default_elevation = 2131165365;

    public static final int cardview_default_radius = 2131165366;

    /**
     * The 36 fields from here through cast_tracks_chooser_dialog_row_text_size take every value
     * from 2131165368 to 2131165403. 403 - 368 = 35, plus the starting value, gives 36.
     */
    public static final int cast_expanded_controller_ad_background_layout_height = 2131165368;

    public static final int cast_expanded_controller_ad_background_layout_width = 2131165369;

    public static final int cast_expanded_controller_ad_container_layout_height = 2131165370;

    public static final int cast_expanded_controller_ad_label_layout_height = 2131165371;

    public static final int cast_expanded_controller_ad_layout_height = 2131165372;

    public static final int cast_expanded_controller_ad_layout_width = 2131165373;

    public static final int cast_expanded_controller_control_button_margin = 2131165374;

    public static final int cast_expanded_controller_control_toolbar_min_height = 2131165375;

    public static final int cast_expanded_controller_margin_between_seek_bar_and_control_buttons = 2131165376;

    public static final int cast_expanded_controller_margin_between_status_text_and_seek_bar = 2131165377;

    public static final int cast_expanded_controller_seekbar_disabled_alpha = 2131165378;

    public static final int cast_intro_overlay_button_margin_bottom = 2131165379;

    public static final int cast_intro_overlay_focus_radius = 2131165380;

    public static final int cast_intro_overlay_title_margin_top = 2131165381;

    public static final int cast_libraries_material_featurehighlight_center_horizontal_offset = 2131165382;

    public static final int cast_libraries_material_featurehighlight_center_threshold = 2131165383;

    public static final int cast_libraries_material_featurehighlight_inner_margin = 2131165384;

    public static final int cast_libraries_material_featurehighlight_inner_radius = 2131165385;

    public static final int cast_libraries_material_featurehighlight_outer_padding = 2131165386;

    public static final int cast_libraries_material_featurehighlight_text_body_size = 2131165387;

    public static final int cast_libraries_material_featurehighlight_text_header_size = 2131165388;

    public static final int cast_libraries_material_featurehighlight_text_horizontal_margin = 2131165389;

    public static final int cast_libraries_material_featurehighlight_text_horizontal_offset = 2131165390;

    public static final int cast_libraries_material_featurehighlight_text_max_width = 2131165391;

    public static final int cast_libraries_material_featurehighlight_text_vertical_space = 2131165392;

    public static final int cast_mini_controller_control_button_margin = 2131165393;

    public static final int cast_mini_controller_icon_height = 2131165394;

    public static final int cast_mini_controller_icon_width = 2131165395;

    public static final int cast_notification_image_size = 2131165396;

    public static final int cast_seek_bar_ad_break_minimum_width = 2131165397;

    public static final int cast_seek_bar_minimum_height = 2131165398;

    public static final int cast_seek_bar_minimum_width = 2131165399;

    public static final int cast_seek_bar_progress_height = 2131165400;

    public static final int cast_seek_bar_thumb_size = 2131165401;

    public static final int cast_tracks_chooser_dialog_no_message_text_size = 2131165402;

    public static final int cast_tracks_chooser_dialog_row_text_size = 2131165403;

    /**
     * Short gaps of 3, 3 and 2 follow here (2131165403 to 2131165406 to 2131165409 to 2131165411),
     * so even fields a few lines apart differ by more than their line distance suggests.
     */
    public static final int clock_face_margin_start = 2131165406;

    public static final int collection_headline_logo_size = 2131165409;

    public static final int collection_item_logo_size = 2131165411;

    /**
     * The 59 fields from here through compat_notification_large_icon_max_width use every integer
     * from 2131165414 to 2131165472. 472 - 414 = 58, plus the first, gives 59.
     */
    public static final int com_braze_card_background_border_bottom = 2131165414;

    public static final int com_braze_card_background_border_left = 2131165415;

    public static final int com_braze_card_background_border_right = 2131165416;

    public static final int com_braze_card_background_border_top = 2131165417;

    public static final int com_braze_card_background_corner_radius = 2131165418;

    public static final int com_braze_card_background_shadow_bottom = 2131165419;

    public static final int com_braze_card_background_shadow_radius = 2131165420;

    public static final int com_braze_content_card_background_border_bottom = 2131165421;

    public static final int com_braze_content_card_background_border_left = 2131165422;

    public static final int com_braze_content_card_background_border_right = 2131165423;

    public static final int com_braze_content_card_background_border_top = 2131165424;

    public static final int com_braze_content_card_background_corner_radius = 2131165425;

    public static final int com_braze_content_card_background_shadow_bottom = 2131165426;

    public static final int com_braze_content_card_background_shadow_radius = 2131165427;

    public static final int com_braze_content_cards_divider_height = 2131165428;

    public static final int com_braze_content_cards_divider_left_margin = 2131165429;

    public static final int com_braze_content_cards_divider_right_margin = 2131165430;

    public static final int com_braze_content_cards_image_border_radius = 2131165431;

    public static final int com_braze_content_cards_max_width = 2131165432;

    public static final int com_braze_content_cards_unread_bar_height = 2131165433;

    public static final int com_braze_feed_max_width = 2131165434;

    public static final int com_braze_inappmessage_button_border_stroke = 2131165435;

    public static final int com_braze_inappmessage_button_border_stroke_focused = 2131165436;

    public static final int com_braze_inappmessage_button_corner_radius = 2131165437;

    public static final int com_braze_inappmessage_close_button_click_area_height = 2131165438;

    public static final int com_braze_inappmessage_close_button_click_area_width = 2131165439;

    public static final int com_braze_inappmessage_modal_margin = 2131165440;

    public static final int com_braze_inappmessage_modal_max_height = 2131165441;

    public static final int com_braze_inappmessage_modal_max_width = 2131165442;

    public static final int com_braze_inappmessage_modal_min_width = 2131165443;

    public static final int com_braze_inappmessage_slideup_left_message_margin_no_image = 2131165444;

    public static final int com_braze_inappmessage_slideup_max_width = 2131165445;

    public static final int com_braze_push_inline_image_header_separating_margin = 2131165446;

    public static final int com_braze_push_inline_image_image_layout_weight = 2131165447;

    public static final int com_braze_push_inline_image_text_area_layout_weight = 2131165448;

    public static final int com_braze_push_inline_image_total_weight_sum = 2131165449;

    public static final int com_facebook_auth_dialog_corner_radius = 2131165450;

    public static final int com_facebook_auth_dialog_corner_radius_oversized = 2131165451;

    public static final int com_facebook_button_corner_radius = 2131165452;

    public static final int com_facebook_button_login_corner_radius = 2131165453;

    public static final int com_facebook_likeboxcountview_border_radius = 2131165454;

    public static final int com_facebook_likeboxcountview_border_width = 2131165455;

    public static final int com_facebook_likeboxcountview_caret_height = 2131165456;

    public static final int com_facebook_likeboxcountview_caret_width = 2131165457;

    public static final int com_facebook_likeboxcountview_text_padding = 2131165458;

    public static final int com_facebook_likeboxcountview_text_size = 2131165459;

    public static final int com_facebook_likeview_edge_padding = 2131165460;

    public static final int com_facebook_likeview_internal_padding = 2131165461;

    public static final int com_facebook_likeview_text_size = 2131165462;

    public static final int com_facebook_profilepictureview_preset_size_large = 2131165463;

    public static final int com_facebook_profilepictureview_preset_size_normal = 2131165464;

    public static final int com_facebook_profilepictureview_preset_size_small = 2131165465;

    public static final int compat_button_inset_horizontal_material = 2131165466;

    public static final int compat_button_inset_vertical_material = 2131165467;

    public static final int compat_button_padding_horizontal_material = 2131165468;

    public static final int compat_button_padding_vertical_material = 2131165469;

    public static final int compat_control_corner_material = 2131165470;

    public static final int compat_notification_large_icon_max_height = 2131165471;

    public static final int compat_notification_large_icon_max_width = 2131165472;

    /**
     * config_app_bar_height starts after a gap of 5 (2131165472 to 2131165477).
     */
    public static final int config_app_bar_height = 2131165477;

    public static final int config_text_margin = 2131165478;

    /**
     * debug_text_size jumps by 40, from 2131165478 to 2131165518.
     */
    public static final int debug_text_size = 2131165518;

    public static final int def_drawer_elevation = 2131165519;

    public static final int default_outer_margin = 2131165522;

    /**
     * The 48 fields from here through design_textinput_caption_translate_y are contiguous from
     * 2131165524 to 2131165571. The step in from default_outer_margin is 2, from 2131165522.
     */
    public static final int design_appbar_elevation = 2131165524;

    public static final int design_bottom_navigation_active_item_max_width = 2131165525;

    public static final int design_bottom_navigation_active_item_min_width = 2131165526;

    public static final int design_bottom_navigation_active_text_size = 2131165527;

    public static final int design_bottom_navigation_elevation = 2131165528;

    public static final int design_bottom_navigation_height = 2131165529;

    public static final int design_bottom_navigation_icon_size = 2131165530;

    public static final int design_bottom_navigation_item_max_width = 2131165531;

    public static final int design_bottom_navigation_item_min_width = 2131165532;

    public static final int design_bottom_navigation_label_padding = 2131165533;

    public static final int design_bottom_navigation_margin = 2131165534;

    public static final int design_bottom_navigation_shadow_height = 2131165535;

    public static final int design_bottom_navigation_text_size = 2131165536;

    public static final int design_bottom_sheet_elevation = 2131165537;

    public static final int design_bottom_sheet_modal_elevation = 2131165538;

    public static final int design_bottom_sheet_peek_height_min = 2131165539;

    public static final int design_fab_border_width = 2131165540;

    public static final int design_fab_elevation = 2131165541;

    public static final int design_fab_image_size = 2131165542;

    public static final int design_fab_size_mini = 2131165543;

    public static final int design_fab_size_normal = 2131165544;

    public static final int design_fab_translation_z_hovered_focused = 2131165545;

    public static final int design_fab_translation_z_pressed = 2131165546;

    public static final int design_navigation_elevation = 2131165547;

    public static final int design_navigation_icon_padding = 2131165548;

    public static final int design_navigation_icon_size = 2131165549;

    public static final int design_navigation_item_horizontal_padding = 2131165550;

    public static final int design_navigation_item_icon_padding = 2131165551;

    public static final int design_navigation_item_vertical_padding = 2131165552;

    public static final int design_navigation_max_width = 2131165553;

    public static final int design_navigation_padding_bottom = 2131165554;

    public static final int design_navigation_separator_vertical_padding = 2131165555;

    public static final int design_snackbar_action_inline_max_width = 2131165556;

    public static final int design_snackbar_action_text_color_alpha = 2131165557;

    public static final int design_snackbar_background_corner_radius = 2131165558;

    public static final int design_snackbar_elevation = 2131165559;

    public static final int design_snackbar_extra_spacing_horizontal = 2131165560;

    public static final int design_snackbar_max_width = 2131165561;

    public static final int design_snackbar_min_width = 2131165562;

    public static final int design_snackbar_padding_horizontal = 2131165563;

    public static final int design_snackbar_padding_vertical = 2131165564;

    public static final int design_snackbar_padding_vertical_2lines = 2131165565;

    public static final int design_snackbar_text_size = 2131165566;

    public static final int design_tab_max_width = 2131165567;

    public static final int design_tab_scrollable_min_width = 2131165568;

    public static final int design_tab_text_size = 2131165569;

    public static final int design_tab_text_size_2line = 2131165570;

    public static final int design_textinput_caption_translate_y = 2131165571;

    /**
     * device_reg_content_horizontal_padding jumps by 44, from 2131165571 to 2131165615. From here
     * the values run without a break through disabled_alpha_material_light at 2131165622.
     */
    public static final int device_reg_content_horizontal_padding = 2131165615;

    public static final int device_reg_content_vertical_padding = 2131165616;

    public static final int device_reg_list_item_end_padding = 2131165617;

    public static final int device_reg_padding = 2131165618;

    public static final int device_reg_vertical_padding = 2131165619;

    public static final int dimmed_collection_item_alpha = 2131165620;

    public static final int disabled_alpha_material_dark = 2131165621;

    public static final int disabled_alpha_material_light = 2131165622;

    public static final int divider_bar_or_margin = 2131165639;

    /**
     * dl_thumbnail_width jumps by 42 from divider_bar_or_margin (2131165639 to 2131165681).
     */
    public static final int dl_thumbnail_width = 2131165681;

    public static final int download_alert_width = 2131165682;

    public static final int dropdown_arrow_height = 2131165684;

    public static final int dropdown_arrow_width = 2131165685;

    public static final int ec_ad_count_margin_top = 2131165686;

    public static final int ec_caption_margin_bottom = 2131165687;

    public static final int ec_caption_pading = 2131165688;

    public static final int ec_hint_margin_top = 2131165689;

    public static final int ec_hint_text_size = 2131165690;

    public static final int ec_iv_down_arrow = 2131165691;

    public static final int ec_iv_restart_live = 2131165692;

    public static final int ec_margin_bottom = 2131165693;

    public static final int ec_margin_left_right = 2131165694;

    public static final int ec_margin_start = 2131165695;

    public static final int ec_margin_top = 2131165696;

    public static final int ec_media_route_margin_left = 2131165697;

    public static final int ec_media_route_margin_right = 2131165698;

    /**
     * ec_padding_hint is 2131165700, which skips 2131165699 although the fields before and after
     * share the same prefix. Gaps can fall inside a group of similarly named fields, not only
     * between groups.
     */
    public static final int ec_padding_hint = 2131165700;

    public static final int ec_progress_width = 2131165701;

    public static final int ec_rewind_margin_end = 2131165702;

    public static final int ec_rewind_padding = 2131165703;

    public static final int ec_seek_bar_height = 2131165704;

    public static final int ec_seek_bar_max_height = 2131165705;

    public static final int ec_spcae_height = 2131165706;

    public static final int ec_stream_margin_end = 2131165707;

    public static final int ec_stream_margin_start = 2131165708;

    public static final int ec_sub_title_size = 2131165709;

    public static final int ec_text_progress_size = 2131165710;

    public static final int ec_title_margin = 2131165711;

    public static final int ec_title_size = 2131165712;

    public static final int endcard_cell_height = 2131165719;

    public static final int endcard_image_height = 2131165720;

    public static final int endcard_network_logo_edge_distance = 2131165721;

    /**
     * episode_progressbar_height jumps by 44, from 2131165721 to 2131165765.
     */
    public static final int episode_progressbar_height = 2131165765;

    /**
     * The 35 fields from here through exo_styled_progress_touch_target_height are contiguous from
     * 2131165778 to 2131165812. fab_margin continues the run at 2131165813.
     */
    public static final int exo_error_message_height = 2131165778;

    public static final int exo_error_message_margin_bottom = 2131165779;

    public static final int exo_error_message_text_padding_horizontal = 2131165780;

    public static final int exo_error_message_text_padding_vertical = 2131165781;

    public static final int exo_error_message_text_size = 2131165782;

    public static final int exo_icon_horizontal_margin = 2131165783;

    public static final int exo_icon_padding = 2131165784;

    public static final int exo_icon_padding_bottom = 2131165785;

    public static final int exo_icon_size = 2131165786;

    public static final int exo_icon_text_size = 2131165787;

    public static final int exo_media_button_height = 2131165788;

    public static final int exo_media_button_width = 2131165789;

    public static final int exo_setting_width = 2131165790;

    public static final int exo_settings_height = 2131165791;

    public static final int exo_settings_icon_size = 2131165792;

    public static final int exo_settings_main_text_size = 2131165793;

    public static final int exo_settings_offset = 2131165794;

    public static final int exo_settings_sub_text_size = 2131165795;

    public static final int exo_settings_text_height = 2131165796;

    public static final int exo_small_icon_height = 2131165797;

    public static final int exo_small_icon_horizontal_margin = 2131165798;

    public static final int exo_small_icon_padding_horizontal = 2131165799;

    public static final int exo_small_icon_padding_vertical = 2131165800;

    public static final int exo_small_icon_width = 2131165801;

    public static final int exo_styled_bottom_bar_height = 2131165802;

    public static final int exo_styled_bottom_bar_margin_top = 2131165803;

    public static final int exo_styled_bottom_bar_time_padding = 2131165804;

    public static final int exo_styled_controls_padding = 2131165805;

    public static final int exo_styled_minimal_controls_margin_bottom = 2131165806;

    public static final int exo_styled_progress_bar_height = 2131165807;

    public static final int exo_styled_progress_dragged_thumb_size = 2131165808;

    public static final int exo_styled_progress_enabled_thumb_size = 2131165809;

    public static final int exo_styled_progress_layout_height = 2131165810;

    public static final int exo_styled_progress_margin_bottom = 2131165811;

    public static final int exo_styled_progress_touch_target_height = 2131165812;

    public static final int fab_margin = 2131165813;

    /**
     * fastscroll_default_thickness starts after a gap of 11 (2131165813 to 2131165824).
     */
    public static final int fastscroll_default_thickness = 2131165824;

    public static final int fastscroll_margin = 2131165825;

    public static final int fastscroll_minimum_range = 2131165826;

    /**
     * highlight_alpha_material_colored jumps by 76, from 2131165826 to 2131165902.
     */
    public static final int highlight_alpha_material_colored = 2131165902;

    public static final int highlight_alpha_material_dark = 2131165903;

    public static final int highlight_alpha_material_light = 2131165904;

    public static final int hint_alpha_material_dark = 2131165905;

    public static final int hint_alpha_material_light = 2131165906;

    public static final int hint_pressed_alpha_material_dark = 2131165907;

    public static final int hint_pressed_alpha_material_light = 2131165908;

    /**
     * item_bottom_padding jumps by 96, from 2131165908 to 2131166004. The next two fields add gaps
     * of 4 and 6 (to 2131166008 and 2131166014).
     */
    public static final int item_bottom_padding = 2131166004;

    public static final int item_collection_title_size = 2131166008;

    public static final int item_touch_helper_max_drag_scroll_per_frame = 2131166014;

    public static final int item_touch_helper_swipe_escape_max_velocity = 2131166015;

    public static final int item_touch_helper_swipe_escape_velocity = 2131166016;

    /**
     * live_player_content_height_expanded jumps by 47, from 2131166016 to 2131166063.
     */
    public static final int live_player_content_height_expanded = 2131166063;

    public static final int live_player_content_network_logo_width = 2131166064;

    /**
     * The run that starts here jumps by 41 from 2131166064 to 2131166105, and it is not unbroken.
     * For example, 2131166121 and 2131166122 are skipped before m3_badge_vertical_offset.
     */
    public static final int m3_alert_dialog_action_bottom_padding = 2131166105;

    public static final int m3_alert_dialog_action_top_padding = 2131166106;

    public static final int m3_alert_dialog_corner_size = 2131166107;

    public static final int m3_alert_dialog_elevation = 2131166108;

    public static final int m3_alert_dialog_icon_margin = 2131166109;

    public static final int m3_alert_dialog_icon_size = 2131166110;

    public static final int m3_alert_dialog_title_bottom_margin = 2131166111;

    public static final int m3_appbar_expanded_title_margin_bottom = 2131166112;

    public static final int m3_appbar_expanded_title_margin_horizontal = 2131166113;

    public static final int m3_appbar_scrim_height_trigger = 2131166114;

    public static final int m3_appbar_scrim_height_trigger_large = 2131166115;

    public static final int m3_appbar_scrim_height_trigger_medium = 2131166116;

    public static final int m3_appbar_size_compact = 2131166117;

    public static final int m3_appbar_size_large = 2131166118;

    public static final int m3_appbar_size_medium = 2131166119;

    public static final int m3_badge_horizontal_offset = 2131166120;

    /**
     * m3_badge_vertical_offset is 2131166123, three above m3_badge_horizontal_offset at
     * 2131166120. The same step of 3 repeats for the two with_text fields (2131166124 and
     * 2131166127).
     */
    public static final int m3_badge_vertical_offset = 2131166123;

    public static final int m3_badge_with_text_horizontal_offset = 2131166124;

    public static final int m3_badge_with_text_vertical_offset = 2131166127;

    public static final int m3_bottom_nav_item_active_indicator_height = 2131166128;

    public static final int m3_bottom_nav_item_active_indicator_margin_horizontal = 2131166129;

    public static final int m3_bottom_nav_item_active_indicator_width = 2131166130;

    public static final int m3_bottom_nav_item_padding_bottom = 2131166131;

    public static final int m3_bottom_nav_item_padding_top = 2131166132;

    public static final int m3_bottom_nav_min_height = 2131166133;

    public static final int m3_bottom_sheet_drag_handle_bottom_padding = 2131166134;

    public static final int m3_bottom_sheet_elevation = 2131166135;

    public static final int m3_bottom_sheet_modal_elevation = 2131166136;

    public static final int m3_bottomappbar_fab_cradle_margin = 2131166137;

    public static final int m3_bottomappbar_fab_cradle_rounded_corner_radius = 2131166138;

    public static final int m3_bottomappbar_fab_cradle_vertical_offset = 2131166139;

    public static final int m3_bottomappbar_fab_end_margin = 2131166140;

    public static final int m3_bottomappbar_height = 2131166141;

    public static final int m3_bottomappbar_horizontal_padding = 2131166142;

    public static final int m3_btn_dialog_btn_min_width = 2131166143;

    public static final int m3_btn_dialog_btn_spacing = 2131166144;

    public static final int m3_btn_disabled_elevation = 2131166145;

    public static final int m3_btn_disabled_translation_z = 2131166146;

    public static final int m3_btn_elevated_btn_elevation = 2131166147;

    public static final int m3_btn_elevation = 2131166148;

    public static final int m3_btn_icon_btn_padding_left = 2131166149;

    public static final int m3_btn_icon_btn_padding_right = 2131166150;

    public static final int m3_btn_icon_only_default_padding = 2131166151;

    public static final int m3_btn_icon_only_default_size = 2131166152;

    public static final int m3_btn_icon_only_icon_padding = 2131166153;

    public static final int m3_btn_icon_only_min_width = 2131166154;

    public static final int m3_btn_inset = 2131166155;

    public static final int m3_btn_max_width = 2131166156;

    public static final int m3_btn_padding_bottom = 2131166157;

    public static final int m3_btn_padding_left = 2131166158;

    public static final int m3_btn_padding_right = 2131166159;

    public static final int m3_btn_padding_top = 2131166160;

    public static final int m3_btn_stroke_size = 2131166161;

    public static final int m3_btn_text_btn_icon_padding_left = 2131166162;

    public static final int m3_btn_text_btn_icon_padding_right = 2131166163;

    public static final int m3_btn_text_btn_padding_left = 2131166164;

    public static final int m3_btn_text_btn_padding_right = 2131166165;

    public static final int m3_btn_translation_z_base = 2131166166;

    public static final int m3_btn_translation_z_hovered = 2131166167;

    /**
     * m3_card_dragged_z is 2131166169, skipping 2131166168 after m3_btn_translation_z_hovered.
     */
    public static final int m3_card_dragged_z = 2131166169;

    public static final int m3_card_elevated_dragged_z = 2131166171;

    public static final int m3_card_elevated_elevation = 2131166172;

    public static final int m3_card_elevated_hovered_z = 2131166173;

    public static final int m3_card_elevation = 2131166174;

    public static final int m3_card_hovered_z = 2131166175;

    public static final int m3_card_stroke_width = 2131166176;

    /**
     * m3_chip_checked_hovered_translation_z jumps by 7, from 2131166176 to 2131166183.
     */
    public static final int m3_chip_checked_hovered_translation_z = 2131166183;

    public static final int m3_chip_corner_size = 2131166184;

    public static final int m3_chip_disabled_translation_z = 2131166185;

    public static final int m3_chip_dragged_translation_z = 2131166186;

    public static final int m3_chip_elevated_elevation = 2131166187;

    public static final int m3_chip_hovered_translation_z = 2131166188;

    public static final int m3_chip_icon_size = 2131166189;

    public static final int m3_comp_assist_chip_container_height = 2131166190;

    public static final int m3_comp_assist_chip_elevated_container_elevation = 2131166191;

    public static final int m3_comp_assist_chip_flat_container_elevation = 2131166192;

    public static final int m3_comp_assist_chip_flat_outline_width = 2131166193;

    public static final int m3_comp_assist_chip_with_icon_icon_size = 2131166194;

    /**
     * Two values, 2131166195 and 2131166196, are skipped between
     * m3_comp_assist_chip_with_icon_icon_size and this field.
     */
    public static final int m3_comp_bottom_app_bar_container_elevation = 2131166197;

    public static final int m3_comp_bottom_app_bar_container_height = 2131166198;

    public static final int m3_comp_checkbox_selected_disabled_container_opacity = 2131166199;

    public static final int m3_comp_circular_progress_indicator_active_indicator_width = 2131166200;

    public static final int m3_comp_divider_thickness = 2131166201;

    public static final int m3_comp_elevated_button_container_elevation = 2131166202;

    public static final int m3_comp_elevated_button_disabled_container_elevation = 2131166203;

    public static final int m3_comp_extended_fab_primary_container_elevation = 2131166206;

    public static final int m3_comp_extended_fab_primary_container_height = 2131166207;

    public static final int m3_comp_extended_fab_primary_focus_container_elevation = 2131166208;

    public static final int m3_comp_extended_fab_primary_focus_state_layer_opacity = 2131166209;

    public static final int m3_comp_extended_fab_primary_hover_container_elevation = 2131166210;

    public static final int m3_comp_extended_fab_primary_hover_state_layer_opacity = 2131166211;

    public static final int m3_comp_extended_fab_primary_icon_size = 2131166212;

    public static final int m3_comp_extended_fab_primary_pressed_container_elevation = 2131166213;

    public static final int m3_comp_extended_fab_primary_pressed_state_layer_opacity = 2131166214;

    public static final int m3_comp_fab_primary_container_elevation = 2131166215;

    public static final int m3_comp_fab_primary_container_height = 2131166216;

    public static final int m3_comp_fab_primary_focus_state_layer_opacity = 2131166217;

    public static final int m3_comp_fab_primary_hover_container_elevation = 2131166218;

    public static final int m3_comp_fab_primary_hover_state_layer_opacity = 2131166219;

    public static final int m3_comp_fab_primary_icon_size = 2131166220;

    public static final int m3_comp_fab_primary_large_container_height = 2131166221;

    public static final int m3_comp_fab_primary_large_icon_size = 2131166222;

    public static final int m3_comp_fab_primary_pressed_container_elevation = 2131166223;

    public static final int m3_comp_fab_primary_pressed_state_layer_opacity = 2131166224;

    public static final int m3_comp_fab_primary_small_container_height = 2131166225;

    public static final int m3_comp_fab_primary_small_icon_size = 2131166226;

    public static final int m3_comp_filled_autocomplete_menu_container_elevation = 2131166227;

    public static final int m3_comp_filled_button_container_elevation = 2131166228;

    public static final int m3_comp_filled_button_with_icon_icon_size = 2131166229;

    /**
     * The step here is 7, from 2131166229 to 2131166236.
     */
    public static final int m3_comp_filled_text_field_disabled_active_indicator_opacity = 2131166236;

    public static final int m3_comp_filter_chip_container_height = 2131166237;

    public static final int m3_comp_filter_chip_elevated_container_elevation = 2131166238;

    public static final int m3_comp_filter_chip_flat_container_elevation = 2131166239;

    public static final int m3_comp_filter_chip_flat_unselected_outline_width = 2131166240;

    public static final int m3_comp_filter_chip_with_icon_icon_size = 2131166241;

    public static final int m3_comp_input_chip_container_elevation = 2131166242;

    public static final int m3_comp_input_chip_container_height = 2131166243;

    public static final int m3_comp_input_chip_unselected_outline_width = 2131166244;

    public static final int m3_comp_input_chip_with_avatar_avatar_size = 2131166245;

    public static final int m3_comp_input_chip_with_leading_icon_leading_icon_size = 2131166246;

    public static final int m3_comp_linear_progress_indicator_active_indicator_height = 2131166247;

    /**
     * m3_comp_navigation_rail_active_indicator_height jumps by 17, from 2131166247 to 2131166264.
     */
    public static final int m3_comp_navigation_rail_active_indicator_height = 2131166264;

    public static final int m3_comp_navigation_rail_active_indicator_width = 2131166265;

    public static final int m3_comp_navigation_rail_container_elevation = 2131166266;

    public static final int m3_comp_navigation_rail_container_width = 2131166267;

    public static final int m3_comp_navigation_rail_icon_size = 2131166268;

    public static final int m3_comp_outlined_autocomplete_menu_container_elevation = 2131166269;

    public static final int m3_comp_outlined_button_disabled_outline_opacity = 2131166270;

    public static final int m3_comp_outlined_button_outline_width = 2131166271;

    public static final int m3_comp_outlined_text_field_disabled_input_text_opacity = 2131166277;

    public static final int m3_comp_outlined_text_field_disabled_label_text_opacity = 2131166278;

    public static final int m3_comp_outlined_text_field_disabled_supporting_text_opacity = 2131166279;

    public static final int m3_comp_outlined_text_field_focus_outline_width = 2131166280;

    public static final int m3_comp_outlined_text_field_outline_width = 2131166281;

    public static final int m3_comp_primary_navigation_tab_active_focus_state_layer_opacity = 2131166282;

    public static final int m3_comp_primary_navigation_tab_active_hover_state_layer_opacity = 2131166283;

    public static final int m3_comp_primary_navigation_tab_active_indicator_height = 2131166284;

    public static final int m3_comp_primary_navigation_tab_active_pressed_state_layer_opacity = 2131166285;

    public static final int m3_comp_primary_navigation_tab_divider_height = 2131166286;

    public static final int m3_comp_primary_navigation_tab_inactive_focus_state_layer_opacity = 2131166287;

    public static final int m3_comp_primary_navigation_tab_inactive_hover_state_layer_opacity = 2131166288;

    public static final int m3_comp_primary_navigation_tab_inactive_pressed_state_layer_opacity = 2131166289;

    public static final int m3_comp_primary_navigation_tab_with_icon_icon_size = 2131166290;

    /**
     * The step here is 9, from 2131166290 to 2131166299.
     */
    public static final int m3_comp_search_bar_avatar_size = 2131166299;

    public static final int m3_comp_search_bar_container_elevation = 2131166300;

    public static final int m3_comp_search_bar_container_height = 2131166301;

    public static final int m3_comp_search_bar_hover_state_layer_opacity = 2131166302;

    public static final int m3_comp_search_bar_pressed_state_layer_opacity = 2131166303;

    public static final int m3_comp_search_view_container_elevation = 2131166304;

    public static final int m3_comp_search_view_docked_header_container_height = 2131166305;

    public static final int m3_comp_search_view_full_screen_header_container_height = 2131166306;

    public static final int m3_comp_secondary_navigation_tab_active_indicator_height = 2131166307;

    public static final int m3_comp_secondary_navigation_tab_focus_state_layer_opacity = 2131166308;

    public static final int m3_comp_secondary_navigation_tab_hover_state_layer_opacity = 2131166309;

    public static final int m3_comp_secondary_navigation_tab_pressed_state_layer_opacity = 2131166310;

    public static final int m3_comp_sheet_bottom_docked_modal_container_elevation = 2131166311;

    public static final int m3_comp_sheet_bottom_docked_standard_container_elevation = 2131166312;

    public static final int m3_comp_slider_disabled_active_track_opacity = 2131166316;

    public static final int m3_comp_slider_disabled_handle_opacity = 2131166317;

    public static final int m3_comp_slider_disabled_inactive_track_opacity = 2131166318;

    public static final int m3_comp_slider_inactive_track_height = 2131166319;

    public static final int m3_comp_suggestion_chip_container_height = 2131166321;

    public static final int m3_comp_suggestion_chip_elevated_container_elevation = 2131166322;

    public static final int m3_comp_suggestion_chip_flat_container_elevation = 2131166323;

    public static final int m3_comp_suggestion_chip_flat_outline_width = 2131166324;

    public static final int m3_comp_suggestion_chip_with_leading_icon_leading_icon_size = 2131166325;

    public static final int m3_comp_switch_disabled_selected_handle_opacity = 2131166326;

    public static final int m3_comp_switch_disabled_selected_icon_opacity = 2131166327;

    public static final int m3_comp_switch_disabled_track_opacity = 2131166328;

    public static final int m3_comp_switch_disabled_unselected_handle_opacity = 2131166329;

    public static final int m3_comp_switch_disabled_unselected_icon_opacity = 2131166330;

    public static final int m3_comp_switch_selected_focus_state_layer_opacity = 2131166331;

    public static final int m3_comp_switch_selected_hover_state_layer_opacity = 2131166332;

    public static final int m3_comp_switch_selected_pressed_state_layer_opacity = 2131166333;

    public static final int m3_comp_switch_track_height = 2131166334;

    public static final int m3_comp_switch_track_width = 2131166335;

    public static final int m3_comp_switch_unselected_focus_state_layer_opacity = 2131166336;

    public static final int m3_comp_switch_unselected_hover_state_layer_opacity = 2131166337;

    public static final int m3_comp_switch_unselected_pressed_state_layer_opacity = 2131166338;

    public static final int m3_comp_text_button_focus_state_layer_opacity = 2131166339;

    public static final int m3_comp_text_button_hover_state_layer_opacity = 2131166340;

    public static final int m3_comp_text_button_pressed_state_layer_opacity = 2131166341;

    /**
     * m3_datepicker_elevation jumps by 15, from 2131166341 to 2131166356.
     */
    public static final int m3_datepicker_elevation = 2131166356;

    public static final int m3_divider_heavy_thickness = 2131166357;

    public static final int m3_extended_fab_bottom_padding = 2131166358;

    public static final int m3_extended_fab_end_padding = 2131166359;

    public static final int m3_extended_fab_icon_padding = 2131166360;

    public static final int m3_extended_fab_min_height = 2131166361;

    public static final int m3_extended_fab_start_padding = 2131166362;

    public static final int m3_extended_fab_top_padding = 2131166363;

    public static final int m3_fab_border_width = 2131166364;

    public static final int m3_fab_corner_size = 2131166365;

    public static final int m3_fab_translation_z_hovered_focused = 2131166366;

    public static final int m3_fab_translation_z_pressed = 2131166367;

    public static final int m3_large_fab_max_image_size = 2131166368;

    public static final int m3_large_fab_size = 2131166369;

    public static final int m3_menu_elevation = 2131166370;

    public static final int m3_navigation_drawer_layout_corner_size = 2131166371;

    public static final int m3_navigation_item_horizontal_padding = 2131166372;

    public static final int m3_navigation_item_icon_padding = 2131166373;

    public static final int m3_navigation_item_shape_inset_bottom = 2131166374;

    public static final int m3_navigation_item_shape_inset_end = 2131166375;

    public static final int m3_navigation_item_shape_inset_start = 2131166376;

    public static final int m3_navigation_item_shape_inset_top = 2131166377;

    public static final int m3_navigation_item_vertical_padding = 2131166378;

    public static final int m3_navigation_menu_divider_horizontal_padding = 2131166379;

    public static final int m3_navigation_menu_headline_horizontal_padding = 2131166380;

    public static final int m3_navigation_rail_default_width = 2131166381;

    public static final int m3_navigation_rail_elevation = 2131166382;

    public static final int m3_navigation_rail_icon_size = 2131166383;

    public static final int m3_navigation_rail_item_active_indicator_height = 2131166384;

    public static final int m3_navigation_rail_item_active_indicator_margin_horizontal = 2131166385;

    public static final int m3_navigation_rail_item_active_indicator_width = 2131166386;

    public static final int m3_navigation_rail_item_min_height = 2131166387;

    public static final int m3_navigation_rail_item_padding_bottom = 2131166388;

    public static final int m3_navigation_rail_item_padding_top = 2131166389;

    public static final int m3_ripple_default_alpha = 2131166390;

    public static final int m3_ripple_focused_alpha = 2131166391;

    public static final int m3_ripple_hovered_alpha = 2131166392;

    public static final int m3_ripple_pressed_alpha = 2131166393;

    public static final int m3_ripple_selectable_pressed_alpha = 2131166394;

    public static final int m3_searchbar_elevation = 2131166395;

    public static final int m3_searchbar_height = 2131166396;

    public static final int m3_searchbar_margin_horizontal = 2131166397;

    public static final int m3_searchbar_margin_vertical = 2131166398;

    public static final int m3_searchbar_outlined_stroke_width = 2131166399;

    public static final int m3_searchbar_padding_start = 2131166400;

    public static final int m3_searchbar_text_margin_start_no_navigation_icon = 2131166401;

    public static final int m3_searchbar_text_size = 2131166402;

    public static final int m3_searchview_divider_size = 2131166403;

    public static final int m3_searchview_elevation = 2131166404;

    public static final int m3_searchview_height = 2131166405;

    /**
     * m3_side_sheet_modal_elevation is 2131166407, skipping 2131166406 after m3_searchview_height.
     */
    public static final int m3_side_sheet_modal_elevation = 2131166407;

    public static final int m3_side_sheet_standard_elevation = 2131166408;

    public static final int m3_side_sheet_width = 2131166409;

    public static final int m3_simple_item_color_hovered_alpha = 2131166410;

    public static final int m3_simple_item_color_selected_alpha = 2131166411;

    public static final int m3_slider_inactive_track_height = 2131166412;

    public static final int m3_slider_thumb_elevation = 2131166413;

    public static final int m3_small_fab_max_image_size = 2131166414;

    public static final int m3_small_fab_size = 2131166415;

    public static final int m3_snackbar_action_text_color_alpha = 2131166416;

    public static final int m3_snackbar_margin = 2131166417;

    /**
     * The 49 fields from here through m3_toolbar_text_size_title are contiguous from 2131166418 to
     * 2131166466. This is the longest unbroken stretch in this part of the class.
     */
    public static final int m3_sys_elevation_level0 = 2131166418;

    public static final int m3_sys_elevation_level1 = 2131166419;

    public static final int m3_sys_elevation_level2 = 2131166420;

    public static final int m3_sys_elevation_level3 = 2131166421;

    public static final int m3_sys_elevation_level4 = 2131166422;

    public static final int m3_sys_elevation_level5 = 2131166423;

    public static final int m3_sys_motion_easing_emphasized_accelerate_control_x1 = 2131166424;

    public static final int m3_sys_motion_easing_emphasized_accelerate_control_x2 = 2131166425;

    public static final int m3_sys_motion_easing_emphasized_accelerate_control_y1 = 2131166426;

    public static final int m3_sys_motion_easing_emphasized_accelerate_control_y2 = 2131166427;

    public static final int m3_sys_motion_easing_emphasized_decelerate_control_x1 = 2131166428;

    public static final int m3_sys_motion_easing_emphasized_decelerate_control_x2 = 2131166429;

    public static final int m3_sys_motion_easing_emphasized_decelerate_control_y1 = 2131166430;

    public static final int m3_sys_motion_easing_emphasized_decelerate_control_y2 = 2131166431;

    public static final int m3_sys_motion_easing_legacy_accelerate_control_x1 = 2131166432;

    public static final int m3_sys_motion_easing_legacy_accelerate_control_x2 = 2131166433;

    public static final int m3_sys_motion_easing_legacy_accelerate_control_y1 = 2131166434;

    public static final int m3_sys_motion_easing_legacy_accelerate_control_y2 = 2131166435;

    public static final int m3_sys_motion_easing_legacy_control_x1 = 2131166436;

    public static final int m3_sys_motion_easing_legacy_control_x2 = 2131166437;

    public static final int m3_sys_motion_easing_legacy_control_y1 = 2131166438;

    public static final int m3_sys_motion_easing_legacy_control_y2 = 2131166439;

    public static final int m3_sys_motion_easing_legacy_decelerate_control_x1 = 2131166440;

    public static final int m3_sys_motion_easing_legacy_decelerate_control_x2 = 2131166441;

    public static final int m3_sys_motion_easing_legacy_decelerate_control_y1 = 2131166442;

    public static final int m3_sys_motion_easing_legacy_decelerate_control_y2 = 2131166443;

    public static final int m3_sys_motion_easing_linear_control_x1 = 2131166444;

    public static final int m3_sys_motion_easing_linear_control_x2 = 2131166445;

    public static final int m3_sys_motion_easing_linear_control_y1 = 2131166446;

    public static final int m3_sys_motion_easing_linear_control_y2 = 2131166447;

    public static final int m3_sys_motion_easing_standard_accelerate_control_x1 = 2131166448;

    public static final int m3_sys_motion_easing_standard_accelerate_control_x2 = 2131166449;

    public static final int m3_sys_motion_easing_standard_accelerate_control_y1 = 2131166450;

    public static final int m3_sys_motion_easing_standard_accelerate_control_y2 = 2131166451;

    public static final int m3_sys_motion_easing_standard_control_x1 = 2131166452;

    public static final int m3_sys_motion_easing_standard_control_x2 = 2131166453;

    public static final int m3_sys_motion_easing_standard_control_y1 = 2131166454;

    public static final int m3_sys_motion_easing_standard_control_y2 = 2131166455;

    public static final int m3_sys_motion_easing_standard_decelerate_control_x1 = 2131166456;

    public static final int m3_sys_motion_easing_standard_decelerate_control_x2 = 2131166457;

    public static final int m3_sys_motion_easing_standard_decelerate_control_y1 = 2131166458;

    public static final int m3_sys_motion_easing_standard_decelerate_control_y2 = 2131166459;

    public static final int m3_sys_state_dragged_state_layer_opacity = 2131166460;

    public static final int m3_sys_state_focus_state_layer_opacity = 2131166461;

    public static final int m3_sys_state_hover_state_layer_opacity = 2131166462;

    public static final int m3_sys_state_pressed_state_layer_opacity = 2131166463;

    public static final int m3_timepicker_display_stroke_width = 2131166464;

    public static final int m3_timepicker_window_elevation = 2131166465;

    public static final int m3_toolbar_text_size_title = 2131166466;

    /**
     * marketing_page_button_height is 2131166468, skipping 2131166467. The marketing_page fields
     * then run unbroken to 2131166502.
     */
    public static final int marketing_page_button_height = 2131166468;

    public static final int marketing_page_description_bottom_margin = 2131166469;

    public static final int marketing_page_description_line_spacing = 2131166470;

    public static final int marketing_page_description_text_size = 2131166471;

    public static final int marketing_page_divider_bottom_margin = 2131166472;

    public static final int marketing_page_divider_height = 2131166473;

    public static final int marketing_page_divider_horizontal_edge_margin = 2131166474;

    public static final int marketing_page_divider_horizontal_end_margin = 2131166475;

    public static final int marketing_page_divider_text_letter_spacing = 2131166476;

    public static final int marketing_page_divider_text_line_spacing_extra = 2131166477;

    public static final int marketing_page_divider_text_size = 2131166478;

    public static final int marketing_page_footer_space_height = 2131166479;

    public static final int marketing_page_free_trial_bottom_margin = 2131166480;

    public static final int marketing_page_free_trial_height = 2131166481;

    public static final int marketing_page_free_trial_line_spacing = 2131166482;

    public static final int marketing_page_free_trial_margin = 2131166483;

    public static final int marketing_page_free_trial_margin_sides = 2131166484;

    public static final int marketing_page_free_trial_text_size = 2131166485;

    public static final int marketing_page_margin_standard = 2131166486;

    public static final int marketing_page_more_content_indicator_bottom_margin = 2131166487;

    public static final int marketing_page_perk_description_line_spacing = 2131166488;

    public static final int marketing_page_perk_description_margin = 2131166489;

    public static final int marketing_page_perk_description_margin_bottom = 2131166490;

    public static final int marketing_page_perk_description_text_size = 2131166491;

    public static final int marketing_page_perk_height = 2131166492;

    public static final int marketing_page_perk_title_line_spacing = 2131166493;

    public static final int marketing_page_perk_title_margin_bottom = 2131166494;

    public static final int marketing_page_perk_title_text_size = 2131166495;

    public static final int marketing_page_provider_sign_in_bottom_margin = 2131166496;

    public static final int marketing_page_sign_in_bottom_margin = 2131166497;

    public static final int marketing_page_sign_in_margin = 2131166498;

    public static final int marketing_page_sign_in_text_size = 2131166499;

    public static final int marketing_page_title_line_spacing = 2131166500;

    public static final int marketing_page_title_margin_bottom = 2131166501;

    public static final int marketing_page_title_text_size = 2131166502;

    /**
     * material_bottom_sheet_max_width is 2131166504, skipping 2131166503. The run continues to
     * 2131166540 at material_timepicker_dialog_buttons_margin_top.
     */
    public static final int material_bottom_sheet_max_width = 2131166504;

    public static final int material_clock_display_height = 2131166505;

    public static final int material_clock_display_padding = 2131166506;

    public static final int material_clock_display_width = 2131166507;

    public static final int material_clock_face_margin_top = 2131166508;

    public static final int material_clock_hand_center_dot_radius = 2131166509;

    public static final int material_clock_hand_padding = 2131166510;

    public static final int material_clock_hand_stroke_width = 2131166511;

    public static final int material_clock_number_text_size = 2131166512;

    public static final int material_clock_period_toggle_height = 2131166513;

    public static final int material_clock_period_toggle_horizontal_gap = 2131166514;

    public static final int material_clock_period_toggle_vertical_gap = 2131166515;

    public static final int material_clock_period_toggle_width = 2131166516;

    public static final int material_clock_size = 2131166517;

    public static final int material_cursor_inset = 2131166518;

    public static final int material_cursor_width = 2131166519;

    public static final int material_divider_thickness = 2131166520;

    public static final int material_emphasis_disabled = 2131166521;

    public static final int material_emphasis_disabled_background = 2131166522;

    public static final int material_emphasis_high_type = 2131166523;

    public static final int material_emphasis_medium = 2131166524;

    public static final int material_filled_edittext_font_1_3_padding_bottom = 2131166525;

    public static final int material_filled_edittext_font_1_3_padding_top = 2131166526;

    public static final int material_filled_edittext_font_2_0_padding_bottom = 2131166527;

    public static final int material_filled_edittext_font_2_0_padding_top = 2131166528;

    public static final int material_font_1_3_box_collapsed_padding_top = 2131166529;

    public static final int material_font_2_0_box_collapsed_padding_top = 2131166530;

    public static final int material_helper_text_default_padding_top = 2131166531;

    public static final int material_helper_text_font_1_3_padding_horizontal = 2131166532;

    public static final int material_helper_text_font_1_3_padding_top = 2131166533;

    public static final int material_input_text_to_prefix_suffix_padding = 2131166534;

    public static final int material_textinput_default_width = 2131166535;

    public static final int material_textinput_max_width = 2131166536;

    public static final int material_textinput_min_width = 2131166537;

    public static final int material_time_picker_minimum_screen_height = 2131166538;

    public static final int material_time_picker_minimum_screen_width = 2131166539;

    public static final int material_timepicker_dialog_buttons_margin_top = 2131166540;

    /**
     * mediarouter_chooser_list_item_padding_bottom jumps by 11, from 2131166540 to 2131166551.
     */
    public static final int mediarouter_chooser_list_item_padding_bottom = 2131166551;

    public static final int mediarouter_chooser_list_item_padding_end = 2131166552;

    public static final int mediarouter_chooser_list_item_padding_start = 2131166553;

    public static final int mediarouter_chooser_list_item_padding_top = 2131166554;

    /**
     * mr_cast_group_volume_seekbar_height starts after a gap of 5 (2131166554 to 2131166559).
     */
    public static final int mr_cast_group_volume_seekbar_height = 2131166559;

    public static final int mr_cast_meta_art_size = 2131166560;

    public static final int mr_cast_meta_subtitle_text_size = 2131166561;

    public static final int mr_cast_route_volume_seekbar_height = 2131166562;

    public static final int mr_cast_seekbar_thumb_size = 2131166563;

    public static final int mr_controller_volume_group_list_item_height = 2131166564;

    public static final int mr_controller_volume_group_list_item_icon_size = 2131166565;

    public static final int mr_controller_volume_group_list_max_height = 2131166566;

    public static final int mr_controller_volume_group_list_padding_top = 2131166567;

    public static final int mr_dialog_fixed_width_major = 2131166568;

    public static final int mr_dialog_fixed_width_minor = 2131166569;

    public static final int mr_dynamic_dialog_header_text_size = 2131166570;

    public static final int mr_dynamic_dialog_route_text_size = 2131166571;

    public static final int mr_dynamic_dialog_row_height = 2131166572;

    public static final int mr_dynamic_volume_group_list_item_height = 2131166573;

    /**
     * A long run starts here at 2131166574, broken inside only by skipped values such as
     * 2131166581, 2131166586 and 2131166739.
     */
    public static final int mtrl_alert_dialog_background_inset_bottom = 2131166574;

    public static final int mtrl_alert_dialog_background_inset_end = 2131166575;

    public static final int mtrl_alert_dialog_background_inset_start = 2131166576;

    public static final int mtrl_alert_dialog_background_inset_top = 2131166577;

    public static final int mtrl_alert_dialog_picker_background_inset = 2131166578;

    public static final int mtrl_badge_horizontal_edge_offset = 2131166579;

    public static final int mtrl_badge_long_text_horizontal_padding = 2131166580;

    /**
     * mtrl_badge_text_horizontal_edge_offset is 2131166582, skipping 2131166581 after
     * mtrl_badge_long_text_horizontal_padding.
     */
    public static final int mtrl_badge_text_horizontal_edge_offset = 2131166582;

    public static final int mtrl_badge_text_size = 2131166583;

    public static final int mtrl_badge_toolbar_action_menu_item_horizontal_offset = 2131166584;

    public static final int mtrl_badge_toolbar_action_menu_item_vertical_offset = 2131166585;

    /**
     * mtrl_bottomappbar_fabOffsetEndMode is 2131166587, skipping 2131166586.
     */
    public static final int mtrl_bottomappbar_fabOffsetEndMode = 2131166587;

    public static final int mtrl_bottomappbar_fab_bottom_margin = 2131166588;

    public static final int mtrl_bottomappbar_fab_cradle_margin = 2131166589;

    public static final int mtrl_bottomappbar_fab_cradle_rounded_corner_radius = 2131166590;

    public static final int mtrl_bottomappbar_fab_cradle_vertical_offset = 2131166591;

    public static final int mtrl_bottomappbar_height = 2131166592;

    public static final int mtrl_btn_corner_radius = 2131166593;

    public static final int mtrl_btn_dialog_btn_min_width = 2131166594;

    public static final int mtrl_btn_disabled_elevation = 2131166595;

    public static final int mtrl_btn_disabled_z = 2131166596;

    public static final int mtrl_btn_elevation = 2131166597;

    public static final int mtrl_btn_focused_z = 2131166598;

    public static final int mtrl_btn_hovered_z = 2131166599;

    public static final int mtrl_btn_icon_btn_padding_left = 2131166600;

    public static final int mtrl_btn_icon_padding = 2131166601;

    public static final int mtrl_btn_inset = 2131166602;

    public static final int mtrl_btn_letter_spacing = 2131166603;

    public static final int mtrl_btn_max_width = 2131166604;

    public static final int mtrl_btn_padding_bottom = 2131166605;

    public static final int mtrl_btn_padding_left = 2131166606;

    public static final int mtrl_btn_padding_right = 2131166607;

    public static final int mtrl_btn_padding_top = 2131166608;

    public static final int mtrl_btn_pressed_z = 2131166609;

    public static final int mtrl_btn_snackbar_margin_horizontal = 2131166610;

    public static final int mtrl_btn_stroke_size = 2131166611;

    public static final int mtrl_btn_text_btn_icon_padding = 2131166612;

    public static final int mtrl_btn_text_btn_padding_left = 2131166613;

    public static final int mtrl_btn_text_btn_padding_right = 2131166614;

    public static final int mtrl_btn_text_size = 2131166615;

    public static final int mtrl_btn_z = 2131166616;

    public static final int mtrl_calendar_action_confirm_button_min_width = 2131166617;

    public static final int mtrl_calendar_action_height = 2131166618;

    public static final int mtrl_calendar_action_padding = 2131166619;

    public static final int mtrl_calendar_bottom_padding = 2131166620;

    public static final int mtrl_calendar_content_padding = 2131166621;

    public static final int mtrl_calendar_day_corner = 2131166622;

    public static final int mtrl_calendar_day_height = 2131166623;

    public static final int mtrl_calendar_day_horizontal_padding = 2131166624;

    public static final int mtrl_calendar_day_today_stroke = 2131166625;

    public static final int mtrl_calendar_day_vertical_padding = 2131166626;

    public static final int mtrl_calendar_day_width = 2131166627;

    public static final int mtrl_calendar_days_of_week_height = 2131166628;

    public static final int mtrl_calendar_dialog_background_inset = 2131166629;

    public static final int mtrl_calendar_header_content_padding = 2131166630;

    public static final int mtrl_calendar_header_content_padding_fullscreen = 2131166631;

    public static final int mtrl_calendar_header_divider_thickness = 2131166632;

    public static final int mtrl_calendar_header_height = 2131166633;

    public static final int mtrl_calendar_header_height_fullscreen = 2131166634;

    public static final int mtrl_calendar_header_selection_line_height = 2131166635;

    public static final int mtrl_calendar_header_text_padding = 2131166636;

    public static final int mtrl_calendar_header_toggle_margin_bottom = 2131166637;

    public static final int mtrl_calendar_header_toggle_margin_top = 2131166638;

    public static final int mtrl_calendar_landscape_header_width = 2131166639;

    public static final int mtrl_calendar_maximum_default_fullscreen_minor_axis = 2131166640;

    public static final int mtrl_calendar_month_horizontal_padding = 2131166641;

    public static final int mtrl_calendar_month_vertical_padding = 2131166642;

    public static final int mtrl_calendar_navigation_bottom_padding = 2131166643;

    public static final int mtrl_calendar_navigation_height = 2131166644;

    public static final int mtrl_calendar_navigation_top_padding = 2131166645;

    public static final int mtrl_calendar_pre_l_text_clip_padding = 2131166646;

    public static final int mtrl_calendar_selection_baseline_to_top_fullscreen = 2131166647;

    public static final int mtrl_calendar_selection_text_baseline_to_bottom = 2131166648;

    public static final int mtrl_calendar_selection_text_baseline_to_bottom_fullscreen = 2131166649;

    public static final int mtrl_calendar_selection_text_baseline_to_top = 2131166650;

    public static final int mtrl_calendar_text_input_padding_top = 2131166651;

    public static final int mtrl_calendar_title_baseline_to_top = 2131166652;

    public static final int mtrl_calendar_title_baseline_to_top_fullscreen = 2131166653;

    public static final int mtrl_calendar_year_corner = 2131166654;

    public static final int mtrl_calendar_year_height = 2131166655;

    public static final int mtrl_calendar_year_horizontal_padding = 2131166656;

    public static final int mtrl_calendar_year_vertical_padding = 2131166657;

    public static final int mtrl_calendar_year_width = 2131166658;

    public static final int mtrl_card_checked_icon_margin = 2131166659;

    public static final int mtrl_card_checked_icon_size = 2131166660;

    public static final int mtrl_card_corner_radius = 2131166661;

    public static final int mtrl_card_dragged_z = 2131166662;

    public static final int mtrl_card_elevation = 2131166663;

    public static final int mtrl_card_spacing = 2131166664;

    public static final int mtrl_chip_pressed_translation_z = 2131166665;

    public static final int mtrl_chip_text_size = 2131166666;

    public static final int mtrl_exposed_dropdown_menu_popup_elevation = 2131166667;

    public static final int mtrl_exposed_dropdown_menu_popup_vertical_offset = 2131166668;

    public static final int mtrl_exposed_dropdown_menu_popup_vertical_padding = 2131166669;

    public static final int mtrl_extended_fab_bottom_padding = 2131166670;

    public static final int mtrl_extended_fab_disabled_elevation = 2131166671;

    public static final int mtrl_extended_fab_disabled_translation_z = 2131166672;

    public static final int mtrl_extended_fab_elevation = 2131166673;

    public static final int mtrl_extended_fab_end_padding = 2131166674;

    public static final int mtrl_extended_fab_end_padding_icon = 2131166675;

    public static final int mtrl_extended_fab_icon_size = 2131166676;

    public static final int mtrl_extended_fab_icon_text_spacing = 2131166677;

    public static final int mtrl_extended_fab_min_height = 2131166678;

    public static final int mtrl_extended_fab_min_width = 2131166679;

    public static final int mtrl_extended_fab_start_padding = 2131166680;

    public static final int mtrl_extended_fab_start_padding_icon = 2131166681;

    public static final int mtrl_extended_fab_top_padding = 2131166682;

    public static final int mtrl_extended_fab_translation_z_base = 2131166683;

    public static final int mtrl_extended_fab_translation_z_hovered_focused = 2131166684;

    public static final int mtrl_extended_fab_translation_z_pressed = 2131166685;

    public static final int mtrl_fab_elevation = 2131166686;

    public static final int mtrl_fab_min_touch_target = 2131166687;

    public static final int mtrl_fab_translation_z_hovered_focused = 2131166688;

    public static final int mtrl_fab_translation_z_pressed = 2131166689;

    public static final int mtrl_high_ripple_default_alpha = 2131166690;

    public static final int mtrl_high_ripple_focused_alpha = 2131166691;

    public static final int mtrl_high_ripple_hovered_alpha = 2131166692;

    public static final int mtrl_high_ripple_pressed_alpha = 2131166693;

    public static final int mtrl_low_ripple_default_alpha = 2131166694;

    public static final int mtrl_low_ripple_focused_alpha = 2131166695;

    public static final int mtrl_low_ripple_hovered_alpha = 2131166696;

    public static final int mtrl_low_ripple_pressed_alpha = 2131166697;

    public static final int mtrl_min_touch_target_size = 2131166698;

    public static final int mtrl_navigation_bar_item_default_icon_size = 2131166699;

    public static final int mtrl_navigation_bar_item_default_margin = 2131166700;

    public static final int mtrl_navigation_elevation = 2131166701;

    public static final int mtrl_navigation_item_horizontal_padding = 2131166702;

    public static final int mtrl_navigation_item_icon_padding = 2131166703;

    public static final int mtrl_navigation_item_icon_size = 2131166704;

    public static final int mtrl_navigation_item_shape_horizontal_margin = 2131166705;

    public static final int mtrl_navigation_item_shape_vertical_margin = 2131166706;

    public static final int mtrl_navigation_rail_active_text_size = 2131166707;

    public static final int mtrl_navigation_rail_compact_width = 2131166708;

    public static final int mtrl_navigation_rail_default_width = 2131166709;

    public static final int mtrl_navigation_rail_elevation = 2131166710;

    public static final int mtrl_navigation_rail_icon_margin = 2131166711;

    public static final int mtrl_navigation_rail_icon_size = 2131166712;

    public static final int mtrl_navigation_rail_margin = 2131166713;

    public static final int mtrl_navigation_rail_text_bottom_margin = 2131166714;

    public static final int mtrl_navigation_rail_text_size = 2131166715;

    public static final int mtrl_progress_circular_inset = 2131166716;

    public static final int mtrl_progress_circular_inset_extra_small = 2131166717;

    public static final int mtrl_progress_circular_inset_medium = 2131166718;

    public static final int mtrl_progress_circular_inset_small = 2131166719;

    public static final int mtrl_progress_circular_radius = 2131166720;

    public static final int mtrl_progress_circular_size = 2131166721;

    public static final int mtrl_progress_circular_size_extra_small = 2131166722;

    public static final int mtrl_progress_circular_size_medium = 2131166723;

    public static final int mtrl_progress_circular_size_small = 2131166724;

    public static final int mtrl_progress_circular_track_thickness_extra_small = 2131166725;

    public static final int mtrl_progress_circular_track_thickness_medium = 2131166726;

    public static final int mtrl_progress_circular_track_thickness_small = 2131166727;

    public static final int mtrl_progress_indicator_full_rounded_corner_radius = 2131166728;

    public static final int mtrl_progress_track_thickness = 2131166729;

    public static final int mtrl_shape_corner_size_large_component = 2131166730;

    public static final int mtrl_shape_corner_size_medium_component = 2131166731;

    public static final int mtrl_shape_corner_size_small_component = 2131166732;

    public static final int mtrl_slider_halo_radius = 2131166733;

    public static final int mtrl_slider_label_padding = 2131166734;

    public static final int mtrl_slider_label_radius = 2131166735;

    public static final int mtrl_slider_label_square_side = 2131166736;

    public static final int mtrl_slider_thumb_elevation = 2131166737;

    public static final int mtrl_slider_thumb_radius = 2131166738;

    /**
     * mtrl_slider_track_height is 2131166740, skipping 2131166739 after mtrl_slider_thumb_radius.
     */
    public static final int mtrl_slider_track_height = 2131166740;

    public static final int mtrl_slider_track_side_padding = 2131166741;

    public static final int mtrl_slider_widget_height = 2131166742;

    public static final int mtrl_snackbar_action_text_color_alpha = 2131166743;

    public static final int mtrl_snackbar_background_corner_radius = 2131166744;

    public static final int mtrl_snackbar_background_overlay_color_alpha = 2131166745;

    public static final int mtrl_snackbar_margin = 2131166746;

    public static final int mtrl_snackbar_message_margin_horizontal = 2131166747;

    public static final int mtrl_snackbar_padding_horizontal = 2131166748;

    public static final int mtrl_switch_text_padding = 2131166749;

    public static final int mtrl_switch_thumb_elevation = 2131166750;

    public static final int mtrl_switch_thumb_size = 2131166751;

    public static final int mtrl_switch_track_height = 2131166752;

    public static final int mtrl_switch_track_width = 2131166753;

    public static final int mtrl_textinput_box_corner_radius_medium = 2131166754;

    public static final int mtrl_textinput_box_corner_radius_small = 2131166755;

    public static final int mtrl_textinput_box_label_cutout_padding = 2131166756;

    public static final int mtrl_textinput_box_stroke_width_default = 2131166757;

    public static final int mtrl_textinput_box_stroke_width_focused = 2131166758;

    public static final int mtrl_textinput_counter_margin_start = 2131166759;

    public static final int mtrl_textinput_end_icon_margin_start = 2131166760;

    public static final int mtrl_textinput_outline_box_expanded_padding = 2131166761;

    public static final int mtrl_textinput_start_icon_margin_end = 2131166762;

    public static final int mtrl_toolbar_default_height = 2131166763;

    public static final int mtrl_tooltip_arrowSize = 2131166764;

    public static final int mtrl_tooltip_cornerSize = 2131166765;

    public static final int mtrl_tooltip_minHeight = 2131166766;

    public static final int mtrl_tooltip_minWidth = 2131166767;

    public static final int mtrl_tooltip_padding = 2131166768;

    public static final int mtrl_transition_shared_axis_slide_distance = 2131166769;

    /**
     * mvpd_logo_height is 2131166777, eight above mtrl_transition_shared_axis_slide_distance at
     * 2131166769.
     */
    public static final int mvpd_logo_height = 2131166777;

    /**
     * nation_card_label_text_size jumps by 82, from 2131166777 to 2131166859.
     */
    public static final int nation_card_label_text_size = 2131166859;

    public static final int nation_field_text_size = 2131166860;

    public static final int nation_hero_tablet_text_size = 2131166861;

    public static final int nation_hero_text_size = 2131166862;

    public static final int nation_label_text_size = 2131166863;

    public static final int nation_small_text_size = 2131166864;

    /**
     * The next three fields add gaps of 3, 5 and 3 (2131166867, 2131166873, 2131166877), so the
     * network and no_value fields are not adjacent to each other.
     */
    public static final int network_bug_margin = 2131166867;

    public static final int network_bug_size = 2131166868;

    public static final int network_logo_edge_distance = 2131166873;

    public static final int network_logo_height = 2131166874;

    /**
     * no_value holds an ordinary nonzero constant, 2131166877, like every other field. A
     * comparison of a field against 0 will not match it.
     */
    public static final int no_value = 2131166877;

    public static final int notification_action_icon_size = 2131166878;

    public static final int notification_action_text_size = 2131166879;

    public static final int notification_big_circle_margin = 2131166880;

    /**
     * notification_content_margin_start is 2131166882, skipping 2131166881. Another single skip
     * follows at notification_right_icon_size, 2131166888 after 2131166886.
     */
    public static final int notification_content_margin_start = 2131166882;

    public static final int notification_large_icon_height = 2131166883;

    public static final int notification_large_icon_width = 2131166884;

    public static final int notification_main_column_padding_top = 2131166885;

    public static final int notification_media_narrow_margin = 2131166886;

    public static final int notification_right_icon_size = 2131166888;

    public static final int notification_right_side_padding_top = 2131166889;

    public static final int notification_small_icon_background_padding = 2131166890;

    public static final int notification_small_icon_size_as_large = 2131166891;

    public static final int notification_subtext_size = 2131166892;

    public static final int notification_top_pad = 2131166893;

    public static final int notification_top_pad_large_text = 2131166894;

    public static final int now_cta_text_letter_spacing = 2131166895;

    public static final int now_cta_text_size = 2131166896;

    /**
     * onboarding_sign_in_button_height jumps by 98, from 2131166896 to 2131166994. The onboarding
     * fields then step by 3, 3, 1, 1, 1 and 2.
     */
    public static final int onboarding_sign_in_button_height = 2131166994;

    public static final int onboarding_sign_in_facebook_button_height = 2131166997;

    public static final int onboarding_sign_in_provider_logo_height = 2131167000;

    public static final int onboarding_sign_in_provider_logo_margin_start = 2131167001;

    public static final int onboarding_sign_in_provider_logo_width = 2131167002;

    public static final int onboarding_sign_in_right_left_margin = 2131167003;

    public static final int onboarding_sign_in_toolbar_text_size = 2131167005;

    /**
     * This is a blank final with no initializer, so Java requires the static block below to assign
     * it exactly once before the class finishes initializing. It is not a constant variable, so it
     * cannot be a switch case label or an annotation element, and callers read it at run time
     * instead of having it copied in. Its value, 2131167033, lies between
     * onboarding_sign_in_toolbar_text_size (2131167005) and player_controls_affiliate_logo_size
     * (2131167051), which keeps the ascending order.
     */
    public static final int pie_progress_border;

    /**
     * This is another blank final assigned in the static block, with value 2131167034, one above
     * pie_progress_border. The same limits apply: it is read at run time and is not usable where
     * Java demands a compile-time constant.
     */
    public static final int pie_progress_margin;

    /**
     * player_controls_affiliate_logo_size at 2131167051 resumes the inline constants, 17 above
     * pie_progress_margin.
     */
    public static final int player_controls_affiliate_logo_size = 2131167051;

    public static final int player_controls_live_text_lmargin = 2131167052;

    public static final int player_controls_margin_bottom = 2131167053;

    public static final int player_controls_margin_left = 2131167054;

    public static final int player_controls_margin_right = 2131167055;

    public static final int player_controls_scrubber_thumb_margin = 2131167056;

    public static final int player_controls_scrubber_thumb_top_margin = 2131167057;

    public static final int player_duration_text = 2131167058;

    /**
     * player_toolbar_text_size jumps by 15, from 2131167058 to 2131167073. The preference fields
     * that follow continue without a break to 2131167080.
     */
    public static final int player_toolbar_text_size = 2131167073;

    public static final int preference_dropdown_padding_start = 2131167074;

    public static final int preference_icon_minWidth = 2131167075;

    public static final int preference_seekbar_padding_horizontal = 2131167076;

    public static final int preference_seekbar_padding_vertical = 2131167077;

    public static final int preference_seekbar_value_minWidth = 2131167078;

    public static final int preferences_detail_width = 2131167079;

    public static final int preferences_header_width = 2131167080;

    /**
     * preview_pass_ic_key_scale jumps by 29, from 2131167080 to 2131167109.
     */
    public static final int preview_pass_ic_key_scale = 2131167109;

    public static final int preview_pass_overlay_font = 2131167110;

    public static final int preview_pass_overlay_key_button_min_height = 2131167111;

    public static final int preview_pass_overlay_key_margin_top = 2131167112;

    public static final int preview_pass_overlay_key_padding_right = 2131167113;

    /**
     * preview_pass_overlay_padding_bottom is 2131167117, four above
     * preview_pass_overlay_key_padding_right at 2131167113.
     */
    public static final int preview_pass_overlay_padding_bottom = 2131167117;

    public static final int preview_pass_overlay_padding_left = 2131167118;

    public static final int preview_pass_overlay_padding_right = 2131167119;

    /**
     * rating_logo_margin jumps by 38, from 2131167119 to 2131167157. The next field jumps again by
     * 18, to 2131167175.
     */
    public static final int rating_logo_margin = 2131167157;

    public static final int restricted_dialog_button_margin_t = 2131167175;

    public static final int restricted_dialog_button_width = 2131167176;

    public static final int restricted_dialog_desc_size = 2131167177;

    public static final int restricted_dialog_title_size = 2131167178;

    /**
     * retry_body_text_letter_spacing is 2131167181, three above restricted_dialog_title_size. The
     * retry fields then run unbroken to 2131167190.
     */
    public static final int retry_body_text_letter_spacing = 2131167181;

    public static final int retry_body_text_size = 2131167182;

    public static final int retry_button_padding_start_end = 2131167183;

    public static final int retry_button_padding_top_bottom = 2131167184;

    public static final int retry_error_text_letter_spacing = 2131167185;

    public static final int retry_error_text_size = 2131167186;

    public static final int retry_header_text_letter_spacing = 2131167187;

    public static final int retry_header_text_size = 2131167188;

    public static final int retry_screen_margin_default = 2131167189;

    public static final int retry_screen_margin_small = 2131167190;

    /**
     * settings_left_right_margin jumps by 49, from 2131167190 to 2131167239. settings_top_margin
     * adds another 12, to 2131167251.
     */
    public static final int settings_left_right_margin = 2131167239;

    public static final int settings_top_margin = 2131167251;

    public static final int short_form_title_text_size = 2131167255;

    /**
     * side_drawer_menu_button_height jumps by 47, from 2131167255 to 2131167302. The side_drawer
     * fields then run unbroken to 2131167312.
     */
    public static final int side_drawer_menu_button_height = 2131167302;

    public static final int side_drawer_menu_button_margin_top = 2131167303;

    public static final int side_drawer_menu_error_text_body_margin_top = 2131167304;

    public static final int side_drawer_menu_error_text_margin_horizontal = 2131167305;

    public static final int side_drawer_menu_error_text_title_margin_top = 2131167306;

    public static final int side_drawer_menu_first_button_margin_top = 2131167307;

    public static final int side_drawer_menu_margin_top = 2131167308;

    public static final int side_drawer_menu_padding = 2131167309;

    public static final int side_drawer_menu_qr_code_margin_top = 2131167310;

    public static final int side_drawer_menu_qr_code_size = 2131167311;

    public static final int side_drawer_menu_text_body_margin_top = 2131167312;

    /**
     * standard_screen_inset jumps by 48, from 2131167312 to 2131167360.
     */
    public static final int standard_screen_inset = 2131167360;

    public static final int status_bar_height = 2131167361;

    /**
     * thumbnail_overlay_inside_boundary jumps by 24, from 2131167361 to 2131167385.
     */
    public static final int thumbnail_overlay_inside_boundary = 2131167385;

    public static final int thumbnail_static_width = 2131167386;

    public static final int title_spacing = 2131167387;

    public static final int title_top_space = 2131167388;

    /**
     * tooltip_corner_radius is 2131167391, three above title_top_space. The tooltip fields then
     * run unbroken to 2131167398.
     */
    public static final int tooltip_corner_radius = 2131167391;

    public static final int tooltip_horizontal_padding = 2131167392;

    public static final int tooltip_margin = 2131167393;

    public static final int tooltip_precise_anchor_extra_offset = 2131167394;

    public static final int tooltip_precise_anchor_threshold = 2131167395;

    public static final int tooltip_vertical_padding = 2131167396;

    public static final int tooltip_y_offset_non_touch = 2131167397;

    public static final int tooltip_y_offset_touch = 2131167398;

    public static final int touch_target_size = 2131167400;

    public static final int un_dimmed_collection_item_alpha = 2131167402;

    /**
     * The field here jumps by 63 from un_dimmed_collection_item_alpha (2131167402 to 2131167465).
     * Its group then runs mostly by single steps, with skips at 2131167507, 2131167508,
     * 2131167510, 2131167511, 2131167523 and 2131167537.
     */
    public static final int vzb_ad_progress_spinner_height = 2131167465;

    public static final int vzb_ad_progress_spinner_width = 2131167466;

    public static final int vzb_app_install_cancel_button_size = 2131167467;

    public static final int vzb_app_install_refresh_textSize = 2131167468;

    public static final int vzb_app_install_remote_controller_icon_height = 2131167469;

    public static final int vzb_app_install_remote_controller_icon_width = 2131167470;

    public static final int vzb_app_install_select_textSize = 2131167471;

    public static final int vzb_app_install_spinner_dimension = 2131167472;

    public static final int vzb_app_install_textSize = 2131167473;

    public static final int vzb_body_textSize = 2131167474;

    public static final int vzb_bounding_box_padding = 2131167475;

    public static final int vzb_button_textSize = 2131167476;

    public static final int vzb_callout_textSize = 2131167477;

    public static final int vzb_caption1_textSize = 2131167478;

    public static final int vzb_caption2_textSize = 2131167479;

    public static final int vzb_cast_icon_device_list_help_button_horizontal_padding = 2131167480;

    public static final int vzb_cast_icon_device_list_subtitle_horizontal_padding = 2131167481;

    public static final int vzb_cast_icon_device_list_subtitle_top_padding = 2131167482;

    public static final int vzb_casting_device_friendly_name_maxWidth = 2131167483;

    public static final int vzb_casting_device_friendly_name_textSize = 2131167484;

    public static final int vzb_deviceSelection_connectionStatus_textSize = 2131167485;

    public static final int vzb_deviceSelection_device_header_TextSize = 2131167486;

    public static final int vzb_deviceSelection_device_icon_size = 2131167487;

    public static final int vzb_deviceSelection_device_subheader_TextSize = 2131167488;

    public static final int vzb_deviceSelection_videoTitle_textSize = 2131167489;

    public static final int vzb_device_list_help_button_top_margin = 2131167490;

    public static final int vzb_device_list_item_min_height = 2131167491;

    public static final int vzb_devicestatus_progress_spinner_dimension = 2131167492;

    public static final int vzb_draggableIdentificationView_height = 2131167493;

    public static final int vzb_draggableIdentificationView_width = 2131167494;

    public static final int vzb_error_icon_padding = 2131167495;

    public static final int vzb_error_text_horizontal_margin = 2131167496;

    public static final int vzb_footnote_textSize = 2131167497;

    public static final int vzb_header_textSize = 2131167498;

    public static final int vzb_headline_textSize = 2131167499;

    public static final int vzb_horizontal_margin = 2131167500;

    public static final int vzb_keypad_aspect_ratio = 2131167501;

    public static final int vzb_keypad_button_desired_height = 2131167502;

    public static final int vzb_keypad_remote_view_ok_button_min_height = 2131167503;

    public static final int vzb_large_textSize = 2131167504;

    public static final int vzb_loading_progress_spinner_height = 2131167505;

    public static final int vzb_loading_progress_spinner_width = 2131167506;

    public static final int vzb_number_pad_textSize = 2131167509;

    public static final int vzb_overlayContentLayout_childSpacing = 2131167512;

    public static final int vzb_overlayContentLayout_paddingBottom = 2131167513;

    public static final int vzb_overlayContentLayout_paddingLeft = 2131167514;

    public static final int vzb_overlayContentLayout_paddingRight = 2131167515;

    public static final int vzb_overlayContentLayout_paddingTop = 2131167516;

    public static final int vzb_pin_code_textSize = 2131167517;

    public static final int vzb_player_control_height = 2131167518;

    public static final int vzb_player_control_width = 2131167519;

    public static final int vzb_screen_container_padding = 2131167520;

    public static final int vzb_seekbar_paddingVertical = 2131167521;

    public static final int vzb_smartinstall_overlaySubTitleLabel_paddingTop = 2131167522;

    public static final int vzb_standard_icon_size = 2131167524;

    public static final int vzb_subheadline_textSize = 2131167525;

    public static final int vzb_switch_video_chain_leader_height = 2131167526;

    public static final int vzb_switch_video_chain_leader_width = 2131167527;

    public static final int vzb_switch_video_television_height = 2131167528;

    public static final int vzb_switch_video_television_marginTop = 2131167529;

    public static final int vzb_switch_video_television_offsetLeft = 2131167530;

    public static final int vzb_switch_video_television_offsetTop = 2131167531;

    public static final int vzb_switch_video_television_width = 2131167532;

    public static final int vzb_tap_to_change_textSize = 2131167533;

    public static final int vzb_title1_textSize = 2131167534;

    public static final int vzb_title2_textSize = 2131167535;

    public static final int vzb_title3_textSize = 2131167536;

    public static final int vzb_tutorial_text_horizontal_margin = 2131167538;

    public static final int vzb_video_header_textSize = 2131167539;

    /**
     * webview_action_padding_bounds jumps by 7, from 2131167539 to 2131167546.
     */
    public static final int webview_action_padding_bounds = 2131167546;

    public static final int webview_action_start_inset = 2131167547;

    public static final int x_axis_ratio = 2131167550;

    /**
     * 2131167551 is the largest value in the class, only 2147483647 - 2131167551 = 16,316,096
     * below Integer.MAX_VALUE. Int arithmetic on these constants overflows easily: adding any two
     * of them wraps to a negative number, since even 2 × 2131165196 = 4,262,330,392.
     */
    public static final int y_axis_ratio = 2131167551;

    static {
        // The static initializer runs once, when the class is first initialized, and it is the
        // only place these two blank finals get their values. Removing either assignment or
        // assigning one a second time is a compile error, and any field declared without an
        // initializer must be assigned here too.
        pie_progress_border = 2131167033;
        // pie_progress_margin is set one above pie_progress_border, so the two stay adjacent, like
        // the contiguous inline runs elsewhere in the class.
        pie_progress_margin = 2131167034;
    }
  }
