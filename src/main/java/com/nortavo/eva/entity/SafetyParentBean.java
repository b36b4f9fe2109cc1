/*
 * Holds the state of one safety-protection parent module on a gateway: address, name, run status,
 * module type, six telemetry readings, two telesignal readings and a SafetyTeleCommStatusBean. Its
 * single constructor sets every field at once, and the setters allow later updates one field at a
 * time; no value is validated or converted.
 */
package com.nortavo.eva.entity;

import java.io.Serializable;

/**
 * 安全防护父模块实体类
 */
public class SafetyParentBean implements Serializable {

    /**
     * No serialVersionUID is declared, so serialized copies depend on a JVM-computed id that
     * changes when fields change.
     */
    public String gatewayId; // 网关

    public int address; // 编号

    public String moduleName; // 名称


    public int runStatus; // 状态


    /**
     * Module type code; SafetyTeleCommStatusBean's two-argument constructor sets parentStatus only
     * for codes 101 to 106 and leaves it 0 for any other code.
     */
    public int deviceType; // 模块类型

    /**
     * The six telemetry readings are stored as raw ints, with no scaling or unit applied in this
     * class.
     */
    public int teleMetry1;// 遥测1

    public int teleMetry2;// 遥测2

    public int teleMetry3;// 遥测3

    public int teleMetry4;// 遥测4


    public int teleMetry5;// 遥测5

    public int teleMetry6;// 遥测6

    /**
     * The two telesignal readings are raw ints; this class never derives safetyTeleCommStatusBean
     * from them.
     */
    public int teleComm1;// 遥信1

    public int teleComm2;// 遥信2

    /**
     * Taken as given by the constructor and may be null.
     */
    public SafetyTeleCommStatusBean safetyTeleCommStatusBean;

    /**
     * Only constructor; after gatewayId the order is address, moduleName, runStatus, deviceType,
     * telemetry 1 to 6, then telesignal 1 and 2, so swapping two of the many int arguments still
     * compiles.
     */
    public SafetyParentBean(String gatewayId, int address, String moduleName, int runStatus, int deviceType, int teleMetry1, int teleMetry2, int teleMetry3, int teleMetry4, int teleMetry5, int teleMetry6, int teleComm1, int teleComm2, SafetyTeleCommStatusBean safetyTeleCommStatusBean) {
        this.gatewayId = gatewayId;
        this.address = address;
        this.moduleName = moduleName;
        this.runStatus = runStatus;
        this.deviceType = deviceType;
        this.teleMetry1 = teleMetry1;
        this.teleMetry2 = teleMetry2;
        this.teleMetry3 = teleMetry3;
        this.teleMetry4 = teleMetry4;
        this.teleMetry5 = teleMetry5;
        this.teleMetry6 = teleMetry6;
        this.teleComm1 = teleComm1;
        this.teleComm2 = teleComm2;
        this.safetyTeleCommStatusBean = safetyTeleCommStatusBean;
    }

    public String getGatewayId() {
        return gatewayId;
    }

    public String getModuleName() {
        return moduleName;
    }

    public int getRunStatus() {
        return runStatus;
    }

    public int getAddress() {
        return address;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public int getTeleComm1() {
        return teleComm1;
    }

    public int getTeleComm2() {
        return teleComm2;
    }

    public int getTeleMetry3() {
        return teleMetry3;
    }

    public int getTeleMetry4() {
        return teleMetry4;
    }

    public int getTeleMetry1() {
        return teleMetry1;
    }

    public int getTeleMetry2() {
        return teleMetry2;
    }

    public int getTeleMetry5() {
        return teleMetry5;
    }

    public int getTeleMetry6() {
        return teleMetry6;
    }

    public SafetyTeleCommStatusBean getSafetyTeleCommStatusBean() {
        return safetyTeleCommStatusBean;
    }

    public void setAddress(int address) {
        this.address = address;
    }

    public void setGatewayId(String gatewayId) {
        this.gatewayId = gatewayId;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public void setRunStatus(int runStatus) {
        this.runStatus = runStatus;
    }

    public void setTeleComm1(int teleComm1) {
        this.teleComm1 = teleComm1;
    }

    public void setTeleComm2(int teleComm2) {
        this.teleComm2 = teleComm2;
    }

    public void setTeleMetry1(int teleMetry1) {
        this.teleMetry1 = teleMetry1;
    }

    public void setTeleMetry2(int teleMetry2) {
        this.teleMetry2 = teleMetry2;
    }

    public void setTeleMetry3(int teleMetry3) {
        this.teleMetry3 = teleMetry3;
    }

    public void setTeleMetry4(int teleMetry4) {
        this.teleMetry4 = teleMetry4;
    }

    public void setTeleMetry5(int teleMetry5) {
        this.teleMetry5 = teleMetry5;
    }

    public void setTeleMetry6(int teleMetry6) {
        this.teleMetry6 = teleMetry6;
    }

    public void setSafetyTeleCommStatusBean(SafetyTeleCommStatusBean safetyTeleCommStatusBean) {
        this.safetyTeleCommStatusBean = safetyTeleCommStatusBean;
    }

    /**
     * Prints every scalar field but leaves out the nested status bean.
     */
    @Override
    public String toString() {
        return "SafetyParentBean{" +
                "gatewayId='" + gatewayId + '\'' +
                ", address=" + address +
                ", moduleName='" + moduleName + '\'' +
                ", runStatus=" + runStatus +
                ", deviceType=" + deviceType +
                ", teleMetry1=" + teleMetry1 +
                ", teleMetry2=" + teleMetry2 +
                ", teleMetry3=" + teleMetry3 +
                ", teleMetry4=" + teleMetry4 +
                ", teleMetry5=" + teleMetry5 +
                ", teleMetry6=" + teleMetry6 +
                ", teleComm1=" + teleComm1 +
                ", teleComm2=" + teleComm2 +
                '}';
    }
}
