package app.resources15;

// Style resource identifiers: text appearances, theme overlays and themes.
public abstract class StyleIds {
    /**
     * Each value is a packed Android resource ID: the top byte 0x7f is the application package,
     * the next byte 0x16 is the resource type (style here), and the low 16 bits are the entry
     * index within that type. For example 0x7f160473 splits into package 0x7f, type 0x16, entry
     * 0x0473.
     */
    public static final int TextAppearance_LivePlayerContent_Title = 0x7f160473;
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
     * The M3_Sys_Typescale group sits in its own contiguous block, 0x7f16047d to 0x7f16048b, which
     * is fifteen entries. That block is followed directly by the Material3 text appearances
     * starting at 0x7f16048c.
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
    public static final int TextAppearance_Material3_MaterialTimePicker_Title = 0x7f16049a;
    public static final int TextAppearance_Material3_SearchBar = 0x7f16049b;
    public static final int TextAppearance_Material3_SearchView = 0x7f16049c;
    public static final int TextAppearance_Material3_SearchView_Prefix = 0x7f16049d;
    public static final int TextAppearance_Material3_TitleLarge = 0x7f16049e;
    public static final int TextAppearance_Material3_TitleMedium = 0x7f16049f;
    public static final int TextAppearance_Material3_TitleSmall = 0x7f1604a0;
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
    public static final int TextAppearance_MediaRouter_Dynamic_Body = 0x7f1604b2;
    public static final int TextAppearance_MediaRouter_Dynamic_Body_Light = 0x7f1604b3;
    public static final int TextAppearance_MediaRouter_Dynamic_Header = 0x7f1604b4;
    public static final int TextAppearance_MediaRouter_Dynamic_Header_Light = 0x7f1604b5;
    public static final int TextAppearance_MediaRouter_Dynamic_Metadata_PrimaryText = 0x7f1604b6;
    public static final int TextAppearance_MediaRouter_Dynamic_Metadata_SecondaryText = 0x7f1604b7;
    public static final int TextAppearance_MediaRouter_PrimaryText = 0x7f1604b8;
    public static final int TextAppearance_MediaRouter_SecondaryText = 0x7f1604b9;
    public static final int TextAppearance_MediaRouter_Title = 0x7f1604ba;
    public static final int TextAppearance_OnBoardEntry = 0x7f1604bb;
    public static final int TextAppearance_OnBoardEntryHint = 0x7f1604bc;
    public static final int TextAppearance_OnboardBirthDate_Header = 0x7f1604bd;
    public static final int TextAppearance_OnboardSignupTitle = 0x7f1604be;
    public static final int TextAppearance_ShortFormTitle = 0x7f1604bf;
    /**
     * Belsario is a plain parent entry, and the dotted children below it follow directly at
     * 0x7f1604c1 onward. The Futura and Futura_Light subfamilies each repeat the same set of
     * sizes, so a size added to one family has to be added to the others separately.
     */
    public static final int TextAppearance_Belsario = 0x7f1604c0;
    public static final int TextAppearance_Belsario_Body = 0x7f1604c1;
    public static final int TextAppearance_Belsario_Callout = 0x7f1604c2;
    public static final int TextAppearance_Belsario_Caption1 = 0x7f1604c3;
    public static final int TextAppearance_Belsario_Caption2 = 0x7f1604c4;
    public static final int TextAppearance_Belsario_Footnote = 0x7f1604c5;
    public static final int TextAppearance_Belsario_Futura = 0x7f1604c6;
    public static final int TextAppearance_Belsario_Futura_Body = 0x7f1604c7;
    public static final int TextAppearance_Belsario_Futura_Callout = 0x7f1604c8;
    public static final int TextAppearance_Belsario_Futura_Caption1 = 0x7f1604c9;
    public static final int TextAppearance_Belsario_Futura_Caption2 = 0x7f1604ca;
    public static final int TextAppearance_Belsario_Futura_Footnote = 0x7f1604cb;
    public static final int TextAppearance_Belsario_Futura_Headline = 0x7f1604cc;
    public static final int TextAppearance_Belsario_Futura_LargeTitle = 0x7f1604cd;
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
    public static final int TextAppearance_Belsario_Headline = 0x7f1604de;
    public static final int TextAppearance_Belsario_LargeTitle = 0x7f1604df;
    public static final int TextAppearance_Belsario_Subheadline = 0x7f1604e0;
    public static final int TextAppearance_Belsario_Title1 = 0x7f1604e1;
    public static final int TextAppearance_Belsario_Title2 = 0x7f1604e2;
    public static final int TextAppearance_Belsario_Title3 = 0x7f1604e3;
    public static final int TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 0x7f1604e4;
    public static final int TextAppearance_Widget_AppCompat_Toolbar_Subtitle = 0x7f1604e5;
    public static final int TextAppearance_Widget_AppCompat_Toolbar_Title = 0x7f1604e6;
    /**
     * TextDescription and TextEpisode are not part of the TextAppearance family; they come next
     * only because the names are in alphabetical order. TextEpisode at 0x7f1604e8 is the last
     * entry before the themes begin.
     */
    public static final int TextDescription = 0x7f1604e7;
    public static final int TextEpisode = 0x7f1604e8;
    /**
     * The ThemeOverlay entries jump from 0x7f1604e8 to 0x7f160587, which leaves a gap of 0x9e
     * indices. Declaration order in this file is not numeric order, so nothing should assume the
     * IDs grow as the file goes down.
     */
    public static final int ThemeOverlay_AppCompat = 0x7f160587;
    public static final int ThemeOverlay_AppCompat_ActionBar = 0x7f160588;
    public static final int ThemeOverlay_AppCompat_Dark = 0x7f160589;
    public static final int ThemeOverlay_AppCompat_Dark_ActionBar = 0x7f16058a;
    public static final int ThemeOverlay_AppCompat_DayNight = 0x7f16058b;
    public static final int ThemeOverlay_AppCompat_DayNight_ActionBar = 0x7f16058c;
    public static final int ThemeOverlay_AppCompat_Dialog = 0x7f16058d;
    public static final int ThemeOverlay_AppCompat_Dialog_Alert = 0x7f16058e;
    public static final int ThemeOverlay_AppCompat_Light = 0x7f16058f;
    public static final int ThemeOverlay_Design_TextInputEditText = 0x7f160590;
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
     * The DynamicColors overlays (Dark, DayNight, Light) are three adjacent IDs, 0x7f1605ac to
     * 0x7f1605ae. Choosing one of them at runtime has to go through these constants, not through
     * an offset from a base value.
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
    public static final int ThemeOverlay_Material3_HarmonizedColors = 0x7f1605b7;
    /**
     * HarmonizedColors_Empty is a separate style with its own ID, 0x7f1605b8, one after
     * HarmonizedColors. It is not a null or zero value, so code must not treat it as "no overlay".
     */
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
     * file's last constants continue on the lower Theme_ range, not after this one.
     */
    public static final int ThemeOverlay_MediaRouter_Dark = 0x7f1605f6;
    public static final int ThemeOverlay_MediaRouter_Light = 0x7f1605f7;
    /**
     * The Theme_ entries start at 0x7f1604e9, which is the index right after TextEpisode
     * (0x7f1604e8). So numerically they fall between the TextAppearance block and the ThemeOverlay
     * block, even though they appear last here.
     */
    public static final int Theme_AppCompat = 0x7f1604e9;
    public static final int Theme_AppCompat_CompactMenu = 0x7f1604ea;
    public static final int Theme_AppCompat_DayNight = 0x7f1604eb;
    public static final int Theme_AppCompat_DayNight_DarkActionBar = 0x7f1604ec;
    public static final int Theme_AppCompat_DayNight_Dialog = 0x7f1604ed;
    /**
     * DialogWhenLarge is 0x7f1604f0, while the previous entry is 0x7f1604ed. Indices 0x7f1604ee
     * and 0x7f1604ef have no constant in this class, so the entries shown are not a dense range.
     * Code that computes IDs by adding to a base would land on styles that are not listed here.
     */
    public static final int Theme_AppCompat_DayNight_DialogWhenLarge = 0x7f1604f0;
}
