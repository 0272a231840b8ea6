/*
 * Maps each layout name to the integer id that Android resource lookups take, as 292 public static
 * final int constants in one class with no methods and no other state. Every id shares the upper
 * half 0x7f03, and the lower half counts up by one from 0x0000 to 0x0123 with no gaps, while the
 * names run in sorted byte order. Code elsewhere reads these fields directly and passes the number
 * to resource calls. Each field is a compile-time constant, so javac copies the number into every
 * class that reads it instead of reading this field at run time.
 */
package com.solnelix.lor;

/**
 * Holds no instance state, so all use goes through the static fields; the dollar sign is an
 * ordinary Java identifier character, so references must spell the class name exactly like this.
 */
public final class R$layout {
    /**
     * Entry index 0 of this type. Reading an id as 0xPPTTEEEE, 0x7f is the application package,
     * 0x03 is the type byte shared by every field in this class, and EEEE is the entry index, here
     * 0x0000.
     */
    public static final int activity_accompany       = 0x7f030000;
    /**
     * The values follow list position, so they must stay in step with the resource table packaged
     * with the app; an id that names no entry there makes the Android resource lookup throw
     * Resources.NotFoundException at run time.
     */
    public static final int activity_accompany_150       = 0x7f030001;
    public static final int activity_accompany_battle       = 0x7f030002;
    public static final int activity_album       = 0x7f030003;
    public static final int activity_albumclassification       = 0x7f030004;
    public static final int activity_albuminfo       = 0x7f030005;
    /**
     * Sits after activity_albuminfo because the comparison is by spelling as written: "albu" sorts
     * before "alum" since 'b' comes before 'm'. Its index is 0x06, which is 6.
     */
    public static final int activity_alumbdetail2       = 0x7f030006;
    public static final int activity_atme       = 0x7f030007;
    public static final int activity_authoraccompany       = 0x7f030008;
    public static final int activity_battle_accompany       = 0x7f030009;
    public static final int activity_battle_detail       = 0x7f03000a;
    public static final int activity_battlelist       = 0x7f03000b;
    public static final int activity_btwotest       = 0x7f03000c;
    public static final int activity_choosetyleorlanguage       = 0x7f03000d;
    public static final int activity_collection       = 0x7f03000e;
    public static final int activity_comment       = 0x7f03000f;
    public static final int activity_crop       = 0x7f030010;
    public static final int activity_customfeedback       = 0x7f030011;
    public static final int activity_dynamic       = 0x7f030012;
    public static final int activity_edituserinfo       = 0x7f030013;
    public static final int activity_email_register       = 0x7f030014;
    public static final int activity_find_battle       = 0x7f030015;
    public static final int activity_find_friend       = 0x7f030016;
    public static final int activity_findpasswork_getauthcode       = 0x7f030017;
    public static final int activity_frame       = 0x7f030018;
    public static final int activity_frame_notitle       = 0x7f030019;
    public static final int activity_grade       = 0x7f03001a;
    public static final int activity_image_bucket       = 0x7f03001b;
    public static final int activity_image_grid       = 0x7f03001c;
    public static final int activity_input_lyric       = 0x7f03001d;
    public static final int activity_input_password       = 0x7f03001e;
    public static final int activity_interest       = 0x7f03001f;
    public static final int activity_invite_battle       = 0x7f030020;
    public static final int activity_label       = 0x7f030021;
    public static final int activity_labelopus       = 0x7f030022;
    /**
     * This entry is 35 lines below activity_accompany and its id is 0x7f030023, where 0x23 is 35,
     * so each entry index equals its position in this sorted list. A caller that reads this field
     * gets 0x7f030023 copied into its own class file, so changing the number here has no effect on
     * that caller until it is recompiled too.
     */
    public static final int activity_main       = 0x7f030023;
    public static final int activity_message_dynamic       = 0x7f030024;
    public static final int activity_mix       = 0x7f030025;
    public static final int activity_modifylyric       = 0x7f030026;
    public static final int activity_musician       = 0x7f030027;
    public static final int activity_mybattle       = 0x7f030028;
    public static final int activity_mybattlemessage       = 0x7f030029;
    public static final int activity_mylevel       = 0x7f03002a;
    public static final int activity_native_accompany       = 0x7f03002b;
    public static final int activity_native_work       = 0x7f03002c;
    public static final int activity_newsong       = 0x7f03002d;
    public static final int activity_offline_work       = 0x7f03002e;
    public static final int activity_onnetsearchuser       = 0x7f03002f;
    public static final int activity_paymember       = 0x7f030030;
    public static final int activity_phone_bind       = 0x7f030031;
    public static final int activity_phoneregister       = 0x7f030032;
    public static final int activity_photo       = 0x7f030033;
    public static final int activity_photodetail       = 0x7f030034;
    public static final int activity_playsong_null       = 0x7f030035;
    public static final int activity_pointuser       = 0x7f030036;
    public static final int activity_praise       = 0x7f030037;
    public static final int activity_privateletter       = 0x7f030038;
    public static final int activity_privateletterlist       = 0x7f030039;
    public static final int activity_progress       = 0x7f03003a;
    public static final int activity_province       = 0x7f03003b;
    public static final int activity_publish_battle       = 0x7f03003c;
    public static final int activity_pushsetting       = 0x7f03003d;
    public static final int activity_rank       = 0x7f03003e;
    public static final int activity_rapradio       = 0x7f03003f;
    public static final int activity_recommend       = 0x7f030040;
    public static final int activity_recommendeduser       = 0x7f030041;
    public static final int activity_record       = 0x7f030042;
    /**
     * Comes right after activity_record, 0x42 (66), at 0x43 (67): a name that is a prefix of a
     * longer name sorts first, and '_' followed by a digit sorts before '_' followed by a letter,
     * which puts activity_record_save and activity_record_save1 after it.
     */
    public static final int activity_record_151       = 0x7f030043;
    public static final int activity_record_save       = 0x7f030044;
    public static final int activity_record_save1       = 0x7f030045;
    public static final int activity_reply_comment       = 0x7f030046;
    public static final int activity_resetpassword       = 0x7f030047;
    public static final int activity_search       = 0x7f030048;
    public static final int activity_seepraised       = 0x7f030049;
    public static final int activity_setnick       = 0x7f03004a;
    public static final int activity_setpassword       = 0x7f03004b;
    public static final int activity_setting       = 0x7f03004c;
    public static final int activity_singer_140       = 0x7f03004d;
    public static final int activity_singer_list       = 0x7f03004e;
    public static final int activity_songformdetail       = 0x7f03004f;
    public static final int activity_songpager       = 0x7f030050;
    public static final int activity_songtableclassification       = 0x7f030051;
    public static final int activity_sortmusician       = 0x7f030052;
    public static final int activity_sortuserwork       = 0x7f030053;
    /**
     * Takes 0x54 (84), one step before activity_splash at 0x55 (85), because the fourth letters
     * compare 'a' before 'l'.
     */
    public static final int activity_spalsh360       = 0x7f030054;
    public static final int activity_splash       = 0x7f030055;
    public static final int activity_system_notify       = 0x7f030056;
    public static final int activity_test       = 0x7f030057;
    public static final int activity_threerank       = 0x7f030058;
    public static final int activity_user       = 0x7f030059;
    public static final int activity_user_fans       = 0x7f03005a;
    public static final int activity_user_work       = 0x7f03005b;
    public static final int activity_useragreement       = 0x7f03005c;
    public static final int activity_userinfo       = 0x7f03005d;
    public static final int activity_viewavatar       = 0x7f03005e;
    public static final int activity_webview       = 0x7f03005f;
    public static final int activity_work_145       = 0x7f030060;
    /**
     * Last of the activity_ names at 0x61 (97), so that group holds 98 entries, indices 0 through
     * 97.
     */
    public static final int activity_works       = 0x7f030061;
    /**
     * The album_ and alumb names start at 0x62 (98), directly after the activity_ group, since
     * "act" sorts before "alb".
     */
    public static final int album_listitem_song       = 0x7f030062;
    public static final int alumb_listitem_comment       = 0x7f030063;
    public static final int alumbheader_layout       = 0x7f030064;
    public static final int battle_alert_window       = 0x7f030065;
    public static final int battle_detail_header       = 0x7f030066;
    public static final int battle_listitem_comment       = 0x7f030067;
    public static final int client_loading       = 0x7f030068;
    /**
     * The three cube_ entries take indices 105 to 107 (0x69 to 0x6b); client_loading sorts before
     * them because 'l' comes before 'u' in the second letter.
     */
    public static final int cube_ptr_classic_default_header       = 0x7f030069;
    public static final int cube_ptr_simple_loading       = 0x7f03006a;
    public static final int cube_views_load_more_default_footer       = 0x7f03006b;
    /**
     * The five dialog_ entries take 0x6c to 0x70, which is 108 to 112.
     */
    public static final int dialog_choosepay       = 0x7f03006c;
    public static final int dialog_choosepayplatform       = 0x7f03006d;
    public static final int dialog_exportsucc       = 0x7f03006e;
    public static final int dialog_mixprogress       = 0x7f03006f;
    public static final int dialog_roundprogress       = 0x7f030070;

    /**
     * Continues at 0x71 (113), one step after dialog_roundprogress at 0x70; the blank line above
     * is spacing only and leaves no gap in the numbering.
     */
    public static final int dummy_layout       = 0x7f030071;
    /**
     * The 36 fragment_ entries run from 0x72 (114) to 0x95 (149).
     */
    public static final int fragment_activity       = 0x7f030072;
    public static final int fragment_album       = 0x7f030073;
    public static final int fragment_attention       = 0x7f030074;
    public static final int fragment_banner       = 0x7f030075;
    public static final int fragment_battlelist       = 0x7f030076;
    public static final int fragment_find_152       = 0x7f030077;
    public static final int fragment_find_musician       = 0x7f030078;
    public static final int fragment_findsinafriend       = 0x7f030079;
    public static final int fragment_hotmusic       = 0x7f03007a;
    public static final int fragment_hotsinger       = 0x7f03007b;
    public static final int fragment_interest       = 0x7f03007c;
    public static final int fragment_login_140       = 0x7f03007d;
    public static final int fragment_main_145       = 0x7f03007e;
    public static final int fragment_mainmessage       = 0x7f03007f;
    public static final int fragment_musician_album       = 0x7f030080;
    public static final int fragment_musician_single       = 0x7f030081;
    public static final int fragment_mycollect       = 0x7f030082;
    public static final int fragment_native_battle       = 0x7f030083;
    public static final int fragment_new_demo       = 0x7f030084;
    public static final int fragment_new_rank       = 0x7f030085;
    public static final int fragment_newwork_140       = 0x7f030086;
    public static final int fragment_no_content       = 0x7f030087;
    public static final int fragment_praiseme       = 0x7f030088;
    public static final int fragment_praiseother       = 0x7f030089;
    public static final int fragment_progress       = 0x7f03008a;
    public static final int fragment_publishwork_145       = 0x7f03008b;
    public static final int fragment_rank       = 0x7f03008c;
    public static final int fragment_recommend_141       = 0x7f03008d;
    public static final int fragment_searchlaber       = 0x7f03008e;
    public static final int fragment_singer_info       = 0x7f03008f;
    public static final int fragment_songpager       = 0x7f030090;
    public static final int fragment_styleaccompany       = 0x7f030091;
    public static final int fragment_user_140       = 0x7f030092;
    public static final int fragment_userworkslist       = 0x7f030093;
    public static final int fragment_weekrank       = 0x7f030094;
    public static final int fragment_wordsnew       = 0x7f030095;
    public static final int frame_with_title       = 0x7f030096;
    /**
     * grid_2num at 0x97 (151) sorts before gridview_item at 0x98 (152) because '_' (0x5f) is lower
     * than 'v' in byte order.
     */
    public static final int grid_2num       = 0x7f030097;
    public static final int gridview_item       = 0x7f030098;
    /**
     * The bare name header at 0x99 (153) precedes all eight header_ names, which fill 154 to 160,
     * since a shorter prefix sorts first.
     */
    public static final int header       = 0x7f030099;
    public static final int header_activity_singer140       = 0x7f03009a;
    public static final int header_newsong       = 0x7f03009b;
    public static final int header_newsong_2       = 0x7f03009c;
    public static final int header_nowave       = 0x7f03009d;
    public static final int header_recommend       = 0x7f03009e;
    public static final int header_song       = 0x7f03009f;
    public static final int header_with_wave       = 0x7f0300a0;
    public static final int input_layout       = 0x7f0300a1;
    /**
     * The bare item at 0xa2 (162) precedes the item_ names in the same way; those run from 0xa3
     * (163) to 0xc8 (200), 38 entries.
     */
    public static final int item       = 0x7f0300a2;
    public static final int item_accompany       = 0x7f0300a3;
    public static final int item_accompany_author       = 0x7f0300a4;
    public static final int item_activity_accompay       = 0x7f0300a5;
    public static final int item_activity_list       = 0x7f0300a6;
    public static final int item_attention       = 0x7f0300a7;
    public static final int item_battlelist       = 0x7f0300a8;
    public static final int item_choosepay       = 0x7f0300a9;
    public static final int item_find_album       = 0x7f0300aa;
    public static final int item_find_friend       = 0x7f0300ab;
    public static final int item_find_musician_album       = 0x7f0300ac;
    public static final int item_find_musician_musician       = 0x7f0300ad;
    public static final int item_gridview_recommenduser       = 0x7f0300ae;
    public static final int item_hotmusic       = 0x7f0300af;
    public static final int item_hotsinger       = 0x7f0300b0;
    public static final int item_image       = 0x7f0300b1;
    public static final int item_image_bucket       = 0x7f0300b2;
    public static final int item_image_grid       = 0x7f0300b3;
    public static final int item_label_layout       = 0x7f0300b4;
    public static final int item_listview_choosestyleorlanguage       = 0x7f0300b5;
    public static final int item_listview_mylevel       = 0x7f0300b6;
    public static final int item_message_dynamic       = 0x7f0300b7;
    public static final int item_mybattlemessage       = 0x7f0300b8;
    public static final int item_native_accompay       = 0x7f0300b9;
    public static final int item_native_battle       = 0x7f0300ba;
    public static final int item_new_work       = 0x7f0300bb;
    public static final int item_playlist       = 0x7f0300bc;
    public static final int item_praser       = 0x7f0300bd;
    public static final int item_private_works       = 0x7f0300be;
    public static final int item_publish_works       = 0x7f0300bf;
    public static final int item_published_grida       = 0x7f0300c0;
    public static final int item_recommend_list_header       = 0x7f0300c1;
    public static final int item_select_image       = 0x7f0300c2;
    public static final int item_text       = 0x7f0300c3;
    public static final int item_threerank       = 0x7f0300c4;
    public static final int item_two_recommend       = 0x7f0300c5;
    public static final int item_userpager_fans       = 0x7f0300c6;
    public static final int item_userwork_native       = 0x7f0300c7;
    public static final int item_vipgoods       = 0x7f0300c8;
    /**
     * Starts the label and layout names at 0xc9 (201), immediately after item_vipgoods at 200.
     */
    public static final int label_view       = 0x7f0300c9;
    public static final int layout_comment_bar       = 0x7f0300ca;
    public static final int layout_footer_pointuser       = 0x7f0300cb;
    public static final int layout_header_marvellous_comment       = 0x7f0300cc;
    public static final int layout_header_pointuser       = 0x7f0300cd;
    public static final int layout_item       = 0x7f0300ce;
    public static final int layout_only_listview       = 0x7f0300cf;
    public static final int layout_pointuser_item       = 0x7f0300d0;
    public static final int list_head_zoom_view       = 0x7f0300d1;
    /**
     * The listitem_ names begin at 0xd2 (210); list_head_zoom_view at 209 sorts before them
     * because '_' is lower than 'i'.
     */
    public static final int listitem_comment       = 0x7f0300d2;
    public static final int listitem_letter_receive       = 0x7f0300d3;
    public static final int listitem_letter_send       = 0x7f0300d4;
    public static final int listitem_letterlist2       = 0x7f0300d5;
    public static final int listitem_location       = 0x7f0300d6;
    public static final int listitem_parise_me       = 0x7f0300d7;
    public static final int listitem_parise_other       = 0x7f0300d8;
    public static final int listitem_searchlaberfragment       = 0x7f0300d9;
    /**
     * Follows listitem_searchlaberfragment because at the fifth letter 't' comes after 'i'; its
     * index is 0xda, 218.
     */
    public static final int listtem_systemnotify       = 0x7f0300da;
    public static final int listview_empty       = 0x7f0300db;
    public static final int mainmessage_header       = 0x7f0300dc;
    public static final int nodata_footer       = 0x7f0300dd;
    public static final int notification_play       = 0x7f0300de;
    /**
     * pop_countdown (223) and pop_weaknet (224) come before the popup_ names (225 to 227) and
     * popupwindow_ names (228 to 230) because '_' is lower than 'u'.
     */
    public static final int pop_countdown       = 0x7f0300df;
    public static final int pop_weaknet       = 0x7f0300e0;
    public static final int popup_choose_musictype       = 0x7f0300e1;
    public static final int popup_musicain       = 0x7f0300e2;
    public static final int popup_playmode_select       = 0x7f0300e3;
    public static final int popupwindow_playlist       = 0x7f0300e4;
    public static final int popupwindow_share       = 0x7f0300e5;
    public static final int popupwindow_song_more       = 0x7f0300e6;
    public static final int praise_bar       = 0x7f0300e7;
    public static final int progress_empty_view       = 0x7f0300e8;
    public static final int progress_error_view       = 0x7f0300e9;
    public static final int progress_loading_view       = 0x7f0300ea;
    /**
     * Lands at 0xeb (235), after the three progress_ views at 232 to 234, since "pr" sorts before
     * "pt".
     */
    public static final int ptr_loadmore_lay       = 0x7f0300eb;
    public static final int pull_to_refresh_header_horizontal       = 0x7f0300ec;
    public static final int pull_to_refresh_header_vertical       = 0x7f0300ed;
    public static final int pulltorefresh_gridview       = 0x7f0300ee;
    public static final int radio_listitem       = 0x7f0300ef;
    public static final int radioheader_layout       = 0x7f0300f0;
    public static final int search_keyword       = 0x7f0300f1;
    public static final int simple_drawee       = 0x7f0300f2;
    public static final int song_listitem_comment       = 0x7f0300f3;
    public static final int songform_listitem_song       = 0x7f0300f4;
    public static final int songformheader_layout       = 0x7f0300f5;
    /**
     * The superactivitytoast_, supercardtoast and supertoast names take 0xf6 to 0xfd (246 to 253),
     * ordered by spelling; supercardtoast at 0xf9 comes before its own _button and _progress
     * variants because it is their prefix.
     */
    public static final int superactivitytoast_button       = 0x7f0300f6;
    public static final int superactivitytoast_progresscircle       = 0x7f0300f7;
    public static final int superactivitytoast_progresshorizontal       = 0x7f0300f8;
    public static final int supercardtoast       = 0x7f0300f9;
    public static final int supercardtoast_button       = 0x7f0300fa;
    public static final int supercardtoast_progresscircle       = 0x7f0300fb;
    public static final int supercardtoast_progresshorizontal       = 0x7f0300fc;
    public static final int supertoast       = 0x7f0300fd;
    /**
     * text is 0xfe (254) and text_14 is 0xff (255), the last two indices that fit in one byte.
     */
    public static final int text              = 0x7f0300fe;
    public static final int text_14           = 0x7f0300ff;
    /**
     * The index moves on to 0x100 (256) without any change to the upper half, because the entry
     * field is 16 bits wide and this type uses only 292 of its 65536 slots.
     */
    public static final int umeng_bak_at_list       = 0x7f030100;
    public static final int umeng_bak_at_list_item       = 0x7f030101;
    public static final int umeng_bak_platform_item_simple       = 0x7f030102;
    public static final int umeng_bak_platform_selector_dialog       = 0x7f030103;
    public static final int umeng_common_download_notification       = 0x7f030104;
    public static final int umeng_fb_activity_conversation       = 0x7f030105;
    public static final int umeng_fb_audio_dialog       = 0x7f030106;
    public static final int umeng_fb_contact       = 0x7f030107;
    public static final int umeng_fb_contact_spinner       = 0x7f030108;
    public static final int umeng_fb_fragment       = 0x7f030109;
    public static final int umeng_fb_input_contact       = 0x7f03010a;
    public static final int umeng_fb_input_conversation       = 0x7f03010b;
    public static final int umeng_fb_input_conversation_audio       = 0x7f03010c;
    public static final int umeng_fb_reply_item_audio       = 0x7f03010d;
    public static final int umeng_fb_reply_item_text       = 0x7f03010e;
    public static final int umeng_fb_welcome_item       = 0x7f03010f;
    public static final int umeng_socialize_at_item       = 0x7f030110;
    public static final int umeng_socialize_at_overlay       = 0x7f030111;
    public static final int umeng_socialize_at_view       = 0x7f030112;
    public static final int umeng_socialize_base_alert_dialog       = 0x7f030113;
    public static final int umeng_socialize_base_alert_dialog_button       = 0x7f030114;
    public static final int umeng_socialize_bind_select_dialog       = 0x7f030115;
    public static final int umeng_socialize_composer_header       = 0x7f030116;
    public static final int umeng_socialize_failed_load_page       = 0x7f030117;
    public static final int umeng_socialize_full_alert_dialog       = 0x7f030118;
    public static final int umeng_socialize_full_alert_dialog_item       = 0x7f030119;
    public static final int umeng_socialize_full_curtain       = 0x7f03011a;
    public static final int umeng_socialize_oauth_dialog       = 0x7f03011b;
    public static final int umeng_socialize_post_share       = 0x7f03011c;
    public static final int umeng_socialize_shareboard_item       = 0x7f03011d;
    public static final int umeng_socialize_simple_spinner_item       = 0x7f03011e;
    public static final int umeng_socialize_titile_bar       = 0x7f03011f;
    public static final int umeng_update_dialog       = 0x7f030120;
    /**
     * view_actionsheet takes 0x121 (289), after the 33 umeng_ entries from 256 to 288.
     */
    public static final int view_actionsheet       = 0x7f030121;
    public static final int xlistview_footer       = 0x7f030122;
    /**
     * Last entry at 0x123 (291), so the class holds 292 layout ids; a new name sorting after this
     * one would be the next index, 0x124.
     */
    public static final int xlistview_header       = 0x7f030123;
}
