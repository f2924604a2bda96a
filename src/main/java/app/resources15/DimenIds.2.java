package app.resources15;

// Public constant dimension resource identifiers.
public abstract class DimenIds {
    /**
     * Each value is a compile-time constant, so Java copies it into every class that reads it. If
     * a value here changes, every class that uses it must be recompiled, or it keeps the old
     * number. The numbers rise by one per line in the same alphabetical order as the names,
     * starting at 2131165522 here. Adding or removing an entry shifts every value after it.
     */
    public static final int default_outer_margin = 2131165522;
    /**
     * The name ends in "percent", but this is still an int resource identifier. The fraction
     * itself is read from the resource, not from this number.
     */
    public static final int description_container_guideline_percent = 2131165523;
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
    /**
     * Like the other alpha entries, this holds only the identifier of a dimension resource. The
     * alpha value is looked up through that identifier at runtime.
     */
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
     * Entries run from 2131165572 to 2131165575, one per name. Looking one up by a computed offset
     * only works while no name is inserted between them.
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
    public static final int detail_header_network_logo;
    /**
     * The value 2131165582 follows 2131165580 two lines above, so the running sequence is not
     * one-per-line at this point.
     */
    public static final int detail_header_primary_action = 2131165582;
    public static final int detail_header_showcase_top_margin_percentage;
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
    public static final int detail_showcase_thumbnail_height;
    /**
     * The value 2131165606 sits two above 2131165604 on the progress bar entry, so the count skips
     * a number here.
     */
    public static final int detail_showcase_title_margin_vertical = 2131165606;
    public static final int detail_showcase_title_text_size = 2131165607;
    public static final int detail_single_line_margin = 2131165608;
    public static final int detail_start_end_margin = 2131165609;
    public static final int detail_tabs_margin_bottom = 2131165610;
    public static final int detail_tabs_margin_top = 2131165611;
    public static final int detail_tabs_max_width = 2131165612;
    public static final int detail_tabs_padding = 2131165613;
    public static final int detail_toolbar_text_view_size = 2131165614;
    public static final int device_reg_content_horizontal_padding = 2131165615;
    public static final int device_reg_content_vertical_padding = 2131165616;
    public static final int device_reg_list_item_end_padding = 2131165617;
    public static final int device_reg_padding = 2131165618;
    public static final int device_reg_vertical_padding = 2131165619;
    /**
     * This is the identifier of an alpha dimension, not an alpha value. Passing 2131165620 where a
     * float alpha is expected would give a meaningless result.
     */
    public static final int dimmed_collection_item_alpha = 2131165620;
    public static final int disabled_alpha_material_dark = 2131165621;
    public static final int disabled_alpha_material_light = 2131165622;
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
    public static final int divider_bar_or_margin = 2131165639;
    public static final int divider_decoration_margin = 2131165640;
    public static final int divider_height = 2131165641;
    public static final int divider_margin_top = 2131165642;
    public static final int divider_margin_top_action_tray = 2131165643;
    public static final int dl_body_lr_margin = 2131165644;
    public static final int dl_browse_button_top_margin = 2131165645;
    /**
     * The name ends in "percent", but this is still an int resource identifier. The fraction
     * itself is read from the resource, not from this number.
     */
    public static final int dl_button_width_percent = 2131165646;
    public static final int dl_empty_icon_size = 2131165647;
    /**
     * The bias is read from the resource this identifier points to. The int here is only the
     * lookup key.
     */
    public static final int dl_empty_text_vbias = 2131165648;
    public static final int dl_eps_rv_item_ic_play_size = 2131165649;
    public static final int dl_eps_rv_item_tb_margin2 = 2131165650;
    public static final int dl_eps_rv_item_text_r_margin = 2131165651;
    public static final int dl_eps_rv_item_text_v_offest = 2131165652;
    public static final int dl_eps_rv_season_item_bottom_margin = 2131165653;
    public static final int dl_eps_rv_season_item_height = 2131165654;
    public static final int dl_eps_rv_season_item_top_margin;
    /**
     * The value 2131165656 follows 2131165654 on the season item height entry, so one number is
     * skipped in the sequence here.
     */
    public static final int dl_eps_title_l_margin = 2131165656;
    public static final int dl_horizontal_margin;
    public static final int dl_icon_bottom_margin = 2131165658;
    public static final int dl_info_margin = 2131165659;
    public static final int dl_overlay_info_view_top_margin = 2131165660;
    public static final int dl_overlay_item_image_r_margin = 2131165661;
    public static final int dl_overlay_item_tb_margin = 2131165662;
    public static final int dl_overlay_item_text_r_margin = 2131165663;
    public static final int dl_overlay_rv_item_extra_margin;
    public static final int dl_overlay_rv_item_tb_margin2;
    public static final int dl_overlay_rv_item_text_v_offest = 2131165666;
    public static final int dl_overlay_rv_top_margin = 2131165667;
    public static final int dl_overlay_season_item_bottom_margin = 2131165668;
    public static final int dl_overlay_season_item_top_margin = 2131165669;
    public static final int dl_overlay_start_end_margin;
    public static final int dl_overlay_thumbnail_width;
    public static final int dl_overlay_toolbar_start_inset = 2131165672;
    public static final int dl_overlay_toolbar_top_margin = 2131165673;
    public static final int dl_rv_button_item_lr_margin = 2131165674;
    public static final int dl_rv_button_item_tb_margin = 2131165675;
    public static final int dl_rv_item_tb_margin2;
    public static final int dl_rv_show_item_image_r_margin = 2131165677;
    public static final int dl_rv_show_item_text_r_margin = 2131165678;
    public static final int dl_rv_show_item_text_v_offest = 2131165679;
    public static final int dl_rv_top_margin = 2131165680;
    public static final int dl_thumbnail_width;
    /**
     * The value 2131165682 follows 2131165680 on the top margin entry, so the count skips one.
     */
    public static final int download_alert_width = 2131165682;
    public static final int download_status_icon_size = 2131165683;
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
    public static final int end_card_close_space_size = 2131165714;
    public static final int end_card_container_padding = 2131165715;
    public static final int end_card_divider_size = 2131165716;
    public static final int end_card_play_image_size = 2131165717;
    public static final int end_card_text_size = 2131165718;
    public static final int endcard_cell_height = 2131165719;
    public static final int endcard_image_height = 2131165720;
    public static final int endcard_network_logo_edge_distance = 2131165721;
    public static final int enter_password_label_lr_margin = 2131165722;
    public static final int epg_channel_selected_indicator_size = 2131165723;
    public static final int epg_channels_call_sign_height = 2131165724;
    public static final int epg_channels_call_sign_width = 2131165725;
    public static final int epg_first_col_width = 2131165726;
    public static final int epg_first_column_total_width = 2131165727;
    public static final int epg_first_column_width = 2131165728;
    public static final int epg_image_width;
    public static final int epg_item_height;
    public static final int epg_item_padding = 2131165731;
    public static final int epg_listing_width_per_hour;
    /**
     * The value 2131165733 follows 2131165731 on the item padding entry, so the count skips one.
     */
    public static final int epg_loading_item_top_margin = 2131165733;
    public static final int epg_logo_height;
    public static final int epg_min_cell_height = 2131165735;
    public static final int epg_min_cell_width = 2131165736;
    public static final int epg_network_item_margin_end = 2131165737;
    public static final int epg_program_item_margin = 2131165738;
    public static final int epg_top_margin = 2131165739;
    public static final int epg_upcoming_bottom_sheet_top_margin;
    /**
     * The value 2131165741 follows 2131165739 on the top margin entry, so the count skips one.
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
    public static final int episode_item_watch_icon_horz_margin = 2131165762;
    public static final int episode_item_watch_icon_size = 2131165763;
    public static final int episode_item_watch_icon_vert_margin = 2131165764;
    public static final int episode_progressbar_height = 2131165765;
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
    public static final int fastscroll_default_thickness = 2131165824;
    public static final int fastscroll_margin = 2131165825;
    public static final int fastscroll_minimum_range = 2131165826;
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
    public static final int favorites_image_width;
    public static final int favorites_item_horizontal_space;
    /**
     * The value 2131165839 follows 2131165836 on the settings top margin entry, so two numbers are
     * skipped between them.
     */
    public static final int favorites_item_title_space = 2131165839;
    public static final int favorites_item_vertical_space = 2131165840;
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
    public static final int genre_cont_button_min_height = 2131165872;
    public static final int genre_cont_button_min_width = 2131165873;
    public static final int genre_header_height = 2131165874;
    public static final int genre_item_lr_margin = 2131165875;
    /**
     * Like the other ratio entries, this holds a resource identifier, not the ratio itself. The
     * ratio is read from the resource.
     */
    public static final int genre_item_selected_ratio = 2131165876;
    public static final int genre_item_unselected_b_margin = 2131165877;
    public static final int genre_item_unselected_ratio = 2131165878;
    public static final int genre_selection_inner_padding = 2131165879;
    public static final int genre_selection_outer_padding = 2131165880;
    public static final int genre_skip_button_min_height = 2131165881;
    public static final int genre_skip_button_min_width = 2131165882;
    public static final int google_sign_up_button_sides_margin = 2131165883;
    /**
     * This is the last entry, at 2131165884. A new name that sorts after it would take the next
     * number.
     */
    public static final int google_sign_up_email_text_size = 2131165884;
}
