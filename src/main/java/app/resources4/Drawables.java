/*
 * Holds a flat table of named int constants, one per drawable name, gathered in one class so other
 * code reads them as static fields. There are no methods; the only behavior is class
 * initialization, where the static block assigns the single blank final field
 * ic_baseline_content_copy_24, while every other field gets its value at its declaration. Values
 * rise with declaration order, from 2131230776 up to 0x7f080509, with gaps between name groups,
 * and no two fields share a value. Every field except that one is a compile-time constant, so
 * classes that reference those fields hold their own copies of the numbers instead of reading this
 * class.
 */
package app.resources4;

/**
 * Declared abstract so it cannot be created with new; it has no instance state and is used only
 * through its static fields. Being abstract does not stop a subclass, which would simply see the
 * same static fields.
 */
public abstract class Drawables {
        /**
         * The first run has no gaps: each field from here to abc_vector_test is exactly one more
         * than the one above. For example, abc_ab_share_pack_mtrl_alpha is 2131230776 and
         * abc_action_bar_item_background_material is 2131230777, so the run ends at 2131230854
         * after 79 entries. Putting a new name inside this run would require shifting everything
         * after it or breaking the step of one.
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
        public static final int abc_vector_test = 2131230854;
        /**
         * The numbering jumps here: abc_vector_test is 2131230854 and avd_hide_password is
         * 2131230872, so the 17 numbers between them go unused. Gaps like this recur between name
         * groups, so the values are not dense indexes and cannot size or index an array.
         */
        public static final int avd_hide_password = 2131230872;
        public static final int avd_show_password = 2131230873;
        /**
         * The checked, unchecked and animation fields sit on neighboring lines, but the numbering
         * skips from 2131231037 to 2131231041. The checkbox and radio groups are therefore not
         * adjacent numbers even though their lines are adjacent.
         */
        public static final int btn_checkbox_checked_mtrl = 2131231034;
        public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131231035;
        public static final int btn_checkbox_unchecked_mtrl = 2131231036;
        public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131231037;
        public static final int btn_radio_off_mtrl = 2131231041;
        public static final int btn_radio_off_to_on_mtrl_animation = 2131231042;
        public static final int btn_radio_on_mtrl = 2131231043;
        public static final int btn_radio_on_to_off_mtrl_animation = 2131231044;
        /**
         * Twenty values with no gaps, 2131231120 through 2131231139, all sharing one name prefix;
         * each field carries its own literal, so renaming or removing one leaves the others
         * unchanged.
         */
        public static final int com_braze_card_background = 2131231120;
        public static final int com_braze_content_card_background = 2131231121;
        public static final int com_braze_content_card_icon_pinned = 2131231122;
        public static final int com_braze_content_card_icon_read = 2131231123;
        public static final int com_braze_content_card_icon_unread = 2131231124;
        public static final int com_braze_content_card_scrim = 2131231125;
        public static final int com_braze_content_card_scrim_focused = 2131231126;
        public static final int com_braze_content_cards_rounded_corner_background = 2131231127;
        public static final int com_braze_content_cards_unread_bar_background = 2131231128;
        public static final int com_braze_inappmessage_button_background = 2131231129;
        public static final int com_braze_inappmessage_button_close = 2131231130;
        public static final int com_braze_inappmessage_button_close_focused = 2131231131;
        public static final int com_braze_inappmessage_chevron = 2131231132;
        public static final int com_braze_inappmessage_close_button_selector = 2131231133;
        public static final int com_braze_inappmessage_icon_background = 2131231134;
        public static final int com_braze_inappmessage_modal_background = 2131231135;
        public static final int com_braze_inappmessage_slideup_background = 2131231136;
        public static final int com_braze_push_ic_left_arrow = 2131231137;
        public static final int com_braze_push_ic_right_arrow = 2131231138;
        public static final int com_braze_push_small_notification_icon = 2131231139;
        /**
         * Nineteen values with no gaps, 2131231163 to 2131231181. Each _focused, _normal and
         * _normal_background variant has its own number, so code choosing a state has to name the
         * exact field rather than add an offset to a base field.
         */
        public static final int common_full_open_on_phone = 2131231163;
        public static final int common_google_signin_btn_icon_dark = 2131231164;
        public static final int common_google_signin_btn_icon_dark_focused = 2131231165;
        public static final int common_google_signin_btn_icon_dark_normal = 2131231166;
        public static final int common_google_signin_btn_icon_dark_normal_background = 2131231167;
        public static final int common_google_signin_btn_icon_disabled = 2131231168;
        public static final int common_google_signin_btn_icon_light = 2131231169;
        public static final int common_google_signin_btn_icon_light_focused = 2131231170;
        public static final int common_google_signin_btn_icon_light_normal = 2131231171;
        public static final int common_google_signin_btn_icon_light_normal_background = 2131231172;
        public static final int common_google_signin_btn_text_dark = 2131231173;
        public static final int common_google_signin_btn_text_dark_focused = 2131231174;
        public static final int common_google_signin_btn_text_dark_normal = 2131231175;
        public static final int common_google_signin_btn_text_dark_normal_background = 2131231176;
        public static final int common_google_signin_btn_text_disabled = 2131231177;
        public static final int common_google_signin_btn_text_light = 2131231178;
        public static final int common_google_signin_btn_text_light_focused = 2131231179;
        public static final int common_google_signin_btn_text_light_normal = 2131231180;
        public static final int common_google_signin_btn_text_light_normal_background = 2131231181;
        public static final int design_fab_background = 2131231193;
        public static final int design_ic_visibility = 2131231194;
        public static final int design_ic_visibility_off = 2131231195;
        public static final int design_password_eye = 2131231196;
        public static final int design_snackbar_background = 2131231197;
        /**
         * googleg_standard_color_18 is 2131231326 and ic_100tb is 2131231328, so 2131231327 does
         * not appear in this table.
         */
        public static final int googleg_disabled_color_18 = 2131231325;
        public static final int googleg_standard_color_18 = 2131231326;
        public static final int ic_100tb = 2131231328;
        /**
         * Declared without an initializer, which makes it a blank static final that the compiler
         * requires to be assigned exactly once; the static block does that. Unlike its neighbors
         * it is not a constant expression. Other classes read it at run time after this class
         * initializes, a change to its value reaches them without recompiling them, and it cannot
         * be used as a switch case label. Its value 2131231362 still falls between ic_100tb and
         * ic_call_answer, which keeps the order ascending.
         */
        public static final int ic_baseline_content_copy_24;
        /**
         * Each _low field is the one above plus one: ic_call_answer is 2131231368 and
         * ic_call_answer_low is 2131231369. That link exists only in these literal values, because
         * nothing in the class computes one from the other.
         */
        public static final int ic_call_answer = 2131231368;
        public static final int ic_call_answer_low = 2131231369;
        public static final int ic_call_answer_video = 2131231370;
        public static final int ic_call_answer_video_low = 2131231371;
        public static final int ic_call_decline = 2131231372;
        public static final int ic_call_decline_low = 2131231373;
        /**
         * These three stand alone with wide gaps between them (2131231382, 2131231392,
         * 2131231462), so neighboring lines here are not neighboring numbers.
         */
        public static final int ic_clock_black_24dp = 2131231382;
        public static final int ic_device = 2131231392;
        public static final int ic_keyboard_black_24dp = 2131231462;
        public static final int ic_m3_chip_check = 2131231481;
        public static final int ic_m3_chip_checked_circle = 2131231482;
        public static final int ic_m3_chip_close = 2131231483;
        public static final int ic_mtrl_checked_circle = 2131231621;
        public static final int ic_mtrl_chip_checked_black = 2131231622;
        public static final int ic_mtrl_chip_checked_circle = 2131231623;
        public static final int ic_mtrl_chip_close_circle = 2131231624;
        public static final int ic_stat_action_notification = 2131231684;
        /**
         * m3_appbar_background is 2131231726 and the next field is 2131231730; the remaining m3_
         * fields then run with no gaps to 2131231736.
         */
        public static final int m3_appbar_background = 2131231726;
        public static final int m3_popupmenu_background_overlay = 2131231730;
        public static final int m3_radiobutton_ripple = 2131231731;
        public static final int m3_selection_control_ripple = 2131231732;
        public static final int m3_tabs_background = 2131231733;
        public static final int m3_tabs_line_indicator = 2131231734;
        public static final int m3_tabs_rounded_line_indicator = 2131231735;
        public static final int m3_tabs_transparent_background = 2131231736;
        public static final int material_cursor_drawable = 2131231738;
        public static final int material_ic_calendar_black_24dp = 2131231739;
        public static final int material_ic_clear_black_24dp = 2131231740;
        public static final int material_ic_edit_black_24dp = 2131231741;
        public static final int material_ic_keyboard_arrow_left_black_24dp = 2131231742;
        public static final int material_ic_keyboard_arrow_next_black_24dp = 2131231743;
        public static final int material_ic_keyboard_arrow_previous_black_24dp = 2131231744;
        public static final int material_ic_keyboard_arrow_right_black_24dp = 2131231745;
        public static final int material_ic_menu_arrow_down_black_24dp = 2131231746;
        public static final int material_ic_menu_arrow_up_black_24dp = 2131231747;
        /**
         * The longest run without gaps after the first block: mtrl_bottomsheet_drag_handle at
         * 2131231788 through mtrl_tabs_default_indicator at 2131231824, 37 values in a row.
         */
        public static final int mtrl_bottomsheet_drag_handle = 2131231788;
        public static final int mtrl_checkbox_button = 2131231789;
        public static final int mtrl_checkbox_button_checked_unchecked = 2131231790;
        public static final int mtrl_checkbox_button_icon = 2131231791;
        public static final int mtrl_checkbox_button_icon_checked_indeterminate = 2131231792;
        public static final int mtrl_checkbox_button_icon_checked_unchecked = 2131231793;
        public static final int mtrl_checkbox_button_icon_indeterminate_checked = 2131231794;
        public static final int mtrl_checkbox_button_icon_indeterminate_unchecked = 2131231795;
        public static final int mtrl_checkbox_button_icon_unchecked_checked = 2131231796;
        public static final int mtrl_checkbox_button_icon_unchecked_indeterminate = 2131231797;
        public static final int mtrl_checkbox_button_unchecked_checked = 2131231798;
        public static final int mtrl_dialog_background = 2131231799;
        public static final int mtrl_dropdown_arrow = 2131231800;
        public static final int mtrl_ic_arrow_drop_down = 2131231801;
        public static final int mtrl_ic_arrow_drop_up = 2131231802;
        public static final int mtrl_ic_cancel = 2131231803;
        public static final int mtrl_ic_check_mark = 2131231804;
        public static final int mtrl_ic_checkbox_checked = 2131231805;
        public static final int mtrl_ic_checkbox_unchecked = 2131231806;
        public static final int mtrl_ic_error = 2131231807;
        public static final int mtrl_ic_indeterminate = 2131231808;
        public static final int mtrl_navigation_bar_item_background = 2131231809;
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
         * navigation_empty_icon is 2131231828, and the notification_ group starts at 2131231834
         * after a gap of five numbers.
         */
        public static final int navigation_empty_icon = 2131231828;
        public static final int notification_action_background = 2131231834;
        public static final int notification_bg = 2131231835;
        public static final int notification_bg_low = 2131231836;
        public static final int notification_bg_low_normal = 2131231837;
        public static final int notification_bg_low_pressed = 2131231838;
        public static final int notification_bg_normal = 2131231839;
        public static final int notification_bg_normal_pressed = 2131231840;
        public static final int notification_icon_background = 2131231841;
        public static final int notification_oversize_large_icon_bg = 2131231842;
        /**
         * notification_oversize_large_icon_bg is 2131231842 and this field is 2131231844, so one
         * number is skipped inside an otherwise gapless group that ends at 2131231847.
         */
        public static final int notification_template_icon_bg = 2131231844;
        public static final int notification_template_icon_low_bg = 2131231845;
        public static final int notification_tile_bg = 2131231846;
        public static final int notify_panel_notification_icon_bg = 2131231847;
        /**
         * The last three fields are written in hexadecimal, which changes neither their type nor
         * their role. 0x7f080504 equals 2131232004, which is larger than
         * notify_panel_notification_icon_bg at 2131231847, so the order still ascends.
         * tooltip_frame_dark and tooltip_frame_light are 2131232008 and 2131232009, and all three
         * remain compile-time constants.
         */
        public static final int test_level_drawable = 0x7f080504;
        public static final int tooltip_frame_dark = 0x7f080508;
        public static final int tooltip_frame_light = 0x7f080509;

        // Assigned at class init, so the value is not inlined as a compile-time constant
        static {
            // This block runs once, when the class is first initialized, such as on the first read
            // of ic_baseline_content_copy_24 from another class. Reading any other field does not
            // trigger it, because those values are already compiled into the caller. Removing this
            // assignment, or adding a second one, is a compile error because the field is a blank
            // final.
            ic_baseline_content_copy_24 = 2131231362;
        }
    }
