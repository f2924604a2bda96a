package app.resources15;

// Style resource ids for the AppCompat, Design, Material3 and MaterialComponents widgets.
public abstract class StyleIds {
    /**
     * From here the values go up by one per entry, in the order of the dotted resource names
     * rather than the Java names. Keep this in mind before reordering or renumbering by hand.
     */
    public static final int Widget_AppCompat_Light_ActionButton = 2132149904;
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
    public static final int Widget_AppCompat_Spinner = 2132149934;
    public static final int Widget_AppCompat_Spinner_DropDown = 2132149935;
    public static final int Widget_AppCompat_Spinner_DropDown_ActionBar = 2132149936;
    public static final int Widget_AppCompat_Spinner_Underlined = 2132149937;
    public static final int Widget_AppCompat_TextView = 2132149938;
    public static final int Widget_AppCompat_TextView_SpinnerItem = 2132149939;
    public static final int Widget_AppCompat_Toolbar = 2132149940;
    public static final int Widget_AppCompat_Toolbar_Button_Navigation = 2132149941;
    public static final int Widget_Compat_NotificationActionContainer = 2132149942;
    public static final int Widget_Compat_NotificationActionText = 2132149943;
    public static final int Widget_Design_AppBarLayout = 2132149944;
    public static final int Widget_Design_BottomNavigationView = 2132149945;
    public static final int Widget_Design_BottomSheet_Modal = 2132149946;
    public static final int Widget_Design_CollapsingToolbar = 2132149947;
    public static final int Widget_Design_FloatingActionButton = 2132149948;
    public static final int Widget_Design_NavigationView = 2132149949;
    public static final int Widget_Design_ScrimInsetsFrameLayout = 2132149950;
    public static final int Widget_Design_Snackbar = 2132149951;
    public static final int Widget_Design_TabLayout;
    public static final int Widget_Design_TextInputEditText = 2132149953;
    public static final int Widget_Design_TextInputLayout = 2132149954;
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
     * This id sits after the Chip_ entries: 2132149994 through 2132150003 belong to Chip_Assist
     * through Chip_Suggestion_Elevated, and ChipGroup takes 2132150004. In the dotted names,
     * "Chip." sorts before "ChipGroup" because '.' comes before 'G'. In the Java names, '_' comes
     * after 'G', so declaration order and numeric order differ here.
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
    public static final int Widget_Material3_ExtendedFloatingActionButton_Icon_Primary = 2132150017;
    public static final int Widget_Material3_ExtendedFloatingActionButton_Icon_Secondary = 2132150018;
    public static final int Widget_Material3_ExtendedFloatingActionButton_Icon_Surface = 2132150019;
    public static final int Widget_Material3_ExtendedFloatingActionButton_Icon_Tertiary = 2132150020;
    public static final int Widget_Material3_ExtendedFloatingActionButton_Primary = 2132150021;
    public static final int Widget_Material3_ExtendedFloatingActionButton_Secondary = 2132150022;
    public static final int Widget_Material3_ExtendedFloatingActionButton_Surface = 2132150023;
    public static final int Widget_Material3_ExtendedFloatingActionButton_Tertiary = 2132150024;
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
    public static final int Widget_Material3_MaterialCalendar = 2132150040;
    public static final int Widget_Material3_MaterialCalendar_Day = 2132150041;
    /**
     * The three Day_ variants below hold 2132150042 through 2132150044. That places them between
     * Day (2132150041) and DayOfWeekLabel (2132150045), for the same '.'-before-letters ordering
     * as ChipGroup.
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
    public static final int Widget_Material3_MaterialCalendar_Year = 2132150059;
    /**
     * The two Year_ variants below hold 2132150060 and 2132150061, between Year (2132150059) and
     * this entry (2132150062).
     */
    public static final int Widget_Material3_MaterialCalendar_YearNavigationButton = 2132150062;
    public static final int Widget_Material3_MaterialCalendar_Year_Selected = 2132150060;
    public static final int Widget_Material3_MaterialCalendar_Year_Today = 2132150061;
    public static final int Widget_Material3_MaterialDivider = 2132150063;
    public static final int Widget_Material3_MaterialDivider_Heavy = 2132150064;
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
     * Search_ActionButton_Overflow and Search_Toolbar_Button_Navigation, declared just below, hold
     * 2132150081 and 2132150082. They come before SearchBar (2132150083) because "Search." sorts
     * ahead of "SearchBar".
     */
    public static final int Widget_Material3_SearchBar = 2132150083;
    public static final int Widget_Material3_SearchBar_Outlined = 2132150084;
    public static final int Widget_Material3_SearchView = 2132150085;
    public static final int Widget_Material3_SearchView_Prefix = 2132150086;
    public static final int Widget_Material3_SearchView_Toolbar = 2132150087;
    public static final int Widget_Material3_Search_ActionButton_Overflow = 2132150081;
    public static final int Widget_Material3_Search_Toolbar_Button_Navigation = 2132150082;
    public static final int Widget_Material3_SideSheet = 2132150088;
    /**
     * The values skip 2132150089 here, and 2132150091 is skipped before Slider. No constant in
     * this class holds either id.
     */
    public static final int Widget_Material3_SideSheet_Modal = 2132150090;
    public static final int Widget_Material3_Slider = 2132150092;
    public static final int Widget_Material3_Slider_Label = 2132150093;
    public static final int Widget_Material3_Snackbar = 2132150094;
    public static final int Widget_Material3_Snackbar_FullWidth = 2132150095;
    public static final int Widget_Material3_Snackbar_TextView = 2132150096;
    public static final int Widget_Material3_TabLayout = 2132150097;
    public static final int Widget_Material3_TabLayout_OnSurface = 2132150098;
    public static final int Widget_Material3_TabLayout_Secondary = 2132150099;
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
    public static final int Widget_Material3_Toolbar = 2132150112;
    public static final int Widget_Material3_Toolbar_OnSurface = 2132150113;
    public static final int Widget_Material3_Toolbar_Surface = 2132150114;
    public static final int Widget_Material3_Tooltip = 2132150115;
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
    public static final int Widget_MaterialComponents_BottomAppBar = 2132150129;
    public static final int Widget_MaterialComponents_BottomAppBar_Colored = 2132150130;
    public static final int Widget_MaterialComponents_BottomAppBar_PrimarySurface = 2132150131;
    public static final int Widget_MaterialComponents_BottomNavigationView = 2132150132;
    public static final int Widget_MaterialComponents_BottomNavigationView_Colored = 2132150133;
    public static final int Widget_MaterialComponents_BottomNavigationView_PrimarySurface = 2132150134;
    public static final int Widget_MaterialComponents_BottomSheet = 2132150135;
    public static final int Widget_MaterialComponents_BottomSheet_Modal = 2132150136;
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
     * As with the Material3 chips, Chip_Action through Chip_Filter hold 2132150151 through
     * 2132150154, and ChipGroup follows at 2132150155.
     */
    public static final int Widget_MaterialComponents_ChipGroup = 2132150155;
    public static final int Widget_MaterialComponents_Chip_Action = 2132150151;
    public static final int Widget_MaterialComponents_Chip_Choice = 2132150152;
    public static final int Widget_MaterialComponents_Chip_Entry = 2132150153;
    public static final int Widget_MaterialComponents_Chip_Filter = 2132150154;
    public static final int Widget_MaterialComponents_CircularProgressIndicator = 2132150156;
    public static final int Widget_MaterialComponents_CircularProgressIndicator_ExtraSmall = 2132150157;
}
