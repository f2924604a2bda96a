package app.resources15;

/**
 * Holds int style identifiers as compile-time constants; the class is abstract and declares no
 * methods, so it is only a namespace for these values. Because each initialized field is a static
 * final int with a constant value, Java copies the number into every class that reads it. Changing
 * a value here has no effect on already compiled callers until they are recompiled too.
 */
public abstract class StyleIds {
    /**
     * Values mostly rise by one per entry in name order, so 2132148742 here is followed by
     * 2132148743 for the next name. Code should compare these as opaque identifiers and not do
     * arithmetic on them, because the run is broken in several places further down.
     */
    public static final int Braze_Story_TextView_Subtitle = 2132148742;
    public static final int Braze_Story_TextView_Subtitle_OneImage = 2132148743;
    public static final int Braze_Story_TextView_Title = 2132148744;
    public static final int Braze_Story_TextView_Title_OneImage = 2132148745;
    public static final int Braze_Story_TextViewContainer = 2132148746;
    public static final int Braze_Story_TextViewContainer_Subtitle = 2132148747;
    public static final int Braze_Story_TextViewContainer_Subtitle_OneImage = 2132148748;
    public static final int Braze_Story_TextViewContainer_Title = 2132148749;
    public static final int Braze_Story_TextViewContainer_Title_OneImage = 2132148750;
    /**
     * Names with underscores, such as CardView_Dark and CardView_Light, sit right after their
     * shorter prefix and get the next consecutive numbers. A new entry inserted in this order
     * shifts nothing already assigned only if it takes an unused number.
     */
    public static final int CardView = 2132148751;
    public static final int CardView_Dark = 2132148752;
    public static final int CardView_Light = 2132148753;
    public static final int CastDeviceChooserDialog = 2132148754;
    public static final int CastExpandedController = 2132148755;
    public static final int CastIntroOverlay = 2132148756;
    public static final int CastMiniController = 2132148757;
    public static final int CategoryTitleText = 2132148758;
    public static final int ClipDuration = 2132148759;
    public static final int ConsolidatedForgotPasswordEmailAddressStyle = 2132148760;
    public static final int ConsolidatedForgotPasswordInstructionsStyle = 2132148761;
    public static final int ContentBadge = 2132148762;
    public static final int CountdownBannerButtonTextStyle = 2132148763;
    public static final int CountdownBannerHeadlineStyle = 2132148764;
    public static final int CountdownBannerMoreInfoStyle = 2132148765;
    public static final int CountdownBannerTimerLabelStyle = 2132148766;
    public static final int CountdownBannerTimerStyle = 2132148767;
    public static final int CtvDiscoveryLoginPrompt = 2132148768;
    public static final int CtvDiscoveryLoginPrompt_Heading = 2132148769;
    public static final int CustomCastExpandedController = 2132148770;
    public static final int CustomCastIntroOverlay = 2132148771;
    public static final int CustomCastMiniController = 2132148772;
    public static final int CustomCastTheme = 2132148773;
    public static final int D2C_toolbar_title = 2132148774;
    public static final int DefaultSimpleDialog = 2132148775;
    public static final int DetailActivityTheme = 2132148776;
    public static final int DetailDescription = 2132148777;
    public static final int DetailDescription_Desc = 2132148778;
    public static final int DetailDescription_Meta = 2132148779;
    public static final int DetailDescription_Time = 2132148780;
    public static final int DetailDescription_Title = 2132148781;
    public static final int DetailFxPlusUpsell_Description = 2132148782;
    public static final int DetailFxPlusUpsell_Title = 2132148783;
    public static final int DetailFxPlusUpsellButton = 2132148784;
    public static final int DetailFxPlusUpsellButton_Primary = 2132148785;
    public static final int DetailFxPlusUpsellButton_Secondary = 2132148786;
    public static final int DetailSecondaryCTA = 2132148787;
    public static final int DetailToolbarTextView = 2132148788;
    public static final int DeviceBlueCheckbox = 2132148789;
    public static final int DeviceRegCloseButtonStyle = 2132148790;
    public static final int DialogFragmentStyle = 2132148791;
    public static final int DialogWindowTheme = 2132148792;
    public static final int DisabledAccountEditTextStyle = 2132148793;
    public static final int DownloadHome = 2132148794;
    public static final int DownloadHome_DownloadBrowseButton = 2132148795;
    public static final int DownloadHome_Info = 2132148796;
    public static final int DownloadHome_Item = 2132148797;
    public static final int DownloadHome_Item_Data = 2132148798;
    public static final int DownloadHome_Item_Title = 2132148799;
    public static final int DownloadHome_Offline = 2132148800;
    public static final int DownloadHome_Offline_BodyText = 2132148801;
    public static final int DownloadHome_Offline_Title = 2132148802;
    public static final int DownloadHome_SeasonTitle = 2132148803;
    /**
     * The numbering jumps from 2132148803 to 2132148807 here, so 2132148804 through 2132148806 are
     * not bound to any name in this class. A lookup by one of those numbers will not match a
     * constant here.
     */
    public static final int DownloadOverlay = 2132148807;
    public static final int DownloadOverlay_Item = 2132148808;
    public static final int DownloadOverlay_Item_Data = 2132148809;
    public static final int DownloadOverlay_Item_Title = 2132148810;
    public static final int DownloadOverlay_SeasonCta = 2132148811;
    public static final int DownloadOverlay_SeasonTitle = 2132148812;
    /**
     * Declared without an initializer, unlike its neighbours. Its value is not fixed at this
     * point, so it cannot be used where Java requires a constant expression, such as a switch case
     * label.
     */
    public static final int DownloadPopupMenu;
    public static final int DownloadSpaceUsed_ProgressBar = 2132148814;
    public static final int ErrorSlateMessagesText = 2132148815;
    public static final int ErrorSlateTitleText = 2132148816;
    /**
     * ExoMediaButton entries run from 2132148817 to 2132148824 with no gaps, one per named media
     * button variant.
     */
    public static final int ExoMediaButton = 2132148817;
    public static final int ExoMediaButton_FastForward = 2132148818;
    public static final int ExoMediaButton_Next = 2132148819;
    public static final int ExoMediaButton_Pause = 2132148820;
    public static final int ExoMediaButton_Play = 2132148821;
    public static final int ExoMediaButton_Previous = 2132148822;
    public static final int ExoMediaButton_Rewind = 2132148823;
    public static final int ExoMediaButton_VR = 2132148824;
    /**
     * ExoStyledControls groups nest by underscore: Button, then Bottom or Center, then a specific
     * control. Each level still gets its own consecutive identifier, from 2132148825 for the root
     * to 2132148848 for TimeText_Separator.
     */
    public static final int ExoStyledControls = 2132148825;
    public static final int ExoStyledControls_Button = 2132148826;
    public static final int ExoStyledControls_Button_Bottom = 2132148827;
    public static final int ExoStyledControls_Button_Bottom_AudioTrack = 2132148828;
    public static final int ExoStyledControls_Button_Bottom_CC = 2132148829;
    public static final int ExoStyledControls_Button_Bottom_FullScreen = 2132148830;
    public static final int ExoStyledControls_Button_Bottom_OverflowHide = 2132148831;
    public static final int ExoStyledControls_Button_Bottom_OverflowShow = 2132148832;
    public static final int ExoStyledControls_Button_Bottom_PlaybackSpeed = 2132148833;
    public static final int ExoStyledControls_Button_Bottom_RepeatToggle = 2132148834;
    public static final int ExoStyledControls_Button_Bottom_Settings = 2132148835;
    public static final int ExoStyledControls_Button_Bottom_Shuffle = 2132148836;
    public static final int ExoStyledControls_Button_Bottom_VR = 2132148837;
    public static final int ExoStyledControls_Button_Center = 2132148838;
    public static final int ExoStyledControls_Button_Center_FfwdWithAmount = 2132148839;
    public static final int ExoStyledControls_Button_Center_Next = 2132148840;
    public static final int ExoStyledControls_Button_Center_PlayPause = 2132148841;
    public static final int ExoStyledControls_Button_Center_Previous = 2132148842;
    public static final int ExoStyledControls_Button_Center_RewWithAmount = 2132148843;
    public static final int ExoStyledControls_TimeBar = 2132148844;
    public static final int ExoStyledControls_TimeText = 2132148845;
    public static final int ExoStyledControls_TimeText_Duration = 2132148846;
    public static final int ExoStyledControls_TimeText_Position = 2132148847;
    public static final int ExoStyledControls_TimeText_Separator = 2132148848;
    public static final int ExpandingDescriptionTextView = 2132148849;
    public static final int FacebookButtonLayout = 2132148850;
    public static final int FacebookButtonLayoutRedesign = 2132148851;
    public static final int FallbackMenuButton = 2132148852;
    public static final int FallbackMenuButtonText = 2132148853;
    public static final int FallbackMenuTextBody = 2132148854;
    public static final int FallbackMenuTextTitle = 2132148855;
    public static final int FavoriteItemTitle = 2132148856;
    public static final int FloatingDialogTheme = 2132148857;
    public static final int FloatingDialogWindowTheme = 2132148858;
    /**
     * The numbering skips from 2132148858 to 2132148861, so 2132148859 and 2132148860 are not
     * bound to any name here.
     */
    public static final int FullScreen_Dialog = 2132148861;
    public static final int FxPlusEligibleButton = 2132148862;
    public static final int FxPlusEligibleLearnMoreMessage = 2132148863;
    public static final int FxPlusEligibleMessage = 2132148864;
    public static final int FxPlusEligibleScreen = 2132148865;
    public static final int FxPlusEligibleTitle = 2132148866;
    public static final int FxPlusSuccessButton = 2132148867;
    public static final int FxPlusSuccessLogo = 2132148868;
    public static final int FxPlusSuccessMessage = 2132148869;
    public static final int FxPlusSuccessScreen = 2132148870;
    public static final int FxPlusSuccessTitle = 2132148871;
    public static final int HSRPrimaryCTA = 2132148872;
    public static final int HSRShowcaseActionText = 2132148873;
    public static final int HSRShowcaseActionTextWhite50 = 2132148874;
    public static final int HSRShowcaseHeaderText = 2132148875;
    public static final int HSRShowcaseKickerText = 2132148876;
    public static final int HSRShowcaseMetadata = 2132148877;
    public static final int HSRShowcaseSubText = 2132148878;
    /**
     * This entry and the next one have no initializer. Readers get whatever value is assigned
     * elsewhere, and these fields cannot serve as constant expressions.
     */
    public static final int HSRShowcaseSubTextRedesign;
    public static final int HSRShowcaseSubTextRedesignWithCountDown;
    public static final int HSRShowcaseTuneInKicker = 2132148881;
    public static final int HSRShowcaseTuneInKickerTablet = 2132148882;
    public static final int HSRTabletShowcasePrimaryCTA = 2132148883;
    public static final int HSRTabletShowcaseSecondaryCTA = 2132148884;
    public static final int HeaderNameTextDetail = 2132148885;
    public static final int Home = 2132148886;
    public static final int Home_Collection = 2132148887;
    public static final int Home_Collection_Item = 2132148888;
    public static final int Home_Collection_Item_Channel = 2132148889;
    public static final int Home_Collection_Item_Channel_Icon = 2132148890;
    public static final int Home_Collection_Item_SeriesTitle = 2132148891;
    public static final int Home_Collection_Item_Subtitle = 2132148892;
    public static final int Home_Collection_Item_Subtitle_EpisodicSingleSeries = 2132148893;
    public static final int Home_Collection_Item_Subtitle_Featured = 2132148894;
    public static final int Home_Collection_Item_Subtitle_LocalClip = 2132148895;
    public static final int Home_Collection_Item_Subtitle_Multiline3 = 2132148896;
    public static final int Home_Collection_Item_Title = 2132148897;
    public static final int Home_Collection_Item_Title_LocalClip = 2132148898;
    public static final int Home_Collection_Item_Title_PlayerBanner = 2132148899;
    public static final int Home_Collection_Item_TitleSpecialMovies = 2132148900;
    public static final int HomeCategoryScreenPanelTitleTextAppearance = 2132148901;
    public static final int HomeCollectionListDivider = 2132148902;
    public static final int HomeNavHeaderTabTextAppearanceOriginal;
    public static final int HomeNavHeaderTabTextAppearanceRedesign = 2132148904;
    public static final int HomeScreenItemNetworkLogo = 2132148905;
    public static final int HomeSeeMoreText = 2132148906;
    public static final int IapDisclaimerTextStyle = 2132148907;
    public static final int IapProgressNavIcon = 2132148908;
    public static final int ImageViewBenefitIcon = 2132148909;
    public static final int InlineErrorButton = 2132148910;
    public static final int InlineErrorSubtitle = 2132148911;
    public static final int InlineErrorTitle = 2132148912;
    public static final int InvisibleProgressBar = 2132148913;
    public static final int InvisibleProgressBarTheme = 2132148914;
    public static final int InvisibleTextAppearance = 2132148915;
    public static final int ItemFxPlusUpsellButton = 2132148916;
    public static final int LegalDisclaimerTextStyle = 2132148917;
    public static final int WelmeTecRecyclerView = 2132148918;
    public static final int ListingFeed = 2132148919;
    public static final int ListingFeed_Heading = 2132148920;
    public static final int ListingFeed_HeadingBase = 2132148921;
    public static final int ListingFeed_Metadata = 2132148922;
    public static final int ListingFeed_RecyclerView = 2132148923;
    public static final int ListingFeed_Title = 2132148924;
    public static final int ListingFeed_TitleBase = 2132148925;
    public static final int ListingFeed_ToggleButton = 2132148926;
    public static final int LiveTvDefaultRightGuide = 2132148927;
    public static final int LiveTvDefaultTopGuide = 2132148928;
    public static final int LiveTvItem_Badge = 2132148929;
    public static final int LiveTvItem_Btn_Restart = 2132148930;
    public static final int LiveTvItem_Btn_WatchLive = 2132148931;
    public static final int LiveTvItem_Metadata = 2132148932;
    public static final int LiveTvItem_Subtext = 2132148933;
    public static final int LoginSlateBodyText = 2132148934;
    public static final int LoginSlatePositiveButton = 2132148935;
    public static final int LoginSlateTitleText = 2132148936;
    public static final int MarketingPage = 2132148937;
    public static final int MarketingPage_Divider = 2132148938;
    public static final int MarketingPage_DividerText = 2132148939;
    public static final int MarketingPage_HeroDescription = 2132148940;
    public static final int MarketingPage_HeroTitle = 2132148941;
    public static final int MarketingPage_PerkDescription = 2132148942;
    public static final int MarketingPage_PerkTitle = 2132148943;
    public static final int MarketingPage_SignIn = 2132148944;
    public static final int MarketingPage_SignIn_Provider = 2132148945;
    public static final int MarketingPage_TrialButton = 2132148946;
    public static final int MarketingPage_TrialText = 2132148947;
    /**
     * Material3 and MaterialComponents dialog styles are kept as separate families. CenterStacked
     * variants follow their base name with the next number, for example 2132148952 and 2132148953.
     */
    public static final int MaterialAlertDialog_Material3 = 2132148948;
    public static final int MaterialAlertDialog_Material3_Animation = 2132148949;
    public static final int MaterialAlertDialog_Material3_Body_Text = 2132148950;
    public static final int MaterialAlertDialog_Material3_Body_Text_CenterStacked = 2132148951;
    public static final int MaterialAlertDialog_Material3_Title_Icon = 2132148952;
    public static final int MaterialAlertDialog_Material3_Title_Icon_CenterStacked = 2132148953;
    public static final int MaterialAlertDialog_Material3_Title_Panel = 2132148954;
    public static final int MaterialAlertDialog_Material3_Title_Panel_CenterStacked = 2132148955;
    public static final int MaterialAlertDialog_Material3_Title_Text = 2132148956;
    public static final int MaterialAlertDialog_Material3_Title_Text_CenterStacked = 2132148957;
    public static final int MaterialAlertDialog_MaterialComponents = 2132148958;
    public static final int MaterialAlertDialog_MaterialComponents_Body_Text = 2132148959;
    public static final int MaterialAlertDialog_MaterialComponents_Picker_Date_Calendar = 2132148960;
    public static final int MaterialAlertDialog_MaterialComponents_Picker_Date_Spinner = 2132148961;
    public static final int MaterialAlertDialog_MaterialComponents_Title_Icon = 2132148962;
    public static final int MaterialAlertDialog_MaterialComponents_Title_Icon_CenterStacked = 2132148963;
    public static final int MaterialAlertDialog_MaterialComponents_Title_Panel = 2132148964;
    public static final int MaterialAlertDialog_MaterialComponents_Title_Panel_CenterStacked = 2132148965;
    public static final int MaterialAlertDialog_MaterialComponents_Title_Text = 2132148966;
    public static final int MaterialAlertDialog_MaterialComponents_Title_Text_CenterStacked = 2132148967;
    public static final int MessengerButton = 2132148968;
    public static final int MessengerButton_Blue = 2132148969;
    public static final int MessengerButton_Blue_Large = 2132148970;
    public static final int MessengerButton_Blue_Small = 2132148971;
    public static final int MessengerButton_White = 2132148972;
    public static final int MessengerButton_White_Large = 2132148973;
    public static final int MessengerButton_White_Small = 2132148974;
    public static final int MessengerButtonText = 2132148975;
    public static final int MessengerButtonText_Blue = 2132148976;
    public static final int MessengerButtonText_Blue_Large = 2132148977;
    public static final int MessengerButtonText_Blue_Small = 2132148978;
    public static final int MessengerButtonText_White = 2132148979;
    public static final int MessengerButtonText_White_Large = 2132148980;
    public static final int MessengerButtonText_White_Small = 2132148981;
    public static final int MvpdError = 2132148982;
    public static final int MvpdError_DismissButton = 2132148983;
    public static final int MvpdError_ScreenBackground = 2132148984;
    public static final int MvpdError_Subtitle = 2132148985;
    public static final int MvpdError_Title = 2132148986;
    public static final int MvpdSettings = 2132148987;
    /**
     * No initializer is given, so this field does not take part in the compile-time inlining that
     * applies to its initialized neighbours.
     */
    public static final int MvpdSettings_Dialog;
    public static final int MvpdSettings_ScreenBackground = 2132148989;
    public static final int MvpdSettings_SignoutButton = 2132148990;
    public static final int MvpdSettings_Title = 2132148991;
    /**
     * The numbering jumps from 2132148991 to 2132149000, so the eight values in between are not
     * named in this class.
     */
    public static final int MyAccountHeaderText = 2132149000;
    public static final int MyAccountHeaderTextNoPadding = 2132149001;
    public static final int MyAccountItem3Text = 2132149002;
    public static final int MyAccountItemSubheading = 2132149003;
    public static final int MyAccountItemText = 2132149004;
    public static final int MyAccountItemTextIndicator = 2132149005;
    public static final int MySubscriptionToolbar = 2132149006;
    /**
     * Declared without a value, like the other uninitialized fields in this class.
     */
    public static final int MyTransparentBottomSheetDialogTheme;
    public static final int Nation = 2132149008;
    public static final int Nation_ButtonLabel = 2132149009;
    public static final int Nation_FieldLabel = 2132149010;
    public static final int Nation_Hero_Tablet = 2132149011;
    public static final int Nation_Label = 2132149012;
    public static final int Nation_Small = 2132149013;
    public static final int Nation_SmallLabel = 2132149014;
    public static final int Nation_Title = 2132149015;
    /**
     * 2132149016 is skipped between Nation_Title and this entry.
     */
    public static final int NoContentHeaderTextStyle = 2132149017;
    public static final int NoContentMessageTextStyle = 2132149018;
    public static final int OfflineHome = 2132149019;
    public static final int OfflineHome_Button = 2132149020;
    public static final int OfflineHome_Logo = 2132149021;
    public static final int OfflineHome_Message = 2132149022;
    public static final int OfflineHome_Title = 2132149023;
    public static final int OnboardFavBadge = 2132149024;
    public static final int OnboardFavHeaderText = 2132149025;
    public static final int OnboardFavHeaderTitle = 2132149026;
    public static final int OnboardFavSaveButton = 2132149027;
    public static final int OnboardFavSkipButton = 2132149028;
    public static final int OnboardFavTitleText = 2132149029;
    public static final int OnboardLocationDeniedButton = 2132149030;
    /**
     * 2132149031 through 2132149033 are skipped after OnboardLocationDeniedButton.
     */
    public static final int OnboardNotifBodyText = 2132149034;
    public static final int OnboardNotifNegativeButton = 2132149035;
    public static final int OnboardNotifPositiveButton = 2132149036;
    public static final int OnboardNotifSignInButton = 2132149037;
    public static final int OnboardNotifTitleText = 2132149038;
    public static final int OnboardTheme = 2132149039;
    public static final int OnboardTheme_ProviderHeadline = 2132149040;
    public static final int OnboardTheme_ProviderSelection = 2132149041;
    public static final int OnboardTheme_SubHeadline = 2132149042;
    /**
     * 2132149043 is not skipped. It belongs to OnboardThemeRedesign, which is declared further
     * down, out of numeric order.
     */
    public static final int Onboarding_ResetPassword_Message = 2132149044;
    public static final int OnboardingCreateProfileEditTextTheme = 2132149045;
    public static final int OnboardingDialogTheme;
    public static final int OnboardingFavoritesTitleText = 2132149047;
    public static final int OnboardingNotifNegativeButton = 2132149048;
    public static final int OnboardingNotifProviderBodyText = 2132149049;
    public static final int OnboardingNotifSignInFacebookButton = 2132149050;
    public static final int OnboardingNotifTitleText = 2132149051;
    public static final int OnboardingProfTitle = 2132149052;
    public static final int OnboardingProfTitleRedesign = 2132149053;
    public static final int OnboardingProfileBenefitText = 2132149054;
    public static final int OnboardingRedesignErrorAppearance = 2132149055;
    public static final int OnboardingRedesignTextInputLayoutHintAppearance = 2132149056;
    public static final int OnboardingRedesignTextInputLayoutTheme = 2132149057;
    /**
     * Declared after the Onboarding entries but holds 2132149043, which falls between
     * OnboardTheme_SubHeadline (2132149042) and Onboarding_ResetPassword_Message (2132149044).
     * Declaration order in this file therefore does not always follow value order. Code that needs
     * value order must sort by value.
     */
    public static final int OnboardThemeRedesign = 2132149043;
    public static final int PersonalityDetailActivityTheme = 2132149058;
    public static final int PlanSelectionTrialText = 2132149059;
    /**
     * Platform_ entries run consecutively from 2132149060 to 2132149073. The V21 and V25 names are
     * kept as separate constants from the unversioned ones.
     */
    public static final int Platform_AppCompat = 2132149060;
    public static final int Platform_AppCompat_Light = 2132149061;
    public static final int Platform_MaterialComponents = 2132149062;
    public static final int Platform_MaterialComponents_Dialog = 2132149063;
    public static final int Platform_MaterialComponents_Light = 2132149064;
    public static final int Platform_MaterialComponents_Light_Dialog = 2132149065;
    public static final int Platform_ThemeOverlay_AppCompat = 2132149066;
    public static final int Platform_ThemeOverlay_AppCompat_Dark = 2132149067;
    public static final int Platform_ThemeOverlay_AppCompat_Light = 2132149068;
    public static final int Platform_V21_AppCompat = 2132149069;
    public static final int Platform_V21_AppCompat_Light = 2132149070;
    public static final int Platform_V25_AppCompat = 2132149071;
    public static final int Platform_V25_AppCompat_Light = 2132149072;
    public static final int Platform_Widget_AppCompat_Spinner = 2132149073;
    public static final int Player = 2132149074;
    public static final int Player_Browse = 2132149075;
    /**
     * The numbering jumps from 2132149075 to 2132149081, so 2132149076 through 2132149080 have no
     * name in this class.
     */
    public static final int PlayerSeekbarTheme = 2132149081;
}
