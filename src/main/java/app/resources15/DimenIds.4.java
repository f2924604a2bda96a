package app.resources15;

/**
 * Holds int identifiers for dimension resources, one constant per name, and nothing else. Being
 * abstract, the class cannot be instantiated directly, so these fields are only reached
 * statically. Each value must match the identifier of the same name in the resource table this
 * code is packaged with. A mismatched value looks up a different entry or none at all, and no
 * compile-time check catches it.
 */
public abstract class DimenIds {
    /**
     * Every field is a static final int set to a literal, so it is a compile-time constant. Java
     * copies such values into each class that reads them. Changing a value here has no effect on
     * those classes until they are recompiled too, so edit this file only together with a full
     * rebuild.
     */
    public static final int m3_comp_input_chip_unselected_outline_width = 2131166244;
    public static final int m3_comp_input_chip_with_avatar_avatar_size = 2131166245;
    public static final int m3_comp_input_chip_with_leading_icon_leading_icon_size = 2131166246;
    /**
     * Values rise by one within a run but are not contiguous: the next field jumps from 2131166247
     * to 2131166264, skipping 16 numbers. Code must never derive one identifier by adding an
     * offset to another, or loop over a numeric range, because a gap lands on an entry not listed
     * here.
     */
    public static final int m3_comp_linear_progress_indicator_active_indicator_height = 2131166247;
    /**
     * Fields stay sorted by name and by value together, so both orders agree. Keeping that order
     * lets a value be checked by its neighbours when the table is regenerated.
     */
    public static final int m3_comp_navigation_rail_active_indicator_height = 2131166264;
    public static final int m3_comp_navigation_rail_active_indicator_width = 2131166265;
    public static final int m3_comp_navigation_rail_container_elevation = 2131166266;
    public static final int m3_comp_navigation_rail_container_width = 2131166267;
    public static final int m3_comp_navigation_rail_icon_size = 2131166268;
    public static final int m3_comp_outlined_autocomplete_menu_container_elevation = 2131166269;
    /**
     * Some names end in opacity or alpha, yet every entry here is still only an int identifier.
     * Reading the stored value and treating it as a fraction or a pixel size is up to the caller
     * and happens outside this class.
     */
    public static final int m3_comp_outlined_button_disabled_outline_opacity = 2131166270;
    public static final int m3_comp_outlined_button_outline_width = 2131166271;
    /**
     * The jump from 2131166271 to 2131166277 is another gap of five unlisted entries. Its
     * neighbours give no sign of what they hold.
     */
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
     * The elevation levels run from level0 to level5 with consecutive values, from 2131166418 to
     * 2131166423. Even so, refer to each level by name rather than computing level0 plus n, since
     * nothing here guarantees that ordering stays contiguous.
     */
    public static final int m3_sys_elevation_level0 = 2131166418;
    public static final int m3_sys_elevation_level1 = 2131166419;
    public static final int m3_sys_elevation_level2 = 2131166420;
    public static final int m3_sys_elevation_level3 = 2131166421;
    public static final int m3_sys_elevation_level4 = 2131166422;
    public static final int m3_sys_elevation_level5 = 2131166423;
    /**
     * The easing control fields come in groups of four, x1, x2, y1 and y2, with consecutive
     * values. Code that reads a curve needs all four from the same group. Mixing a field from one
     * easing family with fields from another raises no error at run time.
     */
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
     * From this field on, names leave the m3_ prefix. The table is ordered by name, not grouped by
     * origin, so a new entry goes at its sorted position with the value that position has in the
     * resource table.
     */
    public static final int manage_profile_content_marginLeftRight = 2131166467;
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
     * This identifier shares its name with a layout constant, but here it is only a dimension
     * resource identifier, 2131166503, and takes part in no layout logic of its own.
     */
    public static final int match_parent = 2131166503;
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
     * Fields with the short mc_ prefix are used as the names stand. Only their identifiers are
     * shown here.
     */
    public static final int mc_center_view = 2131166541;
    public static final int mc_image_height = 2131166542;
    public static final int mc_image_margin_left = 2131166543;
    public static final int mc_image_margin_top = 2131166544;
    public static final int mc_margin_end = 2131166545;
    public static final int mc_margin_left = 2131166546;
    public static final int mc_margin_top = 2131166547;
    public static final int mc_pb_width_height = 2131166548;
    public static final int mc_seek_bar_height = 2131166549;
    public static final int media_metadata_album_artwork_size = 2131166550;
    public static final int mediarouter_chooser_list_item_padding_bottom = 2131166551;
    public static final int mediarouter_chooser_list_item_padding_end = 2131166552;
    public static final int mediarouter_chooser_list_item_padding_start = 2131166553;
    public static final int mediarouter_chooser_list_item_padding_top = 2131166554;
    public static final int more_button_corner_radius = 2131166555;
    public static final int movie_item_watch_icon_horz_margin = 2131166556;
    public static final int movie_item_watch_icon_size = 2131166557;
    public static final int movie_item_watch_icon_vert_margin = 2131166558;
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
    public static final int mtrl_alert_dialog_background_inset_bottom = 2131166574;
    public static final int mtrl_alert_dialog_background_inset_end = 2131166575;
    public static final int mtrl_alert_dialog_background_inset_start = 2131166576;
    public static final int mtrl_alert_dialog_background_inset_top = 2131166577;
    public static final int mtrl_alert_dialog_picker_background_inset = 2131166578;
    public static final int mtrl_badge_horizontal_edge_offset = 2131166579;
    public static final int mtrl_badge_long_text_horizontal_padding = 2131166580;
    /**
     * The value skips 2131166581 between the neighbouring badge fields, and 2131166586 is skipped
     * before the bottom app bar field. No field may be given an identifier inside such a gap
     * unless the resource table holds that entry under the same name.
     */
    public static final int mtrl_badge_text_horizontal_edge_offset = 2131166582;
    public static final int mtrl_badge_text_size = 2131166583;
    public static final int mtrl_badge_toolbar_action_menu_item_horizontal_offset = 2131166584;
    public static final int mtrl_badge_toolbar_action_menu_item_vertical_offset = 2131166585;
    /**
     * This name mixes camelCase with the underscore style of its neighbours. References must spell
     * it exactly as written, because the field name is what callers compile against.
     */
    public static final int mtrl_bottomappbar_fabOffsetEndMode = 2131166587;
    public static final int mtrl_bottomappbar_fab_bottom_margin = 2131166588;
    public static final int mtrl_bottomappbar_fab_cradle_margin = 2131166589;
    public static final int mtrl_bottomappbar_fab_cradle_rounded_corner_radius = 2131166590;
    public static final int mtrl_bottomappbar_fab_cradle_vertical_offset = 2131166591;
}
