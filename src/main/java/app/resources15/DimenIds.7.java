package app.resources15;

// Dimension resource IDs; the fields without initializers are assigned in the static block.
public abstract class DimenIds {
	/**
	 * A blank final, so it is not a constant expression. Callers read it at run time, and it
	 * cannot appear in a switch case label or an annotation value. Adding an initializer here
	 * would clash with its assignment in the static block.
	 */
	public static final int touch_target_size;
	/**
	 * A compile-time constant: javac copies the literal into every class that reads it. Changing
	 * the number only takes effect in callers that are recompiled, and reading it never triggers
	 * this class's static initialization.
	 */
	public static final int standard_padding = 2131167359;
	public static final int small_standard_screen_inset = 2131167346;
	public static final int standard_screen_inset = 2131167360;
	public static final int standard_button_height = 2131167358;
	public static final int my_account_lr_padding;
	public static final int my_account_lr_padding_land;
	public static final int webview_action_start_inset = 2131167547;
	public static final int webview_action_padding_bounds = 2131167546;
	public static final int epg_item_height;
	public static final int epg_listing_width_per_hour;
	public static final int epg_logo_height;
	public static final int epg_image_width;
	public static final int live_epg_touch_slop;
	public static final int home_collection_item_network_logo_square;
	public static final int home_collection_item_network_logo_height;
	public static final int detail_showcase_thumbnail_height;
	public static final int upcoming_program_details_favorite_button_hit_target_margin;
	/**
	 * Despite the name, this holds a dimension resource ID, not an alpha value. The stored number
	 * must be resolved through the resources to get the actual value.
	 */
	public static final int upcoming_program_details_images_alpha;
	public static final int listings_feed_item_height;
	public static final int listings_with_icon_feed_item_height;
	public static final int home_toolbar_logo_height;
	/**
	 * Like the other alpha-named fields, this is a dimension resource ID, not the alpha itself.
	 */
	public static final int home_mvpd_logo_alpha;
	public static final int home_toolbar_logo_alpha;
	public static final int detail_header_showcase_top_margin_percentage;
	public static final int preview_page_side_margin;
	public static final int showcase_logo_width;
	public static final int benefit_icon_width_old;
	public static final int detail_header_network_logo;
	public static final int home_category_mvpd_live_network_logo_height;
	public static final int home_category_mvpd_live_network_logo_width;
	public static final int epg_upcoming_bottom_sheet_top_margin;
	public static final int favorites_image_width;
	public static final int mvpd_logo_height;
	public static final int mvpd_not_entitled_logo_width;
	public static final int onboard_provider_logo_height;
	public static final int onboarding_fav_network_logo_alpha;
	public static final int onboarding_favorites_header_bottom_margin;
	public static final int onboarding_favorites_header_top_bottom_margin;
	public static final int onboarding_notif_min_height;
	public static final int onboarding_notif_network_logo_height;
	public static final int dl_horizontal_margin;
	public static final int dl_overlay_thumbnail_width;
	public static final int dl_thumbnail_width;
	public static final int dl_overlay_start_end_margin;
	public static final int dl_rv_item_tb_margin2;
	public static final int dl_overlay_rv_item_tb_margin2;
	public static final int dl_overlay_rv_item_extra_margin;
	public static final int dl_eps_rv_season_item_top_margin;
	/**
	 * This line starts a run of constant fields mixed in among blank ones. Whether a field has an
	 * initializer decides whether it is inlined at compile time or read at run time. Moving a
	 * field between the two forms changes that for every caller.
	 */
	public static final int watch_info_height = 2131167541;
	public static final int watch_network_logo_height = 2131167544;
	public static final int watch_video_bookmark_margin_top = 2131167545;
	public static final int watch_badge_bottom_margin = 2131167540;
	public static final int redesign_play_icon_margin_bottom_when_badge_only;
	public static final int watch_item_button_guideline_position = 2131167542;
	public static final int watch_item_description_guideline_position = 2131167543;
	/**
	 * Blank final, assigned in the static block. Unlike the initialized fields, code that reads it
	 * forces this class to load and run its static initializer first.
	 */
	public static final int background_image_scale;
	/**
	 * Assigned in the static block together with y_axis_ratio. The pair is kept as two separate
	 * IDs, not one shared value.
	 */
	public static final int x_axis_ratio;
	public static final int y_axis_ratio;
	public static final int search_item_video_max_width;
	public static final int showcase_carousel_pip_indicator_margin_bottom;
	public static final int showcase_carousel_pip_indicator_margin_bottom_redesign;
	public static final int showcase_carousel_pip_indicator_size;
	public static final int home_category_nation_channel_icon_inside_spacing;
	public static final int listings_with_icon_feed_network_logo_size;
	public static final int home_category_collection_poster_item_width;
	public static final int home_category_collection_items_item_margin;
	public static final int home_category_collection_item_width;
	/**
	 * A constant, unlike the neighbouring collection fields, which are assigned in the static
	 * block.
	 */
	public static final int un_dimmed_collection_item_alpha = 2131167402;
	public static final int favorites_item_horizontal_space;
	public static final int item_padding_bottom;
	public static final int item_padding_inner;
	public static final int item_padding_inner_detail;
	public static final int item_padding_outer_detail;
	public static final int home_category_collection_items_item_vertical_margin;
	public static final int home_category_collection_last_item_vertical_margin;
	public static final int terms_and_condition_lr_padding = 2131167378;
	public static final int terms_and_condition_margin_bottom = 2131167379;
	public static final int terms_and_condition_margin_top = 2131167380;
	public static final int toolbar_end_margin = 2131167390;
	public static final int vzb_caption1_textSize = 2131167478;
	public static final int vzb_cast_icon_device_list_help_button_horizontal_padding = 2131167480;
	public static final int vzb_cast_icon_device_list_subtitle_horizontal_padding = 2131167481;
	public static final int vzb_cast_icon_device_list_subtitle_top_padding = 2131167482;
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
	public static final int vzb_player_control_width = 2131167519;
	public static final int vzb_player_control_height = 2131167518;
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
	public static final int vzb_casting_device_friendly_name_textSize = 2131167484;
	public static final int vzb_casting_device_friendly_name_maxWidth = 2131167483;
	public static final int signup_password_title_top_margin = 2131167344;
	public static final int signup_confirm_logo_bmargin = 2131167340;
	public static final int signup_options_title_top_margin = 2131167343;
	public static final int signup_options_title_lr_margin = 2131167342;
	public static final int signup_options_email_tb_margin = 2131167341;
	public static final int signup_birth_date_lr_margin = 2131167339;
	public static final int text_margin = 2131167382;
	public static final int subscription_toolbar_bottom_margin = 2131167369;
	public static final int create_profile_top;
	public static final int bottom_nav_bar_end_padding;
	public static final int bottom_nav_bar_start_padding;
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
	public static final int zipcode_input_margin_top = 2131167553;
	public static final int spinner_guideline_percent = 2131167347;
	public static final int splashscreen_icon_mask_size_no_background = 2131167348;
	public static final int splashscreen_icon_mask_size_with_background = 2131167349;
	public static final int splashscreen_icon_mask_stroke_no_background = 2131167350;
	public static final int splashscreen_icon_mask_stroke_with_background = 2131167351;
	public static final int splashscreen_icon_size = 2131167352;
	public static final int splashscreen_icon_size_no_background = 2131167353;
	public static final int splashscreen_icon_size_with_background = 2131167354;
	public static final int sports_grid_label_margin_top = 2131167355;
	public static final int sports_label_text_size = 2131167357;
	public static final int sports_label_margin_top = 2131167356;
	public static final int sign_in_min_height = 2131167317;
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
	public static final int subscribe_with_google_min_width = 2131167363;
	public static final int sign_in_form_start_and_end_margin = 2131167314;
	public static final int toggle_switch_margin_left = 2131167389;
	public static final int status_bar_height = 2131167361;
	public static final int subscribe_with_google_min_height = 2131167362;
	public static final int swipe_indicator_offset = 2131167370;
	public static final int tab_logo_size = 2131167371;
	public static final int tab_text_size = 2131167372;
	public static final int title_top_space = 2131167388;
	public static final int video_button_primary_margin_top = 2131167430;
	public static final int sliding_pane_detail_pane_width = 2131167345;
	public static final int tablet_showcase_primary_cta_margin_top = 2131167373;
	public static final int tablet_showcase_primary_cta_min_height = 2131167374;
	public static final int tablet_showcase_secondary_cta_margin_top = 2131167375;
	public static final int video_button_secondary_margin_left = 2131167433;
	public static final int tablet_showcase_secondary_cta_min_height = 2131167376;
	public static final int thumbnail_overlay_inside_boundary = 2131167385;
	public static final int title_spacing = 2131167387;
	public static final int thumbnail_static_width = 2131167386;
	public static final int tooltip_corner_radius = 2131167391;
	public static final int tooltip_horizontal_padding = 2131167392;
	public static final int tooltip_margin = 2131167393;
	public static final int tooltip_precise_anchor_extra_offset = 2131167394;
	public static final int tooltip_precise_anchor_threshold = 2131167395;
	public static final int tooltip_vertical_padding = 2131167396;
	public static final int tooltip_y_offset_touch = 2131167398;
	public static final int tooltip_y_offset_non_touch = 2131167397;
	public static final int upcoming_program_date_top_margin = 2131167404;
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
	public static final int upcoming_program_showcase_title_text_size = 2131167425;
	public static final int upcoming_program_showcase_date_top_margin = 2131167424;
	public static final int upcoming_program_showcase_date_text_size = 2131167423;
	public static final int upcoming_program_title_text_size = 2131167426;
	public static final int video_button_primary_padding_bottom = 2131167432;
	public static final int video_button_primary_padding = 2131167431;
	public static final int video_button_height = 2131167429;
	public static final int video_controls_live_button_size = 2131167435;
	public static final int video_button_text_size = 2131167434;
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
	public static final int welcome_fragment_spinner_guideline_percent = 2131167548;
	/**
	 * The last initialized constant. Every field declared above without an initializer must appear
	 * exactly once in the static block.
	 */
	public static final int wrap_content = 2131167549;

	static {
		// Both ratio fields are set here before any other field. The order is arbitrary, since no
		// assignment depends on another.
		x_axis_ratio = 2131167550;
		y_axis_ratio = 2131167551;
		// This ID and the ones that follow fall in a lower range than the initialized constants
		// above. The block does not check the values for uniqueness, so duplicates would go
		// undetected here.
		favorites_image_width = 2131165837;
		favorites_item_horizontal_space = 2131165838;
		item_padding_outer_detail = 2131166013;
		item_padding_inner = 2131166010;
		item_padding_inner_detail = 2131166011;
		item_padding_bottom = 2131166009;
		// The portrait and landscape padding get separate IDs, so each orientation can resolve to
		// its own value.
		my_account_lr_padding = 2131166826;
		my_account_lr_padding_land = 2131166827;
		// These two upcoming_program_details IDs sit inside the same numeric run as the
		// initialized upcoming_program_details constants. Only the way they are declared differs.
		upcoming_program_details_images_alpha = 2131167415;
		upcoming_program_details_favorite_button_hit_target_margin = 2131167413;
		home_collection_item_network_logo_square = 2131165963;
		home_collection_item_network_logo_height = 2131165960;
		listings_feed_item_height = 2131166028;
		listings_with_icon_feed_item_height = 2131166045;
		detail_showcase_thumbnail_height = 2131165605;
		home_toolbar_logo_alpha = 2131165984;
		home_mvpd_logo_alpha = 2131165972;
		epg_upcoming_bottom_sheet_top_margin = 2131165740;
		showcase_logo_width = 2131167295;
		detail_header_network_logo = 2131165581;
		home_toolbar_logo_height = 2131165985;
		home_category_mvpd_live_network_logo_height = 2131165937;
		home_category_mvpd_live_network_logo_width = 2131165938;
		detail_header_showcase_top_margin_percentage = 2131165583;
		// The EPG fields are assigned as a group. epg_item_height, epg_listing_width_per_hour,
		// epg_logo_height and epg_image_width each need their own line, because each field is
		// declared separately.
		epg_item_height = 2131165730;
		epg_listing_width_per_hour = 2131165732;
		epg_logo_height = 2131165734;
		epg_image_width = 2131165729;
		live_epg_touch_slop = 2131166062;
		search_item_video_max_width = 2131167204;
		showcase_carousel_pip_indicator_size = 2131167268;
		showcase_carousel_pip_indicator_margin_bottom = 2131167265;
		showcase_carousel_pip_indicator_margin_bottom_redesign = 2131167266;
		home_category_nation_channel_icon_inside_spacing = 2131165948;
		listings_with_icon_feed_network_logo_size = 2131166053;
		home_category_collection_poster_item_width = 2131165928;
		home_category_collection_items_item_margin = 2131165920;
		home_category_collection_items_item_vertical_margin = 2131165921;
		home_category_collection_item_width = 2131165919;
		home_category_collection_last_item_vertical_margin = 2131165927;
		// Declared first in the class but assigned here. A blank static final only has to be
		// assigned somewhere in the static initializer, not in declaration order.
		touch_target_size = 2131167400;
		preview_page_side_margin = 2131167092;
		redesign_play_icon_margin_bottom_when_badge_only = 2131167160;
		// The fields from here to the end of the block are assigned in roughly alphabetical order,
		// unlike the declarations. A new blank field can go anywhere in the block, as long as it
		// is assigned exactly once.
		background_image_scale = 2131165329;
		benefit_icon_width_old = 2131165346;
		bottom_nav_bar_end_padding = 2131165349;
		bottom_nav_bar_start_padding = 2131165350;
		create_profile_top = 2131165507;
		dl_eps_rv_season_item_top_margin = 2131165655;
		dl_horizontal_margin = 2131165657;
		dl_overlay_rv_item_extra_margin = 2131165664;
		dl_overlay_rv_item_tb_margin2 = 2131165665;
		dl_overlay_start_end_margin = 2131165670;
		dl_overlay_thumbnail_width = 2131165671;
		dl_rv_item_tb_margin2 = 2131165676;
		dl_thumbnail_width = 2131165681;
		mvpd_logo_height = 2131166777;
		mvpd_not_entitled_logo_width = 2131166781;
		onboard_provider_logo_height = 2131166905;
		onboarding_fav_network_logo_alpha = 2131166928;
		onboarding_favorites_header_bottom_margin = 2131166932;
		onboarding_favorites_header_top_bottom_margin = 2131166937;
		onboarding_notif_min_height = 2131166945;
		onboarding_notif_network_logo_height = 2131166947;
	}
}
