/*
 * Holds one temperature record for a transformer. The record gives the transformer and gateway
 * ids, an address, a device type, four int heat values A to D and an int start time. Every field
 * is set by the single nine-argument constructor and can be changed later through its setter.
 * There is no no-argument constructor, so any code that builds the object must supply all nine
 * values.
 */
package com.nortavo.eva.entity;

import java.io.Serializable;

/**
 * 变压器温度实体类
 */
public class TransformerHeatBean implements Serializable {

    public String transformerId;
    public String gatewayId;
    public int address;
    public int deviceType;
    /**
     * The four readings are kept in separate int fields rather than an array, so code that handles
     * them must name each field from A to D.
     */
    public int heatValueA;
    public int heatValueB;
    public int heatValueC;
    public int heatValueD;
    /**
     * startTime is an int, so it can hold at most 2147483647.
     */
    public int startTime;

    /**
     * The arguments are assigned in declaration order. For example, the fifth to eighth arguments
     * go to heatValueA to heatValueD.
     */
    public TransformerHeatBean(String transformerId, String gatewayId, int address, int deviceType, int heatValueA, int heatValueB, int heatValueC, int heatValueD, int startTime) {
        this.transformerId = transformerId;
        this.gatewayId = gatewayId;
        this.address = address;
        this.deviceType = deviceType;
        this.heatValueA = heatValueA;
        this.heatValueB = heatValueB;
        this.heatValueC = heatValueC;
        this.heatValueD = heatValueD;
        this.startTime = startTime;
    }

    public String getTransformerId() {
        return transformerId;
    }

    public void setTransformerId(String transformerId) {
        this.transformerId = transformerId;
    }

    public String getGatewayId() {
        return gatewayId;
    }

    public void setGatewayId(String gatewayId) {
        this.gatewayId = gatewayId;
    }

    public int getAddress() {
        return address;
    }

    public void setAddress(int address) {
        this.address = address;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public int getHeatValueA() {
        return heatValueA;
    }

    public void setHeatValueA(int heatValueA) {
        this.heatValueA = heatValueA;
    }

    public int getHeatValueB() {
        return heatValueB;
    }

    public void setHeatValueB(int heatValueB) {
        this.heatValueB = heatValueB;
    }

    public int getHeatValueC() {
        return heatValueC;
    }

    public void setHeatValueC(int heatValueC) {
        this.heatValueC = heatValueC;
    }

    public int getHeatValueD() {
        return heatValueD;
    }

    public void setHeatValueD(int heatValueD) {
        this.heatValueD = heatValueD;
    }

    public int getStartTime() {
        return startTime;
    }

    public void setStartTime(int startTime) {
        this.startTime = startTime;
    }

    /**
     * Every field is included, with the two string ids quoted and the ints printed bare.
     */
    @Override
    public String toString() {
        return "TransformerHeatBean{" +
                "transformerId='" + transformerId + '\'' +
                ", gatewayId='" + gatewayId + '\'' +
                ", address=" + address +
                ", deviceType=" + deviceType +
                ", heatValueA=" + heatValueA +
                ", heatValueB=" + heatValueB +
                ", heatValueC=" + heatValueC +
                ", heatValueD=" + heatValueD +
                ", startTime=" + startTime +
                '}';
    }

}
