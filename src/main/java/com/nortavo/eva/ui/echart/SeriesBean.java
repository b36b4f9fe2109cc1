/*
 * Holds one map point for the geo chart: its name, a [longitude, latitude] value, station details,
 * and per-point colour and tooltip settings. EchartOptionUtil fills instances and serializes them
 * into the series data, so the public field names also serve as the JSON keys ECharts reads. The
 * nested ItemStyle and Tooltip types supply those two sub-objects with their own defaults. Each
 * constructor sets only a leading subset of the fields; none sets alarm, itemStyle or tooltip,
 * which keep Java defaults.
 */
package com.nortavo.eva.ui.echart;

import java.io.Serializable;
import java.util.Arrays;

/**
 * 图表实体类
 */
public class SeriesBean implements Serializable {

    public static final long serialVersionUID = -8179648218206808390L;
    public String name;
    /**
     * Holds two entries, longitude then latitude. Tooltip.formatter(SeriesBean) reads indices 0
     * and 1 and so needs at least two.
     */
    public double[] value;
    public String address;
    public String content;
    public String mStationId;
    /**
     * In EchartOptionUtil's colour rule, state 1 is the only value not drawn grey. alarm 1 turns a
     * pin red, but only when state is 1.
     */
    public int state;
    public int alarm;
    public ItemStyle itemStyle;
    public Tooltip tooltip;

    public SeriesBean() {
    }

    public SeriesBean(String name, double[] value) {
        this.name = name;
        this.value = value;
    }

    public SeriesBean(String name, double[] value, String address, String content) {
        this.name = name;
        this.value = value;
        this.address = address;
        this.content = content;
    }

    public SeriesBean(String name, double[] value, String address, String content, String stationId) {
        this.name = name;
        this.value = value;
        this.address = address;
        this.content = content;
        this.mStationId = stationId;
    }

    public SeriesBean(String name, double[] value, String address, String content, String stationId, int state) {
        this.name = name;
        this.value = value;
        this.address = address;
        this.content = content;
        this.mStationId = stationId;
        this.state = state;
    }

    public String getAddress() {
        return address;
    }

    public int getAlarm() {
        return alarm;
    }

    public String getContent() {
        return content;
    }

    public ItemStyle getItemStyle() {
        return itemStyle;
    }

    public String getName() {
        return name;
    }

    public int getState() {
        return state;
    }

    public Tooltip getTooltip() {
        return tooltip;
    }

    public double[] getValue() {
        return value;
    }

    public String getmStationId() {
        return mStationId;
    }


    public void setAddress(String address) {
        this.address = address;
    }

    public void setAlarm(int alarm) {
        this.alarm = alarm;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setItemStyle(ItemStyle itemStyle) {
        this.itemStyle = itemStyle;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setTooltip(Tooltip tooltip) {
        this.tooltip = tooltip;
    }

    public void setValue(double[] value) {
        this.value = value;
    }

    public void setmStationId(String mStationId) {
        this.mStationId = mStationId;
    }

    @Override
    public String toString() {
        // Arrays.toString prints the coordinates, for example [121.39, 37.52], rather than the
        // array's identity.
        return "SeriesBean{" +
                "name='" + name + '\'' +
                ", value=" + Arrays.toString(value) +
                ", address='" + address + '\'' +
                ", content='" + content + '\'' +
                ", mStationId='" + mStationId + '\'' +
                ", state=" + state +
                ", alarm=" + alarm +
                ", itemStyle=" + itemStyle +
                ", tooltip=" + tooltip +
                '}';
    }

    /**
     * 气泡提示框说明
     */
    public static class Tooltip implements Serializable {
        public static final long serialVersionUID = -3337300147296829258L;
        /**
         * EchartOptionUtil replaces backgroundColor, borderColor and formatter but keeps opacity
         * 0.5 and confine true from these defaults.
         */
        public String backgroundColor = "#f4f4f4";
        public String borderColor = "#000099";
        public float opacity = 0.5f;
        public boolean confine = true;
        public String formatter = "";

        /**
         * Joins name, address and [longitude,latitude] with the two characters backslash and n
         * from the Java literal "\\n", for example 烟台\n山东烟台\n[121.39,37.52]. A value with fewer
         * than two entries throws ArrayIndexOutOfBoundsException, and a null value throws
         * NullPointerException.
         */
        public String formatter(SeriesBean bean) {
            return bean.getName() + "\\n" + bean.getAddress() + "\\n[" + bean.getValue()[0] + "," + bean.getValue()[1] + "]";
        }

        @Override
        public String toString() {
            // Prints only backgroundColor, opacity and formatter; the border colour and confine do
            // not appear in log output.
            return "Tooltip{" +
                    "backgroundColor='" + backgroundColor + '\'' +
                    ", opacity=" + opacity +
                    ", formatter='" + formatter + '\'' +
                    '}';
        }
    }

    /**
     * 图形颜色等样式设置
     */
    public static class ItemStyle implements Serializable {
        public static final long serialVersionUID = -5964263243429076812L;
        /**
         * Grey by default, the same colour EchartOptionUtil gives stations whose state is not 1.
         */
        public String color = "#999999";
        public float opacity = 1.0f;

        @Override
        public String toString() {
            return "itemStyle{" +
                    "color='" + color + '\'' +
                    '}';
        }
    }
}
