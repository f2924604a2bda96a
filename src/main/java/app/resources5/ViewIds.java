/*
 * Holds a flat table of public int identifiers, one per name, which other code reads by field
 * name; there are no methods and no instance state. Most fields are compile-time constants set at
 * their declaration, so the Java compiler copies their values into each class that reads them, and
 * a change here only reaches those classes once they are recompiled. Sixty fields are blank finals
 * given their values in the one static initialiser at the end, so readers fetch them at run time
 * and the first such read runs that initialiser. The values are positive, run from 2131427328
 * (ALT) to 2131429876 (zoom), and are not consecutive.
 */
package app.resources5;

/**
 * Abstract with no abstract members, so it cannot be instantiated directly and exists only as a
 * holder for static fields. The implicit constructor is still public, so a subclass could be
 * declared, but a subclass gains nothing because every member is static and final. Fields are
 * found by exact, case-sensitive name: META (2131427335) and meta (2131428698) are different
 * fields with different values.
 */
public abstract class ViewIds {

  /**
   * Declared with a constant expression, so ALT is a constant variable: switch case labels and
   * annotation values may use it, and callers compiled against 2131427328 keep that number until
   * they are recompiled.
   */
  public final static int ALT = 2131427328;

  public final static int BOTTOM_END = 2131427329;

  public final static int BOTTOM_START = 2131427330;

  /**
   * Neighbouring ids are not always one apart: CTRL is 2131427331 and FUNCTION is 2131427333, so
   * CTRL + 1 does not give FUNCTION. Derive no id from another by adding an offset; read each by
   * its own name.
   */
  public final static int CTRL = 2131427331;

  public final static int FUNCTION = 2131427333;

  public final static int LINE = 2131427334;

  public final static int META = 2131427335;

  public final static int NO_DEBUG = 2131427336;

  public final static int OVAL = 2131427337;

  public final static int RECTANGLE = 2131427338;

  public final static int RING = 2131427339;

  public final static int SHIFT = 2131427340;

  public final static int SHOW_ALL = 2131427341;

  public final static int SHOW_PATH = 2131427342;

  public final static int SHOW_PROGRESS = 2131427343;

  public final static int SYM = 2131427344;

  public final static int TOP_END = 2131427345;

  public final static int TOP_START = 2131427346;

  /**
   * Fields with upper-case names give way to lower-case names here; ALT through TOP_START take the
   * values from 2131427328 to 2131427346, and aboveSeekBar starts higher, at 2131427351.
   */
  public final static int aboveSeekBar = 2131427351;

  public final static int accelerate = 2131427352;

  public final static int accessibility_action_clickable_span = 2131427353;

  /**
   * These numbered fields are ordered by their names as strings, not by the number in the name: _0
   * is 2131427354, _1 is 2131427355, and then _10 is 2131427356. Index arithmetic such as
   * accessibility_custom_action_0 + n does not give action n; for example adding 2 gives
   * 2131427356, which is _10, not _2 (2131427366).
   */
  public final static int accessibility_custom_action_0 = 2131427354;

  public final static int accessibility_custom_action_1 = 2131427355;

  public final static int accessibility_custom_action_10 = 2131427356;

  public final static int accessibility_custom_action_11 = 2131427357;

  public final static int accessibility_custom_action_12 = 2131427358;

  public final static int accessibility_custom_action_13 = 2131427359;

  public final static int accessibility_custom_action_14 = 2131427360;

  public final static int accessibility_custom_action_15 = 2131427361;

  public final static int accessibility_custom_action_16 = 2131427362;

  public final static int accessibility_custom_action_17 = 2131427363;

  public final static int accessibility_custom_action_18 = 2131427364;

  public final static int accessibility_custom_action_19 = 2131427365;

  public final static int accessibility_custom_action_2 = 2131427366;

  public final static int accessibility_custom_action_20 = 2131427367;

  public final static int accessibility_custom_action_21 = 2131427368;

  public final static int accessibility_custom_action_22 = 2131427369;

  public final static int accessibility_custom_action_23 = 2131427370;

  public final static int accessibility_custom_action_24 = 2131427371;

  public final static int accessibility_custom_action_25 = 2131427372;

  public final static int accessibility_custom_action_26 = 2131427373;

  public final static int accessibility_custom_action_27 = 2131427374;

  public final static int accessibility_custom_action_28 = 2131427375;

  public final static int accessibility_custom_action_29 = 2131427376;

  public final static int accessibility_custom_action_3 = 2131427377;

  public final static int accessibility_custom_action_30 = 2131427378;

  public final static int accessibility_custom_action_31 = 2131427379;

  public final static int accessibility_custom_action_4 = 2131427380;

  public final static int accessibility_custom_action_5 = 2131427381;

  public final static int accessibility_custom_action_6 = 2131427382;

  public final static int accessibility_custom_action_7 = 2131427383;

  public final static int accessibility_custom_action_8 = 2131427384;

  public final static int accessibility_custom_action_9 = 2131427385;

  public final static int action0 = 2131427388;

  public final static int actionDown = 2131427389;

  public final static int actionDownUp = 2131427390;

  public final static int actionUp = 2131427391;

  public final static int action_bar = 2131427397;

  public final static int action_bar_activity_content = 2131427398;

  public final static int action_bar_container = 2131427399;

  public final static int action_bar_root = 2131427401;

  public final static int action_bar_spinner = 2131427402;

  public final static int action_bar_subtitle = 2131427403;

  public final static int action_bar_title = 2131427404;

  public final static int action_container = 2131427406;

  public final static int action_context_bar = 2131427407;

  public final static int action_controls_view = 2131427408;

  public final static int action_divider = 2131427412;

  public final static int action_image = 2131427423;

  public final static int action_menu_divider = 2131427432;

  public final static int action_menu_presenter = 2131427433;

  public final static int action_mode_bar = 2131427434;

  public final static int action_mode_bar_stub = 2131427435;

  public final static int action_mode_close_button = 2131427436;

  public final static int action_search = 2131427442;

  public final static int action_text = 2131427445;

  public final static int actions = 2131427449;

  public final static int activity_chooser_view_content = 2131427451;

  public final static int activity_response = 2131427452;

  public final static int adControlsView = 2131427454;

  public final static int adLearnMoreHorizontalProgressBar = 2131427455;

  public final static int adLearnMoreProgressBar = 2131427456;

  public final static int adLearnMoreProgressText = 2131427457;

  public final static int adLearnMoreWebView = 2131427458;

  public final static int ad_background_image_view = 2131427459;

  public final static int ad_break_progress_group = 2131427460;

  public final static int ad_break_progress_indicator = 2131427461;

  public final static int ad_container = 2131427462;

  public final static int ad_controls = 2131427463;

  public final static int ad_image_view = 2131427464;

  public final static int ad_in_progress_label = 2131427465;

  public final static int ad_label = 2131427466;

  public final static int ad_learn_more_view = 2131427467;

  public final static int ad_loading_container = 2131427468;

  public final static int ad_skip_button = 2131427469;

  public final static int ad_skip_text = 2131427470;

  public final static int add = 2131427471;

  public final static int adjust_height = 2131427472;

  public final static int adjust_width = 2131427473;

  public final static int alertTitle = 2131427474;

  public final static int aligned = 2131427475;

  public final static int allStates = 2131427477;

  public final static int always = 2131427478;

  public final static int analytics_mux_debug_text_view = 2131427479;

  public final static int analytics_om_debug_text_view = 2131427480;

  public final static int android_native = 2131427481;

  public final static int androidx_compose_ui_view_composition_context = 2131427482;

  public final static int androidx_window_activity_scope = 2131427483;

  public final static int animateToEnd = 2131427484;

  public final static int animateToStart = 2131427485;

  public final static int antiClockwise = 2131427486;

  public final static int anticipate = 2131427487;

  public final static int appBar = 2131427488;

  public final static int app_install_success_spinner = 2131427492;

  public final static int arc = 2131427495;

  public final static int asConfigured = 2131427497;

  public final static int async = 2131427498;

  public final static int audioControlSlider_min_button = 2131427499;

  public final static int audioControlSlider_seekbar = 2131427500;

  public final static int audio_list_view = 2131427502;

  public final static int audio_mode_background = 2131427503;

  public final static int audio_switch = 2131427504;

  public final static int audiocontrolslider_max_button = 2131427505;

  public final static int auto = 2131427507;

  public final static int autoComplete = 2131427508;

  public final static int autoCompleteToEnd = 2131427509;

  public final static int autoCompleteToStart = 2131427510;

  public final static int automatic = 2131427513;

  public final static int background = 2131427516;

  public final static int background_image_view = 2131427519;

  public final static int background_place_holder_image_view = 2131427520;

  public final static int barrier = 2131427527;

  public final static int base_layout = 2131427532;

  public final static int baseline = 2131427533;

  public final static int beginOnFirstDraw = 2131427534;

  public final static int beginning = 2131427535;

  public final static int belowSeekBar = 2131427536;

  public final static int bestChoice = 2131427537;

  public final static int bg_gradient = 2131427538;

  public final static int blocking = 2131427541;

  public final static int blurred_background_image_view = 2131427542;

  public final static int body_player_image = 2131427544;

  public final static int body_player_layout = 2131427545;

  public final static int body_player_overlay_container = 2131427546;

  public final static int bookmark_debug_text_view = 2131427547;

  public final static int bottom = 2131427548;

  /**
   * Blank final: it has no initialiser here and gets 2131427553 in the static block, between
   * bottom (2131427548) and bottom_sheet_counter_weight_view (2131427557). Because it is not a
   * constant variable, a switch case label or an annotation cannot use it; callers must compare it
   * at run time, for example with if and ==.
   */
  public final static int bottom_left_loading_indicator;

  public final static int bottom_sheet_counter_weight_view = 2131427557;

  public final static int bounce = 2131427559;

  public final static int bounceBoth = 2131427560;

  public final static int bounceEnd = 2131427561;

  public final static int bounceStart = 2131427562;

  public final static int box_count = 2131427563;

  public final static int braze_content_cards_swipe_container = 2131427565;

  public final static int braze_feed_swipe_container = 2131427566;

  public final static int browseRv = 2131427568;

  public final static int browser_actions_header_text = 2131427572;

  public final static int browser_actions_menu_item_icon = 2131427573;

  public final static int browser_actions_menu_item_text = 2131427574;

  public final static int browser_actions_menu_items = 2131427575;

  public final static int browser_actions_menu_view = 2131427576;

  public final static int btn_play_pause = 2131427589;

  /**
   * Blank final set to 2131427593 in the static block, just below buttonAnimation (2131427594).
   * The language requires exactly one assignment before initialisation ends, so deleting its line
   * in the static block, or adding a second assignment, fails to compile.
   */
  public final static int button;

  public final static int buttonAnimation = 2131427594;

  public final static int buttonOnboardingProviderNegativeButton = 2131427602;

  public final static int buttonOnboardingProviderPositiveButton = 2131427603;

  public final static int buttonOnboardingProviderSkipButton = 2131427604;

  public final static int buttonPanel = 2131427605;

  public final static int buttonTorleRioExpiredSignIn = 2131427606;

  public final static int buttonTorleRioExpiredSkip = 2131427607;

  public final static int buttonText = 2131427609;

  public final static int button_0 = 2131427610;

  public final static int button_1 = 2131427611;

  public final static int button_2 = 2131427612;

  public final static int button_3 = 2131427613;

  public final static int button_cancel = 2131427614;

  public final static int button_free_trial = 2131427618;

  public final static int button_play_pause_toggle = 2131427624;

  public final static int button_video_go = 2131427633;

  public final static int bww_nav_activation_prompt = 2131427636;

  public final static int bww_nav_no_auth = 2131427637;

  public final static int bww_nav_play = 2131427638;

  public final static int bww_nav_resume_upsell = 2131427639;

  public final static int cache_measures = 2131427640;

  public final static int callMeasure = 2131427641;

  public final static int calligraphy_tag_id = 2131427642;

  public final static int cancel_action = 2131427643;

  public final static int cancel_button = 2131427644;

  public final static int carryVelocity = 2131427649;

  public final static int castBackgroundImageView = 2131427650;

  /**
   * Blank final set to 2131427651 in the static block, one above castBackgroundImageView
   * (2131427650). The first read of it, or of any other blank final here, triggers initialisation
   * of this class, which runs the static block once and assigns all sixty blank finals together.
   */
  public final static int castCaptionsButton;

  /**
   * Blank final set to 2131427652 in the static block. Since it is read at run time, changing that
   * assigned value takes effect for callers without recompiling them, unlike the constant fields
   * around it.
   */
  public final static int castDownArrow;

  public final static int castFFToLiveButton = 2131427653;

  /**
   * Blank final set to 2131427654 in the static block; castFFToLiveButton, a constant just above,
   * is 2131427653. Code that switches over several of these ids can put castFFToLiveButton in a
   * case label but must test this field in an if, because it is not a constant expression.
   */
  public final static int castFastForwardButton;

  /**
   * Blank final set to 2131427655 in the static block, one below castProgressBar (2131427656).
   */
  public final static int castPlayPauseButton;

  public final static int castProgressBar = 2131427656;

  public final static int castRestartLiveButton = 2131427657;

  /**
   * Blank final set to 2131427658 in the static block; the constants castRestartLiveButton
   * (2131427657) and castVideoView (2131427666) sit either side of the run of blank finals from
   * here to castTitle.
   */
  public final static int castRewindButton;

  /**
   * Blank final set to 2131427659 in the static block. It is a distinct field from seek_progress
   * (2131429187) and seekBar (2131429179), which hold different values.
   */
  public final static int castSeekProgress;

  /**
   * Blank final set to 2131427660 in the static block.
   */
  public final static int castSlashText;

  /**
   * Blank final set to 2131427661 in the static block. Names are case-sensitive, and subtitle
   * (2131429324) and subtitle_view (2131429327) are separate fields with other values.
   */
  public final static int castSubTitle;

  /**
   * Blank final set to 2131427662 in the static block, distinct from text_duration (2131429411).
   */
  public final static int castTextDuration;

  /**
   * Blank final set to 2131427663 in the static block, distinct from text_progress (2131429435).
   */
  public final static int castTextProgress;

  /**
   * Blank final set to 2131427664 in the static block.
   */
  public final static int castTextStatus;

  /**
   * Blank final set to 2131427665 in the static block, one below castVideoView (2131427666);
   * castTitle and title (2131429504) are different fields with different values.
   */
  public final static int castTitle;

  public final static int castVideoView = 2131427666;

  public final static int cast_button_type_closed_caption = 2131427667;

  public final static int cast_button_type_custom = 2131427668;

  public final static int cast_button_type_empty = 2131427669;

  public final static int cast_button_type_forward_30_seconds = 2131427670;

  public final static int cast_button_type_mute_toggle = 2131427671;

  public final static int cast_button_type_play_pause_toggle = 2131427672;

  public final static int cast_button_type_rewind_30_seconds = 2131427673;

  public final static int cast_button_type_skip_next = 2131427674;

  public final static int cast_button_type_skip_previous = 2131427675;

  public final static int cast_connecting = 2131427676;

  public final static int cast_debug_view = 2131427677;

  public final static int cast_device_chooser_learn_more = 2131427678;

  public final static int cast_device_chooser_list = 2131427679;

  public final static int cast_device_chooser_progress_bar = 2131427680;

  public final static int cast_device_chooser_search_status = 2131427681;

  public final static int cast_device_chooser_searching = 2131427682;

  public final static int cast_device_chooser_title = 2131427683;

  public final static int cast_device_chooser_zero_devices = 2131427684;

  public final static int cast_device_chooser_zero_devices_status = 2131427685;

  public final static int cast_device_text_view = 2131427686;

  public final static int cast_divider = 2131427687;

  public final static int cast_featurehighlight_help_text_body_view = 2131427688;

  public final static int cast_featurehighlight_help_text_header_view = 2131427689;

  public final static int cast_featurehighlight_view = 2131427690;

  public final static int cast_notification_id = 2131427691;

  public final static int cast_player_ad_text_view = 2131427692;

  public final static int cast_player_progress_text_view = 2131427693;

  public final static int cast_player_state_text_view = 2131427694;

  public final static int cast_seek_bar = 2131427695;

  public final static int cast_session_text_view = 2131427696;

  public final static int cast_shutter_image = 2131427697;

  public final static int cast_state_text_view = 2131427698;

  /**
   * Blank final set to 2131427699 in the static block, between cast_state_text_view (2131427698)
   * and cast_toggle_playback (2131427700). Since it is resolved at run time, it cannot appear in a
   * case label next to those two constants.
   */
  public final static int cast_stream_text;

  public final static int cast_toggle_playback = 2131427700;

  public final static int cast_version_text_view = 2131427701;

  public final static int casting_device_name = 2131427703;

  public final static int casting_status = 2131427704;

  public final static int casting_subtitle = 2131427705;

  public final static int casting_title = 2131427706;

  public final static int center = 2131427712;

  public final static int centerCrop = 2131427713;

  public final static int centerInside = 2131427714;

  public final static int center_vertical = 2131427717;

  public final static int centered = 2131427718;

  public final static int chain = 2131427719;

  public final static int chain2 = 2131427720;

  public final static int chains = 2131427721;

  public final static int checkbox = 2131427735;

  public final static int checked = 2131427738;

  public final static int chronometer = 2131427739;

  public final static int circle_center = 2131427740;

  public final static int clRetryView = 2131427746;

  public final static int clWatchRootLayout = 2131427751;

  public final static int clear_text = 2131427752;

  public final static int clockwise = 2131427760;

  public final static int closest = 2131427762;

  public final static int coil_request_manager = 2131427763;

  public final static int collapseActionView = 2131427764;

  public final static int com_braze_captioned_image_card_domain = 2131427767;

  public final static int com_braze_captioned_image_card_image = 2131427768;

  public final static int com_braze_captioned_image_card_imageview_stub = 2131427769;

  public final static int com_braze_captioned_image_card_title_container = 2131427770;

  public final static int com_braze_captioned_image_description = 2131427771;

  public final static int com_braze_captioned_image_title = 2131427772;

  public final static int com_braze_content_cards = 2131427773;

  public final static int com_braze_content_cards_action_hint = 2131427774;

  public final static int com_braze_content_cards_captioned_image_card_image = 2131427775;

  public final static int com_braze_content_cards_captioned_image_card_image_container = 2131427776;

  public final static int com_braze_content_cards_captioned_image_description = 2131427777;

  public final static int com_braze_content_cards_captioned_image_title = 2131427778;

  public final static int com_braze_content_cards_image_only_card_image = 2131427779;

  public final static int com_braze_content_cards_network_unavailable = 2131427780;

  public final static int com_braze_content_cards_pinned_icon = 2131427781;

  public final static int com_braze_content_cards_recycler = 2131427782;

  public final static int com_braze_content_cards_short_news_card_description = 2131427783;

  public final static int com_braze_content_cards_short_news_card_image = 2131427784;

  public final static int com_braze_content_cards_short_news_card_image_container = 2131427785;

  public final static int com_braze_content_cards_short_news_card_title = 2131427786;

  public final static int com_braze_content_cards_text_announcement_card_description = 2131427787;

  public final static int com_braze_content_cards_text_announcement_card_title = 2131427788;

  public final static int com_braze_content_cards_unread_bar = 2131427789;

  public final static int com_braze_feed = 2131427790;

  public final static int com_braze_feed_empty_feed = 2131427791;

  public final static int com_braze_feed_loading_spinner = 2131427792;

  public final static int com_braze_feed_network_error = 2131427793;

  public final static int com_braze_feed_root = 2131427794;

  public final static int com_braze_feed_transparent_full_bounds_container_view = 2131427795;

  public final static int com_braze_image_only_card_imageview_stub = 2131427796;

  public final static int com_braze_inappmessage_button_background_ripple_internal_gradient = 2131427797;

  public final static int com_braze_inappmessage_full = 2131427798;

  public final static int com_braze_inappmessage_full_all_content_parent = 2131427799;

  public final static int com_braze_inappmessage_full_button_dual_one = 2131427800;

  public final static int com_braze_inappmessage_full_button_dual_two = 2131427801;

  public final static int com_braze_inappmessage_full_button_layout_dual = 2131427802;

  public final static int com_braze_inappmessage_full_button_layout_single = 2131427803;

  public final static int com_braze_inappmessage_full_button_single_one = 2131427804;

  public final static int com_braze_inappmessage_full_close_button = 2131427805;

  public final static int com_braze_inappmessage_full_frame = 2131427806;

  public final static int com_braze_inappmessage_full_header_text = 2131427807;

  public final static int com_braze_inappmessage_full_imageview = 2131427808;

  public final static int com_braze_inappmessage_full_message = 2131427809;

  public final static int com_braze_inappmessage_full_scrollview = 2131427810;

  public final static int com_braze_inappmessage_full_text_and_button_content_parent = 2131427811;

  public final static int com_braze_inappmessage_full_text_layout = 2131427812;

  public final static int com_braze_inappmessage_html = 2131427813;

  public final static int com_braze_inappmessage_html_full = 2131427814;

  public final static int com_braze_inappmessage_html_full_webview = 2131427815;

  public final static int com_braze_inappmessage_html_webview = 2131427816;

  public final static int com_braze_inappmessage_modal = 2131427817;

  public final static int com_braze_inappmessage_modal_button_dual_one = 2131427818;

  public final static int com_braze_inappmessage_modal_button_dual_two = 2131427819;

  public final static int com_braze_inappmessage_modal_button_layout_dual = 2131427820;

  public final static int com_braze_inappmessage_modal_button_layout_single = 2131427821;

  public final static int com_braze_inappmessage_modal_button_single_one = 2131427822;

  public final static int com_braze_inappmessage_modal_close_button = 2131427823;

  public final static int com_braze_inappmessage_modal_container = 2131427824;

  public final static int com_braze_inappmessage_modal_frame = 2131427825;

  public final static int com_braze_inappmessage_modal_graphic_bound = 2131427826;

  public final static int com_braze_inappmessage_modal_header_text = 2131427827;

  public final static int com_braze_inappmessage_modal_icon = 2131427828;

  public final static int com_braze_inappmessage_modal_image_layout = 2131427829;

  public final static int com_braze_inappmessage_modal_imageview = 2131427830;

  public final static int com_braze_inappmessage_modal_message = 2131427831;

  public final static int com_braze_inappmessage_modal_scrollview = 2131427832;

  public final static int com_braze_inappmessage_modal_text_and_button_layout = 2131427833;

  public final static int com_braze_inappmessage_modal_text_layout = 2131427834;

  public final static int com_braze_inappmessage_slideup = 2131427835;

  public final static int com_braze_inappmessage_slideup_chevron = 2131427836;

  public final static int com_braze_inappmessage_slideup_container = 2131427837;

  public final static int com_braze_inappmessage_slideup_icon = 2131427838;

  public final static int com_braze_inappmessage_slideup_image_layout = 2131427839;

  public final static int com_braze_inappmessage_slideup_imageview = 2131427840;

  public final static int com_braze_inappmessage_slideup_message = 2131427841;

  public final static int com_braze_inline_image_push_app_icon = 2131427842;

  public final static int com_braze_inline_image_push_app_name_text = 2131427843;

  public final static int com_braze_inline_image_push_content_text = 2131427844;

  public final static int com_braze_inline_image_push_header_text_divider = 2131427845;

  public final static int com_braze_inline_image_push_layout = 2131427846;

  public final static int com_braze_inline_image_push_side_image = 2131427847;

  public final static int com_braze_inline_image_push_text_area = 2131427848;

  public final static int com_braze_inline_image_push_text_area_header_layout = 2131427849;

  public final static int com_braze_inline_image_push_time_text = 2131427850;

  public final static int com_braze_inline_image_push_title_text = 2131427851;

  public final static int com_braze_inline_image_title_content_layout = 2131427852;

  public final static int com_braze_newsfeed_item_read_indicator_image_switcher = 2131427853;

  public final static int com_braze_short_news_card_description = 2131427854;

  public final static int com_braze_short_news_card_domain = 2131427855;

  public final static int com_braze_short_news_card_image = 2131427856;

  public final static int com_braze_short_news_card_imageview_stub = 2131427857;

  public final static int com_braze_short_news_card_title = 2131427858;

  public final static int com_braze_story_button_next = 2131427859;

  public final static int com_braze_story_button_previous = 2131427860;

  public final static int com_braze_story_full_layout = 2131427861;

  public final static int com_braze_story_image_view = 2131427862;

  public final static int com_braze_story_relative_layout = 2131427863;

  public final static int com_braze_story_text_view = 2131427864;

  public final static int com_braze_story_text_view_container = 2131427865;

  public final static int com_braze_story_text_view_small = 2131427866;

  public final static int com_braze_story_text_view_small_container = 2131427867;

  public final static int com_braze_stubbed_feed_image_view = 2131427868;

  public final static int com_braze_stubbed_feed_image_view_parent = 2131427869;

  public final static int com_braze_text_announcement_card_description = 2131427870;

  public final static int com_braze_text_announcement_card_domain = 2131427871;

  public final static int com_braze_text_announcement_card_title = 2131427872;

  public final static int com_braze_webview_activity_webview = 2131427873;

  public final static int com_facebook_body_frame = 2131427874;

  public final static int com_facebook_button_xout = 2131427875;

  public final static int com_facebook_device_auth_instructions = 2131427876;

  public final static int com_facebook_fragment_container = 2131427877;

  public final static int com_facebook_login_fragment_progress_bar = 2131427878;

  public final static int com_facebook_smart_instructions_0 = 2131427879;

  public final static int com_facebook_smart_instructions_or = 2131427880;

  public final static int com_facebook_tooltip_bubble_view_bottom_pointer = 2131427881;

  public final static int com_facebook_tooltip_bubble_view_text_body = 2131427882;

  public final static int com_facebook_tooltip_bubble_view_top_pointer = 2131427883;

  public final static int companion_image = 2131427884;

  public final static int companion_text = 2131427885;

  public final static int compose_view_saveable_id_tag = 2131427887;

  public final static int compress = 2131427888;

  public final static int concurrency_monitor_debug_text_view = 2131427889;

  public final static int confirm_button = 2131427891;

  public final static int confirmation_code = 2131427892;

  public final static int constraint = 2131427895;

  public final static int constraintLayout = 2131427897;

  public final static int constraintLayoutProviderListContainer = 2131427898;

  public final static int constraintLayoutSimpleProviderListContainer = 2131427900;

  /**
   * Blank final set to 2131427904 in the static block; the constant neighbours are
   * constraintLayoutSimpleProviderListContainer (2131427900) and consume_window_insets_tag
   * (2131427907).
   */
  public final static int constraint_live_player_content;

  public final static int consume_window_insets_tag = 2131427907;

  public final static int container = 2131427908;

  public final static int container_all = 2131427909;

  public final static int container_current = 2131427910;

  public final static int content = 2131427911;

  public final static int contentPanel = 2131427915;

  public final static int contentStatus_spinner = 2131427916;

  public final static int content_debug_text_view = 2131427919;

  public final static int contiguous = 2131427932;

  public final static int continuousVelocity = 2131427933;

  public final static int controlHorizCenter = 2131427934;

  public final static int controllers = 2131427935;

  public final static int controlsTopBarrier = 2131427937;

  public final static int controlsVertCenter = 2131427938;

  public final static int coordinator = 2131427939;

  public final static int cos = 2131427942;

  public final static int counterclockwise = 2131427951;

  public final static int cradle = 2131427954;

  public final static int cropBottom = 2131427957;

  public final static int cropEnd = 2131427958;

  public final static int cropStart = 2131427959;

  public final static int cropTop = 2131427960;

  public final static int cul_mvpd_logo = 2131427970;

  public final static int cul_network_logo = 2131427971;

  public final static int cul_vertical_divider = 2131427972;

  public final static int currentState = 2131427973;

  public final static int custom = 2131427976;

  public final static int customPanel = 2131427977;

  public final static int cut = 2131427979;

  public final static int dark = 2131427980;

  public final static int date_picker_actions = 2131427981;

  public final static int debug_exit_button = 2131427986;

  public final static int debug_view = 2131427988;

  public final static int decelerate = 2131427989;

  public final static int decelerateAndComplete = 2131427990;

  public final static int decor_content_parent = 2131427991;

  public final static int default_activity_button = 2131427992;

  public final static int deltaRelative = 2131427993;

  public final static int dependency_ordering = 2131427994;

  public final static int desc = 2131427995;

  public final static int design_bottom_sheet = 2131427999;

  public final static int design_menu_item_action_area = 2131428000;

  public final static int design_menu_item_action_area_stub = 2131428001;

  public final static int design_menu_item_text = 2131428002;

  public final static int design_navigation_view = 2131428003;

  public final static int deviceCard_device_status = 2131428016;

  public final static int deviceIconNameAndType = 2131428019;

  public final static int deviceIconOnly = 2131428020;

  public final static int deviceListItem_accessory = 2131428024;

  public final static int deviceListItem_accessory_icon = 2131428025;

  public final static int deviceListItem_loadingBar = 2131428026;

  public final static int deviceListItem_rootView = 2131428027;

  public final static int deviceListItem_turningOn = 2131428028;

  public final static int deviceList_footer_divider = 2131428029;

  public final static int deviceList_header = 2131428030;

  public final static int deviceList_header_divider = 2131428031;

  public final static int deviceList_header_text = 2131428032;

  public final static int deviceList_help_button = 2131428033;

  public final static int deviceList_list = 2131428034;

  public final static int deviceList_phone_container = 2131428035;

  public final static int deviceList_subtitle = 2131428036;

  public final static int deviceList_title = 2131428037;

  public final static int deviceNameAndIcon = 2131428039;

  public final static int deviceNameAndType = 2131428040;

  public final static int deviceNameOnly = 2131428041;

  public final static int deviceSelection_titledImage = 2131428042;

  public final static int device_details = 2131428043;

  public final static int device_list_view = 2131428044;

  public final static int device_loadingBar = 2131428045;

  public final static int device_text_layout = 2131428046;

  public final static int device_text_scroll_layout = 2131428047;

  public final static int device_text_view = 2131428048;

  public final static int device_text_view2 = 2131428049;

  public final static int device_turningOn = 2131428050;

  public final static int deviceinfo_container = 2131428051;

  public final static int deviceinfo_device_type = 2131428052;

  public final static int deviceinfo_friendly_name = 2131428053;

  public final static int deviceinfo_icon = 2131428054;

  public final static int deviceinfo_text_container = 2131428055;

  public final static int devicestatus_audio_control_slider = 2131428056;

  public final static int devicestatus_connection_status = 2131428057;

  public final static int devicestatus_device_info = 2131428058;

  public final static int devicestatus_disconnect_button = 2131428059;

  public final static int devicestatus_progress_spinner = 2131428060;

  public final static int devicestatus_spinner = 2131428061;

  public final static int dialog_button = 2131428062;

  public final static int dimensions = 2131428063;

  public final static int direct = 2131428065;

  public final static int disableHome = 2131428066;

  public final static int disableIntraAutoTransition = 2131428067;

  public final static int disablePostScroll = 2131428068;

  public final static int disableScroll = 2131428069;

  public final static int disjoint = 2131428073;

  public final static int display_always = 2131428076;

  public final static int divider = 2131428077;

  public final static int divider_end = 2131428081;

  public final static int divider_line_1 = 2131428083;

  public final static int divider_line_2 = 2131428084;

  public final static int divider_metadata = 2131428085;

  public final static int divider_start = 2131428088;

  public final static int dot_after_duration = 2131428093;

  public final static int dot_before_duration = 2131428094;

  public final static int dragAnticlockwise = 2131428111;

  public final static int dragClockwise = 2131428112;

  public final static int dragDown = 2131428113;

  public final static int dragEnd = 2131428114;

  public final static int dragLeft = 2131428115;

  public final static int dragRight = 2131428116;

  public final static int dragStart = 2131428117;

  public final static int dragUp = 2131428118;

  /**
   * Blank final set to 2131428119 in the static block, between dragUp (2131428118) and
   * dropdown_menu (2131428120); dropdown and dropdown_menu are separate fields one apart in value.
   */
  public final static int dropdown;

  public final static int dropdown_menu = 2131428120;

  public final static int easeIn = 2131428123;

  public final static int easeInOut = 2131428124;

  public final static int easeOut = 2131428125;

  public final static int east = 2131428126;

  public final static int edit_query = 2131428130;

  public final static int edit_text_id = 2131428131;

  public final static int elastic = 2131428134;

  public final static int embed = 2131428147;

  public final static int end = 2131428152;

  public final static int endToStart = 2131428168;

  public final static int end_padder = 2131428170;

  public final static int end_text = 2131428171;

  public final static int end_text_container = 2131428172;

  public final static int end_time = 2131428173;

  public final static int error_aware_container = 2131428211;

  public final static int error_container = 2131428212;

  public final static int error_message_back_button = 2131428214;

  public final static int error_message_description_view = 2131428215;

  public final static int error_message_icon = 2131428216;

  public final static int error_message_layout = 2131428217;

  public final static int error_message_title_view = 2131428219;

  public final static int error_slate_messages_lyt = 2131428220;

  public final static int error_slate_title_messages_tv = 2131428221;

  public final static int error_slate_title_tv = 2131428222;

  public final static int exit_frame = 2131428232;

  public final static int exit_slate_view = 2131428233;

  public final static int exo_ad_overlay = 2131428234;

  public final static int exo_artwork = 2131428235;

  public final static int exo_audio_track = 2131428236;

  public final static int exo_basic_controls = 2131428237;

  public final static int exo_bottom_bar = 2131428238;

  public final static int exo_buffering = 2131428239;

  public final static int exo_center_controls = 2131428240;

  public final static int exo_check = 2131428241;

  public final static int exo_content_duration = 2131428242;

  public final static int exo_content_frame = 2131428243;

  public final static int exo_content_position = 2131428244;

  public final static int exo_controller = 2131428245;

  public final static int exo_controller_placeholder = 2131428246;

  public final static int exo_controls_background = 2131428247;

  public final static int exo_duration = 2131428248;

  public final static int exo_error_message = 2131428249;

  public final static int exo_extra_controls = 2131428250;

  public final static int exo_extra_controls_scroll_view = 2131428251;

  public final static int exo_ff_to_live_label = 2131428252;

  public final static int exo_ffwd = 2131428253;

  public final static int exo_ffwd_duration = 2131428254;

  public final static int exo_ffwd_with_amount = 2131428255;

  public final static int exo_fullscreen = 2131428256;

  public final static int exo_icon = 2131428257;

  public final static int exo_main_text = 2131428258;

  public final static int exo_minimal_controls = 2131428259;

  public final static int exo_minimal_fullscreen = 2131428260;

  public final static int exo_next = 2131428261;

  public final static int exo_overflow_hide = 2131428262;

  public final static int exo_overflow_show = 2131428263;

  public final static int exo_overlay = 2131428264;

  public final static int exo_pause = 2131428265;

  public final static int exo_play = 2131428266;

  public final static int exo_play_pause = 2131428267;

  public final static int exo_play_pause_label = 2131428268;

  public final static int exo_play_pause_wrapper = 2131428269;

  public final static int exo_playback_speed = 2131428270;

  public final static int exo_position = 2131428271;

  public final static int exo_prev = 2131428272;

  public final static int exo_progress = 2131428273;

  public final static int exo_progress_placeholder = 2131428274;

  public final static int exo_repeat_toggle = 2131428275;

  public final static int exo_rew = 2131428276;

  public final static int exo_rew_with_amount = 2131428277;

  public final static int exo_rw_duration = 2131428278;

  public final static int exo_settings = 2131428279;

  public final static int exo_settings_listview = 2131428280;

  public final static int exo_shuffle = 2131428281;

  public final static int exo_shutter = 2131428282;

  public final static int exo_sub_text = 2131428283;

  public final static int exo_subtitle = 2131428284;

  public final static int exo_subtitles = 2131428285;

  public final static int exo_text = 2131428286;

  public final static int exo_time = 2131428287;

  public final static int exo_track_selection_view = 2131428288;

  public final static int exo_vr = 2131428289;

  public final static int expand_activities_button = 2131428290;

  public final static int expand_touch_target = 2131428293;

  public final static int expanded_controller_layout = 2131428294;

  public final static int expanded_layout = 2131428295;

  public final static int expanded_menu = 2131428296;

  public final static int extra_info = 2131428297;

  public final static int extra_info_scroll_layout = 2131428298;

  public final static int extra_info_text_layout = 2131428299;

  public final static int fade = 2131428302;

  public final static int favorite = 2131428310;

  public final static int fill = 2131428330;

  public final static int filled = 2131428333;

  public final static int filmstrip_debug_text_view = 2131428334;

  public final static int filmstrip_layout = 2131428335;

  public final static int filmstrip_thumbnail = 2131428336;

  public final static int filmstrip_time = 2131428337;

  public final static int fit = 2131428343;

  public final static int fitCenter = 2131428344;

  public final static int fitEnd = 2131428345;

  public final static int fitStart = 2131428346;

  public final static int fitXY = 2131428348;

  public final static int fixed = 2131428349;

  public final static int fixed_height = 2131428350;

  public final static int fixed_width = 2131428351;

  public final static int flip = 2131428352;

  public final static int floating = 2131428353;

  public final static int footer = 2131428355;

  public final static int footer_player_layout = 2131428356;

  public final static int footer_player_root = 2131428357;

  public final static int foreground = 2131428358;

  public final static int forever = 2131428359;

  public final static int fox_cast_connecting = 2131428364;

  public final static int fox_cast_expanded_controller = 2131428365;

  public final static int fox_curtain_riser_view = 2131428366;

  public final static int fox_device_player_ad_controls = 2131428367;

  public final static int fox_device_player_ad_learn_more_view = 2131428368;

  public final static int fox_device_player_controls = 2131428369;

  public final static int fox_mobile_curtain_riser = 2131428370;

  /**
   * Blank final set to 2131428371 in the static block, between the constants at 2131428370 and
   * 2131428372 just around it.
   */
  public final static int fox_player_device_ad_view;

  public final static int fox_player_device_overlay_view = 2131428372;

  /**
   * Blank final set to 2131428373 in the static block, one above fox_player_device_overlay_view
   * (2131428372) and one below fox_preview_pass_overlay (2131428374).
   */
  public final static int fox_player_device_view;

  public final static int fox_preview_pass_overlay = 2131428374;

  public final static int fox_shutter_view = 2131428375;

  public final static int frag_activation_confirm = 2131428376;

  public final static int fragment_cast_video_layout = 2131428377;

  public final static int fragment_container = 2131428378;

  public final static int fragment_container_view_tag = 2131428379;

  public final static int frost = 2131428385;

  public final static int fullscreen_header = 2131428387;

  public final static int generic = 2131428399;

  public final static int ghost_view = 2131428403;

  public final static int ghost_view_holder = 2131428404;

  public final static int glide_custom_view_target_tag = 2131428407;

  public final static int gone = 2131428409;

  public final static int graph = 2131428412;

  public final static int graph_wrap = 2131428413;

  public final static int group_divider = 2131428414;

  public final static int group_force_gone = 2131428415;

  public final static int grouping = 2131428416;

  public final static int groups = 2131428417;

  public final static int guideline = 2131428420;

  public final static int guideline_bottom_edge = 2131428424;

  public final static int guideline_left_edge = 2131428427;

  public final static int guideline_parent_left_edge = 2131428428;

  public final static int guideline_parent_right_edge = 2131428429;

  public final static int guideline_right_edge = 2131428430;

  public final static int guideline_top_edge = 2131428431;

  public final static int hardware = 2131428432;

  public final static int header_player_layout = 2131428441;

  public final static int header_stack_view = 2131428443;

  public final static int header_title = 2131428444;

  public final static int heapCompoundButtonIsListenerSet = 2131428446;

  public final static int heapCompoundButtonIsProgrammaticEvent = 2131428447;

  public final static int heapFragmentRootView = 2131428448;

  public final static int heapIgnoreInteractions = 2131428449;

  public final static int heapRadioGroupIsListenerSet = 2131428450;

  public final static int heapRadioGroupIsProgrammaticEvent = 2131428451;

  public final static int heapRedactText = 2131428452;

  public final static int heapSpinnerSelectionIgnoreInit = 2131428453;

  public final static int hide_ime_id = 2131428454;

  public final static int hide_in_inspector_tag = 2131428455;

  public final static int home = 2131428457;

  public final static int homeAsUp = 2131428458;

  public final static int honorRequest = 2131428474;

  public final static int horizCenter = 2131428475;

  public final static int horizontal_center = 2131428477;

  public final static int horizontal_only = 2131428478;

  public final static int ic_up_arrow = 2131428494;

  public final static int icon = 2131428495;

  public final static int icon_frame = 2131428496;

  public final static int icon_group = 2131428497;

  public final static int icon_only = 2131428498;

  public final static int icon_view = 2131428499;

  public final static int id3_row = 2131428500;

  public final static int id3_table = 2131428501;

  public final static int id3_tag_text_view = 2131428502;

  public final static int id3_text_scroll_layout = 2131428503;

  public final static int id3_title = 2131428504;

  public final static int ifRoom = 2131428505;

  public final static int ignore = 2131428506;

  public final static int ignoreRequest = 2131428507;

  public final static int ima_ad_ui_container = 2131428508;

  public final static int image = 2131428509;

  /**
   * Blank final set to 2131428510 in the static block, one above image (2131428509). It and
   * imageViewAdsPlayPauseButton are the only fields in the imageView… group without declaration
   * initialisers.
   */
  public final static int imageViewAdsFullScreenButton;

  /**
   * Blank final set to 2131428511 in the static block; the next declared field,
   * imageViewOnboardingProviderFoxLogo, is 2131428513.
   */
  public final static int imageViewAdsPlayPauseButton;

  public final static int imageViewOnboardingProviderFoxLogo = 2131428513;

  public final static int imageViewTorleRioExpiredFoxLogo = 2131428514;

  public final static int imageViewProviderClose = 2131428515;

  public final static int imageViewProviderDividerLine = 2131428516;

  public final static int imageViewSingleLogo = 2131428517;

  public final static int imageViewTopMvpdLogo = 2131428518;

  /**
   * Blank final set to 2131428519 in the static block, between imageViewTopMvpdLogo (2131428518)
   * and image_content (2131428521).
   */
  public final static int image_captions;

  public final static int image_content = 2131428521;

  /**
   * Blank final set to 2131428522 in the static block. A switch over image ids can use
   * image_content or image_live as case labels but must handle this field outside the switch.
   */
  public final static int image_fastforward_button;

  /**
   * Blank final set to 2131428523 in the static block; image_live, the next declared field, is
   * 2131428525.
   */
  public final static int image_full_screen;

  public final static int image_live = 2131428525;

  public final static int image_mute = 2131428526;

  /**
   * Blank final set to 2131428528 in the static block, between image_mute (2131428526) and
   * image_thumbnail (2131428529).
   */
  public final static int image_rewind_button;

  public final static int image_thumbnail = 2131428529;

  public final static int immediateStop = 2131428536;

  public final static int included = 2131428537;

  public final static int indeterminate = 2131428538;

  public final static int info = 2131428539;

  public final static int inline = 2131428542;

  public final static int inspection_slot_table_set = 2131428543;

  public final static int invisible = 2131428544;

  public final static int inward = 2131428545;

  public final static int italic = 2131428547;

  public final static int item_badge = 2131428549;

  public final static int item_row = 2131428555;

  public final static int item_subtitle = 2131428559;

  public final static int item_thumbnail = 2131428560;

  public final static int item_title = 2131428561;

  public final static int item_touch_helper_previous_elevation = 2131428562;

  public final static int jumpToEnd = 2131428567;

  public final static int jumpToStart = 2131428568;

  public final static int key_art = 2131428571;

  public final static int keyart_image = 2131428573;

  public final static int labeled = 2131428575;

  public final static int large = 2131428576;

  public final static int layout = 2131428579;

  public final static int left = 2131428584;

  public final static int leftAligned = 2131428585;

  public final static int leftToRight = 2131428586;

  public final static int left_margin_guideline = 2131428587;

  public final static int legacy = 2131428589;

  public final static int light = 2131428591;

  public final static int line1 = 2131428592;

  public final static int line3 = 2131428593;

  public final static int linear = 2131428594;

  public final static int linearLayout = 2131428595;

  public final static int listMode = 2131428600;

  public final static int list_container = 2131428601;

  public final static int list_item = 2131428602;

  public final static int live = 2131428608;

  public final static int live_indicator_dot = 2131428610;

  public final static int live_indicator_text = 2131428611;

  public final static int live_indicators = 2131428612;

  public final static int live_stream_indicator = 2131428614;

  public final static int live_stream_seek_bar = 2131428615;

  public final static int loadingSpinner = 2131428619;

  public final static int loadingView = 2131428620;

  public final static int loading_indicator = 2131428622;

  /**
   * Blank final set to 2131428623 in the static block, between loading_indicator (2131428622) and
   * loading_spinner (2131428625). loading_indicator and loading_indicator_progress are different
   * fields, and only loading_indicator is a compile-time constant.
   */
  public final static int loading_indicator_progress;

  public final static int loading_spinner = 2131428625;

  public final static int locale = 2131428627;

  public final static int locked_icon = 2131428636;

  public final static int lollipop_thumb_root = 2131428640;

  public final static int lollipop_thumb_stem = 2131428641;

  public final static int lollipop_thumb_timer = 2131428642;

  public final static int lottie_layer_name = 2131428643;

  public final static int ltr = 2131428644;

  public final static int m3_side_sheet = 2131428645;

  public final static int m3u8 = 2131428646;

  public final static int marquee = 2131428659;

  public final static int masked = 2131428660;

  public final static int match_constraint = 2131428661;

  public final static int match_parent = 2131428662;

  public final static int material_clock_display = 2131428663;

  public final static int material_clock_display_and_toggle = 2131428664;

  public final static int material_clock_face = 2131428665;

  public final static int material_clock_hand = 2131428666;

  public final static int material_clock_level = 2131428667;

  public final static int material_clock_period_am_button = 2131428668;

  public final static int material_clock_period_pm_button = 2131428669;

  public final static int material_clock_period_toggle = 2131428670;

  public final static int material_hour_text_input = 2131428671;

  public final static int material_hour_tv = 2131428672;

  public final static int material_label = 2131428673;

  public final static int material_minute_text_input = 2131428674;

  public final static int material_minute_tv = 2131428675;

  public final static int material_textinput_timepicker = 2131428676;

  public final static int material_timepicker_cancel_button = 2131428677;

  public final static int material_timepicker_container = 2131428678;

  public final static int material_timepicker_mode_button = 2131428679;

  public final static int material_timepicker_ok_button = 2131428680;

  public final static int material_timepicker_view = 2131428681;

  public final static int material_value_index = 2131428682;

  public final static int matrix = 2131428683;

  public final static int media_actions = 2131428684;

  public final static int media_controller_compat_view_tag = 2131428685;

  public final static int media_route_button_ec = 2131428686;

  public final static int media_route_button_expanded_controls = 2131428688;

  public final static int media_route_item = 2131428692;

  public final static int media_route_menu_item = 2131428693;

  public final static int menu_item_dismiss = 2131428694;

  public final static int message = 2131428695;

  public final static int messenger_send_button = 2131428697;

  public final static int meta = 2131428698;

  public final static int middle = 2131428705;

  public final static int mini = 2131428706;

  public final static int mini_controller_top = 2131428707;

  public final static int mini_controls = 2131428708;

  public final static int mini_forward_button = 2131428709;

  public final static int mini_layout = 2131428710;

  public final static int mini_player_root = 2131428711;

  public final static int mini_rewind_button = 2131428712;

  public final static int mini_title = 2131428713;

  public final static int mini_toggle_playback_button = 2131428714;

  public final static int month_grid = 2131428718;

  public final static int month_navigation_bar = 2131428719;

  public final static int month_navigation_fragment_toggle = 2131428720;

  public final static int month_navigation_next = 2131428721;

  public final static int month_navigation_previous = 2131428722;

  public final static int month_title = 2131428723;

  public final static int motion_base = 2131428726;

  public final static int mpaa_rating_container = 2131428727;

  public final static int mpaa_rating_reason = 2131428728;

  public final static int mpaa_rating_title = 2131428729;

  public final static int mpaa_rating_title_wrapper = 2131428730;

  public final static int mpaa_rating_value = 2131428731;

  public final static int mr_art = 2131428733;

  public final static int mr_cast_checkbox = 2131428734;

  public final static int mr_cast_close_button = 2131428735;

  public final static int mr_cast_divider = 2131428736;

  public final static int mr_cast_group_icon = 2131428737;

  public final static int mr_cast_group_name = 2131428738;

  public final static int mr_cast_group_progress_bar = 2131428739;

  public final static int mr_cast_header_name = 2131428740;

  public final static int mr_cast_list = 2131428741;

  public final static int mr_cast_meta_art = 2131428742;

  public final static int mr_cast_meta_background = 2131428743;

  public final static int mr_cast_meta_black_scrim = 2131428744;

  public final static int mr_cast_meta_subtitle = 2131428745;

  public final static int mr_cast_meta_title = 2131428746;

  public final static int mr_cast_mute_button = 2131428747;

  public final static int mr_cast_route_icon = 2131428748;

  public final static int mr_cast_route_name = 2131428749;

  public final static int mr_cast_route_progress_bar = 2131428750;

  public final static int mr_cast_stop_button = 2131428751;

  public final static int mr_cast_volume_layout = 2131428752;

  public final static int mr_cast_volume_slider = 2131428753;

  public final static int mr_chooser_list = 2131428754;

  public final static int mr_chooser_route_desc = 2131428755;

  public final static int mr_chooser_route_icon = 2131428756;

  public final static int mr_chooser_route_name = 2131428757;

  public final static int mr_chooser_route_progress_bar = 2131428758;

  public final static int mr_chooser_title = 2131428759;

  public final static int mr_close = 2131428760;

  public final static int mr_control_divider = 2131428761;

  public final static int mr_control_playback_ctrl = 2131428762;

  public final static int mr_control_subtitle = 2131428763;

  public final static int mr_control_title = 2131428764;

  public final static int mr_control_title_container = 2131428765;

  public final static int mr_custom_control = 2131428766;

  public final static int mr_default_control = 2131428767;

  public final static int mr_dialog_area = 2131428768;

  public final static int mr_expandable_area = 2131428769;

  public final static int mr_group_expand_collapse = 2131428770;

  public final static int mr_group_volume_route_name = 2131428771;

  public final static int mr_media_main_control = 2131428772;

  public final static int mr_name = 2131428773;

  public final static int mr_picker_close_button = 2131428774;

  public final static int mr_picker_header_name = 2131428775;

  public final static int mr_picker_list = 2131428776;

  public final static int mr_picker_route_icon = 2131428777;

  public final static int mr_picker_route_name = 2131428778;

  public final static int mr_picker_route_progress_bar = 2131428779;

  public final static int mr_playback_control = 2131428780;

  public final static int mr_title_bar = 2131428781;

  public final static int mr_volume_control = 2131428782;

  public final static int mr_volume_group_list = 2131428783;

  public final static int mr_volume_item_icon = 2131428784;

  public final static int mr_volume_slider = 2131428785;

  public final static int mtrl_anchor_parent = 2131428786;

  public final static int mtrl_calendar_day_selector_frame = 2131428787;

  public final static int mtrl_calendar_days_of_week = 2131428788;

  public final static int mtrl_calendar_frame = 2131428789;

  public final static int mtrl_calendar_main_pane = 2131428790;

  public final static int mtrl_calendar_months = 2131428791;

  public final static int mtrl_calendar_selection_frame = 2131428792;

  public final static int mtrl_calendar_text_input_frame = 2131428793;

  public final static int mtrl_calendar_year_selector_frame = 2131428794;

  public final static int mtrl_card_checked_layer_id = 2131428795;

  public final static int mtrl_child_content_container = 2131428796;

  public final static int mtrl_internal_children_alpha_tag = 2131428797;

  public final static int mtrl_motion_snapshot_view = 2131428798;

  public final static int mtrl_picker_fullscreen = 2131428799;

  public final static int mtrl_picker_header = 2131428800;

  public final static int mtrl_picker_header_selection_text = 2131428801;

  public final static int mtrl_picker_header_title_and_selection = 2131428802;

  public final static int mtrl_picker_header_toggle = 2131428803;

  public final static int mtrl_picker_text_input_date = 2131428804;

  public final static int mtrl_picker_text_input_range_end = 2131428805;

  public final static int mtrl_picker_text_input_range_start = 2131428806;

  public final static int mtrl_picker_title_text = 2131428807;

  public final static int mtrl_view_tag_bottom_padding = 2131428808;

  public final static int multiply = 2131428809;

  public final static int mvpd_sign_in = 2131428815;

  public final static int nav_controller_view_tag = 2131428835;

  public final static int navigation_bar_item_active_indicator_view = 2131428846;

  public final static int navigation_bar_item_icon_container = 2131428847;

  public final static int navigation_bar_item_icon_view = 2131428848;

  public final static int navigation_bar_item_labels_group = 2131428849;

  public final static int navigation_bar_item_large_label_view = 2131428850;

  public final static int navigation_bar_item_small_label_view = 2131428851;

  public final static int navigation_header_container = 2131428852;

  public final static int network_bug = 2131428855;

  /**
   * Blank final set to 2131428856 in the static block, one above network_bug (2131428855). The
   * network_logo_… fields after it mix the two forms: network_logo_curtain is also a blank final,
   * and network_logo_five onward are constants.
   */
  public final static int network_logo;

  /**
   * Blank final set to 2131428858 in the static block, one below network_logo_five (2131428859).
   */
  public final static int network_logo_curtain;

  public final static int network_logo_five = 2131428859;

  public final static int network_logo_four = 2131428860;

  public final static int network_logo_img = 2131428861;

  public final static int network_logo_include = 2131428862;

  public final static int network_logo_lock = 2131428863;

  public final static int network_logo_three = 2131428864;

  public final static int network_logo_two = 2131428865;

  public final static int network_rating_logo_container = 2131428868;

  public final static int never = 2131428869;

  public final static int neverCompleteToEnd = 2131428870;

  public final static int neverCompleteToStart = 2131428871;

  public final static int never_display = 2131428872;

  public final static int noMediaTextView = 2131428877;

  public final static int noState = 2131428879;

  public final static int none = 2131428882;

  public final static int normal = 2131428883;

  public final static int north = 2131428884;

  public final static int notification_background = 2131428885;

  public final static int notification_main_column = 2131428887;

  public final static int notification_main_column_container = 2131428888;

  public final static int off = 2131428890;

  public final static int on = 2131428893;

  public final static int onInterceptTouchReturnSwipe = 2131428894;

  public final static int open_graph = 2131428910;

  public final static int outline = 2131428911;

  public final static int outward = 2131428912;

  public final static int overshoot = 2131428913;

  public final static int packed = 2131428914;

  public final static int page = 2131428915;

  public final static int parallax = 2131428917;

  public final static int parent = 2131428919;

  public final static int parentPanel = 2131428920;

  public final static int parentRelative = 2131428921;

  public final static int parent_matrix = 2131428922;

  public final static int password_toggle = 2131428929;

  public final static int path = 2131428930;

  public final static int pathRelative = 2131428931;

  public final static int percent = 2131428933;

  public final static int pin = 2131428935;

  public final static int pinButtonLeftContainer = 2131428936;

  public final static int pinButtonRightContainer = 2131428937;

  public final static int pinNumEight = 2131428938;

  public final static int pinNumFive = 2131428939;

  public final static int pinNumFour = 2131428940;

  public final static int pinNumNine = 2131428941;

  public final static int pinNumOne = 2131428942;

  public final static int pinNumSeven = 2131428943;

  public final static int pinNumSix = 2131428944;

  public final static int pinNumThree = 2131428945;

  public final static int pinNumTwo = 2131428946;

  public final static int pinNumZero = 2131428947;

  public final static int pin_text_cursor = 2131428948;

  public final static int pin_text_field = 2131428949;

  public final static int ping_debug_text_view = 2131428950;

  public final static int playback_debug_text_view = 2131428965;

  public final static int playerCard_companionBanner = 2131428966;

  public final static int playerCard_playerControlsStackView = 2131428967;

  public final static int playerCard_titledImageView = 2131428968;

  public final static int playerControls_button1 = 2131428970;

  public final static int playerControls_button2 = 2131428971;

  public final static int playerControls_button3 = 2131428972;

  public final static int playerControls_button4 = 2131428973;

  public final static int player_back_button = 2131428974;

  public final static int player_control_overlay = 2131428975;

  /**
   * Blank final set to 2131428977 in the static block; player_control_overlay above is 2131428975.
   * Of the player_image_… fields, only player_image_network (2131428979) is a compile-time
   * constant.
   */
  public final static int player_image_affiliate;

  /**
   * Blank final set to 2131428978 in the static block, one below player_image_network
   * (2131428979).
   */
  public final static int player_image_ff_to_live;

  public final static int player_image_network = 2131428979;

  /**
   * Blank final set to 2131428980 in the static block, one above player_image_network
   * (2131428979).
   */
  public final static int player_image_playpause_button;

  /**
   * Blank final set to 2131428981 in the static block, one below player_loadingLabel (2131428982).
   */
  public final static int player_image_restart_live;

  public final static int player_loadingLabel = 2131428982;

  public final static int player_playPauseSwitcher = 2131428983;

  public final static int player_belsario_remote_button = 2131428984;

  public final static int player_belsario_remote_button_container = 2131428985;

  public final static int playlist_background_view = 2131428986;

  public final static int playlist_constraint = 2131428987;

  public final static int position = 2131428990;

  public final static int postLayout = 2131428991;

  public final static int preferences_detail = 2131428992;

  public final static int preferences_header = 2131428993;

  public final static int preferences_sliding_pane_layout = 2131428994;

  public final static int pressed = 2131428995;

  /**
   * Declared out of alphabetical order next to pressed, yet its value 2131428996 is one above
   * pressed (2131428995), so position in the file follows value here rather than name.
   */
  public final static int torleRioOverlayLabel = 2131428996;

  public final static int preview_pass_button = 2131429003;

  public final static int preview_pass_text = 2131429004;

  public final static int preview_pass_text_view = 2131429005;

  public final static int programArtImageView = 2131429013;

  public final static int progressBar = 2131429015;

  public final static int progressLeader = 2131429016;

  public final static int progressTextContainer = 2131429017;

  /**
   * Blank final set to 2131429018 in the static block, between progressTextContainer (2131429017)
   * and progress_circular (2131429019); progressBar (2131429015) is a different field and a
   * compile-time constant.
   */
  public final static int progress_bar;

  public final static int progress_circular = 2131429019;

  public final static int progress_horizontal = 2131429020;

  public final static int providerRecyclerView = 2131429030;

  public final static int provider_logo = 2131429032;

  public final static int radio = 2131429035;

  public final static int radio_select = 2131429036;

  public final static int rating_logo = 2131429038;

  public final static int ratio = 2131429039;

  public final static int real = 2131429040;

  public final static int rectangles = 2131429041;

  public final static int recyclerViewNetworks = 2131429044;

  public final static int recycler_view = 2131429045;

  public final static int refresh_button = 2131429047;

  public final static int relative_layout = 2131429049;

  public final static int remote_select_text = 2131429065;

  public final static int report_drawn = 2131429066;

  public final static int restart = 2131429071;

  public final static int restart_button_label = 2131429072;

  public final static int retryCta = 2131429084;

  public final static int retryMessage = 2131429085;

  public final static int retry_action_text = 2131429086;

  public final static int retry_background = 2131429087;

  public final static int retry_button = 2131429088;

  public final static int retry_cta_icon = 2131429089;

  public final static int retry_error_code = 2131429090;

  public final static int retry_icon = 2131429091;

  public final static int retry_message_body = 2131429092;

  public final static int retry_message_header = 2131429093;

  public final static int reverse = 2131429094;

  public final static int reverseSawtooth = 2131429095;

  public final static int right = 2131429096;

  public final static int rightToLeft = 2131429097;

  public final static int right_icon = 2131429098;

  public final static int right_margin_guideline = 2131429099;

  public final static int right_side = 2131429100;

  public final static int rl_cast_bar = 2131429102;

  public final static int rounded = 2131429103;

  public final static int row_index_key = 2131429104;

  public final static int rtl = 2131429105;

  public final static int save_non_transition_alpha = 2131429114;

  public final static int save_overlay_view = 2131429115;

  public final static int sawtooth = 2131429116;

  public final static int scale = 2131429117;

  public final static int screen = 2131429118;

  public final static int scrollIndicatorDown = 2131429120;

  public final static int scrollIndicatorUp = 2131429121;

  public final static int scrollView = 2131429122;

  public final static int scrollable = 2131429126;

  public final static int scrubberImageView = 2131429129;

  public final static int scrubberMetadataLayout = 2131429130;

  public final static int scrubberTextView = 2131429131;

  /**
   * Blank final set to 2131429132 in the static block. The camel-case scrubberImageView
   * (2131429129) is a different field with a different value, so code that mixes the two forms
   * compares unequal numbers.
   */
  public final static int scrubber_image_view;

  /**
   * Blank final set to 2131429133 in the static block; scrubberMetadataLayout, its camel-case
   * counterpart, is 2131429130.
   */
  public final static int scrubber_metadata_layout;

  /**
   * Blank final set to 2131429134 in the static block; scrubberTextView is 2131429131 and the next
   * declared field, search_badge, is 2131429137.
   */
  public final static int scrubber_progress_text_view;

  public final static int search_badge = 2131429137;

  public final static int search_bar = 2131429138;

  public final static int search_bar_text_view = 2131429139;

  public final static int search_button = 2131429140;

  public final static int search_close_btn = 2131429141;

  public final static int search_edit_frame = 2131429144;

  public final static int search_go_btn = 2131429145;

  public final static int search_mag_icon = 2131429151;

  public final static int search_plate = 2131429154;

  public final static int search_src_text = 2131429157;

  public final static int search_view_background = 2131429158;

  public final static int search_view_clear_button = 2131429159;

  public final static int search_view_content_container = 2131429160;

  public final static int search_view_divider = 2131429161;

  public final static int search_view_dummy_toolbar = 2131429162;

  public final static int search_view_edit_text = 2131429163;

  public final static int search_view_header_container = 2131429164;

  public final static int search_view_root = 2131429165;

  public final static int search_view_scrim = 2131429166;

  public final static int search_view_search_prefix = 2131429167;

  public final static int search_view_status_bar_spacer = 2131429168;

  public final static int search_view_toolbar = 2131429169;

  public final static int search_view_toolbar_container = 2131429170;

  public final static int search_voice_btn = 2131429171;

  public final static int section_divider = 2131429177;

  /**
   * seekBar (2131429179), seek_bar (2131429184) and seekbar (2131429188) are three separate fields
   * with three different values; picking the wrong spelling yields a different id and no compile
   * error.
   */
  public final static int seekBar = 2131429179;

  /**
   * Blank final set to 2131429180 in the static block, between seekBar (2131429179) and
   * seekBar_background (2131429181).
   */
  public final static int seekBarAds;

  public final static int seekBar_background = 2131429181;

  public final static int seekBar_container = 2131429182;

  public final static int seek_anchor = 2131429183;

  public final static int seek_bar = 2131429184;

  public final static int seek_bar_controls = 2131429185;

  public final static int seek_bar_indicators = 2131429186;

  /**
   * Blank final set to 2131429187 in the static block, between seek_bar_indicators (2131429186)
   * and seekbar (2131429188).
   */
  public final static int seek_progress;

  public final static int seekbar = 2131429188;

  public final static int seekbar_thumb = 2131429189;

  public final static int seekbar_value = 2131429190;

  public final static int select_dialog_listview = 2131429191;

  public final static int selected = 2131429192;

  public final static int selected_device_group = 2131429193;

  public final static int selection_type = 2131429196;

  public final static int share = 2131429209;

  public final static int sharedValueSet = 2131429212;

  public final static int sharedValueUnset = 2131429213;

  public final static int shortcut = 2131429214;

  public final static int showCustom = 2131429215;

  public final static int showHome = 2131429216;

  public final static int showTitle = 2131429217;

  public final static int shutter_image = 2131429241;

  /**
   * Blank final set to 2131429242 in the static block, between shutter_image (2131429241) and
   * shutter_indicator_view (2131429243).
   */
  public final static int shutter_image_view;

  public final static int shutter_indicator_view = 2131429243;

  public final static int side_drawer_base_layout = 2131429244;

  public final static int side_drawer_frame_layout = 2131429245;

  public final static int side_drawer_vertical_guideline = 2131429246;

  public final static int sign_in_text = 2131429257;

  public final static int sin = 2131429269;

  public final static int skip_ad_button = 2131429271;

  public final static int skipped = 2131429272;

  public final static int slide = 2131429273;

  public final static int small = 2131429276;

  public final static int snackbar_action = 2131429277;

  public final static int snackbar_text = 2131429278;

  public final static int software = 2131429281;

  public final static int south = 2131429282;

  public final static int space_footer = 2131429284;

  public final static int spacer = 2131429286;

  public final static int special_effects_controller_view_tag = 2131429288;

  public final static int spherical_gl_surface_view = 2131429289;

  public final static int spinner = 2131429290;

  public final static int spline = 2131429293;

  public final static int split_action_bar = 2131429294;

  public final static int spread = 2131429295;

  public final static int spread_inside = 2131429296;

  public final static int spring = 2131429297;

  public final static int square = 2131429298;

  public final static int src_atop = 2131429299;

  public final static int src_in = 2131429300;

  public final static int src_over = 2131429301;

  public final static int standard = 2131429302;

  public final static int start = 2131429303;

  public final static int startHorizontal = 2131429304;

  public final static int startToEnd = 2131429305;

  public final static int startVertical = 2131429306;

  public final static int start_text = 2131429307;

  public final static int start_text_container = 2131429308;

  public final static int staticLayout = 2131429309;

  public final static int staticPostLayout = 2131429310;

  public final static int status_bar_latest_event_content = 2131429311;

  public final static int status_text = 2131429313;

  public final static int stop = 2131429314;

  public final static int stop_casting_button = 2131429315;

  public final static int stretch = 2131429316;

  public final static int subTitleView = 2131429317;

  public final static int submenuarrow = 2131429320;

  public final static int submit_area = 2131429321;

  /**
   * Blank final set to 2131429324 in the static block; the constants submit_area (2131429321) and
   * supportScrollUp (2131429328) are the nearest declared neighbours.
   */
  public final static int subtitle;

  /**
   * Blank final set to 2131429327 in the static block, distinct from video_subtitle_view
   * (2131429639) and subTitleView (2131429317).
   */
  public final static int subtitle_view;

  public final static int supportScrollUp = 2131429328;

  public final static int surface_view = 2131429329;

  public final static int swipe_helper_layout = 2131429332;

  public final static int switchVideo_bodyTextView = 2131429333;

  public final static int switchWidget = 2131429334;

  public final static int systemFlags = 2131429335;

  public final static int tabMode = 2131429337;

  public final static int tab_host = 2131429338;

  public final static int tag = 2131429342;

  public final static int tag_accessibility_actions = 2131429343;

  public final static int tag_accessibility_clickable_spans = 2131429344;

  public final static int tag_accessibility_heading = 2131429345;

  public final static int tag_accessibility_pane_title = 2131429346;

  public final static int tag_on_apply_window_listener = 2131429347;

  public final static int tag_on_receive_content_listener = 2131429348;

  public final static int tag_on_receive_content_mime_types = 2131429349;

  public final static int tag_screen_reader_focusable = 2131429350;

  public final static int tag_state_description = 2131429351;

  public final static int tag_transition_group = 2131429352;

  public final static int tag_unhandled_key_event_manager = 2131429353;

  public final static int tag_unhandled_key_listeners = 2131429354;

  public final static int tag_window_insets_animation_callback = 2131429355;

  public final static int television_one = 2131429356;

  public final static int television_two = 2131429357;

  public final static int text = 2131429359;

  public final static int text2 = 2131429361;

  public final static int textGroup = 2131429363;

  public final static int textScroll = 2131429366;

  public final static int textSpacerNoButtons = 2131429367;

  public final static int textSpacerNoTitle = 2131429368;

  public final static int textTitle = 2131429370;

  public final static int textView = 2131429372;

  public final static int textView1 = 2131429373;

  public final static int textViewActivationBody = 2131429377;

  public final static int textViewActivationOkButton = 2131429378;

  public final static int textViewActivationTitle = 2131429379;

  /**
   * Blank final set to 2131429382 in the static block. The snake-case text_view_ads_ad_count
   * (2131429462) is a compile-time constant with a different value, so the two spellings are not
   * interchangeable.
   */
  public final static int textViewAdsAdCount;

  /**
   * Blank final set to 2131429383 in the static block; text_view_ads_duration, the snake-case
   * counterpart, is the constant 2131429463.
   */
  public final static int textViewAdsDuration;

  /**
   * Blank final set to 2131429384 in the static block, one below textViewDontSeeYourProvider
   * (2131429385); text_view_ads_learn_more is the constant 2131429464.
   */
  public final static int textViewAdsLearnMore;

  public final static int textViewDontSeeYourProvider = 2131429385;

  public final static int textViewOnboardingProviderBody = 2131429390;

  public final static int textViewOnboardingProviderTitle = 2131429391;

  public final static int textViewTorleRioExpiredBody = 2131429392;

  public final static int textViewTorleRioExpiredTitle = 2131429393;

  public final static int textViewProvider = 2131429394;

  public final static int textViewProviderHeadline = 2131429395;

  public final static int textViewProviderSubHeadline = 2131429396;

  public final static int textViewProviderText = 2131429397;

  public final static int textViewWhitelistProvider = 2131429405;

  public final static int text_content_title = 2131429409;

  public final static int text_description = 2131429410;

  /**
   * Blank final set to 2131429411 in the static block, one above text_description (2131429410).
   */
  public final static int text_duration;

  public final static int text_greeting_description = 2131429414;

  public final static int text_greeting_title = 2131429415;

  /**
   * Blank final set to 2131429417 in the static block, between text_greeting_title (2131429415)
   * and text_input_end_icon (2131429419).
   */
  public final static int text_hint;

  public final static int text_input_end_icon = 2131429419;

  public final static int text_input_error_icon = 2131429420;

  public final static int text_input_start_icon = 2131429423;

  public final static int text_list_view = 2131429425;

  /**
   * Blank final set to 2131429426 in the static block, one above text_list_view (2131429425). It
   * begins a run of five blank finals with consecutive values ending at text_live_video_sport
   * (2131429430).
   */
  public final static int text_live;

  /**
   * Blank final set to 2131429427 in the static block.
   */
  public final static int text_live_video_description;

  /**
   * Blank final set to 2131429428 in the static block, distinct from text_video_name (2131429454).
   */
  public final static int text_live_video_name;

  /**
   * Blank final set to 2131429429 in the static block, distinct from text_video_rating
   * (2131429455).
   */
  public final static int text_live_video_rating;

  /**
   * Blank final set to 2131429430 in the static block.
   */
  public final static int text_live_video_sport;

  /**
   * Blank final set to 2131429435 in the static block; text_rights_desc, the next declared field,
   * is 2131429440.
   */
  public final static int text_progress;

  public final static int text_rights_desc = 2131429440;

  public final static int text_rights_title = 2131429441;

  public final static int text_sign_in = 2131429444;

  /**
   * Blank final set to 2131429447 in the static block, between text_sign_in (2131429444) and
   * text_title (2131429448).
   */
  public final static int text_start_time;

  public final static int text_title = 2131429448;

  public final static int text_video_description = 2131429452;

  public final static int text_video_name = 2131429454;

  public final static int text_video_rating = 2131429455;

  public final static int text_video_series_name = 2131429456;

  /**
   * Blank final set to 2131429458 in the static block; text_video_series_name above is 2131429456.
   */
  public final static int text_video_subtitle;

  /**
   * Blank final set to 2131429460 in the static block; text_view_ads_ad_count below is 2131429462.
   */
  public final static int text_video_title;

  public final static int text_view_ads_ad_count = 2131429462;

  public final static int text_view_ads_duration = 2131429463;

  public final static int text_view_ads_learn_more = 2131429464;

  public final static int textinput_counter = 2131429469;

  public final static int textinput_error = 2131429470;

  public final static int textinput_helper_text = 2131429471;

  public final static int textinput_placeholder = 2131429472;

  public final static int textinput_prefix_text = 2131429473;

  public final static int textinput_suffix_text = 2131429474;

  public final static int texture_content = 2131429477;

  public final static int texture_view = 2131429478;

  public final static int thumbnail_touch_target = 2131429495;

  /**
   * Blank final set to 2131429496 in the static block, between thumbnail_touch_target (2131429495)
   * and time (2131429497).
   */
  public final static int thumbnail_view;

  public final static int time = 2131429497;

  public final static int time_tag_text_view = 2131429499;

  public final static int tint = 2131429501;

  public final static int tint_overlay = 2131429502;

  public final static int tint_overlay_group = 2131429503;

  /**
   * Blank final set to 2131429504 in the static block, between tint_overlay_group (2131429503) and
   * titleDividerNoCustom (2131429505). Several fields whose names contain title, such as titleView
   * (2131429506), text_title and txt_title, are separate constants with their own values.
   */
  public final static int title;

  public final static int titleDividerNoCustom = 2131429505;

  public final static int titleView = 2131429506;

  public final static int title_cutoff_guideline = 2131429507;

  public final static int title_template = 2131429508;

  /**
   * Blank final set to 2131429512 in the static block, between title_template (2131429508) and
   * titledimage_container (2131429514); titleView (2131429506) is a different field.
   */
  public final static int title_view;

  public final static int titledimage_container = 2131429514;

  public final static int titledimage_image = 2131429515;

  public final static int titledimage_subtitle = 2131429516;

  public final static int titledimage_title = 2131429517;

  public final static int toggle = 2131429519;

  public final static int toolbar = 2131429525;

  public final static int toolbarProviderList = 2131429527;

  public final static int tooltip = 2131429536;

  public final static int tooltip_container = 2131429537;

  public final static int top = 2131429538;

  public final static int topPanel = 2131429542;

  public final static int top_margin_guideline = 2131429547;

  public final static int toprow = 2131429549;

  public final static int touchInterceptor = 2131429550;

  public final static int touch_container = 2131429551;

  public final static int touch_outside = 2131429552;

  public final static int transitionToEnd = 2131429556;

  public final static int transitionToStart = 2131429557;

  public final static int transition_current_scene = 2131429558;

  public final static int transition_layout_save = 2131429559;

  public final static int transition_position = 2131429560;

  public final static int transition_scene_layoutid_cache = 2131429561;

  public final static int transition_transform = 2131429562;

  public final static int triangle = 2131429565;

  public final static int try_again_text = 2131429566;

  public final static int txt_subtitle = 2131429594;

  public final static int txt_title = 2131429595;

  public final static int unable_to_load_text = 2131429596;

  public final static int unchecked = 2131429597;

  public final static int unextendedPlayer_device_status = 2131429598;

  public final static int unextendedPlayer_titledImage = 2131429599;

  public final static int uniform = 2131429600;

  public final static int unknown = 2131429601;

  public final static int unlabeled = 2131429603;

  public final static int up = 2131429605;

  public final static int useLogo = 2131429608;

  public final static int vertCenter = 2131429609;

  public final static int vertical_center = 2131429610;

  public final static int vertical_only = 2131429612;

  public final static int videoSeekBar_durationLabel = 2131429617;

  public final static int videoSeekBar_positionLabel = 2131429618;

  public final static int videoSeekBar_positionLabel_v3 = 2131429619;

  public final static int videoSeekBar_root = 2131429620;

  public final static int videoSeekBar_seekBar = 2131429621;

  public final static int videoSeekBar_seekBar_v3 = 2131429622;

  public final static int video_controls = 2131429628;

  public final static int video_decoder_gl_surface_view = 2131429629;

  /**
   * Blank final set to 2131429632 in the static block, between video_decoder_gl_surface_view
   * (2131429629) and video_player_texture_layout (2131429636).
   */
  public final static int video_image_network;

  public final static int video_player_texture_layout = 2131429636;

  public final static int video_progress_bookmark = 2131429638;

  public final static int video_subtitle_view = 2131429639;

  public final static int video_texture_view = 2131429643;

  public final static int video_truex_container = 2131429644;

  public final static int view_offset_helper = 2131429650;

  public final static int view_transition = 2131429651;

  public final static int view_tree_lifecycle_owner = 2131429652;

  public final static int view_tree_on_back_pressed_dispatcher_owner = 2131429653;

  public final static int view_tree_saved_state_registry_owner = 2131429654;

  public final static int view_tree_view_model_store_owner = 2131429655;

  public final static int viewpump_layout_res = 2131429656;

  public final static int viewpump_tag_id = 2131429657;

  public final static int visible = 2131429658;

  public final static int visible_removing_fragment_view_tag = 2131429659;

  /**
   * Declared after visible_removing_fragment_view_tag rather than among names starting with b, and
   * its value 2131429660 is one above that field's 2131429659.
   */
  public final static int belsario = 2131429660;

  public final static int vizbeecast_progress_bar = 2131429668;

  public final static int vod = 2131429669;

  public final static int volume_item_container = 2131429670;

  public final static int vzb_actionControls_cancel = 2131429673;

  public final static int vzb_actionControls_confirm = 2131429674;

  public final static int vzb_appInstallConfirming_digitalRemote = 2131429675;

  public final static int vzb_appInstallConfirming_fireTVGroup = 2131429676;

  public final static int vzb_appInstallConfirming_keypadRemoteView = 2131429677;

  public final static int vzb_appInstallConfirming_refreshButton = 2131429678;

  public final static int vzb_appInstallConfirming_rootView = 2131429679;

  public final static int vzb_appInstallConfirming_samsungTVGroup = 2131429680;

  public final static int vzb_appInstallLaunching_rootView = 2131429681;

  public final static int vzb_appInstallPrompt_footerTextView = 2131429682;

  public final static int vzb_appInstallPrompt_installButton = 2131429683;

  public final static int vzb_appInstallPrompt_rootView = 2131429684;

  public final static int vzb_appInstallSuccessful_rootView = 2131429685;

  public final static int vzb_appInstallWaiting_fireTVGroup = 2131429686;

  public final static int vzb_appInstallWaiting_footer = 2131429687;

  public final static int vzb_appInstallWaiting_installNotStartedLabel = 2131429688;

  public final static int vzb_appInstallWaiting_keypadRemoteView = 2131429689;

  public final static int vzb_appInstallWaiting_keypadRemoteView_container = 2131429690;

  public final static int vzb_appInstallWaiting_retryButton = 2131429691;

  public final static int vzb_appInstallWaiting_rootView = 2131429692;

  public final static int vzb_appInstallWaiting_samsungTVGroup = 2131429693;

  public final static int vzb_appInstall_headerTextView = 2131429694;

  public final static int vzb_appInstall_progressBar = 2131429695;

  public final static int vzb_appInstall_rootView = 2131429696;

  public final static int vzb_appInstall_televisionView = 2131429697;

  public final static int vzb_app_install_card = 2131429698;

  public final static int vzb_blur_layer_blur = 2131429699;

  public final static int vzb_blur_layer_source = 2131429700;

  public final static int vzb_body_player_layout_video_status = 2131429701;

  public final static int vzb_bottom_sheet_bottom_sheet = 2131429702;

  public final static int vzb_bottom_sheet_content = 2131429703;

  public final static int vzb_bottom_sheet_content_background = 2131429704;

  public final static int vzb_bottom_sheet_content_background_layer = 2131429705;

  public final static int vzb_bottom_sheet_content_blur_layer = 2131429706;

  public final static int vzb_bottom_sheet_content_container = 2131429707;

  public final static int vzb_bottom_sheet_content_luminosity_layer = 2131429708;

  public final static int vzb_bottom_sheet_coordinator = 2131429709;

  public final static int vzb_bottom_sheet_dimmer_layer = 2131429710;

  public final static int vzb_bottom_sheet_draggable_indicator = 2131429711;

  public final static int vzb_bottom_sheet_header = 2131429712;

  public final static int vzb_castIntroduction_introduction_view = 2131429713;

  public final static int vzb_content_dismiss = 2131429714;

  public final static int vzb_deviceListItem_deviceTypeTextView = 2131429715;

  public final static int vzb_deviceListItem_friendlyNameTextView = 2131429716;

  public final static int vzb_deviceListItem_iconView = 2131429717;

  public final static int vzb_deviceListItem_rootView = 2131429718;

  public final static int vzb_deviceList_phone = 2131429719;

  public final static int vzb_deviceSelectionError_bodyTextView = 2131429720;

  public final static int vzb_deviceSelectionError_iconView = 2131429721;

  public final static int vzb_deviceSelectionError_learnMoreButton = 2131429722;

  public final static int vzb_deviceSelectionError_rootView = 2131429723;

  public final static int vzb_deviceSelectionError_titleTextView = 2131429724;

  public final static int vzb_deviceSelection_card = 2131429725;

  public final static int vzb_deviceSelection_cast_icon_card = 2131429726;

  public final static int vzb_deviceSelection_classic_card = 2131429727;

  public final static int vzb_deviceSelection_contentGroup = 2131429728;

  public final static int vzb_deviceSelection_devicesGroup = 2131429729;

  public final static int vzb_deviceSelection_devicesListView = 2131429730;

  public final static int vzb_deviceSelection_instructionTextView = 2131429731;

  public final static int vzb_deviceSelection_scanningForDevicesView = 2131429732;

  public final static int vzb_deviceSelection_smart_play_card = 2131429733;

  public final static int vzb_deviceSelection_televisionBundleView = 2131429734;

  public final static int vzb_deviceSelection_televisionView = 2131429735;

  public final static int vzb_deviceSelection_thisPhoneView = 2131429736;

  public final static int vzb_deviceSelection_videoTitleGroup = 2131429737;

  public final static int vzb_deviceSelection_videoTitleTextView = 2131429738;

  public final static int vzb_deviceSelection_belsarioIconView = 2131429739;

  public final static int vzb_device_card = 2131429740;

  public final static int vzb_dialog_content = 2131429741;

  public final static int vzb_dialog_content_background = 2131429742;

  public final static int vzb_dialog_content_background_layer = 2131429743;

  public final static int vzb_dialog_content_blur_layer = 2131429744;

  public final static int vzb_dialog_content_container = 2131429745;

  public final static int vzb_dialog_content_luminosity_layer = 2131429746;

  public final static int vzb_dialog_dimmer_layer = 2131429747;

  public final static int vzb_draggable_indicator_blur_layer = 2131429748;

  public final static int vzb_finding_device_view = 2131429749;

  public final static int vzb_firstTimeHelp_card = 2131429750;

  public final static int vzb_footer_player_layout_subtitle = 2131429751;

  public final static int vzb_footer_player_layout_title = 2131429752;

  public final static int vzb_fragment_container = 2131429753;

  public final static int vzb_guided_app_install_action_controls_view = 2131429754;

  public final static int vzb_guided_app_install_guided_instructions_view = 2131429755;

  public final static int vzb_guided_app_install_remote_image_view = 2131429756;

  public final static int vzb_guided_app_install_spinner = 2131429757;

  public final static int vzb_header_close_button = 2131429758;

  public final static int vzb_header_player_layout_device_details = 2131429759;

  public final static int vzb_manualAppInstall_button = 2131429760;

  public final static int vzb_manualAppInstall_centerViewGroup = 2131429761;

  public final static int vzb_manualAppInstall_deviceThumbnail = 2131429762;

  public final static int vzb_manualAppInstall_headerTextView = 2131429763;

  public final static int vzb_manualAppInstall_televisionView = 2131429764;

  public final static int vzb_manual_app_install_card = 2131429765;

  public final static int vzb_multi_device_smart_install_view = 2131429766;

  public final static int vzb_overlay_layout = 2131429767;

  public final static int vzb_pairingCode_pairingCodeContainer = 2131429768;

  public final static int vzb_pairingCode_pinCodeInstructions = 2131429769;

  public final static int vzb_pairingCode_pinCodeLeftButton = 2131429770;

  public final static int vzb_pairingCode_pinCodeRightButton = 2131429771;

  public final static int vzb_pairingCode_pinEntryCode = 2131429772;

  public final static int vzb_pairing_card = 2131429773;

  public final static int vzb_player_adProgressTextView = 2131429774;

  public final static int vzb_player_adProgressbar = 2131429775;

  public final static int vzb_player_adsContainer = 2131429776;

  public final static int vzb_player_backgroundTintView = 2131429777;

  public final static int vzb_player_card = 2131429778;

  public final static int vzb_player_cardButton = 2131429779;

  public final static int vzb_player_castIconView = 2131429780;

  public final static int vzb_player_classic_card = 2131429781;

  public final static int vzb_player_control_audio_seek_bar = 2131429782;

  public final static int vzb_player_control_button_closed_captions = 2131429783;

  public final static int vzb_player_control_button_empty = 2131429784;

  public final static int vzb_player_control_button_forward_30_seconds = 2131429785;

  public final static int vzb_player_control_button_play_pause = 2131429786;

  public final static int vzb_player_control_button_rewind_30_seconds = 2131429787;

  public final static int vzb_player_control_button_stop = 2131429788;

  public final static int vzb_player_control_device_details = 2131429789;

  public final static int vzb_player_control_empty = 2131429790;

  public final static int vzb_player_control_playback_buttons = 2131429791;

  public final static int vzb_player_control_video_seek_bar = 2131429792;

  public final static int vzb_player_controllerGroup = 2131429793;

  public final static int vzb_player_deviceFriendlyNameTextView = 2131429794;

  public final static int vzb_player_loadingContainer = 2131429795;

  public final static int vzb_player_pauseButton = 2131429796;

  public final static int vzb_player_playButton = 2131429797;

  public final static int vzb_player_posterView = 2131429798;

  public final static int vzb_player_rewindButton = 2131429799;

  public final static int vzb_player_seekBar = 2131429800;

  public final static int vzb_player_stopButton = 2131429801;

  public final static int vzb_player_tapToChangeTextView = 2131429802;

  public final static int vzb_player_titleTextView = 2131429803;

  public final static int vzb_player_belsarioIconView = 2131429804;

  public final static int vzb_smartinstall_introduction_view = 2131429805;

  public final static int vzb_switchVideo_bodyTextView = 2131429806;

  public final static int vzb_switchVideo_cancelButton = 2131429807;

  public final static int vzb_switchVideo_card = 2131429808;

  public final static int vzb_switchVideo_confirmSwitchButton = 2131429809;

  public final static int vzb_switchVideo_currentVideoTelevisionView = 2131429810;

  public final static int vzb_switchVideo_requestedVideoTelevisionView = 2131429811;

  public final static int vzb_televisionBundle_chain = 2131429812;

  public final static int vzb_televisionBundle_phone = 2131429813;

  public final static int vzb_televisionBundle_phoneBackground = 2131429814;

  public final static int vzb_televisionBundle_phoneIcon = 2131429815;

  public final static int vzb_televisionBundle_supportedDevices = 2131429816;

  public final static int vzb_televisionBundle_television = 2131429817;

  public final static int vzb_televisionBundle_televisionBackground = 2131429818;

  public final static int vzb_televisionBundle_televisionIcon = 2131429819;

  public final static int vzb_televisionBundle_televisionPoster = 2131429820;

  public final static int vzb_televisionBundle_belsarioIcon = 2131429821;

  public final static int vzb_televisionView_appStoreIcon = 2131429822;

  public final static int vzb_televisionView_appStoreOverlay = 2131429823;

  public final static int vzb_televisionView_appStoreOverlayContainer = 2131429824;

  public final static int vzb_televisionView_television = 2131429825;

  public final static int vzb_televisionView_televisionBackground = 2131429826;

  public final static int vzb_televisionView_televisionIcon = 2131429827;

  public final static int vzb_televisionView_televisionPoster = 2131429828;

  public final static int vzb_televisionView_belsarioIcon = 2131429829;

  public final static int vzb_welcomePage1_nextButton = 2131429830;

  public final static int vzb_welcomePage1_pageIndicatorView_current = 2131429831;

  public final static int vzb_welcomePage1_pageIndicatorView_next = 2131429832;

  public final static int vzb_welcomePage1_rootView = 2131429833;

  public final static int vzb_welcomePage1_televisionView = 2131429834;

  public final static int vzb_welcomePage2_finishButton = 2131429835;

  public final static int vzb_welcomePage2_pageIndicatorView_current = 2131429836;

  public final static int vzb_welcomePage2_pageIndicatorView_last = 2131429837;

  public final static int vzb_welcomePage2_rootView = 2131429838;

  public final static int vzb_welcomePage2_televisionView = 2131429839;

  public final static int watch_cta = 2131429843;

  public final static int webView = 2131429849;

  public final static int web_url = 2131429850;

  public final static int web_view = 2131429851;

  public final static int web_view_back = 2131429852;

  public final static int web_view_close_button = 2131429853;

  public final static int web_view_controls_background = 2131429854;

  public final static int web_view_controls_group = 2131429855;

  public final static int web_view_forward = 2131429856;

  public final static int web_view_refresh = 2131429857;

  /**
   * Blank final set to 2131429858 in the static block, between web_view_refresh (2131429857) and
   * welcomeToBelsarioTitle (2131429859); it is distinct from webView (2131429849) and web_view
   * (2131429851).
   */
  public final static int webview_container;

  public final static int welcomeToBelsarioTitle = 2131429859;

  public final static int west = 2131429860;

  public final static int when_playing = 2131429861;

  public final static int why_this_ad_back_button = 2131429862;

  public final static int why_this_ad_layout = 2131429863;

  public final static int wide = 2131429864;

  public final static int withText = 2131429866;

  public final static int with_icon = 2131429867;

  public final static int withinBounds = 2131429868;

  public final static int wrap = 2131429869;

  public final static int wrap_content = 2131429870;

  public final static int wrap_content_constrained = 2131429871;

  public final static int wrapped_composition_tag = 2131429872;

  public final static int wta_image_view = 2131429873;

  public final static int x_left = 2131429874;

  public final static int x_right = 2131429875;

  /**
   * zoom holds the largest value here, 2131429876, which is 16053771 below Integer.MAX_VALUE
   * (2147483647); adding more than that to an id wraps to a negative int. Subtracting two ids
   * stays in range, for example zoom minus ALT is 2548.
   */
  public final static int zoom = 2131429876;

  // Set during class initialisation, so these values are not inlined into callers.
  static {
    // The sixty assignments run in the order written, once, when this class is initialised; each
    // target is a blank final declared above, and this is its only assignment. A new blank final
    // needs exactly one line here, or the class does not compile.
    bottom_left_loading_indicator = 2131427553;
    button = 2131427593;
    castCaptionsButton = 2131427651;
    castDownArrow = 2131427652;
    castFastForwardButton = 2131427654;
    castPlayPauseButton = 2131427655;
    castRewindButton = 2131427658;
    castSeekProgress = 2131427659;
    castSlashText = 2131427660;
    castSubTitle = 2131427661;
    castTextDuration = 2131427662;
    castTextProgress = 2131427663;
    castTextStatus = 2131427664;
    castTitle = 2131427665;
    cast_stream_text = 2131427699;
    constraint_live_player_content = 2131427904;
    dropdown = 2131428119;
    fox_player_device_ad_view = 2131428371;
    fox_player_device_view = 2131428373;
    imageViewAdsFullScreenButton = 2131428510;
    imageViewAdsPlayPauseButton = 2131428511;
    image_captions = 2131428519;
    image_fastforward_button = 2131428522;
    image_full_screen = 2131428523;
    image_rewind_button = 2131428528;
    loading_indicator_progress = 2131428623;
    network_logo = 2131428856;
    network_logo_curtain = 2131428858;
    player_image_affiliate = 2131428977;
    player_image_ff_to_live = 2131428978;
    player_image_playpause_button = 2131428980;
    player_image_restart_live = 2131428981;
    progress_bar = 2131429018;
    scrubber_image_view = 2131429132;
    scrubber_metadata_layout = 2131429133;
    scrubber_progress_text_view = 2131429134;
    seekBarAds = 2131429180;
    seek_progress = 2131429187;
    shutter_image_view = 2131429242;
    subtitle = 2131429324;
    subtitle_view = 2131429327;
    textViewAdsAdCount = 2131429382;
    textViewAdsDuration = 2131429383;
    textViewAdsLearnMore = 2131429384;
    text_duration = 2131429411;
    text_hint = 2131429417;
    text_live = 2131429426;
    text_live_video_description = 2131429427;
    text_live_video_name = 2131429428;
    text_live_video_rating = 2131429429;
    text_live_video_sport = 2131429430;
    text_progress = 2131429435;
    text_start_time = 2131429447;
    text_video_subtitle = 2131429458;
    text_video_title = 2131429460;
    thumbnail_view = 2131429496;
    title = 2131429504;
    title_view = 2131429512;
    video_image_network = 2131429632;
    // Last of the sixty assignments; when the block finishes, every blank final holds its value.
    // Code that runs while the block is still in progress, such as a cycle of class initialisers
    // reached from here, could see a later field still at its default of 0, but the block only
    // stores literal values.
    webview_container = 2131429858;
  }

}
