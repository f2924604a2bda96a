/*
 * Gathers integer layout ids into one public holder, where each field takes its value from the
 * field of the same name in R.layout, so code can write LayoutIds.name in place of R.layout.name
 * and get the same int. There are no methods and no mutable state, and every field is public
 * static final, set once while the class is initialized and never written again. Because the class
 * is abstract, `new LayoutIds()` does not compile, and all access goes through the class name. The
 * entries are independent of one another, so no setup or call order is needed before reading any
 * of them.
 */
package app.resources14;

/**
 * Class containing layout ids
 */
public abstract class LayoutIds {
    /**
     * Every entry repeats this shape: the field name is copied character for character, in lower
     * case, from the R.layout field it reads. Java names are case sensitive, so a source written
     * as R.layout.Abc_action_bar_title_item would not resolve and the file would fail to compile.
     * For example, if R.layout.abc_action_bar_title_item holds some int n, then
     * LayoutIds.abc_action_bar_title_item == n.
     */
    public static final int abc_action_bar_title_item = R.layout.abc_action_bar_title_item;
    public static final int abc_action_bar_up_container = R.layout.abc_action_bar_up_container;
    /**
     * Being plain ints, these values compare with ==. Two fields here are equal exactly when the
     * R.layout fields they copy hold equal ints, and nothing in this class checks that distinct
     * names give distinct values.
     */
    public static final int abc_action_menu_item_layout = R.layout.abc_action_menu_item_layout;
    public static final int abc_action_menu_layout = R.layout.abc_action_menu_layout;
    /**
     * The field is final, so an assignment such as LayoutIds.abc_action_mode_bar = 0 anywhere is
     * rejected by the compiler. The value can change only by editing the initializer or the
     * R.layout field it reads.
     */
    public static final int abc_action_mode_bar = R.layout.abc_action_mode_bar;
    public static final int abc_action_mode_close_item_material = R.layout.abc_action_mode_close_item_material;
    /**
     * A name that extends another, like abc_activity_chooser_view_list_item following
     * abc_activity_chooser_view, is still a separate field reading a separate source. Code must
     * not derive one value from the other or assume any numeric order between them.
     */
    public static final int abc_activity_chooser_view = R.layout.abc_activity_chooser_view;
    public static final int abc_activity_chooser_view_list_item = R.layout.abc_activity_chooser_view_list_item;
    public static final int abc_alert_dialog_button_bar_material = R.layout.abc_alert_dialog_button_bar_material;
    public static final int abc_alert_dialog_material = R.layout.abc_alert_dialog_material;
    public static final int abc_alert_dialog_title_material = R.layout.abc_alert_dialog_title_material;
    public static final int abc_cascading_menu_item_layout = R.layout.abc_cascading_menu_item_layout;
    public static final int abc_dialog_title_material = R.layout.abc_dialog_title_material;
    public static final int abc_expanded_menu_layout = R.layout.abc_expanded_menu_layout;
    /**
     * These four entries share the abc_list_menu_item_ stem and differ only in the last word.
     * Adding a fifth requires the matching R.layout field to exist first, or this line will not
     * compile.
     */
    public static final int abc_list_menu_item_checkbox = R.layout.abc_list_menu_item_checkbox;
    public static final int abc_list_menu_item_icon = R.layout.abc_list_menu_item_icon;
    public static final int abc_list_menu_item_layout = R.layout.abc_list_menu_item_layout;
    public static final int abc_list_menu_item_radio = R.layout.abc_list_menu_item_radio;
    public static final int abc_popup_menu_header_item_layout = R.layout.abc_popup_menu_header_item_layout;
    public static final int abc_popup_menu_item_layout = R.layout.abc_popup_menu_item_layout;
    public static final int abc_screen_content_include = R.layout.abc_screen_content_include;
    public static final int abc_screen_simple = R.layout.abc_screen_simple;
    public static final int abc_screen_simple_overlay_action_mode = R.layout.abc_screen_simple_overlay_action_mode;
    public static final int abc_screen_toolbar = R.layout.abc_screen_toolbar;
    /**
     * Digits are allowed after the first character of a Java identifier, so names such as this one
     * with 2line, id3row below and the m3_ entries keep their source spelling unchanged. A name
     * beginning with a digit would not compile.
     */
    public static final int abc_search_dropdown_item_icons_2line = R.layout.abc_search_dropdown_item_icons_2line;
    public static final int abc_search_view = R.layout.abc_search_view;
    public static final int abc_select_dialog_material = R.layout.abc_select_dialog_material;
    public static final int abc_tooltip = R.layout.abc_tooltip;
    /**
     * If the R.layout field read here is a constant variable, this field is one too, and the
     * compiler copies its value into each class that uses it, so changing it means recompiling
     * those callers. If it is not a constant variable, the value is read when LayoutIds is
     * initialized.
     */
    public static final int browser_actions_context_menu_page = R.layout.browser_actions_context_menu_page;
    public static final int browser_actions_context_menu_row = R.layout.browser_actions_context_menu_row;
    public static final int button_loading_animation = R.layout.button_loading_animation;
    public static final int cast_device_chooser_dialog = R.layout.cast_device_chooser_dialog;
    /**
     * Only constant expressions may serve as case labels in a switch. A field here whose source is
     * not a constant variable cannot be used as a label and must be compared with if and ==
     * instead.
     */
    public static final int cast_expanded_controller_activity = R.layout.cast_expanded_controller_activity;
    public static final int cast_help_text = R.layout.cast_help_text;
    public static final int cast_intro_overlay = R.layout.cast_intro_overlay;
    public static final int cast_mini_controller = R.layout.cast_mini_controller;
    public static final int cast_tracks_chooser_dialog_layout = R.layout.cast_tracks_chooser_dialog_layout;
    public static final int cast_tracks_chooser_dialog_row_layout = R.layout.cast_tracks_chooser_dialog_row_layout;
    /**
     * Reading any field here that is not a constant variable triggers initialization of LayoutIds,
     * which runs the non-constant initializers top to bottom in the order written. Each
     * initializer reads only its own R.layout field, so that order changes no result.
     */
    public static final int com_braze_captioned_image_card = R.layout.com_braze_captioned_image_card;
    public static final int com_braze_captioned_image_content_card = R.layout.com_braze_captioned_image_content_card;
    public static final int com_braze_content_cards = R.layout.com_braze_content_cards;
    public static final int com_braze_content_cards_activity = R.layout.com_braze_content_cards_activity;
    public static final int com_braze_content_cards_empty = R.layout.com_braze_content_cards_empty;
    /**
     * This entry and the next differ only by an inserted word, content. They are distinct names
     * with distinct sources, so picking the wrong one still compiles and quietly yields the other
     * id.
     */
    public static final int com_braze_default_card = R.layout.com_braze_default_card;
    public static final int com_braze_default_content_card = R.layout.com_braze_default_content_card;
    public static final int com_braze_feed = R.layout.com_braze_feed;
    public static final int com_braze_feed_activity = R.layout.com_braze_feed_activity;
    public static final int com_braze_feed_footer = R.layout.com_braze_feed_footer;
    public static final int com_braze_feed_header = R.layout.com_braze_feed_header;
    public static final int com_braze_feed_read_indicator_holder = R.layout.com_braze_feed_read_indicator_holder;
    public static final int com_braze_image_only_card = R.layout.com_braze_image_only_card;
    public static final int com_braze_image_only_content_card = R.layout.com_braze_image_only_content_card;
    /**
     * The next seven entries form one family that differs only in suffix: full, full_graphic,
     * html, html_full, modal, modal_graphic and slideup. Nothing here indexes them, so code
     * selecting a variant must map each case to its own field.
     */
    public static final int com_braze_inappmessage_full = R.layout.com_braze_inappmessage_full;
    public static final int com_braze_inappmessage_full_graphic = R.layout.com_braze_inappmessage_full_graphic;
    public static final int com_braze_inappmessage_html = R.layout.com_braze_inappmessage_html;
    public static final int com_braze_inappmessage_html_full = R.layout.com_braze_inappmessage_html_full;
    public static final int com_braze_inappmessage_modal = R.layout.com_braze_inappmessage_modal;
    public static final int com_braze_inappmessage_modal_graphic = R.layout.com_braze_inappmessage_modal_graphic;
    public static final int com_braze_inappmessage_slideup = R.layout.com_braze_inappmessage_slideup;
    public static final int com_braze_notification_inline_image = R.layout.com_braze_notification_inline_image;
    public static final int com_braze_push_inline_image_constrained = R.layout.com_braze_push_inline_image_constrained;
    public static final int com_braze_push_story_one_image = R.layout.com_braze_push_story_one_image;
    public static final int com_braze_short_news_card = R.layout.com_braze_short_news_card;
    public static final int com_braze_short_news_content_card = R.layout.com_braze_short_news_content_card;
    public static final int com_braze_stubbed_feed_image_view = R.layout.com_braze_stubbed_feed_image_view;
    public static final int com_braze_text_announcement_card = R.layout.com_braze_text_announcement_card;
    public static final int com_braze_text_announcement_content_card = R.layout.com_braze_text_announcement_content_card;
    public static final int com_braze_webview_activity = R.layout.com_braze_webview_activity;
    /**
     * Removing an entry breaks compilation of any code that names it. Removing or renaming its
     * source in R.layout breaks this file instead, and either way the failure shows at build time
     * rather than at run time.
     */
    public static final int com_facebook_activity_layout = R.layout.com_facebook_activity_layout;
    public static final int com_facebook_device_auth_dialog_fragment = R.layout.com_facebook_device_auth_dialog_fragment;
    public static final int com_facebook_login_fragment = R.layout.com_facebook_login_fragment;
    public static final int com_facebook_smart_device_dialog_fragment = R.layout.com_facebook_smart_device_dialog_fragment;
    public static final int com_facebook_tooltip_bubble = R.layout.com_facebook_tooltip_bubble;
    public static final int cul_network_mvpd_logo_view = R.layout.cul_network_mvpd_logo_view;
    public static final int custom_dialog = R.layout.custom_dialog;
    /**
     * The design_ group runs down to design_text_input_start_icon. Within it,
     * design_layout_snackbar and design_layout_snackbar_include are separate ids, as are the
     * similarly named mtrl_layout_snackbar and mtrl_layout_snackbar_include further down.
     */
    public static final int design_bottom_navigation_item = R.layout.design_bottom_navigation_item;
    public static final int design_bottom_sheet_dialog = R.layout.design_bottom_sheet_dialog;
    public static final int design_layout_snackbar = R.layout.design_layout_snackbar;
    public static final int design_layout_snackbar_include = R.layout.design_layout_snackbar_include;
    public static final int design_layout_tab_icon = R.layout.design_layout_tab_icon;
    public static final int design_layout_tab_text = R.layout.design_layout_tab_text;
    public static final int design_menu_item_action_area = R.layout.design_menu_item_action_area;
    /**
     * design_navigation_item and its _header, _separator and _subheader forms are four separate
     * ids, and design_navigation_menu differs from design_navigation_menu_item. A caller choosing
     * by row kind has to branch to the right field itself.
     */
    public static final int design_navigation_item = R.layout.design_navigation_item;
    public static final int design_navigation_item_header = R.layout.design_navigation_item_header;
    public static final int design_navigation_item_separator = R.layout.design_navigation_item_separator;
    public static final int design_navigation_item_subheader = R.layout.design_navigation_item_subheader;
    public static final int design_navigation_menu = R.layout.design_navigation_menu;
    public static final int design_navigation_menu_item = R.layout.design_navigation_menu_item;
    public static final int design_text_input_end_icon = R.layout.design_text_input_end_icon;
    public static final int design_text_input_start_icon = R.layout.design_text_input_start_icon;
    public static final int detail_description_alert_dialog = R.layout.detail_description_alert_dialog;
    public static final int detail_description_bottom_sheet = R.layout.detail_description_bottom_sheet;
    public static final int dl_notification_layout = R.layout.dl_notification_layout;
    /**
     * The exo_ entries include both exo_player_control_view and exo_styled_player_control_view,
     * and likewise exo_player_view and exo_styled_player_view. Each styled name is its own field,
     * not a variant that the plain one falls back to.
     */
    public static final int exo_list_divider = R.layout.exo_list_divider;
    public static final int exo_player_control_view = R.layout.exo_player_control_view;
    public static final int exo_player_view = R.layout.exo_player_view;
    public static final int exo_styled_player_control_ffwd_button = R.layout.exo_styled_player_control_ffwd_button;
    public static final int exo_styled_player_control_rewind_button = R.layout.exo_styled_player_control_rewind_button;
    public static final int exo_styled_player_control_view = R.layout.exo_styled_player_control_view;
    public static final int exo_styled_player_view = R.layout.exo_styled_player_view;
    public static final int exo_styled_settings_list = R.layout.exo_styled_settings_list;
    public static final int exo_styled_settings_list_item = R.layout.exo_styled_settings_list_item;
    public static final int exo_styled_sub_settings_list_item = R.layout.exo_styled_sub_settings_list_item;
    public static final int exo_track_selection_dialog = R.layout.exo_track_selection_dialog;
    public static final int expand_button = R.layout.expand_button;
    /**
     * The entries in this block are read exactly like the rest. Ascending name order places them
     * between expand_button and the fragment_ entries.
     */
    public static final int fox_cast_expanded_controller = R.layout.fox_cast_expanded_controller;
    public static final int fox_cast_mini_controller = R.layout.fox_cast_mini_controller;
    public static final int fox_cast_player_debug_view = R.layout.fox_cast_player_debug_view;
    public static final int fox_curtain_riser_view = R.layout.fox_curtain_riser_view;
    public static final int fox_device_player_ad_controls = R.layout.fox_device_player_ad_controls;
    public static final int fox_device_player_ad_learn_more_view = R.layout.fox_device_player_ad_learn_more_view;
    public static final int fox_device_player_ad_view = R.layout.fox_device_player_ad_view;
    public static final int fox_device_player_controls = R.layout.fox_device_player_controls;
    public static final int fox_device_player_debug_view = R.layout.fox_device_player_debug_view;
    public static final int fox_device_player_view = R.layout.fox_device_player_view;
    public static final int fox_media_route_controller_controls_dialog = R.layout.fox_media_route_controller_controls_dialog;
    public static final int fox_mpaa_ratings_view = R.layout.fox_mpaa_ratings_view;
    public static final int fox_preview_pass_view = R.layout.fox_preview_pass_view;
    public static final int fox_shutter_view = R.layout.fox_shutter_view;
    /**
     * A prefix such as fragment_ is only part of the identifier and means nothing to Java. It
     * carries no type information about what the int refers to.
     */
    public static final int fragment_fox_player = R.layout.fragment_fox_player;
    public static final int fragment_generic_webview = R.layout.fragment_generic_webview;
    public static final int fragment_rights_restriction = R.layout.fragment_rights_restriction;
    public static final int fragment_side_drawer = R.layout.fragment_side_drawer;
    /**
     * Java rejects two fields with the same name in one class, so each name can appear in this
     * list only once. Adding an entry whose name already exists is caught at compile time.
     */
    public static final int id3row = R.layout.id3row;
    public static final int image_frame = R.layout.image_frame;
    public static final int ime_base_split_test_activity = R.layout.ime_base_split_test_activity;
    public static final int ime_secondary_split_test_activity = R.layout.ime_secondary_split_test_activity;
    public static final int include_unable_to_load = R.layout.include_unable_to_load;
    public static final int inflate_error_aware_layout = R.layout.inflate_error_aware_layout;
    public static final int item_clip_grid = R.layout.item_clip_grid;
    /**
     * item_loading_horizontal_fill and item_loading_vertical_fill differ only in the orientation
     * word. Code picking by orientation must choose between the two fields explicitly.
     */
    public static final int item_loading_horizontal_fill = R.layout.item_loading_horizontal_fill;
    public static final int item_loading_vertical_fill = R.layout.item_loading_vertical_fill;
    /**
     * The three item_marketing_ entries have look-alikes partial_common_hero_module and
     * partial_perk_module further down. Those are separate fields with their own sources, not
     * aliases of these.
     */
    public static final int item_marketing_image_hero_module = R.layout.item_marketing_image_hero_module;
    public static final int item_marketing_perk_module = R.layout.item_marketing_perk_module;
    public static final int item_marketing_video_hero_module = R.layout.item_marketing_video_hero_module;
    public static final int layout_ima_sdk_ad_view = R.layout.layout_ima_sdk_ad_view;
    /**
     * The m3_ trio here matches mtrl_alert_dialog, mtrl_alert_dialog_actions and
     * mtrl_alert_dialog_title name for name after the prefix, and m3_auto_complete_simple_item
     * likewise matches mtrl_auto_complete_simple_item. Each set reads different R.layout fields,
     * and nothing here makes them equal.
     */
    public static final int m3_alert_dialog = R.layout.m3_alert_dialog;
    public static final int m3_alert_dialog_actions = R.layout.m3_alert_dialog_actions;
    public static final int m3_alert_dialog_title = R.layout.m3_alert_dialog_title;
    public static final int m3_auto_complete_simple_item = R.layout.m3_auto_complete_simple_item;
    public static final int m3_side_sheet_dialog = R.layout.m3_side_sheet_dialog;
    /**
     * material_textinput_timepicker and material_timepicker_textinput_display contain the same
     * words in a different order, yet they are unrelated fields. Only the exact spelling decides
     * which int a reference gets.
     */
    public static final int material_chip_input_combo = R.layout.material_chip_input_combo;
    public static final int material_clock_display = R.layout.material_clock_display;
    public static final int material_clock_display_divider = R.layout.material_clock_display_divider;
    public static final int material_clock_period_toggle = R.layout.material_clock_period_toggle;
    /**
     * material_clock_period_toggle_land is an ordinary separate field. Nothing in this class
     * selects it over material_clock_period_toggle, so any choice between the two happens in the
     * code that reads them.
     */
    public static final int material_clock_period_toggle_land = R.layout.material_clock_period_toggle_land;
    public static final int material_clockface_textview = R.layout.material_clockface_textview;
    public static final int material_clockface_view = R.layout.material_clockface_view;
    public static final int material_radial_view_group = R.layout.material_radial_view_group;
    public static final int material_textinput_timepicker = R.layout.material_textinput_timepicker;
    public static final int material_time_chip = R.layout.material_time_chip;
    public static final int material_time_input = R.layout.material_time_input;
    public static final int material_timepicker = R.layout.material_timepicker;
    public static final int material_timepicker_dialog = R.layout.material_timepicker_dialog;
    public static final int material_timepicker_textinput_display = R.layout.material_timepicker_textinput_display;
    /**
     * The six entries starting here form a grid of two color words (blue, white) by three shape or
     * size words (large, round, small). Each combination is its own field, and no method looks one
     * up from the two words. For example, white with round is the entry five lines down.
     */
    public static final int messenger_button_send_blue_large = R.layout.messenger_button_send_blue_large;
    public static final int messenger_button_send_blue_round = R.layout.messenger_button_send_blue_round;
    public static final int messenger_button_send_blue_small = R.layout.messenger_button_send_blue_small;
    public static final int messenger_button_send_white_large = R.layout.messenger_button_send_white_large;
    public static final int messenger_button_send_white_round = R.layout.messenger_button_send_white_round;
    public static final int messenger_button_send_white_small = R.layout.messenger_button_send_white_small;
    /**
     * A caller may write import static app.resources14.LayoutIds.* to use these names bare. If
     * R.layout's fields are also statically imported on demand, any name such as mr_cast_dialog
     * that both provide becomes ambiguous and that use fails to compile.
     */
    public static final int mr_cast_dialog = R.layout.mr_cast_dialog;
    public static final int mr_cast_group_item = R.layout.mr_cast_group_item;
    public static final int mr_cast_group_volume_item = R.layout.mr_cast_group_volume_item;
    public static final int mr_cast_header_item = R.layout.mr_cast_header_item;
    public static final int mr_cast_media_metadata = R.layout.mr_cast_media_metadata;
    public static final int mr_cast_route_item = R.layout.mr_cast_route_item;
    public static final int mr_chooser_dialog = R.layout.mr_chooser_dialog;
    public static final int mr_chooser_list_item = R.layout.mr_chooser_list_item;
    public static final int mr_controller_material_dialog_b = R.layout.mr_controller_material_dialog_b;
    public static final int mr_controller_volume_item = R.layout.mr_controller_volume_item;
    public static final int mr_picker_dialog = R.layout.mr_picker_dialog;
    public static final int mr_picker_header_item = R.layout.mr_picker_header_item;
    public static final int mr_picker_route_item = R.layout.mr_picker_route_item;
    public static final int mr_playback_control = R.layout.mr_playback_control;
    public static final int mr_volume_control = R.layout.mr_volume_control;
    public static final int mtrl_alert_dialog = R.layout.mtrl_alert_dialog;
    public static final int mtrl_alert_dialog_actions = R.layout.mtrl_alert_dialog_actions;
    public static final int mtrl_alert_dialog_title = R.layout.mtrl_alert_dialog_title;
    /**
     * mtrl_alert_select_dialog_item, _multichoice and _singlechoice parallel
     * select_dialog_item_material, select_dialog_multichoice_material and
     * select_dialog_singlechoice_material near the end. The two trios are independent copies from
     * different source names.
     */
    public static final int mtrl_alert_select_dialog_item = R.layout.mtrl_alert_select_dialog_item;
    public static final int mtrl_alert_select_dialog_multichoice = R.layout.mtrl_alert_select_dialog_multichoice;
    public static final int mtrl_alert_select_dialog_singlechoice = R.layout.mtrl_alert_select_dialog_singlechoice;
    public static final int mtrl_auto_complete_simple_item = R.layout.mtrl_auto_complete_simple_item;
    /**
     * mtrl_calendar_day_of_week and mtrl_calendar_days_of_week differ by a single letter, as do
     * mtrl_calendar_month and mtrl_calendar_months. These are four distinct fields, so a
     * one-character slip still compiles against a valid but different id.
     */
    public static final int mtrl_calendar_day = R.layout.mtrl_calendar_day;
    public static final int mtrl_calendar_day_of_week = R.layout.mtrl_calendar_day_of_week;
    public static final int mtrl_calendar_days_of_week = R.layout.mtrl_calendar_days_of_week;
    public static final int mtrl_calendar_horizontal = R.layout.mtrl_calendar_horizontal;
    public static final int mtrl_calendar_month = R.layout.mtrl_calendar_month;
    public static final int mtrl_calendar_month_labeled = R.layout.mtrl_calendar_month_labeled;
    public static final int mtrl_calendar_month_navigation = R.layout.mtrl_calendar_month_navigation;
    public static final int mtrl_calendar_months = R.layout.mtrl_calendar_months;
    public static final int mtrl_calendar_vertical = R.layout.mtrl_calendar_vertical;
    public static final int mtrl_calendar_year = R.layout.mtrl_calendar_year;
    public static final int mtrl_layout_snackbar = R.layout.mtrl_layout_snackbar;
    public static final int mtrl_layout_snackbar_include = R.layout.mtrl_layout_snackbar_include;
    public static final int mtrl_navigation_rail_item = R.layout.mtrl_navigation_rail_item;
    /**
     * Among the mtrl_picker_ entries, header_dialog and header_fullscreen sit alongside
     * picker_dialog and picker_fullscreen. No field here combines a header with its picker, so
     * choosing by mode means picking from each pair separately.
     */
    public static final int mtrl_picker_actions = R.layout.mtrl_picker_actions;
    public static final int mtrl_picker_dialog = R.layout.mtrl_picker_dialog;
    public static final int mtrl_picker_fullscreen = R.layout.mtrl_picker_fullscreen;
    public static final int mtrl_picker_header_dialog = R.layout.mtrl_picker_header_dialog;
    public static final int mtrl_picker_header_fullscreen = R.layout.mtrl_picker_header_fullscreen;
    public static final int mtrl_picker_header_selection_text = R.layout.mtrl_picker_header_selection_text;
    public static final int mtrl_picker_header_title_text = R.layout.mtrl_picker_header_title_text;
    public static final int mtrl_picker_header_toggle = R.layout.mtrl_picker_header_toggle;
    /**
     * mtrl_picker_text_input_date and mtrl_picker_text_input_date_range are separate ids. The
     * longer name does not refer to the shorter one in any way.
     */
    public static final int mtrl_picker_text_input_date = R.layout.mtrl_picker_text_input_date;
    public static final int mtrl_picker_text_input_date_range = R.layout.mtrl_picker_text_input_date_range;
    /**
     * mtrl_search_bar and mtrl_search_view sit beside abc_search_view near the top of the list.
     * The shared search_view tail does not tie abc_search_view and mtrl_search_view together,
     * because each reads its own source.
     */
    public static final int mtrl_search_bar = R.layout.mtrl_search_bar;
    public static final int mtrl_search_view = R.layout.mtrl_search_view;
    /**
     * notification_action and notification_action_tombstone, together with
     * notification_media_action and notification_media_cancel_action, are two more near-name
     * pairs. Each entry holds only the int from its own R.layout field.
     */
    public static final int notification_action = R.layout.notification_action;
    public static final int notification_action_tombstone = R.layout.notification_action_tombstone;
    public static final int notification_media_action = R.layout.notification_media_action;
    public static final int notification_media_cancel_action = R.layout.notification_media_cancel_action;
    /**
     * The big_media entries cover every combination of two optional words, narrow and custom:
     * plain, _custom, _narrow and _narrow_custom. Selecting by both flags takes a four-way branch
     * in the caller. For example, narrow true and custom false leads to
     * notification_template_big_media_narrow.
     */
    public static final int notification_template_big_media = R.layout.notification_template_big_media;
    public static final int notification_template_big_media_custom = R.layout.notification_template_big_media_custom;
    public static final int notification_template_big_media_narrow = R.layout.notification_template_big_media_narrow;
    public static final int notification_template_big_media_narrow_custom = R.layout.notification_template_big_media_narrow_custom;
    public static final int notification_template_custom_big = R.layout.notification_template_custom_big;
    public static final int notification_template_icon_group = R.layout.notification_template_icon_group;
    public static final int notification_template_lines_media = R.layout.notification_template_lines_media;
    public static final int notification_template_media = R.layout.notification_template_media;
    public static final int notification_template_media_custom = R.layout.notification_template_media_custom;
    public static final int notification_template_part_chronometer = R.layout.notification_template_part_chronometer;
    public static final int notification_template_part_time = R.layout.notification_template_part_time;
    public static final int partial_common_hero_module = R.layout.partial_common_hero_module;
    public static final int partial_perk_module = R.layout.partial_perk_module;
    /**
     * preference is the shortest name in the list and remains distinct from preference_material.
     * Several preference_ entries come as a plain name plus a _material form (category, dropdown,
     * information, seekbar), and each form is its own copy.
     */
    public static final int preference = R.layout.preference;
    public static final int preference_category = R.layout.preference_category;
    public static final int preference_category_material = R.layout.preference_category_material;
    public static final int preference_dialog_edittext = R.layout.preference_dialog_edittext;
    public static final int preference_dropdown = R.layout.preference_dropdown;
    public static final int preference_dropdown_material = R.layout.preference_dropdown_material;
    public static final int preference_information = R.layout.preference_information;
    public static final int preference_information_material = R.layout.preference_information_material;
    public static final int preference_list_fragment = R.layout.preference_list_fragment;
    public static final int preference_material = R.layout.preference_material;
    public static final int preference_recyclerview = R.layout.preference_recyclerview;
    public static final int preference_widget_checkbox = R.layout.preference_widget_checkbox;
    public static final int preference_widget_seekbar = R.layout.preference_widget_seekbar;
    public static final int preference_widget_seekbar_material = R.layout.preference_widget_seekbar_material;
    /**
     * preference_widget_switch and preference_widget_switch_compat are two fields, and the _compat
     * one is not chosen automatically. The code reading them decides which int to use.
     */
    public static final int preference_widget_switch = R.layout.preference_widget_switch;
    public static final int preference_widget_switch_compat = R.layout.preference_widget_switch_compat;
    public static final int select_dialog_item_material = R.layout.select_dialog_item_material;
    public static final int select_dialog_multichoice_material = R.layout.select_dialog_multichoice_material;
    public static final int select_dialog_singlechoice_material = R.layout.select_dialog_singlechoice_material;
    public static final int support_simple_spinner_dropdown_item = R.layout.support_simple_spinner_dropdown_item;
    public static final int vizbeecast_loading_activity = R.layout.vizbeecast_loading_activity;
    /**
     * From here to the end every name shares one three-letter prefix. These entries follow the
     * same rules as those above and stay in ascending name order until the last three.
     */
    public static final int vzb_activity_remote = R.layout.vzb_activity_remote;
    public static final int vzb_bottom_sheet_layout = R.layout.vzb_bottom_sheet_layout;
    public static final int vzb_fragment_app_install = R.layout.vzb_fragment_app_install;
    public static final int vzb_fragment_cast_introduction_overlay = R.layout.vzb_fragment_cast_introduction_overlay;
    public static final int vzb_fragment_device_card = R.layout.vzb_fragment_device_card;
    public static final int vzb_fragment_device_selection = R.layout.vzb_fragment_device_selection;
    public static final int vzb_fragment_device_selection_cast_button = R.layout.vzb_fragment_device_selection_cast_button;
    public static final int vzb_fragment_device_selection_cast_button_overlay = R.layout.vzb_fragment_device_selection_cast_button_overlay;
    /**
     * Several entries come as a base name plus an _overlay form, such as this one and the next.
     * The overlay form is a separate field, not a flag on the base one.
     */
    public static final int vzb_fragment_device_selection_smart_play = R.layout.vzb_fragment_device_selection_smart_play;
    public static final int vzb_fragment_device_selection_smart_play_overlay = R.layout.vzb_fragment_device_selection_smart_play_overlay;
    public static final int vzb_fragment_finding_device_overlay = R.layout.vzb_fragment_finding_device_overlay;
    public static final int vzb_fragment_first_time_help = R.layout.vzb_fragment_first_time_help;
    public static final int vzb_fragment_manual_app_install = R.layout.vzb_fragment_manual_app_install;
    public static final int vzb_fragment_overlay = R.layout.vzb_fragment_overlay;
    public static final int vzb_fragment_player = R.layout.vzb_fragment_player;
    /**
     * The suffixes _v2 and _v3 are ordinary parts of the name, so these two fields hold
     * independent values. Nothing here prefers either one, and the caller picks by naming the
     * field.
     */
    public static final int vzb_fragment_player_card_v2 = R.layout.vzb_fragment_player_card_v2;
    public static final int vzb_fragment_player_card_v3 = R.layout.vzb_fragment_player_card_v3;
    public static final int vzb_fragment_smart_install_overlay = R.layout.vzb_fragment_smart_install_overlay;
    /**
     * The _styleable entries pair with plain ones elsewhere, for example
     * vzb_fragment_styleable_app_install with vzb_fragment_app_install. The word sits mid-name in
     * some pairs and at the end in others, such as vzb_layout_app_install_success_styleable, so
     * appending a suffix does not always find the counterpart.
     */
    public static final int vzb_fragment_styleable_app_install = R.layout.vzb_fragment_styleable_app_install;
    public static final int vzb_fragment_styleable_device_selection = R.layout.vzb_fragment_styleable_device_selection;
    public static final int vzb_fragment_styleable_first_time_help = R.layout.vzb_fragment_styleable_first_time_help;
    public static final int vzb_fragment_styleable_pairing_card = R.layout.vzb_fragment_styleable_pairing_card;
    public static final int vzb_fragment_styleable_switch_video = R.layout.vzb_fragment_styleable_switch_video;
    public static final int vzb_fragment_switch_video = R.layout.vzb_fragment_switch_video;
    public static final int vzb_fragment_tv_pairing_entry = R.layout.vzb_fragment_tv_pairing_entry;
    public static final int vzb_fragment_unextended_player_card = R.layout.vzb_fragment_unextended_player_card;
    public static final int vzb_layout_app_install = R.layout.vzb_layout_app_install;
    public static final int vzb_layout_app_install_confirming = R.layout.vzb_layout_app_install_confirming;
    /**
     * Java sets no length limit on identifiers, so this long name keeps every word of its R.layout
     * source. Shortening it here would break the name-for-name match that every other entry keeps.
     */
    public static final int vzb_layout_app_install_confirming_digital_remote_styleable = R.layout.vzb_layout_app_install_confirming_digital_remote_styleable;
    public static final int vzb_layout_app_install_launching_store = R.layout.vzb_layout_app_install_launching_store;
    public static final int vzb_layout_app_install_launching_store_styleable = R.layout.vzb_layout_app_install_launching_store_styleable;
    public static final int vzb_layout_app_install_prompt_install = R.layout.vzb_layout_app_install_prompt_install;
    public static final int vzb_layout_app_install_prompt_install_styleable = R.layout.vzb_layout_app_install_prompt_install_styleable;
    public static final int vzb_layout_app_install_success = R.layout.vzb_layout_app_install_success;
    public static final int vzb_layout_app_install_success_styleable = R.layout.vzb_layout_app_install_success_styleable;
    public static final int vzb_layout_app_install_waiting = R.layout.vzb_layout_app_install_waiting;
    public static final int vzb_layout_app_install_waiting_styleable = R.layout.vzb_layout_app_install_waiting_styleable;
    public static final int vzb_layout_body_player = R.layout.vzb_layout_body_player;
    public static final int vzb_layout_custom_action_bar = R.layout.vzb_layout_custom_action_bar;
    public static final int vzb_layout_device_list_error_fallback = R.layout.vzb_layout_device_list_error_fallback;
    public static final int vzb_layout_device_list_item = R.layout.vzb_layout_device_list_item;
    public static final int vzb_layout_device_selection_cast_icon = R.layout.vzb_layout_device_selection_cast_icon;
    public static final int vzb_layout_device_selection_smart_play = R.layout.vzb_layout_device_selection_smart_play;
    public static final int vzb_layout_footer_player = R.layout.vzb_layout_footer_player;
    public static final int vzb_layout_keypad_remote_view_numpad = R.layout.vzb_layout_keypad_remote_view_numpad;
    public static final int vzb_layout_manual_app_install = R.layout.vzb_layout_manual_app_install;
    public static final int vzb_layout_player_card_v2 = R.layout.vzb_layout_player_card_v2;
    public static final int vzb_layout_player_card_v3 = R.layout.vzb_layout_player_card_v3;
    public static final int vzb_layout_tv_pairing_entry = R.layout.vzb_layout_tv_pairing_entry;
    public static final int vzb_layout_unextended_player_card = R.layout.vzb_layout_unextended_player_card;
    /**
     * welcome_one and welcome_two spell their numbers as words rather than digits, and each has a
     * _styleable twin. That gives four fields, which a caller can index by page and style only by
     * branching.
     */
    public static final int vzb_layout_welcome_one = R.layout.vzb_layout_welcome_one;
    public static final int vzb_layout_welcome_one_styleable = R.layout.vzb_layout_welcome_one_styleable;
    public static final int vzb_layout_welcome_two = R.layout.vzb_layout_welcome_two;
    public static final int vzb_layout_welcome_two_styleable = R.layout.vzb_layout_welcome_two_styleable;
    public static final int vzb_view_ad_progress = R.layout.vzb_view_ad_progress;
    public static final int vzb_view_ad_status = R.layout.vzb_view_ad_status;
    public static final int vzb_view_audio_controller_slider = R.layout.vzb_view_audio_controller_slider;
    public static final int vzb_view_blur_layer = R.layout.vzb_view_blur_layer;
    public static final int vzb_view_companion_card = R.layout.vzb_view_companion_card;
    public static final int vzb_view_content_status = R.layout.vzb_view_content_status;
    public static final int vzb_view_device_info = R.layout.vzb_view_device_info;
    public static final int vzb_view_device_list = R.layout.vzb_view_device_list;
    /**
     * vzb_view_device_list, its _bottom_sheet and _dialog forms, and vzb_view_device_list_item are
     * four separate ids. vzb_view_device_list_item also differs from the earlier
     * vzb_layout_device_list_item only in the middle word, and the two read different sources.
     */
    public static final int vzb_view_device_list_bottom_sheet = R.layout.vzb_view_device_list_bottom_sheet;
    public static final int vzb_view_device_list_dialog = R.layout.vzb_view_device_list_dialog;
    public static final int vzb_view_device_list_item = R.layout.vzb_view_device_list_item;
    public static final int vzb_view_device_status = R.layout.vzb_view_device_status;
    public static final int vzb_view_dialog = R.layout.vzb_view_dialog;
    public static final int vzb_view_draggable_identification = R.layout.vzb_view_draggable_identification;
    public static final int vzb_view_finding_device = R.layout.vzb_view_finding_device;
    public static final int vzb_view_lollipop_thumb = R.layout.vzb_view_lollipop_thumb;
    public static final int vzb_view_pairing_entry_field = R.layout.vzb_view_pairing_entry_field;
    public static final int vzb_view_player_controls = R.layout.vzb_view_player_controls;
    public static final int vzb_view_text_cursor = R.layout.vzb_view_text_cursor;
    public static final int vzb_view_titled_image = R.layout.vzb_view_titled_image;
    public static final int vzb_view_troubleshooting_card = R.layout.vzb_view_troubleshooting_card;
    public static final int vzb_view_tv_bundle = R.layout.vzb_view_tv_bundle;
    public static final int vzb_view_tv_bundle_styleable = R.layout.vzb_view_tv_bundle_styleable;
    public static final int vzb_view_tv_switcher = R.layout.vzb_view_tv_switcher;
    public static final int vzb_view_video_loading = R.layout.vzb_view_video_loading;
    /**
     * The three seekbar entries, plain, _classic and _v3, are independent of one another. None of
     * them serves as a default for the others.
     */
    public static final int vzb_view_video_seekbar = R.layout.vzb_view_video_seekbar;
    public static final int vzb_view_video_seekbar_classic = R.layout.vzb_view_video_seekbar_classic;
    public static final int vzb_view_video_seekbar_v3 = R.layout.vzb_view_video_seekbar_v3;
    /**
     * These last three entries break the ascending name order kept above by coming after
     * vzb_view_video_seekbar_v3. Position has no effect on any value, but someone scanning the
     * list alphabetically should look here as well.
     */
    public static final int vzb_view_belsario_icon = R.layout.vzb_view_belsario_icon;
    public static final int vzb_view_belsario_television = R.layout.vzb_view_belsario_television;
    /**
     * This last field is the _styleable form of the entry above it. Like every pair of that kind,
     * it reads its own R.layout source.
     */
    public static final int vzb_view_belsario_television_styleable = R.layout.vzb_view_belsario_television_styleable;
}
