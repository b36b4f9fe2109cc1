/*
 * Point-table reply for one device: result and desc carry the outcome, devId, addr and devType
 * name the device, and the points are split across data, yc, yx, exist and curve, each a TableBean
 * list. getStatus and getTables are thin accessors over result and exist.
 */
package com.nortavo.eva.entity.pointtable;

import com.nortavo.eva.entity.DCPModuleBean;
import com.nortavo.eva.entity.ips.GridItemBean;

import java.io.Serializable;
import java.util.List;

public class DictionaryBean implements Serializable {
    public static final long serialVersionUID = 8732569847007925891L;

    /** Results (status) of a point-table reply: 0 success, -5 no purview (the session is not valid). */
    public static final int STATUS_REQUEST_SUCCESS = 0;
    public static final int STATUS_LIMIT_INVALID_TOKEN = -5;

    public int result;
    public String desc;
    public int userData;
    public int addr;
    public int devType;

    public String devId;
    public String name;
    public String current;
    public String voltageAverage;
    public String currentTotal;
    public int count;

    public List<TableBean> data;
    public List<TableBean> yc;
    public List<TableBean> yx;
    public List<TableBean> exist;
    public List<TableBean> curve;
    public List<GridItemBean> gridItemBeanList;
    public List<DCPModuleBean> dcpModuleBeanList;

    public DictionaryBean() {
    }

    /**
     * Sets only result and desc; every list stays null, so callers must null-check before reading
     * tables from a bean built this way.
     */
    public DictionaryBean(int result, String desc) {
        this.result = result;
        this.desc = desc;
    }

    /**
     * Returns result unchanged for comparison with the STATUS_ constants; for example, a result of
     * -5 equals STATUS_LIMIT_INVALID_TOKEN.
     */
    public int getStatus() {
        return result;
    }

    /** The device's point tables (the points that exist). */
    public List<TableBean> getTables() {
        // Returns the exist list itself, not a copy, and null when the reply had no exist key.
        return exist;
    }

    /**
     * Point entry shared by all five lists.
     */
    public static class TableBean implements Serializable {

        public static final long serialVersionUID = -6496587066003897802L;
        public String devId;
        public int type;
        public long id;
        public String name;

        public int display;
        public String eTime;
        public String sTime;

        public int yao4Type;
        public long addr;
        public String tableId;
        public long devType;
        public String content;
        public int count;
        public String unit;
        public double value;
        public String comment;

        public int timeType;
        public double range;

        public int pointId;

        public int dispMode;

        public int dispSeq;

        public int curveId;

        public boolean isSelected;
        public int CombId;
    }
}
