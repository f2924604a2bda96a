/*
 * Holds a flat table of named int constants in one abstract class, read by other code as
 * ViewIds.NAME. Fields are sorted by name in case-sensitive character order, and their values rise
 * in that same order, with gaps where no field here takes a number. Most fields get their value
 * inline and so are compile-time constants. Ten fields are left blank at declaration and filled by
 * the static block at the end. Nothing changes after class initialization, and the class has no
 * methods.
 */
package app.resources3;

/**
 * Being abstract, the class cannot be created with new ViewIds(); every member is static, so
 * callers never need an instance. Changing any inline value below also means recompiling every
 * class that reads it, because Java copies compile-time constant values into the reading class.
 */
public abstract class ViewIds {

  /**
   * Upper-case names come before all lower-case ones because capital letters sort lower in
   * character order. That is why this group from ALT to TOP_START takes the lowest values,
   * 2131427328 through 2131427346, ahead of ablAppBarLayout at 2131427347.
   */
  public static final int ALT = 2131427328;

  public static final int BOTTOM_END = 2131427329;

  public static final int BOTTOM_START = 2131427330;

  /**
   * CTRL is 2131427331 and FUNCTION is 2131427333, so 2131427332 belongs to no field of this
   * class. Values here are ordered but not dense, and code cannot assume that a number between two
   * neighbours is a valid constant.
   */
  public static final int CTRL = 2131427331;

  public static final int FUNCTION = 2131427333;

  public static final int LINE = 2131427334;

  public static final int META = 2131427335;

  public static final int NO_DEBUG = 2131427336;

  public static final int OVAL = 2131427337;

  public static final int RECTANGLE = 2131427338;

  public static final int RING = 2131427339;

  public static final int SHIFT = 2131427340;

  public static final int SHOW_ALL = 2131427341;

  public static final int SHOW_PATH = 2131427342;

  public static final int SHOW_PROGRESS = 2131427343;

  public static final int SYM = 2131427344;

  public static final int TOP_END = 2131427345;

  public static final int TOP_START = 2131427346;

  /**
   * After ablAppBarLayout at 2131427347, the next field, aboveSeekBar, is 2131427351. The three
   * values in between have no name here, which is another reason never to step from one constant
   * to the next by adding 1.
   */
  public static final int ablAppBarLayout = 2131427347;

  public static final int aboveSeekBar = 2131427351;

  public static final int accelerate = 2131427352;

  public static final int accessibility_action_clickable_span = 2131427353;

  /**
   * The accessibility_custom_action fields follow the string order of their names, not their
   * numeric suffix. The order runs _0, _1, _10 … _19, _2, _20 … _29, _3, _30, _31, and then _4 to
   * _9, with values 2131427354 up to 2131427385 in that order.
   */
  public static final int accessibility_custom_action_0 = 2131427354;

  /**
   * Offsets from _0 do not give the matching suffix. For example, accessibility_custom_action_0 +
   * 2 is 2131427356, which is _10, not _2. Code that needs the field for index n must look it up
   * by name or through an explicit table.
   */
  public static final int accessibility_custom_action_1 = 2131427355;

  public static final int accessibility_custom_action_10 = 2131427356;

  public static final int accessibility_custom_action_11 = 2131427357;

  public static final int accessibility_custom_action_12 = 2131427358;

  public static final int accessibility_custom_action_13 = 2131427359;

  public static final int accessibility_custom_action_14 = 2131427360;

  public static final int accessibility_custom_action_15 = 2131427361;

  public static final int accessibility_custom_action_16 = 2131427362;

  public static final int accessibility_custom_action_17 = 2131427363;

  public static final int accessibility_custom_action_18 = 2131427364;

  public static final int accessibility_custom_action_19 = 2131427365;

  /**
   * accessibility_custom_action_2 is 2131427366, twelve above _0. Ten of those steps are taken by
   * _10 through _19, which sort between _1 and _2.
   */
  public static final int accessibility_custom_action_2 = 2131427366;

  public static final int accessibility_custom_action_20 = 2131427367;

  public static final int accessibility_custom_action_21 = 2131427368;

  public static final int accessibility_custom_action_22 = 2131427369;

  public static final int accessibility_custom_action_23 = 2131427370;

  public static final int accessibility_custom_action_24 = 2131427371;

  public static final int accessibility_custom_action_25 = 2131427372;

  public static final int accessibility_custom_action_26 = 2131427373;

  public static final int accessibility_custom_action_27 = 2131427374;

  public static final int accessibility_custom_action_28 = 2131427375;

  public static final int accessibility_custom_action_29 = 2131427376;

  /**
   * _3 sits at 2131427377, after _29 and before _30 and _31, for the same string-order reason. _4
   * through _9 then follow at 2131427380 to 2131427385 with no interleaving, since no two-digit
   * suffix starts with 4 through 9.
   */
  public static final int accessibility_custom_action_3 = 2131427377;

  public static final int accessibility_custom_action_30 = 2131427378;

  public static final int accessibility_custom_action_31 = 2131427379;

  public static final int accessibility_custom_action_4 = 2131427380;

  public static final int accessibility_custom_action_5 = 2131427381;

  public static final int accessibility_custom_action_6 = 2131427382;

  public static final int accessibility_custom_action_7 = 2131427383;

  public static final int accessibility_custom_action_8 = 2131427384;

  public static final int accessibility_custom_action_9 = 2131427385;

  /**
   * action0 comes first among the action names because the digit 0 sorts below every letter. It
   * takes 2131427388, ahead of actionDown at 2131427389.
   */
  public static final int action0 = 2131427388;

  public static final int actionDown = 2131427389;

  public static final int actionDownUp = 2131427390;

  /**
   * actionUp (2131427391) comes before action_bar (2131427397) because upper-case U sorts below
   * the underscore. Mixed camel-case and underscore names in this class interleave by that rule,
   * not by word meaning.
   */
  public static final int actionUp = 2131427391;

  public static final int action_bar = 2131427397;

  public static final int action_bar_activity_content = 2131427398;

  public static final int action_bar_container = 2131427399;

  /**
   * This is a blank final, so it holds no value here and is not a compile-time constant. It cannot
   * be used as a switch case label. Every read fetches the field at run time, and the static block
   * later sets it to 2131427400, between action_bar_container at 399 and action_bar_root at 401.
   */
  public static final int action_bar_content;

  public static final int action_bar_root = 2131427401;

  public static final int action_bar_spinner = 2131427402;

  public static final int action_bar_subtitle = 2131427403;

  public static final int action_bar_title = 2131427404;

  public static final int action_container = 2131427406;

  public static final int action_context_bar = 2131427407;

  public static final int action_controls_view = 2131427408;

  public static final int action_divider = 2131427412;

  public static final int action_image = 2131427423;

  public static final int action_menu_divider = 2131427432;

  public static final int action_menu_presenter = 2131427433;

  public static final int action_mode_bar = 2131427434;

  public static final int action_mode_bar_stub = 2131427435;

  public static final int action_mode_close_button = 2131427436;

  public static final int action_search = 2131427442;

  public static final int action_text = 2131427445;

  public static final int actions = 2131427449;

  public static final int activity_chooser_view_content = 2131427451;

  public static final int activity_response = 2131427452;

  public static final int adControlsView = 2131427454;

  public static final int adLearnMoreHorizontalProgressBar = 2131427455;

  public static final int adLearnMoreProgressBar = 2131427456;

  public static final int adLearnMoreProgressText = 2131427457;

  public static final int adLearnMoreWebView = 2131427458;

  public static final int ad_background_image_view = 2131427459;

  public static final int ad_break_progress_group = 2131427460;

  public static final int ad_break_progress_indicator = 2131427461;

  public static final int ad_container = 2131427462;

  public static final int ad_controls = 2131427463;

  public static final int ad_image_view = 2131427464;

  public static final int ad_in_progress_label = 2131427465;

  public static final int ad_label = 2131427466;

  public static final int ad_learn_more_view = 2131427467;

  public static final int ad_loading_container = 2131427468;

  public static final int ad_skip_button = 2131427469;

  public static final int ad_skip_text = 2131427470;

  public static final int add = 2131427471;

  public static final int adjust_height = 2131427472;

  public static final int adjust_width = 2131427473;

  public static final int alertTitle = 2131427474;

  public static final int aligned = 2131427475;

  public static final int allStates = 2131427477;

  public static final int always = 2131427478;

  public static final int analytics_mux_debug_text_view = 2131427479;

  public static final int analytics_om_debug_text_view = 2131427480;

  public static final int android_native = 2131427481;

  public static final int androidx_compose_ui_view_composition_context = 2131427482;

  public static final int androidx_window_activity_scope = 2131427483;

  public static final int animateToEnd = 2131427484;

  public static final int animateToStart = 2131427485;

  public static final int antiClockwise = 2131427486;

  public static final int anticipate = 2131427487;

  public static final int appBar = 2131427488;

  /**
   * Another blank final, set in the static block to 2131427490. That places it after appBar at
   * 2131427488 and before app_bar_layout, consistent with the sort order the inline fields keep.
   */
  public static final int app_bar_content;

  /**
   * Blank final, assigned 2131427491 in the static block, directly before
   * app_install_success_spinner at 2131427492.
   */
  public static final int app_bar_layout;

  public static final int app_install_success_spinner = 2131427492;

  public static final int arc = 2131427495;

  public static final int asConfigured = 2131427497;

  public static final int async = 2131427498;

  /**
   * Three spellings of audio names land far apart. audioControlSlider_min_button is 2131427499,
   * audio_list_view is 2131427502, and audiocontrolslider_max_button is 2131427505, because C
   * sorts below the underscore, which sorts below c.
   */
  public static final int audioControlSlider_min_button = 2131427499;

  public static final int audioControlSlider_seekbar = 2131427500;

  public static final int audio_list_view = 2131427502;

  public static final int audio_mode_background = 2131427503;

  public static final int audio_switch = 2131427504;

  /**
   * Despite the shared wording with audioControlSlider_min_button, this field is six values
   * higher. The lower-case c moves it after every audio_ name, so the two slider ends are not
   * neighbours.
   */
  public static final int audiocontrolslider_max_button = 2131427505;

  public static final int auto = 2131427507;

  public static final int autoComplete = 2131427508;

  public static final int autoCompleteToEnd = 2131427509;

  public static final int autoCompleteToStart = 2131427510;

  public static final int automatic = 2131427513;

  public static final int background = 2131427516;

  public static final int backgroundImage = 2131427518;

  public static final int background_image_view = 2131427519;

  public static final int background_place_holder_image_view = 2131427520;

  public static final int barrier = 2131427527;

  public static final int base_layout = 2131427532;

  public static final int baseline = 2131427533;

  public static final int beginOnFirstDraw = 2131427534;

  public static final int beginning = 2131427535;

  public static final int belowSeekBar = 2131427536;

  public static final int bestChoice = 2131427537;

  public static final int bg_gradient = 2131427538;

  public static final int blocking = 2131427541;

  public static final int blurred_background_image_view = 2131427542;

  public static final int body_player_image = 2131427544;

  public static final int body_player_layout = 2131427545;

  public static final int body_player_overlay_container = 2131427546;

  public static final int bookmark_debug_text_view = 2131427547;

  public static final int bottom = 2131427548;

  public static final int bottom_left_loading_indicator = 2131427553;

  public static final int bottom_sheet_counter_weight_view = 2131427557;

  public static final int bounce = 2131427559;

  public static final int bounceBoth = 2131427560;

  public static final int bounceEnd = 2131427561;

  public static final int bounceStart = 2131427562;

  public static final int box_count = 2131427563;

  public static final int brDownArrowBarrier = 2131427564;

  public static final int braze_content_cards_swipe_container = 2131427565;

  public static final int braze_feed_swipe_container = 2131427566;

  public static final int browseDivider = 2131427567;

  public static final int browseRv = 2131427568;

  public static final int browseWhileWatchingContainer = 2131427569;

  public static final int browseWhileWatchingList = 2131427570;

  public static final int browseWhileWatchingTitle = 2131427571;

  public static final int browser_actions_header_text = 2131427572;

  public static final int browser_actions_menu_item_icon = 2131427573;

  public static final int browser_actions_menu_item_text = 2131427574;

  public static final int browser_actions_menu_items = 2131427575;

  public static final int browser_actions_menu_view = 2131427576;

  public static final int btGoToButton = 2131427577;

  public static final int btn_play_pause = 2131427589;

  public static final int button = 2131427593;

  public static final int buttonAnimation = 2131427594;

  public static final int buttonOnboardingProviderNegativeButton = 2131427602;

  public static final int buttonOnboardingProviderPositiveButton = 2131427603;

  public static final int buttonOnboardingProviderSkipButton = 2131427604;

  public static final int buttonPanel = 2131427605;

  public static final int buttonTorleRioExpiredSignIn = 2131427606;

  public static final int buttonTorleRioExpiredSkip = 2131427607;

  public static final int buttonText = 2131427609;

  /**
   * button_0 through button_3 take 2131427610 to 2131427613 without gaps. Single-digit suffixes
   * sort in numeric order, so offsets from button_0 match the suffix here, unlike the two-digit
   * accessibility group.
   */
  public static final int button_0 = 2131427610;

  public static final int button_1 = 2131427611;

  public static final int button_2 = 2131427612;

  public static final int button_3 = 2131427613;

  public static final int button_cancel = 2131427614;

  public static final int button_free_trial = 2131427618;

  public static final int button_play_pause_toggle = 2131427624;

  public static final int button_video_go = 2131427633;

  public static final int bww_nav_activation_prompt = 2131427636;

  public static final int bww_nav_no_auth = 2131427637;

  public static final int bww_nav_play = 2131427638;

  public static final int bww_nav_resume_upsell = 2131427639;

  public static final int cache_measures = 2131427640;

  public static final int callMeasure = 2131427641;

  public static final int calligraphy_tag_id = 2131427642;

  public static final int cancel_action = 2131427643;

  public static final int cancel_button = 2131427644;

  public static final int carryVelocity = 2131427649;

  public static final int castBackgroundImageView = 2131427650;

  public static final int castCaptionsButton = 2131427651;

  public static final int castDownArrow = 2131427652;

  public static final int castFFToLiveButton = 2131427653;

  public static final int castFastForwardButton = 2131427654;

  public static final int castPlayPauseButton = 2131427655;

  public static final int castProgressBar = 2131427656;

  public static final int castRestartLiveButton = 2131427657;

  public static final int castRewindButton = 2131427658;

  public static final int castSeekProgress = 2131427659;

  public static final int castSlashText = 2131427660;

  public static final int castSubTitle = 2131427661;

  public static final int castTextDuration = 2131427662;

  public static final int castTextProgress = 2131427663;

  public static final int castTextStatus = 2131427664;

  public static final int castTitle = 2131427665;

  public static final int castVideoView = 2131427666;

  public static final int cast_button_type_closed_caption = 2131427667;

  public static final int cast_button_type_custom = 2131427668;

  public static final int cast_button_type_empty = 2131427669;

  public static final int cast_button_type_forward_30_seconds = 2131427670;

  public static final int cast_button_type_mute_toggle = 2131427671;

  public static final int cast_button_type_play_pause_toggle = 2131427672;

  public static final int cast_button_type_rewind_30_seconds = 2131427673;

  public static final int cast_button_type_skip_next = 2131427674;

  public static final int cast_button_type_skip_previous = 2131427675;

  public static final int cast_connecting = 2131427676;

  public static final int cast_debug_view = 2131427677;

  public static final int cast_device_chooser_learn_more = 2131427678;

  public static final int cast_device_chooser_list = 2131427679;

  public static final int cast_device_chooser_progress_bar = 2131427680;

  public static final int cast_device_chooser_search_status = 2131427681;

  public static final int cast_device_chooser_searching = 2131427682;

  public static final int cast_device_chooser_title = 2131427683;

  public static final int cast_device_chooser_zero_devices = 2131427684;

  public static final int cast_device_chooser_zero_devices_status = 2131427685;

  public static final int cast_device_text_view = 2131427686;

  public static final int cast_divider = 2131427687;

  public static final int cast_featurehighlight_help_text_body_view = 2131427688;

  public static final int cast_featurehighlight_help_text_header_view = 2131427689;

  public static final int cast_featurehighlight_view = 2131427690;

  public static final int cast_notification_id = 2131427691;

  public static final int cast_player_ad_text_view = 2131427692;

  public static final int cast_player_progress_text_view = 2131427693;

  public static final int cast_player_state_text_view = 2131427694;

  public static final int cast_seek_bar = 2131427695;

  public static final int cast_session_text_view = 2131427696;

  public static final int cast_shutter_image = 2131427697;

  public static final int cast_state_text_view = 2131427698;

  public static final int cast_stream_text = 2131427699;

  public static final int cast_toggle_playback = 2131427700;

  public static final int cast_version_text_view = 2131427701;

  public static final int casting_device_name = 2131427703;

  public static final int casting_status = 2131427704;

  public static final int casting_subtitle = 2131427705;

  public static final int casting_title = 2131427706;

  public static final int center = 2131427712;

  public static final int centerCrop = 2131427713;

  public static final int centerInside = 2131427714;

  public static final int center_vertical = 2131427717;

  public static final int centered = 2131427718;

  public static final int chain = 2131427719;

  public static final int chain2 = 2131427720;

  public static final int chains = 2131427721;

  public static final int checkbox = 2131427735;

  public static final int checked = 2131427738;

  public static final int chronometer = 2131427739;

  public static final int circle_center = 2131427740;

  public static final int clBrowseCollectionContainer = 2131427741;

  public static final int clBrowseContainer = 2131427742;

  public static final int clBrowseViewContainer = 2131427743;

  public static final int clContentContainer = 2131427744;

  public static final int clEndCardContainer = 2131427745;

  public static final int clRetryView = 2131427746;

  public static final int clVideoInfoBodyContainer = 2131427747;

  public static final int clVideoInfoContainer = 2131427748;

  public static final int clVideoInfoHeaderContainer = 2131427749;

  public static final int clVideoPlayerContainer = 2131427750;

  public static final int clWatchRootLayout = 2131427751;

  public static final int clear_text = 2131427752;

  public static final int clockwise = 2131427760;

  public static final int closest = 2131427762;

  public static final int coil_request_manager = 2131427763;

  public static final int collapseActionView = 2131427764;

  /**
   * Blank final, given 2131427765 in the static block. That falls after collapseActionView at
   * 2131427764 and before the next inline field at 2131427767, leaving 2131427766 without a field
   * here.
   */
  public static final int collapse_toolbar_layout;

  public static final int com_braze_captioned_image_card_domain = 2131427767;

  public static final int com_braze_captioned_image_card_image = 2131427768;

  public static final int com_braze_captioned_image_card_imageview_stub = 2131427769;

  public static final int com_braze_captioned_image_card_title_container = 2131427770;

  public static final int com_braze_captioned_image_description = 2131427771;

  public static final int com_braze_captioned_image_title = 2131427772;

  public static final int com_braze_content_cards = 2131427773;

  public static final int com_braze_content_cards_action_hint = 2131427774;

  public static final int com_braze_content_cards_captioned_image_card_image = 2131427775;

  public static final int com_braze_content_cards_captioned_image_card_image_container = 2131427776;

  public static final int com_braze_content_cards_captioned_image_description = 2131427777;

  public static final int com_braze_content_cards_captioned_image_title = 2131427778;

  public static final int com_braze_content_cards_image_only_card_image = 2131427779;

  public static final int com_braze_content_cards_network_unavailable = 2131427780;

  public static final int com_braze_content_cards_pinned_icon = 2131427781;

  public static final int com_braze_content_cards_recycler = 2131427782;

  public static final int com_braze_content_cards_short_news_card_description = 2131427783;

  public static final int com_braze_content_cards_short_news_card_image = 2131427784;

  public static final int com_braze_content_cards_short_news_card_image_container = 2131427785;

  public static final int com_braze_content_cards_short_news_card_title = 2131427786;

  public static final int com_braze_content_cards_text_announcement_card_description = 2131427787;

  public static final int com_braze_content_cards_text_announcement_card_title = 2131427788;

  public static final int com_braze_content_cards_unread_bar = 2131427789;

  public static final int com_braze_feed = 2131427790;

  public static final int com_braze_feed_empty_feed = 2131427791;

  public static final int com_braze_feed_loading_spinner = 2131427792;

  public static final int com_braze_feed_network_error = 2131427793;

  public static final int com_braze_feed_root = 2131427794;

  public static final int com_braze_feed_transparent_full_bounds_container_view = 2131427795;

  public static final int com_braze_image_only_card_imageview_stub = 2131427796;

  public static final int com_braze_inappmessage_button_background_ripple_internal_gradient = 2131427797;

  public static final int com_braze_inappmessage_full = 2131427798;

  public static final int com_braze_inappmessage_full_all_content_parent = 2131427799;

  public static final int com_braze_inappmessage_full_button_dual_one = 2131427800;

  public static final int com_braze_inappmessage_full_button_dual_two = 2131427801;

  public static final int com_braze_inappmessage_full_button_layout_dual = 2131427802;

  public static final int com_braze_inappmessage_full_button_layout_single = 2131427803;

  public static final int com_braze_inappmessage_full_button_single_one = 2131427804;

  public static final int com_braze_inappmessage_full_close_button = 2131427805;

  public static final int com_braze_inappmessage_full_frame = 2131427806;

  public static final int com_braze_inappmessage_full_header_text = 2131427807;

  public static final int com_braze_inappmessage_full_imageview = 2131427808;

  public static final int com_braze_inappmessage_full_message = 2131427809;

  public static final int com_braze_inappmessage_full_scrollview = 2131427810;

  public static final int com_braze_inappmessage_full_text_and_button_content_parent = 2131427811;

  public static final int com_braze_inappmessage_full_text_layout = 2131427812;

  public static final int com_braze_inappmessage_html = 2131427813;

  public static final int com_braze_inappmessage_html_full = 2131427814;

  public static final int com_braze_inappmessage_html_full_webview = 2131427815;

  public static final int com_braze_inappmessage_html_webview = 2131427816;

  public static final int com_braze_inappmessage_modal = 2131427817;

  public static final int com_braze_inappmessage_modal_button_dual_one = 2131427818;

  public static final int com_braze_inappmessage_modal_button_dual_two = 2131427819;

  public static final int com_braze_inappmessage_modal_button_layout_dual = 2131427820;

  public static final int com_braze_inappmessage_modal_button_layout_single = 2131427821;

  public static final int com_braze_inappmessage_modal_button_single_one = 2131427822;

  public static final int com_braze_inappmessage_modal_close_button = 2131427823;

  public static final int com_braze_inappmessage_modal_container = 2131427824;

  public static final int com_braze_inappmessage_modal_frame = 2131427825;

  public static final int com_braze_inappmessage_modal_graphic_bound = 2131427826;

  public static final int com_braze_inappmessage_modal_header_text = 2131427827;

  public static final int com_braze_inappmessage_modal_icon = 2131427828;

  public static final int com_braze_inappmessage_modal_image_layout = 2131427829;

  public static final int com_braze_inappmessage_modal_imageview = 2131427830;

  public static final int com_braze_inappmessage_modal_message = 2131427831;

  public static final int com_braze_inappmessage_modal_scrollview = 2131427832;

  public static final int com_braze_inappmessage_modal_text_and_button_layout = 2131427833;

  public static final int com_braze_inappmessage_modal_text_layout = 2131427834;

  public static final int com_braze_inappmessage_slideup = 2131427835;

  public static final int com_braze_inappmessage_slideup_chevron = 2131427836;

  public static final int com_braze_inappmessage_slideup_container = 2131427837;

  public static final int com_braze_inappmessage_slideup_icon = 2131427838;

  public static final int com_braze_inappmessage_slideup_image_layout = 2131427839;

  public static final int com_braze_inappmessage_slideup_imageview = 2131427840;

  public static final int com_braze_inappmessage_slideup_message = 2131427841;

  public static final int com_braze_inline_image_push_app_icon = 2131427842;

  public static final int com_braze_inline_image_push_app_name_text = 2131427843;

  public static final int com_braze_inline_image_push_content_text = 2131427844;

  public static final int com_braze_inline_image_push_header_text_divider = 2131427845;

  public static final int com_braze_inline_image_push_layout = 2131427846;

  public static final int com_braze_inline_image_push_side_image = 2131427847;

  public static final int com_braze_inline_image_push_text_area = 2131427848;

  public static final int com_braze_inline_image_push_text_area_header_layout = 2131427849;

  public static final int com_braze_inline_image_push_time_text = 2131427850;

  public static final int com_braze_inline_image_push_title_text = 2131427851;

  public static final int com_braze_inline_image_title_content_layout = 2131427852;

  public static final int com_braze_newsfeed_item_read_indicator_image_switcher = 2131427853;

  public static final int com_braze_short_news_card_description = 2131427854;

  public static final int com_braze_short_news_card_domain = 2131427855;

  public static final int com_braze_short_news_card_image = 2131427856;

  public static final int com_braze_short_news_card_imageview_stub = 2131427857;

  public static final int com_braze_short_news_card_title = 2131427858;

  public static final int com_braze_story_button_next = 2131427859;

  public static final int com_braze_story_button_previous = 2131427860;

  public static final int com_braze_story_full_layout = 2131427861;

  public static final int com_braze_story_image_view = 2131427862;

  public static final int com_braze_story_relative_layout = 2131427863;

  public static final int com_braze_story_text_view = 2131427864;

  public static final int com_braze_story_text_view_container = 2131427865;

  public static final int com_braze_story_text_view_small = 2131427866;

  public static final int com_braze_story_text_view_small_container = 2131427867;

  public static final int com_braze_stubbed_feed_image_view = 2131427868;

  public static final int com_braze_stubbed_feed_image_view_parent = 2131427869;

  public static final int com_braze_text_announcement_card_description = 2131427870;

  public static final int com_braze_text_announcement_card_domain = 2131427871;

  public static final int com_braze_text_announcement_card_title = 2131427872;

  public static final int com_braze_webview_activity_webview = 2131427873;

  public static final int com_facebook_body_frame = 2131427874;

  public static final int com_facebook_button_xout = 2131427875;

  public static final int com_facebook_device_auth_instructions = 2131427876;

  public static final int com_facebook_fragment_container = 2131427877;

  public static final int com_facebook_login_fragment_progress_bar = 2131427878;

  public static final int com_facebook_smart_instructions_0 = 2131427879;

  public static final int com_facebook_smart_instructions_or = 2131427880;

  public static final int com_facebook_tooltip_bubble_view_bottom_pointer = 2131427881;

  public static final int com_facebook_tooltip_bubble_view_text_body = 2131427882;

  public static final int com_facebook_tooltip_bubble_view_top_pointer = 2131427883;

  public static final int companion_image = 2131427884;

  public static final int companion_text = 2131427885;

  /**
   * Blank final, set to 2131427886 in the static block, between companion_text at 2131427885 and
   * compose_view_saveable_id_tag at 2131427887. Upper-case C in composeContent sorts below the
   * underscore, so it comes first.
   */
  public static final int composeContent;

  public static final int compose_view_saveable_id_tag = 2131427887;

  public static final int compress = 2131427888;

  public static final int concurrency_monitor_debug_text_view = 2131427889;

  public static final int confirm_button = 2131427891;

  public static final int confirmation_code = 2131427892;

  public static final int constraint = 2131427895;

  public static final int constraintLayout = 2131427897;

  public static final int constraintLayoutProviderListContainer = 2131427898;

  public static final int constraintLayoutSimpleProviderListContainer = 2131427900;

  public static final int constraint_live_player_content = 2131427904;

  public static final int consume_window_insets_tag = 2131427907;

  public static final int container = 2131427908;

  public static final int container_all = 2131427909;

  public static final int container_current = 2131427910;

  public static final int content = 2131427911;

  public static final int contentPanel = 2131427915;

  public static final int contentStatus_spinner = 2131427916;

  public static final int content_debug_text_view = 2131427919;

  /**
   * Blank final, assigned 2131427921 in the static block. It falls after content_debug_text_view
   * at 2131427919 and well before contiguous at 2131427932.
   */
  public static final int content_overlay;

  public static final int contiguous = 2131427932;

  public static final int continuousVelocity = 2131427933;

  public static final int controlHorizCenter = 2131427934;

  public static final int controllers = 2131427935;

  public static final int controlsTopBarrier = 2131427937;

  public static final int controlsVertCenter = 2131427938;

  public static final int coordinator = 2131427939;

  public static final int coordinator_layout = 2131427941;

  public static final int cos = 2131427942;

  public static final int counterclockwise = 2131427951;

  public static final int cradle = 2131427954;

  public static final int crlContentContainer = 2131427956;

  public static final int cropBottom = 2131427957;

  public static final int cropEnd = 2131427958;

  public static final int cropStart = 2131427959;

  public static final int cropTop = 2131427960;

  public static final int ctlCollapsingToolbarLayout = 2131427969;

  public static final int cul_mvpd_logo = 2131427970;

  public static final int cul_network_logo = 2131427971;

  public static final int cul_vertical_divider = 2131427972;

  public static final int currentState = 2131427973;

  public static final int custom = 2131427976;

  public static final int customPanel = 2131427977;

  public static final int cut = 2131427979;

  public static final int dark = 2131427980;

  public static final int date_picker_actions = 2131427981;

  public static final int debug_exit_button = 2131427986;

  public static final int debug_view = 2131427988;

  public static final int decelerate = 2131427989;

  public static final int decelerateAndComplete = 2131427990;

  public static final int decor_content_parent = 2131427991;

  public static final int default_activity_button = 2131427992;

  public static final int deltaRelative = 2131427993;

  public static final int dependency_ordering = 2131427994;

  public static final int desc = 2131427995;

  public static final int design_bottom_sheet = 2131427999;

  public static final int design_menu_item_action_area = 2131428000;

  public static final int design_menu_item_action_area_stub = 2131428001;

  public static final int design_menu_item_text = 2131428002;

  public static final int design_navigation_view = 2131428003;

  public static final int deviceCard_device_status = 2131428016;

  public static final int deviceIconNameAndType = 2131428019;

  public static final int deviceIconOnly = 2131428020;

  public static final int deviceListItem_accessory = 2131428024;

  public static final int deviceListItem_accessory_icon = 2131428025;

  public static final int deviceListItem_loadingBar = 2131428026;

  public static final int deviceListItem_rootView = 2131428027;

  public static final int deviceListItem_turningOn = 2131428028;

  public static final int deviceList_footer_divider = 2131428029;

  public static final int deviceList_header = 2131428030;

  public static final int deviceList_header_divider = 2131428031;

  public static final int deviceList_header_text = 2131428032;

  public static final int deviceList_help_button = 2131428033;

  public static final int deviceList_list = 2131428034;

  public static final int deviceList_phone_container = 2131428035;

  public static final int deviceList_subtitle = 2131428036;

  public static final int deviceList_title = 2131428037;

  public static final int deviceNameAndIcon = 2131428039;

  public static final int deviceNameAndType = 2131428040;

  public static final int deviceNameOnly = 2131428041;

  public static final int deviceSelection_titledImage = 2131428042;

  public static final int device_details = 2131428043;

  public static final int device_list_view = 2131428044;

  public static final int device_loadingBar = 2131428045;

  public static final int device_text_layout = 2131428046;

  public static final int device_text_scroll_layout = 2131428047;

  public static final int device_text_view = 2131428048;

  public static final int device_text_view2 = 2131428049;

  public static final int device_turningOn = 2131428050;

  public static final int deviceinfo_container = 2131428051;

  public static final int deviceinfo_device_type = 2131428052;

  public static final int deviceinfo_friendly_name = 2131428053;

  public static final int deviceinfo_icon = 2131428054;

  public static final int deviceinfo_text_container = 2131428055;

  public static final int devicestatus_audio_control_slider = 2131428056;

  public static final int devicestatus_connection_status = 2131428057;

  public static final int devicestatus_device_info = 2131428058;

  public static final int devicestatus_disconnect_button = 2131428059;

  public static final int devicestatus_progress_spinner = 2131428060;

  public static final int devicestatus_spinner = 2131428061;

  public static final int dialog_button = 2131428062;

  public static final int dimensions = 2131428063;

  public static final int direct = 2131428065;

  public static final int disableHome = 2131428066;

  public static final int disableIntraAutoTransition = 2131428067;

  public static final int disablePostScroll = 2131428068;

  public static final int disableScroll = 2131428069;

  public static final int disjoint = 2131428073;

  public static final int display_always = 2131428076;

  public static final int divider = 2131428077;

  public static final int divider_end = 2131428081;

  /**
   * divider_line_1 and divider_line_2 are adjacent at 2131428083 and 2131428084. divider_metadata
   * follows at 2131428085 because the letter m sorts above the underscore-separated digits.
   */
  public static final int divider_line_1 = 2131428083;

  public static final int divider_line_2 = 2131428084;

  public static final int divider_metadata = 2131428085;

  public static final int divider_start = 2131428088;

  public static final int dot_after_duration = 2131428093;

  public static final int dot_before_duration = 2131428094;

  public static final int dragAnticlockwise = 2131428111;

  public static final int dragClockwise = 2131428112;

  public static final int dragDown = 2131428113;

  public static final int dragEnd = 2131428114;

  public static final int dragLeft = 2131428115;

  public static final int dragRight = 2131428116;

  public static final int dragStart = 2131428117;

  public static final int dragUp = 2131428118;

  public static final int dropdown = 2131428119;

  public static final int dropdown_menu = 2131428120;

  public static final int easeIn = 2131428123;

  public static final int easeInOut = 2131428124;

  public static final int easeOut = 2131428125;

  public static final int east = 2131428126;

  public static final int edit_query = 2131428130;

  public static final int edit_text_id = 2131428131;

  public static final int elastic = 2131428134;

  public static final int embed = 2131428147;

  public static final int end = 2131428152;

  public static final int endCardCloseBarrier = 2131428153;

  public static final int endCardCloseButton = 2131428154;

  public static final int endCardCloseButtonTapTarget = 2131428155;

  public static final int endCardContainer = 2131428156;

  public static final int endCardCountdown = 2131428157;

  public static final int endCardDivider = 2131428158;

  public static final int endCardLockIcon = 2131428159;

  public static final int endCardNetworkLogo = 2131428160;

  public static final int endCardPlayButton = 2131428161;

  public static final int endCardSubtitle = 2131428162;

  public static final int endCardThumbnail = 2131428163;

  public static final int endCardTitle = 2131428164;

  public static final int endCardTouchTarget = 2131428165;

  public static final int endCardVideoProgressBookmark = 2131428166;

  public static final int endCardView = 2131428167;

  public static final int endToStart = 2131428168;

  public static final int end_padder = 2131428170;

  public static final int end_text = 2131428171;

  public static final int end_text_container = 2131428172;

  public static final int end_time = 2131428173;

  public static final int error_aware_container = 2131428211;

  public static final int error_container = 2131428212;

  public static final int error_message_back_button = 2131428214;

  public static final int error_message_description_view = 2131428215;

  public static final int error_message_icon = 2131428216;

  public static final int error_message_layout = 2131428217;

  public static final int error_message_title_view = 2131428219;

  public static final int error_slate_messages_lyt = 2131428220;

  public static final int error_slate_title_messages_tv = 2131428221;

  public static final int error_slate_title_tv = 2131428222;

  public static final int exit_frame = 2131428232;

  public static final int exit_slate_view = 2131428233;

  public static final int exo_ad_overlay = 2131428234;

  public static final int exo_artwork = 2131428235;

  public static final int exo_audio_track = 2131428236;

  public static final int exo_basic_controls = 2131428237;

  public static final int exo_bottom_bar = 2131428238;

  public static final int exo_buffering = 2131428239;

  public static final int exo_center_controls = 2131428240;

  public static final int exo_check = 2131428241;

  public static final int exo_content_duration = 2131428242;

  public static final int exo_content_frame = 2131428243;

  public static final int exo_content_position = 2131428244;

  public static final int exo_controller = 2131428245;

  public static final int exo_controller_placeholder = 2131428246;

  public static final int exo_controls_background = 2131428247;

  public static final int exo_duration = 2131428248;

  public static final int exo_error_message = 2131428249;

  public static final int exo_extra_controls = 2131428250;

  public static final int exo_extra_controls_scroll_view = 2131428251;

  public static final int exo_ff_to_live_label = 2131428252;

  public static final int exo_ffwd = 2131428253;

  public static final int exo_ffwd_duration = 2131428254;

  public static final int exo_ffwd_with_amount = 2131428255;

  public static final int exo_fullscreen = 2131428256;

  public static final int exo_icon = 2131428257;

  public static final int exo_main_text = 2131428258;

  public static final int exo_minimal_controls = 2131428259;

  public static final int exo_minimal_fullscreen = 2131428260;

  public static final int exo_next = 2131428261;

  public static final int exo_overflow_hide = 2131428262;

  public static final int exo_overflow_show = 2131428263;

  public static final int exo_overlay = 2131428264;

  public static final int exo_pause = 2131428265;

  public static final int exo_play = 2131428266;

  public static final int exo_play_pause = 2131428267;

  public static final int exo_play_pause_label = 2131428268;

  public static final int exo_play_pause_wrapper = 2131428269;

  public static final int exo_playback_speed = 2131428270;

  public static final int exo_position = 2131428271;

  public static final int exo_prev = 2131428272;

  public static final int exo_progress = 2131428273;

  public static final int exo_progress_placeholder = 2131428274;

  public static final int exo_repeat_toggle = 2131428275;

  public static final int exo_rew = 2131428276;

  public static final int exo_rew_with_amount = 2131428277;

  public static final int exo_rw_duration = 2131428278;

  public static final int exo_settings = 2131428279;

  public static final int exo_settings_listview = 2131428280;

  public static final int exo_shuffle = 2131428281;

  public static final int exo_shutter = 2131428282;

  public static final int exo_sub_text = 2131428283;

  public static final int exo_subtitle = 2131428284;

  public static final int exo_subtitles = 2131428285;

  public static final int exo_text = 2131428286;

  public static final int exo_time = 2131428287;

  public static final int exo_track_selection_view = 2131428288;

  public static final int exo_vr = 2131428289;

  public static final int expand_activities_button = 2131428290;

  public static final int expand_touch_target = 2131428293;

  public static final int expanded_controller_layout = 2131428294;

  public static final int expanded_layout = 2131428295;

  public static final int expanded_menu = 2131428296;

  public static final int extra_info = 2131428297;

  public static final int extra_info_scroll_layout = 2131428298;

  public static final int extra_info_text_layout = 2131428299;

  public static final int fade = 2131428302;

  public static final int favorite = 2131428310;

  public static final int fill = 2131428330;

  public static final int filled = 2131428333;

  public static final int filmstrip_debug_text_view = 2131428334;

  public static final int filmstrip_layout = 2131428335;

  public static final int filmstrip_thumbnail = 2131428336;

  public static final int filmstrip_time = 2131428337;

  public static final int fit = 2131428343;

  public static final int fitCenter = 2131428344;

  public static final int fitEnd = 2131428345;

  public static final int fitStart = 2131428346;

  public static final int fitXY = 2131428348;

  public static final int fixed = 2131428349;

  public static final int fixed_height = 2131428350;

  public static final int fixed_width = 2131428351;

  public static final int flip = 2131428352;

  public static final int floating = 2131428353;

  public static final int footer = 2131428355;

  public static final int footer_player_layout = 2131428356;

  public static final int footer_player_root = 2131428357;

  public static final int foreground = 2131428358;

  public static final int forever = 2131428359;

  public static final int fox_cast_connecting = 2131428364;

  public static final int fox_cast_expanded_controller = 2131428365;

  public static final int fox_curtain_riser_view = 2131428366;

  public static final int fox_device_player_ad_controls = 2131428367;

  public static final int fox_device_player_ad_learn_more_view = 2131428368;

  public static final int fox_device_player_controls = 2131428369;

  public static final int fox_mobile_curtain_riser = 2131428370;

  public static final int fox_player_device_ad_view = 2131428371;

  public static final int fox_player_device_overlay_view = 2131428372;

  public static final int fox_player_device_view = 2131428373;

  public static final int fox_preview_pass_overlay = 2131428374;

  public static final int fox_shutter_view = 2131428375;

  public static final int frag_activation_confirm = 2131428376;

  public static final int fragment_cast_video_layout = 2131428377;

  public static final int fragment_container = 2131428378;

  public static final int fragment_container_view_tag = 2131428379;

  public static final int frost = 2131428385;

  public static final int fullscreen_header = 2131428387;

  public static final int generic = 2131428399;

  public static final int ghost_view = 2131428403;

  public static final int ghost_view_holder = 2131428404;

  public static final int glBrowseContainerGuideline = 2131428405;

  public static final int glInsetTopGuideline = 2131428406;

  public static final int glide_custom_view_target_tag = 2131428407;

  public static final int gone = 2131428409;

  public static final int gpDownArrowGroup = 2131428411;

  public static final int graph = 2131428412;

  public static final int graph_wrap = 2131428413;

  public static final int group_divider = 2131428414;

  public static final int group_force_gone = 2131428415;

  public static final int grouping = 2131428416;

  public static final int groups = 2131428417;

  public static final int guideline = 2131428420;

  public static final int guideline_bottom_edge = 2131428424;

  public static final int guideline_left_edge = 2131428427;

  public static final int guideline_parent_left_edge = 2131428428;

  public static final int guideline_parent_right_edge = 2131428429;

  public static final int guideline_right_edge = 2131428430;

  public static final int guideline_top_edge = 2131428431;

  public static final int hardware = 2131428432;

  public static final int header_player_layout = 2131428441;

  public static final int header_stack_view = 2131428443;

  public static final int header_title = 2131428444;

  public static final int heapCompoundButtonIsListenerSet = 2131428446;

  public static final int heapCompoundButtonIsProgrammaticEvent = 2131428447;

  public static final int heapFragmentRootView = 2131428448;

  public static final int heapIgnoreInteractions = 2131428449;

  public static final int heapRadioGroupIsListenerSet = 2131428450;

  public static final int heapRadioGroupIsProgrammaticEvent = 2131428451;

  public static final int heapRedactText = 2131428452;

  public static final int heapSpinnerSelectionIgnoreInit = 2131428453;

  public static final int hide_ime_id = 2131428454;

  public static final int hide_in_inspector_tag = 2131428455;

  public static final int home = 2131428457;

  public static final int homeAsUp = 2131428458;

  public static final int honorRequest = 2131428474;

  public static final int horizCenter = 2131428475;

  public static final int horizontal_center = 2131428477;

  public static final int horizontal_only = 2131428478;

  public static final int ic_up_arrow = 2131428494;

  public static final int icon = 2131428495;

  public static final int icon_frame = 2131428496;

  public static final int icon_group = 2131428497;

  public static final int icon_only = 2131428498;

  public static final int icon_view = 2131428499;

  public static final int id3_row = 2131428500;

  public static final int id3_table = 2131428501;

  public static final int id3_tag_text_view = 2131428502;

  public static final int id3_text_scroll_layout = 2131428503;

  public static final int id3_title = 2131428504;

  public static final int ifRoom = 2131428505;

  public static final int ignore = 2131428506;

  public static final int ignoreRequest = 2131428507;

  public static final int ima_ad_ui_container = 2131428508;

  public static final int image = 2131428509;

  public static final int imageViewAdsFullScreenButton = 2131428510;

  public static final int imageViewAdsPlayPauseButton = 2131428511;

  public static final int imageViewOnboardingProviderFoxLogo = 2131428513;

  public static final int imageViewTorleRioExpiredFoxLogo = 2131428514;

  public static final int imageViewProviderClose = 2131428515;

  public static final int imageViewProviderDividerLine = 2131428516;

  public static final int imageViewSingleLogo = 2131428517;

  public static final int imageViewTopMvpdLogo = 2131428518;

  public static final int image_captions = 2131428519;

  public static final int image_content = 2131428521;

  public static final int image_fastforward_button = 2131428522;

  public static final int image_full_screen = 2131428523;

  public static final int image_live = 2131428525;

  public static final int image_mute = 2131428526;

  public static final int image_rewind_button = 2131428528;

  public static final int image_thumbnail = 2131428529;

  public static final int immediateStop = 2131428536;

  public static final int included = 2131428537;

  public static final int indeterminate = 2131428538;

  public static final int info = 2131428539;

  public static final int infoContainer = 2131428540;

  public static final int inline = 2131428542;

  public static final int inspection_slot_table_set = 2131428543;

  public static final int invisible = 2131428544;

  public static final int inward = 2131428545;

  public static final int italic = 2131428547;

  public static final int item_badge = 2131428549;

  public static final int item_row = 2131428555;

  public static final int item_subtitle = 2131428559;

  public static final int item_thumbnail = 2131428560;

  public static final int item_title = 2131428561;

  public static final int item_touch_helper_previous_elevation = 2131428562;

  public static final int ivBackgroundImage = 2131428563;

  public static final int ivDownArrow = 2131428564;

  public static final int jumpToEnd = 2131428567;

  public static final int jumpToStart = 2131428568;

  public static final int key_art = 2131428571;

  public static final int keyart_image = 2131428573;

  public static final int labeled = 2131428575;

  public static final int large = 2131428576;

  public static final int layout = 2131428579;

  public static final int left = 2131428584;

  public static final int leftAligned = 2131428585;

  public static final int leftToRight = 2131428586;

  public static final int left_margin_guideline = 2131428587;

  public static final int legacy = 2131428589;

  public static final int light = 2131428591;

  /**
   * line1 is 2131428592 and line3 is 2131428593. There is no line2 field, yet the values are
   * consecutive, so the suffix digit says nothing about the numeric distance between fields.
   */
  public static final int line1 = 2131428592;

  public static final int line3 = 2131428593;

  public static final int linear = 2131428594;

  public static final int linearLayout = 2131428595;

  public static final int listMode = 2131428600;

  public static final int list_container = 2131428601;

  public static final int list_item = 2131428602;

  public static final int live = 2131428608;

  public static final int live_indicator_dot = 2131428610;

  public static final int live_indicator_text = 2131428611;

  public static final int live_indicators = 2131428612;

  public static final int live_stream_indicator = 2131428614;

  public static final int live_stream_seek_bar = 2131428615;

  public static final int loadingSpinner = 2131428619;

  public static final int loadingView = 2131428620;

  public static final int loading_indicator = 2131428622;

  public static final int loading_indicator_progress = 2131428623;

  public static final int loading_spinner = 2131428625;

  public static final int locale = 2131428627;

  public static final int locked_icon = 2131428636;

  public static final int lollipop_thumb_root = 2131428640;

  public static final int lollipop_thumb_stem = 2131428641;

  public static final int lollipop_thumb_timer = 2131428642;

  public static final int lottie_layer_name = 2131428643;

  public static final int ltr = 2131428644;

  public static final int m3_side_sheet = 2131428645;

  public static final int m3u8 = 2131428646;

  public static final int marquee = 2131428659;

  public static final int masked = 2131428660;

  public static final int match_constraint = 2131428661;

  public static final int match_parent = 2131428662;

  public static final int material_clock_display = 2131428663;

  public static final int material_clock_display_and_toggle = 2131428664;

  public static final int material_clock_face = 2131428665;

  public static final int material_clock_hand = 2131428666;

  public static final int material_clock_level = 2131428667;

  public static final int material_clock_period_am_button = 2131428668;

  public static final int material_clock_period_pm_button = 2131428669;

  public static final int material_clock_period_toggle = 2131428670;

  public static final int material_hour_text_input = 2131428671;

  public static final int material_hour_tv = 2131428672;

  public static final int material_label = 2131428673;

  public static final int material_minute_text_input = 2131428674;

  public static final int material_minute_tv = 2131428675;

  public static final int material_textinput_timepicker = 2131428676;

  public static final int material_timepicker_cancel_button = 2131428677;

  public static final int material_timepicker_container = 2131428678;

  public static final int material_timepicker_mode_button = 2131428679;

  public static final int material_timepicker_ok_button = 2131428680;

  public static final int material_timepicker_view = 2131428681;

  public static final int material_value_index = 2131428682;

  public static final int matrix = 2131428683;

  public static final int media_actions = 2131428684;

  public static final int media_controller_compat_view_tag = 2131428685;

  public static final int media_route_button_ec = 2131428686;

  public static final int media_route_button_expanded_controls = 2131428688;

  public static final int media_route_button_watch = 2131428691;

  public static final int media_route_item = 2131428692;

  public static final int media_route_menu_item = 2131428693;

  public static final int menu_item_dismiss = 2131428694;

  public static final int message = 2131428695;

  public static final int messenger_send_button = 2131428697;

  public static final int meta = 2131428698;

  /**
   * Blank final, set to 2131428699 in the static block, directly after meta at 2131428698. Fields
   * from 2131428700 to 2131428704 have no name here before middle at 2131428705.
   */
  public static final int meta_data_content;

  public static final int middle = 2131428705;

  public static final int mini = 2131428706;

  public static final int mini_controller_top = 2131428707;

  public static final int mini_controls = 2131428708;

  public static final int mini_forward_button = 2131428709;

  public static final int mini_layout = 2131428710;

  public static final int mini_player_root = 2131428711;

  public static final int mini_rewind_button = 2131428712;

  public static final int mini_title = 2131428713;

  public static final int mini_toggle_playback_button = 2131428714;

  public static final int month_grid = 2131428718;

  public static final int month_navigation_bar = 2131428719;

  public static final int month_navigation_fragment_toggle = 2131428720;

  public static final int month_navigation_next = 2131428721;

  public static final int month_navigation_previous = 2131428722;

  public static final int month_title = 2131428723;

  public static final int motion_base = 2131428726;

  public static final int mpaa_rating_container = 2131428727;

  public static final int mpaa_rating_reason = 2131428728;

  public static final int mpaa_rating_title = 2131428729;

  public static final int mpaa_rating_title_wrapper = 2131428730;

  public static final int mpaa_rating_value = 2131428731;

  public static final int mpfAdLearnMoreView = 2131428732;

  public static final int mr_art = 2131428733;

  public static final int mr_cast_checkbox = 2131428734;

  public static final int mr_cast_close_button = 2131428735;

  public static final int mr_cast_divider = 2131428736;

  public static final int mr_cast_group_icon = 2131428737;

  public static final int mr_cast_group_name = 2131428738;

  public static final int mr_cast_group_progress_bar = 2131428739;

  public static final int mr_cast_header_name = 2131428740;

  public static final int mr_cast_list = 2131428741;

  public static final int mr_cast_meta_art = 2131428742;

  public static final int mr_cast_meta_background = 2131428743;

  public static final int mr_cast_meta_black_scrim = 2131428744;

  public static final int mr_cast_meta_subtitle = 2131428745;

  public static final int mr_cast_meta_title = 2131428746;

  public static final int mr_cast_mute_button = 2131428747;

  public static final int mr_cast_route_icon = 2131428748;

  public static final int mr_cast_route_name = 2131428749;

  public static final int mr_cast_route_progress_bar = 2131428750;

  public static final int mr_cast_stop_button = 2131428751;

  public static final int mr_cast_volume_layout = 2131428752;

  public static final int mr_cast_volume_slider = 2131428753;

  public static final int mr_chooser_list = 2131428754;

  public static final int mr_chooser_route_desc = 2131428755;

  public static final int mr_chooser_route_icon = 2131428756;

  public static final int mr_chooser_route_name = 2131428757;

  public static final int mr_chooser_route_progress_bar = 2131428758;

  public static final int mr_chooser_title = 2131428759;

  public static final int mr_close = 2131428760;

  public static final int mr_control_divider = 2131428761;

  public static final int mr_control_playback_ctrl = 2131428762;

  public static final int mr_control_subtitle = 2131428763;

  public static final int mr_control_title = 2131428764;

  public static final int mr_control_title_container = 2131428765;

  public static final int mr_custom_control = 2131428766;

  public static final int mr_default_control = 2131428767;

  public static final int mr_dialog_area = 2131428768;

  public static final int mr_expandable_area = 2131428769;

  public static final int mr_group_expand_collapse = 2131428770;

  public static final int mr_group_volume_route_name = 2131428771;

  public static final int mr_media_main_control = 2131428772;

  public static final int mr_name = 2131428773;

  public static final int mr_picker_close_button = 2131428774;

  public static final int mr_picker_header_name = 2131428775;

  public static final int mr_picker_list = 2131428776;

  public static final int mr_picker_route_icon = 2131428777;

  public static final int mr_picker_route_name = 2131428778;

  public static final int mr_picker_route_progress_bar = 2131428779;

  public static final int mr_playback_control = 2131428780;

  public static final int mr_title_bar = 2131428781;

  public static final int mr_volume_control = 2131428782;

  public static final int mr_volume_group_list = 2131428783;

  public static final int mr_volume_item_icon = 2131428784;

  public static final int mr_volume_slider = 2131428785;

  public static final int mtrl_anchor_parent = 2131428786;

  public static final int mtrl_calendar_day_selector_frame = 2131428787;

  public static final int mtrl_calendar_days_of_week = 2131428788;

  public static final int mtrl_calendar_frame = 2131428789;

  public static final int mtrl_calendar_main_pane = 2131428790;

  public static final int mtrl_calendar_months = 2131428791;

  public static final int mtrl_calendar_selection_frame = 2131428792;

  public static final int mtrl_calendar_text_input_frame = 2131428793;

  public static final int mtrl_calendar_year_selector_frame = 2131428794;

  public static final int mtrl_card_checked_layer_id = 2131428795;

  public static final int mtrl_child_content_container = 2131428796;

  public static final int mtrl_internal_children_alpha_tag = 2131428797;

  public static final int mtrl_motion_snapshot_view = 2131428798;

  public static final int mtrl_picker_fullscreen = 2131428799;

  public static final int mtrl_picker_header = 2131428800;

  public static final int mtrl_picker_header_selection_text = 2131428801;

  public static final int mtrl_picker_header_title_and_selection = 2131428802;

  public static final int mtrl_picker_header_toggle = 2131428803;

  public static final int mtrl_picker_text_input_date = 2131428804;

  public static final int mtrl_picker_text_input_range_end = 2131428805;

  public static final int mtrl_picker_text_input_range_start = 2131428806;

  public static final int mtrl_picker_title_text = 2131428807;

  public static final int mtrl_view_tag_bottom_padding = 2131428808;

  public static final int multiply = 2131428809;

  public static final int mvpd_sign_in = 2131428815;

  public static final int nav_controller_view_tag = 2131428835;

  public static final int navigation_bar_item_active_indicator_view = 2131428846;

  public static final int navigation_bar_item_icon_container = 2131428847;

  public static final int navigation_bar_item_icon_view = 2131428848;

  public static final int navigation_bar_item_labels_group = 2131428849;

  public static final int navigation_bar_item_large_label_view = 2131428850;

  public static final int navigation_bar_item_small_label_view = 2131428851;

  public static final int navigation_header_container = 2131428852;

  public static final int nestedScrollContainer = 2131428854;

  public static final int network_bug = 2131428855;

  public static final int network_logo = 2131428856;

  public static final int network_logo_curtain = 2131428858;

  /**
   * The network_logo_ number words sort alphabetically: five at 2131428859, four at 2131428860,
   * then img, include and lock, then three at 2131428864 and two at 2131428865. The word in the
   * name does not predict the value's position.
   */
  public static final int network_logo_five = 2131428859;

  public static final int network_logo_four = 2131428860;

  public static final int network_logo_img = 2131428861;

  public static final int network_logo_include = 2131428862;

  public static final int network_logo_lock = 2131428863;

  public static final int network_logo_three = 2131428864;

  public static final int network_logo_two = 2131428865;

  public static final int network_rating_logo_container = 2131428868;

  public static final int never = 2131428869;

  public static final int neverCompleteToEnd = 2131428870;

  public static final int neverCompleteToStart = 2131428871;

  public static final int never_display = 2131428872;

  public static final int noMediaTextView = 2131428877;

  public static final int noState = 2131428879;

  public static final int none = 2131428882;

  public static final int normal = 2131428883;

  public static final int north = 2131428884;

  public static final int notification_background = 2131428885;

  public static final int notification_main_column = 2131428887;

  public static final int notification_main_column_container = 2131428888;

  public static final int nsvBrowseContainerWrapper = 2131428889;

  public static final int off = 2131428890;

  public static final int on = 2131428893;

  public static final int onInterceptTouchReturnSwipe = 2131428894;

  public static final int open_graph = 2131428910;

  public static final int outline = 2131428911;

  public static final int outward = 2131428912;

  public static final int overshoot = 2131428913;

  public static final int packed = 2131428914;

  public static final int page = 2131428915;

  public static final int parallax = 2131428917;

  /**
   * Blank final, assigned 2131428918 in the static block, between parallax at 2131428917 and
   * parent at 2131428919.
   */
  public static final int parallax_content;

  public static final int parent = 2131428919;

  public static final int parentPanel = 2131428920;

  public static final int parentRelative = 2131428921;

  public static final int parent_matrix = 2131428922;

  public static final int password_toggle = 2131428929;

  public static final int path = 2131428930;

  public static final int pathRelative = 2131428931;

  public static final int percent = 2131428933;

  public static final int pin = 2131428935;

  public static final int pinButtonLeftContainer = 2131428936;

  public static final int pinButtonRightContainer = 2131428937;

  /**
   * The pinNum fields sort by the spelled-out digit, giving Eight, Five, Four, Nine, One, Seven,
   * Six, Three, Two, Zero at 2131428938 to 2131428947. For example, pinNumOne is 2131428942 and
   * pinNumTwo is 2131428946, so mapping a digit to its field needs an explicit lookup, not
   * arithmetic on pinNumZero.
   */
  public static final int pinNumEight = 2131428938;

  public static final int pinNumFive = 2131428939;

  public static final int pinNumFour = 2131428940;

  public static final int pinNumNine = 2131428941;

  /**
   * pinNumOne sits five places above pinNumEight in value, and pinNumZero is the highest of the
   * ten at 2131428947, the reverse of numeric order at the ends.
   */
  public static final int pinNumOne = 2131428942;

  public static final int pinNumSeven = 2131428943;

  public static final int pinNumSix = 2131428944;

  public static final int pinNumThree = 2131428945;

  public static final int pinNumTwo = 2131428946;

  public static final int pinNumZero = 2131428947;

  public static final int pin_text_cursor = 2131428948;

  public static final int pin_text_field = 2131428949;

  public static final int ping_debug_text_view = 2131428950;

  public static final int playback_debug_text_view = 2131428965;

  public static final int playerCard_companionBanner = 2131428966;

  public static final int playerCard_playerControlsStackView = 2131428967;

  public static final int playerCard_titledImageView = 2131428968;

  public static final int playerContainer = 2131428969;

  /**
   * playerControls_button1 to playerControls_button4 run 2131428970 to 2131428973 in suffix order.
   * Single-digit suffixes keep numeric and string order the same, as with button_0 to button_3.
   */
  public static final int playerControls_button1 = 2131428970;

  public static final int playerControls_button2 = 2131428971;

  public static final int playerControls_button3 = 2131428972;

  public static final int playerControls_button4 = 2131428973;

  public static final int player_back_button = 2131428974;

  public static final int player_control_overlay = 2131428975;

  public static final int player_image_affiliate = 2131428977;

  public static final int player_image_ff_to_live = 2131428978;

  public static final int player_image_network = 2131428979;

  public static final int player_image_playpause_button = 2131428980;

  public static final int player_image_restart_live = 2131428981;

  public static final int player_loadingLabel = 2131428982;

  public static final int player_playPauseSwitcher = 2131428983;

  public static final int player_belsario_remote_button = 2131428984;

  public static final int player_belsario_remote_button_container = 2131428985;

  public static final int playlist_background_view = 2131428986;

  public static final int playlist_constraint = 2131428987;

  public static final int position = 2131428990;

  public static final int postLayout = 2131428991;

  public static final int preferences_detail = 2131428992;

  public static final int preferences_header = 2131428993;

  public static final int preferences_sliding_pane_layout = 2131428994;

  public static final int pressed = 2131428995;

  /**
   * torleRioOverlayLabel takes 2131428996, the value right after pressed, even though its name
   * does not sort next to pressed. This is one place where the name does not follow the
   * neighbouring alphabetical run, and the ascending-value rule is the only ordering that holds.
   */
  public static final int torleRioOverlayLabel = 2131428996;

  public static final int preview_pass_button = 2131429003;

  public static final int preview_pass_text = 2131429004;

  public static final int preview_pass_text_view = 2131429005;

  public static final int programArtImageView = 2131429013;

  public static final int progressBar = 2131429015;

  public static final int progressLeader = 2131429016;

  public static final int progressTextContainer = 2131429017;

  public static final int progress_bar = 2131429018;

  public static final int progress_circular = 2131429019;

  public static final int progress_horizontal = 2131429020;

  public static final int providerLogo = 2131429029;

  public static final int providerRecyclerView = 2131429030;

  public static final int provider_logo = 2131429032;

  public static final int radio = 2131429035;

  public static final int radio_select = 2131429036;

  public static final int rating_logo = 2131429038;

  public static final int ratio = 2131429039;

  public static final int real = 2131429040;

  public static final int rectangles = 2131429041;

  public static final int recyclerViewNetworks = 2131429044;

  public static final int recycler_view = 2131429045;

  public static final int refresh_button = 2131429047;

  public static final int relatedContentGroup = 2131429048;

  public static final int relative_layout = 2131429049;

  public static final int remote_select_text = 2131429065;

  public static final int report_drawn = 2131429066;

  public static final int restart = 2131429071;

  public static final int restart_button_label = 2131429072;

  public static final int retryCta = 2131429084;

  public static final int retryMessage = 2131429085;

  public static final int retry_action_text = 2131429086;

  public static final int retry_background = 2131429087;

  public static final int retry_button = 2131429088;

  public static final int retry_cta_icon = 2131429089;

  public static final int retry_error_code = 2131429090;

  public static final int retry_icon = 2131429091;

  public static final int retry_message_body = 2131429092;

  public static final int retry_message_header = 2131429093;

  public static final int reverse = 2131429094;

  public static final int reverseSawtooth = 2131429095;

  public static final int right = 2131429096;

  public static final int rightToLeft = 2131429097;

  public static final int right_icon = 2131429098;

  public static final int right_margin_guideline = 2131429099;

  public static final int right_side = 2131429100;

  public static final int rl_cast_bar = 2131429102;

  public static final int rounded = 2131429103;

  public static final int row_index_key = 2131429104;

  public static final int rtl = 2131429105;

  public static final int rvCollectionItems = 2131429106;

  public static final int save_non_transition_alpha = 2131429114;

  public static final int save_overlay_view = 2131429115;

  public static final int sawtooth = 2131429116;

  public static final int scale = 2131429117;

  public static final int screen = 2131429118;

  public static final int scrollIndicatorDown = 2131429120;

  public static final int scrollIndicatorUp = 2131429121;

  public static final int scrollView = 2131429122;

  public static final int scrollable = 2131429126;

  public static final int scrubberImageView = 2131429129;

  public static final int scrubberMetadataLayout = 2131429130;

  public static final int scrubberTextView = 2131429131;

  public static final int scrubber_image_view = 2131429132;

  public static final int scrubber_metadata_layout = 2131429133;

  public static final int scrubber_progress_text_view = 2131429134;

  public static final int search_badge = 2131429137;

  public static final int search_bar = 2131429138;

  public static final int search_bar_text_view = 2131429139;

  public static final int search_button = 2131429140;

  public static final int search_close_btn = 2131429141;

  public static final int search_edit_frame = 2131429144;

  public static final int search_go_btn = 2131429145;

  public static final int search_mag_icon = 2131429151;

  public static final int search_plate = 2131429154;

  public static final int search_src_text = 2131429157;

  public static final int search_view_background = 2131429158;

  public static final int search_view_clear_button = 2131429159;

  public static final int search_view_content_container = 2131429160;

  public static final int search_view_divider = 2131429161;

  public static final int search_view_dummy_toolbar = 2131429162;

  public static final int search_view_edit_text = 2131429163;

  public static final int search_view_header_container = 2131429164;

  public static final int search_view_root = 2131429165;

  public static final int search_view_scrim = 2131429166;

  public static final int search_view_search_prefix = 2131429167;

  public static final int search_view_status_bar_spacer = 2131429168;

  public static final int search_view_toolbar = 2131429169;

  public static final int search_view_toolbar_container = 2131429170;

  public static final int search_voice_btn = 2131429171;

  public static final int section_divider = 2131429177;

  public static final int seekBar = 2131429179;

  public static final int seekBarAds = 2131429180;

  public static final int seekBar_background = 2131429181;

  public static final int seekBar_container = 2131429182;

  public static final int seek_anchor = 2131429183;

  public static final int seek_bar = 2131429184;

  public static final int seek_bar_controls = 2131429185;

  public static final int seek_bar_indicators = 2131429186;

  public static final int seek_progress = 2131429187;

  public static final int seekbar = 2131429188;

  public static final int seekbar_thumb = 2131429189;

  public static final int seekbar_value = 2131429190;

  public static final int select_dialog_listview = 2131429191;

  public static final int selected = 2131429192;

  public static final int selected_device_group = 2131429193;

  public static final int selection_type = 2131429196;

  public static final int share = 2131429209;

  public static final int sharedValueSet = 2131429212;

  public static final int sharedValueUnset = 2131429213;

  public static final int shortcut = 2131429214;

  public static final int showCustom = 2131429215;

  public static final int showHome = 2131429216;

  public static final int showTitle = 2131429217;

  public static final int shutter_image = 2131429241;

  public static final int shutter_image_view = 2131429242;

  public static final int shutter_indicator_view = 2131429243;

  public static final int side_drawer_base_layout = 2131429244;

  public static final int side_drawer_frame_layout = 2131429245;

  public static final int side_drawer_vertical_guideline = 2131429246;

  public static final int sign_in_text = 2131429257;

  public static final int sin = 2131429269;

  public static final int skip_ad_button = 2131429271;

  public static final int skipped = 2131429272;

  public static final int slide = 2131429273;

  public static final int small = 2131429276;

  public static final int snackbar_action = 2131429277;

  public static final int snackbar_text = 2131429278;

  public static final int software = 2131429281;

  public static final int south = 2131429282;

  public static final int spDownArrowLeftSpace = 2131429283;

  public static final int space_footer = 2131429284;

  public static final int spacer = 2131429286;

  public static final int special_effects_controller_view_tag = 2131429288;

  public static final int spherical_gl_surface_view = 2131429289;

  public static final int spinner = 2131429290;

  public static final int spline = 2131429293;

  public static final int split_action_bar = 2131429294;

  public static final int spread = 2131429295;

  public static final int spread_inside = 2131429296;

  public static final int spring = 2131429297;

  public static final int square = 2131429298;

  public static final int src_atop = 2131429299;

  public static final int src_in = 2131429300;

  public static final int src_over = 2131429301;

  public static final int standard = 2131429302;

  public static final int start = 2131429303;

  public static final int startHorizontal = 2131429304;

  public static final int startToEnd = 2131429305;

  public static final int startVertical = 2131429306;

  public static final int start_text = 2131429307;

  public static final int start_text_container = 2131429308;

  public static final int staticLayout = 2131429309;

  public static final int staticPostLayout = 2131429310;

  public static final int status_bar_latest_event_content = 2131429311;

  public static final int status_text = 2131429313;

  public static final int stop = 2131429314;

  public static final int stop_casting_button = 2131429315;

  public static final int stretch = 2131429316;

  public static final int subTitleView = 2131429317;

  public static final int submenuarrow = 2131429320;

  public static final int submit_area = 2131429321;

  public static final int subtitle = 2131429324;

  public static final int subtitle_view = 2131429327;

  public static final int supportScrollUp = 2131429328;

  public static final int surface_view = 2131429329;

  public static final int svContentContainerWrapper = 2131429330;

  public static final int swcAudioOnlySwitch = 2131429331;

  public static final int swipe_helper_layout = 2131429332;

  public static final int switchVideo_bodyTextView = 2131429333;

  public static final int switchWidget = 2131429334;

  public static final int systemFlags = 2131429335;

  public static final int tabMode = 2131429337;

  public static final int tab_host = 2131429338;

  public static final int tag = 2131429342;

  public static final int tag_accessibility_actions = 2131429343;

  public static final int tag_accessibility_clickable_spans = 2131429344;

  public static final int tag_accessibility_heading = 2131429345;

  public static final int tag_accessibility_pane_title = 2131429346;

  public static final int tag_on_apply_window_listener = 2131429347;

  public static final int tag_on_receive_content_listener = 2131429348;

  public static final int tag_on_receive_content_mime_types = 2131429349;

  public static final int tag_screen_reader_focusable = 2131429350;

  public static final int tag_state_description = 2131429351;

  public static final int tag_transition_group = 2131429352;

  public static final int tag_unhandled_key_event_manager = 2131429353;

  public static final int tag_unhandled_key_listeners = 2131429354;

  public static final int tag_window_insets_animation_callback = 2131429355;

  public static final int television_one = 2131429356;

  public static final int television_two = 2131429357;

  /**
   * text is 2131429359 and text2 is 2131429361. No field here takes 2131429360, and textGroup
   * follows at 2131429363, because the digit 2 sorts below every letter.
   */
  public static final int text = 2131429359;

  public static final int text2 = 2131429361;

  public static final int textGroup = 2131429363;

  public static final int textScroll = 2131429366;

  public static final int textSpacerNoButtons = 2131429367;

  public static final int textSpacerNoTitle = 2131429368;

  public static final int textTitle = 2131429370;

  public static final int textView = 2131429372;

  public static final int textView1 = 2131429373;

  public static final int textViewActivationBody = 2131429377;

  public static final int textViewActivationOkButton = 2131429378;

  public static final int textViewActivationTitle = 2131429379;

  public static final int textViewAdsAdCount = 2131429382;

  public static final int textViewAdsDuration = 2131429383;

  public static final int textViewAdsLearnMore = 2131429384;

  public static final int textViewDontSeeYourProvider = 2131429385;

  public static final int textViewOnboardingProviderBody = 2131429390;

  public static final int textViewOnboardingProviderTitle = 2131429391;

  public static final int textViewTorleRioExpiredBody = 2131429392;

  public static final int textViewTorleRioExpiredTitle = 2131429393;

  public static final int textViewProvider = 2131429394;

  public static final int textViewProviderHeadline = 2131429395;

  public static final int textViewProviderSubHeadline = 2131429396;

  public static final int textViewProviderText = 2131429397;

  public static final int textViewWhitelistProvider = 2131429405;

  public static final int text_content_title = 2131429409;

  public static final int text_description = 2131429410;

  public static final int text_duration = 2131429411;

  public static final int text_greeting_description = 2131429414;

  public static final int text_greeting_title = 2131429415;

  public static final int text_hint = 2131429417;

  public static final int text_input_end_icon = 2131429419;

  public static final int text_input_error_icon = 2131429420;

  public static final int text_input_start_icon = 2131429423;

  public static final int text_list_view = 2131429425;

  public static final int text_live = 2131429426;

  public static final int text_live_video_description = 2131429427;

  public static final int text_live_video_name = 2131429428;

  public static final int text_live_video_rating = 2131429429;

  public static final int text_live_video_sport = 2131429430;

  public static final int text_progress = 2131429435;

  public static final int text_rights_desc = 2131429440;

  public static final int text_rights_title = 2131429441;

  public static final int text_sign_in = 2131429444;

  public static final int text_start_time = 2131429447;

  public static final int text_title = 2131429448;

  public static final int text_video_description = 2131429452;

  public static final int text_video_name = 2131429454;

  public static final int text_video_rating = 2131429455;

  public static final int text_video_series_name = 2131429456;

  public static final int text_video_subtitle = 2131429458;

  public static final int text_video_title = 2131429460;

  public static final int text_view_ads_ad_count = 2131429462;

  public static final int text_view_ads_duration = 2131429463;

  public static final int text_view_ads_learn_more = 2131429464;

  public static final int textinput_counter = 2131429469;

  public static final int textinput_error = 2131429470;

  public static final int textinput_helper_text = 2131429471;

  public static final int textinput_placeholder = 2131429472;

  public static final int textinput_prefix_text = 2131429473;

  public static final int textinput_suffix_text = 2131429474;

  public static final int texture_content = 2131429477;

  public static final int texture_view = 2131429478;

  public static final int thumbnail_touch_target = 2131429495;

  public static final int thumbnail_view = 2131429496;

  public static final int time = 2131429497;

  public static final int time_tag_text_view = 2131429499;

  public static final int tint = 2131429501;

  public static final int tint_overlay = 2131429502;

  public static final int tint_overlay_group = 2131429503;

  public static final int title = 2131429504;

  public static final int titleDividerNoCustom = 2131429505;

  public static final int titleView = 2131429506;

  public static final int title_cutoff_guideline = 2131429507;

  public static final int title_template = 2131429508;

  public static final int title_view = 2131429512;

  public static final int titledimage_container = 2131429514;

  public static final int titledimage_image = 2131429515;

  public static final int titledimage_subtitle = 2131429516;

  public static final int titledimage_title = 2131429517;

  public static final int tlBrowseHeaderTabs = 2131429518;

  public static final int toggle = 2131429519;

  /**
   * Blank final, set to 2131429525 in the static block. That sits after toggle at 2131429519 and
   * before toolbarProviderList at 2131429527, which sorts later because P follows the end of the
   * shorter name.
   */
  public static final int toolbar;

  public static final int toolbarProviderList = 2131429527;

  /**
   * Blank final, assigned 2131429528 in the static block, one above toolbarProviderList, since the
   * underscore sorts above upper-case P.
   */
  public static final int toolbar_content;

  public static final int tooltip = 2131429536;

  public static final int tooltip_container = 2131429537;

  public static final int top = 2131429538;

  public static final int topPanel = 2131429542;

  public static final int top_margin_guideline = 2131429547;

  public static final int toprow = 2131429549;

  public static final int touchInterceptor = 2131429550;

  public static final int touch_container = 2131429551;

  public static final int touch_outside = 2131429552;

  public static final int transitionToEnd = 2131429556;

  public static final int transitionToStart = 2131429557;

  public static final int transition_current_scene = 2131429558;

  public static final int transition_layout_save = 2131429559;

  public static final int transition_position = 2131429560;

  public static final int transition_scene_layoutid_cache = 2131429561;

  public static final int transition_transform = 2131429562;

  public static final int triangle = 2131429565;

  public static final int try_again_text = 2131429566;

  public static final int tvBrowseHeader = 2131429567;

  public static final int tvVideoInfoDescription = 2131429580;

  public static final int tvVideoInfoRating = 2131429581;

  public static final int tvVideoInfoSubtitle = 2131429582;

  public static final int tvVideoInfoTitle = 2131429583;

  public static final int txt_subtitle = 2131429594;

  public static final int txt_title = 2131429595;

  public static final int unable_to_load_text = 2131429596;

  public static final int unchecked = 2131429597;

  public static final int unextendedPlayer_device_status = 2131429598;

  public static final int unextendedPlayer_titledImage = 2131429599;

  public static final int uniform = 2131429600;

  public static final int unknown = 2131429601;

  public static final int unlabeled = 2131429603;

  public static final int up = 2131429605;

  public static final int useLogo = 2131429608;

  public static final int vertCenter = 2131429609;

  public static final int vertical_center = 2131429610;

  public static final int vertical_only = 2131429612;

  public static final int videoInfoView = 2131429614;

  public static final int videoSeekBar_durationLabel = 2131429617;

  public static final int videoSeekBar_positionLabel = 2131429618;

  /**
   * videoSeekBar_positionLabel_v3 is 2131429619, one above videoSeekBar_positionLabel at
   * 2131429618, because a name that is a prefix of another sorts first. The same holds for
   * videoSeekBar_seekBar and its _v3 at 2131429621 and 2131429622.
   */
  public static final int videoSeekBar_positionLabel_v3 = 2131429619;

  public static final int videoSeekBar_root = 2131429620;

  public static final int videoSeekBar_seekBar = 2131429621;

  public static final int videoSeekBar_seekBar_v3 = 2131429622;

  public static final int video_controls = 2131429628;

  public static final int video_decoder_gl_surface_view = 2131429629;

  public static final int video_image_network = 2131429632;

  public static final int video_player_texture_layout = 2131429636;

  public static final int video_progress_bookmark = 2131429638;

  public static final int video_subtitle_view = 2131429639;

  public static final int video_texture_view = 2131429643;

  public static final int video_truex_container = 2131429644;

  public static final int view_offset_helper = 2131429650;

  public static final int view_transition = 2131429651;

  public static final int view_tree_lifecycle_owner = 2131429652;

  public static final int view_tree_on_back_pressed_dispatcher_owner = 2131429653;

  public static final int view_tree_saved_state_registry_owner = 2131429654;

  public static final int view_tree_view_model_store_owner = 2131429655;

  public static final int viewpump_layout_res = 2131429656;

  public static final int viewpump_tag_id = 2131429657;

  public static final int visible = 2131429658;

  public static final int visible_removing_fragment_view_tag = 2131429659;

  /**
   * belsario takes 2131429660, the value right after visible_removing_fragment_view_tag, placing
   * it by value within the v names rather than with other b names. As with torleRioOverlayLabel,
   * only the ascending-value order holds here.
   */
  public static final int belsario = 2131429660;

  public static final int vizbeecast_progress_bar = 2131429668;

  public static final int vod = 2131429669;

  public static final int volume_item_container = 2131429670;

  public static final int vpBrowseCollectionPager = 2131429671;

  public static final int vzb_actionControls_cancel = 2131429673;

  public static final int vzb_actionControls_confirm = 2131429674;

  public static final int vzb_appInstallConfirming_digitalRemote = 2131429675;

  public static final int vzb_appInstallConfirming_fireTVGroup = 2131429676;

  public static final int vzb_appInstallConfirming_keypadRemoteView = 2131429677;

  public static final int vzb_appInstallConfirming_refreshButton = 2131429678;

  public static final int vzb_appInstallConfirming_rootView = 2131429679;

  public static final int vzb_appInstallConfirming_samsungTVGroup = 2131429680;

  public static final int vzb_appInstallLaunching_rootView = 2131429681;

  public static final int vzb_appInstallPrompt_footerTextView = 2131429682;

  public static final int vzb_appInstallPrompt_installButton = 2131429683;

  public static final int vzb_appInstallPrompt_rootView = 2131429684;

  public static final int vzb_appInstallSuccessful_rootView = 2131429685;

  public static final int vzb_appInstallWaiting_fireTVGroup = 2131429686;

  public static final int vzb_appInstallWaiting_footer = 2131429687;

  public static final int vzb_appInstallWaiting_installNotStartedLabel = 2131429688;

  public static final int vzb_appInstallWaiting_keypadRemoteView = 2131429689;

  public static final int vzb_appInstallWaiting_keypadRemoteView_container = 2131429690;

  public static final int vzb_appInstallWaiting_retryButton = 2131429691;

  public static final int vzb_appInstallWaiting_rootView = 2131429692;

  public static final int vzb_appInstallWaiting_samsungTVGroup = 2131429693;

  public static final int vzb_appInstall_headerTextView = 2131429694;

  public static final int vzb_appInstall_progressBar = 2131429695;

  public static final int vzb_appInstall_rootView = 2131429696;

  public static final int vzb_appInstall_televisionView = 2131429697;

  public static final int vzb_app_install_card = 2131429698;

  public static final int vzb_blur_layer_blur = 2131429699;

  public static final int vzb_blur_layer_source = 2131429700;

  public static final int vzb_body_player_layout_video_status = 2131429701;

  public static final int vzb_bottom_sheet_bottom_sheet = 2131429702;

  public static final int vzb_bottom_sheet_content = 2131429703;

  public static final int vzb_bottom_sheet_content_background = 2131429704;

  public static final int vzb_bottom_sheet_content_background_layer = 2131429705;

  public static final int vzb_bottom_sheet_content_blur_layer = 2131429706;

  public static final int vzb_bottom_sheet_content_container = 2131429707;

  public static final int vzb_bottom_sheet_content_luminosity_layer = 2131429708;

  public static final int vzb_bottom_sheet_coordinator = 2131429709;

  public static final int vzb_bottom_sheet_dimmer_layer = 2131429710;

  public static final int vzb_bottom_sheet_draggable_indicator = 2131429711;

  public static final int vzb_bottom_sheet_header = 2131429712;

  public static final int vzb_castIntroduction_introduction_view = 2131429713;

  public static final int vzb_content_dismiss = 2131429714;

  public static final int vzb_deviceListItem_deviceTypeTextView = 2131429715;

  public static final int vzb_deviceListItem_friendlyNameTextView = 2131429716;

  public static final int vzb_deviceListItem_iconView = 2131429717;

  public static final int vzb_deviceListItem_rootView = 2131429718;

  public static final int vzb_deviceList_phone = 2131429719;

  public static final int vzb_deviceSelectionError_bodyTextView = 2131429720;

  public static final int vzb_deviceSelectionError_iconView = 2131429721;

  public static final int vzb_deviceSelectionError_learnMoreButton = 2131429722;

  public static final int vzb_deviceSelectionError_rootView = 2131429723;

  public static final int vzb_deviceSelectionError_titleTextView = 2131429724;

  public static final int vzb_deviceSelection_card = 2131429725;

  public static final int vzb_deviceSelection_cast_icon_card = 2131429726;

  public static final int vzb_deviceSelection_classic_card = 2131429727;

  public static final int vzb_deviceSelection_contentGroup = 2131429728;

  public static final int vzb_deviceSelection_devicesGroup = 2131429729;

  public static final int vzb_deviceSelection_devicesListView = 2131429730;

  public static final int vzb_deviceSelection_instructionTextView = 2131429731;

  public static final int vzb_deviceSelection_scanningForDevicesView = 2131429732;

  public static final int vzb_deviceSelection_smart_play_card = 2131429733;

  public static final int vzb_deviceSelection_televisionBundleView = 2131429734;

  public static final int vzb_deviceSelection_televisionView = 2131429735;

  public static final int vzb_deviceSelection_thisPhoneView = 2131429736;

  public static final int vzb_deviceSelection_videoTitleGroup = 2131429737;

  public static final int vzb_deviceSelection_videoTitleTextView = 2131429738;

  public static final int vzb_deviceSelection_belsarioIconView = 2131429739;

  public static final int vzb_device_card = 2131429740;

  public static final int vzb_dialog_content = 2131429741;

  public static final int vzb_dialog_content_background = 2131429742;

  public static final int vzb_dialog_content_background_layer = 2131429743;

  public static final int vzb_dialog_content_blur_layer = 2131429744;

  public static final int vzb_dialog_content_container = 2131429745;

  public static final int vzb_dialog_content_luminosity_layer = 2131429746;

  public static final int vzb_dialog_dimmer_layer = 2131429747;

  public static final int vzb_draggable_indicator_blur_layer = 2131429748;

  public static final int vzb_finding_device_view = 2131429749;

  public static final int vzb_firstTimeHelp_card = 2131429750;

  public static final int vzb_footer_player_layout_subtitle = 2131429751;

  public static final int vzb_footer_player_layout_title = 2131429752;

  public static final int vzb_fragment_container = 2131429753;

  public static final int vzb_guided_app_install_action_controls_view = 2131429754;

  public static final int vzb_guided_app_install_guided_instructions_view = 2131429755;

  public static final int vzb_guided_app_install_remote_image_view = 2131429756;

  public static final int vzb_guided_app_install_spinner = 2131429757;

  public static final int vzb_header_close_button = 2131429758;

  public static final int vzb_header_player_layout_device_details = 2131429759;

  public static final int vzb_manualAppInstall_button = 2131429760;

  public static final int vzb_manualAppInstall_centerViewGroup = 2131429761;

  public static final int vzb_manualAppInstall_deviceThumbnail = 2131429762;

  public static final int vzb_manualAppInstall_headerTextView = 2131429763;

  public static final int vzb_manualAppInstall_televisionView = 2131429764;

  public static final int vzb_manual_app_install_card = 2131429765;

  public static final int vzb_multi_device_smart_install_view = 2131429766;

  public static final int vzb_overlay_layout = 2131429767;

  public static final int vzb_pairingCode_pairingCodeContainer = 2131429768;

  public static final int vzb_pairingCode_pinCodeInstructions = 2131429769;

  public static final int vzb_pairingCode_pinCodeLeftButton = 2131429770;

  public static final int vzb_pairingCode_pinCodeRightButton = 2131429771;

  public static final int vzb_pairingCode_pinEntryCode = 2131429772;

  public static final int vzb_pairing_card = 2131429773;

  public static final int vzb_player_adProgressTextView = 2131429774;

  public static final int vzb_player_adProgressbar = 2131429775;

  public static final int vzb_player_adsContainer = 2131429776;

  public static final int vzb_player_backgroundTintView = 2131429777;

  public static final int vzb_player_card = 2131429778;

  public static final int vzb_player_cardButton = 2131429779;

  public static final int vzb_player_castIconView = 2131429780;

  public static final int vzb_player_classic_card = 2131429781;

  public static final int vzb_player_control_audio_seek_bar = 2131429782;

  public static final int vzb_player_control_button_closed_captions = 2131429783;

  public static final int vzb_player_control_button_empty = 2131429784;

  public static final int vzb_player_control_button_forward_30_seconds = 2131429785;

  public static final int vzb_player_control_button_play_pause = 2131429786;

  public static final int vzb_player_control_button_rewind_30_seconds = 2131429787;

  public static final int vzb_player_control_button_stop = 2131429788;

  public static final int vzb_player_control_device_details = 2131429789;

  public static final int vzb_player_control_empty = 2131429790;

  public static final int vzb_player_control_playback_buttons = 2131429791;

  public static final int vzb_player_control_video_seek_bar = 2131429792;

  public static final int vzb_player_controllerGroup = 2131429793;

  public static final int vzb_player_deviceFriendlyNameTextView = 2131429794;

  public static final int vzb_player_loadingContainer = 2131429795;

  public static final int vzb_player_pauseButton = 2131429796;

  public static final int vzb_player_playButton = 2131429797;

  public static final int vzb_player_posterView = 2131429798;

  public static final int vzb_player_rewindButton = 2131429799;

  public static final int vzb_player_seekBar = 2131429800;

  public static final int vzb_player_stopButton = 2131429801;

  public static final int vzb_player_tapToChangeTextView = 2131429802;

  public static final int vzb_player_titleTextView = 2131429803;

  public static final int vzb_player_belsarioIconView = 2131429804;

  public static final int vzb_smartinstall_introduction_view = 2131429805;

  public static final int vzb_switchVideo_bodyTextView = 2131429806;

  public static final int vzb_switchVideo_cancelButton = 2131429807;

  public static final int vzb_switchVideo_card = 2131429808;

  public static final int vzb_switchVideo_confirmSwitchButton = 2131429809;

  public static final int vzb_switchVideo_currentVideoTelevisionView = 2131429810;

  public static final int vzb_switchVideo_requestedVideoTelevisionView = 2131429811;

  public static final int vzb_televisionBundle_chain = 2131429812;

  public static final int vzb_televisionBundle_phone = 2131429813;

  public static final int vzb_televisionBundle_phoneBackground = 2131429814;

  public static final int vzb_televisionBundle_phoneIcon = 2131429815;

  public static final int vzb_televisionBundle_supportedDevices = 2131429816;

  public static final int vzb_televisionBundle_television = 2131429817;

  public static final int vzb_televisionBundle_televisionBackground = 2131429818;

  public static final int vzb_televisionBundle_televisionIcon = 2131429819;

  public static final int vzb_televisionBundle_televisionPoster = 2131429820;

  public static final int vzb_televisionBundle_belsarioIcon = 2131429821;

  public static final int vzb_televisionView_appStoreIcon = 2131429822;

  public static final int vzb_televisionView_appStoreOverlay = 2131429823;

  public static final int vzb_televisionView_appStoreOverlayContainer = 2131429824;

  public static final int vzb_televisionView_television = 2131429825;

  public static final int vzb_televisionView_televisionBackground = 2131429826;

  public static final int vzb_televisionView_televisionIcon = 2131429827;

  public static final int vzb_televisionView_televisionPoster = 2131429828;

  public static final int vzb_televisionView_belsarioIcon = 2131429829;

  /**
   * The two welcome page groups take 2131429830 to 2131429839 in one run. Page 1's five fields
   * come first because the digit 1 sorts below 2, and within each page the names follow letter
   * order, for example finishButton before pageIndicatorView_current.
   */
  public static final int vzb_welcomePage1_nextButton = 2131429830;

  public static final int vzb_welcomePage1_pageIndicatorView_current = 2131429831;

  public static final int vzb_welcomePage1_pageIndicatorView_next = 2131429832;

  public static final int vzb_welcomePage1_rootView = 2131429833;

  public static final int vzb_welcomePage1_televisionView = 2131429834;

  public static final int vzb_welcomePage2_finishButton = 2131429835;

  public static final int vzb_welcomePage2_pageIndicatorView_current = 2131429836;

  public static final int vzb_welcomePage2_pageIndicatorView_last = 2131429837;

  public static final int vzb_welcomePage2_rootView = 2131429838;

  public static final int vzb_welcomePage2_televisionView = 2131429839;

  public static final int watchToolBar = 2131429842;

  public static final int watch_cta = 2131429843;

  public static final int webView = 2131429849;

  public static final int web_url = 2131429850;

  public static final int web_view = 2131429851;

  public static final int web_view_back = 2131429852;

  public static final int web_view_close_button = 2131429853;

  public static final int web_view_controls_background = 2131429854;

  public static final int web_view_controls_group = 2131429855;

  public static final int web_view_forward = 2131429856;

  public static final int web_view_refresh = 2131429857;

  public static final int webview_container = 2131429858;

  public static final int welcomeToBelsarioTitle = 2131429859;

  public static final int west = 2131429860;

  public static final int when_playing = 2131429861;

  public static final int why_this_ad_back_button = 2131429862;

  public static final int why_this_ad_layout = 2131429863;

  public static final int wide = 2131429864;

  public static final int withText = 2131429866;

  public static final int with_icon = 2131429867;

  public static final int withinBounds = 2131429868;

  public static final int wrap = 2131429869;

  public static final int wrap_content = 2131429870;

  public static final int wrap_content_constrained = 2131429871;

  public static final int wrapped_composition_tag = 2131429872;

  public static final int wta_image_view = 2131429873;

  public static final int x_left = 2131429874;

  public static final int x_right = 2131429875;

  /**
   * zoom holds the highest value in the class, 2131429876, and ALT the lowest, 2131427328. The
   * span covers 2549 possible values, far more than the fields declared, so many numbers in the
   * range have no name here.
   */
  public static final int zoom = 2131429876;

  // Assigned here rather than inline, so these are not compile-time constants.
  static {
    // Java requires each blank static final to be assigned exactly once before the static
    // initializer finishes. Removing a line here, or adding an inline value to one of these fields
    // while keeping its line, fails to compile. Until this block runs during class initialization,
    // the ten fields read as 0.
    action_bar_content = 2131427400;
    app_bar_content = 2131427490;
    app_bar_layout = 2131427491;
    collapse_toolbar_layout = 2131427765;
    // Each assignment here is independent of the others, so their order inside the block has no
    // effect. The values still fit the class-wide rising order, for example composeContent at
    // 2131427886 between its inline neighbours at 2131427885 and 2131427887.
    composeContent = 2131427886;
    content_overlay = 2131427921;
    meta_data_content = 2131428699;
    parallax_content = 2131428918;
    // toolbar at 2131429525 and toolbar_content at 2131429528 are three apart because
    // toolbarProviderList, an inline constant, sits between them at 2131429527. Neither of these
    // two can serve as a switch case label, unlike that inline neighbour.
    toolbar = 2131429525;
    toolbar_content = 2131429528;
  }
}
