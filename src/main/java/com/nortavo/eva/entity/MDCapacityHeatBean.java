/*
 * Carries one capacitor-cabinet temperature reading and, in the same class, the result envelope
 * that wraps a list of such readings. Gson maps short JSON keys to clearer field names. For
 * example, "devId" or "devId1" fill gatewayId, "logNum" or "logicNo" fill capacityNo, and "heat"
 * or "heat1" fill temperature.
 */
package com.nortavo.eva.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 名称: 电容柜温度实体
 */
public class MDCapacityHeatBean implements Serializable {

    @SerializedName(value = "state", alternate = {"state1"})
    public int state;
    @SerializedName(value = "devId", alternate = {"devId1"})
    public String gatewayId;
    @SerializedName(value = "addr", alternate = {"addr1"})
    public int moduleAddress;
    @SerializedName(value = "logNum", alternate = {"logicNo"})
    public int capacityNo;
    @SerializedName(value = "time", alternate = {"time1"})
    public String time;
    @SerializedName(value = "heat", alternate = {"heat1"})
    public double temperature;

    /**
     * The no-argument constructor lets Gson create an instance before it fills the fields from
     * JSON.
     */
    public MDCapacityHeatBean() {
    }

    public int getCapacityNo() {
        return capacityNo;
    }

    public String getGatewayId() {
        return gatewayId;
    }

    public int getModuleAddress() {
        return moduleAddress;
    }

    public int getState() {
        return state;
    }

    public double getTemperature() {
        return temperature;
    }

    public String getTime() {
        return time;
    }

    public void setCapacityNo(int capacityNo) {
        this.capacityNo = capacityNo;
    }

    public void setGatewayId(String gatewayId) {
        this.gatewayId = gatewayId;
    }

    public void setModuleAddress(int moduleAddress) {
        this.moduleAddress = moduleAddress;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setTemperature(double temperature) {
        this.temperature = temperature;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public MDCapacityHeatBean(int state, String gatewayId, int moduleAddress, int capacityNo, String time, double temperature) {
        this.state = state;
        this.gatewayId = gatewayId;
        this.moduleAddress = moduleAddress;
        this.capacityNo = capacityNo;

        this.time = time;
        this.temperature = temperature;
    }
    /**
     * These envelope fields have no annotation, so they match the JSON keys result, desc, data and
     * userData by name. The six-argument constructor leaves them at 0 or null.
     */
    public int result;//请求结果
    public String desc;//请求错误信息
    public List<MDCapacityHeatBean> data;//请求成功时返回的信息
    public int userData;

    /**
     * Only setmList fills mList; nothing here copies data into it.
     */
    public List<MDCapacityHeatBean> mList;

    public List<MDCapacityHeatBean> getmList() {
        return mList;
    }

    public void setmList(List<MDCapacityHeatBean> mList) {
        this.mList = mList;
    }
}
