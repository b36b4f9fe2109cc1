/*
 * Holds a main energy response that compares two periods. preData and curData each list SubBean
 * items with per-item totals and StationEnergyBean series, while the totalCur and totalPre fields
 * hold the overall sums.
 */
package com.nortavo.eva.entity.json;

import com.nortavo.eva.entity.StationEnergyBean;

import java.io.Serializable;
import java.util.List;

public class MainEnergyBean implements Serializable {
    public static final long serialVersionUID = 7481663458864860813L;

    public List<SubBean> preData;
    public List<SubBean> curData;

    /**
     * SubBean is an inner class, so each SubBean belongs to an enclosing MainEnergyBean and is
     * serialized with it.
     */
    public class SubBean implements Serializable {
        public static final long serialVersionUID = 1420279337344405574L;

        public List<StationEnergyBean> data;
        public int id;
        public String name;
        public double itemTotal;
        public double itemTotalL;
        public double itemTotalP;
        public double itemTotalV;
    }

    public int result;
    public String desc;
    public int userData;
    public int node;

    public double soc;

    public double newEnergy;
    public double carbon;

    public int days;

    /**
     * The All, P, V and L totals for Cur mirror the Pre set below one for one.
     */
    public double totalCurAll;
    public double totalCurP;
    public double totalCurV;
    public double totalCurL;

    public double totalPreAll;
    public double totalPreP;
    public double totalPreV;
    public double totalPreL;

    public int count;
    public String curDate;
}
