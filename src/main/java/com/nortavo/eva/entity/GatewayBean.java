/*
 * Models one gateway device for JSON through Gson, and also serves as a response envelope that
 * lists gateways. Five device fields accept either a plain key or the same key with a 1 suffix
 * when read, and are written under the plain key. The *Init fields and uid come only from the
 * constructors or setters, and nothing here compares them with the live values. The no-argument
 * constructor gives Gson an instance with ints at 0 and strings and lists at null.
 */
package com.nortavo.eva.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class GatewayBean implements Serializable {

    /**
     * When reading, Gson fills this from logicNo or logicNo1, and if an object carries both, the
     * one processed last wins. Only logicNo is written, so a round trip turns logicNo1 into
     * logicNo.
     */
    @SerializedName(value = "logicNo",alternate = "logicNo1")
    public String deviceProductID;
    @SerializedName(value = "serial",alternate = "serial1")
    public String deviceSerialNum;
    @SerializedName(value = "name",alternate = "name1")
    public String deviceName;
    /**
     * A missing product key leaves 0, which looks the same as a real 0.
     */
    @SerializedName(value = "product",alternate = "product1")
    public int deviceElecType;
    @SerializedName(value = "status",alternate = "status1")
    public int deviceStatus;
    /**
     * Has no annotation, so under Gson's default naming it is read and written under the key
     * serviceId.
     */
    public String serviceId;
    @SerializedName(value = "protoVer",alternate = "protoVer1")
    public int protocolVersion;

    /**
     * The *Init fields sit alongside serial, name, product and protoVer but have no annotation.
     * They are filled by the constructors and setters, and Gson uses them only under their own
     * field names.
     */
    public String deviceSerialNumInit;
    public String deviceNameInit;
    public int deviceElecTypeInit;
    public int protocolVersionInit;
    /**
     * Set only by the twelve-argument constructor or setUid; the other two constructors leave it
     * 0.
     */
    public int uid;
    public String stationId;


    public int summitButtonStatus;
    /**
     * The elements are GatewayBean too, so Gson fills them recursively with the same key rules.
     */
    public List<GatewayBean> mList;

    //------------------------------------------//
    public String desc;
    /**
     * result, desc, gateway and userData form the response envelope. Gson fills gateway with one
     * GatewayBean per element of the JSON array, and these four fields have no getters or setters.
     */
    public int result;
    public List<GatewayBean> gateway;
    public int userData;

    /**
     * Leaves uid, result, userData and summitButtonStatus at 0, and stationId, desc, mList and
     * gateway null.
     */
    public GatewayBean(String deviceProductID, String deviceSerialNum, String deviceName, int deviceElecType, int deviceStatus, String serviceId, int protocolVersion, String deviceSerialNumInit, String deviceNameInit, int deviceElecTypeInit, int protocolVersionInit) {
        this.deviceProductID = deviceProductID;
        this.deviceSerialNum = deviceSerialNum;
        this.deviceName = deviceName;
        this.deviceElecType = deviceElecType;
        this.deviceStatus = deviceStatus;
        this.serviceId = serviceId;
        this.protocolVersion = protocolVersion;
        this.deviceSerialNumInit = deviceSerialNumInit;
        this.deviceNameInit = deviceNameInit;
        this.deviceElecTypeInit = deviceElecTypeInit;
        this.protocolVersionInit = protocolVersionInit;
    }

    public GatewayBean(int uid,String deviceProductID, String deviceSerialNum, String deviceName, int deviceElecType, int deviceStatus, String serviceId, int protocolVersion, String deviceSerialNumInit, String deviceNameInit, int deviceElecTypeInit, int protocolVersionInit) {
        this.uid = uid;
        this.deviceProductID = deviceProductID;
        this.deviceSerialNum = deviceSerialNum;
        this.deviceName = deviceName;
        this.deviceElecType = deviceElecType;
        this.deviceStatus = deviceStatus;
        this.serviceId = serviceId;
        this.protocolVersion = protocolVersion;
        this.deviceSerialNumInit = deviceSerialNumInit;
        this.deviceNameInit = deviceNameInit;
        this.deviceElecTypeInit = deviceElecTypeInit;
        this.protocolVersionInit = protocolVersionInit;
    }

    public GatewayBean() {
    }

    public int getDeviceElecType() {
        return deviceElecType;
    }

    public int getDeviceElecTypeInit() {
        return deviceElecTypeInit;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getDeviceNameInit() {
        return deviceNameInit;
    }

    public String getDeviceProductID() {
        return deviceProductID;
    }

    public String getDeviceSerialNum() {
        return deviceSerialNum;
    }

    public String getDeviceSerialNumInit() {
        return deviceSerialNumInit;
    }

    public int getDeviceStatus() {
        return deviceStatus;
    }

    public int getProtocolVersion() {
        return protocolVersion;
    }

    public int getProtocolVersionInit() {
        return protocolVersionInit;
    }

    public String getServiceId() {
        return serviceId;
    }

    public String getStationId() {
        return stationId;
    }

    public int getSummitButtonStatus() {
        return summitButtonStatus;
    }

    public int getUid() {
        return uid;
    }

    public List<GatewayBean> getmList() {
        return mList;
    }

    public void setDeviceElecType(int deviceElecType) {
        this.deviceElecType = deviceElecType;
    }

    public void setDeviceElecTypeInit(int deviceElecTypeInit) {
        this.deviceElecTypeInit = deviceElecTypeInit;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setDeviceNameInit(String deviceNameInit) {
        this.deviceNameInit = deviceNameInit;
    }

    public void setDeviceProductID(String deviceProductID) {
        this.deviceProductID = deviceProductID;
    }

    public void setDeviceSerialNum(String deviceSerialNum) {
        this.deviceSerialNum = deviceSerialNum;
    }

    public void setDeviceSerialNumInit(String deviceSerialNumInit) {
        this.deviceSerialNumInit = deviceSerialNumInit;
    }

    public void setDeviceStatus(int deviceStatus) {
        this.deviceStatus = deviceStatus;
    }

    public void setProtocolVersion(int protocolVersion) {
        this.protocolVersion = protocolVersion;
    }

    public void setProtocolVersionInit(int protocolVersionInit) {
        this.protocolVersionInit = protocolVersionInit;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public void setStationId(String stationId) {
        this.stationId = stationId;
    }

    public void setSummitButtonStatus(int summitButtonStatus) {
        this.summitButtonStatus = summitButtonStatus;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public void setmList(List<GatewayBean> mList) {
        this.mList = mList;
    }
}
