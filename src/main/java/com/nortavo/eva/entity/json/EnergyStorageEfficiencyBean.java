/*
 * Holds an energy storage and efficiency response. It has headline figures such as soc,
 * selfconsum, effcy, discharge and charge, a data series of CommonDataItemBean points, pv curves,
 * and four grouped series. Each group pairs a Total with P, V and L sub-totals and a
 * StationEnergyBean list, and the groups are split into Cur and Pre. The nested item classes are
 * inner classes, so Java serialization of an item also writes its enclosing instance.
 */
package com.nortavo.eva.entity.json;

import com.nortavo.eva.entity.StationEnergyBean;

import java.io.Serializable;
import java.util.List;

/**
 * 储能与效率
 */
public class EnergyStorageEfficiencyBean implements Serializable {
    public List<CommonDataItemBean> data;

    public List<PvItemBean> pv;

    public int result;
    public String desc;
    public int userData;
    public double soc;

    public double selfconsum;
    public double effcy;
    public double discharge;
    public int count;
    public int timeType;


    /**
     * The chrCur, chrPre, disPre and disCur groups share one layout of a Total, three suffixed
     * sub-totals and a list, so code that handles one group can handle the other three the same
     * way.
     */
    public double chrCurTotal;
    public double chrCurTotalP;
    public double chrCurTotalV;
    public double chrCurTotalL;
    public List<StationEnergyBean> chrCur;

    public double chrPreTotal;
    public double chrPreTotalP;
    public double chrPreTotalV;
    public double chrPreTotalL;
    public List<StationEnergyBean> chrPre;

    public double disPreTotal;
    public double disPreTotalP;
    public double disPreTotalV;
    public double disPreTotalL;
    public List<StationEnergyBean> disPre;

    public double disCurTotal;
    public double disCurTotalP;
    public double disCurTotalV;
    public double disCurTotalL;
    public List<StationEnergyBean> disCur;

    /**
     * Both times and curDate are kept as strings, so any parsing or formatting is left to the
     * caller.
     */
    public String mOffGridTime;
    public String mMergeGridTime;
    public String curDate;
    public double charge;


    /**
     * Prints only result, desc, userData, selfconsum, count, effcy, discharge, soc, pv and data;
     * timeType, the four groups, the time strings and charge are left out.
     */
    @Override
    public String toString() {
        return "EnergyStorageEfficiencyBean{" +
                "result=" + result +
                ", desc='" + desc + '\'' +
                ", userData=" + userData +
                ", selfconsum=" + selfconsum +
                ", count=" + count +
                ", effcy=" + effcy +
                ", discharge=" + discharge +
                ", soc=" + soc +
                ", pv=" + pv +
                ", data=" + data +
                '}';
    }

    public class PvItemBean implements Serializable {
        /**
         * A fixed stream version lets serialized PvItemBean data stay readable after compatible
         * field changes.
         */
        public static final long serialVersionUID = -4794066588168361703L;
        public String name;
        public double total;
        public List<DataItemBean> data;

        @Override
        public String toString() {
            return "PvItemBean{" +
                    "name='" + name + '\'' +
                    ", total=" + total +
                    ", data=" + data +
                    '}';
        }

        public class DataItemBean implements Serializable {
            public static final long serialVersionUID = -1473600916152327968L;
            public String time;
            public double power;

            /**
             * Labels its output CurveItemBean, not DataItemBean, so log searches must use that
             * label.
             */
            @Override
            public String toString() {
                return "CurveItemBean{" +
                        "time='" + time + '\'' +
                        ", power=" + power +
                        '}';
            }


        }
    }

    public class CommonDataItemBean implements Serializable {
        public static final long serialVersionUID = 2702235758981658007L;
        public String time;
        public int status;
        public double power;
        public double rpower;

        /**
         * Labels its output ConnectedAndOffItemBean, not CommonDataItemBean.
         */
        @Override
        public String toString() {
            return "ConnectedAndOffItemBean{" +
                    "time='" + time + '\'' +
                    ", status=" + status +
                    ", power=" + power +
                    ", rpower=" + rpower +
                    '}';
        }
    }
}
