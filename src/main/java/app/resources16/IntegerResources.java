/*
 * Maps each integer resource name to an int identifier, all but one fixed at compile time. The
 * constant ones are copied into any code that reads them, so a changed value reaches callers only
 * when those callers are recompiled; default_version_code is instead read from this class at
 * runtime. Values rise with the alphabetical order of the names, so no two fields share one.
 */
package app.resources16;

/**
 * Abstract and holding only static fields, so callers read every member through the class name and
 * never need an instance.
 */
public abstract class IntegerResources {
    /**
     * This is a constant variable: its literal is inlined where it is used, and reading it does
     * not start initialization of this class.
     */
    public static final int abc_config_activityDefaultDur = 2131492866;
    public static final int abc_config_activityShortDur = 2131492867;
    public static final int app_bar_elevation_anim_duration = 2131492870;
    public static final int bottom_sheet_slide_duration = 2131492871;
    public static final int cancel_button_image_alpha = 2131492872;
    public static final int config_tooltipAnimTime = 2131492879;
    /**
     * debug_version_code (2131492881), default_version_code (2131492883) and release_version_code
     * (2131492969) form a trio, and only the default one is assigned in the static block.
     */
    public static final int debug_version_code = 2131492881;
    /**
     * Blank final: the static block must assign it exactly once or compilation fails. Because it
     * is not a constant variable, it cannot serve as a switch case label, and reading it runs the
     * static initializer first.
     */
    public static final int default_version_code;
    public static final int design_snackbar_text_max_lines = 2131492884;
    public static final int design_tab_indicator_anim_duration_ms = 2131492885;
    public static final int google_play_services_version = 2131492895;
    public static final int hide_password_duration = 2131492897;
    public static final int m3_btn_anim_delay_ms = 2131492899;
    public static final int m3_btn_anim_duration_ms = 2131492900;
    public static final int m3_card_anim_delay_ms = 2131492901;
    public static final int m3_card_anim_duration_ms = 2131492902;
    public static final int m3_chip_anim_duration = 2131492903;
    /**
     * The sixteen names extra_long1 through short4 take the consecutive values 2131492904 to
     * 2131492919, in name order.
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
     * The six corner-family names fill 2131492921 to 2131492926 without a gap.
     */
    public static final int m3_sys_shape_corner_extra_large_corner_family = 2131492921;
    public static final int m3_sys_shape_corner_extra_small_corner_family = 2131492922;
    public static final int m3_sys_shape_corner_full_corner_family = 2131492923;
    public static final int m3_sys_shape_corner_large_corner_family = 2131492924;
    public static final int m3_sys_shape_corner_medium_corner_family = 2131492925;
    public static final int m3_sys_shape_corner_small_corner_family = 2131492926;
    public static final int material_motion_duration_long_1 = 2131492927;
    public static final int material_motion_duration_long_2 = 2131492928;
    public static final int material_motion_duration_medium_1 = 2131492929;
    public static final int material_motion_duration_medium_2 = 2131492930;
    public static final int material_motion_duration_short_1 = 2131492931;
    public static final int material_motion_duration_short_2 = 2131492932;
    public static final int material_motion_path = 2131492933;
    /**
     * The mtrl_ names run without gaps from 2131492940 to 2131492960, twenty-one values for
     * twenty-one names.
     */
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
    public static final int preferences_detail_pane_weight = 2131492966;
    public static final int preferences_header_pane_weight = 2131492967;
    public static final int release_version_code = 2131492969;
    public static final int show_password_duration = 2131492972;
    /**
     * The largest value here, 2131492973, still sits well below the int maximum of 2147483647.
     */
    public static final int status_bar_notification_info_maxnum = 2131492973;

    // Assigned at class initialization, so not a compile-time constant
    static {
        // This is the only assignment to default_version_code. Its value falls between
        // debug_version_code and design_snackbar_text_max_lines, which matches name order.
        default_version_code = 2131492883;
    }
}
