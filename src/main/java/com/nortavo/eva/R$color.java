/*
 * Maps each color resource name to its int resource ID, one compile-time constant per entry. All
 * values share the prefix 0x7f06: 0x7f in the top byte, the color type byte 0x06 next, and a
 * 16-bit index below. The indexes run from 0x0000 to 0x00f7 without gaps, in ASCII order of the
 * names, so digits and capitals sort before lowercase letters. The fields hold IDs used to look
 * colors up, not color values. Being static final ints, their values are copied into each class
 * that reads them, so a renumbered entry only takes effect there after recompiling.
 */
package com.nortavo.eva;

/** Color resources
 */
public final class R$color {
    /**
     * Blue, Green, Orange and Yellow take indexes 0 to 3 because uppercase letters sort before
     * lowercase in ASCII. They are separate constants from green (0x99), orange (0xcc) and yellow
     * (0xf3) further down, since Java names are case-sensitive.
     */
    public static final int Blue=0x7f060000;
    public static final int Green=0x7f060001;
    public static final int Orange=0x7f060002;
    public static final int Yellow=0x7f060003;
    /**
     * The first lowercase name lands at index 4, directly after the four capitalised ones. The
     * _dark and _light pairs sit next to each other because their names differ only in the last
     * word, and "dark" sorts before "light".
     */
    public static final int abc_background_cache_hint_selector_material_dark=0x7f060004;
    public static final int abc_background_cache_hint_selector_material_light=0x7f060005;
    public static final int abc_btn_colored_borderless_text_material=0x7f060006;
    public static final int abc_btn_colored_text_material=0x7f060007;
    public static final int abc_color_highlight_material=0x7f060008;
    public static final int abc_hint_foreground_material_dark=0x7f060009;
    public static final int abc_hint_foreground_material_light=0x7f06000a;
    public static final int abc_input_method_navigation_guard=0x7f06000b;
    public static final int abc_primary_text_disable_only_material_dark=0x7f06000c;
    public static final int abc_primary_text_disable_only_material_light=0x7f06000d;
    public static final int abc_primary_text_material_dark=0x7f06000e;
    public static final int abc_primary_text_material_light=0x7f06000f;
    /**
     * abc_search_url_text at 0x10 precedes its _normal, _pressed and _selected variants at 0x11 to
     * 0x13, because a name that is a prefix of another sorts first.
     */
    public static final int abc_search_url_text=0x7f060010;
    public static final int abc_search_url_text_normal=0x7f060011;
    public static final int abc_search_url_text_pressed=0x7f060012;
    public static final int abc_search_url_text_selected=0x7f060013;
    public static final int abc_secondary_text_material_dark=0x7f060014;
    public static final int abc_secondary_text_material_light=0x7f060015;
    public static final int abc_tint_btn_checkable=0x7f060016;
    public static final int abc_tint_default=0x7f060017;
    public static final int abc_tint_edittext=0x7f060018;
    public static final int abc_tint_seek_thumb=0x7f060019;
    public static final int abc_tint_spinner=0x7f06001a;
    public static final int abc_tint_switch_track=0x7f06001b;
    /**
     * accentPink at 0x1c sorts before accent_material_dark at 0x1d because 'P' (0x50) is below '_'
     * (0x5F) in ASCII.
     */
    public static final int accentPink=0x7f06001c;
    public static final int accent_material_dark=0x7f06001d;
    public static final int accent_material_light=0x7f06001e;
    public static final int actionbar_bg=0x7f06001f;
    public static final int actionbar_bg2=0x7f060020;
    public static final int background_floating_material_dark=0x7f060021;
    public static final int background_floating_material_light=0x7f060022;
    public static final int background_material_dark=0x7f060023;
    public static final int background_material_light=0x7f060024;
    /**
     * Worked example: black = 0x7f060025 splits into package byte 0x7f, type 0x06 and index 0x25,
     * which is 37.
     */
    public static final int black=0x7f060025;
    public static final int bright_foreground_disabled_material_dark=0x7f060026;
    public static final int bright_foreground_disabled_material_light=0x7f060027;
    public static final int bright_foreground_inverse_material_dark=0x7f060028;
    public static final int bright_foreground_inverse_material_light=0x7f060029;
    public static final int bright_foreground_material_dark=0x7f06002a;
    public static final int bright_foreground_material_light=0x7f06002b;
    public static final int button_material_dark=0x7f06002c;
    public static final int button_material_light=0x7f06002d;
    public static final int button_normal_color=0x7f06002e;
    public static final int button_normal_ff8c00_color=0x7f06002f;
    public static final int button_pressed_color=0x7f060030;
    public static final int button_pressed_ff8c00_color=0x7f060031;
    /**
     * colorAccent (0x32) precedes colorAccent2 (0x33), and colorPrimary (0x34) precedes
     * colorPrimaryDark (0x35), because a name that is a prefix of another sorts first.
     */
    public static final int colorAccent=0x7f060032;
    public static final int colorAccent2=0x7f060033;
    public static final int colorPrimary=0x7f060034;
    public static final int colorPrimaryDark=0x7f060035;
    /**
     * Whatever text follows color_ in a name, the constant is only that name's sorted position
     * under type 0x06; for example, color_005aff is entry 0x36, that is 54.
     */
    public static final int color_005aff=0x7f060036;
    public static final int color_00a2ac=0x7f060037;
    public static final int color_037bff=0x7f060038;
    public static final int color_06a6ec=0x7f060039;
    public static final int color_0b0b0b=0x7f06003a;
    public static final int color_0e51ff=0x7f06003b;
    public static final int color_11aba6=0x7f06003c;
    public static final int color_19aaf2=0x7f06003d;
    public static final int color_222222=0x7f06003e;
    public static final int color_2572d9=0x7f06003f;
    /**
     * color_31B573 (0x40) and color_31b573 (0x41) are two distinct resources whose names differ
     * only in letter case, with the uppercase form first since 'B' is below 'b' in ASCII. Choosing
     * the wrong one still compiles and refers to a different resource.
     */
    public static final int color_31B573=0x7f060040;
    public static final int color_31b573=0x7f060041;
    public static final int color_33f4f4f4=0x7f060042;
    public static final int color_4dac2a=0x7f060043;
    public static final int color_4df4f4f4=0x7f060044;
    public static final int color_5fc7d0=0x7f060045;
    public static final int color_66000000=0x7f060046;
    public static final int color_666666=0x7f060047;
    public static final int color_66f4f4f4=0x7f060048;
    public static final int color_80222222=0x7f060049;
    public static final int color_80666666=0x7f06004a;
    public static final int color_80999999=0x7f06004b;
    public static final int color_80ff8800=0x7f06004c;
    public static final int color_80ffffff=0x7f06004d;
    public static final int color_99000000=0x7f06004e;
    public static final int color_99009b42=0x7f06004f;
    public static final int color_99222222=0x7f060050;
    public static final int color_999999=0x7f060051;
    public static final int color_99dddddd=0x7f060052;
    public static final int color_9daba4=0x7f060053;
    public static final int color_9dbde2=0x7f060054;
    /**
     * color_FF0000 lands at 0x55, after color_9dbde2 and before color_ababab, because in ASCII
     * digits sort before uppercase letters, and uppercase letters before lowercase.
     */
    public static final int color_FF0000=0x7f060055;
    public static final int color_ababab=0x7f060056;
    public static final int color_b3009b42=0x7f060057;
    public static final int color_b3222222=0x7f060058;
    public static final int color_b3ffffff=0x7f060059;
    public static final int color_b4c7e7=0x7f06005a;
    public static final int color_badea6=0x7f06005b;
    public static final int color_bebebe=0x7f06005c;
    public static final int color_c9edff=0x7f06005d;
    public static final int color_cc222222=0x7f06005e;
    public static final int color_d3f5f4=0x7f06005f;
    public static final int color_d9d9d9=0x7f060060;
    public static final int color_dddddd=0x7f060061;
    public static final int color_df2d64=0x7f060062;
    public static final int color_e4e4e4=0x7f060063;
    public static final int color_e52929=0x7f060064;
    public static final int color_e6bf07=0x7f060065;
    public static final int color_eaeeed=0x7f060066;
    public static final int color_ed4800=0x7f060067;
    public static final int color_f2666666=0x7f060068;
    public static final int color_f4f4f4=0x7f060069;
    public static final int color_f5ca56=0x7f06006a;
    public static final int color_f6f6f6=0x7f06006b;
    public static final int color_fafafa=0x7f06006c;
    public static final int color_fbfad1=0x7f06006d;
    public static final int color_feefb8=0x7f06006e;
    public static final int color_ff4400=0x7f06006f;
    public static final int color_ff720b=0x7f060070;
    public static final int color_ff8800=0x7f060071;
    public static final int color_ff9f85=0x7f060072;
    public static final int color_ffffff=0x7f060073;
    /**
     * The seven color_pie_chart_micro_ entries take consecutive indexes 0x74 to 0x7a, ordered by
     * their suffixes; color_title_color_3a3a3c and color_we_chat follow at 0x7b and 0x7c.
     */
    public static final int color_pie_chart_micro_00e4ff=0x7f060074;
    public static final int color_pie_chart_micro_1ba9f1=0x7f060075;
    public static final int color_pie_chart_micro_2bffe9=0x7f060076;
    public static final int color_pie_chart_micro_fb5ba1=0x7f060077;
    public static final int color_pie_chart_micro_fcd89c=0x7f060078;
    public static final int color_pie_chart_micro_ff4141=0x7f060079;
    public static final int color_pie_chart_micro_ffae00=0x7f06007a;
    public static final int color_title_color_3a3a3c=0x7f06007b;
    public static final int color_we_chat=0x7f06007c;
    public static final int cycle_item_color=0x7f06007d;
    public static final int cycle_rank_second=0x7f06007e;
    public static final int dialog_color=0x7f06007f;
    /**
     * dialog_front_selector shares type byte 0x06 with the plain colors, so nothing in the ID
     * tells a selector-named entry apart from any other. The same holds for energy_text_selector
     * at 0x85 and the front_ selectors at 0x8b to 0x91.
     */
    public static final int dialog_front_selector=0x7f060080;
    public static final int dim_foreground_disabled_material_dark=0x7f060081;
    public static final int dim_foreground_disabled_material_light=0x7f060082;
    public static final int dim_foreground_material_dark=0x7f060083;
    public static final int dim_foreground_material_light=0x7f060084;
    public static final int energy_text_selector=0x7f060085;
    public static final int error_color_material_dark=0x7f060086;
    public static final int error_color_material_light=0x7f060087;
    public static final int first_system_bar=0x7f060088;
    public static final int foreground_material_dark=0x7f060089;
    public static final int foreground_material_light=0x7f06008a;
    public static final int front_black222222_white_selector=0x7f06008b;
    public static final int front_black_white_selector=0x7f06008c;
    public static final int front_green_white_selector=0x7f06008d;
    public static final int front_tab_title_black_to_white_selector=0x7f06008e;
    public static final int front_theme_to_white_selector=0x7f06008f;
    public static final int front_white_black_selector=0x7f060090;
    public static final int front_white_green_selector=0x7f060091;
    public static final int gold=0x7f060092;
    /**
     * The gray_color_ entries at 0x93 to 0x98 are ordered by the characters after the last
     * underscore: 64, 7b, 93, a7, d2, e5.
     */
    public static final int gray_color_64=0x7f060093;
    public static final int gray_color_7b=0x7f060094;
    public static final int gray_color_93=0x7f060095;
    public static final int gray_color_a7=0x7f060096;
    public static final int gray_color_d2=0x7f060097;
    public static final int gray_color_e5=0x7f060098;
    public static final int green=0x7f060099;
    public static final int highlighted_text_material_dark=0x7f06009a;
    public static final int highlighted_text_material_light=0x7f06009b;
    public static final int line_chart_green=0x7f06009c;
    public static final int line_chart_red=0x7f06009d;
    public static final int line_chart_yellow=0x7f06009e;
    /**
     * login_gradient_end (0xa1) precedes login_gradient_start (0xa2) because entries are ordered
     * by name alone, and 'e' sorts before 's'.
     */
    public static final int login_bg=0x7f06009f;
    public static final int login_edit=0x7f0600a0;
    public static final int login_gradient_end=0x7f0600a1;
    public static final int login_gradient_start=0x7f0600a2;
    public static final int logo_violet=0x7f0600a3;
    public static final int main_bottom_text_color=0x7f0600a4;
    public static final int main_pager_bg_color_29a968=0x7f0600a5;
    public static final int main_pager_bg_color_e8edea=0x7f0600a6;
    /**
     * The two main_pager_bg_color_ entries (0xa5, 0xa6) come before every main_pager_color_ entry
     * since 'b' sorts before 'c'. Within main_pager_color_, suffixes starting with a digit or
     * capital come first, so the lowercase e94141 and ff005a take the last two slots, 0xba and
     * 0xbb.
     */
    public static final int main_pager_color_0082E6=0x7f0600a7;
    public static final int main_pager_color_12d5fc=0x7f0600a8;
    public static final int main_pager_color_1FBEB4=0x7f0600a9;
    public static final int main_pager_color_29A968=0x7f0600aa;
    public static final int main_pager_color_2A9DFF=0x7f0600ab;
    public static final int main_pager_color_32A4FF=0x7f0600ac;
    public static final int main_pager_color_5553CE=0x7f0600ad;
    public static final int main_pager_color_858585=0x7f0600ae;
    public static final int main_pager_color_B2B2B2=0x7f0600af;
    public static final int main_pager_color_C6F9DF=0x7f0600b0;
    public static final int main_pager_color_EC1A22=0x7f0600b1;
    public static final int main_pager_color_ECC01F=0x7f0600b2;
    public static final int main_pager_color_F13930=0x7f0600b3;
    public static final int main_pager_color_F18F1B=0x7f0600b4;
    public static final int main_pager_color_FA7F1C=0x7f0600b5;
    public static final int main_pager_color_FB190E=0x7f0600b6;
    public static final int main_pager_color_FF5400=0x7f0600b7;
    public static final int main_pager_color_FF721D=0x7f0600b8;
    public static final int main_pager_color_FFB422=0x7f0600b9;
    public static final int main_pager_color_e94141=0x7f0600ba;
    public static final int main_pager_color_ff005a=0x7f0600bb;
    public static final int marker_view_bg=0x7f0600bc;
    public static final int material_blue_grey_800=0x7f0600bd;
    public static final int material_blue_grey_900=0x7f0600be;
    public static final int material_blue_grey_950=0x7f0600bf;
    public static final int material_deep_teal_200=0x7f0600c0;
    public static final int material_deep_teal_500=0x7f0600c1;
    public static final int material_grey_100=0x7f0600c2;
    public static final int material_grey_300=0x7f0600c3;
    public static final int material_grey_50=0x7f0600c4;
    public static final int material_grey_600=0x7f0600c5;
    public static final int material_grey_800=0x7f0600c6;
    public static final int material_grey_850=0x7f0600c7;
    public static final int material_grey_900=0x7f0600c8;
    public static final int notification_action_color_filter=0x7f0600c9;
    public static final int notification_icon_bg_color=0x7f0600ca;
    public static final int notification_material_background_media_default_color=0x7f0600cb;
    public static final int orange=0x7f0600cc;
    public static final int primaryBlue=0x7f0600cd;
    public static final int primary_dark_material_dark=0x7f0600ce;
    public static final int primary_dark_material_light=0x7f0600cf;
    public static final int primary_material_dark=0x7f0600d0;
    public static final int primary_material_light=0x7f0600d1;
    public static final int primary_text_default_material_dark=0x7f0600d2;
    public static final int primary_text_default_material_light=0x7f0600d3;
    public static final int primary_text_disabled_material_dark=0x7f0600d4;
    public static final int primary_text_disabled_material_light=0x7f0600d5;
    public static final int radiobutton_text_selector=0x7f0600d6;
    /**
     * recycler_swipe_color_loading_color1 to 3 take 0xd7 to 0xd9 in digit order, and
     * recycler_swipe_color_text_gray follows at 0xda because 'l' sorts before 't'.
     */
    public static final int recycler_swipe_color_loading_color1=0x7f0600d7;
    public static final int recycler_swipe_color_loading_color2=0x7f0600d8;
    public static final int recycler_swipe_color_loading_color3=0x7f0600d9;
    public static final int recycler_swipe_color_text_gray=0x7f0600da;
    public static final int red=0x7f0600db;
    public static final int refrashview_bg=0x7f0600dc;
    /**
     * rippelColor (0xdd) sorts before ripple_material_dark (0xde) because at the fifth character
     * 'e' precedes 'l'.
     */
    public static final int rippelColor=0x7f0600dd;
    public static final int ripple_material_dark=0x7f0600de;
    public static final int ripple_material_light=0x7f0600df;
    public static final int secondary_text_default_material_dark=0x7f0600e0;
    public static final int secondary_text_default_material_light=0x7f0600e1;
    public static final int secondary_text_disabled_material_dark=0x7f0600e2;
    public static final int secondary_text_disabled_material_light=0x7f0600e3;
    public static final int shadow=0x7f0600e4;
    public static final int switch_thumb_disabled_material_dark=0x7f0600e5;
    public static final int switch_thumb_disabled_material_light=0x7f0600e6;
    public static final int switch_thumb_material_dark=0x7f0600e7;
    public static final int switch_thumb_material_light=0x7f0600e8;
    public static final int switch_thumb_normal_material_dark=0x7f0600e9;
    public static final int switch_thumb_normal_material_light=0x7f0600ea;
    public static final int tab_title_top_selector=0x7f0600eb;
    public static final int time_pick_title_selector=0x7f0600ec;
    public static final int tooltip_background_dark=0x7f0600ed;
    public static final int tooltip_background_light=0x7f0600ee;
    public static final int transparent=0x7f0600ef;
    public static final int white=0x7f0600f0;
    public static final int yc_data_table_line=0x7f0600f1;
    public static final int yc_data_table_piece=0x7f0600f2;
    public static final int yellow=0x7f0600f3;
    public static final int ykyt_blue=0x7f0600f4;
    public static final int ykyt_green=0x7f0600f5;
    public static final int ykyt_orange=0x7f0600f6;
    /**
     * This is the last entry, at 0xf7, so this type spans 248 entries, indexes 0 through 247, and
     * no two fields share a value.
     */
    public static final int yx_data_table_line=0x7f0600f7;
}
