/*
 * Maps string-array resource names to int IDs under type byte 0x03, with twenty entries numbered
 * 0x7f030000 to 0x7f030013 in ASCII order of their names. Each field is the ID of a whole array,
 * not of any one item in it.
 */
package com.nortavo.eva;

/** String array
 */
public final class R$array {
    public static final int alarm_status_array=0x7f030000;
    public static final int alarm_trigger_mode_array=0x7f030001;
    public static final int distribution_box_distribution_system=0x7f030002;
    public static final int distribution_room_environment=0x7f030003;
    public static final int encode_bit_rate_item=0x7f030004;
    public static final int encode_mode=0x7f030005;
    public static final int encode_mode_profile=0x7f030006;
    public static final int encode_resolution_item=0x7f030007;
    /**
     * grid_view_column_count carries the same array type byte 0x03 as its neighbours, so it is
     * looked up as an array resource whatever its name suggests.
     */
    public static final int grid_view_column_count=0x7f030008;
    public static final int high_voltage_distribution_system=0x7f030009;
    public static final int linkage=0x7f03000a;
    public static final int low_voltage_distribution_system=0x7f03000b;
    public static final int main_activity_title=0x7f03000c;
    public static final int month=0x7f03000d;
    public static final int play_back_speed=0x7f03000e;
    public static final int safety=0x7f03000f;
    public static final int smart_terminal=0x7f030010;
    public static final int stream_type_array=0x7f030011;
    public static final int transformer=0x7f030012;
    public static final int week=0x7f030013;
}
