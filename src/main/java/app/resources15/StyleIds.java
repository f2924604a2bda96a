package app.resources15;

// Style resource identifiers.
public abstract class StyleIds {
    /**
     * All values here are compile-time int constants, so javac copies them into each class that
     * uses them. Changing a value here has no effect on already compiled users until they are
     * rebuilt. Values must stay unique across the class, because a duplicate would make one style
     * resolve as another without any error.
     */
    public static final int AboutRecyclerView = 2132148224;
    public static final int AccountEditTextStyle = 2132148225;
    public static final int AccountErrorTextAppearance = 2132148226;
    public static final int AccountTextInputEditTextStyle = 2132148227;
    public static final int DalbeBex = 2132148228;
    public static final int DalbeBex_Icon = 2132148229;
    public static final int DalbeBex_Icon_Circle = 2132148230;
    public static final int DalbeBex_Text = 2132148231;
    public static final int DalbeBex_Text_Circle = 2132148232;
    public static final int ActivationOkButton = 2132148233;
    public static final int ActivationWatchButton = 2132148234;
    public static final int AdSeekbarTheme = 2132148235;
    public static final int AlertDialog_AppCompat = 2132148236;
    public static final int AlertDialog_AppCompat_Light = 2132148237;
    public static final int AlertDialogCustom = 2132148238;
    public static final int Animation_AppCompat_Dialog = 2132148239;
    public static final int Animation_AppCompat_DropDownUp = 2132148240;
    public static final int Animation_AppCompat_Tooltip = 2132148241;
    public static final int Animation_Design_BottomSheetDialog = 2132148242;
    public static final int Animation_Material3_BottomSheetDialog = 2132148243;
    public static final int Animation_Material3_SideSheetDialog = 2132148244;
    public static final int Animation_MaterialComponents_BottomSheetDialog = 2132148245;
    public static final int AppTabLayout = 2132148246;
    public static final int AppTheme = 2132148247;
    public static final int AppTheme_AppBarOverlay = 2132148248;
    public static final int AppTheme_AppSettings_NoActionBar = 2132148249;
    public static final int AppTheme_Auth = 2132148250;
    public static final int AppTheme_DebugMenu = 2132148251;
    public static final int AppTheme_ForgotPassword_NoActionBar = 2132148252;
    public static final int AppTheme_FullscreenTheme;
    public static final int AppTheme_FullscreenTheme_Dim = 2132148256;
    public static final int AppTheme_HiddenDebugMenu = 2132148257;
    public static final int AppTheme_Home = 2132148258;
    public static final int AppTheme_HomePageTheme;
    public static final int AppTheme_Launch = 2132148260;
    public static final int AppTheme_MpfWatchTheme = 2132148261;
    public static final int AppTheme_NoActionBar = 2132148262;
    public static final int AppTheme_PopupOverlay = 2132148263;
    public static final int AppTheme_SignUpInPageTheme = 2132148264;
    public static final int AppTheme_Transparent = 2132148265;
    public static final int AppTheme_WelcomeScreen = 2132148266;
    public static final int AppThemeDialog = 2132148267;
    public static final int AutoPlayer = 2132148268;
    public static final int Badge = 2132148269;
    /**
     * These two entries follow name order but not value order: 2132148549 and 2132148550 lie
     * beyond the end of the Base_ run below. Code that scans this class must not assume the values
     * rise line by line.
     */
    public static final int BasePreferenceThemeOverlay = 2132148549;
    public static final int BaseSideDrawerAdsControlsMenuButton = 2132148550;
    /**
     * From here on, each line is one more than the line before, starting at 2132148270. For
     * example, Base_Animation_AppCompat_Dialog is 2132148270 + 2 = 2132148272. Inserting a name in
     * the middle of this run shifts every later value.
     */
    public static final int Base_AlertDialog_AppCompat = 2132148270;
    public static final int Base_AlertDialog_AppCompat_Light = 2132148271;
    public static final int Base_Animation_AppCompat_Dialog = 2132148272;
    public static final int Base_Animation_AppCompat_DropDownUp = 2132148273;
    public static final int Base_Animation_AppCompat_Tooltip = 2132148274;
    public static final int Base_CardView = 2132148275;
    public static final int Base_DialogWindowTitle_AppCompat = 2132148276;
    public static final int Base_DialogWindowTitleBackground_AppCompat = 2132148277;
    public static final int Base_MaterialAlertDialog_MaterialComponents_Title_Icon = 2132148278;
    public static final int Base_MaterialAlertDialog_MaterialComponents_Title_Panel = 2132148279;
    public static final int Base_MaterialAlertDialog_MaterialComponents_Title_Text = 2132148280;
    public static final int Base_TextAppearance_AppCompat = 2132148281;
    public static final int Base_TextAppearance_AppCompat_Body1 = 2132148282;
    public static final int Base_TextAppearance_AppCompat_Body2 = 2132148283;
    public static final int Base_TextAppearance_AppCompat_Button = 2132148284;
    public static final int Base_TextAppearance_AppCompat_Caption = 2132148285;
    public static final int Base_TextAppearance_AppCompat_Display1 = 2132148286;
    public static final int Base_TextAppearance_AppCompat_Display2 = 2132148287;
    public static final int Base_TextAppearance_AppCompat_Display3 = 2132148288;
    public static final int Base_TextAppearance_AppCompat_Display4 = 2132148289;
    public static final int Base_TextAppearance_AppCompat_Headline = 2132148290;
    public static final int Base_TextAppearance_AppCompat_Inverse = 2132148291;
    public static final int Base_TextAppearance_AppCompat_Large = 2132148292;
    public static final int Base_TextAppearance_AppCompat_Large_Inverse = 2132148293;
    public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = 2132148294;
    public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = 2132148295;
    public static final int Base_TextAppearance_AppCompat_Medium = 2132148296;
    public static final int Base_TextAppearance_AppCompat_Medium_Inverse = 2132148297;
    public static final int Base_TextAppearance_AppCompat_Menu = 2132148298;
    public static final int Base_TextAppearance_AppCompat_SearchResult = 2132148299;
    public static final int Base_TextAppearance_AppCompat_SearchResult_Subtitle = 2132148300;
    public static final int Base_TextAppearance_AppCompat_SearchResult_Title = 2132148301;
    public static final int Base_TextAppearance_AppCompat_Small = 2132148302;
    public static final int Base_TextAppearance_AppCompat_Small_Inverse = 2132148303;
    public static final int Base_TextAppearance_AppCompat_Subhead = 2132148304;
    public static final int Base_TextAppearance_AppCompat_Subhead_Inverse = 2132148305;
    public static final int Base_TextAppearance_AppCompat_Title = 2132148306;
    public static final int Base_TextAppearance_AppCompat_Title_Inverse = 2132148307;
    public static final int Base_TextAppearance_AppCompat_Tooltip = 2132148308;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Menu = 2132148309;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle = 2132148310;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = 2132148311;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title = 2132148312;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse = 2132148313;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Subtitle = 2132148314;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Title = 2132148315;
    public static final int Base_TextAppearance_AppCompat_Widget_Button = 2132148316;
    public static final int Base_TextAppearance_AppCompat_Widget_Button_Borderless_Colored = 2132148317;
    public static final int Base_TextAppearance_AppCompat_Widget_Button_Colored = 2132148318;
    public static final int Base_TextAppearance_AppCompat_Widget_Button_Inverse = 2132148319;
    public static final int Base_TextAppearance_AppCompat_Widget_DropDownItem = 2132148320;
    public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Header = 2132148321;
    public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Large = 2132148322;
    public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Small = 2132148323;
    public static final int Base_TextAppearance_AppCompat_Widget_Switch = 2132148324;
    public static final int Base_TextAppearance_AppCompat_Widget_TextView_SpinnerItem = 2132148325;
    public static final int Base_TextAppearance_Material3_Search = 2132148326;
    public static final int Base_TextAppearance_MaterialComponents_Badge = 2132148327;
    public static final int Base_TextAppearance_MaterialComponents_Button = 2132148328;
    public static final int Base_TextAppearance_MaterialComponents_Headline6 = 2132148329;
    public static final int Base_TextAppearance_MaterialComponents_Subtitle2 = 2132148330;
    public static final int Base_TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 2132148331;
    public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Subtitle = 2132148332;
    public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Title = 2132148333;
    public static final int Base_Theme_AppCompat = 2132148334;
    public static final int Base_Theme_AppCompat_CompactMenu = 2132148335;
    public static final int Base_Theme_AppCompat_Dialog = 2132148336;
    public static final int Base_Theme_AppCompat_Dialog_Alert = 2132148337;
    public static final int Base_Theme_AppCompat_Dialog_FixedSize = 2132148338;
    public static final int Base_Theme_AppCompat_Dialog_MinWidth = 2132148339;
    public static final int Base_Theme_AppCompat_DialogWhenLarge = 2132148340;
    public static final int Base_Theme_AppCompat_Light = 2132148341;
    public static final int Base_Theme_AppCompat_Light_DarkActionBar = 2132148342;
    public static final int Base_Theme_AppCompat_Light_Dialog = 2132148343;
    public static final int Base_Theme_AppCompat_Light_Dialog_Alert = 2132148344;
    public static final int Base_Theme_AppCompat_Light_Dialog_FixedSize = 2132148345;
    public static final int Base_Theme_AppCompat_Light_Dialog_MinWidth = 2132148346;
    public static final int Base_Theme_AppCompat_Light_DialogWhenLarge = 2132148347;
    public static final int Base_Theme_Material3_Dark = 2132148348;
    public static final int Base_Theme_Material3_Dark_BottomSheetDialog = 2132148349;
    public static final int Base_Theme_Material3_Dark_Dialog = 2132148350;
    public static final int Base_Theme_Material3_Dark_SideSheetDialog = 2132148351;
    public static final int Base_Theme_Material3_Light = 2132148352;
    public static final int Base_Theme_Material3_Light_BottomSheetDialog = 2132148353;
    public static final int Base_Theme_Material3_Light_Dialog = 2132148354;
    public static final int Base_Theme_Material3_Light_SideSheetDialog = 2132148355;
    public static final int Base_Theme_MaterialComponents = 2132148356;
    public static final int Base_Theme_MaterialComponents_Bridge = 2132148357;
    public static final int Base_Theme_MaterialComponents_CompactMenu = 2132148358;
    public static final int Base_Theme_MaterialComponents_Dialog = 2132148359;
    public static final int Base_Theme_MaterialComponents_Dialog_Alert = 2132148360;
    public static final int Base_Theme_MaterialComponents_Dialog_Bridge = 2132148361;
    public static final int Base_Theme_MaterialComponents_Dialog_FixedSize = 2132148362;
    public static final int Base_Theme_MaterialComponents_Dialog_MinWidth = 2132148363;
    public static final int Base_Theme_MaterialComponents_DialogWhenLarge = 2132148364;
    public static final int Base_Theme_MaterialComponents_Light = 2132148365;
    public static final int Base_Theme_MaterialComponents_Light_Bridge = 2132148366;
    public static final int Base_Theme_MaterialComponents_Light_DarkActionBar = 2132148367;
    public static final int Base_Theme_MaterialComponents_Light_DarkActionBar_Bridge = 2132148368;
    public static final int Base_Theme_MaterialComponents_Light_Dialog = 2132148369;
    public static final int Base_Theme_MaterialComponents_Light_Dialog_Alert = 2132148370;
    public static final int Base_Theme_MaterialComponents_Light_Dialog_Bridge = 2132148371;
    public static final int Base_Theme_MaterialComponents_Light_Dialog_FixedSize = 2132148372;
    public static final int Base_Theme_MaterialComponents_Light_Dialog_MinWidth = 2132148373;
    public static final int Base_Theme_MaterialComponents_Light_DialogWhenLarge = 2132148374;
    public static final int Base_Theme_SplashScreen = 2132148375;
    public static final int Base_Theme_SplashScreen_DayNight = 2132148376;
    public static final int Base_Theme_SplashScreen_Light = 2132148377;
    public static final int Base_ThemeOverlay_AppCompat = 2132148378;
    public static final int Base_ThemeOverlay_AppCompat_ActionBar = 2132148379;
    public static final int Base_ThemeOverlay_AppCompat_Dark = 2132148380;
    public static final int Base_ThemeOverlay_AppCompat_Dark_ActionBar = 2132148381;
    public static final int Base_ThemeOverlay_AppCompat_Dialog = 2132148382;
    public static final int Base_ThemeOverlay_AppCompat_Dialog_Alert = 2132148383;
    public static final int Base_ThemeOverlay_AppCompat_Light = 2132148384;
    public static final int Base_ThemeOverlay_Material3_AutoCompleteTextView = 2132148385;
    public static final int Base_ThemeOverlay_Material3_BottomSheetDialog = 2132148386;
    public static final int Base_ThemeOverlay_Material3_Dialog = 2132148387;
    public static final int Base_ThemeOverlay_Material3_SideSheetDialog = 2132148388;
    public static final int Base_ThemeOverlay_Material3_TextInputEditText = 2132148389;
    public static final int Base_ThemeOverlay_MaterialComponents_Dialog = 2132148390;
    public static final int Base_ThemeOverlay_MaterialComponents_Dialog_Alert = 2132148391;
    public static final int Base_ThemeOverlay_MaterialComponents_Dialog_Alert_Framework = 2132148392;
    public static final int Base_ThemeOverlay_MaterialComponents_Light_Dialog_Alert_Framework = 2132148393;
    public static final int Base_ThemeOverlay_MaterialComponents_MaterialAlertDialog = 2132148394;
    /**
     * Names that carry a V and a number are separate entries with their own values. The number in
     * the name is not used in or derived from the value.
     */
    public static final int Base_V14_Theme_Material3_Dark = 2132148395;
    public static final int Base_V14_Theme_Material3_Dark_BottomSheetDialog = 2132148396;
    public static final int Base_V14_Theme_Material3_Dark_Dialog = 2132148397;
    public static final int Base_V14_Theme_Material3_Dark_SideSheetDialog = 2132148398;
    public static final int Base_V14_Theme_Material3_Light = 2132148399;
    public static final int Base_V14_Theme_Material3_Light_BottomSheetDialog = 2132148400;
    public static final int Base_V14_Theme_Material3_Light_Dialog = 2132148401;
    public static final int Base_V14_Theme_Material3_Light_SideSheetDialog = 2132148402;
    public static final int Base_V14_Theme_MaterialComponents = 2132148403;
    public static final int Base_V14_Theme_MaterialComponents_Bridge = 2132148404;
    public static final int Base_V14_Theme_MaterialComponents_Dialog = 2132148405;
    public static final int Base_V14_Theme_MaterialComponents_Dialog_Bridge = 2132148406;
    public static final int Base_V14_Theme_MaterialComponents_Light = 2132148407;
    public static final int Base_V14_Theme_MaterialComponents_Light_Bridge = 2132148408;
    public static final int Base_V14_Theme_MaterialComponents_Light_DarkActionBar_Bridge = 2132148409;
    public static final int Base_V14_Theme_MaterialComponents_Light_Dialog = 2132148410;
    public static final int Base_V14_Theme_MaterialComponents_Light_Dialog_Bridge = 2132148411;
    public static final int Base_V14_ThemeOverlay_Material3_BottomSheetDialog = 2132148412;
    public static final int Base_V14_ThemeOverlay_Material3_SideSheetDialog = 2132148413;
    public static final int Base_V14_ThemeOverlay_MaterialComponents_BottomSheetDialog = 2132148414;
    public static final int Base_V14_ThemeOverlay_MaterialComponents_Dialog = 2132148415;
    public static final int Base_V14_ThemeOverlay_MaterialComponents_Dialog_Alert = 2132148416;
    public static final int Base_V14_ThemeOverlay_MaterialComponents_MaterialAlertDialog = 2132148417;
    public static final int Base_V14_Widget_MaterialComponents_AutoCompleteTextView = 2132148418;
    public static final int Base_V21_Theme_AppCompat = 2132148419;
    public static final int Base_V21_Theme_AppCompat_Dialog = 2132148420;
    public static final int Base_V21_Theme_AppCompat_Light = 2132148421;
    public static final int Base_V21_Theme_AppCompat_Light_Dialog = 2132148422;
    public static final int Base_V21_Theme_MaterialComponents = 2132148423;
    public static final int Base_V21_Theme_MaterialComponents_Dialog = 2132148424;
    public static final int Base_V21_Theme_MaterialComponents_Light = 2132148425;
    public static final int Base_V21_Theme_MaterialComponents_Light_Dialog = 2132148426;
    public static final int Base_V21_ThemeOverlay_AppCompat_Dialog = 2132148427;
    public static final int Base_V21_ThemeOverlay_Material3_BottomSheetDialog = 2132148428;
    public static final int Base_V21_ThemeOverlay_Material3_SideSheetDialog = 2132148429;
    public static final int Base_V21_ThemeOverlay_MaterialComponents_BottomSheetDialog = 2132148430;
    public static final int Base_V22_Theme_AppCompat = 2132148431;
    public static final int Base_V22_Theme_AppCompat_Light = 2132148432;
    public static final int Base_V23_Theme_AppCompat = 2132148433;
    public static final int Base_V23_Theme_AppCompat_Light = 2132148434;
    public static final int Base_V24_Theme_Material3_Dark = 2132148435;
    public static final int Base_V24_Theme_Material3_Dark_Dialog = 2132148436;
    public static final int Base_V24_Theme_Material3_Light = 2132148437;
    public static final int Base_V24_Theme_Material3_Light_Dialog = 2132148438;
    public static final int Base_V26_Theme_AppCompat = 2132148439;
    public static final int Base_V26_Theme_AppCompat_Light = 2132148440;
    public static final int Base_V26_Widget_AppCompat_Toolbar = 2132148441;
    public static final int Base_V28_Theme_AppCompat = 2132148442;
    public static final int Base_V28_Theme_AppCompat_Light = 2132148443;
    public static final int Base_V7_Theme_AppCompat = 2132148444;
    public static final int Base_V7_Theme_AppCompat_Dialog = 2132148445;
    public static final int Base_V7_Theme_AppCompat_Light = 2132148446;
    public static final int Base_V7_Theme_AppCompat_Light_Dialog = 2132148447;
    public static final int Base_V7_ThemeOverlay_AppCompat_Dialog = 2132148448;
    public static final int Base_V7_Widget_AppCompat_AutoCompleteTextView = 2132148449;
    public static final int Base_V7_Widget_AppCompat_EditText = 2132148450;
    public static final int Base_V7_Widget_AppCompat_Toolbar = 2132148451;
    /**
     * The largest value in this run, 2132148474 here, is still well below Integer.MAX_VALUE
     * (2147483647), so every constant fits a signed int without overflow.
     */
    public static final int Base_Widget_AppCompat_ActionBar = 2132148452;
    public static final int Base_Widget_AppCompat_ActionBar_Solid = 2132148453;
    public static final int Base_Widget_AppCompat_ActionBar_TabBar = 2132148454;
    public static final int Base_Widget_AppCompat_ActionBar_TabText = 2132148455;
    public static final int Base_Widget_AppCompat_ActionBar_TabView = 2132148456;
    public static final int Base_Widget_AppCompat_ActionButton = 2132148457;
    public static final int Base_Widget_AppCompat_ActionButton_CloseMode = 2132148458;
    public static final int Base_Widget_AppCompat_ActionButton_Overflow = 2132148459;
    public static final int Base_Widget_AppCompat_ActionMode = 2132148460;
    public static final int Base_Widget_AppCompat_ActivityChooserView = 2132148461;
    public static final int Base_Widget_AppCompat_AutoCompleteTextView = 2132148462;
    public static final int Base_Widget_AppCompat_Button = 2132148463;
    public static final int Base_Widget_AppCompat_Button_Borderless = 2132148464;
    public static final int Base_Widget_AppCompat_Button_Borderless_Colored = 2132148465;
    public static final int Base_Widget_AppCompat_Button_ButtonBar_AlertDialog = 2132148466;
    public static final int Base_Widget_AppCompat_Button_Colored = 2132148467;
    public static final int Base_Widget_AppCompat_Button_Small = 2132148468;
    public static final int Base_Widget_AppCompat_ButtonBar = 2132148469;
    public static final int Base_Widget_AppCompat_ButtonBar_AlertDialog = 2132148470;
    public static final int Base_Widget_AppCompat_CompoundButton_CheckBox = 2132148471;
    public static final int Base_Widget_AppCompat_CompoundButton_RadioButton = 2132148472;
    public static final int Base_Widget_AppCompat_CompoundButton_Switch = 2132148473;
    public static final int Base_Widget_AppCompat_DrawerArrowToggle = 2132148474;
}
