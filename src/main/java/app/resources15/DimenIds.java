package app.resources15;

/**
 * Holds only int constants, one per dimension name, and the class is abstract so it is used
 * through its static fields rather than instantiated. Each initialized field is a compile-time
 * constant, so javac copies its value into every class that reads it. Changing a number here
 * therefore has no effect on already compiled callers until they are rebuilt too.
 */
public abstract class DimenIds {
    /**
     * Values rise by one per field in declaration order, starting at 2131165184 here. For example,
     * the next field is 2131165185 and abc_action_bar_content_inset_material is 2131165196. Code
     * that compares or stores these numbers relies on each name keeping its exact value, so insert
     * or reorder fields only together with their numbers.
     */
    public static final int SDR_video_button_height = 2131165184;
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
     * The abc_ block keeps the same step of one: 2131165196 through 2131165276 covers the 81
     * fields on these lines without a skipped value.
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
    public static final int account_password_lr_margin = 2131165277;
    public static final int account_password_top_margin = 2131165278;
    public static final int account_sign_in_corner_radius = 2131165279;
    public static final int account_signout_layout_corner_radius = 2131165280;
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
    public static final int activity_horizontal_margin = 2131165294;
    public static final int activity_vertical_margin = 2131165295;
    public static final int ads_seek_bar_height = 2131165296;
    public static final int answer_margin_end = 2131165297;
    public static final int app_bar_height = 2131165298;
    public static final int appbar_padding_top = 2131165299;
    public static final int appcompat_dialog_background_inset = 2131165300;
    public static final int art_landscape_loader_size = 2131165301;
    public static final int art_potrait_loader_size = 2131165302;
    public static final int audio_switch_margin_right = 2131165303;
    public static final int audio_switch_stroke_size = 2131165304;
    public static final int audio_switch_track_corner_radius = 2131165305;
    public static final int audio_switch_track_height = 2131165306;
    public static final int audio_switch_track_width = 2131165307;
    public static final int auth_success_button_font = 2131165308;
    public static final int auth_success_button_height = 2131165309;
    public static final int auth_success_button_margin_bottom = 2131165310;
    /**
     * The step of one breaks here: the field above is 2131165310 and this one is 2131165312, so
     * 2131165311 belongs to no field in this class. Nothing here relies on the values being
     * contiguous, so no lookup may assume that an ID plus one names the next field.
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
    /**
     * Unlike most neighbours, this final field has no initializer, so it is not a compile-time
     * constant. Readers get its value when the class initializes rather than having it copied into
     * their own code. Its position implies 2131165329 in the sequence, but the value is not stated
     * here.
     */
    public static final int background_image_scale;
    public static final int badge_horz_margin = 2131165330;
    public static final int badge_inside_boundary = 2131165331;
    public static final int badge_inside_boundary_search = 2131165332;
    public static final int badge_shadow_wrapper_padding_bottom = 2131165333;
    public static final int badge_shadow_wrapper_padding_horz = 2131165334;
    public static final int badge_shadow_wrapper_padding_top = 2131165335;
    public static final int badge_vert_margin = 2131165336;
    public static final int badge_wrapper_margin_start = 2131165337;
    public static final int badge_wrapper_margin_top = 2131165338;
    public static final int benefit_icon_height = 2131165339;
    public static final int benefit_icon_margin_end = 2131165340;
    public static final int benefit_icon_padding = 2131165341;
    public static final int benefit_icon_padding_bottom = 2131165342;
    public static final int benefit_icon_size = 2131165343;
    public static final int benefit_icon_size_old = 2131165344;
    public static final int benefit_icon_width = 2131165345;
    /**
     * This field has no initializer either, so its value is read at run time rather than inlined
     * into callers. Going by the neighbours 2131165345 and 2131165347, its place in the order lies
     * between them.
     */
    public static final int benefit_icon_width_old;
    public static final int bottom_cta_end_link_bottom_margin = 2131165347;
    public static final int bottom_margin_sub_text_showcase = 2131165348;
    /**
     * Along with the next field, this has no initializer. Both sit between 2131165348 and
     * 2131165351 in declaration order, which leaves room for exactly two values.
     */
    public static final int bottom_nav_bar_end_padding;
    public static final int bottom_nav_bar_start_padding;
    public static final int bottom_navigation_height = 2131165351;
    /**
     * Despite the dimen grouping, names such as guideline_percent, line_spacing_multiplier and
     * alpha suggest unitless values. The int here is only an identifier either way; how a value is
     * read depends on the caller, not on this field.
     */
    public static final int browse_container_guideline_percent = 2131165352;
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
    public static final int cardview_compat_inset_shadow = 2131165364;
    public static final int cardview_default_elevation = 2131165365;
    public static final int cardview_default_radius = 2131165366;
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
    public static final int clock_face_margin_start = 2131165406;
    public static final int collection_headline_font_size = 2131165407;
    public static final int collection_headline_logo_lrinset = 2131165408;
    public static final int collection_headline_logo_size = 2131165409;
    public static final int collection_headline_logo_tbinset = 2131165410;
    public static final int collection_item_logo_size = 2131165411;
    public static final int collection_item_metadata_height = 2131165412;
    public static final int collection_logo_margin = 2131165413;
    /**
     * Fields with the com_braze_, com_facebook_, cast_ and abc_ prefixes share the same numbering
     * as the app's own names. Renaming them would break lookups made by those libraries under
     * their expected names.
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
    public static final int concurrency_monitoring_error_messages_padding = 2131165473;
    public static final int concurrency_monitoring_line_spacing = 2131165474;
    public static final int concurrency_monitoring_messages_size = 2131165475;
    public static final int concurrency_monitoring_title_size = 2131165476;
    public static final int config_app_bar_height = 2131165477;
    public static final int config_text_margin = 2131165478;
    public static final int confirmation_button_top_margin = 2131165479;
    public static final int content_badge_horz_padding = 2131165480;
    public static final int content_badge_label_text_size = 2131165481;
    public static final int content_badge_letter_spacing = 2131165482;
    public static final int content_badge_radius = 2131165483;
    public static final int content_badge_vert_padding = 2131165484;
    public static final int content_fragment_min_height = 2131165485;
    public static final int countdown_banner_button_text_size = 2131165486;
    public static final int countdown_banner_container_height = 2131165487;
    public static final int countdown_banner_headline_text_size = 2131165488;
    public static final int countdown_banner_more_info_margin_top = 2131165489;
    public static final int countdown_banner_timer_amount_text_size = 2131165490;
    public static final int countdown_banner_timer_label_margin_top = 2131165491;
    public static final int countdown_banner_timer_label_text_size = 2131165492;
    public static final int countdown_banner_view_margin = 2131165493;
    public static final int countdown_cta_width = 2131165494;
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
    /**
     * This is the last field here without an initializer. It lies between
     * create_profile_toolbar_title_size (2131165506) and create_profile_top_redesign (2131165508),
     * so callers cannot treat it as a constant in switch labels or annotations.
     */
    public static final int create_profile_top;
    public static final int create_profile_top_redesign = 2131165508;
    public static final int create_profile_vertical_margin = 2131165509;
    public static final int create_profile_vertical_margin_redesign = 2131165510;
    public static final int cta_action_text_size = 2131165511;
    public static final int current_rating_label_lr_margin = 2131165512;
    public static final int current_rating_top_margin = 2131165513;
    public static final int d2c_my_account_subscription_msg_horizontal_margin = 2131165514;
    public static final int d2c_my_account_subscription_msg_line_spacing = 2131165515;
    public static final int d2c_my_account_subscription_msg_text_size = 2131165516;
    public static final int d2c_my_account_subscription_msg_top_margin = 2131165517;
    public static final int debug_text_size = 2131165518;
    public static final int def_drawer_elevation = 2131165519;
    public static final int default_image_title_padding = 2131165520;
    /**
     * This is the last field and the highest value shown, 2131165521. A new field appended after
     * it with the next number would not collide with any value in this class.
     */
    public static final int default_image_title_size = 2131165521;
}
