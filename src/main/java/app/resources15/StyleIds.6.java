package app.resources15;

/*
 * Integer identifiers for style resources.
 */
public abstract class StyleIds {
    /**
     * Each value is a compile-time constant, so callers get it copied into their own class files.
     * A change here only reaches other classes once they are recompiled too.
     */
    public static final int Theme_AppCompat_DayNight_Dialog_Alert = 2132149486;
    public static final int Theme_AppCompat_DayNight_Dialog_MinWidth = 2132149487;
    public static final int Theme_AppCompat_DayNight_NoActionBar = 2132149489;
    public static final int Theme_AppCompat_Dialog = 2132149490;
    /**
     * This is numbered after Dialog_Alert and Dialog_MinWidth even though it is declared before
     * them. IDs are ordered by the resource name with dots, and '.' sorts before 'W'. So
     * "Dialog.Alert" (…491) and "Dialog.MinWidth" (…492) come ahead of "DialogWhenLarge" (…493).
     */
    public static final int Theme_AppCompat_DialogWhenLarge = 2132149493;
    public static final int Theme_AppCompat_Dialog_Alert = 2132149491;
    public static final int Theme_AppCompat_Dialog_MinWidth = 2132149492;
    public static final int Theme_AppCompat_Empty = 2132149494;
    public static final int Theme_AppCompat_Light = 2132149495;
    public static final int Theme_AppCompat_Light_DarkActionBar = 2132149496;
    public static final int Theme_AppCompat_Light_Dialog = 2132149497;
    /**
     * The same dot-before-letter ordering applies here, giving …500 after Light_Dialog_MinWidth at
     * …499.
     */
    public static final int Theme_AppCompat_Light_DialogWhenLarge = 2132149500;
    public static final int Theme_AppCompat_Light_Dialog_Alert = 2132149498;
    public static final int Theme_AppCompat_Light_Dialog_MinWidth = 2132149499;
    public static final int Theme_AppCompat_Light_NoActionBar = 2132149501;
    public static final int Theme_AppCompat_NoActionBar = 2132149502;
    public static final int Theme_AppCompat_NoActionBar_Translucent = 2132149503;
    public static final int Theme_AppCompat_SidebarDrawer = 2132149504;
    public static final int Theme_CastVideosDark = 2132149505;
    public static final int Theme_CastVideosTheme = 2132149506;
    public static final int Theme_Design = 2132149507;
    public static final int Theme_Design_BottomSheetDialog = 2132149508;
    public static final int Theme_Design_Light = 2132149509;
    public static final int Theme_Design_Light_BottomSheetDialog = 2132149510;
    public static final int Theme_Design_Light_NoActionBar = 2132149511;
    public static final int Theme_Design_NoActionBar = 2132149512;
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
     * This takes …557, after all eight DayNight_Dialog_* entries (…549 to …556), for the same
     * name-ordering reason.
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
     * This takes …568, after Dialog_* …560 to …567.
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
    /**
     * This takes …582, after Light_Dialog_* …574 to …581.
     */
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
    public static final int Theme_MediaRouter = 2132149587;
    public static final int Theme_MediaRouter_Light = 2132149588;
    /**
     * LightControlPanel (…590) is numbered after Light_DarkControlPanel (…589), because
     * "Light.DarkControlPanel" sorts before "LightControlPanel".
     */
    public static final int Theme_MediaRouter_LightControlPanel = 2132149590;
    public static final int Theme_MediaRouter_Light_DarkControlPanel = 2132149589;
    public static final int Theme_PlayCore_Transparent = 2132149591;
    public static final int Theme_SplashScreen = 2132149592;
    public static final int Theme_SplashScreen_Common = 2132149593;
    public static final int Theme_SplashScreen_IconBackground = 2132149594;
    public static final int Theme_Transparent = 2132149595;
    /**
     * The BelsarioCompat entries (…635 to …638) are declared before Theme_Belsario_* but numbered
     * after them (…596 to …634). Declaration order does not track numeric order, so never derive
     * one ID from another by adding an offset.
     */
    public static final int Theme_BelsarioCompat = 2132149635;
    public static final int Theme_BelsarioCompat_Dark = 2132149636;
    public static final int Theme_BelsarioCompat_Light = 2132149637;
    public static final int Theme_BelsarioCompat_LightPlus = 2132149638;
    public static final int Theme_Belsario_Base = 2132149596;
    public static final int Theme_Belsario_Futura = 2132149632;
    public static final int Theme_Belsario_Futura_Light = 2132149633;
    public static final int Theme_Belsario_V2 = 2132149634;
    /**
     * ToolbarSubtitleAppearance (…753) and ToolbarTitleAppearance (…754) follow Toolbar_TitleText
     * (…752), since "Toolbar.TitleText" sorts first.
     */
    public static final int ToolbarSubtitleAppearance = 2132149753;
    public static final int ToolbarTitleAppearance = 2132149754;
    public static final int Toolbar_TitleText = 2132149752;
    public static final int UpcomingProgramDate = 2132149755;
    public static final int UpcomingProgramDate_Showcase = 2132149756;
    public static final int UpcomingProgramDialog = 2132149757;
    public static final int UpcomingProgramDialog_DurationRatingText = 2132149758;
    public static final int UpcomingProgramDialog_SeasonEpisodeText = 2132149759;
    public static final int UpcomingProgramDialog_SummaryText = 2132149760;
    public static final int UpcomingProgramDialog_TimeText = 2132149761;
    public static final int UpcomingProgramDialog_TitleText = 2132149762;
    public static final int UpcomingProgramOverlay = 2132149763;
    /**
     * The base overlay is …763 and UpcomingProgramOverlay_BackArrow is …764, so the Text entries
     * start at …765.
     */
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
     * The VZB ActionBar styles (…776, …777) precede the ActionBarTitleText ones (…778, …779)
     * numerically, though they are declared after them.
     */
    public static final int VZB_ActionBarTitleText_Dark = 2132149778;
    public static final int VZB_ActionBarTitleText_Light = 2132149779;
    public static final int VZB_ActionBar_Dark = 2132149776;
    public static final int VZB_ActionBar_Light = 2132149777;
    public static final int VZB_ActionButton = 2132149780;
    public static final int VZB_ActionButtonTextAppearance = 2132149781;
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
    public static final int VZB_Button = 2132149797;
    /**
     * VZB_ButtonTextAppearance is …800, placed after VZB_Button_Dark (…798) and VZB_Button_Light
     * (…799).
     */
    public static final int VZB_ButtonTextAppearance = 2132149800;
    public static final int VZB_Button_Dark = 2132149798;
    public static final int VZB_Button_Light = 2132149799;
    public static final int VZB_DeviceHeaderTextStyle = 2132149801;
    public static final int VZB_DeviceSelectionConnectionStatusTextStyle = 2132149802;
    public static final int VZB_DeviceSelectionConnectionStatusTextStyle_Dark = 2132149803;
    public static final int VZB_DeviceSelectionConnectionStatusTextStyle_Light = 2132149804;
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
    public static final int VZB_WelcomeScreenPageIndicatorDotActiveStyle_Dark = 2132149843;
    public static final int VZB_WelcomeScreenPageIndicatorDotActiveStyle_Light = 2132149844;
    public static final int VZB_WelcomeScreenPageIndicatorDotInactiveStyle_Dark = 2132149845;
    public static final int VZB_WelcomeScreenPageIndicatorDotInactiveStyle_Light = 2132149846;
    public static final int VideoClipActionText = 2132149847;
    public static final int Belsario = 2132149848;
    public static final int Watch = 2132149849;
    /**
     * The WatchList entries (…862, …863) come after every Watch_* entry (…850 to …861), because
     * "Watch." sorts before "WatchList".
     */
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
    public static final int WebUrlDisplayStyle = 2132149864;
    public static final int WebViewBackButtonStyle = 2132149865;
    public static final int WebViewButtonStyle = 2132149866;
    public static final int WebViewForwardButtonStyle = 2132149867;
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
     * ButtonBar (…886) and ButtonBar_AlertDialog (…887) follow the Button_* entries (…880 to
     * …885).
     */
    public static final int Widget_AppCompat_ButtonBar = 2132149886;
    public static final int Widget_AppCompat_ButtonBar_AlertDialog = 2132149887;
    public static final int Widget_AppCompat_Button_Borderless = 2132149880;
    public static final int Widget_AppCompat_Button_Borderless_Colored = 2132149881;
    public static final int Widget_AppCompat_Button_ButtonBar_AlertDialog = 2132149882;
    public static final int Widget_AppCompat_Button_Colored = 2132149883;
    public static final int Widget_AppCompat_Button_Colored_D2C = 2132149884;
    public static final int Widget_AppCompat_Button_Small = 2132149885;
    public static final int Widget_AppCompat_CompoundButton_CheckBox = 2132149888;
    public static final int Widget_AppCompat_CompoundButton_RadioButton = 2132149889;
    public static final int Widget_AppCompat_CompoundButton_Switch = 2132149890;
    public static final int Widget_AppCompat_DrawerArrowToggle = 2132149891;
    public static final int Widget_AppCompat_DropDownItem_Spinner = 2132149892;
    public static final int Widget_AppCompat_EditText = 2132149893;
    public static final int Widget_AppCompat_ImageButton = 2132149894;
    public static final int Widget_AppCompat_Light_ActionBar = 2132149895;
    public static final int Widget_AppCompat_Light_ActionBar_Solid = 2132149896;
    public static final int Widget_AppCompat_Light_ActionBar_Solid_Inverse = 2132149897;
    public static final int Widget_AppCompat_Light_ActionBar_TabBar = 2132149898;
    public static final int Widget_AppCompat_Light_ActionBar_TabBar_Inverse = 2132149899;
    public static final int Widget_AppCompat_Light_ActionBar_TabText = 2132149900;
    public static final int Widget_AppCompat_Light_ActionBar_TabText_Inverse = 2132149901;
    public static final int Widget_AppCompat_Light_ActionBar_TabView = 2132149902;
    public static final int Widget_AppCompat_Light_ActionBar_TabView_Inverse = 2132149903;
}
