/*
 * Holds 416 named int constants with 416 distinct values, rising by one per field from 2130903040
 * at the first field to 2130903455 at the last. The fields are listed in ASCII order of their
 * names, so value order and name order agree. The class has no methods and no instance state and
 * serves only as a namespace read statically. Each field is a compile-time constant, so Java
 * copies its value into every class that reads it, and a changed value reaches those classes only
 * when they are recompiled too.
 */
package com.zalsabex;

/**
 * Declared final so no subclass can add or hide names; every member is static, so code reads them
 * as LayoutIds.name and never needs an instance.
 */
public final class LayoutIds {
    /**
     * Each value equals 2130903040 plus the field's zero-based position in the list, and this
     * field is position 0. In hexadecimal the whole range is 0x7F030000 to 0x7F03019F, so only the
     * last three hex digits vary (0x19F = 415). Example: bb_ads_blank is third in the list, so its
     * value is 2130903040 + 2 = 2130903042.
     */
    public static final int action_bar_item_type1 = 2130903040;
    /**
     * Keeping both the name order and the step of one means a name added anywhere except after
     * voicenote_record_view changes the value of every field after it by one. Because every value
     * is a constant expression and no two are equal, they can all serve together as case labels of
     * one switch.
     */
    public static final int app_update_alert = 2130903041;
    /**
     * The 33 names starting bb_ take positions 2 to 34, values 2130903042 through 2130903074.
     * bbactionbar comes only after bb_web_loading_view because the underscore, code 95, sorts
     * before the letter a, code 97.
     */
    public static final int bb_add_friends_banner_layout = 2130903042;
    public static final int bb_ads_blank = 2130903043;
    public static final int bb_club_check_in_header_item_host = 2130903044;
    public static final int bb_club_check_in_title_item_host_layout = 2130903045;
    public static final int bb_club_profile_info_row = 2130903046;
    public static final int bb_club_profile_view = 2130903047;
    public static final int bb_contact_index = 2130903048;
    public static final int bb_dl_timewindow_item_view = 2130903049;
    public static final int bb_forum_chat_item_view = 2130903050;
    public static final int bb_game_chat_item_view = 2130903051;
    public static final int bb_game_chat_server_item_view = 2130903052;
    public static final int bb_group_online_popup_no_location_service = 2130903053;
    public static final int bb_group_online_popup_no_member = 2130903054;
    public static final int bb_group_online_popup_user_normal = 2130903055;
    /**
     * A name sorts directly before any longer name it begins, so bb_listview_popup gets 2130903056
     * and bb_listview_popup_cell the next value, 2130903057.
     */
    public static final int bb_listview_popup = 2130903056;
    public static final int bb_listview_popup_cell = 2130903057;
    public static final int bb_new_buddy_like_confirm_box = 2130903058;
    public static final int bb_permission_auth = 2130903059;
    public static final int bb_profile_buzz_item_view = 2130903060;
    public static final int bb_profile_footer_item_view = 2130903061;
    public static final int bb_profile_gender_age_row = 2130903062;
    public static final int bb_profile_invite_item = 2130903063;
    public static final int bb_profile_like_popup = 2130903064;
    public static final int bb_profile_multi_line_item = 2130903065;
    public static final int bb_profile_single_line_item = 2130903066;
    public static final int bb_profile_single_line_spinner_item = 2130903067;
    public static final int bb_profile_view_base = 2130903068;
    public static final int bb_pw_change_layout = 2130903069;
    public static final int bb_radar_animation = 2130903070;
    public static final int bb_report_confirm_with_input = 2130903071;
    public static final int bb_request_greetings = 2130903072;
    public static final int bb_web_action_view_layout = 2130903073;
    public static final int bb_web_loading_view = 2130903074;
    /**
     * The four bbactionbar names hold positions 35 to 38, values 2130903075 to 2130903078, closing
     * the run before the bt_ names.
     */
    public static final int bbactionbar = 2130903075;
    public static final int bbactionbar_item = 2130903076;
    public static final int bbactionbar_item_red_dot = 2130903077;
    public static final int bbactionbar_item_with_noti = 2130903078;
    /**
     * The bt_ names form the largest run, 322 fields from position 39 to 360, values 2130903079
     * through 2130903400. Sub-runs such as bt_bar_, bt_buzz_ and bt_club_ stay contiguous inside
     * it because each shares a prefix.
     */
    public static final int bt_account_control = 2130903079;
    public static final int bt_add_new_public_account = 2130903080;
    public static final int bt_alphabet_cell = 2130903081;
    public static final int bt_background_select = 2130903082;
    /**
     * bt_bar_ spans 52 fields, 2130903083 to 2130903134. bt_base_multiple_selection_layout follows
     * bt_bar_xp_summary because bar sorts before bas at its third letter, r against s.
     */
    public static final int bt_bar_admin_delete = 2130903083;
    public static final int bt_bar_apply_owner = 2130903084;
    public static final int bt_bar_category_item = 2130903085;
    public static final int bt_bar_comment_item = 2130903086;
    public static final int bt_bar_comment_list_bottom_layout = 2130903087;
    public static final int bt_bar_cover = 2130903088;
    public static final int bt_bar_create = 2130903089;
    public static final int bt_bar_create_post_layout = 2130903090;
    public static final int bt_bar_create_post_options = 2130903091;
    public static final int bt_bar_happy_below_old_story_item = 2130903092;
    public static final int bt_bar_happy_content_base_item = 2130903093;
    public static final int bt_bar_happy_no_more_story_item = 2130903094;
    public static final int bt_bar_hidden_function_layout = 2130903095;
    public static final int bt_bar_home_footer = 2130903096;
    public static final int bt_bar_home_header = 2130903097;
    public static final int bt_bar_image_browse_overlay_view = 2130903098;
    public static final int bt_bar_item = 2130903099;
    public static final int bt_bar_item_loadmore = 2130903100;
    public static final int bt_bar_join_welcome = 2130903101;
    public static final int bt_bar_kick_ban = 2130903102;
    public static final int bt_bar_level_description = 2130903103;
    public static final int bt_bar_like_item = 2130903104;
    public static final int bt_bar_member_item = 2130903105;
    public static final int bt_bar_my_forum = 2130903106;
    public static final int bt_bar_network_error = 2130903107;
    public static final int bt_bar_notification_item = 2130903108;
    /**
     * Within the shared bt_bar_persistent_reminder_base_ prefix, the next letter decides the
     * order: l, p, then v give 2130903109, 2130903110 and 2130903111.
     */
    public static final int bt_bar_persistent_reminder_base_list_view = 2130903109;
    public static final int bt_bar_persistent_reminder_base_pull_refresh_list_view = 2130903110;
    public static final int bt_bar_persistent_reminder_base_view = 2130903111;
    public static final int bt_bar_persistent_reminder_item = 2130903112;
    public static final int bt_bar_post_bottom_layout = 2130903113;
    public static final int bt_bar_post_content_base_item = 2130903114;
    public static final int bt_bar_post_content_url_attachment_item = 2130903115;
    public static final int bt_bar_post_header_layout = 2130903116;
    public static final int bt_bar_post_like_item = 2130903117;
    public static final int bt_bar_post_preview = 2130903118;
    public static final int bt_bar_post_seekbar_layout = 2130903119;
    public static final int bt_bar_profile_footer_item_view = 2130903120;
    public static final int bt_bar_profile_member_item_view = 2130903121;
    public static final int bt_bar_profile_owner_item_view = 2130903122;
    public static final int bt_bar_search_no_result = 2130903123;
    public static final int bt_bar_separator_item = 2130903124;
    public static final int bt_bar_thread_list_header = 2130903125;
    public static final int bt_bar_thread_multiple_images = 2130903126;
    public static final int bt_bar_thread_single_image = 2130903127;
    public static final int bt_bar_thread_sticky_item = 2130903128;
    public static final int bt_bar_title_menu = 2130903129;
    public static final int bt_bar_topic_item = 2130903130;
    public static final int bt_bar_user_no_result = 2130903131;
    public static final int bt_bar_user_profile_widget = 2130903132;
    public static final int bt_bar_welcome = 2130903133;
    public static final int bt_bar_xp_summary = 2130903134;
    public static final int bt_base_multiple_selection_layout = 2130903135;
    public static final int bt_basic_amap = 2130903136;
    public static final int bt_boarding_view = 2130903137;
    /**
     * The eight bt_buddy_ fields take 2130903138 to 2130903145. bt_buddy_moblie_contact_invite
     * sits after bt_buddy_mobile_contact because mobi sorts before mobl.
     */
    public static final int bt_buddy_chat_config = 2130903138;
    public static final int bt_buddy_fb_contact_invite = 2130903139;
    public static final int bt_buddy_flip_view = 2130903140;
    public static final int bt_buddy_look_around = 2130903141;
    public static final int bt_buddy_mobile_contact = 2130903142;
    public static final int bt_buddy_moblie_contact_invite = 2130903143;
    public static final int bt_buddy_qr_code_scan = 2130903144;
    public static final int bt_buddy_radar = 2130903145;
    /**
     * bt_buzz_ is the longest sub-run, 66 fields from 2130903146 to 2130903211. Its value for any
     * member is 2130903146 plus that member's offset within the run.
     */
    public static final int bt_buzz_add_circle = 2130903146;
    public static final int bt_buzz_app_tag_view = 2130903147;
    public static final int bt_buzz_choose_circle = 2130903148;
    public static final int bt_buzz_choose_circle_item_view = 2130903149;
    public static final int bt_buzz_circle_import_group = 2130903150;
    public static final int bt_buzz_circle_info = 2130903151;
    public static final int bt_buzz_comment_box = 2130903152;
    public static final int bt_buzz_comment_item_more_view = 2130903153;
    public static final int bt_buzz_comment_item_wiz_avatar_view = 2130903154;
    public static final int bt_buzz_comment_more = 2130903155;
    public static final int bt_buzz_comment_section = 2130903156;
    public static final int bt_buzz_cover = 2130903157;
    public static final int bt_buzz_cover_layout = 2130903158;
    public static final int bt_buzz_edit_doodle = 2130903159;
    public static final int bt_buzz_empty = 2130903160;
    public static final int bt_buzz_empty_nearby = 2130903161;
    public static final int bt_buzz_failed = 2130903162;
    public static final int bt_buzz_forum_content_view = 2130903163;
    public static final int bt_buzz_friend_tab_layout = 2130903164;
    public static final int bt_buzz_game_image_view = 2130903165;
    public static final int bt_buzz_home = 2130903166;
    public static final int bt_buzz_home_wrapper = 2130903167;
    public static final int bt_buzz_image_control_view = 2130903168;
    public static final int bt_buzz_image_view = 2130903169;
    public static final int bt_buzz_item_base_layout = 2130903170;
    public static final int bt_buzz_item_club_invite_view = 2130903171;
    public static final int bt_buzz_item_comment_view = 2130903172;
    public static final int bt_buzz_item_content_sharing_view = 2130903173;
    public static final int bt_buzz_item_detail_view = 2130903174;
    public static final int bt_buzz_item_forum_sharing_view = 2130903175;
    public static final int bt_buzz_item_game_image_view = 2130903176;
    public static final int bt_buzz_item_info_view = 2130903177;
    public static final int bt_buzz_item_loadmore = 2130903178;
    public static final int bt_buzz_item_multi_pic_view = 2130903179;
    public static final int bt_buzz_item_name_view = 2130903180;
    /**
     * bt_buzz_item_name_view_label follows bt_buzz_item_name_view directly under the prefix rule,
     * at 2130903181 against 2130903180.
     */
    public static final int bt_buzz_item_name_view_label = 2130903181;
    public static final int bt_buzz_item_rich_content_view = 2130903182;
    public static final int bt_buzz_item_single_pic_view = 2130903183;
    public static final int bt_buzz_item_unsupported_view = 2130903184;
    public static final int bt_buzz_item_voice_view = 2130903185;
    public static final int bt_buzz_item_word_view = 2130903186;
    public static final int bt_buzz_like_popup = 2130903187;
    public static final int bt_buzz_loading_header = 2130903188;
    public static final int bt_buzz_loading_indicator = 2130903189;
    public static final int bt_buzz_location_off_layout = 2130903190;
    public static final int bt_buzz_nearby_tab_layout = 2130903191;
    public static final int bt_buzz_notification = 2130903192;
    public static final int bt_buzz_post_content_sharing = 2130903193;
    public static final int bt_buzz_post_doodle_layout = 2130903194;
    public static final int bt_buzz_post_footer = 2130903195;
    public static final int bt_buzz_post_forum = 2130903196;
    public static final int bt_buzz_post_header = 2130903197;
    public static final int bt_buzz_post_image = 2130903198;
    public static final int bt_buzz_post_link_sharing_layout = 2130903199;
    public static final int bt_buzz_post_options = 2130903200;
    public static final int bt_buzz_post_rich = 2130903201;
    public static final int bt_buzz_post_simple_layout = 2130903202;
    public static final int bt_buzz_post_voice = 2130903203;
    public static final int bt_buzz_tab_layout = 2130903204;
    public static final int bt_buzz_tag_info = 2130903205;
    public static final int bt_buzz_timeline_item_compose_view = 2130903206;
    public static final int bt_buzz_timeline_item_view = 2130903207;
    public static final int bt_buzz_timeline_layout = 2130903208;
    public static final int bt_buzz_voice_left = 2130903209;
    public static final int bt_buzz_voice_normal = 2130903210;
    public static final int bt_buzz_voice_right = 2130903211;
    public static final int bt_change_avatar_reminder = 2130903212;
    public static final int bt_change_beetalkid_reminder = 2130903213;
    public static final int bt_change_font_for_myamar = 2130903214;
    public static final int bt_change_id_view = 2130903215;
    public static final int bt_chat_image_browser = 2130903216;
    public static final int bt_chat_item_app_tag = 2130903217;
    public static final int bt_chat_menu = 2130903218;
    public static final int bt_chat_session_new = 2130903219;
    public static final int bt_chat_view = 2130903220;
    public static final int bt_chat_voice_call_invite_popup = 2130903221;
    public static final int bt_check_in_pop_up = 2130903222;
    /**
     * bt_club_ spans 48 fields, 2130903223 to 2130903270.
     */
    public static final int bt_club_buzz_chat_item = 2130903223;
    public static final int bt_club_buzz_cover = 2130903224;
    public static final int bt_club_buzz_detail_view = 2130903225;
    public static final int bt_club_buzz_floating_layout = 2130903226;
    public static final int bt_club_buzz_layout = 2130903227;
    public static final int bt_club_buzz_not_member_tips_footer = 2130903228;
    public static final int bt_club_buzz_notification_item = 2130903229;
    public static final int bt_club_buzz_notification_layout = 2130903230;
    public static final int bt_club_buzz_post_base_layout = 2130903231;
    /**
     * bt_club_check_in_panel, 2130903232, precedes bt_club_checkin_floating_layout, 2130903233,
     * because after check the underscore sorts before i.
     */
    public static final int bt_club_check_in_panel = 2130903232;
    public static final int bt_club_checkin_floating_layout = 2130903233;
    public static final int bt_club_create_location_item = 2130903234;
    public static final int bt_club_create_location_layout = 2130903235;
    /**
     * The five bt_club_create_step_ fields take consecutive values, so step n is 2130903235 + n
     * for n from 1 to 5. For example, step 3 is 2130903238.
     */
    public static final int bt_club_create_step_1 = 2130903236;
    public static final int bt_club_create_step_2 = 2130903237;
    public static final int bt_club_create_step_3 = 2130903238;
    public static final int bt_club_create_step_4 = 2130903239;
    public static final int bt_club_create_step_5 = 2130903240;
    public static final int bt_club_edit_location_popup = 2130903241;
    public static final int bt_club_floating_menu_item = 2130903242;
    public static final int bt_club_hidden_function_layout = 2130903243;
    public static final int bt_club_home = 2130903244;
    public static final int bt_club_invite_friends_item_view = 2130903245;
    public static final int bt_club_invite_friends_view = 2130903246;
    public static final int bt_club_invite_item = 2130903247;
    public static final int bt_club_join_club_popup = 2130903248;
    public static final int bt_club_level_view = 2130903249;
    public static final int bt_club_list_view = 2130903250;
    public static final int bt_club_location_create_new_item = 2130903251;
    public static final int bt_club_location_view = 2130903252;
    public static final int bt_club_look_around_child_item = 2130903253;
    public static final int bt_club_look_around_empty_layout = 2130903254;
    public static final int bt_club_look_around_group_item = 2130903255;
    public static final int bt_club_look_around_layout = 2130903256;
    public static final int bt_club_look_around_tab_layout = 2130903257;
    public static final int bt_club_member_item_view = 2130903258;
    public static final int bt_club_member_list_view = 2130903259;
    public static final int bt_club_member_section_view = 2130903260;
    public static final int bt_club_member_view = 2130903261;
    public static final int bt_club_post_empty_item = 2130903262;
    public static final int bt_club_profile_footer_item_view = 2130903263;
    public static final int bt_club_profile_member_item_view = 2130903264;
    public static final int bt_club_profile_owner_item_view = 2130903265;
    public static final int bt_club_recruit_layout = 2130903266;
    public static final int bt_club_setting_view = 2130903267;
    public static final int bt_club_title_setting_item = 2130903268;
    public static final int bt_club_title_setting_view = 2130903269;
    public static final int bt_club_widget_item_view = 2130903270;
    public static final int bt_confirm_dialog_popup = 2130903271;
    public static final int bt_confirm_dialog_warning_popup = 2130903272;
    public static final int bt_confirm_paste_dialog = 2130903273;
    public static final int bt_confirm_phone_popup = 2130903274;
    public static final int bt_confirm_restart_recording = 2130903275;
    public static final int bt_content_sharing_chat_popup = 2130903276;
    public static final int bt_content_sharing_popup = 2130903277;
    public static final int bt_content_sharing_view = 2130903278;
    public static final int bt_country_list_cell = 2130903279;
    public static final int bt_date_picker_popup = 2130903280;
    public static final int bt_debug = 2130903281;
    public static final int bt_discussion_config = 2130903282;
    public static final int bt_discussion_topic_changed = 2130903283;
    public static final int bt_doodle_color_palette = 2130903284;
    public static final int bt_doodle_color_picker = 2130903285;
    public static final int bt_doodle_color_selector = 2130903286;
    public static final int bt_doodle_sticker_panel = 2130903287;
    public static final int bt_doodle_stroke_slider = 2130903288;
    public static final int bt_edit_text_popup = 2130903289;
    public static final int bt_facebook_invite_footer = 2130903290;
    public static final int bt_facebook_invite_page_view = 2130903291;
    public static final int bt_filter_view = 2130903292;
    public static final int bt_find_by_id_view = 2130903293;
    public static final int bt_flip_tutorial_layout = 2130903294;
    public static final int bt_flip_widget_item_view = 2130903295;
    public static final int bt_friend_request_reminder = 2130903296;
    /**
     * bt_game_ spans 17 fields, 2130903297 to 2130903313. bt_game_details_tab follows
     * bt_game_detail_view because detail_ sorts before details at the underscore.
     */
    public static final int bt_game_chat_item_tag = 2130903297;
    public static final int bt_game_detail_view = 2130903298;
    public static final int bt_game_details_tab = 2130903299;
    public static final int bt_game_grid_item_view = 2130903300;
    public static final int bt_game_image_share_popup = 2130903301;
    public static final int bt_game_info_panel = 2130903302;
    public static final int bt_game_list_item_base_layout = 2130903303;
    public static final int bt_game_listing_header = 2130903304;
    public static final int bt_game_listing_view = 2130903305;
    public static final int bt_game_load_wrapper_progress = 2130903306;
    public static final int bt_game_manage_view = 2130903307;
    public static final int bt_game_message_list_item = 2130903308;
    public static final int bt_game_message_load_more = 2130903309;
    public static final int bt_game_message_share_popup = 2130903310;
    public static final int bt_game_ranking_list_item = 2130903311;
    public static final int bt_game_ranking_view = 2130903312;
    public static final int bt_game_settings_view = 2130903313;
    /**
     * bt_google_play_service follows the bt_game_ run because ga sorts before go.
     */
    public static final int bt_google_play_service = 2130903314;
    public static final int bt_group_contact_list = 2130903315;
    public static final int bt_group_info_view = 2130903316;
    public static final int bt_group_topic_panel = 2130903317;
    public static final int bt_group_topic_popup = 2130903318;
    public static final int bt_group_vote_chat_item = 2130903319;
    public static final int bt_group_vote_create = 2130903320;
    public static final int bt_group_vote_view = 2130903321;
    public static final int bt_hive_buzz_row = 2130903322;
    public static final int bt_hive_forum_row = 2130903323;
    public static final int bt_hive_happy_row = 2130903324;
    public static final int bt_hive_home = 2130903325;
    public static final int bt_image_browser = 2130903326;
    public static final int bt_in_chat_banner_layout = 2130903327;
    public static final int bt_inform_phone_popup = 2130903328;
    public static final int bt_inline_menu_item = 2130903329;
    /**
     * bt_in_chat_banner_layout, bt_inform_phone_popup, bt_inline_menu_item and bt_item_loadmore
     * run 2130903327 to 2130903330. The underscore after in puts the first ahead of inf and inl.
     */
    public static final int bt_item_loadmore = 2130903330;
    public static final int bt_level_row_item_layout = 2130903331;
    public static final int bt_link_phone_number = 2130903332;
    public static final int bt_location_item_layout = 2130903333;
    public static final int bt_login_not_you_hint = 2130903334;
    public static final int bt_look_around = 2130903335;
    public static final int bt_look_around_filter = 2130903336;
    public static final int bt_look_around_item = 2130903337;
    /**
     * bt_lookaround_cell_banner_ad, 2130903338, lands after the three bt_look_around names because
     * look_ sorts before looka.
     */
    public static final int bt_lookaround_cell_banner_ad = 2130903338;
    public static final int bt_mobile_contacts_import = 2130903339;
    public static final int bt_network_error_banner = 2130903340;
    public static final int bt_no_result_item_view = 2130903341;
    public static final int bt_on_logout_popup = 2130903342;
    public static final int bt_on_spam_invitation_popup = 2130903343;
    public static final int bt_options_menu = 2130903344;
    public static final int bt_passcode_btn = 2130903345;
    public static final int bt_passcode_image_btn = 2130903346;
    public static final int bt_passcode_layout = 2130903347;
    /**
     * The eight bt_popup_ fields take 2130903348 to 2130903355. Each _no_divider or _black_padding
     * variant sits right after the shorter name it extends.
     */
    public static final int bt_popup_base = 2130903348;
    public static final int bt_popup_dropdown_menu_item = 2130903349;
    public static final int bt_popup_dropdown_menu_item_black_padding = 2130903350;
    public static final int bt_popup_fullscreen_menu_item = 2130903351;
    public static final int bt_popup_fullscreen_menu_item_no_divider = 2130903352;
    public static final int bt_popup_fullscreen_menu_layout = 2130903353;
    public static final int bt_popup_grid_menu_item = 2130903354;
    public static final int bt_popup_pa_menu_item = 2130903355;
    public static final int bt_privacy_blacklist = 2130903356;
    /**
     * bt_profile is itself a field, 2130903357, and precedes the six bt_profile_ names that follow
     * it up to 2130903363. bt_progress_view comes next because prof sorts before prog.
     */
    public static final int bt_profile = 2130903357;
    public static final int bt_profile_alert_layout = 2130903358;
    public static final int bt_profile_club_item = 2130903359;
    public static final int bt_profile_display = 2130903360;
    public static final int bt_profile_image_loading_view = 2130903361;
    public static final int bt_profile_note_layout = 2130903362;
    public static final int bt_profile_settings = 2130903363;
    public static final int bt_progress_view = 2130903364;
    public static final int bt_register_fb_verification = 2130903365;
    public static final int bt_register_import_contacts = 2130903366;
    /**
     * The three bt_register_step_ fields give step n the value 2130903366 + n, so step 1 is
     * 2130903367 and step 3 is 2130903369.
     */
    public static final int bt_register_step_1 = 2130903367;
    public static final int bt_register_step_2 = 2130903368;
    public static final int bt_register_step_3 = 2130903369;
    public static final int bt_register_verification_error_popup = 2130903370;
    /**
     * bt_registration_verify_option, 2130903371, follows bt_register_verification_error_popup
     * because registe sorts before registr.
     */
    public static final int bt_registration_verify_option = 2130903371;
    public static final int bt_remind_with_no_show_again = 2130903372;
    public static final int bt_request_for_open_location_update = 2130903373;
    public static final int bt_screen_shortcut = 2130903374;
    public static final int bt_search_view = 2130903375;
    /**
     * bt_setting_ spans 11 fields, 2130903376 to 2130903386.
     */
    public static final int bt_setting_about = 2130903376;
    public static final int bt_setting_account = 2130903377;
    public static final int bt_setting_feedback = 2130903378;
    public static final int bt_setting_my_qr_code = 2130903379;
    public static final int bt_setting_night_mode = 2130903380;
    public static final int bt_setting_notification = 2130903381;
    public static final int bt_setting_passcode_lock = 2130903382;
    public static final int bt_setting_preference = 2130903383;
    public static final int bt_setting_privacy = 2130903384;
    public static final int bt_setting_profile = 2130903385;
    public static final int bt_setting_update = 2130903386;
    public static final int bt_splash_view = 2130903387;
    public static final int bt_sticker_download = 2130903388;
    public static final int bt_sticker_no_package_hint = 2130903389;
    public static final int bt_sticker_selection_view = 2130903390;
    public static final int bt_tabmenu_item = 2130903391;
    public static final int bt_tabmenu_rootview = 2130903392;
    public static final int bt_transparent_layout = 2130903393;
    public static final int bt_user_club_list_view = 2130903394;
    public static final int bt_user_club_view = 2130903395;
    public static final int bt_vertical_popup_dialog = 2130903396;
    public static final int bt_video_call = 2130903397;
    public static final int bt_voice_call = 2130903398;
    public static final int bt_warning_popup = 2130903399;
    /**
     * This is the last bt_ field, at position 360 with value 2130903400.
     */
    public static final int bt_whisper_tutorial = 2130903400;
    /**
     * buddy_ names follow the bt_ run because t, code 116, sorts before u, code 117. They start at
     * position 361.
     */
    public static final int buddy_list_item_recommend_view = 2130903401;
    public static final int buddy_list_item_request_setting_view = 2130903402;
    public static final int buzz_content_sharing_layout = 2130903403;
    public static final int buzz_rich_content_layout = 2130903404;
    public static final int buzz_voicenote_record_view = 2130903405;
    public static final int capture = 2130903406;
    public static final int chat_head = 2130903407;
    public static final int club_activity_list_item_layout = 2130903408;
    public static final int club_activity_text_item = 2130903409;
    public static final int club_activity_with_button_item = 2130903410;
    public static final int club_activity_with_user_item = 2130903411;
    public static final int club_buzz_post_options = 2130903412;
    public static final int club_buzz_rich = 2130903413;
    public static final int club_buzz_view = 2130903414;
    public static final int club_check_in_message = 2130903415;
    public static final int club_grid_member_type_label = 2130903416;
    public static final int club_list_item_layout = 2130903417;
    /**
     * The 15 com_facebook_ fields take 2130903418 to 2130903432.
     */
    public static final int com_facebook_friendpickerfragment = 2130903418;
    public static final int com_facebook_login_activity_layout = 2130903419;
    public static final int com_facebook_picker_activity_circle_row = 2130903420;
    public static final int com_facebook_picker_checkbox = 2130903421;
    public static final int com_facebook_picker_image = 2130903422;
    public static final int com_facebook_picker_list_row = 2130903423;
    public static final int com_facebook_picker_list_section_header = 2130903424;
    public static final int com_facebook_picker_search_box = 2130903425;
    public static final int com_facebook_picker_title_bar = 2130903426;
    public static final int com_facebook_picker_title_bar_stub = 2130903427;
    public static final int com_facebook_placepickerfragment = 2130903428;
    public static final int com_facebook_placepickerfragment_list_row = 2130903429;
    public static final int com_facebook_search_bar_layout = 2130903430;
    public static final int com_facebook_tooltip_bubble = 2130903431;
    public static final int com_facebook_usersettingsfragment = 2130903432;
    /**
     * control follows the com_facebook_ run because com sorts before con, m against n.
     */
    public static final int control = 2130903433;
    public static final int cropimage = 2130903434;
    public static final int cube_ptr_classic_default_header = 2130903435;
    public static final int cube_ptr_simple_loading = 2130903436;
    public static final int delete_button = 2130903437;
    public static final int draw_img_pen_select_view = 2130903438;
    public static final int fullscreen_video_view = 2130903439;
    public static final int home_tab_me = 2130903440;
    /**
     * The six location_ fields take 2130903441 to 2130903446. Each _china name follows the shorter
     * name it extends.
     */
    public static final int location_detail_compat_view = 2130903441;
    public static final int location_detail_view = 2130903442;
    public static final int location_detail_view_china = 2130903443;
    public static final int location_selection_compat_view = 2130903444;
    public static final int location_selection_view = 2130903445;
    public static final int location_selection_view_china = 2130903446;
    public static final int my_clubs_tab_layout = 2130903447;
    public static final int nearby_location_item = 2130903448;
    public static final int operation_view = 2130903449;
    public static final int plugin_activity = 2130903450;
    public static final int popup_horizontal_menu_item_view = 2130903451;
    /**
     * ptr_header, 2130903452, comes before the two pull_to_refresh_header_ fields because pt sorts
     * before pu.
     */
    public static final int ptr_header = 2130903452;
    public static final int pull_to_refresh_header_horizontal = 2130903453;
    public static final int pull_to_refresh_header_vertical = 2130903454;
    /**
     * This is the last field, at position 415 with the largest value, 2130903455. From the first
     * value to this one, both inclusive, there are exactly 416 values with no gaps, one per field.
     * The top leaves 16580192 below Integer.MAX_VALUE, 2147483647.
     */
    public static final int voicenote_record_view = 2130903455;
}
