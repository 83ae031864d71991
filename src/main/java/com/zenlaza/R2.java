package com.zenlaza;

/**
 * Every field here is a static final int set from a literal, so it is a compile-time constant.
 * Java copies the value into any class that reads it. After a value changes, every class that uses
 * it must be recompiled, or it keeps the old number.
 */
public final class R2 {
  /**
   * All values in this class are distinct. Keep them that way. Code may use these constants as
   * switch case labels, and two equal labels in one switch will not compile. Two names sharing a
   * value would also be indistinguishable at run time.
   */
  public static final class styleable {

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

  }
}
