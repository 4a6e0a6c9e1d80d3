package com.dralelia.whatsvpn;

/**
 * Drawable IDs use type byte 02 and run from 0000 to 00bf here, which is 192 entries. Every value
 * in this class must stay unique within that range, because two fields sharing one ID would load
 * the same image.
 */
public final class R$drawable {
    /**
     * As with the other resource classes, each value is a static final int that the compiler
     * copies into calling code. Changing or reordering drawables without a full rebuild leaves
     * stale IDs in classes compiled against the old numbers.
     */
    public static final int arrow = 0x7f020000;
    public static final int common_button1 = 0x7f020001;
    public static final int common_button1_press = 0x7f020002;
    public static final int common_button2 = 0x7f020003;
    public static final int common_button2_press = 0x7f020004;
    public static final int common_button_cannot = 0x7f020005;
    public static final int common_dialog = 0x7f020006;
    public static final int common_dialog_button = 0x7f020007;
    public static final int common_dialog_button_press = 0x7f020008;
    public static final int common_dialog_line = 0x7f020009;
    public static final int common_feedback = 0x7f02000a;
    public static final int common_feedback_choose = 0x7f02000b;
    public static final int common_feedback_choose_press = 0x7f02000c;
    public static final int common_feedback_choose_up = 0x7f02000d;
    public static final int common_feedback_choose_up_press = 0x7f02000e;
    public static final int common_feedback_send = 0x7f02000f;
    public static final int common_feedback_send_press = 0x7f020010;
    public static final int common_line_bg = 0x7f020011;
    public static final int common_list = 0x7f020012;
    public static final int common_list_click = 0x7f020013;
    public static final int common_list_line_long = 0x7f020014;
    public static final int common_list_line_short = 0x7f020015;
    public static final int common_loading = 0x7f020016;
    public static final int common_login_facebook = 0x7f020017;
    public static final int common_login_google = 0x7f020018;
    public static final int common_login_icon_facebook = 0x7f020019;
    public static final int common_login_icon_facebook_press = 0x7f02001a;
    public static final int common_login_icon_google = 0x7f02001b;
    public static final int common_login_icon_google_press = 0x7f02001c;
    public static final int common_login_icon_qq = 0x7f02001d;
    public static final int common_login_icon_qq_press = 0x7f02001e;
    public static final int common_login_icon_wechat = 0x7f02001f;
    public static final int common_login_icon_wechat_press = 0x7f020020;
    public static final int common_login_line = 0x7f020021;
    public static final int common_login_qq = 0x7f020022;
    public static final int common_login_selected = 0x7f020023;
    public static final int common_login_wechat = 0x7f020024;
    public static final int common_logo_web = 0x7f020025;
    public static final int common_next = 0x7f020026;
    public static final int common_pay_alipay = 0x7f020027;
    public static final int common_pay_googlewallet = 0x7f020028;
    public static final int common_reddot = 0x7f020029;
    public static final int common_return = 0x7f02002a;
    public static final int common_switch_close = 0x7f02002b;
    public static final int common_switch_open = 0x7f02002c;
    public static final int common_title = 0x7f02002d;
    public static final int common_toogle_bg = 0x7f02002e;
    public static final int common_webpay = 0x7f02002f;
    public static final int feedback_type_btn_bg = 0x7f020030;
    public static final int feedback_type_list_item_bg = 0x7f020031;
    public static final int ic_launcher = 0x7f020032;
    public static final int ic_stat_vpn = 0x7f020033;
    public static final int main_line_bg = 0x7f020034;
    public static final int main_line_chooice_bg = 0x7f020035;
    public static final int main_more_chooice_bg = 0x7f020036;
    public static final int main_zhou_chooice_bg = 0x7f020037;
    public static final int mainactivity_all_list = 0x7f020038;
    public static final int mainactivity_all_list_click = 0x7f020039;
    public static final int mainactivity_all_triangle_down = 0x7f02003a;
    public static final int mainactivity_all_triangle_up = 0x7f02003b;
    public static final int mainactivity_disconnection = 0x7f02003c;
    public static final int mainactivity_four_continents = 0x7f02003d;
    public static final int mainactivity_four_continents_list = 0x7f02003e;
    public static final int mainactivity_four_continents_list_click = 0x7f02003f;
    public static final int mainactivity_icon_more = 0x7f020040;
    public static final int mainactivity_icon_settings = 0x7f020041;
    public static final int mainactivity_icon_settings_press = 0x7f020042;
    public static final int mainactivity_icon_share = 0x7f020043;
    public static final int mainactivity_icon_share_press = 0x7f020044;
    public static final int mainactivity_menu = 0x7f020045;
    public static final int mainactivity_menu_icon_member = 0x7f020046;
    public static final int mainactivity_menu_icon_member_press = 0x7f020047;
    public static final int mainactivity_menu_icon_more_press = 0x7f020048;
    public static final int mainactivity_minimization = 0x7f020049;
    public static final int mainactivity_more_pull = 0x7f02004a;
    public static final int mainactivity_more_pull_click = 0x7f02004b;
    public static final int mainactivity_prompt = 0x7f02004c;
    public static final int mainactivity_refresh = 0x7f02004d;
    public static final int mainactivity_selected = 0x7f02004e;
    public static final int mainactivity_server_list = 0x7f02004f;
    public static final int mainactivity_server_list_click = 0x7f020050;
    public static final int mainactivity_sidebar = 0x7f020051;
    public static final int mainactivity_title = 0x7f020052;
    public static final int mainactivity_vip_10 = 0x7f020053;
    public static final int mainactivity_vip_20 = 0x7f020054;
    public static final int mainactivity_vip_30 = 0x7f020055;
    public static final int mainactivity_vip_40 = 0x7f020056;
    public static final int mainactivity_vip_50 = 0x7f020057;
    public static final int morebtm = 0x7f020058;
    public static final int nopic = 0x7f020059;
    public static final int setting_text_color = 0x7f02005a;
    public static final int shadow = 0x7f02005b;
    public static final int shadowright = 0x7f02005c;
    public static final int sidebar_bottom = 0x7f02005d;
    public static final int sidebar_icon_developer = 0x7f02005e;
    public static final int sidebar_icon_feedback = 0x7f02005f;
    public static final int sidebar_icon_help = 0x7f020060;
    public static final int sidebar_icon_logout = 0x7f020061;
    public static final int sidebar_icon_member = 0x7f020062;
    public static final int sidebar_icon_memberweb = 0x7f020063;
    public static final int sidebar_icon_quit = 0x7f020064;
    public static final int sidebar_icon_recharge = 0x7f020065;
    public static final int sidebar_icon_settings = 0x7f020066;
    public static final int sidebar_icon_share = 0x7f020067;
    public static final int sidebar_icon_upgrade = 0x7f020068;
    public static final int sidebar_line_long = 0x7f020069;
    public static final int sidebar_line_short = 0x7f02006a;
    public static final int sidebar_list = 0x7f02006b;
    public static final int sidebar_list_click = 0x7f02006c;
    public static final int sidebar_list_line_bg = 0x7f02006d;
    public static final int sidebar_list_shadow = 0x7f02006e;
    public static final int sidebar_user_picture_bottom = 0x7f02006f;
    public static final int sidebar_user_picture_default = 0x7f020070;
    public static final int sidebar_user_picture_frame = 0x7f020071;
    public static final int small_btn_bg_1 = 0x7f020072;
    public static final int ssdk_auth_title_back = 0x7f020073;
    public static final int ssdk_back_arr = 0x7f020074;
    public static final int ssdk_logo = 0x7f020075;
    public static final int ssdk_oks_classic_alipay = 0x7f020076;
    public static final int ssdk_oks_classic_bluetooth = 0x7f020077;
    public static final int ssdk_oks_classic_check_checked = 0x7f020078;
    public static final int ssdk_oks_classic_check_default = 0x7f020079;
    public static final int ssdk_oks_classic_douban = 0x7f02007a;
    public static final int ssdk_oks_classic_dropbox = 0x7f02007b;
    public static final int ssdk_oks_classic_email = 0x7f02007c;
    public static final int ssdk_oks_classic_evernote = 0x7f02007d;
    public static final int ssdk_oks_classic_facebook = 0x7f02007e;
    public static final int ssdk_oks_classic_facebookmessenger = 0x7f02007f;
    public static final int ssdk_oks_classic_flickr = 0x7f020080;
    public static final int ssdk_oks_classic_foursquare = 0x7f020081;
    public static final int ssdk_oks_classic_googleplus = 0x7f020082;
    public static final int ssdk_oks_classic_instagram = 0x7f020083;
    public static final int ssdk_oks_classic_instapaper = 0x7f020084;
    public static final int ssdk_oks_classic_kaixin = 0x7f020085;
    public static final int ssdk_oks_classic_kakaostory = 0x7f020086;
    public static final int ssdk_oks_classic_kakaotalk = 0x7f020087;
    public static final int ssdk_oks_classic_laiwang = 0x7f020088;
    public static final int ssdk_oks_classic_laiwangmoments = 0x7f020089;
    public static final int ssdk_oks_classic_line = 0x7f02008a;
    public static final int ssdk_oks_classic_linkedin = 0x7f02008b;
    public static final int ssdk_oks_classic_mingdao = 0x7f02008c;
    public static final int ssdk_oks_classic_pinterest = 0x7f02008d;
    /**
     * The two platfrom_cell_back entries below hold the highest indices, 00be and 00bf, even
     * though they sit mid-list alphabetically. Any code that assumes IDs rise in field order would
     * break here.
     */
    public static final int ssdk_oks_classic_platform_cell_back = 0x7f02008e;
    /**
     * The spelling platfrom is part of the generated field name. Callers must use it exactly as
     * written, because correcting the spelling would fail to compile against this class.
     */
    public static final int ssdk_oks_classic_platfrom_cell_back_nor = 0x7f0200be;
    public static final int ssdk_oks_classic_platfrom_cell_back_sel = 0x7f0200bf;
    public static final int ssdk_oks_classic_pocket = 0x7f02008f;
    public static final int ssdk_oks_classic_progressbar = 0x7f020090;
    public static final int ssdk_oks_classic_qq = 0x7f020091;
    public static final int ssdk_oks_classic_qzone = 0x7f020092;
    public static final int ssdk_oks_classic_renren = 0x7f020093;
    public static final int ssdk_oks_classic_shortmessage = 0x7f020094;
    public static final int ssdk_oks_classic_sinaweibo = 0x7f020095;
    public static final int ssdk_oks_classic_tencentweibo = 0x7f020096;
    public static final int ssdk_oks_classic_tumblr = 0x7f020097;
    public static final int ssdk_oks_classic_twitter = 0x7f020098;
    public static final int ssdk_oks_classic_vkontakte = 0x7f020099;
    public static final int ssdk_oks_classic_wechat = 0x7f02009a;
    public static final int ssdk_oks_classic_wechatfavorite = 0x7f02009b;
    public static final int ssdk_oks_classic_wechatmoments = 0x7f02009c;
    public static final int ssdk_oks_classic_whatsapp = 0x7f02009d;
    public static final int ssdk_oks_classic_yixin = 0x7f02009e;
    public static final int ssdk_oks_classic_yixinmoments = 0x7f02009f;
    public static final int ssdk_oks_classic_youdao = 0x7f0200a0;
    public static final int ssdk_oks_ptr_ptr = 0x7f0200a1;
    public static final int ssdk_title_div = 0x7f0200a2;
    /**
     * The IDs continue contiguously after the entries above, from 00a3 onward. A gap or duplicate
     * in this sequence would mean the class is out of step with the packaged resource table.
     */
    public static final int startactivity_loading = 0x7f0200a3;
    public static final int tb_munion_icon = 0x7f0200a4;
    public static final int tb_munion_item_selector = 0x7f0200a5;
    public static final int umeng_common_gradient_green = 0x7f0200a6;
    public static final int umeng_common_gradient_orange = 0x7f0200a7;
    public static final int umeng_common_gradient_red = 0x7f0200a8;
    public static final int umeng_update_btn_check_off_focused_holo_light = 0x7f0200a9;
    public static final int umeng_update_btn_check_off_holo_light = 0x7f0200aa;
    public static final int umeng_update_btn_check_off_pressed_holo_light = 0x7f0200ab;
    public static final int umeng_update_btn_check_on_focused_holo_light = 0x7f0200ac;
    public static final int umeng_update_btn_check_on_holo_light = 0x7f0200ad;
    public static final int umeng_update_btn_check_on_pressed_holo_light = 0x7f0200ae;
    public static final int umeng_update_button_cancel_bg_focused = 0x7f0200af;
    public static final int umeng_update_button_cancel_bg_normal = 0x7f0200b0;
    public static final int umeng_update_button_cancel_bg_selector = 0x7f0200b1;
    public static final int umeng_update_button_cancel_bg_tap = 0x7f0200b2;
    public static final int umeng_update_button_check_selector = 0x7f0200b3;
    public static final int umeng_update_button_close_bg_selector = 0x7f0200b4;
    public static final int umeng_update_button_ok_bg_focused = 0x7f0200b5;
    public static final int umeng_update_button_ok_bg_normal = 0x7f0200b6;
    public static final int umeng_update_button_ok_bg_selector = 0x7f0200b7;
    public static final int umeng_update_button_ok_bg_tap = 0x7f0200b8;
    public static final int umeng_update_close_bg_normal = 0x7f0200b9;
    public static final int umeng_update_close_bg_tap = 0x7f0200ba;
    public static final int umeng_update_dialog_bg = 0x7f0200bb;
    public static final int umeng_update_title_bg = 0x7f0200bc;
    /**
     * Index 00bd is the last value in alphabetical order, but the two entries at 00be and 00bf
     * complete the range.
     */
    public static final int umeng_update_wifi_disable = 0x7f0200bd;
}
