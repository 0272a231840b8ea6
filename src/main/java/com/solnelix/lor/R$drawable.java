/*
 * Maps each drawable name in this set to a distinct int constant, with no behavior and no mutable
 * state of its own. The class defines 587 public static final int fields. Their values start at
 * 2130837504 and rise by exactly one per field, down to 2130838090. From the first field through
 * zhankai_18, the names appear in ascending character-code order. The six fields after that
 * continue the numbering but not the ordering. Every initializer is a constant expression, so the
 * values are fixed into each referencing class when that class is compiled.
 */
package com.solnelix.lor;

/**
 * Declared final and given only static members, so an instance made through the implicit
 * constructor would hold no state. Each field is a compile-time constant, so javac copies its
 * literal into every class that reads it. A value changed here reaches callers only after they are
 * recompiled as well. The constants are also usable as case labels in a switch. A switch over
 * several of them compiles only because no two values here are equal.
 */
public final class R$drawable {
    /**
     * Smallest value in the block. Each later field is exactly one more than the field above it,
     * so a field's value equals 2130837504 plus the number of fields before it. Worked example:
     * accompany_add is three fields below, giving 2130837504 + 3 = 2130837507.
     */
    public static final int accompany_activity_collect_no = 2130837504;
    public static final int accompany_activity_collect_toggle = 2130837505;
    public static final int accompany_activity_collect_yes = 2130837506;
    public static final int accompany_add = 2130837507;
    /**
     * Follows accompany_add because the names first differ at the eighth character, where 'y'
     * (121) is greater than 'n' (110). This byte-wise comparison orders every name through
     * zhankai_18. As a result, 2130837508 is simply the next integer in sequence.
     */
    public static final int accompay_play_toggle = 2130837508;
    /**
     * Each of the four actionsheet groups lists normal, pressed and selector in that order,
     * because 'n' < 'p' < 's'. Within each group, selector is therefore normal + 2. For example,
     * actionsheet_top_normal is 2130837518 and actionsheet_top_selector is 2130837520.
     */
    public static final int actionsheet_bottom_normal = 2130837509;
    public static final int actionsheet_bottom_pressed = 2130837510;
    public static final int actionsheet_bottom_selector = 2130837511;
    public static final int actionsheet_middle_normal = 2130837512;
    public static final int actionsheet_middle_pressed = 2130837513;
    public static final int actionsheet_middle_selector = 2130837514;
    public static final int actionsheet_single_normal = 2130837515;
    public static final int actionsheet_single_pressed = 2130837516;
    public static final int actionsheet_single_selector = 2130837517;
    public static final int actionsheet_top_normal = 2130837518;
    public static final int actionsheet_top_pressed = 2130837519;
    public static final int actionsheet_top_selector = 2130837520;
    /**
     * Comes after actionsheet_top_selector because "acti" is shared and then 'o' (111) precedes
     * 'v' (118). The numbering does not restart between name families, so this value is just
     * 2130837504 + 17 = 2130837521.
     */
    public static final int activity_mix_ok = 2130837521;
    public static final int activity_mix_play = 2130837522;
    public static final int activity_mix_stop = 2130837523;
    public static final int add_60_61 = 2130837524;
    public static final int album_42_36 = 2130837525;
    public static final int album_default = 2130837526;
    public static final int album_delete = 2130837527;
    public static final int album_report = 2130837528;
    public static final int albuminfo = 2130837529;
    public static final int alert_bg = 2130837530;
    public static final int alert_btn_left_pressed = 2130837531;
    public static final int alert_btn_right_pressed = 2130837532;
    public static final int alert_btn_single_pressed = 2130837533;
    public static final int alertdialog_left_selector = 2130837534;
    public static final int alertdialog_right_selector = 2130837535;
    public static final int alertdialog_single_selector = 2130837536;
    public static final int aphla_above = 2130837537;
    public static final int aphla_bg = 2130837538;
    public static final int at = 2130837539;
    public static final int atme = 2130837540;
    /**
     * back_pspactivity sorts ahead of every background_ name. The underscore (95) has a lower code
     * than any lowercase letter, so "back_" precedes "backg". The same rule places shorter,
     * underscored stems before longer joined spellings throughout the block.
     */
    public static final int back_pspactivity = 2130837541;
    /**
     * The kitkat run lists eight colour suffixes in alphabetical order: black, blue, gray, green,
     * orange, purple, red, white. The standard run directly below uses the same eight suffixes in
     * the same order.
     */
    public static final int background_kitkat_black = 2130837542;
    public static final int background_kitkat_blue = 2130837543;
    public static final int background_kitkat_gray = 2130837544;
    public static final int background_kitkat_green = 2130837545;
    public static final int background_kitkat_orange = 2130837546;
    public static final int background_kitkat_purple = 2130837547;
    public static final int background_kitkat_red = 2130837548;
    public static final int background_kitkat_white = 2130837549;
    /**
     * Because the standard colours follow the eight kitkat colours with nothing in between,
     * background_standard_X = background_kitkat_X + 8 for each shared suffix. For example,
     * kitkat_red 2130837548 + 8 = 2130837556, which is standard_red.
     */
    public static final int background_standard_black = 2130837550;
    public static final int background_standard_blue = 2130837551;
    public static final int background_standard_gray = 2130837552;
    public static final int background_standard_green = 2130837553;
    public static final int background_standard_orange = 2130837554;
    public static final int background_standard_purple = 2130837555;
    public static final int background_standard_red = 2130837556;
    public static final int background_standard_white = 2130837557;
    /**
     * Placed after the standard colours because "background_s" precedes "background_t". Inserting
     * it did not disturb the kitkat-to-standard offset of 8 above.
     */
    public static final int background_tab = 2130837558;
    public static final int battle_invite_seach = 2130837559;
    public static final int battle_message = 2130837560;
    public static final int battle_radio = 2130837561;
    public static final int battle_share = 2130837562;
    public static final int battle_support_seek = 2130837563;
    public static final int battleuser = 2130837564;
    public static final int bg_transparent = 2130837565;
    public static final int bgd_relatly_line = 2130837566;
    public static final int black_slider = 2130837567;
    public static final int bt_nobgd = 2130837568;
    public static final int bt_queding = 2130837569;
    public static final int bt_quxiao = 2130837570;
    public static final int bt_shanchu = 2130837571;
    public static final int btn_chat_fail_resend = 2130837572;
    public static final int btn_notification_collapse = 2130837573;
    public static final int btn_playback_next_light = 2130837574;
    public static final int btn_playback_play_light = 2130837575;
    public static final int btn_playback_previous_light = 2130837576;
    /**
     * Most buttom_ entries come as triples of base name, noselected and selected. buttom_mike has
     * no companions and breaks the pattern. As a result, buttom_rank (2130837584) is 7 above
     * buttom_mainpager (2130837577), not a multiple of three. Offsets between these families
     * cannot be assumed.
     */
    public static final int buttom_mainpager = 2130837577;
    public static final int buttom_mainpager_noselected = 2130837578;
    public static final int buttom_mainpager_selected = 2130837579;
    public static final int buttom_message = 2130837580;
    public static final int buttom_message_noselected = 2130837581;
    public static final int buttom_message_selected = 2130837582;
    public static final int buttom_mike = 2130837583;
    public static final int buttom_rank = 2130837584;
    public static final int buttom_rank_noselected = 2130837585;
    public static final int buttom_rank_selected = 2130837586;
    public static final int buttom_user = 2130837587;
    public static final int buttom_user_noselected = 2130837588;
    public static final int buttom_user_selected = 2130837589;
    public static final int cai = 2130837590;
    public static final int camera = 2130837591;
    public static final int cannot_suppurt_left = 2130837592;
    public static final int cannot_suppurt_right = 2130837593;
    public static final int chat_fail_resend_normal = 2130837594;
    public static final int chat_fail_resend_press = 2130837595;
    public static final int check = 2130837596;
    public static final int check_albums = 2130837597;
    /**
     * A name that is a prefix of a longer one sorts first, so checknull (2130837598) is
     * immediately followed by checknull_16 (2130837599).
     */
    public static final int checknull = 2130837598;
    public static final int checknull_16 = 2130837599;
    public static final int circular_333333 = 2130837600;
    public static final int close_progress = 2130837601;
    public static final int comment_24 = 2130837602;
    public static final int comment_30 = 2130837603;
    public static final int comment_corner_view = 2130837604;
    public static final int corner_editext = 2130837605;
    public static final int corner_editext_receive = 2130837606;
    public static final int corner_textview = 2130837607;
    public static final int corner_textview_laber = 2130837608;
    public static final int corner_textview_receive = 2130837609;
    public static final int cross = 2130837610;
    public static final int default_banner = 2130837611;
    public static final int default_ptr_flip = 2130837612;
    public static final int default_ptr_rotate = 2130837613;
    public static final int demo_logo = 2130837614;
    public static final int detail = 2130837615;
    public static final int down_24 = 2130837616;
    public static final int draw = 2130837617;
    public static final int drawleft_praise_no = 2130837618;
    public static final int drawleft_praise_yes = 2130837619;
    public static final int drawleft_share = 2130837620;
    public static final int drawtype = 2130837621;
    public static final int dropdownarrow = 2130837622;
    public static final int dynamic = 2130837623;
    public static final int edit_lyric = 2130837624;
    public static final int enterbtn = 2130837625;
    public static final int export = 2130837626;
    public static final int feekback = 2130837627;
    public static final int find_act = 2130837628;
    public static final int find_new = 2130837629;
    public static final int find_rank = 2130837630;
    public static final int find_vs = 2130837631;
    public static final int first = 2130837632;
    public static final int focus_no = 2130837633;
    public static final int focus_yes = 2130837634;
    public static final int freestyle_logo = 2130837635;
    /**
     * frontsongpress2 follows frontsongpress by the same prefix rule. The two selector names below
     * behave alike: frontsongselector is 2130837639 and frontsongselector2 is 2130837640.
     */
    public static final int frontsongnormal = 2130837636;
    public static final int frontsongpress = 2130837637;
    public static final int frontsongpress2 = 2130837638;
    public static final int frontsongselector = 2130837639;
    public static final int frontsongselector2 = 2130837640;
    public static final int gender_selector = 2130837641;
    public static final int guide = 2130837642;
    public static final int hassign = 2130837643;
    public static final int header_back = 2130837644;
    public static final int help = 2130837645;
    public static final int hotmusic_pause = 2130837646;
    public static final int hotmusic_play = 2130837647;
    public static final int hotmusic_play_toggle = 2130837648;
    /**
     * Every ic_ name precedes every icon_ name, because after "ic" the underscore (95) is lower
     * than 'o' (111).
     */
    public static final int ic_collapse_holo_light = 2130837649;
    public static final int ic_collapse_small_holo_light = 2130837650;
    public static final int ic_expand_small_holo_light = 2130837651;
    public static final int ic_img_line_v = 2130837652;
    public static final int ic_launcher = 2130837653;
    public static final int icon_addpic_unfocused = 2130837654;
    /**
     * The dark and light icon runs share the eight suffixes edit, exit, info, redo, refresh, save,
     * share and undo, in that order.
     */
    public static final int icon_dark_edit = 2130837655;
    public static final int icon_dark_exit = 2130837656;
    public static final int icon_dark_info = 2130837657;
    public static final int icon_dark_redo = 2130837658;
    public static final int icon_dark_refresh = 2130837659;
    public static final int icon_dark_save = 2130837660;
    public static final int icon_dark_share = 2130837661;
    public static final int icon_dark_undo = 2130837662;
    /**
     * icon_data_select sits between the two icon runs because "icon_dar" precedes "icon_dat". This
     * makes icon_light_X = icon_dark_X + 9 rather than + 8. For example, dark_save is 2130837660
     * and light_save is 2130837669.
     */
    public static final int icon_data_select = 2130837663;
    public static final int icon_light_edit = 2130837664;
    public static final int icon_light_exit = 2130837665;
    public static final int icon_light_info = 2130837666;
    public static final int icon_light_redo = 2130837667;
    public static final int icon_light_refresh = 2130837668;
    public static final int icon_light_save = 2130837669;
    public static final int icon_light_share = 2130837670;
    public static final int icon_light_undo = 2130837671;
    public static final int icon_queding_focused = 2130837672;
    public static final int icon_queding_unfocused = 2130837673;
    public static final int icon_quxiao_focused = 2130837674;
    public static final int icon_quxiao_unfocused = 2130837675;
    public static final int icon_shanchu_focused = 2130837676;
    public static final int icon_shanchu_unfocused = 2130837677;
    public static final int indicator_arrow = 2130837678;
    public static final int indicator_bg_bottom = 2130837679;
    public static final int indicator_bg_top = 2130837680;
    public static final int invite = 2130837681;
    public static final int item_comment = 2130837682;
    public static final int item_headpic = 2130837683;
    public static final int item_musicpic = 2130837684;
    public static final int jubao = 2130837685;
    public static final int jubao_song = 2130837686;
    public static final int letter = 2130837687;
    public static final int letter_musician = 2130837688;
    public static final int letter_officail = 2130837689;
    public static final int linekuang = 2130837690;
    /**
     * The load_wave fields form an unbroken run, so offsets are reliable here. load_wave1 + 3 =
     * 2130837694, which is load_wave4.
     */
    public static final int load_wave1 = 2130837691;
    public static final int load_wave2 = 2130837692;
    public static final int load_wave3 = 2130837693;
    public static final int load_wave4 = 2130837694;
    public static final int loading = 2130837695;
    public static final int loading_66 = 2130837696;
    public static final int loading_67 = 2130837697;
    public static final int loading_bg = 2130837698;
    public static final int loading_small = 2130837699;
    public static final int loading_white_50 = 2130837700;
    public static final int loading_white_small = 2130837701;
    public static final int login_bg = 2130837702;
    public static final int login_login_bg = 2130837703;
    /**
     * Digits (48–57) sort before the underscore (95). Therefore logo2 and logo400_400 come before
     * logo_360, and the order is logo, logo2, logo400_400, logo_360.
     */
    public static final int logo = 2130837704;
    public static final int logo2 = 2130837705;
    public static final int logo400_400 = 2130837706;
    public static final int logo_360 = 2130837707;
    /**
     * Character ordering breaks numeric order in the lv family. The sequence is lv, lv1, lv10,
     * lv10_2, lv1_2, lv2. As a result, lv1 is 2130837709 while lv2 is 2130837713. From lv2 through
     * lv9_2 the pattern is regular: lvN_2 = lvN + 1 and lv(N+1) = lvN + 2. For example, lv9 is
     * 2130837727 and lv9_2 is 2130837728.
     */
    public static final int lv = 2130837708;
    public static final int lv1 = 2130837709;
    public static final int lv10 = 2130837710;
    public static final int lv10_2 = 2130837711;
    public static final int lv1_2 = 2130837712;
    public static final int lv2 = 2130837713;
    public static final int lv2_2 = 2130837714;
    public static final int lv3 = 2130837715;
    public static final int lv3_2 = 2130837716;
    public static final int lv4 = 2130837717;
    public static final int lv4_2 = 2130837718;
    public static final int lv5 = 2130837719;
    public static final int lv5_2 = 2130837720;
    public static final int lv6 = 2130837721;
    public static final int lv6_2 = 2130837722;
    public static final int lv7 = 2130837723;
    public static final int lv7_2 = 2130837724;
    public static final int lv8 = 2130837725;
    public static final int lv8_2 = 2130837726;
    public static final int lv9 = 2130837727;
    public static final int lv9_2 = 2130837728;
    public static final int main_fragment_radiobg_left = 2130837729;
    public static final int main_fragment_radiobg_right = 2130837730;
    public static final int main_listen = 2130837731;
    public static final int main_listencount = 2130837732;
    public static final int main_menu = 2130837733;
    public static final int main_message = 2130837734;
    public static final int main_nodata = 2130837735;
    /**
     * main_play_pause, main_play_play, main_play_seek_thumb, main_play_seek_thumb2 and
     * main_play_toggle all precede main_playbar_pause, because "main_play_" beats "main_playb" on
     * the underscore.
     */
    public static final int main_play_pause = 2130837736;
    public static final int main_play_play = 2130837737;
    public static final int main_play_seek_thumb = 2130837738;
    public static final int main_play_seek_thumb2 = 2130837739;
    public static final int main_play_toggle = 2130837740;
    public static final int main_playbar_pause = 2130837741;
    public static final int main_playbar_play = 2130837742;
    public static final int main_search = 2130837743;
    public static final int main_seekbar_play = 2130837744;
    public static final int main_seekbar_play2 = 2130837745;
    public static final int main_switch_bg = 2130837746;
    public static final int main_switch_left = 2130837747;
    public static final int main_switch_right = 2130837748;
    /**
     * Follows main_switch_right for the same underscore rule: "main_" precedes "mainp". The three
     * mainp names below sort among themselves by their next letters, 'a' before 'l'.
     */
    public static final int mainpager_list_focus_toggle = 2130837749;
    public static final int mainplaybar_play_toggle = 2130837750;
    public static final int mainplaybar_praise_toggle = 2130837751;
    public static final int men = 2130837752;
    public static final int message_comment = 2130837753;
    public static final int message_comment2 = 2130837754;
    public static final int message_praise = 2130837755;
    public static final int mix_activity_play_toggle = 2130837756;
    public static final int more_pspactivity = 2130837757;
    public static final int move_left = 2130837758;
    public static final int move_right = 2130837759;
    public static final int music_pay = 2130837760;
    public static final int music_title = 2130837761;
    public static final int musician = 2130837762;
    public static final int native_song_42_36 = 2130837763;
    public static final int native_work_42_36 = 2130837764;
    public static final int next = 2130837765;
    public static final int nextsongnormal = 2130837766;
    public static final int nextsongpress = 2130837767;
    public static final int nextsongpress2 = 2130837768;
    public static final int nextsongselector = 2130837769;
    public static final int nextsongselector2 = 2130837770;
    public static final int no_search = 2130837771;
    public static final int no_work_200 = 2130837772;
    public static final int nocai = 2130837773;
    public static final int noplaysong = 2130837774;
    public static final int notzan = 2130837775;
    public static final int official = 2130837776;
    public static final int offline_36 = 2130837777;
    public static final int offline_yes_54 = 2130837778;
    public static final int pause = 2130837779;
    public static final int pause_20_40 = 2130837780;
    public static final int pause_36_48 = 2130837781;
    public static final int pay_close = 2130837782;
    public static final int pay_image = 2130837783;
    public static final int pic_add = 2130837784;
    public static final int play = 2130837785;
    public static final int play_20_40 = 2130837786;
    public static final int play_36_48 = 2130837787;
    public static final int play_list = 2130837788;
    public static final int play_loading = 2130837789;
    public static final int play_loading_small = 2130837790;
    public static final int play_note = 2130837791;
    public static final int play_toggle_20_40 = 2130837792;
    public static final int play_toggle_36_48 = 2130837793;
    public static final int playmode_order = 2130837794;
    public static final int playmode_radom = 2130837795;
    public static final int playmode_single = 2130837796;
    public static final int playselector = 2130837797;
    public static final int playselector2 = 2130837798;
    public static final int pop_background_110 = 2130837799;
    public static final int ppsplash = 2130837800;
    /**
     * Within the praise_ family, suffixes starting with a digit come before those starting with a
     * letter. The order is therefore praise_28_no, praise_28_yes, praise_36_no, praise_36_yes and
     * praise_42_36, then praise_no_30 onward, ending at praise_yes_30 (2130837809).
     */
    public static final int praise_28_no = 2130837801;
    public static final int praise_28_yes = 2130837802;
    public static final int praise_36_no = 2130837803;
    public static final int praise_36_yes = 2130837804;
    public static final int praise_42_36 = 2130837805;
    public static final int praise_no_30 = 2130837806;
    public static final int praise_no_data = 2130837807;
    public static final int praise_toggle_30 = 2130837808;
    public static final int praise_yes_30 = 2130837809;
    /**
     * prase comes after every praise_ name because the fourth characters compare 'i' (105) below
     * 's' (115). Similar spellings can therefore sit several values apart.
     */
    public static final int prase = 2130837810;
    public static final int prasesongselector = 2130837811;
    public static final int prasetrue = 2130837812;
    public static final int pre = 2130837813;
    public static final int progressbar = 2130837814;
    public static final int progressbar_66 = 2130837815;
    public static final int progressbar_accompany = 2130837816;
    public static final int progressbar_color = 2130837817;
    public static final int progressbar_small = 2130837818;
    public static final int progressbar_white = 2130837819;
    public static final int progressbar_white_50 = 2130837820;
    public static final int progresslevel = 2130837821;
    public static final int ptr_rotate_arrow = 2130837822;
    public static final int pullarrow = 2130837823;
    public static final int qq_login = 2130837824;
    public static final int radio_newwork = 2130837825;
    public static final int rating_select_20 = 2130837826;
    public static final int rating_select_30 = 2130837827;
    public static final int rating_unselect_20 = 2130837828;
    public static final int rating_unselect_30 = 2130837829;
    public static final int recommend_pause = 2130837830;
    public static final int recommend_play = 2130837831;
    public static final int recommend_play_toggle = 2130837832;
    public static final int record_activity_on = 2130837833;
    public static final int record_activity_play = 2130837834;
    public static final int record_activity_stop = 2130837835;
    public static final int record_activity_toggle = 2130837836;
    public static final int record_activity_volume_off = 2130837837;
    public static final int record_activity_volume_on = 2130837838;
    public static final int record_company_play = 2130837839;
    public static final int record_company_toggle = 2130837840;
    /**
     * record_compauy_pause lands after record_company_toggle because 'n' (110) is below 'u' (117).
     * Position is decided by exact spelling, not by which fields belong together.
     */
    public static final int record_compauy_pause = 2130837841;
    public static final int record_focus = 2130837842;
    public static final int record_pause = 2130837843;
    public static final int record_play = 2130837844;
    public static final int record_reset = 2130837845;
    /**
     * recordbtn and recordyellowbtn follow all record_ names, because the underscore is lower than
     * 'b' and 'y'.
     */
    public static final int recordbtn = 2130837846;
    public static final int recordyellowbtn = 2130837847;
    public static final int reg_bg = 2130837848;
    public static final int room_rating_bar = 2130837849;
    public static final int round_333333 = 2130837850;
    public static final int round_333333_20 = 2130837851;
    public static final int round_green = 2130837852;
    public static final int searchcancel = 2130837853;
    public static final int second = 2130837854;
    public static final int seekbar_mix = 2130837855;
    public static final int seekbar_mix_front = 2130837856;
    public static final int seekbar_mix_thumb = 2130837857;
    public static final int seekbar_record = 2130837858;
    public static final int seekbar_record_progress = 2130837859;
    public static final int seekbar_record_progress_big = 2130837860;
    public static final int seekbar_record_thumb = 2130837861;
    /**
     * The three undobutton selectors and the six shape_ fields below each sort kitkat_square
     * before kitkat before the plain form. This follows from 'k' < 'u' and "kitkat_s" <
     * "kitkat_u". Within each shape pair, focused precedes selected.
     */
    public static final int selector_kitkat_square_undobutton = 2130837862;
    public static final int selector_kitkat_undobutton = 2130837863;
    public static final int selector_undobutton = 2130837864;
    public static final int setnick_camera = 2130837865;
    public static final int setting = 2130837866;
    public static final int setting01 = 2130837867;
    public static final int shape_kitkat_square_undobarfocused = 2130837868;
    public static final int shape_kitkat_square_undobarselected = 2130837869;
    public static final int shape_kitkat_undobarfocused = 2130837870;
    public static final int shape_kitkat_undobarselected = 2130837871;
    public static final int shape_undobarfocused = 2130837872;
    public static final int shape_undobarselected = 2130837873;
    public static final int share = 2130837874;
    public static final int share_24_22 = 2130837875;
    public static final int share_36 = 2130837876;
    public static final int share_36_gray = 2130837877;
    public static final int share_pspactivity = 2130837878;
    public static final int share_qq = 2130837879;
    public static final int share_qzone = 2130837880;
    public static final int share_sina = 2130837881;
    public static final int share_weixin = 2130837882;
    public static final int share_wxpyq = 2130837883;
    public static final int sharebt_bg = 2130837884;
    public static final int shield = 2130837885;
    public static final int shouqi = 2130837886;
    public static final int shouqi_18 = 2130837887;
    public static final int sidebar_background = 2130837888;
    public static final int sign = 2130837889;
    public static final int singer_36 = 2130837890;
    public static final int sixing = 2130837891;
    public static final int song_accompany = 2130837892;
    public static final int song_praise = 2130837893;
    public static final int song_praise_no = 2130837894;
    public static final int song_praise_yes = 2130837895;
    public static final int song_right_arrow = 2130837896;
    public static final int song_share = 2130837897;
    public static final int song_sharebg = 2130837898;
    public static final int songactivity_play_toggle = 2130837899;
    public static final int songactivitypause = 2130837900;
    public static final int songactivityplay = 2130837901;
    public static final int songpager_outline = 2130837902;
    public static final int songpageralpha = 2130837903;
    public static final int songpagercomment = 2130837904;
    public static final int splash_sougou = 2130837905;
    /**
     * In the support family, each right-side field is its left-side counterpart + 3. Examples:
     * support_left 2130837906 and support_right 2130837909; support_left_no 2130837908 and
     * support_rignt_no 2130837911. The latter sorts last because 'h' (104) is below 'n' (110).
     */
    public static final int support_left = 2130837906;
    public static final int support_left_bg = 2130837907;
    public static final int support_left_no = 2130837908;
    public static final int support_right = 2130837909;
    public static final int support_right_bg = 2130837910;
    public static final int support_rignt_no = 2130837911;
    /**
     * All underscored switch_ names precede switchoff and switchon, because '_' is lower than 'o'.
     * Consequently switch_off is 2130837912 while switchoff is 2130837916.
     */
    public static final int switch_off = 2130837912;
    public static final int switch_on = 2130837913;
    public static final int switch_toggle = 2130837914;
    public static final int switch_toggle2 = 2130837915;
    public static final int switchoff = 2130837916;
    public static final int switchon = 2130837917;
    /**
     * Each synch pair lists no before yes, so the yes value is always the no value + 1. Example:
     * synch_wb_no 2130837920 and synch_wb_yes 2130837921.
     */
    public static final int synch_qzone_no = 2130837918;
    public static final int synch_qzone_yes = 2130837919;
    public static final int synch_wb_no = 2130837920;
    public static final int synch_wb_yes = 2130837921;
    public static final int synch_wx_no = 2130837922;
    public static final int synch_wx_yes = 2130837923;
    public static final int system_message = 2130837924;
    public static final int tb_munion_icon = 2130837925;
    public static final int tb_munion_item_selector = 2130837926;
    public static final int text_while = 2130837927;
    public static final int textviewrecordstyle = 2130837928;
    public static final int three = 2130837929;
    public static final int toggle_praise_28 = 2130837930;
    public static final int toggle_praise_36 = 2130837931;
    public static final int toggle_singer_attention = 2130837932;
    public static final int trans_bg = 2130837933;
    /**
     * The umeng_ names form one contiguous run of 112 fields, from 2130837934 here to 2130838045
     * at umeng_update_wifi_disable (2130838045 − 2130837934 + 1 = 112).
     */
    public static final int umeng_common_gradient_green = 2130837934;
    public static final int umeng_common_gradient_orange = 2130837935;
    public static final int umeng_common_gradient_red = 2130837936;
    public static final int umeng_fb_action_replay = 2130837937;
    public static final int umeng_fb_arrow_right = 2130837938;
    public static final int umeng_fb_audio_dialog_cancel = 2130837939;
    public static final int umeng_fb_audio_dialog_content = 2130837940;
    /**
     * The three audio_play fields are numbered with a leading zero, which keeps their character
     * order equal to their numeric order. umeng_fb_audio_play_01 + 2 = 2130837943, which is
     * umeng_fb_audio_play_03.
     */
    public static final int umeng_fb_audio_play_01 = 2130837941;
    public static final int umeng_fb_audio_play_02 = 2130837942;
    public static final int umeng_fb_audio_play_03 = 2130837943;
    public static final int umeng_fb_audio_play_bg = 2130837944;
    public static final int umeng_fb_keyboard = 2130837945;
    public static final int umeng_fb_record = 2130837946;
    /**
     * The umeng_socialize_ subset is itself contiguous: 78 fields from 2130837947 to 2130838024.
     */
    public static final int umeng_socialize_action_back = 2130837947;
    public static final int umeng_socialize_action_back_normal = 2130837948;
    public static final int umeng_socialize_action_back_selected = 2130837949;
    public static final int umeng_socialize_at_button = 2130837950;
    public static final int umeng_socialize_at_normal = 2130837951;
    public static final int umeng_socialize_at_selected = 2130837952;
    public static final int umeng_socialize_bind_bg = 2130837953;
    public static final int umeng_socialize_button_blue = 2130837954;
    public static final int umeng_socialize_button_grey = 2130837955;
    public static final int umeng_socialize_button_grey_blue = 2130837956;
    public static final int umeng_socialize_button_login = 2130837957;
    public static final int umeng_socialize_button_login_normal = 2130837958;
    public static final int umeng_socialize_button_login_pressed = 2130837959;
    public static final int umeng_socialize_button_red = 2130837960;
    public static final int umeng_socialize_button_red_blue = 2130837961;
    public static final int umeng_socialize_button_white = 2130837962;
    public static final int umeng_socialize_button_white_blue = 2130837963;
    public static final int umeng_socialize_default_avatar = 2130837964;
    /**
     * On/off pairs here list off before on because 'f' (102) is below 'n' (110). Each on value is
     * its off value + 1, as with douban_off 2130837965 and douban_on 2130837966. The qq, qzone,
     * renren, sina and tx pairs follow the same pattern.
     */
    public static final int umeng_socialize_douban_off = 2130837965;
    public static final int umeng_socialize_douban_on = 2130837966;
    public static final int umeng_socialize_facebook = 2130837967;
    public static final int umeng_socialize_fetch_image = 2130837968;
    public static final int umeng_socialize_follow_check = 2130837969;
    public static final int umeng_socialize_follow_off = 2130837970;
    public static final int umeng_socialize_follow_on = 2130837971;
    public static final int umeng_socialize_google = 2130837972;
    public static final int umeng_socialize_light_bar_bg = 2130837973;
    public static final int umeng_socialize_light_bar_bg_pad = 2130837974;
    public static final int umeng_socialize_location_ic = 2130837975;
    public static final int umeng_socialize_location_off = 2130837976;
    public static final int umeng_socialize_location_on = 2130837977;
    public static final int umeng_socialize_nav_bar_bg = 2130837978;
    public static final int umeng_socialize_nav_bar_bg_pad = 2130837979;
    public static final int umeng_socialize_oauth_check = 2130837980;
    public static final int umeng_socialize_oauth_check_off = 2130837981;
    public static final int umeng_socialize_oauth_check_on = 2130837982;
    public static final int umeng_socialize_qq_off = 2130837983;
    public static final int umeng_socialize_qq_on = 2130837984;
    public static final int umeng_socialize_qzone_off = 2130837985;
    public static final int umeng_socialize_qzone_on = 2130837986;
    public static final int umeng_socialize_refersh = 2130837987;
    public static final int umeng_socialize_renren_off = 2130837988;
    public static final int umeng_socialize_renren_on = 2130837989;
    public static final int umeng_socialize_search_icon = 2130837990;
    public static final int umeng_socialize_shape_solid_black = 2130837991;
    public static final int umeng_socialize_shape_solid_grey = 2130837992;
    public static final int umeng_socialize_share_music = 2130837993;
    public static final int umeng_socialize_share_pic = 2130837994;
    public static final int umeng_socialize_share_to_button = 2130837995;
    public static final int umeng_socialize_share_transparent_corner = 2130837996;
    public static final int umeng_socialize_share_video = 2130837997;
    public static final int umeng_socialize_shareboard_item_background = 2130837998;
    /**
     * sidebar_selected precedes sidebar_selector because "selecte" beats "selecto" at the seventh
     * letter. The sidebar run is therefore normal, selected, selector.
     */
    public static final int umeng_socialize_sidebar_normal = 2130837999;
    public static final int umeng_socialize_sidebar_selected = 2130838000;
    public static final int umeng_socialize_sidebar_selector = 2130838001;
    public static final int umeng_socialize_sina_off = 2130838002;
    public static final int umeng_socialize_sina_on = 2130838003;
    public static final int umeng_socialize_title_back_bt = 2130838004;
    public static final int umeng_socialize_title_back_bt_normal = 2130838005;
    public static final int umeng_socialize_title_back_bt_selected = 2130838006;
    public static final int umeng_socialize_title_right_bt = 2130838007;
    public static final int umeng_socialize_title_right_bt_normal = 2130838008;
    public static final int umeng_socialize_title_right_bt_selected = 2130838009;
    public static final int umeng_socialize_title_tab_button_left = 2130838010;
    public static final int umeng_socialize_title_tab_button_right = 2130838011;
    public static final int umeng_socialize_title_tab_left_normal = 2130838012;
    public static final int umeng_socialize_title_tab_left_pressed = 2130838013;
    public static final int umeng_socialize_title_tab_right_normal = 2130838014;
    public static final int umeng_socialize_title_tab_right_pressed = 2130838015;
    public static final int umeng_socialize_twitter = 2130838016;
    public static final int umeng_socialize_tx_off = 2130838017;
    public static final int umeng_socialize_tx_on = 2130838018;
    public static final int umeng_socialize_wechat = 2130838019;
    public static final int umeng_socialize_wechat_gray = 2130838020;
    public static final int umeng_socialize_window_shadow_pad = 2130838021;
    public static final int umeng_socialize_wxcircle = 2130838022;
    public static final int umeng_socialize_wxcircle_gray = 2130838023;
    public static final int umeng_socialize_x_button = 2130838024;
    /**
     * Each update check group puts focused, then plain, then pressed, because 'f' < 'h' < 'p'.
     * Each on field is its off counterpart + 3. Example: umeng_update_btn_check_off_holo_light is
     * 2130838026 and umeng_update_btn_check_on_holo_light is 2130838029.
     */
    public static final int umeng_update_btn_check_off_focused_holo_light = 2130838025;
    public static final int umeng_update_btn_check_off_holo_light = 2130838026;
    public static final int umeng_update_btn_check_off_pressed_holo_light = 2130838027;
    public static final int umeng_update_btn_check_on_focused_holo_light = 2130838028;
    public static final int umeng_update_btn_check_on_holo_light = 2130838029;
    public static final int umeng_update_btn_check_on_pressed_holo_light = 2130838030;
    /**
     * The cancel and ok background groups share the focused, normal, selector, tap order. The
     * check and close selectors sit between them, so ok_X = cancel_X + 6. Example:
     * cancel_bg_focused is 2130838031 and ok_bg_focused is 2130838037.
     */
    public static final int umeng_update_button_cancel_bg_focused = 2130838031;
    public static final int umeng_update_button_cancel_bg_normal = 2130838032;
    public static final int umeng_update_button_cancel_bg_selector = 2130838033;
    public static final int umeng_update_button_cancel_bg_tap = 2130838034;
    public static final int umeng_update_button_check_selector = 2130838035;
    public static final int umeng_update_button_close_bg_selector = 2130838036;
    public static final int umeng_update_button_ok_bg_focused = 2130838037;
    public static final int umeng_update_button_ok_bg_normal = 2130838038;
    public static final int umeng_update_button_ok_bg_selector = 2130838039;
    public static final int umeng_update_button_ok_bg_tap = 2130838040;
    public static final int umeng_update_close_bg_normal = 2130838041;
    public static final int umeng_update_close_bg_tap = 2130838042;
    public static final int umeng_update_dialog_bg = 2130838043;
    public static final int umeng_update_title_bg = 2130838044;
    public static final int umeng_update_wifi_disable = 2130838045;
    public static final int upload_lock = 2130838046;
    public static final int upload_open = 2130838047;
    public static final int user_find_friend = 2130838048;
    public static final int user_foucs = 2130838049;
    public static final int user_headpic = 2130838050;
    public static final int user_vs = 2130838051;
    /**
     * vip10 falls between vip1 and vip2 under character ordering, so vip1 + 1 gives vip10
     * (2130838053), not vip2. For n from 2 to 9, vipN = 2130838054 + (n − 2). Check: vip9 =
     * 2130838061.
     */
    public static final int vip1 = 2130838052;
    public static final int vip10 = 2130838053;
    public static final int vip2 = 2130838054;
    public static final int vip3 = 2130838055;
    public static final int vip4 = 2130838056;
    public static final int vip5 = 2130838057;
    public static final int vip6 = 2130838058;
    public static final int vip7 = 2130838059;
    public static final int vip8 = 2130838060;
    public static final int vip9 = 2130838061;
    public static final int vipaccom = 2130838062;
    /**
     * Names here are kept as they stand, with a double underscore. "selected" sorts before
     * "unselected" ('s' < 'u'), and both groups use focused, holo, pressed order. Each
     * unselected_X is therefore selected_X + 3. Example: vpi__tab_selected_holo is 2130838065 and
     * vpi__tab_unselected_holo is 2130838068.
     */
    public static final int vpi__tab_indicator = 2130838063;
    public static final int vpi__tab_selected_focused_holo = 2130838064;
    public static final int vpi__tab_selected_holo = 2130838065;
    public static final int vpi__tab_selected_pressed_holo = 2130838066;
    public static final int vpi__tab_unselected_focused_holo = 2130838067;
    public static final int vpi__tab_unselected_holo = 2130838068;
    public static final int vpi__tab_unselected_pressed_holo = 2130838069;
    public static final int vs_white = 2130838070;
    public static final int waitforbattle = 2130838071;
    /**
     * Like load_wave above, wave_1 through wave_4 are contiguous. wave_1 + 3 = 2130838075, which
     * is wave_4.
     */
    public static final int wave_1 = 2130838072;
    public static final int wave_2 = 2130838073;
    public static final int wave_3 = 2130838074;
    public static final int wave_4 = 2130838075;
    public static final int wb_login = 2130838076;
    public static final int women = 2130838077;
    public static final int wx_login = 2130838078;
    public static final int wxpay = 2130838079;
    public static final int xlistview_arrow = 2130838080;
    public static final int yellow = 2130838081;
    public static final int zan = 2130838082;
    public static final int zfbpay = 2130838083;
    /**
     * Last name in the ordered run. Its value is 2130837504 + 580 = 2130838084.
     */
    public static final int zhankai_18 = 2130838084;
    /**
     * grid_line would sort between gender_selector and guide, yet it takes 2130838085, the value
     * right after zhankai_18. From this line down, a name's place in character order says nothing
     * about its value.
     */
    public static final int grid_line = 2130838085;
    public static final int timecode = 2130838086;
    public static final int timecode_shadow = 2130838087;
    /**
     * The waveform fields end the block. waveform_unselected_bkgnd_overlay is 2130838090 =
     * 2130837504 + 586, which confirms 587 constants in total. The gap to Integer.MAX_VALUE is
     * 2147483647 − 2130838090 = 16645557, so small offsets added to these values cannot overflow
     * int.
     */
    public static final int waveform_selected = 2130838088;
    public static final int waveform_unselected = 2130838089;
    public static final int waveform_unselected_bkgnd_overlay = 2130838090;
}
