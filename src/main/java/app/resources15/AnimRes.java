/*
 * Holds integer identifiers, one public static final int per named animation resource, so code can
 * refer to each by name instead of by number. The values start at 2130771968 and rise by exactly
 * one per field in declaration order, which follows the alphabetical order of the names. Because
 * every field is a static final int set from a literal, the Java compiler copies each value into
 * the code that reads it, so changing a number here without rebuilding those callers leaves them
 * holding the old value.
 */
package app.resources15;

/**
 * Declared abstract with no instance members, so it cannot be instantiated directly and callers
 * only read its static fields.
 */
public abstract class AnimRes {
    /**
     * First value of the block; each later field is this plus its position, so abc_fade_out is
     * 2130771968 + 1 and vzb_slide_out_bottom, the seventieth field, is 2130771968 + 69 =
     * 2130772037.
     */
    public static final int abc_fade_in = 2130771968;
    public static final int abc_fade_out = 2130771969;
    public static final int abc_grow_fade_in_from_bottom = 2130771970;
    public static final int abc_popup_enter = 2130771971;
    public static final int abc_popup_exit = 2130771972;
    public static final int abc_shrink_fade_out_from_bottom = 2130771973;
    public static final int abc_slide_in_bottom = 2130771974;
    public static final int abc_slide_in_top = 2130771975;
    public static final int abc_slide_out_bottom = 2130771976;
    public static final int abc_slide_out_top = 2130771977;
    public static final int abc_tooltip_enter = 2130771978;
    public static final int abc_tooltip_exit = 2130771979;
    public static final int btn_checkbox_to_checked_box_inner_merged_animation = 2130771980;
    public static final int btn_checkbox_to_checked_box_outer_merged_animation = 2130771981;
    public static final int btn_checkbox_to_checked_icon_null_animation = 2130771982;
    public static final int btn_checkbox_to_unchecked_box_inner_merged_animation = 2130771983;
    public static final int btn_checkbox_to_unchecked_check_path_merged_animation = 2130771984;
    public static final int btn_checkbox_to_unchecked_icon_null_animation = 2130771985;
    public static final int btn_radio_to_off_mtrl_dot_group_animation = 2130771986;
    public static final int btn_radio_to_off_mtrl_ring_outer_animation = 2130771987;
    public static final int btn_radio_to_off_mtrl_ring_outer_path_animation = 2130771988;
    public static final int btn_radio_to_on_mtrl_dot_group_animation = 2130771989;
    public static final int btn_radio_to_on_mtrl_ring_outer_animation = 2130771990;
    public static final int btn_radio_to_on_mtrl_ring_outer_path_animation = 2130771991;
    public static final int coach_anim = 2130771992;
    public static final int coach_anim_repeat = 2130771993;
    public static final int design_bottom_sheet_slide_in = 2130771994;
    public static final int design_bottom_sheet_slide_out = 2130771995;
    public static final int design_snackbar_in = 2130771996;
    public static final int design_snackbar_out = 2130771997;
    /**
     * fade_in and fade_out are distinct from abc_fade_in and abc_fade_out, which are 2130771968
     * and 2130771969; similar names never share a value here.
     */
    public static final int fade_in = 2130771998;
    public static final int fade_out = 2130771999;
    public static final int fast_fade_in = 2130772000;
    public static final int fast_fade_out = 2130772001;
    public static final int fav_pulse = 2130772002;
    public static final int fav_pulse_fade_out = 2130772003;
    public static final int fragment_fast_out_extra_slow_in = 2130772004;
    public static final int iap_slide_out_right = 2130772005;
    public static final int interpolator = 2130772006;
    public static final int linear_indeterminate_line1_head_interpolator = 2130772007;
    public static final int linear_indeterminate_line1_tail_interpolator = 2130772008;
    public static final int linear_indeterminate_line2_head_interpolator = 2130772009;
    public static final int linear_indeterminate_line2_tail_interpolator = 2130772010;
    public static final int m3_bottom_sheet_slide_in = 2130772011;
    public static final int m3_bottom_sheet_slide_out = 2130772012;
    public static final int m3_motion_fade_enter = 2130772013;
    public static final int m3_motion_fade_exit = 2130772014;
    public static final int m3_side_sheet_slide_in = 2130772015;
    public static final int m3_side_sheet_slide_out = 2130772016;
    public static final int mtrl_bottom_sheet_slide_in = 2130772017;
    public static final int mtrl_bottom_sheet_slide_out = 2130772018;
    public static final int mtrl_card_lowers_interpolator = 2130772019;
    /**
     * The four nav_default fields run 2130772020 through 2130772023 in enter, exit, pop enter, pop
     * exit order, as alphabetical sorting places them.
     */
    public static final int nav_default_enter_anim = 2130772020;
    public static final int nav_default_exit_anim = 2130772021;
    public static final int nav_default_pop_enter_anim = 2130772022;
    public static final int nav_default_pop_exit_anim = 2130772023;
    /**
     * pulse and pulse_fade_out are separate identifiers from fav_pulse and fav_pulse_fade_out at
     * 2130772002 and 2130772003, so the prefix selects a different resource.
     */
    public static final int pulse = 2130772024;
    public static final int pulse_fade_out = 2130772025;
    public static final int settings_slide_down = 2130772026;
    public static final int settings_slide_up = 2130772027;
    public static final int shrink_fade = 2130772028;
    public static final int slide_in_right = 2130772029;
    public static final int slide_in_up = 2130772030;
    public static final int slide_out_down = 2130772031;
    public static final int slide_out_left = 2130772032;
    public static final int slide_out_right = 2130772033;
    public static final int static_anim = 2130772034;
    public static final int vzb_slide_in_bottom = 2130772035;
    public static final int vzb_slide_in_top_down = 2130772036;
    public static final int vzb_slide_out_bottom = 2130772037;
}
