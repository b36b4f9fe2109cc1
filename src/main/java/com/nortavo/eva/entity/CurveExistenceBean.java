/*
 * Holds one device reading that Gson decodes from JSON: a gateway id and address, sixteen numeric
 * telemetry slots, two status slots, and the result, desc and userData fields of the reply. Each
 * annotated field accepts either its primary key or an alternate key ending in "1", so one class
 * reads replies that use either spelling. The getters, setters, toString and the long constructor
 * only copy these fields, and no method checks or converts a value.
 */
package com.nortavo.eva.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 为避免过多的字段
 * telemetry 是多个不同的遥测数据
 * teleCommunicating 是多个不同的遥信数据
 */
public class CurveExistenceBean implements Serializable {
    /**
     * Gson reads this from "devId" or "devId1" and writes it back under "devId". For
     * {"devId1":"G7","addr1":3} the bean gets gatewayId "G7" and address 3. If both keys appear in
     * one object, the later one in the JSON wins.
     */
    @SerializedName(value = "devId", alternate = "devId1")
    public String gatewayId;//设备ID
    @SerializedName(value = "addr", alternate = "addr1")
    public int address;//地址

    /**
     * Telemetry is stored as long, so Gson reads 12.0 as 12 but fails the whole parse on a value
     * such as 12.5 instead of rounding it.
     */
    @SerializedName(value = "alarm1", alternate = "alarm1_1") public long telemetry1;//电力A相告警
    @SerializedName(value = "alarm2", alternate = "alarm2_1") public long telemetry2;//电力B相告警
    @SerializedName(value = "power", alternate = "power1") public long telemetry3;//电力功率
    @SerializedName(value = "curt", alternate = "curt1") public long telemetry4;//输出电流
    @SerializedName(value = "vol", alternate = "vol1") public long telemetry5;//输出电压
    @SerializedName(value = "temp", alternate = "temp1") public long telemetry6;//温度
    @SerializedName(value = "vhrm", alternate = "vhrm1") public long telemetry7;//电力A相电压谐波
    @SerializedName(value = "ahrm", alternate = "ahrm1") public long telemetry8;//电力A相电流谐波
    @SerializedName(value = "pf", alternate = "pf1") public long telemetry9;//功率因数
    @SerializedName(value = "zeroA", alternate = "zeroA1") public long telemetry10;//零序电流
    @SerializedName(value = "leakA", alternate = "leakA1") public long telemetry11;//直流漏电流
    @SerializedName(value = "battV", alternate = "battV1") public long telemetry12;//电池电压
    public long telemetry13;
    public long telemetry14;
    public long telemetry15;
    public long telemetry16;

    /**
     * The two status fields likewise match only the keys "teleCommunicating1" and
     * "teleCommunicating2", and they stay 0 when those keys are absent.
     */
    public long teleCommunicating1;//远方就地
    public long teleCommunicating2;//断路器状态

    /**
     * result, desc and userData are not set by the long constructor and are left out of toString,
     * so a logged bean does not show them.
     */
    public int result;
    public String desc;

    public int userData;

    /**
     * Gson and callers can start from this empty instance, where every number is 0 and gatewayId
     * is null.
     */
    public CurveExistenceBean() {
    }

    public int getAddress() {
        return address;
    }

    public String getGatewayId() {
        return gatewayId;
    }

    public long getTeleCommunicating1() {
        return teleCommunicating1;
    }

    public long getTeleCommunicating2() {
        return teleCommunicating2;
    }

    /**
     * The getters and setters read and write the public fields directly, so assigning a field and
     * calling its setter have the same effect, and nothing is validated.
     */
    public long getTelemetry1() {
        return telemetry1;
    }

    public long getTelemetry10() {
        return telemetry10;
    }

    public long getTelemetry11() {
        return telemetry11;
    }

    public long getTelemetry12() {
        return telemetry12;
    }

    public long getTelemetry13() {
        return telemetry13;
    }

    public long getTelemetry14() {
        return telemetry14;
    }

    public long getTelemetry15() {
        return telemetry15;
    }

    public long getTelemetry16() {
        return telemetry16;
    }

    public long getTelemetry2() {
        return telemetry2;
    }

    public long getTelemetry3() {
        return telemetry3;
    }

    public long getTelemetry4() {
        return telemetry4;
    }

    public long getTelemetry5() {
        return telemetry5;
    }

    public long getTelemetry6() {
        return telemetry6;
    }

    public long getTelemetry7() {
        return telemetry7;
    }

    public long getTelemetry8() {
        return telemetry8;
    }

    public long getTelemetry9() {
        return telemetry9;
    }

    public void setAddress(int address) {
        this.address = address;
    }

    public void setGatewayId(String gatewayId) {
        this.gatewayId = gatewayId;
    }

    public void setTeleCommunicating1(long teleCommunicating1) {
        this.teleCommunicating1 = teleCommunicating1;
    }

    public void setTeleCommunicating2(long teleCommunicating2) {
        this.teleCommunicating2 = teleCommunicating2;
    }

    public void setTelemetry1(long telemetry1) {
        this.telemetry1 = telemetry1;
    }

    public void setTelemetry10(long telemetry10) {
        this.telemetry10 = telemetry10;
    }

    public void setTelemetry11(long telemetry11) {
        this.telemetry11 = telemetry11;
    }

    public void setTelemetry12(long telemetry12) {
        this.telemetry12 = telemetry12;
    }

    public void setTelemetry13(long telemetry13) {
        this.telemetry13 = telemetry13;
    }

    public void setTelemetry14(long telemetry14) {
        this.telemetry14 = telemetry14;
    }

    public void setTelemetry15(long telemetry15) {
        this.telemetry15 = telemetry15;
    }

    public void setTelemetry16(long telemetry16) {
        this.telemetry16 = telemetry16;
    }

    public void setTelemetry2(long telemetry2) {
        this.telemetry2 = telemetry2;
    }

    public void setTelemetry3(long telemetry3) {
        this.telemetry3 = telemetry3;
    }

    public void setTelemetry4(long telemetry4) {
        this.telemetry4 = telemetry4;
    }

    public void setTelemetry5(long telemetry5) {
        this.telemetry5 = telemetry5;
    }

    public void setTelemetry6(long telemetry6) {
        this.telemetry6 = telemetry6;
    }

    public void setTelemetry7(long telemetry7) {
        this.telemetry7 = telemetry7;
    }

    public void setTelemetry8(long telemetry8) {
        this.telemetry8 = telemetry8;
    }

    public void setTelemetry9(long telemetry9) {
        this.telemetry9 = telemetry9;
    }

    @Override
    public String toString() {
        // Prints gatewayId in single quotes, then the eighteen numeric slots in declaration order.
        // A null gatewayId prints as 'null'.
        return "CurveExistenceBean{" +
                "gatewayId='" + gatewayId + '\'' +
                ", address=" + address +
                ", telemetry1=" + telemetry1 +
                ", telemetry2=" + telemetry2 +
                ", telemetry3=" + telemetry3 +
                ", telemetry4=" + telemetry4 +
                ", telemetry5=" + telemetry5 +
                ", telemetry6=" + telemetry6 +
                ", telemetry7=" + telemetry7 +
                ", telemetry8=" + telemetry8 +
                ", telemetry9=" + telemetry9 +
                ", telemetry10=" + telemetry10 +
                ", telemetry11=" + telemetry11 +
                ", telemetry12=" + telemetry12 +
                ", telemetry13=" + telemetry13 +
                ", telemetry14=" + telemetry14 +
                ", telemetry15=" + telemetry15 +
                ", telemetry16=" + telemetry16 +
                ", teleCommunicating1=" + teleCommunicating1 +
                ", teleCommunicating2=" + teleCommunicating2 +
                '}';
    }

    /**
     * Takes every reading as int and widens it to long, so values beyond the int range cannot be
     * passed here and must go through the setters or Gson. result, desc and userData stay at their
     * defaults.
     */
    public CurveExistenceBean(String gatewayId, int address, int telemetry1, int telemetry2, int telemetry3, int telemetry4, int telemetry5, int telemetry6, int telemetry7, int telemetry8, int telemetry9, int telemetry10, int telemetry11, int telemetry12, int telemetry13, int telemetry14, int telemetry15, int telemetry16, int teleCommunicating1, int teleCommunicating2) {
        this.gatewayId = gatewayId;
        this.address = address;
        this.telemetry1 = telemetry1;
        this.telemetry2 = telemetry2;
        this.telemetry3 = telemetry3;
        this.telemetry4 = telemetry4;
        this.telemetry5 = telemetry5;
        this.telemetry6 = telemetry6;
        this.telemetry7 = telemetry7;
        this.telemetry8 = telemetry8;
        this.telemetry9 = telemetry9;
        this.telemetry10 = telemetry10;
        this.telemetry11 = telemetry11;
        this.telemetry12 = telemetry12;
        this.telemetry13 = telemetry13;
        this.telemetry14 = telemetry14;
        this.telemetry15 = telemetry15;
        this.telemetry16 = telemetry16;
        this.teleCommunicating1 = teleCommunicating1;
        this.teleCommunicating2 = teleCommunicating2;
    }
}
