package app.resources15;

/**
 * Holds int handles to string resources, not the text itself; callers pass a handle to a resource
 * lookup such as Context.getString to get the current locale's text. The class is abstract so it
 * is never instantiated directly; it exists only as a namespace for the constants.
 */
public abstract class StringResources {

  /**
   * Each value follows the Android resource ID layout 0xPPTTEEEE: package byte, type byte, then a
   * 16-bit entry index. For 0x7f140457 that is package 0x7f, type 0x14 and entry 0x0457. Every
   * handle in this class shares the 0x7f14 prefix, so only the low 16 bits tell entries apart.
   */
  public static final int fxplus_benefits_bullet_one = 0x7f140457;

  /**
   * Constants with an initializer are compile-time constants, so javac copies the number into
   * every class that reads them. Changing a value here has no effect on already compiled callers
   * until they are rebuilt as well.
   */
  public static final int fxplus_benefits_bullet_three = 0x7f140458;

  /**
   * The suffixes one, three, two reflect alphabetical order, not display order. Here "three" sits
   * before "two" and gets the lower index, so code that walks the indices in numeric order would
   * show the bullets out of sequence.
   */
  public static final int fxplus_benefits_bullet_two = 0x7f140459;

  public static final int fxplus_benefits_footer = 0x7f14045a;

  public static final int fxplus_benefits_subtext = 0x7f14045b;

  public static final int fxplus_button_failure = 0x7f14045c;

  public static final int fxplus_button_success = 0x7f14045d;

  /**
   * This handle names a URL held as a string resource. The value is read at run time like any
   * other text, so it can differ per locale or configuration rather than being fixed in code.
   */
  public static final int fxplus_cta1_url = 0x7f14045e;

  public static final int fxplus_cta_one = 0x7f14045f;

  public static final int fxplus_cta_one_error = 0x7f140460;

  public static final int fxplus_cta_two = 0x7f140461;

  public static final int fxplus_cta_two_error = 0x7f140462;

  public static final int fxplus_desc_check = 0x7f140463;

  public static final int fxplus_existing_subscriber_cta = 0x7f140464;

  public static final int fxplus_title = 0x7f140465;

  public static final int fxplus_verification_learn_more = 0x7f140466;

  public static final int fxplus_verification_message_failure = 0x7f140467;

  public static final int fxplus_verification_message_success = 0x7f140468;

  public static final int fxplus_verification_title_failure = 0x7f140469;

  public static final int fxplus_verification_title_success = 0x7f14046a;

  public static final int gcm_fallback_notification_channel_label = 0x7f14046c;

  public static final int gdpr_consent_agree_button = 0x7f14046d;

  public static final int gdpr_consent_details_button = 0x7f14046e;

  public static final int gdpr_consent_message = 0x7f14046f;

  public static final int gdpr_consent_title = 0x7f140470;

  public static final int gender = 0x7f140471;

  public static final int genre_selection_header = 0x7f140472;

  /**
   * This name is camelCase while most neighbours use snake_case. Keep the exact spelling: the
   * field name has to match the resource name it was generated from.
   */
  public static final int geographicRestrictionMessage = 0x7f140473;

  public static final int geographicRestrictionTitle = 0x7f140474;

  public static final int global_airedLabel;

  public static final int global_airingLabel = 0x7f140476;

  public static final int global_cancel = 0x7f140477;

  public static final int global_categoryDeepLinkButton = 0x7f140478;

  public static final int global_close = 0x7f140479;

  public static final int global_continue = 0x7f14047a;

  public static final int global_countdownButton = 0x7f14047b;

  public static final int global_dismiss;

  public static final int global_episode;

  public static final int global_episodes;

  public static final int global_episodesButton = 0x7f14047f;

  public static final int global_exit = 0x7f140480;

  public static final int global_findButton = 0x7f140481;

  public static final int global_moreInfoButton;

  public static final int global_playLiveButton = 0x7f140483;

  public static final int global_purchase = 0x7f140484;

  public static final int global_retry;

  public static final int global_season;

  public static final int global_seasons;

  public static final int global_seriesDeepLinkButton;

  public static final int global_settingsButton = 0x7f140489;

  public static final int global_startWatchingButton = 0x7f14048a;

  public static final int global_trailerButton = 0x7f14048b;

  public static final int global_unit_hour;

  public static final int global_unit_hours;

  public static final int global_unit_minute;

  public static final int global_unit_minutes;

  public static final int global_watchButton = 0x7f140490;

  public static final int global_watchLiveButton = 0x7f140491;

  public static final int global_watchNowButton;

  public static final int global_watchlistLabel = 0x7f140493;

  public static final int go_to_label = 0x7f140494;

  public static final int go_to_movie_page = 0x7f140495;

  public static final int go_to_series_page = 0x7f140496;

  public static final int go_to_show_page;

  public static final int go_to_special_page = 0x7f140498;

  public static final int google_play_home_channel_name = 0x7f14049c;

  public static final int google_play_store_subscription = 0x7f14049d;

  public static final int google_sign_up_create_profile_button_text = 0x7f14049e;

  public static final int google_sign_up_subtitle = 0x7f14049f;

  public static final int google_sign_up_title = 0x7f1404a0;

  public static final int google_subscription_payment_method = 0x7f1404a2;

  /**
   * This is a client identifier kept as a string resource. A handle is only an index, so the
   * identifier is read from resources when the app runs and is not inlined here.
   */
  public static final int google_web_client_id = 0x7f1404a3;

  public static final int have_a_tv_provider = 0x7f1404a4;

  /**
   * The prod and qa identifiers are separate entries. Code picking between them must choose the
   * handle itself, because both resolve to text independently.
   */
  public static final int heapDeviceTypeIdentifier = 0x7f1404a5;

  public static final int heap_prod_id = 0x7f1404a6;

  public static final int heap_qa_id = 0x7f1404a7;

  public static final int hello_world = 0x7f1404a8;

  public static final int hide_bottom_view_on_scroll_behavior = 0x7f1404a9;

  /**
   * Several entries hold format tokens or technical strings rather than user-facing text. Treat
   * them as configuration: translating or reformatting them changes behaviour, not just wording.
   */
  public static final int hls_m3u8 = 0x7f1404aa;

  public static final int home_category_nation_channel_icon_ratio = 0x7f1404ab;

  public static final int home_screen_see_more_fallback;

  public static final int home_screen_video_image_desc = 0x7f1404ad;

  public static final int home_tab_name = 0x7f1404ae;

  public static final int hours_label;

  public static final int hours_label_redesign = 0x7f1404b0;

  public static final int how_do_i_falcon_on_other_devices = 0x7f1404b1;

  public static final int how_does_the_free_trial_work = 0x7f1404b2;

  public static final int how_much_does_falcon_cost = 0x7f1404b3;

  public static final int iap_api_error_message = 0x7f1404b4;

  public static final int iap_api_fail_retry_dialog_message = 0x7f1404b6;

  public static final int iap_api_fail_retry_dialog_title = 0x7f1404b7;

  public static final int iap_cancelPurchaseFlow = 0x7f1404b8;

  public static final int iap_cancel_anytime_free_try_title = 0x7f1404b9;

  public static final int iap_cancel_anytime_title = 0x7f1404ba;

  public static final int iap_choosePlan_continueButtonTitle = 0x7f1404bb;

  public static final int iap_choosePlan_header = 0x7f1404bc;

  public static final int iap_contentdesc_hidepassword = 0x7f1404bd;

  public static final int iap_contentdesc_showpassword = 0x7f1404be;

  public static final int iap_createAccountLegal = 0x7f1404bf;

  public static final int iap_duplicatePurchaseError = 0x7f1404c0;

  public static final int iap_emailEntry_emailField = 0x7f1404c1;

  public static final int iap_emailEntry_emailFormatInvalid = 0x7f1404c2;

  public static final int iap_emailEntry_existingUser_header = 0x7f1404c3;

  public static final int iap_emailEntry_existingUser_message = 0x7f1404c4;

  public static final int iap_emailEntry_existingUser_signIn = 0x7f1404c5;

  public static final int iap_emailEntry_existingUser_signIn_header = 0x7f1404c6;

  public static final int iap_emailEntry_existingUser_useDifferentEmail = 0x7f1404c7;

  public static final int iap_emailEntry_forgotPassword = 0x7f1404c8;

  public static final int iap_emailEntry_getEmail_header = 0x7f1404c9;

  public static final int iap_emailEntry_newUser_header = 0x7f1404ca;

  public static final int iap_emailEntry_passwordField = 0x7f1404cb;

  public static final int iap_emailEntry_passwordHeader = 0x7f1404cc;

  public static final int iap_emailEntry_passwordLengthInvalid = 0x7f1404cd;

  public static final int iap_emailEntry_restorePurchase = 0x7f1404ce;

  public static final int iap_emailEntry_subtext = 0x7f1404cf;

  public static final int iap_emailEntry_termsAndOptinPrivacyBold = 0x7f1404d0;

  public static final int iap_emailEntry_termsAndOptinTermsBold = 0x7f1404d1;

  public static final int iap_emailEntry_termsAndOptinText = 0x7f1404d2;

  public static final int iap_emailEntry_termsAndOptinText_android = 0x7f1404d3;

  public static final int iap_emailEntry_termsAndOptinText_ios = 0x7f1404d4;

  public static final int iap_error_already_subscribed = 0x7f1404d5;

  public static final int iap_error_loading_subscription = 0x7f1404d6;

  public static final int iap_error_network = 0x7f1404d7;

  public static final int iap_error_not_subscribed = 0x7f1404d8;

  public static final int iap_existing_subscription = 0x7f1404d9;

  /**
   * The singular and plural variants are separate resources rather than one plural resource.
   * Callers choose the variant themselves, for example using the singular handle when the count is
   * 1 and the plural one otherwise.
   */
  public static final int iap_introductory_offer_pricing_substring_day_plural = 0x7f1404da;

  public static final int iap_introductory_offer_pricing_substring_day_singular = 0x7f1404db;

  public static final int iap_introductory_offer_pricing_substring_month_plural = 0x7f1404dc;

  public static final int iap_introductory_offer_pricing_substring_month_singular = 0x7f1404dd;

  public static final int iap_introductory_offer_pricing_substring_week_plural = 0x7f1404de;

  public static final int iap_introductory_offer_pricing_substring_week_singular = 0x7f1404df;

  public static final int iap_introductory_offer_pricing_substring_year_plural = 0x7f1404e0;

  public static final int iap_introductory_offer_pricing_substring_year_singular = 0x7f1404e1;

  public static final int iap_introductory_offer_subscription_month_description = 0x7f1404e2;

  public static final int iap_introductory_offer_subscription_year_badgeTitle = 0x7f1404e3;

  public static final int iap_introductory_offer_subscription_year_description = 0x7f1404e4;

  public static final int iap_introductory_offer_subscription_year_price = 0x7f1404e5;

  public static final int iap_introductory_offer_subscription_year_price_mlp = 0x7f1404e6;

  public static final int iap_introductory_offer_subscription_year_title = 0x7f1404e7;

  public static final int iap_joinNowButton = 0x7f1404e8;

  public static final int iap_missingPaymentSetup = 0x7f1404e9;

  public static final int iap_noTrial_signUpButtonTemplate = 0x7f1404ea;

  public static final int iap_passwordCreation_header = 0x7f1404eb;

  public static final int iap_passwordEntry_incorrectPassword = 0x7f1404ec;

  public static final int iap_passwordResetEmailNotFoundMessage = 0x7f1404ed;

  public static final int iap_passwordResetSubtitle = 0x7f1404ee;

  public static final int iap_passwordResetText = 0x7f1404ef;

  public static final int iap_passwordResetTitle = 0x7f1404f0;

  /**
   * The abbreviated and unabbreviated period labels come in parallel sets across day, month, week
   * and year. Adding a unit means adding all four variants, or lookups for the missing ones will
   * have no matching handle.
   */
  public static final int iap_period_day_plural = 0x7f1404f1;

  public static final int iap_period_day_singular = 0x7f1404f2;

  public static final int iap_period_day_unabbreviated_plural = 0x7f1404f3;

  public static final int iap_period_day_unabbreviated_singular = 0x7f1404f4;

  public static final int iap_period_month_plural = 0x7f1404f5;

  public static final int iap_period_month_singular = 0x7f1404f6;

  public static final int iap_period_month_unabbreviated_plural = 0x7f1404f7;

  public static final int iap_period_month_unabbreviated_singular = 0x7f1404f8;

  public static final int iap_period_week_plural = 0x7f1404f9;

  public static final int iap_period_week_singular = 0x7f1404fa;

  public static final int iap_period_week_unabbreviated_plural = 0x7f1404fb;

  public static final int iap_period_week_unabbreviated_singular = 0x7f1404fc;

  public static final int iap_period_year_plural = 0x7f1404fd;

  public static final int iap_period_year_singular = 0x7f1404fe;

  public static final int iap_period_year_unabbreviated_plural = 0x7f1404ff;

  public static final int iap_period_year_unabbreviated_singular = 0x7f140500;

  public static final int iap_resetPasswordButton = 0x7f140501;

  public static final int iap_resetPasswordEmailHint = 0x7f140502;

  public static final int iap_resetPasswordMessage = 0x7f140503;

  public static final int iap_resetPasswordModalMessage = 0x7f140504;

  public static final int iap_resetPasswordModalTitle = 0x7f140505;

  public static final int iap_resetPasswordTitle = 0x7f140506;

  public static final int iap_restorePurchaseLabel = 0x7f140507;

  public static final int iap_restorePurchase_noPastPurchaseExists = 0x7f140508;

  public static final int iap_restorePurchase_pastPurchaseError = 0x7f140509;

  public static final int iap_restorePurchase_pastPurchaseFound = 0x7f14050a;

  public static final int iap_reviewAndPayment_header = 0x7f14050b;

  public static final int iap_settings_getPaymentMethodError = 0x7f14050e;

  public static final int iap_signInButton = 0x7f14050f;

  public static final int iap_signInMVPDButton = 0x7f140510;

  public static final int iap_signInMultipleMVPDButton = 0x7f140511;

  public static final int iap_signInNoAccount_label = 0x7f140512;

  public static final int iap_signInNoAccount_subtext = 0x7f140513;

  public static final int iap_signInText = 0x7f140514;

  public static final int iap_signUpButton = 0x7f140515;

  public static final int iap_signUpButtonTemplate = 0x7f140516;

  public static final int iap_sign_in_forgot_password = 0x7f140518;

  public static final int iap_sign_up_annual_badge = 0x7f14051a;

  public static final int iap_sign_up_annual_badge_promo = 0x7f14051b;

  public static final int iap_sign_up_annual_subtitle = 0x7f14051c;

  public static final int iap_sign_up_annual_title = 0x7f14051d;

  public static final int iap_sign_up_monthly_badge = 0x7f14051e;

  public static final int iap_sign_up_monthly_badge_promo = 0x7f14051f;

  public static final int iap_sign_up_monthly_title = 0x7f140520;

  public static final int iap_sign_up_monthly_title_promo = 0x7f140521;

  public static final int iap_signin_title = 0x7f140522;

  public static final int iap_signupEmailPrompt = 0x7f140523;

  public static final int iap_signupErrorEmailFormatText = 0x7f140524;

  public static final int iap_signupErrorPasswordLengthText = 0x7f140525;

  public static final int iap_storePurchaseSuccess_txMsg = 0x7f140526;

  public static final int iap_subscriberFirstName = 0x7f140527;

  public static final int iap_subscriberFirstName_EmptyError = 0x7f140528;

  public static final int iap_subscriberLastName = 0x7f140529;

  public static final int iap_subscriberLastName_EmptyError = 0x7f14052a;

  public static final int iap_subscriberNameExists_header = 0x7f14052b;

  public static final int iap_subscriberName_header = 0x7f14052c;

  public static final int iap_subscriber_android = 0x7f14052d;

  public static final int iap_subscriber_apple = 0x7f14052e;

  public static final int iap_subscriber_roku = 0x7f14052f;

  public static final int iap_subscriber_web = 0x7f140530;

  public static final int iap_subscriptionExpired = 0x7f140531;

  public static final int iap_subscription_android_identifier_offertag = 0x7f140532;

  public static final int iap_subscription_month_badgeTitle = 0x7f140533;

  public static final int iap_subscription_month_description = 0x7f140534;

  public static final int iap_subscription_month_title = 0x7f140535;

  public static final int iap_subscription_offer_free = 0x7f140536;

  public static final int iap_subscription_year_badgeTitle = 0x7f140537;

  public static final int iap_subscription_year_description = 0x7f140538;

  public static final int iap_subscription_year_title = 0x7f140539;

  /**
   * The trial-period labels mirror the period labels but are distinct resources. Reusing one set
   * for the other would tie trial wording to billing-period wording.
   */
  public static final int iap_trialPeriod_day_plural = 0x7f14053a;

  public static final int iap_trialPeriod_day_singular = 0x7f14053b;

  public static final int iap_trialPeriod_month_plural = 0x7f14053c;

  public static final int iap_trialPeriod_month_singular = 0x7f14053d;

  public static final int iap_trialPeriod_week_plural = 0x7f14053e;

  public static final int iap_trialPeriod_week_singular = 0x7f14053f;

  public static final int iap_trialPeriod_year_plural = 0x7f140540;

  public static final int iap_trialPeriod_year_singular = 0x7f140541;

  public static final int iap_unableToFetchPackage = 0x7f140542;

  public static final int iap_updatedPasswordPlaceholder = 0x7f140543;

  public static final int iap_welcome_title = 0x7f140544;

  public static final int iap_welcome_title_churned = 0x7f140545;

  public static final int icon_content_description = 0x7f140546;

  public static final int id3_tags = 0x7f140547;

  public static final int idfa_buttonNegativeAction = 0x7f140548;

  public static final int idfa_buttonPositiveAction = 0x7f140549;

  public static final int idfa_primer_body = 0x7f14054a;

  public static final int idfa_primer_tertiary = 0x7f14054b;

  public static final int idfa_primer_title = 0x7f14054c;

  public static final int in_app_update_download_completed_action = 0x7f14054d;

  public static final int in_app_update_download_completed_message = 0x7f14054e;

  public static final int in_progress = 0x7f14054f;

  public static final int indeterminate = 0x7f140550;

  public static final int intent_action_navigate_to_cast_expanded_controls = 0x7f140551;

  public static final int intent_action_navigate_to_detail_screen;

  public static final int intent_action_navigate_to_detail_screen_from_upcoming;

  public static final int intent_action_navigate_to_download_screen;

  public static final int invalid_password = 0x7f140555;

  public static final int is_founders = 0x7f140556;

  public static final int item_view_role_description = 0x7f140557;

  public static final int key_art_description = 0x7f140558;

  public static final int label_or = 0x7f140559;

  public static final int lastName = 0x7f14055a;

  public static final int last_name = 0x7f14055b;

  public static final int latitude = 0x7f14055c;

  public static final int lbs_change_setting_sports = 0x7f14055d;

  public static final int lbs_decline_onboarding_button1 = 0x7f14055e;

  public static final int lbs_decline_onboarding_message = 0x7f14055f;

  public static final int lbs_decline_onboarding_title = 0x7f140560;

  public static final int lbs_onboarding_button1 = 0x7f140561;

  public static final int lbs_onboarding_button2 = 0x7f140562;

  public static final int lbs_onboarding_message = 0x7f140563;

  public static final int lbs_onboarding_title = 0x7f140564;

  public static final int lbs_setting_sports = 0x7f140565;

  public static final int lbs_upsell_findscreen_body_default = 0x7f140566;

  public static final int lbs_upsell_findscreen_button_default = 0x7f140567;

  public static final int lbs_upsell_findscreen_denied_body_default = 0x7f140568;

  public static final int lbs_upsell_findscreen_denied_button_default = 0x7f140569;

  public static final int lbs_upsell_findscreen_title_default = 0x7f14056a;

  public static final int lbs_upsell_initMessage = 0x7f14056b;

  public static final int lbs_upsell_initMessage_location_denied = 0x7f14056c;

  public static final int lbs_upsell_initMessage_location_denied_sports = 0x7f14056d;

  public static final int lbs_upsell_initMessage_sports = 0x7f14056e;

  public static final int lbs_upsell_initTitle = 0x7f14056f;

  public static final int lbs_upsell_initTitle_sports = 0x7f140570;

  public static final int lbs_upsell_livePinButtonCancel = 0x7f140571;

  public static final int lbs_upsell_livePinButtonChange = 0x7f140572;

  public static final int lbs_upsell_livePinMessage = 0x7f140573;

  public static final int lbs_upsell_livePinTitle = 0x7f140574;

  public static final int lbs_upsell_liveScreenInitButton = 0x7f140575;

  public static final int lbs_upsell_liveScreenInitMessage = 0x7f140576;

  public static final int lbs_upsell_liveScreenInitTitle = 0x7f140577;

  public static final int lbs_upsell_liveScreenModifyButton = 0x7f140578;

  public static final int lbs_upsell_liveScreenModifyMessage = 0x7f140579;

  public static final int lbs_upsell_liveScreenModifyTitle = 0x7f14057a;

  public static final int lbs_upsell_livepin_body_default = 0x7f14057b;

  public static final int lbs_upsell_livepin_negative_button_default = 0x7f14057c;

  public static final int lbs_upsell_livescreen_body_default = 0x7f14057d;

  public static final int lbs_upsell_livescreen_button_default = 0x7f14057e;

  public static final int lbs_upsell_livescreen_denied_body_default = 0x7f14057f;

  public static final int lbs_upsell_livescreen_denied_button_default = 0x7f140580;

  public static final int lbs_upsell_livescreen_title_default = 0x7f140581;

  public static final int limited_access_alert_description = 0x7f140582;

  public static final int limited_access_alert_dismiss_button = 0x7f140583;

  public static final int limited_access_alert_title = 0x7f140584;

  public static final int live_channel_unavailable;

  public static final int live_collection_auth_cta = 0x7f140586;

  public static final int live_collection_auth_message = 0x7f140587;

  public static final int live_foxNation_alert_contentUnavailableMessage = 0x7f140588;

  public static final int live_label = 0x7f140589;

  public static final int live_noShowsPlaceholderText = 0x7f14058a;

  public static final int live_player_screen_url = 0x7f14058b;

  /**
   * There is one resource per weekday, keyed by a three-letter suffix, and the order is
   * alphabetical (Fri, Mon, Sat, ...). Any mapping from a day value to a handle must go by name,
   * not by index arithmetic.
   */
  public static final int live_postprimetime_Fri = 0x7f14058c;

  public static final int live_postprimetime_Mon = 0x7f14058d;

  public static final int live_postprimetime_Sat = 0x7f14058e;

  public static final int live_postprimetime_Sun = 0x7f14058f;

  public static final int live_postprimetime_Thu = 0x7f140590;

  public static final int live_postprimetime_Tue = 0x7f140591;

  public static final int live_postprimetime_Wed = 0x7f140592;

  /**
   * The preprimetime set follows the same alphabetical weekday order as postprimetime. Matching
   * days share the same position within each block of seven: post index minus 0x58c equals pre
   * index minus 0x593.
   */
  public static final int live_preprimetime_Fri = 0x7f140593;

  public static final int live_preprimetime_Mon = 0x7f140594;

  public static final int live_preprimetime_Sat = 0x7f140595;

  public static final int live_preprimetime_Sun = 0x7f140596;

  public static final int live_preprimetime_Thu = 0x7f140597;

  public static final int live_preprimetime_Tue = 0x7f140598;

  public static final int live_preprimetime_Wed = 0x7f140599;

  public static final int live_tab_name = 0x7f14059a;

  /**
   * The name marks this as a format string. The caller must pass the arguments its placeholders
   * expect when formatting it, or formatting can fail or print raw placeholders.
   */
  public static final int livetv_placeholder_fmt = 0x7f14059b;

  public static final int livetv_placeholder_tune_in_text = 0x7f14059c;

  public static final int loading_spinner_description = 0x7f14059d;

  public static final int local_news_and_more = 0x7f14059e;

  public static final int locked_icon = 0x7f14059f;

  public static final int login_slate_cta = 0x7f1405a0;

  public static final int login_slate_title = 0x7f1405a1;

  public static final int logout = 0x7f1405a2;

  public static final int longitude = 0x7f1405a3;

  public static final int lorel_ipsum = 0x7f1405a4;

  /**
   * These m3 entries carry typeface names and easing curves as strings, not display text. Their
   * content is parsed by the consumer, so the value format matters more than the wording.
   */
  public static final int m3_ref_typeface_brand_medium = 0x7f1405a5;

  public static final int m3_ref_typeface_brand_regular = 0x7f1405a6;

  public static final int m3_ref_typeface_plain_medium = 0x7f1405a7;

  public static final int m3_ref_typeface_plain_regular = 0x7f1405a8;

  public static final int m3_sys_motion_easing_emphasized = 0x7f1405a9;

  public static final int m3_sys_motion_easing_emphasized_accelerate = 0x7f1405aa;

  public static final int m3_sys_motion_easing_emphasized_decelerate = 0x7f1405ab;

  /**
   * The path_data variant holds path syntax rather than a plain curve description. Consumers parse
   * it as a path, so it has to stay well-formed.
   */
  public static final int m3_sys_motion_easing_emphasized_path_data = 0x7f1405ac;

  public static final int m3_sys_motion_easing_legacy = 0x7f1405ad;

  public static final int m3_sys_motion_easing_legacy_accelerate = 0x7f1405ae;

}
