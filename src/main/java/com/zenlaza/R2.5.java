package com.zenlaza;

/**
 * Holds int constants grouped by kind in nested classes, referenced as R2.style.X or R2.string.X.
 * Every field is static final and set from a literal, so each one is a compile-time constant. Java
 * copies such values into the calling classes when they are compiled. If a number changes here,
 * callers built earlier keep the old number until they are recompiled too. Being constant
 * expressions, these fields are also legal wherever Java requires one, such as switch case labels
 * and annotation arguments.
 */
public final class R2 {
    /**
     * Style constants fill 10696 through 10912 with no gaps and no repeats, which is 10912 - 10696
     * + 1 = 217 values for 217 fields. Code that tells styles apart by these numbers depends on
     * every value staying unique within this class.
     */
    public static final class style {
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

    /**
     * String constants fill 8726 through 8820 with no gaps and no repeats, which is 8820 - 8726 +
     * 1 = 95 values for 95 fields. This range does not overlap the style range above, so the two
     * shown sets never share a number.
     */
    public static final class string {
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
}
