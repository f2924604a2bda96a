/*
 * Declares one public static final int for each style or theme name. The class has no methods and
 * no instance state, so it is only a table of identifiers. Every value lies between 2132148224
 * (0x7f160000) and 2132150601 (0x7f160949), so all of them share the high half 0x7f16 and differ
 * only in the low sixteen bits. Values are written partly in decimal and partly in hex, and both
 * spellings give the same kind of int. Declaration order often differs from numeric order, so each
 * constant must be used by name and never computed from a neighbour. Each field is a compile-time
 * constant, so Java copies its value into every class that reads it.
 */
package app.resources15;

// Style resource identifiers.
public abstract class StyleIds {
    /**
     * This is the lowest value in the class: 2132148224 is the same int as 0x7f160000. Subtracting
     * it from any constant gives that constant's offset in the shared run. AccountEditTextStyle on
     * the next line sits at offset 1. underlinedSpinnerItemStyle, the highest value at 2132150601,
     * sits at offset 2377, which is 0x949. Every value is below Integer.MAX_VALUE, so all are
     * positive ints whether written in decimal or hex.
     */
    public static final int AboutRecyclerView = 2132148224;
    public static final int AccountEditTextStyle = 2132148225;
    public static final int AccountErrorTextAppearance = 2132148226;
    public static final int AccountTextInputEditTextStyle = 2132148227;
    /**
     * DalbeBex and its four dotted children hold 2132148228 to 2132148232, one apart in the order
     * declared. They sit between AccountTextInputEditTextStyle (2132148227) and ActivationOkButton
     * (2132148233), so inserting a name here would shift nothing else only if the new value came
     * from outside this run.
     */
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
    /**
     * The Animation_ entries take 2132148239 to 2132148245. Similarly named Base_Animation_
     * constants have their own values: Base_Animation_AppCompat_Dialog is 2132148272, 33 higher
     * than Animation_AppCompat_Dialog. Reading the wrong one of a pair therefore gives a different
     * identifier, not an alias.
     */
    public static final int Animation_AppCompat_Dialog = 2132148239;
    public static final int Animation_AppCompat_DropDownUp = 2132148240;
    public static final int Animation_AppCompat_Tooltip = 2132148241;
    public static final int Animation_Design_BottomSheetDialog = 2132148242;
    public static final int Animation_Material3_BottomSheetDialog = 2132148243;
    public static final int Animation_Material3_SideSheetDialog = 2132148244;
    public static final int Animation_MaterialComponents_BottomSheetDialog = 2132148245;
    public static final int AppTabLayout = 2132148246;
    /**
     * AppTheme (2132148247) heads the AppTheme_ names, whose values rise in declaration order up
     * to AppTheme_WelcomeScreen at 2132148266. AppThemeDialog, which has no underscore after
     * AppTheme, follows at 2132148267. Here the underscore names come first both in the file and
     * in the numbering.
     */
    public static final int AppTheme = 2132148247;
    public static final int AppTheme_AppBarOverlay = 2132148248;
    public static final int AppTheme_AppSettings_NoActionBar = 2132148249;
    public static final int AppTheme_Auth = 2132148250;
    public static final int AppTheme_DebugMenu = 2132148251;
    public static final int AppTheme_ForgotPassword_NoActionBar = 2132148252;
    /**
     * AppTheme_FullscreenTheme is 2132148255, three above AppTheme_ForgotPassword_NoActionBar at
     * 2132148252. No constant in this class holds 2132148253 or 2132148254, so the AppTheme_
     * values do not simply grow by one per line.
     */
    public static final int AppTheme_FullscreenTheme = 2132148255;
    public static final int AppTheme_FullscreenTheme_Dim = 2132148256;
    public static final int AppTheme_HiddenDebugMenu = 2132148257;
    public static final int AppTheme_Home = 2132148258;
    public static final int AppTheme_HomePageTheme = 2132148259;
    public static final int AppTheme_Launch = 2132148260;
    public static final int AppTheme_MpfWatchTheme = 2132148261;
    public static final int AppTheme_NoActionBar = 2132148262;
    public static final int AppTheme_PopupOverlay = 2132148263;
    public static final int AppTheme_SignUpInPageTheme = 2132148264;
    /**
     * AppTheme_Transparent (2132148265) and Theme_Transparent (2132149595), declared far below,
     * differ only in the AppTheme prefix but hold values 1330 apart. Picking one instead of the
     * other selects a different identifier.
     */
    public static final int AppTheme_Transparent = 2132148265;
    public static final int AppTheme_WelcomeScreen = 2132148266;
    public static final int AppThemeDialog = 2132148267;
    public static final int AutoPlayer = 2132148268;
    /**
     * Badge, at 2132148269, closes the opening run. The next value, 2132148270, belongs to
     * Base_AlertDialog_AppCompat three declarations down, not to either of the two Base-prefixed
     * names on the lines just below.
     */
    public static final int Badge = 2132148269;
    /**
     * This is declared between Badge and the Base_ entries but numbered much later. 2132148549
     * comes right after Base_v27_Theme_SplashScreen_Light (2132148548), which is declared in the
     * second Base_ section. In the numbering every Base_ name, all of which lie between 2132148270
     * and 2132148548, comes ahead of this one and the next. In the declarations these two come
     * first.
     */
    public static final int BasePreferenceThemeOverlay = 2132148549;
    /**
     * 2132148550 is one above BasePreferenceThemeOverlay and one below BorderlessInfoButton
     * (2132148551). BorderlessInfoButton is declared only after the whole first Base_ block and
     * after BottomSheetDialogAnimation, so the neighbours by value are far apart in the file.
     */
    public static final int BaseSideDrawerAdsControlsMenuButton = 2132148550;
    /**
     * This starts a block that runs to Base_Widget_AppCompat_DrawerArrowToggle at 2132148474, with
     * each line exactly one above the line before. That gives 205 declarations for the 205 values
     * 2132148270 to 2132148474. The Base_ names with higher values continue in the second Base_
     * section further down, interleaved differently.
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
    /**
     * The Base_TextAppearance_ names run from 2132148281 to 2132148333. Their non-Base namesakes
     * are not a fixed distance away. Base_..._Body1 (2132148282) and
     * TextAppearance_AppCompat_Body1 (2132149266) differ by 984, but the _Title pair (2132148306
     * and 2132149291) differs by 985. Adding 984 to the Base Title value gives 2132149290, which
     * is TextAppearance_AppCompat_Subhead_Inverse.
     */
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
    /**
     * Only the Base set has a bare SearchResult parent (2132148299). The TextAppearance_AppCompat_
     * set instead has SearchResult_Subtitle and _Title plus Light_SearchResult_ forms. That
     * difference in membership is part of why the distance between namesakes in the two sets
     * shifts from one entry to the next.
     */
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
    /**
     * These three Base_TextAppearance_Widget_ values, 2132148331 to 2132148333, match by name the
     * TextAppearance_Widget_AppCompat_ constants at 0x7f1604e4 to 0x7f1604e6. In decimal those are
     * 2132149476 to 2132149478, so each pair is 1145 apart.
     */
    public static final int Base_TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 2132148331;
    public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Subtitle = 2132148332;
    public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Title = 2132148333;
    /**
     * The Base_Theme_ names take 2132148334 to 2132148377. Under this parent the dialog variants
     * run Dialog, Dialog_Alert, Dialog_FixedSize, Dialog_MinWidth, then DialogWhenLarge, at
     * 2132148336 to 2132148340. The Light parent repeats that order at 2132148343 to 2132148347.
     */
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
    /**
     * Base_Theme_Material3_Dark (2132148348) and Base_Theme_Material3_Light (2132148352) each head
     * four entries with the same suffixes in the same order: the parent, BottomSheetDialog, Dialog
     * and SideSheetDialog. A Light value is the matching Dark value plus 4 inside this group only.
     */
    public static final int Base_Theme_Material3_Dark = 2132148348;
    public static final int Base_Theme_Material3_Dark_BottomSheetDialog = 2132148349;
    public static final int Base_Theme_Material3_Dark_Dialog = 2132148350;
    public static final int Base_Theme_Material3_Dark_SideSheetDialog = 2132148351;
    public static final int Base_Theme_Material3_Light = 2132148352;
    public static final int Base_Theme_Material3_Light_BottomSheetDialog = 2132148353;
    public static final int Base_Theme_Material3_Light_Dialog = 2132148354;
    public static final int Base_Theme_Material3_Light_SideSheetDialog = 2132148355;
    /**
     * Some names have a _Bridge twin on the very next value, as here with
     * Base_Theme_MaterialComponents (2132148356) and _Bridge (2132148357). Others do not: Dialog
     * is 2132148359 but Dialog_Bridge is 2132148361, because Dialog_Alert takes 2132148360 between
     * them.
     */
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
    /**
     * Base_Theme_SplashScreen and its DayNight and Light variants take 2132148375 to 2132148377.
     * The lower-case Base_v21_ and Base_v27_ SplashScreen constants are separate names at
     * 2132148545 to 2132148548, declared in the second Base_ section. Upper-case V names and
     * lower-case v names never share a constant.
     */
    public static final int Base_Theme_SplashScreen = 2132148375;
    public static final int Base_Theme_SplashScreen_DayNight = 2132148376;
    public static final int Base_Theme_SplashScreen_Light = 2132148377;
    /**
     * The Base_ThemeOverlay_ names take 2132148378 to 2132148394, and their suffixes reappear in
     * the ThemeOverlay_ hex block far below. For example, Base_ThemeOverlay_AppCompat_Dark is
     * 2132148380 while ThemeOverlay_AppCompat_Dark is 0x7f160589, which is 2132149641.
     */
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
     * The V-numbered bases form consecutive runs: Base_V14_ at 2132148395 to 2132148418, V21 at
     * 2132148419 to 2132148430, V22 and V23 with two values each, V24 at 2132148435 to 2132148438,
     * V26 at 2132148439 to 2132148441, V28 at 2132148442 and 2132148443, then V7 at 2132148444 to
     * 2132148451.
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
    /**
     * Base_V7_ comes after Base_V28_ both in the file and in value: 2132148444 follows
     * Base_V28_Theme_AppCompat_Light at 2132148443. Ordering these names by the number after V
     * would therefore match neither the declarations nor the values.
     */
    public static final int Base_V7_Theme_AppCompat = 2132148444;
    public static final int Base_V7_Theme_AppCompat_Dialog = 2132148445;
    public static final int Base_V7_Theme_AppCompat_Light = 2132148446;
    public static final int Base_V7_Theme_AppCompat_Light_Dialog = 2132148447;
    public static final int Base_V7_ThemeOverlay_AppCompat_Dialog = 2132148448;
    public static final int Base_V7_Widget_AppCompat_AutoCompleteTextView = 2132148449;
    public static final int Base_V7_Widget_AppCompat_EditText = 2132148450;
    public static final int Base_V7_Widget_AppCompat_Toolbar = 2132148451;
    /**
     * The Base_Widget_AppCompat_ entries in this first section run from 2132148452 to
     * DrawerArrowToggle at 2132148474. DrawerArrowToggle_Common holds the next value, 2132148475,
     * but is declared after the Braze_ entries, and the rest of the Base_Widget_AppCompat_ names
     * continue from there up to 2132148509.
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
    /**
     * This is the last line of the one-per-line block started at Base_AlertDialog_AppCompat. The
     * value one higher, 2132148475, is held by Base_Widget_AppCompat_DrawerArrowToggle_Common in
     * the second Base_ section, not by the next declaration in the file.
     */
    public static final int Base_Widget_AppCompat_DrawerArrowToggle = 2132148474;

  /**
   * This is declared ahead of BorderlessInfoButton and the BottomNav entries but numbered after
   * all of them. Those hold 2132148551 to 2132148566, and this constant takes 2132148567, the
   * value directly before the Braze_ run.
   */
  public static final int BottomSheetDialogAnimation = 2132148567;

  /**
   * 2132148551 follows BaseSideDrawerAdsControlsMenuButton (2132148550), declared near the top of
   * the class. From here the next fifteen values are the BottomNav names in declaration order.
   */
  public static final int BorderlessInfoButton = 2132148551;

  /**
   * The BottomNav names take the fifteen values 2132148552 to 2132148566, from BottomNavButton
   * through BottomNavTitle. They are one apart and follow their order in the file, so this
   * stretch, unlike its surroundings, can be read top to bottom as ascending.
   */
  public static final int BottomNavButton = 2132148552;

  public static final int BottomNavButtonDownload = 2132148553;

  public static final int BottomNavButtonLive = 2132148554;

  public static final int BottomNavButtonProfile = 2132148555;

  public static final int BottomNavFoxNewsPlus = 2132148556;

  /**
   * BottomNavIcon, BottomNavIconDownload and BottomNavIconLive (2132148557 to 2132148559) are
   * separate from BottomNavLiveIcon and BottomNavLiveIconDot (2132148561 and 2132148562). Swapping
   * the word order in the name selects a different value.
   */
  public static final int BottomNavIcon = 2132148557;

  public static final int BottomNavIconDownload = 2132148558;

  public static final int BottomNavIconLive = 2132148559;

  public static final int BottomNavLeftSpacer = 2132148560;

  public static final int BottomNavLiveIcon = 2132148561;

  public static final int BottomNavLiveIconDot = 2132148562;

  public static final int BottomNavLiveTab = 2132148563;

  public static final int BottomNavLogo = 2132148564;

  public static final int BottomNavTab = 2132148565;

  public static final int BottomNavTitle = 2132148566;

  /**
   * Braze starts at 2132148568, right after BottomSheetDialogAnimation (2132148567) above.
   * The Braze run then climbs by one to 2132148741 with no further gaps.
   */
  public static final int Braze = 2132148568;

  /**
   * Braze_Cards (2132148569) and its children up to Braze_Cards_TextAnnouncement_Title
   * (2132148587) are a separate group from Braze_ContentCards, which starts at 2132148588.
   * Matching leaves hold different values: Braze_Cards_ShortNews_Title is 2132148583 while
   * Braze_ContentCards_ShortNews_Title is 2132148615.
   */
  public static final int Braze_Cards = 2132148569;

  public static final int Braze_Cards_CaptionedImage = 2132148570;

  public static final int Braze_Cards_CaptionedImage_Description = 2132148571;

  public static final int Braze_Cards_CaptionedImage_Domain = 2132148572;

  public static final int Braze_Cards_CaptionedImage_Image = 2132148573;

  public static final int Braze_Cards_CaptionedImage_Title = 2132148574;

  public static final int Braze_Cards_CaptionedImage_Title_Container = 2132148575;

  public static final int Braze_Cards_ImageOnly = 2132148576;

  public static final int Braze_Cards_ImageOnly_Image = 2132148577;

  public static final int Braze_Cards_ImageSwitcher = 2132148578;

  public static final int Braze_Cards_ShortNews = 2132148579;

  public static final int Braze_Cards_ShortNews_Description = 2132148580;

  public static final int Braze_Cards_ShortNews_Domain = 2132148581;

  public static final int Braze_Cards_ShortNews_Image = 2132148582;

  public static final int Braze_Cards_ShortNews_Title = 2132148583;

  public static final int Braze_Cards_TextAnnouncement = 2132148584;

  public static final int Braze_Cards_TextAnnouncement_Description = 2132148585;

  public static final int Braze_Cards_TextAnnouncement_Domain = 2132148586;

  public static final int Braze_Cards_TextAnnouncement_Title = 2132148587;

  /**
   * Braze_ContentCards (2132148588) heads children up to
   * Braze_ContentCards_UnreadBar_TextAnnouncement at 2132148625. Braze_ContentCardsDisplay, whose
   * name continues without an underscore, is numbered only after that whole subtree.
   */
  public static final int Braze_ContentCards = 2132148588;

  /**
   * ActionHint, PinnedIcon and UnreadBar each pair a parent with per-card-type children.
   * ActionHint at 2132148589 has three children and no ImageOnly one. PinnedIcon at 2132148604 and
   * UnreadBar at 2132148621 each have four children, ImageOnly included.
   */
  public static final int Braze_ContentCards_ActionHint = 2132148589;

  public static final int Braze_ContentCards_ActionHint_CaptionedImage = 2132148590;

  public static final int Braze_ContentCards_ActionHint_ShortNews = 2132148591;

  public static final int Braze_ContentCards_ActionHint_TextAnnouncement = 2132148592;

  /**
   * Braze_ContentCards_CaptionedImage (2132148593) has six children, 2132148594 to 2132148599.
   * ShortNews (2132148609) has the same six child names. TextAnnouncement (2132148616) has only
   * Container, Description, Root and Title, with no Image children.
   */
  public static final int Braze_ContentCards_CaptionedImage = 2132148593;

  public static final int Braze_ContentCards_CaptionedImage_Container = 2132148594;

  public static final int Braze_ContentCards_CaptionedImage_Description = 2132148595;

  public static final int Braze_ContentCards_CaptionedImage_Image = 2132148596;

  public static final int Braze_ContentCards_CaptionedImage_ImageContainer = 2132148597;

  public static final int Braze_ContentCards_CaptionedImage_Root = 2132148598;

  public static final int Braze_ContentCards_CaptionedImage_Title = 2132148599;

  public static final int Braze_ContentCards_EmptyContainer = 2132148600;

  /**
   * ImageOnly (2132148601) has only Image and Root children, at 2132148602 and 2132148603. Unlike
   * CaptionedImage, it has no Container, Description or Title child.
   */
  public static final int Braze_ContentCards_ImageOnly = 2132148601;

  public static final int Braze_ContentCards_ImageOnly_Image = 2132148602;

  public static final int Braze_ContentCards_ImageOnly_Root = 2132148603;

  public static final int Braze_ContentCards_PinnedIcon = 2132148604;

  public static final int Braze_ContentCards_PinnedIcon_CaptionedImage = 2132148605;

  public static final int Braze_ContentCards_PinnedIcon_ImageOnly = 2132148606;

  public static final int Braze_ContentCards_PinnedIcon_ShortNews = 2132148607;

  public static final int Braze_ContentCards_PinnedIcon_TextAnnouncement = 2132148608;

  public static final int Braze_ContentCards_ShortNews = 2132148609;

  public static final int Braze_ContentCards_ShortNews_Container = 2132148610;

  public static final int Braze_ContentCards_ShortNews_Description = 2132148611;

  public static final int Braze_ContentCards_ShortNews_Image = 2132148612;

  public static final int Braze_ContentCards_ShortNews_ImageContainer = 2132148613;

  public static final int Braze_ContentCards_ShortNews_Root = 2132148614;

  public static final int Braze_ContentCards_ShortNews_Title = 2132148615;

  public static final int Braze_ContentCards_TextAnnouncement = 2132148616;

  public static final int Braze_ContentCards_TextAnnouncement_Container = 2132148617;

  public static final int Braze_ContentCards_TextAnnouncement_Description = 2132148618;

  public static final int Braze_ContentCards_TextAnnouncement_Root = 2132148619;

  public static final int Braze_ContentCards_TextAnnouncement_Title = 2132148620;

  public static final int Braze_ContentCards_UnreadBar = 2132148621;

  public static final int Braze_ContentCards_UnreadBar_CaptionedImage = 2132148622;

  public static final int Braze_ContentCards_UnreadBar_ImageOnly = 2132148623;

  public static final int Braze_ContentCards_UnreadBar_ShortNews = 2132148624;

  public static final int Braze_ContentCards_UnreadBar_TextAnnouncement = 2132148625;

  /**
   * Braze_ContentCardsDisplay takes 2132148626, one above the last Braze_ContentCards_ child,
   * UnreadBar_TextAnnouncement (2132148625). Its Empty and Recycler children follow at 2132148627
   * and 2132148628, before Braze_Feed.
   */
  public static final int Braze_ContentCardsDisplay = 2132148626;

  public static final int Braze_ContentCardsDisplay_Empty = 2132148627;

  public static final int Braze_ContentCardsDisplay_Recycler = 2132148628;

  /**
   * Braze_Feed (2132148629) and its four children Empty, List, NetworkErrorBody and
   * NetworkErrorTitle fill 2132148629 to 2132148633. The next value, 2132148634, opens
   * Braze_InAppMessage.
   */
  public static final int Braze_Feed = 2132148629;

  public static final int Braze_Feed_Empty = 2132148630;

  public static final int Braze_Feed_List = 2132148631;

  public static final int Braze_Feed_NetworkErrorBody = 2132148632;

  public static final int Braze_Feed_NetworkErrorTitle = 2132148633;

  /**
   * Braze_InAppMessage (2132148634) heads the largest subtree here. It runs to
   * Braze_InAppMessage_Slideup_ImageContainer at 2132148705, which makes 72 values including the
   * parent, all one apart in the order declared.
   */
  public static final int Braze_InAppMessage = 2132148634;

  /**
   * Under Braze_InAppMessage_Button, the Full and Modal halves have the same eight-entry shape, so
   * each Modal value is the matching Full value plus 8. For example, Full_Dual_One is 2132148638
   * and Modal_Dual_One is 2132148646. This only holds inside this subtree.
   */
  public static final int Braze_InAppMessage_Button = 2132148635;

  public static final int Braze_InAppMessage_Button_Full = 2132148636;

  public static final int Braze_InAppMessage_Button_Full_Dual = 2132148637;

  public static final int Braze_InAppMessage_Button_Full_Dual_One = 2132148638;

  public static final int Braze_InAppMessage_Button_Full_Dual_One_Graphic = 2132148639;

  public static final int Braze_InAppMessage_Button_Full_Dual_Two = 2132148640;

  public static final int Braze_InAppMessage_Button_Full_Dual_Two_Graphic = 2132148641;

  public static final int Braze_InAppMessage_Button_Full_Single = 2132148642;

  public static final int Braze_InAppMessage_Button_Full_Single_Graphic = 2132148643;

  public static final int Braze_InAppMessage_Button_Modal = 2132148644;

  public static final int Braze_InAppMessage_Button_Modal_Dual = 2132148645;

  public static final int Braze_InAppMessage_Button_Modal_Dual_One = 2132148646;

  public static final int Braze_InAppMessage_Button_Modal_Dual_One_Graphic = 2132148647;

  public static final int Braze_InAppMessage_Button_Modal_Dual_Two = 2132148648;

  public static final int Braze_InAppMessage_Button_Modal_Dual_Two_Graphic = 2132148649;

  public static final int Braze_InAppMessage_Button_Modal_Single = 2132148650;

  public static final int Braze_InAppMessage_Button_Modal_Single_Graphic = 2132148651;

  public static final int Braze_InAppMessage_Chevron = 2132148652;

  public static final int Braze_InAppMessage_Chevron_Slideup = 2132148653;

  /**
   * CloseButton (2132148654) has Full and Modal children, each followed by its _Graphic form at
   * 2132148655 to 2132148658. Frame, just below at 2132148659, repeats the same four-child shape
   * at 2132148660 to 2132148663.
   */
  public static final int Braze_InAppMessage_CloseButton = 2132148654;

  public static final int Braze_InAppMessage_CloseButton_Full = 2132148655;

  public static final int Braze_InAppMessage_CloseButton_Full_Graphic = 2132148656;

  public static final int Braze_InAppMessage_CloseButton_Modal = 2132148657;

  public static final int Braze_InAppMessage_CloseButton_Modal_Graphic = 2132148658;

  public static final int Braze_InAppMessage_Frame = 2132148659;

  public static final int Braze_InAppMessage_Frame_Full = 2132148660;

  public static final int Braze_InAppMessage_Frame_Full_Graphic = 2132148661;

  public static final int Braze_InAppMessage_Frame_Modal = 2132148662;

  public static final int Braze_InAppMessage_Frame_Modal_Graphic = 2132148663;

  /**
   * Braze_InAppMessage_Full (2132148664) is a different constant from
   * Braze_InAppMessage_Button_Full (2132148636) and Frame_Full (2132148660). The position of Full
   * in the name decides the value.
   */
  public static final int Braze_InAppMessage_Full = 2132148664;

  public static final int Braze_InAppMessage_Full_Graphic = 2132148665;

  public static final int Braze_InAppMessage_Full_TextAndButtonContent = 2132148666;

  public static final int Braze_InAppMessage_Full_TextArea = 2132148667;

  public static final int Braze_InAppMessage_Header = 2132148668;

  public static final int Braze_InAppMessage_Header_Full = 2132148669;

  public static final int Braze_InAppMessage_Header_Modal = 2132148670;

  public static final int Braze_InAppMessage_Html = 2132148671;

  public static final int Braze_InAppMessage_Html_Webview = 2132148672;

  public static final int Braze_InAppMessage_Icon = 2132148673;

  public static final int Braze_InAppMessage_Icon_Modal = 2132148674;

  public static final int Braze_InAppMessage_Icon_Slideup = 2132148675;

  /**
   * Image (2132148676) has Full and Modal forms with _Graphic twins plus a single Slideup form, at
   * 2132148677 to 2132148681. Icon, just above, has only Modal and Slideup children, at 2132148674
   * and 2132148675.
   */
  public static final int Braze_InAppMessage_Image = 2132148676;

  public static final int Braze_InAppMessage_Image_Full = 2132148677;

  public static final int Braze_InAppMessage_Image_Full_Graphic = 2132148678;

  public static final int Braze_InAppMessage_Image_Modal = 2132148679;

  public static final int Braze_InAppMessage_Image_Modal_Graphic = 2132148680;

  public static final int Braze_InAppMessage_Image_Slideup = 2132148681;

  /**
   * Braze_InAppMessage_Layout and its eleven children take 2132148682 to 2132148693. Layout_Button
   * has Full and Modal forms, each with _Graphic. ButtonAndText, Image and Text each have only a
   * _Modal child.
   */
  public static final int Braze_InAppMessage_Layout = 2132148682;

  public static final int Braze_InAppMessage_Layout_Button = 2132148683;

  public static final int Braze_InAppMessage_Layout_Button_Full = 2132148684;

  public static final int Braze_InAppMessage_Layout_Button_Full_Graphic = 2132148685;

  public static final int Braze_InAppMessage_Layout_Button_Modal = 2132148686;

  public static final int Braze_InAppMessage_Layout_Button_Modal_Graphic = 2132148687;

  public static final int Braze_InAppMessage_Layout_ButtonAndText = 2132148688;

  public static final int Braze_InAppMessage_Layout_ButtonAndText_Modal = 2132148689;

  public static final int Braze_InAppMessage_Layout_Image = 2132148690;

  public static final int Braze_InAppMessage_Layout_Image_Modal = 2132148691;

  public static final int Braze_InAppMessage_Layout_Text = 2132148692;

  public static final int Braze_InAppMessage_Layout_Text_Modal = 2132148693;

  public static final int Braze_InAppMessage_Message = 2132148694;

  public static final int Braze_InAppMessage_Message_Full = 2132148695;

  public static final int Braze_InAppMessage_Message_Modal = 2132148696;

  public static final int Braze_InAppMessage_Message_Slideup = 2132148697;

  public static final int Braze_InAppMessage_Modal = 2132148698;

  public static final int Braze_InAppMessage_Modal_Graphic = 2132148699;

  public static final int Braze_InAppMessage_ScrollView = 2132148700;

  public static final int Braze_InAppMessage_ScrollView_Full = 2132148701;

  public static final int Braze_InAppMessage_ScrollView_Modal = 2132148702;

  /**
   * Slideup (2132148703), together with Container and ImageContainer at 2132148704 and 2132148705,
   * closes the InAppMessage subtree. Braze_Push follows immediately at 2132148706.
   */
  public static final int Braze_InAppMessage_Slideup = 2132148703;

  public static final int Braze_InAppMessage_Slideup_Container = 2132148704;

  public static final int Braze_InAppMessage_Slideup_ImageContainer = 2132148705;

  /**
   * Braze_Push (2132148706) covers InlineImage at 2132148707 to 2132148722 and
   * InlineImageConstrained at 2132148723 to 2132148730. It ends one value before
   * Braze_PushTrampoline_Transparent.
   */
  public static final int Braze_Push = 2132148706;

  public static final int Braze_Push_InlineImage = 2132148707;

  public static final int Braze_Push_InlineImage_Image = 2132148708;

  public static final int Braze_Push_InlineImage_Image_ImageContent = 2132148709;

  public static final int Braze_Push_InlineImage_Layout = 2132148710;

  public static final int Braze_Push_InlineImage_TextArea = 2132148711;

  public static final int Braze_Push_InlineImage_TextArea_Header = 2132148712;

  public static final int Braze_Push_InlineImage_TextArea_Header_AppIcon = 2132148713;

  public static final int Braze_Push_InlineImage_TextArea_Header_AppNameText = 2132148714;

  public static final int Braze_Push_InlineImage_TextArea_Header_Layout = 2132148715;

  public static final int Braze_Push_InlineImage_TextArea_Header_TextDivider = 2132148716;

  public static final int Braze_Push_InlineImage_TextArea_Header_TimeText = 2132148717;

  public static final int Braze_Push_InlineImage_TextArea_Layout = 2132148718;

  public static final int Braze_Push_InlineImage_TextArea_TitleContent = 2132148719;

  public static final int Braze_Push_InlineImage_TextArea_TitleContent_ContentText = 2132148720;

  public static final int Braze_Push_InlineImage_TextArea_TitleContent_Layout = 2132148721;

  public static final int Braze_Push_InlineImage_TextArea_TitleContent_TitleText = 2132148722;

  /**
   * InlineImageConstrained shares some child names with InlineImage at different values.
   * TextArea_TitleContent_TitleText is 2132148722 under InlineImage and 2132148730 here. The
   * Header children appear only under InlineImage.
   */
  public static final int Braze_Push_InlineImageConstrained = 2132148723;

  public static final int Braze_Push_InlineImageConstrained_Layout = 2132148724;

  public static final int Braze_Push_InlineImageConstrained_TextArea = 2132148725;

  public static final int Braze_Push_InlineImageConstrained_TextArea_Layout = 2132148726;

  public static final int Braze_Push_InlineImageConstrained_TextArea_TitleContent = 2132148727;

  public static final int Braze_Push_InlineImageConstrained_TextArea_TitleContent_ContentText = 2132148728;

  public static final int Braze_Push_InlineImageConstrained_TextArea_TitleContent_Layout = 2132148729;

  public static final int Braze_Push_InlineImageConstrained_TextArea_TitleContent_TitleText = 2132148730;

  /**
   * Braze_PushTrampoline_Transparent (2132148731) follows the whole Braze_Push_ subtree, whose
   * last value is 2132148730. It is numbered after Braze_Push_ because its name continues past
   * Push without an underscore.
   */
  public static final int Braze_PushTrampoline_Transparent = 2132148731;

  /**
   * Braze_Story (2132148732) starts a subtree that continues past Braze_Story_TextView into the
   * declarations after the second Base_ section. It ends at
   * Braze_Story_TextViewContainer_Title_OneImage, 2132148750.
   */
  public static final int Braze_Story = 2132148732;

  public static final int Braze_Story_FullLayout = 2132148733;

  public static final int Braze_Story_ImageButton = 2132148734;

  public static final int Braze_Story_ImageButton_OneImage = 2132148735;

  public static final int Braze_Story_ImageButton_OneImage_Left = 2132148736;

  public static final int Braze_Story_ImageButton_OneImage_Right = 2132148737;

  public static final int Braze_Story_ImageView = 2132148738;

  public static final int Braze_Story_ImageView_OneImage = 2132148739;

  public static final int Braze_Story_OneImageLayout = 2132148740;

  /**
   * Braze_Story_TextView takes 2132148741. Its Subtitle and Title children, and the
   * TextViewContainer names at 2132148742 to 2132148750, are declared only after the second Base_
   * section, so the rest of this subtree is far from here in the file.
   */
  public static final int Braze_Story_TextView = 2132148741;

  /**
   * This takes 2132148475, one above Base_Widget_AppCompat_DrawerArrowToggle in the first Base_
   * section. From here the declarations interleave three numbered groups. Base_Widget_AppCompat_
   * holds 2132148475 to 2132148509. Base_Widget_Design_TabLayout and Base_Widget_Material3_ hold
   * 2132148510 to 2132148530. Base_Widget_MaterialComponents_ holds 2132148531 to 2132148544.
   */
  public static final int Base_Widget_AppCompat_DrawerArrowToggle_Common = 2132148475;

  /**
   * The four lower-case v SplashScreen bases, 2132148545 to 2132148548, come after every
   * Base_Widget_ value, the highest of which is 2132148544. They are declared here near the start
   * of the section anyway.
   */
  public static final int Base_v21_Theme_SplashScreen = 2132148545;

  public static final int Base_v21_Theme_SplashScreen_Light = 2132148546;

  public static final int Base_v27_Theme_SplashScreen = 2132148547;

  public static final int Base_v27_Theme_SplashScreen_Light = 2132148548;

  /**
   * This resumes the Base_Widget_AppCompat_ run at 2132148476, right after
   * DrawerArrowToggle_Common. The SplashScreen lines in between belong to a separate numeric
   * range.
   */
  public static final int Base_Widget_AppCompat_DropDownItem_Spinner = 2132148476;

  public static final int Base_Widget_AppCompat_EditText = 2132148477;

  public static final int Base_Widget_AppCompat_ImageButton = 2132148478;

  public static final int Base_Widget_AppCompat_Light_ActionBar = 2132148479;

  /**
   * This is declared next to the AppCompat ActionBar entries but numbered 2132148511, the first
   * Base_Widget_Material3_ value. It is one above Base_Widget_Design_TabLayout (2132148510), so
   * its numeric neighbours are elsewhere in the file.
   */
  public static final int Base_Widget_Material3_ActionBar_Solid = 2132148511;

  /**
   * Base_Widget_AppCompat_Light_ActionBar_Solid holds 2132148480 and sits between two Material3
   * ActionBar_Solid constants holding 2132148511 and 2132148525. The three share a suffix but are
   * 31 and 45 apart.
   */
  public static final int Base_Widget_AppCompat_Light_ActionBar_Solid = 2132148480;

  public static final int Base_Widget_Material3_Light_ActionBar_Solid = 2132148525;

  public static final int Base_Widget_AppCompat_Light_ActionBar_TabBar = 2132148481;

  /**
   * This is the only Base_Widget_Design_ entry. It holds 2132148510, between the last
   * Base_Widget_AppCompat_ value (Toolbar_Button_Navigation, 2132148509) and the first
   * Base_Widget_Material3_ value (2132148511).
   */
  public static final int Base_Widget_Design_TabLayout = 2132148510;

  /**
   * Base_Widget_Material3_TabLayout and its OnSurface and Secondary children take 2132148528 to
   * 2132148530. These are the last three Base_Widget_Material3_ values; MaterialComponents starts
   * at 2132148531.
   */
  public static final int Base_Widget_Material3_TabLayout = 2132148528;

  public static final int Base_Widget_Material3_TabLayout_OnSurface = 2132148529;

  public static final int Base_Widget_Material3_TabLayout_Secondary = 2132148530;

  /**
   * The AppCompat Light ActionBar TabText, TabText_Inverse and TabView names resume at 2132148482
   * to 2132148484. The Design and Material3 TabLayout names declared just above belong to other
   * runs.
   */
  public static final int Base_Widget_AppCompat_Light_ActionBar_TabText = 2132148482;

  public static final int Base_Widget_AppCompat_Light_ActionBar_TabText_Inverse = 2132148483;

  public static final int Base_Widget_AppCompat_Light_ActionBar_TabView = 2132148484;

  public static final int Base_Widget_AppCompat_Light_PopupMenu = 2132148485;

  public static final int Base_Widget_AppCompat_Light_PopupMenu_Overflow = 2132148486;

  public static final int Base_Widget_AppCompat_ListMenuView = 2132148487;

  public static final int Base_Widget_AppCompat_ListPopupWindow = 2132148488;

  public static final int Base_Widget_AppCompat_ListView = 2132148489;

  public static final int Base_Widget_AppCompat_ListView_DropDown = 2132148490;

  public static final int Base_Widget_AppCompat_ListView_Menu = 2132148491;

  public static final int Base_Widget_AppCompat_PopupMenu = 2132148492;

  /**
   * This is declared beside the AppCompat PopupMenu (2132148492) but numbered 2132148536. Its
   * Overflow sibling, declared next but one, is 2132148539. The ListPopupWindow and ContextMenu
   * siblings, declared much later, take 2132148538 and 2132148537.
   */
  public static final int Base_Widget_MaterialComponents_PopupMenu = 2132148536;

  public static final int Base_Widget_AppCompat_PopupMenu_Overflow = 2132148493;

  public static final int Base_Widget_MaterialComponents_PopupMenu_Overflow = 2132148539;

  public static final int Base_Widget_AppCompat_PopupWindow = 2132148494;

  public static final int Base_Widget_AppCompat_ProgressBar = 2132148495;

  public static final int Base_Widget_AppCompat_ProgressBar_Horizontal = 2132148496;

  public static final int Base_Widget_AppCompat_RatingBar = 2132148497;

  public static final int Base_Widget_AppCompat_RatingBar_Indicator = 2132148498;

  public static final int Base_Widget_AppCompat_RatingBar_Small = 2132148499;

  public static final int Base_Widget_AppCompat_SearchView = 2132148500;

  public static final int Base_Widget_AppCompat_SearchView_ActionBar = 2132148501;

  public static final int Base_Widget_AppCompat_SeekBar = 2132148502;

  public static final int Base_Widget_AppCompat_SeekBar_Discrete = 2132148503;

  /**
   * Base_Widget_MaterialComponents_Slider sits among the AppCompat SeekBar and Spinner entries in
   * the file but holds 2132148540. That is one below Base_Widget_MaterialComponents_Snackbar at
   * 2132148541.
   */
  public static final int Base_Widget_MaterialComponents_Slider = 2132148540;

  public static final int Base_Widget_AppCompat_Spinner = 2132148504;

  public static final int Base_Widget_AppCompat_Spinner_Underlined = 2132148505;

  public static final int Base_Widget_AppCompat_TextView = 2132148506;

  public static final int Base_Widget_AppCompat_TextView_SpinnerItem = 2132148507;

  public static final int Base_Widget_AppCompat_Toolbar = 2132148508;

  /**
   * Base_Widget_Material3_Chip (2132148515) and Base_Widget_MaterialComponents_Chip (2132148533),
   * declared next, are 18 apart. Each belongs to its own library group's run rather than to the
   * AppCompat Toolbar entries around it.
   */
  public static final int Base_Widget_Material3_Chip = 2132148515;

  public static final int Base_Widget_MaterialComponents_Chip = 2132148533;

  /**
   * This is the last Base_Widget_AppCompat_ value, 2132148509. Every remaining declaration in this
   * section is a Material3 or MaterialComponents base.
   */
  public static final int Base_Widget_AppCompat_Toolbar_Button_Navigation = 2132148509;

  /**
   * The Material3 bases declared from here go backwards for a while: CollapsingToolbar 2132148516,
   * CardView 2132148514, BottomNavigationView 2132148513, ActionMode 2132148512. Reading down the
   * file does not give ascending values in this stretch.
   */
  public static final int Base_Widget_Material3_CollapsingToolbar = 2132148516;

  public static final int Base_Widget_Material3_CardView = 2132148514;

  public static final int Base_Widget_Material3_BottomNavigationView = 2132148513;

  public static final int Base_Widget_Material3_ActionMode = 2132148512;

  /**
   * The three Material3 CompoundButton bases are declared Switch, CheckBox, RadioButton but
   * numbered CheckBox 2132148517, RadioButton 2132148518, Switch 2132148519.
   */
  public static final int Base_Widget_Material3_CompoundButton_Switch = 2132148519;

  public static final int Base_Widget_Material3_CompoundButton_CheckBox = 2132148517;

  public static final int Base_Widget_Material3_CompoundButton_RadioButton = 2132148518;

  /**
   * ExtendedFloatingActionButton and its Icon child take 2132148520 and 2132148521. The plain
   * FloatingActionButton and its Large and Small forms, declared further down, follow at
   * 2132148522 to 2132148524.
   */
  public static final int Base_Widget_Material3_ExtendedFloatingActionButton = 2132148520;

  public static final int Base_Widget_Material3_ExtendedFloatingActionButton_Icon = 2132148521;

  /**
   * The Material3 and MaterialComponents calendar navigation-button bases are declared together
   * but are 2132148526 and 2132148535. Each sits in its own group's run.
   */
  public static final int Base_Widget_Material3_MaterialCalendar_NavigationButton = 2132148526;

  public static final int Base_Widget_MaterialComponents_MaterialCalendar_NavigationButton = 2132148535;

  public static final int Base_Widget_Material3_FloatingActionButton = 2132148522;

  /**
   * The Material3 and MaterialComponents Snackbar bases are declared side by side but sit 14
   * apart, at 2132148527 and 2132148541. The FloatingActionButton sizes declared next go back down
   * to 2132148523.
   */
  public static final int Base_Widget_Material3_Snackbar = 2132148527;

  public static final int Base_Widget_MaterialComponents_Snackbar = 2132148541;

  public static final int Base_Widget_Material3_FloatingActionButton_Large = 2132148523;

  public static final int Base_Widget_Material3_FloatingActionButton_Small = 2132148524;

  /**
   * The MaterialComponents calendar HeaderToggleButton base holds 2132148534, one below the
   * MaterialComponents NavigationButton base (2132148535) declared earlier.
   */
  public static final int Base_Widget_MaterialComponents_MaterialCalendar_HeaderToggleButton = 2132148534;

  public static final int Base_Widget_MaterialComponents_PopupMenu_ListPopupWindow = 2132148538;

  public static final int Base_Widget_MaterialComponents_PopupMenu_ContextMenu = 2132148537;

  /**
   * The MaterialComponents CheckedTextView and AutoCompleteTextView bases are declared in that
   * order but numbered 2132148532 and 2132148531. AutoCompleteTextView is the first value of the
   * MaterialComponents group.
   */
  public static final int Base_Widget_MaterialComponents_CheckedTextView = 2132148532;

  public static final int Base_Widget_MaterialComponents_AutoCompleteTextView = 2132148531;

  /**
   * TextInputLayout (2132148543) is declared before TextInputEditText (2132148542), the reverse of
   * their numeric order.
   */
  public static final int Base_Widget_MaterialComponents_TextInputLayout = 2132148543;

  public static final int Base_Widget_MaterialComponents_TextInputEditText = 2132148542;

  /**
   * This is the highest Base_Widget_ value, 2132148544. The next values go to the lower-case v
   * SplashScreen bases declared above, at 2132148545 to 2132148548. After them come
   * BasePreferenceThemeOverlay and BaseSideDrawerAdsControlsMenuButton at the top of the class, at
   * 2132148549 and 2132148550.
   */
  public static final int Base_Widget_MaterialComponents_TextView = 2132148544;
    /**
     * This continues the Braze_Story_ run from Braze_Story_TextView (2132148741), declared far
     * above. From here through DownloadHome_SeasonTitle every line is exactly one above the one
     * before, from 2132148742 to 2132148803.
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
     * CardView, CardView_Dark and CardView_Light take 2132148751 to 2132148753. They are distinct
     * from Base_CardView (2132148275) and Base_Widget_Material3_CardView (2132148514), though all
     * name a card view.
     */
    public static final int CardView = 2132148751;
    public static final int CardView_Dark = 2132148752;
    public static final int CardView_Light = 2132148753;
    /**
     * CastExpandedController, CastIntroOverlay and CastMiniController (2132148755 to 2132148757)
     * have CustomCast counterparts at 2132148770 to 2132148772. The two sets are 15 apart and do
     * not share values.
     */
    public static final int CastDeviceChooserDialog = 2132148754;
    public static final int CastExpandedController = 2132148755;
    public static final int CastIntroOverlay = 2132148756;
    public static final int CastMiniController = 2132148757;
    public static final int CategoryTitleText = 2132148758;
    public static final int ClipDuration = 2132148759;
    public static final int ConsolidatedForgotPasswordEmailAddressStyle = 2132148760;
    public static final int ConsolidatedForgotPasswordInstructionsStyle = 2132148761;
    public static final int ContentBadge = 2132148762;
    /**
     * The five CountdownBanner styles take 2132148763 to 2132148767 in declaration order.
     * TimerLabelStyle precedes TimerStyle here both in the file and in value.
     */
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
    /**
     * D2C_toolbar_title starts with an upper-case letter and is numbered inside the upper-case
     * run, at 2132148774. The names that begin lower-case, such as d2cForgotPassword, are all
     * numbered after YellowSeekBar, from 2132150542 on.
     */
    public static final int D2C_toolbar_title = 2132148774;
    public static final int DefaultSimpleDialog = 2132148775;
    public static final int DetailActivityTheme = 2132148776;
    /**
     * DetailDescription (2132148777) and its four children Desc, Meta, Time and Title take the
     * next four values, 2132148778 to 2132148781.
     */
    public static final int DetailDescription = 2132148777;
    public static final int DetailDescription_Desc = 2132148778;
    public static final int DetailDescription_Meta = 2132148779;
    public static final int DetailDescription_Time = 2132148780;
    public static final int DetailDescription_Title = 2132148781;
    /**
     * DetailFxPlusUpsell_Description and _Title (2132148782 and 2132148783) come before
     * DetailFxPlusUpsellButton (2132148784). Here the underscore forms precede the longer name
     * both in the file and in value.
     */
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
    /**
     * DownloadHome and its nine children take 2132148794 to 2132148803. Item and Offline each have
     * two children of their own.
     */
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
     * DownloadOverlay is 2132148807, four above DownloadHome_SeasonTitle (2132148803). No constant
     * in this class holds 2132148804 to 2132148806, so the next run starts here and goes up by one
     * per line to FloatingDialogWindowTheme at 2132148858.
     */
    public static final int DownloadOverlay = 2132148807;
    public static final int DownloadOverlay_Item = 2132148808;
    public static final int DownloadOverlay_Item_Data = 2132148809;
    public static final int DownloadOverlay_Item_Title = 2132148810;
    public static final int DownloadOverlay_SeasonCta = 2132148811;
    public static final int DownloadOverlay_SeasonTitle = 2132148812;
    public static final int DownloadPopupMenu = 2132148813;
    public static final int DownloadSpaceUsed_ProgressBar = 2132148814;
    public static final int ErrorSlateMessagesText = 2132148815;
    public static final int ErrorSlateTitleText = 2132148816;
    /**
     * ExoMediaButton (2132148817) and its seven children take 2132148817 to 2132148824. They are
     * ordered FastForward, Next, Pause, Play, Previous, Rewind, VR, which is alphabetical here.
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
     * ExoStyledControls runs from 2132148825 to 2132148848. Button_Bottom covers 2132148827 to
     * 2132148837, Button_Center 2132148838 to 2132148843, and the TimeBar and TimeText entries the
     * remaining values.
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
    /**
     * ExoStyledControls_Button_Center (2132148838) has five children: FfwdWithAmount, Next,
     * PlayPause, Previous and RewWithAmount, at 2132148839 to 2132148843.
     */
    public static final int ExoStyledControls_Button_Center = 2132148838;
    public static final int ExoStyledControls_Button_Center_FfwdWithAmount = 2132148839;
    public static final int ExoStyledControls_Button_Center_Next = 2132148840;
    public static final int ExoStyledControls_Button_Center_PlayPause = 2132148841;
    public static final int ExoStyledControls_Button_Center_Previous = 2132148842;
    public static final int ExoStyledControls_Button_Center_RewWithAmount = 2132148843;
    /**
     * TimeBar (2132148844) sits before TimeText (2132148845). TimeText's Duration, Position and
     * Separator children close the ExoStyledControls group at 2132148846 to 2132148848.
     */
    public static final int ExoStyledControls_TimeBar = 2132148844;
    public static final int ExoStyledControls_TimeText = 2132148845;
    public static final int ExoStyledControls_TimeText_Duration = 2132148846;
    public static final int ExoStyledControls_TimeText_Position = 2132148847;
    public static final int ExoStyledControls_TimeText_Separator = 2132148848;
    public static final int ExpandingDescriptionTextView = 2132148849;
    public static final int FacebookButtonLayout = 2132148850;
    public static final int FacebookButtonLayoutRedesign = 2132148851;
    /**
     * FallbackMenuButton, FallbackMenuButtonText, FallbackMenuTextBody and FallbackMenuTextTitle
     * take 2132148852 to 2132148855. They are separate constants, not parent and children.
     */
    public static final int FallbackMenuButton = 2132148852;
    public static final int FallbackMenuButtonText = 2132148853;
    public static final int FallbackMenuTextBody = 2132148854;
    public static final int FallbackMenuTextTitle = 2132148855;
    public static final int FavoriteItemTitle = 2132148856;
    /**
     * FloatingDialogTheme and FloatingDialogWindowTheme (2132148857 and 2132148858) close the run
     * that began at DownloadOverlay.
     */
    public static final int FloatingDialogTheme = 2132148857;
    public static final int FloatingDialogWindowTheme = 2132148858;
    /**
     * FullScreen_Dialog is 2132148861. No constant in this class holds 2132148859 or 2132148860,
     * so it is three above FloatingDialogWindowTheme. From here values again rise by one per line
     * up to MvpdSettings_Title at 2132148991.
     */
    public static final int FullScreen_Dialog = 2132148861;
    /**
     * The FxPlusEligible names take 2132148862 to 2132148866 and the FxPlusSuccess names
     * 2132148867 to 2132148871. Each set has a Button, Message, Screen and Title; only Eligible
     * has LearnMoreMessage and only Success has Logo.
     */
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
    /**
     * The HSR-prefixed names take 2132148872 to 2132148884, from HSRPrimaryCTA through
     * HSRTabletShowcaseSecondaryCTA. HeaderNameTextDetail follows directly at 2132148885.
     */
    public static final int HSRPrimaryCTA = 2132148872;
    public static final int HSRShowcaseActionText = 2132148873;
    public static final int HSRShowcaseActionTextWhite50 = 2132148874;
    public static final int HSRShowcaseHeaderText = 2132148875;
    public static final int HSRShowcaseKickerText = 2132148876;
    public static final int HSRShowcaseMetadata = 2132148877;
    public static final int HSRShowcaseSubText = 2132148878;
    public static final int HSRShowcaseSubTextRedesign = 2132148879;
    public static final int HSRShowcaseSubTextRedesignWithCountDown = 2132148880;
    public static final int HSRShowcaseTuneInKicker = 2132148881;
    public static final int HSRShowcaseTuneInKickerTablet = 2132148882;
    public static final int HSRTabletShowcasePrimaryCTA = 2132148883;
    public static final int HSRTabletShowcaseSecondaryCTA = 2132148884;
    public static final int HeaderNameTextDetail = 2132148885;
    /**
     * Home (2132148886) and its dotted Home_Collection subtree take 2132148886 to 2132148900. The
     * names that run on without an underscore, from HomeCategoryScreenPanelTitleTextAppearance to
     * HomeSeeMoreText, follow at 2132148901 to 2132148906.
     */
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
    /**
     * Home_Collection_Item_Subtitle heads four variants, EpisodicSingleSeries, Featured, LocalClip
     * and Multiline3, at 2132148893 to 2132148896. Home_Collection_Item_Title has only LocalClip
     * and PlayerBanner variants.
     */
    public static final int Home_Collection_Item_Subtitle_Multiline3 = 2132148896;
    public static final int Home_Collection_Item_Title = 2132148897;
    public static final int Home_Collection_Item_Title_LocalClip = 2132148898;
    public static final int Home_Collection_Item_Title_PlayerBanner = 2132148899;
    public static final int Home_Collection_Item_TitleSpecialMovies = 2132148900;
    public static final int HomeCategoryScreenPanelTitleTextAppearance = 2132148901;
    public static final int HomeCollectionListDivider = 2132148902;
    public static final int HomeNavHeaderTabTextAppearanceOriginal = 2132148903;
    public static final int HomeNavHeaderTabTextAppearanceRedesign = 2132148904;
    public static final int HomeScreenItemNetworkLogo = 2132148905;
    public static final int HomeSeeMoreText = 2132148906;
    public static final int IapDisclaimerTextStyle = 2132148907;
    public static final int IapProgressNavIcon = 2132148908;
    public static final int ImageViewBenefitIcon = 2132148909;
    /**
     * The three InlineError styles, Button, Subtitle and Title, take 2132148910 to 2132148912. The
     * InvisibleProgressBar pair and InvisibleTextAppearance follow at 2132148913 to 2132148915.
     */
    public static final int InlineErrorButton = 2132148910;
    public static final int InlineErrorSubtitle = 2132148911;
    public static final int InlineErrorTitle = 2132148912;
    public static final int InvisibleProgressBar = 2132148913;
    public static final int InvisibleProgressBarTheme = 2132148914;
    public static final int InvisibleTextAppearance = 2132148915;
    public static final int ItemFxPlusUpsellButton = 2132148916;
    public static final int LegalDisclaimerTextStyle = 2132148917;
    /**
     * This holds 2132148918, between LegalDisclaimerTextStyle (2132148917) and ListingFeed
     * (2132148919).
     */
    public static final int WelmeTecRecyclerView = 2132148918;
    /**
     * ListingFeed and its children take 2132148919 to 2132148926. Heading and HeadingBase are
     * separate constants, 2132148920 and 2132148921, and so are Title and TitleBase, 2132148924
     * and 2132148925.
     */
    public static final int ListingFeed = 2132148919;
    public static final int ListingFeed_Heading = 2132148920;
    public static final int ListingFeed_HeadingBase = 2132148921;
    public static final int ListingFeed_Metadata = 2132148922;
    public static final int ListingFeed_RecyclerView = 2132148923;
    public static final int ListingFeed_Title = 2132148924;
    public static final int ListingFeed_TitleBase = 2132148925;
    public static final int ListingFeed_ToggleButton = 2132148926;
    /**
     * The LiveTv names here, 2132148927 to 2132148933, are separate from the TextAppearance_LiveTv
     * entries in the hex block far below, such as TextAppearance_LiveTvItem_Name at 0x7f160474.
     */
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
    /**
     * MarketingPage (2132148937) and its ten children take 2132148937 to 2132148947. SignIn has
     * its own Provider child at 2132148945.
     */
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
     * MaterialAlertDialog_Material3 (2132148948 to 2132148957) has CenterStacked forms for
     * Body_Text and each Title part. The MaterialComponents set (2132148958 to 2132148967) has
     * CenterStacked forms only for the Title parts, and adds Picker_Date_Calendar and
     * Picker_Date_Spinner.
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
    /**
     * MessengerButton and MessengerButtonText each have Blue and White forms with Large and Small
     * sizes. Matching entries are seven apart: MessengerButton_Blue_Large is 2132148970 and
     * MessengerButtonText_Blue_Large is 2132148977.
     */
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
    /**
     * The Mvpd-prefixed styles take 2132148982 to 2132148991. MvpdError and MvpdSettings each have
     * a ScreenBackground and a Title child.
     */
    public static final int MvpdError = 2132148982;
    public static final int MvpdError_DismissButton = 2132148983;
    public static final int MvpdError_ScreenBackground = 2132148984;
    public static final int MvpdError_Subtitle = 2132148985;
    public static final int MvpdError_Title = 2132148986;
    public static final int MvpdSettings = 2132148987;
    public static final int MvpdSettings_Dialog = 2132148988;
    public static final int MvpdSettings_ScreenBackground = 2132148989;
    public static final int MvpdSettings_SignoutButton = 2132148990;
    public static final int MvpdSettings_Title = 2132148991;
    /**
     * MyAccountHeaderText is 2132149000, nine above MvpdSettings_Title (2132148991). No constant
     * in this class holds 2132148992 to 2132148999.
     */
    public static final int MyAccountHeaderText = 2132149000;
    public static final int MyAccountHeaderTextNoPadding = 2132149001;
    public static final int MyAccountItem3Text = 2132149002;
    public static final int MyAccountItemSubheading = 2132149003;
    public static final int MyAccountItemText = 2132149004;
    public static final int MyAccountItemTextIndicator = 2132149005;
    public static final int MySubscriptionToolbar = 2132149006;
    public static final int MyTransparentBottomSheetDialogTheme = 2132149007;
    /**
     * Nation and its seven children take 2132149008 to 2132149015. No constant in this class holds
     * 2132149016, so NoContentHeaderTextStyle starts at 2132149017.
     */
    public static final int Nation = 2132149008;
    public static final int Nation_ButtonLabel = 2132149009;
    public static final int Nation_FieldLabel = 2132149010;
    public static final int Nation_Hero_Tablet = 2132149011;
    public static final int Nation_Label = 2132149012;
    public static final int Nation_Small = 2132149013;
    public static final int Nation_SmallLabel = 2132149014;
    public static final int Nation_Title = 2132149015;
    public static final int NoContentHeaderTextStyle = 2132149017;
    public static final int NoContentMessageTextStyle = 2132149018;
    /**
     * OfflineHome and its Button, Logo, Message and Title children take 2132149019 to 2132149023,
     * directly after the two NoContent styles.
     */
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
    /**
     * OnboardLocationDeniedButton is 2132149030. No constant in this class holds 2132149031 to
     * 2132149033, so OnboardNotifBodyText starts the next run at 2132149034.
     */
    public static final int OnboardLocationDeniedButton = 2132149030;
    public static final int OnboardNotifBodyText = 2132149034;
    public static final int OnboardNotifNegativeButton = 2132149035;
    public static final int OnboardNotifPositiveButton = 2132149036;
    public static final int OnboardNotifSignInButton = 2132149037;
    public static final int OnboardNotifTitleText = 2132149038;
    /**
     * OnboardTheme and its three children take 2132149039 to 2132149042. OnboardThemeRedesign,
     * declared much lower, takes 2132149043 right after them.
     */
    public static final int OnboardTheme = 2132149039;
    public static final int OnboardTheme_ProviderHeadline = 2132149040;
    public static final int OnboardTheme_ProviderSelection = 2132149041;
    public static final int OnboardTheme_SubHeadline = 2132149042;
    /**
     * This is the first of the Onboarding-prefixed names, at 2132149044. It is distinct from
     * ResetPassword_Message (2132149127) even though both end in ResetPassword_Message.
     */
    public static final int Onboarding_ResetPassword_Message = 2132149044;
    public static final int OnboardingCreateProfileEditTextTheme = 2132149045;
    public static final int OnboardingDialogTheme = 2132149046;
    public static final int OnboardingFavoritesTitleText = 2132149047;
    /**
     * OnboardingNotifNegativeButton (2132149048) and OnboardNotifNegativeButton (2132149035)
     * differ only in Onboarding versus Onboard. They are separate constants 13 apart.
     */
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
     * This is declared last among the Onboard names but valued 2132149043. That puts it between
     * OnboardTheme_SubHeadline (2132149042) and Onboarding_ResetPassword_Message (2132149044).
     */
    public static final int OnboardThemeRedesign = 2132149043;
    public static final int PersonalityDetailActivityTheme = 2132149058;
    public static final int PlanSelectionTrialText = 2132149059;
    /**
     * The Platform_ entries take 2132149060 to 2132149073. Platform_V21 and Platform_V25 each come
     * in a plain and a Light form.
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
    /**
     * Player (2132149074) and Player_Browse (2132149075) are followed numerically by the five
     * Player_Browse_ children. Those are declared below PlayerSeekbarTheme.
     */
    public static final int Player = 2132149074;
    public static final int Player_Browse = 2132149075;
    /**
     * The numbering jumps from 2132149075 to 2132149081. 2132149076 through 2132149080 belong to
     * the Player_Browse_* styles declared below.
     */
    public static final int PlayerSeekbarTheme = 2132149081;
    // Resource IDs of style and theme entries, from the Player_Browse_* styles
    // through the TextAppearance_* styles.
    public static final int Player_Browse_Divider = 2132149076;
    public static final int Player_Browse_ItemBadge = 2132149077;
    public static final int Player_Browse_ItemLock = 2132149078;
    public static final int Player_Browse_ItemSubtitle = 2132149079;
    public static final int Player_Browse_ItemTitle = 2132149080;
    /**
     * Preference takes 2132149082, right after PlayerSeekbarTheme (2132149081). The Preference_
     * names declared further down hold 2132149083 to 2132149103. The PreferenceCategory,
     * PreferenceFragment, PreferenceSummary and PreferenceThemeOverlay names declared first hold
     * 2132149104 to 2132149112.
     */
    public static final int Preference = 2132149082;
    public static final int PreferenceCategoryTitleTextStyle = 2132149104;
    public static final int PreferenceFragment = 2132149105;
    /**
     * PreferenceFragmentList (2132149107) is declared before PreferenceFragment_Material
     * (2132149106) but numbered after it. Here too the underscore form precedes the longer name in
     * value.
     */
    public static final int PreferenceFragmentList = 2132149107;
    public static final int PreferenceFragmentList_Material = 2132149108;
    public static final int PreferenceFragment_Material = 2132149106;
    public static final int PreferenceSummaryTextStyle = 2132149109;
    public static final int PreferenceThemeOverlay = 2132149110;
    /**
     * PreferenceThemeOverlay_v14 (2132149111) is a different constant from
     * BasePreferenceThemeOverlay (2132148549) near the top of the class, which is 562 lower.
     */
    public static final int PreferenceThemeOverlay_v14 = 2132149111;
    public static final int PreferenceThemeOverlay_v14_Material = 2132149112;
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
     * The SwitchPreference values are SwitchPreference 2132149100, SwitchPreference_Material
     * 2132149101, SwitchPreferenceCompat 2132149102 and SwitchPreferenceCompat_Material
     * 2132149103. The file declares them in a different order from the numbering.
     */
    public static final int Preference_SwitchPreferenceCompat = 2132149102;
    public static final int Preference_SwitchPreferenceCompat_Material = 2132149103;
    public static final int Preference_SwitchPreference_Material = 2132149101;
    /**
     * The Preview styles take 2132149113 to 2132149116. The five TorleRioExpired constants
     * continue at 2132149117 to 2132149121, and PreviewsTitle resumes at 2132149122.
     */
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
     * ProviderSearchToolBarTitle is 2132149125. No constant in this class holds 2132149123 or
     * 2132149124.
     */
    public static final int ProviderSearchToolBarTitle = 2132149125;
    public static final int ReleaseFlagsMenuText = 2132149126;
    /**
     * ResetPasswordTextInputLayout (2132149129) is declared before ResetPassword_Message and
     * ResetPassword_Title but numbered after them, at 2132149127 and 2132149128.
     */
    public static final int ResetPasswordTextInputLayout = 2132149129;
    public static final int ResetPassword_Message = 2132149127;
    public static final int ResetPassword_Title = 2132149128;
    /**
     * The RestrictedDialog buttons take 2132149130 and 2132149131. The Retry styles follow at
     * 2132149132 to 2132149136, with RetryHeader_Medium the only child.
     */
    public static final int RestrictedDialogButton = 2132149130;
    public static final int RestrictedDialogCancelButton = 2132149131;
    public static final int RetryBody = 2132149132;
    public static final int RetryButton = 2132149133;
    public static final int RetryErrorCode = 2132149134;
    public static final int RetryHeader = 2132149135;
    public static final int RetryHeader_Medium = 2132149136;
    public static final int RippleBackgroundTheme = 2132149137;
    public static final int RoundCornerThumbnailPosterStyle = 2132149138;
    /**
     * RtlOverlay_ names take 2132149139 to 2132149153. SearchView_MagIcon (2132149153) is declared
     * before the Search_DropDown names but numbered after all five of them, 2132149148 to
     * 2132149152.
     */
    public static final int RtlOverlay_DialogWindowTitle_AppCompat = 2132149139;
    public static final int RtlOverlay_Widget_AppCompat_ActionBar_TitleItem = 2132149140;
    public static final int RtlOverlay_Widget_AppCompat_DialogTitle_Icon = 2132149141;
    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem = 2132149142;
    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_InternalGroup = 2132149143;
    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Shortcut = 2132149144;
    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_SubmenuArrow = 2132149145;
    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Text = 2132149146;
    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Title = 2132149147;
    public static final int RtlOverlay_Widget_AppCompat_SearchView_MagIcon = 2132149153;
    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown = 2132149148;
    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon1 = 2132149149;
    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon2 = 2132149150;
    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Query = 2132149151;
    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Text = 2132149152;
    /**
     * The two RtlUnderlay_ entries, 2132149154 and 2132149155, follow the last RtlOverlay_ value.
     */
    public static final int RtlUnderlay_Widget_AppCompat_ActionButton = 2132149154;
    public static final int RtlUnderlay_Widget_AppCompat_ActionButton_Overflow = 2132149155;
    public static final int ScrubberThumbnail = 2132149156;
    public static final int ScrubberThumbnailText = 2132149157;
    public static final int SearchCategoryText = 2132149158;
    public static final int SearchItemSubtitleText = 2132149159;
    public static final int SearchItemTitleText = 2132149160;
    public static final int SearchMessageText = 2132149161;
    /**
     * SearchTheme (2132149162) has SearchView and Toolbar children at 2132149163 and 2132149164.
     */
    public static final int SearchTheme = 2132149162;
    public static final int SearchTheme_SearchView = 2132149163;
    public static final int SearchTheme_Toolbar = 2132149164;
    public static final int SeriesDetailCTAText = 2132149165;
    /**
     * Settings is 2132149166, and its dotted children follow at 2132149167 to 2132149175.
     * SettingsContentContainer is declared right after Settings but takes 2132149176, after all of
     * those children.
     */
    public static final int Settings = 2132149166;
    public static final int SettingsContentContainer = 2132149176;
    public static final int Settings_Category = 2132149167;
    public static final int Settings_Divider = 2132149168;
    public static final int Settings_Item = 2132149169;
    public static final int Settings_SignOutDialog = 2132149170;
    public static final int Settings_SpinnerDropDownText = 2132149171;
    public static final int Settings_SpinnerStyle = 2132149172;
    public static final int Settings_SpinnerText = 2132149173;
    public static final int Settings_SwitchButton = 2132149174;
    public static final int Settings_Title = 2132149175;
    /**
     * The ShapeAppearanceOverlay_ names are declared before the ShapeAppearance_ names yet
     * numbered after them. ShapeAppearance_ spans 2132149179 to 2132149216 and
     * ShapeAppearanceOverlay_ spans 2132149217 to 2132149235.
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
     * This is the first ShapeAppearance_ value, 2132149179. No constant in this class holds
     * 2132149177 or 2132149178, which sit between it and SettingsContentContainer (2132149176).
     */
    public static final int ShapeAppearance_M3_Comp_BottomAppBar_Container_Shape = 2132149179;
    public static final int ShapeAppearance_M3_Comp_FilledButton_Container_Shape = 2132149180;
    /**
     * NavigationRail_ActiveIndicator_Shape is 2132149183. No constant in this class holds
     * 2132149181 or 2132149182, so this is three above FilledButton_Container_Shape.
     */
    public static final int ShapeAppearance_M3_Comp_NavigationRail_ActiveIndicator_Shape = 2132149183;
    public static final int ShapeAppearance_M3_Comp_SearchBar_Avatar_Shape = 2132149184;
    public static final int ShapeAppearance_M3_Comp_SearchBar_Container_Shape = 2132149185;
    public static final int ShapeAppearance_M3_Comp_SearchView_FullScreen_Container_Shape = 2132149186;
    /**
     * Switch_Handle_Shape is 2132149188. No constant in this class holds 2132149187, so it is two
     * above SearchView_FullScreen_Container_Shape (2132149186).
     */
    public static final int ShapeAppearance_M3_Comp_Switch_Handle_Shape = 2132149188;
    public static final int ShapeAppearance_M3_Comp_Switch_StateLayer_Shape = 2132149189;
    public static final int ShapeAppearance_M3_Comp_Switch_Track_Shape = 2132149190;
    public static final int ShapeAppearance_M3_Comp_TextButton_Container_Shape = 2132149191;
    /**
     * The Sys_Shape_Corner names (2132149192 to 2132149198) and the Material3_Corner names
     * (2132149199 to 2132149205) list the same seven sizes in the same order. Each Material3 value
     * is the Sys value plus 7; for example, Medium is 2132149196 and 2132149203.
     */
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
     * ShapeAppearance_MaterialComponents is 2132149211, and LargeComponent is 2132149213. No
     * constant in this class holds 2132149212.
     */
    public static final int ShapeAppearance_MaterialComponents = 2132149211;
    public static final int ShapeAppearance_MaterialComponents_LargeComponent = 2132149213;
    public static final int ShapeAppearance_MaterialComponents_MediumComponent = 2132149214;
    public static final int ShapeAppearance_MaterialComponents_SmallComponent = 2132149215;
    public static final int ShapeAppearance_MaterialComponents_Tooltip = 2132149216;
    /**
     * ShortFormTitle (2132149236) is a different constant from TextAppearance_ShortFormTitle,
     * which is 0x7f1604bf, or 2132149439.
     */
    public static final int ShortFormTitle = 2132149236;
    /**
     * ShowCaseClockSeparator, with a capital C, sits at 2132149237 directly before the
     * Showcase-spelled names at 2132149238 to 2132149242. The two spellings are separate names.
     */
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
    /**
     * SplashBackground is 2132149255 and StartWatching is 2132149261. No constant in this class
     * holds 2132149256 to 2132149260.
     */
    public static final int SpinnerDatePickerStyle = 2132149254;
    public static final int SplashBackground = 2132149255;
    public static final int StartWatching = 2132149261;
    public static final int SwitchButtonTheme = 2132149262;
    public static final int TabLayoutTheme = 2132149263;
    public static final int TabletLiveControlsText = 2132149264;
    /**
     * TextAppearance_AppCompat starts at 2132149265, and the run goes up one per line through
     * TextAppearance_LivePlayerContent_Sport at 2132149362. It then continues unbroken in hex.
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
    /**
     * The two Light_SearchResult entries at 2132149278 and 2132149279 have no Base_TextAppearance_
     * namesakes. This is one reason the distance to Base_ namesakes grows from 984 at Body1 to 986
     * at Light_Widget_PopupMenu_Large (2132148294 versus 2132149280).
     */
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
    /**
     * Only this set has _Inverse forms of the ActionMode Subtitle and Title, at 2132149300 and
     * 2132149302. The Base_ set has just ActionMode_Subtitle and ActionMode_Title.
     */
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
     * The Cast text appearances take 2132149314 to 2132149321. The CustomCastIntroOverlay text
     * appearances come later, at 2132149333 and 2132149334, after the Compat_Notification group.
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
    /**
     * Compat_Notification (2132149323) has Info, Line2, Time and Title children, each followed
     * directly by its _Media form. For example, Info is 2132149324 and Info_Media is 2132149325.
     */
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
    /**
     * The Design text appearances take 2132149335 to 2132149345. Counter has an Overflow child at
     * 2132149337.
     */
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
    /**
     * The Epg text appearances, DayOfWeek, Metadata, TimeSlot, Title and Today, fill 2132149347 to
     * 2132149351.
     */
    public static final int TextAppearance_Epg_DayOfWeek = 2132149347;
    public static final int TextAppearance_Epg_Metadata = 2132149348;
    public static final int TextAppearance_Epg_TimeSlot = 2132149349;
    public static final int TextAppearance_Epg_Title = 2132149350;
    public static final int TextAppearance_Epg_Today = 2132149351;
    public static final int TextAppearance_FindTab = 2132149352;
    /**
     * TextAppearance_Graphik (2132149353) has five weight children, Bold, Light, Medium, Semibold
     * and Thin, at 2132149354 to 2132149358.
     */
    public static final int TextAppearance_Graphik = 2132149353;
    public static final int TextAppearance_Graphik_Bold = 2132149354;
    public static final int TextAppearance_Graphik_Light = 2132149355;
    public static final int TextAppearance_Graphik_Medium = 2132149356;
    public static final int TextAppearance_Graphik_Semibold = 2132149357;
    public static final int TextAppearance_Graphik_Thin = 2132149358;
    /**
     * The first four LivePlayerContent entries are written in decimal, up to Sport at 2132149362.
     * Title, declared after the comment below, continues in hex at 0x7f160473, which is
     * 2132149363.
     */
    public static final int TextAppearance_LivePlayerContent_Description = 2132149359;
    public static final int TextAppearance_LivePlayerContent_Name = 2132149360;
    public static final int TextAppearance_LivePlayerContent_Rating = 2132149361;
    public static final int TextAppearance_LivePlayerContent_Sport = 2132149362;
    // Style resource identifiers: text appearances, theme overlays and themes.
    public static final int TextAppearance_LivePlayerContent_Title = 0x7f160473;
    /**
     * From the hex LivePlayerContent_Title (0x7f160473, or 2132149363) through TextEpisode
     * (0x7f1604e8), every declaration is one above the previous. That makes 118 consecutive
     * values. 0x7f160474 equals 2132149364.
     */
    public static final int TextAppearance_LiveTvItem_Name = 0x7f160474;
    public static final int TextAppearance_LiveTvItem_Name_Expanded = 0x7f160475;
    public static final int TextAppearance_LiveTvItem_Time = 0x7f160476;
    public static final int TextAppearance_LiveTvItem_Time_Expanded = 0x7f160477;
    public static final int TextAppearance_LiveTvLabel = 0x7f160478;
    public static final int TextAppearance_LiveTvPlay_Name = 0x7f160479;
    public static final int TextAppearance_LiveTvPlay_Rating = 0x7f16047a;
    public static final int TextAppearance_LiveTvPlay_SeriesName = 0x7f16047b;
    public static final int TextAppearance_LiveTvTab = 0x7f16047c;
    /**
     * The M3_Sys_Typescale names (0x7f16047d to 0x7f16048b) and the later
     * TextAppearance_Material3_ names share size names but not a fixed distance. BodyLarge goes
     * from 0x47d to 0x48e, 17 apart, while TitleLarge goes from 0x489 to 0x49e, 21 apart, because
     * ActionBar, MaterialTimePicker and Search entries are interleaved.
     */
    public static final int TextAppearance_M3_Sys_Typescale_BodyLarge = 0x7f16047d;
    public static final int TextAppearance_M3_Sys_Typescale_BodyMedium = 0x7f16047e;
    public static final int TextAppearance_M3_Sys_Typescale_BodySmall = 0x7f16047f;
    public static final int TextAppearance_M3_Sys_Typescale_DisplayLarge = 0x7f160480;
    public static final int TextAppearance_M3_Sys_Typescale_DisplayMedium = 0x7f160481;
    public static final int TextAppearance_M3_Sys_Typescale_DisplaySmall = 0x7f160482;
    public static final int TextAppearance_M3_Sys_Typescale_HeadlineLarge = 0x7f160483;
    public static final int TextAppearance_M3_Sys_Typescale_HeadlineMedium = 0x7f160484;
    public static final int TextAppearance_M3_Sys_Typescale_HeadlineSmall = 0x7f160485;
    public static final int TextAppearance_M3_Sys_Typescale_LabelLarge = 0x7f160486;
    public static final int TextAppearance_M3_Sys_Typescale_LabelMedium = 0x7f160487;
    public static final int TextAppearance_M3_Sys_Typescale_LabelSmall = 0x7f160488;
    public static final int TextAppearance_M3_Sys_Typescale_TitleLarge = 0x7f160489;
    public static final int TextAppearance_M3_Sys_Typescale_TitleMedium = 0x7f16048a;
    public static final int TextAppearance_M3_Sys_Typescale_TitleSmall = 0x7f16048b;
    /**
     * The Material3 ActionBar Subtitle and Title sit at 0x7f16048c and 0x7f16048d, ahead of the
     * BodyLarge to TitleSmall sizes that run 0x7f16048e to 0x7f1604a0.
     */
    public static final int TextAppearance_Material3_ActionBar_Subtitle = 0x7f16048c;
    public static final int TextAppearance_Material3_ActionBar_Title = 0x7f16048d;
    public static final int TextAppearance_Material3_BodyLarge = 0x7f16048e;
    public static final int TextAppearance_Material3_BodyMedium = 0x7f16048f;
    public static final int TextAppearance_Material3_BodySmall = 0x7f160490;
    public static final int TextAppearance_Material3_DisplayLarge = 0x7f160491;
    public static final int TextAppearance_Material3_DisplayMedium = 0x7f160492;
    public static final int TextAppearance_Material3_DisplaySmall = 0x7f160493;
    public static final int TextAppearance_Material3_HeadlineLarge = 0x7f160494;
    public static final int TextAppearance_Material3_HeadlineMedium = 0x7f160495;
    public static final int TextAppearance_Material3_HeadlineSmall = 0x7f160496;
    public static final int TextAppearance_Material3_LabelLarge = 0x7f160497;
    public static final int TextAppearance_Material3_LabelMedium = 0x7f160498;
    public static final int TextAppearance_Material3_LabelSmall = 0x7f160499;
    /**
     * MaterialTimePicker_Title, SearchBar, SearchView and SearchView_Prefix (0x7f16049a to
     * 0x7f16049d) sit between LabelSmall and TitleLarge, inside the Material3 size list.
     */
    public static final int TextAppearance_Material3_MaterialTimePicker_Title = 0x7f16049a;
    public static final int TextAppearance_Material3_SearchBar = 0x7f16049b;
    public static final int TextAppearance_Material3_SearchView = 0x7f16049c;
    public static final int TextAppearance_Material3_SearchView_Prefix = 0x7f16049d;
    public static final int TextAppearance_Material3_TitleLarge = 0x7f16049e;
    public static final int TextAppearance_Material3_TitleMedium = 0x7f16049f;
    public static final int TextAppearance_Material3_TitleSmall = 0x7f1604a0;
    /**
     * The TextAppearance_MaterialComponents_ names take 0x7f1604a1 to 0x7f1604b1, which is
     * 2132149409 to 2132149425.
     */
    public static final int TextAppearance_MaterialComponents_Badge = 0x7f1604a1;
    public static final int TextAppearance_MaterialComponents_Body1 = 0x7f1604a2;
    public static final int TextAppearance_MaterialComponents_Body2 = 0x7f1604a3;
    public static final int TextAppearance_MaterialComponents_Button = 0x7f1604a4;
    public static final int TextAppearance_MaterialComponents_Caption = 0x7f1604a5;
    public static final int TextAppearance_MaterialComponents_Chip = 0x7f1604a6;
    public static final int TextAppearance_MaterialComponents_Headline1 = 0x7f1604a7;
    public static final int TextAppearance_MaterialComponents_Headline2 = 0x7f1604a8;
    public static final int TextAppearance_MaterialComponents_Headline3 = 0x7f1604a9;
    public static final int TextAppearance_MaterialComponents_Headline4 = 0x7f1604aa;
    public static final int TextAppearance_MaterialComponents_Headline5 = 0x7f1604ab;
    public static final int TextAppearance_MaterialComponents_Headline6 = 0x7f1604ac;
    public static final int TextAppearance_MaterialComponents_Overline = 0x7f1604ad;
    public static final int TextAppearance_MaterialComponents_Subtitle1 = 0x7f1604ae;
    public static final int TextAppearance_MaterialComponents_Subtitle2 = 0x7f1604af;
    public static final int TextAppearance_MaterialComponents_TimePicker_Title = 0x7f1604b0;
    public static final int TextAppearance_MaterialComponents_Tooltip = 0x7f1604b1;
    /**
     * The MediaRouter text appearances take 0x7f1604b2 to 0x7f1604ba. Dynamic_Body and
     * Dynamic_Header each have a _Light twin on the next value.
     */
    public static final int TextAppearance_MediaRouter_Dynamic_Body = 0x7f1604b2;
    public static final int TextAppearance_MediaRouter_Dynamic_Body_Light = 0x7f1604b3;
    public static final int TextAppearance_MediaRouter_Dynamic_Header = 0x7f1604b4;
    public static final int TextAppearance_MediaRouter_Dynamic_Header_Light = 0x7f1604b5;
    public static final int TextAppearance_MediaRouter_Dynamic_Metadata_PrimaryText = 0x7f1604b6;
    public static final int TextAppearance_MediaRouter_Dynamic_Metadata_SecondaryText = 0x7f1604b7;
    public static final int TextAppearance_MediaRouter_PrimaryText = 0x7f1604b8;
    public static final int TextAppearance_MediaRouter_SecondaryText = 0x7f1604b9;
    public static final int TextAppearance_MediaRouter_Title = 0x7f1604ba;
    /**
     * TextAppearance_OnBoardEntry, with a capital B, and TextAppearance_OnboardBirthDate_Header,
     * with a lower-case b, are separate names at 0x7f1604bb and 0x7f1604bd.
     */
    public static final int TextAppearance_OnBoardEntry = 0x7f1604bb;
    public static final int TextAppearance_OnBoardEntryHint = 0x7f1604bc;
    public static final int TextAppearance_OnboardBirthDate_Header = 0x7f1604bd;
    public static final int TextAppearance_OnboardSignupTitle = 0x7f1604be;
    /**
     * 0x7f1604bf, or 2132149439, is the last value before the Belsario family starts at
     * 0x7f1604c0.
     */
    public static final int TextAppearance_ShortFormTitle = 0x7f1604bf;
    /**
     * Belsario is a plain parent entry, and the dotted children below it follow directly at
     * 0x7f1604c1 onward. The Futura and Futura_Light subfamilies each repeat the same set of
     * sizes, so a size added to one family has to be added to the others separately.
     */
    public static final int TextAppearance_Belsario = 0x7f1604c0;
    /**
     * The plain Belsario sizes are split around the Futura subfamilies. Body to Footnote take
     * 0x7f1604c1 to 0x7f1604c5, and Headline to Title3 take 0x7f1604de to 0x7f1604e3. Headline is
     * 25 above Footnote, and the 24 values between belong to Futura and Futura_Light.
     */
    public static final int TextAppearance_Belsario_Body = 0x7f1604c1;
    public static final int TextAppearance_Belsario_Callout = 0x7f1604c2;
    public static final int TextAppearance_Belsario_Caption1 = 0x7f1604c3;
    public static final int TextAppearance_Belsario_Caption2 = 0x7f1604c4;
    public static final int TextAppearance_Belsario_Footnote = 0x7f1604c5;
    /**
     * Belsario_Futura is 0x7f1604c6. Its sizes Body to LargeTitle take 0x7f1604c7 to 0x7f1604cd.
     * After the Futura_Light block, Subheadline to Title3 continue at 0x7f1604da to 0x7f1604dd.
     */
    public static final int TextAppearance_Belsario_Futura = 0x7f1604c6;
    public static final int TextAppearance_Belsario_Futura_Body = 0x7f1604c7;
    public static final int TextAppearance_Belsario_Futura_Callout = 0x7f1604c8;
    public static final int TextAppearance_Belsario_Futura_Caption1 = 0x7f1604c9;
    public static final int TextAppearance_Belsario_Futura_Caption2 = 0x7f1604ca;
    public static final int TextAppearance_Belsario_Futura_Footnote = 0x7f1604cb;
    public static final int TextAppearance_Belsario_Futura_Headline = 0x7f1604cc;
    public static final int TextAppearance_Belsario_Futura_LargeTitle = 0x7f1604cd;
    /**
     * Futura_Light and its eleven sizes fill 0x7f1604ce to 0x7f1604d9, entirely inside the Futura
     * numbering.
     */
    public static final int TextAppearance_Belsario_Futura_Light = 0x7f1604ce;
    public static final int TextAppearance_Belsario_Futura_Light_Body = 0x7f1604cf;
    public static final int TextAppearance_Belsario_Futura_Light_Callout = 0x7f1604d0;
    public static final int TextAppearance_Belsario_Futura_Light_Caption1 = 0x7f1604d1;
    public static final int TextAppearance_Belsario_Futura_Light_Caption2 = 0x7f1604d2;
    public static final int TextAppearance_Belsario_Futura_Light_Footnote = 0x7f1604d3;
    public static final int TextAppearance_Belsario_Futura_Light_Headline = 0x7f1604d4;
    public static final int TextAppearance_Belsario_Futura_Light_LargeTitle = 0x7f1604d5;
    public static final int TextAppearance_Belsario_Futura_Light_Subheadline = 0x7f1604d6;
    public static final int TextAppearance_Belsario_Futura_Light_Title1 = 0x7f1604d7;
    public static final int TextAppearance_Belsario_Futura_Light_Title2 = 0x7f1604d8;
    public static final int TextAppearance_Belsario_Futura_Light_Title3 = 0x7f1604d9;
    public static final int TextAppearance_Belsario_Futura_Subheadline = 0x7f1604da;
    public static final int TextAppearance_Belsario_Futura_Title1 = 0x7f1604db;
    public static final int TextAppearance_Belsario_Futura_Title2 = 0x7f1604dc;
    public static final int TextAppearance_Belsario_Futura_Title3 = 0x7f1604dd;
    /**
     * This resumes the plain Belsario sizes at 0x7f1604de, right after Futura_Title3 (0x7f1604dd).
     */
    public static final int TextAppearance_Belsario_Headline = 0x7f1604de;
    public static final int TextAppearance_Belsario_LargeTitle = 0x7f1604df;
    public static final int TextAppearance_Belsario_Subheadline = 0x7f1604e0;
    public static final int TextAppearance_Belsario_Title1 = 0x7f1604e1;
    public static final int TextAppearance_Belsario_Title2 = 0x7f1604e2;
    public static final int TextAppearance_Belsario_Title3 = 0x7f1604e3;
    /**
     * These three, 0x7f1604e4 to 0x7f1604e6, match by name the
     * Base_TextAppearance_Widget_AppCompat_ constants at 2132148331 to 2132148333.
     */
    public static final int TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 0x7f1604e4;
    public static final int TextAppearance_Widget_AppCompat_Toolbar_Subtitle = 0x7f1604e5;
    public static final int TextAppearance_Widget_AppCompat_Toolbar_Title = 0x7f1604e6;
    /**
     * TextDescription and TextEpisode take 0x7f1604e7 and 0x7f1604e8, the last values before the
     * Theme_ block that starts at 0x7f1604e9.
     */
    public static final int TextDescription = 0x7f1604e7;
    public static final int TextEpisode = 0x7f1604e8;
    /**
     * ThemeOverlay_AppCompat is 0x7f160587, which is 2132149639, right after
     * Theme_BelsarioCompat_LightPlus (2132149638), declared below. From here to
     * ThemeOverlay_MediaRouter_Light each line is one above the previous, covering 113 values,
     * 0x587 to 0x5f7.
     */
    public static final int ThemeOverlay_AppCompat = 0x7f160587;
    public static final int ThemeOverlay_AppCompat_ActionBar = 0x7f160588;
    public static final int ThemeOverlay_AppCompat_Dark = 0x7f160589;
    public static final int ThemeOverlay_AppCompat_Dark_ActionBar = 0x7f16058a;
    /**
     * The two DayNight overlays, 0x7f16058b and 0x7f16058c, sit between Dark_ActionBar and Dialog,
     * in declaration order.
     */
    public static final int ThemeOverlay_AppCompat_DayNight = 0x7f16058b;
    public static final int ThemeOverlay_AppCompat_DayNight_ActionBar = 0x7f16058c;
    public static final int ThemeOverlay_AppCompat_Dialog = 0x7f16058d;
    public static final int ThemeOverlay_AppCompat_Dialog_Alert = 0x7f16058e;
    public static final int ThemeOverlay_AppCompat_Light = 0x7f16058f;
    public static final int ThemeOverlay_Design_TextInputEditText = 0x7f160590;
    /**
     * ThemeOverlay_Material3 is 0x7f160591, or 2132149649. The Material3 overlays run to
     * Toolbar_Surface at 0x7f1605cc.
     */
    public static final int ThemeOverlay_Material3 = 0x7f160591;
    public static final int ThemeOverlay_Material3_ActionBar = 0x7f160592;
    public static final int ThemeOverlay_Material3_AutoCompleteTextView = 0x7f160593;
    public static final int ThemeOverlay_Material3_AutoCompleteTextView_FilledBox = 0x7f160594;
    public static final int ThemeOverlay_Material3_AutoCompleteTextView_FilledBox_Dense = 0x7f160595;
    public static final int ThemeOverlay_Material3_AutoCompleteTextView_OutlinedBox = 0x7f160596;
    public static final int ThemeOverlay_Material3_AutoCompleteTextView_OutlinedBox_Dense = 0x7f160597;
    public static final int ThemeOverlay_Material3_BottomAppBar = 0x7f160598;
    public static final int ThemeOverlay_Material3_BottomAppBar_Legacy = 0x7f160599;
    public static final int ThemeOverlay_Material3_BottomSheetDialog = 0x7f16059a;
    /**
     * The Material3 Button overlays take 0x7f16059b to 0x7f1605a2. IconButton_Filled_Tonal, at
     * 0x7f16059f, sits three levels deep under Button.
     */
    public static final int ThemeOverlay_Material3_Button = 0x7f16059b;
    public static final int ThemeOverlay_Material3_Button_ElevatedButton = 0x7f16059c;
    public static final int ThemeOverlay_Material3_Button_IconButton = 0x7f16059d;
    public static final int ThemeOverlay_Material3_Button_IconButton_Filled = 0x7f16059e;
    public static final int ThemeOverlay_Material3_Button_IconButton_Filled_Tonal = 0x7f16059f;
    public static final int ThemeOverlay_Material3_Button_TextButton = 0x7f1605a0;
    public static final int ThemeOverlay_Material3_Button_TextButton_Snackbar = 0x7f1605a1;
    public static final int ThemeOverlay_Material3_Button_TonalButton = 0x7f1605a2;
    public static final int ThemeOverlay_Material3_Chip = 0x7f1605a3;
    public static final int ThemeOverlay_Material3_Chip_Assist = 0x7f1605a4;
    public static final int ThemeOverlay_Material3_Dark = 0x7f1605a5;
    public static final int ThemeOverlay_Material3_Dark_ActionBar = 0x7f1605a6;
    public static final int ThemeOverlay_Material3_DayNight_BottomSheetDialog = 0x7f1605a7;
    public static final int ThemeOverlay_Material3_DayNight_SideSheetDialog = 0x7f1605a8;
    public static final int ThemeOverlay_Material3_Dialog = 0x7f1605a9;
    public static final int ThemeOverlay_Material3_Dialog_Alert = 0x7f1605aa;
    public static final int ThemeOverlay_Material3_Dialog_Alert_Framework = 0x7f1605ab;
    /**
     * These DynamicColors overlays (0x7f1605ac to 0x7f1605ae, or 2132149676 to 2132149678) are
     * distinct from Theme_Material3_DynamicColors_Dark, _DayNight and _Light at 2132149529 to
     * 2132149531.
     */
    public static final int ThemeOverlay_Material3_DynamicColors_Dark = 0x7f1605ac;
    public static final int ThemeOverlay_Material3_DynamicColors_DayNight = 0x7f1605ad;
    public static final int ThemeOverlay_Material3_DynamicColors_Light = 0x7f1605ae;
    public static final int ThemeOverlay_Material3_ExtendedFloatingActionButton_Primary = 0x7f1605af;
    public static final int ThemeOverlay_Material3_ExtendedFloatingActionButton_Secondary = 0x7f1605b0;
    public static final int ThemeOverlay_Material3_ExtendedFloatingActionButton_Surface = 0x7f1605b1;
    public static final int ThemeOverlay_Material3_ExtendedFloatingActionButton_Tertiary = 0x7f1605b2;
    public static final int ThemeOverlay_Material3_FloatingActionButton_Primary = 0x7f1605b3;
    public static final int ThemeOverlay_Material3_FloatingActionButton_Secondary = 0x7f1605b4;
    public static final int ThemeOverlay_Material3_FloatingActionButton_Surface = 0x7f1605b5;
    public static final int ThemeOverlay_Material3_FloatingActionButton_Tertiary = 0x7f1605b6;
    /**
     * HarmonizedColors and HarmonizedColors_Empty take 0x7f1605b7 and 0x7f1605b8, consecutive
     * values in the ThemeOverlay_Material3_ run.
     */
    public static final int ThemeOverlay_Material3_HarmonizedColors = 0x7f1605b7;
    public static final int ThemeOverlay_Material3_HarmonizedColors_Empty = 0x7f1605b8;
    public static final int ThemeOverlay_Material3_Light = 0x7f1605b9;
    public static final int ThemeOverlay_Material3_Light_Dialog_Alert_Framework = 0x7f1605ba;
    public static final int ThemeOverlay_Material3_MaterialAlertDialog = 0x7f1605bb;
    public static final int ThemeOverlay_Material3_MaterialAlertDialog_Centered = 0x7f1605bc;
    public static final int ThemeOverlay_Material3_MaterialCalendar = 0x7f1605bd;
    public static final int ThemeOverlay_Material3_MaterialCalendar_Fullscreen = 0x7f1605be;
    public static final int ThemeOverlay_Material3_MaterialCalendar_HeaderCancelButton = 0x7f1605bf;
    public static final int ThemeOverlay_Material3_MaterialTimePicker = 0x7f1605c0;
    public static final int ThemeOverlay_Material3_MaterialTimePicker_Display_TextInputEditText = 0x7f1605c1;
    public static final int ThemeOverlay_Material3_NavigationView = 0x7f1605c2;
    public static final int ThemeOverlay_Material3_PersonalizedColors = 0x7f1605c3;
    public static final int ThemeOverlay_Material3_Search = 0x7f1605c4;
    public static final int ThemeOverlay_Material3_SideSheetDialog = 0x7f1605c5;
    public static final int ThemeOverlay_Material3_Snackbar = 0x7f1605c6;
    public static final int ThemeOverlay_Material3_TextInputEditText = 0x7f1605c7;
    public static final int ThemeOverlay_Material3_TextInputEditText_FilledBox = 0x7f1605c8;
    public static final int ThemeOverlay_Material3_TextInputEditText_FilledBox_Dense = 0x7f1605c9;
    public static final int ThemeOverlay_Material3_TextInputEditText_OutlinedBox = 0x7f1605ca;
    public static final int ThemeOverlay_Material3_TextInputEditText_OutlinedBox_Dense = 0x7f1605cb;
    public static final int ThemeOverlay_Material3_Toolbar_Surface = 0x7f1605cc;
    public static final int ThemeOverlay_MaterialAlertDialog_Material3_Title_Icon = 0x7f1605cd;
    /**
     * ThemeOverlay_MaterialComponents is 0x7f1605ce, or 2132149710. Its overlays continue to
     * Toolbar_Surface at 0x7f1605f5.
     */
    public static final int ThemeOverlay_MaterialComponents = 0x7f1605ce;
    public static final int ThemeOverlay_MaterialComponents_ActionBar = 0x7f1605cf;
    public static final int ThemeOverlay_MaterialComponents_ActionBar_Primary = 0x7f1605d0;
    public static final int ThemeOverlay_MaterialComponents_ActionBar_Surface = 0x7f1605d1;
    public static final int ThemeOverlay_MaterialComponents_AutoCompleteTextView = 0x7f1605d2;
    public static final int ThemeOverlay_MaterialComponents_AutoCompleteTextView_FilledBox = 0x7f1605d3;
    public static final int ThemeOverlay_MaterialComponents_AutoCompleteTextView_FilledBox_Dense = 0x7f1605d4;
    public static final int ThemeOverlay_MaterialComponents_AutoCompleteTextView_OutlinedBox = 0x7f1605d5;
    public static final int ThemeOverlay_MaterialComponents_AutoCompleteTextView_OutlinedBox_Dense = 0x7f1605d6;
    public static final int ThemeOverlay_MaterialComponents_BottomAppBar_Primary = 0x7f1605d7;
    public static final int ThemeOverlay_MaterialComponents_BottomAppBar_Surface = 0x7f1605d8;
    public static final int ThemeOverlay_MaterialComponents_BottomSheetDialog = 0x7f1605d9;
    public static final int ThemeOverlay_MaterialComponents_Dark = 0x7f1605da;
    public static final int ThemeOverlay_MaterialComponents_Dark_ActionBar = 0x7f1605db;
    public static final int ThemeOverlay_MaterialComponents_DayNight_BottomSheetDialog = 0x7f1605dc;
    public static final int ThemeOverlay_MaterialComponents_Dialog = 0x7f1605dd;
    public static final int ThemeOverlay_MaterialComponents_Dialog_Alert = 0x7f1605de;
    public static final int ThemeOverlay_MaterialComponents_Dialog_Alert_Framework = 0x7f1605df;
    public static final int ThemeOverlay_MaterialComponents_Light = 0x7f1605e0;
    public static final int ThemeOverlay_MaterialComponents_Light_Dialog_Alert_Framework = 0x7f1605e1;
    public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog = 0x7f1605e2;
    public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Centered = 0x7f1605e3;
    /**
     * The MaterialAlertDialog_Picker_Date overlays take 0x7f1605e4 to 0x7f1605e8. Header_Text_Day,
     * at 0x7f1605e7, is the deepest child.
     */
    public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date = 0x7f1605e4;
    public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date_Calendar = 0x7f1605e5;
    public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date_Header_Text = 0x7f1605e6;
    public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date_Header_Text_Day = 0x7f1605e7;
    public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date_Spinner = 0x7f1605e8;
    public static final int ThemeOverlay_MaterialComponents_MaterialCalendar = 0x7f1605e9;
    public static final int ThemeOverlay_MaterialComponents_MaterialCalendar_Fullscreen = 0x7f1605ea;
    public static final int ThemeOverlay_MaterialComponents_TextInputEditText = 0x7f1605eb;
    public static final int ThemeOverlay_MaterialComponents_TextInputEditText_FilledBox = 0x7f1605ec;
    public static final int ThemeOverlay_MaterialComponents_TextInputEditText_FilledBox_Dense = 0x7f1605ed;
    public static final int ThemeOverlay_MaterialComponents_TextInputEditText_OutlinedBox = 0x7f1605ee;
    public static final int ThemeOverlay_MaterialComponents_TextInputEditText_OutlinedBox_Dense = 0x7f1605ef;
    public static final int ThemeOverlay_MaterialComponents_TimePicker = 0x7f1605f0;
    public static final int ThemeOverlay_MaterialComponents_TimePicker_Display = 0x7f1605f1;
    public static final int ThemeOverlay_MaterialComponents_TimePicker_Display_TextInputEditText = 0x7f1605f2;
    public static final int ThemeOverlay_MaterialComponents_Toolbar_Popup_Primary = 0x7f1605f3;
    public static final int ThemeOverlay_MaterialComponents_Toolbar_Primary = 0x7f1605f4;
    public static final int ThemeOverlay_MaterialComponents_Toolbar_Surface = 0x7f1605f5;
    /**
     * The MediaRouter Dark and Light overlays close the ThemeOverlay block at 0x7f1605f7. The
     * constants that follow continue on the lower Theme_ range, not after this one.
     */
    public static final int ThemeOverlay_MediaRouter_Dark = 0x7f1605f6;
    /**
     * ThemeOverlay_MediaRouter_Light, 0x7f1605f7 or 2132149751, is the top of the ThemeOverlay
     * numbering. Toolbar_TitleText, declared after the Theme_ entries, takes the next value,
     * 2132149752.
     */
    public static final int ThemeOverlay_MediaRouter_Light = 0x7f1605f7;
    /**
     * The Theme_ entries start at 0x7f1604e9, which is the index right after TextEpisode
     * (0x7f1604e8). So numerically they fall between the TextAppearance block and the ThemeOverlay
     * block, even though they are declared after it.
     */
    public static final int Theme_AppCompat = 0x7f1604e9;
    /**
     * Theme_AppCompat_CompactMenu is 0x7f1604ea, and 0x7f1604e9 belongs to Theme_AppCompat on the
     * line above.
     */
    public static final int Theme_AppCompat_CompactMenu = 0x7f1604ea;
    public static final int Theme_AppCompat_DayNight = 0x7f1604eb;
    public static final int Theme_AppCompat_DayNight_DarkActionBar = 0x7f1604ec;
    public static final int Theme_AppCompat_DayNight_Dialog = 0x7f1604ed;
    /**
     * DialogWhenLarge is 0x7f1604f0, while the previous entry is 0x7f1604ed. Indices 0x7f1604ee
     * and 0x7f1604ef belong to DayNight_Dialog_Alert and DayNight_Dialog_MinWidth, declared below,
     * so declaration order is not numeric order here.
     */
    public static final int Theme_AppCompat_DayNight_DialogWhenLarge = 0x7f1604f0;
    /**
     * From here the Theme_ values are written in decimal. 2132149486 equals 0x7f1604ee, so the
     * sequence is unaffected by the change of notation.
     */
    public static final int Theme_AppCompat_DayNight_Dialog_Alert = 2132149486;
    public static final int Theme_AppCompat_DayNight_Dialog_MinWidth = 2132149487;
    /**
     * Theme_AppCompat_DayNight_NoActionBar is 2132149489, which equals 0x7f1604f1. That is one
     * above DayNight_DialogWhenLarge (0x7f1604f0), so the hex and decimal declarations join
     * without a break.
     */
    public static final int Theme_AppCompat_DayNight_NoActionBar = 2132149489;
    /**
     * Theme_AppCompat_Dialog repeats the DayNight pattern. Dialog is 2132149490, Dialog_Alert
     * 2132149491, Dialog_MinWidth 2132149492 and DialogWhenLarge 2132149493, though
     * DialogWhenLarge is declared before the other two.
     */
    public static final int Theme_AppCompat_Dialog = 2132149490;
    public static final int Theme_AppCompat_DialogWhenLarge = 2132149493;
    public static final int Theme_AppCompat_Dialog_Alert = 2132149491;
    public static final int Theme_AppCompat_Dialog_MinWidth = 2132149492;
    public static final int Theme_AppCompat_Empty = 2132149494;
    /**
     * Theme_AppCompat_Light and its children take 2132149495 to 2132149501. Light_DialogWhenLarge
     * is declared before Light_Dialog_Alert and MinWidth but is numbered after them, at
     * 2132149500.
     */
    public static final int Theme_AppCompat_Light = 2132149495;
    public static final int Theme_AppCompat_Light_DarkActionBar = 2132149496;
    public static final int Theme_AppCompat_Light_Dialog = 2132149497;
    public static final int Theme_AppCompat_Light_DialogWhenLarge = 2132149500;
    public static final int Theme_AppCompat_Light_Dialog_Alert = 2132149498;
    public static final int Theme_AppCompat_Light_Dialog_MinWidth = 2132149499;
    public static final int Theme_AppCompat_Light_NoActionBar = 2132149501;
    public static final int Theme_AppCompat_NoActionBar = 2132149502;
    public static final int Theme_AppCompat_NoActionBar_Translucent = 2132149503;
    public static final int Theme_AppCompat_SidebarDrawer = 2132149504;
    /**
     * Theme_CastVideosDark and Theme_CastVideosTheme take 2132149505 and 2132149506, between the
     * AppCompat themes and Theme_Design.
     */
    public static final int Theme_CastVideosDark = 2132149505;
    public static final int Theme_CastVideosTheme = 2132149506;
    /**
     * Theme_Design and its five children take 2132149507 to 2132149512. Light has
     * BottomSheetDialog and NoActionBar children.
     */
    public static final int Theme_Design = 2132149507;
    public static final int Theme_Design_BottomSheetDialog = 2132149508;
    public static final int Theme_Design_Light = 2132149509;
    public static final int Theme_Design_Light_BottomSheetDialog = 2132149510;
    public static final int Theme_Design_Light_NoActionBar = 2132149511;
    public static final int Theme_Design_NoActionBar = 2132149512;
    /**
     * Theme_Material3_Dark (2132149513), DayNight (2132149521) and Light (2132149532) each head
     * eight entries with matching suffixes. Dark and DayNight are eight apart, but Light comes 11
     * after DayNight because the three DynamicColors themes sit between them.
     */
    public static final int Theme_Material3_Dark = 2132149513;
    public static final int Theme_Material3_Dark_BottomSheetDialog = 2132149514;
    public static final int Theme_Material3_Dark_Dialog = 2132149515;
    public static final int Theme_Material3_Dark_DialogWhenLarge = 2132149518;
    public static final int Theme_Material3_Dark_Dialog_Alert = 2132149516;
    public static final int Theme_Material3_Dark_Dialog_MinWidth = 2132149517;
    public static final int Theme_Material3_Dark_NoActionBar = 2132149519;
    public static final int Theme_Material3_Dark_SideSheetDialog = 2132149520;
    public static final int Theme_Material3_DayNight = 2132149521;
    public static final int Theme_Material3_DayNight_BottomSheetDialog = 2132149522;
    public static final int Theme_Material3_DayNight_Dialog = 2132149523;
    public static final int Theme_Material3_DayNight_DialogWhenLarge = 2132149526;
    public static final int Theme_Material3_DayNight_Dialog_Alert = 2132149524;
    public static final int Theme_Material3_DayNight_Dialog_MinWidth = 2132149525;
    public static final int Theme_Material3_DayNight_NoActionBar = 2132149527;
    public static final int Theme_Material3_DayNight_SideSheetDialog = 2132149528;
    /**
     * These Theme_Material3_DynamicColors themes (2132149529 to 2132149531) are separate from the
     * ThemeOverlay_Material3_DynamicColors overlays at 0x7f1605ac to 0x7f1605ae.
     */
    public static final int Theme_Material3_DynamicColors_Dark = 2132149529;
    public static final int Theme_Material3_DynamicColors_DayNight = 2132149530;
    public static final int Theme_Material3_DynamicColors_Light = 2132149531;
    public static final int Theme_Material3_Light = 2132149532;
    public static final int Theme_Material3_Light_BottomSheetDialog = 2132149533;
    public static final int Theme_Material3_Light_Dialog = 2132149534;
    public static final int Theme_Material3_Light_DialogWhenLarge = 2132149537;
    public static final int Theme_Material3_Light_Dialog_Alert = 2132149535;
    public static final int Theme_Material3_Light_Dialog_MinWidth = 2132149536;
    public static final int Theme_Material3_Light_NoActionBar = 2132149538;
    public static final int Theme_Material3_Light_SideSheetDialog = 2132149539;
    /**
     * Theme_MaterialComponents (2132149540) heads the longest Theme_ subtree, which runs to
     * NoActionBar_Bridge at 2132149586.
     */
    public static final int Theme_MaterialComponents = 2132149540;
    public static final int Theme_MaterialComponents_BottomSheetDialog = 2132149541;
    public static final int Theme_MaterialComponents_Bridge = 2132149542;
    public static final int Theme_MaterialComponents_CompactMenu = 2132149543;
    public static final int Theme_MaterialComponents_DayNight = 2132149544;
    public static final int Theme_MaterialComponents_DayNight_BottomSheetDialog = 2132149545;
    public static final int Theme_MaterialComponents_DayNight_Bridge = 2132149546;
    public static final int Theme_MaterialComponents_DayNight_DarkActionBar = 2132149547;
    public static final int Theme_MaterialComponents_DayNight_DarkActionBar_Bridge = 2132149548;
    public static final int Theme_MaterialComponents_DayNight_Dialog = 2132149549;
    /**
     * DayNight_DialogWhenLarge is 2132149557, declared right after DayNight_Dialog (2132149549).
     * The eight Dialog_ children declared next fill 2132149550 to 2132149556 before it.
     */
    public static final int Theme_MaterialComponents_DayNight_DialogWhenLarge = 2132149557;
    public static final int Theme_MaterialComponents_DayNight_Dialog_Alert = 2132149550;
    public static final int Theme_MaterialComponents_DayNight_Dialog_Alert_Bridge = 2132149551;
    public static final int Theme_MaterialComponents_DayNight_Dialog_Bridge = 2132149552;
    public static final int Theme_MaterialComponents_DayNight_Dialog_FixedSize = 2132149553;
    public static final int Theme_MaterialComponents_DayNight_Dialog_FixedSize_Bridge = 2132149554;
    public static final int Theme_MaterialComponents_DayNight_Dialog_MinWidth = 2132149555;
    public static final int Theme_MaterialComponents_DayNight_Dialog_MinWidth_Bridge = 2132149556;
    public static final int Theme_MaterialComponents_DayNight_NoActionBar = 2132149558;
    public static final int Theme_MaterialComponents_DayNight_NoActionBar_Bridge = 2132149559;
    public static final int Theme_MaterialComponents_Dialog = 2132149560;
    /**
     * Theme_MaterialComponents_DialogWhenLarge is 2132149568, eight above
     * Theme_MaterialComponents_Dialog (2132149560), for the same reason as the DayNight pair: the
     * Dialog_ children come first in value.
     */
    public static final int Theme_MaterialComponents_DialogWhenLarge = 2132149568;
    public static final int Theme_MaterialComponents_Dialog_Alert = 2132149561;
    public static final int Theme_MaterialComponents_Dialog_Alert_Bridge = 2132149562;
    public static final int Theme_MaterialComponents_Dialog_Bridge = 2132149563;
    public static final int Theme_MaterialComponents_Dialog_FixedSize = 2132149564;
    public static final int Theme_MaterialComponents_Dialog_FixedSize_Bridge = 2132149565;
    public static final int Theme_MaterialComponents_Dialog_MinWidth = 2132149566;
    public static final int Theme_MaterialComponents_Dialog_MinWidth_Bridge = 2132149567;
    public static final int Theme_MaterialComponents_Light = 2132149569;
    public static final int Theme_MaterialComponents_Light_BottomSheetDialog = 2132149570;
    public static final int Theme_MaterialComponents_Light_Bridge = 2132149571;
    public static final int Theme_MaterialComponents_Light_DarkActionBar = 2132149572;
    public static final int Theme_MaterialComponents_Light_DarkActionBar_Bridge = 2132149573;
    public static final int Theme_MaterialComponents_Light_Dialog = 2132149574;
    public static final int Theme_MaterialComponents_Light_DialogWhenLarge = 2132149582;
    public static final int Theme_MaterialComponents_Light_Dialog_Alert = 2132149575;
    public static final int Theme_MaterialComponents_Light_Dialog_Alert_Bridge = 2132149576;
    public static final int Theme_MaterialComponents_Light_Dialog_Bridge = 2132149577;
    public static final int Theme_MaterialComponents_Light_Dialog_FixedSize = 2132149578;
    public static final int Theme_MaterialComponents_Light_Dialog_FixedSize_Bridge = 2132149579;
    public static final int Theme_MaterialComponents_Light_Dialog_MinWidth = 2132149580;
    public static final int Theme_MaterialComponents_Light_Dialog_MinWidth_Bridge = 2132149581;
    public static final int Theme_MaterialComponents_Light_NoActionBar = 2132149583;
    public static final int Theme_MaterialComponents_Light_NoActionBar_Bridge = 2132149584;
    public static final int Theme_MaterialComponents_NoActionBar = 2132149585;
    public static final int Theme_MaterialComponents_NoActionBar_Bridge = 2132149586;
    /**
     * Theme_MediaRouter_LightControlPanel (2132149590) is declared before Light_DarkControlPanel
     * (2132149589) but numbered after it.
     */
    public static final int Theme_MediaRouter = 2132149587;
    public static final int Theme_MediaRouter_Light = 2132149588;
    public static final int Theme_MediaRouter_LightControlPanel = 2132149590;
    public static final int Theme_MediaRouter_Light_DarkControlPanel = 2132149589;
    public static final int Theme_PlayCore_Transparent = 2132149591;
    /**
     * Theme_SplashScreen and its Common and IconBackground children take 2132149592 to 2132149594.
     * They are separate from Base_Theme_SplashScreen at 2132148375.
     */
    public static final int Theme_SplashScreen = 2132149592;
    public static final int Theme_SplashScreen_Common = 2132149593;
    public static final int Theme_SplashScreen_IconBackground = 2132149594;
    /**
     * Theme_Transparent is 2132149595, the last value before Theme_Belsario_Base (2132149596),
     * declared after the BelsarioCompat themes.
     */
    public static final int Theme_Transparent = 2132149595;
    /**
     * The BelsarioCompat entries (…635 to …638) are declared before Theme_Belsario_* but numbered
     * after them (…596 to …634). Declaration order does not track numeric order, so never derive
     * one ID from another by adding an offset.
     */
    public static final int Theme_BelsarioCompat = 2132149635;
    /**
     * The BelsarioCompat variants Dark, Light and LightPlus take 2132149636 to 2132149638.
     * LightPlus is the value directly below ThemeOverlay_AppCompat (2132149639).
     */
    public static final int Theme_BelsarioCompat_Dark = 2132149636;
    public static final int Theme_BelsarioCompat_Light = 2132149637;
    public static final int Theme_BelsarioCompat_LightPlus = 2132149638;
    /**
     * Theme_Belsario_Base is 2132149596 and Theme_Belsario_Futura is 2132149632. No constant in
     * this class holds 2132149597 to 2132149631.
     */
    public static final int Theme_Belsario_Base = 2132149596;
    public static final int Theme_Belsario_Futura = 2132149632;
    public static final int Theme_Belsario_Futura_Light = 2132149633;
    public static final int Theme_Belsario_V2 = 2132149634;
    /**
     * ToolbarSubtitleAppearance (2132149753) and ToolbarTitleAppearance (2132149754) follow
     * Toolbar_TitleText (2132149752), declared after them. Toolbar_TitleText is the value right
     * after the ThemeOverlay block's top, 2132149751.
     */
    public static final int ToolbarSubtitleAppearance = 2132149753;
    public static final int ToolbarTitleAppearance = 2132149754;
    public static final int Toolbar_TitleText = 2132149752;
    /**
     * The UpcomingProgram names take 2132149755 to 2132149775. UpcomingProgramDate and
     * UpcomingProgramTitle each have a Showcase child on the next value.
     */
    public static final int UpcomingProgramDate = 2132149755;
    public static final int UpcomingProgramDate_Showcase = 2132149756;
    public static final int UpcomingProgramDialog = 2132149757;
    public static final int UpcomingProgramDialog_DurationRatingText = 2132149758;
    public static final int UpcomingProgramDialog_SeasonEpisodeText = 2132149759;
    public static final int UpcomingProgramDialog_SummaryText = 2132149760;
    public static final int UpcomingProgramDialog_TimeText = 2132149761;
    public static final int UpcomingProgramDialog_TitleText = 2132149762;
    /**
     * UpcomingProgramOverlay is 2132149763. Its only dotted child, BackArrow, is declared after
     * the UpcomingProgramOverlayText names but takes the next value, 2132149764. The OverlayText
     * names fill 2132149765 to 2132149773.
     */
    public static final int UpcomingProgramOverlay = 2132149763;
    public static final int UpcomingProgramOverlayText = 2132149765;
    public static final int UpcomingProgramOverlayText_Button = 2132149766;
    public static final int UpcomingProgramOverlayText_Button_WithBackground = 2132149767;
    public static final int UpcomingProgramOverlayText_Button_WithoutBackground = 2132149768;
    public static final int UpcomingProgramOverlayText_Date = 2132149769;
    public static final int UpcomingProgramOverlayText_Description = 2132149770;
    public static final int UpcomingProgramOverlayText_MetaData = 2132149771;
    public static final int UpcomingProgramOverlayText_Subtitle = 2132149772;
    public static final int UpcomingProgramOverlayText_Title = 2132149773;
    public static final int UpcomingProgramOverlay_BackArrow = 2132149764;
    public static final int UpcomingProgramTitle = 2132149774;
    public static final int UpcomingProgramTitle_Showcase = 2132149775;
    /**
     * VZB_ActionBarTitleText_Dark and _Light (2132149778 and 2132149779) are declared before
     * VZB_ActionBar_Dark and _Light but numbered after them, at 2132149776 and 2132149777.
     */
    public static final int VZB_ActionBarTitleText_Dark = 2132149778;
    public static final int VZB_ActionBarTitleText_Light = 2132149779;
    public static final int VZB_ActionBar_Dark = 2132149776;
    public static final int VZB_ActionBar_Light = 2132149777;
    public static final int VZB_ActionButton = 2132149780;
    public static final int VZB_ActionButtonTextAppearance = 2132149781;
    /**
     * Many VZB_ styles come as _Dark and _Light pairs on consecutive values with Dark first, as
     * here at 2132149782 and 2132149783. Some, such as AppInstallProgressBarStyle at 2132149784,
     * also have a plain parent just before the pair.
     */
    public static final int VZB_AppInstallLeaderChainIconStyle_Dark = 2132149782;
    public static final int VZB_AppInstallLeaderChainIconStyle_Light = 2132149783;
    public static final int VZB_AppInstallProgressBarStyle = 2132149784;
    public static final int VZB_AppInstallProgressBarStyle_Dark = 2132149785;
    public static final int VZB_AppInstallProgressBarStyle_Light = 2132149786;
    public static final int VZB_AppInstallRefreshTextStyle = 2132149787;
    public static final int VZB_AppInstallRemoteControllerIconStyle_Dark = 2132149788;
    public static final int VZB_AppInstallRemoteControllerIconStyle_Light = 2132149789;
    public static final int VZB_AppInstallSelectTextStyle_Dark = 2132149790;
    public static final int VZB_AppInstallSelectTextStyle_Light = 2132149791;
    public static final int VZB_AppInstallSubTextStyle = 2132149792;
    public static final int VZB_AppInstallTextStyle = 2132149793;
    public static final int VZB_BodyText = 2132149794;
    public static final int VZB_BodyText_Dark = 2132149795;
    public static final int VZB_BodyText_Light = 2132149796;
    /**
     * VZB_Button is 2132149797 and its Dark and Light forms are 2132149798 and 2132149799.
     * VZB_ButtonTextAppearance, declared between them, takes 2132149800.
     */
    public static final int VZB_Button = 2132149797;
    public static final int VZB_ButtonTextAppearance = 2132149800;
    public static final int VZB_Button_Dark = 2132149798;
    public static final int VZB_Button_Light = 2132149799;
    public static final int VZB_DeviceHeaderTextStyle = 2132149801;
    public static final int VZB_DeviceSelectionConnectionStatusTextStyle = 2132149802;
    public static final int VZB_DeviceSelectionConnectionStatusTextStyle_Dark = 2132149803;
    public static final int VZB_DeviceSelectionConnectionStatusTextStyle_Light = 2132149804;
    /**
     * Only a few styles carry a _LightPlus form: this background style at 2132149806,
     * VZB_PlayerContentBackgroundStyle_LightPlus at 2132149826 and VZB_VideoHeaderText_LightPlus
     * at 2132149842.
     */
    public static final int VZB_DeviceSelectionContentBackgroundStyle = 2132149805;
    public static final int VZB_DeviceSelectionContentBackgroundStyle_LightPlus = 2132149806;
    public static final int VZB_DeviceSelectionHelpLinkStyle = 2132149807;
    public static final int VZB_DeviceSelectionVideoTitleTextStyle = 2132149808;
    public static final int VZB_DeviceSelectionVideoTitleTextStyle_Dark = 2132149809;
    public static final int VZB_DeviceSelectionVideoTitleTextStyle_Light = 2132149810;
    public static final int VZB_DeviceSelectionBelsarioIconStyle_Dark = 2132149811;
    public static final int VZB_DeviceSelectionBelsarioIconStyle_Light = 2132149812;
    public static final int VZB_DeviceSubHeaderTextStyle = 2132149813;
    public static final int VZB_HeaderText = 2132149814;
    public static final int VZB_HeaderText_Dark = 2132149815;
    public static final int VZB_HeaderText_Light = 2132149816;
    public static final int VZB_NoWifiOrDevicesErrorIconStyle_Dark = 2132149817;
    public static final int VZB_NoWifiOrDevicesErrorIconStyle_Light = 2132149818;
    /**
     * The PairingScreen number button and PIN edit text each have a plain, Dark and Light form, at
     * 2132149819 to 2132149821 and 2132149822 to 2132149824.
     */
    public static final int VZB_PairingScreenNumButton = 2132149819;
    public static final int VZB_PairingScreenNumButton_Dark = 2132149820;
    public static final int VZB_PairingScreenNumButton_Light = 2132149821;
    public static final int VZB_PairingScreenPinNumberEditText = 2132149822;
    public static final int VZB_PairingScreenPinNumberEditText_Dark = 2132149823;
    public static final int VZB_PairingScreenPinNumberEditText_Light = 2132149824;
    public static final int VZB_PlayerContentBackgroundStyle = 2132149825;
    public static final int VZB_PlayerContentBackgroundStyle_LightPlus = 2132149826;
    public static final int VZB_PlayerPlaybackButtonStyle_Dark = 2132149827;
    public static final int VZB_PlayerPlaybackButtonStyle_Light = 2132149828;
    public static final int VZB_SwitchVideoButtonCancel_Dark = 2132149829;
    public static final int VZB_SwitchVideoButtonCancel_Light = 2132149830;
    public static final int VZB_SwitchVideoLeaderChainStyle_Dark = 2132149831;
    public static final int VZB_SwitchVideoLeaderChainStyle_Light = 2132149832;
    public static final int VZB_SwitchVideoRequestedVideoTelevisionStyle_Dark = 2132149833;
    public static final int VZB_SwitchVideoRequestedVideoTelevisionStyle_Light = 2132149834;
    public static final int VZB_TelevisionView = 2132149835;
    public static final int VZB_TelevisionView_Dark = 2132149836;
    public static final int VZB_TelevisionView_Light = 2132149837;
    public static final int VZB_TintViewStyle = 2132149838;
    public static final int VZB_VideoHeaderText = 2132149839;
    public static final int VZB_VideoHeaderText_Dark = 2132149840;
    public static final int VZB_VideoHeaderText_Light = 2132149841;
    public static final int VZB_VideoHeaderText_LightPlus = 2132149842;
    /**
     * The four WelcomeScreen page-indicator styles, Active and Inactive each in Dark and Light,
     * take 2132149843 to 2132149846 and close the VZB_ run.
     */
    public static final int VZB_WelcomeScreenPageIndicatorDotActiveStyle_Dark = 2132149843;
    public static final int VZB_WelcomeScreenPageIndicatorDotActiveStyle_Light = 2132149844;
    public static final int VZB_WelcomeScreenPageIndicatorDotInactiveStyle_Dark = 2132149845;
    public static final int VZB_WelcomeScreenPageIndicatorDotInactiveStyle_Light = 2132149846;
    public static final int VideoClipActionText = 2132149847;
    /**
     * The bare name Belsario (2132149848) is a different constant from TextAppearance_Belsario
     * (0x7f1604c0, or 2132149440) and from Widget_Belsario (0x7f1607e5, or 2132150245).
     */
    public static final int Belsario = 2132149848;
    /**
     * Watch is 2132149849, and its dotted children take 2132149850 to 2132149861.
     * WatchListEmptyMessage and WatchListRecyclerView are declared first but numbered after them,
     * at 2132149862 and 2132149863.
     */
    public static final int Watch = 2132149849;
    public static final int WatchListEmptyMessage = 2132149862;
    public static final int WatchListRecyclerView = 2132149863;
    public static final int Watch_Browse = 2132149850;
    public static final int Watch_Browse_Header = 2132149851;
    public static final int Watch_Browse_Header_Text = 2132149852;
    public static final int Watch_EndCard = 2132149853;
    public static final int Watch_EndCard_Text = 2132149854;
    public static final int Watch_VideoInfo = 2132149855;
    public static final int Watch_VideoInfo_Button = 2132149856;
    public static final int Watch_VideoInfo_Text = 2132149857;
    public static final int Watch_VideoInfo_Text_Description = 2132149858;
    public static final int Watch_VideoInfo_Text_Rating = 2132149859;
    public static final int Watch_VideoInfo_Text_Subtitle = 2132149860;
    public static final int Watch_VideoInfo_Text_Title = 2132149861;
    /**
     * The four WebView-related styles take 2132149864 to 2132149867, the last values before the
     * Widget_ block begins at 2132149868.
     */
    public static final int WebUrlDisplayStyle = 2132149864;
    public static final int WebViewBackButtonStyle = 2132149865;
    public static final int WebViewButtonStyle = 2132149866;
    public static final int WebViewForwardButtonStyle = 2132149867;
    /**
     * Widget_AppCompat_ActionBar is 2132149868. Base_Widget_AppCompat_ActionBar is 2132148452,
     * 1416 lower. That distance holds through Button_Colored, then grows to 1417 from Button_Small
     * onward.
     */
    public static final int Widget_AppCompat_ActionBar = 2132149868;
    public static final int Widget_AppCompat_ActionBar_Solid = 2132149869;
    public static final int Widget_AppCompat_ActionBar_TabBar = 2132149870;
    public static final int Widget_AppCompat_ActionBar_TabText = 2132149871;
    public static final int Widget_AppCompat_ActionBar_TabView = 2132149872;
    public static final int Widget_AppCompat_ActionButton = 2132149873;
    public static final int Widget_AppCompat_ActionButton_CloseMode = 2132149874;
    public static final int Widget_AppCompat_ActionButton_Overflow = 2132149875;
    public static final int Widget_AppCompat_ActionMode = 2132149876;
    public static final int Widget_AppCompat_ActivityChooserView = 2132149877;
    public static final int Widget_AppCompat_AutoCompleteTextView = 2132149878;
    public static final int Widget_AppCompat_Button = 2132149879;
    /**
     * Widget_AppCompat_ButtonBar and ButtonBar_AlertDialog (2132149886 and 2132149887) are
     * declared before the Button_ children but numbered after all of them, 2132149880 to
     * 2132149885.
     */
    public static final int Widget_AppCompat_ButtonBar = 2132149886;
    public static final int Widget_AppCompat_ButtonBar_AlertDialog = 2132149887;
    public static final int Widget_AppCompat_Button_Borderless = 2132149880;
    public static final int Widget_AppCompat_Button_Borderless_Colored = 2132149881;
    public static final int Widget_AppCompat_Button_ButtonBar_AlertDialog = 2132149882;
    public static final int Widget_AppCompat_Button_Colored = 2132149883;
    /**
     * Button_Colored_D2C (2132149884) has no Base_ namesake. Because of it,
     * Widget_AppCompat_Button_Small (2132149885) is 1417 above Base_Widget_AppCompat_Button_Small
     * (2132148468) rather than 1416.
     */
    public static final int Widget_AppCompat_Button_Colored_D2C = 2132149884;
    public static final int Widget_AppCompat_Button_Small = 2132149885;
    public static final int Widget_AppCompat_CompoundButton_CheckBox = 2132149888;
    public static final int Widget_AppCompat_CompoundButton_RadioButton = 2132149889;
    public static final int Widget_AppCompat_CompoundButton_Switch = 2132149890;
    public static final int Widget_AppCompat_DrawerArrowToggle = 2132149891;
    public static final int Widget_AppCompat_DropDownItem_Spinner = 2132149892;
    public static final int Widget_AppCompat_EditText = 2132149893;
    public static final int Widget_AppCompat_ImageButton = 2132149894;
    /**
     * Widget_AppCompat_Light_ActionBar and its children take 2132149895 to 2132149903. Solid,
     * TabBar, TabText and TabView each have an _Inverse form on the next value.
     */
    public static final int Widget_AppCompat_Light_ActionBar = 2132149895;
    public static final int Widget_AppCompat_Light_ActionBar_Solid = 2132149896;
    public static final int Widget_AppCompat_Light_ActionBar_Solid_Inverse = 2132149897;
    public static final int Widget_AppCompat_Light_ActionBar_TabBar = 2132149898;
    public static final int Widget_AppCompat_Light_ActionBar_TabBar_Inverse = 2132149899;
    public static final int Widget_AppCompat_Light_ActionBar_TabText = 2132149900;
    public static final int Widget_AppCompat_Light_ActionBar_TabText_Inverse = 2132149901;
    public static final int Widget_AppCompat_Light_ActionBar_TabView = 2132149902;
    public static final int Widget_AppCompat_Light_ActionBar_TabView_Inverse = 2132149903;
    // Style resource ids for the AppCompat, Design, Material3 and MaterialComponents widgets.
    public static final int Widget_AppCompat_Light_ActionButton = 2132149904;
    /**
     * The Light ActionButton entries take 2132149904 to 2132149906. Light_ActionMode_Inverse
     * follows at 2132149907 with no plain Light_ActionMode before it.
     */
    public static final int Widget_AppCompat_Light_ActionButton_CloseMode = 2132149905;
    public static final int Widget_AppCompat_Light_ActionButton_Overflow = 2132149906;
    public static final int Widget_AppCompat_Light_ActionMode_Inverse = 2132149907;
    public static final int Widget_AppCompat_Light_ActivityChooserView = 2132149908;
    public static final int Widget_AppCompat_Light_AutoCompleteTextView = 2132149909;
    public static final int Widget_AppCompat_Light_DropDownItem_Spinner = 2132149910;
    public static final int Widget_AppCompat_Light_ListPopupWindow = 2132149911;
    public static final int Widget_AppCompat_Light_ListView_DropDown = 2132149912;
    public static final int Widget_AppCompat_Light_PopupMenu = 2132149913;
    public static final int Widget_AppCompat_Light_PopupMenu_Overflow = 2132149914;
    public static final int Widget_AppCompat_Light_SearchView = 2132149915;
    public static final int Widget_AppCompat_Light_Spinner_DropDown_ActionBar = 2132149916;
    /**
     * Widget_AppCompat_ListMenuView (2132149917) follows Light_Spinner_DropDown_ActionBar
     * (2132149916). All the Light_ names are numbered before the non-Light names that resume here.
     */
    public static final int Widget_AppCompat_ListMenuView = 2132149917;
    public static final int Widget_AppCompat_ListPopupWindow = 2132149918;
    public static final int Widget_AppCompat_ListView = 2132149919;
    public static final int Widget_AppCompat_ListView_DropDown = 2132149920;
    public static final int Widget_AppCompat_ListView_Menu = 2132149921;
    public static final int Widget_AppCompat_PopupMenu = 2132149922;
    public static final int Widget_AppCompat_PopupMenu_Overflow = 2132149923;
    public static final int Widget_AppCompat_PopupWindow = 2132149924;
    public static final int Widget_AppCompat_ProgressBar = 2132149925;
    public static final int Widget_AppCompat_ProgressBar_Horizontal = 2132149926;
    public static final int Widget_AppCompat_RatingBar = 2132149927;
    public static final int Widget_AppCompat_RatingBar_Indicator = 2132149928;
    public static final int Widget_AppCompat_RatingBar_Small = 2132149929;
    public static final int Widget_AppCompat_SearchView = 2132149930;
    public static final int Widget_AppCompat_SearchView_ActionBar = 2132149931;
    public static final int Widget_AppCompat_SeekBar = 2132149932;
    public static final int Widget_AppCompat_SeekBar_Discrete = 2132149933;
    /**
     * Widget_AppCompat_Spinner and its children take 2132149934 to 2132149937.
     * Spinner_DropDown_ActionBar is a separate value from Light_Spinner_DropDown_ActionBar
     * (2132149916).
     */
    public static final int Widget_AppCompat_Spinner = 2132149934;
    public static final int Widget_AppCompat_Spinner_DropDown = 2132149935;
    public static final int Widget_AppCompat_Spinner_DropDown_ActionBar = 2132149936;
    public static final int Widget_AppCompat_Spinner_Underlined = 2132149937;
    public static final int Widget_AppCompat_TextView = 2132149938;
    public static final int Widget_AppCompat_TextView_SpinnerItem = 2132149939;
    public static final int Widget_AppCompat_Toolbar = 2132149940;
    public static final int Widget_AppCompat_Toolbar_Button_Navigation = 2132149941;
    /**
     * The two Widget_Compat_ notification styles, 2132149942 and 2132149943, sit between
     * Widget_AppCompat_Toolbar_Button_Navigation and Widget_Design_AppBarLayout.
     */
    public static final int Widget_Compat_NotificationActionContainer = 2132149942;
    public static final int Widget_Compat_NotificationActionText = 2132149943;
    /**
     * Widget_Design_ entries take 2132149944 to 2132149954. Widget_Design_TabLayout (2132149952)
     * is separate from Base_Widget_Design_TabLayout (2132148510).
     */
    public static final int Widget_Design_AppBarLayout = 2132149944;
    public static final int Widget_Design_BottomNavigationView = 2132149945;
    public static final int Widget_Design_BottomSheet_Modal = 2132149946;
    public static final int Widget_Design_CollapsingToolbar = 2132149947;
    public static final int Widget_Design_FloatingActionButton = 2132149948;
    public static final int Widget_Design_NavigationView = 2132149949;
    public static final int Widget_Design_ScrimInsetsFrameLayout = 2132149950;
    public static final int Widget_Design_Snackbar = 2132149951;
    public static final int Widget_Design_TabLayout = 2132149952;
    public static final int Widget_Design_TextInputEditText = 2132149953;
    public static final int Widget_Design_TextInputLayout = 2132149954;
    /**
     * Widget_Material3_ starts at 2132149955, and values rise by one per line through
     * CheckedTextView at 2132149993.
     */
    public static final int Widget_Material3_ActionBar_Solid = 2132149955;
    public static final int Widget_Material3_ActionMode = 2132149956;
    public static final int Widget_Material3_AppBarLayout = 2132149957;
    public static final int Widget_Material3_AutoCompleteTextView_FilledBox = 2132149958;
    public static final int Widget_Material3_AutoCompleteTextView_FilledBox_Dense = 2132149959;
    public static final int Widget_Material3_AutoCompleteTextView_OutlinedBox = 2132149960;
    public static final int Widget_Material3_AutoCompleteTextView_OutlinedBox_Dense = 2132149961;
    public static final int Widget_Material3_Badge = 2132149962;
    public static final int Widget_Material3_BottomAppBar = 2132149963;
    public static final int Widget_Material3_BottomAppBar_Button_Navigation = 2132149964;
    public static final int Widget_Material3_BottomAppBar_Legacy = 2132149965;
    public static final int Widget_Material3_BottomNavigationView = 2132149966;
    public static final int Widget_Material3_BottomNavigationView_ActiveIndicator = 2132149967;
    public static final int Widget_Material3_BottomSheet = 2132149968;
    public static final int Widget_Material3_BottomSheet_DragHandle = 2132149969;
    public static final int Widget_Material3_BottomSheet_Modal = 2132149970;
    /**
     * The Widget_Material3_Button_ family takes 2132149971 to 2132149989. IconButton_Filled_Tonal,
     * at 2132149977, is the deepest entry.
     */
    public static final int Widget_Material3_Button = 2132149971;
    public static final int Widget_Material3_Button_ElevatedButton = 2132149972;
    public static final int Widget_Material3_Button_ElevatedButton_Icon = 2132149973;
    public static final int Widget_Material3_Button_Icon = 2132149974;
    public static final int Widget_Material3_Button_IconButton = 2132149975;
    public static final int Widget_Material3_Button_IconButton_Filled = 2132149976;
    public static final int Widget_Material3_Button_IconButton_Filled_Tonal = 2132149977;
    public static final int Widget_Material3_Button_IconButton_Outlined = 2132149978;
    public static final int Widget_Material3_Button_OutlinedButton = 2132149979;
    public static final int Widget_Material3_Button_OutlinedButton_Icon = 2132149980;
    public static final int Widget_Material3_Button_TextButton = 2132149981;
    public static final int Widget_Material3_Button_TextButton_Dialog = 2132149982;
    public static final int Widget_Material3_Button_TextButton_Dialog_Flush = 2132149983;
    public static final int Widget_Material3_Button_TextButton_Dialog_Icon = 2132149984;
    public static final int Widget_Material3_Button_TextButton_Icon = 2132149985;
    public static final int Widget_Material3_Button_TextButton_Snackbar = 2132149986;
    public static final int Widget_Material3_Button_TonalButton = 2132149987;
    public static final int Widget_Material3_Button_TonalButton_Icon = 2132149988;
    public static final int Widget_Material3_Button_UnelevatedButton = 2132149989;
    public static final int Widget_Material3_CardView_Elevated = 2132149990;
    public static final int Widget_Material3_CardView_Filled = 2132149991;
    public static final int Widget_Material3_CardView_Outlined = 2132149992;
    public static final int Widget_Material3_CheckedTextView = 2132149993;
    /**
     * Widget_Material3_ChipGroup (2132150004) is declared before the Chip_ children but numbered
     * after all ten of them, 2132149994 to 2132150003.
     */
    public static final int Widget_Material3_ChipGroup = 2132150004;
    public static final int Widget_Material3_Chip_Assist = 2132149994;
    public static final int Widget_Material3_Chip_Assist_Elevated = 2132149995;
    public static final int Widget_Material3_Chip_Filter = 2132149996;
    public static final int Widget_Material3_Chip_Filter_Elevated = 2132149997;
    public static final int Widget_Material3_Chip_Input = 2132149998;
    public static final int Widget_Material3_Chip_Input_Elevated = 2132149999;
    public static final int Widget_Material3_Chip_Input_Icon = 2132150000;
    public static final int Widget_Material3_Chip_Input_Icon_Elevated = 2132150001;
    public static final int Widget_Material3_Chip_Suggestion = 2132150002;
    public static final int Widget_Material3_Chip_Suggestion_Elevated = 2132150003;
    /**
     * The Material3 CircularProgressIndicator sizes ExtraSmall, Medium and Small take 2132150006
     * to 2132150008, after the parent at 2132150005.
     */
    public static final int Widget_Material3_CircularProgressIndicator = 2132150005;
    public static final int Widget_Material3_CircularProgressIndicator_ExtraSmall = 2132150006;
    public static final int Widget_Material3_CircularProgressIndicator_Medium = 2132150007;
    public static final int Widget_Material3_CircularProgressIndicator_Small = 2132150008;
    public static final int Widget_Material3_CollapsingToolbar = 2132150009;
    public static final int Widget_Material3_CollapsingToolbar_Large = 2132150010;
    public static final int Widget_Material3_CollapsingToolbar_Medium = 2132150011;
    public static final int Widget_Material3_CompoundButton_CheckBox = 2132150012;
    public static final int Widget_Material3_CompoundButton_MaterialSwitch = 2132150013;
    public static final int Widget_Material3_CompoundButton_RadioButton = 2132150014;
    public static final int Widget_Material3_CompoundButton_Switch = 2132150015;
    public static final int Widget_Material3_DrawerLayout = 2132150016;
    /**
     * The ExtendedFloatingActionButton Icon_ forms take 2132150017 to 2132150020, ahead of the
     * plain Primary, Secondary, Surface and Tertiary forms at 2132150021 to 2132150024.
     */
    public static final int Widget_Material3_ExtendedFloatingActionButton_Icon_Primary = 2132150017;
    public static final int Widget_Material3_ExtendedFloatingActionButton_Icon_Secondary = 2132150018;
    public static final int Widget_Material3_ExtendedFloatingActionButton_Icon_Surface = 2132150019;
    public static final int Widget_Material3_ExtendedFloatingActionButton_Icon_Tertiary = 2132150020;
    public static final int Widget_Material3_ExtendedFloatingActionButton_Primary = 2132150021;
    public static final int Widget_Material3_ExtendedFloatingActionButton_Secondary = 2132150022;
    public static final int Widget_Material3_ExtendedFloatingActionButton_Surface = 2132150023;
    public static final int Widget_Material3_ExtendedFloatingActionButton_Tertiary = 2132150024;
    /**
     * The Material3 FloatingActionButton colours appear in Large_, plain and Small_ groups, at
     * 2132150025 to 2132150036. Plain Primary and Secondary sit between Large_ and Small_, and
     * plain Surface and Tertiary come after Small_.
     */
    public static final int Widget_Material3_FloatingActionButton_Large_Primary = 2132150025;
    public static final int Widget_Material3_FloatingActionButton_Large_Secondary = 2132150026;
    public static final int Widget_Material3_FloatingActionButton_Large_Surface = 2132150027;
    public static final int Widget_Material3_FloatingActionButton_Large_Tertiary = 2132150028;
    public static final int Widget_Material3_FloatingActionButton_Primary = 2132150029;
    public static final int Widget_Material3_FloatingActionButton_Secondary = 2132150030;
    public static final int Widget_Material3_FloatingActionButton_Small_Primary = 2132150031;
    public static final int Widget_Material3_FloatingActionButton_Small_Secondary = 2132150032;
    public static final int Widget_Material3_FloatingActionButton_Small_Surface = 2132150033;
    public static final int Widget_Material3_FloatingActionButton_Small_Tertiary = 2132150034;
    public static final int Widget_Material3_FloatingActionButton_Surface = 2132150035;
    public static final int Widget_Material3_FloatingActionButton_Tertiary = 2132150036;
    public static final int Widget_Material3_Light_ActionBar_Solid = 2132150037;
    public static final int Widget_Material3_LinearProgressIndicator = 2132150038;
    public static final int Widget_Material3_MaterialButtonToggleGroup = 2132150039;
    /**
     * Widget_Material3_MaterialCalendar is 2132150040, or 0x7f160798. The MaterialComponents
     * calendar below is 0x7f16079a, which is 2132150170, 130 higher.
     */
    public static final int Widget_Material3_MaterialCalendar = 2132150040;
    public static final int Widget_Material3_MaterialCalendar_Day = 2132150041;
    /**
     * DayOfWeekLabel and DayTextView (2132150045 and 2132150046) are declared before the Day_
     * children but numbered after them. Day_Invalid, Day_Selected and Day_Today are 2132150042 to
     * 2132150044.
     */
    public static final int Widget_Material3_MaterialCalendar_DayOfWeekLabel = 2132150045;
    public static final int Widget_Material3_MaterialCalendar_DayTextView = 2132150046;
    public static final int Widget_Material3_MaterialCalendar_Day_Invalid = 2132150042;
    public static final int Widget_Material3_MaterialCalendar_Day_Selected = 2132150043;
    public static final int Widget_Material3_MaterialCalendar_Day_Today = 2132150044;
    public static final int Widget_Material3_MaterialCalendar_Fullscreen = 2132150047;
    public static final int Widget_Material3_MaterialCalendar_HeaderCancelButton = 2132150048;
    public static final int Widget_Material3_MaterialCalendar_HeaderDivider = 2132150049;
    public static final int Widget_Material3_MaterialCalendar_HeaderLayout = 2132150050;
    public static final int Widget_Material3_MaterialCalendar_HeaderLayout_Fullscreen = 2132150051;
    public static final int Widget_Material3_MaterialCalendar_HeaderSelection = 2132150052;
    public static final int Widget_Material3_MaterialCalendar_HeaderSelection_Fullscreen = 2132150053;
    public static final int Widget_Material3_MaterialCalendar_HeaderTitle = 2132150054;
    public static final int Widget_Material3_MaterialCalendar_HeaderToggleButton = 2132150055;
    public static final int Widget_Material3_MaterialCalendar_Item = 2132150056;
    public static final int Widget_Material3_MaterialCalendar_MonthNavigationButton = 2132150057;
    public static final int Widget_Material3_MaterialCalendar_MonthTextView = 2132150058;
    /**
     * Widget_Material3_MaterialCalendar_YearNavigationButton (2132150062) follows Year_Selected
     * and Year_Today in value (2132150060 and 2132150061), though it is declared before them.
     */
    public static final int Widget_Material3_MaterialCalendar_Year = 2132150059;
    public static final int Widget_Material3_MaterialCalendar_YearNavigationButton = 2132150062;
    public static final int Widget_Material3_MaterialCalendar_Year_Selected = 2132150060;
    public static final int Widget_Material3_MaterialCalendar_Year_Today = 2132150061;
    public static final int Widget_Material3_MaterialDivider = 2132150063;
    public static final int Widget_Material3_MaterialDivider_Heavy = 2132150064;
    /**
     * Widget_Material3_MaterialTimePicker takes 2132150065 to 2132150073. The MaterialComponents
     * equivalents use the name TimePicker instead, at 0x7f1607d3 onward.
     */
    public static final int Widget_Material3_MaterialTimePicker = 2132150065;
    public static final int Widget_Material3_MaterialTimePicker_Button = 2132150066;
    public static final int Widget_Material3_MaterialTimePicker_Clock = 2132150067;
    public static final int Widget_Material3_MaterialTimePicker_Display = 2132150068;
    public static final int Widget_Material3_MaterialTimePicker_Display_Divider = 2132150069;
    public static final int Widget_Material3_MaterialTimePicker_Display_HelperText = 2132150070;
    public static final int Widget_Material3_MaterialTimePicker_Display_TextInputEditText = 2132150071;
    public static final int Widget_Material3_MaterialTimePicker_Display_TextInputLayout = 2132150072;
    public static final int Widget_Material3_MaterialTimePicker_ImageButton = 2132150073;
    public static final int Widget_Material3_NavigationRailView = 2132150074;
    public static final int Widget_Material3_NavigationRailView_ActiveIndicator = 2132150075;
    public static final int Widget_Material3_NavigationView = 2132150076;
    public static final int Widget_Material3_PopupMenu = 2132150077;
    public static final int Widget_Material3_PopupMenu_ContextMenu = 2132150078;
    public static final int Widget_Material3_PopupMenu_ListPopupWindow = 2132150079;
    public static final int Widget_Material3_PopupMenu_Overflow = 2132150080;
    /**
     * Widget_Material3_SearchBar is 2132150083. Search_ActionButton_Overflow and
     * Search_Toolbar_Button_Navigation, declared after SearchView, hold the lower values
     * 2132150081 and 2132150082.
     */
    public static final int Widget_Material3_SearchBar = 2132150083;
    public static final int Widget_Material3_SearchBar_Outlined = 2132150084;
    public static final int Widget_Material3_SearchView = 2132150085;
    public static final int Widget_Material3_SearchView_Prefix = 2132150086;
    public static final int Widget_Material3_SearchView_Toolbar = 2132150087;
    public static final int Widget_Material3_Search_ActionButton_Overflow = 2132150081;
    public static final int Widget_Material3_Search_Toolbar_Button_Navigation = 2132150082;
    /**
     * SideSheet is 2132150088 and SideSheet_Modal is 2132150090. No constant in this class holds
     * 2132150089.
     */
    public static final int Widget_Material3_SideSheet = 2132150088;
    public static final int Widget_Material3_SideSheet_Modal = 2132150090;
    /**
     * Slider is 2132150092. No constant in this class holds 2132150091.
     */
    public static final int Widget_Material3_Slider = 2132150092;
    public static final int Widget_Material3_Slider_Label = 2132150093;
    public static final int Widget_Material3_Snackbar = 2132150094;
    public static final int Widget_Material3_Snackbar_FullWidth = 2132150095;
    public static final int Widget_Material3_Snackbar_TextView = 2132150096;
    public static final int Widget_Material3_TabLayout = 2132150097;
    public static final int Widget_Material3_TabLayout_OnSurface = 2132150098;
    public static final int Widget_Material3_TabLayout_Secondary = 2132150099;
    /**
     * The Material3 TextInputEditText entries take 2132150100 to 2132150103, and TextInputLayout
     * takes 2132150104 to 2132150111. Each Layout box style has an _ExposedDropdownMenu form.
     */
    public static final int Widget_Material3_TextInputEditText_FilledBox = 2132150100;
    public static final int Widget_Material3_TextInputEditText_FilledBox_Dense = 2132150101;
    public static final int Widget_Material3_TextInputEditText_OutlinedBox = 2132150102;
    public static final int Widget_Material3_TextInputEditText_OutlinedBox_Dense = 2132150103;
    public static final int Widget_Material3_TextInputLayout_FilledBox = 2132150104;
    public static final int Widget_Material3_TextInputLayout_FilledBox_Dense = 2132150105;
    public static final int Widget_Material3_TextInputLayout_FilledBox_Dense_ExposedDropdownMenu = 2132150106;
    public static final int Widget_Material3_TextInputLayout_FilledBox_ExposedDropdownMenu = 2132150107;
    public static final int Widget_Material3_TextInputLayout_OutlinedBox = 2132150108;
    public static final int Widget_Material3_TextInputLayout_OutlinedBox_Dense = 2132150109;
    public static final int Widget_Material3_TextInputLayout_OutlinedBox_Dense_ExposedDropdownMenu = 2132150110;
    public static final int Widget_Material3_TextInputLayout_OutlinedBox_ExposedDropdownMenu = 2132150111;
    /**
     * The Material3 Toolbar forms take 2132150112 to 2132150114. Widget_Material3_Tooltip
     * (2132150115) is the last Material3 value before MaterialComponents begins at 2132150116.
     */
    public static final int Widget_Material3_Toolbar = 2132150112;
    public static final int Widget_Material3_Toolbar_OnSurface = 2132150113;
    public static final int Widget_Material3_Toolbar_Surface = 2132150114;
    public static final int Widget_Material3_Tooltip = 2132150115;
    /**
     * Widget_MaterialComponents_ starts at 2132150116. The ActionBar, AppBarLayout, BottomAppBar
     * and BottomNavigationView entries each have a PrimarySurface form.
     */
    public static final int Widget_MaterialComponents_ActionBar_Primary = 2132150116;
    public static final int Widget_MaterialComponents_ActionBar_PrimarySurface = 2132150117;
    public static final int Widget_MaterialComponents_ActionBar_Solid = 2132150118;
    public static final int Widget_MaterialComponents_ActionBar_Surface = 2132150119;
    public static final int Widget_MaterialComponents_ActionMode = 2132150120;
    public static final int Widget_MaterialComponents_AppBarLayout_Primary = 2132150121;
    public static final int Widget_MaterialComponents_AppBarLayout_PrimarySurface = 2132150122;
    public static final int Widget_MaterialComponents_AppBarLayout_Surface = 2132150123;
    public static final int Widget_MaterialComponents_AutoCompleteTextView_FilledBox = 2132150124;
    public static final int Widget_MaterialComponents_AutoCompleteTextView_FilledBox_Dense = 2132150125;
    public static final int Widget_MaterialComponents_AutoCompleteTextView_OutlinedBox = 2132150126;
    public static final int Widget_MaterialComponents_AutoCompleteTextView_OutlinedBox_Dense = 2132150127;
    public static final int Widget_MaterialComponents_Badge = 2132150128;
    /**
     * Widget_MaterialComponents_BottomAppBar (2132150129) has Colored and PrimarySurface forms at
     * 2132150130 and 2132150131.
     */
    public static final int Widget_MaterialComponents_BottomAppBar = 2132150129;
    public static final int Widget_MaterialComponents_BottomAppBar_Colored = 2132150130;
    public static final int Widget_MaterialComponents_BottomAppBar_PrimarySurface = 2132150131;
    public static final int Widget_MaterialComponents_BottomNavigationView = 2132150132;
    public static final int Widget_MaterialComponents_BottomNavigationView_Colored = 2132150133;
    public static final int Widget_MaterialComponents_BottomNavigationView_PrimarySurface = 2132150134;
    public static final int Widget_MaterialComponents_BottomSheet = 2132150135;
    public static final int Widget_MaterialComponents_BottomSheet_Modal = 2132150136;
    /**
     * The MaterialComponents Button family takes 2132150137 to 2132150148, ending with
     * UnelevatedButton_Icon.
     */
    public static final int Widget_MaterialComponents_Button = 2132150137;
    public static final int Widget_MaterialComponents_Button_Icon = 2132150138;
    public static final int Widget_MaterialComponents_Button_OutlinedButton = 2132150139;
    public static final int Widget_MaterialComponents_Button_OutlinedButton_Icon = 2132150140;
    public static final int Widget_MaterialComponents_Button_TextButton = 2132150141;
    public static final int Widget_MaterialComponents_Button_TextButton_Dialog = 2132150142;
    public static final int Widget_MaterialComponents_Button_TextButton_Dialog_Flush = 2132150143;
    public static final int Widget_MaterialComponents_Button_TextButton_Dialog_Icon = 2132150144;
    public static final int Widget_MaterialComponents_Button_TextButton_Icon = 2132150145;
    public static final int Widget_MaterialComponents_Button_TextButton_Snackbar = 2132150146;
    public static final int Widget_MaterialComponents_Button_UnelevatedButton = 2132150147;
    public static final int Widget_MaterialComponents_Button_UnelevatedButton_Icon = 2132150148;
    public static final int Widget_MaterialComponents_CardView = 2132150149;
    public static final int Widget_MaterialComponents_CheckedTextView = 2132150150;
    /**
     * Widget_MaterialComponents_ChipGroup (2132150155) is numbered after the four Chip_ forms,
     * Action, Choice, Entry and Filter, at 2132150151 to 2132150154, as in the Material3 group.
     */
    public static final int Widget_MaterialComponents_ChipGroup = 2132150155;
    public static final int Widget_MaterialComponents_Chip_Action = 2132150151;
    public static final int Widget_MaterialComponents_Chip_Choice = 2132150152;
    public static final int Widget_MaterialComponents_Chip_Entry = 2132150153;
    public static final int Widget_MaterialComponents_Chip_Filter = 2132150154;
    public static final int Widget_MaterialComponents_CircularProgressIndicator = 2132150156;
    public static final int Widget_MaterialComponents_CircularProgressIndicator_ExtraSmall = 2132150157;

    /**
     * The notation switches to hex here. 0x7f16078e is 2132150158, one above
     * CircularProgressIndicator_ExtraSmall (2132150157), so the run continues without a break.
     */
    public static final int Widget_MaterialComponents_CircularProgressIndicator_Medium=0x7f16078e;

    public static final int Widget_MaterialComponents_CircularProgressIndicator_Small=0x7f16078f;

    /**
     * 0x7f160790 is 2132150160. From CircularProgressIndicator_Small to CollapsingToolbar the hex
     * values keep rising by one per declaration.
     */
    public static final int Widget_MaterialComponents_CollapsingToolbar=0x7f160790;

    public static final int Widget_MaterialComponents_CompoundButton_CheckBox=0x7f160791;

    public static final int Widget_MaterialComponents_CompoundButton_RadioButton=0x7f160792;

    public static final int Widget_MaterialComponents_CompoundButton_Switch=0x7f160793;

    /**
     * The MaterialComponents ExtendedFloatingActionButton pair, 0x7f160794 and 0x7f160795, precede
     * the plain FloatingActionButton at 0x7f160796.
     */
    public static final int Widget_MaterialComponents_ExtendedFloatingActionButton=0x7f160794;

    public static final int Widget_MaterialComponents_ExtendedFloatingActionButton_Icon=0x7f160795;

    public static final int Widget_MaterialComponents_FloatingActionButton=0x7f160796;

    public static final int Widget_MaterialComponents_Light_ActionBar_Solid=0x7f160797;

    public static final int Widget_MaterialComponents_LinearProgressIndicator=0x7f160798;

    public static final int Widget_MaterialComponents_MaterialButtonToggleGroup=0x7f160799;

    /**
     * Widget_MaterialComponents_MaterialCalendar is 0x7f16079a, or 2132150170. Its children run to
     * YearNavigationButton at 0x7f1607b1.
     */
    public static final int Widget_MaterialComponents_MaterialCalendar=0x7f16079a;

    public static final int Widget_MaterialComponents_MaterialCalendar_Day=0x7f16079b;

    /**
     * DayOfWeekLabel (0x7f16079f) and DayTextView (0x7f1607a0) come after the three Day_ children
     * at 0x7f16079c to 0x7f16079e, although they are declared before them.
     */
    public static final int Widget_MaterialComponents_MaterialCalendar_DayOfWeekLabel=0x7f16079f;

    public static final int Widget_MaterialComponents_MaterialCalendar_DayTextView=0x7f1607a0;

    /**
     * Day_Invalid is 0x7f16079c, one above Day at 0x7f16079b. Day_Selected and Day_Today follow at
     * 0x7f16079d and 0x7f16079e.
     */
    public static final int Widget_MaterialComponents_MaterialCalendar_Day_Invalid=0x7f16079c;

    public static final int Widget_MaterialComponents_MaterialCalendar_Day_Selected=0x7f16079d;

    public static final int Widget_MaterialComponents_MaterialCalendar_Day_Today=0x7f16079e;

    public static final int Widget_MaterialComponents_MaterialCalendar_Fullscreen=0x7f1607a1;

    public static final int Widget_MaterialComponents_MaterialCalendar_HeaderCancelButton=0x7f1607a2;

    /**
     * HeaderConfirmButton (0x7f1607a3, or 2132150179) has no Material3 counterpart. The Material3
     * calendar has HeaderCancelButton followed directly by HeaderDivider.
     */
    public static final int Widget_MaterialComponents_MaterialCalendar_HeaderConfirmButton=0x7f1607a3;

    public static final int Widget_MaterialComponents_MaterialCalendar_HeaderDivider=0x7f1607a4;

    public static final int Widget_MaterialComponents_MaterialCalendar_HeaderLayout=0x7f1607a5;

    public static final int Widget_MaterialComponents_MaterialCalendar_HeaderLayout_Fullscreen=0x7f1607a6;

    public static final int Widget_MaterialComponents_MaterialCalendar_HeaderSelection=0x7f1607a7;

    public static final int Widget_MaterialComponents_MaterialCalendar_HeaderSelection_Fullscreen=0x7f1607a8;

    public static final int Widget_MaterialComponents_MaterialCalendar_HeaderTitle=0x7f1607a9;

    public static final int Widget_MaterialComponents_MaterialCalendar_HeaderToggleButton=0x7f1607aa;

    public static final int Widget_MaterialComponents_MaterialCalendar_Item=0x7f1607ab;

    public static final int Widget_MaterialComponents_MaterialCalendar_MonthNavigationButton=0x7f1607ac;

    public static final int Widget_MaterialComponents_MaterialCalendar_MonthTextView=0x7f1607ad;

    public static final int Widget_MaterialComponents_MaterialCalendar_Year=0x7f1607ae;

    /**
     * YearNavigationButton is 0x7f1607b1, after Year_Selected and Year_Today (0x7f1607af and
     * 0x7f1607b0), though it is declared before them.
     */
    public static final int Widget_MaterialComponents_MaterialCalendar_YearNavigationButton=0x7f1607b1;

    public static final int Widget_MaterialComponents_MaterialCalendar_Year_Selected=0x7f1607af;

    public static final int Widget_MaterialComponents_MaterialCalendar_Year_Today=0x7f1607b0;

    public static final int Widget_MaterialComponents_MaterialDivider=0x7f1607b2;

    /**
     * NavigationRailView (0x7f1607b3) has Colored, Colored_Compact, Compact and PrimarySurface
     * forms at 0x7f1607b4 to 0x7f1607b7.
     */
    public static final int Widget_MaterialComponents_NavigationRailView=0x7f1607b3;

    public static final int Widget_MaterialComponents_NavigationRailView_Colored=0x7f1607b4;

    public static final int Widget_MaterialComponents_NavigationRailView_Colored_Compact=0x7f1607b5;

    public static final int Widget_MaterialComponents_NavigationRailView_Compact=0x7f1607b6;

    public static final int Widget_MaterialComponents_NavigationRailView_PrimarySurface=0x7f1607b7;

    public static final int Widget_MaterialComponents_NavigationView=0x7f1607b8;

    public static final int Widget_MaterialComponents_PopupMenu=0x7f1607b9;

    public static final int Widget_MaterialComponents_PopupMenu_ContextMenu=0x7f1607ba;

    public static final int Widget_MaterialComponents_PopupMenu_ListPopupWindow=0x7f1607bb;

    public static final int Widget_MaterialComponents_PopupMenu_Overflow=0x7f1607bc;

    /**
     * ProgressIndicator (0x7f1607bd) and ShapeableImageView (0x7f1607be) appear only in the
     * MaterialComponents group here.
     */
    public static final int Widget_MaterialComponents_ProgressIndicator=0x7f1607bd;

    public static final int Widget_MaterialComponents_ShapeableImageView=0x7f1607be;

    public static final int Widget_MaterialComponents_Slider=0x7f1607bf;

    public static final int Widget_MaterialComponents_Snackbar=0x7f1607c0;

    public static final int Widget_MaterialComponents_Snackbar_FullWidth=0x7f1607c1;

    public static final int Widget_MaterialComponents_Snackbar_TextView=0x7f1607c2;

    public static final int Widget_MaterialComponents_TabLayout=0x7f1607c3;

    public static final int Widget_MaterialComponents_TabLayout_Colored=0x7f1607c4;

    public static final int Widget_MaterialComponents_TabLayout_PrimarySurface=0x7f1607c5;

    /**
     * The MaterialComponents TextInputEditText forms take 0x7f1607c6 to 0x7f1607c9, and
     * TextInputLayout takes 0x7f1607ca to 0x7f1607d1. The Dense_ExposedDropdownMenu form precedes
     * the plain ExposedDropdownMenu form in each box style.
     */
    public static final int Widget_MaterialComponents_TextInputEditText_FilledBox=0x7f1607c6;

    public static final int Widget_MaterialComponents_TextInputEditText_FilledBox_Dense=0x7f1607c7;

    public static final int Widget_MaterialComponents_TextInputEditText_OutlinedBox=0x7f1607c8;

    public static final int Widget_MaterialComponents_TextInputEditText_OutlinedBox_Dense=0x7f1607c9;

    public static final int Widget_MaterialComponents_TextInputLayout_FilledBox=0x7f1607ca;

    public static final int Widget_MaterialComponents_TextInputLayout_FilledBox_Dense=0x7f1607cb;

    public static final int Widget_MaterialComponents_TextInputLayout_FilledBox_Dense_ExposedDropdownMenu=0x7f1607cc;

    public static final int Widget_MaterialComponents_TextInputLayout_FilledBox_ExposedDropdownMenu=0x7f1607cd;

    public static final int Widget_MaterialComponents_TextInputLayout_OutlinedBox=0x7f1607ce;

    public static final int Widget_MaterialComponents_TextInputLayout_OutlinedBox_Dense=0x7f1607cf;

    public static final int Widget_MaterialComponents_TextInputLayout_OutlinedBox_Dense_ExposedDropdownMenu=0x7f1607d0;

    public static final int Widget_MaterialComponents_TextInputLayout_OutlinedBox_ExposedDropdownMenu=0x7f1607d1;

    public static final int Widget_MaterialComponents_TextView=0x7f1607d2;

    /**
     * Widget_MaterialComponents_TimePicker (0x7f1607d3, or 2132150227) runs to
     * ImageButton_ShapeAppearance at 0x7f1607dc. That last child has no match in the Material3
     * MaterialTimePicker group.
     */
    public static final int Widget_MaterialComponents_TimePicker=0x7f1607d3;

    public static final int Widget_MaterialComponents_TimePicker_Button=0x7f1607d4;

    public static final int Widget_MaterialComponents_TimePicker_Clock=0x7f1607d5;

    public static final int Widget_MaterialComponents_TimePicker_Display=0x7f1607d6;

    public static final int Widget_MaterialComponents_TimePicker_Display_Divider=0x7f1607d7;

    public static final int Widget_MaterialComponents_TimePicker_Display_HelperText=0x7f1607d8;

    public static final int Widget_MaterialComponents_TimePicker_Display_TextInputEditText=0x7f1607d9;

    public static final int Widget_MaterialComponents_TimePicker_Display_TextInputLayout=0x7f1607da;

    public static final int Widget_MaterialComponents_TimePicker_ImageButton=0x7f1607db;

    public static final int Widget_MaterialComponents_TimePicker_ImageButton_ShapeAppearance=0x7f1607dc;

    /**
     * The MaterialComponents Toolbar forms take 0x7f1607dd to 0x7f1607e0. Tooltip at 0x7f1607e1
     * closes the MaterialComponents widgets.
     */
    public static final int Widget_MaterialComponents_Toolbar=0x7f1607dd;

    public static final int Widget_MaterialComponents_Toolbar_Primary=0x7f1607de;

    public static final int Widget_MaterialComponents_Toolbar_PrimarySurface=0x7f1607df;

    public static final int Widget_MaterialComponents_Toolbar_Surface=0x7f1607e0;

    public static final int Widget_MaterialComponents_Tooltip=0x7f1607e1;

    /**
     * The two MediaRouteButton widgets, Light first, take 0x7f1607e2 and 0x7f1607e3. They are
     * distinct from the MediaRouter text appearances and themes.
     */
    public static final int Widget_MediaRouter_Light_MediaRouteButton=0x7f1607e2;

    public static final int Widget_MediaRouter_MediaRouteButton=0x7f1607e3;

    /**
     * Widget_Support_CoordinatorLayout is 0x7f1607e4, or 2132150244, the value right before
     * Widget_Belsario.
     */
    public static final int Widget_Support_CoordinatorLayout=0x7f1607e4;

    /**
     * Widget_Belsario is 0x7f1607e5, or 2132150245. Its plain children run to
     * FooterPlayerTitleLabel at 0x7f160815 and then resume at 2132150503, after every Futura
     * value.
     */
    public static final int Widget_Belsario=0x7f1607e5;

    public static final int Widget_Belsario_ActionBar=0x7f1607e6;

    public static final int Widget_Belsario_AdStatusView=0x7f1607e7;

    public static final int Widget_Belsario_AdStatusView_Label=0x7f1607e8;

    /**
     * AdStatusView and ContentStatusView each have a Label and a ProgressBar child. These are at
     * 0x7f1607e8 and 0x7f1607e9 here, and at 0x7f1607fc and 0x7f1607fd for ContentStatusView.
     */
    public static final int Widget_Belsario_AdStatusView_ProgressBar=0x7f1607e9;

    public static final int Widget_Belsario_AnimatedBelsarioIcon=0x7f1607ea;

    public static final int Widget_Belsario_AudioControlSeekBar=0x7f1607eb;

    public static final int Widget_Belsario_BackgroundLayer=0x7f1607ec;

    public static final int Widget_Belsario_BlurLayer=0x7f1607ed;

    public static final int Widget_Belsario_BodyPlayerLayout=0x7f1607ee;

    /**
     * Widget_Belsario_Button (0x7f1607ef) and its ten children take 0x7f1607ef to 0x7f1607f9.
     * OverlayCallToAction and VideoPlayerControl each have one child.
     */
    public static final int Widget_Belsario_Button=0x7f1607ef;

    public static final int Widget_Belsario_Button_CallToAction=0x7f1607f0;

    /**
     * The plain set names this button DeviceListViewHelp (0x7f1607f1). The Futura sets name it
     * DeviceListViewHelpLink, so code that switches between families must switch the name too.
     */
    public static final int Widget_Belsario_Button_DeviceListViewHelp=0x7f1607f1;

    public static final int Widget_Belsario_Button_ExtendPlayer=0x7f1607f2;

    public static final int Widget_Belsario_Button_Inverse=0x7f1607f3;

    public static final int Widget_Belsario_Button_MinorAction=0x7f1607f4;

    public static final int Widget_Belsario_Button_OverlayCallToAction=0x7f1607f5;

    public static final int Widget_Belsario_Button_OverlayCallToAction_Cancel=0x7f1607f6;

    /**
     * The plain Button_PinPad (0x7f1607f7) has no children. The Futura and Futura_Light sets add
     * PinPad_Delete and PinPad_Submit.
     */
    public static final int Widget_Belsario_Button_PinPad=0x7f1607f7;

    public static final int Widget_Belsario_Button_VideoPlayerControl=0x7f1607f8;

    public static final int Widget_Belsario_Button_VideoPlayerControl_PlayPause=0x7f1607f9;

    /**
     * Widget_Belsario_CastIntroductionView is 0x7f1607fa. Among the Futura sets, only Futura_Light
     * has a CastIntroductionView directly under its prefix; the Futura set uses it only inside
     * longer names.
     */
    public static final int Widget_Belsario_CastIntroductionView=0x7f1607fa;

    public static final int Widget_Belsario_ContentStatusView=0x7f1607fb;

    public static final int Widget_Belsario_ContentStatusView_Label=0x7f1607fc;

    public static final int Widget_Belsario_ContentStatusView_ProgressBar=0x7f1607fd;

    /**
     * DeviceInfoView is 0x7f1607fe. Its Icon, NameLabel and TypeLabel forms take 0x7f1607ff to
     * 0x7f160801 and are written without an underscore before Icon or Label.
     */
    public static final int Widget_Belsario_DeviceInfoView=0x7f1607fe;

    public static final int Widget_Belsario_DeviceInfoViewIcon=0x7f1607ff;

    public static final int Widget_Belsario_DeviceInfoViewNameLabel=0x7f160800;

    public static final int Widget_Belsario_DeviceInfoViewTypeLabel=0x7f160801;

    /**
     * DeviceListItemView (0x7f160802) has only a LocalPhone child at 0x7f160803 in the plain set.
     * The Futura sets add Overlay and install-view children.
     */
    public static final int Widget_Belsario_DeviceListItemView=0x7f160802;

    public static final int Widget_Belsario_DeviceListItemView_LocalPhone=0x7f160803;

    /**
     * DeviceListView is 0x7f160804, or 2132150276. The next value, 0x7f160805, belongs to
     * DeviceListView_CastIconCard, declared further down, not to DeviceListViewDivider at
     * 0x7f160807.
     */
    public static final int Widget_Belsario_DeviceListView=0x7f160804;

    public static final int Widget_Belsario_DeviceListViewDivider=0x7f160807;

    public static final int Widget_Belsario_DeviceListViewDivider_Footer=0x7f160808;

    public static final int Widget_Belsario_DeviceListViewDivider_Header=0x7f160809;

    public static final int Widget_Belsario_DeviceListViewSubTitleLabel=0x7f16080a;

    public static final int Widget_Belsario_DeviceListViewTitleLabel=0x7f16080b;

    /**
     * CastIconCard and SmartPlayCard fill 0x7f160805 and 0x7f160806, between DeviceListView and
     * DeviceListViewDivider.
     */
    public static final int Widget_Belsario_DeviceListView_CastIconCard=0x7f160805;

    public static final int Widget_Belsario_DeviceListView_SmartPlayCard=0x7f160806;

    /**
     * DeviceStatusView is 0x7f16080c. Its _UnextendedPlayerCard child takes 0x7f16080d, ahead of
     * DisconnectButton (0x7f16080e) and Label (0x7f16080f).
     */
    public static final int Widget_Belsario_DeviceStatusView=0x7f16080c;

    public static final int Widget_Belsario_DeviceStatusViewDisconnectButton=0x7f16080e;

    public static final int Widget_Belsario_DeviceStatusViewLabel=0x7f16080f;

    public static final int Widget_Belsario_DeviceStatusView_UnextendedPlayerCard=0x7f16080d;

    /**
     * DimmerLayer, DraggableIdentificationView and FindingDeviceView take 0x7f160810 to
     * 0x7f160812.
     */
    public static final int Widget_Belsario_DimmerLayer=0x7f160810;

    public static final int Widget_Belsario_DraggableIdentificationView=0x7f160811;

    public static final int Widget_Belsario_FindingDeviceView=0x7f160812;

    public static final int Widget_Belsario_FooterPlayerLayout=0x7f160813;

    public static final int Widget_Belsario_FooterPlayerSubtitleLabel=0x7f160814;

    /**
     * 0x7f160815 is 2132150293, the last plain value before the Futura family. The next plain
     * name, Widget_Belsario_HeaderPlayerLayout at 2132150503, is 210 higher. The 209 values
     * between are all Futura and Futura_Light.
     */
    public static final int Widget_Belsario_FooterPlayerTitleLabel=0x7f160815;

    /**
     * Futura styles repeat many of the plain Widget_Belsario names under a Futura prefix, each with
     * its own ID. Choosing the Futura variant over the plain one is a choice of a different
     * resource, not an alias for the same value.
     */
    public static final int Widget_Belsario_Futura=0x7f160816;

    /**
     * Futura_ActionBar is 0x7f160817 and Futura_Light_ActionBar is 0x7f160858, 65 apart. That
     * distance holds only until the Light set's extra CastIntroductionView entry.
     */
    public static final int Widget_Belsario_Futura_ActionBar=0x7f160817;

    public static final int Widget_Belsario_Futura_AdStatusView=0x7f160818;

    public static final int Widget_Belsario_Futura_AdStatusView_Label=0x7f160819;

    public static final int Widget_Belsario_Futura_AdStatusView_ProgressBar=0x7f16081a;

    public static final int Widget_Belsario_Futura_AnimatedBelsarioIcon=0x7f16081b;

    public static final int Widget_Belsario_Futura_AudioControlSeekBar=0x7f16081c;

    public static final int Widget_Belsario_Futura_BackgroundLayer=0x7f16081d;

    /**
     * Only the Futura and Futura_Light sets have _Overlay forms of BackgroundLayer, BlurLayer and
     * LuminosityLayer. The plain set has just the bare layers.
     */
    public static final int Widget_Belsario_Futura_BackgroundLayer_Overlay=0x7f16081e;

    public static final int Widget_Belsario_Futura_BlurLayer=0x7f16081f;

    public static final int Widget_Belsario_Futura_BlurLayer_Overlay=0x7f160820;

    public static final int Widget_Belsario_Futura_BodyPlayerLayout=0x7f160821;

    public static final int Widget_Belsario_Futura_Button=0x7f160822;

    public static final int Widget_Belsario_Futura_Button_CallToAction=0x7f160823;

    /**
     * Futura_Button_DeviceListViewHelpLink (0x7f160824) carries the Link suffix that the plain
     * set's DeviceListViewHelp lacks.
     */
    public static final int Widget_Belsario_Futura_Button_DeviceListViewHelpLink=0x7f160824;

    public static final int Widget_Belsario_Futura_Button_ExtendPlayer=0x7f160825;

    public static final int Widget_Belsario_Futura_Button_Inverse=0x7f160826;

    public static final int Widget_Belsario_Futura_Button_MinorAction=0x7f160827;

    public static final int Widget_Belsario_Futura_Button_OverlayCallToAction=0x7f160828;

    public static final int Widget_Belsario_Futura_Button_OverlayCallToAction_Cancel=0x7f160829;

    public static final int Widget_Belsario_Futura_Button_PinPad=0x7f16082a;

    /**
     * PinPad_Delete and PinPad_Submit (0x7f16082b and 0x7f16082c) exist only in the Futura sets.
     */
    public static final int Widget_Belsario_Futura_Button_PinPad_Delete=0x7f16082b;

    public static final int Widget_Belsario_Futura_Button_PinPad_Submit=0x7f16082c;

    public static final int Widget_Belsario_Futura_Button_VideoPlayerControl=0x7f16082d;

    public static final int Widget_Belsario_Futura_Button_VideoPlayerControl_PlayPause=0x7f16082e;

    public static final int Widget_Belsario_Futura_ContentStatusView=0x7f16082f;

    public static final int Widget_Belsario_Futura_ContentStatusView_Label=0x7f160830;

    public static final int Widget_Belsario_Futura_ContentStatusView_ProgressBar=0x7f160831;

    /**
     * Futura_DeviceInfoView is 0x7f160832. Its three underscore children take 0x7f160833 to
     * 0x7f160835, and Icon, NameLabel and TypeLabel, declared first, take 0x7f160836 to
     * 0x7f160838.
     */
    public static final int Widget_Belsario_Futura_DeviceInfoView=0x7f160832;

    public static final int Widget_Belsario_Futura_DeviceInfoViewIcon=0x7f160836;

    public static final int Widget_Belsario_Futura_DeviceInfoViewNameLabel=0x7f160837;

    public static final int Widget_Belsario_Futura_DeviceInfoViewTypeLabel=0x7f160838;

    /**
     * DeviceInfoView_DeviceListItemView (0x7f160833) is a different constant from
     * Futura_DeviceListItemView (0x7f160839) declared just below.
     */
    public static final int Widget_Belsario_Futura_DeviceInfoView_DeviceListItemView=0x7f160833;

    public static final int Widget_Belsario_Futura_DeviceInfoView_HeaderPlayerLayout=0x7f160834;

    public static final int Widget_Belsario_Futura_DeviceInfoView_PlayerControlsStackView=0x7f160835;

    /**
     * Futura_DeviceListItemView (0x7f160839) has five children, from CastIntroductionView to
     * Overlay, at 0x7f16083a to 0x7f16083e. LocalPhone has its own Overlay child.
     */
    public static final int Widget_Belsario_Futura_DeviceListItemView=0x7f160839;

    public static final int Widget_Belsario_Futura_DeviceListItemView_CastIntroductionView=0x7f16083a;

    public static final int Widget_Belsario_Futura_DeviceListItemView_LocalPhone=0x7f16083b;

    public static final int Widget_Belsario_Futura_DeviceListItemView_LocalPhone_Overlay=0x7f16083c;

    public static final int Widget_Belsario_Futura_DeviceListItemView_MultiDeviceSmartInstallView=0x7f16083d;

    public static final int Widget_Belsario_Futura_DeviceListItemView_Overlay=0x7f16083e;

    /**
     * Futura_DeviceListView is 0x7f16083f. Its five underscore children take 0x7f160840 to
     * 0x7f160844. The Divider, SubTitleLabel and TitleLabel forms, declared first, come after them
     * at 0x7f160845 to 0x7f160849.
     */
    public static final int Widget_Belsario_Futura_DeviceListView=0x7f16083f;

    public static final int Widget_Belsario_Futura_DeviceListViewDivider=0x7f160845;

    public static final int Widget_Belsario_Futura_DeviceListViewDivider_Footer=0x7f160846;

    public static final int Widget_Belsario_Futura_DeviceListViewDivider_Header=0x7f160847;

    public static final int Widget_Belsario_Futura_DeviceListViewSubTitleLabel=0x7f160848;

    public static final int Widget_Belsario_Futura_DeviceListViewTitleLabel=0x7f160849;

    /**
     * CastIconCard at 0x7f160840 opens the Futura DeviceListView underscore children.
     * SmartPlayCard has an Overlay child at 0x7f160844.
     */
    public static final int Widget_Belsario_Futura_DeviceListView_CastIconCard=0x7f160840;

    public static final int Widget_Belsario_Futura_DeviceListView_CastIntroductionView=0x7f160841;

    public static final int Widget_Belsario_Futura_DeviceListView_MultiDeviceSmartInstallView=0x7f160842;

    public static final int Widget_Belsario_Futura_DeviceListView_SmartPlayCard=0x7f160843;

    public static final int Widget_Belsario_Futura_DeviceListView_SmartPlayCard_Overlay=0x7f160844;

    /**
     * Futura_DeviceStatusView is 0x7f16084a. UnextendedPlayerCard (0x7f16084b) precedes
     * DisconnectButton (0x7f16084c) and Label (0x7f16084d), as in the plain set.
     */
    public static final int Widget_Belsario_Futura_DeviceStatusView=0x7f16084a;

    public static final int Widget_Belsario_Futura_DeviceStatusViewDisconnectButton=0x7f16084c;

    public static final int Widget_Belsario_Futura_DeviceStatusViewLabel=0x7f16084d;

    public static final int Widget_Belsario_Futura_DeviceStatusView_UnextendedPlayerCard=0x7f16084b;

    public static final int Widget_Belsario_Futura_DimmerLayer=0x7f16084e;

    public static final int Widget_Belsario_Futura_DraggableIdentificationView=0x7f16084f;

    public static final int Widget_Belsario_Futura_FindingDeviceView=0x7f160850;

    public static final int Widget_Belsario_Futura_FooterPlayerLayout=0x7f160851;

    public static final int Widget_Belsario_Futura_FooterPlayerSubtitleLabel=0x7f160852;

    public static final int Widget_Belsario_Futura_FooterPlayerTitleLabel=0x7f160853;

    /**
     * GuidedAppInstallOverlayCardRemoteImageView (0x7f160854) appears in the Futura sets only.
     */
    public static final int Widget_Belsario_Futura_GuidedAppInstallOverlayCardRemoteImageView=0x7f160854;

    public static final int Widget_Belsario_Futura_HeaderPlayerLayout=0x7f160855;

    /**
     * 0x7f160856 is 2132150358, where the Futura numbering pauses. The next Futura name,
     * Futura_ListView, is 2132150458, 100 higher, and the 99 values between are all Futura_Light.
     */
    public static final int Widget_Belsario_Futura_Image_OverlayDismiss=0x7f160856;

    /**
     * Light variants form a third parallel set under Widget_Belsario_Futura_Light with their own IDs
     * starting at 0x7f160857. The set runs on past Light_Button_VideoPlayerControl (0x7f16086e):
     * PlayPause and the later Light view styles follow from 0x7f16086f (2132150383).
     */
    public static final int Widget_Belsario_Futura_Light=0x7f160857;

    /**
     * Futura_Light_ActionBar is 0x7f160858. Light names up to Button_VideoPlayerControl_PlayPause
     * are 65 above their Futura twins; for example, Button_PinPad is 0x7f16082a in Futura and
     * 0x7f16086b here.
     */
    public static final int Widget_Belsario_Futura_Light_ActionBar=0x7f160858;

    public static final int Widget_Belsario_Futura_Light_AdStatusView=0x7f160859;

    public static final int Widget_Belsario_Futura_Light_AdStatusView_Label=0x7f16085a;

    public static final int Widget_Belsario_Futura_Light_AdStatusView_ProgressBar=0x7f16085b;

    public static final int Widget_Belsario_Futura_Light_AnimatedBelsarioIcon=0x7f16085c;

    public static final int Widget_Belsario_Futura_Light_AudioControlSeekBar=0x7f16085d;

    /**
     * Light_BackgroundLayer (0x7f16085e) and its Overlay child (0x7f16085f) mirror
     * Futura_BackgroundLayer at 0x7f16081d and 0x7f16081e.
     */
    public static final int Widget_Belsario_Futura_Light_BackgroundLayer=0x7f16085e;

    public static final int Widget_Belsario_Futura_Light_BackgroundLayer_Overlay=0x7f16085f;

    public static final int Widget_Belsario_Futura_Light_BlurLayer=0x7f160860;

    public static final int Widget_Belsario_Futura_Light_BlurLayer_Overlay=0x7f160861;

    public static final int Widget_Belsario_Futura_Light_BodyPlayerLayout=0x7f160862;

    public static final int Widget_Belsario_Futura_Light_Button=0x7f160863;

    public static final int Widget_Belsario_Futura_Light_Button_CallToAction=0x7f160864;

    public static final int Widget_Belsario_Futura_Light_Button_DeviceListViewHelpLink=0x7f160865;

    public static final int Widget_Belsario_Futura_Light_Button_ExtendPlayer=0x7f160866;

    public static final int Widget_Belsario_Futura_Light_Button_Inverse=0x7f160867;

    public static final int Widget_Belsario_Futura_Light_Button_MinorAction=0x7f160868;

    public static final int Widget_Belsario_Futura_Light_Button_OverlayCallToAction=0x7f160869;

    public static final int Widget_Belsario_Futura_Light_Button_OverlayCallToAction_Cancel=0x7f16086a;

    /**
     * Light_Button_PinPad (0x7f16086b) and its Delete and Submit children take 0x7f16086b to
     * 0x7f16086d.
     */
    public static final int Widget_Belsario_Futura_Light_Button_PinPad=0x7f16086b;

    public static final int Widget_Belsario_Futura_Light_Button_PinPad_Delete=0x7f16086c;

    public static final int Widget_Belsario_Futura_Light_Button_PinPad_Submit=0x7f16086d;

    /**
     * At 0x7f16086e. The constants after it continue from 0x7f16086f, written as 2132150383.
     */
    public static final int Widget_Belsario_Futura_Light_Button_VideoPlayerControl=0x7f16086e;

    // Belsario
    public static final int Widget_Belsario_Futura_Light_Button_VideoPlayerControl_PlayPause
        = 2132150383;
    /**
     * Light_CastIntroductionView (2132150384) has no Futura twin. From here on, Light names sit 66
     * above their Futura twins instead of 65. For example, Futura_ContentStatusView is 0x7f16082f,
     * or 2132150319, and Light_ContentStatusView is 2132150385.
     */
    public static final int Widget_Belsario_Futura_Light_CastIntroductionView
        = 2132150384;
    public static final int Widget_Belsario_Futura_Light_ContentStatusView
        = 2132150385;
    public static final int Widget_Belsario_Futura_Light_ContentStatusView_Label
        = 2132150386;
    public static final int Widget_Belsario_Futura_Light_ContentStatusView_ProgressBar
        = 2132150387;
    /**
     * Light_DeviceInfoView is 2132150388. Its underscore children take 2132150389 to 2132150391
     * and Icon, NameLabel and TypeLabel take 2132150392 to 2132150394, the same split as in the
     * Futura set.
     */
    public static final int Widget_Belsario_Futura_Light_DeviceInfoView
        = 2132150388;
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
    /**
     * Light_DeviceListItemView (2132150395) has the same five children as its Futura twin, at
     * 2132150396 to 2132150400.
     */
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
    /**
     * Light_DeviceListView is 2132150401. Its underscore children fill 2132150402 to 2132150406
     * and the Divider and label forms 2132150407 to 2132150411.
     */
    public static final int Widget_Belsario_Futura_Light_DeviceListView
        = 2132150401;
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
    /**
     * Light_DeviceListView_CastIconCard is 2132150402, 66 above Futura_DeviceListView_CastIconCard
     * (0x7f160840, or 2132150336).
     */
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
    /**
     * Light_DeviceStatusView is 2132150412. UnextendedPlayerCard at 2132150413 precedes
     * DisconnectButton at 2132150414.
     */
    public static final int Widget_Belsario_Futura_Light_DeviceStatusView
        = 2132150412;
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
    /**
     * Light_ListView (2132150425) continues the Light block straight after Image_OverlayDismiss
     * (2132150424). The Futura set's matching names, from Futura_ListView on, are instead numbered
     * after the whole Light block.
     */
    public static final int Widget_Belsario_Futura_Light_ListView
        = 2132150425;
    /**
     * Light_LuminosityLayer and its Overlay child take 2132150426 and 2132150427. The plain
     * Widget_Belsario_LuminosityLayer has no Overlay child.
     */
    public static final int Widget_Belsario_Futura_Light_LuminosityLayer
        = 2132150426;
    public static final int Widget_Belsario_Futura_Light_LuminosityLayer_Overlay
        = 2132150427;
    public static final int Widget_Belsario_Futura_Light_NumberedTextView
        = 2132150428;
    /**
     * OverLayContentLayout_SmartInstall is spelled with a capital L here and in the Futura set.
     * The plain set uses OverlayContentLayout.
     */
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
    /**
     * Light_PlayerControlsStackView, PlayerControlsView and PlayerV3Layout take 2132150434 to
     * 2132150436.
     */
    public static final int Widget_Belsario_Futura_Light_PlayerControlsStackView
        = 2132150434;
    public static final int Widget_Belsario_Futura_Light_PlayerControlsView
        = 2132150435;
    public static final int Widget_Belsario_Futura_Light_PlayerV3Layout
        = 2132150436;
    /**
     * Light_SeekBar (2132150437) has Audio, AudioV3 and Video children at 2132150438 to
     * 2132150440.
     */
    public static final int Widget_Belsario_Futura_Light_SeekBar
        = 2132150437;
    public static final int Widget_Belsario_Futura_Light_SeekBar_Audio
        = 2132150438;
    public static final int Widget_Belsario_Futura_Light_SeekBar_AudioV3
        = 2132150439;
    public static final int Widget_Belsario_Futura_Light_SeekBar_Video
        = 2132150440;
    /**
     * Light_SpacedLinearLayout (2132150441) has eight children up to 2132150449. Unlike the Futura
     * set, it has no CastIntroductionView child under SpacedLinearLayout.
     */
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
    /**
     * Light_TextView (2132150450) has no size children. Size children exist only under the plain
     * Widget_Belsario_TextView.
     */
    public static final int Widget_Belsario_Futura_Light_TextView
        = 2132150450;
    public static final int Widget_Belsario_Futura_Light_TitledImageView
        = 2132150451;
    public static final int Widget_Belsario_Futura_Light_TitledImageViewSubtitleLabel
        = 2132150452;
    public static final int Widget_Belsario_Futura_Light_TitledImageViewTitleLabel
        = 2132150453;
    /**
     * The Light VideoControlSeekBar entries take 2132150454 to 2132150457. V3Label, at 2132150457,
     * is the last Futura_Light value.
     */
    public static final int Widget_Belsario_Futura_Light_VideoControlSeekBar
        = 2132150454;
    public static final int Widget_Belsario_Futura_Light_VideoControlSeekBarLabel
        = 2132150455;
    public static final int Widget_Belsario_Futura_Light_VideoControlSeekBarV3
        = 2132150456;
    public static final int Widget_Belsario_Futura_Light_VideoControlSeekBarV3Label
        = 2132150457;
    /**
     * Futura_ListView is 2132150458, one above the last Light value. The Futura set resumes here
     * after the Light block nested inside it.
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
    public static final int YellowSeekBar
        = 2132150541;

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
}
