package app.resources10;

/**
 * Resource ids for layouts used in the application
 */
public abstract class LayoutIds {

    /**
     * Identifier for R.layout.abc_action_bar_title_item
     */
    public static final int abc_action_bar_title_item = 2131623936;
    /**
     * Identifier for R.layout.abc_action_bar_up_container
     */
    public static final int abc_action_bar_up_container = 2131623937;
    /**
     * Identifier for R.layout.abc_action_menu_item_layout
     */
    public static final int abc_action_menu_item_layout = 2131623938;
    /**
     * Identifier for R.layout.abc_action_menu_layout
     */
    public static final int abc_action_menu_layout = 2131623939;
    /**
     * Identifier for R.layout.abc_action_mode_bar
     */
    public static final int abc_action_mode_bar = 2131623940;
    /**
     * Identifier for R.layout.abc_action_mode_close_item_material
     */
    public static final int abc_action_mode_close_item_material = 2131623941;
    /**
     * Identifier for R.layout.abc_activity_chooser_view
     */
    public static final int abc_activity_chooser_view = 2131623942;
    /**
     * Identifier for R.layout.abc_activity_chooser_view_list_item
     */
    public static final int abc_activity_chooser_view_list_item = 2131623943;
    /**
     * Identifier for R.layout.abc_alert_dialog_button_bar_material
     */
    public static final int abc_alert_dialog_button_bar_material = 2131623944;
    /**
     * Identifier for R.layout.abc_alert_dialog_material
     */
    public static final int abc_alert_dialog_material = 2131623945;
    /**
     * Identifier for R.layout.abc_alert_dialog_title_material
     */
    public static final int abc_alert_dialog_title_material = 2131623946;
    /**
     * Identifier for R.layout.abc_cascading_menu_item_layout
     */
    public static final int abc_cascading_menu_item_layout = 2131623947;
    /**
     * Identifier for R.layout.abc_dialog_title_material
     */
    public static final int abc_dialog_title_material = 2131623948;
    /**
     * Identifier for R.layout.abc_expanded_menu_layout
     */
    public static final int abc_expanded_menu_layout = 2131623949;
    /**
     * Identifier for R.layout.abc_list_menu_item_checkbox
     */
    public static final int abc_list_menu_item_checkbox = 2131623950;
    /**
     * Identifier for R.layout.abc_list_menu_item_icon
     */
    public static final int abc_list_menu_item_icon = 2131623951;
    /**
     * Identifier for R.layout.abc_list_menu_item_layout
     */
    public static final int abc_list_menu_item_layout = 2131623952;
    /**
     * Identifier for R.layout.abc_list_menu_item_radio
     */
    public static final int abc_list_menu_item_radio = 2131623953;
    /**
     * Identifier for R.layout.abc_popup_menu_header_item_layout
     */
    public static final int abc_popup_menu_header_item_layout = 2131623954;
    /**
     * Identifier for R.layout.abc_popup_menu_item_layout
     */
    public static final int abc_popup_menu_item_layout = 2131623955;
    /**
     * Identifier for R.layout.abc_screen_content_include
     */
    public static final int abc_screen_content_include = 2131623956;
    /**
     * Identifier for R.layout.abc_screen_simple
     */
    public static final int abc_screen_simple = 2131623957;
    /**
     * Identifier for R.layout.abc_screen_simple_overlay_action_mode
     */
    public static final int abc_screen_simple_overlay_action_mode = 2131623958;
    /**
     * Identifier for R.layout.abc_screen_toolbar
     */
    public static final int abc_screen_toolbar = 2131623959;
    /**
     * Identifier for R.layout.abc_search_dropdown_item_icons_2line
     */
    public static final int abc_search_dropdown_item_icons_2line = 2131623960;
    /**
     * Identifier for R.layout.abc_search_view
     */
    public static final int abc_search_view = 2131623961;
    /**
     * Identifier for R.layout.abc_select_dialog_material
     */
    public static final int abc_select_dialog_material = 2131623962;
    /**
     * Identifier for R.layout.abc_tooltip
     */
    public static final int abc_tooltip = 2131623963;
    /**
     * Identifier for R.layout.activity_auth
     */
    public static final int activity_auth = 2131623966;
    /**
     * Identifier for R.layout.activity_onboarding
     */
    public static final int activity_onboarding = 2131623977;
    /**
     * Identifier for R.layout.activity_response
     */
    public static final int activity_response = 2131623981;
    /**
     * Identifier for R.layout.activity_watch
     */
    public static final int activity_watch = 2131623985;
    /**
     * Identifier for R.layout.activity_watch_full_screen_constraints
     */
    public static final int activity_watch_full_screen_constraints = 2131623986;
    /**
     * Identifier for R.layout.activity_watch_loading
     */
    public static final int activity_watch_loading = 2131623987;
    /**
     * Identifier for R.layout.ads_video_controls
     */
    public static final int ads_video_controls = 2131623990;
    /**
     * Identifier for R.layout.auth_item_headline
     */
    public static final int auth_item_headline = 2131623991;
    /**
     * Identifier for R.layout.browser_actions_context_menu_page
     */
    public static final int browser_actions_context_menu_page = 2131623994;
    /**
     * Identifier for R.layout.browser_actions_context_menu_row
     */
    public static final int browser_actions_context_menu_row = 2131623995;
    /**
     * Identifier for R.layout.button_loading_animation
     */
    public static final int button_loading_animation = 2131623998;
    /**
     * Identifier for R.layout.cast_controls_fragment
     */
    public static final int cast_controls_fragment = 2131623999;
    /**
     * Identifier for R.layout.cast_controls_fragment_constraints_expanded
     */
    public static final int cast_controls_fragment_constraints_expanded = 2131624000;
    /**
     * Identifier for R.layout.cast_device_chooser_dialog
     */
    public static final int cast_device_chooser_dialog = 2131624001;
    /**
     * Identifier for R.layout.cast_expanded_controller
     */
    public static final int cast_expanded_controller = 2131624002;
    /**
     * Identifier for R.layout.cast_expanded_controller_activity
     */
    public static final int cast_expanded_controller_activity = 2131624003;
    /**
     * Identifier for R.layout.cast_help_text
     */
    public static final int cast_help_text = 2131624004;
    /**
     * Identifier for R.layout.cast_intro_overlay
     */
    public static final int cast_intro_overlay = 2131624005;
    /**
     * Identifier for R.layout.cast_mini_controller
     */
    public static final int cast_mini_controller = 2131624006;
    /**
     * Identifier for R.layout.cast_tracks_chooser_dialog_layout
     */
    public static final int cast_tracks_chooser_dialog_layout = 2131624007;
    /**
     * Identifier for R.layout.cast_tracks_chooser_dialog_row_layout
     */
    public static final int cast_tracks_chooser_dialog_row_layout = 2131624008;
    /**
     * Identifier for R.layout.com_braze_captioned_image_card
     */
    public static final int com_braze_captioned_image_card = 2131624011;
    /**
     * Identifier for R.layout.com_braze_captioned_image_content_card
     */
    public static final int com_braze_captioned_image_content_card = 2131624012;
    /**
     * Identifier for R.layout.com_braze_content_cards
     */
    public static final int com_braze_content_cards = 2131624013;
    /**
     * Identifier for R.layout.com_braze_content_cards_activity
     */
    public static final int com_braze_content_cards_activity = 2131624014;
    /**
     * Identifier for R.layout.com_braze_content_cards_empty
     */
    public static final int com_braze_content_cards_empty = 2131624015;
    /**
     * Identifier for R.layout.com_braze_default_card
     */
    public static final int com_braze_default_card = 2131624016;
    /**
     * Identifier for R.layout.com_braze_default_content_card
     */
    public static final int com_braze_default_content_card = 2131624017;
    /**
     * Identifier for R.layout.com_braze_feed
     */
    public static final int com_braze_feed = 2131624018;
    /**
     * Identifier for R.layout.com_braze_feed_activity
     */
    public static final int com_braze_feed_activity = 2131624019;
    /**
     * Identifier for R.layout.com_braze_feed_footer
     */
    public static final int com_braze_feed_footer = 2131624020;
    /**
     * Identifier for R.layout.com_braze_feed_header
     */
    public static final int com_braze_feed_header = 2131624021;
    /**
     * Identifier for R.layout.com_braze_feed_read_indicator_holder
     */
    public static final int com_braze_feed_read_indicator_holder = 2131624022;
    /**
     * Identifier for R.layout.com_braze_image_only_card
     */
    public static final int com_braze_image_only_card = 2131624023;
    /**
     * Identifier for R.layout.com_braze_image_only_content_card
     */
    public static final int com_braze_image_only_content_card = 2131624024;
    /**
     * Identifier for R.layout.com_braze_inappmessage_full
     */
    public static final int com_braze_inappmessage_full = 2131624025;
    /**
     * Identifier for R.layout.com_braze_inappmessage_full_graphic
     */
    public static final int com_braze_inappmessage_full_graphic = 2131624026;
    /**
     * Identifier for R.layout.com_braze_inappmessage_html
     */
    public static final int com_braze_inappmessage_html = 2131624027;
    /**
     * Identifier for R.layout.com_braze_inappmessage_html_full
     */
    public static final int com_braze_inappmessage_html_full = 2131624028;
    /**
     * Identifier for R.layout.com_braze_inappmessage_modal
     */
    public static final int com_braze_inappmessage_modal = 2131624029;
    /**
     * Identifier for R.layout.com_braze_inappmessage_modal_graphic
     */
    public static final int com_braze_inappmessage_modal_graphic = 2131624030;
    /**
     * Identifier for R.layout.com_braze_inappmessage_slideup
     */
    public static final int com_braze_inappmessage_slideup = 2131624031;
    /**
     * Identifier for R.layout.com_braze_notification_inline_image
     */
    public static final int com_braze_notification_inline_image = 2131624032;
    /**
     * Identifier for R.layout.com_braze_push_inline_image_constrained
     */
    public static final int com_braze_push_inline_image_constrained = 2131624033;
    /**
     * Identifier for R.layout.com_braze_push_story_one_image
     */
    public static final int com_braze_push_story_one_image = 2131624034;
    /**
     * Identifier for R.layout.com_braze_short_news_card
     */
    public static final int com_braze_short_news_card = 2131624035;
    /**
     * Identifier for R.layout.com_braze_short_news_content_card
     */
    public static final int com_braze_short_news_content_card = 2131624036;
    /**
     * Identifier for R.layout.com_braze_stubbed_feed_image_view
     */
    public static final int com_braze_stubbed_feed_image_view = 2131624037;
    /**
     * Identifier for R.layout.com_braze_text_announcement_card
     */
    public static final int com_braze_text_announcement_card = 2131624038;
    /**
     * Identifier for R.layout.com_braze_text_announcement_content_card
     */
    public static final int com_braze_text_announcement_content_card = 2131624039;
    /**
     * Identifier for R.layout.com_braze_webview_activity
     */
    public static final int com_braze_webview_activity = 2131624040;
    /**
     * Identifier for R.layout.com_facebook_activity_layout
     */
    public static final int com_facebook_activity_layout = 2131624041;
    /**
     * Identifier for R.layout.com_facebook_device_auth_dialog_fragment
     */
    public static final int com_facebook_device_auth_dialog_fragment = 2131624042;
    /**
     * Identifier for R.layout.com_facebook_login_fragment
     */
    public static final int com_facebook_login_fragment = 2131624043;
    /**
     * Identifier for R.layout.com_facebook_smart_device_dialog_fragment
     */
    public static final int com_facebook_smart_device_dialog_fragment = 2131624044;
    /**
     * Identifier for R.layout.com_facebook_tooltip_bubble
     */
    public static final int com_facebook_tooltip_bubble = 2131624045;
    /**
     * Identifier for R.layout.cul_network_mvpd_logo_view
     */
    public static final int cul_network_mvpd_logo_view = 2131624051;
    /**
     * Identifier for R.layout.custom_cast_expanded_controller_activity
     */
    public static final int custom_cast_expanded_controller_activity = 2131624052;
    /**
     * Identifier for R.layout.custom_dialog
     */
    public static final int custom_dialog = 2131624053;
    /**
     * Identifier for R.layout.design_bottom_navigation_item
     */
    public static final int design_bottom_navigation_item = 2131624054;
    /**
     * Identifier for R.layout.design_bottom_sheet_dialog
     */
    public static final int design_bottom_sheet_dialog = 2131624055;
    /**
     * Identifier for R.layout.design_layout_snackbar
     */
    public static final int design_layout_snackbar = 2131624056;
    /**
     * Identifier for R.layout.design_layout_snackbar_include
     */
    public static final int design_layout_snackbar_include = 2131624057;
    /**
     * Identifier for R.layout.design_layout_tab_icon
     */
    public static final int design_layout_tab_icon = 2131624058;
    /**
     * Identifier for R.layout.design_layout_tab_text
     */
    public static final int design_layout_tab_text = 2131624059;
    /**
     * Identifier for R.layout.design_menu_item_action_area
     */
    public static final int design_menu_item_action_area = 2131624060;
    /**
     * Identifier for R.layout.design_navigation_item
     */
    public static final int design_navigation_item = 2131624061;
    /**
     * Identifier for R.layout.design_navigation_item_header
     */
    public static final int design_navigation_item_header = 2131624062;
    /**
     * Identifier for R.layout.design_navigation_item_separator
     */
    public static final int design_navigation_item_separator = 2131624063;
    /**
     * Identifier for R.layout.design_navigation_item_subheader
     */
    public static final int design_navigation_item_subheader = 2131624064;
    /**
     * Identifier for R.layout.design_navigation_menu
     */
    public static final int design_navigation_menu = 2131624065;
    /**
     * Identifier for R.layout.design_navigation_menu_item
     */
    public static final int design_navigation_menu_item = 2131624066;
    /**
     * Identifier for R.layout.design_text_input_end_icon
     */
    public static final int design_text_input_end_icon = 2131624067;
    /**
     * Identifier for R.layout.design_text_input_start_icon
     */
    public static final int design_text_input_start_icon = 2131624068;
    /**
     * Identifier for R.layout.detail_description_alert_dialog
     */
    public static final int detail_description_alert_dialog = 2131624069;
    /**
     * Identifier for R.layout.detail_description_bottom_sheet
     */
    public static final int detail_description_bottom_sheet = 2131624070;
    /**
     * Identifier for R.layout.exo_list_divider
     */
    public static final int exo_list_divider = 2131624083;
    /**
     * Identifier for R.layout.exo_player_control_view
     */
    public static final int exo_player_control_view = 2131624084;
    /**
     * Identifier for R.layout.exo_player_view
     */
    public static final int exo_player_view = 2131624085;
    /**
     * Identifier for R.layout.exo_styled_player_control_ffwd_button
     */
    public static final int exo_styled_player_control_ffwd_button = 2131624086;
    /**
     * Identifier for R.layout.exo_styled_player_control_rewind_button
     */
    public static final int exo_styled_player_control_rewind_button = 2131624087;
    /**
     * Identifier for R.layout.exo_styled_player_control_view
     */
    public static final int exo_styled_player_control_view = 2131624088;
    /**
     * Identifier for R.layout.exo_styled_player_view
     */
    public static final int exo_styled_player_view = 2131624089;
    /**
     * Identifier for R.layout.exo_styled_settings_list
     */
    public static final int exo_styled_settings_list = 2131624090;
    /**
     * Identifier for R.layout.exo_styled_settings_list_item
     */
    public static final int exo_styled_settings_list_item = 2131624091;
    /**
     * Identifier for R.layout.exo_styled_sub_settings_list_item
     */
    public static final int exo_styled_sub_settings_list_item = 2131624092;
    /**
     * Identifier for R.layout.exo_track_selection_dialog
     */
    public static final int exo_track_selection_dialog = 2131624093;
    /**
     * Identifier for R.layout.expand_button
     */
    public static final int expand_button = 2131624094;
    /**
     * Identifier for R.layout.expanded_video_controls
     */
    public static final int expanded_video_controls = 2131624095;
    /**
     * Identifier for R.layout.fox_cast_expanded_controller
     */
    public static final int fox_cast_expanded_controller = 2131624101;
    /**
     * Identifier for R.layout.fox_cast_mini_controller
     */
    public static final int fox_cast_mini_controller = 2131624102;
    /**
     * Identifier for R.layout.fox_cast_player_debug_view
     */
    public static final int fox_cast_player_debug_view = 2131624103;
    /**
     * Identifier for R.layout.fox_curtain_riser_view
     */
    public static final int fox_curtain_riser_view = 2131624104;
    /**
     * Identifier for R.layout.fox_device_player_ad_controls
     */
    public static final int fox_device_player_ad_controls = 2131624105;
    /**
     * Identifier for R.layout.fox_device_player_ad_learn_more_view
     */
    public static final int fox_device_player_ad_learn_more_view = 2131624106;
    /**
     * Identifier for R.layout.fox_device_player_ad_view
     */
    public static final int fox_device_player_ad_view = 2131624107;
    /**
     * Identifier for R.layout.fox_device_player_controls
     */
    public static final int fox_device_player_controls = 2131624108;
    /**
     * Identifier for R.layout.fox_device_player_debug_view
     */
    public static final int fox_device_player_debug_view = 2131624109;
    /**
     * Identifier for R.layout.fox_device_player_view
     */
    public static final int fox_device_player_view = 2131624110;
    /**
     * Identifier for R.layout.fox_media_route_controller_controls_dialog
     */
    public static final int fox_media_route_controller_controls_dialog = 2131624111;
    /**
     * Identifier for R.layout.fox_mpaa_ratings_view
     */
    public static final int fox_mpaa_ratings_view = 2131624112;
    /**
     * Identifier for R.layout.fox_preview_pass_view
     */
    public static final int fox_preview_pass_view = 2131624113;
    /**
     * Identifier for R.layout.fox_shutter_view
     */
    public static final int fox_shutter_view = 2131624114;
    /**
     * Identifier for R.layout.frag_activation_confirm
     */
    public static final int frag_activation_confirm = 2131624115;
    /**
     * Identifier for R.layout.frag_loading
     */
    public static final int frag_loading = 2131624116;
    /**
     * Identifier for R.layout.frag_provider_list
     */
    public static final int frag_provider_list = 2131624117;
    /**
     * Identifier for R.layout.frag_simple_provider_list
     */
    public static final int frag_simple_provider_list = 2131624118;
    /**
     * Identifier for R.layout.fragment_auth
     */
    public static final int fragment_auth = 2131624120;
    /**
     * Identifier for R.layout.fragment_browse
     */
    public static final int fragment_browse = 2131624122;
    /**
     * Identifier for R.layout.fragment_browse_multi_page
     */
    public static final int fragment_browse_multi_page = 2131624123;
    /**
     * Identifier for R.layout.fragment_browse_single_page
     */
    public static final int fragment_browse_single_page = 2131624124;
    /**
     * Identifier for R.layout.fragment_collection
     */
    public static final int fragment_collection = 2131624126;
    /**
     * Identifier for R.layout.fragment_concurrency_conflict_error_slate
     */
    public static final int fragment_concurrency_conflict_error_slate = 2131624127;
    /**
     * Identifier for R.layout.fragment_expanded_control
     */
    public static final int fragment_expanded_control = 2131624150;
    /**
     * Identifier for R.layout.fragment_fox_player
     */
    public static final int fragment_fox_player = 2131624154;
    /**
     * Identifier for R.layout.fragment_generic_webview
     */
    public static final int fragment_generic_webview = 2131624160;
    /**
     * Identifier for R.layout.fragment_inline_player_error
     */
    public static final int fragment_inline_player_error = 2131624164;
    /**
     * Identifier for R.layout.fragment_live_player_content
     */
    public static final int fragment_live_player_content = 2131624167;
    /**
     * Identifier for R.layout.fragment_mpf_watch
     */
    public static final int fragment_mpf_watch;
    /**
     * Identifier for R.layout.fragment_onboarding_provider
     */
    public static final int fragment_onboarding_provider = 2131624192;
    /**
     * Identifier for R.layout.fragment_player_browse_content
     */
    public static final int fragment_player_browse_content = 2131624199;
    /**
     * Identifier for R.layout.fragment_player_content
     */
    public static final int fragment_player_content = 2131624200;
    /**
     * Identifier for R.layout.fragment_player_loading
     */
    public static final int fragment_player_loading = 2131624201;
    /**
     * Identifier for R.layout.fragment_player_texture
     */
    public static final int fragment_player_texture = 2131624202;
    /**
     * Identifier for R.layout.fragment_preview_pass_expired
     */
    public static final int fragment_preview_pass_expired = 2131624203;
    /**
     * Identifier for R.layout.fragment_rights_restriction
     */
    public static final int fragment_rights_restriction = 2131624210;
    /**
     * Identifier for R.layout.fragment_side_drawer
     */
    public static final int fragment_side_drawer = 2131624213;
    /**
     * Identifier for R.layout.fragment_video_info
     */
    public static final int fragment_video_info;
    /**
     * Identifier for R.layout.generic_webview
     */
    public static final int generic_webview = 2131624226;
    /**
     * Identifier for R.layout.id3row
     */
    public static final int id3row = 2131624231;
    /**
     * Identifier for R.layout.image_frame
     */
    public static final int image_frame = 2131624232;
    /**
     * Identifier for R.layout.ime_base_split_test_activity
     */
    public static final int ime_base_split_test_activity = 2131624233;
    /**
     * Identifier for R.layout.ime_secondary_split_test_activity
     */
    public static final int ime_secondary_split_test_activity = 2131624234;
    /**
     * Identifier for R.layout.include_background_image
     */
    public static final int include_background_image = 2131624235;
    /**
     * Identifier for R.layout.include_retry_cta
     */
    public static final int include_retry_cta = 2131624240;
    /**
     * Identifier for R.layout.include_retry_message
     */
    public static final int include_retry_message = 2131624241;
    /**
     * Identifier for R.layout.include_toolbar
     */
    public static final int include_toolbar = 2131624242;
    /**
     * Identifier for R.layout.include_unable_to_load
     */
    public static final int include_unable_to_load = 2131624243;
    /**
     * Identifier for R.layout.include_video_info_header
     */
    public static final int include_video_info_header = 2131624244;
    /**
     * Identifier for R.layout.inflate_error_aware_layout
     */
    public static final int inflate_error_aware_layout = 2131624247;
    /**
     * Identifier for R.layout.item_clip_grid
     */
    public static final int item_clip_grid = 2131624259;
    /**
     * Identifier for R.layout.item_dont_see_your_provider
     */
    public static final int item_dont_see_your_provider = 2131624272;
    /**
     * Identifier for R.layout.item_loading_horizontal_fill
     */
    public static final int item_loading_horizontal_fill = 2131624318;
    /**
     * Identifier for R.layout.item_loading_vertical_fill
     */
    public static final int item_loading_vertical_fill = 2131624319;
    /**
     * Identifier for R.layout.item_marketing_image_hero_module
     */
    public static final int item_marketing_image_hero_module = 2131624321;
    /**
     * Identifier for R.layout.item_marketing_perk_module
     */
    public static final int item_marketing_perk_module = 2131624322;
    /**
     * Identifier for R.layout.item_marketing_video_hero_module
     */
    public static final int item_marketing_video_hero_module = 2131624323;
    /**
     * Identifier for R.layout.item_network
     */
    public static final int item_network = 2131624331;
    /**
     * Identifier for R.layout.item_network_confirmation_header
     */
    public static final int item_network_confirmation_header = 2131624332;
    /**
     * Identifier for R.layout.item_network_row
     */
    public static final int item_network_row = 2131624333;
    /**
     * Identifier for R.layout.item_other_providers
     */
    public static final int item_other_providers = 2131624339;
    /**
     * Identifier for R.layout.item_player_browse
     */
    public static final int item_player_browse = 2131624340;
    /**
     * Identifier for R.layout.item_provider
     */
    public static final int item_provider = 2131624344;
    /**
     * Identifier for R.layout.item_top_provider
     */
    public static final int item_top_provider = 2131624367;
    /**
     * Identifier for R.layout.item_whitelist_provider
     */
    public static final int item_whitelist_provider = 2131624376;
    /**
     * Identifier for R.layout.layout_ima_sdk_ad_view
     */
    public static final int layout_ima_sdk_ad_view = 2131624378;
    /**
     * Identifier for R.layout.layout_belsario_mini_controller
     */
    public static final int layout_belsario_mini_controller = 2131624379;
    /**
     * Identifier for R.layout.m3_alert_dialog
     */
    public static final int m3_alert_dialog = 2131624382;
    /**
     * Identifier for R.layout.m3_alert_dialog_actions
     */
    public static final int m3_alert_dialog_actions = 2131624383;
    /**
     * Identifier for R.layout.m3_alert_dialog_title
     */
    public static final int m3_alert_dialog_title = 2131624384;
    /**
     * Identifier for R.layout.m3_auto_complete_simple_item
     */
    public static final int m3_auto_complete_simple_item = 2131624385;
    /**
     * Identifier for R.layout.m3_side_sheet_dialog
     */
    public static final int m3_side_sheet_dialog = 2131624386;
    /**
     * Identifier for R.layout.material_chip_input_combo
     */
    public static final int material_chip_input_combo = 2131624387;
    /**
     * Identifier for R.layout.material_clock_display
     */
    public static final int material_clock_display = 2131624388;
    /**
     * Identifier for R.layout.material_clock_display_divider
     */
    public static final int material_clock_display_divider = 2131624389;
    /**
     * Identifier for R.layout.material_clock_period_toggle
     */
    public static final int material_clock_period_toggle = 2131624390;
    /**
     * Identifier for R.layout.material_clock_period_toggle_land
     */
    public static final int material_clock_period_toggle_land = 2131624391;
    /**
     * Identifier for R.layout.material_clockface_textview
     */
    public static final int material_clockface_textview = 2131624392;
    /**
     * Identifier for R.layout.material_clockface_view
     */
    public static final int material_clockface_view = 2131624393;
    /**
     * Identifier for R.layout.material_radial_view_group
     */
    public static final int material_radial_view_group = 2131624394;
    /**
     * Identifier for R.layout.material_textinput_timepicker
     */
    public static final int material_textinput_timepicker = 2131624395;
    /**
     * Identifier for R.layout.material_time_chip
     */
    public static final int material_time_chip = 2131624396;
    /**
     * Identifier for R.layout.material_time_input
     */
    public static final int material_time_input = 2131624397;
    /**
     * Identifier for R.layout.material_timepicker
     */
    public static final int material_timepicker = 2131624398;
    /**
     * Identifier for R.layout.material_timepicker_dialog
     */
    public static final int material_timepicker_dialog = 2131624399;
    /**
     * Identifier for R.layout.material_timepicker_textinput_display
     */
    public static final int material_timepicker_textinput_display = 2131624400;
    /**
     * Identifier for R.layout.messenger_button_send_blue_large
     */
    public static final int messenger_button_send_blue_large = 2131624402;
    /**
     * Identifier for R.layout.messenger_button_send_blue_round
     */
    public static final int messenger_button_send_blue_round = 2131624403;
    /**
     * Identifier for R.layout.messenger_button_send_blue_small
     */
    public static final int messenger_button_send_blue_small = 2131624404;
    /**
     * Identifier for R.layout.messenger_button_send_white_large
     */
    public static final int messenger_button_send_white_large = 2131624405;
    /**
     * Identifier for R.layout.messenger_button_send_white_round
     */
    public static final int messenger_button_send_white_round = 2131624406;
    /**
     * Identifier for R.layout.messenger_button_send_white_small
     */
    public static final int messenger_button_send_white_small = 2131624407;
    /**
     * Identifier for R.layout.mini_controller_layout
     */
    public static final int mini_controller_layout = 2131624408;
    /**
     * Identifier for R.layout.mr_cast_dialog
     */
    public static final int mr_cast_dialog = 2131624409;
    /**
     * Identifier for R.layout.mr_cast_group_item
     */
    public static final int mr_cast_group_item = 2131624410;
    /**
     * Identifier for R.layout.mr_cast_group_volume_item
     */
    public static final int mr_cast_group_volume_item = 2131624411;
    /**
     * Identifier for R.layout.mr_cast_header_item
     */
    public static final int mr_cast_header_item = 2131624412;
    /**
     * Identifier for R.layout.mr_cast_media_metadata
     */
    public static final int mr_cast_media_metadata = 2131624413;
    /**
     * Identifier for R.layout.mr_cast_route_item
     */
    public static final int mr_cast_route_item = 2131624414;
    /**
     * Identifier for R.layout.mr_chooser_dialog
     */
    public static final int mr_chooser_dialog = 2131624415;
    /**
     * Identifier for R.layout.mr_chooser_list_item
     */
    public static final int mr_chooser_list_item = 2131624416;
    /**
     * Identifier for R.layout.mr_controller_material_dialog_b
     */
    public static final int mr_controller_material_dialog_b = 2131624417;
    /**
     * Identifier for R.layout.mr_controller_volume_item
     */
    public static final int mr_controller_volume_item = 2131624418;
    /**
     * Identifier for R.layout.mr_picker_dialog
     */
    public static final int mr_picker_dialog = 2131624419;
    /**
     * Identifier for R.layout.mr_picker_header_item
     */
    public static final int mr_picker_header_item = 2131624420;
    /**
     * Identifier for R.layout.mr_picker_route_item
     */
    public static final int mr_picker_route_item = 2131624421;
    /**
     * Identifier for R.layout.mr_playback_control
     */
    public static final int mr_playback_control = 2131624422;
    /**
     * Identifier for R.layout.mr_volume_control
     */
    public static final int mr_volume_control = 2131624423;
    /**
     * Identifier for R.layout.mtrl_alert_dialog
     */
    public static final int mtrl_alert_dialog = 2131624424;
    /**
     * Identifier for R.layout.mtrl_alert_dialog_actions
     */
    public static final int mtrl_alert_dialog_actions = 2131624425;
    /**
     * Identifier for R.layout.mtrl_alert_dialog_title
     */
    public static final int mtrl_alert_dialog_title = 2131624426;
    /**
     * Identifier for R.layout.mtrl_alert_select_dialog_item
     */
    public static final int mtrl_alert_select_dialog_item = 2131624427;
    /**
     * Identifier for R.layout.mtrl_alert_select_dialog_multichoice
     */
    public static final int mtrl_alert_select_dialog_multichoice = 2131624428;
    /**
     * Identifier for R.layout.mtrl_alert_select_dialog_singlechoice
     */
    public static final int mtrl_alert_select_dialog_singlechoice = 2131624429;
    /**
     * Identifier for R.layout.mtrl_auto_complete_simple_item
     */
    public static final int mtrl_auto_complete_simple_item = 2131624430;
    /**
     * Identifier for R.layout.mtrl_calendar_day
     */
    public static final int mtrl_calendar_day = 2131624431;
    /**
     * Identifier for R.layout.mtrl_calendar_day_of_week
     */
    public static final int mtrl_calendar_day_of_week = 2131624432;
    /**
     * Identifier for R.layout.mtrl_calendar_days_of_week
     */
    public static final int mtrl_calendar_days_of_week = 2131624433;
    /**
     * Identifier for R.layout.mtrl_calendar_horizontal
     */
    public static final int mtrl_calendar_horizontal = 2131624434;
    /**
     * Identifier for R.layout.mtrl_calendar_month
     */
    public static final int mtrl_calendar_month = 2131624435;
    /**
     * Identifier for R.layout.mtrl_calendar_month_labeled
     */
    public static final int mtrl_calendar_month_labeled = 2131624436;
    /**
     * Identifier for R.layout.mtrl_calendar_month_navigation
     */
    public static final int mtrl_calendar_month_navigation = 2131624437;
    /**
     * Identifier for R.layout.mtrl_calendar_months
     */
    public static final int mtrl_calendar_months = 2131624438;
    /**
     * Identifier for R.layout.mtrl_calendar_vertical
     */
    public static final int mtrl_calendar_vertical = 2131624439;
    /**
     * Identifier for R.layout.mtrl_calendar_year
     */
    public static final int mtrl_calendar_year = 2131624440;
    /**
     * Identifier for R.layout.mtrl_layout_snackbar
     */
    public static final int mtrl_layout_snackbar = 2131624441;
    /**
     * Identifier for R.layout.mtrl_layout_snackbar_include
     */
    public static final int mtrl_layout_snackbar_include = 2131624442;
    /**
     * Identifier for R.layout.mtrl_navigation_rail_item
     */
    public static final int mtrl_navigation_rail_item = 2131624443;
    /**
     * Identifier for R.layout.mtrl_picker_actions
     */
    public static final int mtrl_picker_actions = 2131624444;
    /**
     * Identifier for R.layout.mtrl_picker_dialog
     */
    public static final int mtrl_picker_dialog = 2131624445;
    /**
     * Identifier for R.layout.mtrl_picker_fullscreen
     */
    public static final int mtrl_picker_fullscreen = 2131624446;
    /**
     * Identifier for R.layout.mtrl_picker_header_dialog
     */
    public static final int mtrl_picker_header_dialog = 2131624447;
    /**
     * Identifier for R.layout.mtrl_picker_header_fullscreen
     */
    public static final int mtrl_picker_header_fullscreen = 2131624448;
    /**
     * Identifier for R.layout.mtrl_picker_header_selection_text
     */
    public static final int mtrl_picker_header_selection_text = 2131624449;
    /**
     * Identifier for R.layout.mtrl_picker_header_title_text
     */
    public static final int mtrl_picker_header_title_text = 2131624450;
    /**
     * Identifier for R.layout.mtrl_picker_header_toggle
     */
    public static final int mtrl_picker_header_toggle = 2131624451;
    /**
     * Identifier for R.layout.mtrl_picker_text_input_date
     */
    public static final int mtrl_picker_text_input_date = 2131624452;
    /**
     * Identifier for R.layout.mtrl_picker_text_input_date_range
     */
    public static final int mtrl_picker_text_input_date_range = 2131624453;
    /**
     * Identifier for R.layout.mtrl_search_bar
     */
    public static final int mtrl_search_bar = 2131624454;
    /**
     * Identifier for R.layout.mtrl_search_view
     */
    public static final int mtrl_search_view = 2131624455;
    /**
     * Identifier for R.layout.network_rating_view
     */
    public static final int network_rating_view = 2131624457;
    /**
     * Identifier for R.layout.notification_action
     */
    public static final int notification_action = 2131624458;
    /**
     * Identifier for R.layout.notification_action_tombstone
     */
    public static final int notification_action_tombstone = 2131624459;
    /**
     * Identifier for R.layout.notification_media_action
     */
    public static final int notification_media_action = 2131624460;
    /**
     * Identifier for R.layout.notification_media_cancel_action
     */
    public static final int notification_media_cancel_action = 2131624461;
    /**
     * Identifier for R.layout.notification_template_big_media
     */
    public static final int notification_template_big_media = 2131624462;
    /**
     * Identifier for R.layout.notification_template_big_media_custom
     */
    public static final int notification_template_big_media_custom = 2131624463;
    /**
     * Identifier for R.layout.notification_template_big_media_narrow
     */
    public static final int notification_template_big_media_narrow = 2131624464;
    /**
     * Identifier for R.layout.notification_template_big_media_narrow_custom
     */
    public static final int notification_template_big_media_narrow_custom = 2131624465;
    /**
     * Identifier for R.layout.notification_template_custom_big
     */
    public static final int notification_template_custom_big = 2131624466;
    /**
     * Identifier for R.layout.notification_template_icon_group
     */
    public static final int notification_template_icon_group = 2131624467;
    /**
     * Identifier for R.layout.notification_template_lines_media
     */
    public static final int notification_template_lines_media = 2131624468;
    /**
     * Identifier for R.layout.notification_template_media
     */
    public static final int notification_template_media = 2131624469;
    /**
     * Identifier for R.layout.notification_template_media_custom
     */
    public static final int notification_template_media_custom = 2131624470;
    /**
     * Identifier for R.layout.notification_template_part_chronometer
     */
    public static final int notification_template_part_chronometer = 2131624471;
    /**
     * Identifier for R.layout.notification_template_part_time
     */
    public static final int notification_template_part_time = 2131624472;
    /**
     * Identifier for R.layout.partial_common_hero_module
     */
    public static final int partial_common_hero_module = 2131624475;
    /**
     * Identifier for R.layout.partial_perk_module
     */
    public static final int partial_perk_module = 2131624476;
    /**
     * Identifier for R.layout.partial_player_content
     */
    public static final int partial_player_content = 2131624477;
    /**
     * Identifier for R.layout.preference
     */
    public static final int preference = 2131624479;
    /**
     * Identifier for R.layout.preference_category
     */
    public static final int preference_category = 2131624480;
    /**
     * Identifier for R.layout.preference_category_material
     */
    public static final int preference_category_material = 2131624481;
    /**
     * Identifier for R.layout.preference_dialog_edittext
     */
    public static final int preference_dialog_edittext = 2131624482;
    /**
     * Identifier for R.layout.preference_dropdown
     */
    public static final int preference_dropdown = 2131624483;
    /**
     * Identifier for R.layout.preference_dropdown_material
     */
    public static final int preference_dropdown_material = 2131624484;
    /**
     * Identifier for R.layout.preference_information
     */
    public static final int preference_information = 2131624485;
    /**
     * Identifier for R.layout.preference_information_material
     */
    public static final int preference_information_material = 2131624486;
    /**
     * Identifier for R.layout.preference_list_fragment
     */
    public static final int preference_list_fragment = 2131624487;
    /**
     * Identifier for R.layout.preference_material
     */
    public static final int preference_material = 2131624488;
    /**
     * Identifier for R.layout.preference_recyclerview
     */
    public static final int preference_recyclerview = 2131624489;
    /**
     * Identifier for R.layout.preference_widget_checkbox
     */
    public static final int preference_widget_checkbox = 2131624490;
    /**
     * Identifier for R.layout.preference_widget_seekbar
     */
    public static final int preference_widget_seekbar = 2131624491;
    /**
     * Identifier for R.layout.preference_widget_seekbar_material
     */
    public static final int preference_widget_seekbar_material = 2131624492;
    /**
     * Identifier for R.layout.preference_widget_switch
     */
    public static final int preference_widget_switch = 2131624493;
    /**
     * Identifier for R.layout.preference_widget_switch_compat
     */
    public static final int preference_widget_switch_compat = 2131624494;
    /**
     * Identifier for R.layout.select_dialog_item_material
     */
    public static final int select_dialog_item_material = 2131624502;
    /**
     * Identifier for R.layout.select_dialog_multichoice_material
     */
    public static final int select_dialog_multichoice_material = 2131624503;
    /**
     * Identifier for R.layout.select_dialog_singlechoice_material
     */
    public static final int select_dialog_singlechoice_material = 2131624504;
    /**
     * Identifier for R.layout.shutter_indicator
     */
    public static final int shutter_indicator = 2131624509;
    /**
     * Identifier for R.layout.support_simple_spinner_dropdown_item
     */
    public static final int support_simple_spinner_dropdown_item = 2131624516;
    /**
     * Identifier for R.layout.video_controls
     */
    public static final int video_controls = 2131624518;
    /**
     * Identifier for R.layout.view_endcard
     */
    public static final int view_endcard;
    /**
     * Identifier for R.layout.vizbeecast_loading_activity
     */
    public static final int vizbeecast_loading_activity = 2131624539;
    /**
     * Identifier for R.layout.vzb_activity_remote
     */
    public static final int vzb_activity_remote = 2131624540;
    /**
     * Identifier for R.layout.vzb_bottom_sheet_layout
     */
    public static final int vzb_bottom_sheet_layout = 2131624541;
    /**
     * Identifier for R.layout.vzb_cast_bar_fragment
     */
    public static final int vzb_cast_bar_fragment = 2131624542;
    /**
     * Identifier for R.layout.vzb_cast_bar_layout
     */
    public static final int vzb_cast_bar_layout = 2131624543;
    /**
     * Identifier for R.layout.vzb_fragment_app_install
     */
    public static final int vzb_fragment_app_install = 2131624544;
    /**
     * Identifier for R.layout.vzb_fragment_cast_introduction_overlay
     */
    public static final int vzb_fragment_cast_introduction_overlay = 2131624545;
    /**
     * Identifier for R.layout.vzb_fragment_device_card
     */
    public static final int vzb_fragment_device_card = 2131624546;
    /**
     * Identifier for R.layout.vzb_fragment_device_selection
     */
    public static final int vzb_fragment_device_selection = 2131624547;
    /**
     * Identifier for R.layout.vzb_fragment_device_selection_cast_button
     */
    public static final int vzb_fragment_device_selection_cast_button = 2131624548;
    /**
     * Identifier for R.layout.vzb_fragment_device_selection_cast_button_overlay
     */
    public static final int vzb_fragment_device_selection_cast_button_overlay = 2131624549;
    /**
     * Identifier for R.layout.vzb_fragment_device_selection_smart_play
     */
    public static final int vzb_fragment_device_selection_smart_play = 2131624550;
    /**
     * Identifier for R.layout.vzb_fragment_device_selection_smart_play_overlay
     */
    public static final int vzb_fragment_device_selection_smart_play_overlay = 2131624551;
    /**
     * Identifier for R.layout.vzb_fragment_finding_device_overlay
     */
    public static final int vzb_fragment_finding_device_overlay = 2131624552;
    /**
     * Identifier for R.layout.vzb_fragment_first_time_help
     */
    public static final int vzb_fragment_first_time_help = 2131624553;
    /**
     * Identifier for R.layout.vzb_fragment_guided_app_install
     */
    public static final int vzb_fragment_guided_app_install = 2131624554;
    /**
     * Identifier for R.layout.vzb_fragment_manual_app_install
     */
    public static final int vzb_fragment_manual_app_install = 2131624555;
    /**
     * Identifier for R.layout.vzb_fragment_multi_device_smart_install
     */
    public static final int vzb_fragment_multi_device_smart_install = 2131624556;
    /**
     * Identifier for R.layout.vzb_fragment_overlay
     */
    public static final int vzb_fragment_overlay = 2131624557;
    /**
     * Identifier for R.layout.vzb_fragment_player
     */
    public static final int vzb_fragment_player = 2131624558;
    /**
     * Identifier for R.layout.vzb_fragment_player_card_v2
     */
    public static final int vzb_fragment_player_card_v2 = 2131624559;
    /**
     * Identifier for R.layout.vzb_fragment_player_card_v3
     */
    public static final int vzb_fragment_player_card_v3 = 2131624560;
    /**
     * Identifier for R.layout.vzb_fragment_smart_install_overlay
     */
    public static final int vzb_fragment_smart_install_overlay = 2131624561;
    /**
     * Identifier for R.layout.vzb_fragment_styleable_app_install
     */
    public static final int vzb_fragment_styleable_app_install = 2131624562;
    /**
     * Identifier for R.layout.vzb_fragment_styleable_device_selection
     */
    public static final int vzb_fragment_styleable_device_selection = 2131624563;
    /**
     * Identifier for R.layout.vzb_fragment_styleable_first_time_help
     */
    public static final int vzb_fragment_styleable_first_time_help = 2131624564;
    /**
     * Identifier for R.layout.vzb_fragment_styleable_pairing_card
     */
    public static final int vzb_fragment_styleable_pairing_card = 2131624565;
    /**
     * Identifier for R.layout.vzb_fragment_styleable_switch_video
     */
    public static final int vzb_fragment_styleable_switch_video = 2131624566;
    /**
     * Identifier for R.layout.vzb_fragment_switch_video
     */
    public static final int vzb_fragment_switch_video = 2131624567;
    /**
     * Identifier for R.layout.vzb_fragment_tv_pairing_entry
     */
    public static final int vzb_fragment_tv_pairing_entry = 2131624568;
    /**
     * Identifier for R.layout.vzb_fragment_unextended_player_card
     */
    public static final int vzb_fragment_unextended_player_card = 2131624569;
    /**
     * Identifier for R.layout.vzb_layout_app_install
     */
    public static final int vzb_layout_app_install = 2131624570;
    /**
     * Identifier for R.layout.vzb_layout_app_install_confirming
     */
    public static final int vzb_layout_app_install_confirming = 2131624571;
    /**
     * Identifier for R.layout.vzb_layout_app_install_confirming_digital_remote_styleable
     */
    public static final int vzb_layout_app_install_confirming_digital_remote_styleable = 2131624572;
    /**
     * Identifier for R.layout.vzb_layout_app_install_launching_store
     */
    public static final int vzb_layout_app_install_launching_store = 2131624573;
    /**
     * Identifier for R.layout.vzb_layout_app_install_launching_store_styleable
     */
    public static final int vzb_layout_app_install_launching_store_styleable = 2131624574;
    /**
     * Identifier for R.layout.vzb_layout_app_install_prompt_install
     */
    public static final int vzb_layout_app_install_prompt_install = 2131624575;
    /**
     * Identifier for R.layout.vzb_layout_app_install_prompt_install_styleable
     */
    public static final int vzb_layout_app_install_prompt_install_styleable = 2131624576;
    /**
     * Identifier for R.layout.vzb_layout_app_install_success
     */
    public static final int vzb_layout_app_install_success = 2131624577;
    /**
     * Identifier for R.layout.vzb_layout_app_install_success_styleable
     */
    public static final int vzb_layout_app_install_success_styleable = 2131624578;
    /**
     * Identifier for R.layout.vzb_layout_app_install_waiting
     */
    public static final int vzb_layout_app_install_waiting = 2131624579;
    /**
     * Identifier for R.layout.vzb_layout_app_install_waiting_styleable
     */
    public static final int vzb_layout_app_install_waiting_styleable = 2131624580;
    /**
     * Identifier for R.layout.vzb_layout_body_player
     */
    public static final int vzb_layout_body_player = 2131624581;
    /**
     * Identifier for R.layout.vzb_layout_custom_action_bar
     */
    public static final int vzb_layout_custom_action_bar = 2131624582;
    /**
     * Identifier for R.layout.vzb_layout_device_list_error_fallback
     */
    public static final int vzb_layout_device_list_error_fallback = 2131624583;
    /**
     * Identifier for R.layout.vzb_layout_device_list_item
     */
    public static final int vzb_layout_device_list_item = 2131624584;
    /**
     * Identifier for R.layout.vzb_layout_device_selection_cast_icon
     */
    public static final int vzb_layout_device_selection_cast_icon = 2131624585;
    /**
     * Identifier for R.layout.vzb_layout_device_selection_smart_play
     */
    public static final int vzb_layout_device_selection_smart_play = 2131624586;
    /**
     * Identifier for R.layout.vzb_layout_footer_player
     */
    public static final int vzb_layout_footer_player = 2131624587;
    /**
     * Identifier for R.layout.vzb_layout_guided_app_install
     */
    public static final int vzb_layout_guided_app_install = 2131624588;
    /**
     * Identifier for R.layout.vzb_layout_keypad_remote_view_numpad
     */
    public static final int vzb_layout_keypad_remote_view_numpad = 2131624589;
    /**
     * Identifier for R.layout.vzb_layout_manual_app_install
     */
    public static final int vzb_layout_manual_app_install = 2131624590;
    /**
     * Identifier for R.layout.vzb_layout_player_card_v2
     */
    public static final int vzb_layout_player_card_v2 = 2131624591;
    /**
     * Identifier for R.layout.vzb_layout_player_card_v3
     */
    public static final int vzb_layout_player_card_v3 = 2131624592;
    /**
     * Identifier for R.layout.vzb_layout_tv_pairing_entry
     */
    public static final int vzb_layout_tv_pairing_entry = 2131624593;
    /**
     * Identifier for R.layout.vzb_layout_unextended_player_card
     */
    public static final int vzb_layout_unextended_player_card = 2131624594;
    /**
     * Identifier for R.layout.vzb_layout_welcome_one
     */
    public static final int vzb_layout_welcome_one = 2131624595;
    /**
     * Identifier for R.layout.vzb_layout_welcome_one_styleable
     */
    public static final int vzb_layout_welcome_one_styleable = 2131624596;
    /**
     * Identifier for R.layout.vzb_layout_welcome_two
     */
    public static final int vzb_layout_welcome_two = 2131624597;
    /**
     * Identifier for R.layout.vzb_layout_welcome_two_styleable
     */
    public static final int vzb_layout_welcome_two_styleable = 2131624598;
    /**
     * Identifier for R.layout.vzb_mini_player
     */
    public static final int vzb_mini_player = 2131624599;
    /**
     * Identifier for R.layout.vzb_view_ad_progress
     */
    public static final int vzb_view_ad_progress = 2131624600;
    /**
     * Identifier for R.layout.vzb_view_ad_status
     */
    public static final int vzb_view_ad_status = 2131624601;
    /**
     * Identifier for R.layout.vzb_view_audio_controller_slider
     */
    public static final int vzb_view_audio_controller_slider = 2131624602;
    /**
     * Identifier for R.layout.vzb_view_blur_layer
     */
    public static final int vzb_view_blur_layer = 2131624603;
    /**
     * Identifier for R.layout.vzb_view_companion_card
     */
    public static final int vzb_view_companion_card = 2131624604;
    /**
     * Identifier for R.layout.vzb_view_content_status
     */
    public static final int vzb_view_content_status = 2131624605;
    /**
     * Identifier for R.layout.vzb_view_device_info
     */
    public static final int vzb_view_device_info = 2131624606;
    /**
     * Identifier for R.layout.vzb_view_device_list
     */
    public static final int vzb_view_device_list = 2131624607;
    /**
     * Identifier for R.layout.vzb_view_device_list_bottom_sheet
     */
    public static final int vzb_view_device_list_bottom_sheet = 2131624608;
    /**
     * Identifier for R.layout.vzb_view_device_list_dialog
     */
    public static final int vzb_view_device_list_dialog = 2131624609;
    /**
     * Identifier for R.layout.vzb_view_device_list_item
     */
    public static final int vzb_view_device_list_item = 2131624610;
    /**
     * Identifier for R.layout.vzb_view_device_status
     */
    public static final int vzb_view_device_status = 2131624611;
    /**
     * Identifier for R.layout.vzb_view_dialog
     */
    public static final int vzb_view_dialog = 2131624612;
    /**
     * Identifier for R.layout.vzb_view_draggable_identification
     */
    public static final int vzb_view_draggable_identification = 2131624613;
    /**
     * Identifier for R.layout.vzb_view_finding_device
     */
    public static final int vzb_view_finding_device = 2131624614;
    /**
     * Identifier for R.layout.vzb_view_lollipop_thumb
     */
    public static final int vzb_view_lollipop_thumb = 2131624615;
    /**
     * Identifier for R.layout.vzb_view_pairing_entry_field
     */
    public static final int vzb_view_pairing_entry_field = 2131624616;
    /**
     * Identifier for R.layout.vzb_view_player_controls
     */
    public static final int vzb_view_player_controls = 2131624617;
    /**
     * Identifier for R.layout.vzb_view_text_cursor
     */
    public static final int vzb_view_text_cursor = 2131624618;
    /**
     * Identifier for R.layout.vzb_view_titled_image
     */
    public static final int vzb_view_titled_image = 2131624619;
    /**
     * Identifier for R.layout.vzb_view_troubleshooting_card
     */
    public static final int vzb_view_troubleshooting_card = 2131624620;
    /**
     * Identifier for R.layout.vzb_view_tv_bundle
     */
    public static final int vzb_view_tv_bundle = 2131624621;
    /**
     * Identifier for R.layout.vzb_view_tv_bundle_styleable
     */
    public static final int vzb_view_tv_bundle_styleable = 2131624622;
    /**
     * Identifier for R.layout.vzb_view_tv_switcher
     */
    public static final int vzb_view_tv_switcher = 2131624623;
    /**
     * Identifier for R.layout.vzb_view_video_loading
     */
    public static final int vzb_view_video_loading = 2131624624;
    /**
     * Identifier for R.layout.vzb_view_video_seekbar
     */
    public static final int vzb_view_video_seekbar = 2131624625;
    /**
     * Identifier for R.layout.vzb_view_video_seekbar_classic
     */
    public static final int vzb_view_video_seekbar_classic = 2131624626;
    /**
     * Identifier for R.layout.vzb_view_video_seekbar_v3
     */
    public static final int vzb_view_video_seekbar_v3 = 2131624627;
    /**
     * Identifier for R.layout.vzb_view_belsario_icon
     */
    public static final int vzb_view_belsario_icon = 2131624628;
    /**
     * Identifier for R.layout.vzb_view_belsario_television
     */
    public static final int vzb_view_belsario_television = 2131624629;
    /**
     * Identifier for R.layout.vzb_view_belsario_television_styleable
     */
    public static final int vzb_view_belsario_television_styleable = 2131624630;

    // Assigned at class initialization, so these are not compile-time constants
    static {
        // A blank final field must be assigned exactly once before the static initializer ends, or
        // the class does not compile. Because this is not a constant expression, other classes
        // read it at class load instead of having the number inlined, and it cannot serve as a
        // switch case label. The value 2131624173 falls between fragment_live_player_content
        // (2131624167) and fragment_onboarding_provider (2131624192), in line with the
        // alphabetical ordering of the other ids.
        fragment_mpf_watch = 2131624173;
        // The same single-assignment rule applies here, and it also cannot be a case label. The
        // value 2131624221 lies between fragment_side_drawer (2131624213) and generic_webview
        // (2131624226), so the ids stay in ascending order with the names.
        fragment_video_info = 2131624221;
        // This is the last blank final, assigned once like the two above. The value 2131624529
        // sits between video_controls (2131624518) and vizbeecast_loading_activity (2131624539).
        view_endcard = 2131624529;
    }
}
