package app.resources15;

/**
 * Each constant is an Android resource ID for a dimen, in the form 0xPPTTEEEE. Here PP is 0x7f,
 * the application package, and TT is 0x07, the dimen type. The low 16 bits are the entry index.
 * These are public static final ints set to literals, so Java inlines them into the classes that
 * read them. Changing a value has no effect on those callers until they are recompiled.
 */
public abstract class DimenIds {
  /**
   * Entries run in name order with ascending indexes, starting here at 0x06e5. Any new or edited
   * value must stay unique across every dimen entry in the package. A duplicate ID would resolve
   * to the wrong dimension at runtime.
   */
  public static final int onboarding_notif_provider_body_gone_margin_end = 0x7f0706e5; // dimen onboarding_notif_provider_body_gone_margin_end
  public static final int onboarding_notif_provider_body_gone_margin_start = 0x7f0706e6; // dimen onboarding_notif_provider_body_gone_margin_start
  public static final int onboarding_notif_provider_title_margin_top = 0x7f0706e7; // dimen onboarding_notif_provider_title_margin_top
  public static final int onboarding_notification_logo_top_margin = 0x7f0706e8; // dimen onboarding_notification_logo_top_margin
  public static final int onboarding_profile_benefit2_icon_start_margin = 0x7f0706e9; // dimen onboarding_profile_benefit2_icon_start_margin
  public static final int onboarding_profile_benefit_end_margin = 0x7f0706ea; // dimen onboarding_profile_benefit_end_margin
  public static final int onboarding_profile_benefit_end_margin_redesign = 0x7f0706eb; // dimen onboarding_profile_benefit_end_margin_redesign
  public static final int onboarding_profile_benefit_icon_end_margin = 0x7f0706ec; // dimen onboarding_profile_benefit_icon_end_margin
  public static final int onboarding_profile_benefit_icon_start_margin = 0x7f0706ed; // dimen onboarding_profile_benefit_icon_start_margin
  public static final int onboarding_profile_benefit_icon_start_margin_redesign = 0x7f0706ee; // dimen onboarding_profile_benefit_icon_start_margin_redesign
  public static final int onboarding_profile_benefit_text_end_margin = 0x7f0706ef; // dimen onboarding_profile_benefit_text_end_margin
  public static final int onboarding_profile_benefit_text_font_size = 0x7f0706f0; // dimen onboarding_profile_benefit_text_font_size
  /**
   * The plain name and the _old name are separate dimens with their own IDs. Switching a layout
   * between them changes which resource value it gets.
   */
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
  public static final int onboarding_reset_your_password_cta_height = 0x7f07070c; // dimen onboarding_reset_your_password_cta_height
  public static final int onboarding_reset_your_password_header_margin_sides = 0x7f07070d; // dimen onboarding_reset_your_password_header_margin_sides
  public static final int onboarding_reset_your_password_input_margin_sides = 0x7f07070e; // dimen onboarding_reset_your_password_input_margin_sides
  public static final int onboarding_reset_your_password_input_margin_top = 0x7f07070f; // dimen onboarding_reset_your_password_input_margin_top
  public static final int onboarding_screen_title_margin_lr = 0x7f070710; // dimen onboarding_screen_title_margin_lr
  public static final int onboarding_screen_title_margin_top = 0x7f070711; // dimen onboarding_screen_title_margin_top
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
  /**
   * The _redesign entry is a separate ID from onboarding_skip_button_margin_bottom. Changing one
   * of them never changes the other.
   */
  public static final int onboarding_skip_button_margin_bottom_redesign = 0x7f070722; // dimen onboarding_skip_button_margin_bottom_redesign
  public static final int onboarding_sports_start_watching_padding = 0x7f070723; // dimen onboarding_sports_start_watching_padding
  public static final int onboarding_sports_start_watching_text_size = 0x7f070724; // dimen onboarding_sports_start_watching_text_size
  public static final int onboarding_step_indicator_layout_top_margin = 0x7f070725; // dimen onboarding_step_indicator_layout_top_margin
  public static final int onboarding_step_lr_margin = 0x7f070726; // dimen onboarding_step_lr_margin
  public static final int onboarding_steps_bottom_margin = 0x7f070727; // dimen onboarding_steps_bottom_margin
  public static final int onboarding_steps_top_margin = 0x7f070728; // dimen onboarding_steps_top_margin
  public static final int options_title_lr_padding = 0x7f070729; // dimen options_title_lr_padding
  public static final int parental_control_instruction_text_size = 0x7f07072a; // dimen parental_control_instruction_text_size
  public static final int parental_control_progress_height = 0x7f07072b; // dimen parental_control_progress_height
  public static final int parental_control_rating_hsize = 0x7f07072c; // dimen parental_control_rating_hsize
  public static final int parental_control_rating_lr_margin = 0x7f07072d; // dimen parental_control_rating_lr_margin
  public static final int parental_rating_roadblock_text_size = 0x7f07072e; // dimen parental_rating_roadblock_text_size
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
  /**
   * This is declared under the dimen type even though its name says alpha. Reading it still goes
   * through the dimension lookup for the 0x07 type.
   */
  public static final int player_playlist_mvpd_logo_alpha = 0x7f07075e; // dimen player_playlist_mvpd_logo_alpha
  public static final int player_playlist_mvpd_logo_height = 0x7f07075f; // dimen player_playlist_mvpd_logo_height
  public static final int player_playlist_mvpd_logo_inset = 0x7f070760; // dimen player_playlist_mvpd_logo_inset
  public static final int player_toolbar_text_size = 0x7f070761; // dimen player_toolbar_text_size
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
  public static final int preview_page_body_line_spacing_extra = 0x7f07076c; // dimen preview_page_body_line_spacing_extra
  public static final int preview_page_body_text_size = 0x7f07076d; // dimen preview_page_body_text_size
  public static final int preview_page_cta_diameter = 0x7f07076e; // dimen preview_page_cta_diameter
  public static final int preview_page_cta_text_width = 0x7f07076f; // dimen preview_page_cta_text_width
  public static final int preview_page_description_block_margin = 0x7f070770; // dimen preview_page_description_block_margin
  public static final int preview_page_description_button_margin = 0x7f070771; // dimen preview_page_description_button_margin
  public static final int preview_page_description_item_margin = 0x7f070772; // dimen preview_page_description_item_margin
  public static final int preview_page_series_logo_height = 0x7f070773; // dimen preview_page_series_logo_height
  public static final int preview_page_side_margin; // dimen preview_page_side_margin
  public static final int preview_page_tablet_wide_margin = 0x7f070775; // dimen preview_page_tablet_wide_margin
  public static final int preview_page_title_text_size = 0x7f070776; // dimen preview_page_title_text_size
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
   * The index jumps from 0x0791 to 0x0794 at this point. IDs in this class are not contiguous, so
   * code must never find a neighbouring dimen by adding to or subtracting from an ID.
   */
  public static final int primary_account_label_margin_top = 0x7f070794; // dimen primary_account_label_margin_top
  public static final int primary_button_detail_screen_height = 0x7f070795; // dimen primary_button_detail_screen_height
  public static final int primary_button_detail_screen_text_size = 0x7f070796; // dimen primary_button_detail_screen_text_size
  /**
   * The index jumps again, from 0x0796 to 0x079d. Each ID must be looked up by its name, not
   * worked out from the one before it.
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
   * The indexes 0x07aa and 0x07ab are not used by any constant in this class, so the sequence
   * resumes at 0x07ac.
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
  public static final int redesign_description_margin_left = 0x7f0707b6; // dimen redesign_description_margin_left
  public static final int redesign_play_icon_margin_bottom = 0x7f0707b7; // dimen redesign_play_icon_margin_bottom
  public static final int redesign_play_icon_margin_bottom_when_badge_only; // dimen redesign_play_icon_margin_bottom_when_badge_only
  public static final int redesign_play_icon_margin_end = 0x7f0707b9; // dimen redesign_play_icon_margin_end
  public static final int redesign_play_icon_margin_right = 0x7f0707ba; // dimen redesign_play_icon_margin_right
  /**
   * The index 0x07bb is skipped between this line and the one above. Ordering by name does not
   * mean every index is in use.
   */
  public static final int redesigned_home_tab_text_size = 0x7f0707bc; // dimen redesigned_home_tab_text_size
  public static final int release_flags_menu_spacing = 0x7f0707bd; // dimen release_flags_menu_spacing
  public static final int release_flags_text_size = 0x7f0707be; // dimen release_flags_text_size
  public static final int reset_password_button_sides_margin = 0x7f0707bf; // dimen reset_password_button_sides_margin
  public static final int reset_password_instructions_linespacingextra = 0x7f0707c0; // dimen reset_password_instructions_linespacingextra
  public static final int reset_password_instructions_text_size = 0x7f0707c1; // dimen reset_password_instructions_text_size
  public static final int reset_password_success_left_right_margin = 0x7f0707c2; // dimen reset_password_success_left_right_margin
  public static final int reset_password_success_linespacingextra = 0x7f0707c3; // dimen reset_password_success_linespacingextra
  public static final int reset_password_success_text_size = 0x7f0707c4; // dimen reset_password_success_text_size
  public static final int reset_password_success_top_margin = 0x7f0707c5; // dimen reset_password_success_top_margin
  public static final int reset_password_top_margin = 0x7f0707c6; // dimen reset_password_top_margin
  public static final int restricted_dialog_button_margin_t = 0x7f0707c7; // dimen restricted_dialog_button_margin_t
  public static final int restricted_dialog_button_width = 0x7f0707c8; // dimen restricted_dialog_button_width
  public static final int restricted_dialog_desc_size = 0x7f0707c9; // dimen restricted_dialog_desc_size
  public static final int restricted_dialog_title_size = 0x7f0707ca; // dimen restricted_dialog_title_size
  public static final int resume_upsell_layout_corner_radius = 0x7f0707cb; // dimen resume_upsell_layout_corner_radius
  public static final int resume_upsell_plus_size = 0x7f0707cc; // dimen resume_upsell_plus_size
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
  public static final int search_item_video_max_width; // dimen search_item_video_max_width
  public static final int search_row_divider_margin = 0x7f0707e5; // dimen search_row_divider_margin
  public static final int search_row_tb_margin = 0x7f0707e6; // dimen search_row_tb_margin
  public static final int search_row_text_category_bottom_margin = 0x7f0707e7; // dimen search_row_text_category_bottom_margin
  public static final int search_row_text_category_size = 0x7f0707e8; // dimen search_row_text_category_size
  public static final int see_all_corner_radius = 0x7f0707e9; // dimen see_all_corner_radius
  public static final int see_more_text_size = 0x7f0707ea; // dimen see_more_text_size
  public static final int seekbar_corner_radius = 0x7f0707eb; // dimen seekbar_corner_radius
  public static final int seekbar_size = 0x7f0707ec; // dimen seekbar_size
  public static final int seekbar_thumb_size = 0x7f0707ed; // dimen seekbar_thumb_size
  public static final int send_feedback_dialog_padding = 0x7f0707ee; // dimen send_feedback_dialog_padding
  public static final int send_password_margin_top = 0x7f0707ef; // dimen send_password_margin_top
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
  public static final int shape_circle_height = 0x7f070814; // dimen shape_circle_height
  public static final int shape_circle_white_height = 0x7f070815; // dimen shape_circle_white_height
  public static final int shape_circle_width = 0x7f070816; // dimen shape_circle_width
  public static final int short_form_title_text_size = 0x7f070817; // dimen short_form_title_text_size
  public static final int showcase_action_text_letter_spacing = 0x7f070818; // dimen showcase_action_text_letter_spacing
  public static final int showcase_action_text_size = 0x7f070819; // dimen showcase_action_text_size
  public static final int showcase_badge_bottom_margin = 0x7f07081a; // dimen showcase_badge_bottom_margin
  public static final int showcase_badge_horiz_margin = 0x7f07081b; // dimen showcase_badge_horiz_margin
  public static final int showcase_badge_margin_bottom_redesign = 0x7f07081c; // dimen showcase_badge_margin_bottom_redesign
  public static final int showcase_badge_vert_margin = 0x7f07081d; // dimen showcase_badge_vert_margin
  public static final int showcase_bookmark_progress_bar_textSize = 0x7f07081e; // dimen showcase_bookmark_progress_bar_textSize
  public static final int showcase_button_bottom_margin = 0x7f07081f; // dimen showcase_button_bottom_margin
  public static final int showcase_button_top_margin = 0x7f070820; // dimen showcase_button_top_margin
  public static final int showcase_carousel_pip_indicator_margin_bottom; // dimen showcase_carousel_pip_indicator_margin_bottom
  public static final int showcase_carousel_pip_indicator_margin_bottom_redesign; // dimen showcase_carousel_pip_indicator_margin_bottom_redesign
  public static final int showcase_carousel_pip_indicator_margin_top_redesign = 0x7f070823; // dimen showcase_carousel_pip_indicator_margin_top_redesign
  public static final int showcase_carousel_pip_indicator_size; // dimen showcase_carousel_pip_indicator_size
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
  public static final int showcase_logo_width; // dimen showcase_logo_width
  public static final int showcase_progress_bar_bottom_margin = 0x7f070840; // dimen showcase_progress_bar_bottom_margin
  public static final int showcase_show_logo_margin = 0x7f070841; // dimen showcase_show_logo_margin
  public static final int showcase_start_margin = 0x7f070842; // dimen showcase_start_margin
  public static final int showcase_start_watching_text_size = 0x7f070843; // dimen showcase_start_watching_text_size
  public static final int showcase_subtext_margin_bottom = 0x7f070844; // dimen showcase_subtext_margin_bottom
  /**
   * This is stored as a dimen despite the percentage in its name. How the value is read depends on
   * the calling code, not on this ID.
   */
  public static final int showcase_watch_icon_percentage = 0x7f070845; // dimen showcase_watch_icon_percentage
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
}
