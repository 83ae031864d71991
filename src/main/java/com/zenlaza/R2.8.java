package com.zenlaza;

// Holds resource identifier constants in the nested id class.
public final class R2 {

    /**
     * Each field is a compile-time constant, so javac copies the number into every class that
     * reads it. A changed value reaches those classes only after they are recompiled. As constant
     * expressions these fields can be switch case labels. No two names here share a number, so
     * such a switch never gets a duplicate label. Being a static nested class, it is read as
     * R2.id.name with no R2 instance.
     */
    public static final class id {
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
    }
}
