package app.resources15;

// Dimension resource identifiers.
public abstract class DimenIds {
  /**
   * Each value is a compile-time constant, so Java copies it into every class that reads it.
   * Changing a number here has no effect on already-compiled callers until they are recompiled
   * too.
   */
  public static final int google_sign_up_subtitle_horizontal_margin = 2131165885;

  /**
   * Identifiers are unique within this class. Two names sharing one number would make both refer
   * to the same dimension.
   */
  public static final int half_opacity_alpha = 2131165886;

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

  public static final int highlight_alpha_material_colored = 2131165902;

  public static final int highlight_alpha_material_dark = 2131165903;

  public static final int highlight_alpha_material_light = 2131165904;

  public static final int hint_alpha_material_dark = 2131165905;

  public static final int hint_alpha_material_light = 2131165906;

  public static final int hint_pressed_alpha_material_dark = 2131165907;

  public static final int hint_pressed_alpha_material_light = 2131165908;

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

  /**
   * This field and the others declared without a value take their value elsewhere in this class.
   * They are not compile-time constants, so callers read them at run time instead of having them
   * copied in, and they cannot be used as switch case labels.
   */
  public static final int home_category_collection_item_width;

  public static final int home_category_collection_items_item_margin;

  public static final int home_category_collection_items_item_vertical_margin;

  public static final int home_category_collection_items_recycler_view_width = 2131165922;

  public static final int home_category_collection_items_title_image_height = 2131165923;

  public static final int home_category_collection_items_title_image_margin_bottom = 2131165924;

  public static final int home_category_collection_items_title_margin = 2131165925;

  public static final int home_category_collection_items_title_text_size = 2131165926;

  public static final int home_category_collection_last_item_vertical_margin;

  public static final int home_category_collection_poster_item_width;

  public static final int home_category_mvpd_live_entitlement_sign_in_cta = 2131165929;

  public static final int home_category_mvpd_live_entitlement_sign_in_cta_height = 2131165930;

  public static final int home_category_mvpd_live_item_description_height = 2131165931;

  public static final int home_category_mvpd_live_item_description_margin_top = 2131165932;

  public static final int home_category_mvpd_live_item_description_width = 2131165933;

  public static final int home_category_mvpd_live_item_title_margin_top = 2131165934;

  public static final int home_category_mvpd_live_layout_padding_bottom = 2131165935;

  public static final int home_category_mvpd_live_layout_padding_top = 2131165936;

  public static final int home_category_mvpd_live_network_logo_height;

  public static final int home_category_mvpd_live_network_logo_width;

  public static final int home_category_mvpd_live_network_margin_end = 2131165939;

  public static final int home_category_mvpd_live_network_margin_start = 2131165940;

  public static final int home_category_mvpd_live_sign_in_cta_margin_top = 2131165941;

  public static final int home_category_mvpd_live_subtitle_margin_top = 2131165942;

  public static final int home_category_mvpd_live_thumbnail_margin_start = 2131165943;

  public static final int home_category_mvpd_live_thumbnail_margin_top = 2131165944;

  public static final int home_category_mvpd_live_title_margin_start = 2131165945;

  public static final int home_category_mvpd_live_title_margin_top = 2131165946;

  public static final int home_category_nation_channel_corner_radius = 2131165947;

  public static final int home_category_nation_channel_icon_inside_spacing;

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

  public static final int home_collection_item_network_logo_height;

  public static final int home_collection_item_network_logo_margin_bottom = 2131165961;

  public static final int home_collection_item_network_logo_margin_end = 2131165962;

  public static final int home_collection_item_network_logo_square;

  public static final int home_collection_item_network_logo_width = 2131165964;

  public static final int home_collection_item_progress_bar_height = 2131165965;

  /**
   * Despite the word multiplier in the name, this is an int identifier like every other field. The
   * multiplier itself is stored in the dimension it points to.
   */
  public static final int home_collection_item_subtitle_line_spacing_multiplier = 2131165966;

  public static final int home_collection_item_subtitle_text_size = 2131165967;

  public static final int home_collection_item_title_line_spacing_multiplier = 2131165968;

  public static final int home_collection_item_title_text_size = 2131165969;

  public static final int home_info_top_padding = 2131165970;

  public static final int home_info_touch_delegate_bounds = 2131165971;

  public static final int home_mvpd_logo_alpha;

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

  public static final int home_toolbar_logo_alpha;

  public static final int home_toolbar_logo_height;

  public static final int iap_progress_nav_icon_lmargin = 2131165986;

  public static final int iap_progress_textsize = 2131165987;

  public static final int iap_progressbar_bmargin = 2131165988;

  public static final int iap_progressbar_lmargin = 2131165989;

  public static final int iap_progressbar_marker_size = 2131165990;

  public static final int iap_progressbar_rmargin = 2131165991;

  public static final int iap_progressbar_size = 2131165992;

  public static final int iap_progressbar_stroke_width = 2131165993;

  public static final int iap_progressbar_tmargin = 2131165994;

  public static final int ic_audio_background_width_height = 2131165995;

  public static final int ic_audio_icon_height = 2131165996;

  public static final int ic_audio_icon_width = 2131165997;

  public static final int individual_plan_left_right_margin = 2131165998;

  public static final int individual_plan_padding_lr = 2131165999;

  public static final int individual_plan_padding_tb = 2131166000;

  public static final int individual_plan_width = 2131166001;

  /**
   * The spelling of this name differs from its neighbours. It must be used exactly as written,
   * since the field is looked up by this name.
   */
  public static final int indiviual_plan_margin_top_bottom = 2131166002;

  public static final int info_icon_alpha = 2131166003;

  public static final int item_bottom_padding = 2131166004;

  public static final int item_collection_button_text_size = 2131166005;

  public static final int item_collection_max_width = 2131166006;

  public static final int item_collection_season_episodes = 2131166007;

  public static final int item_collection_title_size = 2131166008;

  public static final int item_padding_bottom;

  public static final int item_padding_inner;

  public static final int item_padding_inner_detail;

  public static final int item_padding_outer = 2131166012;

  public static final int item_padding_outer_detail;

  public static final int item_touch_helper_max_drag_scroll_per_frame = 2131166014;

  public static final int item_touch_helper_swipe_escape_max_velocity = 2131166015;

  public static final int item_touch_helper_swipe_escape_velocity = 2131166016;

  /**
   * The trailing number in this name is part of the identifier only. The dimension it refers to
   * may hold any value, so it must not be read as a size.
   */
  public static final int legal_screen_height_170 = 2131166017;

  public static final int legal_screen_height_250 = 2131166018;

  public static final int legal_screen_margin_20 = 2131166019;

  public static final int legal_screen_margin_70 = 2131166020;

  public static final int legal_screen_padding_100 = 2131166021;

  public static final int listing_badge_horizontal_margin = 2131166022;

  public static final int listing_badge_vertical_margin = 2131166023;

  public static final int listing_feed_date_header_margin = 2131166024;

  public static final int listing_with_icon_feed_toggle_constraintWidth_max = 2131166025;

  public static final int listings_feed_button_bar_margin = 2131166026;

  public static final int listings_feed_heading_padding = 2131166027;

  public static final int listings_feed_item_height;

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

  public static final int listings_with_icon_feed_bell_icon_size = 2131166042;

  public static final int listings_with_icon_feed_corner_radius = 2131166043;

  public static final int listings_with_icon_feed_item_gradient_height = 2131166044;

  public static final int listings_with_icon_feed_item_height;

  public static final int listings_with_icon_feed_item_height_tablet = 2131166046;

  public static final int listings_with_icon_feed_item_horizontal_padding = 2131166047;

  public static final int listings_with_icon_feed_item_title_text_size = 2131166048;

  public static final int listings_with_icon_feed_item_width_percent = 2131166049;

  public static final int listings_with_icon_feed_lock_icon_margin_start = 2131166050;

  public static final int listings_with_icon_feed_lock_icon_margin_top = 2131166051;

  public static final int listings_with_icon_feed_lock_icon_size = 2131166052;

  public static final int listings_with_icon_feed_network_logo_size;

  public static final int listings_with_icon_feed_time_margin_top = 2131166054;

  public static final int listings_with_icon_feed_time_text_size = 2131166055;

  public static final int listings_with_icon_feed_title_margin_bottom = 2131166056;

  public static final int listings_with_icon_feed_title_margin_end = 2131166057;

  public static final int listings_with_icon_feed_title_margin_start = 2131166058;

  public static final int listings_with_icon_live_indicator_margin_start = 2131166059;

  public static final int listings_with_icon_live_indicator_margin_top = 2131166060;

  public static final int listings_with_icon_live_indicator_text_size = 2131166061;

  public static final int live_epg_touch_slop;

  public static final int live_player_content_height_expanded = 2131166063;

  public static final int live_player_content_network_logo_width = 2131166064;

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

  public static final int loader_size = 2131166078;

  public static final int local_clip_duration_horz_margin = 2131166079;

  public static final int local_clip_duration_vert_margin = 2131166080;

  public static final int local_clip_lock_horz_margin = 2131166081;

  public static final int local_clip_lock_vert_margin = 2131166082;

  public static final int local_news_and_more_label_text_size = 2131166083;

  public static final int location_check_layout_corner_radius = 2131166084;

  public static final int location_marker_image_height = 2131166085;

  public static final int location_required_marker_bottom_margin = 2131166086;

  /**
   * This is an identifier, not the bias value. Whatever fraction the layout applies lives in the
   * referenced dimension.
   */
  public static final int location_required_text_vertical_bias = 2131166087;

  public static final int locked_icon_height = 2131166088;

  public static final int locked_icon_width = 2131166089;

  public static final int locked_layout_top_margin = 2131166090;

  public static final int locked_vert_margin = 2131166091;

  public static final int login_slate_cta_height = 2131166092;

  public static final int login_slate_cta_margin_top = 2131166093;

  public static final int login_slate_cta_padding = 2131166094;

  /**
   * The numbers skip from the previous field to this one. The sequence is not contiguous, so an
   * identifier must never be worked out by adding an offset to a neighbour; always use the named
   * field.
   */
  public static final int login_slate_message_margin_top = 2131166099;

  /**
   * Another gap in the numbering: the previous field is 2131166099 and this one is 2131166105.
   * This confirms that position in the list does not predict the value.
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
   * The value jumps by three from the field above, 2131166120 to 2131166123. Neighbouring names do
   * not have neighbouring numbers.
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
   * This value skips one number after the field above. Names that look like a set, such as the
   * hovered and dragged variants, are not guaranteed consecutive identifiers.
   */
  public static final int m3_card_dragged_z = 2131166169;

  public static final int m3_card_elevated_dragged_z = 2131166171;

  public static final int m3_card_elevated_elevation = 2131166172;

  public static final int m3_card_elevated_hovered_z = 2131166173;

  public static final int m3_card_elevation = 2131166174;

  public static final int m3_card_hovered_z = 2131166175;

  public static final int m3_card_stroke_width = 2131166176;

  /**
   * The jump here, from 2131166176 to 2131166183, is the widest so far within one prefix. Code
   * iterating a numeric range between two fields would pass through identifiers that have no name
   * in this class.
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
   * The gap before this field shows that entries in one family of names can be interleaved with
   * numbers absent from this class.
   */
  public static final int m3_comp_bottom_app_bar_container_elevation = 2131166197;

  public static final int m3_comp_bottom_app_bar_container_height = 2131166198;

  public static final int m3_comp_checkbox_selected_disabled_container_opacity = 2131166199;

  public static final int m3_comp_circular_progress_indicator_active_indicator_width = 2131166200;

  public static final int m3_comp_divider_thickness = 2131166201;

  public static final int m3_comp_elevated_button_container_elevation = 2131166202;

  public static final int m3_comp_elevated_button_disabled_container_elevation = 2131166203;

  /**
   * This value skips two numbers after the elevated button field above.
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
   * This value skips six numbers after the field above. Range checks built from the first and last
   * field of a group would accept numbers with no name here.
   */
  public static final int m3_comp_filled_text_field_disabled_active_indicator_opacity = 2131166236;

  public static final int m3_comp_filter_chip_container_height = 2131166237;

  public static final int m3_comp_filter_chip_elevated_container_elevation = 2131166238;

  public static final int m3_comp_filter_chip_flat_container_elevation = 2131166239;

  public static final int m3_comp_filter_chip_flat_unselected_outline_width = 2131166240;

  public static final int m3_comp_filter_chip_with_icon_icon_size = 2131166241;

  public static final int m3_comp_input_chip_container_elevation = 2131166242;

  public static final int m3_comp_input_chip_container_height = 2131166243;
}
