package com.zenlaza;

/**
 *  Resource-ID holder with nested id and drawable constant classes.
 */
public final class R2 {

    /**
     * Every member here is a public static final int with a constant initializer, so the compiler
     * copies the number into each class that reads it rather than loading it at run time. A
     * changed value reaches only the callers that are recompiled along with this file. A class
     * built against the old number keeps using that old number. All values shown are positive, and
     * none is 0.
     */
    public static final class drawable {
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

    /**
     * This class has the same shape as drawable. Values climb by one per line from 7517 to 7848,
     * which gives 332 constants, all distinct within the class. Each one is a compile-time
     * constant, so any of them can serve as a case label. A switch over several of them cannot get
     * a duplicate-label error as long as the values stay distinct.
     */
    public static final class id {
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

}
