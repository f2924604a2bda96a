package app.resources15;

/**
 * Style resource IDs as int constants, in the 0x7f1607xx to 0x7f1608xx range. The top byte 0x7f is
 * the application package and the next byte 0x16 is the style resource type, so every constant
 * here shares the prefix 0x7f16. Each value must match the ID the resource table assigns to the
 * style of the same name; if a value is edited by hand, lookups such as obtainStyledAttributes or
 * setTextAppearance resolve to a different style or fail with Resources.NotFoundException. The
 * class is abstract and holds only static fields, so it is never instantiated; callers read the
 * constants directly.
 */
public abstract class StyleIds {

    /**
     * Values are assigned in sorted order of the full style name, not in the order the fields
     * appear. Where an underscore-suffixed child follows a longer sibling name, its ID is lower
     * even though it is listed later.
     */
    public static final int Widget_MaterialComponents_CircularProgressIndicator_Medium=0x7f16078e;

    public static final int Widget_MaterialComponents_CircularProgressIndicator_Small=0x7f16078f;

    public static final int Widget_MaterialComponents_CollapsingToolbar=0x7f160790;

    public static final int Widget_MaterialComponents_CompoundButton_CheckBox=0x7f160791;

    public static final int Widget_MaterialComponents_CompoundButton_RadioButton=0x7f160792;

    public static final int Widget_MaterialComponents_CompoundButton_Switch=0x7f160793;

    public static final int Widget_MaterialComponents_ExtendedFloatingActionButton=0x7f160794;

    public static final int Widget_MaterialComponents_ExtendedFloatingActionButton_Icon=0x7f160795;

    public static final int Widget_MaterialComponents_FloatingActionButton=0x7f160796;

    public static final int Widget_MaterialComponents_Light_ActionBar_Solid=0x7f160797;

    public static final int Widget_MaterialComponents_LinearProgressIndicator=0x7f160798;

    public static final int Widget_MaterialComponents_MaterialButtonToggleGroup=0x7f160799;

    public static final int Widget_MaterialComponents_MaterialCalendar=0x7f16079a;

    public static final int Widget_MaterialComponents_MaterialCalendar_Day=0x7f16079b;

    /**
     * DayOfWeekLabel is 0x7f16079f while Day_Invalid, Day_Selected and Day_Today further down are
     * 0x7f16079c to 0x7f16079e. Field order and ID order differ here, so ID adjacency must not be
     * used to infer field position or the reverse.
     */
    public static final int Widget_MaterialComponents_MaterialCalendar_DayOfWeekLabel=0x7f16079f;

    public static final int Widget_MaterialComponents_MaterialCalendar_DayTextView=0x7f1607a0;

    public static final int Widget_MaterialComponents_MaterialCalendar_Day_Invalid=0x7f16079c;

    public static final int Widget_MaterialComponents_MaterialCalendar_Day_Selected=0x7f16079d;

    public static final int Widget_MaterialComponents_MaterialCalendar_Day_Today=0x7f16079e;

    public static final int Widget_MaterialComponents_MaterialCalendar_Fullscreen=0x7f1607a1;

    public static final int Widget_MaterialComponents_MaterialCalendar_HeaderCancelButton=0x7f1607a2;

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
     * YearNavigationButton is 0x7f1607b1, after Year_Selected (0x7f1607af) and Year_Today
     * (0x7f1607b0), which appear below it. Year itself is 0x7f1607ae, so the Year group fills
     * 0x7f1607ae through 0x7f1607b1 with no gaps.
     */
    public static final int Widget_MaterialComponents_MaterialCalendar_YearNavigationButton=0x7f1607b1;

    public static final int Widget_MaterialComponents_MaterialCalendar_Year_Selected=0x7f1607af;

    public static final int Widget_MaterialComponents_MaterialCalendar_Year_Today=0x7f1607b0;

    public static final int Widget_MaterialComponents_MaterialDivider=0x7f1607b2;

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

    public static final int Widget_MaterialComponents_ProgressIndicator=0x7f1607bd;

    public static final int Widget_MaterialComponents_ShapeableImageView=0x7f1607be;

    public static final int Widget_MaterialComponents_Slider=0x7f1607bf;

    public static final int Widget_MaterialComponents_Snackbar=0x7f1607c0;

    public static final int Widget_MaterialComponents_Snackbar_FullWidth=0x7f1607c1;

    public static final int Widget_MaterialComponents_Snackbar_TextView=0x7f1607c2;

    public static final int Widget_MaterialComponents_TabLayout=0x7f1607c3;

    public static final int Widget_MaterialComponents_TabLayout_Colored=0x7f1607c4;

    public static final int Widget_MaterialComponents_TabLayout_PrimarySurface=0x7f1607c5;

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

    public static final int Widget_MaterialComponents_Toolbar=0x7f1607dd;

    public static final int Widget_MaterialComponents_Toolbar_Primary=0x7f1607de;

    public static final int Widget_MaterialComponents_Toolbar_PrimarySurface=0x7f1607df;

    public static final int Widget_MaterialComponents_Toolbar_Surface=0x7f1607e0;

    public static final int Widget_MaterialComponents_Tooltip=0x7f1607e1;

    /**
     * The MediaRouter and Support styles follow directly after the last MaterialComponents ID, so
     * the block is contiguous across library prefixes: Tooltip is 0x7f1607e1 and
     * Light_MediaRouteButton is 0x7f1607e2.
     */
    public static final int Widget_MediaRouter_Light_MediaRouteButton=0x7f1607e2;

    public static final int Widget_MediaRouter_MediaRouteButton=0x7f1607e3;

    public static final int Widget_Support_CoordinatorLayout=0x7f1607e4;

    public static final int Widget_Belsario=0x7f1607e5;

    public static final int Widget_Belsario_ActionBar=0x7f1607e6;

    public static final int Widget_Belsario_AdStatusView=0x7f1607e7;

    public static final int Widget_Belsario_AdStatusView_Label=0x7f1607e8;

    public static final int Widget_Belsario_AdStatusView_ProgressBar=0x7f1607e9;

    public static final int Widget_Belsario_AnimatedBelsarioIcon=0x7f1607ea;

    public static final int Widget_Belsario_AudioControlSeekBar=0x7f1607eb;

    public static final int Widget_Belsario_BackgroundLayer=0x7f1607ec;

    public static final int Widget_Belsario_BlurLayer=0x7f1607ed;

    public static final int Widget_Belsario_BodyPlayerLayout=0x7f1607ee;

    public static final int Widget_Belsario_Button=0x7f1607ef;

    public static final int Widget_Belsario_Button_CallToAction=0x7f1607f0;

    public static final int Widget_Belsario_Button_DeviceListViewHelp=0x7f1607f1;

    public static final int Widget_Belsario_Button_ExtendPlayer=0x7f1607f2;

    public static final int Widget_Belsario_Button_Inverse=0x7f1607f3;

    public static final int Widget_Belsario_Button_MinorAction=0x7f1607f4;

    public static final int Widget_Belsario_Button_OverlayCallToAction=0x7f1607f5;

    public static final int Widget_Belsario_Button_OverlayCallToAction_Cancel=0x7f1607f6;

    public static final int Widget_Belsario_Button_PinPad=0x7f1607f7;

    public static final int Widget_Belsario_Button_VideoPlayerControl=0x7f1607f8;

    public static final int Widget_Belsario_Button_VideoPlayerControl_PlayPause=0x7f1607f9;

    public static final int Widget_Belsario_CastIntroductionView=0x7f1607fa;

    public static final int Widget_Belsario_ContentStatusView=0x7f1607fb;

    public static final int Widget_Belsario_ContentStatusView_Label=0x7f1607fc;

    public static final int Widget_Belsario_ContentStatusView_ProgressBar=0x7f1607fd;

    public static final int Widget_Belsario_DeviceInfoView=0x7f1607fe;

    /**
     * DeviceInfoViewIcon is 0x7f1607ff and the next name, DeviceInfoViewNameLabel, is 0x7f160800.
     * The low 16 bits carry over from 0x07ff to 0x0800 as a normal count; there is no reset or
     * separate range at this boundary.
     */
    public static final int Widget_Belsario_DeviceInfoViewIcon=0x7f1607ff;

    public static final int Widget_Belsario_DeviceInfoViewNameLabel=0x7f160800;

    public static final int Widget_Belsario_DeviceInfoViewTypeLabel=0x7f160801;

    public static final int Widget_Belsario_DeviceListItemView=0x7f160802;

    public static final int Widget_Belsario_DeviceListItemView_LocalPhone=0x7f160803;

    public static final int Widget_Belsario_DeviceListView=0x7f160804;

    /**
     * DeviceListViewDivider starts at 0x7f160807 because DeviceListView_CastIconCard (0x7f160805)
     * and DeviceListView_SmartPlayCard (0x7f160806), listed below, take the two IDs right after
     * DeviceListView (0x7f160804).
     */
    public static final int Widget_Belsario_DeviceListViewDivider=0x7f160807;

    public static final int Widget_Belsario_DeviceListViewDivider_Footer=0x7f160808;

    public static final int Widget_Belsario_DeviceListViewDivider_Header=0x7f160809;

    public static final int Widget_Belsario_DeviceListViewSubTitleLabel=0x7f16080a;

    public static final int Widget_Belsario_DeviceListViewTitleLabel=0x7f16080b;

    public static final int Widget_Belsario_DeviceListView_CastIconCard=0x7f160805;

    public static final int Widget_Belsario_DeviceListView_SmartPlayCard=0x7f160806;

    public static final int Widget_Belsario_DeviceStatusView=0x7f16080c;

    /**
     * DisconnectButton is 0x7f16080e and Label is 0x7f16080f because
     * DeviceStatusView_UnextendedPlayerCard, listed below them, holds 0x7f16080d.
     */
    public static final int Widget_Belsario_DeviceStatusViewDisconnectButton=0x7f16080e;

    public static final int Widget_Belsario_DeviceStatusViewLabel=0x7f16080f;

    public static final int Widget_Belsario_DeviceStatusView_UnextendedPlayerCard=0x7f16080d;

    public static final int Widget_Belsario_DimmerLayer=0x7f160810;

    public static final int Widget_Belsario_DraggableIdentificationView=0x7f160811;

    public static final int Widget_Belsario_FindingDeviceView=0x7f160812;

    public static final int Widget_Belsario_FooterPlayerLayout=0x7f160813;

    public static final int Widget_Belsario_FooterPlayerSubtitleLabel=0x7f160814;

    public static final int Widget_Belsario_FooterPlayerTitleLabel=0x7f160815;

    /**
     * Futura styles repeat many of the plain Widget_Belsario names under a Futura prefix, each with
     * its own ID. Choosing the Futura variant over the plain one is a choice of a different
     * resource, not an alias for the same value.
     */
    public static final int Widget_Belsario_Futura=0x7f160816;

    public static final int Widget_Belsario_Futura_ActionBar=0x7f160817;

    public static final int Widget_Belsario_Futura_AdStatusView=0x7f160818;

    public static final int Widget_Belsario_Futura_AdStatusView_Label=0x7f160819;

    public static final int Widget_Belsario_Futura_AdStatusView_ProgressBar=0x7f16081a;

    public static final int Widget_Belsario_Futura_AnimatedBelsarioIcon=0x7f16081b;

    public static final int Widget_Belsario_Futura_AudioControlSeekBar=0x7f16081c;

    public static final int Widget_Belsario_Futura_BackgroundLayer=0x7f16081d;

    public static final int Widget_Belsario_Futura_BackgroundLayer_Overlay=0x7f16081e;

    public static final int Widget_Belsario_Futura_BlurLayer=0x7f16081f;

    public static final int Widget_Belsario_Futura_BlurLayer_Overlay=0x7f160820;

    public static final int Widget_Belsario_Futura_BodyPlayerLayout=0x7f160821;

    public static final int Widget_Belsario_Futura_Button=0x7f160822;

    public static final int Widget_Belsario_Futura_Button_CallToAction=0x7f160823;

    public static final int Widget_Belsario_Futura_Button_DeviceListViewHelpLink=0x7f160824;

    public static final int Widget_Belsario_Futura_Button_ExtendPlayer=0x7f160825;

    public static final int Widget_Belsario_Futura_Button_Inverse=0x7f160826;

    public static final int Widget_Belsario_Futura_Button_MinorAction=0x7f160827;

    public static final int Widget_Belsario_Futura_Button_OverlayCallToAction=0x7f160828;

    public static final int Widget_Belsario_Futura_Button_OverlayCallToAction_Cancel=0x7f160829;

    public static final int Widget_Belsario_Futura_Button_PinPad=0x7f16082a;

    public static final int Widget_Belsario_Futura_Button_PinPad_Delete=0x7f16082b;

    public static final int Widget_Belsario_Futura_Button_PinPad_Submit=0x7f16082c;

    public static final int Widget_Belsario_Futura_Button_VideoPlayerControl=0x7f16082d;

    public static final int Widget_Belsario_Futura_Button_VideoPlayerControl_PlayPause=0x7f16082e;

    public static final int Widget_Belsario_Futura_ContentStatusView=0x7f16082f;

    public static final int Widget_Belsario_Futura_ContentStatusView_Label=0x7f160830;

    public static final int Widget_Belsario_Futura_ContentStatusView_ProgressBar=0x7f160831;

    public static final int Widget_Belsario_Futura_DeviceInfoView=0x7f160832;

    /**
     * DeviceInfoViewIcon jumps to 0x7f160836 because the three DeviceInfoView_ children, listed
     * below from 0x7f160833 to 0x7f160835, sort between DeviceInfoView and DeviceInfoViewIcon.
     */
    public static final int Widget_Belsario_Futura_DeviceInfoViewIcon=0x7f160836;

    public static final int Widget_Belsario_Futura_DeviceInfoViewNameLabel=0x7f160837;

    public static final int Widget_Belsario_Futura_DeviceInfoViewTypeLabel=0x7f160838;

    public static final int Widget_Belsario_Futura_DeviceInfoView_DeviceListItemView=0x7f160833;

    public static final int Widget_Belsario_Futura_DeviceInfoView_HeaderPlayerLayout=0x7f160834;

    public static final int Widget_Belsario_Futura_DeviceInfoView_PlayerControlsStackView=0x7f160835;

    public static final int Widget_Belsario_Futura_DeviceListItemView=0x7f160839;

    public static final int Widget_Belsario_Futura_DeviceListItemView_CastIntroductionView=0x7f16083a;

    public static final int Widget_Belsario_Futura_DeviceListItemView_LocalPhone=0x7f16083b;

    public static final int Widget_Belsario_Futura_DeviceListItemView_LocalPhone_Overlay=0x7f16083c;

    public static final int Widget_Belsario_Futura_DeviceListItemView_MultiDeviceSmartInstallView=0x7f16083d;

    public static final int Widget_Belsario_Futura_DeviceListItemView_Overlay=0x7f16083e;

    public static final int Widget_Belsario_Futura_DeviceListView=0x7f16083f;

    /**
     * DeviceListViewDivider is 0x7f160845; the five DeviceListView_ children listed below occupy
     * 0x7f160840 to 0x7f160844, right after DeviceListView at 0x7f16083f.
     */
    public static final int Widget_Belsario_Futura_DeviceListViewDivider=0x7f160845;

    public static final int Widget_Belsario_Futura_DeviceListViewDivider_Footer=0x7f160846;

    public static final int Widget_Belsario_Futura_DeviceListViewDivider_Header=0x7f160847;

    public static final int Widget_Belsario_Futura_DeviceListViewSubTitleLabel=0x7f160848;

    public static final int Widget_Belsario_Futura_DeviceListViewTitleLabel=0x7f160849;

    public static final int Widget_Belsario_Futura_DeviceListView_CastIconCard=0x7f160840;

    public static final int Widget_Belsario_Futura_DeviceListView_CastIntroductionView=0x7f160841;

    public static final int Widget_Belsario_Futura_DeviceListView_MultiDeviceSmartInstallView=0x7f160842;

    public static final int Widget_Belsario_Futura_DeviceListView_SmartPlayCard=0x7f160843;

    public static final int Widget_Belsario_Futura_DeviceListView_SmartPlayCard_Overlay=0x7f160844;

    public static final int Widget_Belsario_Futura_DeviceStatusView=0x7f16084a;

    /**
     * DisconnectButton is 0x7f16084c because DeviceStatusView_UnextendedPlayerCard, listed below,
     * takes 0x7f16084b.
     */
    public static final int Widget_Belsario_Futura_DeviceStatusViewDisconnectButton=0x7f16084c;

    public static final int Widget_Belsario_Futura_DeviceStatusViewLabel=0x7f16084d;

    public static final int Widget_Belsario_Futura_DeviceStatusView_UnextendedPlayerCard=0x7f16084b;

    public static final int Widget_Belsario_Futura_DimmerLayer=0x7f16084e;

    public static final int Widget_Belsario_Futura_DraggableIdentificationView=0x7f16084f;

    public static final int Widget_Belsario_Futura_FindingDeviceView=0x7f160850;

    public static final int Widget_Belsario_Futura_FooterPlayerLayout=0x7f160851;

    public static final int Widget_Belsario_Futura_FooterPlayerSubtitleLabel=0x7f160852;

    public static final int Widget_Belsario_Futura_FooterPlayerTitleLabel=0x7f160853;

    public static final int Widget_Belsario_Futura_GuidedAppInstallOverlayCardRemoteImageView=0x7f160854;

    public static final int Widget_Belsario_Futura_HeaderPlayerLayout=0x7f160855;

    public static final int Widget_Belsario_Futura_Image_OverlayDismiss=0x7f160856;

    /**
     * Light variants form a third parallel set under Widget_Belsario_Futura_Light with their own IDs
     * starting at 0x7f160857. This list stops at Light_Button_VideoPlayerControl (0x7f16086e), so
     * no Light entry for PlayPause or the later view styles is declared in this class.
     */
    public static final int Widget_Belsario_Futura_Light=0x7f160857;

    public static final int Widget_Belsario_Futura_Light_ActionBar=0x7f160858;

    public static final int Widget_Belsario_Futura_Light_AdStatusView=0x7f160859;

    public static final int Widget_Belsario_Futura_Light_AdStatusView_Label=0x7f16085a;

    public static final int Widget_Belsario_Futura_Light_AdStatusView_ProgressBar=0x7f16085b;

    public static final int Widget_Belsario_Futura_Light_AnimatedBelsarioIcon=0x7f16085c;

    public static final int Widget_Belsario_Futura_Light_AudioControlSeekBar=0x7f16085d;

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

    public static final int Widget_Belsario_Futura_Light_Button_PinPad=0x7f16086b;

    public static final int Widget_Belsario_Futura_Light_Button_PinPad_Delete=0x7f16086c;

    public static final int Widget_Belsario_Futura_Light_Button_PinPad_Submit=0x7f16086d;

    /**
     * Last constant in this class, at 0x7f16086e. Any style ID above this value is not declared
     * here.
     */
    public static final int Widget_Belsario_Futura_Light_Button_VideoPlayerControl=0x7f16086e;

}
