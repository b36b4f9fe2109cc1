/*
 * Gson target for transformer replies: the envelope holds the result code, message, counters and
 * two Transformer lists, tsfdata and data. Each Transformer carries ratings, per-phase voltage,
 * current and temperature values, alarm and status settings, and its own data and extdata lists of
 * Data devices. Transformer is a static nested class, while Data is an inner class of Transformer.
 * Many fields are left out of the toString methods, so logged output shows only part of each
 * object.
 */
package com.nortavo.eva.entity.json;

import com.google.gson.annotations.SerializedName;

import com.nortavo.eva.entity.ElectricBean;
import com.nortavo.eva.entity.StationEnergyBean;

import java.io.Serializable;
import java.util.List;

public class TransformerJsonBean implements Serializable {
    /**
     * Pins the serialization version of the envelope only; Transformer and Data declare none, so
     * their version is computed from their shape and changes with any field edit.
     */
    public static final long serialVersionUID = 7435244529063360172L;
    public int result;
    public String desc;
    /**
     * Binds the JSON key private, a Java keyword, to privates.
     */
    @SerializedName(value = "private")
    public int privates;
    public int num;
    public int total;
    public int userData;
    public List<Transformer> tsfdata;
    public List<Transformer> data;

    @Override
    public String toString() {
        return "TransformerJsonBean{" +
                "result=" + result +
                ", desc='" + desc + '\'' +
                ", privates=" + privates +
                ", userData=" + userData +
                ", total=" + total +
                ", num=" + num +
                ", data=" + data +
                ", tsfdata=" + tsfdata +
                '}';
    }

    /**
     * Static, so it can be created without an envelope instance; one instance per element of
     * tsfdata or data.
     */
    public static class Transformer implements Serializable {

        public String stationId;
        public String tsfId_1;
        public int tsfId_2;

        public String product;

        public String model;

        public String tsfId_5;
        public int tsfId_6;

        public String time;

        public String name;

        public double kva;

        public double lowVP;
        public double lowPF;
        public double highVP;
        public double highPF;

        //负载率
        public float loadRatio;

        //损耗率
        public float lossRatio;

        public int type;

        //不平衡

        public double unbalance;

        //三相有功功率

        public double wholeHp;

        public int type3;

        /**
         * 电压电流参数
         */
        public double lowAV;
        public double lowBV;
        public double lowCV;
        public double lowAA;
        public double lowBA;
        public double lowCA;
        public double AV;
        public double BV;
        public double CV;
        public double AA;
        public double BA;
        public double CA;

        /**
         * 温度参数
         */

        public double AT; //A相温度
        public double BT;//B相温度
        public double CT;//C相温度
        public double DT;

        /**
         * 智能操控设置参数
         */
        public int timeOn;
        public int alarm1;
        public int alarm2;
        public double status1;
        public double status2;

        //选中项
        public boolean isSelected;
        /**
         * Held by the transformer itself, separate from the ElectricBean each Data entry holds.
         */
        public ElectricBean mElectricBean;

        public List<Data> data;
        public List<Data> extdata;
        public int mTeleControlStatus;


        /**
         * Builds a one-line dump under the label Transfermormer; it prints the nested lists
         * through Data.toString and leaves out tsfId_5, tsfId_6, unbalance, wholeHp, type3, the AV
         * to CA values, isSelected and mTeleControlStatus.
         */
        @Override
        public String toString() {
            return "Transfermormer{" +
                    "stationId='" + stationId + '\'' +
                    ", tsfId_1='" + tsfId_1 + '\'' +
                    ", tsfId_2=" + tsfId_2 +
                    ", product='" + product + '\'' +
                    ", model='" + model + '\'' +
                    ", time='" + time + '\'' +
                    ", name='" + name + '\'' +
                    ", kva=" + kva +
                    ", lowVP=" + lowVP +
                    ", lowPF=" + lowPF +
                    ", highVP=" + highVP +
                    ", highPF=" + highPF +
                    ", loadRatio=" + loadRatio +
                    ", lossRatio=" + lossRatio +
                    ", type=" + type +
                    ", lowAV=" + lowAV +
                    ", lowBV=" + lowBV +
                    ", lowCV=" + lowCV +
                    ", lowAA=" + lowAA +
                    ", lowBA=" + lowBA +
                    ", lowCA=" + lowCA +
                    ", AT=" + AT +
                    ", BT=" + BT +
                    ", CT=" + CT +
                    ", DT=" + DT +
                    ", timeOn=" + timeOn +
                    ", alarm1=" + alarm1 +
                    ", alarm2=" + alarm2 +
                    ", status1=" + status1 +
                    ", status2=" + status2 +
                    ", mElectricBean=" + mElectricBean +
                    ", data=" + data +
                    ", extdata=" + extdata +
                    '}';
        }

        /**
         * Inner class, so each instance belongs to a Transformer; element type of data and
         * extdata, naming one device by devId and addr with its own ElectricBean.
         */
        public class Data implements Serializable {
            public String devId;
            public int addr;
            public int type;
            public String name;
            public ElectricBean mElectricBean;

            @Override
            public String toString() {
                return "Data{" +
                        "devId='" + devId + '\'' +
                        ", addr=" + addr +
                        ", type=" + type +
                        ", name='" + name + '\'' +
                        ", mElectricBean=" + mElectricBean +
                        '}';
            }
        }
    }

    /**
     * Declared after the nested class but still envelope fields; neither list nor mCombId appears
     * in toString.
     */
    public List<StationEnergyBean> mListCurve;
    public List<StationEnergyBean> mListBarChartGroup;
    public int mCombId;
}
