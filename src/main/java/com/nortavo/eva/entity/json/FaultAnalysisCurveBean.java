/*
 * Holds a fault-analysis curve response for one device (devId, addr) whose data holds
 * DataCurveBean entries, each with one Double list per named quantity.
 */
package com.nortavo.eva.entity.json;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class FaultAnalysisCurveBean implements Serializable {
    public String devId;
    public int addr;

    public int result;
    public int userData;
    public int type;
    public int total;
    public String desc;
    /**
     * Gson fills this field from either "data" or "dataBeans" and always writes it back as "data".
     */
    @SerializedName(value = "data", alternate = "dataBeans")
    public List<DataCurveBean> data;

    public class DataCurveBean implements Serializable {
        public List<Double> Ua;
        public List<Double> Ub;
        public List<Double> Uc;
        public List<Double> Ia;
        public List<Double> Ib;
        public List<Double> Ic;
        public List<Double> Kr;
        public List<Double> Kc;
        public List<Double> Ild;

    }

}
