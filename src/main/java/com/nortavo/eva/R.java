package com.nortavo.eva;

public final class R {

    public static final class drawable {

        public static final int abc_ab_share_pack_mtrl_alpha = 2131230720;

        public static final int abc_action_bar_item_background_material = 2131230721;

        public static final int abc_btn_borderless_material = 2131230722;

        public static final int abc_btn_check_material = 2131230723;

        public static final int abc_btn_check_to_on_mtrl_000 = 2131230724;

        public static final int abc_btn_check_to_on_mtrl_015 = 2131230725;

        public static final int abc_btn_colored_material = 2131230726;

        public static final int abc_btn_default_mtrl_shape = 2131230727;

        public static final int abc_btn_radio_material = 2131230728;

        public static final int abc_btn_radio_to_on_mtrl_000 = 2131230729;

        public static final int abc_btn_radio_to_on_mtrl_015 = 2131230730;

        public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230731;

        public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230732;

        public static final int abc_cab_background_internal_bg = 2131230733;

        public static final int abc_cab_background_top_material = 2131230734;

        public static final int abc_cab_background_top_mtrl_alpha = 2131230735;

        public static final int abc_control_background_material = 2131230736;

        public static final int abc_dialog_material_background = 2131230737;

        public static final int abc_edit_text_material = 2131230738;

        public static final int abc_ic_ab_back_material = 2131230739;

        public static final int abc_ic_arrow_drop_right_black_24dp = 2131230740;

        public static final int abc_ic_clear_material = 2131230741;

        public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230742;

        public static final int abc_ic_go_search_api_material = 2131230743;

        public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230744;

        public static final int abc_ic_menu_cut_mtrl_alpha = 2131230745;

        public static final int abc_ic_menu_overflow_material = 2131230746;

        public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230747;

        public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230748;

        public static final int abc_ic_menu_share_mtrl_alpha = 2131230749;

        public static final int abc_ic_search_api_material = 2131230750;

        public static final int abc_ic_star_black_16dp = 2131230751;

        public static final int abc_ic_star_black_36dp = 2131230752;

        public static final int abc_ic_star_black_48dp = 2131230753;

        public static final int abc_ic_star_half_black_16dp = 2131230754;

        public static final int abc_ic_star_half_black_36dp = 2131230755;

        public static final int abc_ic_star_half_black_48dp = 2131230756;

        public static final int abc_ic_voice_search_api_material = 2131230757;

        public static final int abc_item_background_holo_dark = 2131230758;

        public static final int abc_item_background_holo_light = 2131230759;

        public static final int abc_list_divider_material = 2131230760;

        public static final int abc_list_divider_mtrl_alpha = 2131230761;

        public static final int abc_list_focused_holo = 2131230762;

        public static final int abc_list_longpressed_holo = 2131230763;

        public static final int abc_list_pressed_holo_dark = 2131230764;

        public static final int abc_list_pressed_holo_light = 2131230765;

        public static final int abc_list_selector_background_transition_holo_dark = 2131230766;

        public static final int abc_list_selector_background_transition_holo_light = 2131230767;

        public static final int abc_list_selector_disabled_holo_dark = 2131230768;

        public static final int abc_list_selector_disabled_holo_light = 2131230769;

        public static final int abc_list_selector_holo_dark = 2131230770;

        public static final int abc_list_selector_holo_light = 2131230771;

        public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230772;

        public static final int abc_popup_background_mtrl_mult = 2131230773;

        public static final int abc_ratingbar_indicator_material = 2131230774;

        public static final int abc_ratingbar_material = 2131230775;

        public static final int abc_ratingbar_small_material = 2131230776;

        public static final int abc_scrubber_control_off_mtrl_alpha = 2131230777;

        public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230778;

        public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230779;

        public static final int abc_scrubber_primary_mtrl_alpha = 2131230780;

        public static final int abc_scrubber_track_mtrl_alpha = 2131230781;

        public static final int abc_seekbar_thumb_material = 2131230782;

        public static final int abc_seekbar_tick_mark_material = 2131230783;

        public static final int abc_seekbar_track_material = 2131230784;

        public static final int abc_spinner_mtrl_am_alpha = 2131230785;

        public static final int abc_spinner_textfield_background_material = 2131230786;

        public static final int abc_switch_thumb_material = 2131230787;

        public static final int abc_switch_track_mtrl_alpha = 2131230788;

        public static final int abc_tab_indicator_material = 2131230789;

        public static final int abc_tab_indicator_mtrl_alpha = 2131230790;

        public static final int abc_text_cursor_material = 2131230791;

        public static final int abc_text_select_handle_left_mtrl_dark = 2131230792;

        public static final int abc_text_select_handle_left_mtrl_light = 2131230793;

        public static final int abc_text_select_handle_middle_mtrl_dark = 2131230794;

        public static final int abc_text_select_handle_middle_mtrl_light = 2131230795;

        public static final int abc_text_select_handle_right_mtrl_dark = 2131230796;

        public static final int abc_text_select_handle_right_mtrl_light = 2131230797;

        public static final int abc_textfield_activated_mtrl_alpha = 2131230798;

        public static final int abc_textfield_default_mtrl_alpha = 2131230799;

        public static final int abc_textfield_search_activated_mtrl_alpha = 2131230800;

        public static final int abc_textfield_search_default_mtrl_alpha = 2131230801;

        public static final int abc_textfield_search_material = 2131230802;

        public static final int abc_vector_test = 2131230803;

        public static final int about_app = 2131230804;

        public static final int add = 2131230805;

        public static final int adds = 2131230806;

        public static final int alert_message_title_selector = 2131230807;

        public static final int anim_loading_view = 2131230808;

        public static final int arrow = 2131230809;

        public static final int back_icon = 2131230810;

        public static final int bottom_shadow = 2131230811;

        public static final int button_ff8c00_selector = 2131230812;

        public static final int cabinet = 2131230813;

        public static final int cabinet_parent = 2131230814;

        public static final int cabinet_subclass = 2131230815;

        public static final int cabinet_subclass_offline = 2131230816;

        public static final int channel_expandablelistview_bottom_icon = 2131230817;

        public static final int channel_expandablelistview_top_icon = 2131230818;

        public static final int chart_popu = 2131230819;

        public static final int chart_popu_right = 2131230820;

        public static final int choice_tick_normal = 2131230821;

        public static final int choice_tick_selector = 2131230822;

        public static final int common_btn_bg_selector = 2131230823;

        public static final int communication_normal = 2131230824;

        public static final int communication_selector = 2131230825;

        public static final int corner_alarm_search_shape = 2131230826;

        public static final int corner_alarm_search_shape2 = 2131230827;

        public static final int corner_alarm_type_shape = 2131230828;

        public static final int corner_color009b42_radio6_stroke = 2131230829;

        public static final int corner_color009b42_stroke = 2131230830;

        public static final int corner_color_06a6ec_selector = 2131230831;

        public static final int corner_color_11aba6_selector = 2131230832;

        public static final int corner_color_999999_radio6 = 2131230833;

        public static final int corner_dddddd_shape = 2131230834;

        public static final int corner_dddddd_stroke_dash_2dp_shape = 2131230835;

        public static final int corner_map_shape = 2131230836;

        public static final int corner_oval_color_31b573 = 2131230837;

        public static final int corner_oval_color_e52929 = 2131230838;

        public static final int corner_oval_color_e6bf07 = 2131230839;

        public static final int corner_oval_color_ff720d = 2131230840;

        public static final int corner_oval_rank = 2131230841;

        public static final int corner_oval_rank_color009b42 = 2131230842;

        public static final int corner_oval_rank_color009b42_stroke = 2131230843;

        public static final int corner_oval_rank_color_00000000 = 2131230844;

        public static final int corner_oval_rank_color_ff4400 = 2131230845;

        public static final int corner_oval_rank_color_ffaa02 = 2131230846;

        public static final int corner_oval_rank_color_ffff00 = 2131230847;

        public static final int corner_oval_rank_color_ffffff = 2131230848;

        public static final int corner_oval_stroke1dp_color999999 = 2131230849;

        public static final int corner_oval_stroke_color009b42 = 2131230850;

        public static final int corner_oval_stroke_color999999 = 2131230851;

        public static final int corner_oval_stroke_colorff4400 = 2131230852;

        public static final int corner_oval_transport = 2131230853;

        public static final int corner_search_shape = 2131230854;

        public static final int corner_shape_update_red = 2131230855;

        public static final int corner_tab_title_color_31b573_selector = 2131230856;

        public static final int corner_tab_title_color_e52929_selector = 2131230857;

        public static final int corner_tab_title_color_e6bf07_selector = 2131230858;

        public static final int corner_tab_title_color_ff720d_selector = 2131230859;

        public static final int corner_top_title_selecoter = 2131230860;

        public static final int corner_triangle_color009b42 = 2131230861;

        public static final int custom_progressdialog_shape = 2131230862;

        public static final int default_ptr_flip = 2131230863;

        public static final int default_ptr_rotate = 2131230864;

        public static final int dialog_background = 2131230865;

        public static final int dialog_bg_shape = 2131230866;

        public static final int dialog_bg_shape2 = 2131230867;

        public static final int dialog_btn_corner_selecoter = 2131230868;

        public static final int dialog_btn_left_selecoter = 2131230869;

        public static final int dialog_btn_right_selecoter = 2131230870;

        public static final int dialog_btn_sigle_selecoter = 2131230871;

        public static final int dialog_btn_top_selecoter = 2131230872;

        public static final int dialog_btn_top_selecoter2 = 2131230873;

        public static final int dialog_editview_bg_shape = 2131230874;

        public static final int dialog_single_switch_operation_selecoter = 2131230875;

        public static final int distribution_box_parent4 = 2131230876;

        public static final int distribution_box_subclass = 2131230877;

        public static final int distribution_box_subclass_offline = 2131230878;

        public static final int distribution_plant_10kv = 2131230879;

        public static final int distribution_plant_box = 2131230880;

        public static final int distribution_plant_cabinet_400v = 2131230881;

        public static final int distribution_plant_gateway = 2131230882;

        public static final int distribution_plant_sub_400v_cabinet = 2131230883;

        public static final int distribution_plant_sub_ats = 2131230884;

        public static final int distribution_plant_sub_capavity = 2131230885;

        public static final int distribution_plant_sub_transformer = 2131230886;

        public static final int distribution_plant_transformer = 2131230887;

        public static final int dot_nine_test_bmskin_searchbox_home_bg = 2131230888;

        public static final int dot_nine_test_college_search_edit_rounded = 2131230889;

        public static final int dot_nine_test_grid_item = 2131230890;

        public static final int dot_nine_test_grid_item2 = 2131230891;

        public static final int drawable_progress_bar_layer_list_color_31b573 = 2131230892;

        public static final int drawable_progress_bar_layer_list_color_e52929 = 2131230893;

        public static final int drawable_progress_bar_layer_list_color_e6bf07 = 2131230894;

        public static final int drawable_progress_bar_layer_list_color_ff720b = 2131230895;

        public static final int edit_input_bg_shape = 2131230896;

        public static final int edit_input_config_bg_shape = 2131230897;

        public static final int edittext_default = 2131230898;

        public static final int edittext_focused = 2131230899;

        public static final int energy_carbon_emission = 2131230900;

        public static final int energy_cost = 2131230901;

        public static final int energy_eui = 2131230902;

        public static final int energy_total = 2131230903;

        public static final int ensafy_air_contation = 2131230904;

        public static final int ensafy_air_contation_red = 2131230905;

        public static final int ensafy_aircontition_small_blue = 2131230906;

        public static final int ensafy_aircontition_small_gray = 2131230907;

        public static final int ensafy_aircontition_small_green = 2131230908;

        public static final int ensafy_aircontition_small_red = 2131230909;

        public static final int ensafy_cb_normal = 2131230910;

        public static final int ensafy_cb_selector = 2131230911;

        public static final int ensafy_change_tmp = 2131230912;

        public static final int ensafy_change_tmp_red = 2131230913;

        public static final int ensafy_change_tmp_small = 2131230914;

        public static final int ensafy_change_tmp_small_gray = 2131230915;

        public static final int ensafy_change_tmp_small_red = 2131230916;

        public static final int ensafy_condensation_dehumidy = 2131230917;

        public static final int ensafy_condensation_dehumidy2 = 2131230918;

        public static final int ensafy_condensation_dehumidy_red = 2131230919;

        public static final int ensafy_condensation_dehumidy_small = 2131230920;

        public static final int ensafy_condensation_dehumidy_small_gray = 2131230921;

        public static final int ensafy_condensation_dehumidy_small_red = 2131230922;

        public static final int ensafy_doorsensor = 2131230923;

        public static final int ensafy_doorsensor_red = 2131230924;

        public static final int ensafy_doorsensor_small = 2131230925;

        public static final int ensafy_doorsensor_small_gray = 2131230926;

        public static final int ensafy_doorsensor_small_red = 2131230927;

        public static final int ensafy_entrance_guard = 2131230928;

        public static final int ensafy_entrance_guard_red = 2131230929;

        public static final int ensafy_entrance_guard_small_gray = 2131230930;

        public static final int ensafy_entrance_guard_small_green = 2131230931;

        public static final int ensafy_entrance_guard_small_red = 2131230932;

        public static final int ensafy_fan_monitor = 2131230933;

        public static final int ensafy_fan_monitor_red = 2131230934;

        public static final int ensafy_fan_small_blue = 2131230935;

        public static final int ensafy_fan_small_gray = 2131230936;

        public static final int ensafy_fan_small_green = 2131230937;

        public static final int ensafy_fan_small_red = 2131230938;

        public static final int ensafy_gas_co1_small_gray = 2131230939;

        public static final int ensafy_gas_co1_small_green = 2131230940;

        public static final int ensafy_gas_co1_small_red = 2131230941;

        public static final int ensafy_gas_monitor = 2131230942;

        public static final int ensafy_gas_monitor_red = 2131230943;

        public static final int ensafy_gas_sf6_small_gray = 2131230944;

        public static final int ensafy_gas_sf6_small_green = 2131230945;

        public static final int ensafy_gas_sf6_small_red = 2131230946;

        public static final int ensafy_gas_small = 2131230947;

        public static final int ensafy_gas_small_gray = 2131230948;

        public static final int ensafy_gas_small_red = 2131230949;

        public static final int ensafy_indoor_humi_small_gray = 2131230950;

        public static final int ensafy_indoor_humi_small_green = 2131230951;

        public static final int ensafy_indoor_humi_small_red = 2131230952;

        public static final int ensafy_indoor_temp_small_gray = 2131230953;

        public static final int ensafy_indoor_temp_small_green = 2131230954;

        public static final int ensafy_indoor_temp_small_red = 2131230955;

        public static final int ensafy_infrared_monitor = 2131230956;

        public static final int ensafy_infrared_monitor_red = 2131230957;

        public static final int ensafy_infrared_small_gray = 2131230958;

        public static final int ensafy_infrared_small_green = 2131230959;

        public static final int ensafy_infrared_small_red = 2131230960;

        public static final int ensafy_noise = 2131230961;

        public static final int ensafy_noise_red = 2131230962;

        public static final int ensafy_noise_small = 2131230963;

        public static final int ensafy_noise_small_gray = 2131230964;

        public static final int ensafy_noise_small_red = 2131230965;

        public static final int ensafy_smartlightrod = 2131230966;

        public static final int ensafy_smartlightrod_red = 2131230967;

        public static final int ensafy_smartlightrod_small = 2131230968;

        public static final int ensafy_smartlightrod_small_gray = 2131230969;

        public static final int ensafy_smartlightrod_small_red = 2131230970;

        public static final int ensafy_smoke_monitor = 2131230971;

        public static final int ensafy_smoke_monitor_red = 2131230972;

        public static final int ensafy_smoke_small_gray = 2131230973;

        public static final int ensafy_smoke_small_green = 2131230974;

        public static final int ensafy_smoke_small_red = 2131230975;

        public static final int ensafy_temp_humidity = 2131230976;

        public static final int ensafy_temp_humidity_red = 2131230977;

        public static final int ensafy_temp_record_small = 2131230978;

        public static final int ensafy_temp_record_small_gray = 2131230979;

        public static final int ensafy_temp_record_small_red = 2131230980;

        public static final int ensafy_tmp = 2131230981;

        public static final int ensafy_tmp_red = 2131230982;

        public static final int ensafy_tmp_small = 2131230983;

        public static final int ensafy_tmp_small_gray = 2131230984;

        public static final int ensafy_tmp_small_red = 2131230985;

        public static final int ensafy_video_monitor = 2131230986;

        public static final int ensafy_video_monitor_red = 2131230987;

        public static final int ensafy_water_line = 2131230988;

        public static final int ensafy_water_line_red = 2131230989;

        public static final int ensafy_water_proof_wp1_small_gray = 2131230990;

        public static final int ensafy_water_proof_wp1_small_green = 2131230991;

        public static final int ensafy_water_proof_wp1_small_red = 2131230992;

        public static final int ensafy_water_pump = 2131230993;

        public static final int ensafy_water_pump_red = 2131230994;

        public static final int ensafy_water_pump_small = 2131230995;

        public static final int ensafy_water_pump_small_gray = 2131230996;

        public static final int ensafy_water_pump_small_red = 2131230997;

        public static final int ensafy_water_small = 2131230998;

        public static final int ensafy_water_small_gray = 2131230999;

        public static final int ensafy_water_small_red = 2131231000;

        public static final int ensafy_waterproof_monitor = 2131231001;

        public static final int ensafy_waterproof_monitor_red = 2131231002;

        public static final int enter_icon_normal = 2131231003;

        public static final int fg_battery_analysis = 2131231004;

        public static final int fg_nertwork_analysis = 2131231005;

        public static final int first_mivania = 2131231006;

        public static final int first_mivania2 = 2131231007;

        public static final int fragment_main_electricity_housekeeper = 2131231008;

        public static final int fragment_main_electricity_housekeeper_bg = 2131231009;

        public static final int fragment_main_electricity_housekeeper_bg4 = 2131231010;

        public static final int fragment_main_electricity_situation = 2131231011;

        public static final int fragment_main_electricity_situation_bg = 2131231012;

        public static final int fragment_main_electricity_situation_bg2 = 2131231013;

        public static final int fragment_main_electricity_situation_bg3 = 2131231014;

        public static final int fragment_main_electricity_situation_bg4 = 2131231015;

        public static final int fragment_main_load_analysis = 2131231016;

        public static final int fragment_main_load_analysis_bg = 2131231017;

        public static final int fragment_main_load_analysis_bg4 = 2131231018;

        public static final int fragment_main_mitavik_analysis = 2131231019;

        public static final int fragment_main_power_supply = 2131231020;

        public static final int fragment_main_power_supply_bg = 2131231021;

        public static final int fragment_main_power_supply_bg4 = 2131231022;

        public static final int fragment_oper_alert = 2131231023;

        public static final int fragment_oper_alert_bg = 2131231024;

        public static final int fragment_oper_alert_bg4 = 2131231025;

        public static final int fragment_oper_alert_communication = 2131231026;

        public static final int fragment_oper_alert_important = 2131231027;

        public static final int fragment_oper_alert_normal = 2131231028;

        public static final int fragment_oper_circuit_breaker = 2131231029;

        public static final int fragment_oper_dcbattery = 2131231030;

        public static final int fragment_oper_dcpower = 2131231031;

        public static final int fragment_oper_device = 2131231032;

        public static final int fragment_oper_device_bg = 2131231033;

        public static final int fragment_oper_device_bg4 = 2131231034;

        public static final int fragment_oper_omlist = 2131231035;

        public static final int fragment_oper_pcbattery = 2131231036;

        public static final int fragment_oper_power = 2131231037;

        public static final int fragment_oper_power_bg = 2131231038;

        public static final int fragment_oper_power_bg4 = 2131231039;

        public static final int fragment_oper_warn = 2131231040;

        public static final int fragment_oper_warn_bg = 2131231041;

        public static final int fragment_oper_warn_bg4 = 2131231042;

        public static final int fragment_safety_item_bg = 2131231043;

        public static final int fragment_safety_item_bg4 = 2131231044;

        public static final int gateway2 = 2131231045;

        public static final int gateway_outofline = 2131231046;

        public static final int gateway_parent = 2131231047;

        public static final int gateway_subclass_smart_terminal = 2131231048;

        public static final int group = 2131231049;

        public static final int head_default = 2131231050;

        public static final int ic_add_black_24dp = 2131231051;

        public static final int ic_add_circle_black_24dp = 2131231052;

        public static final int ic_camera_enhance_black_24dp = 2131231053;

        public static final int ic_chevron_left_black_24dp = 2131231054;

        public static final int ic_chevron_right_black_24dp = 2131231055;

        public static final int ic_launcher = 2131231056;

        public static final int ic_login_account = 2131231057;

        public static final int ic_play_circle_filled_black_24dp = 2131231058;

        public static final int ic_player_center_start = 2131231059;

        public static final int ic_player_enlarge = 2131231060;

        public static final int ic_player_shrink = 2131231061;

        public static final int ic_remove_circle_black_24dp = 2131231062;

        public static final int ic_search_devtype = 2131231063;

        public static final int ic_search_selected = 2131231064;

        public static final int ic_search_station = 2131231065;

        public static final int ic_switch_blue = 2131231066;

        public static final int ic_switch_yellow = 2131231067;

        public static final int icon1 = 2131231068;

        public static final int icon_alert_communicating_blue = 2131231069;

        public static final int icon_alert_communicating_red = 2131231070;

        public static final int icon_alert_setting = 2131231071;

        public static final int icon_alert_telecommunicating_blue = 2131231072;

        public static final int icon_alert_telecommunicating_red = 2131231073;

        public static final int icon_alert_telemetering_blue = 2131231074;

        public static final int icon_alert_telemetering_red = 2131231075;

        public static final int icon_battery_percent_2_nine = 2131231076;

        public static final int icon_battery_percent_cornor_nine = 2131231077;

        public static final int icon_battery_percent_inner = 2131231078;

        public static final int icon_battery_percent_inner_nine = 2131231079;

        public static final int icon_cabinet = 2131231080;

        public static final int icon_circle_normal = 2131231081;

        public static final int icon_circle_selected = 2131231082;

        public static final int icon_data_member = 2131231083;

        public static final int icon_dcpower_acinput_monitor = 2131231084;

        public static final int icon_dcpower_battery1 = 2131231085;

        public static final int icon_dcpower_battery2 = 2131231086;

        public static final int icon_dcpower_battery_charge_note = 2131231087;

        public static final int icon_dcpower_battery_detail = 2131231088;

        public static final int icon_dcpower_battery_overview = 2131231089;

        public static final int icon_dcpower_bus1 = 2131231090;

        public static final int icon_dcpower_bus2 = 2131231091;

        public static final int icon_dcpower_bus3 = 2131231092;

        public static final int icon_dcpower_bus_bms = 2131231093;

        public static final int icon_dcpower_bus_monitor = 2131231094;

        public static final int icon_dcpower_charge_monitor = 2131231095;

        public static final int icon_dcpower_comm_monitor = 2131231096;

        public static final int icon_dcpower_feed_monitor = 2131231097;

        public static final int icon_dcpower_ups = 2131231098;

        public static final int icon_destion_navigation = 2131231099;

        public static final int icon_device_item = 2131231100;

        public static final int icon_distribution_plant_24v_five_red = 2131231101;

        public static final int icon_distribution_plant_switch_blue = 2131231102;

        public static final int icon_distribution_plant_switch_red = 2131231103;

        public static final int icon_distribution_plant_trip_red = 2131231104;

        public static final int icon_down_gray = 2131231105;

        public static final int icon_en = 2131231106;

        public static final int icon_fault_alarm2 = 2131231107;

        public static final int icon_fault_early_warning = 2131231108;

        public static final int icon_fault_recording = 2131231109;

        public static final int icon_group2 = 2131231110;

        public static final int icon_item_inspection = 2131231111;

        public static final int icon_load_rank = 2131231112;

        public static final int icon_login_account = 2131231113;

        public static final int icon_login_password = 2131231114;

        public static final int icon_main_alarm = 2131231115;

        public static final int icon_main_carbon = 2131231116;

        public static final int icon_main_device = 2131231117;

        public static final int icon_main_fault = 2131231118;

        public static final int icon_main_inspection = 2131231119;

        public static final int icon_main_power = 2131231120;

        public static final int icon_main_run = 2131231121;

        public static final int icon_main_tab_bottom = 2131231122;

        public static final int icon_main_title_logo = 2131231123;

        public static final int icon_main_title_logo_en = 2131231124;

        public static final int icon_main_title_map = 2131231125;

        public static final int icon_main_title_stations = 2131231126;

        public static final int icon_main_user_bg = 2131231127;

        public static final int icon_map_blue_mark = 2131231128;

        public static final int icon_map_gray_mark = 2131231129;

        public static final int icon_map_red_gray_mark = 2131231130;

        public static final int icon_map_red_mark = 2131231131;

        public static final int icon_menu_normal = 2131231132;

        public static final int icon_menu_selected = 2131231133;

        public static final int icon_microgrid_battery_bg = 2131231134;

        public static final int icon_microgrid_battery_bg_nine_pather = 2131231135;

        public static final int icon_microgrid_battery_one_unit = 2131231136;

        public static final int icon_my_workorder = 2131231137;

        public static final int icon_news_ec = 2131231138;

        public static final int icon_news_ex = 2131231139;

        public static final int icon_order_details_selected_picture = 2131231140;

        public static final int icon_paralle_power = 2131231141;

        public static final int icon_power_house_manage_msg = 2131231142;

        public static final int icon_power_quality_battery = 2131231143;

        public static final int icon_power_quality_dynamo = 2131231144;

        public static final int icon_power_quality_dynamo3 = 2131231145;

        public static final int icon_power_quality_photovoltaic = 2131231146;

        public static final int icon_power_quality_transformer = 2131231147;

        public static final int icon_preddiagnosis_leakage_current = 2131231148;

        public static final int icon_preddiagnosis_overload = 2131231149;

        public static final int icon_preddiagnosis_switch_on_andoff = 2131231150;

        public static final int icon_preddiagnosis_temperature = 2131231151;

        public static final int icon_preddiagnosis_three_phase = 2131231152;

        public static final int icon_station_gray = 2131231153;

        public static final int icon_station_green = 2131231154;

        public static final int icon_station_location2 = 2131231155;

        public static final int icon_station_red = 2131231156;

        public static final int icon_switch_board_room = 2131231157;

        public static final int icon_time_pick_left = 2131231158;

        public static final int icon_title_load_analysis = 2131231159;

        public static final int icon_title_mergeoffgrid = 2131231160;

        public static final int icon_title_photovoltaic = 2131231161;

        public static final int icon_title_stored_energy = 2131231162;

        public static final int icon_tourist2 = 2131231163;

        public static final int icon_tree_ec = 2131231164;

        public static final int icon_tree_ex = 2131231165;

        public static final int icon_unread_msg = 2131231166;

        public static final int icon_user_about = 2131231167;

        public static final int icon_user_device = 2131231168;

        public static final int icon_user_item = 2131231169;

        public static final int icon_user_message = 2131231170;

        public static final int icon_user_note = 2131231171;

        public static final int icon_user_operation = 2131231172;

        public static final int icon_user_order = 2131231173;

        public static final int icon_user_setting = 2131231174;

        public static final int icon_warn_tip = 2131231175;

        public static final int indicator_arrow = 2131231176;

        public static final int indicator_bg_bottom = 2131231177;

        public static final int indicator_bg_top = 2131231178;

        public static final int item_address_bg_selector1 = 2131231179;

        public static final int item_address_bg_selector2 = 2131231180;

        public static final int item_address_bg_selector3 = 2131231181;

        public static final int item_alert_message_shape = 2131231182;

        public static final int item_battery_bg_selector = 2131231183;

        public static final int item_battery_bg_selector2 = 2131231184;

        public static final int item_group_view_selector = 2131231185;

        public static final int item_message_bg_shape = 2131231186;

        public static final int item_message_bg_shape_color_d3f5f4 = 2131231187;

        public static final int item_news_bg_shape = 2131231188;

        public static final int item_project_view_selector = 2131231189;

        public static final int item_time_shape = 2131231190;

        public static final int iv_tbb_back = 2131231191;

        public static final int leaf_project = 2131231192;

        public static final int linechart_fade_bg = 2131231193;

        public static final int location_failed_selecoter = 2131231194;

        public static final int login_btn_bg_selector = 2131231195;

        public static final int logo_login_top = 2131231196;

        public static final int logo_ontech = 2131231197;

        public static final int main_manager_normal = 2131231198;

        public static final int main_manager_selector = 2131231199;

        public static final int main_operation_normal = 2131231200;

        public static final int main_operation_selector = 2131231201;

        public static final int main_safety_normal = 2131231202;

        public static final int main_safety_selector = 2131231203;

        public static final int main_station_normal = 2131231204;

        public static final int main_station_selector = 2131231205;

        public static final int main_user_normal = 2131231206;

        public static final int main_user_selector = 2131231207;

        public static final int my_station = 2131231208;

        public static final int my_station_gray = 2131231209;

        public static final int network_fail_icon = 2131231210;

        public static final int notification_action_background = 2131231211;

        public static final int notification_bg = 2131231212;

        public static final int notification_bg_low = 2131231213;

        public static final int notification_bg_low_normal = 2131231214;

        public static final int notification_bg_low_pressed = 2131231215;

        public static final int notification_bg_normal = 2131231216;

        public static final int notification_bg_normal_pressed = 2131231217;

        public static final int notification_bg_shape = 2131231218;

        public static final int notification_enable = 2131231219;

        public static final int notification_icon_background = 2131231220;

        public static final int notification_template_icon_bg = 2131231221;

        public static final int notification_template_icon_low_bg = 2131231222;

        public static final int notification_tile_bg = 2131231223;

        public static final int notify_panel_notification_icon_bg = 2131231224;

        public static final int order_details_handler_bg_selector = 2131231225;

        public static final int order_title_type_normal_selector = 2131231226;

        public static final int order_title_type_selected_selector = 2131231227;

        public static final int pass_word = 2131231228;

        public static final int pb_horizontal_flat = 2131231229;

        public static final int pb_horizontal_peak = 2131231230;

        public static final int pb_horizontal_valley = 2131231231;

        public static final int perlinearlayout_bg_right_selector = 2131231232;

        public static final int photo_camera_normal = 2131231233;

        public static final int photo_camera_press = 2131231234;

        public static final int photo_camera_selector = 2131231235;

        public static final int photo_cancel_normal = 2131231236;

        public static final int photo_cancel_press = 2131231237;

        public static final int photo_cancel_selector = 2131231238;

        public static final int photo_dialog_bg = 2131231239;

        public static final int photo_photo_normal = 2131231240;

        public static final int photo_photo_press = 2131231241;

        public static final int photo_photo_selector = 2131231242;

        public static final int power_quality_button_bg_selector = 2131231243;

        public static final int pressed_colorf4f4f4_selector = 2131231244;

        public static final int pressed_corner_selecoter = 2131231245;

        public static final int pressed_corner_white_selecoter = 2131231246;

        public static final int pressed_f4f4f4_dddddd_selector = 2131231247;

        public static final int pressed_f4f4f4_ffffff_selector = 2131231248;

        public static final int pressed_selector = 2131231249;

        public static final int pressed_selector2 = 2131231250;

        public static final int pressed_selector_dddddd = 2131231251;

        public static final int progress_battery_drawable = 2131231252;

        public static final int progress_layer_list = 2131231253;

        public static final int progress_vertical_gradient_simple_drawable = 2131231254;

        public static final int progressbar_bg = 2131231255;

        public static final int progressbar_horizontal = 2131231256;

        public static final int radiobutton_left_selecoter = 2131231257;

        public static final int radiobutton_left_selecoter2 = 2131231258;

        public static final int radiobutton_middle_selecoter = 2131231259;

        public static final int radiobutton_middle_selecoter2 = 2131231260;

        public static final int radiobutton_right_selecoter = 2131231261;

        public static final int radiobutton_right_selecoter2 = 2131231262;

        public static final int rank_item_left_color_b4dda5_selector = 2131231263;

        public static final int rank_item_left_color_dddddd_selector = 2131231264;

        public static final int rank_item_left_colorff4400_selector = 2131231265;

        public static final int rank_item_left_selector = 2131231266;

        public static final int rank_item_right_selector = 2131231267;

        public static final int red_dot_icon = 2131231268;

        public static final int safety_checkbox_bg_selector = 2131231269;

        public static final int scan_icon_scanline = 2131231270;

        public static final int search_advanced_selector1 = 2131231271;

        public static final int search_advanced_selector2 = 2131231272;

        public static final int shape_progressbar_bg = 2131231273;

        public static final int shape_progressbar_progress_color_31b573 = 2131231274;

        public static final int shape_progressbar_progress_color_e52929 = 2131231275;

        public static final int shape_progressbar_progress_color_e6bf07 = 2131231276;

        public static final int shape_progressbar_progress_color_ff720b = 2131231277;

        public static final int smart_module = 2131231278;

        public static final int smart_module_outofline = 2131231279;

        public static final int station = 2131231280;

        public static final int station_location_list = 2131231281;

        public static final int station_location_name_bg_shape = 2131231282;

        public static final int station_location_news = 2131231283;

        public static final int station_location_news2 = 2131231284;

        public static final int station_location_whole_map = 2131231285;

        public static final int tab_main_fifth_selector = 2131231286;

        public static final int tab_main_first_selector = 2131231287;

        public static final int tab_main_fourth_selector = 2131231288;

        public static final int tab_main_second_selector = 2131231289;

        public static final int tab_main_third_selector = 2131231290;

        public static final int telecommunication_battery_status_alarm = 2131231291;

        public static final int telecommunication_battery_status_normal = 2131231292;

        public static final int telecontrol_ats_bg_selector1 = 2131231293;

        public static final int telecontrol_ats_bg_selector2 = 2131231294;

        public static final int telecontrol_ats_bg_selector3 = 2131231295;

        public static final int telecontrol_ats_bg_selector4 = 2131231296;

        public static final int telecontrol_bg_selector = 2131231297;

        public static final int telecontrol_bg_selector_close = 2131231298;

        public static final int telecontrol_bg_selector_open = 2131231299;

        public static final int tick_icon = 2131231300;

        public static final int tick_icon_selector = 2131231301;

        public static final int time_button_normal = 2131231302;

        public static final int time_button_press = 2131231303;

        public static final int time_button_selector = 2131231304;

        public static final int time_picker_view_vector_left = 2131231305;

        public static final int time_picker_view_vector_right = 2131231306;

        public static final int time_radiobutton_selecoter = 2131231307;

        public static final int time_radiobutton_selecoter2 = 2131231308;

        public static final int title_more_icon = 2131231309;

        public static final int to_left = 2131231310;

        public static final int to_right = 2131231311;

        public static final int tooltip_frame_dark = 2131231312;

        public static final int tooltip_frame_light = 2131231313;

        public static final int transpant_image = 2131231314;

        public static final int transpant_image_1px = 2131231315;

        public static final int trash = 2131231316;

        public static final int tree_ec = 2131231317;

        public static final int tree_ex = 2131231318;

        public static final int unread_count_bg = 2131231319;

        public static final int user_fragment_about_us2 = 2131231320;

        public static final int user_fragment_change_user2 = 2131231321;

        public static final int user_fragment_device_note2 = 2131231322;

        public static final int user_fragment_my_station2 = 2131231323;

        public static final int user_fragment_repair_note2 = 2131231324;

        public static final int user_fragment_system_setting2 = 2131231325;

        public static final int user_fragment_user_note2 = 2131231326;

        public static final int user_fragment_wave2 = 2131231327;

        public static final int user_name = 2131231328;

        public static final int video_monitor_collection_shape = 2131231329;

        public static final int video_monitor_ptzcontrol_vector_add = 2131231330;

        public static final int video_monitor_ptzcontrol_vector_play = 2131231331;

        public static final int video_monitor_ptzcontrol_vector_remove = 2131231332;

        public static final int wheel_bg = 2131231333;

        public static final int wheel_val = 2131231334;

        public static final int white_radius = 2131231335;

        public static final int ykyt_bg_selector = 2131231336;

        public static final int ykyt_bg_selector1 = 2131231337;

        public static final int ykyt_bg_selector2 = 2131231338;

        public static final int ykyt_bg_selector3 = 2131231339;
    }
}
