/*
 * Holds integer identifiers for drawable resources as public static final ints, one field per
 * drawable, read by other code through the class name. Most fields are set inline, so they are
 * compile-time constants that javac copies into every class that reads them. A small set are blank
 * finals set in the static block, so readers fetch them at run time, which initializes this class
 * first. Counting each static-block value where its field is declared, the values are distinct and
 * rise in declaration order.
 */
package app.res2;

/**
 * drawable 资源 ID 常量
 */
public abstract class DrawableIds {

    /**
     * From this field to abc_vector_test the values rise by exactly one per field, 2131230776
     * through 2131230854. A field inserted into this run needs a value that does not collide with
     * its neighbours. Because these are inline constants, changing one has no effect on
     * already-compiled readers until they are recompiled.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230776;

    public static final int abc_action_bar_item_background_material = 2131230777;

    public static final int abc_btn_borderless_material = 2131230778;

    public static final int abc_btn_check_material = 2131230779;

    public static final int abc_btn_check_material_anim = 2131230780;

    public static final int abc_btn_check_to_on_mtrl_000 = 2131230781;

    public static final int abc_btn_check_to_on_mtrl_015 = 2131230782;

    public static final int abc_btn_colored_material = 2131230783;
    public static final int abc_btn_default_mtrl_shape = 2131230784;

    public static final int abc_btn_radio_material = 2131230785;

    public static final int abc_btn_radio_material_anim = 2131230786;

    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230787;

    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230788;

    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230789;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230790;

    public static final int abc_cab_background_internal_bg = 2131230791;

    public static final int abc_cab_background_top_material = 2131230792;

    public static final int abc_cab_background_top_mtrl_alpha = 2131230793;

    public static final int abc_control_background_material = 2131230794;

    public static final int abc_dialog_material_background = 2131230795;

    public static final int abc_edit_text_material = 2131230796;

    public static final int abc_ic_ab_back_material = 2131230797;

    public static final int abc_ic_arrow_drop_right_black_24dp = 2131230798;

    public static final int abc_ic_clear_material = 2131230799;

    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230800;

    public static final int abc_ic_go_search_api_material = 2131230801;

    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230802;

    public static final int abc_ic_menu_cut_mtrl_alpha = 2131230803;

    public static final int abc_ic_menu_overflow_material = 2131230804;

    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230805;

    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230806;

    public static final int abc_ic_menu_share_mtrl_alpha = 2131230807;

    public static final int abc_ic_search_api_material = 2131230808;

    public static final int abc_ic_voice_search_api_material = 2131230809;

    public static final int abc_item_background_holo_dark = 2131230810;

    public static final int abc_item_background_holo_light = 2131230811;

    public static final int abc_list_divider_material = 2131230812;
    public static final int abc_list_divider_mtrl_alpha = 2131230813;

    public static final int abc_list_focused_holo = 2131230814;

    public static final int abc_list_longpressed_holo = 2131230815;

    public static final int abc_list_pressed_holo_dark = 2131230816;

    public static final int abc_list_pressed_holo_light = 2131230817;

    public static final int abc_list_selector_background_transition_holo_dark = 2131230818;

    public static final int abc_list_selector_background_transition_holo_light = 2131230819;

    public static final int abc_list_selector_disabled_holo_dark = 2131230820;

    public static final int abc_list_selector_disabled_holo_light = 2131230821;

    public static final int abc_list_selector_holo_dark = 2131230822;

    public static final int abc_list_selector_holo_light = 2131230823;

    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230824;

    public static final int abc_popup_background_mtrl_mult = 2131230825;

    public static final int abc_ratingbar_indicator_material = 2131230826;

    public static final int abc_ratingbar_material = 2131230827;

    public static final int abc_ratingbar_small_material = 2131230828;

    public static final int abc_scrubber_control_off_mtrl_alpha = 2131230829;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230830;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230831;

    public static final int abc_scrubber_primary_mtrl_alpha = 2131230832;

    public static final int abc_scrubber_track_mtrl_alpha = 2131230833;

    public static final int abc_seekbar_thumb_material = 2131230834;

    public static final int abc_seekbar_tick_mark_material = 2131230835;

    public static final int abc_seekbar_track_material = 2131230836;

    public static final int abc_spinner_mtrl_am_alpha = 2131230837;
    public static final int abc_spinner_textfield_background_material = 2131230838;

    public static final int abc_star_black_48dp = 2131230839;
    public static final int abc_star_half_black_48dp = 2131230840;

    public static final int abc_switch_thumb_material = 2131230841;

    public static final int abc_switch_track_mtrl_alpha = 2131230842;

    public static final int abc_tab_indicator_material = 2131230843;
    public static final int abc_tab_indicator_mtrl_alpha = 2131230844;

    public static final int abc_text_cursor_material = 2131230845;

    public static final int abc_text_select_handle_left_mtrl = 2131230846;
    public static final int abc_text_select_handle_middle_mtrl = 2131230847;

    public static final int abc_text_select_handle_right_mtrl = 2131230848;

    public static final int abc_textfield_activated_mtrl_alpha = 2131230849;
    public static final int abc_textfield_default_mtrl_alpha = 2131230850;

    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230851;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131230852;


    public static final int abc_textfield_search_material = 2131230853;
    /**
     * The consecutive run ends here at 2131230854. The next field jumps to 2131230872, so values
     * 2131230855 to 2131230871 are not used by any field in this class.
     */
    public static final int abc_vector_test = 2131230854;
    /**
     * From here on the values still rise but with gaps between groups, for example 2131230873 to
     * 2131231034 before the btn_ fields. No field relies on two neighbours being adjacent.
     */
    public static final int avd_hide_password = 2131230872;
    public static final int avd_show_password = 2131230873;
    public static final int btn_checkbox_checked_mtrl = 2131231034;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131231035;
    public static final int btn_checkbox_unchecked_mtrl = 2131231036;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131231037;
    /**
     * The radio group starts at 2131231041, leaving 2131231038 to 2131231040 unused after the
     * checkbox fields end at 2131231037.
     */
    public static final int btn_radio_off_mtrl = 2131231041;
    public static final int btn_radio_off_to_on_mtrl_animation = 2131231042;
    public static final int btn_radio_on_mtrl = 2131231043;
    public static final int btn_radio_on_to_off_mtrl_animation = 2131231044;
    public static final int design_fab_background = 2131231193;
    public static final int design_ic_visibility = 2131231194;
    public static final int design_ic_visibility_off = 2131231195;
    /**
     * Blank final with no initializer here, so it is not a constant expression. Javac cannot
     * inline it into readers, and it cannot be used as a switch case label. Its value, 2131231196,
     * is set in the static block and fills the slot between design_ic_visibility_off (2131231195)
     * and design_snackbar_background (2131231197).
     */
    public static final int design_password_eye;
    public static final int design_snackbar_background = 2131231197;
    public static final int ic_arrow_back_black_24 = 2131231344;
    public static final int ic_clear_black_24 = 2131231381;
    public static final int ic_clock_black_24dp = 2131231382;
    public static final int ic_keyboard_black_24dp = 2131231462;
    public static final int ic_m3_chip_check = 2131231481;
    public static final int ic_m3_chip_checked_circle = 2131231482;
    public static final int ic_m3_chip_close = 2131231483;
    public static final int ic_mtrl_checked_circle = 2131231621;
    public static final int ic_mtrl_chip_checked_black = 2131231622;
    public static final int ic_mtrl_chip_checked_circle = 2131231623;
    public static final int ic_mtrl_chip_close_circle = 2131231624;
    public static final int ic_search_black_24 = 2131231672;

    /**
     * The m3_ fields take 2131231726 to 2131231736 with no gap between them.
     */
    public static final int m3_appbar_background = 2131231726;
    public static final int m3_avd_hide_password = 2131231727;

    public static final int m3_avd_show_password = 2131231728;

    public static final int m3_password_eye = 2131231729;

    public static final int m3_popupmenu_background_overlay = 2131231730;
    public static final int m3_radiobutton_ripple = 2131231731;

    public static final int m3_selection_control_ripple = 2131231732;

    public static final int m3_tabs_background = 2131231733;
    public static final int m3_tabs_line_indicator = 2131231734;

    public static final int m3_tabs_rounded_line_indicator = 2131231735;
    public static final int m3_tabs_transparent_background = 2131231736;
    /**
     * 2131231737 is skipped between m3_tabs_transparent_background and this field.
     */
    public static final int material_cursor_drawable = 2131231738;
    /**
     * Assigned 2131231739 in the static block, between material_cursor_drawable (2131231738) and
     * material_ic_clear_black_24dp (2131231740). The edit icon two lines down works the same way,
     * with 2131231741.
     */
    public static final int material_ic_calendar_black_24dp;
    public static final int material_ic_clear_black_24dp = 2131231740;
    public static final int material_ic_edit_black_24dp;
    public static final int material_ic_keyboard_arrow_left_black_24dp = 2131231742;
    public static final int material_ic_keyboard_arrow_next_black_24dp = 2131231743;
    public static final int material_ic_keyboard_arrow_previous_black_24dp = 2131231744;
    public static final int material_ic_keyboard_arrow_right_black_24dp = 2131231745;
    public static final int material_ic_menu_arrow_down_black_24dp = 2131231746;
    public static final int material_ic_menu_arrow_up_black_24dp = 2131231747;
    public static final int mtrl_bottomsheet_drag_handle = 2131231788;
    /**
     * This field and the next two are blank finals set in the static block to 2131231789,
     * 2131231790 and 2131231791. Together they fill the range between mtrl_bottomsheet_drag_handle
     * (2131231788) and the first inline checkbox icon value (2131231792).
     */
    public static final int mtrl_checkbox_button;
    public static final int mtrl_checkbox_button_checked_unchecked;
    public static final int mtrl_checkbox_button_icon;
    public static final int mtrl_checkbox_button_icon_checked_indeterminate = 2131231792;
    public static final int mtrl_checkbox_button_icon_checked_unchecked = 2131231793;
    public static final int mtrl_checkbox_button_icon_indeterminate_checked = 2131231794;
    public static final int mtrl_checkbox_button_icon_indeterminate_unchecked = 2131231795;
    public static final int mtrl_checkbox_button_icon_unchecked_checked = 2131231796;
    public static final int mtrl_checkbox_button_icon_unchecked_indeterminate = 2131231797;
    public static final int mtrl_checkbox_button_unchecked_checked = 2131231798;
    public static final int mtrl_dialog_background = 2131231799;
    /**
     * This field and the next one are set in the static block to 2131231800 and 2131231801.
     * mtrl_ic_arrow_drop_up then continues inline at 2131231802.
     */
    public static final int mtrl_dropdown_arrow;
    public static final int mtrl_ic_arrow_drop_down;
    public static final int mtrl_ic_arrow_drop_up = 2131231802;
    /**
     * Set to 2131231803 in the static block, between the two inline values 2131231802 and
     * 2131231804.
     */
    public static final int mtrl_ic_cancel;
    public static final int mtrl_ic_check_mark = 2131231804;
    public static final int mtrl_ic_checkbox_checked = 2131231805;
    public static final int mtrl_ic_checkbox_unchecked = 2131231806;
    public static final int mtrl_ic_error = 2131231807;
    public static final int mtrl_ic_indeterminate = 2131231808;
    /**
     * Set to 2131231809 in the static block, after mtrl_ic_indeterminate (2131231808) and before
     * mtrl_popupmenu_background (2131231810).
     */
    public static final int mtrl_navigation_bar_item_background;
    public static final int mtrl_popupmenu_background = 2131231810;
    public static final int mtrl_popupmenu_background_overlay = 2131231811;
    public static final int mtrl_switch_thumb = 2131231812;
    public static final int mtrl_switch_thumb_checked = 2131231813;
    public static final int mtrl_switch_thumb_checked_pressed = 2131231814;
    public static final int mtrl_switch_thumb_checked_unchecked = 2131231815;
    public static final int mtrl_switch_thumb_pressed = 2131231816;
    public static final int mtrl_switch_thumb_pressed_checked = 2131231817;
    public static final int mtrl_switch_thumb_pressed_unchecked = 2131231818;
    public static final int mtrl_switch_thumb_unchecked = 2131231819;
    public static final int mtrl_switch_thumb_unchecked_checked = 2131231820;
    public static final int mtrl_switch_thumb_unchecked_pressed = 2131231821;
    public static final int mtrl_switch_track = 2131231822;
    public static final int mtrl_switch_track_decoration = 2131231823;
    public static final int mtrl_tabs_default_indicator = 2131231824;
    /**
     * Set to 2131231828 in the static block. Its inline neighbours are 2131231824 and 2131231834,
     * so no value in this class lies between 2131231825 and 2131231827 or between 2131231829 and
     * 2131231833.
     */
    public static final int navigation_empty_icon;
    public static final int notification_action_background = 2131231834;
    public static final int notification_bg = 2131231835;

    public static final int notification_bg_low = 2131231836;

    public static final int notification_bg_low_normal = 2131231837;

    public static final int notification_bg_low_pressed = 2131231838;

    public static final int notification_bg_normal = 2131231839;

    public static final int notification_bg_normal_pressed = 2131231840;

    public static final int notification_icon_background = 2131231841;

    /**
     * The notification values skip 2131231842 and 2131231843 between notification_icon_background
     * and this field.
     */
    public static final int notification_template_icon_bg = 2131231844;

    public static final int notification_template_icon_low_bg = 2131231845;

    public static final int notification_tile_bg = 2131231846;

    public static final int notify_panel_notification_icon_bg = 2131231847;

    /**
     * The last three fields jump to 2131232004, 2132008 and 2131232009, leaving wide unused ranges
     * in between.
     */
    public static final int test_level_drawable = 2131232004;
    public static final int tooltip_frame_dark = 2131232008;

    public static final int tooltip_frame_light = 2131232009;

    // 这些 ID 在静态块中赋值，不作为编译期常量内联
    static {
        // Java requires each blank final static to be assigned exactly once before class
        // initialization finishes. Removing any line in this block, or adding a second assignment
        // for a field, stops the class compiling. Reading any of these fields from another class
        // triggers this block if the class is not yet initialized.
        design_password_eye = 2131231196;
        material_ic_calendar_black_24dp = 2131231739;
        material_ic_edit_black_24dp = 2131231741;
        mtrl_checkbox_button = 2131231789;
        mtrl_checkbox_button_checked_unchecked = 2131231790;
        mtrl_checkbox_button_icon = 2131231791;
        // The values here follow declaration order, so each assignment matches the numeric slot
        // left open by its field declaration above.
        mtrl_dropdown_arrow = 2131231800;
        mtrl_ic_arrow_drop_down = 2131231801;
        mtrl_ic_cancel = 2131231803;
        mtrl_navigation_bar_item_background = 2131231809;
        // This is the last and largest value set in this block. It is still smaller than the
        // inline notification_action_background value (2131231834) that follows its declaration.
        navigation_empty_icon = 2131231828;
    }
}
