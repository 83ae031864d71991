package com.zenlaza;

/**
 * Holder of integer identifiers grouped by kind in static nested classes. The class is final, so
 * it cannot be subclassed, and its members are reached through the nested class name alone, as
 * R2.layout.abc_tooltip, with no instance needed.
 */
public final class R2 {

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
  public static final class layout {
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
}
