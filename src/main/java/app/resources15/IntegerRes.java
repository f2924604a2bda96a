/*
 * Declares int IDs as static final constants, each naming a separate entry whose value is read
 * elsewhere, and the class has no methods or state. The values rise with each declaration from
 * 2131492864 to 2131492978, all below Integer.MAX_VALUE. Some numbers in that range are skipped,
 * so an ID cannot be worked out from a neighbour by adding an offset. Each field is a constant
 * variable set from a literal, so Java copies its value into every class that reads it, and a
 * changed ID reaches those classes only after they are recompiled.
 */
package app.resources15;

/**
 * Being abstract, the class cannot be created with new, and its fields are read through the class
 * name, for example IntegerRes.cast_seek_bar_max.
 */
public abstract class IntegerRes {
    /**
     * The upper-case and lower-case BELSARIO constants have different IDs. They refer to separate
     * entries, so switching code from one spelling to the other changes which value is read.
     */
    public static final int BELSARIO_MINI_CONTROLLER_subtitle_max_lines = 2131492864;
    /**
     * The upper-case title entry is 2131492865, and its lower-case twin near the end of the class
     * is 2131492977, 112 higher, the same distance as for the subtitle pair.
     */
    public static final int BELSARIO_MINI_CONTROLLER_title_max_lines = 2131492865;
    /**
     * The two abc_config entries are adjacent IDs, 2131492866 and 2131492867. Being one apart as
     * IDs says nothing about the durations they name.
     */
    public static final int abc_config_activityDefaultDur = 2131492866;
    public static final int abc_config_activityShortDur = 2131492867;
    /**
     * No constant here holds 2131492868, so this ID is two above the one before it. The number is
     * an ID, not a duration: read as milliseconds, 2131492869 would be about 24.7 days.
     */
    public static final int animation_transition_duration_millis = 2131492869;
    public static final int app_bar_elevation_anim_duration = 2131492870;
    public static final int bottom_sheet_slide_duration = 2131492871;
    public static final int cancel_button_image_alpha = 2131492872;
    public static final int cast_libraries_material_featurehighlight_pulse_base_alpha = 2131492873;
    public static final int cast_seek_bar_max = 2131492874;
    public static final int collection_item_metadata_line_height_multiplier = 2131492875;
    public static final int collection_item_title_max_lines = 2131492876;
    /**
     * Holds an ID, not a column count, so passing 2131492877 where a count is expected would ask
     * for over two billion columns.
     */
    public static final int collection_items_column_count = 2131492877;
    public static final int config_navAnimTime = 2131492878;
    public static final int config_tooltipAnimTime = 2131492879;
    public static final int confirmation_layout_gravity = 2131492880;
    /**
     * IDs 2131492881 and 2131492883 are unused in this class, so this line and
     * design_snackbar_text_max_lines each sit two above the entry before them.
     */
    public static final int default_icon_animation_duration = 2131492882;
    public static final int design_snackbar_text_max_lines = 2131492884;
    public static final int design_tab_indicator_anim_duration_ms = 2131492885;
    public static final int detail_header_text_max_lines = 2131492886;
    public static final int detail_showcase_desc_max_lines = 2131492887;
    public static final int download_button_extra_touch_space = 2131492888;
    public static final int episode_grid_title_max_lines = 2131492889;
    public static final int exo_media_button_opacity_percentage_disabled = 2131492890;
    public static final int exo_media_button_opacity_percentage_enabled = 2131492891;
    public static final int expandable_view_anim_duration = 2131492892;
    public static final int find_screen_columns = 2131492893;
    public static final int genre_selection_columns = 2131492894;
    public static final int google_play_services_version = 2131492895;
    public static final int gravity_detail_header = 2131492896;
    public static final int hide_password_duration = 2131492897;
    public static final int iap_animation_duration = 2131492898;
    public static final int m3_btn_anim_delay_ms = 2131492899;
    public static final int m3_btn_anim_duration_ms = 2131492900;
    public static final int m3_card_anim_delay_ms = 2131492901;
    public static final int m3_card_anim_duration_ms = 2131492902;
    public static final int m3_chip_anim_duration = 2131492903;
    public static final int m3_sys_motion_duration_extra_long1 = 2131492904;
    public static final int m3_sys_motion_duration_extra_long2 = 2131492905;
    public static final int m3_sys_motion_duration_extra_long3 = 2131492906;
    public static final int m3_sys_motion_duration_extra_long4 = 2131492907;
    public static final int m3_sys_motion_duration_long1 = 2131492908;
    public static final int m3_sys_motion_duration_long2 = 2131492909;
    public static final int m3_sys_motion_duration_long3 = 2131492910;
    public static final int m3_sys_motion_duration_long4 = 2131492911;
    public static final int m3_sys_motion_duration_medium1 = 2131492912;
    public static final int m3_sys_motion_duration_medium2 = 2131492913;
    public static final int m3_sys_motion_duration_medium3 = 2131492914;
    public static final int m3_sys_motion_duration_medium4 = 2131492915;
    public static final int m3_sys_motion_duration_short1 = 2131492916;
    public static final int m3_sys_motion_duration_short2 = 2131492917;
    public static final int m3_sys_motion_duration_short3 = 2131492918;
    public static final int m3_sys_motion_duration_short4 = 2131492919;
    public static final int m3_sys_motion_path = 2131492920;
    /**
     * This is the largest gap in the class: six IDs, 2131492921 through 2131492926, are missing
     * between m3_sys_motion_path and this line.
     */
    public static final int material_motion_duration_long_1 = 2131492927;
    public static final int material_motion_duration_long_2 = 2131492928;
    public static final int material_motion_duration_medium_1 = 2131492929;
    public static final int material_motion_duration_medium_2 = 2131492930;
    public static final int material_motion_duration_short_1 = 2131492931;
    public static final int material_motion_duration_short_2 = 2131492932;
    public static final int material_motion_path = 2131492933;
    public static final int max_audio_only_tooltip_display_count = 2131492934;
    public static final int mr_cast_volume_slider_layout_animation_duration_ms = 2131492935;
    public static final int mr_controller_volume_group_list_animation_duration_ms = 2131492936;
    public static final int mr_controller_volume_group_list_fade_in_duration_ms = 2131492937;
    public static final int mr_controller_volume_group_list_fade_out_duration_ms = 2131492938;
    public static final int mr_update_routes_delay_ms = 2131492939;
    public static final int mtrl_badge_max_character_count = 2131492940;
    public static final int mtrl_btn_anim_delay_ms = 2131492941;
    public static final int mtrl_btn_anim_duration_ms = 2131492942;
    public static final int mtrl_calendar_header_orientation = 2131492943;
    public static final int mtrl_calendar_selection_text_lines = 2131492944;
    public static final int mtrl_calendar_year_selector_span = 2131492945;
    public static final int mtrl_card_anim_delay_ms = 2131492946;
    public static final int mtrl_card_anim_duration_ms = 2131492947;
    public static final int mtrl_chip_anim_duration = 2131492948;
    public static final int mtrl_switch_thumb_motion_duration = 2131492949;
    public static final int mtrl_switch_thumb_post_morphing_duration = 2131492950;
    public static final int mtrl_switch_thumb_pre_morphing_duration = 2131492951;
    public static final int mtrl_switch_thumb_pressed_duration = 2131492952;
    public static final int mtrl_switch_thumb_viewport_center_coordinate = 2131492953;
    public static final int mtrl_switch_thumb_viewport_size = 2131492954;
    public static final int mtrl_switch_track_viewport_height = 2131492955;
    public static final int mtrl_switch_track_viewport_width = 2131492956;
    public static final int mtrl_tab_indicator_anim_duration_ms = 2131492957;
    /**
     * The three mtrl_view constants are distinct consecutive IDs, 2131492958 to 2131492960, so
     * each names its own entry.
     */
    public static final int mtrl_view_gone = 2131492958;
    public static final int mtrl_view_invisible = 2131492959;
    public static final int mtrl_view_visible = 2131492960;
    public static final int mvpd_live_now_item_max_lines = 2131492961;
    public static final int onboard_sports_selection_span = 2131492962;
    public static final int onboarding_fav_columns = 2131492963;
    public static final int onboarding_favorites_columns = 2131492964;
    public static final int player_playlist_item_title_default_maxlines = 2131492965;
    public static final int preferences_detail_pane_weight = 2131492966;
    public static final int preferences_header_pane_weight = 2131492967;
    public static final int provider_list_column_count = 2131492968;
    /**
     * 2131492969 is skipped, so this ID is two above provider_list_column_count.
     */
    public static final int screen_loading_default_start_time = 2131492970;
    public static final int settings_transition_duration = 2131492971;
    public static final int show_password_duration = 2131492972;
    public static final int status_bar_notification_info_maxnum = 2131492973;
    public static final int upcoming_program_showcase_title_max_lines = 2131492974;
    public static final int upcoming_program_title_max_lines = 2131492975;
    /**
     * Same resource name as the upper-case BELSARIO entry above, in lower case, with a different ID.
     */
    public static final int belsario_mini_controller_subtitle_max_lines = 2131492976;
    /**
     * The lower-case pair takes 2131492976 and 2131492977, right after
     * upcoming_program_title_max_lines, which shows the constants follow ID order rather than the
     * alphabetical order of their names.
     */
    public static final int belsario_mini_controller_title_max_lines = 2131492977;
    /**
     * This is the highest ID in the class, and adding more than 15990669 to it overflows int and
     * wraps to a negative number.
     */
    public static final int vzb_overlay_layout_content_weight = 2131492978;
}
