/*
 * Maps a long list of names to fixed int values and does nothing else: there are no methods, no
 * mutable state and no call order, and code reads a value as DimenIds.name. Every field is a
 * public static final int with a literal initializer, so each is a compile-time constant that
 * javac copies into every class that reads it, and a changed number reaches callers only after
 * they are recompiled. From SDR_video_button_height at 2131165184 the values rise down the file,
 * mostly by one per field and sometimes skipping numbers, first in decimal and then as hex
 * literals up to 0x7f070850. The last run, starting at touch_target_size, returns to decimal and
 * lists the numbers 2131167313 to 2131167554 in no numeric or name order.
 */
package app.resources15;

/**
 * The class is abstract and declares no constructor or instance member, so new DimenIds() does not
 * compile and the fields are read statically. Because each field is a constant variable, it can
 * also serve as a case label in a switch or as an annotation argument.
 */
public abstract class DimenIds {
    /**
     * 2131165184 is 0x7f070000 written in decimal, the lowest value in the class. Every later
     * field holds a larger number, so the hex run further down continues this same numbering
     * rather than starting a new one.
     */
    public static final int SDR_video_button_height = 2131165184;
    /**
     * Java names are case-sensitive, so this field and belsario_mini_controller_button_margin_end
     * near the end of the class are two constants with different values. The eleven upper-case
     * BELSARIO_MINI_CONTROLLER_ fields run from 2131165185 to 2131165195, and each differs from
     * its lower-case namesake by exactly 2269. For example, button_width is 2131165186 here and
     * 2131167455 in lower case, and 2131165186 + 2269 = 2131167455. Changing the case of a
     * reference therefore selects a different number without any compile error.
     */
    public static final int BELSARIO_MINI_CONTROLLER_button_margin_end = 2131165185;
    public static final int BELSARIO_MINI_CONTROLLER_button_width = 2131165186;
    public static final int BELSARIO_MINI_CONTROLLER_details_container_margin_bottom = 2131165187;
    public static final int BELSARIO_MINI_CONTROLLER_details_container_margin_end = 2131165188;
    public static final int BELSARIO_MINI_CONTROLLER_details_container_margin_start = 2131165189;
    public static final int BELSARIO_MINI_CONTROLLER_details_container_margin_top = 2131165190;
    public static final int BELSARIO_MINI_CONTROLLER_progress_bar_height = 2131165191;
    public static final int BELSARIO_MINI_CONTROLLER_subtitle_margin_top = 2131165192;
    public static final int BELSARIO_MINI_CONTROLLER_subtitle_text_size = 2131165193;
    public static final int BELSARIO_MINI_CONTROLLER_thumbnail_size = 2131165194;
    public static final int BELSARIO_MINI_CONTROLLER_title_text_size = 2131165195;
    /**
     * The abc_ fields run without a break from 2131165196 here to
     * abc_text_size_title_material_toolbar at 2131165276. That is 81 fields on 81 consecutive
     * numbers, so any field in the run can be found by counting on from 2131165196.
     */
    public static final int abc_action_bar_content_inset_material = 2131165196;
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
    public static final int abc_dialog_fixed_width_major = 2131165226;
    public static final int abc_dialog_fixed_width_minor = 2131165227;
    public static final int abc_dialog_list_padding_bottom_no_buttons = 2131165228;
    public static final int abc_dialog_list_padding_top_no_title = 2131165229;
    public static final int abc_dialog_min_width_major = 2131165230;
    public static final int abc_dialog_min_width_minor = 2131165231;
    public static final int abc_dialog_padding_material = 2131165232;
    public static final int abc_dialog_padding_top_material = 2131165233;
    public static final int abc_dialog_title_divider_material = 2131165234;
    /**
     * These two abc_ alpha fields (2131165235 and 2131165236) are not the same constants as
     * disabled_alpha_material_dark and disabled_alpha_material_light further down (2131165621 and
     * 2131165622); the prefix makes them separate names with separate values.
     */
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
    /**
     * The three abc_star_ sizes hold 2131165255, 2131165256 and 2131165257 in the order big,
     * medium, small, so the order of the values follows the line order here and not any size
     * ranking.
     */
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
     * The account_ fields take the four numbers 2131165277 to 2131165280. They are followed
     * directly by the action_tray_ run, with no number skipped between the two groups.
     */
    public static final int account_password_lr_margin = 2131165277;
    public static final int account_password_top_margin = 2131165278;
    public static final int account_sign_in_corner_radius = 2131165279;
    public static final int account_signout_layout_corner_radius = 2131165280;
    /**
     * The thirteen action_tray_ fields hold 2131165281 to 2131165293, one apart and in line order.
     */
    public static final int action_tray_circle_text_size = 2131165281;
    public static final int action_tray_icon_width_height = 2131165282;
    public static final int action_tray_item_height = 2131165283;
    public static final int action_tray_item_margin_left = 2131165284;
    public static final int action_tray_item_margin_right = 2131165285;
    public static final int action_tray_item_width = 2131165286;
    public static final int action_tray_margin = 2131165287;
    public static final int action_tray_overflow_padding = 2131165288;
    public static final int action_tray_overflow_text_size = 2131165289;
    public static final int action_tray_text_height = 2131165290;
    public static final int action_tray_text_margin_top = 2131165291;
    public static final int action_tray_text_size = 2131165292;
    public static final int action_tray_text_width = 2131165293;
    /**
     * activity_horizontal_margin and activity_vertical_margin are adjacent at 2131165294 and
     * 2131165295. They are plain ints like the rest, and nothing here links the horizontal one to
     * the vertical one beyond that.
     */
    public static final int activity_horizontal_margin = 2131165294;
    public static final int activity_vertical_margin = 2131165295;
    public static final int ads_seek_bar_height = 2131165296;
    public static final int answer_margin_end = 2131165297;
    public static final int app_bar_height = 2131165298;
    public static final int appbar_padding_top = 2131165299;
    public static final int appcompat_dialog_background_inset = 2131165300;
    public static final int art_landscape_loader_size = 2131165301;
    public static final int art_potrait_loader_size = 2131165302;
    /**
     * The five audio_switch_ fields take 2131165303 to 2131165307, one per line.
     */
    public static final int audio_switch_margin_right = 2131165303;
    public static final int audio_switch_stroke_size = 2131165304;
    public static final int audio_switch_track_corner_radius = 2131165305;
    public static final int audio_switch_track_height = 2131165306;
    public static final int audio_switch_track_width = 2131165307;
    /**
     * The twenty auth_success_ fields span 21 numbers, from 2131165308 to 2131165328. The extra
     * number comes from a step of two between auth_success_button_margin_bottom (2131165310) and
     * auth_success_button_margin_vertical (2131165312).
     */
    public static final int auth_success_button_font = 2131165308;
    public static final int auth_success_button_height = 2131165309;
    public static final int auth_success_button_margin_bottom = 2131165310;
    /**
     * The value jumps by two here from the previous field's 2131165310, so no field in this run
     * holds 2131165311, and a search of the class for that number finds nothing.
     */
    public static final int auth_success_button_margin_vertical = 2131165312;
    public static final int auth_success_button_padding = 2131165313;
    public static final int auth_success_button_width = 2131165314;
    public static final int auth_success_list_margin_bottom = 2131165315;
    public static final int auth_success_list_margin_top = 2131165316;
    public static final int auth_success_logo_container_height = 2131165317;
    public static final int auth_success_logo_container_width = 2131165318;
    public static final int auth_success_logo_height = 2131165319;
    public static final int auth_success_logo_margin_horizontal = 2131165320;
    public static final int auth_success_logo_margin_vertical = 2131165321;
    public static final int auth_success_logo_padding_horizontal = 2131165322;
    public static final int auth_success_logo_padding_vertical = 2131165323;
    public static final int auth_success_logo_width = 2131165324;
    public static final int auth_success_message_margin_vertical = 2131165325;
    public static final int auth_success_single_logo_margin_bottom = 2131165326;
    public static final int auth_success_single_logo_margin_top = 2131165327;
    public static final int auth_success_title_margin_vertical = 2131165328;
    public static final int background_image_scale = 2131165329;
    /**
     * The nine badge_ fields hold 2131165330 to 2131165338. badge_inside_boundary (2131165331) and
     * badge_inside_boundary_search (2131165332) are separate constants even though one name
     * extends the other.
     */
    public static final int badge_horz_margin = 2131165330;
    public static final int badge_inside_boundary = 2131165331;
    public static final int badge_inside_boundary_search = 2131165332;
    public static final int badge_shadow_wrapper_padding_bottom = 2131165333;
    public static final int badge_shadow_wrapper_padding_horz = 2131165334;
    public static final int badge_shadow_wrapper_padding_top = 2131165335;
    public static final int badge_vert_margin = 2131165336;
    public static final int badge_wrapper_margin_start = 2131165337;
    public static final int badge_wrapper_margin_top = 2131165338;
    /**
     * The eight benefit_icon_ fields hold 2131165339 to 2131165346. Each _old name sits right
     * after its partner, for example benefit_icon_size at 2131165343 and benefit_icon_size_old at
     * 2131165344, and both remain independent values.
     */
    public static final int benefit_icon_height = 2131165339;
    public static final int benefit_icon_margin_end = 2131165340;
    public static final int benefit_icon_padding = 2131165341;
    public static final int benefit_icon_padding_bottom = 2131165342;
    public static final int benefit_icon_size = 2131165343;
    public static final int benefit_icon_size_old = 2131165344;
    public static final int benefit_icon_width = 2131165345;
    public static final int benefit_icon_width_old = 2131165346;
    public static final int bottom_cta_end_link_bottom_margin = 2131165347;
    public static final int bottom_margin_sub_text_showcase = 2131165348;
    public static final int bottom_nav_bar_end_padding = 2131165349;
    public static final int bottom_nav_bar_start_padding = 2131165350;
    /**
     * bottom_navigation_height (2131165351) and design_bottom_navigation_height (2131165529) are
     * distinct constants; code that picks one by name gets only that number.
     */
    public static final int bottom_navigation_height = 2131165351;
    public static final int browse_container_guideline_percent = 2131165352;
    /**
     * The browse_ fields continue one apart from 2131165352 to 2131165357, with
     * browse_container_guideline_percent first.
     */
    public static final int browse_divider_size = 2131165353;
    public static final int browse_header_label_horz_padding = 2131165354;
    public static final int browse_header_label_vert_padding = 2131165355;
    public static final int browse_header_text_line_spacing_multiplier = 2131165356;
    public static final int browse_header_text_size = 2131165357;
    public static final int browser_actions_context_menu_max_width = 2131165358;
    public static final int browser_actions_context_menu_min_padding = 2131165359;
    public static final int btn_parental_control_margin_left_right = 2131165360;
    public static final int button_rounded_corner_radius = 2131165361;
    public static final int button_shape_radius = 2131165362;
    public static final int button_text_size = 2131165363;
    /**
     * The three cardview_ fields hold 2131165364, 2131165365 and 2131165366.
     */
    public static final int cardview_compat_inset_shadow = 2131165364;
    public static final int cardview_default_elevation = 2131165365;
    public static final int cardview_default_radius = 2131165366;
    /**
     * The cast_ fields run from 2131165367 here to cast_tracks_chooser_dialog_row_text_size at
     * 2131165403. That is 37 fields on 37 consecutive numbers, with the casting_ prefix starting
     * straight after at 2131165404.
     */
    public static final int cast_controls_mini_player_height = 2131165367;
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
    /**
     * The eleven cast_libraries_material_featurehighlight_ fields take 2131165382 to 2131165392 as
     * a block in the middle of the cast_ run.
     */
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
    public static final int casting_media_button_margin_left = 2131165404;
    public static final int casting_media_button_margin_right = 2131165405;
    /**
     * clock_face_margin_start (2131165406) is a separate name from material_clock_face_margin_top
     * (2131166508), which is placed much later.
     */
    public static final int clock_face_margin_start = 2131165406;
    /**
     * The seven collection_ fields hold 2131165407 to 2131165413. The lrinset and tbinset names
     * are kept exactly as written.
     */
    public static final int collection_headline_font_size = 2131165407;
    public static final int collection_headline_logo_lrinset = 2131165408;
    public static final int collection_headline_logo_size = 2131165409;
    public static final int collection_headline_logo_tbinset = 2131165410;
    public static final int collection_item_logo_size = 2131165411;
    public static final int collection_item_metadata_height = 2131165412;
    public static final int collection_logo_margin = 2131165413;
    /**
     * The com_braze_ fields run from 2131165414 here to
     * com_braze_push_inline_image_total_weight_sum at 2131165449, 36 fields on 36 consecutive
     * numbers.
     */
    public static final int com_braze_card_background_border_bottom = 2131165414;
    public static final int com_braze_card_background_border_left = 2131165415;
    public static final int com_braze_card_background_border_right = 2131165416;
    public static final int com_braze_card_background_border_top = 2131165417;
    public static final int com_braze_card_background_corner_radius = 2131165418;
    public static final int com_braze_card_background_shadow_bottom = 2131165419;
    public static final int com_braze_card_background_shadow_radius = 2131165420;
    /**
     * The seven com_braze_content_card_background_ fields repeat the suffixes of the seven
     * com_braze_card_background_ fields above in the same order, each seven higher. For example,
     * border_bottom is 2131165414 for the card set and 2131165421 for the content-card set, and
     * shadow_radius is 2131165420 against 2131165427.
     */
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
    /**
     * The eleven com_braze_inappmessage_ fields hold 2131165435 to 2131165445, and the four
     * com_braze_push_inline_image_ fields after them hold 2131165446 to 2131165449.
     */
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
    /**
     * The sixteen com_facebook_ fields hold 2131165450 to 2131165465, one apart.
     */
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
    /**
     * The three profilepictureview preset sizes are ordered large, normal, small at 2131165463,
     * 2131165464 and 2131165465; the numbers carry no size meaning.
     */
    public static final int com_facebook_profilepictureview_preset_size_large = 2131165463;
    public static final int com_facebook_profilepictureview_preset_size_normal = 2131165464;
    public static final int com_facebook_profilepictureview_preset_size_small = 2131165465;
    /**
     * The seven compat_ fields hold 2131165466 to 2131165472. They are separate constants from the
     * abc_ button insets and paddings above, such as abc_button_inset_horizontal_material at
     * 2131165214.
     */
    public static final int compat_button_inset_horizontal_material = 2131165466;
    public static final int compat_button_inset_vertical_material = 2131165467;
    public static final int compat_button_padding_horizontal_material = 2131165468;
    public static final int compat_button_padding_vertical_material = 2131165469;
    public static final int compat_control_corner_material = 2131165470;
    public static final int compat_notification_large_icon_max_height = 2131165471;
    public static final int compat_notification_large_icon_max_width = 2131165472;
    /**
     * The four concurrency_monitoring_ fields take 2131165473 to 2131165476.
     */
    public static final int concurrency_monitoring_error_messages_padding = 2131165473;
    public static final int concurrency_monitoring_line_spacing = 2131165474;
    public static final int concurrency_monitoring_messages_size = 2131165475;
    public static final int concurrency_monitoring_title_size = 2131165476;
    public static final int config_app_bar_height = 2131165477;
    /**
     * config_text_margin (2131165478) and the plain text_margin near the end of the class
     * (2131167382) are two different constants.
     */
    public static final int config_text_margin = 2131165478;
    public static final int confirmation_button_top_margin = 2131165479;
    /**
     * The five content_badge_ fields hold 2131165480 to 2131165484.
     */
    public static final int content_badge_horz_padding = 2131165480;
    public static final int content_badge_label_text_size = 2131165481;
    public static final int content_badge_letter_spacing = 2131165482;
    public static final int content_badge_radius = 2131165483;
    public static final int content_badge_vert_padding = 2131165484;
    public static final int content_fragment_min_height = 2131165485;
    /**
     * The eight countdown_banner_ fields plus countdown_cta_width take 2131165486 to 2131165494.
     */
    public static final int countdown_banner_button_text_size = 2131165486;
    public static final int countdown_banner_container_height = 2131165487;
    public static final int countdown_banner_headline_text_size = 2131165488;
    public static final int countdown_banner_more_info_margin_top = 2131165489;
    public static final int countdown_banner_timer_amount_text_size = 2131165490;
    public static final int countdown_banner_timer_label_margin_top = 2131165491;
    public static final int countdown_banner_timer_label_text_size = 2131165492;
    public static final int countdown_banner_view_margin = 2131165493;
    public static final int countdown_cta_width = 2131165494;
    /**
     * The sixteen create_profile_ fields hold 2131165495 to 2131165510. Each _redesign name
     * follows its base name by one, for example create_profile_top at 2131165507 and
     * create_profile_top_redesign at 2131165508, so picking the redesign variant means naming the
     * other field.
     */
    public static final int create_profile_disclaimer_top_margin = 2131165495;
    public static final int create_profile_error_start_margin = 2131165496;
    public static final int create_profile_important_updates_text_top_margin = 2131165497;
    public static final int create_profile_input_margin = 2131165498;
    public static final int create_profile_or_margin = 2131165499;
    public static final int create_profile_sides = 2131165500;
    public static final int create_profile_sign_up_copy_margin = 2131165501;
    public static final int create_profile_toolbar_divider_sides = 2131165502;
    public static final int create_profile_toolbar_edit_size = 2131165503;
    public static final int create_profile_toolbar_edit_size_redesign = 2131165504;
    public static final int create_profile_toolbar_link_size = 2131165505;
    public static final int create_profile_toolbar_title_size = 2131165506;
    public static final int create_profile_top = 2131165507;
    public static final int create_profile_top_redesign = 2131165508;
    public static final int create_profile_vertical_margin = 2131165509;
    public static final int create_profile_vertical_margin_redesign = 2131165510;
    public static final int cta_action_text_size = 2131165511;
    public static final int current_rating_label_lr_margin = 2131165512;
    public static final int current_rating_top_margin = 2131165513;
    /**
     * The four d2c_my_account_subscription_msg_ fields take 2131165514 to 2131165517.
     */
    public static final int d2c_my_account_subscription_msg_horizontal_margin = 2131165514;
    public static final int d2c_my_account_subscription_msg_line_spacing = 2131165515;
    public static final int d2c_my_account_subscription_msg_text_size = 2131165516;
    public static final int d2c_my_account_subscription_msg_top_margin = 2131165517;
    public static final int debug_text_size = 2131165518;
    public static final int def_drawer_elevation = 2131165519;
    public static final int default_image_title_padding = 2131165520;
    /**
     * This field is 2131165521. The next number, 2131165522, belongs to default_outer_margin,
     * which starts the run below.
     */
    public static final int default_image_title_size = 2131165521;
    public static final int default_outer_margin = 2131165522;
    public static final int description_container_guideline_percent = 2131165523;
    /**
     * The design_ fields run from 2131165524 here to design_textinput_caption_translate_y at
     * 2131165571, 48 fields on 48 consecutive numbers.
     */
    public static final int design_appbar_elevation = 2131165524;
    /**
     * Within design_, the twelve design_bottom_navigation_ fields take 2131165525 to 2131165536.
     */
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
    /**
     * The three design_bottom_sheet_ fields hold 2131165537, 2131165538 and 2131165539.
     */
    public static final int design_bottom_sheet_elevation = 2131165537;
    public static final int design_bottom_sheet_modal_elevation = 2131165538;
    public static final int design_bottom_sheet_peek_height_min = 2131165539;
    /**
     * The seven design_fab_ fields hold 2131165540 to 2131165546.
     */
    public static final int design_fab_border_width = 2131165540;
    public static final int design_fab_elevation = 2131165541;
    public static final int design_fab_image_size = 2131165542;
    public static final int design_fab_size_mini = 2131165543;
    public static final int design_fab_size_normal = 2131165544;
    public static final int design_fab_translation_z_hovered_focused = 2131165545;
    public static final int design_fab_translation_z_pressed = 2131165546;
    /**
     * The nine design_navigation_ fields hold 2131165547 to 2131165555.
     */
    public static final int design_navigation_elevation = 2131165547;
    public static final int design_navigation_icon_padding = 2131165548;
    public static final int design_navigation_icon_size = 2131165549;
    public static final int design_navigation_item_horizontal_padding = 2131165550;
    public static final int design_navigation_item_icon_padding = 2131165551;
    public static final int design_navigation_item_vertical_padding = 2131165552;
    public static final int design_navigation_max_width = 2131165553;
    public static final int design_navigation_padding_bottom = 2131165554;
    public static final int design_navigation_separator_vertical_padding = 2131165555;
    /**
     * The eleven design_snackbar_ fields hold 2131165556 to 2131165566.
     * design_snackbar_action_text_color_alpha is an int field like the others here; any alpha
     * amount is outside this class.
     */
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
    /**
     * The four design_tab_ fields take 2131165567 to 2131165570.
     */
    public static final int design_tab_max_width = 2131165567;
    public static final int design_tab_scrollable_min_width = 2131165568;
    public static final int design_tab_text_size = 2131165569;
    public static final int design_tab_text_size_2line = 2131165570;
    public static final int design_textinput_caption_translate_y = 2131165571;
    /**
     * The detail_ fields run from 2131165572 here to detail_toolbar_text_view_size at 2131165614,
     * 43 fields on 43 consecutive numbers.
     */
    public static final int detail_fx_upsell_button_spacing = 2131165572;
    public static final int detail_fx_upsell_desc_bottom_margin = 2131165573;
    public static final int detail_fx_upsell_desc_top_margin = 2131165574;
    public static final int detail_fx_upsell_margin_lr = 2131165575;
    public static final int detail_header_container_top_margin = 2131165576;
    public static final int detail_header_league_name_margin_top = 2131165577;
    public static final int detail_header_logo_margin = 2131165578;
    public static final int detail_header_margin = 2131165579;
    public static final int detail_header_name_text_top_margin = 2131165580;
    public static final int detail_header_network_logo = 2131165581;
    public static final int detail_header_primary_action = 2131165582;
    public static final int detail_header_showcase_top_margin_percentage = 2131165583;
    public static final int detail_mvpd_logo_margin = 2131165584;
    public static final int detail_no_content_header_line_spacing_extra = 2131165585;
    public static final int detail_no_content_header_text_size = 2131165586;
    public static final int detail_no_content_message_line_height = 2131165587;
    public static final int detail_no_content_message_text_size = 2131165588;
    public static final int detail_no_content_message_top_margin = 2131165589;
    public static final int detail_no_content_start_end_margin = 2131165590;
    public static final int detail_personal_showcase_primary_button_margin_left = 2131165591;
    public static final int detail_primary_button_corner_radius = 2131165592;
    public static final int detail_primary_button_top_margin = 2131165593;
    /**
     * The fourteen detail_showcase_ fields take 2131165594 to 2131165607 inside that detail_ run.
     */
    public static final int detail_showcase_cta_height = 2131165594;
    public static final int detail_showcase_cta_padding_bottom = 2131165595;
    public static final int detail_showcase_cta_padding_top = 2131165596;
    public static final int detail_showcase_description_margin_vertical = 2131165597;
    public static final int detail_showcase_description_text_size = 2131165598;
    public static final int detail_showcase_line_spacing = 2131165599;
    public static final int detail_showcase_margin_horizontal = 2131165600;
    public static final int detail_showcase_metadata_margin_vertical = 2131165601;
    public static final int detail_showcase_metadata_text_size = 2131165602;
    public static final int detail_showcase_play_icon_size = 2131165603;
    public static final int detail_showcase_progress_bar_margin_vertical = 2131165604;
    public static final int detail_showcase_thumbnail_height = 2131165605;
    public static final int detail_showcase_title_margin_vertical = 2131165606;
    public static final int detail_showcase_title_text_size = 2131165607;
    public static final int detail_single_line_margin = 2131165608;
    public static final int detail_start_end_margin = 2131165609;
    public static final int detail_tabs_margin_bottom = 2131165610;
    public static final int detail_tabs_margin_top = 2131165611;
    public static final int detail_tabs_max_width = 2131165612;
    public static final int detail_tabs_padding = 2131165613;
    public static final int detail_toolbar_text_view_size = 2131165614;
    /**
     * The five device_reg_ fields take 2131165615 to 2131165619.
     */
    public static final int device_reg_content_horizontal_padding = 2131165615;
    public static final int device_reg_content_vertical_padding = 2131165616;
    public static final int device_reg_list_item_end_padding = 2131165617;
    public static final int device_reg_padding = 2131165618;
    public static final int device_reg_vertical_padding = 2131165619;
    /**
     * dimmed_collection_item_alpha (2131165620) and un_dimmed_collection_item_alpha (2131167402,
     * near the end) are unrelated numbers; nothing in this class ties one to the other.
     */
    public static final int dimmed_collection_item_alpha = 2131165620;
    /**
     * These two fields (2131165621 and 2131165622) differ from abc_disabled_alpha_material_dark
     * and abc_disabled_alpha_material_light (2131165235 and 2131165236).
     */
    public static final int disabled_alpha_material_dark = 2131165621;
    public static final int disabled_alpha_material_light = 2131165622;
    /**
     * The sixteen discoveryPrompt_ fields hold 2131165623 to 2131165638. Their mixed-case segments
     * such as marginBottom are part of the identifiers and must be typed exactly.
     */
    public static final int discoveryPrompt_button_marginBottom = 2131165623;
    public static final int discoveryPrompt_button_minHeight = 2131165624;
    public static final int discoveryPrompt_button_minWidth = 2131165625;
    public static final int discoveryPrompt_button_size = 2131165626;
    public static final int discoveryPrompt_confirmationImage_marginBottom = 2131165627;
    public static final int discoveryPrompt_confirmationImage_marginStart = 2131165628;
    public static final int discoveryPrompt_confirmationImage_marginTop = 2131165629;
    public static final int discoveryPrompt_confirmationText_marginBottom = 2131165630;
    public static final int discoveryPrompt_dismissHandle_corner_radius = 2131165631;
    public static final int discoveryPrompt_dismissHandle_height = 2131165632;
    public static final int discoveryPrompt_dismissHandle_marginBottom = 2131165633;
    public static final int discoveryPrompt_dismissHandle_marginTop = 2131165634;
    public static final int discoveryPrompt_dismissHandle_width = 2131165635;
    public static final int discoveryPrompt_gradient_height = 2131165636;
    public static final int discoveryPrompt_heading_marginBottom = 2131165637;
    public static final int discoveryPrompt_heading_marginTop = 2131165638;
    /**
     * The five divider_ fields take 2131165639 to 2131165643. divider_margin_top and
     * divider_margin_top_action_tray are adjacent at 2131165642 and 2131165643.
     */
    public static final int divider_bar_or_margin = 2131165639;
    public static final int divider_decoration_margin = 2131165640;
    public static final int divider_height = 2131165641;
    public static final int divider_margin_top = 2131165642;
    public static final int divider_margin_top_action_tray = 2131165643;
    /**
     * The dl_ fields run from 2131165644 here to dl_thumbnail_width at 2131165681, 38 fields on 38
     * consecutive numbers.
     */
    public static final int dl_body_lr_margin = 2131165644;
    public static final int dl_browse_button_top_margin = 2131165645;
    public static final int dl_button_width_percent = 2131165646;
    public static final int dl_empty_icon_size = 2131165647;
    public static final int dl_empty_text_vbias = 2131165648;
    /**
     * The eight dl_eps_ fields take 2131165649 to 2131165656.
     */
    public static final int dl_eps_rv_item_ic_play_size = 2131165649;
    public static final int dl_eps_rv_item_tb_margin2 = 2131165650;
    public static final int dl_eps_rv_item_text_r_margin = 2131165651;
    public static final int dl_eps_rv_item_text_v_offest = 2131165652;
    public static final int dl_eps_rv_season_item_bottom_margin = 2131165653;
    public static final int dl_eps_rv_season_item_height = 2131165654;
    public static final int dl_eps_rv_season_item_top_margin = 2131165655;
    public static final int dl_eps_title_l_margin = 2131165656;
    public static final int dl_horizontal_margin = 2131165657;
    public static final int dl_icon_bottom_margin = 2131165658;
    public static final int dl_info_margin = 2131165659;
    /**
     * The fourteen dl_overlay_ fields take 2131165660 to 2131165673.
     */
    public static final int dl_overlay_info_view_top_margin = 2131165660;
    public static final int dl_overlay_item_image_r_margin = 2131165661;
    public static final int dl_overlay_item_tb_margin = 2131165662;
    public static final int dl_overlay_item_text_r_margin = 2131165663;
    public static final int dl_overlay_rv_item_extra_margin = 2131165664;
    public static final int dl_overlay_rv_item_tb_margin2 = 2131165665;
    public static final int dl_overlay_rv_item_text_v_offest = 2131165666;
    public static final int dl_overlay_rv_top_margin = 2131165667;
    public static final int dl_overlay_season_item_bottom_margin = 2131165668;
    public static final int dl_overlay_season_item_top_margin = 2131165669;
    public static final int dl_overlay_start_end_margin = 2131165670;
    public static final int dl_overlay_thumbnail_width = 2131165671;
    public static final int dl_overlay_toolbar_start_inset = 2131165672;
    public static final int dl_overlay_toolbar_top_margin = 2131165673;
    public static final int dl_rv_button_item_lr_margin = 2131165674;
    public static final int dl_rv_button_item_tb_margin = 2131165675;
    public static final int dl_rv_item_tb_margin2 = 2131165676;
    public static final int dl_rv_show_item_image_r_margin = 2131165677;
    public static final int dl_rv_show_item_text_r_margin = 2131165678;
    public static final int dl_rv_show_item_text_v_offest = 2131165679;
    public static final int dl_rv_top_margin = 2131165680;
    public static final int dl_thumbnail_width = 2131165681;
    public static final int download_alert_width = 2131165682;
    public static final int download_status_icon_size = 2131165683;
    public static final int dropdown_arrow_height = 2131165684;
    public static final int dropdown_arrow_width = 2131165685;
    /**
     * The ec_ fields run from 2131165686 here to ec_title_size at 2131165712, 27 fields on 27
     * consecutive numbers. Names such as ec_caption_pading and ec_spcae_height are used exactly as
     * spelled.
     */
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
    public static final int ec_media_route_margin_top = 2131165699;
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
    public static final int email_margin_left = 2131165713;
    /**
     * end_card_ (five fields, 2131165714 to 2131165718) and endcard_ (three fields, 2131165719 to
     * 2131165721) are two prefixes with no shared fields.
     */
    public static final int end_card_close_space_size = 2131165714;
    public static final int end_card_container_padding = 2131165715;
    public static final int end_card_divider_size = 2131165716;
    public static final int end_card_play_image_size = 2131165717;
    public static final int end_card_text_size = 2131165718;
    public static final int endcard_cell_height = 2131165719;
    public static final int endcard_image_height = 2131165720;
    public static final int endcard_network_logo_edge_distance = 2131165721;
    public static final int enter_password_label_lr_margin = 2131165722;
    /**
     * The eighteen epg_ fields hold 2131165723 to 2131165740. epg_first_col_width (2131165726),
     * epg_first_column_total_width (2131165727) and epg_first_column_width (2131165728) are three
     * separate constants.
     */
    public static final int epg_channel_selected_indicator_size = 2131165723;
    public static final int epg_channels_call_sign_height = 2131165724;
    public static final int epg_channels_call_sign_width = 2131165725;
    public static final int epg_first_col_width = 2131165726;
    public static final int epg_first_column_total_width = 2131165727;
    public static final int epg_first_column_width = 2131165728;
    public static final int epg_image_width = 2131165729;
    public static final int epg_item_height = 2131165730;
    public static final int epg_item_padding = 2131165731;
    public static final int epg_listing_width_per_hour = 2131165732;
    public static final int epg_loading_item_top_margin = 2131165733;
    public static final int epg_logo_height = 2131165734;
    public static final int epg_min_cell_height = 2131165735;
    public static final int epg_min_cell_width = 2131165736;
    public static final int epg_network_item_margin_end = 2131165737;
    public static final int epg_program_item_margin = 2131165738;
    public static final int epg_top_margin = 2131165739;
    public static final int epg_upcoming_bottom_sheet_top_margin = 2131165740;
    /**
     * The episode_ fields run from 2131165741 here to episode_progressbar_height at 2131165765, 25
     * fields on 25 consecutive numbers. The first twelve are episode_grid_ names and the next
     * twelve are episode_item_ names.
     */
    public static final int episode_grid_badge_margin_bottom = 2131165741;
    public static final int episode_grid_badge_margin_start = 2131165742;
    public static final int episode_grid_description_line_spacing = 2131165743;
    public static final int episode_grid_description_margin_top = 2131165744;
    public static final int episode_grid_description_text_size = 2131165745;
    public static final int episode_grid_meta_data_margin_top = 2131165746;
    public static final int episode_grid_meta_data_text_size = 2131165747;
    public static final int episode_grid_thumbnail_static_width = 2131165748;
    public static final int episode_grid_title_line_spacing = 2131165749;
    public static final int episode_grid_title_margin_start = 2131165750;
    public static final int episode_grid_title_margin_top = 2131165751;
    public static final int episode_grid_title_text_size = 2131165752;
    public static final int episode_item_info_margin = 2131165753;
    public static final int episode_item_info_size = 2131165754;
    public static final int episode_item_network_height = 2131165755;
    public static final int episode_item_network_image_request_height = 2131165756;
    public static final int episode_item_network_image_request_width = 2131165757;
    public static final int episode_item_network_margin = 2131165758;
    public static final int episode_item_series_title_margin = 2131165759;
    public static final int episode_item_series_title_text_size = 2131165760;
    public static final int episode_item_sub_title_margin = 2131165761;
    /**
     * The three episode_item_watch_icon_ fields (2131165762 to 2131165764) share suffixes with the
     * movie_item_watch_icon_ fields (2131166556 to 2131166558), but the two sets are distinct.
     */
    public static final int episode_item_watch_icon_horz_margin = 2131165762;
    public static final int episode_item_watch_icon_size = 2131165763;
    public static final int episode_item_watch_icon_vert_margin = 2131165764;
    public static final int episode_progressbar_height = 2131165765;
    /**
     * The twelve existing_email_ fields take 2131165766 to 2131165777.
     */
    public static final int existing_email_email_input_top_margin = 2131165766;
    public static final int existing_email_other_email_margin_sides = 2131165767;
    public static final int existing_email_other_email_margin_top = 2131165768;
    public static final int existing_email_other_email_padding = 2131165769;
    public static final int existing_email_other_email_text_size = 2131165770;
    public static final int existing_email_password_input_top_margin = 2131165771;
    public static final int existing_email_password_text_size = 2131165772;
    public static final int existing_email_subject_margin_top = 2131165773;
    public static final int existing_email_subject_text_size = 2131165774;
    public static final int existing_email_title_margin_side = 2131165775;
    public static final int existing_email_title_margin_top = 2131165776;
    public static final int existing_email_title_text_size = 2131165777;
    /**
     * The exo_ fields run from 2131165778 here to exo_styled_progress_touch_target_height at
     * 2131165812, 35 fields on 35 consecutive numbers. exo_setting_width and exo_settings_height
     * are separate spellings.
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
    /**
     * The eleven exo_styled_ fields take 2131165802 to 2131165812.
     */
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
     * The eight facebook_ fields hold 2131165814 to 2131165821. Despite the shared word, they are
     * separate from the com_facebook_ fields above. facebook_margin (2131165815) is followed by
     * facebook_margin_redesign (2131165816).
     */
    public static final int facebook_font_size = 2131165814;
    public static final int facebook_margin = 2131165815;
    public static final int facebook_margin_redesign = 2131165816;
    public static final int facebook_profile_link_button_height = 2131165817;
    public static final int facebook_profile_link_email_horizontal_padding = 2131165818;
    public static final int facebook_profile_link_forgot_password_padding = 2131165819;
    public static final int facebook_profile_link_password_vertical_margin = 2131165820;
    public static final int facebook_profile_link_vertical_margin = 2131165821;
    public static final int faq_answer_text_size = 2131165822;
    public static final int faq_question_text_size = 2131165823;
    /**
     * The three fastscroll_ fields hold 2131165824, 2131165825 and 2131165826.
     */
    public static final int fastscroll_default_thickness = 2131165824;
    public static final int fastscroll_margin = 2131165825;
    public static final int fastscroll_minimum_range = 2131165826;
    /**
     * The favorite_ and favorites_ fields take 2131165827 to 2131165840, fourteen in a row; the
     * singular and plural prefixes stay distinct names.
     */
    public static final int favorite_item_tb_margin = 2131165827;
    public static final int favorite_item_title_text_size = 2131165828;
    public static final int favorite_settings_divider_tb_margin = 2131165829;
    public static final int favorite_settings_lr_margin = 2131165830;
    public static final int favorite_settings_notification_text_size = 2131165831;
    public static final int favorite_settings_showslabel_top_margin = 2131165832;
    public static final int favorite_settings_showsrv_top_margin = 2131165833;
    public static final int favorite_settings_sub_header_text_size = 2131165834;
    public static final int favorite_settings_sub_text_size = 2131165835;
    public static final int favorite_settings_top_margin = 2131165836;
    public static final int favorites_image_width = 2131165837;
    public static final int favorites_item_horizontal_space = 2131165838;
    public static final int favorites_item_title_space = 2131165839;
    public static final int favorites_item_vertical_space = 2131165840;
    /**
     * The nine featured_ fields take 2131165841 to 2131165849.
     */
    public static final int featured_badge_margin = 2131165841;
    public static final int featured_badge_wrapper_margin_start = 2131165842;
    public static final int featured_badge_wrapper_margin_top = 2131165843;
    public static final int featured_collection_item_metadata_vert_margin = 2131165844;
    public static final int featured_content_image_margin_top = 2131165845;
    public static final int featured_locked_margin = 2131165846;
    public static final int featured_network_logo_bottom_end_margin = 2131165847;
    public static final int featured_series_logo_horz_margin = 2131165848;
    public static final int featured_series_logo_vert_margin = 2131165849;
    public static final int find_item_text_size = 2131165850;
    public static final int find_panel_outer_padding = 2131165851;
    public static final int find_tabs_padding = 2131165852;
    public static final int forgot_password_bottom_margin = 2131165853;
    public static final int forgot_password_input_text_bottom_margin = 2131165854;
    public static final int forgot_password_left_right_margin = 2131165855;
    /**
     * The fourteen fxpl_setting_ fields take 2131165856 to 2131165869.
     */
    public static final int fxpl_setting_button_height = 2131165856;
    public static final int fxpl_setting_button_margin_vertical = 2131165857;
    public static final int fxpl_setting_button_width = 2131165858;
    public static final int fxpl_setting_footer_margin_vertical = 2131165859;
    public static final int fxpl_setting_icon_height = 2131165860;
    public static final int fxpl_setting_icon_margin_top = 2131165861;
    public static final int fxpl_setting_icon_width = 2131165862;
    public static final int fxpl_setting_line_spacing = 2131165863;
    public static final int fxpl_setting_subscriber_padding = 2131165864;
    public static final int fxpl_setting_subtitle_font = 2131165865;
    public static final int fxpl_setting_subtitle_margin_horizontal = 2131165866;
    public static final int fxpl_setting_subtitle_margin_vertical = 2131165867;
    public static final int fxpl_setting_title_font = 2131165868;
    public static final int fxpl_setting_title_margin = 2131165869;
    public static final int gender_item_margin_tb = 2131165870;
    public static final int gender_list_margin = 2131165871;
    /**
     * The eleven genre_ fields hold 2131165872 to 2131165882.
     */
    public static final int genre_cont_button_min_height = 2131165872;
    public static final int genre_cont_button_min_width = 2131165873;
    public static final int genre_header_height = 2131165874;
    public static final int genre_item_lr_margin = 2131165875;
    public static final int genre_item_selected_ratio = 2131165876;
    public static final int genre_item_unselected_b_margin = 2131165877;
    public static final int genre_item_unselected_ratio = 2131165878;
    public static final int genre_selection_inner_padding = 2131165879;
    public static final int genre_selection_outer_padding = 2131165880;
    public static final int genre_skip_button_min_height = 2131165881;
    public static final int genre_skip_button_min_width = 2131165882;
    public static final int google_sign_up_button_sides_margin = 2131165883;
    /**
     * This entry is 2131165884. The entries below go on from the next number, 2131165885.
     */
    public static final int google_sign_up_email_text_size = 2131165884;
  /**
   * Fields from here on are separated by blank lines, which change nothing for the compiler. The
   * values still rise by one per field through login_slate_cta_padding at 2131166094, which makes
   * 210 fields on 210 consecutive numbers.
   */
  public static final int google_sign_up_subtitle_horizontal_margin = 2131165885;

  public static final int half_opacity_alpha = 2131165886;

  /**
   * The fifteen header_ fields take 2131165887 to 2131165901.
   */
  public static final int header_description_line_spacing_extra = 2131165887;

  public static final int header_description_margin_top = 2131165888;

  public static final int header_description_text_size = 2131165889;

  public static final int header_divider_margin = 2131165890;

  public static final int header_metadata_padding_bottom = 2131165891;

  public static final int header_name_image_max_height = 2131165892;

  public static final int header_name_image_max_width = 2131165893;

  public static final int header_name_image_min_height = 2131165894;

  public static final int header_name_text_text_size = 2131165895;

  public static final int header_network_logo_height = 2131165896;

  public static final int header_network_logo_width = 2131165897;

  public static final int header_rating_margin_top = 2131165898;

  public static final int header_rating_text_size = 2131165899;

  public static final int header_release_date_center_margin_top = 2131165900;

  public static final int header_release_date_center_text_size = 2131165901;

  /**
   * The seven highlight_ and hint_ alpha fields take 2131165902 to 2131165908. Each dark name is
   * followed by its light partner, for example hint_alpha_material_dark at 2131165905 and
   * hint_alpha_material_light at 2131165906.
   */
  public static final int highlight_alpha_material_colored = 2131165902;

  public static final int highlight_alpha_material_dark = 2131165903;

  public static final int highlight_alpha_material_light = 2131165904;

  public static final int hint_alpha_material_dark = 2131165905;

  public static final int hint_alpha_material_light = 2131165906;

  public static final int hint_pressed_alpha_material_dark = 2131165907;

  public static final int hint_pressed_alpha_material_light = 2131165908;

  /**
   * The home_category_ fields run from 2131165909 here to
   * home_category_showcase_lock_icon_margin_left at 2131165959, 51 fields on 51 consecutive
   * numbers. The first twenty use the home_category_collection_ prefix.
   */
  public static final int home_category_collection_headline_margin = 2131165909;

  public static final int home_category_collection_item_container_margin_top = 2131165910;

  public static final int home_category_collection_item_first_last_media_padding_start_end = 2131165911;

  public static final int home_category_collection_item_media_margin_bottom = 2131165912;

  public static final int home_category_collection_item_media_margin_top = 2131165913;

  public static final int home_category_collection_item_network_logo_margin_bottom = 2131165914;

  public static final int home_category_collection_item_network_logo_margin_right = 2131165915;

  public static final int home_category_collection_item_title_margin_end = 2131165916;

  public static final int home_category_collection_item_title_margin_start = 2131165917;

  public static final int home_category_collection_item_title_margin_top = 2131165918;

  public static final int home_category_collection_item_width = 2131165919;

  public static final int home_category_collection_items_item_margin = 2131165920;

  public static final int home_category_collection_items_item_vertical_margin = 2131165921;

  public static final int home_category_collection_items_recycler_view_width = 2131165922;

  public static final int home_category_collection_items_title_image_height = 2131165923;

  public static final int home_category_collection_items_title_image_margin_bottom = 2131165924;

  public static final int home_category_collection_items_title_margin = 2131165925;

  public static final int home_category_collection_items_title_text_size = 2131165926;

  public static final int home_category_collection_last_item_vertical_margin = 2131165927;

  public static final int home_category_collection_poster_item_width = 2131165928;

  /**
   * The eighteen home_category_mvpd_live_ fields take 2131165929 to 2131165946.
   * home_category_mvpd_live_entitlement_sign_in_cta and its _height variant are adjacent at
   * 2131165929 and 2131165930.
   */
  public static final int home_category_mvpd_live_entitlement_sign_in_cta = 2131165929;

  public static final int home_category_mvpd_live_entitlement_sign_in_cta_height = 2131165930;

  public static final int home_category_mvpd_live_item_description_height = 2131165931;

  public static final int home_category_mvpd_live_item_description_margin_top = 2131165932;

  public static final int home_category_mvpd_live_item_description_width = 2131165933;

  public static final int home_category_mvpd_live_item_title_margin_top = 2131165934;

  public static final int home_category_mvpd_live_layout_padding_bottom = 2131165935;

  public static final int home_category_mvpd_live_layout_padding_top = 2131165936;

  public static final int home_category_mvpd_live_network_logo_height = 2131165937;

  public static final int home_category_mvpd_live_network_logo_width = 2131165938;

  public static final int home_category_mvpd_live_network_margin_end = 2131165939;

  public static final int home_category_mvpd_live_network_margin_start = 2131165940;

  public static final int home_category_mvpd_live_sign_in_cta_margin_top = 2131165941;

  public static final int home_category_mvpd_live_subtitle_margin_top = 2131165942;

  public static final int home_category_mvpd_live_thumbnail_margin_start = 2131165943;

  public static final int home_category_mvpd_live_thumbnail_margin_top = 2131165944;

  public static final int home_category_mvpd_live_title_margin_start = 2131165945;

  public static final int home_category_mvpd_live_title_margin_top = 2131165946;

  /**
   * The eleven home_category_nation_channel_ fields take 2131165947 to 2131165957.
   */
  public static final int home_category_nation_channel_corner_radius = 2131165947;

  public static final int home_category_nation_channel_icon_inside_spacing = 2131165948;

  public static final int home_category_nation_channel_icon_stacked_height = 2131165949;

  public static final int home_category_nation_channel_icon_stacked_width = 2131165950;

  public static final int home_category_nation_channel_margin = 2131165951;

  public static final int home_category_nation_channel_margin_title = 2131165952;

  public static final int home_category_nation_channel_padding_bottom = 2131165953;

  public static final int home_category_nation_channel_padding_top = 2131165954;

  public static final int home_category_nation_channel_stacked_margin = 2131165955;

  public static final int home_category_nation_channel_top_margin = 2131165956;

  public static final int home_category_nation_channel_top_margin_smaller = 2131165957;

  public static final int home_category_showcase_action_text_padding_right = 2131165958;

  public static final int home_category_showcase_lock_icon_margin_left = 2131165959;

  /**
   * The ten home_collection_item_ fields take 2131165960 to 2131165969.
   * home_collection_item_network_logo_square is its own int value (2131165963), not a flag.
   */
  public static final int home_collection_item_network_logo_height = 2131165960;

  public static final int home_collection_item_network_logo_margin_bottom = 2131165961;

  public static final int home_collection_item_network_logo_margin_end = 2131165962;

  public static final int home_collection_item_network_logo_square = 2131165963;

  public static final int home_collection_item_network_logo_width = 2131165964;

  public static final int home_collection_item_progress_bar_height = 2131165965;

  public static final int home_collection_item_subtitle_line_spacing_multiplier = 2131165966;

  public static final int home_collection_item_subtitle_text_size = 2131165967;

  public static final int home_collection_item_title_line_spacing_multiplier = 2131165968;

  public static final int home_collection_item_title_text_size = 2131165969;

  public static final int home_info_top_padding = 2131165970;

  public static final int home_info_touch_delegate_bounds = 2131165971;

  /**
   * home_mvpd_logo_alpha (2131165972) and home_toolbar_logo_alpha (2131165984) are separate alpha
   * names about a dozen values apart.
   */
  public static final int home_mvpd_logo_alpha = 2131165972;

  /**
   * The nine home_screen_ fields take 2131165973 to 2131165981. The first five, the transform
   * names, take 2131165973 to 2131165977.
   */
  public static final int home_screen_image_transform_y_axis_percentage_height_collection = 2131165973;

  public static final int home_screen_image_transform_y_axis_percentage_height_showcase = 2131165974;

  public static final int home_screen_image_transform_y_axis_percentage_height_showcase_tablet_landscape = 2131165975;

  public static final int home_screen_image_transform_y_axis_percentage_height_showcase_tablet_portrait = 2131165976;

  public static final int home_screen_poster_transform_y_axis_percentage_height_collection = 2131165977;

  public static final int home_screen_preview_bubble_diameter = 2131165978;

  public static final int home_screen_preview_bubble_title_height = 2131165979;

  public static final int home_screen_preview_bubble_title_width = 2131165980;

  public static final int home_screen_progress_bar_height = 2131165981;

  public static final int home_tab_horizontal_padding = 2131165982;

  public static final int home_tab_text_size = 2131165983;

  public static final int home_toolbar_logo_alpha = 2131165984;

  public static final int home_toolbar_logo_height = 2131165985;

  /**
   * The nine iap_ fields take 2131165986 to 2131165994. The lmargin, rmargin, tmargin and bmargin
   * endings are part of the names.
   */
  public static final int iap_progress_nav_icon_lmargin = 2131165986;

  public static final int iap_progress_textsize = 2131165987;

  public static final int iap_progressbar_bmargin = 2131165988;

  public static final int iap_progressbar_lmargin = 2131165989;

  public static final int iap_progressbar_marker_size = 2131165990;

  public static final int iap_progressbar_rmargin = 2131165991;

  public static final int iap_progressbar_size = 2131165992;

  public static final int iap_progressbar_stroke_width = 2131165993;

  public static final int iap_progressbar_tmargin = 2131165994;

  /**
   * The three ic_audio_ fields hold 2131165995, 2131165996 and 2131165997.
   */
  public static final int ic_audio_background_width_height = 2131165995;

  public static final int ic_audio_icon_height = 2131165996;

  public static final int ic_audio_icon_width = 2131165997;

  /**
   * These five plan names, spelled individual_ or indiviual_, take 2131165998 to 2131166002, and
   * each is referenced only by its exact spelling.
   */
  public static final int individual_plan_left_right_margin = 2131165998;

  public static final int individual_plan_padding_lr = 2131165999;

  public static final int individual_plan_padding_tb = 2131166000;

  public static final int individual_plan_width = 2131166001;

  public static final int indiviual_plan_margin_top_bottom = 2131166002;

  public static final int info_icon_alpha = 2131166003;

  /**
   * item_bottom_padding (2131166004) and item_padding_bottom (2131166009) use the same words in a
   * different order and hold different values.
   */
  public static final int item_bottom_padding = 2131166004;

  public static final int item_collection_button_text_size = 2131166005;

  public static final int item_collection_max_width = 2131166006;

  public static final int item_collection_season_episodes = 2131166007;

  public static final int item_collection_title_size = 2131166008;

  public static final int item_padding_bottom = 2131166009;

  public static final int item_padding_inner = 2131166010;

  public static final int item_padding_inner_detail = 2131166011;

  public static final int item_padding_outer = 2131166012;

  public static final int item_padding_outer_detail = 2131166013;

  /**
   * The three item_touch_helper_ fields hold 2131166014, 2131166015 and 2131166016.
   */
  public static final int item_touch_helper_max_drag_scroll_per_frame = 2131166014;

  public static final int item_touch_helper_swipe_escape_max_velocity = 2131166015;

  public static final int item_touch_helper_swipe_escape_velocity = 2131166016;

  /**
   * The trailing number in these names is only part of the identifier. legal_screen_height_170
   * holds 2131166017, and the five legal_screen_ fields run from 2131166017 to 2131166021.
   */
  public static final int legal_screen_height_170 = 2131166017;

  public static final int legal_screen_height_250 = 2131166018;

  public static final int legal_screen_margin_20 = 2131166019;

  public static final int legal_screen_margin_70 = 2131166020;

  public static final int legal_screen_padding_100 = 2131166021;

  /**
   * Fields starting listing_ (singular) and listings_ (plural) are separate prefixes. For example,
   * listing_with_icon_feed_toggle_constraintWidth_max is 2131166025, while the listings_with_icon_
   * fields start at 2131166042.
   */
  public static final int listing_badge_horizontal_margin = 2131166022;

  public static final int listing_badge_vertical_margin = 2131166023;

  public static final int listing_feed_date_header_margin = 2131166024;

  public static final int listing_with_icon_feed_toggle_constraintWidth_max = 2131166025;

  /**
   * The sixteen listings_feed_ fields take 2131166026 to 2131166041.
   */
  public static final int listings_feed_button_bar_margin = 2131166026;

  public static final int listings_feed_heading_padding = 2131166027;

  public static final int listings_feed_item_height = 2131166028;

  public static final int listings_feed_item_lock_icon_margin_bottom = 2131166029;

  public static final int listings_feed_item_margin = 2131166030;

  public static final int listings_feed_item_metadata_text_size = 2131166031;

  public static final int listings_feed_item_padding = 2131166032;

  public static final int listings_feed_item_title_text_size = 2131166033;

  public static final int listings_feed_loadmore_padding = 2131166034;

  public static final int listings_feed_network_logo_horizontal_margin = 2131166035;

  public static final int listings_feed_network_logo_square_size = 2131166036;

  public static final int listings_feed_network_logo_vertical_margin = 2131166037;

  public static final int listings_feed_title_margin_bottom = 2131166038;

  public static final int listings_feed_title_margin_start = 2131166039;

  public static final int listings_feed_toggle_height = 2131166040;

  public static final int listings_feed_toggle_start_end_margin = 2131166041;

  /**
   * The twenty listings_with_icon_ fields take 2131166042 to 2131166061. The last three are the
   * live_indicator names.
   */
  public static final int listings_with_icon_feed_bell_icon_size = 2131166042;

  public static final int listings_with_icon_feed_corner_radius = 2131166043;

  public static final int listings_with_icon_feed_item_gradient_height = 2131166044;

  public static final int listings_with_icon_feed_item_height = 2131166045;

  public static final int listings_with_icon_feed_item_height_tablet = 2131166046;

  public static final int listings_with_icon_feed_item_horizontal_padding = 2131166047;

  public static final int listings_with_icon_feed_item_title_text_size = 2131166048;

  public static final int listings_with_icon_feed_item_width_percent = 2131166049;

  public static final int listings_with_icon_feed_lock_icon_margin_start = 2131166050;

  public static final int listings_with_icon_feed_lock_icon_margin_top = 2131166051;

  public static final int listings_with_icon_feed_lock_icon_size = 2131166052;

  public static final int listings_with_icon_feed_network_logo_size = 2131166053;

  public static final int listings_with_icon_feed_time_margin_top = 2131166054;

  public static final int listings_with_icon_feed_time_text_size = 2131166055;

  public static final int listings_with_icon_feed_title_margin_bottom = 2131166056;

  public static final int listings_with_icon_feed_title_margin_end = 2131166057;

  public static final int listings_with_icon_feed_title_margin_start = 2131166058;

  public static final int listings_with_icon_live_indicator_margin_start = 2131166059;

  public static final int listings_with_icon_live_indicator_margin_top = 2131166060;

  public static final int listings_with_icon_live_indicator_text_size = 2131166061;

  public static final int live_epg_touch_slop = 2131166062;

  public static final int live_player_content_height_expanded = 2131166063;

  public static final int live_player_content_network_logo_width = 2131166064;

  /**
   * The thirteen livetv_ fields take 2131166065 to 2131166077.
   */
  public static final int livetv_default_l_margin = 2131166065;

  public static final int livetv_default_t_margin = 2131166066;

  public static final int livetv_default_tabs_height = 2131166067;

  public static final int livetv_item_btn_pbar_margin = 2131166068;

  public static final int livetv_item_logo_l_margin = 2131166069;

  public static final int livetv_item_logo_r_margin = 2131166070;

  public static final int livetv_item_logo_size = 2131166071;

  public static final int livetv_item_logo_text_margin = 2131166072;

  public static final int livetv_item_mdata_btn_margin = 2131166073;

  public static final int livetv_item_subtext_padding = 2131166074;

  public static final int livetv_item_tb_margin = 2131166075;

  public static final int livetv_item_vbar_size = 2131166076;

  public static final int livetv_tabs_height = 2131166077;

  /**
   * loader_size (2131166078) is separate from the other loader names such as onboard_loader_size
   * (2131166899) and payment_loader_size (0x7f070736).
   */
  public static final int loader_size = 2131166078;

  /**
   * The four local_clip_ fields take 2131166079 to 2131166082, followed directly by
   * local_news_and_more_label_text_size at 2131166083.
   */
  public static final int local_clip_duration_horz_margin = 2131166079;

  public static final int local_clip_duration_vert_margin = 2131166080;

  public static final int local_clip_lock_horz_margin = 2131166081;

  public static final int local_clip_lock_vert_margin = 2131166082;

  public static final int local_news_and_more_label_text_size = 2131166083;

  /**
   * The four location_ fields take 2131166084 to 2131166087, and the four locked_ fields after
   * them take 2131166088 to 2131166091.
   */
  public static final int location_check_layout_corner_radius = 2131166084;

  public static final int location_marker_image_height = 2131166085;

  public static final int location_required_marker_bottom_margin = 2131166086;

  public static final int location_required_text_vertical_bias = 2131166087;

  public static final int locked_icon_height = 2131166088;

  public static final int locked_icon_width = 2131166089;

  public static final int locked_layout_top_margin = 2131166090;

  public static final int locked_vert_margin = 2131166091;

  /**
   * The three login_slate_cta_ fields take 2131166092, 2131166093 and 2131166094, the last values
   * of the unbroken run that began at 2131165885.
   */
  public static final int login_slate_cta_height = 2131166092;

  public static final int login_slate_cta_margin_top = 2131166093;

  public static final int login_slate_cta_padding = 2131166094;

  /**
   * The value steps from 2131166094 to 2131166099 here, so no field holds the four numbers
   * 2131166095 to 2131166098.
   */
  public static final int login_slate_message_margin_top = 2131166099;

  /**
   * The m3_ fields start at 2131166105 and end with m3_toolbar_text_size_title at 2131166466. The
   * step from 2131166099 leaves 2131166100 to 2131166104 without a field, and several more steps
   * skip numbers inside the m3_ run.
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

  /**
   * m3_badge_horizontal_offset holds 2131166120 and the next field holds 2131166123. The same step
   * of three recurs between m3_badge_with_text_horizontal_offset (2131166124) and
   * m3_badge_with_text_vertical_offset (2131166127).
   */
  public static final int m3_badge_horizontal_offset = 2131166120;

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
   * The m3_card_ fields step by two twice, at 2131166169 and 2131166171, and then run one apart to
   * m3_card_stroke_width at 2131166176.
   */
  public static final int m3_card_dragged_z = 2131166169;

  public static final int m3_card_elevated_dragged_z = 2131166171;

  public static final int m3_card_elevated_elevation = 2131166172;

  public static final int m3_card_elevated_hovered_z = 2131166173;

  public static final int m3_card_elevation = 2131166174;

  public static final int m3_card_hovered_z = 2131166175;

  public static final int m3_card_stroke_width = 2131166176;

  /**
   * m3_chip_ starts at 2131166183, seven above m3_card_stroke_width (2131166176), so no field here
   * holds 2131166177 to 2131166182.
   */
  public static final int m3_chip_checked_hovered_translation_z = 2131166183;

  public static final int m3_chip_corner_size = 2131166184;

  public static final int m3_chip_disabled_translation_z = 2131166185;

  public static final int m3_chip_dragged_translation_z = 2131166186;

  public static final int m3_chip_elevated_elevation = 2131166187;

  public static final int m3_chip_hovered_translation_z = 2131166188;

  public static final int m3_chip_icon_size = 2131166189;

  /**
   * The m3_comp_ fields run from 2131166190 here to
   * m3_comp_text_button_pressed_state_layer_opacity at 2131166341. They are one apart except at
   * several jumps, for example from 2131166194 to 2131166197 and from 2131166229 to 2131166236.
   */
  public static final int m3_comp_assist_chip_container_height = 2131166190;

  public static final int m3_comp_assist_chip_elevated_container_elevation = 2131166191;

  public static final int m3_comp_assist_chip_flat_container_elevation = 2131166192;

  public static final int m3_comp_assist_chip_flat_outline_width = 2131166193;

  public static final int m3_comp_assist_chip_with_icon_icon_size = 2131166194;

  public static final int m3_comp_bottom_app_bar_container_elevation = 2131166197;

  public static final int m3_comp_bottom_app_bar_container_height = 2131166198;

  public static final int m3_comp_checkbox_selected_disabled_container_opacity = 2131166199;

  public static final int m3_comp_circular_progress_indicator_active_indicator_width = 2131166200;

  public static final int m3_comp_divider_thickness = 2131166201;

  public static final int m3_comp_elevated_button_container_elevation = 2131166202;

  public static final int m3_comp_elevated_button_disabled_container_elevation = 2131166203;

  /**
   * The value steps from 2131166203 to 2131166206 here, leaving two numbers without a field.
   */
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
   * The value steps from 2131166229 to 2131166236 here, leaving six numbers without a field.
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
     * The value jumps from 2131166247 to 2131166264 here, the largest step inside the m3_comp_
     * run, which leaves sixteen numbers without a field.
     */
    public static final int m3_comp_navigation_rail_active_indicator_height = 2131166264;
    public static final int m3_comp_navigation_rail_active_indicator_width = 2131166265;
    public static final int m3_comp_navigation_rail_container_elevation = 2131166266;
    public static final int m3_comp_navigation_rail_container_width = 2131166267;
    public static final int m3_comp_navigation_rail_icon_size = 2131166268;
    public static final int m3_comp_outlined_autocomplete_menu_container_elevation = 2131166269;
    public static final int m3_comp_outlined_button_disabled_outline_opacity = 2131166270;
    public static final int m3_comp_outlined_button_outline_width = 2131166271;
    /**
     * The value steps from 2131166271 to 2131166277, and the next break comes after 2131166290,
     * where m3_comp_search_bar_avatar_size is 2131166299.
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
    /**
     * The value steps from 2131166312 to 2131166316 here, and again from 2131166319 to 2131166321
     * two fields later.
     */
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
     * m3_datepicker_elevation is 2131166356, fifteen above the last m3_comp_ field at 2131166341.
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
    /**
     * The five m3_ripple_ fields take 2131166390 to 2131166394. They are separate from the
     * mtrl_high_ripple_ and mtrl_low_ripple_ fields at 2131166690 to 2131166697.
     */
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
     * The value steps from m3_searchview_height at 2131166405 to 2131166407 here.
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
     * The six m3_sys_elevation_level fields take 2131166418 to 2131166423 in level order, so level
     * n holds 2131166418 + n; level3, for example, is 2131166421.
     */
    public static final int m3_sys_elevation_level0 = 2131166418;
    public static final int m3_sys_elevation_level1 = 2131166419;
    public static final int m3_sys_elevation_level2 = 2131166420;
    public static final int m3_sys_elevation_level3 = 2131166421;
    public static final int m3_sys_elevation_level4 = 2131166422;
    public static final int m3_sys_elevation_level5 = 2131166423;
    /**
     * The 36 m3_sys_motion_easing_ fields take 2131166424 to 2131166459 in nine groups of four,
     * each ordered x1, x2, y1, y2. A group's y2 is therefore its x1 plus three; standard, for
     * example, has x1 at 2131166452 and y2 at 2131166455.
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
    /**
     * The plain legacy group sits between legacy_accelerate and legacy_decelerate, with x1 at
     * 2131166436 and y2 at 2131166439.
     */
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
    /**
     * The four m3_sys_state_ opacity fields take 2131166460 to 2131166463.
     */
    public static final int m3_sys_state_dragged_state_layer_opacity = 2131166460;
    public static final int m3_sys_state_focus_state_layer_opacity = 2131166461;
    public static final int m3_sys_state_hover_state_layer_opacity = 2131166462;
    public static final int m3_sys_state_pressed_state_layer_opacity = 2131166463;
    public static final int m3_timepicker_display_stroke_width = 2131166464;
    public static final int m3_timepicker_window_elevation = 2131166465;
    public static final int m3_toolbar_text_size_title = 2131166466;
    public static final int manage_profile_content_marginLeftRight = 2131166467;
    /**
     * The marketing_page_ fields run from 2131166468 here to marketing_page_title_text_size at
     * 2131166502, 35 fields on 35 consecutive numbers.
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
     * Like its neighbours, this is a plain int holding 2131166503; the class gives the name no
     * special handling.
     */
    public static final int match_parent = 2131166503;
    /**
     * The material_ fields run from 2131166504 here to
     * material_timepicker_dialog_buttons_margin_top at 2131166540, 37 fields on 37 consecutive
     * numbers.
     */
    public static final int material_bottom_sheet_max_width = 2131166504;
    /**
     * The thirteen material_clock_ fields take 2131166505 to 2131166517.
     */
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
    /**
     * The four material_emphasis_ fields take 2131166521 to 2131166524.
     */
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
    /**
     * material_time_picker_ (2131166538 and 2131166539) and material_timepicker_ (2131166540) are
     * spelled differently and form separate names.
     */
    public static final int material_time_picker_minimum_screen_height = 2131166538;
    public static final int material_time_picker_minimum_screen_width = 2131166539;
    public static final int material_timepicker_dialog_buttons_margin_top = 2131166540;
    /**
     * The nine mc_ fields take 2131166541 to 2131166549.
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
    /**
     * The four mediarouter_chooser_list_item_padding_ fields take 2131166551 to 2131166554.
     */
    public static final int mediarouter_chooser_list_item_padding_bottom = 2131166551;
    public static final int mediarouter_chooser_list_item_padding_end = 2131166552;
    public static final int mediarouter_chooser_list_item_padding_start = 2131166553;
    public static final int mediarouter_chooser_list_item_padding_top = 2131166554;
    public static final int more_button_corner_radius = 2131166555;
    public static final int movie_item_watch_icon_horz_margin = 2131166556;
    public static final int movie_item_watch_icon_size = 2131166557;
    public static final int movie_item_watch_icon_vert_margin = 2131166558;
    /**
     * The fifteen mr_ fields take 2131166559 to 2131166573.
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
     * The mtrl_ fields run from 2131166574 here to mtrl_transition_shared_axis_slide_distance at
     * 2131166769. That is 193 fields spread over 196 numbers, because three single numbers are
     * skipped: 2131166581, 2131166586 and 2131166739.
     */
    public static final int mtrl_alert_dialog_background_inset_bottom = 2131166574;
    public static final int mtrl_alert_dialog_background_inset_end = 2131166575;
    public static final int mtrl_alert_dialog_background_inset_start = 2131166576;
    public static final int mtrl_alert_dialog_background_inset_top = 2131166577;
    public static final int mtrl_alert_dialog_picker_background_inset = 2131166578;
    public static final int mtrl_badge_horizontal_edge_offset = 2131166579;
    public static final int mtrl_badge_long_text_horizontal_padding = 2131166580;
    /**
     * The value steps from 2131166580 to 2131166582 here.
     */
    public static final int mtrl_badge_text_horizontal_edge_offset = 2131166582;
    public static final int mtrl_badge_text_size = 2131166583;
    public static final int mtrl_badge_toolbar_action_menu_item_horizontal_offset = 2131166584;
    public static final int mtrl_badge_toolbar_action_menu_item_vertical_offset = 2131166585;
    /**
     * The value steps from 2131166585 to 2131166587 here. mtrl_bottomappbar_fabOffsetEndMode keeps
     * its mixed case.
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
    /**
     * The mtrl_calendar_ fields take 2131166617 to 2131166658, 42 fields on 42 consecutive
     * numbers.
     */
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
    /**
     * The eight mtrl_ ripple alpha fields take 2131166690 to 2131166697, four high ones followed
     * by four low ones, each set ordered default, focused, hovered, pressed.
     */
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
    /**
     * The twelve mtrl_progress_circular_ fields take 2131166716 to 2131166727.
     */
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
     * The value steps from mtrl_slider_thumb_radius at 2131166738 to 2131166740 here.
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
    public static final int multiwindow_min_height = 2131166770;
    /**
     * The twenty-two mvpd_ fields take 2131166771 to 2131166792.
     */
    public static final int mvpd_dialog_width = 2131166771;
    public static final int mvpd_entitled_logo_height = 2131166772;
    public static final int mvpd_entitled_logo_width = 2131166773;
    public static final int mvpd_error_layout_corner_radius = 2131166774;
    public static final int mvpd_error_subtitle_text_size = 2131166775;
    public static final int mvpd_error_title_text_size = 2131166776;
    public static final int mvpd_logo_height = 2131166777;
    public static final int mvpd_not_entitled_dismiss_top_margin = 2131166778;
    public static final int mvpd_not_entitled_dismiss_width = 2131166779;
    public static final int mvpd_not_entitled_logo_height = 2131166780;
    public static final int mvpd_not_entitled_logo_width = 2131166781;
    public static final int mvpd_not_entitled_subtitle_top_margin = 2131166782;
    public static final int mvpd_not_entitled_title_top_margin = 2131166783;
    public static final int mvpd_not_entitled_top_padding = 2131166784;
    public static final int mvpd_not_entitled_vertical_padding = 2131166785;
    public static final int mvpd_settings_button_vertical_margin = 2131166786;
    public static final int mvpd_settings_button_width = 2131166787;
    public static final int mvpd_settings_heading_horizontal_margin = 2131166788;
    public static final int mvpd_settings_heading_vertical_margin = 2131166789;
    public static final int mvpd_settings_horizontal_margin = 2131166790;
    public static final int mvpd_settings_logo_vertical_margin = 2131166791;
    public static final int mvpd_settings_message_vertical_margin = 2131166792;
    /**
     * The value jumps from 2131166792 to 2131166814 here, so the 21 numbers 2131166793 to
     * 2131166813 have no field. From here the my_account_ fields run one apart to
     * my_account_toolbar_size at 2131166851, 38 fields.
     */
    public static final int my_account_cancel_button_margin_t = 2131166814;
    public static final int my_account_header_size = 2131166815;
    public static final int my_account_header_td_margin = 2131166816;
    public static final int my_account_icon_height = 2131166817;
    public static final int my_account_item2_size = 2131166818;
    public static final int my_account_item2_td_margin = 2131166819;
    public static final int my_account_item3_size = 2131166820;
    public static final int my_account_item3_td_margin = 2131166821;
    public static final int my_account_item_size = 2131166822;
    public static final int my_account_item_subhead_top_margin = 2131166823;
    public static final int my_account_item_td_margin = 2131166824;
    public static final int my_account_item_text_indicator_margin_end = 2131166825;
    public static final int my_account_lr_padding = 2131166826;
    public static final int my_account_lr_padding_land = 2131166827;
    public static final int my_account_provider_image_height = 2131166828;
    public static final int my_account_sign_out_button_margin_t = 2131166829;
    public static final int my_account_sign_out_button_width = 2131166830;
    public static final int my_account_sign_out_desc_size = 2131166831;
    public static final int my_account_sign_out_title_size = 2131166832;
    public static final int my_account_sign_up_button_b_margin = 2131166833;
    public static final int my_account_sign_up_button_height = 2131166834;
    public static final int my_account_sign_up_button_space = 2131166835;
    public static final int my_account_sign_up_button_t_margin = 2131166836;
    public static final int my_account_sign_up_button_text_size = 2131166837;
    public static final int my_account_sign_up_button_width = 2131166838;
    public static final int my_account_sign_up_icon_text_size = 2131166839;
    public static final int my_account_sign_up_icon_text_t_margin = 2131166840;
    public static final int my_account_sign_up_lr_padding = 2131166841;
    public static final int my_account_sign_up_t2_margin = 2131166842;
    public static final int my_account_sign_up_t_margin = 2131166843;
    public static final int my_account_sign_up_title_size = 2131166844;
    public static final int my_account_sign_up_title_width = 2131166845;
    public static final int my_account_store_bottom_margin = 2131166846;
    public static final int my_account_store_image_height = 2131166847;
    public static final int my_account_store_image_width = 2131166848;
    public static final int my_account_store_top_margin = 2131166849;
    public static final int my_account_toolbar_left_margin = 2131166850;
    public static final int my_account_toolbar_size = 2131166851;
    public static final int my_profile_content_width = 2131166852;
    public static final int my_profile_toolbar_spacing = 2131166853;
    /**
     * name_user_title_margin_top (2131166856) and name_user_title_top_margin (2131166858) are
     * different names with different values.
     */
    public static final int name_user_first_name_top_margin = 2131166854;
    public static final int name_user_last_name_top_margin = 2131166855;
    public static final int name_user_title_margin_top = 2131166856;
    public static final int name_user_title_text_size = 2131166857;
    public static final int name_user_title_top_margin = 2131166858;
    /**
     * The six nation_ text sizes take 2131166859 to 2131166864.
     */
    public static final int nation_card_label_text_size = 2131166859;
    public static final int nation_field_text_size = 2131166860;
    public static final int nation_hero_tablet_text_size = 2131166861;
    public static final int nation_hero_text_size = 2131166862;
    public static final int nation_label_text_size = 2131166863;
    public static final int nation_small_text_size = 2131166864;
    public static final int nav_dl_badge_margin = 2131166865;
    public static final int nav_dl_badge_size = 2131166866;
    /**
     * The eight network_ fields take 2131166867 to 2131166874.
     */
    public static final int network_bug_margin = 2131166867;
    public static final int network_bug_size = 2131166868;
    public static final int network_logo_bottom_end_margin = 2131166869;
    public static final int network_logo_bubble_padding = 2131166870;
    public static final int network_logo_bubble_size = 2131166871;
    public static final int network_logo_bubble_top_margin = 2131166872;
    public static final int network_logo_edge_distance = 2131166873;
    public static final int network_logo_height = 2131166874;
    public static final int news_grid_label_margin_top = 2131166875;
    public static final int news_label_margin_top = 2131166876;
    /**
     * This is an ordinary constant holding 2131166877; nothing in this class treats it as a
     * missing-value marker.
     */
    public static final int no_value = 2131166877;
    /**
     * The seventeen notification_ fields take 2131166878 to 2131166894.
     */
    public static final int notification_action_icon_size = 2131166878;
    public static final int notification_action_text_size = 2131166879;
    public static final int notification_big_circle_margin = 2131166880;
    public static final int notification_button_margin_right = 2131166881;
    public static final int notification_content_margin_start = 2131166882;
    public static final int notification_large_icon_height = 2131166883;
    public static final int notification_large_icon_width = 2131166884;
    public static final int notification_main_column_padding_top = 2131166885;
    public static final int notification_media_narrow_margin = 2131166886;
    public static final int notification_message_margin_top = 2131166887;
    public static final int notification_right_icon_size = 2131166888;
    public static final int notification_right_side_padding_top = 2131166889;
    public static final int notification_small_icon_background_padding = 2131166890;
    public static final int notification_small_icon_size_as_large = 2131166891;
    public static final int notification_subtext_size = 2131166892;
    public static final int notification_top_pad = 2131166893;
    public static final int notification_top_pad_large_text = 2131166894;
    public static final int now_cta_text_letter_spacing = 2131166895;
    public static final int now_cta_text_size = 2131166896;
    public static final int offline_home_button_lr_margin = 2131166897;
    public static final int on_now_circle_diameter = 2131166898;
    /**
     * The eleven onboard_ fields take 2131166899 to 2131166909. onboard_ and onboarding_ are
     * separate prefixes.
     */
    public static final int onboard_loader_size = 2131166899;
    public static final int onboard_loading_lr_margin = 2131166900;
    public static final int onboard_provider_body_marginEnd = 2131166901;
    public static final int onboard_provider_body_marginStart = 2131166902;
    public static final int onboard_provider_button_marginEnd = 2131166903;
    public static final int onboard_provider_button_marginStart = 2131166904;
    public static final int onboard_provider_logo_height = 2131166905;
    public static final int onboard_sports_item_horizontal_margin = 2131166906;
    public static final int onboard_sports_item_vertical_margin = 2131166907;
    public static final int onboard_sports_recyclerview_horizontal_margin = 2131166908;
    public static final int onboard_sports_title_size = 2131166909;
    /**
     * The onboarding_ fields begin at 2131166910 and carry on, across the change to hex literals,
     * to onboarding_steps_top_margin at 0x7f070728, which is 2131167016. That is 107 fields on 107
     * consecutive numbers.
     */
    public static final int onboarding_button_height = 2131166910;
    public static final int onboarding_button_margin_bottom = 2131166911;
    public static final int onboarding_button_margin_top = 2131166912;
    public static final int onboarding_button_padding = 2131166913;
    public static final int onboarding_button_text_size = 2131166914;
    public static final int onboarding_button_width = 2131166915;
    public static final int onboarding_confirm_button_height = 2131166916;
    public static final int onboarding_continue_btn_height = 2131166917;
    public static final int onboarding_continue_btn_text_size = 2131166918;
    public static final int onboarding_continue_facebook_padding = 2131166919;
    public static final int onboarding_fav_button_bottom_margin = 2131166920;
    public static final int onboarding_fav_button_left_right_margin = 2131166921;
    public static final int onboarding_fav_header_text_lr_margin = 2131166922;
    public static final int onboarding_fav_header_text_tb_margin = 2131166923;
    public static final int onboarding_fav_height = 2131166924;
    public static final int onboarding_fav_item_bottom_margin = 2131166925;
    public static final int onboarding_fav_item_half_margin = 2131166926;
    public static final int onboarding_fav_lr_margin = 2131166927;
    public static final int onboarding_fav_network_logo_alpha = 2131166928;
    public static final int onboarding_fav_rv_bottom_margin = 2131166929;
    public static final int onboarding_fav_rv_spacing = 2131166930;
    public static final int onboarding_fav_title_text = 2131166931;
    public static final int onboarding_favorites_header_bottom_margin = 2131166932;
    public static final int onboarding_favorites_header_continue_button_text_size = 2131166933;
    public static final int onboarding_favorites_header_left_right_margin = 2131166934;
    public static final int onboarding_favorites_header_subtitle_text_size = 2131166935;
    public static final int onboarding_favorites_header_title_text_size = 2131166936;
    public static final int onboarding_favorites_header_top_bottom_margin = 2131166937;
    public static final int onboarding_favorites_left_right_margin = 2131166938;
    public static final int onboarding_layout_tb_margin = 2131166939;
    public static final int onboarding_lr_margin = 2131166940;
    public static final int onboarding_negative_button_padding = 2131166941;
    public static final int onboarding_notif_button_height = 2131166942;
    public static final int onboarding_notif_button_width = 2131166943;
    public static final int onboarding_notif_logo_bottom_margin = 2131166944;
    public static final int onboarding_notif_min_height = 2131166945;
    public static final int onboarding_notif_negative_button_margin_top = 2131166946;
    public static final int onboarding_notif_network_logo_height = 2131166947;
    public static final int onboarding_notif_positive_button_margin_top = 2131166948;
  /**
   * From here values are written in hex, but the numbering continues: 0x7f0706e5 is 0x7f070000 +
   * 0x6e5 = 2131165184 + 1765 = 2131166949, one above the previous field's 2131166948. The
   * trailing comment on each line only repeats the field name; the compiler does not check it, so
   * a rename leaves it unchanged.
   */
  public static final int onboarding_notif_provider_body_gone_margin_end = 0x7f0706e5; // dimen onboarding_notif_provider_body_gone_margin_end
  public static final int onboarding_notif_provider_body_gone_margin_start = 0x7f0706e6; // dimen onboarding_notif_provider_body_gone_margin_start
  public static final int onboarding_notif_provider_title_margin_top = 0x7f0706e7; // dimen onboarding_notif_provider_title_margin_top
  public static final int onboarding_notification_logo_top_margin = 0x7f0706e8; // dimen onboarding_notification_logo_top_margin
  /**
   * The 35 onboarding_profile_ fields take 0x7f0706e9 to 0x7f07070b, which is 2131166953 to
   * 2131166987. Each _old or _redesign name follows its base name by one.
   */
  public static final int onboarding_profile_benefit2_icon_start_margin = 0x7f0706e9; // dimen onboarding_profile_benefit2_icon_start_margin
  public static final int onboarding_profile_benefit_end_margin = 0x7f0706ea; // dimen onboarding_profile_benefit_end_margin
  public static final int onboarding_profile_benefit_end_margin_redesign = 0x7f0706eb; // dimen onboarding_profile_benefit_end_margin_redesign
  public static final int onboarding_profile_benefit_icon_end_margin = 0x7f0706ec; // dimen onboarding_profile_benefit_icon_end_margin
  public static final int onboarding_profile_benefit_icon_start_margin = 0x7f0706ed; // dimen onboarding_profile_benefit_icon_start_margin
  public static final int onboarding_profile_benefit_icon_start_margin_redesign = 0x7f0706ee; // dimen onboarding_profile_benefit_icon_start_margin_redesign
  public static final int onboarding_profile_benefit_text_end_margin = 0x7f0706ef; // dimen onboarding_profile_benefit_text_end_margin
  public static final int onboarding_profile_benefit_text_font_size = 0x7f0706f0; // dimen onboarding_profile_benefit_text_font_size
  public static final int onboarding_profile_benefit_text_font_size_old = 0x7f0706f1; // dimen onboarding_profile_benefit_text_font_size_old
  public static final int onboarding_profile_benefits2_icon_margin_top = 0x7f0706f2; // dimen onboarding_profile_benefits2_icon_margin_top
  public static final int onboarding_profile_benefits_icon_margin_top = 0x7f0706f3; // dimen onboarding_profile_benefits_icon_margin_top
  public static final int onboarding_profile_benefits_text_margin_start = 0x7f0706f4; // dimen onboarding_profile_benefits_text_margin_start
  public static final int onboarding_profile_benefits_text_margin_top = 0x7f0706f5; // dimen onboarding_profile_benefits_text_margin_top
  public static final int onboarding_profile_button_width = 0x7f0706f6; // dimen onboarding_profile_button_width
  public static final int onboarding_profile_buttons_bottom_margin = 0x7f0706f7; // dimen onboarding_profile_buttons_bottom_margin
  public static final int onboarding_profile_facebook_button_text_size = 0x7f0706f8; // dimen onboarding_profile_facebook_button_text_size
  public static final int onboarding_profile_facebook_drawable_padding = 0x7f0706f9; // dimen onboarding_profile_facebook_drawable_padding
  public static final int onboarding_profile_facebook_line_spacing_extra = 0x7f0706fa; // dimen onboarding_profile_facebook_line_spacing_extra
  public static final int onboarding_profile_google_button_text_size = 0x7f0706fb; // dimen onboarding_profile_google_button_text_size
  public static final int onboarding_profile_google_drawable_padding = 0x7f0706fc; // dimen onboarding_profile_google_drawable_padding
  public static final int onboarding_profile_google_line_spacing_extra = 0x7f0706fd; // dimen onboarding_profile_google_line_spacing_extra
  public static final int onboarding_profile_icon_view_bottom_margin = 0x7f0706fe; // dimen onboarding_profile_icon_view_bottom_margin
  public static final int onboarding_profile_image_view_icon_margin_top = 0x7f0706ff; // dimen onboarding_profile_image_view_icon_margin_top
  public static final int onboarding_profile_signup_buttons_top_margin = 0x7f070700; // dimen onboarding_profile_signup_buttons_top_margin
  public static final int onboarding_profile_skip_button_bottom_margin = 0x7f070701; // dimen onboarding_profile_skip_button_bottom_margin
  public static final int onboarding_profile_skip_button_margin = 0x7f070702; // dimen onboarding_profile_skip_button_margin
  public static final int onboarding_profile_text_view_icon_line_spacing_extra = 0x7f070703; // dimen onboarding_profile_text_view_icon_line_spacing_extra
  public static final int onboarding_profile_text_view_margin_start = 0x7f070704; // dimen onboarding_profile_text_view_margin_start
  public static final int onboarding_profile_title_end_margin = 0x7f070705; // dimen onboarding_profile_title_end_margin
  public static final int onboarding_profile_title_line_spacing_extra = 0x7f070706; // dimen onboarding_profile_title_line_spacing_extra
  public static final int onboarding_profile_title_start_margin = 0x7f070707; // dimen onboarding_profile_title_start_margin
  public static final int onboarding_profile_title_text_size = 0x7f070708; // dimen onboarding_profile_title_text_size
  public static final int onboarding_profile_title_text_size_old = 0x7f070709; // dimen onboarding_profile_title_text_size_old
  public static final int onboarding_profile_title_top_margin = 0x7f07070a; // dimen onboarding_profile_title_top_margin
  public static final int onboarding_profile_title_top_margin_old = 0x7f07070b; // dimen onboarding_profile_title_top_margin_old
  /**
   * The four onboarding_reset_your_password_ fields take 0x7f07070c to 0x7f07070f.
   */
  public static final int onboarding_reset_your_password_cta_height = 0x7f07070c; // dimen onboarding_reset_your_password_cta_height
  public static final int onboarding_reset_your_password_header_margin_sides = 0x7f07070d; // dimen onboarding_reset_your_password_header_margin_sides
  public static final int onboarding_reset_your_password_input_margin_sides = 0x7f07070e; // dimen onboarding_reset_your_password_input_margin_sides
  public static final int onboarding_reset_your_password_input_margin_top = 0x7f07070f; // dimen onboarding_reset_your_password_input_margin_top
  public static final int onboarding_screen_title_margin_lr = 0x7f070710; // dimen onboarding_screen_title_margin_lr
  public static final int onboarding_screen_title_margin_top = 0x7f070711; // dimen onboarding_screen_title_margin_top
  /**
   * The twelve onboarding_sign_in_ fields take 0x7f070712 to 0x7f07071d, which is 2131166994 to
   * 2131167005.
   */
  public static final int onboarding_sign_in_button_height = 0x7f070712; // dimen onboarding_sign_in_button_height
  public static final int onboarding_sign_in_button_margin = 0x7f070713; // dimen onboarding_sign_in_button_margin
  public static final int onboarding_sign_in_default_text_size = 0x7f070714; // dimen onboarding_sign_in_default_text_size
  public static final int onboarding_sign_in_facebook_button_height = 0x7f070715; // dimen onboarding_sign_in_facebook_button_height
  public static final int onboarding_sign_in_google_button_height = 0x7f070716; // dimen onboarding_sign_in_google_button_height
  public static final int onboarding_sign_in_label_or_right_left_margin = 0x7f070717; // dimen onboarding_sign_in_label_or_right_left_margin
  public static final int onboarding_sign_in_provider_logo_height = 0x7f070718; // dimen onboarding_sign_in_provider_logo_height
  public static final int onboarding_sign_in_provider_logo_margin_start = 0x7f070719; // dimen onboarding_sign_in_provider_logo_margin_start
  public static final int onboarding_sign_in_provider_logo_width = 0x7f07071a; // dimen onboarding_sign_in_provider_logo_width
  public static final int onboarding_sign_in_right_left_margin = 0x7f07071b; // dimen onboarding_sign_in_right_left_margin
  public static final int onboarding_sign_in_text_top_margin = 0x7f07071c; // dimen onboarding_sign_in_text_top_margin
  public static final int onboarding_sign_in_toolbar_text_size = 0x7f07071d; // dimen onboarding_sign_in_toolbar_text_size
  public static final int onboarding_sign_up_form_sign_in_button_margin_top = 0x7f07071e; // dimen onboarding_sign_up_form_sign_in_button_margin_top
  public static final int onboarding_sign_up_subtitle_right_left_margin = 0x7f07071f; // dimen onboarding_sign_up_subtitle_right_left_margin
  public static final int onboarding_signin_button_margin_bottom = 0x7f070720; // dimen onboarding_signin_button_margin_bottom
  public static final int onboarding_skip_button_margin_bottom = 0x7f070721; // dimen onboarding_skip_button_margin_bottom
  public static final int onboarding_skip_button_margin_bottom_redesign = 0x7f070722; // dimen onboarding_skip_button_margin_bottom_redesign
  public static final int onboarding_sports_start_watching_padding = 0x7f070723; // dimen onboarding_sports_start_watching_padding
  public static final int onboarding_sports_start_watching_text_size = 0x7f070724; // dimen onboarding_sports_start_watching_text_size
  public static final int onboarding_step_indicator_layout_top_margin = 0x7f070725; // dimen onboarding_step_indicator_layout_top_margin
  public static final int onboarding_step_lr_margin = 0x7f070726; // dimen onboarding_step_lr_margin
  public static final int onboarding_steps_bottom_margin = 0x7f070727; // dimen onboarding_steps_bottom_margin
  public static final int onboarding_steps_top_margin = 0x7f070728; // dimen onboarding_steps_top_margin
  /**
   * 0x7f070729 is 2131167017, one past the last onboarding_ value.
   */
  public static final int options_title_lr_padding = 0x7f070729; // dimen options_title_lr_padding
  /**
   * The five parental_ fields take 0x7f07072a to 0x7f07072e. The first four start
   * parental_control_, and the fifth is parental_rating_roadblock_text_size.
   */
  public static final int parental_control_instruction_text_size = 0x7f07072a; // dimen parental_control_instruction_text_size
  public static final int parental_control_progress_height = 0x7f07072b; // dimen parental_control_progress_height
  public static final int parental_control_rating_hsize = 0x7f07072c; // dimen parental_control_rating_hsize
  public static final int parental_control_rating_lr_margin = 0x7f07072d; // dimen parental_control_rating_lr_margin
  public static final int parental_rating_roadblock_text_size = 0x7f07072e; // dimen parental_rating_roadblock_text_size
  /**
   * The six password_ fields take 0x7f07072f to 0x7f070734.
   */
  public static final int password_forgot_top_margin = 0x7f07072f; // dimen password_forgot_top_margin
  public static final int password_margin_top = 0x7f070730; // dimen password_margin_top
  public static final int password_requirements_top_margin = 0x7f070731; // dimen password_requirements_top_margin
  public static final int password_tb_margin = 0x7f070732; // dimen password_tb_margin
  public static final int password_title_lr_margin = 0x7f070733; // dimen password_title_lr_margin
  public static final int password_title_lr_padding = 0x7f070734; // dimen password_title_lr_padding
  public static final int payment_loader_margin_top = 0x7f070735; // dimen payment_loader_margin_top
  public static final int payment_loader_size = 0x7f070736; // dimen payment_loader_size
  public static final int personalization_sides_button_margin = 0x7f070737; // dimen personalization_sides_button_margin
  public static final int personalization_title_text_size = 0x7f070738; // dimen personalization_title_text_size
  public static final int pie_progress_border = 0x7f070739; // dimen pie_progress_border
  public static final int pie_progress_margin = 0x7f07073a; // dimen pie_progress_margin
  /**
   * The thirteen plan_ fields take 0x7f07073b to 0x7f070747.
   */
  public static final int plan_content_no_banner_tb = 0x7f07073b; // dimen plan_content_no_banner_tb
  public static final int plan_content_tb_margin = 0x7f07073c; // dimen plan_content_tb_margin
  public static final int plan_description_margin_left_right = 0x7f07073d; // dimen plan_description_margin_left_right
  public static final int plan_price_medium_text_size = 0x7f07073e; // dimen plan_price_medium_text_size
  public static final int plan_price_small_text_size = 0x7f07073f; // dimen plan_price_small_text_size
  public static final int plan_price_text_size = 0x7f070740; // dimen plan_price_text_size
  public static final int plan_price_top_margin = 0x7f070741; // dimen plan_price_top_margin
  public static final int plan_selected_elevation = 0x7f070742; // dimen plan_selected_elevation
  public static final int plan_selection_plans_margin_bottom = 0x7f070743; // dimen plan_selection_plans_margin_bottom
  public static final int plan_selection_screen_margin_bottom = 0x7f070744; // dimen plan_selection_screen_margin_bottom
  public static final int plan_selection_screen_title_left_right_margin = 0x7f070745; // dimen plan_selection_screen_title_left_right_margin
  public static final int plan_selection_screen_title_margin_top = 0x7f070746; // dimen plan_selection_screen_title_margin_top
  public static final int plan_selection_screen_title_padding_left_right = 0x7f070747; // dimen plan_selection_screen_title_padding_left_right
  /**
   * The 26 player_ fields take 0x7f070748 to 0x7f070761, which is 2131167048 to 2131167073.
   */
  public static final int player_banner_title_height = 0x7f070748; // dimen player_banner_title_height
  public static final int player_content_guideline_margin = 0x7f070749; // dimen player_content_guideline_margin
  public static final int player_content_padding_bottom = 0x7f07074a; // dimen player_content_padding_bottom
  public static final int player_controls_affiliate_logo_size = 0x7f07074b; // dimen player_controls_affiliate_logo_size
  public static final int player_controls_live_text_lmargin = 0x7f07074c; // dimen player_controls_live_text_lmargin
  public static final int player_controls_margin_bottom = 0x7f07074d; // dimen player_controls_margin_bottom
  public static final int player_controls_margin_left = 0x7f07074e; // dimen player_controls_margin_left
  public static final int player_controls_margin_right = 0x7f07074f; // dimen player_controls_margin_right
  public static final int player_controls_scrubber_thumb_margin = 0x7f070750; // dimen player_controls_scrubber_thumb_margin
  public static final int player_controls_scrubber_thumb_top_margin = 0x7f070751; // dimen player_controls_scrubber_thumb_top_margin
  public static final int player_duration_text = 0x7f070752; // dimen player_duration_text
  /**
   * The fourteen player_playlist_ fields take 0x7f070753 to 0x7f070760. The first ten are
   * player_playlist_item_ names.
   */
  public static final int player_playlist_item_badge_height = 0x7f070753; // dimen player_playlist_item_badge_height
  public static final int player_playlist_item_badge_margin = 0x7f070754; // dimen player_playlist_item_badge_margin
  public static final int player_playlist_item_badge_radius = 0x7f070755; // dimen player_playlist_item_badge_radius
  public static final int player_playlist_item_lock_margin = 0x7f070756; // dimen player_playlist_item_lock_margin
  public static final int player_playlist_item_network_logo_height = 0x7f070757; // dimen player_playlist_item_network_logo_height
  public static final int player_playlist_item_padding = 0x7f070758; // dimen player_playlist_item_padding
  public static final int player_playlist_item_progress_height = 0x7f070759; // dimen player_playlist_item_progress_height
  public static final int player_playlist_item_thumb_width = 0x7f07075a; // dimen player_playlist_item_thumb_width
  public static final int player_playlist_item_title_lmargin = 0x7f07075b; // dimen player_playlist_item_title_lmargin
  public static final int player_playlist_item_titles_margin = 0x7f07075c; // dimen player_playlist_item_titles_margin
  public static final int player_playlist_lr_margin = 0x7f07075d; // dimen player_playlist_lr_margin
  public static final int player_playlist_mvpd_logo_alpha = 0x7f07075e; // dimen player_playlist_mvpd_logo_alpha
  public static final int player_playlist_mvpd_logo_height = 0x7f07075f; // dimen player_playlist_mvpd_logo_height
  public static final int player_playlist_mvpd_logo_inset = 0x7f070760; // dimen player_playlist_mvpd_logo_inset
  public static final int player_toolbar_text_size = 0x7f070761; // dimen player_toolbar_text_size
  /**
   * The seven preference_ and preferences_ fields take 0x7f070762 to 0x7f070768.
   */
  public static final int preference_dropdown_padding_start = 0x7f070762; // dimen preference_dropdown_padding_start
  public static final int preference_icon_minWidth = 0x7f070763; // dimen preference_icon_minWidth
  public static final int preference_seekbar_padding_horizontal = 0x7f070764; // dimen preference_seekbar_padding_horizontal
  public static final int preference_seekbar_padding_vertical = 0x7f070765; // dimen preference_seekbar_padding_vertical
  public static final int preference_seekbar_value_minWidth = 0x7f070766; // dimen preference_seekbar_value_minWidth
  public static final int preferences_detail_width = 0x7f070767; // dimen preferences_detail_width
  public static final int preferences_header_width = 0x7f070768; // dimen preferences_header_width
  public static final int preview_availability_text_size = 0x7f070769; // dimen preview_availability_text_size
  public static final int preview_bubble_title_elevation = 0x7f07076a; // dimen preview_bubble_title_elevation
  public static final int preview_bubbles_radius = 0x7f07076b; // dimen preview_bubbles_radius
  /**
   * The eleven preview_page_ fields take 0x7f07076c to 0x7f070776.
   */
  public static final int preview_page_body_line_spacing_extra = 0x7f07076c; // dimen preview_page_body_line_spacing_extra
  public static final int preview_page_body_text_size = 0x7f07076d; // dimen preview_page_body_text_size
  public static final int preview_page_cta_diameter = 0x7f07076e; // dimen preview_page_cta_diameter
  public static final int preview_page_cta_text_width = 0x7f07076f; // dimen preview_page_cta_text_width
  public static final int preview_page_description_block_margin = 0x7f070770; // dimen preview_page_description_block_margin
  public static final int preview_page_description_button_margin = 0x7f070771; // dimen preview_page_description_button_margin
  public static final int preview_page_description_item_margin = 0x7f070772; // dimen preview_page_description_item_margin
  public static final int preview_page_series_logo_height = 0x7f070773; // dimen preview_page_series_logo_height
  public static final int preview_page_side_margin = 0x7f070774; // dimen preview_page_side_margin
  public static final int preview_page_tablet_wide_margin = 0x7f070775; // dimen preview_page_tablet_wide_margin
  public static final int preview_page_title_text_size = 0x7f070776; // dimen preview_page_title_text_size
  /**
   * The preview_pass_ fields take 0x7f070777 to 0x7f070791, which is 2131167111 to 2131167121, 27
   * fields one apart.
   */
  public static final int preview_pass_expired_body_font = 0x7f070777; // dimen preview_pass_expired_body_font
  public static final int preview_pass_expired_body_gone_margin_end = 0x7f070778; // dimen preview_pass_expired_body_gone_margin_end
  public static final int preview_pass_expired_body_gone_margin_start = 0x7f070779; // dimen preview_pass_expired_body_gone_margin_start
  public static final int preview_pass_expired_body_line_spacing = 0x7f07077a; // dimen preview_pass_expired_body_line_spacing
  public static final int preview_pass_expired_body_padding = 0x7f07077b; // dimen preview_pass_expired_body_padding
  public static final int preview_pass_expired_button_font = 0x7f07077c; // dimen preview_pass_expired_button_font
  public static final int preview_pass_expired_button_sign_in_height = 0x7f07077d; // dimen preview_pass_expired_button_sign_in_height
  public static final int preview_pass_expired_button_sign_in_padding = 0x7f07077e; // dimen preview_pass_expired_button_sign_in_padding
  public static final int preview_pass_expired_logo_margin_bottom = 0x7f07077f; // dimen preview_pass_expired_logo_margin_bottom
  public static final int preview_pass_expired_title_font_size = 0x7f070780; // dimen preview_pass_expired_title_font_size
  public static final int preview_pass_expired_title_line_spacing = 0x7f070781; // dimen preview_pass_expired_title_line_spacing
  public static final int preview_pass_expired_title_margin_bottom = 0x7f070782; // dimen preview_pass_expired_title_margin_bottom
  public static final int preview_pass_expired_title_margin_end = 0x7f070783; // dimen preview_pass_expired_title_margin_end
  public static final int preview_pass_expired_title_margin_start = 0x7f070784; // dimen preview_pass_expired_title_margin_start
  public static final int preview_pass_ic_key_scale = 0x7f070785; // dimen preview_pass_ic_key_scale
  public static final int preview_pass_overlay_font = 0x7f070786; // dimen preview_pass_overlay_font
  public static final int preview_pass_overlay_key_button_min_height = 0x7f070787; // dimen preview_pass_overlay_key_button_min_height
  public static final int preview_pass_overlay_key_margin_top = 0x7f070788; // dimen preview_pass_overlay_key_margin_top
  public static final int preview_pass_overlay_key_padding_right = 0x7f070789; // dimen preview_pass_overlay_key_padding_right
  public static final int preview_pass_overlay_label_horz_padding = 0x7f07078a; // dimen preview_pass_overlay_label_horz_padding
  public static final int preview_pass_overlay_label_land_vert_bias = 0x7f07078b; // dimen preview_pass_overlay_label_land_vert_bias
  public static final int preview_pass_overlay_label_port_vert_bias = 0x7f07078c; // dimen preview_pass_overlay_label_port_vert_bias
  public static final int preview_pass_overlay_padding_bottom = 0x7f07078d; // dimen preview_pass_overlay_padding_bottom
  public static final int preview_pass_overlay_padding_left = 0x7f07078e; // dimen preview_pass_overlay_padding_left
  public static final int preview_pass_overlay_padding_right = 0x7f07078f; // dimen preview_pass_overlay_padding_right
  public static final int preview_pass_overlay_text_size = 0x7f070790; // dimen preview_pass_overlay_text_size
  public static final int preview_pass_top_padding = 0x7f070791; // dimen preview_pass_top_padding
  /**
   * The value steps from 0x7f070791 to 0x7f070794 here, so 0x7f070792 and 0x7f070793 (2131167122
   * and 2131167123) have no field.
   */
  public static final int primary_account_label_margin_top = 0x7f070794; // dimen primary_account_label_margin_top
  public static final int primary_button_detail_screen_height = 0x7f070795; // dimen primary_button_detail_screen_height
  public static final int primary_button_detail_screen_text_size = 0x7f070796; // dimen primary_button_detail_screen_text_size
  /**
   * The value steps from 0x7f070796 to 0x7f07079d here, which skips the six numbers 2131167127 to
   * 2131167132.
   */
  public static final int provider_headline_text_size = 0x7f07079d; // dimen provider_headline_text_size
  public static final int provider_headline_top_margin = 0x7f07079e; // dimen provider_headline_top_margin
  public static final int provider_list_button_width = 0x7f07079f; // dimen provider_list_button_width
  public static final int provider_list_divider_margin = 0x7f0707a0; // dimen provider_list_divider_margin
  public static final int provider_list_layout_margin_top = 0x7f0707a1; // dimen provider_list_layout_margin_top
  public static final int provider_list_margin = 0x7f0707a2; // dimen provider_list_margin
  public static final int provider_list_margin_top = 0x7f0707a3; // dimen provider_list_margin_top
  public static final int provider_list_ok_button_bottom_margin = 0x7f0707a4; // dimen provider_list_ok_button_bottom_margin
  public static final int provider_list_padding = 0x7f0707a5; // dimen provider_list_padding
  public static final int provider_list_text_message = 0x7f0707a6; // dimen provider_list_text_message
  public static final int provider_list_text_message_padding = 0x7f0707a7; // dimen provider_list_text_message_padding
  public static final int provider_list_text_message_spacing_extra = 0x7f0707a8; // dimen provider_list_text_message_spacing_extra
  public static final int provider_list_text_title = 0x7f0707a9; // dimen provider_list_text_title
  /**
   * The value steps from 0x7f0707a9 to 0x7f0707ac here, which skips 2131167146 and 2131167147.
   */
  public static final int provider_logo_height = 0x7f0707ac; // dimen provider_logo_height
  public static final int provider_logo_width = 0x7f0707ad; // dimen provider_logo_width
  public static final int provider_prompt_layout_corner_radius = 0x7f0707ae; // dimen provider_prompt_layout_corner_radius
  public static final int provider_simple_list_margin = 0x7f0707af; // dimen provider_simple_list_margin
  public static final int provider_subheadline_bottom_margin = 0x7f0707b0; // dimen provider_subheadline_bottom_margin
  public static final int provider_subheadline_line_spacing = 0x7f0707b1; // dimen provider_subheadline_line_spacing
  public static final int provider_subheadline_text_size = 0x7f0707b2; // dimen provider_subheadline_text_size
  public static final int provider_subheadline_top_margin = 0x7f0707b3; // dimen provider_subheadline_top_margin
  public static final int provider_top_margin = 0x7f0707b4; // dimen provider_top_margin
  public static final int rating_logo_margin = 0x7f0707b5; // dimen rating_logo_margin
  /**
   * The five redesign_ fields take 0x7f0707b6 to 0x7f0707ba. redesigned_home_tab_text_size follows
   * at 0x7f0707bc, so 0x7f0707bb has no field.
   */
  public static final int redesign_description_margin_left = 0x7f0707b6; // dimen redesign_description_margin_left
  public static final int redesign_play_icon_margin_bottom = 0x7f0707b7; // dimen redesign_play_icon_margin_bottom
  public static final int redesign_play_icon_margin_bottom_when_badge_only = 0x7f0707b8; // dimen redesign_play_icon_margin_bottom_when_badge_only
  public static final int redesign_play_icon_margin_end = 0x7f0707b9; // dimen redesign_play_icon_margin_end
  public static final int redesign_play_icon_margin_right = 0x7f0707ba; // dimen redesign_play_icon_margin_right
  public static final int redesigned_home_tab_text_size = 0x7f0707bc; // dimen redesigned_home_tab_text_size
  public static final int release_flags_menu_spacing = 0x7f0707bd; // dimen release_flags_menu_spacing
  public static final int release_flags_text_size = 0x7f0707be; // dimen release_flags_text_size
  /**
   * The eight reset_password_ fields take 0x7f0707bf to 0x7f0707c6.
   */
  public static final int reset_password_button_sides_margin = 0x7f0707bf; // dimen reset_password_button_sides_margin
  public static final int reset_password_instructions_linespacingextra = 0x7f0707c0; // dimen reset_password_instructions_linespacingextra
  public static final int reset_password_instructions_text_size = 0x7f0707c1; // dimen reset_password_instructions_text_size
  public static final int reset_password_success_left_right_margin = 0x7f0707c2; // dimen reset_password_success_left_right_margin
  public static final int reset_password_success_linespacingextra = 0x7f0707c3; // dimen reset_password_success_linespacingextra
  public static final int reset_password_success_text_size = 0x7f0707c4; // dimen reset_password_success_text_size
  public static final int reset_password_success_top_margin = 0x7f0707c5; // dimen reset_password_success_top_margin
  public static final int reset_password_top_margin = 0x7f0707c6; // dimen reset_password_top_margin
  /**
   * The four restricted_dialog_ fields take 0x7f0707c7 to 0x7f0707ca.
   */
  public static final int restricted_dialog_button_margin_t = 0x7f0707c7; // dimen restricted_dialog_button_margin_t
  public static final int restricted_dialog_button_width = 0x7f0707c8; // dimen restricted_dialog_button_width
  public static final int restricted_dialog_desc_size = 0x7f0707c9; // dimen restricted_dialog_desc_size
  public static final int restricted_dialog_title_size = 0x7f0707ca; // dimen restricted_dialog_title_size
  public static final int resume_upsell_layout_corner_radius = 0x7f0707cb; // dimen resume_upsell_layout_corner_radius
  public static final int resume_upsell_plus_size = 0x7f0707cc; // dimen resume_upsell_plus_size
  /**
   * The ten retry_ fields take 0x7f0707cd to 0x7f0707d6.
   */
  public static final int retry_body_text_letter_spacing = 0x7f0707cd; // dimen retry_body_text_letter_spacing
  public static final int retry_body_text_size = 0x7f0707ce; // dimen retry_body_text_size
  public static final int retry_button_padding_start_end = 0x7f0707cf; // dimen retry_button_padding_start_end
  public static final int retry_button_padding_top_bottom = 0x7f0707d0; // dimen retry_button_padding_top_bottom
  public static final int retry_error_text_letter_spacing = 0x7f0707d1; // dimen retry_error_text_letter_spacing
  public static final int retry_error_text_size = 0x7f0707d2; // dimen retry_error_text_size
  public static final int retry_header_text_letter_spacing = 0x7f0707d3; // dimen retry_header_text_letter_spacing
  public static final int retry_header_text_size = 0x7f0707d4; // dimen retry_header_text_size
  public static final int retry_screen_margin_default = 0x7f0707d5; // dimen retry_screen_margin_default
  public static final int retry_screen_margin_small = 0x7f0707d6; // dimen retry_screen_margin_small
  public static final int round_tab_layout_corner_radius = 0x7f0707d7; // dimen round_tab_layout_corner_radius
  /**
   * The seventeen search_ fields take 0x7f0707d8 to 0x7f0707e8.
   */
  public static final int search_bar_lr_margin = 0x7f0707d8; // dimen search_bar_lr_margin
  public static final int search_bar_tb_margin = 0x7f0707d9; // dimen search_bar_tb_margin
  public static final int search_body_lr_margin = 0x7f0707da; // dimen search_body_lr_margin
  public static final int search_divider_t_margin = 0x7f0707db; // dimen search_divider_t_margin
  public static final int search_item_right_margin = 0x7f0707dc; // dimen search_item_right_margin
  public static final int search_item_subtitle_top_margin = 0x7f0707dd; // dimen search_item_subtitle_top_margin
  public static final int search_item_text_subtitle_letter_spacing = 0x7f0707de; // dimen search_item_text_subtitle_letter_spacing
  public static final int search_item_text_subtitle_line_spacing = 0x7f0707df; // dimen search_item_text_subtitle_line_spacing
  public static final int search_item_text_subtitle_size = 0x7f0707e0; // dimen search_item_text_subtitle_size
  public static final int search_item_text_title_line_spacing = 0x7f0707e1; // dimen search_item_text_title_line_spacing
  public static final int search_item_text_title_size = 0x7f0707e2; // dimen search_item_text_title_size
  public static final int search_item_title_top_margin = 0x7f0707e3; // dimen search_item_title_top_margin
  public static final int search_item_video_max_width = 0x7f0707e4; // dimen search_item_video_max_width
  public static final int search_row_divider_margin = 0x7f0707e5; // dimen search_row_divider_margin
  public static final int search_row_tb_margin = 0x7f0707e6; // dimen search_row_tb_margin
  public static final int search_row_text_category_bottom_margin = 0x7f0707e7; // dimen search_row_text_category_bottom_margin
  public static final int search_row_text_category_size = 0x7f0707e8; // dimen search_row_text_category_size
  public static final int see_all_corner_radius = 0x7f0707e9; // dimen see_all_corner_radius
  public static final int see_more_text_size = 0x7f0707ea; // dimen see_more_text_size
  /**
   * The three seekbar_ fields take 0x7f0707eb to 0x7f0707ed. They are separate from names spelled
   * seek_bar, such as ec_seek_bar_height.
   */
  public static final int seekbar_corner_radius = 0x7f0707eb; // dimen seekbar_corner_radius
  public static final int seekbar_size = 0x7f0707ec; // dimen seekbar_size
  public static final int seekbar_thumb_size = 0x7f0707ed; // dimen seekbar_thumb_size
  public static final int send_feedback_dialog_padding = 0x7f0707ee; // dimen send_feedback_dialog_padding
  public static final int send_password_margin_top = 0x7f0707ef; // dimen send_password_margin_top
  /**
   * The nineteen series_ fields take 0x7f0707f0 to 0x7f070802, which is 2131167216 to 2131167234.
   */
  public static final int series_button_bottom_padding = 0x7f0707f0; // dimen series_button_bottom_padding
  public static final int series_button_height = 0x7f0707f1; // dimen series_button_height
  public static final int series_button_padding_left = 0x7f0707f2; // dimen series_button_padding_left
  public static final int series_button_padding_right = 0x7f0707f3; // dimen series_button_padding_right
  public static final int series_des_font_size = 0x7f0707f4; // dimen series_des_font_size
  public static final int series_des_size = 0x7f0707f5; // dimen series_des_size
  public static final int series_details_navigation_margin_top = 0x7f0707f6; // dimen series_details_navigation_margin_top
  public static final int series_details_navigation_padding = 0x7f0707f7; // dimen series_details_navigation_padding
  public static final int series_drawable_padding = 0x7f0707f8; // dimen series_drawable_padding
  public static final int series_episode_font_size = 0x7f0707f9; // dimen series_episode_font_size
  public static final int series_layout_width = 0x7f0707fa; // dimen series_layout_width
  public static final int series_margin = 0x7f0707fb; // dimen series_margin
  public static final int series_margin_left = 0x7f0707fc; // dimen series_margin_left
  public static final int series_margin_view_top = 0x7f0707fd; // dimen series_margin_view_top
  public static final int series_subtitle_margin_top = 0x7f0707fe; // dimen series_subtitle_margin_top
  public static final int series_text_size = 0x7f0707ff; // dimen series_text_size
  public static final int series_title_margin_top = 0x7f070800; // dimen series_title_margin_top
  public static final int series_view_height = 0x7f070801; // dimen series_view_height
  public static final int series_view_width = 0x7f070802; // dimen series_view_width
  /**
   * The seventeen settings_ fields take 0x7f070803 to 0x7f070813, which is 2131167235 to
   * 2131167251.
   */
  public static final int settings_category_top_margin = 0x7f070803; // dimen settings_category_top_margin
  public static final int settings_divider_top_margin = 0x7f070804; // dimen settings_divider_top_margin
  public static final int settings_first_item_top_margin = 0x7f070805; // dimen settings_first_item_top_margin
  public static final int settings_item_text_size = 0x7f070806; // dimen settings_item_text_size
  public static final int settings_left_right_margin = 0x7f070807; // dimen settings_left_right_margin
  public static final int settings_link_margin_bottom = 0x7f070808; // dimen settings_link_margin_bottom
  public static final int settings_margin_sides = 0x7f070809; // dimen settings_margin_sides
  public static final int settings_second_item_top_margin = 0x7f07080a; // dimen settings_second_item_top_margin
  public static final int settings_spinner_dropdown_horizontal_padding = 0x7f07080b; // dimen settings_spinner_dropdown_horizontal_padding
  public static final int settings_spinner_dropdown_text_size = 0x7f07080c; // dimen settings_spinner_dropdown_text_size
  public static final int settings_spinner_dropdown_vertical_padding = 0x7f07080d; // dimen settings_spinner_dropdown_vertical_padding
  public static final int settings_spinner_end_padding = 0x7f07080e; // dimen settings_spinner_end_padding
  public static final int settings_spinner_line_spacing = 0x7f07080f; // dimen settings_spinner_line_spacing
  public static final int settings_spinner_selected_text_size = 0x7f070810; // dimen settings_spinner_selected_text_size
  public static final int settings_tool_bar_title_left_margin = 0x7f070811; // dimen settings_tool_bar_title_left_margin
  public static final int settings_toolbar_top_margin = 0x7f070812; // dimen settings_toolbar_top_margin
  public static final int settings_top_margin = 0x7f070813; // dimen settings_top_margin
  /**
   * The three shape_circle_ fields take 0x7f070814 to 0x7f070816.
   */
  public static final int shape_circle_height = 0x7f070814; // dimen shape_circle_height
  public static final int shape_circle_white_height = 0x7f070815; // dimen shape_circle_white_height
  public static final int shape_circle_width = 0x7f070816; // dimen shape_circle_width
  public static final int short_form_title_text_size = 0x7f070817; // dimen short_form_title_text_size
  /**
   * The 46 showcase_ fields take 0x7f070818 to 0x7f070845, which is 2131167256 to 2131167301. Each
   * _redesign name follows its base name directly.
   */
  public static final int showcase_action_text_letter_spacing = 0x7f070818; // dimen showcase_action_text_letter_spacing
  public static final int showcase_action_text_size = 0x7f070819; // dimen showcase_action_text_size
  public static final int showcase_badge_bottom_margin = 0x7f07081a; // dimen showcase_badge_bottom_margin
  public static final int showcase_badge_horiz_margin = 0x7f07081b; // dimen showcase_badge_horiz_margin
  public static final int showcase_badge_margin_bottom_redesign = 0x7f07081c; // dimen showcase_badge_margin_bottom_redesign
  public static final int showcase_badge_vert_margin = 0x7f07081d; // dimen showcase_badge_vert_margin
  public static final int showcase_bookmark_progress_bar_textSize = 0x7f07081e; // dimen showcase_bookmark_progress_bar_textSize
  public static final int showcase_button_bottom_margin = 0x7f07081f; // dimen showcase_button_bottom_margin
  public static final int showcase_button_top_margin = 0x7f070820; // dimen showcase_button_top_margin
  public static final int showcase_carousel_pip_indicator_margin_bottom = 0x7f070821; // dimen showcase_carousel_pip_indicator_margin_bottom
  public static final int showcase_carousel_pip_indicator_margin_bottom_redesign = 0x7f070822; // dimen showcase_carousel_pip_indicator_margin_bottom_redesign
  public static final int showcase_carousel_pip_indicator_margin_top_redesign = 0x7f070823; // dimen showcase_carousel_pip_indicator_margin_top_redesign
  public static final int showcase_carousel_pip_indicator_size = 0x7f070824; // dimen showcase_carousel_pip_indicator_size
  public static final int showcase_clock_bottom_margin = 0x7f070825; // dimen showcase_clock_bottom_margin
  public static final int showcase_clock_inner_margin = 0x7f070826; // dimen showcase_clock_inner_margin
  public static final int showcase_clock_inner_margin_redesign = 0x7f070827; // dimen showcase_clock_inner_margin_redesign
  public static final int showcase_clock_label_text_size = 0x7f070828; // dimen showcase_clock_label_text_size
  public static final int showcase_clock_label_text_size_redesign = 0x7f070829; // dimen showcase_clock_label_text_size_redesign
  public static final int showcase_clock_separator_size_redesign = 0x7f07082a; // dimen showcase_clock_separator_size_redesign
  public static final int showcase_clock_text_size = 0x7f07082b; // dimen showcase_clock_text_size
  public static final int showcase_clock_text_size_redesign = 0x7f07082c; // dimen showcase_clock_text_size_redesign
  public static final int showcase_cta_corner_radius = 0x7f07082d; // dimen showcase_cta_corner_radius
  public static final int showcase_cta_drawable_padding = 0x7f07082e; // dimen showcase_cta_drawable_padding
  public static final int showcase_cta_height = 0x7f07082f; // dimen showcase_cta_height
  public static final int showcase_cta_icon_size = 0x7f070830; // dimen showcase_cta_icon_size
  public static final int showcase_cta_max_width = 0x7f070831; // dimen showcase_cta_max_width
  public static final int showcase_cta_padding_bottom = 0x7f070832; // dimen showcase_cta_padding_bottom
  public static final int showcase_cta_padding_left = 0x7f070833; // dimen showcase_cta_padding_left
  public static final int showcase_cta_padding_right = 0x7f070834; // dimen showcase_cta_padding_right
  public static final int showcase_cta_spacing = 0x7f070835; // dimen showcase_cta_spacing
  public static final int showcase_header_name_text_text_size = 0x7f070836; // dimen showcase_header_name_text_text_size
  public static final int showcase_height = 0x7f070837; // dimen showcase_height
  public static final int showcase_info_button_height = 0x7f070838; // dimen showcase_info_button_height
  public static final int showcase_info_icon_hit_target_margin = 0x7f070839; // dimen showcase_info_icon_hit_target_margin
  public static final int showcase_inset_horz_margin = 0x7f07083a; // dimen showcase_inset_horz_margin
  public static final int showcase_inset_vert_margin = 0x7f07083b; // dimen showcase_inset_vert_margin
  public static final int showcase_item_spacing = 0x7f07083c; // dimen showcase_item_spacing
  public static final int showcase_item_spacing_redesign = 0x7f07083d; // dimen showcase_item_spacing_redesign
  public static final int showcase_logo_height = 0x7f07083e; // dimen showcase_logo_height
  public static final int showcase_logo_width = 0x7f07083f; // dimen showcase_logo_width
  public static final int showcase_progress_bar_bottom_margin = 0x7f070840; // dimen showcase_progress_bar_bottom_margin
  public static final int showcase_show_logo_margin = 0x7f070841; // dimen showcase_show_logo_margin
  public static final int showcase_start_margin = 0x7f070842; // dimen showcase_start_margin
  public static final int showcase_start_watching_text_size = 0x7f070843; // dimen showcase_start_watching_text_size
  public static final int showcase_subtext_margin_bottom = 0x7f070844; // dimen showcase_subtext_margin_bottom
  public static final int showcase_watch_icon_percentage = 0x7f070845; // dimen showcase_watch_icon_percentage
  /**
   * The eleven side_drawer_menu_ fields take 0x7f070846 to 0x7f070850, ending at 2131167312, the
   * highest hex value in the class.
   */
  public static final int side_drawer_menu_button_height = 0x7f070846; // dimen side_drawer_menu_button_height
  public static final int side_drawer_menu_button_margin_top = 0x7f070847; // dimen side_drawer_menu_button_margin_top
  public static final int side_drawer_menu_error_text_body_margin_top = 0x7f070848; // dimen side_drawer_menu_error_text_body_margin_top
  public static final int side_drawer_menu_error_text_margin_horizontal = 0x7f070849; // dimen side_drawer_menu_error_text_margin_horizontal
  public static final int side_drawer_menu_error_text_title_margin_top = 0x7f07084a; // dimen side_drawer_menu_error_text_title_margin_top
  public static final int side_drawer_menu_first_button_margin_top = 0x7f07084b; // dimen side_drawer_menu_first_button_margin_top
  public static final int side_drawer_menu_margin_top = 0x7f07084c; // dimen side_drawer_menu_margin_top
  public static final int side_drawer_menu_padding = 0x7f07084d; // dimen side_drawer_menu_padding
  public static final int side_drawer_menu_qr_code_margin_top = 0x7f07084e; // dimen side_drawer_menu_qr_code_margin_top
  public static final int side_drawer_menu_qr_code_size = 0x7f07084f; // dimen side_drawer_menu_qr_code_size
  public static final int side_drawer_menu_text_body_margin_top = 0x7f070850; // dimen side_drawer_menu_text_body_margin_top
	/**
	 * Decimal literals return here, and the lines are not in value or name order;
	 * touch_target_size (2131167400) comes first. sign_in_button_sides_margin, further down, holds
	 * 2131167313, one above 0x7f070850, so the numbering continues from where the hex run stopped.
	 */
	public static final int touch_target_size = 2131167400;
	/**
	 * The standard_ fields are listed as 2131167359, 2131167360 and 2131167358, with
	 * small_standard_screen_inset at 2131167346 between them. Their line order says nothing about
	 * their values.
	 */
	public static final int standard_padding = 2131167359;
	public static final int small_standard_screen_inset = 2131167346;
	public static final int standard_screen_inset = 2131167360;
	public static final int standard_button_height = 2131167358;
	/**
	 * The two webview_ fields appear with the higher value first: 2131167547, then 2131167546.
	 */
	public static final int webview_action_start_inset = 2131167547;
	public static final int webview_action_padding_bounds = 2131167546;
	/**
	 * These two upcoming_program_details_ fields (2131167413 and 2131167415) are placed apart from
	 * the rest of that group, which is listed further down.
	 */
	public static final int upcoming_program_details_favorite_button_hit_target_margin = 2131167413;
	public static final int upcoming_program_details_images_alpha = 2131167415;
	/**
	 * The six watch_ fields take 2131167540 to 2131167545 but are listed in the order 541, 544,
	 * 545, 540, 542, 543 (last three digits).
	 */
	public static final int watch_info_height = 2131167541;
	public static final int watch_network_logo_height = 2131167544;
	public static final int watch_video_bookmark_margin_top = 2131167545;
	public static final int watch_badge_bottom_margin = 2131167540;
	public static final int watch_item_button_guideline_position = 2131167542;
	public static final int watch_item_description_guideline_position = 2131167543;
	/**
	 * x_axis_ratio and y_axis_ratio are kept as two separate IDs, not one shared value.
	 */
	public static final int x_axis_ratio = 2131167550;
	public static final int y_axis_ratio = 2131167551;
	/**
	 * This holds 2131167402. dimmed_collection_item_alpha, at 2131165620, is not its counterpart
	 * in any way the code expresses.
	 */
	public static final int un_dimmed_collection_item_alpha = 2131167402;
	/**
	 * The three terms_and_condition_ fields take 2131167378 to 2131167380 in line order.
	 * term_of_use_margin, placed much further down, holds 2131167377, just below them.
	 */
	public static final int terms_and_condition_lr_padding = 2131167378;
	public static final int terms_and_condition_margin_bottom = 2131167379;
	public static final int terms_and_condition_margin_top = 2131167380;
	public static final int toolbar_end_margin = 2131167390;
	/**
	 * The vzb_ fields hold values from 2131167465 (vzb_ad_progress_spinner_height) to 2131167539
	 * (vzb_video_header_textSize) and are spread through this run in no numeric order.
	 */
	public static final int vzb_caption1_textSize = 2131167478;
	public static final int vzb_cast_icon_device_list_help_button_horizontal_padding = 2131167480;
	public static final int vzb_cast_icon_device_list_subtitle_horizontal_padding = 2131167481;
	public static final int vzb_cast_icon_device_list_subtitle_top_padding = 2131167482;
	/**
	 * vzb_callout_textSize (2131167477) comes after vzb_caption1_textSize (2131167478), and
	 * vzb_caption2_textSize (2131167479) follows it. Reading the lines in order does not give a
	 * rising sequence.
	 */
	public static final int vzb_callout_textSize = 2131167477;
	public static final int vzb_caption2_textSize = 2131167479;
	public static final int vzb_button_textSize = 2131167476;
	public static final int vzb_body_textSize = 2131167474;
	public static final int vzb_bounding_box_padding = 2131167475;
	public static final int vzb_device_list_help_button_top_margin = 2131167490;
	public static final int vzb_deviceSelection_device_icon_size = 2131167487;
	public static final int vzb_deviceSelection_device_subheader_TextSize = 2131167488;
	public static final int vzb_error_icon_padding = 2131167495;
	public static final int vzb_error_text_horizontal_margin = 2131167496;
	public static final int vzb_deviceSelection_device_header_TextSize = 2131167486;
	public static final int vzb_deviceSelection_videoTitle_textSize = 2131167489;
	public static final int vzb_deviceSelection_connectionStatus_textSize = 2131167485;
	public static final int vzb_device_list_item_min_height = 2131167491;
	public static final int vzb_draggableIdentificationView_height = 2131167493;
	public static final int vzb_draggableIdentificationView_width = 2131167494;
	public static final int vzb_large_textSize = 2131167504;
	public static final int vzb_loading_progress_spinner_width = 2131167506;
	/**
	 * The three vzb_keypad_ fields are listed in falling order: 2131167503, 2131167502,
	 * 2131167501.
	 */
	public static final int vzb_keypad_remote_view_ok_button_min_height = 2131167503;
	public static final int vzb_keypad_button_desired_height = 2131167502;
	public static final int vzb_keypad_aspect_ratio = 2131167501;
	public static final int vzb_loading_progress_spinner_height = 2131167505;
	public static final int vzb_horizontal_margin = 2131167500;
	public static final int vzb_headline_textSize = 2131167499;
	public static final int vzb_header_textSize = 2131167498;
	public static final int vzb_footnote_textSize = 2131167497;
	public static final int vzb_numbered_text_length = 2131167511;
	public static final int vzb_number_to_instruction_space = 2131167510;
	public static final int vzb_number_pad_textSize = 2131167509;
	public static final int vzb_multidevice_smartinstall_overlaySubTitleLabel_paddingTop = 2131167508;
	public static final int vzb_pin_code_textSize = 2131167517;
	/**
	 * vzb_player_control_width (2131167519) is listed before vzb_player_control_height
	 * (2131167518).
	 */
	public static final int vzb_player_control_width = 2131167519;
	public static final int vzb_player_control_height = 2131167518;
	/**
	 * The five vzb_overlayContentLayout_ fields hold 2131167512 to 2131167516 but are split across
	 * this run: childSpacing is 2131167512 and paddingBottom is 2131167513.
	 */
	public static final int vzb_overlayContentLayout_paddingBottom = 2131167513;
	public static final int vzb_devicestatus_progress_spinner_dimension = 2131167492;
	public static final int vzb_overlayContentLayout_childSpacing = 2131167512;
	public static final int vzb_app_install_textSize = 2131167473;
	public static final int vzb_ad_progress_spinner_width = 2131167466;
	public static final int vzb_app_install_spinner_dimension = 2131167472;
	public static final int vzb_app_install_select_textSize = 2131167471;
	public static final int vzb_app_install_remote_controller_icon_width = 2131167470;
	public static final int vzb_ad_progress_spinner_height = 2131167465;
	public static final int vzb_app_install_refresh_textSize = 2131167468;
	public static final int vzb_app_install_remote_controller_icon_height = 2131167469;
	public static final int vzb_app_install_cancel_button_size = 2131167467;
	public static final int vzb_multidevice_smartinstall_childSpacing = 2131167507;
	public static final int vzb_overlayContentLayout_paddingLeft = 2131167514;
	public static final int vzb_overlayContentLayout_paddingRight = 2131167515;
	public static final int vzb_overlayContentLayout_paddingTop = 2131167516;
	public static final int vzb_screen_container_padding = 2131167520;
	public static final int vzb_seekbar_paddingVertical = 2131167521;
	public static final int vzb_spacing_between_instructions = 2131167523;
	public static final int vzb_smartinstall_overlaySubTitleLabel_paddingTop = 2131167522;
	public static final int vzb_standard_icon_size = 2131167524;
	public static final int vzb_subheadline_textSize = 2131167525;
	/**
	 * The seven vzb_switch_video_ fields take 2131167526 to 2131167532, listed out of order.
	 */
	public static final int vzb_switch_video_television_width = 2131167532;
	public static final int vzb_switch_video_television_marginTop = 2131167529;
	public static final int vzb_switch_video_television_offsetTop = 2131167531;
	public static final int vzb_switch_video_television_offsetLeft = 2131167530;
	public static final int vzb_switch_video_television_height = 2131167528;
	public static final int vzb_switch_video_chain_leader_height = 2131167526;
	public static final int vzb_switch_video_chain_leader_width = 2131167527;
	public static final int vzb_title2_textSize = 2131167535;
	public static final int vzb_title3_textSize = 2131167536;
	public static final int vzb_title_to_numbered_instructions_space = 2131167537;
	public static final int vzb_title1_textSize = 2131167534;
	public static final int vzb_video_header_textSize = 2131167539;
	public static final int vzb_tutorial_text_horizontal_margin = 2131167538;
	/**
	 * These lower-case belsario_mini_controller_ fields hold 2131167454 to 2131167464.
	 * belsario_castbar_height, at 2131167453, has no upper-case counterpart among the
	 * BELSARIO_MINI_CONTROLLER_ fields.
	 */
	public static final int belsario_mini_controller_title_text_size = 2131167464;
	public static final int belsario_mini_controller_subtitle_text_size = 2131167462;
	public static final int belsario_mini_controller_subtitle_margin_top = 2131167461;
	public static final int belsario_mini_controller_thumbnail_size = 2131167463;
	public static final int vzb_tap_to_change_textSize = 2131167533;
	public static final int belsario_mini_controller_progress_bar_height = 2131167460;
	public static final int belsario_mini_controller_button_width = 2131167455;
	public static final int belsario_mini_controller_details_container_margin_top = 2131167459;
	public static final int belsario_mini_controller_details_container_margin_start = 2131167458;
	public static final int belsario_mini_controller_details_container_margin_end = 2131167457;
	public static final int belsario_mini_controller_details_container_margin_bottom = 2131167456;
	public static final int belsario_mini_controller_button_margin_end = 2131167454;
	public static final int belsario_castbar_height = 2131167453;
	public static final int two_way_scroll_grid_padding_start = 2131167401;
	/**
	 * The two vzb_casting_device_friendly_name_ fields are listed with textSize at 2131167484
	 * before maxWidth at 2131167483.
	 */
	public static final int vzb_casting_device_friendly_name_textSize = 2131167484;
	public static final int vzb_casting_device_friendly_name_maxWidth = 2131167483;
	/**
	 * The six signup_ fields take 2131167339 to 2131167344. signup_, sign_up_ (2131167334 to
	 * 2131167338) and sign_in_ are three separate prefixes.
	 */
	public static final int signup_password_title_top_margin = 2131167344;
	public static final int signup_confirm_logo_bmargin = 2131167340;
	public static final int signup_options_title_top_margin = 2131167343;
	public static final int signup_options_title_lr_margin = 2131167342;
	public static final int signup_options_email_tb_margin = 2131167341;
	public static final int signup_birth_date_lr_margin = 2131167339;
	/**
	 * text_margin (2131167382) is a different constant from config_text_margin (2131165478).
	 */
	public static final int text_margin = 2131167382;
	/**
	 * The six subscription_ fields take 2131167364 to 2131167369 in scattered order.
	 */
	public static final int subscription_toolbar_bottom_margin = 2131167369;
	/**
	 * The 21 sign_in_ fields are scattered through this run. Sorted by name, they hold 2131167313
	 * to 2131167333 one apart, from sign_in_button_sides_margin to sign_in_tb_padding.
	 */
	public static final int sign_in_layout_corner_radius = 2131167315;
	public static final int subscription_provider_logo_width = 2131167367;
	public static final int subscription_provider_logo_top_margin = 2131167366;
	public static final int subscription_provider_logo_height = 2131167365;
	public static final int subscription_provider_logo_bottom_margin = 2131167364;
	public static final int sign_in_profile_edit_text_top = 2131167322;
	public static final int subscription_settings_horizontal_margin = 2131167368;
	public static final int sign_in_profile_edit_size = 2131167320;
	public static final int text_size_save_changes_parental_controls = 2131167384;
	public static final int text_size_forgot_password = 2131167383;
	/**
	 * zipcode_input_margin_top (2131167553) and zipcode_title_margin_top (2131167554, the highest
	 * value in the class) share a prefix that differs from zip_code_edit_text_text_size
	 * (2131167552).
	 */
	public static final int zipcode_input_margin_top = 2131167553;
	/**
	 * spinner_guideline_percent (2131167347) and welcome_fragment_spinner_guideline_percent
	 * (2131167548) are separate names with separate values.
	 */
	public static final int spinner_guideline_percent = 2131167347;
	/**
	 * The seven splashscreen_ fields are listed in rising order from 2131167348 to 2131167354.
	 */
	public static final int splashscreen_icon_mask_size_no_background = 2131167348;
	public static final int splashscreen_icon_mask_size_with_background = 2131167349;
	public static final int splashscreen_icon_mask_stroke_no_background = 2131167350;
	public static final int splashscreen_icon_mask_stroke_with_background = 2131167351;
	public static final int splashscreen_icon_size = 2131167352;
	public static final int splashscreen_icon_size_no_background = 2131167353;
	public static final int splashscreen_icon_size_with_background = 2131167354;
	/**
	 * The three sports_ fields take 2131167355 to 2131167357, but the label text size (2131167357)
	 * is listed before the label margin (2131167356).
	 */
	public static final int sports_grid_label_margin_top = 2131167355;
	public static final int sports_label_text_size = 2131167357;
	public static final int sports_label_margin_top = 2131167356;
	public static final int sign_in_min_height = 2131167317;
	/**
	 * The three sign_up_option_text_ fields take 2131167336 to 2131167338 and are listed as 337,
	 * 336, 338 (last three digits).
	 */
	public static final int sign_up_option_text_margin_bottom = 2131167337;
	public static final int sign_up_option_text_linespacingextra = 2131167336;
	public static final int sign_in_sign_up_button_bottom_margin = 2131167331;
	public static final int sign_up_option_text_size = 2131167338;
	public static final int sign_in_profile_toolbar_text_size = 2131167329;
	public static final int sign_up_button_sides_margin = 2131167334;
	public static final int sign_up_entry_vertical_bias = 2131167335;
	public static final int sign_in_profile_sign_up_text_top = 2131167326;
	public static final int sign_in_profile_sign_up_text_size = 2131167325;
	public static final int sign_in_profile_toolbar_divider_sides = 2131167327;
	public static final int term_of_use_margin = 2131167377;
	public static final int sign_in_profile_bottom_side = 2131167319;
	public static final int sign_in_profile_sides = 2131167324;
	/**
	 * update_parental_control_bottom_margin (2131167427) and update_parental_control_top_margin
	 * (2131167428) are adjacent in value but placed far apart in the class.
	 */
	public static final int update_parental_control_bottom_margin = 2131167427;
	public static final int sign_in_profile_toolbar_link_size = 2131167328;
	public static final int sign_in_profile_top_side = 2131167330;
	public static final int sign_in_sign_up_button_corner_radius = 2131167332;
	public static final int sign_in_left_right_margin = 2131167316;
	public static final int zip_code_edit_text_text_size = 2131167552;
	public static final int zipcode_title_margin_top = 2131167554;
	public static final int sign_in_tb_padding = 2131167333;
	public static final int sign_in_profile_edit_text_bottom = 2131167321;
	public static final int sign_in_parental_control_top_margin = 2131167318;
	public static final int sign_in_profile_forgot_password_top = 2131167323;
	public static final int sign_in_button_sides_margin = 2131167313;
	public static final int text_input_password_margin_bottom = 2131167381;
	/**
	 * The two subscribe_with_google_ fields take 2131167362 and 2131167363, with min_width (363)
	 * listed here before min_height (362).
	 */
	public static final int subscribe_with_google_min_width = 2131167363;
	public static final int sign_in_form_start_and_end_margin = 2131167314;
	public static final int toggle_switch_margin_left = 2131167389;
	public static final int status_bar_height = 2131167361;
	public static final int subscribe_with_google_min_height = 2131167362;
	public static final int swipe_indicator_offset = 2131167370;
	public static final int tab_logo_size = 2131167371;
	public static final int tab_text_size = 2131167372;
	/**
	 * title_top_space (2131167388) is listed before title_spacing (2131167387).
	 */
	public static final int title_top_space = 2131167388;
	public static final int video_button_primary_margin_top = 2131167430;
	public static final int sliding_pane_detail_pane_width = 2131167345;
	/**
	 * The four tablet_showcase_ fields take 2131167373 to 2131167376.
	 * video_button_secondary_margin_left is listed between the third and fourth.
	 */
	public static final int tablet_showcase_primary_cta_margin_top = 2131167373;
	public static final int tablet_showcase_primary_cta_min_height = 2131167374;
	public static final int tablet_showcase_secondary_cta_margin_top = 2131167375;
	public static final int video_button_secondary_margin_left = 2131167433;
	public static final int tablet_showcase_secondary_cta_min_height = 2131167376;
	public static final int thumbnail_overlay_inside_boundary = 2131167385;
	public static final int title_spacing = 2131167387;
	/**
	 * thumbnail_static_width (2131167386) is not the same constant as
	 * episode_grid_thumbnail_static_width (2131165748).
	 */
	public static final int thumbnail_static_width = 2131167386;
	/**
	 * The eight tooltip_ fields take 2131167391 to 2131167398. tooltip_y_offset_touch (2131167398)
	 * is listed before tooltip_y_offset_non_touch (2131167397).
	 */
	public static final int tooltip_corner_radius = 2131167391;
	public static final int tooltip_horizontal_padding = 2131167392;
	public static final int tooltip_margin = 2131167393;
	public static final int tooltip_precise_anchor_extra_offset = 2131167394;
	public static final int tooltip_precise_anchor_threshold = 2131167395;
	public static final int tooltip_vertical_padding = 2131167396;
	public static final int tooltip_y_offset_touch = 2131167398;
	public static final int tooltip_y_offset_non_touch = 2131167397;
	public static final int upcoming_program_date_top_margin = 2131167404;
	/**
	 * The upcoming_program_details_ fields listed from here are in falling order, 2131167422 down
	 * to 2131167405. The values 2131167413 and 2131167415 in that range belong to the two details
	 * fields near the start of this run.
	 */
	public static final int upcoming_program_details_title_text_size = 2131167422;
	public static final int upcoming_program_details_title_line_spacing_extra = 2131167421;
	public static final int upcoming_program_details_time_margin_start = 2131167420;
	public static final int upcoming_program_details_subtitle_text_size = 2131167419;
	public static final int upcoming_program_details_subtitle_line_spacing_extra = 2131167418;
	public static final int upcoming_program_details_remind_me_button_top_margin = 2131167417;
	public static final int upcoming_program_details_network_logo_height = 2131167416;
	public static final int upcoming_program_details_favorite_button_width_height = 2131167414;
	public static final int upcoming_program_details_description_text_size = 2131167412;
	public static final int upcoming_program_details_description_line_spacing_extra = 2131167411;
	public static final int upcoming_program_details_date_top_margin = 2131167410;
	public static final int upcoming_program_details_date_text_size = 2131167409;
	public static final int upcoming_program_details_date_rating_duration_text_size = 2131167408;
	public static final int upcoming_program_details_date_rating_duration_line_spacing_extra = 2131167407;
	public static final int upcoming_program_details_button_text_size = 2131167406;
	public static final int upcoming_program_details_button_line_spacing_extra = 2131167405;
	public static final int upcoming_program_date_text_size = 2131167403;
	public static final int update_parental_control_top_margin = 2131167428;
	/**
	 * The three upcoming_program_showcase_ fields fall from 2131167425 to 2131167423, and
	 * upcoming_program_title_text_size follows at 2131167426.
	 */
	public static final int upcoming_program_showcase_title_text_size = 2131167425;
	public static final int upcoming_program_showcase_date_top_margin = 2131167424;
	public static final int upcoming_program_showcase_date_text_size = 2131167423;
	public static final int upcoming_program_title_text_size = 2131167426;
	/**
	 * The video_button_ fields are listed as primary_padding_bottom (2131167432), primary_padding
	 * (2131167431) and height (2131167429), so line order does not match value.
	 */
	public static final int video_button_primary_padding_bottom = 2131167432;
	public static final int video_button_primary_padding = 2131167431;
	public static final int video_button_height = 2131167429;
	/**
	 * video_controls_live_button_size (2131167435) comes before video_button_text_size
	 * (2131167434).
	 */
	public static final int video_controls_live_button_size = 2131167435;
	public static final int video_button_text_size = 2131167434;
	/**
	 * From here the video_ fields mostly rise one apart, from 2131167436 to 2131167448.
	 * video_progress_bookmark_margin_top (2131167450) is listed before video_progress_bookmark
	 * (2131167449).
	 */
	public static final int video_description_margin_top = 2131167436;
	public static final int video_info_button_margin = 2131167437;
	public static final int video_info_container_horz_padding = 2131167438;
	public static final int video_info_container_vert_padding = 2131167439;
	public static final int video_info_content_margin = 2131167440;
	public static final int video_info_down_arrow_space_size = 2131167441;
	public static final int video_info_line_spacing_multiplier = 2131167442;
	public static final int video_info_rating_line_spacing_multiplier = 2131167443;
	public static final int video_info_rating_text_size = 2131167444;
	public static final int video_info_text_size = 2131167445;
	public static final int video_info_title_line_spacing_multiplier = 2131167446;
	public static final int video_info_title_text_size = 2131167447;
	public static final int video_name_margin_top = 2131167448;
	public static final int video_progress_bookmark_margin_top = 2131167450;
	public static final int video_progress_bookmark = 2131167449;
	public static final int video_series_name_margin_end = 2131167451;
	public static final int video_series_name_margin_top = 2131167452;
	/**
	 * welcome_fragment_spinner_guideline_percent holds 2131167548, one below wrap_content on the
	 * next line.
	 */
	public static final int welcome_fragment_spinner_guideline_percent = 2131167548;
	/**
	 * Like match_parent above, this is an ordinary int (2131167549) with no special handling here.
	 * The highest value in the class belongs to zipcode_title_margin_top, not to this last line.
	 */
	public static final int wrap_content = 2131167549;
}
