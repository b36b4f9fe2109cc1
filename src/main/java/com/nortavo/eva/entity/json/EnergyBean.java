/*
 * Holds an energy response whose data is a list of dated CommonBean groups, each with two
 * StationEnergyBean lists, alongside a separate mList of station energy beans.
 */
package com.nortavo.eva.entity.json;

import com.nortavo.eva.entity.StationEnergyBean;

import java.io.Serializable;
import java.util.List;

public class EnergyBean implements Serializable {
    public int result;
    public String desc;
    public int userData;

    public List<StationEnergyBean> getmList() {
        return mList;
    }

    public void setmList(List<StationEnergyBean> mList) {
        this.mList = mList;
    }

    public List<StationEnergyBean> mList;

    public int type;

    public int item;

    public List<CommonBean> data;

    /**
     * CommonBean is a non-static inner class, so each instance is tied to an enclosing EnergyBean,
     * and Java serialization writes that bean too.
     */
    public class CommonBean implements Serializable {

        public String date;

        public List<StationEnergyBean> egy;
        public List<StationEnergyBean> energy;
    }
}
