package com.zenlaza;

/**
 * Holds the nested {@code style} resource-ID constants, which are integer values
 * for theme and text-appearance styles.
 */
public final class R2 {

    /**
     * Every constant here is a compile-time constant, so the Java compiler copies its value into
     * each class that reads it. A changed value only takes effect in code recompiled against this
     * file. Because they are constant expressions, these values can also be used as annotation
     * arguments and switch case labels, where an ordinary static field would not compile.
     */
    public static final class style {

        
        /**
         * This is the lowest value in the class. The five Test_ names take 0x28a4 through 0x28a8
         * in the order listed.
         */
        public static final int Test_ShapeAppearanceOverlay_MaterialComponents_MaterialCalendar_Day=0x28a4;
        public static final int Test_Theme_MaterialComponents_MaterialCalendar=0x28a5;
        public static final int Test_Widget_MaterialComponents_MaterialCalendar=0x28a6;
        public static final int Test_Widget_MaterialComponents_MaterialCalendar_Day=0x28a7;
        public static final int Test_Widget_MaterialComponents_MaterialCalendar_Day_Selected=0x28a8;

        /**
         * The numbering breaks here. The previous constant is 0x28a8 and this one is 0x28af, so a
         * value cannot be found by counting entries from the top of the class.
         */
        public static final int TextAppearance_AppCompat=0x28af;
        public static final int TextAppearance_AppCompat_Body1=0x28b0;
        public static final int TextAppearance_AppCompat_Body2=0x28b1;
        public static final int TextAppearance_AppCompat_Button=0x28b2;
        public static final int TextAppearance_AppCompat_Caption=0x28b3;
        public static final int TextAppearance_AppCompat_Display1=0x28b4;
        public static final int TextAppearance_AppCompat_Display2=0x28b5;
        public static final int TextAppearance_AppCompat_Display3=0x28b6;
        public static final int TextAppearance_AppCompat_Display4=0x28b7;
        public static final int TextAppearance_AppCompat_Headline=0x28b8;
        public static final int TextAppearance_AppCompat_Inverse=0x28b9;
        public static final int TextAppearance_AppCompat_Large=0x28ba;
        public static final int TextAppearance_AppCompat_Large_Inverse=0x28bb;
        public static final int TextAppearance_AppCompat_Light_SearchResult_Subtitle=0x28bc;
        public static final int TextAppearance_AppCompat_Light_SearchResult_Title=0x28bd;
        public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Large=0x28be;
        public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Small=0x28bf;
        public static final int TextAppearance_AppCompat_Medium=0x28c0;
        public static final int TextAppearance_AppCompat_Medium_Inverse=0x28c1;
        public static final int TextAppearance_AppCompat_Menu=0x28c2;
        public static final int TextAppearance_AppCompat_SearchResult_Subtitle=0x28c3;
        public static final int TextAppearance_AppCompat_SearchResult_Title=0x28c4;
        public static final int TextAppearance_AppCompat_Small=0x28c5;
        public static final int TextAppearance_AppCompat_Small_Inverse=0x28c6;
        public static final int TextAppearance_AppCompat_Subhead=0x28c7;
        public static final int TextAppearance_AppCompat_Subhead_Inverse=0x28c8;
        public static final int TextAppearance_AppCompat_Title=0x28c9;
        public static final int TextAppearance_AppCompat_Title_Inverse=0x28ca;
        public static final int TextAppearance_AppCompat_Tooltip=0x28cb;
        public static final int TextAppearance_AppCompat_Widget_ActionBar_Menu=0x28cc;
        public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle=0x28cd;
        public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse=0x28ce;
        public static final int TextAppearance_AppCompat_Widget_ActionBar_Title=0x28cf;
        public static final int TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse=0x28d0;
        public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle=0x28d1;
        public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle_Inverse=0x28d2;
        public static final int TextAppearance_AppCompat_Widget_ActionMode_Title=0x28d3;
        public static final int TextAppearance_AppCompat_Widget_ActionMode_Title_Inverse=0x28d4;
        public static final int TextAppearance_AppCompat_Widget_Button=0x28d5;
        public static final int TextAppearance_AppCompat_Widget_Button_Borderless_Colored=0x28d6;
        public static final int TextAppearance_AppCompat_Widget_Button_Colored=0x28d7;
        public static final int TextAppearance_AppCompat_Widget_Button_Inverse=0x28d8;
        public static final int TextAppearance_AppCompat_Widget_DropDownItem=0x28d9;
        public static final int TextAppearance_AppCompat_Widget_PopupMenu_Header=0x28da;
        public static final int TextAppearance_AppCompat_Widget_PopupMenu_Large=0x28db;
        public static final int TextAppearance_AppCompat_Widget_PopupMenu_Small=0x28dc;
        public static final int TextAppearance_AppCompat_Widget_Switch=0x28dd;
        public static final int TextAppearance_AppCompat_Widget_TextView_SpinnerItem=0x28de;


        /**
         * The blank lines above do not mark a gap in the numbering. The previous constant is
         * 0x28de, and this one continues directly at 0x28df.
         */
        public static final int TextAppearance_Compat_Notification=0x28df;
        public static final int TextAppearance_Compat_Notification_Info=0x28e0;
        public static final int TextAppearance_Compat_Notification_Info_Media=0x28e1;
        public static final int TextAppearance_Compat_Notification_Line2=0x28e2;
        public static final int TextAppearance_Compat_Notification_Line2_Media=0x28e3;
        public static final int TextAppearance_Compat_Notification_Media=0x28e4;
        public static final int TextAppearance_Compat_Notification_Time=0x28e5;
        public static final int TextAppearance_Compat_Notification_Time_Media=0x28e6;
        public static final int TextAppearance_Compat_Notification_Title=0x28e7;
        public static final int TextAppearance_Compat_Notification_Title_Media=0x28e8;
        public static final int TextAppearance_Design_CollapsingToolbar_Expanded=0x28e9;
        public static final int TextAppearance_Design_Counter=0x28ea;
        public static final int TextAppearance_Design_Counter_Overflow=0x28eb;
        public static final int TextAppearance_Design_Error=0x28ec;
        public static final int TextAppearance_Design_HelperText=0x28ed;
        public static final int TextAppearance_Design_Hint=0x28ee;
        public static final int TextAppearance_Design_Placeholder=0x28ef;
        public static final int TextAppearance_Design_Prefix=0x28f0;
        public static final int TextAppearance_Design_Snackbar_Message=0x28f1;
        public static final int TextAppearance_Design_Suffix=0x28f2;
        public static final int TextAppearance_Design_Tab=0x28f3;
        public static final int TextAppearance_MaterialComponents_Badge=0x28f4;
        public static final int TextAppearance_MaterialComponents_Body1=0x28f5;
        public static final int TextAppearance_MaterialComponents_Body2=0x28f6;
        public static final int TextAppearance_MaterialComponents_Button=0x28f7;
        public static final int TextAppearance_MaterialComponents_Caption=0x28f8;
        public static final int TextAppearance_MaterialComponents_Chip=0x28f9;
        public static final int TextAppearance_MaterialComponents_Headline1=0x28fa;
        public static final int TextAppearance_MaterialComponents_Headline2=0x28fb;
        public static final int TextAppearance_MaterialComponents_Headline3=0x28fc;
        public static final int TextAppearance_MaterialComponents_Headline4=0x28fd;
        public static final int TextAppearance_MaterialComponents_Headline5=0x28fe;
        public static final int TextAppearance_MaterialComponents_Headline6=0x28ff;
        public static final int TextAppearance_MaterialComponents_Overline=0x2900;
        public static final int TextAppearance_MaterialComponents_Subtitle1=0x2901;
        public static final int TextAppearance_MaterialComponents_Subtitle2=0x2902;
        public static final int TextAppearance_MaterialComponents_TimePicker_Title=0x2903;
        public static final int TextAppearance_MaterialComponents_Tooltip=0x2904;
        public static final int TextAppearance_Widget_AppCompat_ExpandedMenu_Item=0x2905;
        public static final int TextAppearance_Widget_AppCompat_Toolbar_Subtitle=0x2906;
        public static final int TextAppearance_Widget_AppCompat_Toolbar_Title=0x2907;
        public static final int Theme_AppCompat=0x2908;
        public static final int Theme_AppCompat_CompactMenu=0x2909;
        public static final int Theme_AppCompat_DayNight=0x290a;
        public static final int Theme_AppCompat_DayNight_DarkActionBar=0x290b;
        public static final int Theme_AppCompat_DayNight_Dialog=0x290c;
        /**
         * The entries are listed in name order, but the values do not follow that order.
         * DialogWhenLarge (0x290f) is listed before Dialog_Alert (0x290d) and Dialog_MinWidth
         * (0x290e), yet it is numbered after them. Every DialogWhenLarge name below and
         * Widget_AppCompat_ButtonBar repeat this shift, so read each value from its own entry
         * rather than working it out from a neighbour.
         */
        public static final int Theme_AppCompat_DayNight_DialogWhenLarge=0x290f;
        public static final int Theme_AppCompat_DayNight_Dialog_Alert=0x290d;
        public static final int Theme_AppCompat_DayNight_Dialog_MinWidth=0x290e;
        public static final int Theme_AppCompat_DayNight_NoActionBar=0x2910;
        public static final int Theme_AppCompat_Dialog=0x2911;
        /**
         * The value 0x2914 comes after Dialog_MinWidth (0x2913), not directly after Dialog
         * (0x2911).
         */
        public static final int Theme_AppCompat_DialogWhenLarge=0x2914;
        public static final int Theme_AppCompat_Dialog_Alert=0x2912;
        public static final int Theme_AppCompat_Dialog_MinWidth=0x2913;
        public static final int Theme_AppCompat_Empty=0x2915;
        public static final int Theme_AppCompat_Light=0x2916;
        public static final int Theme_AppCompat_Light_DarkActionBar=0x2917;
        public static final int Theme_AppCompat_Light_Dialog=0x2918;
        /**
         * The value 0x291b comes after Light_Dialog_MinWidth (0x291a), although this entry is
         * listed ahead of it.
         */
        public static final int Theme_AppCompat_Light_DialogWhenLarge=0x291b;
        public static final int Theme_AppCompat_Light_Dialog_Alert=0x2919;
        public static final int Theme_AppCompat_Light_Dialog_MinWidth=0x291a;
        public static final int Theme_AppCompat_Light_NoActionBar=0x291c;
        public static final int Theme_AppCompat_NoActionBar=0x291d;
        public static final int Theme_Design=0x291e;
        public static final int Theme_Design_BottomSheetDialog=0x291f;
        public static final int Theme_Design_Light=0x2920;
        public static final int Theme_Design_Light_BottomSheetDialog=0x2921;
        public static final int Theme_Design_Light_NoActionBar=0x2922;
        public static final int Theme_Design_NoActionBar=0x2923;
        public static final int Theme_MaterialComponents=0x2924;
        public static final int Theme_MaterialComponents_BottomSheetDialog=0x2925;
        public static final int Theme_MaterialComponents_Bridge=0x2926;
        public static final int Theme_MaterialComponents_CompactMenu=0x2927;
        public static final int Theme_MaterialComponents_DayNight=0x2928;
        public static final int Theme_MaterialComponents_DayNight_BottomSheetDialog=0x2929;
        public static final int Theme_MaterialComponents_DayNight_Bridge=0x292a;
        public static final int Theme_MaterialComponents_DayNight_DarkActionBar=0x292b;
        public static final int Theme_MaterialComponents_DayNight_DarkActionBar_Bridge=0x292c;
        public static final int Theme_MaterialComponents_DayNight_Dialog=0x292d;
        /**
         * The eight DayNight_Dialog names below take 0x292d through 0x2934. This entry therefore
         * gets 0x2935, and DayNight_NoActionBar continues at 0x2936.
         */
        public static final int Theme_MaterialComponents_DayNight_DialogWhenLarge=0x2935;
        public static final int Theme_MaterialComponents_DayNight_Dialog_Alert=0x292e;
        public static final int Theme_MaterialComponents_DayNight_Dialog_Alert_Bridge=0x292f;
        public static final int Theme_MaterialComponents_DayNight_Dialog_Bridge=0x2930;
        public static final int Theme_MaterialComponents_DayNight_Dialog_FixedSize=0x2931;
        public static final int Theme_MaterialComponents_DayNight_Dialog_FixedSize_Bridge=0x2932;
        public static final int Theme_MaterialComponents_DayNight_Dialog_MinWidth=0x2933;
        public static final int Theme_MaterialComponents_DayNight_Dialog_MinWidth_Bridge=0x2934;
        public static final int Theme_MaterialComponents_DayNight_NoActionBar=0x2936;
        public static final int Theme_MaterialComponents_DayNight_NoActionBar_Bridge=0x2937;
        public static final int Theme_MaterialComponents_Dialog=0x2938;
        /**
         * The Dialog names from Dialog (0x2938) through Dialog_MinWidth_Bridge (0x293f) are
         * numbered first, so this entry gets 0x2940. Light then continues at 0x2941.
         */
        public static final int Theme_MaterialComponents_DialogWhenLarge=0x2940;
        public static final int Theme_MaterialComponents_Dialog_Alert=0x2939;
        public static final int Theme_MaterialComponents_Dialog_Alert_Bridge=0x293a;
        public static final int Theme_MaterialComponents_Dialog_Bridge=0x293b;
        public static final int Theme_MaterialComponents_Dialog_FixedSize=0x293c;
        public static final int Theme_MaterialComponents_Dialog_FixedSize_Bridge=0x293d;
        public static final int Theme_MaterialComponents_Dialog_MinWidth=0x293e;
        public static final int Theme_MaterialComponents_Dialog_MinWidth_Bridge=0x293f;
        public static final int Theme_MaterialComponents_Light=0x2941;
        public static final int Theme_MaterialComponents_Light_BarSize=0x2942;
        public static final int Theme_MaterialComponents_Light_BottomSheetDialog=0x2943;
        public static final int Theme_MaterialComponents_Light_Bridge=0x2944;
        public static final int Theme_MaterialComponents_Light_DarkActionBar=0x2945;
        public static final int Theme_MaterialComponents_Light_DarkActionBar_Bridge=0x2946;
        public static final int Theme_MaterialComponents_Light_Dialog=0x2947;
        /**
         * Light_Dialog through Light_Dialog_MinWidth_Bridge take 0x2947 to 0x294e, so this entry
         * gets 0x294f. Light_LargeTouch resumes at 0x2950.
         */
        public static final int Theme_MaterialComponents_Light_DialogWhenLarge=0x294f;
        public static final int Theme_MaterialComponents_Light_Dialog_Alert=0x2948;
        public static final int Theme_MaterialComponents_Light_Dialog_Alert_Bridge=0x2949;
        public static final int Theme_MaterialComponents_Light_Dialog_Bridge=0x294a;
        public static final int Theme_MaterialComponents_Light_Dialog_FixedSize=0x294b;
        public static final int Theme_MaterialComponents_Light_Dialog_FixedSize_Bridge=0x294c;
        public static final int Theme_MaterialComponents_Light_Dialog_MinWidth=0x294d;
        public static final int Theme_MaterialComponents_Light_Dialog_MinWidth_Bridge=0x294e;
        public static final int Theme_MaterialComponents_Light_LargeTouch=0x2950;
        public static final int Theme_MaterialComponents_Light_NoActionBar=0x2951;
        public static final int Theme_MaterialComponents_Light_NoActionBar_Bridge=0x2952;
        public static final int Theme_MaterialComponents_NoActionBar=0x2953;
        public static final int Theme_MaterialComponents_NoActionBar_Bridge=0x2954;
        public static final int Theme_ZhangyuTV_CustomTheme_Horizontal=0x2955;
        public static final int ThemeOverlay_AppCompat=0x2956;
        public static final int ThemeOverlay_AppCompat_ActionBar=0x2957;
        public static final int ThemeOverlay_AppCompat_Dark=0x2958;
        public static final int ThemeOverlay_AppCompat_Dark_ActionBar=0x2959;
        public static final int ThemeOverlay_AppCompat_DayNight=0x295a;
        public static final int ThemeOverlay_AppCompat_DayNight_ActionBar=0x295b;
        public static final int ThemeOverlay_AppCompat_Dialog=0x295c;
        public static final int ThemeOverlay_AppCompat_Dialog_Alert=0x295d;
        public static final int ThemeOverlay_AppCompat_Light=0x295e;
        public static final int ThemeOverlay_Design_TextInputEditText=0x295f;
        public static final int ThemeOverlay_MaterialComponents=0x2960;
        public static final int ThemeOverlay_MaterialComponents_ActionBar=0x2961;
        public static final int ThemeOverlay_MaterialComponents_ActionBar_Primary=0x2962;
        public static final int ThemeOverlay_MaterialComponents_ActionBar_Surface=0x2963;
        public static final int ThemeOverlay_MaterialComponents_AutoCompleteTextView=0x2964;
        public static final int ThemeOverlay_MaterialComponents_AutoCompleteTextView_FilledBox=0x2965;
        public static final int ThemeOverlay_MaterialComponents_AutoCompleteTextView_FilledBox_Dense=0x2966;
        public static final int ThemeOverlay_MaterialComponents_AutoCompleteTextView_OutlinedBox=0x2967;
        public static final int ThemeOverlay_MaterialComponents_AutoCompleteTextView_OutlinedBox_Dense=0x2968;
        public static final int ThemeOverlay_MaterialComponents_BottomAppBar_Primary=0x2969;
        public static final int ThemeOverlay_MaterialComponents_BottomAppBar_Surface=0x296a;
        public static final int ThemeOverlay_MaterialComponents_BottomSheetDialog=0x296b;
        public static final int ThemeOverlay_MaterialComponents_Dark=0x296c;
        public static final int ThemeOverlay_MaterialComponents_Dark_ActionBar=0x296d;
        public static final int ThemeOverlay_MaterialComponents_DayNight_BottomSheetDialog=0x296e;
        public static final int ThemeOverlay_MaterialComponents_Dialog=0x296f;
        public static final int ThemeOverlay_MaterialComponents_Dialog_Alert=0x2970;
        public static final int ThemeOverlay_MaterialComponents_Dialog_Alert_Framework=0x2971;
        public static final int ThemeOverlay_MaterialComponents_Light=0x2972;
        public static final int ThemeOverlay_MaterialComponents_Light_BottomSheetDialog=0x2973;
        public static final int ThemeOverlay_MaterialComponents_Light_Dialog_Alert_Framework=0x2974;
        public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog=0x2975;
        public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Centered=0x2976;
        public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date=0x2977;
        public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date_Calendar=0x2978;
        public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date_Header_Text=0x2979;
        public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date_Header_Text_Day=0x297a;
        public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date_Spinner=0x297b;
        public static final int ThemeOverlay_MaterialComponents_MaterialCalendar=0x297c;
        public static final int ThemeOverlay_MaterialComponents_MaterialCalendar_Fullscreen=0x297d;
        public static final int ThemeOverlay_MaterialComponents_TextInputEditText=0x297e;
        public static final int ThemeOverlay_MaterialComponents_TextInputEditText_FilledBox=0x297f;
        public static final int ThemeOverlay_MaterialComponents_TextInputEditText_FilledBox_Dense=0x2980;
        public static final int ThemeOverlay_MaterialComponents_TextInputEditText_OutlinedBox=0x2981;
        public static final int ThemeOverlay_MaterialComponents_TextInputEditText_OutlinedBox_Dense=0x2982;
        public static final int ThemeOverlay_MaterialComponents_TimePicker=0x2983;
        public static final int ThemeOverlay_MaterialComponents_TimePicker_Display=0x2984;
        public static final int ThemeOverlay_MaterialComponents_Toolbar_Primary=0x2985;
        public static final int ThemeOverlay_MaterialComponents_Toolbar_Surface=0x2986;
        public static final int ThemeOverlayColorAccentRed=0x2987;
        public static final int TransparentActivity=0x2988;
        public static final int Widget=0x2989;
        public static final int Widget_AppCompat_ActionBar=0x298a;
        public static final int Widget_AppCompat_ActionBar_Solid=0x298b;
        public static final int Widget_AppCompat_ActionBar_TabBar=0x298c;
        public static final int Widget_AppCompat_ActionBar_TabText=0x298d;
        public static final int Widget_AppCompat_ActionBar_TabView=0x298e;
        public static final int Widget_AppCompat_ActionButton=0x298f;
        public static final int Widget_AppCompat_ActionButton_CloseMode=0x2990;
        public static final int Widget_AppCompat_ActionButton_Overflow=0x2991;
        public static final int Widget_AppCompat_ActionMode=0x2992;
        public static final int Widget_AppCompat_ActivityChooserView=0x2993;
        public static final int Widget_AppCompat_AutoCompleteTextView=0x2994;
        public static final int Widget_AppCompat_Button=0x2995;
        /**
         * Widget_AppCompat_Button is 0x2995, and the five Button_ names below take 0x2996 to
         * 0x299a. The two ButtonBar entries therefore get 0x299b and 0x299c, even though they are
         * listed before those five.
         */
        public static final int Widget_AppCompat_ButtonBar=0x299b;
        public static final int Widget_AppCompat_ButtonBar_AlertDialog=0x299c;
        public static final int Widget_AppCompat_Button_Borderless=0x2996;
        public static final int Widget_AppCompat_Button_Borderless_Colored=0x2997;
        public static final int Widget_AppCompat_Button_ButtonBar_AlertDialog=0x2998;
        public static final int Widget_AppCompat_Button_Colored=0x2999;
        public static final int Widget_AppCompat_Button_Small=0x299a;
        public static final int Widget_AppCompat_CompoundButton_CheckBox=0x299d;
        public static final int Widget_AppCompat_CompoundButton_RadioButton=0x299e;
        public static final int Widget_AppCompat_CompoundButton_Switch=0x299f;
        public static final int Widget_AppCompat_DrawerArrowToggle=0x29a0;
        public static final int Widget_AppCompat_DropDownItem_Spinner=0x29a1;
        public static final int Widget_AppCompat_EditText=0x29a2;
        public static final int Widget_AppCompat_ImageButton=0x29a3;
        public static final int Widget_AppCompat_Light_ActionBar=0x29a4;
        public static final int Widget_AppCompat_Light_ActionBar_Solid=0x29a5;
        public static final int Widget_AppCompat_Light_ActionBar_Solid_Inverse=0x29a6;
        public static final int Widget_AppCompat_Light_ActionBar_TabBar=0x29a7;
        public static final int Widget_AppCompat_Light_ActionBar_TabBar_Inverse=0x29a8;
        public static final int Widget_AppCompat_Light_ActionBar_TabText=0x29a9;
        public static final int Widget_AppCompat_Light_ActionBar_TabText_Inverse=0x29aa;
        public static final int Widget_AppCompat_Light_ActionBar_TabView=0x29ab;
        public static final int Widget_AppCompat_Light_ActionBar_TabView_Inverse=0x29ac;
        public static final int Widget_AppCompat_Light_ActionButton=0x29ad;
        public static final int Widget_AppCompat_Light_ActionButton_CloseMode=0x29ae;
        public static final int Widget_AppCompat_Light_ActionButton_Overflow=0x29af;
        public static final int Widget_AppCompat_Light_ActionMode_Inverse=0x29b0;
        public static final int Widget_AppCompat_Light_ActivityChooserView=0x29b1;
        public static final int Widget_AppCompat_Light_AutoCompleteTextView=0x29b2;
        public static final int Widget_AppCompat_Light_DropDownItem_Spinner=0x29b3;
        public static final int Widget_AppCompat_Light_ListPopupWindow=0x29b4;
        public static final int Widget_AppCompat_Light_ListView_DropDown=0x29b5;
        public static final int Widget_AppCompat_Light_PopupMenu=0x29b6;
        public static final int Widget_AppCompat_Light_PopupMenu_Overflow=0x29b7;
        public static final int Widget_AppCompat_Light_SearchView=0x29b8;
        public static final int Widget_AppCompat_Light_Spinner_DropDown_ActionBar=0x29b9;
        public static final int Widget_AppCompat_ListMenuView=0x29ba;
        public static final int Widget_AppCompat_ListPopupWindow=0x29bb;
        public static final int Widget_AppCompat_ListView=0x29bc;
        public static final int Widget_AppCompat_ListView_DropDown=0x29bd;
        public static final int Widget_AppCompat_ListView_Menu=0x29be;
        public static final int Widget_AppCompat_PopupMenu=0x29bf;
        public static final int Widget_AppCompat_PopupMenu_Overflow=0x29c0;
        public static final int Widget_AppCompat_PopupWindow=0x29c1;
        public static final int Widget_AppCompat_ProgressBar=0x29c2;
        public static final int Widget_AppCompat_ProgressBar_Horizontal=0x29c3;
        public static final int Widget_AppCompat_RatingBar=0x29c4;
        public static final int Widget_AppCompat_RatingBar_Indicator=0x29c5;
        public static final int Widget_AppCompat_RatingBar_Small=0x29c6;
        /**
         * This is the highest value in the class, so any new entry placed after it in numeric
         * order would start at 0x29c8.
         */
        public static final int Widget_AppCompat_SearchView=0x29c7;
  
    }
}
