package app.resources15;

/**
 * Style resource IDs for the Belsario widgets, dialogs and other themes.
 */
public abstract class StyleIds {

    // Belsario
    public static final int Widget_Belsario_Futura_Light_Button_VideoPlayerControl_PlayPause
        = 2132150383;
    public static final int Widget_Belsario_Futura_Light_CastIntroductionView
        = 2132150384;
    public static final int Widget_Belsario_Futura_Light_ContentStatusView
        = 2132150385;
    public static final int Widget_Belsario_Futura_Light_ContentStatusView_Label
        = 2132150386;
    public static final int Widget_Belsario_Futura_Light_ContentStatusView_ProgressBar
        = 2132150387;
    public static final int Widget_Belsario_Futura_Light_DeviceInfoView
        = 2132150388;
    /**
     * Entry numbers are not in the order the fields are listed. DeviceInfoViewIcon is 2132150392,
     * after the three DeviceInfoView_ fields at 2132150389 to 2132150391, even though it is
     * declared before them. Do not work out an ID from its neighbour's position in this file.
     */
    public static final int Widget_Belsario_Futura_Light_DeviceInfoViewIcon
        = 2132150392;
    public static final int Widget_Belsario_Futura_Light_DeviceInfoViewNameLabel
        = 2132150393;
    public static final int Widget_Belsario_Futura_Light_DeviceInfoViewTypeLabel
        = 2132150394;
    public static final int Widget_Belsario_Futura_Light_DeviceInfoView_DeviceListItemView
        = 2132150389;
    public static final int Widget_Belsario_Futura_Light_DeviceInfoView_HeaderPlayerLayout
        = 2132150390;
    public static final int Widget_Belsario_Futura_Light_DeviceInfoView_PlayerControlsStackView
        = 2132150391;
    public static final int Widget_Belsario_Futura_Light_DeviceListItemView
        = 2132150395;
    public static final int Widget_Belsario_Futura_Light_DeviceListItemView_CastIntroductionView
        = 2132150396;
    public static final int Widget_Belsario_Futura_Light_DeviceListItemView_LocalPhone
        = 2132150397;
    public static final int Widget_Belsario_Futura_Light_DeviceListItemView_LocalPhone_Overlay
        = 2132150398;
    public static final int Widget_Belsario_Futura_Light_DeviceListItemView_MultiDeviceSmartInstallView
        = 2132150399;
    public static final int Widget_Belsario_Futura_Light_DeviceListItemView_Overlay
        = 2132150400;
    public static final int Widget_Belsario_Futura_Light_DeviceListView
        = 2132150401;
    /**
     * The divider, subtitle and title fields take 2132150407 to 2132150411. They come after the
     * DeviceListView_ fields, which hold 2132150402 to 2132150406.
     */
    public static final int Widget_Belsario_Futura_Light_DeviceListViewDivider
        = 2132150407;
    public static final int Widget_Belsario_Futura_Light_DeviceListViewDivider_Footer
        = 2132150408;
    public static final int Widget_Belsario_Futura_Light_DeviceListViewDivider_Header
        = 2132150409;
    public static final int Widget_Belsario_Futura_Light_DeviceListViewSubTitleLabel
        = 2132150410;
    public static final int Widget_Belsario_Futura_Light_DeviceListViewTitleLabel
        = 2132150411;
    public static final int Widget_Belsario_Futura_Light_DeviceListView_CastIconCard
        = 2132150402;
    public static final int Widget_Belsario_Futura_Light_DeviceListView_CastIntroductionView
        = 2132150403;
    public static final int Widget_Belsario_Futura_Light_DeviceListView_MultiDeviceSmartInstallView
        = 2132150404;
    public static final int Widget_Belsario_Futura_Light_DeviceListView_SmartPlayCard
        = 2132150405;
    public static final int Widget_Belsario_Futura_Light_DeviceListView_SmartPlayCard_Overlay
        = 2132150406;
    public static final int Widget_Belsario_Futura_Light_DeviceStatusView
        = 2132150412;
    /**
     * The DisconnectButton and Label fields skip 2132150413, which belongs to
     * DeviceStatusView_UnextendedPlayerCard declared below them.
     */
    public static final int Widget_Belsario_Futura_Light_DeviceStatusViewDisconnectButton
        = 2132150414;
    public static final int Widget_Belsario_Futura_Light_DeviceStatusViewLabel
        = 2132150415;
    public static final int Widget_Belsario_Futura_Light_DeviceStatusView_UnextendedPlayerCard
        = 2132150413;
    public static final int Widget_Belsario_Futura_Light_DimmerLayer
        = 2132150416;
    public static final int Widget_Belsario_Futura_Light_DraggableIdentificationView
        = 2132150417;
    public static final int Widget_Belsario_Futura_Light_FindingDeviceView
        = 2132150418;
    public static final int Widget_Belsario_Futura_Light_FooterPlayerLayout
        = 2132150419;
    public static final int Widget_Belsario_Futura_Light_FooterPlayerSubtitleLabel
        = 2132150420;
    public static final int Widget_Belsario_Futura_Light_FooterPlayerTitleLabel
        = 2132150421;
    public static final int Widget_Belsario_Futura_Light_GuidedAppInstallOverlayCardRemoteImageView
        = 2132150422;
    public static final int Widget_Belsario_Futura_Light_HeaderPlayerLayout
        = 2132150423;
    public static final int Widget_Belsario_Futura_Light_Image_OverlayDismiss
        = 2132150424;
    public static final int Widget_Belsario_Futura_Light_ListView
        = 2132150425;
    public static final int Widget_Belsario_Futura_Light_LuminosityLayer
        = 2132150426;
    public static final int Widget_Belsario_Futura_Light_LuminosityLayer_Overlay
        = 2132150427;
    public static final int Widget_Belsario_Futura_Light_NumberedTextView
        = 2132150428;
    public static final int Widget_Belsario_Futura_Light_OverLayContentLayout_SmartInstall
        = 2132150429;
    public static final int Widget_Belsario_Futura_Light_OverlayGuidedInstructionsView
        = 2132150430;
    public static final int Widget_Belsario_Futura_Light_OverlayNumberedInstructionView
        = 2132150431;
    public static final int Widget_Belsario_Futura_Light_OverlayNumberedInstructionsView
        = 2132150432;
    public static final int Widget_Belsario_Futura_Light_PairingScreen_InstructionsTextLabel
        = 2132150433;
    public static final int Widget_Belsario_Futura_Light_PlayerControlsStackView
        = 2132150434;
    public static final int Widget_Belsario_Futura_Light_PlayerControlsView
        = 2132150435;
    public static final int Widget_Belsario_Futura_Light_PlayerV3Layout
        = 2132150436;
    public static final int Widget_Belsario_Futura_Light_SeekBar
        = 2132150437;
    public static final int Widget_Belsario_Futura_Light_SeekBar_Audio
        = 2132150438;
    public static final int Widget_Belsario_Futura_Light_SeekBar_AudioV3
        = 2132150439;
    public static final int Widget_Belsario_Futura_Light_SeekBar_Video
        = 2132150440;
    public static final int Widget_Belsario_Futura_Light_SpacedLinearLayout
        = 2132150441;
    public static final int Widget_Belsario_Futura_Light_SpacedLinearLayout_KeypadRemoteView
        = 2132150442;
    public static final int Widget_Belsario_Futura_Light_SpacedLinearLayout_MultiDeviceSmartInstallView
        = 2132150443;
    public static final int Widget_Belsario_Futura_Light_SpacedLinearLayout_MultiDeviceSmartInstallView_HeaderStackView
        = 2132150444;
    public static final int Widget_Belsario_Futura_Light_SpacedLinearLayout_MultiDeviceSmartInstallView_OverlaySubtitleLabel
        = 2132150445;
    public static final int Widget_Belsario_Futura_Light_SpacedLinearLayout_SmartInstallView
        = 2132150446;
    public static final int Widget_Belsario_Futura_Light_SpacedLinearLayout_SmartInstallView_DeviceInfoStackView
        = 2132150447;
    public static final int Widget_Belsario_Futura_Light_SpacedLinearLayout_SmartInstallView_DeviceInfoStackView_DeviceInfoView
        = 2132150448;
    public static final int Widget_Belsario_Futura_Light_SpacedLinearLayout_SmartInstallView_DeviceInfoStackView_OverlaySubtitleLabel
        = 2132150449;
    public static final int Widget_Belsario_Futura_Light_TextView
        = 2132150450;
    public static final int Widget_Belsario_Futura_Light_TitledImageView
        = 2132150451;
    public static final int Widget_Belsario_Futura_Light_TitledImageViewSubtitleLabel
        = 2132150452;
    public static final int Widget_Belsario_Futura_Light_TitledImageViewTitleLabel
        = 2132150453;
    public static final int Widget_Belsario_Futura_Light_VideoControlSeekBar
        = 2132150454;
    public static final int Widget_Belsario_Futura_Light_VideoControlSeekBarLabel
        = 2132150455;
    public static final int Widget_Belsario_Futura_Light_VideoControlSeekBarV3
        = 2132150456;
    public static final int Widget_Belsario_Futura_Light_VideoControlSeekBarV3Label
        = 2132150457;
    /**
     * The plain Futura block begins at 2132150458, one past the last Futura_Light ID (2132150457).
     * The two theme families share no values.
     */
    public static final int Widget_Belsario_Futura_ListView
        = 2132150458;
    public static final int Widget_Belsario_Futura_LuminosityLayer
        = 2132150459;
    public static final int Widget_Belsario_Futura_LuminosityLayer_Overlay
        = 2132150460;
    public static final int Widget_Belsario_Futura_NumberedTextView
        = 2132150461;
    public static final int Widget_Belsario_Futura_OverLayContentLayout_SmartInstall
        = 2132150462;
    public static final int Widget_Belsario_Futura_OverlayGuidedInstructionsView
        = 2132150463;
    public static final int Widget_Belsario_Futura_OverlayNumberedInstructionView
        = 2132150464;
    public static final int Widget_Belsario_Futura_OverlayNumberedInstructionsView
        = 2132150465;
    public static final int Widget_Belsario_Futura_PairingScreen_InstructionsTextLabel
        = 2132150466;
    public static final int Widget_Belsario_Futura_PlayerControlsStackView
        = 2132150467;
    public static final int Widget_Belsario_Futura_PlayerControlsView
        = 2132150468;
    public static final int Widget_Belsario_Futura_PlayerV3Layout
        = 2132150469;
    public static final int Widget_Belsario_Futura_SeekBar
        = 2132150470;
    public static final int Widget_Belsario_Futura_SeekBar_Audio
        = 2132150471;
    public static final int Widget_Belsario_Futura_SeekBar_AudioV3
        = 2132150472;
    public static final int Widget_Belsario_Futura_SeekBar_Video
        = 2132150473;
    public static final int Widget_Belsario_Futura_SpacedLinearLayout
        = 2132150474;
    public static final int Widget_Belsario_Futura_SpacedLinearLayout_CastIntroductionView
        = 2132150475;
    public static final int Widget_Belsario_Futura_SpacedLinearLayout_KeypadRemoteView
        = 2132150476;
    public static final int Widget_Belsario_Futura_SpacedLinearLayout_MultiDeviceSmartInstallView
        = 2132150477;
    public static final int Widget_Belsario_Futura_SpacedLinearLayout_MultiDeviceSmartInstallView_HeaderStackView
        = 2132150478;
    public static final int Widget_Belsario_Futura_SpacedLinearLayout_MultiDeviceSmartInstallView_OverlaySubtitleLabel
        = 2132150479;
    public static final int Widget_Belsario_Futura_SpacedLinearLayout_SmartInstallView
        = 2132150480;
    public static final int Widget_Belsario_Futura_SpacedLinearLayout_SmartInstallView_DeviceInfoStackView
        = 2132150481;
    public static final int Widget_Belsario_Futura_SpacedLinearLayout_SmartInstallView_DeviceInfoStackView_DeviceInfoView
        = 2132150482;
    public static final int Widget_Belsario_Futura_SpacedLinearLayout_SmartInstallView_DeviceInfoStackView_OverlaySubtitleLabel
        = 2132150483;
    public static final int Widget_Belsario_Futura_TextView
        = 2132150484;
    public static final int Widget_Belsario_Futura_TitledImageView
        = 2132150485;
    public static final int Widget_Belsario_Futura_TitledImageViewSubtitleLabel
        = 2132150486;
    public static final int Widget_Belsario_Futura_TitledImageViewTitleLabel
        = 2132150487;
    public static final int Widget_Belsario_Futura_VideoControlSeekBar
        = 2132150488;
    public static final int Widget_Belsario_Futura_VideoControlSeekBarLabel
        = 2132150489;
    public static final int Widget_Belsario_Futura_VideoControlSeekBarV3
        = 2132150490;
    public static final int Widget_Belsario_Futura_VideoControlSeekBarV3Label
        = 2132150491;
    public static final int Widget_Belsario_Futura_BelsarioCastBar
        = 2132150492;
    /**
     * The TitleLabel and SubtitleLabel fields hold 2132150501 and 2132150502. The eight
     * BelsarioCastBar_ state labels below fill 2132150493 to 2132150500 between BelsarioCastBar
     * (2132150492) and these two.
     */
    public static final int Widget_Belsario_Futura_BelsarioCastBarSubtitleLabel
        = 2132150501;
    public static final int Widget_Belsario_Futura_BelsarioCastBarTitleLabel
        = 2132150502;
    public static final int Widget_Belsario_Futura_BelsarioCastBar_ConnectedSubtitleLabel
        = 2132150493;
    public static final int Widget_Belsario_Futura_BelsarioCastBar_ConnectedTitleLabel
        = 2132150494;
    public static final int Widget_Belsario_Futura_BelsarioCastBar_ConnectingSubtitleLabel
        = 2132150495;
    public static final int Widget_Belsario_Futura_BelsarioCastBar_ConnectingTitleLabel
        = 2132150496;
    public static final int Widget_Belsario_Futura_BelsarioCastBar_NotConnectedSubtitleLabel
        = 2132150497;
    public static final int Widget_Belsario_Futura_BelsarioCastBar_NotConnectedTitleLabel
        = 2132150498;
    public static final int Widget_Belsario_Futura_BelsarioCastBar_PlayingSubtitleLabel
        = 2132150499;
    public static final int Widget_Belsario_Futura_BelsarioCastBar_PlayingTitleLabel
        = 2132150500;
    /**
     * The plain Widget_Belsario styles continue the run at 2132150503, right after the Futura
     * BelsarioCastBar entries.
     */
    public static final int Widget_Belsario_HeaderPlayerLayout
        = 2132150503;
    public static final int Widget_Belsario_Image
        = 2132150504;
    public static final int Widget_Belsario_Image_OverlayDismiss
        = 2132150505;
    public static final int Widget_Belsario_ListView
        = 2132150506;
    public static final int Widget_Belsario_LuminosityLayer
        = 2132150507;
    public static final int Widget_Belsario_OverlayContentLayout
        = 2132150508;
    public static final int Widget_Belsario_OverlayGuidedInstructionsStyle
        = 2132150509;
    public static final int Widget_Belsario_OverlayNumberedInstructionView
        = 2132150510;
    public static final int Widget_Belsario_OverlaySubtitleLabel
        = 2132150511;
    public static final int Widget_Belsario_OverlayTitleLabel
        = 2132150512;
    public static final int Widget_Belsario_PlayerControlsStackView
        = 2132150513;
    public static final int Widget_Belsario_PlayerControlsView
        = 2132150514;
    public static final int Widget_Belsario_PlayerV3Layout
        = 2132150515;
    public static final int Widget_Belsario_SeekBar
        = 2132150516;
    public static final int Widget_Belsario_SeekBar_Audio
        = 2132150517;
    public static final int Widget_Belsario_SeekBar_AudioV3
        = 2132150518;
    public static final int Widget_Belsario_SeekBar_Video
        = 2132150519;
    public static final int Widget_Belsario_SmartInstallView
        = 2132150520;
    public static final int Widget_Belsario_TextView
        = 2132150521;
    public static final int Widget_Belsario_TextView_Body
        = 2132150522;
    public static final int Widget_Belsario_TextView_Callout
        = 2132150523;
    public static final int Widget_Belsario_TextView_Caption1
        = 2132150524;
    public static final int Widget_Belsario_TextView_Caption2
        = 2132150525;
    public static final int Widget_Belsario_TextView_Footnote
        = 2132150526;
    public static final int Widget_Belsario_TextView_Headline
        = 2132150527;
    public static final int Widget_Belsario_TextView_NumberedTextView
        = 2132150528;
    public static final int Widget_Belsario_TextView_PinCodeNumber
        = 2132150529;
    public static final int Widget_Belsario_TextView_Subheadline
        = 2132150530;
    public static final int Widget_Belsario_TextView_Title1
        = 2132150531;
    public static final int Widget_Belsario_TextView_Title2
        = 2132150532;
    public static final int Widget_Belsario_TextView_Title3
        = 2132150533;
    public static final int Widget_Belsario_TitledImageView
        = 2132150534;
    public static final int Widget_Belsario_TitledImageViewSubtitleLabel
        = 2132150535;
    public static final int Widget_Belsario_TitledImageViewTitleLabel
        = 2132150536;
    public static final int Widget_Belsario_VideoControlSeekBar
        = 2132150537;
    public static final int Widget_Belsario_VideoControlSeekBarLabel
        = 2132150538;
    public static final int Widget_Belsario_VideoControlSeekBarV3
        = 2132150539;
    public static final int Widget_Belsario_VideoControlSeekBarV3Label
        = 2132150540;
    /**
     * This is the last ID of the widget run, 2132150541. The lower-case names that follow continue
     * it without a gap, starting at 2132150542.
     */
    public static final int YellowSeekBar
        = 2132150541;

    /**
     * From here down the IDs rise by one per field in declaration order, from 2132150542 to
     * 2132150601. A field inserted in this block with a new number must not reuse one already
     * taken. Duplicate int values compile without error, and a lookup would then resolve to
     * whichever style owns that number.
     */
    public static final int activity_collection_text_expander
        = 2132150542;
    public static final int activity_player_text_episode_number
        = 2132150543;
    public static final int activity_player_text_video_description
        = 2132150544;
    public static final int activity_player_text_video_name
        = 2132150545;
    public static final int activity_player_text_video_rating
        = 2132150546;
    public static final int activity_player_text_video_series_name
        = 2132150547;
    public static final int audioSwitchStyle
        = 2132150548;
    public static final int cant_create_profile_error_appearance
        = 2132150549;
    /**
     * The com_facebook_ fields use the same 0x7F16 range as the app's own styles, so lookups
     * through this class treat them the same way.
     */
    public static final int com_facebook_activity_theme
        = 2132150550;
    public static final int com_facebook_auth_dialog
        = 2132150551;
    public static final int com_facebook_auth_dialog_instructions_textview
        = 2132150552;
    public static final int com_facebook_button
        = 2132150553;
    public static final int com_facebook_button_like
        = 2132150554;
    public static final int com_facebook_button_send
        = 2132150555;
    public static final int com_facebook_button_share
        = 2132150556;
    public static final int com_facebook_loginview_default_style
        = 2132150557;
    public static final int d2cForgotPassword
        = 2132150558;
    public static final int d2cOnboardingTitleStyle
        = 2132150559;
    public static final int d2cOnboarding_blue_button
        = 2132150560;
    public static final int d2cOnboarding_white_button
        = 2132150561;
    public static final int d2cSettingsMyAccountMsg
        = 2132150562;
    public static final int datePickerSpinner
        = 2132150563;
    public static final int detailScreenHeaderPrimaryAction
        = 2132150564;
    public static final int detail_header_divider
        = 2132150565;
    public static final int emailSignInButton
        = 2132150566;
    public static final int emailSignUpOr
        = 2132150567;
    public static final int emailSignUpRegisterButton
        = 2132150568;
    public static final int emailSignUpRegisterButtonRedesign
        = 2132150569;
    public static final int emailSignupRegisterButtonActive
        = 2132150570;
    public static final int error_appearance
        = 2132150571;
    public static final int existing_email_other_email
        = 2132150572;
    public static final int existing_email_subject
        = 2132150573;
    public static final int existing_email_title
        = 2132150574;
    public static final int facebookSignInButton
        = 2132150575;
    public static final int fake_error_appearance
        = 2132150576;
    public static final int genre_selection_header
        = 2132150577;
    public static final int googleSignUpCreateProfileButon
        = 2132150578;
    public static final int hiddenDebugDoneButton
        = 2132150579;
    public static final int linkSocialProfileButton
        = 2132150580;
    public static final int more_info_text_start_time
        = 2132150581;
    public static final int more_info_text_video_name
        = 2132150582;
    public static final int more_info_text_video_series_name
        = 2132150583;
    public static final int myAccountToolbar
        = 2132150584;
    public static final int myRecyclerViewStyle
        = 2132150585;
    public static final int onboardProf
        = 2132150586;
    public static final int onboardProfBenefits
        = 2132150587;
    public static final int onboardingResetPasswordButton
        = 2132150588;
    /**
     * The field names are used as written, spelling included. Renaming one changes every reference
     * to it, but the value stays the same.
     */
    public static final int onboardingResetPassworedEditTextTheme
        = 2132150589;
    public static final int pc_seekbar_style
        = 2132150590;
    public static final int profileBackground
        = 2132150591;
    public static final int signInEditTextTheme
        = 2132150592;
    public static final int signInSignUpButton
        = 2132150593;
    public static final int signUpEditTextPasswordTheme
        = 2132150594;
    public static final int signUpFormCheckbox
        = 2132150595;
    public static final int signUpFormElement
        = 2132150596;
    public static final int signUpFormElementTheme
        = 2132150597;
    public static final int signUpFormPolicy
        = 2132150598;
    public static final int signup_error_appearance
        = 2132150599;
    public static final int tooltip_bubble_text
        = 2132150600;
    public static final int underlinedSpinnerItemStyle
        = 2132150601;

    // Assigned in the static initializer below
    public static final int AppTheme_FullscreenTheme;
    public static final int AppTheme_HomePageTheme;
    public static final int BottomSheetDialogAnimation;
    public static final int DownloadPopupMenu;
    public static final int HSRShowcaseSubTextRedesign;
    public static final int HSRShowcaseSubTextRedesignWithCountDown;
    public static final int HomeNavHeaderTabTextAppearanceOriginal;
    public static final int MvpdSettings_Dialog;
    public static final int MyTransparentBottomSheetDialogTheme;
    public static final int OnboardingDialogTheme;
    public static final int Settings_SignOutDialog;
    public static final int Widget_Design_TabLayout;

    static {
        // Theme and dialog IDs here are lower than every literal field in the class. 2132149952
        // for Widget_Design_TabLayout is still below 2132150383, so the two groups do not overlap.
        AppTheme_FullscreenTheme = 2132148255;
        AppTheme_HomePageTheme = 2132148259;
        BottomSheetDialogAnimation = 2132148567;
        DownloadPopupMenu = 2132148813;
        HSRShowcaseSubTextRedesign = 2132148879;
        HSRShowcaseSubTextRedesignWithCountDown = 2132148880;
        HomeNavHeaderTabTextAppearanceOriginal = 2132148903;
        MvpdSettings_Dialog = 2132148988;
        MyTransparentBottomSheetDialogTheme = 2132149007;
        OnboardingDialogTheme = 2132149046;
        Settings_SignOutDialog = 2132149170;
        Widget_Design_TabLayout = 2132149952;
    }
}
