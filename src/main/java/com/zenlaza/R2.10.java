package com.zenlaza;

/**
 * Holds resource numbers as compile-time int constants, grouped by kind in nested classes named
 * bool, attr and color. Every field is static final with a literal value, so the compiler copies
 * the number into each class that reads it. Changing a value here therefore has no effect on
 * already compiled readers until they are rebuilt. Because they are constants, these fields can
 * also serve as switch case labels and as annotation arguments, which ordinary fields cannot.
 */
public final class R2 {
    /**
     * The three groups use ranges that do not overlap: attr runs from 93 to 300, bool from 1647 to
     * 1651 and color from 2088 to 2310. So a single number here names at most one entry across all
     * three. A new value must stay clear of the other ranges or that property is lost. Within this
     * group the five values are consecutive and follow the ASCII order of the names.
     */
    public static final class bool {
        public static final int abc_action_bar_embed_tabs = 1647;
        public static final int abc_allow_stacked_button_bar = 1648;
        public static final int abc_config_actionMenuItemAllCaps = 1649;
        /**
         * mtrl_btn_textappearance_all_caps lives in bool with value 1650. The mtrl_btn_ entries in
         * color share its prefix but fall in the color range starting at 2088, so the enclosing
         * group, not the name, decides which range a value comes from.
         */
        public static final int mtrl_btn_textappearance_all_caps = 1650;
        public static final int ykfsdk_pickerview_customTextSize = 1651;
    }

    /**
     * Values rise by exactly one per entry in the ASCII order of the names. Uppercase letters sort
     * before the underscore, and the underscore sorts before lowercase letters. For example,
     * animateRearImage is 148 and animate_relativeTo is 149, and banner_indicatorGravity (191)
     * precedes banner_indicator_gravity (192). The run holds 208 entries, since 300 - 93 + 1 =
     * 208. Inserting a name in the middle while keeping the run contiguous shifts every later
     * value by one, and every compiled reader of those later fields then needs rebuilding.
     */
    public static final class attr {
        public static final int actionBarDivider = 93;
        public static final int actionBarItemBackground = 94;
        public static final int actionBarPopupTheme = 95;
        public static final int actionBarSize = 96;
        public static final int actionBarSplitStyle = 97;
        public static final int actionBarStyle = 98;
        public static final int actionBarTabBarStyle = 99;
        public static final int actionBarTabStyle = 100;
        public static final int actionBarTabTextStyle = 101;
        public static final int actionBarTheme = 102;
        public static final int actionBarWidgetTheme = 103;
        public static final int actionButtonStyle = 104;
        public static final int actionDropDownStyle = 105;
        public static final int actionLayout = 106;
        public static final int actionMenuTextAppearance = 107;
        public static final int actionMenuTextColor = 108;
        public static final int actionModeBackground = 109;
        public static final int actionModeCloseButtonStyle = 110;
        public static final int actionModeCloseDrawable = 111;
        public static final int actionModeCopyDrawable = 112;
        public static final int actionModeCutDrawable = 113;
        public static final int actionModeFindDrawable = 114;
        public static final int actionModePasteDrawable = 115;
        public static final int actionModePopupWindowStyle = 116;
        public static final int actionModeSelectAllDrawable = 117;
        public static final int actionModeShareDrawable = 118;
        public static final int actionModeSplitBackground = 119;
        public static final int actionModeStyle = 120;
        public static final int actionModeWebSearchDrawable = 121;
        public static final int actionOverflowButtonStyle = 122;
        public static final int actionOverflowMenuStyle = 123;
        public static final int actionProviderClass = 124;
        public static final int actionTextColorAlpha = 125;
        public static final int actionViewClass = 126;
        public static final int activityAction = 127;
        public static final int activityChooserViewStyle = 128;
        public static final int activityName = 129;
        public static final int ad_marker_color = 130;
        public static final int ad_marker_width = 131;
        public static final int aiv_anim_circle_src = 132;
        public static final int aiv_circle_src = 133;
        public static final int aiv_image_src = 134;
        public static final int aiv_scale_offset = 135;
        public static final int alertDialogButtonGroupStyle = 136;
        public static final int alertDialogCenterButtons = 137;
        public static final int alertDialogStyle = 138;
        public static final int alertDialogTheme = 139;
        public static final int alignContent = 140;
        public static final int alignItems = 141;
        public static final int allowStacking = 142;
        public static final int alpha = 143;
        public static final int alphabeticModifiers = 144;
        public static final int altSrc = 145;
        public static final int alwaysExpand = 146;
        public static final int animateDesignLayoutOnly = 147;
        public static final int animateRearImage = 148;
        public static final int animate_relativeTo = 149;
        public static final int animationDuration = 150;
        public static final int animationMode = 151;
        public static final int animationSpeed = 152;
        public static final int animation_enabled = 153;
        public static final int antiAlias = 154;
        public static final int anticipateInAnimationTime = 155;
        public static final int appBarLayoutStyle = 156;
        public static final int applyMotionScene = 157;
        public static final int arcMode = 158;
        public static final int arrowHeadLength = 159;
        public static final int arrowShaftLength = 160;
        public static final int assetName = 161;
        public static final int attributeName = 162;
        public static final int autoCompleteTextViewStyle = 163;
        public static final int autoPlay = 164;
        public static final int autoSizeMaxTextSize = 165;
        public static final int autoSizeMinTextSize = 166;
        public static final int autoSizePresetSizes = 167;
        public static final int autoSizeStepGranularity = 168;
        public static final int autoSizeTextType = 169;
        public static final int autoTransition = 170;
        public static final int auto_reset_area = 171;
        public static final int auto_reset_enable = 172;
        public static final int auto_show = 173;
        public static final int background = 174;
        public static final int backgroundColor = 175;
        public static final int backgroundInsetBottom = 176;
        public static final int backgroundInsetEnd = 177;
        public static final int backgroundInsetStart = 178;
        public static final int backgroundInsetTop = 179;
        public static final int backgroundOverlayColorAlpha = 180;
        public static final int backgroundSplit = 181;
        public static final int backgroundStacked = 182;
        public static final int backgroundTint = 183;
        public static final int backgroundTintMode = 184;
        public static final int badgeGravity = 185;
        public static final int badgeStyle = 186;
        public static final int badgeTextColor = 187;
        public static final int banner_aspectRatio = 188;
        public static final int banner_auto_loop = 189;
        public static final int banner_contentBottomMargin = 190;
        /**
         * banner_indicatorGravity above and banner_indicator_gravity here differ only by the
         * underscore. They are separate constants with separate values, 191 and 192, not aliases,
         * so swapping one name for the other changes the number a caller receives.
         */
        public static final int banner_indicatorGravity = 191;
        public static final int banner_indicator_gravity = 192;
        public static final int banner_indicator_height = 193;
        public static final int banner_indicator_margin = 194;
        public static final int banner_indicator_marginBottom = 195;
        public static final int banner_indicator_marginLeft = 196;
        public static final int banner_indicator_marginRight = 197;
        public static final int banner_indicator_marginTop = 198;
        public static final int banner_indicator_normal_color = 199;
        public static final int banner_indicator_normal_width = 200;
        public static final int banner_indicator_radius = 201;
        public static final int banner_indicator_selected_color = 202;
        public static final int banner_indicator_selected_width = 203;
        public static final int banner_indicator_space = 204;
        public static final int banner_infinite_loop = 205;
        public static final int banner_isNeedShowIndicatorOnOnlyOnePage = 206;
        public static final int banner_isNumberIndicator = 207;
        public static final int banner_loop_time = 208;
        public static final int banner_numberIndicatorBackground = 209;
        public static final int banner_numberIndicatorTextColor = 210;
        public static final int banner_numberIndicatorTextSize = 211;
        public static final int banner_orientation = 212;
        public static final int banner_pageChangeDuration = 213;
        public static final int banner_placeholderDrawable = 214;
        public static final int banner_pointAutoPlayAble = 215;
        public static final int banner_pointAutoPlayInterval = 216;
        public static final int banner_pointContainerBackground = 217;
        public static final int banner_pointContainerLeftRightPadding = 218;
        public static final int banner_pointDrawable = 219;
        public static final int banner_pointLeftRightMargin = 220;
        public static final int banner_pointTopBottomMargin = 221;
        public static final int banner_radius = 222;
        public static final int banner_round_bottom_left = 223;
        public static final int banner_round_bottom_right = 224;
        public static final int banner_round_top_left = 225;
        public static final int banner_round_top_right = 226;
        public static final int banner_tipTextColor = 227;
        public static final int banner_tipTextSize = 228;
        public static final int banner_transitionEffect = 229;
        public static final int barLength = 230;
        public static final int bar_gravity = 231;
        public static final int bar_height = 232;
        public static final int barrierAllowsGoneWidgets = 233;
        public static final int barrierDirection = 234;
        public static final int barrierMargin = 235;
        public static final int behavior_autoHide = 236;
        public static final int behavior_autoShrink = 237;
        public static final int behavior_draggable = 238;
        public static final int behavior_expandedOffset = 239;
        public static final int behavior_fitToContents = 240;
        public static final int behavior_halfExpandedRatio = 241;
        public static final int behavior_hideable = 242;
        public static final int behavior_overlapTop = 243;
        public static final int behavior_peekHeight = 244;
        public static final int behavior_saveFlags = 245;
        public static final int behavior_skipCollapsed = 246;
        /**
         * borderColor, border_color, borderWidth and border_width are four distinct constants:
         * 247, 250, 249 and 252. The camel-case and underscored spellings sort apart because the
         * underscore orders after uppercase letters. That is why borderSize (248) sits between the
         * two camel-case names and borderlessButtonStyle (253) comes after all the underscored
         * ones.
         */
        public static final int borderColor = 247;
        public static final int borderSize = 248;
        public static final int borderWidth = 249;
        public static final int border_color = 250;
        public static final int border_overlay = 251;
        public static final int border_width = 252;
        public static final int borderlessButtonStyle = 253;
        public static final int bottomAppBarStyle = 254;
        public static final int bottomNavigationStyle = 255;
        public static final int bottomSheetDialogTheme = 256;
        public static final int bottomSheetStyle = 257;
        public static final int boxBackgroundColor = 258;
        public static final int boxBackgroundMode = 259;
        public static final int boxCollapsedPaddingTop = 260;
        public static final int boxCornerRadiusBottomEnd = 261;
        public static final int boxCornerRadiusBottomStart = 262;
        public static final int boxCornerRadiusTopEnd = 263;
        public static final int boxCornerRadiusTopStart = 264;
        public static final int boxStrokeColor = 265;
        public static final int boxStrokeErrorColor = 266;
        public static final int boxStrokeWidth = 267;
        public static final int boxStrokeWidthFocused = 268;
        public static final int brightness = 269;
        public static final int buffered_color = 270;
        public static final int buttonBarButtonStyle = 271;
        public static final int buttonBarNegativeButtonStyle = 272;
        public static final int buttonBarNeutralButtonStyle = 273;
        public static final int buttonBarPositiveButtonStyle = 274;
        public static final int buttonBarStyle = 275;
        public static final int buttonCompat = 276;
        public static final int buttonGravity = 277;
        public static final int buttonIconDimen = 278;
        public static final int buttonPanelSideLayout = 279;
        public static final int buttonStyle = 280;
        public static final int buttonStyleSmall = 281;
        public static final int buttonTint = 282;
        public static final int buttonTintMode = 283;
        public static final int cardBackgroundColor = 284;
        public static final int cardCornerRadius = 285;
        public static final int cardElevation = 286;
        public static final int cardForegroundColor = 287;
        public static final int cardMaxElevation = 288;
        public static final int cardPreventCornerOverlap = 289;
        public static final int cardUseCompatPadding = 290;
        public static final int cardViewStyle = 291;
        public static final int chainUseRtl = 292;
        public static final int checkboxStyle = 293;
        public static final int checked = 294;
        public static final int checkedButton = 295;
        public static final int checkedChip = 296;
        public static final int checkedIcon = 297;
        public static final int checkedIconEnabled = 298;
        public static final int checkedIconMargin = 299;
        public static final int checkedIconSize = 300;
    }

    /**
     * Same layout as attr: 223 consecutive values from 2088 to 2310 (2310 - 2088 + 1 = 223),
     * ordered by the ASCII order of the names. Because uppercase sorts first, ykfsdk_color_FF6B6B
     * (2234) comes directly before ykfsdk_color_d9d9d9 (2235). Renaming an entry so that it sorts
     * elsewhere, while keeping the run contiguous, moves its value and the values of everything
     * between its old and new positions.
     */
    public static final class color {
        public static final int mtrl_btn_text_btn_ripple_color = 2088;
        public static final int mtrl_btn_text_color_disabled = 2089;
        public static final int mtrl_btn_text_color_selector = 2090;
        public static final int mtrl_btn_transparent_bg_color = 2091;
        public static final int mtrl_calendar_item_stroke_color = 2092;
        public static final int mtrl_calendar_selected_range = 2093;
        public static final int mtrl_card_view_foreground = 2094;
        public static final int mtrl_card_view_ripple = 2095;
        public static final int mtrl_chip_background_color = 2096;
        public static final int mtrl_chip_close_icon_tint = 2097;
        public static final int mtrl_chip_surface_color = 2098;
        public static final int mtrl_chip_text_color = 2099;
        public static final int mtrl_choice_chip_background_color = 2100;
        public static final int mtrl_choice_chip_ripple_color = 2101;
        public static final int mtrl_choice_chip_text_color = 2102;
        public static final int mtrl_error = 2103;
        public static final int mtrl_fab_bg_color_selector = 2104;
        public static final int mtrl_fab_icon_text_color_selector = 2105;
        public static final int mtrl_fab_ripple_color = 2106;
        public static final int mtrl_filled_background_color = 2107;
        public static final int mtrl_filled_icon_tint = 2108;
        public static final int mtrl_filled_stroke_color = 2109;
        public static final int mtrl_indicator_text_color = 2110;
        public static final int mtrl_navigation_item_background_color = 2111;
        public static final int mtrl_navigation_item_icon_tint = 2112;
        public static final int mtrl_navigation_item_text_color = 2113;
        public static final int mtrl_on_primary_text_btn_text_color_selector = 2114;
        public static final int mtrl_on_surface_ripple_color = 2115;
        public static final int mtrl_outlined_icon_tint = 2116;
        public static final int mtrl_outlined_stroke_color = 2117;
        public static final int mtrl_popupmenu_overlay_color = 2118;
        public static final int mtrl_scrim_color = 2119;
        public static final int mtrl_tabs_colored_ripple_color = 2120;
        public static final int mtrl_tabs_icon_color_selector = 2121;
        public static final int mtrl_tabs_icon_color_selector_colored = 2122;
        public static final int mtrl_tabs_legacy_text_color_selector = 2123;
        public static final int mtrl_tabs_ripple_color = 2124;
        public static final int mtrl_text_btn_text_color_selector = 2125;
        public static final int mtrl_textinput_default_box_stroke_color = 2126;
        public static final int mtrl_textinput_disabled_color = 2127;
        public static final int mtrl_textinput_filled_box_default_background_color = 2128;
        public static final int mtrl_textinput_focused_box_stroke_color = 2129;
        public static final int mtrl_textinput_hovered_box_stroke_color = 2130;
        public static final int navigate_dot_border = 2131;
        public static final int navigate_dot_unselected = 2132;
        public static final int noble_tab_select_text = 2133;
        public static final int noble_tab_un_select_text = 2134;
        public static final int notification_action_color_filter = 2135;
        public static final int notification_icon_bg_color = 2136;
        public static final int notification_material_background_media_default_color = 2137;
        public static final int old_google_blue = 2138;
        public static final int old_google_green = 2139;
        public static final int old_google_red = 2140;
        public static final int old_google_yellow = 2141;
        public static final int pns_action_bar_background = 2142;
        public static final int possible_result_points = 2143;
        public static final int primary_dark_material_dark = 2144;
        public static final int primary_dark_material_light = 2145;
        public static final int primary_material_dark = 2146;
        public static final int primary_material_light = 2147;
        public static final int primary_text_default_material_dark = 2148;
        public static final int primary_text_default_material_light = 2149;
        public static final int primary_text_disabled_material_dark = 2150;
        public static final int primary_text_disabled_material_light = 2151;
        public static final int radiobutton_themeable_attribute_color = 2152;
        public static final int register_input_font_color = 2153;
        public static final int result_minor_text = 2154;
        public static final int result_points = 2155;
        public static final int result_text = 2156;
        public static final int result_view = 2157;
        public static final int rewardColor = 2158;
        public static final int ripple_material_dark = 2159;
        public static final int ripple_material_light = 2160;
        public static final int rsbColorSeekBarDefault = 2161;
        public static final int rsbColorThumbBorder = 2162;
        public static final int rsbColorThumbDefault = 2163;
        public static final int rsbColorThumbPressed = 2164;
        public static final int secondary_text_default_material_dark = 2165;
        public static final int secondary_text_default_material_light = 2166;
        public static final int secondary_text_disabled_material_dark = 2167;
        public static final int secondary_text_disabled_material_light = 2168;
        public static final int select_color = 2169;
        public static final int setting_broadcasting_bottom_btn_can_click = 2170;
        public static final int status_text = 2171;
        public static final int style_color = 2172;
        public static final int switch_thumb_disabled_material_dark = 2173;
        public static final int switch_thumb_disabled_material_light = 2174;
        public static final int switch_thumb_material_dark = 2175;
        public static final int switch_thumb_material_light = 2176;
        public static final int switch_thumb_normal_material_dark = 2177;
        public static final int switch_thumb_normal_material_light = 2178;
        public static final int test_mtrl_calendar_day = 2179;
        public static final int test_mtrl_calendar_day_selected = 2180;
        /**
         * The text_..._selector names are used as they stand. Their order and values come only
         * from ASCII sorting, so text_n27d692_sffe800_selector (2181) precedes
         * text_n27d692_sfff_selector (2182) because 'e' sorts before 'f' at the first position
         * where the two names differ.
         */
        public static final int text_n27d692_sffe800_selector = 2181;
        public static final int text_n27d692_sfff_selector = 2182;
        public static final int text_n333333_s523de0_selector = 2183;
        public static final int text_n333333_s636379_selector = 2184;
        public static final int text_n3b3b50_s5544e3_selector = 2185;
        public static final int text_n50fff_sfff_selector = 2186;
        public static final int text_n5544e3_s636379_selector = 2187;
        public static final int text_n636379_s3b3b50_selector = 2188;
        public static final int text_n636379_s5544e3_selector = 2189;
        public static final int text_n9090a2_s5544e3_selector = 2190;
        public static final int text_n9090a2_sff9100_selector = 2191;
        public static final int text_n90fff_sfff_selector = 2192;
        public static final int text_n999999_sffffff_selector = 2193;
        public static final int text_nff6400_sfff_selector = 2194;
        public static final int title_bar_text_white = 2195;
        public static final int tooltip_background_dark = 2196;
        public static final int tooltip_background_light = 2197;
        /**
         * transparent (2198), transparent_bg (2199), ykfsdk_transparent (2273) and
         * ykfsdk_ykf_transparent (2300) are four separate entries with four different values. Code
         * comparing these numbers treats each as its own resource whatever the names suggest.
         */
        public static final int transparent = 2198;
        public static final int transparent_bg = 2199;
        public static final int transparent_gray = 2200;
        public static final int viewfinder_laser = 2201;
        public static final int viewfinder_mask = 2202;
        public static final int warning_font_color = 2203;
        /**
         * The white_..._alpha entries form an unbroken run from 2205 to 2213. Values follow
         * position in the sorted list, not the digits in the names, so white_70_alpha (2212) and
         * white_90_alpha (2213) are direct neighbours.
         */
        public static final int white = 2204;
        public static final int white_10_alpha = 2205;
        public static final int white_20_alpha = 2206;
        public static final int white_25_alpha = 2207;
        public static final int white_30_alpha = 2208;
        public static final int white_40_alpha = 2209;
        public static final int white_50_alpha = 2210;
        public static final int white_60_alpha = 2211;
        public static final int white_70_alpha = 2212;
        public static final int white_90_alpha = 2213;
        public static final int wine_progress = 2214;
        public static final int wine_progress_background = 2215;
        public static final int wine_task_nomal = 2216;
        public static final int yingchao_team_border_checked = 2217;
        public static final int ykfsdk_all_black = 2218;
        public static final int ykfsdk_all_white = 2219;
        public static final int ykfsdk_bg_gray_B3B3B3 = 2220;
        public static final int ykfsdk_card_button_ff388eff = 2221;
        public static final int ykfsdk_chatlist_bg = 2222;
        public static final int ykfsdk_color_00C922 = 2223;
        public static final int ykfsdk_color_0D8BFF = 2224;
        public static final int ykfsdk_color_151515 = 2225;
        public static final int ykfsdk_color_19caa6 = 2226;
        public static final int ykfsdk_color_2684FF = 2227;
        public static final int ykfsdk_color_333333 = 2228;
        public static final int ykfsdk_color_3c3c3c = 2229;
        public static final int ykfsdk_color_666666 = 2230;
        public static final int ykfsdk_color_6d = 2231;
        public static final int ykfsdk_color_878787 = 2232;
        public static final int ykfsdk_color_999999 = 2233;
        public static final int ykfsdk_color_FF6B6B = 2234;
        public static final int ykfsdk_color_d9d9d9 = 2235;
        public static final int ykfsdk_color_e4e4e4 = 2236;
        public static final int ykfsdk_color_e6e6e6 = 2237;
        public static final int ykfsdk_color_e7 = 2238;
        public static final int ykfsdk_color_ebebeb = 2239;
        public static final int ykfsdk_color_ededed = 2240;
        public static final int ykfsdk_color_f0 = 2241;
        public static final int ykfsdk_color_f5f5f5 = 2242;
        public static final int ykfsdk_color_f6 = 2243;
        public static final int ykfsdk_color_f7f7f7 = 2244;
        public static final int ykfsdk_default_menu_back = 2245;
        public static final int ykfsdk_default_menu_press_back = 2246;
        public static final int ykfsdk_default_menu_press_text = 2247;
        public static final int ykfsdk_default_menu_text = 2248;
        public static final int ykfsdk_grey = 2249;
        public static final int ykfsdk_kf_hint_view = 2250;
        public static final int ykfsdk_kf_line = 2251;
        public static final int ykfsdk_kf_tag_select = 2252;
        public static final int ykfsdk_kf_tag_unselect = 2253;
        public static final int ykfsdk_lightgrey = 2254;
        public static final int ykfsdk_lite_blue = 2255;
        public static final int ykfsdk_maincolor = 2256;
        public static final int ykfsdk_maincolordark = 2257;
        public static final int ykfsdk_parent_dialog_bg = 2258;
        public static final int ykfsdk_pickerview_bg_topbar = 2259;
        public static final int ykfsdk_pickerview_timebtn_nor = 2260;
        public static final int ykfsdk_pickerview_timebtn_pre = 2261;
        public static final int ykfsdk_pickerview_topbar_title = 2262;
        public static final int ykfsdk_pickerview_wheelview_textcolor_center = 2263;
        public static final int ykfsdk_pickerview_wheelview_textcolor_divider = 2264;
        public static final int ykfsdk_pickerview_wheelview_textcolor_out = 2265;
        public static final int ykfsdk_pointed = 2266;
        public static final int ykfsdk_robot_blue = 2267;
        public static final int ykfsdk_selected_color = 2268;
        public static final int ykfsdk_sidebar_letter_normal = 2269;
        public static final int ykfsdk_sidebar_letter_pressed = 2270;
        public static final int ykfsdk_startcolor = 2271;
        public static final int ykfsdk_textcolor = 2272;
        public static final int ykfsdk_transparent = 2273;
        public static final int ykfsdk_tv_red = 2274;
        public static final int ykfsdk_unread = 2275;
        public static final int ykfsdk_voice_tv = 2276;
        public static final int ykfsdk_ykf_chat_activity_bg_default = 2277;
        public static final int ykfsdk_ykf_chat_activity_bg_default_1 = 2278;
        public static final int ykfsdk_ykf_chat_activity_default = 2279;
        public static final int ykfsdk_ykf_chat_activity_default_1 = 2280;
        public static final int ykfsdk_ykf_chat_time = 2281;
        public static final int ykfsdk_ykf_color_bg_default = 2282;
        public static final int ykfsdk_ykf_color_bg_default_1 = 2283;
        public static final int ykfsdk_ykf_color_default = 2284;
        public static final int ykfsdk_ykf_color_default_1 = 2285;
        public static final int ykfsdk_ykf_color_default_1_light_1 = 2286;
        public static final int ykfsdk_ykf_color_default_blue_bg = 2287;
        public static final int ykfsdk_ykf_color_default_light_1 = 2288;
        public static final int ykfsdk_ykf_help_unno = 2289;
        public static final int ykfsdk_ykf_help_unyes = 2290;
        public static final int ykfsdk_ykf_light_gray = 2291;
        public static final int ykfsdk_ykf_line_DDDDDD = 2292;
        public static final int ykfsdk_ykf_no_helper = 2293;
        public static final int ykfsdk_ykf_point_no = 2294;
        public static final int ykfsdk_ykf_required = 2295;
        public static final int ykfsdk_ykf_theme_text_color_default = 2296;
        public static final int ykfsdk_ykf_theme_text_color_default_1 = 2297;
        public static final int ykfsdk_ykf_theme_text_dark_default = 2298;
        public static final int ykfsdk_ykf_theme_text_dark_default_1 = 2299;
        public static final int ykfsdk_ykf_transparent = 2300;
        public static final int zhangyutv_activity_bg = 2301;
        public static final int zhangyutv_bottom_bar_bg = 2302;
        public static final int zhangyutv_confirm_color = 2303;
        public static final int zhangyutv_main_color = 2304;
        public static final int zhangyutv_main_color_light = 2305;
        public static final int zhangyutv_second_color = 2306;
        public static final int zhangyutv_second_color_light = 2307;
        public static final int zhangyutv_text_color_black = 2308;
        public static final int zhangyutv_title_bar_bg = 2309;
        public static final int zhangyutv_title_color_white = 2310;
    }
}
