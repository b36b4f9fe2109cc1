/*
 * Holds a fault-analysis telemetry response for one device, with data holding DataBean snapshots
 * that each store one double per named quantity.
 */
package com.nortavo.eva.entity.json;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class FaultAnalysisTelemetryBean implements Serializable {
    public String devId;
    public int addr;

    public int result;
    public int userData;
    public int type;
    public int total;
    public String desc;
    /**
     * Pins the JSON key to "data", so renaming the Java field does not change the wire name.
     */
    @SerializedName(value = "data")
    public List<DataBean> data;


    /**
     * The fields are primitive doubles, so a quantity missing from the JSON reads as 0.0 rather
     * than null.
     */
    public class DataBean implements Serializable {
        public double Ua;
        public double Kr;
        public double Kc;
        public double I0;
        public double I2;
        public double Ild;
        public double Ib;
        public double Ic;
        public double Ibp;
        public double Ia;
        public double TempN;
        public double TempA;
        public double TempB;
        public double TempC;
        public double Idc1;
        public double Idc2;
        public double Idc3;
        public double Idc4;
        public double T;
        public double Ub;
        public double Uc;

    }
}
