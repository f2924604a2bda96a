/*
 * Holds integer identifiers for string resources as public static final int constants on one
 * abstract class, with no methods and no instance state. The values run from 2132082688
 * (0x7f150000) up to 2132085192 (0x7f1509c8), so they share the upper half 0x7f15 and differ only
 * in an entry index from 0 to 0x9c8. One stretch is written in hexadecimal and the rest in
 * decimal; both are plain int literals, and the numbering carries on across each switch. Each
 * field is a constant variable, so javac copies its value into the classes that read it, and a
 * changed number reaches those classes only when they are recompiled.
 */
package app.resources15;

// String resource identifiers.
public abstract class StringResources {
    /**
     * 2132082688 is 0x7f150000, entry index 0, and it is the smallest number in the class.
     * Subtracting it from any decimal value gives that entry's index. ARG_SERIES_TYPE is
     * 2132082700 − 2132082688 = 12 (0x000c), and zipcode at the end is 2132085192 − 2132082688 =
     * 2504 (0x09c8). Using this base is the quickest way to compare a decimal field with one
     * written in hexadecimal.
     */
    public static final int ARG_COLLECTION_TITLE = 2132082688;
    public static final int ARG_COLLECTION_TYPE = 2132082689;
    /**
     * ARG_DATA (2132082691) is declared before ARG_CUSTOM_VIEW (2132082690), so within this group
     * the source order is not the numeric order. Java gives the order of static constant
     * declarations no meaning, so nothing changes at run time. However, the last line of the group
     * is not its highest value, and the numbers have to be read field by field.
     */
    public static final int ARG_DATA = 2132082691;
    public static final int ARG_IS_CATEGORY = 2132082693;
    public static final int ARG_IS_DEEPLINK = 2132082694;
    public static final int ARG_IS_FAVORITE_DEEPLINK = 2132082695;
    public static final int ARG_IS_KEYBOARD_EXPLICITLY_CLOSED = 2132082696;
    public static final int ARG_PANEL = 2132082697;
    public static final int ARG_SERIES_TYPE = 2132082700;
    /**
     * Java accepts modifiers in any order, so public final static declares the same kind of
     * constant as public static final. These four fields fill exactly the holes left by the fields
     * above: 2132082690, 2132082692, 2132082698 and 2132082699. Sorting all thirteen ARG_ names by
     * character code gives 2132082688 to 2132082700 in sequence. For example, ARG_PANEL
     * (2132082697) precedes ARG_PANEL_ID (2132082698) because a name that is a prefix of another
     * sorts first.
     */
    public final static int ARG_CUSTOM_VIEW = 2132082690;
    public final static int ARG_HOME_DEEPLINK = 2132082692;
    public final static int ARG_PANEL_ID = 2132082698;
    public final static int ARG_PLAYBACK_URI = 2132082699;
    /**
     * Entry 13, straight after ARG_SERIES_TYPE. Names with a leading capital come before every
     * abc_ name because upper-case letters (codes 65 to 90) sort below lower-case ones (97 to
     * 122). The field holds only the resource number. Any text the resource carries is not stored
     * in this class and has to be fetched through a resource lookup with this number.
     */
    public static final int CronetProviderClassName = 2132082701;
    /**
     * The abc_ entries run from 2132082702 to 2132082728, 27 values with no hole. The underscore
     * (code 95) sorts below lower-case letters, so abc_activity_chooser_view_see_all (2132082706)
     * comes before abc_activitychooserview_choose_application (2132082707). The 27 fields follow
     * that character order one step at a time.
     */
    public static final int abc_action_bar_home_description = 2132082702;
    public static final int abc_action_bar_up_description = 2132082703;
    public static final int abc_action_menu_overflow_description = 2132082704;
    public static final int abc_action_mode_done = 2132082705;
    public static final int abc_activity_chooser_view_see_all = 2132082706;
    public static final int abc_activitychooserview_choose_application = 2132082707;
    public static final int abc_capital_off = 2132082708;
    public static final int abc_capital_on = 2132082709;
    /**
     * The nine abc_menu_..._shortcut_label fields take 2132082710 to 2132082718 in alphabetical
     * order of the key word: alt, ctrl, delete, enter, function, meta, shift, space, sym. An
     * offset from abc_menu_alt_shortcut_label reaches a key only through that alphabetical
     * position; for example, shift is 2132082710 + 6 = 2132082716. abc_prepend_shortcut_label
     * follows at 2132082719.
     */
    public static final int abc_menu_alt_shortcut_label = 2132082710;
    public static final int abc_menu_ctrl_shortcut_label = 2132082711;
    public static final int abc_menu_delete_shortcut_label = 2132082712;
    public static final int abc_menu_enter_shortcut_label = 2132082713;
    public static final int abc_menu_function_shortcut_label = 2132082714;
    public static final int abc_menu_meta_shortcut_label = 2132082715;
    public static final int abc_menu_shift_shortcut_label = 2132082716;
    public static final int abc_menu_space_shortcut_label = 2132082717;
    public static final int abc_menu_sym_shortcut_label = 2132082718;
    public static final int abc_prepend_shortcut_label = 2132082719;
    public static final int abc_search_hint = 2132082720;
    public static final int abc_searchview_description_clear = 2132082721;
    public static final int abc_searchview_description_query = 2132082722;
    public static final int abc_searchview_description_search = 2132082723;
    public static final int abc_searchview_description_submit = 2132082724;
    public static final int abc_searchview_description_voice = 2132082725;
    public static final int abc_shareactionprovider_share_with = 2132082726;
    public static final int abc_shareactionprovider_share_with_application = 2132082727;
    public static final int abc_toolbar_collapse_description = 2132082728;
    /**
     * This is a separate field from accessibility_info_icon_cta below, even though the names look
     * alike. Each has its own value.
     */
    public static final int accessibility_infoIconCTA = 2132082729;
    public static final int accessibility_info_icon_cta = 2132082730;
    public static final int accessibility_navigate_back = 2132082731;
    /**
     * account (2132082732) comes before account_details_signout_button (2132082733). When one name
     * is a prefix of another, the shorter one takes the lower number here, the same rule that puts
     * ARG_PANEL below ARG_PANEL_ID.
     */
    public static final int account = 2132082732;
    public static final int account_details_signout_button = 2132082733;
    public static final int account_sign_in_password_error = 2132082734;
    public static final int account_sign_in_password_unvalidated = 2132082735;
    public static final int account_sign_in_title = 2132082736;
    public static final int account_upsell_email_button = 2132082737;
    public static final int account_upsell_social_divider = 2132082738;
    public static final int account_upsell_social_facebook = 2132082739;
    public static final int account_upsell_social_google = 2132082740;
    public static final int account_upsell_title = 2132082741;
    /**
     * The dalbeBex_ entries take 2132082742 to 2132082763, 22 values with no hole, between
     * account_upsell_title (2132082741) and action_delete_download (2132082764). Their names do
     * not sit at the alphabetical position their numbers occupy. A dalbeBex_ value has to be read
     * from its field, not worked out from where the name would sort. Inside the block, the
     * capitalised suffixes Alerts to Watchlist (2132082742 to 2132082753) come before
     * add_favorites and the other lower-case ones.
     */
    public static final int dalbeBex_Alerts = 2132082742;
    public static final int dalbeBex_Downloaded = 2132082743;
    public static final int dalbeBex_Downloading = 2132082744;
    public static final int dalbeBex_Downloads = 2132082745;
    public static final int dalbeBex_Expired = 2132082746;
    public static final int dalbeBex_Failed = 2132082747;
    public static final int dalbeBex_Favorites = 2132082748;
    public static final int dalbeBex_More = 2132082749;
    public static final int dalbeBex_Paused = 2132082750;
    public static final int dalbeBex_Share = 2132082751;
    public static final int dalbeBex_Trailer = 2132082752;
    public static final int dalbeBex_Watchlist = 2132082753;
    public static final int dalbeBex_add_favorites = 2132082754;
    /**
     * dalbeBex_alertsOn_text (2132082755) sorts ahead of dalbeBex_alerts_off (2132082756) because
     * the capital O (code 79) is below the underscore (95). alerts_off then precedes alerts_on
     * (2132082757) because f is below n. The three are separate entries, each with its own number.
     */
    public static final int dalbeBex_alertsOn_text = 2132082755;
    public static final int dalbeBex_alerts_off = 2132082756;
    public static final int dalbeBex_alerts_on = 2132082757;
    public static final int dalbeBex_reminders_defaultDisplayName = 2132082758;
    public static final int dalbeBex_reminders_legacyDefaultDisplayName = 2132082759;
    public static final int dalbeBex_reminders_offMessage = 2132082760;
    public static final int dalbeBex_reminders_onMessage = 2132082761;
    public static final int dalbeBex_reminders_selectedDisplayName = 2132082762;
    public static final int dalbeBex_remove_favorites = 2132082763;
    /**
     * The eight plain action_ entries take 2132082764 to 2132082771. The download verbs among them
     * are not adjacent: action_edit (2132082765) and action_remove (2132082767) fall between them
     * by name. pause_download is 2132082766, and resume_download and retry_download are 2132082768
     * and 2132082769.
     */
    public static final int action_delete_download = 2132082764;
    public static final int action_edit = 2132082765;
    public static final int action_pause_download = 2132082766;
    public static final int action_remove = 2132082767;
    public static final int action_resume_download = 2132082768;
    public static final int action_retry_download = 2132082769;
    public static final int action_settings = 2132082770;
    public static final int action_share = 2132082771;
    /**
     * action_tray_* comes after dalbeBex_* and the other action_* ids. The underscore sorts after
     * letters, so dalbeBex_remove_favorites (2132082763) is below action_tray_downloaded (2132082772).
     */
    public static final int action_tray_downloaded = 2132082772;
    public static final int action_tray_downloading = 2132082773;
    public static final int action_tray_downloads = 2132082774;
    public static final int action_tray_expired = 2132082775;
    public static final int action_tray_failed = 2132082776;
    public static final int action_tray_favorites_default = 2132082777;
    public static final int action_tray_more = 2132082778;
    /**
     * The tray states are not grouped by meaning. action_tray_not_downloaded sits at 2132082779,
     * between more (2132082778) and paused (2132082780). That is seven above
     * action_tray_downloaded (2132082772), because placement follows the name.
     */
    public static final int action_tray_not_downloaded = 2132082779;
    public static final int action_tray_paused = 2132082780;
    public static final int action_tray_queued = 2132082781;
    public static final int action_tray_reminders_default = 2132082782;
    public static final int action_tray_share = 2132082783;
    public static final int action_tray_snackbar_dismiss_action = 2132082784;
    public static final int action_tray_trailer = 2132082785;
    public static final int action_tray_watchlist = 2132082786;
    public static final int activation_message = 2132082787;
    public static final int ad_debug_value = 2132082788;
    public static final int ad_duration_initial_time = 2132082789;
    public static final int adobe_page_bu = 2132082790;
    public static final int ads_progress_bar = 2132082791;
    public static final int aired_label = 2132082792;
    /**
     * No field holds 2132082793 (entry 105), which lies between aired_label and this value. Up to
     * aired_label, the number of fields declared from ARG_COLLECTION_TITLE onward equals the entry
     * index: 105 fields for entries 0 to 104. From here on, counting fields gives a number one too
     * low.
     */
    public static final int analytic_mvpd_callback_title = 2132082794;
    public static final int analytics_no_episode = 2132082795;
    public static final int analytics_no_season = 2132082796;
    public static final int analytics_no_series = 2132082797;
    public static final int analytics_no_title = 2132082798;
    public static final int androidx_startup = 2132082799;
    /**
     * app_friendly_name (2132082800), app_name (2132082801) and application_name (2132082812) are
     * three separate entries with different values. Code has to name the one it means;
     * substituting one for another selects a different resource.
     */
    public static final int app_friendly_name = 2132082800;
    public static final int app_name = 2132082801;
    public static final int app_setting_body = 2132082802;
    public static final int app_setting_negative_label = 2132082803;
    public static final int app_setting_positive_label = 2132082804;
    public static final int app_setting_title = 2132082805;
    public static final int app_settings = 2132082806;
    public static final int app_settings_autoplay_description = 2132082807;
    public static final int app_settings_autoplay_title = 2132082808;
    public static final int app_settings_parental_controls = 2132082809;
    /**
     * Nothing holds 2132082810, between app_settings_parental_controls (2132082809) and this
     * value. app_settings names precede appbar because the underscore (95) sorts below b (98). The
     * run therefore restarts at 2132082811 after a single hole.
     */
    public static final int appbar_scrolling_view_behavior = 2132082811;
    public static final int application_name = 2132082812;
    public static final int appsflyer_deeplink_email_authority = 2132082813;
    public static final int appsflyer_deeplink_url_authority = 2132082814;
    public static final int arg_series_detail_screen_intent = 2132082815;
    public static final int audio_only_snackbar_dismiss_action = 2132082816;
    public static final int audio_only_tooltip_text = 2132082817;
    public static final int audio_toolTip_text = 2132082818;
    /**
     * The camelCase auth_allAccess fields and the snake_case auth_all_access fields are
     * independent entries. The camelCase ones come first because A (65) sorts below the underscore
     * (95). The distance between twins is not fixed: Message 2132082819 pairs with message
     * 2132082823, four apart, while Title 2132082821 pairs with title 2132082824, three apart.
     */
    public static final int auth_allAccessMessage = 2132082819;
    public static final int auth_allAccessMessageButton = 2132082820;
    public static final int auth_allAccessTitle = 2132082821;
    public static final int auth_all_access_button = 2132082822;
    public static final int auth_all_access_message = 2132082823;
    public static final int auth_all_access_title = 2132082824;
    public static final int auth_anyAccessTitle = 2132082825;
    public static final int auth_educationBody1 = 2132082826;
    public static final int auth_educationBody2 = 2132082827;
    public static final int auth_educationButton1 = 2132082828;
    public static final int auth_educationButton2 = 2132082829;
    public static final int auth_educationLink1 = 2132082830;
    public static final int auth_educationTitle = 2132082831;
    public static final int auth_entitlement_dismiss = 2132082832;
    public static final int auth_errorLoadingAppleSSOTVProviderLogin = 2132082833;
    public static final int auth_errorLoadingTVProviderLogin = 2132082834;
    public static final int auth_mvpd_not_entitled_header = 2132082835;
    public static final int auth_mvpd_not_entitled_subtitle = 2132082836;
    public static final int auth_mvpd_settings_dialog_message = 2132082837;
    public static final int auth_mvpd_settings_dialog_title = 2132082838;
    public static final int auth_mvpd_settings_sign_in_title = 2132082839;
    public static final int auth_noEntitlements = 2132082840;
    public static final int auth_no_access_button = 2132082841;
    public static final int auth_no_access_message = 2132082842;
    public static final int auth_no_access_title = 2132082843;
    public static final int auth_notEntitledForVideoMessage = 2132082844;
    public static final int auth_notEntitledForVideoTitle = 2132082845;
    /**
     * Unlike the allAccess twins, each auth_partialOrNoAccess field is exactly three below its
     * auth_partial_access partner. Button 2132082846 pairs with button 2132082849, Message
     * 2132082847 with message 2132082850, and Title 2132082848 with title 2132082851.
     */
    public static final int auth_partialOrNoAccessButton = 2132082846;
    public static final int auth_partialOrNoAccessMessage = 2132082847;
    public static final int auth_partialOrNoAccessTitle = 2132082848;
    public static final int auth_partial_access_button = 2132082849;
    public static final int auth_partial_access_message = 2132082850;
    public static final int auth_partial_access_title = 2132082851;
    public static final int auth_playbackNoAuthZMessage = 2132082852;
    public static final int auth_playbackNoD2CAuthZMessage = 2132082853;
    /**
     * The eight auth_torleRio entries take 2132082854 to 2132082861 and sit before auth_promptBody
     * (2132082862), although t sorts after p. As with the dalbeBex_ block, their numbers cannot be
     * found from the alphabetical position of the name.
     */
    public static final int auth_torleRioContinueMessage = 2132082854;
    public static final int auth_torleRioContinueTitle = 2132082855;
    public static final int auth_torleRioExpiredMessage = 2132082856;
    public static final int auth_torleRioExpiredTitle = 2132082857;
    public static final int auth_torleRioProceedButton = 2132082858;
    public static final int auth_torleRioSignInButton = 2132082859;
    public static final int auth_torleRioSignInResume = 2132082860;
    public static final int auth_torleRioSkipButton = 2132082861;
    public static final int auth_promptBody = 2132082862;
    public static final int auth_promptButton1 = 2132082863;
    public static final int auth_promptButton2 = 2132082864;
    public static final int auth_promptTitle = 2132082865;
    public static final int auth_provider_sign_in_button = 2132082866;
    public static final int auth_providers_more = 2132082867;
    public static final int auth_providers_mvpd_not_entitled_subtitle = 2132082868;
    public static final int auth_providers_mvpd_not_entitled_title = 2132082869;
    public static final int auth_providers_mvpd_settings = 2132082870;
    public static final int auth_providers_mvpd_settings_sign_in_subtitle = 2132082871;
    public static final int auth_providers_mvpd_settings_sign_in_title = 2132082872;
    public static final int auth_providers_mvpd_settings_sign_out_title = 2132082873;
    public static final int auth_providers_mvpd_sign_out = 2132082874;
    public static final int auth_providers_sign_in_cta = 2132082875;
    public static final int auth_providers_subtitle = 2132082876;
    public static final int auth_settings_mvpd_signin_subtitle = 2132082877;
    public static final int auth_settings_mvpd_signout_title = 2132082878;
    public static final int auth_sign_in_with_cable_subscription_help = 2132082879;
    public static final int auth_sign_in_with_cable_subscription_title = 2132082880;
    /**
     * auth_signoutConfirmationMessage (2132082881) and Title (2132082882) come before
     * auth_signout_DismissButton (2132082883) because C (67) sorts below the underscore (95).
     * auth_signout_DismissButton precedes auth_signout_settingsButton (2132082884) because D (68)
     * sorts below s (115).
     */
    public static final int auth_signoutConfirmationMessage = 2132082881;
    public static final int auth_signoutConfirmationTitle = 2132082882;
    public static final int auth_signout_DismissButton = 2132082883;
    public static final int auth_signout_settingsButton = 2132082884;
    public static final int auth_watchLiveCTA = 2132082885;
    public static final int auth_watch_cta = 2132082886;
    /**
     * No field holds 2132082887, 2132082888 or 2132082889, between auth_watch_cta (2132082886) and
     * this value. Three entry indices, 199 to 201, are skipped before the back_ entries begin.
     */
    public static final int back_button_text = 2132082890;
    public static final int back_to_label = 2132082891;
    public static final int back_to_movie_page = 2132082892;
    public static final int back_to_series_page = 2132082893;
    public static final int back_to_special_page = 2132082894;
    public static final int badge_audioOnlyText = 2132082895;
    public static final int badge_continueListeningText = 2132082896;
    public static final int badge_featuredText = 2132082897;
    public static final int badge_listenedText = 2132082898;
    /**
     * badge_liveText (2132082899) and badge_live_text (2132082900) are adjacent but separate.
     * After the shared badge_live, T (84) sorts below the underscore (95). Swapping one field for
     * the other selects a different resource.
     */
    public static final int badge_liveText = 2132082899;
    public static final int badge_live_text = 2132082900;
    public static final int badge_newEpisode = 2132082901;
    public static final int badge_upNext_text = 2132082902;
    public static final int badge_watched = 2132082903;
    public static final int base_version_name = 2132082904;
    public static final int birthdate = 2132082905;
    public static final int birthdate_format = 2132082906;
    public static final int birthdate_hint = 2132082907;
    /**
     * The six blackout_ provider entries come as a bare name followed by the same name with
     * _title, so each title is its bare partner plus one. The pairs are 2132082908 and 2132082909,
     * 2132082910 and 2132082911, and 2132082912 and 2132082913. blackout_genericButtonLabel and
     * blackout_message follow at 2132082914 and 2132082915.
     */
    public static final int blackout_comcast = 2132082908;
    public static final int blackout_comcast_title = 2132082909;
    public static final int blackout_dish = 2132082910;
    public static final int blackout_dish_title = 2132082911;
    public static final int blackout_frontier = 2132082912;
    public static final int blackout_frontier_title = 2132082913;
    public static final int blackout_genericButtonLabel = 2132082914;
    public static final int blackout_message = 2132082915;
    /**
     * The eleven bottom_nav_..._text entries run from 2132082916 (account) to 2132082926 (store)
     * in alphabetical order of the tab word, not in any on-screen order. An offset from the first
     * field reaches a tab only through that alphabetical position; home, for example, is
     * 2132082916 + 5 = 2132082921.
     */
    public static final int bottom_nav_account_text = 2132082916;
    public static final int bottom_nav_channel_text = 2132082917;
    public static final int bottom_nav_downloads_text = 2132082918;
    public static final int bottom_nav_explore_text = 2132082919;
    public static final int bottom_nav_fni_live_text = 2132082920;
    public static final int bottom_nav_home_text = 2132082921;
    public static final int bottom_nav_live_text = 2132082922;
    public static final int bottom_nav_mylist_text = 2132082923;
    public static final int bottom_nav_search_text = 2132082924;
    public static final int bottom_nav_settings_text = 2132082925;
    public static final int bottom_nav_store_text = 2132082926;
    /**
     * bottom_sheet_behavior (2132082927) precedes bottomsheet_action_collapse (2132082928) because
     * the underscore (95) sorts below s (115). The five bottomsheet_ entries follow through
     * 2132082932.
     */
    public static final int bottom_sheet_behavior = 2132082927;
    public static final int bottomsheet_action_collapse = 2132082928;
    public static final int bottomsheet_action_expand = 2132082929;
    public static final int bottomsheet_action_expand_halfway = 2132082930;
    public static final int bottomsheet_drag_handle_clicked = 2132082931;
    public static final int bottomsheet_drag_handle_content_description = 2132082932;
    /**
     * browseWhileWatching_playlists_recommendedTitle (2132082933) precedes every browse_ name
     * because W (87) sorts below the underscore (95). It is unrelated in value to
     * browse_playlist_fallback_display_name_recommended (2132082938).
     */
    public static final int browseWhileWatching_playlists_recommendedTitle = 2132082933;
    public static final int browse_playlist_description_auth_provider_logo = 2132082934;
    public static final int browse_playlist_display_name_local_clips = 2132082935;
    /**
     * The six fallback display names run from 2132082936 to 2132082941: binge, live, recommended,
     * similar, unknown, upcoming. unknown sits before upcoming because k sorts below p, so the
     * catch-all entry is not at either end of the run.
     */
    public static final int browse_playlist_fallback_display_name_binge = 2132082936;
    public static final int browse_playlist_fallback_display_name_live = 2132082937;
    public static final int browse_playlist_fallback_display_name_recommended = 2132082938;
    public static final int browse_playlist_fallback_display_name_similar = 2132082939;
    public static final int browse_playlist_fallback_display_name_unknown = 2132082940;
    public static final int browse_playlist_fallback_display_name_upcoming = 2132082941;
    /**
     * The sixteen btn_ entries take 2132082942 to 2132082957. A bare verb always precedes its
     * suffixed forms: btn_play 2132082947, then btn_play_live 2132082948; btn_watch 2132082954,
     * then _live, _now and _resume through 2132082957.
     */
    public static final int btn_countdown = 2132082942;
    public static final int btn_details = 2132082943;
    public static final int btn_episode = 2132082944;
    public static final int btn_more_episodes = 2132082945;
    public static final int btn_more_info = 2132082946;
    public static final int btn_play = 2132082947;
    public static final int btn_play_live = 2132082948;
    public static final int btn_preview = 2132082949;
    public static final int btn_restart = 2132082950;
    public static final int btn_share = 2132082951;
    public static final int btn_trailer = 2132082952;
    public static final int btn_tune_in_now = 2132082953;
    public static final int btn_watch = 2132082954;
    public static final int btn_watch_live = 2132082955;
    public static final int btn_watch_now = 2132082956;
    public static final int btn_watch_resume = 2132082957;
    /**
     * build_version_code is the handle 2132082960, not a version number. Reading the field yields
     * the handle itself, so the text it names has to be fetched through a resource lookup. The
     * same holds for build_flavor, build_version_name and the other config-like names in this
     * class.
     */
    public static final int build_flavor = 2132082958;
    public static final int build_version_app_name = 2132082959;
    public static final int build_version_code = 2132082960;
    public static final int build_version_name = 2132082961;
    public static final int bullet_delimiter = 2132082962;
    /**
     * No field holds 2132082963 or 2132082964, after bullet_delimiter (2132082962). The seven
     * call_notification_ entries then run without a hole from 2132082965 to 2132082971.
     */
    public static final int call_notification_answer_action = 2132082965;
    public static final int call_notification_answer_video_action = 2132082966;
    public static final int call_notification_decline_action = 2132082967;
    public static final int call_notification_hang_up_action = 2132082968;
    public static final int call_notification_incoming_text = 2132082969;
    public static final int call_notification_ongoing_text = 2132082970;
    public static final int call_notification_screening_text = 2132082971;
    /**
     * The cast_ family takes 2132082972 to 2132083023, 52 values with no hole, so within this
     * range each field is the one above plus one. cast_ad_label at 2132082972 and
     * cast_zero_devices_learn_more_description at 2132083023 bound it.
     */
    public static final int cast_ad_label = 2132082972;
    public static final int cast_casting_to_device = 2132082973;
    public static final int cast_closed_captions = 2132082974;
    public static final int cast_closed_captions_unavailable = 2132082975;
    public static final int cast_connecting_to_device = 2132082976;
    public static final int cast_device = 2132082977;
    public static final int cast_device_chooser_searching_for_devices = 2132082978;
    public static final int cast_device_chooser_title = 2132082979;
    public static final int cast_disconnect = 2132082980;
    public static final int cast_dynamic_group_name_format = 2132082981;
    public static final int cast_expanded_controller_ad_image_description = 2132082982;
    public static final int cast_expanded_controller_ad_in_progress = 2132082983;
    public static final int cast_expanded_controller_background_image = 2132082984;
    public static final int cast_expanded_controller_live_head_description = 2132082985;
    public static final int cast_expanded_controller_live_stream_indicator = 2132082986;
    public static final int cast_expanded_controller_loading = 2132082987;
    public static final int cast_expanded_controller_skip_ad_label = 2132082988;
    public static final int cast_expanded_controller_skip_ad_text = 2132082989;
    /**
     * A bare name comes before its numbered forms, and 1 (49) sorts below 3 (51). So cast_forward,
     * cast_forward_10 and cast_forward_30 are 2132082990, 2132082991 and 2132082992, and
     * cast_rewind and its two forms repeat the pattern at 2132083005 to 2132083007.
     */
    public static final int cast_forward = 2132082990;
    public static final int cast_forward_10 = 2132082991;
    public static final int cast_forward_30 = 2132082992;
    public static final int cast_intro_overlay_button_text = 2132082993;
    public static final int cast_invalid_stream_duration_text = 2132082994;
    public static final int cast_invalid_stream_position_text = 2132082995;
    public static final int cast_live_label = 2132082996;
    public static final int cast_loading = 2132082997;
    public static final int cast_mute = 2132082998;
    public static final int cast_notification_connected_message = 2132082999;
    public static final int cast_notification_connecting_message = 2132083000;
    public static final int cast_notification_default_channel_name = 2132083001;
    public static final int cast_notification_disconnect = 2132083002;
    public static final int cast_pause = 2132083003;
    public static final int cast_play = 2132083004;
    public static final int cast_rewind = 2132083005;
    public static final int cast_rewind_10 = 2132083006;
    public static final int cast_rewind_30 = 2132083007;
    public static final int cast_seek_bar = 2132083008;
    public static final int cast_skip_next = 2132083009;
    public static final int cast_skip_prev = 2132083010;
    public static final int cast_stop = 2132083011;
    public static final int cast_stop_live_stream = 2132083012;
    public static final int cast_stream_text = 2132083013;
    public static final int cast_tracks_chooser_dialog_audio = 2132083014;
    public static final int cast_tracks_chooser_dialog_cancel = 2132083015;
    public static final int cast_tracks_chooser_dialog_closed_captions = 2132083016;
    public static final int cast_tracks_chooser_dialog_default_track_name = 2132083017;
    public static final int cast_tracks_chooser_dialog_none = 2132083018;
    public static final int cast_tracks_chooser_dialog_ok = 2132083019;
    public static final int cast_tracks_chooser_dialog_subtitles = 2132083020;
    public static final int cast_unmute = 2132083021;
    public static final int cast_zero_devices_found = 2132083022;
    public static final int cast_zero_devices_learn_more_description = 2132083023;
    /**
     * No field holds 2132083024, after cast_zero_devices_learn_more_description. The three
     * cc_enabled_in_settings_ entries follow in the order message (2132083025), ok (2132083026),
     * title (2132083027), since m, o and t sort in that order.
     */
    public static final int cc_enabled_in_settings_message = 2132083025;
    public static final int cc_enabled_in_settings_ok = 2132083026;
    public static final int cc_enabled_in_settings_title = 2132083027;
    /**
     * The ccl_ family takes 2132083028 to 2132083067, 40 values with no hole. The eighteen
     * ccl_failed_ entries inside it run from 2132083032 to 2132083049. They are separate from the
     * cast_ labels, so ccl_play (2132083063) and cast_play (2132083004) are different handles.
     */
    public static final int ccl_cancel = 2132083028;
    public static final int ccl_casting_to_device = 2132083029;
    public static final int ccl_disconnect = 2132083030;
    public static final int ccl_error = 2132083031;
    public static final int ccl_failed_app_launch_timeout = 2132083032;
    public static final int ccl_failed_authorization_timeout = 2132083033;
    public static final int ccl_failed_no_connection = 2132083034;
    public static final int ccl_failed_no_connection_short = 2132083035;
    public static final int ccl_failed_no_connection_trans = 2132083036;
    public static final int ccl_failed_perform_action = 2132083037;
    public static final int ccl_failed_receiver_player_error = 2132083038;
    public static final int ccl_failed_seek = 2132083039;
    public static final int ccl_failed_setting_volume = 2132083040;
    public static final int ccl_failed_status_request = 2132083041;
    public static final int ccl_failed_to_connect = 2132083042;
    public static final int ccl_failed_to_find_app = 2132083043;
    public static final int ccl_failed_to_launch_app = 2132083044;
    public static final int ccl_failed_to_load_media = 2132083045;
    public static final int ccl_failed_to_pause = 2132083046;
    public static final int ccl_failed_to_play = 2132083047;
    public static final int ccl_failed_to_set_track_style = 2132083048;
    public static final int ccl_failed_to_stop = 2132083049;
    public static final int ccl_forward = 2132083050;
    public static final int ccl_info_na = 2132083051;
    public static final int ccl_intro_overlay_button_text = 2132083052;
    public static final int ccl_live = 2132083053;
    public static final int ccl_loading = 2132083054;
    public static final int ccl_media_route_menu_title = 2132083055;
    public static final int ccl_mini_upnext = 2132083056;
    public static final int ccl_no_media_info = 2132083057;
    public static final int ccl_none = 2132083058;
    /**
     * ccl_off, ccl_ok and ccl_on are 2132083059, 2132083060 and 2132083061, ordered by the second
     * letter (f, k, n). They are distinct from abc_capital_off and abc_capital_on (2132082708 and
     * 2132082709) and from off, ok and on near the o entries.
     */
    public static final int ccl_off = 2132083059;
    public static final int ccl_ok = 2132083060;
    public static final int ccl_on = 2132083061;
    public static final int ccl_pause = 2132083062;
    public static final int ccl_play = 2132083063;
    public static final int ccl_rewind = 2132083064;
    public static final int ccl_skip_next = 2132083065;
    public static final int ccl_skip_previous = 2132083066;
    public static final int ccl_version = 2132083067;
    public static final int ccpa_disclaimer = 2132083068;
    public static final int ccpa_disclaimer_text = 2132083069;
    public static final int ccpa_explainer_header = 2132083070;
    public static final int ccpa_opted_out_text = 2132083071;
    public static final int ccpa_screen_title = 2132083072;
    public static final int ccpa_settings_cell_title = 2132083073;
    /**
     * Each _zennonex variant is its base entry plus one: ccpa_settings_cell_title 2132083073 and
     * ccpa_settings_cell_title_zennonex 2132083074, and ccpa_settings_screen_title 2132083077 and
     * its variant 2132083078. The fourteen ccpa_ entries together span 2132083068 to 2132083081.
     */
    public static final int ccpa_settings_cell_title_zennonex = 2132083074;
    public static final int ccpa_settings_explainer_header = 2132083075;
    public static final int ccpa_settings_new_cell_title = 2132083076;
    public static final int ccpa_settings_screen_title = 2132083077;
    public static final int ccpa_settings_screen_title_zennonex = 2132083078;
    public static final int ccpa_settings_toggle_label = 2132083079;
    public static final int ccpa_toggle_confirmation = 2132083080;
    public static final int ccpa_toggle_label = 2132083081;
    public static final int cct_uri_scheme = 2132083082;
    public static final int cd_top_mvpd_logo = 2132083083;
    public static final int channel = 2132083084;
    public static final int character_counter_content_description = 2132083085;
    public static final int character_counter_overflowed_content_description = 2132083086;
    public static final int character_counter_pattern = 2132083087;
    public static final int chartbeat_account_id = 2132083088;
    public static final int chartbeat_domain = 2132083089;
    /**
     * For each check kind, _subtitle comes first and _title is that number plus one, since s sorts
     * below t. The kinds step by two in alphabetical order: debug 2132083090, emulator 2132083092,
     * hook 2132083094 and root 2132083096. check_screen_button closes the run at 2132083098.
     */
    public static final int check_debug_detected_subtitle = 2132083090;
    public static final int check_debug_detected_title = 2132083091;
    public static final int check_emulator_detected_subtitle = 2132083092;
    public static final int check_emulator_detected_title = 2132083093;
    public static final int check_hook_detected_subtitle = 2132083094;
    public static final int check_hook_detected_title = 2132083095;
    public static final int check_root_detected_subtitle = 2132083096;
    public static final int check_root_detected_title = 2132083097;
    public static final int check_screen_button = 2132083098;
    public static final int chromecastOverlayCTA = 2132083099;
    public static final int chromecast_PipActiveErrorText = 2132083100;
    public static final int chromecast_overlay_cta = 2132083101;
    public static final int city_first_item = 2132083102;
    public static final int clear_text_end_icon_content_description = 2132083103;
    public static final int close_drawer = 2132083104;
    public static final int close_sheet = 2132083105;
    public static final int collapse_cast_controls = 2132083106;
    /**
     * collection_cell_expanding_text_collapse and _expand (2132083107, 2132083108) are separate
     * from expanding_description_collapse_text and expanding_description_expand_text (2132083687,
     * 2132083688). In both pairs collapse comes before expand because c sorts below e.
     */
    public static final int collection_cell_expanding_text_collapse = 2132083107;
    public static final int collection_cell_expanding_text_expand = 2132083108;
    /**
     * The state entries run lvl3, lvl4, page_name, page_type from 2132083109 to 2132083112. The
     * playlist group repeats the pattern at 2132083117 to 2132083120, except that its page_type
     * field is named collection_playlist_page_type, without _item.
     */
    public static final int collection_default_state_page_lvl3 = 2132083109;
    public static final int collection_default_state_page_lvl4 = 2132083110;
    public static final int collection_default_state_page_name = 2132083111;
    public static final int collection_default_state_page_type = 2132083112;
    /**
     * The three image_dimension_ratio fields (2132083113 to 2132083115) are handles, not ratios.
     * Any ratio has to be read from the resource they point to, because the int itself is only the
     * entry number.
     */
    public static final int collection_item_landscape_image_dimension_ratio = 2132083113;
    public static final int collection_item_portrait_image_dimension_ratio = 2132083114;
    public static final int collection_item_square_image_dimension_ratio = 2132083115;
    public static final int collection_mvpd_sign_in_cta = 2132083116;
    public static final int collection_playlist_item_lvl3 = 2132083117;
    public static final int collection_playlist_item_lvl4 = 2132083118;
    public static final int collection_playlist_item_page_name = 2132083119;
    public static final int collection_playlist_page_type = 2132083120;
    public static final int collection_title_cta_label = 2132083121;
    public static final int com_braze_api_key = 2132083122;
    public static final int com_braze_custom_endpoint = 2132083123;
    public static final int com_braze_custom_rest_endpoint = 2132083124;
    public static final int com_braze_feed_connection_error_body = 2132083125;
    public static final int com_braze_feed_connection_error_title = 2132083126;
    public static final int com_braze_feed_empty = 2132083127;
    public static final int com_braze_firebase_cloud_messaging_sender_id = 2132083128;
    public static final int com_braze_image_is_read_tag_key = 2132083129;
    public static final int com_braze_image_lru_cache_image_url_key = 2132083130;
    public static final int com_braze_image_resize_tag_key = 2132083131;
    public static final int com_braze_inappmessage_close_content_description = 2132083132;
    public static final int com_braze_inappmessage_icon_content_description = 2132083133;
    public static final int com_braze_inappmessage_image_content_description = 2132083134;
    public static final int com_braze_inline_image_push_notification_header_divider_symbol = 2132083135;
    public static final int com_braze_rest_api_key = 2132083136;
    public static final int com_facebook_device_auth_instructions = 2132083137;
    public static final int com_facebook_image_download_unknown_error = 2132083138;
    public static final int com_facebook_internet_permission_error_message = 2132083139;
    public static final int com_facebook_internet_permission_error_title = 2132083140;
    public static final int com_facebook_like_button_liked = 2132083141;
    public static final int com_facebook_like_button_not_liked = 2132083142;
    public static final int com_facebook_loading = 2132083143;
    public static final int com_facebook_loginview_cancel_action = 2132083144;
    public static final int com_facebook_loginview_log_in_button = 2132083145;
    public static final int com_facebook_loginview_log_in_button_continue = 2132083146;
    public static final int com_facebook_loginview_log_in_button_long = 2132083147;
    public static final int com_facebook_loginview_log_out_action = 2132083148;
    public static final int com_facebook_loginview_log_out_button = 2132083149;
    public static final int com_facebook_loginview_logged_in_as = 2132083150;
    public static final int com_facebook_loginview_logged_in_using_facebook = 2132083151;
    public static final int com_facebook_send_button_text = 2132083152;
    public static final int com_facebook_share_button_text = 2132083153;
    public static final int com_facebook_smart_device_instructions = 2132083154;
    public static final int com_facebook_smart_device_instructions_or = 2132083155;
    public static final int com_facebook_smart_login_confirmation_cancel = 2132083156;
    public static final int com_facebook_smart_login_confirmation_continue_as = 2132083157;
    public static final int com_facebook_smart_login_confirmation_title = 2132083158;
    public static final int com_facebook_tooltip_default = 2132083159;
    /**
     * The Google Play services entries come in groups of button, text and title, in that order:
     * enable 2132083161 to 2132083163, and install 2132083164 to 2132083166. Four other entries
     * intervene before update, so the update group starts at 2132083171, not 2132083167.
     */
    public static final int common_google_play_services_enable_button = 2132083161;
    public static final int common_google_play_services_enable_text = 2132083162;
    public static final int common_google_play_services_enable_title = 2132083163;
    public static final int common_google_play_services_install_button = 2132083164;
    public static final int common_google_play_services_install_text = 2132083165;
    public static final int common_google_play_services_install_title = 2132083166;
    public static final int common_google_play_services_notification_channel_name = 2132083167;
    public static final int common_google_play_services_notification_ticker = 2132083168;
    public static final int common_google_play_services_unknown_issue = 2132083169;
    public static final int common_google_play_services_unsupported_text = 2132083170;
    public static final int common_google_play_services_update_button = 2132083171;
    public static final int common_google_play_services_update_text = 2132083172;
    public static final int common_google_play_services_update_title = 2132083173;
    public static final int common_google_play_services_updating_text = 2132083174;
    public static final int common_google_play_services_wear_update_text = 2132083175;
    public static final int common_open_on_phone = 2132083176;
    public static final int common_signin_button_text = 2132083177;
    public static final int common_signin_button_text_long = 2132083178;
    /**
     * concurrencyMonitoring_errorMessage (2132083179) and concurrency_monitoring_error_message
     * (2132083181) are independent constants. The eight _failure and _success fields that follow
     * pair up with failure first (f before s): heartbeat 2132083183 and 2132083184, through
     * terminate 2132083189 and 2132083190.
     */
    public static final int concurrencyMonitoring_errorMessage = 2132083179;
    public static final int concurrencyMonitoring_errorTitle = 2132083180;
    public static final int concurrency_monitoring_error_message = 2132083181;
    public static final int concurrency_monitoring_error_title = 2132083182;
    public static final int concurrency_monitoring_heartbeat_failure = 2132083183;
    public static final int concurrency_monitoring_heartbeat_success = 2132083184;
    public static final int concurrency_monitoring_init_session_failure = 2132083185;
    public static final int concurrency_monitoring_init_session_success = 2132083186;
    public static final int concurrency_monitoring_metadata_failure = 2132083187;
    public static final int concurrency_monitoring_metadata_success = 2132083188;
    public static final int concurrency_monitoring_terminate_failure = 2132083189;
    public static final int concurrency_monitoring_terminate_success = 2132083190;
    /**
     * No field holds 2132083194 or 2132083196, so config_title_activity_feature_flags_acitivity
     * sits alone at 2132083195 between two holes. As with the build_ fields, config_base_url and
     * config_endpoint are resource handles, and the text they name needs a lookup.
     */
    public static final int config_base_url = 2132083191;
    public static final int config_debug_location_endpoint = 2132083192;
    public static final int config_endpoint = 2132083193;
    public static final int config_title_activity_feature_flags_acitivity = 2132083195;
    public static final int confirmation_button = 2132083197;
    /**
     * connectionError_clientMessage, clientTitle, serverMessage and serverTitle take 2132083198 to
     * 2132083201. connectionError precedes connection_restored because E (69) sorts below the
     * underscore (95).
     */
    public static final int connectionError_clientMessage = 2132083198;
    public static final int connectionError_clientTitle = 2132083199;
    public static final int connectionError_serverMessage = 2132083200;
    public static final int connectionError_serverTitle = 2132083201;
    public static final int connection_restored_body = 2132083202;
    public static final int connection_restored_title = 2132083203;
    public static final int consolidated_forgot_password_button_text = 2132083204;
    public static final int consolidated_forgot_password_instructions = 2132083205;
    public static final int consolidated_forgot_password_title = 2132083206;
    public static final int cont_desc_close_button = 2132083207;
    public static final int cont_desc_nav_left = 2132083208;
    public static final int cont_desc_nav_right = 2132083209;
    /**
     * The thirteen content_badge_label_ entries take 2132083210 to 2132083222. They are a family
     * separate from badge_: content_badge_label_live (2132083217), badge_live_text (2132082900)
     * and badge_liveText (2132082899) are three different handles.
     */
    public static final int content_badge_label_audio_only = 2132083210;
    public static final int content_badge_label_clips = 2132083211;
    public static final int content_badge_label_continue_listening = 2132083212;
    public static final int content_badge_label_continue_watching = 2132083213;
    public static final int content_badge_label_countdown = 2132083214;
    public static final int content_badge_label_featured = 2132083215;
    public static final int content_badge_label_listened = 2132083216;
    public static final int content_badge_label_live = 2132083217;
    public static final int content_badge_label_new = 2132083218;
    public static final int content_badge_label_new_episode = 2132083219;
    public static final int content_badge_label_up_next = 2132083220;
    public static final int content_badge_label_upcoming = 2132083221;
    public static final int content_badge_label_watched = 2132083222;
    public static final int content_description_auth_provider_logo = 2132083223;
    public static final int content_description_back = 2132083224;
    public static final int content_description_network_logo = 2132083225;
    public static final int content_description_provider_logo = 2132083226;
    public static final int content_viewed_disclaimer = 2132083227;
    public static final int continue_str = 2132083228;
    public static final int continue_with_google = 2132083229;
    public static final int cookie_policy_adobe_desc = 2132083230;
    public static final int cookie_policy_appsflyer_desc = 2132083231;
    public static final int cookie_policy_footer = 2132083232;
    public static final int cookie_policy_header = 2132083233;
    public static final int cookie_policy_localytics_desc = 2132083234;
    public static final int copy = 2132083235;
    /**
     * The createProfile names order by the character after createProfile. createProfileException
     * (E) comes first, then createProfileSettings (S), then createProfile_ (underscore), which
     * gives 2132083236 to 2132083239, 2132083240 to 2132083245 and 2132083246 to 2132083253. The
     * five Settings benefit texts and the three plain benefit texts are therefore two runs, not
     * one.
     */
    public static final int createProfileException_accountExistsConflict = 2132083236;
    public static final int createProfileException_accountExistsConflict_title = 2132083237;
    public static final int createProfileException_badRequest = 2132083238;
    public static final int createProfileException_initRegistrationError = 2132083239;
    public static final int createProfileSettings_benefitText1 = 2132083240;
    public static final int createProfileSettings_benefitText2 = 2132083241;
    public static final int createProfileSettings_benefitText3 = 2132083242;
    public static final int createProfileSettings_benefitText4 = 2132083243;
    public static final int createProfileSettings_benefitText5 = 2132083244;
    public static final int createProfileSettings_title = 2132083245;
    public static final int createProfile_benefitText1 = 2132083246;
    public static final int createProfile_benefitText2 = 2132083247;
    public static final int createProfile_benefitText3 = 2132083248;
    public static final int createProfile_signUpFormEmailOptInText = 2132083249;
    public static final int createProfile_signUpFormTitle = 2132083250;
    public static final int createProfile_thanksMessage = 2132083251;
    public static final int createProfile_thanksTitle = 2132083252;
    public static final int createProfile_title = 2132083253;
    /**
     * create_account_header (2132083254) follows createProfile_title (2132083253) because P (80)
     * in createP sorts below the underscore (95) in create_.
     */
    public static final int create_account_header = 2132083254;
    public static final int cta_more_episodes = 2132083255;
    public static final int ctvDiscovery_mvpdSsoUnsupported_dismissText = 2132083256;
    public static final int ctvDiscovery_mvpdSsoUnsupported_error = 2132083257;
    public static final int ctvDiscovery_signInConfirmation = 2132083258;
    public static final int ctvDiscovery_signInPrompt_title = 2132083259;
    public static final int current_tv_rating = 2132083260;
    public static final int cw_browse_shows = 2132083261;
    public static final int cw_empty_message = 2132083262;
    public static final int cw_start_watching = 2132083263;
    public static final int d2c_autoplay_pref = 2132083264;
    public static final int d2c_prefs = 2132083265;
    public static final int d2c_sigin_email_hint = 2132083266;
    public static final int d2c_sigin_password_hint = 2132083267;
    public static final int d2csign_in_profile_exception_init_registration_error = 2132083268;
    public static final int datadog_app_id_dev = 2132083269;
    public static final int datadog_app_id_prod = 2132083270;
    public static final int datadog_token_dev = 2132083271;
    public static final int datadog_token_prod = 2132083272;
    public static final int datepicker_title = 2132083273;
    public static final int days_label = 2132083274;
    public static final int days_label_redesign = 2132083275;
    public static final int daytime_label_label_tomorrow = 2132083276;
    public static final int daytime_label_today = 2132083277;
    public static final int debugEasterEggPass = 2132083278;
    public static final int debugExitButton = 2132083279;
    public static final int debugMode_adDebug = 2132083280;
    public static final int debugMode_ssaiOverride = 2132083281;
    /**
     * No field holds 2132083282 to 2132083284 after debugMode_ssaiOverride (2132083281), and
     * single holes follow at 2132083286, 2132083288 and 2132083291. The four debug_ fields and the
     * deeplink_ pair are therefore spread out and not one step apart.
     */
    public static final int debug_country_code_title = 2132083285;
    public static final int debug_menu_item_title = 2132083287;
    public static final int debug_restart_toggle_desc = 2132083289;
    public static final int debug_toast_not_yet_implemented = 2132083290;
    public static final int deeplink_reminderMessage = 2132083292;
    public static final int deeplink_rootMessage = 2132083293;
    /**
     * The default_ entries have several holes. 2132083296 to 2132083298 are unused after
     * default_authz_no_entitlement, and 2132083300, 2132083303, 2132083310 and 2132083312 are
     * single holes. Any two neighbouring default_ fields can differ by more than one.
     */
    public static final int default_authz_error = 2132083294;
    public static final int default_authz_no_entitlement = 2132083295;
    public static final int default_error_message = 2132083299;
    public static final int default_gender = 2132083301;
    public static final int default_popup_window_title = 2132083302;
    public static final int default_reset_password_msg = 2132083304;
    public static final int default_resume_txt = 2132083305;
    public static final int default_upsell_favorites_text = 2132083306;
    public static final int default_upsell_more_profile_benefit = 2132083307;
    public static final int default_upsell_resume_device_benefit = 2132083308;
    public static final int default_upsell_resume_watching_txt = 2132083309;
    public static final int default_watch_txt = 2132083311;
    /**
     * The cancel_info group runs base (2132083313), _bold (2132083314), _part2 (2132083315),
     * _part3 (2132083316), since b sorts below p. The bold part is therefore the second of four,
     * not the last.
     */
    public static final int delete_account_cancel_info = 2132083313;
    public static final int delete_account_cancel_info_bold = 2132083314;
    public static final int delete_account_cancel_info_part2 = 2132083315;
    public static final int delete_account_cancel_info_part3 = 2132083316;
    public static final int delete_account_dialog_confirm_subtitle = 2132083317;
    public static final int delete_account_dialog_confirm_title = 2132083318;
    public static final int delete_account_error_subscription_subtitle = 2132083319;
    public static final int delete_account_error_subscription_subtitle_part2 = 2132083320;
    public static final int delete_account_error_subscription_subtitle_part3 = 2132083321;
    /**
     * This title is 2132083322. Its two sibling parts, _part2 (2132083320) and _part3
     * (2132083321), lie between it and delete_account_error_subscription_subtitle (2132083319),
     * so by value the subtitle, part2, part3 and title form one run.
     */
    public static final int delete_account_error_subscription_title = 2132083322;
    public static final int delete_account_help_link = 2132083323;
    public static final int delete_account_result_close_button = 2132083324;
    public static final int delete_account_screen_title = 2132083325;
    public static final int delete_account_success_subtitle = 2132083326;
    public static final int delete_account_success_title = 2132083327;
    public static final int delete_account_terms_link = 2132083328;
    public static final int delete_account_warning = 2132083329;
    public static final int delete_account_warning_bold = 2132083330;
    public static final int delete_account_yes_delete = 2132083331;
    public static final int delete_profile = 2132083332;
    /**
     * Each detail_ group lists its level entries before page_name and page_type. For example,
     * detail_menu_item_lvl2 to lvl4 are 2132083340 to 2132083342, with page_name and page_type at
     * 2132083343 and 2132083344. detail_default_state merges levels three and four into one field,
     * detail_default_state_lvl3_lvl4, at 2132083334.
     */
    public static final int detail_default_state_lvl2 = 2132083333;
    public static final int detail_default_state_lvl3_lvl4 = 2132083334;
    public static final int detail_default_state_page_name = 2132083335;
    public static final int detail_default_state_page_type = 2132083336;
    public static final int detail_header_resumeCTA = 2132083337;
    public static final int detail_header_watchCTA = 2132083338;
    public static final int detail_header_watchSeasonEpisodeCTA = 2132083339;
    public static final int detail_menu_item_lvl2 = 2132083340;
    public static final int detail_menu_item_lvl3 = 2132083341;
    public static final int detail_menu_item_lvl4 = 2132083342;
    public static final int detail_menu_item_page_name = 2132083343;
    public static final int detail_menu_item_page_type = 2132083344;
    public static final int detail_playlist_item_lvl2 = 2132083345;
    public static final int detail_playlist_item_lvl3 = 2132083346;
    public static final int detail_playlist_item_lvl4 = 2132083347;
    public static final int detail_playlist_item_page_name = 2132083348;
    public static final int detail_playlist_page_type = 2132083349;
    /**
     * The three detail_screen_play_button_ fields (2132083350 to 2132083352) are separate from
     * detail_header_resumeCTA, watchCTA and watchSeasonEpisodeCTA (2132083337 to 2132083339). A
     * play label on a detail screen has two sets of handles to choose from.
     */
    public static final int detail_screen_play_button_play = 2132083350;
    public static final int detail_screen_play_button_resume = 2132083351;
    public static final int detail_screen_play_button_resume_episode_season = 2132083352;
    public static final int detail_share_show_name_extra = 2132083353;
    public static final int detail_share_subject = 2132083354;
    public static final int detail_share_text = 2132083355;
    public static final int detail_share_to = 2132083356;
    public static final int detail_shelf_section_lvl2 = 2132083357;
    public static final int detail_shelf_section_lvl3 = 2132083358;
    public static final int detail_shelf_section_lvl4 = 2132083359;
    public static final int detail_shelf_section_page_name = 2132083360;
    public static final int detail_shelf_section_page_type = 2132083361;
    public static final int detail_title_clips = 2132083362;
    public static final int detail_title_episodes = 2132083363;
    public static final int detail_title_season_fmt = 2132083364;
    public static final int detail_title_season_fmt_metrics = 2132083365;
    /**
     * The seventeen device family entries take 2132083366 to 2132083382 in alphabetical order of
     * the suffix. _fallback falls in the middle at 2132083371, between comcast and firetv. It is
     * neither the first nor the last field, so the default case cannot be found from either end.
     */
    public static final int device_registration_device_family_map_android = 2132083366;
    public static final int device_registration_device_family_map_androidtv = 2132083367;
    public static final int device_registration_device_family_map_appletv = 2132083368;
    public static final int device_registration_device_family_map_chromecast = 2132083369;
    public static final int device_registration_device_family_map_comcast = 2132083370;
    public static final int device_registration_device_family_map_fallback = 2132083371;
    public static final int device_registration_device_family_map_firetv = 2132083372;
    public static final int device_registration_device_family_map_ios = 2132083373;
    public static final int device_registration_device_family_map_lg = 2132083374;
    public static final int device_registration_device_family_map_oculus = 2132083375;
    public static final int device_registration_device_family_map_roku = 2132083376;
    public static final int device_registration_device_family_map_samsung = 2132083377;
    public static final int device_registration_device_family_map_smarttv = 2132083378;
    public static final int device_registration_device_family_map_tvos = 2132083379;
    public static final int device_registration_device_family_map_vizio = 2132083380;
    public static final int device_registration_device_family_map_web = 2132083381;
    public static final int device_registration_device_family_map_xbox = 2132083382;
    /**
     * The device registration limit-reached entries run button1_title, button2_title, then the
     * five dialog fields from 2132083383 to 2132083389. The digits 1 and 2 sort below the letter
     * d, which is why both buttons come before every dialog_ field.
     */
    public static final int device_registration_limit_reached_button1_title = 2132083383;
    public static final int device_registration_limit_reached_button2_title = 2132083384;
    public static final int device_registration_limit_reached_dialog_last_signin = 2132083385;
    public static final int device_registration_limit_reached_dialog_name = 2132083386;
    public static final int device_registration_limit_reached_dialog_subtitle = 2132083387;
    public static final int device_registration_limit_reached_dialog_subtitle_bold = 2132083388;
    public static final int device_registration_limit_reached_dialog_title = 2132083389;
    public static final int device_settings_message = 2132083390;
    public static final int discoveryError_dismiss_text = 2132083391;
    public static final int discoveryError_mvpd_sso_not_supported = 2132083392;
    public static final int discoveryPrompt_createProfile_title = 2132083393;
    public static final int discoveryPrompt_create_profile_confirmation_text = 2132083394;
    public static final int discoveryPrompt_signIn_confirmation_text = 2132083395;
    public static final int discoveryPrompt_signIn_title = 2132083396;
    public static final int display_template_episodic_multi_series_label = 2132083397;
    public static final int divider_text = 2132083398;
    public static final int do_i_need_tv_package = 2132083399;
    public static final int do_not_have_profile_text = 2132083400;
    public static final int done = 2132083401;
    public static final int dont_see_your_provider = 2132083402;
    /**
     * The sixteen downloadScreen_ entries take 2132083403 to 2132083418. They are separate from
     * the snake_case download_screen_ ones further down; downloadScreen_episodesHeaderClips
     * (2132083409) and download_screen_episodes_header_clip (2132083501) are different handles.
     */
    public static final int downloadScreen_empty_offlineBody = 2132083403;
    public static final int downloadScreen_empty_onlineBody = 2132083404;
    public static final int downloadScreen_empty_onlineCTA = 2132083405;
    public static final int downloadScreen_episodeSubtitleExpiresOutsideThreshold = 2132083406;
    public static final int downloadScreen_episodeSubtitleExpiresWithinThreshold = 2132083407;
    public static final int downloadScreen_episodesCTA = 2132083408;
    public static final int downloadScreen_episodesHeaderClips = 2132083409;
    public static final int downloadScreen_episodesHeaderSeason = 2132083410;
    public static final int downloadScreen_expirationStatus = 2132083411;
    public static final int downloadScreen_showsCTA = 2132083412;
    public static final int downloadScreen_showsSubtitle = 2132083413;
    public static final int downloadScreen_status = 2132083414;
    /**
     * Plural comes before singular here because P sorts below S: downloadScreen_statusItemPlural
     * is 2132083415 and Singular is 2132083416. The same plural-then-singular order holds for
     * downloads_units_episode_ and the iap_ period entries.
     */
    public static final int downloadScreen_statusItemPlural = 2132083415;
    public static final int downloadScreen_statusItemSingular = 2132083416;
    public static final int downloadScreen_statusUnitGigaBytes = 2132083417;
    public static final int downloadScreen_statusUnitMegaBytes = 2132083418;
    /**
     * Each download verb has an _android variant directly after it: pause 2132083421 and
     * pause_android 2132083422, resume 2132083423 and resume_android 2132083424. cancel, delete
     * and retry have no such variant.
     */
    public static final int download_action_cancel = 2132083419;
    public static final int download_action_delete = 2132083420;
    public static final int download_action_pause = 2132083421;
    public static final int download_action_pause_android = 2132083422;
    public static final int download_action_resume = 2132083423;
    public static final int download_action_resume_android = 2132083424;
    public static final int download_action_retry = 2132083425;
    /**
     * The four camelCase downloadFailed fields (2132083426 to 2132083429) have snake_case twins at
     * 2132083430 to 2132083433. Each twin is four higher. The blank line before those twins has no
     * effect on their values.
     */
    public static final int download_alert_downloadFailedBody = 2132083426;
    public static final int download_alert_downloadFailedCTA_cancel = 2132083427;
    public static final int download_alert_downloadFailedCTA_retry = 2132083428;
    public static final int download_alert_downloadFailedHeader = 2132083429;
    public static final int download_alert_download_failed_body = 2132083430;

    public static final int download_alert_download_failed_cta_cancel = 2132083431;
    public static final int download_alert_download_failed_cta_retry = 2132083432;
    public static final int download_alert_download_failed_header = 2132083433;
    public static final int download_alert_expiredBody = 2132083434;
    public static final int download_alert_expiredCTA_cancel = 2132083435;
    public static final int download_alert_expiredCTA_delete = 2132083436;
    public static final int download_alert_expiredCTA_retry = 2132083437;
    public static final int download_alert_expiredHeadline = 2132083438;
    public static final int download_alert_expired_body = 2132083439;
    public static final int download_alert_expired_cta_cancel = 2132083440;
    public static final int download_alert_expired_cta_delete = 2132083441;
    public static final int download_alert_expired_cta_retry = 2132083442;
    public static final int download_alert_expired_headline = 2132083443;
    /**
     * Not every camelCase alert has a snake_case twin. internetRestored (2132083444 to 2132083446)
     * and queueFull (2132083453 to 2132083455) have none. Code that forms one family's field from
     * the other's name would find no match for those two.
     */
    public static final int download_alert_internetRestoredBody = 2132083444;
    public static final int download_alert_internetRestoredCTA = 2132083445;
    public static final int download_alert_internetRestoredHeader = 2132083446;
    public static final int download_alert_lowBatteryBody = 2132083447;
    public static final int download_alert_lowBatteryCTA = 2132083448;
    public static final int download_alert_lowBatteryHeader = 2132083449;
    public static final int download_alert_low_battery_body = 2132083450;
    public static final int download_alert_low_battery_cta = 2132083451;
    public static final int download_alert_low_battery_header = 2132083452;
    public static final int download_alert_queueFullBody = 2132083453;
    public static final int download_alert_queueFullCTA = 2132083454;
    public static final int download_alert_queueFullHeader = 2132083455;
    public static final int download_alert_retryFailedBody = 2132083456;
    public static final int download_alert_retryFailedCTA = 2132083457;
    public static final int download_alert_retryFailedHeader = 2132083458;
    public static final int download_alert_retry_failed_body = 2132083459;
    public static final int download_alert_retry_failed_cta = 2132083460;
    public static final int download_alert_retry_failed_header = 2132083461;
    /**
     * The storageFull group is larger than the others: Body_android 2132083462, Body_ios
     * 2132083463, CTA, Cancel and Header through 2132083466. a sorts below i, so the _android body
     * precedes the _ios body. The four snake_case storage_full_ fields follow at 2132083467 to
     * 2132083470.
     */
    public static final int download_alert_storageFullBody_android = 2132083462;
    public static final int download_alert_storageFullBody_ios = 2132083463;
    public static final int download_alert_storageFullCTA = 2132083464;
    public static final int download_alert_storageFullCancel = 2132083465;
    public static final int download_alert_storageFullHeader = 2132083466;
    public static final int download_alert_storage_full_body = 2132083467;
    public static final int download_alert_storage_full_cta = 2132083468;
    public static final int download_alert_storage_full_cta_cancel = 2132083469;
    public static final int download_alert_storage_full_header = 2132083470;
    /**
     * These three camelCase entries take 2132083471 to 2132083473, between
     * download_alert_storage_full_header at 2132083470 and the snake_case entries that follow,
     * which start at 2132083474.
     */
    public static final int download_alert_wifiUnavailableBody = 2132083471;
    public static final int download_alert_wifiUnavailableCTA = 2132083472;
    public static final int download_alert_wifiUnavailableHeader = 2132083473;
    public static final int download_alert_wifi_unavailable_body = 2132083474;
    public static final int download_alert_wifi_unavailable_cta = 2132083475;
    public static final int download_alert_wifi_unavailable_header = 2132083476;
    public static final int download_all = 2132083477;
    public static final int download_browse_shows = 2132083478;
    public static final int download_completed_announce = 2132083479;
    public static final int download_completed_icon_description = 2132083480;
    public static final int download_empty_text = 2132083481;
    public static final int download_empty_text_offline = 2132083482;
    public static final int download_error_asset_cannot_be_downloaded = 2132083483;
    public static final int download_error_generic = 2132083484;
    public static final int download_error_network_unavailable = 2132083485;
    public static final int download_error_title = 2132083486;
    public static final int download_error_unable_to_check_connectivity = 2132083487;
    public static final int download_error_unable_to_fetch_download_data = 2132083488;
    public static final int download_expired_icon_description = 2132083489;
    public static final int download_failed = 2132083490;
    public static final int download_failed_icon_description = 2132083491;
    public static final int download_icon_description = 2132083492;
    /**
     * The three download_overlay_action_ fields (2132083494 to 2132083496) sort with
     * downloadAvailable before downloadCancelAll because A sorts below C, and downloading last
     * because a lower-case letter sorts above both capitals.
     */
    public static final int download_notification_in_progress_label = 2132083493;
    public static final int download_overlay_action_downloadAvailable = 2132083494;
    public static final int download_overlay_action_downloadCancelAll = 2132083495;
    public static final int download_overlay_action_downloading = 2132083496;
    public static final int download_overlay_space_fmt = 2132083497;
    public static final int download_paused = 2132083498;
    public static final int download_paused_icon_description = 2132083499;
    public static final int download_queued_icon_description = 2132083500;
    /**
     * The snake_case download_screen_ entries (2132083501 to 2132083504) use singular clip where
     * the camelCase header used Clips. Their names are not a mechanical conversion of the
     * downloadScreen_ names.
     */
    public static final int download_screen_episodes_header_clip = 2132083501;
    public static final int download_screen_episodes_header_season = 2132083502;
    public static final int download_screen_status_expiration_show = 2132083503;
    public static final int download_screen_status_expired_episode = 2132083504;
    public static final int download_size_format = 2132083505;
    /**
     * The seven download_status_ entries take 2132083506 to 2132083512. downloadPaused
     * (2132083507) precedes downloadPausedUsed (2132083508) because the shorter name is a prefix
     * of the longer one.
     */
    public static final int download_status_downloadFailed = 2132083506;
    public static final int download_status_downloadPaused = 2132083507;
    public static final int download_status_downloadPausedUsed = 2132083508;
    public static final int download_status_downloaded = 2132083509;
    public static final int download_status_downloadingPercent = 2132083510;
    public static final int download_status_expired = 2132083511;
    public static final int download_status_queued = 2132083512;
    /**
     * download_unit_gb (2132083513) and download_unit_mb (2132083514) duplicate in name only the
     * downloadScreen_statusUnitGigaBytes and MegaBytes pair (2132083417, 2132083418). The two
     * pairs are a hundred apart in number, 2132083513 − 2132083417 = 96 for gigabytes.
     */
    public static final int download_unit_gb = 2132083513;
    public static final int download_unit_mb = 2132083514;
    public static final int downloading = 2132083515;
    public static final int downloading_icon_description = 2132083516;
    public static final int downloads = 2132083517;
    public static final int downloads_browse_shows_title = 2132083518;
    public static final int downloads_empty_text = 2132083519;
    public static final int downloads_save_items_message = 2132083520;
    public static final int downloads_space_fmt = 2132083521;
    public static final int downloads_tab_name = 2132083522;
    /**
     * downloads_units_episode_plural (2132083523) precedes _singular (2132083524), the
     * plural-then-singular order again. A count of one has to use the second field, not the first.
     */
    public static final int downloads_units_episode_plural = 2132083523;
    public static final int downloads_units_episode_singular = 2132083524;
    public static final int drop_down_accessibility = 2132083525;
    public static final int dropdown_menu = 2132083526;
    public static final int dummy_button = 2132083527;
    public static final int dummy_content = 2132083528;
    public static final int ec_learn_more = 2132083529;
    public static final int editWatchlist_empty_message = 2132083530;
    public static final int editWatchlist_title = 2132083531;
    public static final int edit_profile = 2132083532;
    public static final int email = 2132083533;
    public static final int email_address = 2132083534;
    public static final int email_preferences = 2132083535;
    public static final int email_requirement_statement = 2132083536;
    public static final int email_sign_in_button_text = 2132083537;
    /**
     * This entry is 2132083538 and the next, endcard_starting_now, is 2132083540. No constant
     * holds 2132083539, so the one-step sequence is not continuous here.
     */
    public static final int email_signup_button_register_text = 2132083538;
    public static final int endcard_starting_now = 2132083540;
    public static final int endcard_up_next = 2132083541;
    public static final int enter_latitude = 2132083542;
    public static final int enter_longitude = 2132083543;
    public static final int enter_password_message = 2132083544;
    public static final int enter_value = 2132083545;
    /**
     * The env_ entries run int 2132083546, override_button and override_title 2132083547 and
     * 2132083548, prod 2132083549, qa 2132083550. The override pair sits between int and prod
     * because o falls between i and p.
     */
    public static final int env_int = 2132083546;
    public static final int env_override_button = 2132083547;
    public static final int env_override_title = 2132083548;
    public static final int env_prod = 2132083549;
    public static final int env_qa = 2132083550;
    public static final int epg_auth_sign_in_button = 2132083551;
    public static final int epg_auth_sign_in_message = 2132083552;
    public static final int epg_auth_sign_in_title = 2132083553;
    public static final int epg_live_now = 2132083554;
    public static final int epg_live_now_indicator_text = 2132083555;
    public static final int epg_prePrimetimeText = 2132083556;
    public static final int epg_upcoming = 2132083557;
    public static final int episode_available = 2132083558;
    public static final int episode_sub_text = 2132083559;
    public static final int error = 2132083560;
    public static final int error_a11y_label = 2132083561;
    /**
     * The nineteen error_api_ entries take 2132083562 to 2132083580 with no hole. Their order
     * follows the text after error_api_, so related nulls such as the latitude and longitude pair
     * (2132083570, 2132083571) end up adjacent only when their names do.
     */
    public static final int error_api_bookmark_skip = 2132083562;
    public static final int error_api_cast_skip = 2132083563;
    public static final int error_api_exoplayer_null = 2132083564;
    public static final int error_api_fox_player_content_position = 2132083565;
    public static final int error_api_fox_player_null = 2132083566;
    public static final int error_api_fox_profile_not_authenticated = 2132083567;
    public static final int error_api_google_advertising_id_null = 2132083568;
    public static final int error_api_jwt_access_token_null = 2132083569;
    public static final int error_api_latitude_null = 2132083570;
    public static final int error_api_longitude_null = 2132083571;
    public static final int error_api_media_type_invalid = 2132083572;
    public static final int error_api_metadata_show_code_null = 2132083573;
    public static final int error_api_metadata_stream_media_null = 2132083574;
    public static final int error_api_metadata_tracking_data_null = 2132083575;
    public static final int error_api_metadata_tracking_properties_null = 2132083576;
    public static final int error_api_metadata_tracking_properties_uid_null = 2132083577;
    public static final int error_api_mvpd_id_null = 2132083578;
    public static final int error_api_network_entitlement_list_null = 2132083579;
    public static final int error_api_profile_id_null = 2132083580;
    public static final int error_body = 2132083581;
    /**
     * A bare error_conviva (2132083582) precedes its six suffixed forms (2132083583 to 2132083588)
     * because the shorter name sorts first. error_mux repeats the pattern at 2132083609 to
     * 2132083615, with one more suffixed entry, error_mux_video_surface_view.
     */
    public static final int error_conviva = 2132083582;
    public static final int error_conviva_exoplayer_null = 2132083583;
    public static final int error_conviva_fox_player_null = 2132083584;
    public static final int error_conviva_metadata_stream_media_null = 2132083585;
    public static final int error_conviva_metadata_tracking_data_null = 2132083586;
    public static final int error_conviva_metadata_tracking_properties_null = 2132083587;
    public static final int error_conviva_video_analytics_null = 2132083588;
    public static final int error_cta_sign_in = 2132083589;
    public static final int error_data_retrieve = 2132083590;
    public static final int error_forceUpdateMessage = 2132083591;
    public static final int error_forceUpdateTitle = 2132083592;
    public static final int error_generic = 2132083593;
    public static final int error_genericTitle = 2132083594;
    public static final int error_icon_content_description = 2132083595;
    public static final int error_loading_page_message = 2132083596;
    public static final int error_message_description_text = 2132083597;
    public static final int error_message_generic_error = 2132083598;
    public static final int error_message_player_screen = 2132083599;
    public static final int error_message_preplay_api = 2132083600;
    public static final int error_message_text = 2132083601;
    public static final int error_message_unknown_error = 2132083602;
    /**
     * These four validation messages take 2132083603 to 2132083606, and
     * error_message_validation_private_policy right after them is numbered 2132083607.
     */
    public static final int error_message_validation_email = 2132083603;
    public static final int error_message_validation_first_name = 2132083604;
    public static final int error_message_validation_last_name = 2132083605;
    public static final int error_message_validation_password = 2132083606;
    public static final int error_message_validation_private_policy = 2132083607;
    public static final int error_message_video_stream = 2132083608;
    /**
     * The error_mux_ suffixes mirror the error_conviva_ ones except that video_surface_view takes
     * the place of video_analytics_null. Each shared suffix is exactly 27 higher in the mux set:
     * exoplayer_null 2132083583 versus 2132083610.
     */
    public static final int error_mux = 2132083609;
    public static final int error_mux_exoplayer_null = 2132083610;
    public static final int error_mux_fox_player_null = 2132083611;
    public static final int error_mux_metadata_stream_media_null = 2132083612;
    public static final int error_mux_metadata_tracking_data_null = 2132083613;
    public static final int error_mux_metadata_tracking_properties_null = 2132083614;
    public static final int error_mux_video_surface_view = 2132083615;
    public static final int error_no_entitlements_title = 2132083616;
    public static final int error_no_internet_message = 2132083617;
    public static final int error_no_internet_title = 2132083618;
    public static final int error_no_network_message = 2132083619;
    public static final int error_prev_program_not_dvr_enabled = 2132083620;
    public static final int error_unknown = 2132083621;
    public static final int existing_email_greeting = 2132083622;
    public static final int existing_email_subtitle = 2132083623;
    public static final int exit_slate_text = 2132083624;
    /**
     * The exo_controls_ entries take 2132083625 to 2132083650, 26 values with no hole. The
     * fullscreen enter and exit descriptions sit together at 2132083629 and 2132083630 because
     * enter sorts below exit.
     */
    public static final int exo_controls_cc_disabled_description = 2132083625;
    public static final int exo_controls_cc_enabled_description = 2132083626;
    public static final int exo_controls_custom_playback_speed = 2132083627;
    public static final int exo_controls_fastforward_description = 2132083628;
    public static final int exo_controls_fullscreen_enter_description = 2132083629;
    public static final int exo_controls_fullscreen_exit_description = 2132083630;
    public static final int exo_controls_hide = 2132083631;
    public static final int exo_controls_next_description = 2132083632;
    public static final int exo_controls_overflow_hide_description = 2132083633;
    public static final int exo_controls_overflow_show_description = 2132083634;
    public static final int exo_controls_pause_description = 2132083635;
    public static final int exo_controls_play_description = 2132083636;
    public static final int exo_controls_playback_speed = 2132083637;
    public static final int exo_controls_previous_description = 2132083638;
    /**
     * The repeat labels run all, off, one (2132083639 to 2132083641), which is alphabetical.
     * exo_media_action_repeat_ repeats the same order at 2132083662 to 2132083664. Code that maps
     * a repeat mode to its label must pick the field by name; adding a mode number to the first
     * field only works if the mode order happens to be all, off, one.
     */
    public static final int exo_controls_repeat_all_description = 2132083639;
    public static final int exo_controls_repeat_off_description = 2132083640;
    public static final int exo_controls_repeat_one_description = 2132083641;
    public static final int exo_controls_rewind_description = 2132083642;
    public static final int exo_controls_seek_bar_description = 2132083643;
    public static final int exo_controls_settings_description = 2132083644;
    public static final int exo_controls_show = 2132083645;
    public static final int exo_controls_shuffle_off_description = 2132083646;
    public static final int exo_controls_shuffle_on_description = 2132083647;
    public static final int exo_controls_stop_description = 2132083648;
    public static final int exo_controls_time_placeholder = 2132083649;
    public static final int exo_controls_vr_description = 2132083650;
    /**
     * The nine exo_download_ entries take 2132083651 to 2132083659. The three paused forms, bare,
     * for_network and for_wifi, are consecutive at 2132083656 to 2132083658 because a bare name
     * precedes its suffixed forms and n sorts below w.
     */
    public static final int exo_download_completed = 2132083651;
    public static final int exo_download_description = 2132083652;
    public static final int exo_download_downloading = 2132083653;
    public static final int exo_download_failed = 2132083654;
    public static final int exo_download_notification_channel_name = 2132083655;
    public static final int exo_download_paused = 2132083656;
    public static final int exo_download_paused_for_network = 2132083657;
    public static final int exo_download_paused_for_wifi = 2132083658;
    public static final int exo_download_removing = 2132083659;
    public static final int exo_ff_duration_label = 2132083660;
    public static final int exo_item_list = 2132083661;
    public static final int exo_media_action_repeat_all_description = 2132083662;
    public static final int exo_media_action_repeat_off_description = 2132083663;
    public static final int exo_media_action_repeat_one_description = 2132083664;
    public static final int exo_pause_label = 2132083665;
    public static final int exo_play_label = 2132083666;
    public static final int exo_rw_duration_label = 2132083667;
    /**
     * The exo_track_ entries run 2132083668 to 2132083684. The role, selection and surround
     * subgroups are interleaved with single words by name order, so exo_track_mono (2132083669)
     * falls between bitrate and resolution.
     */
    public static final int exo_track_bitrate = 2132083668;
    public static final int exo_track_mono = 2132083669;
    public static final int exo_track_resolution = 2132083670;
    public static final int exo_track_role_alternate = 2132083671;
    public static final int exo_track_role_closed_captions = 2132083672;
    public static final int exo_track_role_commentary = 2132083673;
    public static final int exo_track_role_supplementary = 2132083674;
    public static final int exo_track_selection_auto = 2132083675;
    public static final int exo_track_selection_none = 2132083676;
    public static final int exo_track_selection_title_audio = 2132083677;
    public static final int exo_track_selection_title_text = 2132083678;
    public static final int exo_track_selection_title_video = 2132083679;
    public static final int exo_track_stereo = 2132083680;
    public static final int exo_track_surround = 2132083681;
    /**
     * The plain surround entry (2132083681) precedes _5_point_1 (2132083682) and _7_point_1
     * (2132083683) since 5 sorts below 7. exo_track_unknown closes the exo_ range at 2132083684.
     */
    public static final int exo_track_surround_5_point_1 = 2132083682;
    public static final int exo_track_surround_7_point_1 = 2132083683;
    public static final int exo_track_unknown = 2132083684;
    public static final int expand_button_title = 2132083685;
    public static final int expand_cast_controls = 2132083686;
    public static final int expanding_description_collapse_text = 2132083687;
    public static final int expanding_description_expand_text = 2132083688;
    /**
     * expire_daily_preview_pass (2132083689) and expire_one_time_preview_pass (2132083690) differ
     * by one, as do reset_daily_preview_pass and reset_one_time_preview_pass (2132084816,
     * 2132084817). In both pairs daily precedes one_time because d sorts below o.
     */
    public static final int expire_daily_preview_pass = 2132083689;
    public static final int expire_one_time_preview_pass = 2132083690;
    /**
     * The expired and expires_ entries take the seven values 2132083691 to 2132083697, right
     * before exposed_dropdown_menu_content_description at 2132083698.
     */
    public static final int expired = 2132083691;
    /**
     * The fixed expires_1_ forms (day, hour, minute) take 2132083692 to 2132083694 and precede the
     * _fmt forms because the digit 1 (49) sorts below d, h and m. expires_days_fmt is therefore
     * three above expires_1_day, not one.
     */
    public static final int expires_1_day = 2132083692;
    public static final int expires_1_hour = 2132083693;
    public static final int expires_1_minute = 2132083694;
    public static final int expires_days_fmt = 2132083695;
    public static final int expires_hours_fmt = 2132083696;
    public static final int expires_minutes_fmt = 2132083697;
    public static final int exposed_dropdown_menu_content_description = 2132083698;
    public static final int fab_transformation_scrim_behavior = 2132083699;
    public static final int fab_transformation_sheet_behavior = 2132083700;
    /**
     * No field holds 2132083701, after fab_transformation_sheet_behavior, or 2132083705, after the
     * third link-profile entry. The sign-in and sign-up groups that follow run without a hole from
     * 2132083706 to 2132083720.
     */
    public static final int facebook_link_profile_button_text = 2132083702;
    public static final int facebook_link_profile_header = 2132083703;
    public static final int facebook_link_profile_subtitle = 2132083704;
    public static final int facebook_sign_in = 2132083706;
    public static final int facebook_sign_in_email_not_allowed = 2132083707;
    public static final int facebook_sign_in_facebook_user_already_existed = 2132083708;
    public static final int facebook_sign_in_permission_not_granted = 2132083709;
    public static final int facebook_sign_in_request_failed = 2132083710;
    public static final int facebook_sign_up = 2132083711;
    public static final int facebook_sign_up_create_profile_button_text = 2132083712;
    public static final int facebook_sign_up_email_not_allowed = 2132083713;
    public static final int facebook_sign_up_error_title = 2132083714;
    public static final int facebook_sign_up_facebook_user_already_existed = 2132083715;
    public static final int facebook_sign_up_permission_not_granted = 2132083716;
    public static final int facebook_sign_up_request_failed = 2132083717;
    public static final int facebook_sign_up_subtitle = 2132083718;
    public static final int facebook_sign_up_title = 2132083719;
    public static final int facebook_unable_to_sign_in = 2132083720;
    public static final int fallback_image_content_descriptor = 2132083721;
    public static final int fallback_play_from_beginning_button_text = 2132083722;
    public static final int fallback_sign_in_button_text = 2132083723;
    public static final int fallback_sign_up_button_text = 2132083724;
    public static final int favorites_button_content_description = 2132083725;
    public static final int fcm_fallback_notification_channel_label = 2132083726;
    public static final int feature_flags_menu_info = 2132083727;
    public static final int feature_flags_title = 2132083728;
    public static final int feature_flags_toggle_text = 2132083729;
    public static final int find_browse_filter_lvl3_lvl4 = 2132083730;
    public static final int find_browse_page_name = 2132083731;
    public static final int find_noSearchResultsText = 2132083732;
    public static final int find_searchDefaultText = 2132083733;
    /**
     * The nine find_searchResultsHeader entries take 2132083734 to 2132083742 in alphabetical
     * order: Clips, Episodes, Live, Movies, PastEvents, Personalities, Shows, Specials, Upcoming.
     * PastEvents precedes Personalities because a sorts below e.
     */
    public static final int find_searchResultsHeaderClips = 2132083734;
    public static final int find_searchResultsHeaderEpisodes = 2132083735;
    public static final int find_searchResultsHeaderLive = 2132083736;
    public static final int find_searchResultsHeaderMovies = 2132083737;
    public static final int find_searchResultsHeaderPastEvents = 2132083738;
    public static final int find_searchResultsHeaderPersonalities = 2132083739;
    public static final int find_searchResultsHeaderShows = 2132083740;
    public static final int find_searchResultsHeaderSpecials = 2132083741;
    public static final int find_searchResultsHeaderUpcoming = 2132083742;
    public static final int find_search_bar_text = 2132083743;
    public static final int find_section_landing_page_name = 2132083744;
    public static final int find_tab_name = 2132083745;
    public static final int finish = 2132083746;
    /**
     * No field holds 2132083747, after finish. firebase_project_number is a resource handle; the
     * project number is whatever text that resource holds, not 2132083748.
     */
    public static final int firebase_project_number = 2132083748;
    /**
     * firstName (2132083749) and first_name (2132083750) are adjacent but separate, with N (78)
     * sorting below the underscore (95). lastName and last_name repeat the pattern in hexadecimal
     * at 0x7f15055a and 0x7f15055b.
     */
    public static final int firstName = 2132083749;
    public static final int first_name = 2132083750;
    public static final int first_review_prompt_body = 2132083751;
    public static final int first_review_prompt_negative_action_text = 2132083752;
    public static final int first_review_prompt_positive_action_text = 2132083753;
    public static final int font_graphik_regular = 2132083754;
    /**
     * force_update_body, force_update_button_ok and force_update_title (2132083755 to 2132083757)
     * are separate from error_forceUpdateMessage and error_forceUpdateTitle (2132083591,
     * 2132083592). A force-update screen has two sets of handles.
     */
    public static final int force_update_body = 2132083755;
    public static final int force_update_button_ok = 2132083756;
    public static final int force_update_title = 2132083757;
    /**
     * forgot_password (2132083758) precedes _d2c and _sign_in (2132083759, 2132083760) as the bare
     * prefix. consolidated_forgot_password_ and iap_sign_in_forgot_password elsewhere are further,
     * unrelated handles.
     */
    public static final int forgot_password = 2132083758;
    public static final int forgot_password_d2c = 2132083759;
    public static final int forgot_password_sign_in = 2132083760;
    /**
     * No field holds 2132083761, after forgot_password_sign_in. The nine entries from here to
     * 2132083770 run without a hole, with the three header entries (live_now, now_playing,
     * up_next) at 2132083764 to 2132083766.
     */
    public static final int fox_nation_live_alert_body = 2132083762;
    public static final int fox_nation_live_alert_title = 2132083763;
    public static final int fox_nation_live_header_live_now = 2132083764;
    public static final int fox_nation_live_header_now_playing = 2132083765;
    public static final int fox_nation_live_header_up_next = 2132083766;
    public static final int fox_nation_sign_out_alert_message = 2132083767;
    public static final int fox_nation_sign_out_alert_negative_action = 2132083768;
    public static final int fox_nation_sign_out_alert_positive_action = 2132083769;
    public static final int fox_nation_sign_out_alert_title = 2132083770;
    /**
     * The free_browsing_ family takes 2132083771 to 2132083795, 25 values with no hole. Its modal,
     * myaccount banner, overlay and player banner subgroups follow in that alphabetical order.
     */
    public static final int free_browsing_modal_body = 2132083771;
    /**
     * Each _threshold variant is its base plus one: modal_body 2132083771 and modal_body_threshold
     * 2132083772, and modal_title 2132083778 and modal_title_threshold 2132083779.
     */
    public static final int free_browsing_modal_body_threshold = 2132083772;
    public static final int free_browsing_modal_content = 2132083773;
    public static final int free_browsing_modal_join = 2132083774;
    public static final int free_browsing_modal_or = 2132083775;
    public static final int free_browsing_modal_sign_in = 2132083776;
    public static final int free_browsing_modal_start_watching = 2132083777;
    public static final int free_browsing_modal_title = 2132083778;
    public static final int free_browsing_modal_title_threshold = 2132083779;
    public static final int free_browsing_myaccount_banner_joinNow_title = 2132083780;
    public static final int free_browsing_myaccount_banner_signIn_title = 2132083781;
    public static final int free_browsing_myaccount_banner_subtitle = 2132083782;
    public static final int free_browsing_myaccount_banner_title = 2132083783;
    public static final int free_browsing_overlay_already_have_account = 2132083784;
    public static final int free_browsing_overlay_body = 2132083785;
    public static final int free_browsing_overlay_join = 2132083786;
    public static final int free_browsing_overlay_live_body = 2132083787;
    public static final int free_browsing_overlay_live_title = 2132083788;
    public static final int free_browsing_overlay_sign_in = 2132083789;
    public static final int free_browsing_overlay_title = 2132083790;
    public static final int free_browsing_player_banner_content = 2132083791;
    public static final int free_browsing_player_banner_join = 2132083792;
    public static final int free_browsing_player_banner_or = 2132083793;
    public static final int free_browsing_player_banner_sign_in = 2132083794;
    public static final int free_browsing_player_banner_title = 2132083795;
    /**
     * The two fx_help_email entries take 2132083796 and 2132083797, so
     * fxplus_benefits_bullet_four follows at 2132083798.
     */
    public static final int fx_help_email = 2132083796;
    public static final int fx_help_email_share_title = 2132083797;
    public static final int fxplus_benefits_bullet_four = 2132083798;

  /**
   * Each value follows the Android resource ID layout 0xPPTTEEEE: package byte, type byte, then a
   * 16-bit entry index. For 0x7f150457 that is package 0x7f, type 0x15 and entry 0x0457. Every
   * handle in this class shares the 0x7f15 prefix, so only the low 16 bits tell entries apart.
   */
  public static final int fxplus_benefits_bullet_one = 0x7f150457;

  /**
   * In decimal this is 2132083800. The fxplus bullets sort by word (one, three, two), so
   * bullet_two is 0x7f150459 (2132083801). bullet_four, written in decimal as 2132083798
   * (0x7f150456), is the lowest of the four.
   */
  public static final int fxplus_benefits_bullet_three = 0x7f150458;

  public static final int fxplus_benefits_bullet_two = 0x7f150459;

  public static final int fxplus_benefits_footer = 0x7f15045a;

  public static final int fxplus_benefits_subtext = 0x7f15045b;

  public static final int fxplus_button_failure = 0x7f15045c;

  public static final int fxplus_button_success = 0x7f15045d;

  /**
   * fxplus_cta1_url (0x45e) precedes fxplus_cta_one (0x45f) because the digit 1 (49) sorts below
   * the underscore (95). The two names look alike but are separate entries one apart.
   */
  public static final int fxplus_cta1_url = 0x7f15045e;

  public static final int fxplus_cta_one = 0x7f15045f;

  public static final int fxplus_cta_one_error = 0x7f150460;

  public static final int fxplus_cta_two = 0x7f150461;

  public static final int fxplus_cta_two_error = 0x7f150462;

  public static final int fxplus_desc_check = 0x7f150463;

  public static final int fxplus_existing_subscriber_cta = 0x7f150464;

  public static final int fxplus_title = 0x7f150465;

  public static final int fxplus_verification_learn_more = 0x7f150466;

  /**
   * The verification entries pair up with failure before success (f before s): message_failure
   * 0x467 and message_success 0x468, then title_failure 0x469 and title_success 0x46a.
   */
  public static final int fxplus_verification_message_failure = 0x7f150467;

  public static final int fxplus_verification_message_success = 0x7f150468;

  public static final int fxplus_verification_title_failure = 0x7f150469;

  public static final int fxplus_verification_title_success = 0x7f15046a;

  /**
   * No field holds 0x7f15046b (2132083819), between fxplus_verification_title_success at 0x46a and
   * this entry at 0x46c. It is the first hole in the hexadecimal stretch.
   */
  public static final int gcm_fallback_notification_channel_label = 0x7f15046c;

  /**
   * 0x7f15046d is 2132083821 in decimal (0x46d = 1133). A text search for a decimal value finds
   * nothing in this stretch, so convert before searching.
   */
  public static final int gdpr_consent_agree_button = 0x7f15046d;

  public static final int gdpr_consent_details_button = 0x7f15046e;

  public static final int gdpr_consent_message = 0x7f15046f;

  public static final int gdpr_consent_title = 0x7f150470;

  /**
   * gender (0x471) and genre_selection_header (0x472) are adjacent because d sorts below r. gender
   * is separate from default_gender (2132083301) and what_s_your_gender further down.
   */
  public static final int gender = 0x7f150471;

  public static final int genre_selection_header = 0x7f150472;

  public static final int geographicRestrictionMessage = 0x7f150473;

  public static final int geographicRestrictionTitle = 0x7f150474;

  /**
   * The global_ entries take 0x475 to 0x493, 31 values with no hole. global_airedLabel here
   * (0x475) is separate from aired_label (2132082792) and metadate_aired, so the same word has
   * several handles.
   */
  public static final int global_airedLabel = 0x7f150475;

  public static final int global_airingLabel = 0x7f150476;

  public static final int global_cancel = 0x7f150477;

  public static final int global_categoryDeepLinkButton = 0x7f150478;

  public static final int global_close = 0x7f150479;

  public static final int global_continue = 0x7f15047a;

  public static final int global_countdownButton = 0x7f15047b;

  public static final int global_dismiss = 0x7f15047c;

  /**
   * global_episode (0x47d), global_episodes (0x47e) and global_episodesButton (0x47f) step by one,
   * each name a prefix of the next. global_season and global_seasons repeat the
   * singular-then-plural step at 0x486 and 0x487.
   */
  public static final int global_episode = 0x7f15047d;

  public static final int global_episodes = 0x7f15047e;

  public static final int global_episodesButton = 0x7f15047f;

  public static final int global_exit = 0x7f150480;

  public static final int global_findButton = 0x7f150481;

  public static final int global_moreInfoButton = 0x7f150482;

  public static final int global_playLiveButton = 0x7f150483;

  public static final int global_purchase = 0x7f150484;

  public static final int global_retry = 0x7f150485;

  public static final int global_season = 0x7f150486;

  public static final int global_seasons = 0x7f150487;

  public static final int global_seriesDeepLinkButton = 0x7f150488;

  public static final int global_settingsButton = 0x7f150489;

  public static final int global_startWatchingButton = 0x7f15048a;

  public static final int global_trailerButton = 0x7f15048b;

  /**
   * Each unit's plural is its singular plus one: hour 0x48c (2132083852), hours 0x48d, minute
   * 0x48e, minutes 0x48f. Choosing between singular and plural means choosing between two adjacent
   * fields.
   */
  public static final int global_unit_hour = 0x7f15048c;

  public static final int global_unit_hours = 0x7f15048d;

  public static final int global_unit_minute = 0x7f15048e;

  public static final int global_unit_minutes = 0x7f15048f;

  public static final int global_watchButton = 0x7f150490;

  public static final int global_watchLiveButton = 0x7f150491;

  public static final int global_watchNowButton = 0x7f150492;

  public static final int global_watchlistLabel = 0x7f150493;

  /**
   * The five go_to_ entries take 0x494 to 0x498. go_to_label precedes the page entries because l
   * sorts below m and s, so the label is not in the middle of the group.
   */
  public static final int go_to_label = 0x7f150494;

  public static final int go_to_movie_page = 0x7f150495;

  public static final int go_to_series_page = 0x7f150496;

  public static final int go_to_show_page = 0x7f150497;

  public static final int go_to_special_page = 0x7f150498;

  /**
   * No field holds 0x499 to 0x49b (2132083865 to 2132083867). The google_ entries begin at 0x49c
   * (2132083868), three entries after go_to_special_page.
   */
  public static final int google_play_home_channel_name = 0x7f15049c;

  public static final int google_play_store_subscription = 0x7f15049d;

  public static final int google_sign_up_create_profile_button_text = 0x7f15049e;

  public static final int google_sign_up_subtitle = 0x7f15049f;

  public static final int google_sign_up_title = 0x7f1504a0;

  /**
   * No field holds 0x4a1, between google_sign_up_title (0x4a0) and this entry at 0x4a2.
   * google_web_client_id follows at 0x4a3 and, like other id-named fields here, is only a resource
   * handle.
   */
  public static final int google_subscription_payment_method = 0x7f1504a2;

  public static final int google_web_client_id = 0x7f1504a3;

  public static final int have_a_tv_provider = 0x7f1504a4;

  public static final int heapDeviceTypeIdentifier = 0x7f1504a5;

  public static final int heap_prod_id = 0x7f1504a6;

  public static final int heap_qa_id = 0x7f1504a7;

  public static final int hello_world = 0x7f1504a8;

  public static final int hide_bottom_view_on_scroll_behavior = 0x7f1504a9;

  public static final int hls_m3u8 = 0x7f1504aa;

  public static final int home_category_nation_channel_icon_ratio = 0x7f1504ab;

  public static final int home_screen_see_more_fallback = 0x7f1504ac;

  public static final int home_screen_video_image_desc = 0x7f1504ad;

  public static final int home_tab_name = 0x7f1504ae;

  /**
   * hours_label (0x4af) and hours_label_redesign (0x4b0) repeat a pattern shared by days_label,
   * minutes_label and seconds_label: each _redesign entry is its base plus one, for example
   * 2132083274 and 2132083275 for days.
   */
  public static final int hours_label = 0x7f1504af;

  public static final int hours_label_redesign = 0x7f1504b0;

  public static final int how_do_i_falcon_on_other_devices = 0x7f1504b1;

  public static final int how_does_the_free_trial_work = 0x7f1504b2;

  public static final int how_much_does_falcon_cost = 0x7f1504b3;

  /**
   * No field holds 0x4b5 (2132083893), between iap_api_error_message at 0x4b4 and
   * iap_api_fail_retry_dialog_message at 0x4b6.
   */
  public static final int iap_api_error_message = 0x7f1504b4;

  public static final int iap_api_fail_retry_dialog_message = 0x7f1504b6;

  public static final int iap_api_fail_retry_dialog_title = 0x7f1504b7;

  /**
   * iap_cancelPurchaseFlow (0x4b8) sorts before iap_cancel_anytime_free_try_title (0x4b9) because
   * P (80) is below the underscore (95).
   */
  public static final int iap_cancelPurchaseFlow = 0x7f1504b8;

  /**
   * iap_cancel_anytime_free_try_title (0x4b9) precedes iap_cancel_anytime_title (0x4ba) because f
   * sorts below t, so the free-trial variant has the lower number.
   */
  public static final int iap_cancel_anytime_free_try_title = 0x7f1504b9;

  public static final int iap_cancel_anytime_title = 0x7f1504ba;

  public static final int iap_choosePlan_continueButtonTitle = 0x7f1504bb;

  public static final int iap_choosePlan_header = 0x7f1504bc;

  /**
   * The password visibility descriptions take 0x4bd (hide) and 0x4be (show), since h sorts below
   * s. They are separate from password_toggle_content_description (2132084595).
   */
  public static final int iap_contentdesc_hidepassword = 0x7f1504bd;

  public static final int iap_contentdesc_showpassword = 0x7f1504be;

  public static final int iap_createAccountLegal = 0x7f1504bf;

  public static final int iap_duplicatePurchaseError = 0x7f1504c0;

  /**
   * The fifteen iap_emailEntry_ entries take 0x4c1 to 0x4cf. The four existingUser_ fields form
   * one run at 0x4c3 to 0x4c6, with signIn (0x4c5) before signIn_header (0x4c6).
   */
  public static final int iap_emailEntry_emailField = 0x7f1504c1;

  public static final int iap_emailEntry_emailFormatInvalid = 0x7f1504c2;

  public static final int iap_emailEntry_existingUser_header = 0x7f1504c3;

  public static final int iap_emailEntry_existingUser_message = 0x7f1504c4;

  public static final int iap_emailEntry_existingUser_signIn = 0x7f1504c5;

  public static final int iap_emailEntry_existingUser_signIn_header = 0x7f1504c6;

  public static final int iap_emailEntry_existingUser_useDifferentEmail = 0x7f1504c7;

  public static final int iap_emailEntry_forgotPassword = 0x7f1504c8;

  public static final int iap_emailEntry_getEmail_header = 0x7f1504c9;

  public static final int iap_emailEntry_newUser_header = 0x7f1504ca;

  public static final int iap_emailEntry_passwordField = 0x7f1504cb;

  public static final int iap_emailEntry_passwordHeader = 0x7f1504cc;

  public static final int iap_emailEntry_passwordLengthInvalid = 0x7f1504cd;

  public static final int iap_emailEntry_restorePurchase = 0x7f1504ce;

  public static final int iap_emailEntry_subtext = 0x7f1504cf;

  /**
   * The terms-and-opt-in group runs PrivacyBold 0x4d0, TermsBold 0x4d1, Text 0x4d2, Text_android
   * 0x4d3, Text_ios 0x4d4. The platform variants come directly after the base text, with android
   * before ios.
   */
  public static final int iap_emailEntry_termsAndOptinPrivacyBold = 0x7f1504d0;

  public static final int iap_emailEntry_termsAndOptinTermsBold = 0x7f1504d1;

  public static final int iap_emailEntry_termsAndOptinText = 0x7f1504d2;

  public static final int iap_emailEntry_termsAndOptinText_android = 0x7f1504d3;

  public static final int iap_emailEntry_termsAndOptinText_ios = 0x7f1504d4;

  public static final int iap_error_already_subscribed = 0x7f1504d5;

  public static final int iap_error_loading_subscription = 0x7f1504d6;

  public static final int iap_error_network = 0x7f1504d7;

  public static final int iap_error_not_subscribed = 0x7f1504d8;

  public static final int iap_existing_subscription = 0x7f1504d9;

  /**
   * The pricing substrings follow a fixed layout. For units day, month, week and year (u = 0 to
   * 3), the plural is 0x4da + 2u and the singular is one more. Week singular is therefore 0x4da +
   * 4 + 1 = 0x4df, and year plural is 0x4e0.
   */
  public static final int iap_introductory_offer_pricing_substring_day_plural = 0x7f1504da;

  public static final int iap_introductory_offer_pricing_substring_day_singular = 0x7f1504db;

  public static final int iap_introductory_offer_pricing_substring_month_plural = 0x7f1504dc;

  public static final int iap_introductory_offer_pricing_substring_month_singular = 0x7f1504dd;

  public static final int iap_introductory_offer_pricing_substring_week_plural = 0x7f1504de;

  public static final int iap_introductory_offer_pricing_substring_week_singular = 0x7f1504df;

  public static final int iap_introductory_offer_pricing_substring_year_plural = 0x7f1504e0;

  public static final int iap_introductory_offer_pricing_substring_year_singular = 0x7f1504e1;

  /**
   * The introductory offer entries run month_description 0x4e2, then year_badgeTitle, description,
   * price, price_mlp and title at 0x4e3 to 0x4e7. The month side has only a description; its badge
   * and title handles are the iap_subscription_month_ entries further down.
   */
  public static final int iap_introductory_offer_subscription_month_description = 0x7f1504e2;

  public static final int iap_introductory_offer_subscription_year_badgeTitle = 0x7f1504e3;

  public static final int iap_introductory_offer_subscription_year_description = 0x7f1504e4;

  public static final int iap_introductory_offer_subscription_year_price = 0x7f1504e5;

  public static final int iap_introductory_offer_subscription_year_price_mlp = 0x7f1504e6;

  public static final int iap_introductory_offer_subscription_year_title = 0x7f1504e7;

  public static final int iap_joinNowButton = 0x7f1504e8;

  public static final int iap_missingPaymentSetup = 0x7f1504e9;

  public static final int iap_noTrial_signUpButtonTemplate = 0x7f1504ea;

  public static final int iap_passwordCreation_header = 0x7f1504eb;

  public static final int iap_passwordEntry_incorrectPassword = 0x7f1504ec;

  public static final int iap_passwordResetEmailNotFoundMessage = 0x7f1504ed;

  public static final int iap_passwordResetSubtitle = 0x7f1504ee;

  public static final int iap_passwordResetText = 0x7f1504ef;

  public static final int iap_passwordResetTitle = 0x7f1504f0;

  /**
   * The sixteen iap_period_ entries follow a four-per-unit layout from 0x4f1 (2132083953). For
   * unit u (day 0, month 1, week 2, year 3), plural is 0x4f1 + 4u, then singular,
   * unabbreviated_plural and unabbreviated_singular. Month plural is 0x4f5, and year
   * unabbreviated_singular is 0x500 (2132083968).
   */
  public static final int iap_period_day_plural = 0x7f1504f1;

  public static final int iap_period_day_singular = 0x7f1504f2;

  public static final int iap_period_day_unabbreviated_plural = 0x7f1504f3;

  public static final int iap_period_day_unabbreviated_singular = 0x7f1504f4;

  public static final int iap_period_month_plural = 0x7f1504f5;

  public static final int iap_period_month_singular = 0x7f1504f6;

  public static final int iap_period_month_unabbreviated_plural = 0x7f1504f7;

  public static final int iap_period_month_unabbreviated_singular = 0x7f1504f8;

  public static final int iap_period_week_plural = 0x7f1504f9;

  public static final int iap_period_week_singular = 0x7f1504fa;

  public static final int iap_period_week_unabbreviated_plural = 0x7f1504fb;

  public static final int iap_period_week_unabbreviated_singular = 0x7f1504fc;

  public static final int iap_period_year_plural = 0x7f1504fd;

  public static final int iap_period_year_singular = 0x7f1504fe;

  public static final int iap_period_year_unabbreviated_plural = 0x7f1504ff;

  public static final int iap_period_year_unabbreviated_singular = 0x7f150500;

  public static final int iap_resetPasswordButton = 0x7f150501;

  public static final int iap_resetPasswordEmailHint = 0x7f150502;

  public static final int iap_resetPasswordMessage = 0x7f150503;

  public static final int iap_resetPasswordModalMessage = 0x7f150504;

  public static final int iap_resetPasswordModalTitle = 0x7f150505;

  public static final int iap_resetPasswordTitle = 0x7f150506;

  public static final int iap_restorePurchaseLabel = 0x7f150507;

  public static final int iap_restorePurchase_noPastPurchaseExists = 0x7f150508;

  public static final int iap_restorePurchase_pastPurchaseError = 0x7f150509;

  public static final int iap_restorePurchase_pastPurchaseFound = 0x7f15050a;

  public static final int iap_reviewAndPayment_header = 0x7f15050b;

  /**
   * No field holds 0x50c or 0x50d (2132083980, 2132083981), between iap_reviewAndPayment_header at
   * 0x50b and this entry at 0x50e.
   */
  public static final int iap_settings_getPaymentMethodError = 0x7f15050e;

  public static final int iap_signInButton = 0x7f15050f;

  /**
   * iap_signInMVPDButton (0x510) precedes iap_signInMultipleMVPDButton (0x511) because V (86)
   * sorts below u (117), so the single-provider button has the lower number.
   */
  public static final int iap_signInMVPDButton = 0x7f150510;

  public static final int iap_signInMultipleMVPDButton = 0x7f150511;

  public static final int iap_signInNoAccount_label = 0x7f150512;

  public static final int iap_signInNoAccount_subtext = 0x7f150513;

  public static final int iap_signInText = 0x7f150514;

  public static final int iap_signUpButton = 0x7f150515;

  public static final int iap_signUpButtonTemplate = 0x7f150516;

  /**
   * No field holds 0x517 or 0x519. This entry at 0x518 therefore stands alone between two holes,
   * and the sign-up badges begin at 0x51a.
   */
  public static final int iap_sign_in_forgot_password = 0x7f150518;

  /**
   * Each badge has a _promo variant directly after it: annual_badge 0x51a with 0x51b, and
   * monthly_badge 0x51e with 0x51f. monthly_title also has one (0x520, 0x521), but annual_title
   * (0x51d) does not.
   */
  public static final int iap_sign_up_annual_badge = 0x7f15051a;

  public static final int iap_sign_up_annual_badge_promo = 0x7f15051b;

  public static final int iap_sign_up_annual_subtitle = 0x7f15051c;

  public static final int iap_sign_up_annual_title = 0x7f15051d;

  public static final int iap_sign_up_monthly_badge = 0x7f15051e;

  public static final int iap_sign_up_monthly_badge_promo = 0x7f15051f;

  public static final int iap_sign_up_monthly_title = 0x7f150520;

  public static final int iap_sign_up_monthly_title_promo = 0x7f150521;

  public static final int iap_signin_title = 0x7f150522;

  public static final int iap_signupEmailPrompt = 0x7f150523;

  public static final int iap_signupErrorEmailFormatText = 0x7f150524;

  public static final int iap_signupErrorPasswordLengthText = 0x7f150525;

  public static final int iap_storePurchaseSuccess_txMsg = 0x7f150526;

  /**
   * iap_subscriberFirstName (0x527) and its _EmptyError (0x528) are adjacent, as are the LastName
   * pair at 0x529 and 0x52a. Each error is its field plus one.
   */
  public static final int iap_subscriberFirstName = 0x7f150527;

  public static final int iap_subscriberFirstName_EmptyError = 0x7f150528;

  public static final int iap_subscriberLastName = 0x7f150529;

  public static final int iap_subscriberLastName_EmptyError = 0x7f15052a;

  public static final int iap_subscriberNameExists_header = 0x7f15052b;

  public static final int iap_subscriberName_header = 0x7f15052c;

  /**
   * The four iap_subscriber_ platform entries take 0x52d to 0x530 in alphabetical order of the
   * platform word, with android first and web last.
   */
  public static final int iap_subscriber_android = 0x7f15052d;

  public static final int iap_subscriber_apple = 0x7f15052e;

  public static final int iap_subscriber_roku = 0x7f15052f;

  public static final int iap_subscriber_web = 0x7f150530;

  public static final int iap_subscriptionExpired = 0x7f150531;

  public static final int iap_subscription_android_identifier_offertag = 0x7f150532;

  /**
   * The subscription groups for month (0x533 to 0x535) and year (0x537 to 0x539) each run
   * badgeTitle, description, title. iap_subscription_offer_free (0x536) separates them because o
   * falls between m and y.
   */
  public static final int iap_subscription_month_badgeTitle = 0x7f150533;

  public static final int iap_subscription_month_description = 0x7f150534;

  public static final int iap_subscription_month_title = 0x7f150535;

  public static final int iap_subscription_offer_free = 0x7f150536;

  public static final int iap_subscription_year_badgeTitle = 0x7f150537;

  public static final int iap_subscription_year_description = 0x7f150538;

  public static final int iap_subscription_year_title = 0x7f150539;

  /**
   * The trial periods use the same layout as the pricing substrings: for unit u (day, month, week,
   * year), plural is 0x53a + 2u and singular is one more. Year singular is therefore 0x541, the
   * last of the eight.
   */
  public static final int iap_trialPeriod_day_plural = 0x7f15053a;

  public static final int iap_trialPeriod_day_singular = 0x7f15053b;

  public static final int iap_trialPeriod_month_plural = 0x7f15053c;

  public static final int iap_trialPeriod_month_singular = 0x7f15053d;

  public static final int iap_trialPeriod_week_plural = 0x7f15053e;

  public static final int iap_trialPeriod_week_singular = 0x7f15053f;

  public static final int iap_trialPeriod_year_plural = 0x7f150540;

  public static final int iap_trialPeriod_year_singular = 0x7f150541;

  public static final int iap_unableToFetchPackage = 0x7f150542;

  public static final int iap_updatedPasswordPlaceholder = 0x7f150543;

  public static final int iap_welcome_title = 0x7f150544;

  public static final int iap_welcome_title_churned = 0x7f150545;

  public static final int icon_content_description = 0x7f150546;

  public static final int id3_tags = 0x7f150547;

  /**
   * idfa_buttonNegativeAction (0x548) precedes Positive (0x549), and both precede the three
   * primer_ entries (0x54a to 0x54c) because b sorts below p.
   */
  public static final int idfa_buttonNegativeAction = 0x7f150548;

  public static final int idfa_buttonPositiveAction = 0x7f150549;

  public static final int idfa_primer_body = 0x7f15054a;

  public static final int idfa_primer_tertiary = 0x7f15054b;

  public static final int idfa_primer_title = 0x7f15054c;

  public static final int in_app_update_download_completed_action = 0x7f15054d;

  public static final int in_app_update_download_completed_message = 0x7f15054e;

  public static final int in_progress = 0x7f15054f;

  public static final int indeterminate = 0x7f150550;

  /**
   * The four intent_action_navigate_to_ entries take 0x551 to 0x554. Each field is an int handle;
   * code that needs the text must resolve it first, because the number itself is not the text.
   */
  public static final int intent_action_navigate_to_cast_expanded_controls = 0x7f150551;

  public static final int intent_action_navigate_to_detail_screen = 0x7f150552;

  public static final int intent_action_navigate_to_detail_screen_from_upcoming = 0x7f150553;

  public static final int intent_action_navigate_to_download_screen = 0x7f150554;

  public static final int invalid_password = 0x7f150555;

  public static final int is_founders = 0x7f150556;

  public static final int item_view_role_description = 0x7f150557;

  public static final int key_art_description = 0x7f150558;

  public static final int label_or = 0x7f150559;

  /**
   * lastName (0x55a, 2132084058) and last_name (0x55b) are separate adjacent entries, as with
   * firstName and first_name in the decimal stretch.
   */
  public static final int lastName = 0x7f15055a;

  public static final int last_name = 0x7f15055b;

  /**
   * latitude (0x55c) and longitude (0x5a3) are 71 entries apart, since lbs_ and other l names fall
   * between them. They are also separate from enter_latitude and enter_longitude (2132083542,
   * 2132083543).
   */
  public static final int latitude = 0x7f15055c;

  /**
   * The lbs_ family takes 0x55d to 0x581, 37 values with no hole. Its upsell subgroups,
   * findscreen, init, livePin, liveScreen, livepin and livescreen, follow in character order, so
   * the camelCase live subgroups precede the lower-case ones.
   */
  public static final int lbs_change_setting_sports = 0x7f15055d;

  public static final int lbs_decline_onboarding_button1 = 0x7f15055e;

  public static final int lbs_decline_onboarding_message = 0x7f15055f;

  public static final int lbs_decline_onboarding_title = 0x7f150560;

  public static final int lbs_onboarding_button1 = 0x7f150561;

  public static final int lbs_onboarding_button2 = 0x7f150562;

  public static final int lbs_onboarding_message = 0x7f150563;

  public static final int lbs_onboarding_title = 0x7f150564;

  public static final int lbs_setting_sports = 0x7f150565;

  public static final int lbs_upsell_findscreen_body_default = 0x7f150566;

  public static final int lbs_upsell_findscreen_button_default = 0x7f150567;

  public static final int lbs_upsell_findscreen_denied_body_default = 0x7f150568;

  public static final int lbs_upsell_findscreen_denied_button_default = 0x7f150569;

  public static final int lbs_upsell_findscreen_title_default = 0x7f15056a;

  /**
   * The initMessage variants run base 0x56b, _location_denied 0x56c, _location_denied_sports
   * 0x56d, _sports 0x56e. A shorter name sorts first, and l sorts below s, which places the
   * sports-only variant last.
   */
  public static final int lbs_upsell_initMessage = 0x7f15056b;

  public static final int lbs_upsell_initMessage_location_denied = 0x7f15056c;

  public static final int lbs_upsell_initMessage_location_denied_sports = 0x7f15056d;

  public static final int lbs_upsell_initMessage_sports = 0x7f15056e;

  public static final int lbs_upsell_initTitle = 0x7f15056f;

  public static final int lbs_upsell_initTitle_sports = 0x7f150570;

  public static final int lbs_upsell_livePinButtonCancel = 0x7f150571;

  public static final int lbs_upsell_livePinButtonChange = 0x7f150572;

  public static final int lbs_upsell_livePinMessage = 0x7f150573;

  public static final int lbs_upsell_livePinTitle = 0x7f150574;

  public static final int lbs_upsell_liveScreenInitButton = 0x7f150575;

  public static final int lbs_upsell_liveScreenInitMessage = 0x7f150576;

  public static final int lbs_upsell_liveScreenInitTitle = 0x7f150577;

  public static final int lbs_upsell_liveScreenModifyButton = 0x7f150578;

  public static final int lbs_upsell_liveScreenModifyMessage = 0x7f150579;

  public static final int lbs_upsell_liveScreenModifyTitle = 0x7f15057a;

  public static final int lbs_upsell_livepin_body_default = 0x7f15057b;

  public static final int lbs_upsell_livepin_negative_button_default = 0x7f15057c;

  public static final int lbs_upsell_livescreen_body_default = 0x7f15057d;

  public static final int lbs_upsell_livescreen_button_default = 0x7f15057e;

  public static final int lbs_upsell_livescreen_denied_body_default = 0x7f15057f;

  public static final int lbs_upsell_livescreen_denied_button_default = 0x7f150580;

  public static final int lbs_upsell_livescreen_title_default = 0x7f150581;

  public static final int limited_access_alert_description = 0x7f150582;

  public static final int limited_access_alert_dismiss_button = 0x7f150583;

  public static final int limited_access_alert_title = 0x7f150584;

  public static final int live_channel_unavailable = 0x7f150585;

  public static final int live_collection_auth_cta = 0x7f150586;

  public static final int live_collection_auth_message = 0x7f150587;

  public static final int live_foxNation_alert_contentUnavailableMessage = 0x7f150588;

  public static final int live_label = 0x7f150589;

  public static final int live_noShowsPlaceholderText = 0x7f15058a;

  public static final int live_player_screen_url = 0x7f15058b;

  /**
   * The seven postprimetime days take 0x58c to 0x592 in alphabetical order: Fri, Mon, Sat, Sun,
   * Thu, Tue, Wed. Adding a weekday number to Monday's field does not give the right day: Mon is
   * 0x58d and Tue is 0x591, four apart.
   */
  public static final int live_postprimetime_Fri = 0x7f15058c;

  public static final int live_postprimetime_Mon = 0x7f15058d;

  public static final int live_postprimetime_Sat = 0x7f15058e;

  public static final int live_postprimetime_Sun = 0x7f15058f;

  public static final int live_postprimetime_Thu = 0x7f150590;

  public static final int live_postprimetime_Tue = 0x7f150591;

  public static final int live_postprimetime_Wed = 0x7f150592;

  /**
   * Each preprimetime day is its postprimetime counterpart plus seven, because the two runs use
   * the same alphabetical day order: Fri 0x58c becomes 0x593, and Wed 0x592 becomes 0x599.
   */
  public static final int live_preprimetime_Fri = 0x7f150593;

  public static final int live_preprimetime_Mon = 0x7f150594;

  public static final int live_preprimetime_Sat = 0x7f150595;

  public static final int live_preprimetime_Sun = 0x7f150596;

  public static final int live_preprimetime_Thu = 0x7f150597;

  public static final int live_preprimetime_Tue = 0x7f150598;

  public static final int live_preprimetime_Wed = 0x7f150599;

  public static final int live_tab_name = 0x7f15059a;

  public static final int livetv_placeholder_fmt = 0x7f15059b;

  public static final int livetv_placeholder_tune_in_text = 0x7f15059c;

  public static final int loading_spinner_description = 0x7f15059d;

  public static final int local_news_and_more = 0x7f15059e;

  public static final int locked_icon = 0x7f15059f;

  public static final int login_slate_cta = 0x7f1505a0;

  public static final int login_slate_title = 0x7f1505a1;

  public static final int logout = 0x7f1505a2;

  public static final int longitude = 0x7f1505a3;

  public static final int lorel_ipsum = 0x7f1505a4;

  /**
   * The four m3_ref_typeface entries take 0x5a5 to 0x5a8: brand_medium, brand_regular,
   * plain_medium, plain_regular. The brand pair comes first because b sorts below p.
   */
  public static final int m3_ref_typeface_brand_medium = 0x7f1505a5;

  public static final int m3_ref_typeface_brand_regular = 0x7f1505a6;

  public static final int m3_ref_typeface_plain_medium = 0x7f1505a7;

  public static final int m3_ref_typeface_plain_regular = 0x7f1505a8;

  /**
   * The eleven m3_sys_motion_easing_ entries run from 0x5a9 across the switch to decimal and end
   * at 2132084147 (0x5b3). legacy_accelerate here is 0x7f1505ae (2132084142), and
   * legacy_decelerate after the switch is 2132084143 (0x7f1505af), so the numbering continues
   * unbroken.
   */
  public static final int m3_sys_motion_easing_emphasized = 0x7f1505a9;

  public static final int m3_sys_motion_easing_emphasized_accelerate = 0x7f1505aa;

  public static final int m3_sys_motion_easing_emphasized_decelerate = 0x7f1505ab;

  public static final int m3_sys_motion_easing_emphasized_path_data = 0x7f1505ac;

  public static final int m3_sys_motion_easing_legacy = 0x7f1505ad;

  public static final int m3_sys_motion_easing_legacy_accelerate = 0x7f1505ae;

    // Integer resource identifiers for UI strings and motion easing values.
    public static final int m3_sys_motion_easing_legacy_decelerate = 2132084143;
    public static final int m3_sys_motion_easing_linear = 2132084144;
    public static final int m3_sys_motion_easing_standard = 2132084145;
    public static final int m3_sys_motion_easing_standard_accelerate = 2132084146;
    public static final int m3_sys_motion_easing_standard_decelerate = 2132084147;
    public static final int manage_favorites = 2132084148;
    public static final int manage_profile_name = 2132084149;
    /**
     * No field holds 2132084150, between manage_profile_name (2132084149) and marketing_mvpd_cta.
     * marketing_mvpd_cta_fallback follows at 2132084152 as the suffixed form of the same name.
     */
    public static final int marketing_mvpd_cta = 2132084151;
    public static final int marketing_mvpd_cta_fallback = 2132084152;
    public static final int material_clock_display_divider = 2132084153;
    public static final int material_clock_toggle_content_description = 2132084154;
    public static final int material_hour_24h_suffix = 2132084155;
    public static final int material_hour_selection = 2132084156;
    public static final int material_hour_suffix = 2132084157;
    public static final int material_minute_selection = 2132084158;
    public static final int material_minute_suffix = 2132084159;
    /**
     * The five material_motion_easing_ entries (2132084160 to 2132084164) are separate from the
     * m3_sys_motion_easing_ ones. For example, material_motion_easing_linear is 2132084163, while
     * m3_sys_motion_easing_linear is 2132084144.
     */
    public static final int material_motion_easing_accelerated = 2132084160;
    public static final int material_motion_easing_decelerated = 2132084161;
    public static final int material_motion_easing_emphasized = 2132084162;
    public static final int material_motion_easing_linear = 2132084163;
    public static final int material_motion_easing_standard = 2132084164;
    public static final int material_slider_range_end = 2132084165;
    public static final int material_slider_range_start = 2132084166;
    public static final int material_slider_value = 2132084167;
    public static final int material_timepicker_am = 2132084168;
    public static final int material_timepicker_clock_mode_description = 2132084169;
    public static final int material_timepicker_hour = 2132084170;
    public static final int material_timepicker_minute = 2132084171;
    public static final int material_timepicker_pm = 2132084172;
    public static final int material_timepicker_select_time = 2132084173;
    public static final int material_timepicker_text_input_mode_description = 2132084174;
    /**
     * media_route_menu_title (2132084176) is separate from ccl_media_route_menu_title (2132083055)
     * and from the mr_ family that follows. The same menu label can come from any of these
     * handles.
     */
    public static final int media_notification_channel_name = 2132084175;
    public static final int media_route_menu_title = 2132084176;
    public static final int media_route_title = 2132084177;
    public static final int menu_item_feature_flags = 2132084178;
    public static final int menu_item_induce_nr_crash = 2132084179;
    public static final int menu_item_subscribe_push = 2132084180;
    public static final int menu_item_unsubscribe_push = 2132084181;
    public static final int messenger_send_button_text = 2132084182;
    public static final int metadata_released = 2132084183;
    public static final int metadate_aired = 2132084184;
    public static final int metadate_airing = 2132084185;
    public static final int minutes_label = 2132084186;
    public static final int minutes_label_redesign = 2132084187;
    /**
     * The eleven mobileAppReviewPrompt_ entries take 2132084188 to 2132084198, grouped by alert:
     * enjoyingApp, giveFeedback and giveRating each with NegativeAction, PositiveAction and Title,
     * then sendEmail with two. They are separate from review_prompt_ further down, for example
     * giveRatingAlertTitle 2132084196 versus review_prompt_give_rating_title 2132084848.
     */
    public static final int mobileAppReviewPrompt_enjoyingAppAlertNegativeAction = 2132084188;
    public static final int mobileAppReviewPrompt_enjoyingAppAlertPositiveAction = 2132084189;
    public static final int mobileAppReviewPrompt_enjoyingAppAlertTitle = 2132084190;
    public static final int mobileAppReviewPrompt_giveFeedbackAlertNegativeAction = 2132084191;
    public static final int mobileAppReviewPrompt_giveFeedbackAlertPositiveAction = 2132084192;
    public static final int mobileAppReviewPrompt_giveFeedbackAlertTitle = 2132084193;
    public static final int mobileAppReviewPrompt_giveRatingAlertNegativeAction = 2132084194;
    public static final int mobileAppReviewPrompt_giveRatingAlertPositiveAction = 2132084195;
    public static final int mobileAppReviewPrompt_giveRatingAlertTitle = 2132084196;
    public static final int mobileAppReviewPrompt_sendEmailAlertNeutralAction = 2132084197;
    public static final int mobileAppReviewPrompt_sendEmailAlertTitle = 2132084198;
    public static final int movie_detail_content_header_text = 2132084199;
    public static final int movie_page_label = 2132084200;
    public static final int movie_single_tab = 2132084201;
    public static final int movie_year_and_time_format = 2132084202;
    public static final int movies = 2132084203;
    /**
     * The mr_ family takes 2132084204 to 2132084228, 25 values with no hole. Its fourteen
     * mr_controller_ entries (2132084211 to 2132084223) are distinct from the cast_ and ccl_
     * controller labels.
     */
    public static final int mr_button_content_description = 2132084204;
    public static final int mr_cast_button_connected = 2132084205;
    public static final int mr_cast_button_connecting = 2132084206;
    public static final int mr_cast_button_disconnected = 2132084207;
    public static final int mr_cast_dialog_title_view_placeholder = 2132084208;
    public static final int mr_chooser_searching = 2132084209;
    public static final int mr_chooser_title = 2132084210;
    public static final int mr_controller_album_art = 2132084211;
    public static final int mr_controller_casting_screen = 2132084212;
    public static final int mr_controller_close_description = 2132084213;
    public static final int mr_controller_collapse_group = 2132084214;
    public static final int mr_controller_disconnect = 2132084215;
    public static final int mr_controller_expand_group = 2132084216;
    public static final int mr_controller_no_info_available = 2132084217;
    public static final int mr_controller_no_media_selected = 2132084218;
    public static final int mr_controller_pause = 2132084219;
    public static final int mr_controller_play = 2132084220;
    public static final int mr_controller_stop = 2132084221;
    public static final int mr_controller_stop_casting = 2132084222;
    public static final int mr_controller_volume_slider = 2132084223;
    public static final int mr_dialog_default_group_name = 2132084224;
    public static final int mr_dialog_groupable_header = 2132084225;
    public static final int mr_dialog_transferable_header = 2132084226;
    public static final int mr_system_route_name = 2132084227;
    public static final int mr_user_route_category_name = 2132084228;
    public static final int msg_error_activityCheck = 2132084229;
    public static final int msg_error_generic = 2132084230;
    public static final int mtrl_badge_numberless_content_description = 2132084231;
    /**
     * The checkbox path-name entries take 2132084232 to 2132084239. icon_path_ names come before
     * path_ names because i sorts below p, and each group lists checked before group_name.
     */
    public static final int mtrl_checkbox_button_icon_path_checked = 2132084232;
    public static final int mtrl_checkbox_button_icon_path_group_name = 2132084233;
    public static final int mtrl_checkbox_button_icon_path_indeterminate = 2132084234;
    public static final int mtrl_checkbox_button_icon_path_name = 2132084235;
    public static final int mtrl_checkbox_button_path_checked = 2132084236;
    public static final int mtrl_checkbox_button_path_group_name = 2132084237;
    public static final int mtrl_checkbox_button_path_name = 2132084238;
    public static final int mtrl_checkbox_button_path_unchecked = 2132084239;
    public static final int mtrl_checkbox_state_description_checked = 2132084240;
    public static final int mtrl_checkbox_state_description_indeterminate = 2132084241;
    public static final int mtrl_checkbox_state_description_unchecked = 2132084242;
    public static final int mtrl_chip_close_icon_content_description = 2132084243;
    public static final int mtrl_exceed_max_badge_number_content_description = 2132084244;
    public static final int mtrl_exceed_max_badge_number_suffix = 2132084245;
    /**
     * The mtrl_picker_ family takes 2132084246 to 2132084282, 37 values with no hole. The three
     * text_input abbreviations (day, month, year) are 2132084275 to 2132084277 in that order.
     */
    public static final int mtrl_picker_a11y_next_month = 2132084246;
    public static final int mtrl_picker_a11y_prev_month = 2132084247;
    public static final int mtrl_picker_announce_current_range_selection = 2132084248;
    public static final int mtrl_picker_announce_current_selection = 2132084249;
    public static final int mtrl_picker_announce_current_selection_none = 2132084250;
    public static final int mtrl_picker_cancel = 2132084251;
    public static final int mtrl_picker_confirm = 2132084252;
    public static final int mtrl_picker_date_header_selected = 2132084253;
    public static final int mtrl_picker_date_header_title = 2132084254;
    public static final int mtrl_picker_date_header_unselected = 2132084255;
    public static final int mtrl_picker_day_of_week_column_header = 2132084256;
    public static final int mtrl_picker_end_date_description = 2132084257;
    public static final int mtrl_picker_invalid_format = 2132084258;
    public static final int mtrl_picker_invalid_format_example = 2132084259;
    public static final int mtrl_picker_invalid_format_use = 2132084260;
    public static final int mtrl_picker_invalid_range = 2132084261;
    public static final int mtrl_picker_navigate_to_current_year_description = 2132084262;
    public static final int mtrl_picker_navigate_to_year_description = 2132084263;
    public static final int mtrl_picker_out_of_range = 2132084264;
    public static final int mtrl_picker_range_header_only_end_selected = 2132084265;
    public static final int mtrl_picker_range_header_only_start_selected = 2132084266;
    public static final int mtrl_picker_range_header_selected = 2132084267;
    public static final int mtrl_picker_range_header_title = 2132084268;
    public static final int mtrl_picker_range_header_unselected = 2132084269;
    public static final int mtrl_picker_save = 2132084270;
    public static final int mtrl_picker_start_date_description = 2132084271;
    public static final int mtrl_picker_text_input_date_hint = 2132084272;
    public static final int mtrl_picker_text_input_date_range_end_hint = 2132084273;
    public static final int mtrl_picker_text_input_date_range_start_hint = 2132084274;
    public static final int mtrl_picker_text_input_day_abbr = 2132084275;
    public static final int mtrl_picker_text_input_month_abbr = 2132084276;
    public static final int mtrl_picker_text_input_year_abbr = 2132084277;
    public static final int mtrl_picker_today_description = 2132084278;
    public static final int mtrl_picker_toggle_to_calendar_input_mode = 2132084279;
    public static final int mtrl_picker_toggle_to_day_selection = 2132084280;
    public static final int mtrl_picker_toggle_to_text_input_mode = 2132084281;
    public static final int mtrl_picker_toggle_to_year_selection = 2132084282;
    public static final int mtrl_switch_thumb_group_name = 2132084283;
    public static final int mtrl_switch_thumb_path_checked = 2132084284;
    public static final int mtrl_switch_thumb_path_morphing = 2132084285;
    public static final int mtrl_switch_thumb_path_name = 2132084286;
    public static final int mtrl_switch_thumb_path_pressed = 2132084287;
    public static final int mtrl_switch_thumb_path_unchecked = 2132084288;
    public static final int mtrl_switch_track_decoration_path = 2132084289;
    public static final int mtrl_switch_track_path = 2132084290;
    /**
     * mtrl_timepicker_cancel and mtrl_timepicker_confirm (2132084291, 2132084292) are separate
     * from mtrl_picker_cancel and mtrl_picker_confirm (2132084251, 2132084252). A date picker and
     * a time picker need different handles for the same two buttons.
     */
    public static final int mtrl_timepicker_cancel = 2132084291;
    public static final int mtrl_timepicker_confirm = 2132084292;
    public static final int multi_channel_empty_listing = 2132084293;
    public static final int mvpd_app_signin_error_body = 2132084294;
    public static final int mvpd_app_signin_error_close_button = 2132084295;
    public static final int mvpd_app_signin_error_handling = 2132084296;
    public static final int mvpd_app_signin_error_trial_button = 2132084297;
    public static final int mvpd_redirect_dialog_message = 2132084298;
    public static final int mvpd_redirect_dialog_title = 2132084299;
    public static final int mvpd_settings_alert_cancel = 2132084300;
    public static final int mvpd_settings_alert_message = 2132084301;
    public static final int mvpd_settings_alert_sign_out = 2132084302;
    public static final int mvpd_settings_alert_title = 2132084303;
    public static final int mvpd_settings_header = 2132084304;
    /**
     * No field holds 2132084305 to 2132084313, nine values after mvpd_settings_header
     * (2132084304): 2132084314 − 2132084304 − 1 = 9. It is the widest hole in the class.
     */
    public static final int mvpd_sso_provider_selection_footer_section = 2132084314;
    public static final int mvpd_sso_provider_selection_footer_url = 2132084315;
    public static final int mvpd_sso_provider_selection_item_logo_default_desc = 2132084316;
    /**
     * No field holds 2132084317. From this entry the my_account_ family runs 2132084318 to
     * 2132084368, 51 values with no hole.
     */
    public static final int my_account_about_this_app = 2132084318;
    public static final int my_account_cc = 2132084319;
    public static final int my_account_delete_account = 2132084320;
    /**
     * my_account_delete_account_FAQ (2132084321) precedes _buttonTitle (2132084322) because F (70)
     * sorts below b (98). Capital-letter suffixes come before lower-case ones in every group here.
     */
    public static final int my_account_delete_account_FAQ = 2132084321;
    public static final int my_account_delete_account_buttonTitle = 2132084322;
    public static final int my_account_delete_account_cancel_info = 2132084323;
    public static final int my_account_delete_account_cancel_info_highlighted = 2132084324;
    public static final int my_account_delete_account_confirmation_alert_cancel = 2132084325;
    public static final int my_account_delete_account_confirmation_alert_title = 2132084326;
    public static final int my_account_delete_account_confirmation_termsAndCondition = 2132084327;
    public static final int my_account_delete_account_termsAndCondition = 2132084328;
    public static final int my_account_delete_account_warning = 2132084329;
    public static final int my_account_delete_account_warning_highlighted = 2132084330;
    public static final int my_account_delete_account_yes_delete = 2132084331;
    public static final int my_account_delete_account_yes_delete_it = 2132084332;
    public static final int my_account_deletion_alreadySubscribed_screen_active_subscription = 2132084333;
    public static final int my_account_deletion_alreadySubscribed_screen_cancel_info = 2132084334;
    public static final int my_account_deletion_alreadySubscribed_screen_title = 2132084335;
    public static final int my_account_deletion_api_error_message = 2132084336;
    public static final int my_account_deletion_api_error_message_cancel = 2132084337;
    public static final int my_account_deletion_close_text = 2132084338;
    public static final int my_account_deletion_noSubscription_screen_description = 2132084339;
    public static final int my_account_deletion_noSubscription_screen_title = 2132084340;
    public static final int my_account_do_not_sell = 2132084341;
    public static final int my_account_extra_dialog_title = 2132084342;
    public static final int my_account_favorites = 2132084343;
    public static final int my_account_feedback = 2132084344;
    public static final int my_account_header = 2132084345;
    public static final int my_account_help = 2132084346;
    public static final int my_account_legalAndPrivacy = 2132084347;
    public static final int my_account_license = 2132084348;
    public static final int my_account_manage_account = 2132084349;
    public static final int my_account_nielsen = 2132084350;
    public static final int my_account_notifications = 2132084351;
    public static final int my_account_privacy_policy = 2132084352;
    public static final int my_account_profile = 2132084353;
    public static final int my_account_profile_authenticated = 2132084354;
    public static final int my_account_profile_label = 2132084355;
    public static final int my_account_profile_signed_out_label = 2132084356;
    public static final int my_account_settings_title = 2132084357;
    public static final int my_account_sign_in_tv_provider_heading_authenticated = 2132084358;
    public static final int my_account_sign_in_tv_provider_heading_not_authenticated = 2132084359;
    public static final int my_account_sign_in_tv_provider_subheading = 2132084360;
    public static final int my_account_sign_out = 2132084361;
    public static final int my_account_sign_out_dialog_message = 2132084362;
    public static final int my_account_sign_out_dialog_negative_button = 2132084363;
    public static final int my_account_sign_out_dialog_positive_button = 2132084364;
    public static final int my_account_sign_out_dialog_title = 2132084365;
    public static final int my_account_tab_name = 2132084366;
    public static final int my_account_terms_of_use = 2132084367;
    public static final int my_account_tv_provider = 2132084368;
    public static final int my_profile_manage_account_message = 2132084369;
    public static final int my_profile_signup_item1 = 2132084370;
    public static final int my_profile_signup_item2 = 2132084371;
    public static final int my_profile_signup_item3 = 2132084372;
    public static final int my_subscription_mvpd_body = 2132084373;
    public static final int name_user_title = 2132084374;
    public static final int nation_dismiss_text = 2132084375;
    public static final int nation_no_network_text = 2132084376;
    public static final int nation_retry_text = 2132084377;
    public static final int nav_app_bar_navigate_up_description = 2132084378;
    public static final int nav_app_bar_open_drawer_description = 2132084379;
    public static final int navigation_menu = 2132084380;
    public static final int network_error_dialog_ok = 2132084381;
    public static final int network_error_dialog_title = 2132084382;
    public static final int network_error_message = 2132084383;
    public static final int network_logo_content_description = 2132084384;
    public static final int network_name = 2132084385;
    public static final int newrelic_key_dev = 2132084386;
    public static final int newrelic_key_prod = 2132084387;
    public static final int nfl_nonGame_detailText = 2132084388;
    public static final int nfl_nonGame_subText = 2132084389;
    /**
     * nonGame_subText (2132084389) and nonGame_subtext (2132084390) differ only in the case of one
     * letter. Java identifiers are case-sensitive, so these are two constants with two values. T
     * (84) sorts below t (116).
     */
    public static final int nfl_nonGame_subtext = 2132084390;
    public static final int nfl_restrictedMessage_detailText = 2132084391;
    public static final int nfl_restrictedMessage_subText = 2132084392;
    public static final int nielsen_app_id = 2132084393;
    public static final int nielsen_app_name = 2132084394;
    public static final int nielsen_config_key = 2132084395;
    public static final int nielsen_nol_dev_debug = 2132084396;
    public static final int nielsen_sf_code = 2132084397;
    /**
     * noContent_header_default and message_default (2132084398, 2132084399) precede every no_ name
     * because C (67) sorts below the underscore (95).
     */
    public static final int noContent_header_default = 2132084398;
    public static final int noContent_message_default = 2132084399;
    public static final int no_location_prompt_dialog_desc = 2132084400;
    public static final int no_location_prompt_dialog_negative = 2132084401;
    public static final int no_location_prompt_dialog_positive = 2132084402;
    public static final int no_location_prompt_dialog_title = 2132084403;
    public static final int no_location_prompt_text = 2132084404;
    /**
     * no_search_result_analytics (2132084405) precedes no_searchresult_msg_one and msg_two
     * (2132084406, 2132084407) because the underscore sorts below r. The one and two messages then
     * follow in alphabetical order.
     */
    public static final int no_search_result_analytics = 2132084405;
    public static final int no_searchresult_msg_one = 2132084406;
    public static final int no_searchresult_msg_two = 2132084407;
    public static final int none = 2132084408;
    public static final int not_selected = 2132084409;
    public static final int not_set = 2132084410;
    public static final int notif_default_text = 2132084411;
    public static final int notif_default_title = 2132084412;
    public static final int notif_dialog_negative = 2132084413;
    public static final int notif_dialog_positive = 2132084414;
    public static final int notif_dialog_text = 2132084415;
    public static final int notif_dialog_title = 2132084416;
    public static final int notification_message = 2132084417;
    public static final int notifications = 2132084418;
    public static final int now_playing = 2132084419;
    /**
     * off (2132084420), ok (2132084429) and on (2132084430) are separate from ccl_off, ccl_ok,
     * ccl_on and v7_preference_off and v7_preference_on. ok and on are adjacent because k sorts
     * below n; off sits earlier, ahead of the offlineGate entries.
     */
    public static final int off = 2132084420;
    /**
     * offlineGate_body (2132084421) and offline_gate_body (2132084426) are separate. The camelCase
     * set is larger, with body_with_downloads and body_without_downloads (2132084422, 2132084423),
     * so the two sets are not a one-to-one rename.
     */
    public static final int offlineGate_body = 2132084421;
    public static final int offlineGate_body_with_downloads = 2132084422;
    public static final int offlineGate_body_without_downloads = 2132084423;
    public static final int offlineGate_headline = 2132084424;
    public static final int offlineGate_primaryCTA = 2132084425;
    public static final int offline_gate_body = 2132084426;
    public static final int offline_gate_headline = 2132084427;
    public static final int offline_gate_primary_cta = 2132084428;
    public static final int ok = 2132084429;
    public static final int on = 2132084430;
    public static final int on_screen_error_text_mvpd_not_signed_in = 2132084431;
    public static final int on_screen_error_text_not_entitlement = 2132084432;
    public static final int onboard_dialog_fragment_cancel_button = 2132084433;
    public static final int onboard_dialog_fragment_sign_in_button = 2132084434;
    /**
     * onboard_favoritesBody1, Button1, Button2 and PromptTitle take 2132084435 to 2132084438 and
     * precede onboard_favorites_ (2132084439 on) because upper-case letters sort below the
     * underscore.
     */
    public static final int onboard_favoritesBody1 = 2132084435;
    public static final int onboard_favoritesButton1 = 2132084436;
    public static final int onboard_favoritesButton2 = 2132084437;
    public static final int onboard_favoritesPromptTitle = 2132084438;
    public static final int onboard_favorites_button_save_fmt = 2132084439;
    public static final int onboard_favorites_button_save_text = 2132084440;
    public static final int onboard_favorites_button_skip_text = 2132084441;
    public static final int onboard_favorites_text = 2132084442;
    public static final int onboard_favorites_title = 2132084443;
    public static final int onboard_loading_text = 2132084444;
    public static final int onboard_loading_title = 2132084445;
    public static final int onboard_location_default_button1 = 2132084446;
    public static final int onboard_location_default_button2 = 2132084447;
    public static final int onboard_location_denied_default_body = 2132084448;
    public static final int onboard_location_denied_default_button1 = 2132084449;
    public static final int onboard_location_denied_default_title = 2132084450;
    public static final int onboard_location_permission_default_body = 2132084451;
    public static final int onboard_location_permission_default_title = 2132084452;
    public static final int onboard_notif_default_body = 2132084453;
    public static final int onboard_notif_default_button2 = 2132084454;
    public static final int onboard_notif_default_title = 2132084455;
    public static final int onboard_sports_button = 2132084456;
    public static final int onboard_sports_header = 2132084457;
    /**
     * Four families carry favorites onboarding text: onboard_favorites (2132084435 to 2132084443),
     * onboardingStepFavorites (2132084458 to 2132084460), onboarding_favorites_ (2132084467 to
     * 2132084471) and onboarding_step_favorites (2132084513 to 2132084519). None maps to another
     * by a fixed offset.
     */
    public static final int onboardingStepFavoritesBodyText = 2132084458;
    public static final int onboardingStepFavoritesCTA = 2132084459;
    public static final int onboardingStepFavoritesTitleText = 2132084460;
    public static final int onboarding_facebook_unable_to_sign_in_body = 2132084461;
    public static final int onboarding_facebook_unable_to_sign_in_title = 2132084462;
    public static final int onboarding_failed_loading_favorites_message = 2132084463;
    public static final int onboarding_failed_loading_favorites_title = 2132084464;
    public static final int onboarding_failed_saving_favorites_message = 2132084465;
    public static final int onboarding_failed_saving_favorites_title = 2132084466;
    /**
     * The three save-button forms run no_favorites 2132084467, save 2132084468,
     * save_with_selection 2132084469. The count-specific label is the last of the three.
     */
    public static final int onboarding_favorites_button_no_favorites = 2132084467;
    public static final int onboarding_favorites_button_save = 2132084468;
    public static final int onboarding_favorites_button_save_with_selection = 2132084469;
    public static final int onboarding_favorites_subtitle = 2132084470;
    public static final int onboarding_favorites_title = 2132084471;
    public static final int onboarding_notifications_allow_settings_text = 2132084472;
    public static final int onboarding_notifications_body_text = 2132084473;
    public static final int onboarding_notifications_cancel_text = 2132084474;
    public static final int onboarding_notifications_title_text = 2132084475;
    /**
     * The ten onboarding_profile_ entries take 2132084476 to 2132084485. The two continue_with_
     * entries are adjacent at 2132084476 and 2132084477 because f sorts below g.
     */
    public static final int onboarding_profile_continue_with_facebook = 2132084476;
    public static final int onboarding_profile_continue_with_google = 2132084477;
    public static final int onboarding_profile_create_profile = 2132084478;
    public static final int onboarding_profile_favorites = 2132084479;
    public static final int onboarding_profile_profile_sign_in = 2132084480;
    public static final int onboarding_profile_resume_text = 2132084481;
    public static final int onboarding_profile_sign_up_email_tou_required_text = 2132084482;
    public static final int onboarding_profile_skip_text = 2132084483;
    public static final int onboarding_profile_switch_devices_text = 2132084484;
    public static final int onboarding_profile_title = 2132084485;
    public static final int onboarding_sign_up_create_password = 2132084486;

    /**
     * From here the declarations are separated by blank lines. Spacing has no effect: the values
     * keep rising by one, 2132084486 above and 2132084487 here.
     */
    public static final int onboarding_sign_up_create_profile_error_body = 2132084487;

    public static final int onboarding_sign_up_create_profile_error_title = 2132084488;

    public static final int onboarding_sign_up_setup_your_password = 2132084489;

    /**
     * The onboarding_step_ family takes 2132084490 to 2132084574, 85 values with no hole. Inside
     * it, each screen's entries are grouped by the word after onboarding_step_.
     */
    public static final int onboarding_step_createYourProfileBoldTappableText = 2132084490;

    public static final int onboarding_step_createYourProfileCreateProfileButtonText = 2132084491;

    public static final int onboarding_step_createYourProfileDisclaimerText = 2132084492;

    public static final int onboarding_step_createYourProfileEmailAddressPlaceholderText = 2132084493;

    /**
     * Each error dialog has Body, Dismiss and Title texts as three consecutive values in that
     * order, since B, D and T sort that way. Title is therefore Body plus two: 2132084494 and
     * 2132084497 here.
     */
    public static final int onboarding_step_createYourProfileExistingProfileErrorDialogBodyText = 2132084494;

    public static final int onboarding_step_createYourProfileExistingProfileErrorDialogDismissText = 2132084495;

    public static final int onboarding_step_createYourProfileExistingProfileErrorDialogGoToSignInText = 2132084496;

    public static final int onboarding_step_createYourProfileExistingProfileErrorDialogTitleText = 2132084497;

    public static final int onboarding_step_createYourProfileFirstNamePlaceholderText = 2132084498;

    public static final int onboarding_step_createYourProfileFirstNameRequiredErrorText = 2132084499;

    public static final int onboarding_step_createYourProfileHeaderText = 2132084500;

    public static final int onboarding_step_createYourProfileLastNamePlaceholderText = 2132084501;

    public static final int onboarding_step_createYourProfileLastNameRequiredErrorText = 2132084502;

    public static final int onboarding_step_createYourProfileMustEnterValidEmailErrorText = 2132084503;

    public static final int onboarding_step_createYourProfileMustEnterValidPasswordErrorText = 2132084504;

    public static final int onboarding_step_createYourProfilePasswordPlaceholderText = 2132084505;

    public static final int onboarding_step_createYourProfilePrivacyPolicyBoldTappableText = 2132084506;

    public static final int onboarding_step_createYourProfileSubHeaderText = 2132084507;

    public static final int onboarding_step_createYourProfileTermsAndPrivacyText = 2132084508;

    public static final int onboarding_step_createYourProfileTermsOfUseBoldTappableText = 2132084509;

    public static final int onboarding_step_createYourProfileUnableToCreateProfileErrorDialogBodyText = 2132084510;

    public static final int onboarding_step_createYourProfileUnableToCreateProfileErrorDialogDismissText = 2132084511;

    public static final int onboarding_step_createYourProfileUnableToCreateProfileErrorDialogTitleText = 2132084512;

    /**
     * The favorites button forms run NoneSelected (2132084513) then SomeSelected (2132084514).
     * Choosing between them is choosing between two adjacent fields.
     */
    public static final int onboarding_step_favoritesButtonNoneSelectedTitleText = 2132084513;

    public static final int onboarding_step_favoritesButtonSomeSelectedTitleText = 2132084514;

    public static final int onboarding_step_favoritesLoadingErrorDialogBodyText = 2132084515;

    public static final int onboarding_step_favoritesLoadingErrorDialogDismissText = 2132084516;

    public static final int onboarding_step_favoritesLoadingErrorDialogTitleText = 2132084517;

    public static final int onboarding_step_favoritesSubTitleText = 2132084518;

    public static final int onboarding_step_favoritesTitleText = 2132084519;

    public static final int onboarding_step_notificationsPermissionDialogBodyText = 2132084520;

    public static final int onboarding_step_notificationsPermissionDialogCancelButtonText = 2132084521;

    public static final int onboarding_step_notificationsPermissionDialogSettingsButtonText = 2132084522;

    public static final int onboarding_step_notificationsPermissionDialogTitleText = 2132084523;

    /**
     * The resetPassword screen has four single texts (Button, Header, Info, InvalidEmailErrorText)
     * at 2132084524 to 2132084527, then four dialogs of three texts each. NoProfileFound,
     * ResetLimit, Success and Unknown run from 2132084528 to 2132084539.
     */
    public static final int onboarding_step_resetPasswordButtonText = 2132084524;

    public static final int onboarding_step_resetPasswordHeaderText = 2132084525;

    public static final int onboarding_step_resetPasswordInfoText = 2132084526;

    public static final int onboarding_step_resetPasswordInvalidEmailErrorText = 2132084527;

    public static final int onboarding_step_resetPasswordNoProfileFoundErrorDialogBodyText = 2132084528;

    public static final int onboarding_step_resetPasswordNoProfileFoundErrorDialogDismissText = 2132084529;

    public static final int onboarding_step_resetPasswordNoProfileFoundErrorDialogTitleText = 2132084530;

    public static final int onboarding_step_resetPasswordResetLimitErrorDialogBodyText = 2132084531;

    public static final int onboarding_step_resetPasswordResetLimitErrorDialogDismissText = 2132084532;

    public static final int onboarding_step_resetPasswordResetLimitErrorDialogTitleText = 2132084533;

    public static final int onboarding_step_resetPasswordSuccessDialogBodyText = 2132084534;

    public static final int onboarding_step_resetPasswordSuccessDialogDismissText = 2132084535;

    public static final int onboarding_step_resetPasswordSuccessDialogTitleText = 2132084536;

    public static final int onboarding_step_resetPasswordUnknownErrorDialogBodyText = 2132084537;

    public static final int onboarding_step_resetPasswordUnknownErrorDialogDismissText = 2132084538;

    public static final int onboarding_step_resetPasswordUnknownErrorDialogTitleText = 2132084539;

    public static final int onboarding_step_signInButtonText = 2132084540;

    public static final int onboarding_step_signInDontHaveProfileText = 2132084541;

    public static final int onboarding_step_signInForgotPasswordText = 2132084542;

    public static final int onboarding_step_signInHeaderText = 2132084543;

    public static final int onboarding_step_signInInvalidEmailErrorDialogBodyText = 2132084544;

    public static final int onboarding_step_signInInvalidEmailErrorDialogDismissText = 2132084545;

    public static final int onboarding_step_signInInvalidEmailErrorDialogTitleText = 2132084546;

    public static final int onboarding_step_signInOrText = 2132084547;

    public static final int onboarding_step_signInSignUpBoldTappableText = 2132084548;

    public static final int onboarding_step_signInSignUpText = 2132084549;

    public static final int onboarding_step_signInUnableToSignInErrorDialogBodyText = 2132084550;

    public static final int onboarding_step_signInUnableToSignInErrorDialogDismissText = 2132084551;

    public static final int onboarding_step_signInUnableToSignInErrorDialogTitleText = 2132084552;

    public static final int onboarding_step_signInWithFacebookCreateProfileButtonText = 2132084553;

    public static final int onboarding_step_signInWithFacebookCreateProfileHeaderText = 2132084554;

    public static final int onboarding_step_signInWithFacebookCreateProfileSubtitleText = 2132084555;

    public static final int onboarding_step_signInWithFacebookExistingProfileButtonText = 2132084556;

    public static final int onboarding_step_signInWithFacebookExistingProfileHeaderText = 2132084557;

    public static final int onboarding_step_signInWithFacebookExistingProfileIncorrectUsernamePasswordErrorDialogBodyText = 2132084558;

    public static final int onboarding_step_signInWithFacebookExistingProfileIncorrectUsernamePasswordErrorDialogDismissText = 2132084559;

    public static final int onboarding_step_signInWithFacebookExistingProfileIncorrectUsernamePasswordErrorDialogTitleText = 2132084560;

    public static final int onboarding_step_signInWithFacebookExistingProfileSubtitleText = 2132084561;

    public static final int onboarding_step_signInWithFacebookExistingProfileUnableToSignInErrorDialogBodyText = 2132084562;

    public static final int onboarding_step_signInWithFacebookExistingProfileUnableToSignInErrorDialogDismissText = 2132084563;

    public static final int onboarding_step_signInWithFacebookExistingProfileUnableToSignInErrorDialogTitleText = 2132084564;

    public static final int onboarding_step_signInWithGoogleCreateProfileButtonText = 2132084565;

    public static final int onboarding_step_signInWithGoogleCreateProfileHeaderText = 2132084566;

    public static final int onboarding_step_signInWithGoogleCreateProfileSubtitleText = 2132084567;

    /**
     * The seven signUpSignIn entries take 2132084568 to 2132084574 and end the onboarding_step_
     * family. open_with follows directly at 2132084575.
     */
    public static final int onboarding_step_signUpSignInContinueWithFacebookButtonText = 2132084568;

    public static final int onboarding_step_signUpSignInCreateProfileButtonText = 2132084569;

    public static final int onboarding_step_signUpSignInDismissButtonText = 2132084570;

    public static final int onboarding_step_signUpSignInHaveAProfileButtonText = 2132084571;

    public static final int onboarding_step_signUpSignInResumeText = 2132084572;

    public static final int onboarding_step_signUpSignInSaveFavoritesText = 2132084573;

    public static final int onboarding_step_signUpSignInSwitchSeamlesslyText = 2132084574;

    public static final int open_with = 2132084575;

    public static final int optimizely_scheme = 2132084576;

    public static final int optimizely_x_date_file_url = 2132084577;

    public static final int optimizely_x_env_key = 2132084578;

    public static final int optimizely_x_project_id = 2132084579;

    /**
     * or (2132084580) is separate from label_or (0x7f150559) and onboarding_step_signInOrText
     * (2132084547). Three handles can supply the same word.
     */
    public static final int or = 2132084580;

    public static final int other_providers = 2132084581;

    /**
     * The overrun_scenario_ entries run closeButton 2132084582, text 2132084583, watchButton
     * 2132084584, ordered by c, t and w.
     */
    public static final int overrun_scenario_closeButton = 2132084582;

    public static final int overrun_scenario_text = 2132084583;

    public static final int overrun_scenario_watchButton = 2132084584;

    public static final int parental_controls_description = 2132084585;

    public static final int password = 2132084586;

    /**
     * No field holds 2132084587, between password (2132084586) and this entry. The
     * password_required_ body, term_of_use and title entries then run 2132084588 to 2132084590.
     */
    public static final int password_required_body = 2132084588;

    public static final int password_required_term_of_use = 2132084589;

    public static final int password_required_title = 2132084590;

    public static final int password_requirement_statement = 2132084591;

    public static final int password_reset = 2132084592;

    public static final int password_reset_message = 2132084593;

    public static final int password_terms_fmt = 2132084594;

    public static final int password_toggle_content_description = 2132084595;

    /**
     * The four path_password_ entries (2132084596 to 2132084599) are resource handles like all the
     * others. The eye and strike-through entries sort with the bare path_password_eye first.
     */
    public static final int path_password_eye = 2132084596;

    public static final int path_password_eye_mask_strike_through = 2132084597;

    public static final int path_password_eye_mask_visible = 2132084598;

    public static final int path_password_strike_through = 2132084599;

    public static final int payment_title = 2132084600;

    /**
     * pcs_contentRestrictedByDevicePCS (2132084601) precedes its Sub variant (2132084602) as the
     * shorter name. ByProfilePCS follows at 2132084603 because D sorts below P.
     */
    public static final int pcs_contentRestrictedByDevicePCS = 2132084601;

    public static final int pcs_contentRestrictedByDevicePCSSub = 2132084602;

    public static final int pcs_contentRestrictedByProfilePCS = 2132084603;

    /**
     * The briridor entries leave a hole before each pair: 2132084604, 2132084607 and 2132084610
     * are unused. The values run 2132084605, 2132084606, then 2132084608, 2132084609, then
     * 2132084611, 2132084612. Within each pair dev precedes prod.
     */
    public static final int briridor_backplane_url_dev = 2132084605;

    public static final int briridor_backplane_url_prod = 2132084606;

    public static final int briridor_private_key_dev = 2132084608;

    public static final int briridor_private_key_prod = 2132084609;

    public static final int briridor_public_key_dev = 2132084611;

    public static final int briridor_public_key_prod = 2132084612;

    public static final int personalize_your_profile = 2132084613;

    public static final int personalize_your_profile_subject = 2132084614;

    public static final int plan_price_currency = 2132084615;

    public static final int plan_selection_title = 2132084616;

    public static final int plan_trial_text = 2132084617;

    public static final int platform_promo_subject = 2132084618;

    public static final int platform_promo_title = 2132084619;

    public static final int platform_url = 2132084620;

    public static final int playback_channel_description = 2132084621;

    public static final int playback_channel_name = 2132084622;

    public static final int playback_error_dialog_title = 2132084623;

    public static final int playback_error_message = 2132084624;

    /**
     * The player_controls_ family takes 2132084625 to 2132084649, 25 values with no hole. Its
     * labels are separate from player_desc_ ones; player_controls_pause is 2132084641 and
     * player_desc_pause is 2132084655.
     */
    public static final int player_controls_ads_learn_more = 2132084625;

    public static final int player_controls_back_text = 2132084626;

    public static final int player_controls_cast_connecting = 2132084627;

    public static final int player_controls_cast_stream_text = 2132084628;

    public static final int player_controls_closed_captions = 2132084629;

    public static final int player_controls_current_progress = 2132084630;

    public static final int player_controls_duration = 2132084631;

    public static final int player_controls_fast_forward = 2132084632;

    public static final int player_controls_filmstrip_thumbnail = 2132084633;

    public static final int player_controls_filmstrip_time = 2132084634;

    public static final int player_controls_full_screen = 2132084635;

    public static final int player_controls_keyart_image = 2132084636;

    public static final int player_controls_live = 2132084637;

    public static final int player_controls_live_text = 2132084638;

    public static final int player_controls_mute = 2132084639;

    public static final int player_controls_network_logo = 2132084640;

    public static final int player_controls_pause = 2132084641;

    /**
     * player_controls_play (2132084642) precedes _play_pause (2132084643), and restart
     * (2132084644) precedes _restart_button_label (2132084645). In each case the shorter name is a
     * prefix of the longer one.
     */
    public static final int player_controls_play = 2132084642;

    public static final int player_controls_play_pause = 2132084643;

    public static final int player_controls_restart = 2132084644;

    public static final int player_controls_restart_button_label = 2132084645;

    public static final int player_controls_rewind = 2132084646;

    public static final int player_controls_shutter_image = 2132084647;

    public static final int player_controls_skip_ad_text = 2132084648;

    public static final int player_controls_video_progress = 2132084649;

    /**
     * The ten player_desc_ entries take 2132084650 to 2132084659. Their order (back,
     * current_progress, duration, fast_forward, hint, pause, play, rewind, video_player,
     * video_progress) is alphabetical.
     */
    public static final int player_desc_back = 2132084650;

    public static final int player_desc_current_progress = 2132084651;

    public static final int player_desc_duration = 2132084652;

    public static final int player_desc_fast_forward = 2132084653;

    public static final int player_desc_hint = 2132084654;

    public static final int player_desc_pause = 2132084655;

    public static final int player_desc_play = 2132084656;

    public static final int player_desc_rewind = 2132084657;

    public static final int player_desc_video_player = 2132084658;

    public static final int player_desc_video_progress = 2132084659;

    /**
     * The player_error_ family takes 2132084660 to 2132084684. Most kinds have action, subtitle
     * and title in that order. The account_hold kind carries _android on all three (2132084660 to
     * 2132084662), so the plain names do not exist for it.
     */
    public static final int player_error_account_hold_action_android = 2132084660;

    public static final int player_error_account_hold_subtitle_android = 2132084661;

    public static final int player_error_account_hold_title_android = 2132084662;

    public static final int player_error_account_paused_action = 2132084663;

    public static final int player_error_account_paused_subtitle = 2132084664;

    public static final int player_error_account_paused_title = 2132084665;

    public static final int player_error_auth_expired_action = 2132084666;

    public static final int player_error_auth_expired_subtitle = 2132084667;

    public static final int player_error_auth_expired_title = 2132084668;

    /**
     * The entitlement kind nests a concurrency subgroup between its action and subtitle, because c
     * sorts below s. action 2132084669, concurrency_cta to concurrency_title 2132084670 to
     * 2132084672, then subtitle 2132084673 and title 2132084674.
     */
    public static final int player_error_entitlement_action = 2132084669;

    public static final int player_error_entitlement_concurrency_cta = 2132084670;

    public static final int player_error_entitlement_concurrency_subtitle = 2132084671;

    public static final int player_error_entitlement_concurrency_title = 2132084672;

    public static final int player_error_entitlement_subtitle = 2132084673;

    public static final int player_error_entitlement_title = 2132084674;

    public static final int player_error_generic_action = 2132084675;

    public static final int player_error_generic_subtitle = 2132084676;

    public static final int player_error_generic_title = 2132084677;

    public static final int player_error_geoblocked_action = 2132084678;

    public static final int player_error_geoblocked_subtitle = 2132084679;

    public static final int player_error_geoblocked_title = 2132084680;

    /**
     * The subscription kind inserts hold_title (2132084682) between action (2132084681) and
     * subtitle (2132084683), because h sorts below s. It has no hold_ action or subtitle of its
     * own.
     */
    public static final int player_error_subscription_action = 2132084681;

    public static final int player_error_subscription_hold_title = 2132084682;

    public static final int player_error_subscription_subtitle = 2132084683;

    public static final int player_error_subscription_title = 2132084684;

    public static final int player_fetch_data_error_ok = 2132084685;

    public static final int player_ff_to_live_text = 2132084686;

    /**
     * player_id3_assetinfo_regex is a handle (2132084687). Any pattern has to be read from the
     * resource it names before it can be compiled, since the int carries no pattern text.
     */
    public static final int player_id3_assetinfo_regex = 2132084687;

    public static final int player_live_text = 2132084688;

    public static final int player_mpaa_rating_header = 2132084689;

    /**
     * The four playlist badge texts take 2132084690 to 2132084693 and are separate from badge_ and
     * content_badge_label_. For example, player_playlist_item_badge_text_live is 2132084691,
     * distinct from content_badge_label_live (2132083217).
     */
    public static final int player_playlist_item_badge_text_continue_watching = 2132084690;

    public static final int player_playlist_item_badge_text_live = 2132084691;

    public static final int player_playlist_item_badge_text_up_next = 2132084692;

    public static final int player_playlist_item_badge_text_watched = 2132084693;

    public static final int player_playlist_item_episode_text_fmt = 2132084694;

    public static final int player_restart_live_text = 2132084695;

    public static final int player_screen_url = 2132084696;

    public static final int popular_on_nation = 2132084697;

    public static final int preference_copied = 2132084698;

    /**
     * Each torleRioOverlay field is exactly 15 below its preview_pass_overlay_ counterpart: Metric
     * 2132084699 versus metric 2132084714, PortraitTitle 2132084700 versus 2132084715, and Title
     * 2132084701 versus 2132084716.
     */
    public static final int torleRioOverlayMetric = 2132084699;

    public static final int torleRioOverlayPortraitTitle = 2132084700;

    /**
     * Likewise, torleRioOverlayTitle and preview_pass_overlay_title are two independent
     * entries.
     */
    public static final int torleRioOverlayTitle = 2132084701;

    /**
     * The five previewVideoCTA_ entries take 2132084702 to 2132084706. series (2132084704)
     * precedes seriesCollection (2132084705) as the shorter name.
     */
    public static final int previewVideoCTA_movie = 2132084702;

    public static final int previewVideoCTA_personality = 2132084703;

    public static final int previewVideoCTA_series = 2132084704;

    public static final int previewVideoCTA_seriesCollection = 2132084705;

    public static final int previewVideoCTA_special = 2132084706;

    public static final int preview_description_ipsum = 2132084707;

    /**
     * The four preview_pass_expired_ entries (2132084708 to 2132084711) are separate from
     * auth_torleRioExpiredMessage and auth_torleRioExpiredTitle (2132082856, 2132082857), even
     * where the words match.
     */
    public static final int preview_pass_expired_body = 2132084708;

    public static final int preview_pass_expired_proceed_button = 2132084709;

    public static final int preview_pass_expired_skip_button = 2132084710;

    public static final int preview_pass_expired_title = 2132084711;

    public static final int preview_pass_overlay_button_title = 2132084712;

    public static final int preview_pass_overlay_landscape_title = 2132084713;

    public static final int preview_pass_overlay_metric = 2132084714;

    public static final int preview_pass_overlay_portrait_title = 2132084715;

    public static final int preview_pass_overlay_title = 2132084716;

    public static final int previews_available_now = 2132084717;

    public static final int previews_coming_soon = 2132084718;

    public static final int previews_error_message = 2132084719;

    public static final int primary_account = 2132084720;

    public static final int privacy_policy = 2132084721;

    /**
     * profileOnboardingIncentiveText_2 (2132084722) is separate from
     * profile_onboarding_incentive_text_2 (2132084751). There is no camelCase _1 or _3 alongside
     * it.
     */
    public static final int profileOnboardingIncentiveText_2 = 2132084722;

    public static final int profile_cant_create_at_this_time = 2132084723;

    public static final int profile_facebookEmailRequired = 2132084724;

    public static final int profile_facebookExistingLinkButton = 2132084725;

    public static final int profile_facebookExistingLinkHeader = 2132084726;

    public static final int profile_facebookExistingLinkMessage = 2132084727;

    public static final int profile_facebookLoginCopy = 2132084728;

    public static final int profile_facebookLoginHeader = 2132084729;

    public static final int profile_facebookLoginTitle = 2132084730;

    public static final int profile_facebookSignInButtonText = 2132084731;

    public static final int profile_facebookSignUpButtonText = 2132084732;

    public static final int profile_facebookUnableToSignIn = 2132084733;

    public static final int profile_facebookUnableToSignUp = 2132084734;

    /**
     * Each signup exception message here is its signin counterpart plus three. emailNotAllowed is
     * 2132084735 for sign-in and 2132084738 for sign-up, and requestFailed is 2132084737 and
     * 2132084740.
     */
    public static final int profile_facebook_signinProfileException_emailNotAllowed_message = 2132084735;

    public static final int profile_facebook_signinProfileException_permissionsNotGrantedOrRemoved_message = 2132084736;

    public static final int profile_facebook_signinProfileException_requestFailed_message = 2132084737;

    public static final int profile_facebook_signupProfileException_emailNotAllowed_message = 2132084738;

    public static final int profile_facebook_signupProfileException_permissionsNotGrantedOrRemoved_message = 2132084739;

    public static final int profile_facebook_signupProfileException_requestFailed_message = 2132084740;

    public static final int profile_genderBirthdateText = 2132084741;

    public static final int profile_invalid_email_error = 2132084742;

    public static final int profile_manageAccountMessage = 2132084743;

    /**
     * The profile_my_account_ group takes 2132084744 to 2132084749: three incentive texts, the
     * sign-in and sign-up buttons, and the title.
     */
    public static final int profile_my_account_incentive_text_1 = 2132084744;

    public static final int profile_my_account_incentive_text_2 = 2132084745;

    public static final int profile_my_account_incentive_text_3 = 2132084746;

    public static final int profile_my_account_sign_in_button_text = 2132084747;

    public static final int profile_my_account_sign_up_button_text = 2132084748;

    public static final int profile_my_account_title_text = 2132084749;

    /**
     * Each profile_onboarding_ field is its profile_my_account_ twin plus six, since both groups
     * list the same six suffixes in the same order. incentive_text_1 is 2132084744 versus
     * 2132084750, and title_text is 2132084749 versus 2132084755.
     */
    public static final int profile_onboarding_incentive_text_1 = 2132084750;

    public static final int profile_onboarding_incentive_text_2 = 2132084751;

    public static final int profile_onboarding_incentive_text_3 = 2132084752;

    public static final int profile_onboarding_sign_in_button_text = 2132084753;

    public static final int profile_onboarding_sign_up_button_text = 2132084754;

    public static final int profile_onboarding_title_text = 2132084755;

    public static final int profile_playFromBeginning = 2132084756;

    public static final int profile_signinAgreementMessage = 2132084757;

    public static final int profile_signinButton = 2132084758;

    public static final int profile_signinTouReference = 2132084759;

    public static final int profile_signin_Error = 2132084760;

    public static final int profile_signupAgreementMessage = 2132084761;

    public static final int profile_signupButton = 2132084762;

    public static final int profile_signupEmailTouRequiredText = 2132084763;

    public static final int profile_signupEmailTouRequiredTextPrivacyBold = 2132084764;

    public static final int profile_signupEmailTouRequiredTextTermsBold = 2132084765;

    public static final int profile_signupExceptionInvalidEmail = 2132084766;

    public static final int profile_signupExceptionInvalidEmailTitle = 2132084767;

    public static final int profile_signupExceptionTitle = 2132084768;

    public static final int profile_signupTouReference = 2132084769;

    public static final int program_ended = 2132084770;

    /**
     * No field holds 2132084771, between program_ended (2132084770) and
     * provider_login_loading_title (2132084772).
     */
    public static final int provider_login_loading_title = 2132084772;

    public static final int purgeIssue = 2132084773;

    public static final int queued = 2132084774;

    public static final int range_end = 2132084775;

    public static final int range_start = 2132084776;

    /**
     * rateMyApp_option1 to option3 take 2132084777 to 2132084779, in digit order. option2 is
     * option1 plus one.
     */
    public static final int rateMyApp_option1 = 2132084777;

    public static final int rateMyApp_option2 = 2132084778;

    public static final int rateMyApp_option3 = 2132084779;

    /**
     * The ratings_ entries run message 2132084780, no 2132084781, title 2132084782, yes
     * 2132084783, in alphabetical order, so yes is three above no rather than next to it.
     */
    public static final int ratings_message = 2132084780;

    public static final int ratings_no = 2132084781;

    public static final int ratings_title = 2132084782;

    public static final int ratings_yes = 2132084783;

    public static final int recaptcha_api_key = 2132084784;

    public static final int receive_reminders_updates = 2132084785;

    public static final int recommended_for_you = 2132084786;

    public static final int recordingGate = 2132084787;

    public static final int recordingGate_title = 2132084788;

    public static final int recovery_password_success = 2132084789;

    public static final int redirect_notice_edit_profile = 2132084790;

    /**
     * Each register_exception_ kind has _default then _title, one apart: bad_request 2132084791
     * and 2132084792, exists 2132084793 and 2132084794, reg_err 2132084795 and 2132084796.
     */
    public static final int register_exception_bad_request_default = 2132084791;

    public static final int register_exception_bad_request_title = 2132084792;

    public static final int register_exception_exists_default = 2132084793;

    public static final int register_exception_exists_title = 2132084794;

    public static final int register_exception_reg_err_default = 2132084795;

    public static final int register_exception_reg_err_title = 2132084796;

    public static final int register_thanks_body = 2132084797;

    public static final int register_thanks_title = 2132084798;

    /**
     * No field holds 2132084799 to 2132084803, five values after register_thanks_title
     * (2132084798). Every other hole in this stretch is a single value.
     */
    public static final int release_toggle_text_migrate_jwt = 2132084804;

    public static final int release_toggle_text_new_identify_flow = 2132084805;

    public static final int release_toggles_title = 2132084806;

    /**
     * No field holds 2132084807, between release_toggles_title (2132084806) and release_year_label
     * (2132084808).
     */
    public static final int release_year_label = 2132084808;

    public static final int remind_me = 2132084809;

    public static final int reminder_set = 2132084810;

    public static final int reset = 2132084811;

    /**
     * The four resetPassword_ entries (2132084812 to 2132084815) are separate from
     * iap_resetPassword (0x7f150503 to 0x7f150506) and from reset_password_ further down. The
     * modal pair sits between message and title because m sorts below t.
     */
    public static final int resetPassword_message = 2132084812;

    public static final int resetPassword_modalMessage = 2132084813;

    public static final int resetPassword_modalTitle = 2132084814;

    public static final int resetPassword_title = 2132084815;

    /**
     * reset_daily_preview_pass (2132084816) and reset_one_time_preview_pass (2132084817) are each
     * exactly 1127 above their expire_ counterparts (2132083689 and 2132083690).
     */
    public static final int reset_daily_preview_pass = 2132084816;

    public static final int reset_one_time_preview_pass = 2132084817;
    // Holds string resource identifiers of the app, from reset_password through zipcode.
    public static final int reset_password_btn_txt = 2132084818;
    public static final int reset_password_error_message_validation_email = 2132084819;
    public static final int reset_password_instruction_toast = 2132084820;
    public static final int reset_password_instructions = 2132084821;
    public static final int reset_password_not_found = 2132084822;
    public static final int reset_your_password = 2132084823;
    /**
     * Each reset_your_password_ dialog kind lists body before title: dialog_error 2132084824 and
     * 2132084825, dialog_success 2132084826 and 2132084827, limit_error 2132084828 and 2132084829.
     * The bare reset_your_password precedes them at 2132084823.
     */
    public static final int reset_your_password_dialog_error_body = 2132084824;
    public static final int reset_your_password_dialog_error_title = 2132084825;
    public static final int reset_your_password_dialog_success_body = 2132084826;
    public static final int reset_your_password_dialog_success_title = 2132084827;
    public static final int reset_your_password_limit_error_body = 2132084828;
    public static final int reset_your_password_limit_error_title = 2132084829;
    public static final int restore_purchase = 2132084830;
    public static final int restricted_error_dialog_ok = 2132084831;
    public static final int resume_watching = 2132084832;
    /**
     * The eight retry_ entries take 2132084833 to 2132084840. retry_error (2132084834) precedes
     * its cta_text, info and stream_not_loaded_ forms, as the shorter name.
     */
    public static final int retry_button = 2132084833;
    public static final int retry_error = 2132084834;
    public static final int retry_error_cta_text = 2132084835;
    public static final int retry_error_info = 2132084836;
    public static final int retry_error_stream_not_loaded_body = 2132084837;
    public static final int retry_error_stream_not_loaded_header = 2132084838;
    public static final int retry_message = 2132084839;
    public static final int retry_title = 2132084840;
    /**
     * The review_prompt_ entries (2132084841 to 2132084849) are a snake_case family separate from
     * mobileAppReviewPrompt_. They have no enjoying-app alert, so the two families do not
     * correspond one to one.
     */
    public static final int review_prompt_app_name = 2132084841;
    public static final int review_prompt_feedback_email_address = 2132084842;
    public static final int review_prompt_give_feedback_negative_action_text = 2132084843;
    public static final int review_prompt_give_feedback_positive_action_text = 2132084844;
    public static final int review_prompt_give_feedback_title = 2132084845;
    public static final int review_prompt_give_rating_negative_action_text = 2132084846;
    public static final int review_prompt_give_rating_positive_action_text = 2132084847;
    public static final int review_prompt_give_rating_title = 2132084848;
    public static final int review_prompt_send_email_alert_title = 2132084849;
    public static final int roku_subscription = 2132084850;
    public static final int roku_subscription_payment_method = 2132084851;
    public static final int salt = 2132084852;
    public static final int save_changes = 2132084853;
    public static final int schema_uri = 2132084854;
    /**
     * search (2132084855) comes first, then search_ names through search_screen_title
     * (2132084861), then searchbar_ (2132084862) and searchview_ (2132084863, 2132084864). This
     * order follows from the underscore sorting below b and v.
     */
    public static final int search = 2132084855;
    public static final int search_dropdown_accessibility_text = 2132084856;
    public static final int search_feature_config = 2132084857;
    public static final int search_hint = 2132084858;
    public static final int search_menu_title = 2132084859;
    public static final int search_redesign_dropdown_accessibility_text = 2132084860;
    public static final int search_screen_title = 2132084861;
    public static final int searchbar_scrolling_view_behavior = 2132084862;
    public static final int searchview_clear_text_content_description = 2132084863;
    public static final int searchview_navigation_content_description = 2132084864;
    public static final int season_headline = 2132084865;
    public static final int seconds_content_viewed = 2132084866;
    /**
     * seconds_label (2132084867) and seconds_label_redesign (2132084868) complete the four _label
     * and _redesign pairs, each redesign one above its base. seconds_content_viewed sits just
     * before them at 2132084866.
     */
    public static final int seconds_label = 2132084867;
    public static final int seconds_label_redesign = 2132084868;
    public static final int segment_app_name = 2132084869;
    public static final int segment_key_dev = 2132084870;
    public static final int segment_key_prod = 2132084871;
    public static final int segment_key_stage = 2132084872;
    public static final int segment_secondary_business = 2132084873;
    public static final int segment_user_id = 2132084874;
    public static final int select_city = 2132084875;
    public static final int selected = 2132084876;
    public static final int send_feedback_dialog_negative_button = 2132084877;
    public static final int send_feedback_dialog_positive_button = 2132084878;
    public static final int send_feedback_dialog_title = 2132084879;
    public static final int send_feedback_mail_to = 2132084880;
    public static final int send_password = 2132084881;
    public static final int sending_password = 2132084882;
    /**
     * series_episodeAvailableLabel (2132084883) and series_episodesAvailableLabel (2132084884) are
     * the singular and plural forms, one apart, because A sorts below s.
     */
    public static final int series_episodeAvailableLabel = 2132084883;
    public static final int series_episodesAvailableLabel = 2132084884;
    public static final int series_image_desc = 2132084885;
    public static final int series_page_label = 2132084886;
    public static final int series_title_desc = 2132084887;
    public static final int server_unavailable = 2132084888;
    public static final int server_unavailable_message = 2132084889;
    public static final int set_reminder_button = 2132084890;
    /**
     * The settings_ family takes 2132084891 to 2132084911, 21 values with no hole.
     * settings_settings_downloadsHeader and settings_settings_downloadsWifiOnly sit at 2132084906
     * and 2132084907, separate from settings_download_wifi_label at 2132084898.
     */
    public static final int settings_account = 2132084891;
    public static final int settings_accountMenuTitle = 2132084892;
    public static final int settings_build_footer = 2132084893;
    public static final int settings_closed_captioning = 2132084894;
    public static final int settings_detail_lvl2_lvl3_lvl4 = 2132084895;
    public static final int settings_detail_page_name = 2132084896;
    public static final int settings_download_quality_label = 2132084897;
    public static final int settings_download_wifi_label = 2132084898;
    public static final int settings_downloads_category_title = 2132084899;
    public static final int settings_help = 2132084900;
    public static final int settings_license = 2132084901;
    public static final int settings_manage_profile = 2132084902;
    public static final int settings_plan = 2132084903;
    public static final int settings_privacy_policy = 2132084904;
    public static final int settings_settingsMenuTitle = 2132084905;
    public static final int settings_settings_downloadsHeader = 2132084906;
    public static final int settings_settings_downloadsWifiOnly = 2132084907;
    public static final int settings_signoutMenuTitle = 2132084908;
    public static final int settings_terms_of_use = 2132084909;
    public static final int settings_trademarkAndCopyright = 2132084910;
    public static final int settings_who_is_watching = 2132084911;
    public static final int sha_256 = 2132084912;
    public static final int share_action_subject = 2132084913;
    public static final int share_action_text = 2132084914;
    /**
     * The three showcaseCTA_ entries (2132084915 to 2132084917) precede showcase_ names because C
     * (67) sorts below the underscore (95).
     */
    public static final int showcaseCTA_playback = 2132084915;
    public static final int showcaseCTA_preview = 2132084916;
    public static final int showcaseCTA_watchButton = 2132084917;
    public static final int showcase_cta_type_category = 2132084918;
    public static final int showcase_label_separator = 2132084919;
    public static final int showcase_label_time_left = 2132084920;
    public static final int showcase_muted = 2132084921;
    public static final int showcase_series_sub_text = 2132084922;
    public static final int showcase_sub_text = 2132084923;
    public static final int showcase_sub_text_no_episode = 2132084924;
    public static final int showcase_sub_text_no_season = 2132084925;
    public static final int shows = 2132084926;
    public static final int side_sheet_accessibility_pane_title = 2132084927;
    public static final int side_sheet_behavior = 2132084928;
    /**
     * sign_in (2132084929) is the bare prefix of the sign_in_ group, which runs to 2132084945.
     * sign_out_ and sign_up_ follow at 2132084946 to 2132084956.
     */
    public static final int sign_in = 2132084929;
    public static final int sign_in_email_address_label = 2132084930;
    public static final int sign_in_footer = 2132084931;
    public static final int sign_in_forgot_password = 2132084932;
    public static final int sign_in_login_error_message = 2132084933;
    public static final int sign_in_login_invalid_credentials_error_body = 2132084934;
    public static final int sign_in_login_invalid_credentials_error_title = 2132084935;
    public static final int sign_in_login_unable_to_sign_in_error_body = 2132084936;
    public static final int sign_in_login_unable_to_sign_in_error_title = 2132084937;
    public static final int sign_in_password_label = 2132084938;
    public static final int sign_in_profile_exception_bad_request_title = 2132084939;
    public static final int sign_in_profile_exception_init_registration_error = 2132084940;
    public static final int sign_in_subtitle = 2132084941;
    public static final int sign_in_to_your_profile = 2132084942;
    public static final int sign_in_to_your_profile_title = 2132084943;
    public static final int sign_in_with_facebook_text = 2132084944;
    public static final int sign_in_with_google_text = 2132084945;
    public static final int sign_out_btn_cancel = 2132084946;
    public static final int sign_out_btn_sign_out = 2132084947;
    public static final int sign_out_confirm_message = 2132084948;
    public static final int sign_out_default_message = 2132084949;
    public static final int sign_out_default_title = 2132084950;
    public static final int sign_up_create_account_title = 2132084951;
    public static final int sign_up_form_sign_in_button_text = 2132084952;
    public static final int sign_up_option_button = 2132084953;
    public static final int sign_up_option_text = 2132084954;
    public static final int sign_up_password_title = 2132084955;
    public static final int sign_up_text = 2132084956;
    public static final int signinProfileException_badRequest = 2132084957;
    public static final int signinProfileException_badRequest_text = 2132084958;
    public static final int signinProfileException_badRequest_title = 2132084959;
    public static final int signinProfileException_initRegistrationError = 2132084960;
    public static final int signinProfilesigninProfileException_initRegistrationError_text = 2132084961;
    public static final int signinProfilesigninProfileException_initRegistrationError_title = 2132084962;
    public static final int signinProfilesigninProfileException_text = 2132084963;
    public static final int signinProfilesigninProfileException_title = 2132084964;
    /**
     * No field holds 2132084965 or 2132084966, between the last
     * signinProfilesigninProfileException entry (2132084964) and this one.
     */
    public static final int signin_tvProvider_error = 2132084967;
    public static final int signin_tvProvider_message = 2132084968;
    /**
     * The four signout_profileConfirmation entries run ButtonNo 2132084969, ButtonYes 2132084970,
     * Message 2132084971, Title 2132084972. No sorts below Yes, and Button below Message.
     */
    public static final int signout_profileConfirmationButtonNo = 2132084969;
    public static final int signout_profileConfirmationButtonYes = 2132084970;
    public static final int signout_profileConfirmationMessage = 2132084971;
    public static final int signout_profileConfirmationTitle = 2132084972;
    public static final int signout_settings = 2132084973;
    public static final int signup_ask_for_birthday = 2132084974;
    public static final int signup_disclaimer = 2132084975;
    public static final int signup_hi_greeting = 2132084976;
    public static final int signup_options_error = 2132084977;
    /**
     * signup_options_error (2132084977) precedes _error_link (2132084978) as the shorter name.
     * hint, invalid_email and title follow at 2132084979 to 2132084981.
     */
    public static final int signup_options_error_link = 2132084978;
    public static final int signup_options_hint = 2132084979;
    public static final int signup_options_invalid_email = 2132084980;
    public static final int signup_options_title = 2132084981;
    public static final int simple_provider_list_search_hint = 2132084982;
    public static final int simple_provider_list_toolbar_title = 2132084983;
    public static final int single_logo_description = 2132084984;
    public static final int site_section_id = 2132084985;
    public static final int skip = 2132084986;
    public static final int social_link_profile_button_text = 2132084987;
    public static final int social_link_profile_header = 2132084988;
    public static final int social_link_profile_message = 2132084989;
    public static final int special_page_label = 2132084990;
    public static final int special_single_tab_clip = 2132084991;
    public static final int special_single_tab_episode = 2132084992;
    public static final int splash_fallbackEyebrowText = 2132084993;
    public static final int sports = 2132084994;
    public static final int sportsLeagueNoContent_header = 2132084995;
    public static final int sportsLeagueNoContent_message = 2132084996;
    public static final int sso_app_signin_error_body = 2132084997;
    public static final int sso_app_signin_error_heading = 2132084998;
    public static final int start_watching = 2132084999;
    public static final int start_watching_cta = 2132085000;
    public static final int starting_now_label = 2132085001;
    public static final int status_bar_notification_info_overflow = 2132085002;
    public static final int store_banner = 2132085003;
    public static final int store_page_selection_error = 2132085004;
    public static final int store_tab_name = 2132085005;
    public static final int sub_ratings_label = 2132085006;
    public static final int subscribe_with_google = 2132085007;
    public static final int subscription_on_hold_cta_label = 2132085008;
    public static final int subscription_on_hold_description = 2132085009;
    public static final int success_background_description = 2132085010;
    public static final int summary_collapsed_preference_list = 2132085011;
    public static final int switch_role = 2132085012;
    public static final int tab = 2132085013;
    public static final int tab_livetv_live = 2132085014;
    public static final int tab_livetv_schedule = 2132085015;
    public static final int template_percent = 2132085016;
    public static final int terms_and_condition_privacy_policy = 2132085017;
    public static final int terms_of_use = 2132085018;
    public static final int thanks_for_activating = 2132085019;
    public static final int thumbnail = 2132085020;
    /**
     * The four time_format_..._ago entries take 2132085021 to 2132085024 in the order days, hours,
     * minutes, seconds, which is alphabetical. seconds is days plus three.
     */
    public static final int time_format_days_ago = 2132085021;
    public static final int time_format_hours_ago = 2132085022;
    public static final int time_format_minutes_ago = 2132085023;
    public static final int time_format_seconds_ago = 2132085024;
    /**
     * The eight title_activity_ entries take 2132085025 to 2132085032. No field holds 2132085033
     * or 2132085034 after them.
     */
    public static final int title_activity_expanded_controls = 2132085025;
    public static final int title_activity_facebook = 2132085026;
    public static final int title_activity_find = 2132085027;
    public static final int title_activity_home_page = 2132085028;
    public static final int title_activity_iap = 2132085029;
    public static final int title_activity_main = 2132085030;
    public static final int title_activity_onboarding = 2132085031;
    public static final int title_activity_player = 2132085032;
    /**
     * top_level_page_content (2132085035) precedes _landing (2132085036) as the shorter name.
     */
    public static final int top_level_page_content = 2132085035;
    public static final int top_level_page_content_landing = 2132085036;
    public static final int trademark_statement = 2132085037;
    public static final int try_again = 2132085038;
    public static final int tuneIn_text = 2132085039;
    public static final int unable_to_load_content = 2132085040;
    public static final int unavailable_download_content_text = 2132085041;
    public static final int unavailable_with_your_tv_package = 2132085042;
    public static final int unknown_error = 2132085043;
    public static final int up_next_label = 2132085044;
    public static final int use_a_different_email = 2132085045;
    /**
     * v7_preference_off (2132085046) and v7_preference_on (2132085047) are one apart, off first
     * because f sorts below n. They are separate from the other off and on pairs in the class.
     */
    public static final int v7_preference_off = 2132085046;
    public static final int v7_preference_on = 2132085047;
    public static final int value = 2132085048;
    public static final int video_item_badge_watched = 2132085049;
    public static final int video_unavailable_errorString = 2132085050;
    public static final int view_other_live_program = 2132085051;
    /**
     * The belsario and vzb values skip single numbers between neighbours, for example 2132085051 to
     * 2132085053. Any lookup that counts fields to find a number will therefore be off by the
     * skipped count.
     */
    public static final int belsario_casting_to = 2132085053;
    public static final int belsario_remote_menu_item_title = 2132085055;
    /**
     * The vzb_ family takes 2132085056 to 2132085149, 94 values with no hole. Its accessibility
     * entries come first (2132085056 to 2132085066) because a sorts below every other vzb_ word.
     */
    public static final int vzb_accessibility_disable_closed_captions = 2132085056;
    public static final int vzb_accessibility_dismiss = 2132085057;
    public static final int vzb_accessibility_enable_closed_captions = 2132085058;
    public static final int vzb_accessibility_forward_30_seconds = 2132085059;
    public static final int vzb_accessibility_max_audio = 2132085060;
    public static final int vzb_accessibility_mute_audio = 2132085061;
    public static final int vzb_accessibility_pause = 2132085062;
    public static final int vzb_accessibility_play = 2132085063;
    public static final int vzb_accessibility_player_controls_button = 2132085064;
    public static final int vzb_accessibility_rewind_30_seconds = 2132085065;
    public static final int vzb_accessibility_stop = 2132085066;
    /**
     * vzb_cast_icon (2132085068) precedes its five state variants (2132085069 to 2132085073) in
     * the order connected, connecting, deactivated, disconnected, unavailable.
     */
    public static final int vzb_app_install_screen = 2132085067;
    public static final int vzb_cast_icon = 2132085068;
    public static final int vzb_cast_icon_connected = 2132085069;
    public static final int vzb_cast_icon_connecting = 2132085070;
    public static final int vzb_cast_icon_deactivated = 2132085071;
    public static final int vzb_cast_icon_disconnected = 2132085072;
    public static final int vzb_cast_icon_unavailable = 2132085073;
    public static final int vzb_device_card_screen = 2132085074;
    public static final int vzb_device_name = 2132085075;
    public static final int vzb_device_selection_cast_button_screen = 2132085076;
    public static final int vzb_device_selection_overlay_collapsed_device_count = 2132085077;
    public static final int vzb_device_selection_screen = 2132085078;
    public static final int vzb_device_selection_smart_play_screen = 2132085079;
    public static final int vzb_device_selection_watch_on_tv_or_phone = 2132085080;
    public static final int vzb_device_selection_watch_on_tv_or_tablet = 2132085081;
    public static final int vzb_device_type = 2132085082;
    public static final int vzb_deviceselection_connect_text = 2132085083;
    public static final int vzb_deviceselection_hint = 2132085084;
    public static final int vzb_install_app_confirm_install = 2132085085;
    public static final int vzb_install_app_launching = 2132085086;
    public static final int vzb_install_app_launching_app = 2132085087;
    public static final int vzb_install_app_prompt_button_text = 2132085088;
    public static final int vzb_install_app_prompt_footer = 2132085089;
    public static final int vzb_install_app_prompt_header = 2132085090;
    public static final int vzb_install_app_refresh = 2132085091;
    public static final int vzb_install_app_successful = 2132085092;
    public static final int vzb_install_app_waiting = 2132085093;
    public static final int vzb_install_button = 2132085094;
    public static final int vzb_install_refresh_button_text = 2132085095;
    public static final int vzb_install_waiting_retry_button_text = 2132085096;
    public static final int vzb_install_waiting_retry_message = 2132085097;
    public static final int vzb_ir_try_again = 2132085098;
    public static final int vzb_keypad_remote_ok_text = 2132085099;
    public static final int vzb_launch_button = 2132085100;
    public static final int vzb_learn_about_belsario = 2132085101;
    public static final int vzb_local_device_screen_type = 2132085102;
    public static final int vzb_manual_app_install_button_text = 2132085103;
    public static final int vzb_manual_app_install_header_text = 2132085104;
    public static final int vzb_manual_app_install_screen = 2132085105;
    /**
     * vzb_my_phone and vzb_my_tablet (2132085106, 2132085107) are separate from
     * vzb_device_selection_watch_on_tv_or_phone and _or_tablet (2132085080, 2132085081). In both
     * pairs phone comes first.
     */
    public static final int vzb_my_phone = 2132085106;
    public static final int vzb_my_tablet = 2132085107;
    public static final int vzb_no_devices_body = 2132085108;
    public static final int vzb_no_devices_screen = 2132085109;
    public static final int vzb_no_devices_title = 2132085110;
    public static final int vzb_no_wifi_body = 2132085111;
    public static final int vzb_no_wifi_screen = 2132085112;
    public static final int vzb_no_wifi_title = 2132085113;
    /**
     * vzb_pairing_card_digit_delete (2132085114) precedes _digit_zero (2132085115) by name. Only
     * these two keypad entries exist here, so other digits have no handle in this class.
     */
    public static final int vzb_pairing_card_digit_delete = 2132085114;
    public static final int vzb_pairing_card_digit_zero = 2132085115;
    public static final int vzb_pairing_screen = 2132085116;
    public static final int vzb_phone_option = 2132085117;
    public static final int vzb_pin_entry_error_instructions = 2132085118;
    public static final int vzb_pin_entry_instructions = 2132085119;
    public static final int vzb_pin_four_digit_code_not_displayed = 2132085120;
    public static final int vzb_pin_four_digit_code_resend = 2132085121;
    public static final int vzb_pin_verifying = 2132085122;
    public static final int vzb_player_casting_device_name = 2132085123;
    public static final int vzb_player_device_details = 2132085124;
    public static final int vzb_player_screen = 2132085125;
    public static final int vzb_player_tap_to_change_text = 2132085126;
    public static final int vzb_remote_menu_item_title = 2132085127;
    public static final int vzb_scan_timeout_message = 2132085128;
    public static final int vzb_scanning_for_devices = 2132085129;
    public static final int vzb_switch_video_screen = 2132085130;
    public static final int vzb_switchvideo_cancel_button_text = 2132085131;
    public static final int vzb_switchvideo_switch_button_text = 2132085132;
    public static final int vzb_toast_offline_device_click = 2132085133;
    /**
     * The vzb_tools_install_app_ entries are separate from vzb_install_app_. tools confirm_install
     * is 2132085134 and the other is 2132085085, 49 apart. That distance is not shared by every
     * pair: prompt_footer is 2132085136 versus 2132085089, 47 apart.
     */
    public static final int vzb_tools_install_app_confirm_install = 2132085134;
    public static final int vzb_tools_install_app_launching = 2132085135;
    public static final int vzb_tools_install_app_prompt_footer = 2132085136;
    public static final int vzb_tools_install_app_prompt_header = 2132085137;
    public static final int vzb_tools_install_app_successful = 2132085138;
    public static final int vzb_tools_install_app_waiting = 2132085139;
    public static final int vzb_turning_on = 2132085140;
    public static final int vzb_tutorial_screen = 2132085141;
    public static final int vzb_video_switch_details = 2132085142;
    public static final int vzb_video_title = 2132085143;
    /**
     * The vzb_welcome_ entries pair one and two: body 2132085144 and 2132085145, button 2132085146
     * and 2132085147, title 2132085148 and 2132085149. In each pair one precedes two because o
     * sorts below t.
     */
    public static final int vzb_welcome_body_one = 2132085144;
    public static final int vzb_welcome_body_two = 2132085145;
    public static final int vzb_welcome_button_one = 2132085146;
    public static final int vzb_welcome_button_two = 2132085147;
    public static final int vzb_welcome_title_one = 2132085148;
    public static final int vzb_welcome_title_two = 2132085149;
    public static final int warning_title = 2132085150;
    public static final int watch_allEpisodesText_watch = 2132085151;
    public static final int watch_list_tab_name = 2132085152;
    public static final int watch_now = 2132085153;
    public static final int watchlist_browse_shows_title = 2132085154;
    public static final int watchlist_cancel_text = 2132085155;
    public static final int watchlist_delete_selected_text = 2132085156;
    public static final int watchlist_deselect_all_text = 2132085157;
    public static final int watchlist_dismiss_button = 2132085158;
    public static final int watchlist_edit_text = 2132085159;
    public static final int watchlist_empty_text = 2132085160;
    public static final int watchlist_error_dialog_message = 2132085161;
    public static final int watchlist_error_dialog_title = 2132085162;
    public static final int watchlist_my_list_text = 2132085163;
    public static final int watchlist_retry_button = 2132085164;
    public static final int watchlist_save_items_message = 2132085165;
    public static final int watchlist_select_all_text = 2132085166;
    /**
     * The three watchlist_tab_ titles take 2132085167 to 2132085169: continue_watching, downloads,
     * watchlist.
     */
    public static final int watchlist_tab_continue_watching_title = 2132085167;
    public static final int watchlist_tab_downloads_title = 2132085168;
    public static final int watchlist_tab_watchlist_title = 2132085169;
    /**
     * watchlist_toast_added_string (2132085170) and watchlist_toast_removed_string (2132085171)
     * are one apart, with added first. They are the two handles for the add and remove messages.
     */
    public static final int watchlist_toast_added_string = 2132085170;
    public static final int watchlist_toast_removed_string = 2132085171;
    public static final int web_encrypted_key_string_format = 2132085172;
    public static final int web_view_content_description_back = 2132085173;
    public static final int web_view_content_description_forward = 2132085174;
    public static final int web_view_content_description_refresh = 2132085175;
    public static final int welcome_Divider = 2132085176;
    /**
     * No field holds 2132085177 or 2132085179, so welcome_Divider (2132085176),
     * welcome_promo_message (2132085178) and what_are_your_favorite_show (2132085180) are each two
     * apart.
     */
    public static final int welcome_promo_message = 2132085178;
    public static final int what_are_your_favorite_show = 2132085180;
    public static final int what_is_falcon = 2132085181;
    public static final int what_is_your_zipcode = 2132085182;
    public static final int what_s_your_gender = 2132085183;
    public static final int xfinity_app_signin_error_body = 2132085184;
    public static final int xfinity_app_signin_error_heading = 2132085185;
    public static final int xfinity_redirect_alert_message_android = 2132085186;
    public static final int xfinity_redirect_alert_message_ios = 2132085187;
    public static final int xfinity_redirect_alert_title = 2132085188;
    /**
     * yes (2132085189) is separate from ratings_yes (2132084783) and
     * signout_profileConfirmationButtonYes (2132084970).
     */
    public static final int yes = 2132085189;
    public static final int yospace_url = 2132085190;
    public static final int your_zip_code = 2132085191;
    /**
     * zipcode is the highest value, 2132085192 = 0x7f1509c8, entry 2504. It is separate from
     * your_zip_code (2132085191) and what_is_your_zipcode (2132085182).
     */
    public static final int zipcode = 2132085192;
}
