package com.zenlaza;

/**
 * Every field here is a static final int set from a literal, so it is a compile-time constant.
 * Java copies the value into any class that reads it. After a value changes, every class that uses
 * it must be recompiled, or it keeps the old number.
 */
public final class R2 {
  public static final class styleable {
  /**
   * All values in this class are distinct. Keep them that way. Code may use these constants as
   * switch case labels, and two equal labels in one switch will not compile. Two names sharing a
   * value would also be indistinguishable at run time.
   */

      /**
       * Names sharing a prefix take one unbroken run of values, but the run is not in declaration
       * order. FlipView covers 11896 to 11915, which is 20 values for 20 fields. Its first field
       * in alphabetical order, animateRearImage, holds 11896, while animationDuration, declared
       * above it, holds 11897. Never assume a field's value is one more than the field declared
       * just before it.
       */
      public static final int FlipView_animationDuration = 11897;

      public static final int FlipView_animateRearImage = 11896;

      public static final int FlipView_anticipateInAnimationTime = 11898;

      public static final int FlipView_checked = 11899;

      public static final int FlipView_enableInitialAnimation = 11900;

      public static final int FlipView_frontBackground = 11901;

      public static final int FlipView_frontBackgroundColor = 11902;

      public static final int FlipView_frontImage = 11903;

      public static final int FlipView_frontImagePadding = 11904;

      public static final int FlipView_frontLayout = 11905;

      public static final int FlipView_initialLayoutAnimation = 11906;

      public static final int FlipView_initialLayoutAnimationDuration = 11907;

      public static final int FlipView_rearBackground = 11908;

      public static final int FlipView_rearBackgroundColor = 11909;

      public static final int FlipView_rearImage = 11910;

      public static final int FlipView_rearImageAnimation = 11911;

      public static final int FlipView_rearImageAnimationDelay = 11912;

      public static final int FlipView_rearImageAnimationDuration = 11913;

      public static final int FlipView_rearImagePadding = 11914;

      public static final int FlipView_rearLayout = 11915;

      /**
       * This field sorts first by name but holds 11933. That is the value just after the
       * FloatingActionButton run of 11916 to 11932, which is 17 values for the 17 fields below. A
       * new FloatingActionButton entry cannot take 11933 without clashing with this field.
       */
      public static final int FloatingActionButton_Behavior_Layout_behavior_autoHide = 11933;

      /**
       * The android_ prefix in this run sorts ahead of the other names, yet its value (11916) is
       * still the lowest of the run. Read each value from the field itself, not from its position
       * in the list.
       */
      public static final int FloatingActionButton_android_enabled = 11916;

      public static final int FloatingActionButton_backgroundTint = 11917;

      public static final int FloatingActionButton_backgroundTintMode = 11918;

      public static final int FloatingActionButton_borderWidth = 11919;

      public static final int FloatingActionButton_elevation = 11920;

      public static final int FloatingActionButton_ensureMinTouchTargetSize = 11921;

      public static final int FloatingActionButton_fabCustomSize = 11922;

      public static final int FloatingActionButton_fabSize = 11923;

      public static final int FloatingActionButton_hideMotionSpec = 11924;

      public static final int FloatingActionButton_hoveredFocusedTranslationZ = 11925;

      public static final int FloatingActionButton_maxImageSize = 11926;

      public static final int FloatingActionButton_pressedTranslationZ = 11927;

      public static final int FloatingActionButton_rippleColor = 11928;

      public static final int FloatingActionButton_shapeAppearance = 11929;

      public static final int FloatingActionButton_shapeAppearanceOverlay = 11930;

      public static final int FloatingActionButton_showMotionSpec = 11931;

      public static final int FloatingActionButton_useCompatPadding = 11932;

      /**
       * FlowLayout takes 11934 to 11942, starting one past the value of the behavior_autoHide
       * field above.
       */
      public static final int FlowLayout_flow_equally = 11934;

      public static final int FlowLayout_flow_equally_count = 11935;

      public static final int FlowLayout_flow_fold = 11936;

      public static final int FlowLayout_flow_foldLines = 11937;

      public static final int FlowLayout_flow_gravity = 11938;

      public static final int FlowLayout_flow_horizontalSpacing = 11939;

      public static final int FlowLayout_flow_verticalSpacing = 11940;

      public static final int FlowLayout_itemSpacing = 11941;

      public static final int FlowLayout_lineSpacing = 11942;

      /**
       * FontFamilyFont sorts before FontFamily by name but holds higher values: 11950 to 11959
       * here, against 11943 to 11949 for FontFamily below. The android_ fields are not numbered in
       * name order either. For example, android_fontWeight is 11951 and android_fontStyle is
       * 11952.
       */
      public static final int FontFamilyFont_android_font = 11950;

      public static final int FontFamilyFont_android_fontStyle = 11952;

      public static final int FontFamilyFont_android_fontVariationSettings = 11954;

      public static final int FontFamilyFont_android_fontWeight = 11951;

      public static final int FontFamilyFont_android_ttcIndex = 11953;

      public static final int FontFamilyFont_font = 11955;

      public static final int FontFamilyFont_fontStyle = 11956;

      public static final int FontFamilyFont_fontVariationSettings = 11957;

      public static final int FontFamilyFont_fontWeight = 11958;

      public static final int FontFamilyFont_ttcIndex = 11959;

      /**
       * FontFamily takes 11943 to 11949, seven values for seven fields, ending one short of
       * FontFamilyFont_android_font at 11950.
       */
      public static final int FontFamily_fontProviderAuthority = 11943;

      public static final int FontFamily_fontProviderCerts = 11944;

      public static final int FontFamily_fontProviderFetchStrategy = 11945;

      public static final int FontFamily_fontProviderFetchTimeout = 11946;

      public static final int FontFamily_fontProviderPackage = 11947;

      public static final int FontFamily_fontProviderQuery = 11948;

      public static final int FontFamily_fontProviderSystemFontFamily = 11949;

      public static final int ForegroundLinearLayout_android_foreground = 11960;

      public static final int ForegroundLinearLayout_android_foregroundGravity = 11961;

      public static final int ForegroundLinearLayout_foregroundInsidePadding = 11962;

      public static final int FrameContentContainer_auto_reset_area = 11963;

      public static final int FrameContentContainer_auto_reset_enable = 11964;

      public static final int FrameContentContainer_edit_view = 11965;

      public static final int GifTextureView_gifSource = 11966;

      public static final int GifTextureView_isOpaque = 11967;

      public static final int GifView_freezesAnimation = 11968;

      public static final int GifView_loopCount = 11969;

      /**
       * GradientColorItem sorts before GradientColor but holds 11982 and 11983, the two values
       * right after GradientColor's run of 11970 to 11981.
       */
      public static final int GradientColorItem_android_color = 11982;

      public static final int GradientColorItem_android_offset = 11983;

      /**
       * GradientColor has 12 fields over 11970 to 11981. Their order by value (startColor,
       * endColor, type, centerX, ...) differs from their order by name.
       */
      public static final int GradientColor_android_centerColor = 11977;

      public static final int GradientColor_android_centerX = 11973;

      public static final int GradientColor_android_centerY = 11974;

      public static final int GradientColor_android_endColor = 11971;

      public static final int GradientColor_android_endX = 11980;

      public static final int GradientColor_android_endY = 11981;

      public static final int GradientColor_android_gradientRadius = 11975;

      public static final int GradientColor_android_startColor = 11970;

      public static final int GradientColor_android_startX = 11978;

      public static final int GradientColor_android_startY = 11979;

      public static final int GradientColor_android_tileMode = 11976;

      public static final int GradientColor_android_type = 11972;

      public static final int HListView_android_divider = 11985;

      public static final int HListView_android_entries = 11984;

      public static final int HListView_hlv_dividerWidth = 11986;

      public static final int HListView_hlv_footerDividersEnabled = 11987;

      public static final int HListView_hlv_headerDividersEnabled = 11988;

      public static final int HListView_hlv_measureWithChild = 11989;

      public static final int HListView_hlv_overScrollFooter = 11990;

      public static final int HListView_hlv_overScrollHeader = 11991;

      public static final int HorizontalProgressBarWithNumber_progress_background_color = 11992;

      public static final int HorizontalProgressBarWithNumber_progress_background_distance = 11993;

      public static final int HorizontalProgressBarWithNumber_progress_background_fill = 11994;

      public static final int HorizontalProgressBarWithNumber_progress_background_line_width = 11995;

      public static final int HorizontalProgressBarWithNumber_progress_bar_height = 11996;

      public static final int HorizontalProgressBarWithNumber_progress_reached_color = 11997;

      public static final int HorizontalProgressBarWithNumber_progress_text_color = 11998;

      public static final int HorizontalProgressBarWithNumber_progress_text_distance = 11999;

      public static final int HorizontalProgressBarWithNumber_progress_text_size = 12000;

      public static final int HorizontalProgressBarWithNumber_progress_text_visibility = 12001;

      public static final int ImageCropView_gridInnerColor = 12002;

      public static final int ImageCropView_gridInnerStroke = 12003;

      public static final int ImageCropView_gridLeftRightMargin = 12004;

      public static final int ImageCropView_gridOuterColor = 12005;

      public static final int ImageCropView_gridOuterStroke = 12006;

      public static final int ImageCropView_gridTopBottomMargin = 12007;

      public static final int ImageCropView_outsideLayerColor = 12008;

      public static final int ImageCropView_setInnerGridMode = 12009;

      public static final int ImageCropView_setOuterGridMode = 12010;

      public static final int ImageFilterView_altSrc = 12011;

      public static final int ImageFilterView_brightness = 12012;

      public static final int ImageFilterView_contrast = 12013;

      public static final int ImageFilterView_crossfade = 12014;

      public static final int ImageFilterView_overlay = 12015;

      public static final int ImageFilterView_round = 12016;

      public static final int ImageFilterView_roundPercent = 12017;

      public static final int ImageFilterView_saturation = 12018;

      public static final int ImageFilterView_warmth = 12019;

      public static final int Insets_paddingBottomSystemWindowInsets = 12020;

      public static final int Insets_paddingLeftSystemWindowInsets = 12021;

      public static final int Insets_paddingRightSystemWindowInsets = 12022;

      /**
       * KeyAttribute takes 12023 to 12040, which is 18 values for 18 fields. Among the android_
       * fields, alpha holds 12023, the lowest value, while elevation holds 12034, the highest.
       */
      public static final int KeyAttribute_android_alpha = 12023;

      public static final int KeyAttribute_android_elevation = 12034;

      public static final int KeyAttribute_android_rotation = 12030;

      public static final int KeyAttribute_android_rotationX = 12031;

      public static final int KeyAttribute_android_rotationY = 12032;

      public static final int KeyAttribute_android_scaleX = 12028;

      public static final int KeyAttribute_android_scaleY = 12029;

      public static final int KeyAttribute_android_transformPivotX = 12024;

      public static final int KeyAttribute_android_transformPivotY = 12025;

      public static final int KeyAttribute_android_translationX = 12026;

      public static final int KeyAttribute_android_translationY = 12027;

      public static final int KeyAttribute_android_translationZ = 12033;

      public static final int KeyAttribute_curveFit = 12035;

      public static final int KeyAttribute_framePosition = 12036;

      public static final int KeyAttribute_motionProgress = 12037;

      public static final int KeyAttribute_motionTarget = 12038;

      public static final int KeyAttribute_transitionEasing = 12039;

      public static final int KeyAttribute_transitionPathRotate = 12040;

      /**
       * KeyCycle continues straight on from KeyAttribute, covering 12041 to 12060 for its 20
       * fields.
       */
      public static final int KeyCycle_android_alpha = 12041;

      public static final int KeyCycle_android_elevation = 12050;

      public static final int KeyCycle_android_rotation = 12046;

      public static final int KeyCycle_android_rotationX = 12047;

      public static final int KeyCycle_android_rotationY = 12048;

      public static final int KeyCycle_android_scaleX = 12044;

      public static final int KeyCycle_android_scaleY = 12045;

      public static final int KeyCycle_android_translationX = 12042;

      public static final int KeyCycle_android_translationY = 12043;

      public static final int KeyCycle_android_translationZ = 12049;

      public static final int KeyCycle_curveFit = 12051;

      public static final int KeyCycle_framePosition = 12052;

      public static final int KeyCycle_motionProgress = 12053;

      public static final int KeyCycle_motionTarget = 12054;

      public static final int KeyCycle_transitionEasing = 12055;

      public static final int KeyCycle_transitionPathRotate = 12056;

      public static final int KeyCycle_waveOffset = 12057;

      public static final int KeyCycle_wavePeriod = 12058;

      public static final int KeyCycle_waveShape = 12059;

      public static final int KeyCycle_waveVariesBy = 12060;

      public static final int KeyPosition_curveFit = 12061;

      public static final int KeyPosition_drawPath = 12062;

      public static final int KeyPosition_framePosition = 12063;

      public static final int KeyPosition_keyPositionType = 12064;

      public static final int KeyPosition_motionTarget = 12065;

      public static final int KeyPosition_pathMotionArc = 12066;

      public static final int KeyPosition_percentHeight = 12067;

      public static final int KeyPosition_percentWidth = 12068;

      public static final int KeyPosition_percentX = 12069;

      public static final int KeyPosition_percentY = 12070;

      public static final int KeyPosition_sizePercent = 12071;

      public static final int KeyPosition_transitionEasing = 12072;

      /**
       * KeyTimeCycle takes 12073 to 12092 for 20 fields, following KeyPosition's 12061 to 12072.
       */
      public static final int KeyTimeCycle_android_alpha = 12073;

      public static final int KeyTimeCycle_android_elevation = 12082;

      public static final int KeyTimeCycle_android_rotation = 12078;

      public static final int KeyTimeCycle_android_rotationX = 12079;

      public static final int KeyTimeCycle_android_rotationY = 12080;

      public static final int KeyTimeCycle_android_scaleX = 12076;

      public static final int KeyTimeCycle_android_scaleY = 12077;

      public static final int KeyTimeCycle_android_translationX = 12074;

      public static final int KeyTimeCycle_android_translationY = 12075;

      public static final int KeyTimeCycle_android_translationZ = 12081;

      public static final int KeyTimeCycle_curveFit = 12083;

      public static final int KeyTimeCycle_framePosition = 12084;

      public static final int KeyTimeCycle_motionProgress = 12085;

      public static final int KeyTimeCycle_motionTarget = 12086;

      public static final int KeyTimeCycle_transitionEasing = 12087;

      public static final int KeyTimeCycle_transitionPathRotate = 12088;

      public static final int KeyTimeCycle_waveDecay = 12089;

      public static final int KeyTimeCycle_waveOffset = 12090;

      public static final int KeyTimeCycle_wavePeriod = 12091;

      public static final int KeyTimeCycle_waveShape = 12092;

      public static final int KeyTrigger_framePosition = 12093;

      public static final int KeyTrigger_motionTarget = 12094;

      public static final int KeyTrigger_motion_postLayoutCollision = 12095;

      public static final int KeyTrigger_motion_triggerOnCollision = 12096;

      public static final int KeyTrigger_onCross = 12097;

      public static final int KeyTrigger_onNegativeCross = 12098;

      public static final int KeyTrigger_onPositiveCross = 12099;

      public static final int KeyTrigger_triggerId = 12100;

      public static final int KeyTrigger_triggerReceiver = 12101;

      public static final int KeyTrigger_triggerSlack = 12102;

      /**
       * Layout is the longest run shown, from 12103 to 12169, which is 67 values. Its android_
       * fields start with android_orientation at 12103, although layout_height is declared first.
       */
      public static final int Layout_android_layout_height = 12105;

      public static final int Layout_android_layout_marginBottom = 12109;

      public static final int Layout_android_layout_marginEnd = 12111;

      public static final int Layout_android_layout_marginLeft = 12106;

      public static final int Layout_android_layout_marginRight = 12108;

      public static final int Layout_android_layout_marginStart = 12110;

      public static final int Layout_android_layout_marginTop = 12107;

      public static final int Layout_android_layout_width = 12104;

      public static final int Layout_android_orientation = 12103;

      public static final int Layout_barrierAllowsGoneWidgets = 12112;

      public static final int Layout_barrierDirection = 12113;

      public static final int Layout_barrierMargin = 12114;

      public static final int Layout_chainUseRtl = 12115;

      public static final int Layout_constraint_referenced_ids = 12116;

      public static final int Layout_layout_constrainedHeight = 12117;

      public static final int Layout_layout_constrainedWidth = 12118;

      public static final int Layout_layout_constraintBaseline_creator = 12119;

      /**
       * The value is split onto the next line only to keep the line short. The constant is the
       * same as if it were written on one line.
       */
      public static final int Layout_layout_constraintBaseline_toBaselineOf =
              12120;

      public static final int Layout_layout_constraintBottom_creator = 12121;

      public static final int Layout_layout_constraintBottom_toBottomOf = 12122;

      public static final int Layout_layout_constraintBottom_toTopOf = 12123;

      public static final int Layout_layout_constraintCircle = 12124;

      public static final int Layout_layout_constraintCircleAngle = 12125;

      public static final int Layout_layout_constraintCircleRadius = 12126;

      public static final int Layout_layout_constraintDimensionRatio = 12127;

      public static final int Layout_layout_constraintEnd_toEndOf = 12128;

      public static final int Layout_layout_constraintEnd_toStartOf = 12129;

      public static final int Layout_layout_constraintGuide_begin = 12130;

      public static final int Layout_layout_constraintGuide_end = 12131;

      public static final int Layout_layout_constraintGuide_percent = 12132;

      public static final int Layout_layout_constraintHeight_default = 12133;

      public static final int Layout_layout_constraintHeight_max = 12134;

      public static final int Layout_layout_constraintHeight_min = 12135;

      public static final int Layout_layout_constraintHeight_percent = 12136;

      public static final int Layout_layout_constraintHorizontal_bias = 12137;

      public static final int Layout_layout_constraintHorizontal_chainStyle =
              12138;

      public static final int Layout_layout_constraintHorizontal_weight = 12139;

      public static final int Layout_layout_constraintLeft_creator = 12140;

      public static final int Layout_layout_constraintLeft_toLeftOf = 12141;

      public static final int Layout_layout_constraintLeft_toRightOf = 12142;

      public static final int Layout_layout_constraintRight_creator = 12143;

      public static final int Layout_layout_constraintRight_toLeftOf = 12144;

      public static final int Layout_layout_constraintRight_toRightOf = 12145;

      public static final int Layout_layout_constraintStart_toEndOf = 12146;

      public static final int Layout_layout_constraintStart_toStartOf = 12147;

      public static final int Layout_layout_constraintTop_creator = 12148;

      public static final int Layout_layout_constraintTop_toBottomOf = 12149;

      public static final int Layout_layout_constraintTop_toTopOf = 12150;

      public static final int Layout_layout_constraintVertical_bias = 12151;

      public static final int Layout_layout_constraintVertical_chainStyle = 12152;

      public static final int Layout_layout_constraintVertical_weight = 12153;

      public static final int Layout_layout_constraintWidth_default = 12154;

      public static final int Layout_layout_constraintWidth_max = 12155;

      public static final int Layout_layout_constraintWidth_min = 12156;

      public static final int Layout_layout_constraintWidth_percent = 12157;

      public static final int Layout_layout_editor_absoluteX = 12158;

      public static final int Layout_layout_editor_absoluteY = 12159;

      public static final int Layout_layout_goneMarginBottom = 12160;

      public static final int Layout_layout_goneMarginEnd = 12161;

      public static final int Layout_layout_goneMarginLeft = 12162;

      public static final int Layout_layout_goneMarginRight = 12163;

      public static final int Layout_layout_goneMarginStart = 12164;

      public static final int Layout_layout_goneMarginTop = 12165;

      public static final int Layout_maxHeight = 12166;

      public static final int Layout_maxWidth = 12167;

      public static final int Layout_minHeight = 12168;

      public static final int Layout_minWidth = 12169;

      /**
       * This single field holds 12170, the value right after the last Layout field (minWidth,
       * 12169).
       */
      public static final int LeftGiftsItemLayout_left_gift_layout_index = 12170;

      public static final int LetterIndexView_letterPadding = 12171;

      public static final int LetterIndexView_letterSelectedBgColor = 12172;

      public static final int LetterIndexView_letterSelectedColor = 12173;

      public static final int LetterIndexView_letterSpaceBetween = 12174;

      public static final int LetterIndexView_letterTextSize = 12175;

      public static final int LetterIndexView_unSelectedLetterColor = 12176;

      public static final int LinearContentContainer_auto_reset_area = 12177;

      public static final int LinearContentContainer_auto_reset_enable = 12178;

      public static final int LinearContentContainer_edit_view = 12179;

      /**
       * The LinearLayoutCompat_Layout_ fields sort first by name but hold 12189 to 12192. That
       * places them after the plain LinearLayoutCompat fields, which run from 12180 to 12188.
       */
      public static final int LinearLayoutCompat_Layout_android_layout_gravity =
              12189;

      public static final int LinearLayoutCompat_Layout_android_layout_height =
              12191;

      public static final int LinearLayoutCompat_Layout_android_layout_weight =
              12192;

      public static final int LinearLayoutCompat_Layout_android_layout_width =
              12190;

      public static final int LinearLayoutCompat_android_baselineAligned = 12182;

      public static final int
              LinearLayoutCompat_android_baselineAlignedChildIndex = 12183;

      public static final int LinearLayoutCompat_android_gravity = 12180;

      public static final int LinearLayoutCompat_android_orientation = 12181;

      public static final int LinearLayoutCompat_android_weightSum = 12184;

      public static final int LinearLayoutCompat_divider = 12185;

      public static final int LinearLayoutCompat_dividerPadding = 12186;

      public static final int LinearLayoutCompat_measureWithLargestChild = 12187;

      public static final int LinearLayoutCompat_showDividers = 12188;

      public static final int LinearProgressIndicator_indeterminateAnimationType =
              12193;

      public static final int LinearProgressIndicator_indicatorDirectionLinear =
              12194;

      public static final int ListPopupWindow_android_dropDownHorizontalOffset =
              12195;

      public static final int ListPopupWindow_android_dropDownVerticalOffset =
              12196;

      public static final int LoadingLayout_llButtonBackground = 12197;

      public static final int LoadingLayout_llButtonTextColor = 12198;

      public static final int LoadingLayout_llButtonTextSize = 12199;

      public static final int LoadingLayout_llEmptyImage = 12200;

      public static final int LoadingLayout_llEmptyResId = 12201;

      public static final int LoadingLayout_llEmptyText = 12202;

      public static final int LoadingLayout_llErrorImage = 12203;

      public static final int LoadingLayout_llErrorResId = 12204;

      public static final int LoadingLayout_llErrorText = 12205;

      public static final int LoadingLayout_llLoadingResId = 12206;

      public static final int LoadingLayout_llRetryText = 12207;

      public static final int LoadingLayout_llTextColor = 12208;

      public static final int LoadingLayout_llTextSize = 12209;

      public static final int LottieAnimationView_lottie_autoPlay = 12210;

      public static final int LottieAnimationView_lottie_cacheComposition = 12211;

      public static final int LottieAnimationView_lottie_colorFilter = 12212;

      public static final int
              LottieAnimationView_lottie_enableMergePathsForKitKatAndAbove = 12213;

      public static final int LottieAnimationView_lottie_fallbackRes = 12214;

      public static final int LottieAnimationView_lottie_fileName = 12215;

      public static final int
              LottieAnimationView_lottie_ignoreDisabledSystemAnimations = 12216;

      public static final int LottieAnimationView_lottie_imageAssetsFolder = 12217;

      public static final int LottieAnimationView_lottie_loop = 12218;

      public static final int LottieAnimationView_lottie_progress = 12219;

      public static final int LottieAnimationView_lottie_rawRes = 12220;

      public static final int LottieAnimationView_lottie_renderMode = 12221;

      public static final int LottieAnimationView_lottie_repeatCount = 12222;

      public static final int LottieAnimationView_lottie_repeatMode = 12223;

      public static final int LottieAnimationView_lottie_scale = 12224;

      public static final int LottieAnimationView_lottie_speed = 12225;

      public static final int LottieAnimationView_lottie_url = 12226;

      public static final int MarqueeViewStyle_mvAnimDuration = 12227;

      public static final int MarqueeViewStyle_mvDirection = 12228;

      public static final int MarqueeViewStyle_mvFont = 12229;

      public static final int MarqueeViewStyle_mvGravity = 12230;

      public static final int MarqueeViewStyle_mvInterval = 12231;

      public static final int MarqueeViewStyle_mvSingleLine = 12232;

      public static final int MarqueeViewStyle_mvTextColor = 12233;

      public static final int MarqueeViewStyle_mvTextSize = 12234;

      public static final int MaterialAlertDialog_backgroundInsetBottom = 12235;

      public static final int MaterialAlertDialog_backgroundInsetEnd = 12236;

      public static final int MaterialAlertDialog_backgroundInsetStart = 12237;

      public static final int MaterialAlertDialog_backgroundInsetTop = 12238;

      /**
       * MaterialAlertDialogTheme takes 12239 to 12243, directly after MaterialAlertDialog's 12235
       * to 12238.
       */
      public static final int MaterialAlertDialogTheme_materialAlertDialogBodyTextStyle =
              12239;

      public static final int MaterialAlertDialogTheme_materialAlertDialogTheme =
              12240;

      public static final int MaterialAlertDialogTheme_materialAlertDialogTitleIconStyle =
              12241;

      public static final int MaterialAlertDialogTheme_materialAlertDialogTitlePanelStyle =
              12242;

      public static final int MaterialAlertDialogTheme_materialAlertDialogTitleTextStyle =
              12243;

      public static final int MaterialAutoCompleteTextView_android_inputType = 12244;

      /**
       * MaterialButtonToggleGroup sorts before MaterialButton by name but holds 12266 to 12268,
       * above the MaterialButton fields declared below it.
       */
      public static final int MaterialButtonToggleGroup_checkedButton = 12266;

      public static final int MaterialButtonToggleGroup_selectionRequired = 12267;

      public static final int MaterialButtonToggleGroup_singleSelection = 12268;

      /**
       * MaterialButton fields start at 12245, one past
       * MaterialAutoCompleteTextView_android_inputType (12244). The next field shown here holds
       * 12250, so adjacent fields in this run do not hold adjacent values.
       */
      public static final int MaterialButton_android_background = 12245;

      public static final int MaterialButton_android_checkable = 12250;

    /**
     * The values in this class run from 12604 to 12936 with no gap and no repeat: 333 names and
     * 333 numbers. A new entry needs a number outside that range, or the range must be shifted.
     * Reusing a number makes two names indistinguishable wherever they are compared, and two equal
     * case labels in one switch fail to compile.
     */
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
    /**
     * The values run from 12937 to 13212 with no gaps and no repeats, giving 276 entries. Entries
     * are grouped by the name before the first underscore. Groups follow one another in order of
     * that name, and each group takes a contiguous run of numbers. Inserting an entry inside the
     * run means shifting every later value by one.
     */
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
  public static final class style {
    /**
     * Style values run from 10060 to 10121 with no gaps, giving 62 entries. The whole range sits
     * below the styleable range, so the two tables cannot collide.
     */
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
    /**
     * Every constant here is a compile-time constant, so the Java compiler copies its value into
     * each class that reads it. A changed value only takes effect in code recompiled against this
     * file. Because they are constant expressions, these values can also be used as annotation
     * arguments and switch case labels, where an ordinary static field would not compile.
     */

        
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
  
    /**
     * Style constants fill 10696 through 10912 with no gaps and no repeats, which is 10912 - 10696
     * + 1 = 217 values for 217 fields. Code that tells styles apart by these numbers depends on
     * every value staying unique within this class.
     */
        /**
         * Names run in ASCII order, so uppercase-initial names come before names starting with an
         * underscore, and those come before lowercase names. Values rise with the names, starting
         * at 10696 here. Renumbering one entry without the others could give two fields the same
         * value.
         */
        public static final int Widget_AppCompat_SearchView_ActionBar = 10696;
        public static final int Widget_AppCompat_SeekBar = 10697;
        public static final int Widget_AppCompat_SeekBar_Discrete = 10698;
        public static final int Widget_AppCompat_Spinner = 10699;
        public static final int Widget_AppCompat_Spinner_DropDown = 10700;
        public static final int Widget_AppCompat_Spinner_DropDown_ActionBar = 10701;
        public static final int Widget_AppCompat_Spinner_Underlined = 10702;
        public static final int Widget_AppCompat_TextView = 10703;
        public static final int Widget_AppCompat_TextView_SpinnerItem = 10704;
        public static final int Widget_AppCompat_Toolbar = 10705;
        public static final int Widget_AppCompat_Toolbar_Button_Navigation = 10706;
        public static final int Widget_Compat_NotificationActionContainer = 10707;
        public static final int Widget_Compat_NotificationActionText = 10708;
        public static final int Widget_Design_AppBarLayout = 10709;
        public static final int Widget_Design_BottomNavigationView = 10710;
        public static final int Widget_Design_BottomSheet_Modal = 10711;
        public static final int Widget_Design_CollapsingToolbar = 10712;
        public static final int Widget_Design_FloatingActionButton = 10713;
        public static final int Widget_Design_NavigationView = 10714;
        public static final int Widget_Design_ScrimInsetsFrameLayout = 10715;
        public static final int Widget_Design_Snackbar = 10716;
        public static final int Widget_Design_TabLayout = 10717;
        public static final int Widget_Design_TextInputEditText = 10718;
        public static final int Widget_Design_TextInputLayout = 10719;
        public static final int Widget_JustFun_ProgressBar_Horizontal = 10720;
        public static final int Widget_JustFun_ProgressBar_Horizontal_Level = 10721;
        public static final int Widget_JustFun_ProgressBar_Horizontal_WINETIME = 10722;
        public static final int Widget_JustFun_ProgressBar_Horizontal_appUpdate = 10723;
        public static final int Widget_JustFun_Task_ProgressBar_Horizontal = 10724;
        public static final int Widget_MaterialComponents_ActionBar_Primary = 10725;
        public static final int Widget_MaterialComponents_ActionBar_PrimarySurface = 10726;
        public static final int Widget_MaterialComponents_ActionBar_Solid = 10727;
        public static final int Widget_MaterialComponents_ActionBar_Surface = 10728;
        public static final int Widget_MaterialComponents_AppBarLayout_Primary = 10729;
        public static final int Widget_MaterialComponents_AppBarLayout_PrimarySurface = 10730;
        public static final int Widget_MaterialComponents_AppBarLayout_Surface = 10731;
        public static final int Widget_MaterialComponents_AutoCompleteTextView_FilledBox = 10732;
        public static final int Widget_MaterialComponents_AutoCompleteTextView_FilledBox_Dense = 10733;
        public static final int Widget_MaterialComponents_AutoCompleteTextView_OutlinedBox = 10734;
        public static final int Widget_MaterialComponents_AutoCompleteTextView_OutlinedBox_Dense = 10735;
        public static final int Widget_MaterialComponents_Badge = 10736;
        public static final int Widget_MaterialComponents_BottomAppBar = 10737;
        public static final int Widget_MaterialComponents_BottomAppBar_Colored = 10738;
        public static final int Widget_MaterialComponents_BottomAppBar_PrimarySurface = 10739;
        public static final int Widget_MaterialComponents_BottomNavigationView = 10740;
        public static final int Widget_MaterialComponents_BottomNavigationView_Colored = 10741;
        public static final int Widget_MaterialComponents_BottomNavigationView_PrimarySurface = 10742;
        public static final int Widget_MaterialComponents_BottomSheet = 10743;
        public static final int Widget_MaterialComponents_BottomSheet_Modal = 10744;
        public static final int Widget_MaterialComponents_Button = 10745;
        public static final int Widget_MaterialComponents_Button_Icon = 10746;
        public static final int Widget_MaterialComponents_Button_OutlinedButton = 10747;
        public static final int Widget_MaterialComponents_Button_OutlinedButton_Icon = 10748;
        public static final int Widget_MaterialComponents_Button_TextButton = 10749;
        public static final int Widget_MaterialComponents_Button_TextButton_Dialog = 10750;
        public static final int Widget_MaterialComponents_Button_TextButton_Dialog_Flush = 10751;
        public static final int Widget_MaterialComponents_Button_TextButton_Dialog_Icon = 10752;
        public static final int Widget_MaterialComponents_Button_TextButton_Icon = 10753;
        public static final int Widget_MaterialComponents_Button_TextButton_Snackbar = 10754;
        public static final int Widget_MaterialComponents_Button_UnelevatedButton = 10755;
        public static final int Widget_MaterialComponents_Button_UnelevatedButton_Icon = 10756;
        public static final int Widget_MaterialComponents_CardView = 10757;
        public static final int Widget_MaterialComponents_CheckedTextView = 10758;
        public static final int Widget_MaterialComponents_Chip_Action = 10759;
        public static final int Widget_MaterialComponents_Chip_Choice = 10760;
        public static final int Widget_MaterialComponents_Chip_Entry = 10761;
        public static final int Widget_MaterialComponents_Chip_Filter = 10762;
        public static final int Widget_MaterialComponents_ChipGroup = 10763;
        public static final int Widget_MaterialComponents_CircularProgressIndicator = 10764;
        public static final int Widget_MaterialComponents_CircularProgressIndicator_ExtraSmall = 10765;
        public static final int Widget_MaterialComponents_CircularProgressIndicator_Medium = 10766;
        public static final int Widget_MaterialComponents_CircularProgressIndicator_Small = 10767;
        public static final int Widget_MaterialComponents_CollapsingToolbar = 10768;
        public static final int Widget_MaterialComponents_CompoundButton_CheckBox = 10769;
        public static final int Widget_MaterialComponents_CompoundButton_RadioButton = 10770;
        public static final int Widget_MaterialComponents_CompoundButton_Switch = 10771;
        public static final int Widget_MaterialComponents_ExtendedFloatingActionButton = 10772;
        public static final int Widget_MaterialComponents_ExtendedFloatingActionButton_Icon = 10773;
        public static final int Widget_MaterialComponents_FloatingActionButton = 10774;
        public static final int Widget_MaterialComponents_Light_ActionBar_Solid = 10775;
        public static final int Widget_MaterialComponents_LinearProgressIndicator = 10776;
        public static final int Widget_MaterialComponents_MaterialButtonToggleGroup = 10777;
        public static final int Widget_MaterialComponents_MaterialCalendar = 10778;
        public static final int Widget_MaterialComponents_MaterialCalendar_Day = 10779;
        public static final int Widget_MaterialComponents_MaterialCalendar_Day_Invalid = 10780;
        public static final int Widget_MaterialComponents_MaterialCalendar_Day_Selected = 10781;
        public static final int Widget_MaterialComponents_MaterialCalendar_Day_Today = 10782;
        public static final int Widget_MaterialComponents_MaterialCalendar_DayTextView = 10783;
        public static final int Widget_MaterialComponents_MaterialCalendar_Fullscreen = 10784;
        public static final int Widget_MaterialComponents_MaterialCalendar_HeaderCancelButton = 10785;
        public static final int Widget_MaterialComponents_MaterialCalendar_HeaderConfirmButton = 10786;
        public static final int Widget_MaterialComponents_MaterialCalendar_HeaderDivider = 10787;
        public static final int Widget_MaterialComponents_MaterialCalendar_HeaderLayout = 10788;
        public static final int Widget_MaterialComponents_MaterialCalendar_HeaderSelection = 10789;
        public static final int Widget_MaterialComponents_MaterialCalendar_HeaderSelection_Fullscreen = 10790;
        public static final int Widget_MaterialComponents_MaterialCalendar_HeaderTitle = 10791;
        public static final int Widget_MaterialComponents_MaterialCalendar_HeaderToggleButton = 10792;
        public static final int Widget_MaterialComponents_MaterialCalendar_Item = 10793;
        public static final int Widget_MaterialComponents_MaterialCalendar_MonthNavigationButton = 10794;
        public static final int Widget_MaterialComponents_MaterialCalendar_MonthTextView = 10795;
        public static final int Widget_MaterialComponents_MaterialCalendar_Year = 10796;
        public static final int Widget_MaterialComponents_MaterialCalendar_Year_Selected = 10797;
        public static final int Widget_MaterialComponents_MaterialCalendar_Year_Today = 10798;
        public static final int Widget_MaterialComponents_MaterialCalendar_YearNavigationButton = 10799;
        public static final int Widget_MaterialComponents_NavigationView = 10800;
        public static final int Widget_MaterialComponents_PopupMenu = 10801;
        public static final int Widget_MaterialComponents_PopupMenu_ContextMenu = 10802;
        public static final int Widget_MaterialComponents_PopupMenu_ListPopupWindow = 10803;
        public static final int Widget_MaterialComponents_PopupMenu_Overflow = 10804;
        public static final int Widget_MaterialComponents_ProgressIndicator = 10805;
        public static final int Widget_MaterialComponents_ShapeableImageView = 10806;
        public static final int Widget_MaterialComponents_Slider = 10807;
        public static final int Widget_MaterialComponents_Snackbar = 10808;
        public static final int Widget_MaterialComponents_Snackbar_FullWidth = 10809;
        public static final int Widget_MaterialComponents_Snackbar_TextView = 10810;
        public static final int Widget_MaterialComponents_TabLayout = 10811;
        public static final int Widget_MaterialComponents_TabLayout_Colored = 10812;
        public static final int Widget_MaterialComponents_TabLayout_PrimarySurface = 10813;
        public static final int Widget_MaterialComponents_TextInputEditText_FilledBox = 10814;
        public static final int Widget_MaterialComponents_TextInputEditText_FilledBox_Dense = 10815;
        public static final int Widget_MaterialComponents_TextInputEditText_OutlinedBox = 10816;
        public static final int Widget_MaterialComponents_TextInputEditText_OutlinedBox_Dense = 10817;
        public static final int Widget_MaterialComponents_TextInputLayout_FilledBox = 10818;
        public static final int Widget_MaterialComponents_TextInputLayout_FilledBox_Dense = 10819;
        public static final int Widget_MaterialComponents_TextInputLayout_FilledBox_Dense_ExposedDropdownMenu = 10820;
        public static final int Widget_MaterialComponents_TextInputLayout_FilledBox_ExposedDropdownMenu = 10821;
        public static final int Widget_MaterialComponents_TextInputLayout_OutlinedBox = 10822;
        public static final int Widget_MaterialComponents_TextInputLayout_OutlinedBox_Dense = 10823;
        public static final int Widget_MaterialComponents_TextInputLayout_OutlinedBox_Dense_ExposedDropdownMenu = 10824;
        public static final int Widget_MaterialComponents_TextInputLayout_OutlinedBox_ExposedDropdownMenu = 10825;
        public static final int Widget_MaterialComponents_TextView = 10826;
        public static final int Widget_MaterialComponents_TimePicker = 10827;
        public static final int Widget_MaterialComponents_TimePicker_Button = 10828;
        public static final int Widget_MaterialComponents_TimePicker_Clock = 10829;
        public static final int Widget_MaterialComponents_TimePicker_Display = 10830;
        public static final int Widget_MaterialComponents_TimePicker_Display_TextInputEditText = 10831;
        public static final int Widget_MaterialComponents_TimePicker_ImageButton = 10832;
        public static final int Widget_MaterialComponents_TimePicker_ImageButton_ShapeAppearance = 10833;
        public static final int Widget_MaterialComponents_Toolbar = 10834;
        public static final int Widget_MaterialComponents_Toolbar_Primary = 10835;
        public static final int Widget_MaterialComponents_Toolbar_PrimarySurface = 10836;
        public static final int Widget_MaterialComponents_Toolbar_Surface = 10837;
        public static final int Widget_MaterialComponents_Tooltip = 10838;
        public static final int Widget_Support_CoordinatorLayout = 10839;
        public static final int Widget_ZhangyuTV_ProgressBar_Large = 10840;
        /**
         * The leading underscore is part of the identifier and must be kept as written. In ASCII,
         * '_' (95) falls between 'W' (87) and 'a' (97). That is why this entry sits between the
         * Widget_ names and the lowercase names, and why its value, 10841, lies between theirs.
         */
        public static final int _XPopup_TransparentDialog = 10841;
        public static final int actionActivity = 10842;
        public static final int add_bank_card_edit_style = 10843;
        public static final int add_bank_card_layout_style = 10844;
        public static final int add_bank_card_title_text_style = 10845;
        public static final int anchor_apply_progress_style = 10846;
        public static final int anchor_egg_play_bg_style = 10847;
        public static final int anchor_egg_play_egg_style = 10848;
        public static final int anchor_egg_play_layout_style = 10849;
        public static final int anchor_only_func_style = 10850;
        public static final int anchor_wages_detail_text_style = 10851;
        public static final int anchor_wages_title_text_style = 10852;
        public static final int authsdk_activity_dialog = 10853;
        public static final int authsdk_app_theme_day = 10854;
        public static final int authsdk_app_theme_light = 10855;
        public static final int authsdk_dialog = 10856;
        public static final int authsdk_loading_dialog = 10857;
        public static final int balance_amount_layout_style = 10858;
        public static final int balance_amount_number_text_style = 10859;
        public static final int balance_amount_title_text_style = 10860;
        public static final int baseDialog = 10861;
        public static final int bf_basketball_battle_array_left = 10862;
        public static final int bf_basketball_battle_array_right = 10863;
        public static final int bf_football_analyze = 10864;
        public static final int box_avatar_style = 10865;
        public static final int box_popupWindow_anim_style = 10866;
        public static final int channel_list_text_style_anchor = 10867;
        public static final int channel_list_text_style_desc = 10868;
        public static final int channel_list_text_style_popular = 10869;
        public static final int channel_list_text_style_tag = 10870;
        public static final int customCompatDialogTheme = 10871;
        public static final int divider_line_horizontal = 10872;
        public static final int divider_line_horizontal_left_padding_12 = 10873;
        public static final int divider_line_vertical = 10874;
        public static final int eggGameDialogAnim = 10875;
        public static final int mine_func_right_img_style = 10876;
        public static final int mine_func_text_style = 10877;
        public static final int normal_button_style = 10878;
        public static final int red_packet_style = 10879;
        public static final int redpack_input_desc_style = 10880;
        public static final int redpack_input_edit_style = 10881;
        public static final int redpack_input_layout_style = 10882;
        public static final int register_edit_style = 10883;
        public static final int register_func_layout_style = 10884;
        public static final int rewardDialogAnim = 10885;
        public static final int setting_func_text_style = 10886;
        public static final int td_dialog_animation = 10887;
        public static final int td_dialog_style = 10888;
        public static final int underPopUpWindowAnim = 10889;
        public static final int video_popup_toast_anim = 10890;
        public static final int video_style_dialog_progress = 10891;
        public static final int video_vertical_progressBar = 10892;
        public static final int withdraw_bank_type_layout_style = 10893;
        public static final int withdraw_bank_type_num_style = 10894;
        public static final int withdraw_bank_type_title_style = 10895;
        public static final int ykfsdk_ActionSheetDialogAnimation = 10896;
        public static final int ykfsdk_ActionSheetDialogStyle = 10897;
        public static final int ykfsdk_BottomDialog = 10898;
        public static final int ykfsdk_DialogAnimation = 10899;
        public static final int ykfsdk_KFSdkAppTheme = 10900;
        public static final int ykfsdk_KFSdkAppTheme1 = 10901;
        public static final int ykfsdk_TabText = 10902;
        /**
         * At this point the value order and the name order part ways. AudioDialog has 10904, but
         * ImagePreview, listed after it, has 10903. Look these up by name, never by position or by
         * the value of a neighbour. Adding one to the previous entry's value does not give this
         * entry's value here.
         */
        public static final int ykfsdk_Theme_AudioDialog = 10904;
        public static final int ykfsdk_Theme_ImagePreview = 10903;
        public static final int ykfsdk_Theme_Investigate = 10905;
        public static final int ykfsdk_commonDialog = 10906;
        public static final int ykfsdk_dialog = 10907;
        public static final int ykfsdk_kf_checkbox = 10908;
        public static final int ykfsdk_kf_custom_dialog2 = 10909;
        public static final int ykfsdk_kf_pickerview_dialogAnim = 10910;
        public static final int ykfsdk_kf_update_progressBar = 10911;
        /**
         * Last style value, 10912. A new entry given the next free number, 10913, would keep the
         * range free of gaps. Uniqueness is the rule that matters.
         */
        public static final int ykfsdk_toolbar_theme = 10912;
  }
  public static final class string {
    /**
     * String constants fill 8726 through 8820 with no gaps and no repeats, which is 8820 - 8726 +
     * 1 = 95 values for 95 fields. This range does not overlap the style range above, so the two
     * shown sets never share a number.
     */
        /**
         * The all-caps name sorts first because uppercase letters come before '_' and lowercase
         * letters in ASCII. It is followed by the underscore-prefixed entry and then the abc_
         * entries. Values rise by one per entry from 8726.
         */
        public static final int ITEM_NAME_NONE = 8726;
        public static final int _breakegg_congratulation_highest_level = 8727;
        public static final int abc_action_bar_home_description = 8728;
        public static final int abc_action_bar_up_description = 8729;
        public static final int abc_action_menu_overflow_description = 8730;
        public static final int abc_action_mode_done = 8731;
        public static final int abc_activity_chooser_view_see_all = 8732;
        public static final int abc_activitychooserview_choose_application = 8733;
        public static final int abc_capital_off = 8734;
        public static final int abc_capital_on = 8735;
        public static final int abc_menu_alt_shortcut_label = 8736;
        public static final int abc_menu_ctrl_shortcut_label = 8737;
        public static final int abc_menu_delete_shortcut_label = 8738;
        public static final int abc_menu_enter_shortcut_label = 8739;
        public static final int abc_menu_function_shortcut_label = 8740;
        public static final int abc_menu_meta_shortcut_label = 8741;
        public static final int abc_menu_shift_shortcut_label = 8742;
        public static final int abc_menu_space_shortcut_label = 8743;
        public static final int abc_menu_sym_shortcut_label = 8744;
        public static final int abc_prepend_shortcut_label = 8745;
        public static final int abc_search_hint = 8746;
        public static final int abc_searchview_description_clear = 8747;
        public static final int abc_searchview_description_query = 8748;
        public static final int abc_searchview_description_search = 8749;
        public static final int abc_searchview_description_submit = 8750;
        public static final int abc_searchview_description_voice = 8751;
        public static final int abc_shareactionprovider_share_with = 8752;
        public static final int abc_shareactionprovider_share_with_application = 8753;
        public static final int abc_toolbar_collapse_description = 8754;
        public static final int about_task = 8755;
        public static final int account_authentication = 8756;
        public static final int account_bind_email = 8757;
        public static final int account_bind_identity = 8758;
        public static final int account_bind_phone = 8759;
        public static final int account_bind_wx = 8760;
        public static final int account_reset_bind = 8761;
        public static final int account_reset_bind_change_tip = 8762;
        public static final int account_reset_bind_change_tip_content = 8763;
        public static final int account_reset_bind_input_tip = 8764;
        public static final int account_reset_bind_next = 8765;
        public static final int account_reset_bind_title_email = 8766;
        public static final int account_reset_bind_title_phone = 8767;
        public static final int account_reset_bind_verify = 8768;
        public static final int account_reset_bind_verify_tip = 8769;
        public static final int active_beer = 8770;
        public static final int active_first_recharge = 8771;
        public static final int active_gift_box = 8772;
        public static final int active_lottery = 8773;
        public static final int active_register = 8774;
        public static final int active_rule_tip = 8775;
        public static final int active_sign_in = 8776;
        public static final int active_web = 8777;
        public static final int add_bank_card_add = 8778;
        public static final int add_bank_card_add_tip = 8779;
        public static final int add_bank_card_cardno_hint = 8780;
        public static final int add_bank_card_cardno_title = 8781;
        public static final int add_bank_card_notice = 8782;
        public static final int add_bank_card_phone_hint = 8783;
        public static final int add_bank_card_phone_title = 8784;
        public static final int add_bank_card_title = 8785;
        public static final int add_bank_card_warn_cardno = 8786;
        public static final int add_bank_card_warn_no_identity = 8787;
        public static final int add_bank_card_warn_phone = 8788;
        public static final int add_focus = 8789;
        public static final int add_tag_error_black_list = 8790;
        public static final int add_tag_error_count = 8791;
        public static final int add_tag_error_exceed = 8792;
        public static final int add_tag_error_frequency = 8793;
        public static final int add_tag_error_not_online = 8794;
        public static final int add_tag_error_null = 8795;
        public static final int add_tag_error_repeat = 8796;
        public static final int add_tag_error_unbind = 8797;
        public static final int add_tag_success = 8798;
        public static final int add_tag_unknown_exception = 8799;
        /**
         * These names are opaque and must be kept character for character, since any code that
         * refers to them has to match exactly. Their values, 8800 through 8819, continue the same
         * one-step sequence as the entries around them.
         */
        public static final int agc_039385256A8E064A3FBA0E5DC382B8F03961789D7A12A9D0BB248FFEDD6D1470 = 8800;
        public static final int agc_109B7B0344C0EDE50A1F3332C0015C78281E801719F522B4F20FDF815A5BCC3F = 8801;
        public static final int agc_1F79ACBA9BD8A7666759524C3052C88689CBB5873811854517CBBE65DC268EAA = 8802;
        public static final int agc_2CF9BE2236D08368B0649449A8546AA52B2038D467F630312C146F9EA821AC2E = 8803;
        public static final int agc_3C5E7223FA10AEB1FFA081C86F85F3C23A0526877FBC6A3A77C4D36A7BA9AAB3 = 8804;
        public static final int agc_3D7A0A63AA0374539D58FF4B3034CF00D2353E3A780A0F85C35566E329358934 = 8805;
        public static final int agc_42CFA4FE0F87541B3B3F9793F5D829BE381703BB99853CCC25D018996F251536 = 8806;
        public static final int agc_4A1001369614B0D938752C6AB4967DE352A3ADD13CAE741A7DF78EE728F74136 = 8807;
        public static final int agc_4D79CE1E9E81D44FFC3CBFEC80D073F18409AAC96E2DAFB11951005E99B02EDB = 8808;
        public static final int agc_52C6C717F2BEA9936D7DEDC27E412B9E7AC9A6642A6D0AEE353B2B14737100F5 = 8809;
        public static final int agc_5B5AF298A58B98DB86A04DB0E3B1924F7EAC7A14CA781F042E5F999BD413CC9E = 8810;
        public static final int agc_69589FA8E5257AA8E3C477503B5586F4B4981C77F69B612318E3FC7AF1B00890 = 8811;
        public static final int agc_7946AE46AB6C7F8CBDCAF61B99109C7C5309E95125FEA7458FBF603EC34F79F0 = 8812;
        public static final int agc_B306EDA810E24A85B9E96B29457CBA22E7AB7624F9F2D241D325EAA1B74DAB4B = 8813;
        public static final int agc_B67855847386884DB0CC7F366F0BDBE5590016B80BB3F5DD82FCAB6DA71B308E = 8814;
        public static final int agc_B9EAB77AB7FDFB9A9577EEAC5B15C13D00CD198883FD8D2BCF6CD048B1DB8EAC = 8815;
        public static final int agc_C614C7C98C4CAB19398311B2C2FE838A2E7F3C715B230710A5E58E3E578F45BB = 8816;
        public static final int agc_C84FA3884427F8CBBA6C61F1A49F27195E388EEB48D06EBE4BF55B847BA24A19 = 8817;
        public static final int agc_D96112F0F656550C8068DE16CF313478D253DDAF4E18EEE01F6D94CA6DD5013F = 8818;
        public static final int agc_F56D9E20C47154729D3F411FD73FA2BDDF0330EB0A9873ACC352CC371FC5A767 = 8819;
        /**
         * Last string value, 8820. As with styles, a caller compiled against this class has the
         * number copied in. Changing it here does not reach that caller until the caller is
         * rebuilt.
         */
        public static final int agentweb_camera = 8820;
  }
  public static final class layout {
  /**
   * One int constant per layout name. The names run in ascending character order and the values
   * climb by exactly one from each line to the next, from 0x1ed0 (7888) to 0x208b (8331). That
   * gives 8331 - 7888 + 1 = 444 distinct values for the 444 names listed here. Every field is
   * static final and set from a literal, so each is a compile-time constant. The Java compiler
   * copies the number into every class that reads it instead of looking it up at run time, so
   * changing a value here has no effect on an already compiled caller until that caller is
   * rebuilt. The same property lets these fields serve as case labels in a switch. Two fields
   * sharing a value would make any switch that lists both fail to compile, and a reverse lookup
   * from number to name could no longer tell them apart, so every value must stay unique.
   */
    /**
     * First and lowest value of the run. Names starting with an underscore sort ahead of every
     * name starting with a letter, because '_' (0x5F) is below 'a' (0x61) in character order. That
     * is why these four come before the abc_ group. Adding a name in its sorted place while
     * keeping the run gap-free shifts every later value up by one, and every class compiled
     * against the old numbers has to be rebuilt with it.
     */
    public static final int _xpopup_fullscreen_popup_view = 0x1ed0;

    public static final int _xpopup_image_viewer_popup_view = 0x1ed1;

    public static final int _xpopup_partshadow_popup_view = 0x1ed2;

    public static final int _xpopup_position_popup_view = 0x1ed3;

    /**
     * The ordering is by plain character comparison, not by word. "abc_tooltip" therefore comes
     * before "active_view_layout" because 'b' < 'c' at the third character, and "active_" comes
     * before "activity_" because 'e' < 'i' at the sixth.
     */
    public static final int abc_action_bar_title_item = 0x1ed4;

    public static final int abc_action_bar_up_container = 0x1ed5;

    public static final int abc_action_menu_item_layout = 0x1ed6;

    public static final int abc_action_menu_layout = 0x1ed7;

    public static final int abc_action_mode_bar = 0x1ed8;

    public static final int abc_action_mode_close_item_material = 0x1ed9;

    public static final int abc_activity_chooser_view = 0x1eda;

    public static final int abc_activity_chooser_view_list_item = 0x1edb;

    public static final int abc_alert_dialog_button_bar_material = 0x1edc;

    public static final int abc_alert_dialog_material = 0x1edd;

    public static final int abc_alert_dialog_title_material = 0x1ede;

    public static final int abc_cascading_menu_item_layout = 0x1edf;

    public static final int abc_dialog_title_material = 0x1ee0;

    public static final int abc_expanded_menu_layout = 0x1ee1;

    public static final int abc_list_menu_item_checkbox = 0x1ee2;

    public static final int abc_list_menu_item_icon = 0x1ee3;

    public static final int abc_list_menu_item_layout = 0x1ee4;

    public static final int abc_list_menu_item_radio = 0x1ee5;

    public static final int abc_popup_menu_header_item_layout = 0x1ee6;

    public static final int abc_popup_menu_item_layout = 0x1ee7;

    public static final int abc_screen_content_include = 0x1ee8;

    public static final int abc_screen_simple = 0x1ee9;

    public static final int abc_screen_simple_overlay_action_mode = 0x1eea;

    public static final int abc_screen_toolbar = 0x1eeb;

    public static final int abc_search_dropdown_item_icons_2line = 0x1eec;

    public static final int abc_search_view = 0x1eed;

    public static final int abc_select_dialog_material = 0x1eee;

    public static final int abc_tooltip = 0x1eef;

    public static final int active_view_layout = 0x1ef0;

    public static final int activity_about_anchor_task = 0x1ef1;

    public static final int activity_account_bind = 0x1ef2;

    public static final int activity_add_bank_card_layout = 0x1ef3;

    public static final int activity_all_anchors = 0x1ef4;

    public static final int activity_anchor_level_layout = 0x1ef5;

    public static final int activity_anchor_task = 0x1ef6;

    public static final int activity_anchors_ranking = 0x1ef7;

    public static final int activity_apply_anchor = 0x1ef8;

    public static final int activity_balance_entrance = 0x1ef9;

    public static final int activity_bind_phone = 0x1efa;

    public static final int activity_broadcast_setting = 0x1efb;

    public static final int activity_buy_noble_layout = 0x1efc;

    public static final int activity_change_avatar = 0x1efd;

    public static final int activity_community_info = 0x1efe;

    public static final int activity_contact_customer_service = 0x1eff;

    public static final int activity_crop = 0x1f00;

    public static final int activity_definition_select_layout = 0x1f01;

    public static final int activity_dynamic_drafts = 0x1f02;

    public static final int activity_dynamic_info = 0x1f03;

    public static final int activity_dynamic_topic = 0x1f04;

    public static final int activity_edit_user_name_layout = 0x1f05;

    public static final int activity_fans_group = 0x1f06;

    public static final int activity_fill_user_info_layout = 0x1f07;

    public static final int activity_gift_rank_detail = 0x1f08;

    public static final int activity_labour_union_center = 0x1f09;

    public static final int activity_landscape_broadcasting = 0x1f0a;

    public static final int activity_live_data = 0x1f0b;

    public static final int activity_live_player_land = 0x1f0c;

    public static final int activity_live_player_portrait = 0x1f0d;

    public static final int activity_match_filter = 0x1f0e;

    public static final int activity_my_bank_card_layout = 0x1f0f;

    public static final int activity_news = 0x1f10;

    public static final int activity_news_list = 0x1f11;

    public static final int activity_noble_layout = 0x1f12;

    public static final int activity_one_key_login = 0x1f13;

    public static final int activity_person_info = 0x1f14;

    public static final int activity_phone_sv = 0x1f15;

    public static final int activity_pingpp_payment = 0x1f16;

    public static final int activity_porject_select_layout = 0x1f17;

    public static final int activity_port_start_broadcasting = 0x1f18;

    public static final int activity_portrait_broadcasting = 0x1f19;

    public static final int activity_preview_activity = 0x1f1a;

    public static final int activity_redpacket_recharge = 0x1f1b;

    public static final int activity_report_anchor = 0x1f1c;

    public static final int activity_safety_ensure_layout = 0x1f1d;

    public static final int activity_schedule_animation_layout = 0x1f1e;

    public static final int activity_teenager_password = 0x1f1f;

    public static final int activity_temp = 0x1f20;

    public static final int activity_test_verify = 0x1f21;

    public static final int activity_user_identify = 0x1f22;

    public static final int activity_user_level_layout = 0x1f23;

    public static final int activity_video_end = 0x1f24;

    public static final int activity_video_player = 0x1f25;

    /**
     * This name sorts after the whole activity_ group because its sixth character is 't', which
     * follows the 'i' of "activi". Placing it among the activity_ entries would break the
     * ascending order that the numbering follows.
     */
    public static final int activtiy_broadcasting_finished = 0x1f26;

    public static final int adapter_bottom_project_item_layout = 0x1f27;

    public static final int adapter_item_update_name_config_layout = 0x1f28;

    public static final int adapter_noble_type_item_layout = 0x1f29;

    public static final int agentweb_error_page = 0x1f2a;

    public static final int anchor_eggplay_layout = 0x1f2b;

    public static final int anchor_only_activity = 0x1f2c;

    public static final int anchor_wages_detail_activity = 0x1f2d;

    public static final int app_picker_list_item = 0x1f2e;

    public static final int app_update_dialog_update = 0x1f2f;

    public static final int arc_menu_broadcasting = 0x1f30;

    public static final int authsdk_dialog_layout = 0x1f31;

    public static final int authsdk_loading_dialog_layout = 0x1f32;

    public static final int bga_banner_item_image = 0x1f33;

    public static final int bookmark_picker_list_item = 0x1f34;

    public static final int box_view_layout = 0x1f35;

    public static final int broadcast_match_item_layout = 0x1f36;

    public static final int broadcast_project_item_layout = 0x1f37;

    public static final int brvah_quick_view_load_more = 0x1f38;

    public static final int capture = 0x1f39;

    public static final int common_loading_recyclerview = 0x1f3a;

    public static final int common_refreshlayout_recyclerview = 0x1f3b;

    public static final int common_refreshlayout_recyclerview_sticky_title = 0x1f3c;

    public static final int common_refreshlayout_recyclerview_title = 0x1f3d;

    public static final int common_refreshlayout_recyclerview_white_title = 0x1f3e;

    public static final int csl_list_header = 0x1f3f;

    public static final int cube_ptr_classic_default_footer = 0x1f40;

    public static final int cube_ptr_classic_default_header = 0x1f41;

    public static final int custom_dialog = 0x1f42;

    public static final int custom_full_port = 0x1f43;

    public static final int danmaku_color_list_item = 0x1f44;

    public static final int day_task_layout = 0x1f45;

    public static final int day_task_manager_item_layout = 0x1f46;

    public static final int day_task_progress_layout = 0x1f47;

    public static final int design_bottom_navigation_item = 0x1f48;

    public static final int design_bottom_sheet_dialog = 0x1f49;

    public static final int design_layout_snackbar = 0x1f4a;

    public static final int design_layout_snackbar_include = 0x1f4b;

    public static final int design_layout_tab_icon = 0x1f4c;

    public static final int design_layout_tab_text = 0x1f4d;

    public static final int design_menu_item_action_area = 0x1f4e;

    public static final int design_navigation_item = 0x1f4f;

    public static final int design_navigation_item_header = 0x1f50;

    public static final int design_navigation_item_separator = 0x1f51;

    public static final int design_navigation_item_subheader = 0x1f52;

    public static final int design_navigation_menu = 0x1f53;

    public static final int design_navigation_menu_item = 0x1f54;

    public static final int design_text_input_end_icon = 0x1f55;

    public static final int design_text_input_start_icon = 0x1f56;

    public static final int dialog_aliyun_verify = 0x1f57;

    public static final int dialog_app_update = 0x1f58;

    public static final int dialog_apply_labour_union = 0x1f59;

    public static final int dialog_authentication = 0x1f5a;

    public static final int dialog_banner_event = 0x1f5b;

    public static final int dialog_beer_key_batch_usage = 0x1f5c;

    public static final int dialog_beer_lottery = 0x1f5d;

    public static final int dialog_beer_lottery_history = 0x1f5e;

    public static final int dialog_beer_lottery_result = 0x1f5f;

    public static final int dialog_beer_lottery_rule = 0x1f60;

    public static final int dialog_beer_task = 0x1f61;

    public static final int dialog_bottom_project_detail_layout = 0x1f62;

    public static final int dialog_bottom_wheelview_broadcast_setting = 0x1f63;

    public static final int dialog_botton_take_photos2 = 0x1f64;

    public static final int dialog_broadcasting_beauty = 0x1f65;

    public static final int dialog_broadcasting_focal = 0x1f66;

    public static final int dialog_broadcasting_more = 0x1f67;

    public static final int dialog_broadcasting_setting = 0x1f68;

    public static final int dialog_broadcasting_wine = 0x1f69;

    public static final int dialog_card_gift = 0x1f6a;

    public static final int dialog_choice_date = 0x1f6b;

    public static final int dialog_climb_top_gift = 0x1f6c;

    public static final int dialog_common_active = 0x1f6d;

    public static final int dialog_common_bottom = 0x1f6e;

    public static final int dialog_common_notice = 0x1f6f;

    public static final int dialog_common_notice_button = 0x1f70;

    public static final int dialog_customer_info_layout = 0x1f71;

    public static final int dialog_dynamic_edit = 0x1f72;

    public static final int dialog_egg_break_prevent_addiction = 0x1f73;

    public static final int dialog_egg_game = 0x1f74;

    public static final int dialog_egg_game_rank = 0x1f75;

    public static final int dialog_egg_game_result = 0x1f76;

    public static final int dialog_egg_game_result_fail = 0x1f77;

    public static final int dialog_egg_game_rule = 0x1f78;

    public static final int dialog_egg_game_start = 0x1f79;

    public static final int dialog_fans_group_name_edit = 0x1f7a;

    public static final int dialog_first_inapp = 0x1f7b;

    public static final int dialog_first_live = 0x1f7c;

    public static final int dialog_fragment_card_active = 0x1f7d;

    public static final int dialog_fragment_close_down_layout = 0x1f7e;

    public static final int dialog_fragment_first_recharge_layout = 0x1f7f;

    public static final int dialog_fragment_first_recharge_rule_layout = 0x1f80;

    public static final int dialog_fragment_input_user_name_layout = 0x1f81;

    public static final int dialog_fragment_register_get_redpacket_layout = 0x1f82;

    public static final int dialog_fragment_register_opened_redpacket_layout = 0x1f83;

    public static final int dialog_gift_keyboard = 0x1f84;

    public static final int dialog_gift_tip = 0x1f85;

    public static final int dialog_goto_login = 0x1f86;

    public static final int dialog_hongbao = 0x1f87;

    public static final int dialog_hongbao_more = 0x1f88;

    public static final int dialog_hongbao_open = 0x1f89;

    public static final int dialog_hongbao_open_land = 0x1f8a;

    public static final int dialog_hongbao_push = 0x1f8b;

    public static final int dialog_hongbao_result = 0x1f8c;

    public static final int dialog_hongbao_result_land = 0x1f8d;

    public static final int dialog_hongbao_rule = 0x1f8e;

    public static final int dialog_hongbao_select = 0x1f8f;

    public static final int dialog_identify_confirm = 0x1f90;

    public static final int dialog_land_live_guide = 0x1f91;

    public static final int dialog_land_live_more_options = 0x1f92;

    public static final int dialog_land_live_route = 0x1f93;

    public static final int dialog_level_upgrade_layout = 0x1f94;

    public static final int dialog_live_cover = 0x1f95;

    public static final int dialog_live_eidt_danmaku = 0x1f96;

    public static final int dialog_live_more_options = 0x1f97;

    public static final int dialog_live_other_active = 0x1f98;

    public static final int dialog_live_player_login = 0x1f99;

    public static final int dialog_more_live = 0x1f9a;

    public static final int dialog_noble_contact_vip = 0x1f9b;

    public static final int dialog_noble_open_danmu = 0x1f9c;

    public static final int dialog_noble_open_success = 0x1f9d;

    public static final int dialog_noble_purchase = 0x1f9e;

    public static final int dialog_noble_tip_vip = 0x1f9f;

    public static final int dialog_offline = 0x1fa0;

    public static final int dialog_open_doubleegg_failed = 0x1fa1;

    public static final int dialog_open_gift_box = 0x1fa2;

    public static final int dialog_open_gift_box_failed = 0x1fa3;

    public static final int dialog_operator_forbid_control = 0x1fa4;

    public static final int dialog_operator_forbid_frozen_control = 0x1fa5;

    public static final int dialog_operator_forbid_type_control = 0x1fa6;

    public static final int dialog_pay = 0x1fa7;

    public static final int dialog_pay_notice = 0x1fa8;

    public static final int dialog_pay_password_forget = 0x1fa9;

    public static final int dialog_pay_password_setting = 0x1faa;

    public static final int dialog_pay_yue = 0x1fab;

    public static final int dialog_permisson = 0x1fac;

    public static final int dialog_play_active = 0x1fad;

    public static final int dialog_play_status = 0x1fae;

    public static final int dialog_project_setting_layout = 0x1faf;

    public static final int dialog_send_thanks = 0x1fb0;

    public static final int dialog_shuangjie_guide = 0x1fb1;

    public static final int dialog_shuangjie_lottery_result = 0x1fb2;

    public static final int dialog_shuangjie_medal_result = 0x1fb3;

    public static final int dialog_status = 0x1fb4;

    public static final int dialog_teenager_model = 0x1fb5;

    public static final int dialog_teenager_model_password = 0x1fb6;

    public static final int dialog_title_edit = 0x1fb7;

    public static final int dialog_user_card = 0x1fb8;

    public static final int dialog_user_card_manager = 0x1fb9;

    public static final int dialog_user_forbind_manager = 0x1fba;

    public static final int dialog_video_resolution = 0x1fbb;

    public static final int dialog_vip_already = 0x1fbc;

    public static final int dialog_vip_buy = 0x1fbd;

    public static final int dialog_web_active = 0x1fbe;

    public static final int dialog_yingchao_choice_channel = 0x1fbf;

    public static final int discover_frag_gv1_item = 0x1fc0;

    public static final int discover_tab_list1_item = 0x1fc1;

    public static final int discover_tab_listview_model_layout = 0x1fc2;

    public static final int egg_play_list_dialog_layout = 0x1fc3;

    public static final int encode = 0x1fc4;

    public static final int enter_gif_anim_view = 0x1fc5;

    public static final int exo_list_divider = 0x1fc6;

    public static final int exo_player_control_view = 0x1fc7;

    public static final int exo_player_view = 0x1fc8;

    public static final int exo_styled_player_control_ffwd_button = 0x1fc9;

    public static final int exo_styled_player_control_rewind_button = 0x1fca;

    public static final int exo_styled_player_control_view = 0x1fcb;

    public static final int exo_styled_player_view = 0x1fcc;

    public static final int exo_styled_settings_list = 0x1fcd;

    public static final int exo_styled_settings_list_item = 0x1fce;

    public static final int exo_styled_sub_settings_list_item = 0x1fcf;

    public static final int exo_track_selection_dialog = 0x1fd0;

    public static final int flipview_front = 0x1fd1;

    public static final int flipview_rear = 0x1fd2;

    public static final int force_login_layout = 0x1fd3;

    public static final int fragment_attention_live_layout = 0x1fd4;

    public static final int fragment_basketball_analy = 0x1fd5;

    public static final int fragment_basketball_battle_array = 0x1fd6;

    public static final int fragment_battle_array = 0x1fd7;

    public static final int fragment_beer_lottery = 0x1fd8;

    public static final int fragment_beer_task = 0x1fd9;

    public static final int fragment_bind_phone = 0x1fda;

    public static final int fragment_broadcast_layout = 0x1fdb;

    public static final int fragment_broadcast_setting_layout = 0x1fdc;

    public static final int fragment_common_rank = 0x1fdd;

    public static final int fragment_common_type_detail = 0x1fde;

    public static final int fragment_definition_layout = 0x1fdf;

    public static final int fragment_dialect = 0x1fe0;

    public static final int fragment_fooball_technical_item = 0x1fe1;

    public static final int fragment_football_analyze = 0x1fe2;

    public static final int fragment_football_battle_array_item = 0x1fe3;

    public static final int fragment_football_fundamental = 0x1fe4;

    public static final int fragment_gift_rank_detail = 0x1fe5;

    public static final int fragment_home_attention_layout = 0x1fe6;

    public static final int fragment_home_attention_tab_layout = 0x1fe7;

    public static final int fragment_home_community_layout = 0x1fe8;

    public static final int fragment_home_community_tab_layout = 0x1fe9;

    public static final int fragment_index_value = 0x1fea;

    public static final int fragment_index_value_item = 0x1feb;

    public static final int fragment_labour_union = 0x1fec;

    public static final int fragment_match_chat = 0x1fed;

    public static final int fragment_match_filter = 0x1fee;

    public static final int fragment_match_item = 0x1fef;

    public static final int fragment_match_item_list = 0x1ff0;

    public static final int fragment_match_schedule = 0x1ff1;

    public static final int fragment_match_search = 0x1ff2;

    public static final int fragment_mine_layout = 0x1ff3;

    public static final int fragment_noble_layout = 0x1ff4;

    public static final int fragment_person_data = 0x1ff5;

    public static final int fragment_preview_layout = 0x1ff6;

    public static final int fragment_rank_list = 0x1ff7;

    /**
     * A name that is a prefix of another sorts first. "fragment_rank_list" (0x1ff7) therefore
     * takes the value just below "fragment_rank_list_new" (0x1ff8).
     */
    public static final int fragment_rank_list_new = 0x1ff8;

    public static final int fragment_self_introduction = 0x1ff9;

    public static final int fragment_teenager_password = 0x1ffa;

    public static final int fragment_twk_web = 0x1ffb;

    public static final int fragment_video_end_page = 0x1ffc;

    public static final int fragment_web = 0x1ffd;

    public static final int fragment_zhangyutv_main_tab = 0x1ffe;

    /**
     * A digit sorts ahead of an underscore: '1' is 0x31 and '_' is 0x5F. "tab1" thus lands between
     * "tab" (0x1ffe) and "tab_n" (0x2000), and takes 0x1fff.
     */
    public static final int fragment_zhangyutv_main_tab1 = 0x1fff;

    /**
     * The step from 0x1fff (8191) to 0x2000 (8192) is an ordinary increment of one. The run has no
     * gap or jump here, even though the hex digits all change.
     */
    public static final int fragment_zhangyutv_main_tab_n = 0x2000;

    public static final int fragment_zhangyutv_main_tab_n_teenager = 0x2001;

    public static final int game_center_game_list_item = 0x2002;

    public static final int game_channel_game_list_item = 0x2003;

    public static final int game_list_land_bottom_window = 0x2004;

    public static final int game_play_window = 0x2005;

    public static final int game_rank_list_item = 0x2006;

    public static final int gift_gif_anim_view = 0x2007;

    public static final int globle_runway_item = 0x2008;

    public static final int header_gift_keyboard = 0x2009;

    public static final int header_gift_keyboard_land = 0x200a;

    public static final int help = 0x200b;

    public static final int history_list_item = 0x200c;

    public static final int home_fragment_layout = 0x200d;

    public static final int home_game_list_item = 0x200e;

    public static final int include_broadcasting_wine = 0x200f;

    public static final int include_gift_pager_tab = 0x2010;

    public static final int include_gift_pay = 0x2011;

    public static final int include_land_broadcasting_controller = 0x2012;

    public static final int include_landplayer_landscape_overlay = 0x2013;

    public static final int include_landplayer_portrait_overlay = 0x2014;

    public static final int include_network_status = 0x2015;

    public static final int include_red_packet_icon = 0x2016;

    public static final int include_user_level_layout = 0x2017;

    public static final int item_anchor_rank = 0x2018;

    public static final int item_anchor_user_manager = 0x2019;

    public static final int item_bf_basketball_battle_array_rv = 0x201a;

    public static final int item_bf_basketball_battle_array_top_rv = 0x201b;

    public static final int item_bf_battle_array_top_rv = 0x201c;

    public static final int item_bf_football_battle_array_rv = 0x201d;

    public static final int item_bf_index_value_item_rv = 0x201e;

    public static final int item_broadcast_more = 0x201f;

    public static final int item_broadcast_setting = 0x2020;

    public static final int item_customer_info_layout = 0x2021;

    public static final int item_defalut_barrage = 0x2022;

    public static final int item_dialog_common_bottom = 0x2023;

    public static final int item_dynamic_comment = 0x2024;

    public static final int item_dynamic_image = 0x2025;

    public static final int item_dynamic_list = 0x2026;

    public static final int item_dynamic_match_type = 0x2027;

    public static final int item_dynamic_topic = 0x2028;

    public static final int item_egg_about = 0x2029;

    public static final int item_egg_rank = 0x202a;

    public static final int item_egg_rank_dialog = 0x202b;

    public static final int item_eyeshot_recyclerview = 0x202c;

    public static final int item_fans_group = 0x202d;

    public static final int item_filtration_rv = 0x202e;

    public static final int item_filtration_rv_head = 0x202f;

    public static final int item_fooball_technical_time_rv_item = 0x2030;

    public static final int item_fooball_technical_total_rv_item = 0x2031;

    public static final int item_football_fundamental_future_rv = 0x2032;

    public static final int item_football_fundamental_history_rv = 0x2033;

    public static final int item_football_fundamental_ranking_rv = 0x2034;

    public static final int item_gift_rank = 0x2035;

    public static final int item_gridview_dialect = 0x2036;

    public static final int item_gridview_setting_broadcasting = 0x2037;

    public static final int item_gridview_zhangyu = 0x2038;

    public static final int item_hlistview_setting_broadcasting = 0x2039;

    public static final int item_labour_union_content = 0x203a;

    public static final int item_labour_union_tab = 0x203b;

    public static final int item_land_live_more_option = 0x203c;

    public static final int item_land_live_route = 0x203d;

    public static final int item_level_right = 0x203e;

    public static final int item_live_banner_active = 0x203f;

    public static final int item_live_banner_event = 0x2040;

    public static final int item_live_banner_event_dialog = 0x2041;

    public static final int item_live_channel = 0x2042;

    public static final int item_live_log_history = 0x2043;

    public static final int item_live_log_history_title = 0x2044;

    public static final int item_live_more_option = 0x2045;

    public static final int item_match_date_select_rv = 0x2046;

    public static final int item_match_item_basketbal_list_rv = 0x2047;

    public static final int item_match_item_football_list_rv = 0x2048;

    public static final int item_match_type = 0x2049;

    public static final int item_match_type_child = 0x204a;

    public static final int item_message_active = 0x204b;

    public static final int item_message_notice = 0x204c;

    public static final int item_message_system = 0x204d;

    public static final int item_news = 0x204e;

    public static final int item_news_community = 0x204f;

    public static final int item_news_space = 0x2050;

    public static final int item_pay_platform = 0x2051;

    public static final int item_rank_list = 0x2052;

    public static final int item_rank_list_anchor = 0x2053;

    public static final int item_rank_list_bottom_tip = 0x2054;

    public static final int item_rank_list_day = 0x2055;

    public static final int item_reply = 0x2056;

    public static final int item_search_history = 0x2057;

    public static final int item_send_thanks = 0x2058;

    public static final int item_share_image = 0x2059;

    public static final int item_task_box = 0x205a;

    public static final int item_task_everyday = 0x205b;

    public static final int item_task_layout = 0x205c;

    public static final int item_text_select = 0x205d;

    public static final int item_update_log = 0x205e;

    public static final int item_user_card_manager = 0x205f;

    public static final int item_user_list = 0x2060;

    public static final int item_video_resolution = 0x2061;

    public static final int item_view_input_group_code = 0x2062;

    public static final int item_view_pager_p_gift_layout = 0x2063;

    public static final int item_wine_barrel = 0x2064;

    public static final int item_wine_task = 0x2065;

    public static final int item_yingchao_dialog = 0x2066;

    public static final int l_resolution_window = 0x2067;

    public static final int layout_about_us = 0x2068;

    public static final int layout_ad_view = 0x2069;

    public static final int layout_anchors_channel_item = 0x206a;

    public static final int layout_anchors_home_ranking_item = 0x206b;

    public static final int layout_anchors_ranking_item = 0x206c;

    public static final int layout_anchors_ranking_top_item = 0x206d;

    public static final int layout_anchors_recommend_item = 0x206e;

    public static final int layout_anchors_title_item = 0x206f;

    public static final int layout_assistant_danmaku = 0x2070;

    public static final int layout_beauty_bottom_control = 0x2071;

    public static final int layout_beauty_container = 0x2072;

    public static final int layout_beauty_item = 0x2073;

    public static final int layout_beauty_item_divider = 0x2074;

    public static final int layout_beauty_item_list_recyclerview = 0x2075;

    public static final int layout_beauty_tab_container = 0x2076;

    public static final int layout_beauty_tab_title = 0x2077;

    public static final int layout_beauty_top_adjust = 0x2078;

    public static final int layout_beer_lottery_history_item = 0x2079;

    public static final int layout_beer_lottery_result_item = 0x207a;

    public static final int layout_beer_lottery_rule_item = 0x207b;

    public static final int layout_beer_lottery_tab_item = 0x207c;

    public static final int layout_body_building_activity = 0x207d;

    public static final int layout_bottom_bar_view = 0x207e;

    public static final int layout_card_active_front = 0x207f;

    public static final int layout_card_active_rear = 0x2080;

    public static final int layout_community_count_info = 0x2081;

    public static final int layout_community_user_count_info = 0x2082;

    public static final int layout_empty = 0x2083;

    public static final int layout_feedback = 0x2084;

    public static final int layout_first_launch_navigate = 0x2085;

    public static final int layout_follow_anchors_recommend_item = 0x2086;

    public static final int layout_gift_box = 0x2087;

    public static final int layout_gift_my_task_activity = 0x2088;

    public static final int layout_gifts = 0x2089;

    public static final int layout_home_banner_item = 0x208a;

    /**
     * Last and highest value of the run. A name appended after this one in sort order would take
     * 0x208c (8332). Keeping new values above 0x208b and below any range already handed out
     * elsewhere avoids two names sharing one number.
     */
    public static final int layout_home_banner_view = 0x208b;

  }
  public static final class id {
    /**
     * Every field here is static final int with a literal initializer, which makes it a
     * compile-time constant expression. javac copies the value into each class that reads it, so
     * changing a number here does not reach callers until they are recompiled too. Being constant
     * expressions, these fields can serve as switch case labels and annotation element values.
     */
        /**
         * Values start at 0x152b (5419) and climb by exactly one per field, in declaration order,
         * with no gap and no repeat. No two fields may share a value: a switch that lists both as
         * case labels would fail to compile with a duplicate label.
         */
        public static final int column_reverse = 0x0000152b;

        public static final int common_title = 0x0000152c;

        public static final int common_title_right_tag = 0x0000152d;

        public static final int common_title_right_txt = 0x0000152e;

        public static final int confirm_button = 0x0000152f;

        public static final int connectBox = 0x00001530;

        public static final int contact_tv = 0x00001531;

        public static final int contact_type_tv = 0x00001532;

        public static final int container = 0x00001533;

        public static final int content = 0x00001534;

        /**
         * Fields are sorted by plain character code, not case-insensitively. Here 'P' (0x50) sorts
         * before '_' (0x5F), so contentPanel comes before content_container.
         */
        public static final int contentPanel = 0x00001535;

        public static final int content_container = 0x00001536;

        public static final int content_mask = 0x00001537;

        public static final int content_player_msg = 0x00001538;

        public static final int content_view = 0x00001539;

        public static final int contents_supplement_text_view = 0x0000153a;

        public static final int contents_text_view = 0x0000153b;

        public static final int contiguous = 0x0000153c;

        public static final int coordinator = 0x0000153d;

        public static final int cos = 0x0000153e;

        public static final int count_unit = 0x0000153f;

        public static final int counterclockwise = 0x00001540;

        public static final int country_code = 0x00001541;

        public static final int country_name = 0x00001542;

        public static final int country_name_cn = 0x00001543;

        public static final int csl_team_1_desc = 0x00001544;

        public static final int csl_team_1_img = 0x00001545;

        public static final int csl_team_1_isplay = 0x00001546;

        public static final int csl_team_1_mask = 0x00001547;

        public static final int csl_team_1_name = 0x00001548;

        public static final int csl_team_1_snapshot = 0x00001549;

        public static final int csl_team_1_text_label = 0x0000154a;

        public static final int csl_team_2_desc = 0x0000154b;

        public static final int csl_team_2_img = 0x0000154c;

        public static final int csl_team_2_isplay = 0x0000154d;

        public static final int csl_team_2_mask = 0x0000154e;

        public static final int csl_team_2_name = 0x0000154f;

        public static final int csl_team_2_snapshot = 0x00001550;

        public static final int csl_team_2_text_label = 0x00001551;

        public static final int csl_team_text_label = 0x00001552;

        public static final int ctv_show_bg = 0x00001553;

        public static final int cube = 0x00001554;

        public static final int current = 0x00001555;

        public static final int current_level = 0x00001556;

        public static final int custom = 0x00001557;

        public static final int customPanel = 0x00001558;

        public static final int customer_id_tv = 0x00001559;

        public static final int customer_nickname_tv = 0x0000155a;

        public static final int customer_photo_iv = 0x0000155b;

        public static final int cut = 0x0000155c;

        public static final int danmaku_surface = 0x0000155d;

        public static final int danmu_level = 0x0000155e;

        public static final int danmu_level_tip = 0x0000155f;

        public static final int dashLine = 0x00001560;

        public static final int dataBinding = 0x00001561;

        public static final int date_picker_actions = 0x00001562;

        public static final int day = 0x00001563;

        public static final int day_tab = 0x00001564;

        public static final int day_tab_name = 0x00001565;

        public static final int day_task_list = 0x00001566;

        public static final int decelerate = 0x00001567;

        public static final int decelerateAndComplete = 0x00001568;

        public static final int decode = 0x00001569;

        public static final int decode_failed = 0x0000156a;

        public static final int decode_succeeded = 0x0000156b;

        public static final int decor_content_parent = 0x0000156c;

        public static final int defaultEffect = 0x0000156d;

        public static final int default_activity_button = 0x0000156e;

        public static final int definition_setting = 0x0000156f;

        public static final int deltaRelative = 0x00001570;

        public static final int depth = 0x00001571;

        public static final int desc = 0x00001572;

        public static final int design_bottom_sheet = 0x00001573;

        public static final int design_menu_item_action_area = 0x00001574;

        public static final int design_menu_item_action_area_stub = 0x00001575;

        public static final int design_menu_item_text = 0x00001576;

        public static final int design_navigation_view = 0x00001577;

        /**
         * Within this run, all fields starting with dialog_ sit together because the whole list
         * follows one name order. Keeping that order is what makes each value predictable from a
         * field's position.
         */
        public static final int dialog_appraise_button = 0x00001578;

        public static final int dialog_button = 0x00001579;

        public static final int dialog_button_close = 0x0000157a;

        public static final int dialog_button_left = 0x0000157b;

        public static final int dialog_button_right = 0x0000157c;

        public static final int dialog_button_sure = 0x0000157d;

        public static final int dialog_cancel_button = 0x0000157e;

        public static final int dialog_close_iv = 0x0000157f;

        public static final int dialog_copy_button = 0x00001580;

        public static final int dialog_feedback_button = 0x00001581;

        public static final int dialog_message = 0x00001582;

        public static final int dialog_negative_button = 0x00001583;

        public static final int dialog_open_button = 0x00001584;

        public static final int dialog_positive_button = 0x00001585;

        public static final int dialog_recorder_iv_rd = 0x00001586;

        public static final int dialog_recorder_iv_voice = 0x00001587;

        public static final int dialog_recorder_tv = 0x00001588;

        public static final int dialog_recorder_tv_time = 0x00001589;

        public static final int dialog_recyclerview = 0x0000158a;

        public static final int dialog_root = 0x0000158b;

        public static final int dialog_status = 0x0000158c;

        public static final int dialog_status_cancel = 0x0000158d;

        public static final int dialog_status_content = 0x0000158e;

        public static final int dialog_status_icon = 0x0000158f;

        public static final int dialog_status_sure = 0x00001590;

        public static final int dialog_sure_button = 0x00001591;

        public static final int dialog_title = 0x00001592;

        public static final int dimensions = 0x00001593;

        public static final int direct = 0x00001594;

        public static final int direct_seeding = 0x00001595;

        public static final int direct_seeding_linear = 0x00001596;

        public static final int disableHome = 0x00001597;

        public static final int disablePostScroll = 0x00001598;

        public static final int disableScroll = 0x00001599;

        public static final int disabled = 0x0000159a;

        public static final int discount_desc_tv = 0x0000159b;

        public static final int discount_img = 0x0000159c;

        public static final int discover_fragment_list1_content_title = 0x0000159d;

        public static final int discover_fragment_list1_listview = 0x0000159e;

        public static final int discover_fragment_vp_gv1_iv = 0x0000159f;

        public static final int discover_fragment_vp_gv1_tv = 0x000015a0;

        public static final int disjoint = 0x000015a1;

        public static final int divid_line = 0x000015a2;

        public static final int dragDown = 0x000015a3;

        public static final int dragEnd = 0x000015a4;

        public static final int dragLeft = 0x000015a5;

        public static final int dragRight = 0x000015a6;

        public static final int dragStart = 0x000015a7;

        public static final int dragUp = 0x000015a8;

        public static final int draw_win_btn = 0x000015a9;

        public static final int draweeView = 0x000015aa;

        public static final int drawerContentContainer = 0x000015ab;

        public static final int drawerLayout = 0x000015ac;

        public static final int drop_single = 0x000015ad;

        public static final int dropdown_menu = 0x000015ae;

        public static final int duration_image_tip = 0x000015af;

        public static final int duration_progressbar = 0x000015b0;

        public static final int easeIn = 0x000015b1;

        public static final int easeInOut = 0x000015b2;

        public static final int easeOut = 0x000015b3;

        public static final int edit_amount = 0x000015b4;

        public static final int edit_cardno = 0x000015b5;

        public static final int edit_count = 0x000015b6;

        public static final int edit_data = 0x000015b7;

        public static final int edit_desc = 0x000015b8;

        public static final int edit_id = 0x000015b9;

        public static final int edit_name = 0x000015ba;

        public static final int edit_num = 0x000015bb;

        public static final int edit_phone = 0x000015bc;

        public static final int edit_query = 0x000015bd;

        public static final int egg_note_message = 0x000015be;

        public static final int eggtime_untilend = 0x000015bf;

        public static final int eggtime_waitingforopen = 0x000015c0;

        public static final int elastic = 0x000015c1;

        public static final int empty_content = 0x000015c2;

        public static final int empty_image = 0x000015c3;

        public static final int empty_text = 0x000015c4;

        public static final int end = 0x000015c5;

        public static final int endToStart = 0x000015c6;

        public static final int end_padder = 0x000015c7;

        public static final int enhance_tab_view = 0x000015c8;

        public static final int enter = 0x000015c9;

        public static final int enterAlways = 0x000015ca;

        public static final int enterAlwaysCollapsed = 0x000015cb;

        public static final int enter_tv = 0x000015cc;

        public static final int env_change_desc = 0x000015cd;

        public static final int env_change_pwd = 0x000015ce;

        public static final int erp_field_data_et_value = 0x000015cf;

        public static final int erp_field_file_upload_pb = 0x000015d0;

        public static final int erp_field_file_upload_tv_filename = 0x000015d1;

        public static final int erp_field_file_upload_tv_filesize = 0x000015d2;

        public static final int erp_field_file_upload_tv_precent = 0x000015d3;

        public static final int error_image = 0x000015d4;

        public static final int error_text = 0x000015d5;

        public static final int et_about = 0x000015d6;

        public static final int et_comment = 0x000015d7;

        public static final int et_forbid_reason = 0x000015d8;

        public static final int et_input = 0x000015d9;

        public static final int et_money = 0x000015da;

        public static final int et_mulit = 0x000015db;

        public static final int et_num = 0x000015dc;

        public static final int et_password = 0x000015dd;

        public static final int et_password_old = 0x000015de;

        public static final int et_password_one = 0x000015df;

        public static final int et_password_two = 0x000015e0;

        public static final int et_phone_code = 0x000015e1;

        public static final int et_qq = 0x000015e2;

        public static final int et_search = 0x000015e3;

        public static final int et_self = 0x000015e4;

        public static final int et_single = 0x000015e5;

        public static final int et_text = 0x000015e6;

        public static final int et_title = 0x000015e7;

        public static final int ex_header = 0x000015e8;

        public static final int exitUntilCollapsed = 0x000015e9;

        /**
         * Names beginning with exo_ fill one unbroken stretch, from 0x15ea to 0x161a, which is 49
         * consecutive values.
         */
        public static final int exo_ad_overlay = 0x000015ea;

        public static final int exo_artwork = 0x000015eb;

        public static final int exo_audio_track = 0x000015ec;

        public static final int exo_basic_controls = 0x000015ed;

        public static final int exo_bottom_bar = 0x000015ee;

        public static final int exo_buffering = 0x000015ef;

        public static final int exo_center_controls = 0x000015f0;

        public static final int exo_check = 0x000015f1;

        public static final int exo_content_frame = 0x000015f2;

        public static final int exo_controller = 0x000015f3;

        public static final int exo_controller_placeholder = 0x000015f4;

        public static final int exo_controls_background = 0x000015f5;

        public static final int exo_duration = 0x000015f6;

        public static final int exo_error_message = 0x000015f7;

        public static final int exo_extra_controls = 0x000015f8;

        public static final int exo_extra_controls_scroll_view = 0x000015f9;

        public static final int exo_ffwd = 0x000015fa;

        public static final int exo_ffwd_with_amount = 0x000015fb;

        public static final int exo_fullscreen = 0x000015fc;

        public static final int exo_icon = 0x000015fd;

        public static final int exo_main_text = 0x000015fe;

        public static final int exo_minimal_controls = 0x000015ff;

        public static final int exo_minimal_fullscreen = 0x00001600;

        public static final int exo_next = 0x00001601;

        public static final int exo_overflow_hide = 0x00001602;

        public static final int exo_overflow_show = 0x00001603;

        public static final int exo_overlay = 0x00001604;

        public static final int exo_pause = 0x00001605;

        public static final int exo_play = 0x00001606;

        public static final int exo_play_pause = 0x00001607;

        public static final int exo_playback_speed = 0x00001608;

        public static final int exo_position = 0x00001609;

        public static final int exo_prev = 0x0000160a;

        public static final int exo_progress = 0x0000160b;

        public static final int exo_progress_placeholder = 0x0000160c;

        public static final int exo_repeat_toggle = 0x0000160d;

        public static final int exo_rew = 0x0000160e;

        public static final int exo_rew_with_amount = 0x0000160f;

        public static final int exo_settings = 0x00001610;

        public static final int exo_settings_listview = 0x00001611;

        public static final int exo_shuffle = 0x00001612;

        public static final int exo_shutter = 0x00001613;

        public static final int exo_sub_text = 0x00001614;

        public static final int exo_subtitle = 0x00001615;

        public static final int exo_subtitles = 0x00001616;

        public static final int exo_text = 0x00001617;

        public static final int exo_time = 0x00001618;

        public static final int exo_track_selection_view = 0x00001619;

        public static final int exo_vr = 0x0000161a;

        public static final int expand_activities_button = 0x0000161b;

        public static final int expanded_menu = 0x0000161c;

        public static final int expire = 0x0000161d;

        public static final int fade = 0x0000161e;

        public static final int failed_money_area = 0x0000161f;

        public static final int fast = 0x00001620;

        public static final int fastest = 0x00001621;

        public static final int feedback_commit = 0x00001622;

        public static final int feedback_edit_text = 0x00001623;

        public static final int fig_img = 0x00001624;

        public static final int file_icon = 0x00001625;

        public static final int fill = 0x00001626;

        public static final int fill_horizontal = 0x00001627;

        public static final int fill_vertical = 0x00001628;

        public static final int filled = 0x00001629;

        public static final int finish_tv = 0x0000162a;

        public static final int first_open = 0x0000162b;

        public static final int first_recharge = 0x0000162c;

        public static final int fit = 0x0000162d;

        public static final int fitToContents = 0x0000162e;

        public static final int fixed = 0x0000162f;

        public static final int fixed_height = 0x00001630;

        public static final int fixed_width = 0x00001631;

        public static final int fl_acknowledgments = 0x00001632;

        public static final int fl_channel_cover = 0x00001633;

        public static final int fl_download = 0x00001634;

        public static final int fl_eyeshot = 0x00001635;

        public static final int fl_image = 0x00001636;

        public static final int fl_inner = 0x00001637;

        public static final int fl_news = 0x00001638;

        public static final int fl_other_active_num = 0x00001639;

        public static final int fl_player_area = 0x0000163a;

        public static final int flex_end = 0x0000163b;

        public static final int flex_start = 0x0000163c;

        public static final int flip = 0x0000163d;

        public static final int flip_card = 0x0000163e;

        public static final int floating = 0x0000163f;

        public static final int fm_center_progress_container = 0x00001640;

        public static final int follow_count = 0x00001641;

        public static final int forbid_account = 0x00001642;

        public static final int forbid_enter_check = 0x00001643;

        public static final int forbid_enter_room_check = 0x00001644;

        public static final int forbid_frozen_des = 0x00001645;

        public static final int forbid_gift_check = 0x00001646;

        public static final int forbid_ip = 0x00001647;

        public static final int forbid_key = 0x00001648;

        public static final int forbid_value = 0x00001649;

        public static final int forever = 0x0000164a;

        public static final int format_text_view = 0x0000164b;

        public static final int four_iv = 0x0000164c;

        public static final int four_layout = 0x0000164d;

        public static final int four_tv = 0x0000164e;

        public static final int fragment_base_root_bg_view = 0x0000164f;

        public static final int fragment_base_root_view = 0x00001650;

        public static final int fragment_container = 0x00001651;

        public static final int frozen_forbid_account = 0x00001652;

        public static final int frozen_forbid_gift = 0x00001653;

        public static final int fullPopupContainer = 0x00001654;

        public static final int full_id = 0x00001655;

        public static final int fullscreen = 0x00001656;

        public static final int ghost_view = 0x00001657;

        public static final int ghost_view_holder = 0x00001658;

        public static final int gif_view = 0x00001659;

        public static final int gift1 = 0x0000165a;

        public static final int gift2 = 0x0000165b;

        public static final int gift3 = 0x0000165c;

        public static final int giftIv = 0x0000165d;

        public static final int gift_box = 0x0000165e;

        public static final int gift_box_icon = 0x0000165f;

        public static final int gift_box_send_users = 0x00001660;

        public static final int gift_box_time = 0x00001661;

        public static final int gift_desc = 0x00001662;

        public static final int gift_img = 0x00001663;

        public static final int gift_item_gift_img = 0x00001664;

        public static final int gift_item_user_name = 0x00001665;

        public static final int gift_money = 0x00001666;

        public static final int gift_name = 0x00001667;

        public static final int gift_num = 0x00001668;

        public static final int gift_old_price = 0x00001669;

        public static final int gift_pic = 0x0000166a;

        public static final int gift_price = 0x0000166b;

        public static final int gift_tag_img = 0x0000166c;

        public static final int gift_tag_txt = 0x0000166d;

        public static final int gift_window_btn = 0x0000166e;

        public static final int glide_custom_view_target_tag = 0x0000166f;

        public static final int global_runway_container = 0x00001670;

        public static final int global_runway_theme_iv_1 = 0x00001671;

        public static final int global_runway_theme_iv_2 = 0x00001672;

        public static final int go_to_play = 0x00001673;

        public static final int go_to_withdraw = 0x00001674;

        public static final int gone = 0x00001675;

        public static final int gongxi = 0x00001676;

        public static final int graph = 0x00001677;

        public static final int graph_wrap = 0x00001678;

        public static final int gridview = 0x00001679;

        public static final int group_divider = 0x0000167a;

        public static final int groups = 0x0000167b;

        public static final int guideline = 0x0000167c;

        public static final int gv_frame = 0x0000167d;

        public static final int gv_type = 0x0000167e;

        public static final int hardware = 0x0000167f;

        public static final int headIv = 0x00001680;

        public static final int header_image = 0x00001681;

        public static final int header_img = 0x00001682;

        public static final int header_text = 0x00001683;

        public static final int header_title = 0x00001684;

        public static final int help_contents = 0x00001685;

        public static final int hideable = 0x00001686;

        public static final int high_definition_area = 0x00001687;

        public static final int high_definition_select = 0x00001688;

        public static final int history_detail = 0x00001689;

        public static final int history_title = 0x0000168a;

        public static final int home = 0x0000168b;

        public static final int homeAsUp = 0x0000168c;

        public static final int home_banner = 0x0000168d;

        public static final int home_page_list = 0x0000168e;

        public static final int hongbao_area = 0x0000168f;

        public static final int honorRequest = 0x00001690;

        public static final int horizontal = 0x00001691;

        public static final int hour = 0x00001692;

        public static final int ib_close = 0x00001693;

        public static final int icon = 0x00001694;

        public static final int icon_group = 0x00001695;

        public static final int icon_setting = 0x00001696;

        /**
         * The same character-code order applies: 'C' (0x43) sorts before '_' (0x5F), so
         * idCard_back precedes id_btn_submit.
         */
        public static final int idCard_back = 0x00001697;

        public static final int idCard_front = 0x00001698;

        public static final int idCard_hold = 0x00001699;

        public static final int id_btn_submit = 0x0000169a;

        public static final int id_dialog_loading_msg = 0x0000169b;

        public static final int id_dialog_question_title = 0x0000169c;

        public static final int id_et_content = 0x0000169d;

        /**
         * Ordering looks only at the first differing character: ifRoom follows id_et_content
         * because 'f' (0x66) is greater than 'd' (0x64).
         */
        public static final int ifRoom = 0x0000169e;

        public static final int ignore = 0x0000169f;

        public static final int ignoreRequest = 0x000016a0;

        public static final int image = 0x000016a1;

        public static final int image_iv = 0x000016a2;

        public static final int image_view = 0x000016a3;

        public static final int img = 0x000016a4;

        public static final int imgCycle = 0x000016a5;

        public static final int img_acknowledgments = 0x000016a6;

        public static final int img_active = 0x000016a7;

        public static final int img_avatar = 0x000016a8;

        public static final int img_check_gift = 0x000016a9;

        public static final int img_check_live = 0x000016aa;

        public static final int img_close = 0x000016ab;

        public static final int img_close_notice = 0x000016ac;

        public static final int img_crown = 0x000016ad;

        public static final int img_download = 0x000016ae;

        public static final int img_help = 0x000016af;

        public static final int img_help_close = 0x000016b0;

        public static final int img_icon = 0x000016b1;

        public static final int img_lock = 0x000016b2;

        public static final int img_suggest_left = 0x000016b3;

        public static final int img_suggest_right = 0x000016b4;

        public static final int immersion_fits_layout_overlap = 0x000016b5;

        public static final int immersion_navigation_bar_view = 0x000016b6;

        public static final int immersion_status_bar_view = 0x000016b7;

        public static final int include_anchor_eggplay_layout = 0x000016b8;

        public static final int include_banner = 0x000016b9;

        public static final int include_count_info = 0x000016ba;

        public static final int include_gift_pay = 0x000016bb;

        public static final int include_player_bottom = 0x000016bc;

        public static final int include_player_top = 0x000016bd;

        public static final int include_task_box = 0x000016be;

        public static final int include_time = 0x000016bf;

        public static final int include_user_count_info = 0x000016c0;

        public static final int info = 0x000016c1;

        public static final int infoTv = 0x000016c2;

        public static final int input_password = 0x000016c3;

        public static final int investigate_btn_ll = 0x000016c4;

        public static final int investigate_cancel_btn = 0x000016c5;

        public static final int investigate_et = 0x000016c6;

        public static final int investigate_item_tv_name = 0x000016c7;

        public static final int investigate_list = 0x000016c8;

        public static final int investigate_list_tv_name = 0x000016c9;

        public static final int investigate_rg = 0x000016ca;

        public static final int investigate_save_btn = 0x000016cb;

        public static final int investigate_second_tg = 0x000016cc;

        public static final int investigate_tag_ll = 0x000016cd;

        public static final int investigate_title = 0x000016ce;

        public static final int invisible = 0x000016cf;

        public static final int inviteLeavemsgTip = 0x000016d0;

        public static final int inward = 0x000016d1;

        public static final int italic = 0x000016d2;

        public static final int item_address_img = 0x000016d3;

        public static final int item_address_tv = 0x000016d4;

        public static final int item_content = 0x000016d5;

        public static final int item_touch_helper_previous_elevation = 0x000016d6;

        public static final int item_tv = 0x000016d7;

        public static final int item_view_address_lin = 0x000016d8;

        public static final int item_view_address_name = 0x000016d9;

        public static final int item_view_address_select = 0x000016da;

        /**
         * Uppercase letters sort before lowercase ones: 'L' (0x4C) is less than 'a' (0x61), so
         * iv_Level_top comes ahead of iv_accept_call even though it reads later.
         */
        public static final int iv_Level_top = 0x000016db;

        public static final int iv_accept_call = 0x000016dc;

        public static final int iv_active_cover = 0x000016dd;

        public static final int iv_anchor = 0x000016de;

        public static final int iv_apple_step = 0x000016df;

        public static final int iv_arrow = 0x000016e0;

        public static final int iv_avatar = 0x000016e1;

        public static final int iv_away_avatar = 0x000016e2;

        public static final int iv_away_coach_avatar = 0x000016e3;

        public static final int iv_back = 0x000016e4;

        public static final int iv_back_succeed = 0x000016e5;

        public static final int iv_background = 0x000016e6;

        public static final int iv_beauty = 0x000016e7;

        public static final int iv_bg = 0x000016e8;

        public static final int iv_bg_top = 0x000016e9;

        public static final int iv_bottom = 0x000016ea;

        public static final int iv_bottom_bg = 0x000016eb;

        public static final int iv_bottom_close = 0x000016ec;

        public static final int iv_box = 0x000016ed;

        public static final int iv_card1 = 0x000016ee;

        public static final int iv_card2 = 0x000016ef;

        public static final int iv_card3 = 0x000016f0;

        public static final int iv_card4 = 0x000016f1;

        public static final int iv_card5 = 0x000016f2;

        public static final int iv_channel1 = 0x000016f3;

        public static final int iv_channel2 = 0x000016f4;

        public static final int iv_channel3 = 0x000016f5;

        public static final int iv_channel4 = 0x000016f6;

        public static final int iv_child_img = 0x000016f7;

        public static final int iv_choice_date = 0x000016f8;

        public static final int iv_choose_flow = 0x000016f9;

        public static final int iv_clean_close = 0x000016fa;

        public static final int iv_close = 0x000016fb;

        public static final int iv_closesound = 0x000016fc;

        public static final int iv_closevideo = 0x000016fd;

        public static final int iv_coach_avatar = 0x000016fe;

        public static final int iv_comment = 0x000016ff;

        public static final int iv_comment_pic = 0x00001700;

        public static final int iv_comment_pic_remove = 0x00001701;

        public static final int iv_cover = 0x00001702;

        public static final int iv_cover_add = 0x00001703;

        public static final int iv_cpmmon_problem_child = 0x00001704;

        public static final int iv_crown = 0x00001705;

        public static final int iv_danmaku_config = 0x00001706;

        public static final int iv_delete_all = 0x00001707;

        public static final int iv_delete_emoji = 0x00001708;

        public static final int iv_delete_file = 0x00001709;

        public static final int iv_dialog_close = 0x0000170a;

        public static final int iv_dismiss = 0x0000170b;

        public static final int iv_dynamic = 0x0000170c;

        public static final int iv_edit = 0x0000170d;

        public static final int iv_edit_fans_group_name = 0x0000170e;

        public static final int iv_egg_game_dialog_close = 0x0000170f;

        public static final int iv_empty = 0x00001710;

        public static final int iv_empty_image = 0x00001711;

        public static final int iv_end_call = 0x00001712;

        public static final int iv_end_item1 = 0x00001713;

        public static final int iv_end_item2 = 0x00001714;

        public static final int iv_end_item3 = 0x00001715;

        public static final int iv_eysshot = 0x00001716;

        public static final int iv_fast_btn = 0x00001717;

        public static final int iv_feedback = 0x00001718;

        public static final int iv_fengmian = 0x00001719;

        public static final int iv_finish = 0x0000171a;

        public static final int iv_follow = 0x0000171b;

        public static final int iv_forbidden_finish = 0x0000171c;

        public static final int iv_front = 0x0000171d;

        public static final int iv_front_succeed = 0x0000171e;

        public static final int iv_gift_bg = 0x0000171f;

        public static final int iv_goalkeeper_avatar1 = 0x00001720;

        public static final int iv_goalkeeper_avatar2 = 0x00001721;

        public static final int iv_goalkeeper_avatar3 = 0x00001722;

        public static final int iv_goalkeeper_avatar4 = 0x00001723;

        public static final int iv_goalkeeper_avatar5 = 0x00001724;

        public static final int iv_guide = 0x00001725;

        public static final int iv_history_avatar1 = 0x00001726;

        public static final int iv_history_avatar2 = 0x00001727;

        public static final int iv_history_avatar3 = 0x00001728;

        public static final int iv_history_host_and_away1 = 0x00001729;

        public static final int iv_history_host_and_away2 = 0x0000172a;

        public static final int iv_history_host_and_away3 = 0x0000172b;

        public static final int iv_history_same_event1 = 0x0000172c;

        public static final int iv_history_same_event2 = 0x0000172d;

        public static final int iv_history_same_event3 = 0x0000172e;

        public static final int iv_hold = 0x0000172f;

        public static final int iv_hold_succeed = 0x00001730;

        public static final int iv_home_avatar = 0x00001731;

        public static final int iv_home_coach_avatar = 0x00001732;

        public static final int iv_hpzb = 0x00001733;

        public static final int iv_icon = 0x00001734;

        public static final int iv_image = 0x00001735;

        public static final int iv_img = 0x00001736;

        public static final int iv_justfun = 0x00001737;

        public static final int iv_kf = 0x00001738;

        public static final int iv_kf_closeup = 0x00001739;

        public static final int iv_labor_union = 0x0000173a;

        public static final int iv_left = 0x0000173b;

        public static final int iv_level = 0x0000173c;

        public static final int iv_level_right = 0x0000173d;

        public static final int iv_liefeng = 0x0000173e;

        public static final int iv_like = 0x0000173f;

        public static final int iv_loading = 0x00001740;

        public static final int iv_logistics_tx_img = 0x00001741;

        public static final int iv_manager_flag = 0x00001742;

        public static final int iv_menu_arrow = 0x00001743;

        public static final int iv_menu_select = 0x00001744;

        public static final int iv_message_cover = 0x00001745;

        /**
         * This is the last value, 0x1746 (5958). From 5419 to 5958 inclusive is 5958 − 5419 + 1 =
         * 540 fields, which matches the number declared, so the run has no holes. Adding a field
         * after this one as 0x1747 keeps the run unbroken. Inserting one mid-list to keep the name
         * order means renumbering every later field, and any class compiled against the old
         * numbers keeps them until it is rebuilt.
         */
        public static final int iv_more = 0x00001746;
    /**
     * Each field is a compile-time constant, so javac copies the number into every class that
     * reads it. A changed value reaches those classes only after they are recompiled. As constant
     * expressions these fields can be switch case labels. No two names here share a number, so
     * such a switch never gets a duplicate label. Being a static nested class, it is read as
     * R2.id.name with no R2 instance.
     */
        /**
         * Names run in ASCII order, where uppercase sorts before underscore and underscore before
         * lowercase, so tabMode precedes tab_content and tvTitle precedes tv_. Values rise by
         * exactly one per line, from 0x1b51 here to 0x1d5c at tv_name5, which makes 524 entries.
         * Putting a new name in its sorted place shifts every later value up by one, and that
         * needs the recompile noted on the enclosing class. Every value is positive and nonzero,
         * so 0 or -1 used as "no id" never equals one of them.
         */
        public static final int sign_in_des = 0x1b51;
        public static final int sign_in_gift_bg = 0x1b52;
        public static final int sign_in_info = 0x1b53;
        public static final int sign_in_rule_content = 0x1b54;
        public static final int sign_in_status = 0x1b55;
        public static final int sign_in_time = 0x1b56;
        public static final int sin = 0x1b57;
        public static final int single = 0x1b58;
        public static final int singleBox = 0x1b59;
        public static final int singleButton = 0x1b5a;
        public static final int singleButtonLayout = 0x1b5b;
        public static final int skipCollapsed = 0x1b5c;
        public static final int sl_acknowledgments_notification = 0x1b5d;
        public static final int sl_anchor_info = 0x1b5e;
        /**
         * sl_away_red_cards (0x1b5f) and sl_home_red_cards (0x1b76) are 23 apart. That gap differs
         * from every tv_ home/away pair further down, so no offset links these two families.
         */
        public static final int sl_away_red_cards = 0x1b5f;
        public static final int sl_away_yellow_cards = 0x1b60;
        public static final int sl_banner_event = 0x1b61;
        public static final int sl_beer = 0x1b62;
        public static final int sl_beer_lottery = 0x1b63;
        public static final int sl_break_egg = 0x1b64;
        public static final int sl_button = 0x1b65;
        public static final int sl_button_play = 0x1b66;
        public static final int sl_can_send = 0x1b67;
        public static final int sl_cancel = 0x1b68;
        public static final int sl_channel_anchor_follow_status = 0x1b69;
        public static final int sl_close = 0x1b6a;
        public static final int sl_coefficient = 0x1b6b;
        public static final int sl_color = 0x1b6c;
        public static final int sl_comment_pic = 0x1b6d;
        public static final int sl_contact = 0x1b6e;
        public static final int sl_content = 0x1b6f;
        public static final int sl_edit = 0x1b70;
        public static final int sl_edit_comment = 0x1b71;
        public static final int sl_egg_gain = 0x1b72;
        public static final int sl_egg_game_rule = 0x1b73;
        public static final int sl_fail = 0x1b74;
        public static final int sl_fast_btn = 0x1b75;
        public static final int sl_home_red_cards = 0x1b76;
        public static final int sl_home_yellow_cards = 0x1b77;
        public static final int sl_img = 0x1b78;
        public static final int sl_index = 0x1b79;
        public static final int sl_item_user_focus = 0x1b7a;
        public static final int sl_league_name = 0x1b7b;
        public static final int sl_left = 0x1b7c;
        public static final int sl_live = 0x1b7d;
        public static final int sl_live_status = 0x1b7e;
        public static final int sl_login = 0x1b7f;
        public static final int sl_manager = 0x1b80;
        public static final int sl_more = 0x1b81;
        public static final int sl_more_live = 0x1b82;
        public static final int sl_more_options = 0x1b83;
        public static final int sl_noble = 0x1b84;
        public static final int sl_one_key_login = 0x1b85;
        public static final int sl_pay = 0x1b86;
        public static final int sl_phonecode_login = 0x1b87;
        public static final int sl_preview = 0x1b88;
        public static final int sl_primaryType = 0x1b89;
        public static final int sl_rank = 0x1b8a;
        public static final int sl_rank_popularity = 0x1b8b;
        public static final int sl_ranking_top_first_user_follow_status = 0x1b8c;
        public static final int sl_ranking_top_live_status = 0x1b8d;
        public static final int sl_ranking_top_second_user_follow_status = 0x1b8e;
        public static final int sl_ranking_top_third_user_follow_status = 0x1b8f;
        public static final int sl_read = 0x1b90;
        public static final int sl_reason = 0x1b91;
        public static final int sl_red_packet = 0x1b92;
        public static final int sl_reply = 0x1b93;
        public static final int sl_reward = 0x1b94;
        public static final int sl_rice_red = 0x1b95;
        public static final int sl_right = 0x1b96;
        public static final int sl_root = 0x1b97;
        /**
         * sl_satrt_live (0x1b98) and sl_start_live (0x1b9d) are separate constants with separate
         * values. A reference to one never resolves to the other.
         */
        public static final int sl_satrt_live = 0x1b98;
        public static final int sl_select = 0x1b99;
        public static final int sl_send = 0x1b9a;
        public static final int sl_send_msg = 0x1b9b;
        public static final int sl_show_bg = 0x1b9c;
        public static final int sl_start_live = 0x1b9d;
        /**
         * Worked example of the position rule: sl_status is 77 entries after sign_in_des, so its
         * value is 0x1b51 + 0x4d = 0x1b9e.
         */
        public static final int sl_status = 0x1b9e;
        public static final int sl_tag = 0x1b9f;
        public static final int sl_task_count_down = 0x1ba0;
        public static final int sl_teenager_model = 0x1ba1;
        public static final int sl_time = 0x1ba2;
        public static final int sl_tip = 0x1ba3;
        public static final int sl_type = 0x1ba4;
        public static final int sl_type_dynamic = 0x1ba5;
        public static final int sl_type_name = 0x1ba6;
        public static final int sl_wages_withdraw = 0x1ba7;
        public static final int sl_wine = 0x1ba8;
        public static final int slide = 0x1ba9;
        public static final int slow = 0x1baa;
        public static final int slowest = 0x1bab;
        public static final int smallLabel = 0x1bac;
        public static final int small_close = 0x1bad;
        public static final int small_id = 0x1bae;
        public static final int smart_refresh_icon = 0x1baf;
        public static final int smart_refresh_layout = 0x1bb0;
        public static final int smart_refresh_tip = 0x1bb1;
        public static final int smooth_definition_area = 0x1bb2;
        public static final int smooth_definition_select = 0x1bb3;
        public static final int snackbar_action = 0x1bb4;
        public static final int snackbar_text = 0x1bb5;
        public static final int snap = 0x1bb6;
        public static final int snapMargins = 0x1bb7;
        public static final int snippet_view = 0x1bb8;
        public static final int software = 0x1bb9;
        public static final int sortView = 0x1bba;
        public static final int space_around = 0x1bbb;
        public static final int space_between = 0x1bbc;
        public static final int space_evenly = 0x1bbd;
        public static final int spacer = 0x1bbe;
        public static final int spherical_gl_surface_view = 0x1bbf;
        public static final int spinner_reason = 0x1bc0;
        public static final int spline = 0x1bc1;
        public static final int splitEdit = 0x1bc2;
        public static final int splitEdit1 = 0x1bc3;
        public static final int split_action_bar = 0x1bc4;
        public static final int split_line_vertical = 0x1bc5;
        public static final int spread = 0x1bc6;
        public static final int spread_inside = 0x1bc7;
        public static final int square = 0x1bc8;
        public static final int src_atop = 0x1bc9;
        public static final int src_in = 0x1bca;
        public static final int src_over = 0x1bcb;
        public static final int srl_refresh = 0x1bcc;
        public static final int stack = 0x1bcd;
        public static final int standard = 0x1bce;
        public static final int standard_definition_area = 0x1bcf;
        public static final int standard_definition_select = 0x1bd0;
        public static final int start = 0x1bd1;
        public static final int startHorizontal = 0x1bd2;
        public static final int startToEnd = 0x1bd3;
        public static final int startVertical = 0x1bd4;
        public static final int staticLayout = 0x1bd5;
        public static final int staticPostLayout = 0x1bd6;
        public static final int status_bar_latest_event_content = 0x1bd7;
        public static final int status_view = 0x1bd8;
        public static final int sticky_list_header_list_view = 0x1bd9;
        public static final int stop = 0x1bda;
        public static final int stretch = 0x1bdb;
        public static final int stroke = 0x1bdc;
        public static final int submenuarrow = 0x1bdd;
        public static final int submit = 0x1bde;
        public static final int submit_area = 0x1bdf;
        public static final int subscibe_btn = 0x1be0;
        public static final int super_runway_theme_iv_1 = 0x1be1;
        public static final int super_runway_theme_iv_2 = 0x1be2;
        public static final int super_runway_theme_tv = 0x1be3;
        public static final int sure = 0x1be4;
        public static final int sure_btn = 0x1be5;
        public static final int surface_container = 0x1be6;
        public static final int surface_view = 0x1be7;
        public static final int svga_gain_complete = 0x1be8;
        public static final int svga_gift_bg = 0x1be9;
        public static final int svga_hammer = 0x1bea;
        public static final int svga_huoli = 0x1beb;
        public static final int svga_image = 0x1bec;
        public static final int svga_promotion = 0x1bed;
        public static final int svga_red_packet = 0x1bee;
        public static final int svga_start = 0x1bef;
        public static final int svga_start_egg_game = 0x1bf0;
        public static final int system_note_message = 0x1bf1;
        public static final int tabMode = 0x1bf2;
        public static final int tabView = 0x1bf3;
        public static final int tab_content = 0x1bf4;
        public static final int tab_item_indicator = 0x1bf5;
        public static final int tab_item_text = 0x1bf6;
        public static final int tab_layout = 0x1bf7;
        public static final int tag_accessibility_actions = 0x1bf8;
        public static final int tag_accessibility_clickable_spans = 0x1bf9;
        public static final int tag_accessibility_heading = 0x1bfa;
        public static final int tag_accessibility_pane_title = 0x1bfb;
        public static final int tag_on_apply_window_listener = 0x1bfc;
        public static final int tag_on_receive_content_listener = 0x1bfd;
        public static final int tag_on_receive_content_mime_types = 0x1bfe;
        public static final int tag_screen_reader_focusable = 0x1bff;
        /**
         * The step from 0x1bff to 0x1c00 is an ordinary +1; the sequence has no gap where the low
         * byte wraps.
         */
        public static final int tag_state_description = 0x1c00;
        public static final int tag_transition_group = 0x1c01;
        public static final int tag_unhandled_key_event_manager = 0x1c02;
        public static final int tag_unhandled_key_listeners = 0x1c03;
        public static final int tag_window_insets_animation_callback = 0x1c04;
        public static final int task_icon = 0x1c05;
        public static final int task_name = 0x1c06;
        public static final int task_progress_pro = 0x1c07;
        public static final int task_progress_root = 0x1c08;
        public static final int task_progress_txt = 0x1c09;
        public static final int task_type = 0x1c0a;
        public static final int tb_question = 0x1c0b;
        public static final int team_icon_guest = 0x1c0c;
        public static final int team_icon_home = 0x1c0d;
        public static final int team_name_guest = 0x1c0e;
        public static final int team_name_home = 0x1c0f;
        public static final int test_checkbox_android_button_tint = 0x1c10;
        public static final int test_checkbox_app_button_tint = 0x1c11;
        public static final int test_radiobutton_android_button_tint = 0x1c12;
        public static final int test_radiobutton_app_button_tint = 0x1c13;
        public static final int text = 0x1c14;
        public static final int text2 = 0x1c15;
        public static final int textEnd = 0x1c16;
        public static final int textSpacerNoButtons = 0x1c17;
        public static final int textSpacerNoTitle = 0x1c18;
        public static final int textStart = 0x1c19;
        public static final int textTop = 0x1c1a;
        /**
         * textView, text_view and textview are three separate ids (0x1c1b, 0x1c1f, 0x1c27). Names
         * that differ only in case or underscores never share a value here.
         */
        public static final int textView = 0x1c1b;
        public static final int text_input_end_icon = 0x1c1c;
        public static final int text_input_error_icon = 0x1c1d;
        public static final int text_input_start_icon = 0x1c1e;
        public static final int text_view = 0x1c1f;
        public static final int textinput_counter = 0x1c20;
        public static final int textinput_error = 0x1c21;
        public static final int textinput_helper_text = 0x1c22;
        public static final int textinput_placeholder = 0x1c23;
        public static final int textinput_prefix_text = 0x1c24;
        public static final int textinput_suffix_text = 0x1c25;
        public static final int texture_view = 0x1c26;
        public static final int textview = 0x1c27;
        public static final int three_iv = 0x1c28;
        public static final int three_layout = 0x1c29;
        public static final int three_tv = 0x1c2a;
        public static final int thumb = 0x1c2b;
        public static final int time = 0x1c2c;
        public static final int time_text_view = 0x1c2d;
        public static final int time_tv = 0x1c2e;
        public static final int timepicker = 0x1c2f;
        public static final int tips = 0x1c30;
        public static final int title = 0x1c31;
        public static final int titleDividerNoCustom = 0x1c32;
        public static final int title_bar = 0x1c33;
        public static final int title_bar_fl_left = 0x1c34;
        public static final int title_bar_fl_right = 0x1c35;
        public static final int title_bar_iv_avatar = 0x1c36;
        public static final int title_bar_iv_bg = 0x1c37;
        public static final int title_bar_iv_left = 0x1c38;
        public static final int title_bar_iv_right = 0x1c39;
        public static final int title_bar_tv_right = 0x1c3a;
        public static final int title_bar_tv_title = 0x1c3b;
        public static final int title_bar_view = 0x1c3c;
        public static final int title_btn_left = 0x1c3d;
        public static final int title_btn_right = 0x1c3e;
        public static final int title_template = 0x1c3f;
        public static final int title_tv = 0x1c40;
        public static final int titlebar_back = 0x1c41;
        public static final int titlebar_done = 0x1c42;
        public static final int titlebar_menu = 0x1c43;
        public static final int titlebar_name = 0x1c44;
        public static final int to_left = 0x1c45;
        public static final int to_right = 0x1c46;
        public static final int toggle = 0x1c47;
        public static final int toggle_recording_button = 0x1c48;
        public static final int toolbar_question = 0x1c49;
        public static final int top = 0x1c4a;
        public static final int topPanel = 0x1c4b;
        public static final int top_button = 0x1c4c;
        public static final int top_icon = 0x1c4d;
        public static final int top_to_bottom = 0x1c4e;
        public static final int total = 0x1c4f;
        public static final int total_arc_menu = 0x1c50;
        public static final int total_container = 0x1c51;
        public static final int total_container_for_app = 0x1c52;
        public static final int touch_outside = 0x1c53;
        public static final int transitionToEnd = 0x1c54;
        public static final int transitionToStart = 0x1c55;
        public static final int transition_current_scene = 0x1c56;
        public static final int transition_layout_save = 0x1c57;
        public static final int transition_position = 0x1c58;
        public static final int transition_scene_layoutid_cache = 0x1c59;
        public static final int transition_transform = 0x1c5a;
        public static final int triangle = 0x1c5b;
        public static final int tv = 0x1c5c;
        public static final int tvAcceptStation = 0x1c5d;
        public static final int tvAcceptTime = 0x1c5e;
        public static final int tvTips = 0x1c5f;
        public static final int tvTitle = 0x1c60;
        /**
         * tv_ (0x1c61) is not tv (0x1c5c); a trailing underscore is part of the name. The same
         * holds for tv_child_ and tv_logistics_tx_.
         */
        public static final int tv_ = 0x1c61;
        /**
         * tv_1 through tv_4 are 0x1c62 to 0x1c65, directly after tv_ at 0x1c61. So tv_ + n equals
         * tv_n for n from 1 to 4, as long as no name sorts into that range.
         */
        public static final int tv_1 = 0x1c62;
        public static final int tv_2 = 0x1c63;
        public static final int tv_3 = 0x1c64;
        public static final int tv_4 = 0x1c65;
        public static final int tv_about = 0x1c66;
        public static final int tv_about_bottom_tip = 0x1c67;
        public static final int tv_about_desc = 0x1c68;
        public static final int tv_admin = 0x1c69;
        public static final int tv_agreement = 0x1c6a;
        public static final int tv_all_no_selected = 0x1c6b;
        public static final int tv_all_selected = 0x1c6c;
        public static final int tv_assists = 0x1c6d;
        public static final int tv_audience = 0x1c6e;
        public static final int tv_award = 0x1c6f;
        public static final int tv_award_rate = 0x1c70;
        public static final int tv_away_coach_name = 0x1c71;
        public static final int tv_away_count = 0x1c72;
        public static final int tv_away_dx_over = 0x1c73;
        public static final int tv_away_dx_param = 0x1c74;
        public static final int tv_away_formation = 0x1c75;
        public static final int tv_away_handicap = 0x1c76;
        public static final int tv_away_name = 0x1c77;
        /**
         * tv_away_q1_score to tv_away_q5_score are contiguous, from 0x1c78 to 0x1c7c.
         * tv_home_q1_score to tv_home_q5_score are likewise contiguous, from 0x1d19 to 0x1d1d. The
         * two runs sit 0xa1 apart here only because of the surrounding names.
         */
        public static final int tv_away_q1_score = 0x1c78;
        public static final int tv_away_q2_score = 0x1c79;
        public static final int tv_away_q3_score = 0x1c7a;
        public static final int tv_away_q4_score = 0x1c7b;
        public static final int tv_away_q5_score = 0x1c7c;
        public static final int tv_away_rank = 0x1c7d;
        public static final int tv_away_red_cards = 0x1c7e;
        public static final int tv_away_rf_param = 0x1c7f;
        /**
         * Home and away ids sit at no fixed distance from each other. tv_away_score 0x1c80 to
         * tv_home_score 0x1d21 is 0xa1, but tv_away_team 0x1c81 to tv_home_team 0x1d23 is 0xa2
         * because tv_home_standings sorts between them. The yellow-card pair, 0x1c86 to 0x1d29, is
         * 0xa3 apart. Pair home and away entries by name, never by adding an offset.
         */
        public static final int tv_away_score = 0x1c80;
        public static final int tv_away_team = 0x1c81;
        public static final int tv_away_team_name = 0x1c82;
        public static final int tv_away_total_score = 0x1c83;
        public static final int tv_away_total_worth = 0x1c84;
        public static final int tv_away_winning_rate = 0x1c85;
        public static final int tv_away_yellow_cards = 0x1c86;
        public static final int tv_back = 0x1c87;
        public static final int tv_backnum = 0x1c88;
        public static final int tv_beer = 0x1c89;
        public static final int tv_big_tip = 0x1c8a;
        public static final int tv_blocks = 0x1c8b;
        public static final int tv_bookmaker_count = 0x1c8c;
        public static final int tv_bookmaker_name = 0x1c8d;
        public static final int tv_bottom_txt = 0x1c8e;
        public static final int tv_break_egg = 0x1c8f;
        public static final int tv_break_egg_time = 0x1c90;
        public static final int tv_browseCount = 0x1c91;
        public static final int tv_btn = 0x1c92;
        public static final int tv_button = 0x1c93;
        public static final int tv_call_cancle = 0x1c94;
        public static final int tv_callnum = 0x1c95;
        public static final int tv_can_send = 0x1c96;
        public static final int tv_cancel = 0x1c97;
        public static final int tv_caskName = 0x1c98;
        public static final int tv_center_text = 0x1c99;
        public static final int tv_change_cover = 0x1c9a;
        public static final int tv_change_password = 0x1c9b;
        /**
         * The four channel blocks each hold anchor, online, title and vip in that order, so the
         * same field in the next channel is 4 higher. For example, tv_channel1_anchor is 0x1c9c
         * and tv_channel2_anchor is 0x1ca0. A field added to any one block breaks this stride for
         * every later block.
         */
        public static final int tv_channel1_anchor = 0x1c9c;
        public static final int tv_channel1_online = 0x1c9d;
        public static final int tv_channel1_title = 0x1c9e;
        public static final int tv_channel1_vip = 0x1c9f;
        public static final int tv_channel2_anchor = 0x1ca0;
        public static final int tv_channel2_online = 0x1ca1;
        public static final int tv_channel2_title = 0x1ca2;
        public static final int tv_channel2_vip = 0x1ca3;
        public static final int tv_channel3_anchor = 0x1ca4;
        public static final int tv_channel3_online = 0x1ca5;
        public static final int tv_channel3_title = 0x1ca6;
        public static final int tv_channel3_vip = 0x1ca7;
        public static final int tv_channel4_anchor = 0x1ca8;
        public static final int tv_channel4_online = 0x1ca9;
        public static final int tv_channel4_title = 0x1caa;
        public static final int tv_channel4_vip = 0x1cab;
        public static final int tv_child_ = 0x1cac;
        public static final int tv_child_num = 0x1cad;
        public static final int tv_child_price = 0x1cae;
        public static final int tv_child_second = 0x1caf;
        public static final int tv_child_state = 0x1cb0;
        public static final int tv_child_title = 0x1cb1;
        public static final int tv_choice_date = 0x1cb2;
        public static final int tv_city = 0x1cb3;
        public static final int tv_clean_page = 0x1cb4;
        public static final int tv_close = 0x1cb5;
        public static final int tv_close_reason = 0x1cb6;
        public static final int tv_coach_name = 0x1cb7;
        public static final int tv_comment = 0x1cb8;
        public static final int tv_commentText = 0x1cb9;
        public static final int tv_comment_num = 0x1cba;
        public static final int tv_commonQuetion = 0x1cbb;
        public static final int tv_common_left = 0x1cbc;
        public static final int tv_common_right = 0x1cbd;
        public static final int tv_common_title = 0x1cbe;
        public static final int tv_confirm = 0x1cbf;
        public static final int tv_content = 0x1cc0;
        public static final int tv_content_land = 0x1cc1;
        public static final int tv_copynum = 0x1cc2;
        public static final int tv_cornerKicks = 0x1cc3;
        public static final int tv_cost = 0x1cc4;
        public static final int tv_count = 0x1cc5;
        public static final int tv_count_down = 0x1cc6;
        public static final int tv_countdown = 0x1cc7;
        public static final int tv_cover_text = 0x1cc8;
        public static final int tv_current = 0x1cc9;
        public static final int tv_date = 0x1cca;
        public static final int tv_date_text = 0x1ccb;
        public static final int tv_day_rank = 0x1ccc;
        public static final int tv_des = 0x1ccd;
        public static final int tv_description = 0x1cce;
        public static final int tv_detailQuestion = 0x1ccf;
        public static final int tv_dialect_left = 0x1cd0;
        public static final int tv_dialect_right = 0x1cd1;
        public static final int tv_duration = 0x1cd2;
        public static final int tv_dynamic_content = 0x1cd3;
        public static final int tv_dynamic_title = 0x1cd4;
        public static final int tv_egg_gain = 0x1cd5;
        public static final int tv_email = 0x1cd6;
        public static final int tv_empty_btn = 0x1cd7;
        public static final int tv_empty_tip = 0x1cd8;
        /**
         * tv_end_item1 to tv_end_item3 are contiguous, from 0x1cd9 to 0x1cdb.
         */
        public static final int tv_end_item1 = 0x1cd9;
        public static final int tv_end_item2 = 0x1cda;
        public static final int tv_end_item3 = 0x1cdb;
        public static final int tv_express_name = 0x1cdc;
        public static final int tv_express_num = 0x1cdd;
        public static final int tv_fansCount = 0x1cde;
        public static final int tv_fans_count = 0x1cdf;
        public static final int tv_fans_group_count = 0x1ce0;
        public static final int tv_fans_group_name = 0x1ce1;
        public static final int tv_fans_group_num = 0x1ce2;
        public static final int tv_fast_text = 0x1ce3;
        public static final int tv_favorite = 0x1ce4;
        public static final int tv_flowItem = 0x1ce5;
        public static final int tv_follow = 0x1ce6;
        public static final int tv_follow_num = 0x1ce7;
        public static final int tv_forbidden_reason = 0x1ce8;
        public static final int tv_forbidden_time = 0x1ce9;
        public static final int tv_forget_password = 0x1cea;
        public static final int tv_formName = 0x1ceb;
        public static final int tv_formNotes = 0x1cec;
        public static final int tv_formPrompt = 0x1ced;
        public static final int tv_frame_content = 0x1cee;
        public static final int tv_free = 0x1cef;
        public static final int tv_from_type = 0x1cf0;
        public static final int tv_gain_and_loss = 0x1cf1;
        /**
         * tv_gains_and_losses1 to 3 are 0x1cf2 to 0x1cf4, right after tv_gain_and_loss at 0x1cf1.
         * That entry is its own id and not the first of the numbered run.
         */
        public static final int tv_gains_and_losses1 = 0x1cf2;
        public static final int tv_gains_and_losses2 = 0x1cf3;
        public static final int tv_gains_and_losses3 = 0x1cf4;
        public static final int tv_games_number = 0x1cf5;
        public static final int tv_giftName = 0x1cf6;
        /**
         * tv_goalkeeper1 to tv_goalkeeper5 run from 0x1cf7 to 0x1cfb with no other name between
         * them. The value for index n is therefore 0x1cf6 + n while that range stays unbroken.
         */
        public static final int tv_goalkeeper1 = 0x1cf7;
        public static final int tv_goalkeeper2 = 0x1cf8;
        public static final int tv_goalkeeper3 = 0x1cf9;
        public static final int tv_goalkeeper4 = 0x1cfa;
        public static final int tv_goalkeeper5 = 0x1cfb;
        public static final int tv_have_money = 0x1cfc;
        public static final int tv_head = 0x1cfd;
        public static final int tv_help = 0x1cfe;
        public static final int tv_hintView = 0x1cff;
        /**
         * The three history rows are grouped by field, not by row, so the next field of the same
         * row is 3 higher. The exception is big to select_number, which is 4 higher because
         * tv_history_list (0x1d03) sorts between them. For example, tv_history_big1 is 0x1d00,
         * tv_history_select_number1 is 0x1d04 and tv_history_win1 is 0x1d07.
         */
        public static final int tv_history_big1 = 0x1d00;
        public static final int tv_history_big2 = 0x1d01;
        public static final int tv_history_big3 = 0x1d02;
        public static final int tv_history_list = 0x1d03;
        public static final int tv_history_select_number1 = 0x1d04;
        public static final int tv_history_select_number2 = 0x1d05;
        public static final int tv_history_select_number3 = 0x1d06;
        public static final int tv_history_win1 = 0x1d07;
        public static final int tv_history_win2 = 0x1d08;
        public static final int tv_history_win3 = 0x1d09;
        public static final int tv_history_win_loss_rate1 = 0x1d0a;
        public static final int tv_history_win_loss_rate2 = 0x1d0b;
        public static final int tv_history_win_loss_rate3 = 0x1d0c;
        public static final int tv_history_winning_rate1 = 0x1d0d;
        public static final int tv_history_winning_rate2 = 0x1d0e;
        public static final int tv_history_winning_rate3 = 0x1d0f;
        public static final int tv_home_coach_name = 0x1d10;
        public static final int tv_home_count = 0x1d11;
        public static final int tv_home_dx_over = 0x1d12;
        public static final int tv_home_dx_param = 0x1d13;
        public static final int tv_home_formation = 0x1d14;
        public static final int tv_home_gain_and_loss = 0x1d15;
        public static final int tv_home_games_number = 0x1d16;
        public static final int tv_home_handicap = 0x1d17;
        public static final int tv_home_name = 0x1d18;
        public static final int tv_home_q1_score = 0x1d19;
        public static final int tv_home_q2_score = 0x1d1a;
        public static final int tv_home_q3_score = 0x1d1b;
        public static final int tv_home_q4_score = 0x1d1c;
        public static final int tv_home_q5_score = 0x1d1d;
        public static final int tv_home_rank = 0x1d1e;
        public static final int tv_home_red_cards = 0x1d1f;
        public static final int tv_home_rf_param = 0x1d20;
        public static final int tv_home_score = 0x1d21;
        public static final int tv_home_standings = 0x1d22;
        public static final int tv_home_team = 0x1d23;
        public static final int tv_home_team_name = 0x1d24;
        public static final int tv_home_total_score = 0x1d25;
        public static final int tv_home_total_worth = 0x1d26;
        public static final int tv_home_win_lose_draw = 0x1d27;
        public static final int tv_home_winning_rate = 0x1d28;
        public static final int tv_home_yellow_cards = 0x1d29;
        public static final int tv_hot_num = 0x1d2a;
        public static final int tv_hpzb = 0x1d2b;
        public static final int tv_id = 0x1d2c;
        public static final int tv_index = 0x1d2d;
        public static final int tv_indicator = 0x1d2e;
        public static final int tv_injury = 0x1d2f;
        public static final int tv_investigate_content = 0x1d30;
        public static final int tv_keep_text = 0x1d31;
        public static final int tv_kefu = 0x1d32;
        public static final int tv_land = 0x1d33;
        public static final int tv_last_length = 0x1d34;
        public static final int tv_league_name = 0x1d35;
        public static final int tv_letter_tip = 0x1d36;
        public static final int tv_level = 0x1d37;
        public static final int tv_level_bottom = 0x1d38;
        public static final int tv_level_flag = 0x1d39;
        public static final int tv_level_right = 0x1d3a;
        public static final int tv_like = 0x1d3b;
        public static final int tv_likeCount = 0x1d3c;
        public static final int tv_live_name = 0x1d3d;
        public static final int tv_live_status = 0x1d3e;
        public static final int tv_live_time = 0x1d3f;
        public static final int tv_loading = 0x1d40;
        public static final int tv_logistics_progress_name = 0x1d41;
        public static final int tv_logistics_progress_num = 0x1d42;
        public static final int tv_logistics_progress_title = 0x1d43;
        public static final int tv_logistics_tx_ = 0x1d44;
        public static final int tv_logistics_tx_num = 0x1d45;
        public static final int tv_logistics_tx_price = 0x1d46;
        public static final int tv_logistics_tx_second = 0x1d47;
        public static final int tv_logistics_tx_state = 0x1d48;
        public static final int tv_logistics_tx_title = 0x1d49;
        public static final int tv_matchType = 0x1d4a;
        public static final int tv_match_filter = 0x1d4b;
        public static final int tv_match_name = 0x1d4c;
        public static final int tv_match_search = 0x1d4d;
        public static final int tv_match_time = 0x1d4e;
        public static final int tv_menu_item = 0x1d4f;
        public static final int tv_menu_title = 0x1d50;
        public static final int tv_message_num = 0x1d51;
        public static final int tv_money = 0x1d52;
        public static final int tv_more = 0x1d53;
        public static final int tv_moyuntype_teenager = 0x1d54;
        public static final int tv_multi_count = 0x1d55;
        public static final int tv_multi_save = 0x1d56;
        /**
         * tv_name (0x1d57) directly precedes tv_name1 to tv_name5 (0x1d58 to 0x1d5c). So tv_name +
         * n equals tv_nameN for n from 1 to 5, and tv_name5 holds the highest value in the table.
         */
        public static final int tv_name = 0x1d57;
        public static final int tv_name1 = 0x1d58;
        public static final int tv_name2 = 0x1d59;
        public static final int tv_name3 = 0x1d5a;
        public static final int tv_name4 = 0x1d5b;
        public static final int tv_name5 = 0x1d5c;
    /**
     * This class has the same shape as drawable. Values climb by one per line from 7517 to 7848,
     * which gives 332 constants, all distinct within the class. Each one is a compile-time
     * constant, so any of them can serve as a case label. A switch over several of them cannot get
     * a duplicate-label error as long as the values stay distinct.
     */
        public static final int tv_name_level = 7517;
        public static final int tv_next_level = 7518;
        public static final int tv_nickname = 7519;
        /**
         * tv_noData (7520) and tv_no_data (7521) are separate constants with separate values, so
         * code that uses one does not match the other. Uppercase letters have lower character
         * codes than the underscore, which is why the camel-case name comes first.
         */
        public static final int tv_noData = 7520;
        public static final int tv_no_data = 7521;
        public static final int tv_noble_btn = 7522;
        public static final int tv_nothing = 7523;
        public static final int tv_notice = 7524;
        public static final int tv_num = 7525;
        public static final int tv_num_pop_num = 7526;
        public static final int tv_online = 7527;
        /**
         * The trailing underscore is part of the name. tv_order_ (7528) and tv_order_title (7529)
         * are two separate values.
         */
        public static final int tv_order_ = 7528;
        public static final int tv_order_title = 7529;
        public static final int tv_other_active_num = 7530;
        public static final int tv_over_time = 7531;
        public static final int tv_pager_indicator = 7532;
        public static final int tv_parameter = 7533;
        public static final int tv_parentCommentText = 7534;
        public static final int tv_password = 7535;
        public static final int tv_phone = 7536;
        public static final int tv_player_change_channel = 7537;
        public static final int tv_player_refresh = 7538;
        public static final int tv_points = 7539;
        public static final int tv_poor_ball = 7540;
        public static final int tv_popularity = 7541;
        public static final int tv_portrait = 7542;
        public static final int tv_position = 7543;
        public static final int tv_price = 7544;
        public static final int tv_progress = 7545;
        public static final int tv_prompt = 7546;
        public static final int tv_question = 7547;
        public static final int tv_rank = 7548;
        public static final int tv_rank_left = 7549;
        public static final int tv_rank_right = 7550;
        public static final int tv_rank_value = 7551;
        public static final int tv_read = 7552;
        public static final int tv_read_un = 7553;
        public static final int tv_reason = 7554;
        public static final int tv_rebounds = 7555;
        public static final int tv_red_packet = 7556;
        public static final int tv_redpacket_num = 7557;
        public static final int tv_remove = 7558;
        public static final int tv_reply_like = 7559;
        public static final int tv_reply_name = 7560;
        public static final int tv_reply_text = 7561;
        public static final int tv_reply_time = 7562;
        public static final int tv_required = 7563;
        public static final int tv_resolution_btn = 7564;
        public static final int tv_reward = 7565;
        public static final int tv_room_id = 7566;
        public static final int tv_rule = 7567;
        public static final int tv_rv_task_title = 7568;
        public static final int tv_save = 7569;
        public static final int tv_score = 7570;
        public static final int tv_seemore = 7571;
        public static final int tv_selected_count = 7572;
        public static final int tv_send = 7573;
        public static final int tv_send_order = 7574;
        public static final int tv_share = 7575;
        public static final int tv_share_tip = 7576;
        public static final int tv_shop_group_name = 7577;
        public static final int tv_shop_group_state = 7578;
        public static final int tv_show_bg_status = 7579;
        public static final int tv_size = 7580;
        public static final int tv_spzb = 7581;
        public static final int tv_start = 7582;
        public static final int tv_start_at_time = 7583;
        public static final int tv_start_item1 = 7584;
        public static final int tv_start_item2 = 7585;
        public static final int tv_start_item3 = 7586;
        public static final int tv_starting_lineup = 7587;
        public static final int tv_state = 7588;
        public static final int tv_status = 7589;
        public static final int tv_steals = 7590;
        public static final int tv_sub = 7591;
        public static final int tv_sub_freeGift = 7592;
        public static final int tv_sub_money = 7593;
        public static final int tv_sub_score = 7594;
        public static final int tv_substitute = 7595;
        public static final int tv_sure = 7596;
        public static final int tv_tab_img = 7597;
        public static final int tv_tab_title = 7598;
        public static final int tv_tag = 7599;
        public static final int tv_task_box_msg = 7600;
        public static final int tv_task_count_down = 7601;
        public static final int tv_task_tip = 7602;
        public static final int tv_team_tip = 7603;
        public static final int tv_text = 7604;
        public static final int tv_time = 7605;
        public static final int tv_time_h1 = 7606;
        public static final int tv_time_h2 = 7607;
        public static final int tv_time_location = 7608;
        public static final int tv_time_m1 = 7609;
        public static final int tv_time_m2 = 7610;
        public static final int tv_time_s1 = 7611;
        public static final int tv_time_s2 = 7612;
        public static final int tv_tip = 7613;
        public static final int tv_tip_land = 7614;
        public static final int tv_tips = 7615;
        public static final int tv_title = 7616;
        public static final int tv_title_item1 = 7617;
        public static final int tv_title_item2 = 7618;
        public static final int tv_title_item3 = 7619;
        public static final int tv_title_length = 7620;
        public static final int tv_to_live = 7621;
        public static final int tv_today = 7622;
        public static final int tv_topic = 7623;
        public static final int tv_total_worth = 7624;
        public static final int tv_type = 7625;
        public static final int tv_ugcCount = 7626;
        public static final int tv_uname = 7627;
        public static final int tv_update_log = 7628;
        public static final int tv_upload_node_tip = 7629;
        public static final int tv_user_exp = 7630;
        public static final int tv_user_exp_need = 7631;
        public static final int tv_user_fansCount = 7632;
        public static final int tv_user_followCount = 7633;
        public static final int tv_user_id = 7634;
        public static final int tv_user_ip = 7635;
        public static final int tv_user_level = 7636;
        public static final int tv_user_likeCount = 7637;
        public static final int tv_user_name = 7638;
        public static final int tv_user_ugcCount = 7639;
        public static final int tv_user_uid = 7640;
        public static final int tv_userid = 7641;
        public static final int tv_version = 7642;
        public static final int tv_video_call = 7643;
        public static final int tv_vip_left = 7644;
        public static final int tv_vip_right = 7645;
        public static final int tv_voice_call = 7646;
        public static final int tv_vototx = 7647;
        public static final int tv_week_rank = 7648;
        public static final int tv_week_text = 7649;
        public static final int tv_weixin = 7650;
        public static final int tv_win_lose_draw = 7651;
        public static final int tv_wine = 7652;
        public static final int tv_wine_time = 7653;
        public static final int tv_winning_rate = 7654;
        public static final int tv_xbot_fileitem_name = 7655;
        public static final int tv_zy_id = 7656;
        /**
         * twoButtonLayout sorts ahead of two_iv because 'B' has a lower character code than '_'.
         * The same rule puts viewLine and viewPager ahead of view_active, webView ahead of
         * web_active, and withText ahead of withdraw_edit.
         */
        public static final int twoButtonLayout = 7657;
        public static final int two_iv = 7658;
        public static final int two_layout = 7659;
        public static final int two_tv = 7660;
        public static final int txt_about = 7661;
        public static final int txt_account_hongbao = 7662;
        public static final int txt_account_liwu = 7663;
        public static final int txt_account_zhibo = 7664;
        public static final int txt_add = 7665;
        public static final int txt_add_card = 7666;
        public static final int txt_add_card_tip = 7667;
        public static final int txt_add_user_id_card = 7668;
        public static final int txt_add_user_name = 7669;
        public static final int txt_all = 7670;
        public static final int txt_broadcast = 7671;
        public static final int txt_cancel = 7672;
        public static final int txt_card_number = 7673;
        public static final int txt_card_tail = 7674;
        public static final int txt_close = 7675;
        public static final int txt_date = 7676;
        public static final int txt_delete = 7677;
        public static final int txt_desc = 7678;
        public static final int txt_disable_title = 7679;
        public static final int txt_env_switch = 7680;
        public static final int txt_feedback = 7681;
        public static final int txt_game_desc = 7682;
        public static final int txt_game_name = 7683;
        public static final int txt_gift = 7684;
        public static final int txt_goto_login = 7685;
        public static final int txt_id = 7686;
        public static final int txt_log_off_account = 7687;
        public static final int txt_log_off_user_secrets_agreement = 7688;
        public static final int txt_more_channel = 7689;
        public static final int txt_msg1 = 7690;
        public static final int txt_msg2 = 7691;
        public static final int txt_my_card = 7692;
        public static final int txt_name = 7693;
        public static final int txt_ok = 7694;
        public static final int txt_open_title = 7695;
        public static final int txt_policy = 7696;
        public static final int txt_rank = 7697;
        public static final int txt_read = 7698;
        public static final int txt_reward = 7699;
        public static final int txt_score = 7700;
        public static final int txt_send = 7701;
        public static final int txt_service = 7702;
        public static final int txt_submit = 7703;
        public static final int txt_sum_gift = 7704;
        public static final int txt_sum_live = 7705;
        public static final int txt_tab_history = 7706;
        public static final int txt_tab_now = 7707;
        public static final int txt_tag_left = 7708;
        public static final int txt_tag_right = 7709;
        public static final int txt_teenager = 7710;
        public static final int txt_title = 7711;
        public static final int txt_title_hongbao = 7712;
        public static final int txt_title_liwu = 7713;
        public static final int txt_title_zhibo = 7714;
        public static final int txt_total_amount = 7715;
        public static final int txt_type_name = 7716;
        public static final int txt_unbind = 7717;
        public static final int txt_update = 7718;
        public static final int txt_wx_name = 7719;
        public static final int txv_preview = 7720;
        public static final int type_text_view = 7721;
        public static final int unbind_phone_view = 7722;
        public static final int unchecked = 7723;
        public static final int underline = 7724;
        public static final int uniform = 7725;
        public static final int unlabeled = 7726;
        public static final int up = 7727;
        public static final int upgrade_info = 7728;
        public static final int upload_node = 7729;
        public static final int uploading_pb = 7730;
        public static final int useLogo = 7731;
        public static final int user_agreement = 7732;
        public static final int user_avatar = 7733;
        public static final int user_bank_id = 7734;
        public static final int user_bank_phone = 7735;
        public static final int user_binded_root = 7736;
        public static final int user_binded_text = 7737;
        public static final int user_couduct = 7738;
        public static final int user_email = 7739;
        public static final int user_idcard = 7740;
        public static final int user_info_edit_bind_phone_content_tip = 7741;
        public static final int user_info_edit_person_content_tip = 7742;
        public static final int user_info_phone_bind = 7743;
        public static final int user_name = 7744;
        public static final int user_password = 7745;
        public static final int user_phone = 7746;
        public static final int user_phone_country = 7747;
        public static final int user_phone_country_field = 7748;
        public static final int user_photo = 7749;
        public static final int user_redpacket = 7750;
        public static final int user_secrets_agreement = 7751;
        public static final int user_uid = 7752;
        public static final int utvBottomIconView = 7753;
        public static final int utvLeftIconView = 7754;
        public static final int utvRightIconView = 7755;
        public static final int utvTopIconView = 7756;
        public static final int v_click = 7757;
        public static final int validate_code = 7758;
        public static final int validate_image = 7759;
        public static final int verification_code_etv = 7760;
        public static final int version_code = 7761;
        public static final int vertical = 7762;
        public static final int vi = 7763;
        public static final int video_big = 7764;
        public static final int video_decoder_gl_surface_view = 7765;
        public static final int video_field = 7766;
        public static final int viewLine = 7767;
        /**
         * viewPager (7768), view_pager (7785) and viewpager (7793) differ only in case and
         * underscores, but they hold three different numbers. They are not interchangeable.
         */
        public static final int viewPager = 7768;
        public static final int view_active = 7769;
        public static final int view_blank = 7770;
        public static final int view_bottom_dropdown_addressselect = 7771;
        public static final int view_bottom_dropdown_cancel = 7772;
        public static final int view_bottom_dropdown_listview = 7773;
        public static final int view_bottom_dropdown_save = 7774;
        public static final int view_bottomline = 7775;
        public static final int view_comment_line = 7776;
        public static final int view_dot = 7777;
        public static final int view_floating_layer = 7778;
        public static final int view_level_layout = 7779;
        public static final int view_line = 7780;
        public static final int view_line_clear = 7781;
        public static final int view_middle = 7782;
        public static final int view_news = 7783;
        public static final int view_offset_helper = 7784;
        public static final int view_pager = 7785;
        public static final int view_redPacket = 7786;
        public static final int view_task = 7787;
        public static final int view_top = 7788;
        public static final int view_topline = 7789;
        public static final int view_tree_lifecycle_owner = 7790;
        public static final int viewer_count = 7791;
        public static final int viewfinder_view = 7792;
        public static final int viewpager = 7793;
        public static final int visible = 7794;
        public static final int volume_progressbar = 7795;
        public static final int vp_fragment = 7796;
        public static final int vp_main_page = 7797;
        public static final int vp_tabquestion = 7798;
        public static final int vv_ad = 7799;
        public static final int vv_divider = 7800;
        public static final int wap_alipay = 7801;
        /**
         * webView, webView1, web_view and webview likewise carry four distinct values: 7802, 7803,
         * 7808 and 7809.
         */
        public static final int webView = 7802;
        public static final int webView1 = 7803;
        public static final int web_active = 7804;
        public static final int web_image = 7805;
        public static final int web_parent_layout_id = 7806;
        public static final int web_play = 7807;
        public static final int web_view = 7808;
        public static final int webview = 7809;
        public static final int welcome_view = 7810;
        public static final int wheel = 7811;
        public static final int wheel_1 = 7812;
        public static final int wheel_mon = 7813;
        public static final int wheel_year = 7814;
        public static final int when_playing = 7815;
        public static final int widget_container = 7816;
        public static final int win_money_area = 7817;
        public static final int window_anchor_desc = 7818;
        public static final int window_close_btn = 7819;
        public static final int window_img = 7820;
        public static final int window_root = 7821;
        public static final int withText = 7822;
        public static final int withdraw_edit = 7823;
        public static final int withinBounds = 7824;
        public static final int wrap = 7825;
        public static final int wrap_content = 7826;
        public static final int wrap_reverse = 7827;
        public static final int wx_login_btn = 7828;
        public static final int xpopup_divider = 7829;
        public static final int xpopup_divider1 = 7830;
        public static final int xpopup_divider2 = 7831;
        public static final int year = 7832;
        public static final int ykf_chat_file_icon = 7833;
        public static final int ykf_videoview = 7834;
        public static final int ykfsdk_fake_status_bar_view = 7835;
        public static final int ykfsdk_offline_id_tag = 7836;
        public static final int ykfsdk_offline_required_tag = 7837;
        public static final int zero_corner_chip = 7838;
        /**
         * zhangYu comes before zhangyubi because 'Y' sorts before 'y'. The names are
         * case-sensitive, and each one maps to its own number.
         */
        public static final int zhangYu = 7839;
        public static final int zhangyubi = 7840;
        public static final int zhangyutv_main_pager = 7841;
        public static final int zhangyutv_sticky_divider_list_view = 7842;
        public static final int zhangyutv_sticky_list_view = 7843;
        public static final int zoom = 7844;
        public static final int zoomCenter = 7845;
        public static final int zoomFade = 7846;
        public static final int zoomStack = 7847;
        /**
         * This is the last id value, 7848. Suppose a new name is placed in sorted position and the
         * one-step spacing is kept. Every constant after it then moves up by one. For example,
         * inserting a name between tv_name_level and tv_next_level would turn tv_next_level into
         * 7519 and zy_price into 7849. Every class compiled against the old numbers would then
         * hold values that no longer match these names until it is rebuilt.
         */
        public static final int zy_price = 7848;
  }
  public static final class drawable {
    /**
     * Every member here is a public static final int with a constant initializer, so the compiler
     * copies the number into each class that reads it rather than loading it at run time. A
     * changed value reaches only the callers that are recompiled along with this file. A class
     * built against the old number keeps using that old number. All values shown are positive, and
     * none is 0.
     */
        /**
         * Values run from 3006 at this first name to 3156 at the last, one step per line. That
         * gives 151 constants with no gaps and no repeats. The names are in ascending
         * character-code order, and an underscore sorts before every lowercase letter. That puts
         * this name at the head of the list and abchor_start_live right after abc_vector_test.
         */
        public static final int _xpopup_shadow = 3006;
        public static final int abc_ab_share_pack_mtrl_alpha = 3007;
        public static final int abc_action_bar_item_background_material = 3008;
        public static final int abc_btn_borderless_material = 3009;
        public static final int abc_btn_check_material = 3010;
        public static final int abc_btn_check_material_anim = 3011;
        public static final int abc_btn_check_to_on_mtrl_000 = 3012;
        public static final int abc_btn_check_to_on_mtrl_015 = 3013;
        public static final int abc_btn_colored_material = 3014;
        public static final int abc_btn_default_mtrl_shape = 3015;
        public static final int abc_btn_radio_material = 3016;
        public static final int abc_btn_radio_material_anim = 3017;
        public static final int abc_btn_radio_to_on_mtrl_000 = 3018;
        public static final int abc_btn_radio_to_on_mtrl_015 = 3019;
        public static final int abc_btn_switch_to_on_mtrl_00001 = 3020;
        public static final int abc_btn_switch_to_on_mtrl_00012 = 3021;
        public static final int abc_cab_background_internal_bg = 3022;
        public static final int abc_cab_background_top_material = 3023;
        public static final int abc_cab_background_top_mtrl_alpha = 3024;
        public static final int abc_control_background_material = 3025;
        public static final int abc_dialog_material_background = 3026;
        public static final int abc_edit_text_material = 3027;
        public static final int abc_ic_ab_back_material = 3028;
        public static final int abc_ic_arrow_drop_right_black_24dp = 3029;
        public static final int abc_ic_clear_material = 3030;
        public static final int abc_ic_commit_search_api_mtrl_alpha = 3031;
        public static final int abc_ic_go_search_api_material = 3032;
        public static final int abc_ic_menu_copy_mtrl_am_alpha = 3033;
        public static final int abc_ic_menu_cut_mtrl_alpha = 3034;
        public static final int abc_ic_menu_overflow_material = 3035;
        public static final int abc_ic_menu_paste_mtrl_am_alpha = 3036;
        public static final int abc_ic_menu_selectall_mtrl_alpha = 3037;
        public static final int abc_ic_menu_share_mtrl_alpha = 3038;
        public static final int abc_ic_search_api_material = 3039;
        public static final int abc_ic_star_black_16dp = 3040;
        public static final int abc_ic_star_black_36dp = 3041;
        public static final int abc_ic_star_black_48dp = 3042;
        public static final int abc_ic_star_half_black_16dp = 3043;
        public static final int abc_ic_star_half_black_36dp = 3044;
        public static final int abc_ic_star_half_black_48dp = 3045;
        public static final int abc_ic_voice_search_api_material = 3046;
        public static final int abc_item_background_holo_dark = 3047;
        public static final int abc_item_background_holo_light = 3048;
        public static final int abc_list_divider_material = 3049;
        public static final int abc_list_divider_mtrl_alpha = 3050;
        public static final int abc_list_focused_holo = 3051;
        public static final int abc_list_longpressed_holo = 3052;
        public static final int abc_list_pressed_holo_dark = 3053;
        public static final int abc_list_pressed_holo_light = 3054;
        public static final int abc_list_selector_background_transition_holo_dark = 3055;
        public static final int abc_list_selector_background_transition_holo_light = 3056;
        public static final int abc_list_selector_disabled_holo_dark = 3057;
        public static final int abc_list_selector_disabled_holo_light = 3058;
        public static final int abc_list_selector_holo_dark = 3059;
        public static final int abc_list_selector_holo_light = 3060;
        public static final int abc_menu_hardkey_panel_mtrl_mult = 3061;
        public static final int abc_popup_background_mtrl_mult = 3062;
        public static final int abc_ratingbar_indicator_material = 3063;
        public static final int abc_ratingbar_material = 3064;
        public static final int abc_ratingbar_small_material = 3065;
        public static final int abc_scrubber_control_off_mtrl_alpha = 3066;
        public static final int abc_scrubber_control_to_pressed_mtrl_000 = 3067;
        public static final int abc_scrubber_control_to_pressed_mtrl_005 = 3068;
        public static final int abc_scrubber_primary_mtrl_alpha = 3069;
        public static final int abc_scrubber_track_mtrl_alpha = 3070;
        public static final int abc_seekbar_thumb_material = 3071;
        public static final int abc_seekbar_tick_mark_material = 3072;
        public static final int abc_seekbar_track_material = 3073;
        public static final int abc_spinner_mtrl_am_alpha = 3074;
        public static final int abc_spinner_textfield_background_material = 3075;
        public static final int abc_switch_thumb_material = 3076;
        public static final int abc_switch_track_mtrl_alpha = 3077;
        public static final int abc_tab_indicator_material = 3078;
        public static final int abc_tab_indicator_mtrl_alpha = 3079;
        public static final int abc_text_cursor_material = 3080;
        public static final int abc_text_select_handle_left_mtrl_dark = 3081;
        public static final int abc_text_select_handle_left_mtrl_light = 3082;
        public static final int abc_text_select_handle_middle_mtrl_dark = 3083;
        public static final int abc_text_select_handle_middle_mtrl_light = 3084;
        public static final int abc_text_select_handle_right_mtrl_dark = 3085;
        public static final int abc_text_select_handle_right_mtrl_light = 3086;
        public static final int abc_textfield_activated_mtrl_alpha = 3087;
        public static final int abc_textfield_default_mtrl_alpha = 3088;
        public static final int abc_textfield_search_activated_mtrl_alpha = 3089;
        public static final int abc_textfield_search_default_mtrl_alpha = 3090;
        public static final int abc_textfield_search_material = 3091;
        public static final int abc_vector_test = 3092;
        public static final int abchor_start_live = 3093;
        public static final int about_us_logo_icon = 3094;
        public static final int acceleration_bg = 3095;
        public static final int account_bind_email_icon = 3096;
        public static final int account_bind_identity_icon = 3097;
        public static final int account_bind_phone_icon = 3098;
        public static final int account_bind_wx_icon = 3099;
        public static final int acknowledgments = 3100;
        public static final int acquire_copper_key = 3101;
        public static final int acquire_gold_key = 3102;
        public static final int acquire_silver_key = 3103;
        public static final int active_close = 3104;
        public static final int active_close_btn = 3105;
        public static final int active_default_medal_btn_bg = 3106;
        public static final int ad_back_selector = 3107;
        public static final int ad_close_selector = 3108;
        public static final int ad_sound_selector = 3109;
        public static final int add_avatar = 3110;
        public static final int add_bank_card_user_info_bg = 3111;
        public static final int add_screen_shot = 3112;
        public static final int ancho_head_circle_offline = 3113;
        public static final int ancho_head_circle_online = 3114;
        public static final int ancho_hot = 3115;
        public static final int ancho_new = 3116;
        public static final int ancho_normal = 3117;
        public static final int anchor_apply_progress_bg_done = 3118;
        public static final int anchor_apply_progress_bg_undone = 3119;
        public static final int anchor_avatar_tag_order_default_bg = 3120;
        public static final int anchor_card_cancle_follow_btn_selector = 3121;
        public static final int anchor_freegift_img = 3122;
        public static final int anchor_icon_level = 3123;
        public static final int anchor_introduction_off = 3124;
        public static final int anchor_introduction_on = 3125;
        public static final int anchor_level_bronze = 3126;
        public static final int anchor_level_diamond = 3127;
        public static final int anchor_level_follow_icon = 3128;
        public static final int anchor_level_gift_icon = 3129;
        public static final int anchor_level_golden = 3130;
        public static final int anchor_level_king = 3131;
        public static final int anchor_level_livetime_icon = 3132;
        public static final int anchor_level_platinum = 3133;
        public static final int anchor_level_share_icon = 3134;
        public static final int anchor_level_silver = 3135;
        public static final int anchor_off_line = 3136;
        public static final int anchor_request_credit_manully_bg = 3137;
        public static final int anim_loading_view = 3138;
        public static final int anim_setting_seclected_icon = 3139;
        public static final int anim_setting_seclected_white_icon = 3140;
        public static final int anim_setting_unseclected_icon = 3141;
        public static final int anim_setting_white_icon = 3142;
        public static final int app_update_bg_button = 3143;
        public static final int app_update_bg_white_radius_6 = 3144;
        public static final int app_update_dialog_close = 3145;
        public static final int app_update_dialog_default = 3146;
        public static final int app_update_progress_horizontal_backgroud = 3147;
        public static final int apple_step_1 = 3148;
        public static final int apple_step_2 = 3149;
        public static final int apple_step_3 = 3150;
        public static final int arrow_right = 3151;
        public static final int arrow_right_gray_icon = 3152;
        public static final int arrow_up_icon = 3153;
        public static final int assistant_barrel_icon = 3154;
        public static final int assistant_corner_bar_bg = 3155;
        /**
         * This is the last drawable value, 3156. The id constants start at 7517, so the two
         * classes share no number. A value taken from one class never equals a value taken from
         * the other.
         */
        public static final int authsdk_bg_loading_dialog = 3156;
  }
  public static final class bool {
    /**
     * The three groups use ranges that do not overlap: attr runs from 93 to 300, bool from 1647 to
     * 1651 and color from 2088 to 2310. So a single number here names at most one entry across all
     * three. A new value must stay clear of the other ranges or that property is lost. Within this
     * group the five values are consecutive and follow the ASCII order of the names.
     */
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
  public static final class attr {
    /**
     * Values rise by exactly one per entry in the ASCII order of the names. Uppercase letters sort
     * before the underscore, and the underscore sorts before lowercase letters. For example,
     * animateRearImage is 148 and animate_relativeTo is 149, and banner_indicatorGravity (191)
     * precedes banner_indicator_gravity (192). The run holds 208 entries, since 300 - 93 + 1 =
     * 208. Inserting a name in the middle while keeping the run contiguous shifts every later
     * value by one, and every compiled reader of those later fields then needs rebuilding.
     */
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
  /**
   * Values here start at 1286 and run to 1646, above every number in anim and array. Any two ids
   * in this file can therefore be compared without checking which class they came from.
   */
    /**
     * Within this class each value is assigned by ASCII order of the name, not by where the line
     * sits. Upper-case letters sort before lower-case ones, and '_' sorts between the two.
     */
    public static final int srlEnableLastTime=1286;

    public static final int srlEnableLoadMore=1287;

    public static final int srlEnableLoadMoreWhenContentNotFull=1288;

    public static final int srlEnableNestedScrolling=1289;

    public static final int srlEnableOverScrollBounce=1290;

    public static final int srlEnableOverScrollDrag=1291;

    public static final int srlEnablePreviewInEditMode=1292;

    public static final int srlEnablePullToCloseTwoLevel=1293;

    public static final int srlEnablePureScrollMode=1294;

    public static final int srlEnableRefresh=1295;

    public static final int srlEnableScrollContentWhenLoaded=1296;

    public static final int srlEnableScrollContentWhenRefreshed=1297;

    public static final int srlEnableTwoLevel=1298;

    public static final int srlFinishDuration=1299;

    public static final int srlFixedFooterViewId=1300;

    public static final int srlFixedHeaderViewId=1301;

    public static final int srlFloorDuration=1302;

    public static final int srlFloorRage=1303;

    public static final int srlFooterHeight=1304;

    public static final int srlFooterInsetStart=1305;

    public static final int srlFooterMaxDragRate=1306;

    public static final int srlFooterTranslationViewId=1307;

    public static final int srlFooterTriggerRate=1308;

    public static final int srlHeaderHeight=1309;

    public static final int srlHeaderInsetStart=1310;

    public static final int srlHeaderMaxDragRate=1311;

    public static final int srlHeaderTranslationViewId=1312;

    public static final int srlHeaderTriggerRate=1313;

    public static final int srlMaxRage=1314;

    public static final int srlNormalColor=1315;

    public static final int srlPrimaryColor=1316;

    public static final int srlReboundDuration=1317;

    public static final int srlRefreshRage=1318;

    public static final int srlTextSizeTime=1319;

    public static final int srlTextSizeTitle=1320;

    public static final int srlTextTimeMarginTop=1321;

    /**
     * stackFromEnd (1322) follows the srl names because "st" sorts after "sr". A new name that
     * falls between them would have to take a number in that gap.
     */
    public static final int stackFromEnd=1322;

    public static final int staggered=1323;

    public static final int startIconCheckable=1324;

    public static final int startIconContentDescription=1325;

    public static final int startIconDrawable=1326;

    public static final int startIconTint=1327;

    public static final int startIconTintMode=1328;

    public static final int startProgressDegree=1329;

    public static final int state_above_anchor=1330;

    public static final int state_collapsed=1331;

    public static final int state_collapsible=1332;

    public static final int state_dragged=1333;

    public static final int state_liftable=1334;

    public static final int state_lifted=1335;

    public static final int statusBarBackground=1336;

    public static final int statusBarForeground=1337;

    public static final int statusBarScrim=1338;

    public static final int strokeColor=1339;

    public static final int strokeWidth=1340;

    public static final int style=1341;

    public static final int styleLoadingLayout=1342;

    public static final int subMenuArrow=1343;

    public static final int submitBackground=1344;

    public static final int subtitle=1345;

    public static final int subtitleTextAppearance=1346;

    public static final int subtitleTextColor=1347;

    public static final int subtitleTextStyle=1348;

    public static final int suffixText=1349;

    public static final int suffixTextAppearance=1350;

    public static final int suffixTextColor=1351;

    public static final int suggestionRowLayout=1352;

    public static final int surface_type=1353;

    public static final int swipeRefreshLayoutProgressSpinnerBackgroundColor=1354;

    public static final int switchMinWidth=1355;

    public static final int switchPadding=1356;

    public static final int switchStyle=1357;

    public static final int switchTextAppearance=1358;

    public static final int tabBackground=1359;

    public static final int tabContentStart=1360;

    public static final int tabGravity=1361;

    public static final int tabIconTint=1362;

    public static final int tabIconTintMode=1363;

    public static final int tabIndicator=1364;

    public static final int tabIndicatorAnimationDuration=1365;

    public static final int tabIndicatorAnimationMode=1366;

    public static final int tabIndicatorColor=1367;

    public static final int tabIndicatorFullWidth=1368;

    public static final int tabIndicatorGravity=1369;

    public static final int tabIndicatorHeight=1370;

    public static final int tabInlineLabel=1371;

    public static final int tabMaxWidth=1372;

    public static final int tabMinWidth=1373;

    public static final int tabMode=1374;

    public static final int tabPadding=1375;

    public static final int tabPaddingBottom=1376;

    public static final int tabPaddingEnd=1377;

    public static final int tabPaddingStart=1378;

    public static final int tabPaddingTop=1379;

    public static final int tabRippleColor=1380;

    public static final int tabSelectedTextColor=1381;

    public static final int tabStyle=1382;

    public static final int tabTextAppearance=1383;

    public static final int tabTextColor=1384;

    public static final int tabUnboundedRipple=1385;

    public static final int tag_background_color=1386;

    public static final int tag_bd_distance=1387;

    public static final int tag_border_color=1388;

    public static final int tag_border_width=1389;

    public static final int tag_clickable=1390;

    public static final int tag_corner_radius=1391;

    public static final int tag_cross_area_padding=1392;

    public static final int tag_cross_color=1393;

    public static final int tag_cross_line_width=1394;

    public static final int tag_cross_width=1395;

    public static final int tag_enable_cross=1396;

    public static final int tag_horizontal_padding=1397;

    public static final int tag_max_length=1398;

    public static final int tag_ripple_alpha=1399;

    public static final int tag_ripple_color=1400;

    public static final int tag_ripple_duration=1401;

    public static final int tag_text_color=1402;

    public static final int tag_text_direction=1403;

    public static final int tag_text_size=1404;

    public static final int tag_theme=1405;

    public static final int tag_vertical_padding=1406;

    public static final int targetId=1407;

    public static final int telltales_tailColor=1408;

    public static final int telltales_tailScale=1409;

    public static final int telltales_velocityMode=1410;

    public static final int textAllCaps=1411;

    public static final int textAppearanceBody1=1412;

    public static final int textAppearanceBody2=1413;

    public static final int textAppearanceButton=1414;

    public static final int textAppearanceCaption=1415;

    public static final int textAppearanceHeadline1=1416;

    public static final int textAppearanceHeadline2=1417;

    public static final int textAppearanceHeadline3=1418;

    public static final int textAppearanceHeadline4=1419;

    public static final int textAppearanceHeadline5=1420;

    public static final int textAppearanceHeadline6=1421;

    public static final int textAppearanceLargePopupMenu=1422;

    public static final int textAppearanceLineHeightEnabled=1423;

    public static final int textAppearanceListItem=1424;

    public static final int textAppearanceListItemSecondary=1425;

    public static final int textAppearanceListItemSmall=1426;

    public static final int textAppearanceOverline=1427;

    public static final int textAppearancePopupMenuHeader=1428;

    public static final int textAppearanceSearchResultSubtitle=1429;

    public static final int textAppearanceSearchResultTitle=1430;

    public static final int textAppearanceSmallPopupMenu=1431;

    public static final int textAppearanceSubtitle1=1432;

    public static final int textAppearanceSubtitle2=1433;

    public static final int textColor=1434;

    public static final int textColorAlertDialogListItem=1435;

    public static final int textColorSearchUrl=1436;

    public static final int textEndPadding=1437;

    public static final int textInputLayoutFocusedRectEnabled=1438;

    public static final int textInputStyle=1439;

    public static final int textIsDisplayable=1440;

    public static final int textLocale=1441;

    public static final int textSize=1442;

    public static final int textStartPadding=1443;

    public static final int theme=1444;

    public static final int themeLineHeight=1445;

    public static final int thickness=1446;

    public static final int thumbColor=1447;

    public static final int thumbElevation=1448;

    public static final int thumbRadius=1449;

    public static final int thumbStrokeColor=1450;

    public static final int thumbStrokeWidth=1451;

    public static final int thumbTextPadding=1452;

    public static final int thumbTint=1453;

    public static final int thumbTintMode=1454;

    public static final int tickColor=1455;

    public static final int tickColorActive=1456;

    public static final int tickColorInactive=1457;

    public static final int tickMark=1458;

    public static final int tickMarkTint=1459;

    public static final int tickMarkTintMode=1460;

    public static final int tickVisible=1461;

    public static final int tileBackgroundColor=1462;

    public static final int time_bar_min_update_interval=1463;

    public static final int tint=1464;

    public static final int tintMode=1465;

    public static final int title=1466;

    public static final int titleEnabled=1467;

    public static final int titleMargin=1468;

    public static final int titleMarginBottom=1469;

    public static final int titleMarginEnd=1470;

    public static final int titleMarginStart=1471;

    public static final int titleMarginTop=1472;

    public static final int titleMargins=1473;

    public static final int titleTextAppearance=1474;

    public static final int titleTextColor=1475;

    public static final int titleTextStyle=1476;

    public static final int tl_bar_color=1477;

    public static final int tl_bar_stroke_color=1478;

    public static final int tl_bar_stroke_width=1479;

    public static final int tl_divider_color=1480;

    public static final int tl_divider_padding=1481;

    public static final int tl_divider_width=1482;

    public static final int tl_iconGravity=1483;

    public static final int tl_iconHeight=1484;

    public static final int tl_iconMargin=1485;

    public static final int tl_iconVisible=1486;

    public static final int tl_iconWidth=1487;

    public static final int tl_indicator_anim_duration=1488;

    public static final int tl_indicator_anim_enable=1489;

    public static final int tl_indicator_bounce_enable=1490;

    public static final int tl_indicator_color=1491;

    public static final int tl_indicator_color_end=1492;

    public static final int tl_indicator_color_start=1493;

    public static final int tl_indicator_corner_radius=1494;

    public static final int tl_indicator_gravity=1495;

    public static final int tl_indicator_height=1496;

    public static final int tl_indicator_margin_bottom=1497;

    public static final int tl_indicator_margin_left=1498;

    public static final int tl_indicator_margin_right=1499;

    public static final int tl_indicator_margin_top=1500;

    public static final int tl_indicator_style=1501;

    public static final int tl_indicator_width=1502;

    public static final int tl_indicator_width_equal_title=1503;

    public static final int tl_tab_bg=1504;

    public static final int tl_tab_margins=1505;

    public static final int tl_tab_padding=1506;

    public static final int tl_tab_space_equal=1507;

    public static final int tl_tab_width=1508;

    /**
     * tl_textAllCaps, tl_textBold, tl_textSelectColor and tl_textUnselectColor/Size all sort
     * before tl_textsize (1514). Their letter after "tl_text" is upper case, and ASCII puts upper
     * case ahead of lower case.
     */
    public static final int tl_textAllCaps=1509;

    public static final int tl_textBold=1510;

    public static final int tl_textSelectColor=1511;

    public static final int tl_textUnselectColor=1512;

    public static final int tl_textUnselectSize=1513;

    public static final int tl_textsize=1514;

    public static final int tl_underline_color=1515;

    public static final int tl_underline_gravity=1516;

    public static final int tl_underline_height=1517;

    public static final int toolbarId=1518;

    public static final int toolbarNavigationButtonStyle=1519;

    public static final int toolbarStyle=1520;

    public static final int tooltipForegroundColor=1521;

    public static final int tooltipFrameBackground=1522;

    public static final int tooltipStyle=1523;

    public static final int tooltipText=1524;

    public static final int touchAnchorId=1525;

    public static final int touchAnchorSide=1526;

    public static final int touchRegionId=1527;

    public static final int touch_target_height=1528;

    public static final int tr_autoLoadMore=1529;

    public static final int tr_bottomView=1530;

    public static final int tr_bottom_height=1531;

    public static final int tr_enable_keepIView=1532;

    public static final int tr_enable_loadmore=1533;

    public static final int tr_enable_overscroll=1534;

    public static final int tr_enable_refresh=1535;

    public static final int tr_floatRefresh=1536;

    /**
     * This line is listed before tr_head_height but holds the larger number, 1538 against 1537.
     * After the shared "tr_head", '_' (0x5F) sorts before 'e' (0x65), so tr_head_height takes the
     * lower id. Moving lines into a new order never changes a value; only the names decide it.
     */
    public static final int tr_headerView=1538;

    /**
     * 1537 is one below the line above, the only place in this class where the listing order and
     * the numeric order disagree.
     */
    public static final int tr_head_height=1537;

    public static final int tr_max_bottom_height=1539;

    public static final int tr_max_head_height=1540;

    public static final int tr_overscroll_bottom_show=1541;

    public static final int tr_overscroll_height=1542;

    public static final int tr_overscroll_top_show=1543;

    public static final int tr_pureScrollMode_on=1544;

    public static final int tr_showLoadingWhenOverScroll=1545;

    public static final int tr_showRefreshingWhenOverScroll=1546;

    public static final int track=1547;

    public static final int trackColor=1548;

    public static final int trackColorActive=1549;

    public static final int trackColorInactive=1550;

    public static final int trackCornerRadius=1551;

    public static final int trackHeight=1552;

    public static final int trackThickness=1553;

    public static final int trackTint=1554;

    public static final int trackTintMode=1555;

    public static final int transitionDisable=1556;

    public static final int transitionEasing=1557;

    public static final int transitionFlags=1558;

    public static final int transitionPathRotate=1559;

    public static final int transitionShapeAppearance=1560;

    public static final int triggerId=1561;

    public static final int triggerReceiver=1562;

    public static final int triggerSlack=1563;

    public static final int ttcIndex=1564;

    public static final int unSelectedLetterColor=1565;

    public static final int underlineFocusColor=1566;

    public static final int underlineNormalColor=1567;

    public static final int unplayed_color=1568;

    public static final int useCompatPadding=1569;

    public static final int useMaterialThemeColors=1570;

    public static final int use_artwork=1571;

    public static final int use_controller=1572;

    public static final int values=1573;

    public static final int verticalOffset=1574;

    public static final int vertical_interval=1575;

    public static final int viewInflaterClass=1576;

    public static final int visibilityMode=1577;

    /**
     * voiceIcon (1578) sorts before warmth (1579) because 'v' comes before 'w'. The run of
     * consecutive numbers has no gaps from 1286 to here.
     */
    public static final int voiceIcon=1578;

    public static final int warmth=1579;

    public static final int waveDecay=1580;

    public static final int waveOffset=1581;

    public static final int wavePeriod=1582;

    public static final int waveShape=1583;

    public static final int waveVariesBy=1584;

    public static final int wheel_atmospheric=1585;

    public static final int wheel_curtain=1586;

    public static final int wheel_curtain_color=1587;

    public static final int wheel_curved=1588;

    public static final int wheel_cyclic=1589;

    public static final int wheel_data=1590;

    public static final int wheel_indicator=1591;

    public static final int wheel_indicator_color=1592;

    public static final int wheel_indicator_size=1593;

    public static final int wheel_item_align=1594;

    public static final int wheel_item_space=1595;

    public static final int wheel_item_text_color=1596;

    public static final int wheel_item_text_size=1597;

    public static final int wheel_maximum_width_text=1598;

    public static final int wheel_maximum_width_text_position=1599;

    public static final int wheel_same_width=1600;

    public static final int wheel_selected_item_position=1601;

    public static final int wheel_selected_item_text_color=1602;

    public static final int wheel_visible_item_count=1603;

    public static final int windowActionBar=1604;

    public static final int windowActionBarOverlay=1605;

    public static final int windowActionModeOverlay=1606;

    public static final int windowFixedHeightMajor=1607;

    public static final int windowFixedHeightMinor=1608;

    public static final int windowFixedWidthMajor=1609;

    public static final int windowFixedWidthMinor=1610;

    public static final int windowMinWidthMajor=1611;

    public static final int windowMinWidthMinor=1612;

    public static final int windowNoTitle=1613;

    public static final int yearSelectedStyle=1614;

    public static final int yearStyle=1615;

    public static final int yearTodayStyle=1616;

    /**
     * The ykfsdk_ names (1617 to 1645) sort after yearTodayStyle because 'k' follows 'e'. They
     * sort before zoomEnabled because 'y' precedes 'z'.
     */
    public static final int ykfsdk_align=1617;

    public static final int ykfsdk_assetName=1618;

    public static final int ykfsdk_backgroundColor=1619;

    public static final int ykfsdk_circleCorner=1620;

    public static final int ykfsdk_circleInterval=1621;

    public static final int ykfsdk_circleProgress=1622;

    public static final int ykfsdk_fillColor=1623;

    public static final int ykfsdk_panEnabled=1624;

    public static final int ykfsdk_pickerview_dividerColor=1625;

    public static final int ykfsdk_pickerview_gravity=1626;

    public static final int ykfsdk_pickerview_lineSpacingMultiplier=1627;

    public static final int ykfsdk_pickerview_textColorCenter=1628;

    public static final int ykfsdk_pickerview_textColorOut=1629;

    public static final int ykfsdk_pickerview_textSize=1630;

    public static final int ykfsdk_punctuationConvert=1631;

    public static final int ykfsdk_quickScaleEnabled=1632;

    public static final int ykfsdk_radius=1633;

    public static final int ykfsdk_src=1634;

    public static final int ykfsdk_startAngle=1635;

    public static final int ykfsdk_strokeColor=1636;

    public static final int ykfsdk_tileBackgroundColor=1637;

    /**
     * The doubled "ykfsdk_ykf_" prefix is part of the name as it stands. It places these entries
     * after ykfsdk_tileBackgroundColor (1637), since "ykf" sorts after "til".
     */
    public static final int ykfsdk_ykf_theme_chat_activity_bg_default=1638;

    public static final int ykfsdk_ykf_theme_chat_activity_default=1639;

    public static final int ykfsdk_ykf_theme_color_bg_default=1640;

    public static final int ykfsdk_ykf_theme_color_default=1641;

    public static final int ykfsdk_ykf_theme_color_default_light_1=1642;

    public static final int ykfsdk_ykf_theme_text_color_default=1643;

    public static final int ykfsdk_ykf_theme_text_dark_default=1644;

    /**
     * ykfsdk_zoomEnabled and zoomEnabled are distinct names and so hold distinct ids, 1645 and
     * 1646, even though their endings match. Code must use the exact name it means; the two are
     * not interchangeable.
     */
    public static final int ykfsdk_zoomEnabled=1645;

    /**
     * 1646 is the highest value in this file. A name sorting after "zoomEnabled" would take 1647,
     * and one sorting earlier would shift every number after its position.
     */
    public static final int zoomEnabled=1646;
  }
  public static final class color {
    /**
     * Same layout as attr: 223 consecutive values from 2088 to 2310 (2310 - 2088 + 1 = 223),
     * ordered by the ASCII order of the names. Because uppercase sorts first, ykfsdk_color_FF6B6B
     * (2234) comes directly before ykfsdk_color_d9d9d9 (2235). Renaming an entry so that it sorts
     * elsewhere, while keeping the run contiguous, moves its value and the values of everything
     * between its old and new positions.
     */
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
  public static final class anim {
  /**
   * Values run from 1 to 88 in strict ascending order of the names as ASCII strings. The names
   * sort the same way as they are listed, so each number is one more than the one above.
   */
    public static final int abc_fade_in=1;

    public static final int abc_fade_out=2;

    public static final int abc_grow_fade_in_from_bottom=3;

    public static final int abc_popup_enter=4;

    public static final int abc_popup_exit=5;

    public static final int abc_shrink_fade_out_from_bottom=6;

    public static final int abc_slide_in_bottom=7;

    public static final int abc_slide_in_top=8;

    public static final int abc_slide_out_bottom=9;

    public static final int abc_slide_out_top=10;

    public static final int abc_tooltip_enter=11;

    public static final int abc_tooltip_exit=12;

    public static final int anim_bottom_in=13;

    public static final int anim_bottom_out=14;

    public static final int anim_left_in=15;

    public static final int anim_left_out=16;

    public static final int anim_right_in=17;

    public static final int anim_right_out=18;

    public static final int anim_top_in=19;

    public static final int anim_top_out=20;

    public static final int authsdk_anim_loading=21;

    public static final int bottom_dialog_dismiss=22;

    public static final int bottom_dialog_show=23;

    public static final int box_popupwindow_hidden=24;

    public static final int box_popupwindow_show=25;

    public static final int btn_checkbox_to_checked_box_inner_merged_animation=26;

    public static final int btn_checkbox_to_checked_box_outer_merged_animation=27;

    public static final int btn_checkbox_to_checked_icon_null_animation=28;

    public static final int btn_checkbox_to_unchecked_box_inner_merged_animation=29;

    public static final int btn_checkbox_to_unchecked_check_path_merged_animation=30;

    public static final int btn_checkbox_to_unchecked_icon_null_animation=31;

    public static final int btn_radio_to_off_mtrl_dot_group_animation=32;

    public static final int btn_radio_to_off_mtrl_ring_outer_animation=33;

    public static final int btn_radio_to_off_mtrl_ring_outer_path_animation=34;

    public static final int btn_radio_to_on_mtrl_dot_group_animation=35;

    public static final int btn_radio_to_on_mtrl_ring_outer_animation=36;

    public static final int btn_radio_to_on_mtrl_ring_outer_path_animation=37;

    public static final int design_bottom_sheet_slide_in=38;

    public static final int design_bottom_sheet_slide_out=39;

    public static final int design_snackbar_in=40;

    public static final int design_snackbar_out=41;

    public static final int dialog_enter=42;

    public static final int dialog_exit=43;

    public static final int drop_from_left=44;

    public static final int egg_change_egg_anim=45;

    public static final int egg_game_fade_in=46;

    public static final int egg_game_fade_out=47;

    public static final int egg_refresh_rotate=48;

    public static final int flipview_grow_from_middle_x_axis=49;

    public static final int flipview_grow_from_start_x_axis=50;

    public static final int flipview_scale_up=51;

    public static final int flipview_shrink_to_middle_x_axis=52;

    public static final int gift_num=53;

    public static final int gift_window_right_fade_in=54;

    public static final int gift_window_right_fade_out=55;

    public static final int hide_to_right=56;

    public static final int lucky_gift_money_anim=57;

    public static final int mtrl_bottom_sheet_slide_in=58;

    public static final int mtrl_bottom_sheet_slide_out=59;

    public static final int mtrl_card_lowers_interpolator=60;

    public static final int red_packet_dialog_hidden=61;

    public static final int red_packet_dialog_show=62;

    public static final int rewards_anim_fade_in=63;

    public static final int slide_in_from_bottom=64;

    public static final int slide_in_from_top=65;

    public static final int slide_left_in=66;

    public static final int slide_left_out=67;

    public static final int slide_out_to_bottom=68;

    public static final int slide_out_to_top=69;

    public static final int slide_right_in=70;

    public static final int slide_right_out=71;

    public static final int under_popup_window_anim_fade_in=72;

    public static final int under_popup_window_anim_fade_out=73;

    /**
     * The ykfsdk_ names come last in this class because 'y' sorts after every other leading letter
     * used here. Adding a name that sorts earlier would shift every number after it.
     */
    public static final int ykfsdk_anim_chat_cycle=74;

    public static final int ykfsdk_dchlib_anim_alpha_out_long_time=75;

    public static final int ykfsdk_dchlib_anim_empty=76;

    public static final int ykfsdk_drag_fade_in_150=77;

    public static final int ykfsdk_drag_fade_out_150=78;

    public static final int ykfsdk_image_preview_fade_in=79;

    public static final int ykfsdk_image_preview_fade_out=80;

    public static final int ykfsdk_pickerview_dialog_scale_in=81;

    public static final int ykfsdk_pickerview_dialog_scale_out=82;

    public static final int ykfsdk_pop_dialog_in=83;

    public static final int ykfsdk_pop_dialog_out=84;

    public static final int ykfsdk_slide_in_bottom=85;

    public static final int ykfsdk_slide_out_bottom=86;

    public static final int ykfsdk_view_bottom_dialogin=87;

    public static final int ykfsdk_view_bottom_dialogout=88;
  }
  public static final class array {
  /**
   * Numbering continues straight on from the class above, starting at 89. No value in this class
   * equals one in anim, so the two sets never collide.
   */
    public static final int country_codes=89;

    public static final int exo_controls_playback_speeds=90;

    public static final int preferences_front_light_options=91;

    public static final int preferences_front_light_values=92;
  }
  /*
   * Notes carried over from the pieces this class was merged from:
   * Every field in this class is a static final int with a literal initializer, which makes it a
   * compile-time constant. javac copies the number into each class that reads it, so changing a
   * value here does not reach callers that were already compiled until they are rebuilt. The same
   * property lets these fields serve as switch case labels and annotation element values, which a
   * non-constant field could not.
   * Every field is a static final int set from a literal, so each is a compile-time constant. Java
   * copies its value into every class that reads it, so a changed number only reaches a caller once
   * that caller is recompiled. Being constant expressions, these values can also serve as switch
   * case labels and annotation arguments.
   * Holds the nested {@code style} resource-ID constants, which are integer values
   * for theme and text-appearance styles.
   * Holds int constants grouped by kind in nested classes, referenced as R2.style.X or R2.string.X.
   * Every field is static final and set from a literal, so each one is a compile-time constant. Java
   * copies such values into the calling classes when they are compiled. If a number changes here,
   * callers built earlier keep the old number until they are recompiled too. Being constant
   * expressions, these fields are also legal wherever Java requires one, such as switch case labels
   * and annotation arguments.
   * Holder of integer identifiers grouped by kind in static nested classes. The class is final, so
   * it cannot be subclassed, and its members are reached through the nested class name alone, as
   * R2.layout.abc_tooltip, with no instance needed.
   * Holds only int constants inside a nested class. There is no state and no behaviour, so every use
   * is a static read such as R2.id.container.
   // Holds resource identifier constants in the nested id class.
   *  Resource-ID holder with nested id and drawable constant classes.
   * Holds resource numbers as compile-time int constants, grouped by kind in nested classes named
   * bool, attr and color. Every field is static final with a literal value, so the compiler copies
   * the number into each class that reads it. Changing a value here therefore has no effect on
   * already compiled readers until they are rebuilt. Because they are constants, these fields can
   * also serve as switch case labels and as annotation arguments, which ordinary fields cannot.
   * Every field here is a static final int set from a literal, so each is a compile-time constant.
   * The Java compiler copies the number into any class that reads it, which lets these names serve
   * as switch case labels and annotation values. It also means a changed number only reaches callers
   * once they are recompiled too.
   */
}
