/*
 * Describes one switch of a safety-protection module: owning gateway and module address, the
 * switch's number, name and type, two telesignal readings, a run status and an optional
 * SafetyTeleCommStatusBean. The two constructors fill different groups of fields, and whatever a
 * constructor leaves out keeps its Java default until a setter is called.
 */
package com.nortavo.eva.entity;

import java.io.Serializable;

/**
 * 安全防护子模块实体类
 */
public class SafetyChildBean implements Serializable {

    /**
     * No serialVersionUID is declared, so the JVM derives one from the class shape, and adding or
     * removing fields stops older serialized copies from being read back.
     */
    public String gatewayId; // 网关id

    /**
     * address identifies the parent module, while switchNumber identifies this switch within it.
     */
    public int address; // 模块编号

    public int switchNumber;// '编号'

    public String switchName;// '名称'

    public int switchType;// '类型'

    public int teleComm1;// 遥信1

    public int teleComm2;// 遥信2

    public int runStatus; // 状态

    /**
     * Not filled by the five-argument constructor, so it can be null; toString then prints it as
     * null.
     */
    public SafetyTeleCommStatusBean safetyTeleCommStatusBean;

    /**
     * Runtime form: sets identity, run status and status bean, but leaves teleComm1 and teleComm2
     * at 0.
     */
    public SafetyChildBean(String gatewayId, int address, int switchNumber, String switchName, int switchType, int runStatus, SafetyTeleCommStatusBean safetyTeleCommStatusBean) {
        this.gatewayId = gatewayId;
        this.address = address;
        this.switchNumber = switchNumber;
        this.switchName = switchName;
        this.switchType = switchType;
        this.runStatus = runStatus;
        this.safetyTeleCommStatusBean = safetyTeleCommStatusBean;
    }

    /**
     * Configuration form with no gateway or module: gatewayId and safetyTeleCommStatusBean stay
     * null, and address and runStatus stay 0.
     */
    public SafetyChildBean(int switchNumber, String switchName, int switchType, int teleComm1, int teleComm2) {
        this.switchNumber = switchNumber;
        this.switchName = switchName;
        this.switchType = switchType;
        this.teleComm1 = teleComm1;
        this.teleComm2 = teleComm2;
    }

    public int getAddress() {
        return address;
    }

    public int getTeleComm1() {
        return teleComm1;
    }

    public int getTeleComm2() {
        return teleComm2;
    }

    public String getSwitchName() {
        return switchName;
    }

    public int getRunStatus() {
        return runStatus;
    }

    public String getGatewayId() {
        return gatewayId;
    }

    public int getSwitchType() {
        return switchType;
    }

    public int getSwitchNumber() {
        return switchNumber;
    }

    public SafetyTeleCommStatusBean getSafetyTeleCommStatusBean() {
        return safetyTeleCommStatusBean;
    }

    public void setAddress(int address) {
        this.address = address;
    }

    public void setSwitchNumber(int switchNumber) {
        this.switchNumber = switchNumber;
    }

    public void setGatewayId(String gatewayId) {
        this.gatewayId = gatewayId;
    }

    public void setSwitchType(int switchType) {
        this.switchType = switchType;
    }

    public void setSwitchName(String switchName) {
        this.switchName = switchName;
    }

    public void setTeleComm1(int teleComm1) {
        this.teleComm1 = teleComm1;
    }

    public void setTeleComm2(int teleComm2) {
        this.teleComm2 = teleComm2;
    }

    public void setRunStatus(int runStatus) {
        this.runStatus = runStatus;
    }

    public void setSafetyTeleCommStatusBean(SafetyTeleCommStatusBean safetyTeleCommStatusBean) {
        this.safetyTeleCommStatusBean = safetyTeleCommStatusBean;
    }

    /**
     * Unlike SafetyParentBean, includes the nested status bean through its own toString.
     */
    @Override
    public String toString() {
        return "SafetyChildBean{" +
                "gatewayId='" + gatewayId + '\'' +
                ", address=" + address +
                ", switchNumber=" + switchNumber +
                ", switchName='" + switchName + '\'' +
                ", switchType=" + switchType +
                ", teleComm1=" + teleComm1 +
                ", teleComm2=" + teleComm2 +
                ", runStatus=" + runStatus +
                ", safetyTeleCommStatusBean=" + safetyTeleCommStatusBean +
                '}';
    }
    
}
