package com.zenlaza;

/**
 * Every field here is a static final int set from a literal, so each is a compile-time constant.
 * The Java compiler copies the number into any class that reads it, which lets these names serve
 * as switch case labels and annotation values. It also means a changed number only reaches callers
 * once they are recompiled too.
 */
public final class R2 {

  /**
   * Values run from 1 to 88 in strict ascending order of the names as ASCII strings. The names
   * sort the same way as they are listed, so each number is one more than the one above.
   */
  public static final class anim {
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

  /**
   * Numbering continues straight on from the class above, starting at 89. No value in this class
   * equals one in anim, so the two sets never collide.
   */
  public static final class array {
    public static final int country_codes=89;

    public static final int exo_controls_playback_speeds=90;

    public static final int preferences_front_light_options=91;

    public static final int preferences_front_light_values=92;
  }

  /**
   * Values here start at 1286 and run to 1646, above every number in anim and array. Any two ids
   * in this file can therefore be compared without checking which class they came from.
   */
  public static final class attr {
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
}
