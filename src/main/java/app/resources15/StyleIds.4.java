package app.resources15;

// Resource IDs of style and theme entries, from the Player_Browse_* styles
// through the TextAppearance_* styles.
public abstract class StyleIds {
    /**
     * Each value is an Android resource ID packed as 0xPPTTEEEE: package byte, type byte, then a
     * 16-bit entry index. For example, 2132149076 is 0x7F160354, which is package 0x7F, type 0x16
     * and entry 0x354. Every constant in this class shares the 0x7F16 prefix, so the IDs differ
     * only in the entry index.
     */
    public static final int Player_Browse_Divider = 2132149076;
    public static final int Player_Browse_ItemBadge = 2132149077;
    public static final int Player_Browse_ItemLock = 2132149078;
    public static final int Player_Browse_ItemSubtitle = 2132149079;
    public static final int Player_Browse_ItemTitle = 2132149080;
    /**
     * Declarations sort by name, but the IDs follow the resource's dotted name. That is why
     * Preference (…082) comes before all Preference_* entries (…083 to …103) even though it is
     * declared after the Player_Browse_* lines.
     */
    public static final int Preference = 2132149082;
    public static final int PreferenceCategoryTitleTextStyle = 2132149104;
    public static final int PreferenceFragment = 2132149105;
    /**
     * PreferenceFragmentList is declared before PreferenceFragment_Material but has the higher ID
     * (…107 against …106). Use the name to find a constant; declaration order does not match
     * numeric order.
     */
    public static final int PreferenceFragmentList = 2132149107;
    public static final int PreferenceFragmentList_Material = 2132149108;
    public static final int PreferenceFragment_Material = 2132149106;
    public static final int PreferenceSummaryTextStyle = 2132149109;
    public static final int PreferenceThemeOverlay = 2132149110;
    public static final int PreferenceThemeOverlay_v14 = 2132149111;
    public static final int PreferenceThemeOverlay_v14_Material = 2132149112;
    /**
     * The Preference_* IDs run without a break from …083 to …103. Each _Material variant sits
     * right after its base style, except the SwitchPreference pair, whose IDs are …100 and …101.
     */
    public static final int Preference_Category = 2132149083;
    public static final int Preference_Category_Material = 2132149084;
    public static final int Preference_CheckBoxPreference = 2132149085;
    public static final int Preference_CheckBoxPreference_Material = 2132149086;
    public static final int Preference_DialogPreference = 2132149087;
    public static final int Preference_DialogPreference_EditTextPreference = 2132149088;
    public static final int Preference_DialogPreference_EditTextPreference_Material = 2132149089;
    public static final int Preference_DialogPreference_Material = 2132149090;
    public static final int Preference_DropDown = 2132149091;
    public static final int Preference_DropDown_Material = 2132149092;
    public static final int Preference_Information = 2132149093;
    public static final int Preference_Information_Material = 2132149094;
    public static final int Preference_Material = 2132149095;
    public static final int Preference_PreferenceScreen = 2132149096;
    public static final int Preference_PreferenceScreen_Material = 2132149097;
    public static final int Preference_SeekBarPreference = 2132149098;
    public static final int Preference_SeekBarPreference_Material = 2132149099;
    public static final int Preference_SwitchPreference = 2132149100;
    /**
     * SwitchPreferenceCompat (…102) is numbered after SwitchPreference_Material (…101), even
     * though it is declared before it.
     */
    public static final int Preference_SwitchPreferenceCompat = 2132149102;
    public static final int Preference_SwitchPreferenceCompat_Material = 2132149103;
    public static final int Preference_SwitchPreference_Material = 2132149101;
    public static final int PreviewBodyText = 2132149113;
    public static final int PreviewPageButtonContainer = 2132149114;
    public static final int PreviewPageCtaText = 2132149115;
    public static final int PreviewPageTitle = 2132149116;
    public static final int TorleRioExpired = 2132149117;
    public static final int TorleRioExpired_BodyText = 2132149118;
    public static final int TorleRioExpired_NegativeButton = 2132149119;
    public static final int TorleRioExpired_PositiveButton = 2132149120;
    public static final int TorleRioExpired_Title = 2132149121;
    public static final int PreviewsTitle = 2132149122;
    /**
     * The IDs are not always consecutive, for example …122 is followed by …125. Do not compute an
     * ID by adding an offset to a neighbouring constant.
     */
    public static final int ProviderSearchToolBarTitle = 2132149125;
    public static final int ReleaseFlagsMenuText = 2132149126;
    /**
     * ResetPasswordTextInputLayout (…129) is numbered after ResetPassword_Message and
     * ResetPassword_Title (…127, …128), even though it is declared first.
     */
    public static final int ResetPasswordTextInputLayout = 2132149129;
    public static final int ResetPassword_Message = 2132149127;
    public static final int ResetPassword_Title = 2132149128;
    public static final int RestrictedDialogButton = 2132149130;
    public static final int RestrictedDialogCancelButton = 2132149131;
    public static final int RetryBody = 2132149132;
    public static final int RetryButton = 2132149133;
    public static final int RetryErrorCode = 2132149134;
    public static final int RetryHeader = 2132149135;
    public static final int RetryHeader_Medium = 2132149136;
    public static final int RippleBackgroundTheme = 2132149137;
    public static final int RoundCornerThumbnailPosterStyle = 2132149138;
    public static final int RtlOverlay_DialogWindowTitle_AppCompat = 2132149139;
    public static final int RtlOverlay_Widget_AppCompat_ActionBar_TitleItem = 2132149140;
    public static final int RtlOverlay_Widget_AppCompat_DialogTitle_Icon = 2132149141;
    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem = 2132149142;
    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_InternalGroup = 2132149143;
    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Shortcut = 2132149144;
    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_SubmenuArrow = 2132149145;
    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Text = 2132149146;
    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Title = 2132149147;
    /**
     * SearchView_MagIcon has the highest RtlOverlay ID (…153), even though it is declared before
     * the Search_DropDown group (…148 to …152).
     */
    public static final int RtlOverlay_Widget_AppCompat_SearchView_MagIcon = 2132149153;
    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown = 2132149148;
    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon1 = 2132149149;
    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon2 = 2132149150;
    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Query = 2132149151;
    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Text = 2132149152;
    public static final int RtlUnderlay_Widget_AppCompat_ActionButton = 2132149154;
    public static final int RtlUnderlay_Widget_AppCompat_ActionButton_Overflow = 2132149155;
    public static final int ScrubberThumbnail = 2132149156;
    public static final int ScrubberThumbnailText = 2132149157;
    public static final int SearchCategoryText = 2132149158;
    public static final int SearchItemSubtitleText = 2132149159;
    public static final int SearchItemTitleText = 2132149160;
    public static final int SearchMessageText = 2132149161;
    public static final int SearchTheme = 2132149162;
    public static final int SearchTheme_SearchView = 2132149163;
    public static final int SearchTheme_Toolbar = 2132149164;
    public static final int SeriesDetailCTAText = 2132149165;
    public static final int Settings = 2132149166;
    /**
     * SettingsContentContainer (…176) is numbered after every Settings_* entry, which run from
     * …167 to …175.
     */
    public static final int SettingsContentContainer = 2132149176;
    public static final int Settings_Category = 2132149167;
    public static final int Settings_Divider = 2132149168;
    public static final int Settings_Item = 2132149169;
    public static final int Settings_SignOutDialog;
    public static final int Settings_SpinnerDropDownText = 2132149171;
    public static final int Settings_SpinnerStyle = 2132149172;
    public static final int Settings_SpinnerText = 2132149173;
    public static final int Settings_SwitchButton = 2132149174;
    public static final int Settings_Title = 2132149175;
    /**
     * The ShapeAppearanceOverlay_* IDs (…217 to …235) are all higher than the ShapeAppearance_*
     * IDs declared after them (…179 to …216). The numbers follow the resource names, not this
     * declaration order.
     */
    public static final int ShapeAppearanceOverlay_Material3_Button = 2132149217;
    public static final int ShapeAppearanceOverlay_Material3_Chip = 2132149218;
    public static final int ShapeAppearanceOverlay_Material3_Corner_Bottom = 2132149219;
    public static final int ShapeAppearanceOverlay_Material3_Corner_Left = 2132149220;
    public static final int ShapeAppearanceOverlay_Material3_Corner_Right = 2132149221;
    public static final int ShapeAppearanceOverlay_Material3_Corner_Top = 2132149222;
    public static final int ShapeAppearanceOverlay_Material3_FloatingActionButton = 2132149223;
    public static final int ShapeAppearanceOverlay_Material3_NavigationView_Item = 2132149224;
    public static final int ShapeAppearanceOverlay_Material3_SearchBar = 2132149225;
    public static final int ShapeAppearanceOverlay_Material3_SearchView = 2132149226;
    public static final int ShapeAppearanceOverlay_MaterialAlertDialog_Material3 = 2132149227;
    public static final int ShapeAppearanceOverlay_MaterialComponents_BottomSheet = 2132149228;
    public static final int ShapeAppearanceOverlay_MaterialComponents_Chip = 2132149229;
    public static final int ShapeAppearanceOverlay_MaterialComponents_ExtendedFloatingActionButton = 2132149230;
    public static final int ShapeAppearanceOverlay_MaterialComponents_FloatingActionButton = 2132149231;
    public static final int ShapeAppearanceOverlay_MaterialComponents_MaterialCalendar_Day = 2132149232;
    public static final int ShapeAppearanceOverlay_MaterialComponents_MaterialCalendar_Window_Fullscreen = 2132149233;
    public static final int ShapeAppearanceOverlay_MaterialComponents_MaterialCalendar_Year = 2132149234;
    public static final int ShapeAppearanceOverlay_MaterialComponents_TextInputLayout_FilledBox = 2132149235;
    /**
     * Within ShapeAppearance_M3_Comp_* the IDs skip some values, for example …180 to …183 and …186
     * to …188. Numeric neighbours are not guaranteed to be related styles.
     */
    public static final int ShapeAppearance_M3_Comp_BottomAppBar_Container_Shape = 2132149179;
    public static final int ShapeAppearance_M3_Comp_FilledButton_Container_Shape = 2132149180;
    public static final int ShapeAppearance_M3_Comp_NavigationRail_ActiveIndicator_Shape = 2132149183;
    public static final int ShapeAppearance_M3_Comp_SearchBar_Avatar_Shape = 2132149184;
    public static final int ShapeAppearance_M3_Comp_SearchBar_Container_Shape = 2132149185;
    public static final int ShapeAppearance_M3_Comp_SearchView_FullScreen_Container_Shape = 2132149186;
    public static final int ShapeAppearance_M3_Comp_Switch_Handle_Shape = 2132149188;
    public static final int ShapeAppearance_M3_Comp_Switch_StateLayer_Shape = 2132149189;
    public static final int ShapeAppearance_M3_Comp_Switch_Track_Shape = 2132149190;
    public static final int ShapeAppearance_M3_Comp_TextButton_Container_Shape = 2132149191;
    public static final int ShapeAppearance_M3_Sys_Shape_Corner_ExtraLarge = 2132149192;
    public static final int ShapeAppearance_M3_Sys_Shape_Corner_ExtraSmall = 2132149193;
    public static final int ShapeAppearance_M3_Sys_Shape_Corner_Full = 2132149194;
    public static final int ShapeAppearance_M3_Sys_Shape_Corner_Large = 2132149195;
    public static final int ShapeAppearance_M3_Sys_Shape_Corner_Medium = 2132149196;
    public static final int ShapeAppearance_M3_Sys_Shape_Corner_None = 2132149197;
    public static final int ShapeAppearance_M3_Sys_Shape_Corner_Small = 2132149198;
    public static final int ShapeAppearance_Material3_Corner_ExtraLarge = 2132149199;
    public static final int ShapeAppearance_Material3_Corner_ExtraSmall = 2132149200;
    public static final int ShapeAppearance_Material3_Corner_Full = 2132149201;
    public static final int ShapeAppearance_Material3_Corner_Large = 2132149202;
    public static final int ShapeAppearance_Material3_Corner_Medium = 2132149203;
    public static final int ShapeAppearance_Material3_Corner_None = 2132149204;
    public static final int ShapeAppearance_Material3_Corner_Small = 2132149205;
    public static final int ShapeAppearance_Material3_LargeComponent = 2132149206;
    public static final int ShapeAppearance_Material3_MediumComponent = 2132149207;
    public static final int ShapeAppearance_Material3_NavigationBarView_ActiveIndicator = 2132149208;
    public static final int ShapeAppearance_Material3_SmallComponent = 2132149209;
    public static final int ShapeAppearance_Material3_Tooltip = 2132149210;
    /**
     * ShapeAppearance_MaterialComponents (…211) is followed by LargeComponent at …213, not …212.
     */
    public static final int ShapeAppearance_MaterialComponents = 2132149211;
    public static final int ShapeAppearance_MaterialComponents_LargeComponent = 2132149213;
    public static final int ShapeAppearance_MaterialComponents_MediumComponent = 2132149214;
    public static final int ShapeAppearance_MaterialComponents_SmallComponent = 2132149215;
    public static final int ShapeAppearance_MaterialComponents_Tooltip = 2132149216;
    public static final int ShortFormTitle = 2132149236;
    public static final int ShowCaseClockSeparator = 2132149237;
    public static final int ShowcaseBookmarkProgressTextRedesign = 2132149238;
    public static final int ShowcaseClockLabelText = 2132149239;
    public static final int ShowcaseClockLabelTextRedesign = 2132149240;
    public static final int ShowcaseClockText = 2132149241;
    public static final int ShowcaseClockTextRedesign = 2132149242;
    public static final int SignInFacebookButton = 2132149243;
    public static final int SignInForgotYourPasswordLabelTextStyle = 2132149244;
    public static final int SignInGoogleButton = 2132149245;
    public static final int SignInLegalDisclaimerLabelTextStyle = 2132149246;
    public static final int SignInSignUpLabelTextStyle = 2132149247;
    public static final int SignoutButton = 2132149248;
    public static final int SignoutCancelButton = 2132149249;
    public static final int SignupBenefitText = 2132149250;
    public static final int SignupConfirmBody = 2132149251;
    public static final int SignupConfirmDoneBtn = 2132149252;
    public static final int SignupConfirmTitle = 2132149253;
    public static final int SpinnerDatePickerStyle = 2132149254;
    public static final int SplashBackground = 2132149255;
    /**
     * StartWatching (…261) follows SplashBackground (…255) with a gap of six entry values.
     */
    public static final int StartWatching = 2132149261;
    public static final int SwitchButtonTheme = 2132149262;
    public static final int TabLayoutTheme = 2132149263;
    public static final int TabletLiveControlsText = 2132149264;
    /**
     * From here the TextAppearance_* IDs run one apart from …265 to …362. Within this block,
     * numeric order matches declaration order.
     */
    public static final int TextAppearance_AppCompat = 2132149265;
    public static final int TextAppearance_AppCompat_Body1 = 2132149266;
    public static final int TextAppearance_AppCompat_Body2 = 2132149267;
    public static final int TextAppearance_AppCompat_Button = 2132149268;
    public static final int TextAppearance_AppCompat_Caption = 2132149269;
    public static final int TextAppearance_AppCompat_Display1 = 2132149270;
    public static final int TextAppearance_AppCompat_Display2 = 2132149271;
    public static final int TextAppearance_AppCompat_Display3 = 2132149272;
    public static final int TextAppearance_AppCompat_Display4 = 2132149273;
    public static final int TextAppearance_AppCompat_Headline = 2132149274;
    public static final int TextAppearance_AppCompat_Inverse = 2132149275;
    public static final int TextAppearance_AppCompat_Large = 2132149276;
    public static final int TextAppearance_AppCompat_Large_Inverse = 2132149277;
    public static final int TextAppearance_AppCompat_Light_SearchResult_Subtitle = 2132149278;
    public static final int TextAppearance_AppCompat_Light_SearchResult_Title = 2132149279;
    public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = 2132149280;
    public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = 2132149281;
    public static final int TextAppearance_AppCompat_Medium = 2132149282;
    public static final int TextAppearance_AppCompat_Medium_Inverse = 2132149283;
    public static final int TextAppearance_AppCompat_Menu = 2132149284;
    public static final int TextAppearance_AppCompat_SearchResult_Subtitle = 2132149285;
    public static final int TextAppearance_AppCompat_SearchResult_Title = 2132149286;
    public static final int TextAppearance_AppCompat_Small = 2132149287;
    public static final int TextAppearance_AppCompat_Small_Inverse = 2132149288;
    public static final int TextAppearance_AppCompat_Subhead = 2132149289;
    public static final int TextAppearance_AppCompat_Subhead_Inverse = 2132149290;
    public static final int TextAppearance_AppCompat_Title = 2132149291;
    public static final int TextAppearance_AppCompat_Title_Inverse = 2132149292;
    public static final int TextAppearance_AppCompat_Tooltip = 2132149293;
    public static final int TextAppearance_AppCompat_Widget_ActionBar_Menu = 2132149294;
    public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle = 2132149295;
    public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = 2132149296;
    public static final int TextAppearance_AppCompat_Widget_ActionBar_Title = 2132149297;
    public static final int TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse = 2132149298;
    public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle = 2132149299;
    public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle_Inverse = 2132149300;
    public static final int TextAppearance_AppCompat_Widget_ActionMode_Title = 2132149301;
    public static final int TextAppearance_AppCompat_Widget_ActionMode_Title_Inverse = 2132149302;
    public static final int TextAppearance_AppCompat_Widget_Button = 2132149303;
    public static final int TextAppearance_AppCompat_Widget_Button_Borderless_Colored = 2132149304;
    public static final int TextAppearance_AppCompat_Widget_Button_Colored = 2132149305;
    public static final int TextAppearance_AppCompat_Widget_Button_Inverse = 2132149306;
    public static final int TextAppearance_AppCompat_Widget_DropDownItem = 2132149307;
    public static final int TextAppearance_AppCompat_Widget_PopupMenu_Header = 2132149308;
    public static final int TextAppearance_AppCompat_Widget_PopupMenu_Large = 2132149309;
    public static final int TextAppearance_AppCompat_Widget_PopupMenu_Small = 2132149310;
    public static final int TextAppearance_AppCompat_Widget_Switch = 2132149311;
    public static final int TextAppearance_AppCompat_Widget_TextView_SpinnerItem = 2132149312;
    public static final int TextAppearance_AppSettings_AutoplaySubtitle = 2132149313;
    /**
     * Entries from this point on keep the same 0x7F16 prefix, so the entry index stays under
     * 0x10000. The last one here, …362, is entry 0x472.
     */
    public static final int TextAppearance_CastExpandedController_AdInProgressLabel = 2132149314;
    public static final int TextAppearance_CastExpandedController_AdLabel = 2132149315;
    public static final int TextAppearance_CastIntroOverlay_Button = 2132149316;
    public static final int TextAppearance_CastIntroOverlay_Title = 2132149317;
    public static final int TextAppearance_CastMediaRouteChooserDialog_SecondaryText = 2132149318;
    public static final int TextAppearance_CastMediaRouteChooserDialog_Title = 2132149319;
    public static final int TextAppearance_CastMiniController_Subtitle = 2132149320;
    public static final int TextAppearance_CastMiniController_Title = 2132149321;
    public static final int TextAppearance_CollectionsTab = 2132149322;
    public static final int TextAppearance_Compat_Notification = 2132149323;
    public static final int TextAppearance_Compat_Notification_Info = 2132149324;
    public static final int TextAppearance_Compat_Notification_Info_Media = 2132149325;
    public static final int TextAppearance_Compat_Notification_Line2 = 2132149326;
    public static final int TextAppearance_Compat_Notification_Line2_Media = 2132149327;
    public static final int TextAppearance_Compat_Notification_Media = 2132149328;
    public static final int TextAppearance_Compat_Notification_Time = 2132149329;
    public static final int TextAppearance_Compat_Notification_Time_Media = 2132149330;
    public static final int TextAppearance_Compat_Notification_Title = 2132149331;
    public static final int TextAppearance_Compat_Notification_Title_Media = 2132149332;
    public static final int TextAppearance_CustomCastIntroOverlay_Button = 2132149333;
    public static final int TextAppearance_CustomCastIntroOverlay_Title = 2132149334;
    public static final int TextAppearance_Design_CollapsingToolbar_Expanded = 2132149335;
    public static final int TextAppearance_Design_Counter = 2132149336;
    public static final int TextAppearance_Design_Counter_Overflow = 2132149337;
    public static final int TextAppearance_Design_Error = 2132149338;
    public static final int TextAppearance_Design_HelperText = 2132149339;
    public static final int TextAppearance_Design_Hint = 2132149340;
    public static final int TextAppearance_Design_Placeholder = 2132149341;
    public static final int TextAppearance_Design_Prefix = 2132149342;
    public static final int TextAppearance_Design_Snackbar_Message = 2132149343;
    public static final int TextAppearance_Design_Suffix = 2132149344;
    public static final int TextAppearance_Design_Tab = 2132149345;
    public static final int TextAppearance_DetailTab = 2132149346;
    public static final int TextAppearance_Epg_DayOfWeek = 2132149347;
    public static final int TextAppearance_Epg_Metadata = 2132149348;
    public static final int TextAppearance_Epg_TimeSlot = 2132149349;
    public static final int TextAppearance_Epg_Title = 2132149350;
    public static final int TextAppearance_Epg_Today = 2132149351;
    public static final int TextAppearance_FindTab = 2132149352;
    public static final int TextAppearance_Graphik = 2132149353;
    public static final int TextAppearance_Graphik_Bold = 2132149354;
    public static final int TextAppearance_Graphik_Light = 2132149355;
    public static final int TextAppearance_Graphik_Medium = 2132149356;
    public static final int TextAppearance_Graphik_Semibold = 2132149357;
    public static final int TextAppearance_Graphik_Thin = 2132149358;
    public static final int TextAppearance_LivePlayerContent_Description = 2132149359;
    public static final int TextAppearance_LivePlayerContent_Name = 2132149360;
    public static final int TextAppearance_LivePlayerContent_Rating = 2132149361;
    public static final int TextAppearance_LivePlayerContent_Sport = 2132149362;
}
