package app.resources15;

/**
 * Holds one int id per dimension resource, grouped alphabetically by name with ascending values.
 * Because each initialized field is a compile-time constant, the value is copied into every class
 * that reads it, so changing a value here only reaches callers after they are recompiled too. The
 * class is abstract and declares no members besides these fields, so it is used only through
 * static access.
 */
public abstract class DimenIds {
    /**
     * The values run upward by one from this field, following the alphabetical order of the names.
     * Adding a new name in the middle therefore cannot reuse a neighbour's number; each id must
     * stay unique across the whole class.
     */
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
    /**
     * These ripple alpha entries are stored as dimension ids like every other field here, so
     * reading them goes through the same dimension lookup as the sizes and margins.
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
     * The id here is two above the previous field (2131166738 to 2131166740), so no name in this
     * class maps to 2131166739. Code that loops over a numeric range of these ids must not assume
     * every number in between is present.
     */
    public static final int mtrl_slider_track_height = 2131166740;
    public static final int mtrl_slider_track_side_padding = 2131166741;
    public static final int mtrl_slider_widget_height = 2131166742;
    /**
     * Alpha values such as this one and mtrl_snackbar_background_overlay_color_alpha sit among the
     * dimensions by name order. They are read through the same dimension lookup, not as color ids.
     */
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
    public static final int mvpd_dialog_width = 2131166771;
    public static final int mvpd_entitled_logo_height = 2131166772;
    public static final int mvpd_entitled_logo_width = 2131166773;
    public static final int mvpd_error_layout_corner_radius = 2131166774;
    public static final int mvpd_error_subtitle_text_size = 2131166775;
    public static final int mvpd_error_title_text_size = 2131166776;
    public static final int mvpd_logo_height;
    public static final int mvpd_not_entitled_dismiss_top_margin = 2131166778;
    public static final int mvpd_not_entitled_dismiss_width = 2131166779;
    public static final int mvpd_not_entitled_logo_height = 2131166780;
    public static final int mvpd_not_entitled_logo_width;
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
     * The numbering jumps here from 2131166792 to 2131166814, so the 21 ids from 2131166793
     * through 2131166813 have no name in this class. Lookups by adjacent number across this
     * boundary will not land on a field declared here.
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
    public static final int my_account_lr_padding;
    public static final int my_account_lr_padding_land;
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
    public static final int name_user_first_name_top_margin = 2131166854;
    public static final int name_user_last_name_top_margin = 2131166855;
    public static final int name_user_title_margin_top = 2131166856;
    public static final int name_user_title_text_size = 2131166857;
    public static final int name_user_title_top_margin = 2131166858;
    public static final int nation_card_label_text_size = 2131166859;
    public static final int nation_field_text_size = 2131166860;
    public static final int nation_hero_tablet_text_size = 2131166861;
    public static final int nation_hero_text_size = 2131166862;
    public static final int nation_label_text_size = 2131166863;
    public static final int nation_small_text_size = 2131166864;
    public static final int nav_dl_badge_margin = 2131166865;
    public static final int nav_dl_badge_size = 2131166866;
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
     * Listed in alphabetical order with the rest, so its position says nothing about how it is
     * used; treat it as an ordinary dimension id like its neighbours.
     */
    public static final int no_value = 2131166877;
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
    public static final int onboard_loader_size = 2131166899;
    public static final int onboard_loading_lr_margin = 2131166900;
    public static final int onboard_provider_body_marginEnd = 2131166901;
    public static final int onboard_provider_body_marginStart = 2131166902;
    public static final int onboard_provider_button_marginEnd = 2131166903;
    public static final int onboard_provider_button_marginStart = 2131166904;
    public static final int onboard_provider_logo_height;
    public static final int onboard_sports_item_horizontal_margin = 2131166906;
    public static final int onboard_sports_item_vertical_margin = 2131166907;
    public static final int onboard_sports_recyclerview_horizontal_margin = 2131166908;
    public static final int onboard_sports_title_size = 2131166909;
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
    /**
     * A dimension id despite the alpha in its name, like the ripple and snackbar alpha entries
     * above.
     */
    public static final int onboarding_fav_network_logo_alpha;
    public static final int onboarding_fav_rv_bottom_margin = 2131166929;
    public static final int onboarding_fav_rv_spacing = 2131166930;
    public static final int onboarding_fav_title_text = 2131166931;
    public static final int onboarding_favorites_header_bottom_margin;
    public static final int onboarding_favorites_header_continue_button_text_size = 2131166933;
    public static final int onboarding_favorites_header_left_right_margin = 2131166934;
    public static final int onboarding_favorites_header_subtitle_text_size = 2131166935;
    public static final int onboarding_favorites_header_title_text_size = 2131166936;
    public static final int onboarding_favorites_header_top_bottom_margin;
    public static final int onboarding_favorites_left_right_margin = 2131166938;
    public static final int onboarding_layout_tb_margin = 2131166939;
    public static final int onboarding_lr_margin = 2131166940;
    public static final int onboarding_negative_button_padding = 2131166941;
    public static final int onboarding_notif_button_height = 2131166942;
    public static final int onboarding_notif_button_width = 2131166943;
    public static final int onboarding_notif_logo_bottom_margin = 2131166944;
    public static final int onboarding_notif_min_height;
    public static final int onboarding_notif_negative_button_margin_top = 2131166946;
    public static final int onboarding_notif_network_logo_height;
    public static final int onboarding_notif_positive_button_margin_top = 2131166948;
}
