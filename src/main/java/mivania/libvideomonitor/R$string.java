/*
 * Maps string-entry names to fixed int identifiers through a single final class of public static
 * final int constants. There are no methods and no mutable state, so nothing here runs and no call
 * order applies. The names fall into prefix groups such as NET_ codes, abc_ labels, activity_
 * screens, and alarm_, play_back_ and ptz_control_ entries. Every value is distinct, and from the
 * first entry down to yes the values rise strictly; the five entries declared after yes each fill
 * a gap inside that earlier run instead of extending it.
 */
package mivania.libvideomonitor;

/**
 * Being final, the class cannot be subclassed, and each member has a constant initializer, so Java
 * treats each one as a compile-time constant and copies its value into the classes that read it.
 * Editing a number here therefore only reaches code that is recompiled. The constants can serve as
 * switch case labels, and since no two share a value, a switch listing several of them compiles
 * without duplicate labels. The largest value, 2131560342, is below Integer.MAX_VALUE
 * (2147483647), so every value fits an int.
 */
public final class R$string {
    /**
     * The 257 NET_ entries, from here through NET_USER_RIGHTOVER, take every value from 2131558400
     * to 2131558656 with no gap (2131558656 − 2131558400 = 256, plus one for the first value). A
     * new NET_ entry slotted into this run without renumbering the rest would therefore collide
     * with a neighbour's value.
     */
    public static final int NET_AUDIOENCODE_NOTINIT = 2131558400;
    public static final int NET_CLOSE_CHANNEL_ERROR = 2131558401;
    public static final int NET_CONFIG_DATAILLEGAL = 2131558402;
    public static final int NET_CONFIG_DEVBUSY = 2131558403;
    public static final int NET_DATA_TOOLONGH = 2131558404;
    public static final int NET_DEC_CLOSE_ERROR = 2131558405;
    public static final int NET_DEC_OPEN_ERROR = 2131558406;
    public static final int NET_DEVICE_BUSY = 2131558407;
    public static final int NET_DEV_VER_NOMATCH = 2131558408;
    public static final int NET_DONT_SUPPORT_SUBAREA = 2131558409;
    public static final int NET_DOWNLOAD_END = 2131558410;
    public static final int NET_EMPTY_LIST = 2131558411;
    public static final int NET_ERROR = 2131558412;
    public static final int NET_ERROR_AUDIO_RECORD_FAILED = 2131558413;
    public static final int NET_ERROR_CASCADE_RIGHTLESS = 2131558414;
    public static final int NET_ERROR_CD_UNREADY = 2131558415;
    public static final int NET_ERROR_CONNECT_FAILED = 2131558416;
    public static final int NET_ERROR_CONTROL_AUTOREGISTER = 2131558417;
    public static final int NET_ERROR_CTRL_DECODER_TOUR = 2131558418;
    public static final int NET_ERROR_DESERIALIZE_ERROR = 2131558419;
    public static final int NET_ERROR_DEVICE_ID_NOT_EXIST = 2131558420;
    public static final int NET_ERROR_DEVICE_STATUS_BUSY = 2131558421;
    public static final int NET_ERROR_DIR_NOT_EXIST = 2131558422;
    public static final int NET_ERROR_DISCONNECT_AUTOREGISTER = 2131558423;
    public static final int NET_ERROR_DOWNLOADRATE_GETCFG = 2131558424;
    public static final int NET_ERROR_DOWNLOADRATE_SETCFG = 2131558425;
    /**
     * The NET_ERROR_GETCFG_ entries take the 46 consecutive values 2131558426 to 2131558471, and
     * the SETCFG_ entries sit later at 2131558517 to 2131558555. A get entry and a set entry with
     * the same suffix are not a fixed distance apart, so one cannot be computed from the other:
     * for 232COM the gap is 2131558517 − 2131558426 = 91, but for WLANDEV it is 2131558555 −
     * 2131558471 = 84.
     */
    public static final int NET_ERROR_GETCFG_232COM = 2131558426;
    public static final int NET_ERROR_GETCFG_485DECODER = 2131558427;
    public static final int NET_ERROR_GETCFG_ALARMDET = 2131558428;
    public static final int NET_ERROR_GETCFG_ALARMIN = 2131558429;
    public static final int NET_ERROR_GETCFG_AUTOMT = 2131558430;
    public static final int NET_ERROR_GETCFG_CAMERA = 2131558431;
    public static final int NET_ERROR_GETCFG_CHANNAME = 2131558432;
    public static final int NET_ERROR_GETCFG_COVER = 2131558433;
    public static final int NET_ERROR_GETCFG_DIALINACTIVATION = 2131558434;
    public static final int NET_ERROR_GETCFG_DSPCAP = 2131558435;
    public static final int NET_ERROR_GETCFG_DST = 2131558436;
    public static final int NET_ERROR_GETCFG_ETHERNET = 2131558437;
    public static final int NET_ERROR_GETCFG_FUNCNAME = 2131558438;
    public static final int NET_ERROR_GETCFG_GENERAL = 2131558439;
    public static final int NET_ERROR_GETCFG_GPRSCDMA = 2131558440;
    public static final int NET_ERROR_GETCFG_INFRARED = 2131558441;
    public static final int NET_ERROR_GETCFG_IPFILTER = 2131558442;
    public static final int NET_ERROR_GETCFG_IPMACFILTER = 2131558443;
    public static final int NET_ERROR_GETCFG_MACFILTER = 2131558444;
    public static final int NET_ERROR_GETCFG_MAIL = 2131558445;
    public static final int NET_ERROR_GETCFG_MMS = 2131558446;
    public static final int NET_ERROR_GETCFG_MULTICAST = 2131558447;
    public static final int NET_ERROR_GETCFG_NETCFG = 2131558448;
    public static final int NET_ERROR_GETCFG_OSDENABLE = 2131558449;
    public static final int NET_ERROR_GETCFG_POINT = 2131558450;
    public static final int NET_ERROR_GETCFG_PREVIEW = 2131558451;
    public static final int NET_ERROR_GETCFG_PRONAME = 2131558452;
    public static final int NET_ERROR_GETCFG_RECORD = 2131558453;
    public static final int NET_ERROR_GETCFG_RECORDLEN = 2131558454;
    public static final int NET_ERROR_GETCFG_REGISTER = 2131558455;
    public static final int NET_ERROR_GETCFG_SERIAL = 2131558456;
    public static final int NET_ERROR_GETCFG_SESSION = 2131558457;
    public static final int NET_ERROR_GETCFG_SMSACTIVATION = 2131558458;
    public static final int NET_ERROR_GETCFG_SOUNDALARM = 2131558459;
    public static final int NET_ERROR_GETCFG_STORAGE = 2131558460;
    public static final int NET_ERROR_GETCFG_SYSATTR = 2131558461;
    public static final int NET_ERROR_GETCFG_SYSTIME = 2131558462;
    public static final int NET_ERROR_GETCFG_TALKENCODE = 2131558463;
    public static final int NET_ERROR_GETCFG_TVADJUST = 2131558464;
    public static final int NET_ERROR_GETCFG_VIDEO = 2131558465;
    public static final int NET_ERROR_GETCFG_VIDEOMTRX = 2131558466;
    public static final int NET_ERROR_GETCFG_VIDEOOUT = 2131558467;
    public static final int NET_ERROR_GETCFG_VIDEO_OSD = 2131558468;
    public static final int NET_ERROR_GETCFG_WATERMAKE = 2131558469;
    public static final int NET_ERROR_GETCFG_WLAN = 2131558470;
    public static final int NET_ERROR_GETCFG_WLANDEV = 2131558471;
    public static final int NET_ERROR_GET_ATM_OVERLAY_ABILITY = 2131558472;
    public static final int NET_ERROR_GET_ATM_OVERLAY_CFG = 2131558473;
    public static final int NET_ERROR_GET_AUTOREGSERVER = 2131558474;
    public static final int NET_ERROR_GET_DATA_FAILED = 2131558475;
    public static final int NET_ERROR_GET_DECODER_TOUR_CFG = 2131558476;
    public static final int NET_ERROR_GET_DECODE_POLICY = 2131558477;
    public static final int NET_ERROR_GET_INSTANCE = 2131558478;
    public static final int NET_ERROR_GET_MACHINE_CFG = 2131558479;
    public static final int NET_ERROR_GET_SIP_ABILITY = 2131558480;
    public static final int NET_ERROR_GET_SIP_CFG = 2131558481;
    public static final int NET_ERROR_GET_VEHICLE_CFG = 2131558482;
    public static final int NET_ERROR_GET_WIFI_AP_CFG = 2131558483;
    public static final int NET_ERROR_INSUFFICIENT_INTERAL_BUF = 2131558484;
    public static final int NET_ERROR_JSON_REQUEST = 2131558485;
    public static final int NET_ERROR_JSON_RESPONSE = 2131558486;
    public static final int NET_ERROR_LIMITED_INPUT_SOURCE = 2131558487;
    public static final int NET_ERROR_LIMITED_MONITORWALL_COUNT = 2131558488;
    public static final int NET_ERROR_LIMITED_WND_COUNT = 2131558489;
    public static final int NET_ERROR_LOWRATEWPAN_ID_ABNORMAL = 2131558490;
    public static final int NET_ERROR_LOWRATEWPAN_ID_EXISTED = 2131558491;
    public static final int NET_ERROR_LOWRATEWPAN_ID_LIMIT = 2131558492;
    public static final int NET_ERROR_LOW_PRIORITY = 2131558493;
    public static final int NET_ERROR_MAC_VALIDATE_FAILED = 2131558494;
    public static final int NET_ERROR_NEED_ENCRYPTION_PASSWORD = 2131558495;
    public static final int NET_ERROR_NETFORBID = 2131558496;
    public static final int NET_ERROR_NOT_SUPPORT_F6 = 2131558497;
    public static final int NET_ERROR_NO_SUCH_CONFIG = 2131558498;
    public static final int NET_ERROR_NO_TARGET_DEVICE = 2131558499;
    public static final int NET_ERROR_NO_VERIFY_DEVICE = 2131558500;
    public static final int NET_ERROR_OBSOLESCENT_INTERFACE = 2131558501;
    public static final int NET_ERROR_OPEN_WND_PARAM = 2131558502;
    public static final int NET_ERROR_OPERATION_OVERTIME = 2131558503;
    public static final int NET_ERROR_PARAM_DWSIZE_ERROR = 2131558504;
    public static final int NET_ERROR_PART_PROCESS_FAILED = 2131558505;
    public static final int NET_ERROR_PROXY_DLLLOAD = 2131558506;
    public static final int NET_ERROR_PROXY_ILLEGAL_PARAM = 2131558507;
    public static final int NET_ERROR_PROXY_INVALID_HANDLE = 2131558508;
    public static final int NET_ERROR_PROXY_LOGIN_DEVICE_ERROR = 2131558509;
    public static final int NET_ERROR_PROXY_START_SERVER_ERROR = 2131558510;
    public static final int NET_ERROR_REAVE = 2131558511;
    public static final int NET_ERROR_REMOTE_REQUEST_TIMEOUT = 2131558512;
    public static final int NET_ERROR_SEARCH_TRANSCOM = 2131558513;
    public static final int NET_ERROR_SEND_DATA_FAILED = 2131558514;
    public static final int NET_ERROR_SENIOR_VALIDATE_FAILED = 2131558515;
    public static final int NET_ERROR_SERIALIZE_ERROR = 2131558516;
    public static final int NET_ERROR_SETCFG_232COM = 2131558517;
    public static final int NET_ERROR_SETCFG_485DECODER = 2131558518;
    public static final int NET_ERROR_SETCFG_ALARMDET = 2131558519;
    public static final int NET_ERROR_SETCFG_ALARMIN = 2131558520;
    public static final int NET_ERROR_SETCFG_AUTOMT = 2131558521;
    public static final int NET_ERROR_SETCFG_BURNFILE = 2131558522;
    public static final int NET_ERROR_SETCFG_CAMERA = 2131558523;
    public static final int NET_ERROR_SETCFG_CHANNAME = 2131558524;
    public static final int NET_ERROR_SETCFG_COVER = 2131558525;
    public static final int NET_ERROR_SETCFG_DIALINACTIVATION = 2131558526;
    public static final int NET_ERROR_SETCFG_DST = 2131558527;
    public static final int NET_ERROR_SETCFG_ENCODERINFO = 2131558528;
    public static final int NET_ERROR_SETCFG_GENERAL = 2131558529;
    public static final int NET_ERROR_SETCFG_GPRSCDMA = 2131558530;
    public static final int NET_ERROR_SETCFG_INFRARED = 2131558531;
    public static final int NET_ERROR_SETCFG_IPFILTER = 2131558532;
    public static final int NET_ERROR_SETCFG_IPMACFILTER = 2131558533;
    public static final int NET_ERROR_SETCFG_MACFILTER = 2131558534;
    public static final int NET_ERROR_SETCFG_MMS = 2131558535;
    public static final int NET_ERROR_SETCFG_NETCFG = 2131558536;
    public static final int NET_ERROR_SETCFG_OSDENABLE = 2131558537;
    public static final int NET_ERROR_SETCFG_POINT = 2131558538;
    public static final int NET_ERROR_SETCFG_PREVIEW = 2131558539;
    public static final int NET_ERROR_SETCFG_RECORD = 2131558540;
    public static final int NET_ERROR_SETCFG_RECORDLEN = 2131558541;
    public static final int NET_ERROR_SETCFG_REGISTER = 2131558542;
    public static final int NET_ERROR_SETCFG_SMSACTIVATION = 2131558543;
    public static final int NET_ERROR_SETCFG_SOUNDALARM = 2131558544;
    public static final int NET_ERROR_SETCFG_STORAGE = 2131558545;
    public static final int NET_ERROR_SETCFG_SYSTIME = 2131558546;
    public static final int NET_ERROR_SETCFG_TALKENCODE = 2131558547;
    public static final int NET_ERROR_SETCFG_TVADJUST = 2131558548;
    public static final int NET_ERROR_SETCFG_VIDEO = 2131558549;
    public static final int NET_ERROR_SETCFG_VIDEOMTRX = 2131558550;
    public static final int NET_ERROR_SETCFG_VIDEOOUT = 2131558551;
    public static final int NET_ERROR_SETCFG_VIDEO_OSD = 2131558552;
    public static final int NET_ERROR_SETCFG_WATERMAKE = 2131558553;
    public static final int NET_ERROR_SETCFG_WLAN = 2131558554;
    public static final int NET_ERROR_SETCFG_WLANDEV = 2131558555;
    public static final int NET_ERROR_SET_ATM_OVERLAY_CFG = 2131558556;
    public static final int NET_ERROR_SET_DECODER_TOUR_CFG = 2131558557;
    public static final int NET_ERROR_SET_DECODE_POLICY = 2131558558;
    public static final int NET_ERROR_SET_LOG_PRINT_INFO = 2131558559;
    public static final int NET_ERROR_SET_MACHINE_CFG = 2131558560;
    public static final int NET_ERROR_SET_SIP_CFG = 2131558561;
    public static final int NET_ERROR_SET_VEHICLE_CFG = 2131558562;
    public static final int NET_ERROR_SET_WIFI_AP_CFG = 2131558563;
    public static final int NET_ERROR_SNIFFER_GETCFG = 2131558564;
    public static final int NET_ERROR_SNIFFER_SETCFG = 2131558565;
    public static final int NET_ERROR_SOURCE_IN_USE = 2131558566;
    public static final int NET_ERROR_SPEAK_FAILED = 2131558567;
    public static final int NET_ERROR_TALK_FAILED = 2131558568;
    public static final int NET_ERROR_TALK_OPENED = 2131558569;
    public static final int NET_ERROR_TALK_REJECT = 2131558570;
    public static final int NET_ERROR_TALK_RESOURCE_CONFLICIT = 2131558571;
    public static final int NET_ERROR_TALK_RIGHTLESS = 2131558572;
    public static final int NET_ERROR_TALK_UNSUPPORTED_ENCODE = 2131558573;
    public static final int NET_ERROR_TARGET_NOT_SUPPORT = 2131558574;
    public static final int NET_ERROR_UNMATCHED_REQUEST = 2131558575;
    public static final int NET_ERROR_UNSUPPORTED = 2131558576;
    public static final int NET_ERROR_UNSUPPORTED_SPLIT_MODE = 2131558577;
    public static final int NET_ERROR_UPGRADE_FAILED = 2131558578;
    public static final int NET_ERROR_VERSION_HIGHER = 2131558579;
    public static final int NET_ERROR_VISITE_FILE = 2131558580;
    public static final int NET_GROUP_EXIST = 2131558581;
    public static final int NET_GROUP_HAVEUSER = 2131558582;
    public static final int NET_GROUP_NOEXIST = 2131558583;
    public static final int NET_GROUP_OVERSUPPORTNUM = 2131558584;
    public static final int NET_GROUP_RIGHTOVER = 2131558585;
    public static final int NET_GROUP_RIGHTUSE = 2131558586;
    public static final int NET_GROUP_SAMENAME = 2131558587;
    public static final int NET_ILLEGAL_PARAM = 2131558588;
    public static final int NET_INSUFFICIENT_BUFFER = 2131558589;
    public static final int NET_INVALID_HANDLE = 2131558590;
    public static final int NET_LISTER_INCORRECT_SERIAL = 2131558591;
    /**
     * The NET_LOGIN_ERROR_ entries take the fourteen consecutive values 2131558592 to 2131558605.
     */
    public static final int NET_LOGIN_ERROR_BLACKLIST = 2131558592;
    public static final int NET_LOGIN_ERROR_BUSY = 2131558593;
    public static final int NET_LOGIN_ERROR_CONNECT = 2131558594;
    public static final int NET_LOGIN_ERROR_LOCKED = 2131558595;
    public static final int NET_LOGIN_ERROR_MAXCONNECT = 2131558596;
    public static final int NET_LOGIN_ERROR_NETWORK = 2131558597;
    public static final int NET_LOGIN_ERROR_NO_AUTHORIZED = 2131558598;
    public static final int NET_LOGIN_ERROR_PASSWORD = 2131558599;
    public static final int NET_LOGIN_ERROR_PROTOCOL3_ONLY = 2131558600;
    public static final int NET_LOGIN_ERROR_RELOGGIN = 2131558601;
    public static final int NET_LOGIN_ERROR_SUBCONNECT = 2131558602;
    public static final int NET_LOGIN_ERROR_TIMEOUT = 2131558603;
    public static final int NET_LOGIN_ERROR_UKEY_LOST = 2131558604;
    public static final int NET_LOGIN_ERROR_USER = 2131558605;
    public static final int NET_MULTIPLAY_NOCHANNEL = 2131558606;
    public static final int NET_NETWORK_ERROR = 2131558607;
    /**
     * NET_NOERROR gets 2131558608, which lies in the middle of the NET_ run, between
     * NET_NETWORK_ERROR and NET_NOT_AUTHORIZED, rather than at either end. Comparing a value
     * against the run's bounds therefore cannot tell this entry apart from the other NET_ entries.
     */
    public static final int NET_NOERROR = 2131558608;
    public static final int NET_NOT_AUTHORIZED = 2131558609;
    public static final int NET_NOT_NOW = 2131558610;
    public static final int NET_NOT_SAVING = 2131558611;
    public static final int NET_NOT_SUPPORTED = 2131558612;
    public static final int NET_NO_AUDIO = 2131558613;
    public static final int NET_NO_INIT = 2131558614;
    public static final int NET_NO_RECORD_FOUND = 2131558615;
    public static final int NET_NO_TALK_CHANNEL = 2131558616;
    public static final int NET_OPEN_CHANNEL_ERROR = 2131558617;
    public static final int NET_OPEN_FILE_ERROR = 2131558618;
    public static final int NET_PTZ_SET_TIMER_ERROR = 2131558619;
    public static final int NET_QUERY_DISKINFO_FAILED = 2131558620;
    public static final int NET_REAL_ALREADY_SAVING = 2131558621;
    /**
     * The NET_RENDER_ entries take the twelve consecutive values 2131558622 to 2131558633.
     */
    public static final int NET_RENDER_ADJUST_ERROR = 2131558622;
    public static final int NET_RENDER_DISPLAYREGION_ERROR = 2131558623;
    public static final int NET_RENDER_ENABLELARGEPICADJUSTMENT_ERROR = 2131558624;
    public static final int NET_RENDER_FRAMERATE_ERROR = 2131558625;
    public static final int NET_RENDER_GETOSDTIME_ERROR = 2131558626;
    public static final int NET_RENDER_OPEN_ERROR = 2131558627;
    public static final int NET_RENDER_PAUSE_ERROR = 2131558628;
    public static final int NET_RENDER_SET_VOLUME_ERROR = 2131558629;
    public static final int NET_RENDER_SNAP_ERROR = 2131558630;
    public static final int NET_RENDER_SOUND_OFF_ERROR = 2131558631;
    public static final int NET_RENDER_SOUND_ON_ERROR = 2131558632;
    public static final int NET_RENDER_STEP_ERROR = 2131558633;
    public static final int NET_RETURN_DATA_ERROR = 2131558634;
    public static final int NET_SDK_INIT_ERROR = 2131558635;
    public static final int NET_SDK_LOGOUT_ERROR = 2131558636;
    public static final int NET_SDK_UNINIT_ERROR = 2131558637;
    public static final int NET_SERVER_STARTED = 2131558638;
    public static final int NET_SERVER_STOPPED = 2131558639;
    public static final int NET_SPARE_NO_CAPACITY = 2131558640;
    public static final int NET_SYSTEM_ERROR = 2131558641;
    public static final int NET_TALK_INIT_ERROR = 2131558642;
    public static final int NET_TALK_NOT_INIT = 2131558643;
    public static final int NET_TALK_SENDDATA_ERROR = 2131558644;
    public static final int NET_UNSUPPORTED = 2131558645;
    /**
     * The NET_USER_ entries close the NET_ run with eleven values, 2131558646 to 2131558656. The
     * next integer after NET_USER_RIGHTOVER, 2131558657, is not used by any constant in this
     * class.
     */
    public static final int NET_USER_EXIST = 2131558646;
    public static final int NET_USER_FLASEPWD = 2131558647;
    public static final int NET_USER_FLASEPWD_TRYTIME = 2131558648;
    public static final int NET_USER_INUSE = 2131558649;
    public static final int NET_USER_NOEXIST = 2131558650;
    public static final int NET_USER_NOMATCHING = 2131558651;
    public static final int NET_USER_OVERSUPPORTNUM = 2131558652;
    public static final int NET_USER_PWD = 2131558653;
    public static final int NET_USER_PWD_NOT_AUTHORIZED = 2131558654;
    public static final int NET_USER_PWD_NOT_STRONG = 2131558655;
    public static final int NET_USER_RIGHTOVER = 2131558656;
    /**
     * The abc_ entries run without a gap from 2131558662 to 2131558700, which is 39 values. The
     * five values 2131558657 to 2131558661, between the end of the NET_ run and this one, are not
     * declared in this class.
     */
    public static final int abc_action_bar_home_description = 2131558662;
    public static final int abc_action_bar_up_description = 2131558663;
    public static final int abc_action_menu_overflow_description = 2131558664;
    public static final int abc_action_mode_done = 2131558665;
    public static final int abc_activity_chooser_view_see_all = 2131558666;
    public static final int abc_activitychooserview_choose_application = 2131558667;
    public static final int abc_capital_off = 2131558668;
    public static final int abc_capital_on = 2131558669;
    public static final int abc_font_family_body_1_material = 2131558670;
    public static final int abc_font_family_body_2_material = 2131558671;
    public static final int abc_font_family_button_material = 2131558672;
    public static final int abc_font_family_caption_material = 2131558673;
    public static final int abc_font_family_display_1_material = 2131558674;
    public static final int abc_font_family_display_2_material = 2131558675;
    public static final int abc_font_family_display_3_material = 2131558676;
    public static final int abc_font_family_display_4_material = 2131558677;
    public static final int abc_font_family_headline_material = 2131558678;
    public static final int abc_font_family_menu_material = 2131558679;
    public static final int abc_font_family_subhead_material = 2131558680;
    public static final int abc_font_family_title_material = 2131558681;
    public static final int abc_menu_alt_shortcut_label = 2131558682;
    public static final int abc_menu_ctrl_shortcut_label = 2131558683;
    public static final int abc_menu_delete_shortcut_label = 2131558684;
    public static final int abc_menu_enter_shortcut_label = 2131558685;
    public static final int abc_menu_function_shortcut_label = 2131558686;
    public static final int abc_menu_meta_shortcut_label = 2131558687;
    public static final int abc_menu_shift_shortcut_label = 2131558688;
    public static final int abc_menu_space_shortcut_label = 2131558689;
    public static final int abc_menu_sym_shortcut_label = 2131558690;
    public static final int abc_prepend_shortcut_label = 2131558691;
    public static final int abc_search_hint = 2131558692;
    public static final int abc_searchview_description_clear = 2131558693;
    public static final int abc_searchview_description_query = 2131558694;
    public static final int abc_searchview_description_search = 2131558695;
    public static final int abc_searchview_description_submit = 2131558696;
    public static final int abc_searchview_description_voice = 2131558697;
    public static final int abc_shareactionprovider_share_with = 2131558698;
    public static final int abc_shareactionprovider_share_with_application = 2131558699;
    public static final int abc_toolbar_collapse_description = 2131558700;
    /**
     * The activity_ entries start at 2131558733, leaving the 32 values 2131558701 to 2131558732
     * undeclared here. From this entry through activity_queryLog_beginTime the run covers
     * 2131558733 to 2131558783 completely, but only because activity_p2plogin_device_id, declared
     * near the bottom of the class, supplies 2131558768.
     */
    public static final int activity_button_subscribe = 2131558733;
    public static final int activity_button_unsubscribe = 2131558734;
    public static final int activity_function_list_alarm_control = 2131558735;
    public static final int activity_function_list_alarm_listen = 2131558736;
    public static final int activity_function_list_alarm_push = 2131558737;
    public static final int activity_function_list_device_control = 2131558738;
    public static final int activity_function_list_double_channel = 2131558739;
    public static final int activity_function_list_live_preview = 2131558740;
    public static final int activity_function_list_play_back = 2131558741;
    public static final int activity_function_list_talk = 2131558742;
    public static final int activity_iplogin_account_logined = 2131558743;
    public static final int activity_iplogin_accout_had_locked = 2131558744;
    public static final int activity_iplogin_device_ip = 2131558745;
    public static final int activity_iplogin_device_port = 2131558746;
    public static final int activity_iplogin_ip_empty = 2131558747;
    public static final int activity_iplogin_login_failed = 2131558748;
    public static final int activity_iplogin_login_success = 2131558749;
    public static final int activity_iplogin_no_host = 2131558750;
    public static final int activity_iplogin_no_this_account = 2131558751;
    public static final int activity_iplogin_password = 2131558752;
    public static final int activity_iplogin_password_empty = 2131558753;
    public static final int activity_iplogin_password_incorrect = 2131558754;
    public static final int activity_iplogin_port_empty = 2131558755;
    public static final int activity_iplogin_port_err = 2131558756;
    public static final int activity_iplogin_system_busy = 2131558757;
    public static final int activity_iplogin_time_out = 2131558758;
    public static final int activity_iplogin_user_illegal = 2131558759;
    public static final int activity_iplogin_username = 2131558760;
    public static final int activity_iplogin_username_empty = 2131558761;
    public static final int activity_main_ip = 2131558762;
    public static final int activity_main_ip_domin = 2131558763;
    public static final int activity_main_p2p = 2131558764;
    public static final int activity_main_search_device = 2131558765;
    public static final int activity_main_talk = 2131558766;
    public static final int activity_main_wifi_config = 2131558767;
    /**
     * The values jump here from 2131558767 to 2131558769. The skipped 2131558768 belongs to
     * activity_p2plogin_device_id at the end of the class, so a scan that assumes declaration
     * order equals value order would miss it.
     */
    public static final int activity_p2plogin_device_password = 2131558769;
    public static final int activity_p2plogin_device_port = 2131558770;
    public static final int activity_p2plogin_device_sn_empty = 2131558771;
    public static final int activity_p2plogin_device_username = 2131558772;
    public static final int activity_p2plogin_password = 2131558773;
    public static final int activity_p2plogin_password_empty = 2131558774;
    public static final int activity_p2plogin_server_ip = 2131558775;
    public static final int activity_p2plogin_server_ip_empty = 2131558776;
    public static final int activity_p2plogin_server_port = 2131558777;
    public static final int activity_p2plogin_server_port_empty = 2131558778;
    public static final int activity_p2plogin_server_port_err = 2131558779;
    public static final int activity_p2plogin_username = 2131558780;
    public static final int activity_p2plogin_username_empty = 2131558781;
    public static final int activity_preview = 2131558782;
    public static final int activity_queryLog_beginTime = 2131558783;
    /**
     * The alarm_control_ entries take 2131558797 to 2131558802, after thirteen values (2131558784
     * to 2131558796) that no constant here uses.
     */
    public static final int alarm_control_input_channel = 2131558797;
    public static final int alarm_control_input_status = 2131558798;
    public static final int alarm_control_output_channel = 2131558799;
    public static final int alarm_control_output_status = 2131558800;
    public static final int alarm_control_trigger_channel = 2131558801;
    public static final int alarm_control_trigger_mode = 2131558802;
    /**
     * The values skip 2131558803 and 2131558804, which no constant in this class uses.
     */
    public static final int alarm_listen_cancel = 2131558805;
    public static final int alarm_listen_detect = 2131558806;
    public static final int alarm_listen_motion = 2131558807;
    /**
     * These alarm_push_ entries take 2131558809 to 2131558813, and the two below take 2131558816
     * and 2131558817. The holes at 2131558814 and 2131558815, and the following value 2131558818,
     * are filled by alarm_push_title, alarm_push_unknown_type and alarm_push_video_motion,
     * declared after yes. Together the ten alarm_push_ names cover 2131558809 to 2131558818
     * without a gap.
     */
    public static final int alarm_push_alarm_time = 2131558809;
    public static final int alarm_push_alarm_type = 2131558810;
    public static final int alarm_push_not_support_google_service = 2131558811;
    public static final int alarm_push_sub_failed = 2131558812;
    public static final int alarm_push_sub_successed = 2131558813;
    public static final int alarm_push_unsub_failed = 2131558816;
    public static final int alarm_push_unsub_successed = 2131558817;
    /**
     * From app_name down to yes the values still rise but leave wide gaps, for example 2131558841
     * here and then 2131558898 for bit_stream. A new entry therefore cannot be assumed to take the
     * next integer after the entry listed before it.
     */
    public static final int app_name = 2131558841;
    public static final int bit_stream = 2131558898;
    public static final int common_information = 2131558987;
    public static final int common_login = 2131558988;
    public static final int common_logout = 2131558989;
    public static final int common_remember_info = 2131558990;
    public static final int compress_format = 2131559014;
    public static final int config_startsearchdevice = 2131559017;
    public static final int config_stopsearchdevice = 2131559018;
    public static final int des_dialog_progress = 2131559093;
    public static final int des_right_image = 2131559094;
    /**
     * The three device_control_restart entries, the three setuptime entries and
     * device_disconnected take the seven consecutive values 2131559103 to 2131559109. The
     * device_no_support_ entries that follow resume at 2131559112, after two unused values.
     */
    public static final int device_control_restart = 2131559103;
    public static final int device_control_restart_failed = 2131559104;
    public static final int device_control_restart_succeed = 2131559105;
    public static final int device_control_setuptime = 2131559106;
    public static final int device_control_setuptime_failed = 2131559107;
    public static final int device_control_setuptime_succeed = 2131559108;
    public static final int device_disconnected = 2131559109;
    public static final int device_no_support_alarm_input_control = 2131559112;
    public static final int device_no_support_alarm_output_control = 2131559113;
    public static final int device_no_support_alarm_trigger_control = 2131559114;
    public static final int double_channel_view = 2131559173;
    public static final int encode = 2131559204;
    public static final int encode_set_failed = 2131559205;
    public static final int encode_set_success = 2131559206;
    public static final int error_code = 2131559270;
    public static final int failed_start_server = 2131559306;
    public static final int fast_upper = 2131559311;
    public static final int frame_rate = 2131559339;
    public static final int function_list_files_browser = 2131559344;
    public static final int gcm_send_message = 2131559356;
    public static final int get = 2131559368;
    public static final int get_encode_failed = 2131559370;
    public static final int get_osd_time_failed = 2131559372;
    public static final int info_failed = 2131559435;
    public static final int info_success = 2131559436;
    public static final int input_number = 2131559452;
    public static final int live_preview_failed = 2131559508;
    public static final int live_preview_not_support_double_channel = 2131559509;
    public static final int logining = 2131559533;
    public static final int msg_subscribed = 2131559609;
    public static final int msg_token_fmt = 2131559610;
    public static final int opens_tream = 2131559701;
    public static final int operation_failed = 2131559704;
    /**
     * The play_back_ entries and playback_changed form one unbroken run of eleven values,
     * 2131559787 to 2131559797.
     */
    public static final int play_back_bytime = 2131559787;
    public static final int play_back_endtime = 2131559788;
    public static final int play_back_failed = 2131559789;
    public static final int play_back_fast = 2131559790;
    public static final int play_back_normal = 2131559791;
    public static final int play_back_pause = 2131559792;
    public static final int play_back_rate = 2131559793;
    public static final int play_back_slow = 2131559794;
    public static final int play_back_start = 2131559795;
    public static final int play_back_starttime = 2131559796;
    public static final int playback_changed = 2131559797;
    /**
     * ptz_control and its fifteen ptz_control_fragment_ entries take the sixteen consecutive
     * values 2131559859 to 2131559874.
     */
    public static final int ptz_control = 2131559859;
    public static final int ptz_control_fragment_aperture_add = 2131559860;
    public static final int ptz_control_fragment_aperture_dec = 2131559861;
    public static final int ptz_control_fragment_clearpreset = 2131559862;
    public static final int ptz_control_fragment_down = 2131559863;
    public static final int ptz_control_fragment_focus_add = 2131559864;
    public static final int ptz_control_fragment_focus_dec = 2131559865;
    public static final int ptz_control_fragment_gotopreset = 2131559866;
    public static final int ptz_control_fragment_info = 2131559867;
    public static final int ptz_control_fragment_left = 2131559868;
    public static final int ptz_control_fragment_preset = 2131559869;
    public static final int ptz_control_fragment_right = 2131559870;
    public static final int ptz_control_fragment_setpreset = 2131559871;
    public static final int ptz_control_fragment_up = 2131559872;
    public static final int ptz_control_fragment_zoom_add = 2131559873;
    public static final int ptz_control_fragment_zoom_dec = 2131559874;
    public static final int real_play_failed = 2131559904;
    public static final int registering_message = 2131559930;
    public static final int repick_date_warn = 2131559941;
    public static final int resolve_ratio = 2131559950;
    public static final int search_menu_title = 2131559967;
    public static final int set = 2131559997;
    public static final int set_server_mode = 2131560002;
    public static final int set_speaking_parameter = 2131560003;
    public static final int set_talk_encode_mode = 2131560004;
    public static final int set_transfer_mode = 2131560005;
    public static final int setting = 2131560006;
    public static final int slow_lower = 2131560021;
    public static final int smartconfig_pwd = 2131560024;
    public static final int smartconfig_sn = 2131560025;
    public static final int smartconfig_ssid = 2131560026;
    public static final int snap_picture_local = 2131560028;
    public static final int snap_picture_remote = 2131560029;
    public static final int speakonly = 2131560039;
    /**
     * start, start_alarm_listen and start_audio_record take 2131560042 to 2131560044.
     * start_play_back then resumes at 2131560046, leaving 2131560045 unused.
     */
    public static final int start = 2131560042;
    public static final int start_alarm_listen = 2131560043;
    public static final int start_audio_record = 2131560044;
    public static final int start_play_back = 2131560046;
    public static final int start_record = 2131560050;
    public static final int start_time_error = 2131560052;
    public static final int startspeakonly = 2131560058;
    public static final int starttalk = 2131560059;
    public static final int starttime = 2131560060;
    public static final int status_bar_notification_info_overflow = 2131560082;
    /**
     * stop through stoptalk take the six consecutive values 2131560087 to 2131560092.
     */
    public static final int stop = 2131560087;
    public static final int stop_alarm_listen = 2131560088;
    public static final int stop_plby_back = 2131560089;
    public static final int stop_record = 2131560090;
    public static final int stopspeakonly = 2131560091;
    public static final int stoptalk = 2131560092;
    public static final int stream_type = 2131560099;
    public static final int talk = 2131560139;
    public static final int title_function_list = 2131560193;
    public static final int token_error_message = 2131560200;
    public static final int waiting = 2131560312;
    /**
     * yes holds 2131560342, the largest value in the class. Every declaration from the top down to
     * this one has a smaller value than the declaration after it.
     */
    public static final int yes = 2131560342;
    /**
     * The remaining five declarations break the rising order, because each value lands in a gap of
     * an earlier run. This one sits between activity_main_wifi_config's 2131558767 and
     * activity_p2plogin_device_password's 2131558769, so reading the class top to bottom does not
     * give the constants in value order.
     */
    public static final int activity_p2plogin_device_id = 2131558768;
    /**
     * Together with alarm_push_unknown_type below, this fills the two values 2131558814 and
     * 2131558815. They were left open between alarm_push_sub_successed's 2131558813 and
     * alarm_push_unsub_failed's 2131558816.
     */
    public static final int alarm_push_title = 2131558814;
    public static final int alarm_push_unknown_type = 2131558815;
    /**
     * Takes 2131558818, the value right after alarm_push_unsub_successed's 2131558817, which
     * completes the alarm_push_ range.
     */
    public static final int alarm_push_video_motion = 2131558818;
    /**
     * Takes 2131558950, which lies in the sparse stretch between bit_stream's 2131558898 and
     * common_information's 2131558987. It is the last declaration in the class but not the largest
     * value.
     */
    public static final int channel = 2131558950;
}
