/*
 * Holds Android resource ids for integer resources, to be passed to a lookup such as
 * Resources.getInteger. The fields fall into two runs split by a static block. Every id is
 * distinct across both runs, and the runs interleave in value, so any new entry must be checked
 * against all of them.
 */
package app.resources13;

/**
 * The class is abstract and holds only static fields, so it serves purely as a namespace for ids.
 */
public abstract class IntegerResourceIds {

    /**
     * This run is not one contiguous block of values. It jumps from 2131492880 to 2131492887 and
     * from 2131492902 to 2131492935, and the values in between belong to fields of the second run
     * below.
     */
    public static final int config_navAnimTime = 2131492878;
    public static final int config_tooltipAnimTime = 2131492879;
    public static final int confirmation_layout_gravity = 2131492880;
    public static final int detail_showcase_desc_max_lines = 2131492887;
    public static final int exo_media_button_opacity_percentage_disabled = 2131492890;
    public static final int exo_media_button_opacity_percentage_enabled = 2131492891;
    public static final int google_play_services_version = 2131492895;
    public static final int hide_password_duration = 2131492897;
    public static final int m3_btn_anim_delay_ms = 2131492899;
    public static final int m3_btn_anim_duration_ms = 2131492900;
    public static final int m3_card_anim_delay_ms = 2131492901;
    public static final int m3_card_anim_duration_ms = 2131492902;
    public static final int mr_cast_volume_slider_layout_animation_duration_ms = 2131492935;
    public static final int mr_controller_volume_group_list_animation_duration_ms = 2131492936;
    public static final int mr_controller_volume_group_list_fade_in_duration_ms = 2131492937;
    public static final int mr_controller_volume_group_list_fade_out_duration_ms = 2131492938;
    public static final int show_password_duration = 2131492972;
    public static final int status_bar_notification_info_maxnum = 2131492973;
    public static final int vzb_overlay_layout_content_weight = 2131492978;
    /**
     * Blank final, so its value comes only from the static block. It is therefore not a
     * compile-time constant, and callers read it at run time rather than inlining it.
     */
    public static final int provider_list_column_count;

    static {
        provider_list_column_count = 2131492968;
    }

    /**
     * The second run is strictly ascending. 2131492866 and 2131492867 come first, then values
     * resume at 2131492870, leaving 2131492868 and 2131492869 unused by this class.
     */
    public static final int abc_config_activityDefaultDur = 2131492866;
    public static final int abc_config_activityShortDur = 2131492867;
    public static final int app_bar_elevation_anim_duration = 2131492870;
    public static final int bottom_sheet_slide_duration = 2131492871;
    public static final int cancel_button_image_alpha = 2131492872;
    public static final int cast_libraries_material_featurehighlight_pulse_base_alpha = 2131492873;
    public static final int design_snackbar_text_max_lines = 2131492884;
    public static final int design_tab_indicator_anim_duration_ms = 2131492885;
    public static final int m3_chip_anim_duration = 2131492903;
    /**
     * The m3_sys_motion entries take a contiguous block from 2131492904 to 2131492920, one id per
     * field in declaration order.
     */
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
     * The material_motion entries run contiguously from 2131492927 to 2131492933. After a one-id
     * gap come the mr_cast and mr_controller ids of the first run, at 2131492935 to 2131492938.
     */
    public static final int material_motion_duration_long_1 = 2131492927;
    public static final int material_motion_duration_long_2 = 2131492928;
    public static final int material_motion_duration_medium_1 = 2131492929;
    public static final int material_motion_duration_medium_2 = 2131492930;
    public static final int material_motion_duration_short_1 = 2131492931;
    public static final int material_motion_duration_short_2 = 2131492932;
    public static final int material_motion_path = 2131492933;
    /**
     * This id, 2131492939, directly follows that first-run block. The mtrl entries then continue
     * from it without gaps up to 2131492960.
     */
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
    public static final int mtrl_view_gone = 2131492958;
    public static final int mtrl_view_invisible = 2131492959;
    public static final int mtrl_view_visible = 2131492960;
    /**
     * The two pane weights, at 2131492966 and 2131492967, sit just below
     * provider_list_column_count at 2131492968 from the first run.
     */
    public static final int preferences_detail_pane_weight = 2131492966;
    public static final int preferences_header_pane_weight = 2131492967;
}
