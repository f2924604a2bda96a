package app.resources15;

// String resource ID constants.
public abstract class StringResources {

    public static final int onboarding_sign_up_create_profile_error_body = 2132084487;

    public static final int onboarding_sign_up_create_profile_error_title = 2132084488;

    public static final int onboarding_sign_up_setup_your_password = 2132084489;

    public static final int onboarding_step_createYourProfileBoldTappableText = 2132084490;

    public static final int onboarding_step_createYourProfileCreateProfileButtonText = 2132084491;

    public static final int onboarding_step_createYourProfileDisclaimerText = 2132084492;

    /**
     * A field declared without an initializer is not a compile-time constant. Callers read its
     * value when the class is loaded rather than having it copied in at compile time.
     */
    public static final int onboarding_step_createYourProfileEmailAddressPlaceholderText;

    public static final int onboarding_step_createYourProfileExistingProfileErrorDialogBodyText;

    public static final int onboarding_step_createYourProfileExistingProfileErrorDialogDismissText;

    public static final int onboarding_step_createYourProfileExistingProfileErrorDialogGoToSignInText;

    public static final int onboarding_step_createYourProfileExistingProfileErrorDialogTitleText;

    public static final int onboarding_step_createYourProfileFirstNamePlaceholderText;

    public static final int onboarding_step_createYourProfileFirstNameRequiredErrorText;

    public static final int onboarding_step_createYourProfileHeaderText = 2132084500;

    public static final int onboarding_step_createYourProfileLastNamePlaceholderText;

    public static final int onboarding_step_createYourProfileLastNameRequiredErrorText;

    public static final int onboarding_step_createYourProfileMustEnterValidEmailErrorText;

    public static final int onboarding_step_createYourProfileMustEnterValidPasswordErrorText;

    public static final int onboarding_step_createYourProfilePasswordPlaceholderText;

    public static final int onboarding_step_createYourProfilePrivacyPolicyBoldTappableText;

    public static final int onboarding_step_createYourProfileSubHeaderText = 2132084507;

    public static final int onboarding_step_createYourProfileTermsAndPrivacyText;

    public static final int onboarding_step_createYourProfileTermsOfUseBoldTappableText;

    public static final int onboarding_step_createYourProfileUnableToCreateProfileErrorDialogBodyText;

    public static final int onboarding_step_createYourProfileUnableToCreateProfileErrorDialogDismissText = 2132084511;

    public static final int onboarding_step_createYourProfileUnableToCreateProfileErrorDialogTitleText;

    public static final int onboarding_step_favoritesButtonNoneSelectedTitleText;

    public static final int onboarding_step_favoritesButtonSomeSelectedTitleText;

    public static final int onboarding_step_favoritesLoadingErrorDialogBodyText;

    public static final int onboarding_step_favoritesLoadingErrorDialogDismissText = 2132084516;

    public static final int onboarding_step_favoritesLoadingErrorDialogTitleText;

    public static final int onboarding_step_favoritesSubTitleText;

    public static final int onboarding_step_favoritesTitleText;

    public static final int onboarding_step_notificationsPermissionDialogBodyText;

    public static final int onboarding_step_notificationsPermissionDialogCancelButtonText;

    public static final int onboarding_step_notificationsPermissionDialogSettingsButtonText;

    public static final int onboarding_step_notificationsPermissionDialogTitleText;

    public static final int onboarding_step_resetPasswordButtonText;

    public static final int onboarding_step_resetPasswordHeaderText;

    public static final int onboarding_step_resetPasswordInfoText;

    public static final int onboarding_step_resetPasswordInvalidEmailErrorText;

    public static final int onboarding_step_resetPasswordNoProfileFoundErrorDialogBodyText = 2132084528;

    public static final int onboarding_step_resetPasswordNoProfileFoundErrorDialogDismissText = 2132084529;

    public static final int onboarding_step_resetPasswordNoProfileFoundErrorDialogTitleText = 2132084530;

    public static final int onboarding_step_resetPasswordResetLimitErrorDialogBodyText;

    public static final int onboarding_step_resetPasswordResetLimitErrorDialogDismissText = 2132084532;

    public static final int onboarding_step_resetPasswordResetLimitErrorDialogTitleText;

    public static final int onboarding_step_resetPasswordSuccessDialogBodyText;

    public static final int onboarding_step_resetPasswordSuccessDialogDismissText;

    public static final int onboarding_step_resetPasswordSuccessDialogTitleText;

    public static final int onboarding_step_resetPasswordUnknownErrorDialogBodyText;

    public static final int onboarding_step_resetPasswordUnknownErrorDialogDismissText = 2132084538;

    public static final int onboarding_step_resetPasswordUnknownErrorDialogTitleText;

    public static final int onboarding_step_signInButtonText;

    public static final int onboarding_step_signInDontHaveProfileText;

    public static final int onboarding_step_signInForgotPasswordText;

    public static final int onboarding_step_signInHeaderText;

    public static final int onboarding_step_signInInvalidEmailErrorDialogBodyText = 2132084544;

    public static final int onboarding_step_signInInvalidEmailErrorDialogDismissText = 2132084545;

    public static final int onboarding_step_signInInvalidEmailErrorDialogTitleText;

    public static final int onboarding_step_signInOrText;

    public static final int onboarding_step_signInSignUpBoldTappableText;

    public static final int onboarding_step_signInSignUpText = 2132084549;

    public static final int onboarding_step_signInUnableToSignInErrorDialogBodyText;

    public static final int onboarding_step_signInUnableToSignInErrorDialogDismissText = 2132084551;

    public static final int onboarding_step_signInUnableToSignInErrorDialogTitleText;

    public static final int onboarding_step_signInWithFacebookCreateProfileButtonText = 2132084553;

    public static final int onboarding_step_signInWithFacebookCreateProfileHeaderText = 2132084554;

    public static final int onboarding_step_signInWithFacebookCreateProfileSubtitleText = 2132084555;

    public static final int onboarding_step_signInWithFacebookExistingProfileButtonText = 2132084556;

    public static final int onboarding_step_signInWithFacebookExistingProfileHeaderText = 2132084557;

    public static final int onboarding_step_signInWithFacebookExistingProfileIncorrectUsernamePasswordErrorDialogBodyText = 2132084558;

    public static final int onboarding_step_signInWithFacebookExistingProfileIncorrectUsernamePasswordErrorDialogDismissText = 2132084559;

    public static final int onboarding_step_signInWithFacebookExistingProfileIncorrectUsernamePasswordErrorDialogTitleText = 2132084560;

    public static final int onboarding_step_signInWithFacebookExistingProfileSubtitleText = 2132084561;

    public static final int onboarding_step_signInWithFacebookExistingProfileUnableToSignInErrorDialogBodyText;

    public static final int onboarding_step_signInWithFacebookExistingProfileUnableToSignInErrorDialogDismissText = 2132084563;

    public static final int onboarding_step_signInWithFacebookExistingProfileUnableToSignInErrorDialogTitleText;

    public static final int onboarding_step_signInWithGoogleCreateProfileButtonText = 2132084565;

    public static final int onboarding_step_signInWithGoogleCreateProfileHeaderText = 2132084566;

    public static final int onboarding_step_signInWithGoogleCreateProfileSubtitleText = 2132084567;

    public static final int onboarding_step_signUpSignInContinueWithFacebookButtonText;

    public static final int onboarding_step_signUpSignInCreateProfileButtonText;

    public static final int onboarding_step_signUpSignInDismissButtonText;

    public static final int onboarding_step_signUpSignInHaveAProfileButtonText;

    public static final int onboarding_step_signUpSignInResumeText = 2132084572;

    public static final int onboarding_step_signUpSignInSaveFavoritesText = 2132084573;

    public static final int onboarding_step_signUpSignInSwitchSeamlesslyText = 2132084574;

    public static final int open_with;

    /**
     * These keys sit in the same table as the display text. Code looks them up by ID the same way
     * it looks up any other string.
     */
    public static final int optimizely_scheme = 2132084576;

    public static final int optimizely_x_date_file_url = 2132084577;

    public static final int optimizely_x_env_key = 2132084578;

    public static final int optimizely_x_project_id = 2132084579;

    public static final int or = 2132084580;

    public static final int other_providers = 2132084581;

    public static final int overrun_scenario_closeButton = 2132084582;

    public static final int overrun_scenario_text = 2132084583;

    public static final int overrun_scenario_watchButton = 2132084584;

    public static final int parental_controls_description = 2132084585;

    public static final int password = 2132084586;

    /**
     * The list goes from 2132084586 to 2132084588 here. No constant in this class holds
     * 2132084587.
     */
    public static final int password_required_body = 2132084588;

    public static final int password_required_term_of_use = 2132084589;

    public static final int password_required_title = 2132084590;

    public static final int password_requirement_statement = 2132084591;

    public static final int password_reset = 2132084592;

    public static final int password_reset_message = 2132084593;

    public static final int password_terms_fmt = 2132084594;

    public static final int password_toggle_content_description = 2132084595;

    public static final int path_password_eye = 2132084596;

    public static final int path_password_eye_mask_strike_through = 2132084597;

    public static final int path_password_eye_mask_visible = 2132084598;

    public static final int path_password_strike_through = 2132084599;

    public static final int payment_title = 2132084600;

    public static final int pcs_contentRestrictedByDevicePCS = 2132084601;

    public static final int pcs_contentRestrictedByDevicePCSSub = 2132084602;

    public static final int pcs_contentRestrictedByProfilePCS = 2132084603;

    /**
     * The _dev and _prod pairs are separate entries with separate IDs. Choosing one is left to the
     * caller, not done here.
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

    public static final int player_controls_play = 2132084642;

    public static final int player_controls_play_pause = 2132084643;

    public static final int player_controls_restart = 2132084644;

    public static final int player_controls_restart_button_label = 2132084645;

    public static final int player_controls_rewind = 2132084646;

    public static final int player_controls_shutter_image = 2132084647;

    public static final int player_controls_skip_ad_text = 2132084648;

    public static final int player_controls_video_progress = 2132084649;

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

    public static final int player_error_account_hold_action_android = 2132084660;

    public static final int player_error_account_hold_subtitle_android = 2132084661;

    public static final int player_error_account_hold_title_android = 2132084662;

    public static final int player_error_account_paused_action = 2132084663;

    public static final int player_error_account_paused_subtitle = 2132084664;

    public static final int player_error_account_paused_title = 2132084665;

    public static final int player_error_auth_expired_action = 2132084666;

    public static final int player_error_auth_expired_subtitle = 2132084667;

    public static final int player_error_auth_expired_title = 2132084668;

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

    public static final int player_error_subscription_action = 2132084681;

    public static final int player_error_subscription_hold_title = 2132084682;

    public static final int player_error_subscription_subtitle = 2132084683;

    public static final int player_error_subscription_title = 2132084684;

    public static final int player_fetch_data_error_ok = 2132084685;

    public static final int player_ff_to_live_text = 2132084686;

    public static final int player_id3_assetinfo_regex = 2132084687;

    public static final int player_live_text = 2132084688;

    public static final int player_mpaa_rating_header = 2132084689;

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
     * This camelCase name and preview_pass_overlay_metric below have different IDs. Updating one
     * leaves the other unchanged.
     */
    public static final int torleRioOverlayMetric = 2132084699;

    public static final int torleRioOverlayPortraitTitle = 2132084700;

    /**
     * Likewise, torleRioOverlayTitle and preview_pass_overlay_title are two independent
     * entries.
     */
    public static final int torleRioOverlayTitle = 2132084701;

    public static final int previewVideoCTA_movie = 2132084702;

    public static final int previewVideoCTA_personality = 2132084703;

    public static final int previewVideoCTA_series = 2132084704;

    public static final int previewVideoCTA_seriesCollection = 2132084705;

    public static final int previewVideoCTA_special = 2132084706;

    public static final int preview_description_ipsum = 2132084707;

    public static final int preview_pass_expired_body = 2132084708;

    public static final int preview_pass_expired_proceed_button = 2132084709;

    public static final int preview_pass_expired_skip_button = 2132084710;

    public static final int preview_pass_expired_title = 2132084711;

    public static final int preview_pass_overlay_button_title = 2132084712;

    public static final int preview_pass_overlay_landscape_title = 2132084713;

    public static final int preview_pass_overlay_metric = 2132084714;

    public static final int preview_pass_overlay_portrait_title = 2132084715;

    public static final int preview_pass_overlay_title = 2132084716;

    public static final int previews_available_now;

    public static final int previews_coming_soon;

    public static final int previews_error_message = 2132084719;

    public static final int primary_account = 2132084720;

    public static final int privacy_policy = 2132084721;

    public static final int profileOnboardingIncentiveText_2 = 2132084722;

    public static final int profile_cant_create_at_this_time = 2132084723;

    public static final int profile_facebookEmailRequired = 2132084724;

    public static final int profile_facebookExistingLinkButton;

    public static final int profile_facebookExistingLinkHeader;

    public static final int profile_facebookExistingLinkMessage;

    public static final int profile_facebookLoginCopy;

    public static final int profile_facebookLoginHeader;

    public static final int profile_facebookLoginTitle;

    public static final int profile_facebookSignInButtonText = 2132084731;

    public static final int profile_facebookSignUpButtonText = 2132084732;

    public static final int profile_facebookUnableToSignIn;

    public static final int profile_facebookUnableToSignUp;

    public static final int profile_facebook_signinProfileException_emailNotAllowed_message;

    public static final int profile_facebook_signinProfileException_permissionsNotGrantedOrRemoved_message;

    public static final int profile_facebook_signinProfileException_requestFailed_message;

    public static final int profile_facebook_signupProfileException_emailNotAllowed_message;

    public static final int profile_facebook_signupProfileException_permissionsNotGrantedOrRemoved_message;

    public static final int profile_facebook_signupProfileException_requestFailed_message;

    public static final int profile_genderBirthdateText = 2132084741;

    public static final int profile_invalid_email_error = 2132084742;

    public static final int profile_manageAccountMessage = 2132084743;

    public static final int profile_my_account_incentive_text_1;

    public static final int profile_my_account_incentive_text_2;

    public static final int profile_my_account_incentive_text_3;

    public static final int profile_my_account_sign_in_button_text = 2132084747;

    public static final int profile_my_account_sign_up_button_text = 2132084748;

    public static final int profile_my_account_title_text = 2132084749;

    public static final int profile_onboarding_incentive_text_1 = 2132084750;

    public static final int profile_onboarding_incentive_text_2 = 2132084751;

    public static final int profile_onboarding_incentive_text_3 = 2132084752;

    public static final int profile_onboarding_sign_in_button_text;

    public static final int profile_onboarding_sign_up_button_text;

    public static final int profile_onboarding_title_text = 2132084755;

    public static final int profile_playFromBeginning;

    public static final int profile_signinAgreementMessage = 2132084757;

    public static final int profile_signinButton;

    public static final int profile_signinTouReference = 2132084759;

    public static final int profile_signin_Error = 2132084760;

    public static final int profile_signupAgreementMessage = 2132084761;

    public static final int profile_signupButton;

    public static final int profile_signupEmailTouRequiredText;

    public static final int profile_signupEmailTouRequiredTextPrivacyBold;

    public static final int profile_signupEmailTouRequiredTextTermsBold;

    public static final int profile_signupExceptionInvalidEmail;

    public static final int profile_signupExceptionInvalidEmailTitle = 2132084767;

    public static final int profile_signupExceptionTitle = 2132084768;

    public static final int profile_signupTouReference = 2132084769;

    public static final int program_ended = 2132084770;

    public static final int provider_login_loading_title = 2132084772;

    public static final int purgeIssue = 2132084773;

    public static final int queued;

    public static final int range_end = 2132084775;

    public static final int range_start = 2132084776;

    public static final int rateMyApp_option1 = 2132084777;

    public static final int rateMyApp_option2 = 2132084778;

    public static final int rateMyApp_option3 = 2132084779;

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

    public static final int register_exception_bad_request_default = 2132084791;

    public static final int register_exception_bad_request_title;

    public static final int register_exception_exists_default = 2132084793;

    public static final int register_exception_exists_title;

    public static final int register_exception_reg_err_default = 2132084795;

    public static final int register_exception_reg_err_title;

    public static final int register_thanks_body = 2132084797;

    public static final int register_thanks_title = 2132084798;

    /**
     * The list jumps from 2132084798 to 2132084804. None of the numbers in between are held by a
     * constant in this class.
     */
    public static final int release_toggle_text_migrate_jwt = 2132084804;

    public static final int release_toggle_text_new_identify_flow = 2132084805;

    public static final int release_toggles_title = 2132084806;

    public static final int release_year_label = 2132084808;

    public static final int remind_me;

    public static final int reminder_set;

    public static final int reset = 2132084811;

    public static final int resetPassword_message;

    public static final int resetPassword_modalMessage;

    public static final int resetPassword_modalTitle;

    public static final int resetPassword_title;

    public static final int reset_daily_preview_pass = 2132084816;

    public static final int reset_one_time_preview_pass = 2132084817;
}
