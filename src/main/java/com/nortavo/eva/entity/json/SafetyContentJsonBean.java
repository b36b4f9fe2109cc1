/*
 * Gson target for a safety-monitoring reply: the top level carries the result code, message and
 * counters, and two lists, env and assist, hold SafetyContent entries, each of which may carry a
 * list of DataBean readings. Every class implements Serializable and overrides toString, so a
 * parsed reply can be logged as one nested string, with the outer toString pulling in each entry's
 * toString through the lists.
 */
package com.nortavo.eva.entity.json;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class SafetyContentJsonBean implements Serializable {
    public int result;
    public String desc;

    /**
     * private is a Java keyword, so the JSON key private is bound to this field through the
     * annotation; renaming the field keeps parsing intact, but changing the annotation value does
     * not.
     */
    @SerializedName("private")
    public int privates;
    public int userData;
    public int total;
    public int num;
    public List<SafetyContent> env;
    public List<SafetyContent> assist;

    @Override
    public String toString() {
        return "SafetyContentJsonBean{" +
                "result=" + result +
                ", desc='" + desc + '\'' +
                ", privates=" + privates +
                ", userData=" + userData +
                ", total=" + total +
                ", num=" + num +
                ", env=" + env +
                ", assist=" + assist +
                '}';
    }

    /**
     * Entry type of env and assist; each element of those arrays becomes one instance.
     */
    public class SafetyContent implements Serializable {
        /**
         * Fixes the Java serialization version; changing it makes streams written with the old
         * value fail to read back.
         */
        public static final long serialVersionUID = 445390168033270299L;
        public String devId;
        public String serial;
        public int addr;
        public int devType;
        public String name;
        public String product;
        public String model;
        public int ccStatus;
        /**
         * Gson reads this field from either the alarm or the alarm1 key, and always writes it back
         * as alarm.
         */
        @SerializedName(value = "alarm", alternate = "alarm1")
        public int alarmStatus;
        public int switchId;
        public int switchType;
        /**
         * 温度
         */
        public double Tp;
        /**
         * 噪声
         */
        public double noise;
        /**
         * 径向
         */
        public int xVar;
        /**
         * 径向
         */
        public int yVar;
        /**
         * 水位线
         */
        public double wtrLine;
        public double LTp;
        /**
         * 湿度
         */
        public double Hm;
        /**
         * 烟雾
         */
        public double smoke;
        public double o2;
        public double sf6;
        public double abcn;

        /**
         * Per-device reading list; SafetyContent.toString leaves it out, so logged entries do not
         * show these readings.
         */
        public List<DataBean> data;

        @Override
        public String toString() {
            return "SafetyContent{" +
                    "devId='" + devId + '\'' +
                    ", serial='" + serial + '\'' +
                    ", addr=" + addr +
                    ", devType=" + devType +
                    ", name='" + name + '\'' +
                    ", product='" + product + '\'' +
                    ", model='" + model + '\'' +
                    ", ccStatus=" + ccStatus +
                    ", alarmStatus=" + alarmStatus +
                    ", switchId='" + switchId + '\'' +
                    ", switchType=" + switchType +
                    ", Tp=" + Tp +
                    ", noise=" + noise +
                    ", xVar=" + xVar +
                    ", yVar=" + yVar +
                    ", wtrLine=" + wtrLine +
                    ", LTp=" + LTp +
                    ", Hm=" + Hm +
                    ", smoke=" + smoke +
                    ", o2=" + o2 +
                    ", sf6=" + sf6 +
                    ", abcn=" + abcn +
                    '}';
        }

        /**
         * Element type of data, holding one reading with its name, unit and value.
         */
        public class DataBean implements Serializable {

            public static final long serialVersionUID = 6940554810902247460L;
            public String name;
            public String unit;
            public int type;
            public double value;
            public int display;

            @Override
            public String toString() {
                return "DataBean{" +
                        "name='" + name + '\'' +
                        ", unit='" + unit + '\'' +
                        ", type=" + type +
                        ", value=" + value +
                        ", display=" + display +
                        '}';
            }
        }
    }

}
