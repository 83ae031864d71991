package com.zenlaza;

/**
 * Holds only int constants inside a nested class. There is no state and no behaviour, so every use
 * is a static read such as R2.id.container.
 */
public final class R2 {

    /**
     * Every field here is static final int with a literal initializer, which makes it a
     * compile-time constant expression. javac copies the value into each class that reads it, so
     * changing a number here does not reach callers until they are recompiled too. Being constant
     * expressions, these fields can serve as switch case labels and annotation element values.
     */
    public static final class id {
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
    }
}
