package com.zenlaza;

/**
 * Every field in this class is a static final int with a literal initializer, which makes it a
 * compile-time constant. javac copies the number into each class that reads it, so changing a
 * value here does not reach callers that were already compiled until they are rebuilt. The same
 * property lets these fields serve as switch case labels and annotation element values, which a
 * non-constant field could not.
 */
public final class R2 {
    /**
     * The values in this class run from 12604 to 12936 with no gap and no repeat: 333 names and
     * 333 numbers. A new entry needs a number outside that range, or the range must be shifted.
     * Reusing a number makes two names indistinguishable wherever they are compared, and two equal
     * case labels in one switch fail to compile.
     */
    public static final class styleable {
        /**
         * The first value in this class is 12604 and the last is 12936.
         */
        public static final int SVGAImageView_loopCount = 12604;
        public static final int SVGAImageView_source = 12605;
        public static final int ScrimInsetsFrameLayout_insetForeground = 12606;
        public static final int ScrollingViewBehavior_Layout_behavior_overlapTop = 12607;
        public static final int SearchView_android_focusable = 12608;
        /**
         * Names are sorted alphabetically but values are not. The four SearchView_android_ entries
         * take 12608 for focusable, 12609 for maxWidth, 12610 for inputType and 12611 for
         * imeOptions. Code that assumes the next line holds the next number, or sorts by value and
         * expects name order, gets this group wrong.
         */
        public static final int SearchView_android_imeOptions = 12611;
        public static final int SearchView_android_inputType = 12610;
        public static final int SearchView_android_maxWidth = 12609;
        public static final int SearchView_closeIcon = 12612;
        public static final int SearchView_commitIcon = 12613;
        public static final int SearchView_defaultQueryHint = 12614;
        public static final int SearchView_goIcon = 12615;
        public static final int SearchView_iconifiedByDefault = 12616;
        public static final int SearchView_layout = 12617;
        public static final int SearchView_queryBackground = 12618;
        public static final int SearchView_queryHint = 12619;
        public static final int SearchView_searchHintIcon = 12620;
        public static final int SearchView_searchIcon = 12621;
        public static final int SearchView_submitBackground = 12622;
        public static final int SearchView_suggestionRowLayout = 12623;
        public static final int SearchView_voiceIcon = 12624;
        /**
         * The SegmentTabLayout group spans 12625 to 12651, 27 entries. Its tl_ names recur under
         * SlidingTabLayout with different numbers; for example, tl_divider_color is 12628 here and
         * 12738 there.
         */
        public static final int SegmentTabLayout_tl_bar_color = 12625;
        public static final int SegmentTabLayout_tl_bar_stroke_color = 12626;
        public static final int SegmentTabLayout_tl_bar_stroke_width = 12627;
        public static final int SegmentTabLayout_tl_divider_color = 12628;
        public static final int SegmentTabLayout_tl_divider_padding = 12629;
        public static final int SegmentTabLayout_tl_divider_width = 12630;
        public static final int SegmentTabLayout_tl_indicator_anim_duration = 12631;
        public static final int SegmentTabLayout_tl_indicator_anim_enable = 12632;
        public static final int SegmentTabLayout_tl_indicator_bounce_enable = 12633;
        public static final int SegmentTabLayout_tl_indicator_color = 12634;
        public static final int SegmentTabLayout_tl_indicator_corner_radius = 12635;
        public static final int SegmentTabLayout_tl_indicator_height = 12636;
        public static final int SegmentTabLayout_tl_indicator_margin_bottom = 12637;
        public static final int SegmentTabLayout_tl_indicator_margin_left = 12638;
        public static final int SegmentTabLayout_tl_indicator_margin_right = 12639;
        public static final int SegmentTabLayout_tl_indicator_margin_top = 12640;
        public static final int SegmentTabLayout_tl_tab_bg = 12641;
        public static final int SegmentTabLayout_tl_tab_margins = 12642;
        public static final int SegmentTabLayout_tl_tab_padding = 12643;
        public static final int SegmentTabLayout_tl_tab_space_equal = 12644;
        public static final int SegmentTabLayout_tl_tab_width = 12645;
        public static final int SegmentTabLayout_tl_textAllCaps = 12646;
        public static final int SegmentTabLayout_tl_textBold = 12647;
        public static final int SegmentTabLayout_tl_textSelectColor = 12648;
        public static final int SegmentTabLayout_tl_textUnselectColor = 12649;
        public static final int SegmentTabLayout_tl_textUnselectSize = 12650;
        public static final int SegmentTabLayout_tl_textsize = 12651;
        /**
         * The ShadowLayout group spans 12652 to 12685, 34 entries. ShadowLayout_clickable sorts
         * first and takes the group's lowest number, ahead of the hl_ entries.
         */
        public static final int ShadowLayout_clickable = 12652;
        public static final int ShadowLayout_hl_angle = 12653;
        public static final int ShadowLayout_hl_bindTextView = 12654;
        public static final int ShadowLayout_hl_centerColor = 12655;
        public static final int ShadowLayout_hl_cornerRadius = 12656;
        public static final int ShadowLayout_hl_cornerRadius_leftBottom = 12657;
        public static final int ShadowLayout_hl_cornerRadius_leftTop = 12658;
        public static final int ShadowLayout_hl_cornerRadius_rightBottom = 12659;
        public static final int ShadowLayout_hl_cornerRadius_rightTop = 12660;
        public static final int ShadowLayout_hl_endColor = 12661;
        public static final int ShadowLayout_hl_layoutBackground = 12662;
        public static final int ShadowLayout_hl_layoutBackground_clickFalse = 12663;
        public static final int ShadowLayout_hl_layoutBackground_true = 12664;
        public static final int ShadowLayout_hl_shadowColor = 12665;
        public static final int ShadowLayout_hl_shadowHidden = 12666;
        public static final int ShadowLayout_hl_shadowHiddenBottom = 12667;
        public static final int ShadowLayout_hl_shadowHiddenLeft = 12668;
        public static final int ShadowLayout_hl_shadowHiddenRight = 12669;
        public static final int ShadowLayout_hl_shadowHiddenTop = 12670;
        public static final int ShadowLayout_hl_shadowLimit = 12671;
        public static final int ShadowLayout_hl_shadowOffsetX = 12672;
        public static final int ShadowLayout_hl_shadowOffsetY = 12673;
        public static final int ShadowLayout_hl_shadowSymmetry = 12674;
        public static final int ShadowLayout_hl_shapeMode = 12675;
        public static final int ShadowLayout_hl_startColor = 12676;
        public static final int ShadowLayout_hl_strokeColor = 12677;
        public static final int ShadowLayout_hl_strokeColor_true = 12678;
        public static final int ShadowLayout_hl_strokeWith = 12679;
        public static final int ShadowLayout_hl_stroke_dashGap = 12680;
        public static final int ShadowLayout_hl_stroke_dashWidth = 12681;
        public static final int ShadowLayout_hl_text = 12682;
        public static final int ShadowLayout_hl_textColor = 12683;
        public static final int ShadowLayout_hl_textColor_true = 12684;
        public static final int ShadowLayout_hl_text_true = 12685;
        /**
         * The ShapeAppearance group spans 12686 to 12695. Family entries come before size entries,
         * and each kind has one general entry followed by four per-corner entries.
         */
        public static final int ShapeAppearance_cornerFamily = 12686;
        public static final int ShapeAppearance_cornerFamilyBottomLeft = 12687;
        public static final int ShapeAppearance_cornerFamilyBottomRight = 12688;
        public static final int ShapeAppearance_cornerFamilyTopLeft = 12689;
        public static final int ShapeAppearance_cornerFamilyTopRight = 12690;
        public static final int ShapeAppearance_cornerSize = 12691;
        public static final int ShapeAppearance_cornerSizeBottomLeft = 12692;
        public static final int ShapeAppearance_cornerSizeBottomRight = 12693;
        public static final int ShapeAppearance_cornerSizeTopLeft = 12694;
        public static final int ShapeAppearance_cornerSizeTopRight = 12695;
        /**
         * The ShapeableImageView group spans 12696 to 12706, 11 entries, and follows directly
         * after the ShapeAppearance numbers.
         */
        public static final int ShapeableImageView_contentPadding = 12696;
        public static final int ShapeableImageView_contentPaddingBottom = 12697;
        public static final int ShapeableImageView_contentPaddingEnd = 12698;
        public static final int ShapeableImageView_contentPaddingLeft = 12699;
        public static final int ShapeableImageView_contentPaddingRight = 12700;
        public static final int ShapeableImageView_contentPaddingStart = 12701;
        public static final int ShapeableImageView_contentPaddingTop = 12702;
        public static final int ShapeableImageView_shapeAppearance = 12703;
        public static final int ShapeableImageView_shapeAppearanceOverlay = 12704;
        public static final int ShapeableImageView_strokeColor = 12705;
        public static final int ShapeableImageView_strokeWidth = 12706;
        public static final int SideBarView_is_auto_play = 12707;
        public static final int SideBarView_scroll_time = 12708;
        public static final int SideBarView_sidebarSelectTextColor = 12709;
        public static final int SideBarView_sidebarSelectTextSize = 12710;
        public static final int SideBarView_sidebarUnSelectTextColor = 12711;
        public static final int SideBarView_sidebarUnSelectTextSize = 12712;
        public static final int SideBarView_sidebarWordBackground = 12713;
        public static final int SideBarView_sidebarWordTextColor = 12714;
        public static final int SideBarView_sidebarWordTextSize = 12715;
        public static final int Slider_android_enabled = 12716;
        /**
         * Line order and value order differ here: stepSize is 12718 while value, on the next line,
         * is 12717. The Slider group spans 12716 to 12737, 22 entries.
         */
        public static final int Slider_android_stepSize = 12718;
        public static final int Slider_android_value = 12717;
        public static final int Slider_android_valueFrom = 12719;
        public static final int Slider_android_valueTo = 12720;
        public static final int Slider_haloColor = 12721;
        public static final int Slider_haloRadius = 12722;
        public static final int Slider_labelBehavior = 12723;
        public static final int Slider_labelStyle = 12724;
        public static final int Slider_thumbColor = 12725;
        public static final int Slider_thumbElevation = 12726;
        public static final int Slider_thumbRadius = 12727;
        public static final int Slider_thumbStrokeColor = 12728;
        public static final int Slider_thumbStrokeWidth = 12729;
        public static final int Slider_tickColor = 12730;
        public static final int Slider_tickColorActive = 12731;
        public static final int Slider_tickColorInactive = 12732;
        public static final int Slider_tickVisible = 12733;
        public static final int Slider_trackColor = 12734;
        public static final int Slider_trackColorActive = 12735;
        public static final int Slider_trackColorInactive = 12736;
        public static final int Slider_trackHeight = 12737;
        /**
         * The SlidingTabLayout group spans 12738 to 12767, 30 entries. It has entries the segment
         * group lacks, such as indicator color start and end, gravity, style, width and the
         * underline values. It has none of the bar or anim entries.
         */
        public static final int SlidingTabLayout_tl_divider_color = 12738;
        public static final int SlidingTabLayout_tl_divider_padding = 12739;
        public static final int SlidingTabLayout_tl_divider_width = 12740;
        public static final int SlidingTabLayout_tl_indicator_color = 12741;
        public static final int SlidingTabLayout_tl_indicator_color_end = 12742;
        public static final int SlidingTabLayout_tl_indicator_color_start = 12743;
        public static final int SlidingTabLayout_tl_indicator_corner_radius = 12744;
        public static final int SlidingTabLayout_tl_indicator_gravity = 12745;
        public static final int SlidingTabLayout_tl_indicator_height = 12746;
        public static final int SlidingTabLayout_tl_indicator_margin_bottom = 12747;
        public static final int SlidingTabLayout_tl_indicator_margin_left = 12748;
        public static final int SlidingTabLayout_tl_indicator_margin_right = 12749;
        public static final int SlidingTabLayout_tl_indicator_margin_top = 12750;
        public static final int SlidingTabLayout_tl_indicator_style = 12751;
        public static final int SlidingTabLayout_tl_indicator_width = 12752;
        public static final int SlidingTabLayout_tl_indicator_width_equal_title = 12753;
        public static final int SlidingTabLayout_tl_tab_bg = 12754;
        public static final int SlidingTabLayout_tl_tab_margins = 12755;
        public static final int SlidingTabLayout_tl_tab_padding = 12756;
        public static final int SlidingTabLayout_tl_tab_space_equal = 12757;
        public static final int SlidingTabLayout_tl_tab_width = 12758;
        public static final int SlidingTabLayout_tl_textAllCaps = 12759;
        public static final int SlidingTabLayout_tl_textBold = 12760;
        public static final int SlidingTabLayout_tl_textSelectColor = 12761;
        public static final int SlidingTabLayout_tl_textUnselectColor = 12762;
        public static final int SlidingTabLayout_tl_textUnselectSize = 12763;
        public static final int SlidingTabLayout_tl_textsize = 12764;
        public static final int SlidingTabLayout_tl_underline_color = 12765;
        public static final int SlidingTabLayout_tl_underline_gravity = 12766;
        public static final int SlidingTabLayout_tl_underline_height = 12767;
        /**
         * These two SmartRefreshLayout_Layout_ entries sort ahead of the srl ones by name, yet
         * they hold the last two numbers of the group, 12802 and 12803, after srlReboundDuration
         * at 12801. The whole SmartRefreshLayout group spans 12768 to 12803, 36 values.
         */
        public static final int SmartRefreshLayout_Layout_layout_srlBackgroundColor = 12802;
        public static final int SmartRefreshLayout_Layout_layout_srlSpinnerStyle = 12803;
        public static final int SmartRefreshLayout_srlAccentColor = 12768;
        public static final int SmartRefreshLayout_srlDisableContentWhenLoading = 12769;
        public static final int SmartRefreshLayout_srlDisableContentWhenRefresh = 12770;
        public static final int SmartRefreshLayout_srlDragRate = 12771;
        public static final int SmartRefreshLayout_srlEnableAutoLoadMore = 12772;
        public static final int SmartRefreshLayout_srlEnableClipFooterWhenFixedBehind = 12773;
        public static final int SmartRefreshLayout_srlEnableClipHeaderWhenFixedBehind = 12774;
        public static final int SmartRefreshLayout_srlEnableFooterFollowWhenLoadFinished = 12775;
        public static final int SmartRefreshLayout_srlEnableFooterTranslationContent = 12776;
        public static final int SmartRefreshLayout_srlEnableHeaderTranslationContent = 12777;
        public static final int SmartRefreshLayout_srlEnableLoadMore = 12778;
        public static final int SmartRefreshLayout_srlEnableLoadMoreWhenContentNotFull = 12779;
        public static final int SmartRefreshLayout_srlEnableNestedScrolling = 12780;
        public static final int SmartRefreshLayout_srlEnableOverScrollBounce = 12781;
        public static final int SmartRefreshLayout_srlEnableOverScrollDrag = 12782;
        public static final int SmartRefreshLayout_srlEnablePreviewInEditMode = 12783;
        public static final int SmartRefreshLayout_srlEnablePureScrollMode = 12784;
        public static final int SmartRefreshLayout_srlEnableRefresh = 12785;
        public static final int SmartRefreshLayout_srlEnableScrollContentWhenLoaded = 12786;
        public static final int SmartRefreshLayout_srlEnableScrollContentWhenRefreshed = 12787;
        public static final int SmartRefreshLayout_srlFixedFooterViewId = 12788;
        public static final int SmartRefreshLayout_srlFixedHeaderViewId = 12789;
        public static final int SmartRefreshLayout_srlFooterHeight = 12790;
        public static final int SmartRefreshLayout_srlFooterInsetStart = 12791;
        public static final int SmartRefreshLayout_srlFooterMaxDragRate = 12792;
        public static final int SmartRefreshLayout_srlFooterTranslationViewId = 12793;
        public static final int SmartRefreshLayout_srlFooterTriggerRate = 12794;
        public static final int SmartRefreshLayout_srlHeaderHeight = 12795;
        public static final int SmartRefreshLayout_srlHeaderInsetStart = 12796;
        public static final int SmartRefreshLayout_srlHeaderMaxDragRate = 12797;
        public static final int SmartRefreshLayout_srlHeaderTranslationViewId = 12798;
        public static final int SmartRefreshLayout_srlHeaderTriggerRate = 12799;
        public static final int SmartRefreshLayout_srlPrimaryColor = 12800;
        public static final int SmartRefreshLayout_srlReboundDuration = 12801;
        public static final int Snackbar_snackbarButtonStyle = 12804;
        public static final int Snackbar_snackbarStyle = 12805;
        public static final int Snackbar_snackbarTextViewStyle = 12806;
        /**
         * actionTextColorAlpha is listed first but holds 12808. android_maxWidth, listed second,
         * holds 12807, the lowest number of the SnackbarLayout group (12807 to 12814).
         */
        public static final int SnackbarLayout_actionTextColorAlpha = 12808;
        public static final int SnackbarLayout_android_maxWidth = 12807;
        public static final int SnackbarLayout_animationMode = 12809;
        public static final int SnackbarLayout_backgroundOverlayColorAlpha = 12810;
        public static final int SnackbarLayout_backgroundTint = 12811;
        public static final int SnackbarLayout_backgroundTintMode = 12812;
        public static final int SnackbarLayout_elevation = 12813;
        public static final int SnackbarLayout_maxActionInlineWidth = 12814;
        /**
         * dropDownWidth is listed first but holds the highest of the four android_ numbers, 12818.
         * entries, popupBackground and prompt take 12815 to 12817, and popupTheme follows at
         * 12819.
         */
        public static final int Spinner_android_dropDownWidth = 12818;
        public static final int Spinner_android_entries = 12815;
        public static final int Spinner_android_popupBackground = 12816;
        public static final int Spinner_android_prompt = 12817;
        public static final int Spinner_popupTheme = 12819;
        /**
         * textColor is 12821, one above textSize at 12820, although it is listed first.
         */
        public static final int SplitEditTextView_android_textColor = 12821;
        public static final int SplitEditTextView_android_textSize = 12820;
        public static final int SplitEditTextView_borderColor = 12822;
        public static final int SplitEditTextView_borderSize = 12823;
        public static final int SplitEditTextView_boxBackgroundColor = 12824;
        public static final int SplitEditTextView_circleRadius = 12825;
        public static final int SplitEditTextView_contentNumber = 12826;
        public static final int SplitEditTextView_contentShowMode = 12827;
        public static final int SplitEditTextView_corner_size = 12828;
        public static final int SplitEditTextView_cursorColor = 12829;
        public static final int SplitEditTextView_cursorDuration = 12830;
        public static final int SplitEditTextView_cursorHeight = 12831;
        public static final int SplitEditTextView_cursorWidth = 12832;
        public static final int SplitEditTextView_divisionLineColor = 12833;
        public static final int SplitEditTextView_divisionLineSize = 12834;
        public static final int SplitEditTextView_inputBoxSquare = 12835;
        public static final int SplitEditTextView_inputBoxStyle = 12836;
        public static final int SplitEditTextView_spaceSize = 12837;
        public static final int SplitEditTextView_underlineFocusColor = 12838;
        public static final int SplitEditTextView_underlineNormalColor = 12839;
        /**
         * The SplitPairFilter, SplitPairRule and SplitPlaceholderRule groups are consecutive,
         * 12840 to 12854. SplitPairRule and SplitPlaceholderRule both have splitLayoutDirection,
         * splitMinSmallestWidth, splitMinWidth and splitRatio, under different numbers.
         */
        public static final int SplitPairFilter_primaryActivityName = 12840;
        public static final int SplitPairFilter_secondaryActivityAction = 12841;
        public static final int SplitPairFilter_secondaryActivityName = 12842;
        public static final int SplitPairRule_clearTop = 12843;
        public static final int SplitPairRule_finishPrimaryWithSecondary = 12844;
        public static final int SplitPairRule_finishSecondaryWithPrimary = 12845;
        public static final int SplitPairRule_splitLayoutDirection = 12846;
        public static final int SplitPairRule_splitMinSmallestWidth = 12847;
        public static final int SplitPairRule_splitMinWidth = 12848;
        public static final int SplitPairRule_splitRatio = 12849;
        public static final int SplitPlaceholderRule_placeholderActivityName = 12850;
        public static final int SplitPlaceholderRule_splitLayoutDirection = 12851;
        public static final int SplitPlaceholderRule_splitMinSmallestWidth = 12852;
        public static final int SplitPlaceholderRule_splitMinWidth = 12853;
        public static final int SplitPlaceholderRule_splitRatio = 12854;
        /**
         * The State group holds only two entries, 12855 and 12856. StateListDrawableItem and
         * StateSet are separate single-entry groups at 12863 and 12864.
         */
        public static final int State_android_id = 12855;
        public static final int State_constraints = 12856;
        /**
         * In this group the values follow neither line order nor name order. dither is 12857,
         * visible 12858, variablePadding 12859, constantSize 12860, enterFadeDuration 12861 and
         * exitFadeDuration 12862. Only the value identifies the entry.
         */
        public static final int StateListDrawable_android_constantSize = 12860;
        public static final int StateListDrawable_android_dither = 12857;
        public static final int StateListDrawable_android_enterFadeDuration = 12861;
        public static final int StateListDrawable_android_exitFadeDuration = 12862;
        public static final int StateListDrawable_android_variablePadding = 12859;
        public static final int StateListDrawable_android_visible = 12858;
        public static final int StateListDrawableItem_android_drawable = 12863;
        public static final int StateSet_defaultState = 12864;
        /**
         * StyledPlayerControlView and StyledPlayerView share many suffixes but never a number. For
         * example, ad_marker_color is 12865 here and 12891 under StyledPlayerView. A value read
         * for one group does not match the same-named entry of the other. This group spans 12865
         * to 12890, 26 entries.
         */
        public static final int StyledPlayerControlView_ad_marker_color = 12865;
        public static final int StyledPlayerControlView_ad_marker_width = 12866;
        public static final int StyledPlayerControlView_animation_enabled = 12867;
        public static final int StyledPlayerControlView_bar_gravity = 12868;
        public static final int StyledPlayerControlView_bar_height = 12869;
        public static final int StyledPlayerControlView_buffered_color = 12870;
        public static final int StyledPlayerControlView_controller_layout_id = 12871;
        public static final int StyledPlayerControlView_played_ad_marker_color = 12872;
        public static final int StyledPlayerControlView_played_color = 12873;
        public static final int StyledPlayerControlView_repeat_toggle_modes = 12874;
        public static final int StyledPlayerControlView_scrubber_color = 12875;
        public static final int StyledPlayerControlView_scrubber_disabled_size = 12876;
        public static final int StyledPlayerControlView_scrubber_dragged_size = 12877;
        public static final int StyledPlayerControlView_scrubber_drawable = 12878;
        public static final int StyledPlayerControlView_scrubber_enabled_size = 12879;
        public static final int StyledPlayerControlView_show_fastforward_button = 12880;
        public static final int StyledPlayerControlView_show_next_button = 12881;
        public static final int StyledPlayerControlView_show_previous_button = 12882;
        public static final int StyledPlayerControlView_show_rewind_button = 12883;
        public static final int StyledPlayerControlView_show_shuffle_button = 12884;
        public static final int StyledPlayerControlView_show_subtitle_button = 12885;
        public static final int StyledPlayerControlView_show_timeout = 12886;
        public static final int StyledPlayerControlView_show_vr_button = 12887;
        public static final int StyledPlayerControlView_time_bar_min_update_interval = 12888;
        public static final int StyledPlayerControlView_touch_target_height = 12889;
        public static final int StyledPlayerControlView_unplayed_color = 12890;
        /**
         * The StyledPlayerView group spans 12891 to 12924, 34 entries. It adds names that its
         * control-view counterpart lacks, such as auto_show, resize_mode, surface_type and
         * use_controller.
         */
        public static final int StyledPlayerView_ad_marker_color = 12891;
        public static final int StyledPlayerView_ad_marker_width = 12892;
        public static final int StyledPlayerView_animation_enabled = 12893;
        public static final int StyledPlayerView_auto_show = 12894;
        public static final int StyledPlayerView_bar_gravity = 12895;
        public static final int StyledPlayerView_bar_height = 12896;
        public static final int StyledPlayerView_buffered_color = 12897;
        public static final int StyledPlayerView_controller_layout_id = 12898;
        public static final int StyledPlayerView_default_artwork = 12899;
        public static final int StyledPlayerView_hide_during_ads = 12900;
        public static final int StyledPlayerView_hide_on_touch = 12901;
        public static final int StyledPlayerView_keep_content_on_player_reset = 12902;
        public static final int StyledPlayerView_played_ad_marker_color = 12903;
        public static final int StyledPlayerView_played_color = 12904;
        public static final int StyledPlayerView_player_layout_id = 12905;
        public static final int StyledPlayerView_repeat_toggle_modes = 12906;
        public static final int StyledPlayerView_resize_mode = 12907;
        public static final int StyledPlayerView_scrubber_color = 12908;
        public static final int StyledPlayerView_scrubber_disabled_size = 12909;
        public static final int StyledPlayerView_scrubber_dragged_size = 12910;
        public static final int StyledPlayerView_scrubber_drawable = 12911;
        public static final int StyledPlayerView_scrubber_enabled_size = 12912;
        public static final int StyledPlayerView_show_buffering = 12913;
        public static final int StyledPlayerView_show_shuffle_button = 12914;
        public static final int StyledPlayerView_show_subtitle_button = 12915;
        public static final int StyledPlayerView_show_timeout = 12916;
        public static final int StyledPlayerView_show_vr_button = 12917;
        public static final int StyledPlayerView_shutter_background_color = 12918;
        public static final int StyledPlayerView_surface_type = 12919;
        public static final int StyledPlayerView_time_bar_min_update_interval = 12920;
        public static final int StyledPlayerView_touch_target_height = 12921;
        public static final int StyledPlayerView_unplayed_color = 12922;
        public static final int StyledPlayerView_use_artwork = 12923;
        public static final int StyledPlayerView_use_controller = 12924;
        public static final int SubsamplingScaleImageView_assetName = 12925;
        public static final int SubsamplingScaleImageView_panEnabled = 12926;
        public static final int SubsamplingScaleImageView_quickScaleEnabled = 12927;
        public static final int SubsamplingScaleImageView_src = 12928;
        public static final int SubsamplingScaleImageView_tileBackgroundColor = 12929;
        public static final int SubsamplingScaleImageView_zoomEnabled = 12930;
        public static final int SwipeRefreshLayout_swipeRefreshLayoutProgressSpinnerBackgroundColor = 12931;
        /**
         * textOff is 12933 and textOn is 12932, the reverse of line order.
         */
        public static final int SwitchCompat_android_textOff = 12933;
        public static final int SwitchCompat_android_textOn = 12932;
        public static final int SwitchCompat_android_thumb = 12934;
        public static final int SwitchCompat_showText = 12935;
        public static final int SwitchCompat_splitTrack = 12936;
    }
}
