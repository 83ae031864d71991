package com.zenlaza;

/**
 * Every field is a static final int set from a literal, so each is a compile-time constant. Java
 * copies its value into every class that reads it, so a changed number only reaches a caller once
 * that caller is recompiled. Being constant expressions, these values can also serve as switch
 * case labels and annotation arguments.
 */
public final class R2 {

    /**
     * The values run from 12937 to 13212 with no gaps and no repeats, giving 276 entries. Entries
     * are grouped by the name before the first underscore. Groups follow one another in order of
     * that name, and each group takes a contiguous run of numbers. Inserting an entry inside the
     * run means shifting every later value by one.
     */
    public static final class styleable {
        /**
         * SwitchCompat opens the run at 12937 and holds nine entries, 12937 to 12945.
         * SwitchMaterial follows at 12946.
         */
        public static final int SwitchCompat_switchMinWidth = 12937;
        public static final int SwitchCompat_switchPadding = 12938;
        public static final int SwitchCompat_switchTextAppearance = 12939;
        public static final int SwitchCompat_thumbTextPadding = 12940;
        public static final int SwitchCompat_thumbTint = 12941;
        public static final int SwitchCompat_thumbTintMode = 12942;
        public static final int SwitchCompat_track = 12943;
        public static final int SwitchCompat_trackTint = 12944;
        public static final int SwitchCompat_trackTintMode = 12945;
        public static final int SwitchMaterial_useMaterialThemeColors = 12946;
        public static final int TabItem_android_icon = 12947;
        public static final int TabItem_android_layout = 12948;
        public static final int TabItem_android_text = 12949;
        public static final int TabLayout_tabBackground = 12950;
        public static final int TabLayout_tabContentStart = 12951;
        public static final int TabLayout_tabGravity = 12952;
        public static final int TabLayout_tabIconTint = 12953;
        public static final int TabLayout_tabIconTintMode = 12954;
        public static final int TabLayout_tabIndicator = 12955;
        public static final int TabLayout_tabIndicatorAnimationDuration = 12956;
        public static final int TabLayout_tabIndicatorAnimationMode = 12957;
        public static final int TabLayout_tabIndicatorColor = 12958;
        public static final int TabLayout_tabIndicatorFullWidth = 12959;
        public static final int TabLayout_tabIndicatorGravity = 12960;
        public static final int TabLayout_tabIndicatorHeight = 12961;
        public static final int TabLayout_tabInlineLabel = 12962;
        public static final int TabLayout_tabMaxWidth = 12963;
        public static final int TabLayout_tabMinWidth = 12964;
        public static final int TabLayout_tabMode = 12965;
        public static final int TabLayout_tabPadding = 12966;
        public static final int TabLayout_tabPaddingBottom = 12967;
        public static final int TabLayout_tabPaddingEnd = 12968;
        public static final int TabLayout_tabPaddingStart = 12969;
        public static final int TabLayout_tabPaddingTop = 12970;
        public static final int TabLayout_tabRippleColor = 12971;
        public static final int TabLayout_tabSelectedTextColor = 12972;
        public static final int TabLayout_tabTextAppearance = 12973;
        public static final int TabLayout_tabTextColor = 12974;
        public static final int TabLayout_tabUnboundedRipple = 12975;
        /**
         * Declaration order here is by name, but numbers are not. The android_ entries take the
         * lowest values, 12976 to 12987, in an order of their own: textSize is 12976, while
         * fontFamily, declared first, is 12986. When reading or adding entries, go by the value,
         * not the position.
         */
        public static final int TextAppearance_android_fontFamily = 12986;
        public static final int TextAppearance_android_shadowColor = 12982;
        public static final int TextAppearance_android_shadowDx = 12983;
        public static final int TextAppearance_android_shadowDy = 12984;
        public static final int TextAppearance_android_shadowRadius = 12985;
        public static final int TextAppearance_android_textColor = 12979;
        public static final int TextAppearance_android_textColorHint = 12980;
        public static final int TextAppearance_android_textColorLink = 12981;
        public static final int TextAppearance_android_textFontWeight = 12987;
        public static final int TextAppearance_android_textSize = 12976;
        public static final int TextAppearance_android_textStyle = 12978;
        public static final int TextAppearance_android_typeface = 12977;
        /**
         * Entries without the android_ prefix follow the android_ ones and are numbered in name
         * order, 12988 to 12991.
         */
        public static final int TextAppearance_fontFamily = 12988;
        public static final int TextAppearance_fontVariationSettings = 12989;
        public static final int TextAppearance_textAllCaps = 12990;
        public static final int TextAppearance_textLocale = 12991;
        public static final int TextInputEditText_textInputLayoutFocusedRectEnabled = 12992;
        /**
         * The same split holds here. enabled is 12993 and textColorHint is 12994, but hint is
         * 12995, even though it is declared before textColorHint.
         */
        public static final int TextInputLayout_android_enabled = 12993;
        public static final int TextInputLayout_android_hint = 12995;
        public static final int TextInputLayout_android_textColorHint = 12994;
        /**
         * The remaining TextInputLayout entries run in name order from 12996 to 13055, so this
         * group spans 63 values.
         */
        public static final int TextInputLayout_boxBackgroundColor = 12996;
        public static final int TextInputLayout_boxBackgroundMode = 12997;
        public static final int TextInputLayout_boxCollapsedPaddingTop = 12998;
        public static final int TextInputLayout_boxCornerRadiusBottomEnd = 12999;
        public static final int TextInputLayout_boxCornerRadiusBottomStart = 13000;
        public static final int TextInputLayout_boxCornerRadiusTopEnd = 13001;
        public static final int TextInputLayout_boxCornerRadiusTopStart = 13002;
        public static final int TextInputLayout_boxStrokeColor = 13003;
        public static final int TextInputLayout_boxStrokeErrorColor = 13004;
        public static final int TextInputLayout_boxStrokeWidth = 13005;
        public static final int TextInputLayout_boxStrokeWidthFocused = 13006;
        public static final int TextInputLayout_counterEnabled = 13007;
        public static final int TextInputLayout_counterMaxLength = 13008;
        public static final int TextInputLayout_counterOverflowTextAppearance = 13009;
        public static final int TextInputLayout_counterOverflowTextColor = 13010;
        public static final int TextInputLayout_counterTextAppearance = 13011;
        public static final int TextInputLayout_counterTextColor = 13012;
        public static final int TextInputLayout_endIconCheckable = 13013;
        public static final int TextInputLayout_endIconContentDescription = 13014;
        public static final int TextInputLayout_endIconDrawable = 13015;
        public static final int TextInputLayout_endIconMode = 13016;
        public static final int TextInputLayout_endIconTint = 13017;
        public static final int TextInputLayout_endIconTintMode = 13018;
        public static final int TextInputLayout_errorContentDescription = 13019;
        public static final int TextInputLayout_errorEnabled = 13020;
        public static final int TextInputLayout_errorIconDrawable = 13021;
        public static final int TextInputLayout_errorIconTint = 13022;
        public static final int TextInputLayout_errorIconTintMode = 13023;
        public static final int TextInputLayout_errorTextAppearance = 13024;
        public static final int TextInputLayout_errorTextColor = 13025;
        public static final int TextInputLayout_expandedHintEnabled = 13026;
        public static final int TextInputLayout_helperText = 13027;
        public static final int TextInputLayout_helperTextEnabled = 13028;
        public static final int TextInputLayout_helperTextTextAppearance = 13029;
        public static final int TextInputLayout_helperTextTextColor = 13030;
        public static final int TextInputLayout_hintAnimationEnabled = 13031;
        public static final int TextInputLayout_hintEnabled = 13032;
        public static final int TextInputLayout_hintTextAppearance = 13033;
        public static final int TextInputLayout_hintTextColor = 13034;
        public static final int TextInputLayout_passwordToggleContentDescription = 13035;
        public static final int TextInputLayout_passwordToggleDrawable = 13036;
        public static final int TextInputLayout_passwordToggleEnabled = 13037;
        public static final int TextInputLayout_passwordToggleTint = 13038;
        public static final int TextInputLayout_passwordToggleTintMode = 13039;
        public static final int TextInputLayout_placeholderText = 13040;
        public static final int TextInputLayout_placeholderTextAppearance = 13041;
        public static final int TextInputLayout_placeholderTextColor = 13042;
        public static final int TextInputLayout_prefixText = 13043;
        public static final int TextInputLayout_prefixTextAppearance = 13044;
        public static final int TextInputLayout_prefixTextColor = 13045;
        public static final int TextInputLayout_shapeAppearance = 13046;
        public static final int TextInputLayout_shapeAppearanceOverlay = 13047;
        public static final int TextInputLayout_startIconCheckable = 13048;
        public static final int TextInputLayout_startIconContentDescription = 13049;
        public static final int TextInputLayout_startIconDrawable = 13050;
        public static final int TextInputLayout_startIconTint = 13051;
        public static final int TextInputLayout_startIconTintMode = 13052;
        public static final int TextInputLayout_suffixText = 13053;
        public static final int TextInputLayout_suffixTextAppearance = 13054;
        public static final int TextInputLayout_suffixTextColor = 13055;
        public static final int ThemeEnforcement_android_textAppearance = 13056;
        public static final int ThemeEnforcement_enforceMaterialTheme = 13057;
        public static final int ThemeEnforcement_enforceTextAppearance = 13058;
        /**
         * The two android_ entries, 13059 and 13060, come before buttonGravity at 13061, matching
         * the split seen in other groups.
         */
        public static final int Toolbar_android_gravity = 13059;
        public static final int Toolbar_android_minHeight = 13060;
        public static final int Toolbar_buttonGravity = 13061;
        public static final int Toolbar_collapseContentDescription = 13062;
        public static final int Toolbar_collapseIcon = 13063;
        public static final int Toolbar_contentInsetEnd = 13064;
        public static final int Toolbar_contentInsetEndWithActions = 13065;
        public static final int Toolbar_contentInsetLeft = 13066;
        public static final int Toolbar_contentInsetRight = 13067;
        public static final int Toolbar_contentInsetStart = 13068;
        public static final int Toolbar_contentInsetStartWithNavigation = 13069;
        public static final int Toolbar_logo = 13070;
        public static final int Toolbar_logoDescription = 13071;
        public static final int Toolbar_maxButtonHeight = 13072;
        public static final int Toolbar_menu = 13073;
        public static final int Toolbar_navigationContentDescription = 13074;
        public static final int Toolbar_navigationIcon = 13075;
        public static final int Toolbar_popupTheme = 13076;
        public static final int Toolbar_subtitle = 13077;
        public static final int Toolbar_subtitleTextAppearance = 13078;
        public static final int Toolbar_subtitleTextColor = 13079;
        public static final int Toolbar_title = 13080;
        public static final int Toolbar_titleMargin = 13081;
        public static final int Toolbar_titleMarginBottom = 13082;
        public static final int Toolbar_titleMarginEnd = 13083;
        public static final int Toolbar_titleMarginStart = 13084;
        public static final int Toolbar_titleMarginTop = 13085;
        public static final int Toolbar_titleMargins = 13086;
        public static final int Toolbar_titleTextAppearance = 13087;
        public static final int Toolbar_titleTextColor = 13088;
        /**
         * textAppearance holds the lowest value, 13089, though it is declared last among the
         * android_ entries. backgroundTint at 13095 follows all six android_ values.
         */
        public static final int Tooltip_android_layout_margin = 13091;
        public static final int Tooltip_android_minHeight = 13093;
        public static final int Tooltip_android_minWidth = 13092;
        public static final int Tooltip_android_padding = 13090;
        public static final int Tooltip_android_text = 13094;
        public static final int Tooltip_android_textAppearance = 13089;
        public static final int Tooltip_backgroundTint = 13095;
        /**
         * Every entry here carries the android_ prefix, so none is numbered by name. The pivot
         * entries start at 13096 and elevation ends the group at 13106.
         */
        public static final int Transform_android_elevation = 13106;
        public static final int Transform_android_rotation = 13102;
        public static final int Transform_android_rotationX = 13103;
        public static final int Transform_android_rotationY = 13104;
        public static final int Transform_android_scaleX = 13100;
        public static final int Transform_android_scaleY = 13101;
        public static final int Transform_android_transformPivotX = 13096;
        public static final int Transform_android_transformPivotY = 13097;
        public static final int Transform_android_translationX = 13098;
        public static final int Transform_android_translationY = 13099;
        public static final int Transform_android_translationZ = 13105;
        /**
         * Transition keeps the split: android_id takes 13107, ahead of the ten name-ordered
         * entries from 13108 to 13117.
         */
        public static final int Transition_android_id = 13107;
        public static final int Transition_autoTransition = 13108;
        public static final int Transition_constraintSetEnd = 13109;
        public static final int Transition_constraintSetStart = 13110;
        public static final int Transition_duration = 13111;
        public static final int Transition_layoutDuringTransition = 13112;
        public static final int Transition_motionInterpolator = 13113;
        public static final int Transition_pathMotionArc = 13114;
        public static final int Transition_staggered = 13115;
        public static final int Transition_transitionDisable = 13116;
        public static final int Transition_transitionFlags = 13117;
        /**
         * Names compare by character code, so uppercase letters sort before '_', and '_' sorts
         * before lowercase letters. That is why tr_bottomView (13119) precedes tr_bottom_height
         * (13120), and tr_head_height (13126) precedes tr_headerView (13127).
         */
        public static final int TwinklingRefreshLayout_tr_autoLoadMore = 13118;
        public static final int TwinklingRefreshLayout_tr_bottomView = 13119;
        public static final int TwinklingRefreshLayout_tr_bottom_height = 13120;
        public static final int TwinklingRefreshLayout_tr_enable_keepIView = 13121;
        public static final int TwinklingRefreshLayout_tr_enable_loadmore = 13122;
        public static final int TwinklingRefreshLayout_tr_enable_overscroll = 13123;
        public static final int TwinklingRefreshLayout_tr_enable_refresh = 13124;
        public static final int TwinklingRefreshLayout_tr_floatRefresh = 13125;
        public static final int TwinklingRefreshLayout_tr_head_height = 13126;
        public static final int TwinklingRefreshLayout_tr_headerView = 13127;
        public static final int TwinklingRefreshLayout_tr_max_bottom_height = 13128;
        public static final int TwinklingRefreshLayout_tr_max_head_height = 13129;
        public static final int TwinklingRefreshLayout_tr_overscroll_bottom_show = 13130;
        public static final int TwinklingRefreshLayout_tr_overscroll_height = 13131;
        public static final int TwinklingRefreshLayout_tr_overscroll_top_show = 13132;
        public static final int TwinklingRefreshLayout_tr_pureScrollMode_on = 13133;
        public static final int TwinklingRefreshLayout_tr_showLoadingWhenOverScroll = 13134;
        public static final int TwinklingRefreshLayout_tr_showRefreshingWhenOverScroll = 13135;
        /**
         * TwoLevelHeader takes 13136 to 13141, directly after the 18 TwinklingRefreshLayout
         * values.
         */
        public static final int TwoLevelHeader_srlEnablePullToCloseTwoLevel = 13136;
        public static final int TwoLevelHeader_srlEnableTwoLevel = 13137;
        public static final int TwoLevelHeader_srlFloorDuration = 13138;
        public static final int TwoLevelHeader_srlFloorRage = 13139;
        public static final int TwoLevelHeader_srlMaxRage = 13140;
        public static final int TwoLevelHeader_srlRefreshRage = 13141;
        public static final int Variant_constraints = 13142;
        public static final int Variant_region_heightLessThan = 13143;
        public static final int Variant_region_heightMoreThan = 13144;
        public static final int Variant_region_widthLessThan = 13145;
        public static final int Variant_region_widthMoreThan = 13146;
        public static final int VerticalRangeSeekBar_rsb_indicator_text_orientation = 13147;
        public static final int VerticalRangeSeekBar_rsb_orientation = 13148;
        public static final int VerticalRangeSeekBar_rsb_tick_mark_orientation = 13149;
        /**
         * theme is numbered 13150, before focusable at 13151, although focusable is declared
         * first.
         */
        public static final int View_android_focusable = 13151;
        public static final int View_android_theme = 13150;
        /**
         * paddingEnd, paddingStart and theme without the prefix follow at 13152 to 13154.
         */
        public static final int View_paddingEnd = 13152;
        public static final int View_paddingStart = 13153;
        public static final int View_theme = 13154;
        /**
         * Groups are ordered by group name, with a shorter name ahead of longer names that begin
         * with it. So all of View (13150 to 13154) comes before ViewBackgroundHelper (13155), even
         * though the full constant names would sort the other way.
         */
        public static final int ViewBackgroundHelper_android_background = 13155;
        public static final int ViewBackgroundHelper_backgroundTint = 13156;
        public static final int ViewBackgroundHelper_backgroundTintMode = 13157;
        public static final int ViewPager2_android_orientation = 13158;
        /**
         * android_id is 13159, layout is 13160 and inflatedId is 13161, so the declared order of
         * the last two is reversed in value.
         */
        public static final int ViewStubCompat_android_id = 13159;
        public static final int ViewStubCompat_android_inflatedId = 13161;
        public static final int ViewStubCompat_android_layout = 13160;
        /**
         * WheelPicker takes 19 values, 13162 to 13180, all in name order since none has the
         * android_ prefix.
         */
        public static final int WheelPicker_wheel_atmospheric = 13162;
        public static final int WheelPicker_wheel_curtain = 13163;
        public static final int WheelPicker_wheel_curtain_color = 13164;
        public static final int WheelPicker_wheel_curved = 13165;
        public static final int WheelPicker_wheel_cyclic = 13166;
        public static final int WheelPicker_wheel_data = 13167;
        public static final int WheelPicker_wheel_indicator = 13168;
        public static final int WheelPicker_wheel_indicator_color = 13169;
        public static final int WheelPicker_wheel_indicator_size = 13170;
        public static final int WheelPicker_wheel_item_align = 13171;
        public static final int WheelPicker_wheel_item_space = 13172;
        public static final int WheelPicker_wheel_item_text_color = 13173;
        public static final int WheelPicker_wheel_item_text_size = 13174;
        public static final int WheelPicker_wheel_maximum_width_text = 13175;
        public static final int WheelPicker_wheel_maximum_width_text_position = 13176;
        public static final int WheelPicker_wheel_same_width = 13177;
        public static final int WheelPicker_wheel_selected_item_position = 13178;
        public static final int WheelPicker_wheel_selected_item_text_color = 13179;
        public static final int WheelPicker_wheel_visible_item_count = 13180;
        /**
         * Group names beginning in lowercase come after every capitalised group, following the
         * same character-code order. Each constant is the group name, an underscore, then the
         * attribute name, which is why the group word appears twice.
         */
        public static final int download_download_bg_line_color = 13181;
        public static final int download_download_bg_line_width = 13182;
        public static final int download_download_line_color = 13183;
        public static final int download_download_line_width = 13184;
        public static final int download_download_text_color = 13185;
        public static final int download_download_text_size = 13186;
        /**
         * play takes four values, 13187 to 13190, after the six download values ending at 13186.
         */
        public static final int play_play_bg_line_color = 13187;
        public static final int play_play_bg_line_width = 13188;
        public static final int play_play_line_color = 13189;
        public static final int play_play_line_width = 13190;
        /**
         * This last group spans 22 values, 13191 to 13212, and closes the run. A new group sorting
         * after it would start at 13213.
         */
        public static final int ykfsdk_AlignTextView_ykfsdk_align = 13191;
        public static final int ykfsdk_CBAlignTextView_ykfsdk_punctuationConvert = 13192;
        public static final int ykfsdk_CircleProgress_ykfsdk_backgroundColor = 13193;
        public static final int ykfsdk_CircleProgress_ykfsdk_circleCorner = 13194;
        public static final int ykfsdk_CircleProgress_ykfsdk_circleProgress = 13195;
        public static final int ykfsdk_CircleProgress_ykfsdk_startAngle = 13196;
        public static final int ykfsdk_PointBottomView_ykfsdk_circleInterval = 13197;
        public static final int ykfsdk_PointBottomView_ykfsdk_fillColor = 13198;
        public static final int ykfsdk_PointBottomView_ykfsdk_radius = 13199;
        public static final int ykfsdk_PointBottomView_ykfsdk_strokeColor = 13200;
        public static final int ykfsdk_SubsamplingScaleImageView_ykfsdk_assetName = 13201;
        public static final int ykfsdk_SubsamplingScaleImageView_ykfsdk_panEnabled = 13202;
        public static final int ykfsdk_SubsamplingScaleImageView_ykfsdk_quickScaleEnabled = 13203;
        public static final int ykfsdk_SubsamplingScaleImageView_ykfsdk_src = 13204;
        public static final int ykfsdk_SubsamplingScaleImageView_ykfsdk_tileBackgroundColor = 13205;
        public static final int ykfsdk_SubsamplingScaleImageView_ykfsdk_zoomEnabled = 13206;
        /**
         * The attribute names in this group repeat their own prefix after the group name, and the
         * name order is kept as written.
         */
        public static final int ykfsdk_pickerview_ykfsdk_pickerview_dividerColor = 13207;
        public static final int ykfsdk_pickerview_ykfsdk_pickerview_gravity = 13208;
        public static final int ykfsdk_pickerview_ykfsdk_pickerview_lineSpacingMultiplier = 13209;
        public static final int ykfsdk_pickerview_ykfsdk_pickerview_textColorCenter = 13210;
        public static final int ykfsdk_pickerview_ykfsdk_pickerview_textColorOut = 13211;
        public static final int ykfsdk_pickerview_ykfsdk_pickerview_textSize = 13212;
    }

    /**
     * Style values run from 10060 to 10121 with no gaps, giving 62 entries. The whole range sits
     * below the styleable range, so the two tables cannot collide.
     */
    public static final class style {
        /**
         * ActivityTranslucent opens the style run at 10060.
         */
        public static final int ActivityTranslucent = 10060;
        public static final int AlertDialog_AppCompat = 10061;
        public static final int AlertDialog_AppCompat_Light = 10062;
        public static final int AndroidThemeColorAccentYellow = 10063;
        public static final int Animation_AppCompat_Dialog = 10064;
        public static final int Animation_AppCompat_DropDownUp = 10065;
        public static final int Animation_AppCompat_Tooltip = 10066;
        public static final int Animation_Design_BottomSheetDialog = 10067;
        public static final int Animation_MaterialComponents_BottomSheetDialog = 10068;
        /**
         * Numbering here follows the same name order as the other entries in this table.
         */
        public static final int Animation_ZhangyuTV_Activity_Horizontal = 10069;
        public static final int AppLivePushTheme = 10070;
        public static final int AppTheme = 10071;
        public static final int AppThemeSlideAnimation = 10072;
        public static final int AppUpdate_DialogActivity = 10073;
        public static final int AppUpdate_UpdateDialog = 10074;
        public static final int Base_AlertDialog_AppCompat = 10075;
        public static final int Base_AlertDialog_AppCompat_Light = 10076;
        public static final int Base_Animation_AppCompat_Dialog = 10077;
        public static final int Base_Animation_AppCompat_DropDownUp = 10078;
        public static final int Base_Animation_AppCompat_Tooltip = 10079;
        public static final int Base_CardView = 10080;
        /**
         * Number order and declaration order disagree here. Base_DialogWindowTitle_AppCompat is
         * 10081 and this entry is 10082, so where one name continues with '_' and the other with a
         * letter, the values put the '_' name first. Keep this pair by value when adding entries
         * nearby.
         */
        public static final int Base_DialogWindowTitleBackground_AppCompat = 10082;
        public static final int Base_DialogWindowTitle_AppCompat = 10081;
        /**
         * The three Title entries take consecutive values, 10083 to 10085, in name order.
         */
        public static final int Base_MaterialAlertDialog_MaterialComponents_Title_Icon = 10083;
        public static final int Base_MaterialAlertDialog_MaterialComponents_Title_Panel = 10084;
        public static final int Base_MaterialAlertDialog_MaterialComponents_Title_Text = 10085;
        /**
         * The Base_TextAppearance_AppCompat entries run from 10086 to 10121 and close the style
         * table. A new name sorting after Widget_Button would take 10122.
         */
        public static final int Base_TextAppearance_AppCompat = 10086;
        public static final int Base_TextAppearance_AppCompat_Body1 = 10087;
        public static final int Base_TextAppearance_AppCompat_Body2 = 10088;
        public static final int Base_TextAppearance_AppCompat_Button = 10089;
        public static final int Base_TextAppearance_AppCompat_Caption = 10090;
        public static final int Base_TextAppearance_AppCompat_Display1 = 10091;
        public static final int Base_TextAppearance_AppCompat_Display2 = 10092;
        public static final int Base_TextAppearance_AppCompat_Display3 = 10093;
        public static final int Base_TextAppearance_AppCompat_Display4 = 10094;
        public static final int Base_TextAppearance_AppCompat_Headline = 10095;
        public static final int Base_TextAppearance_AppCompat_Inverse = 10096;
        public static final int Base_TextAppearance_AppCompat_Large = 10097;
        public static final int Base_TextAppearance_AppCompat_Large_Inverse = 10098;
        public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = 10099;
        public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = 10100;
        public static final int Base_TextAppearance_AppCompat_Medium = 10101;
        public static final int Base_TextAppearance_AppCompat_Medium_Inverse = 10102;
        public static final int Base_TextAppearance_AppCompat_Menu = 10103;
        public static final int Base_TextAppearance_AppCompat_SearchResult = 10104;
        public static final int Base_TextAppearance_AppCompat_SearchResult_Subtitle = 10105;
        public static final int Base_TextAppearance_AppCompat_SearchResult_Title = 10106;
        public static final int Base_TextAppearance_AppCompat_Small = 10107;
        public static final int Base_TextAppearance_AppCompat_Small_Inverse = 10108;
        public static final int Base_TextAppearance_AppCompat_Subhead = 10109;
        public static final int Base_TextAppearance_AppCompat_Subhead_Inverse = 10110;
        public static final int Base_TextAppearance_AppCompat_Title = 10111;
        public static final int Base_TextAppearance_AppCompat_Title_Inverse = 10112;
        public static final int Base_TextAppearance_AppCompat_Tooltip = 10113;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Menu = 10114;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle = 10115;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = 10116;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title = 10117;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse = 10118;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Subtitle = 10119;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Title = 10120;
        public static final int Base_TextAppearance_AppCompat_Widget_Button = 10121;
    }
}
