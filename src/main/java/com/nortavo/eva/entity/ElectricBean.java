/*
 * Carries one circuit (meter module) row together with the response wrapper fields, and is built
 * either by one of its constructors or field by field through setters. The page constructors and
 * the parsed-telemetry constructor derive serialId from the gateway serial number and the address.
 * The database-row and module-config constructors take serialId as given, and the module-config
 * one reuses the database-row one with the six phase readings set to 0. Setters change single
 * fields and never recompute serialId, so serialId keeps whatever value it was last given.
 */
package com.nortavo.eva.entity;

import com.nortavo.eva.entity.pointtable.ModuleAttributeBean;

import java.io.Serializable;
import java.util.List;

/**
 * 功能: 回路 (电表模块) 信息. 既是接口应答 (result, desc, data 列表) 也是列表中的一行; ElectricBeanDao 存其前 16 个字段.
 * 1403/1294 等应答的 JSON 键与字段同名.
 */
public class ElectricBean implements Serializable {

    /**
     * Response wrapper fields are public and have no accessors: result and desc describe the whole
     * reply, and each entry of data is a circuit row of this same type. None of the constructors
     * sets them, so a bean built here has result 0 and null desc and data.
     */
    public int result;
    public String desc;
    public List<ElectricBean> data;

    private String serialId;
    private String electricSerialNum;
    private int electricAddress;
    private String electricSerialNum2;
    private int electricAddress2;
    private String userSubMeteringName;
    private int electricProtocolType;
    private int isAlert;
    private String electricTime;
    private int electricStatus;
    private int telecontrolCode;
    /**
     * These are the phase A, B and C effective values. The database-row constructor is the only
     * one that takes them, and the module-config constructor passes 0 for all six.
     */
    private double voltageEffectiveValueA;
    private double voltageEffectiveValueB;
    private double voltageEffectiveValueC;
    private double currentEffectiveValueA;
    private double currentEffectiveValueB;
    private double currentEffectiveValueC;
    /**
     * onoffSeq and onoffName are set by a constructor only in the module-config case; onoffSeq
     * also has a setter, while onoffName has only a getter.
     */
    private String onoffSeq;
    private String onoffName;
    /**
     * stationId and noteEventId are filled only by the parsed-telemetry constructor.
     */
    private String stationId;
    private String cabinetNumber;
    private String cabinetName;
    private int noteEventId;
    /**
     * deviceItem is set by the six-argument page constructor, the module-config constructor or
     * setDeviceItem; otherwise it stays 0.
     */
    private int deviceItem;
    private int deviceType;
    /**
     * None of the constructors or setters in this class assigns the fields from here through
     * retains2, so a bean made by any constructor starts with 0 in each of them, and only getters
     * expose them.
     */
    private double voltageLinePhaseA;
    private double voltageLinePhaseB;
    private double voltageLinePhaseC;
    private double zeroSequenceVoltage;
    private double zeroSequenceCurrent;
    private double afterCurrent;
    private double wholeP;
    private double powerA;
    private double powerB;
    private double powerC;
    private double wholePS;
    private double powerFactorA;
    private double powerFactorB;
    private double powerFactorC;
    private double wholeReactPower;
    private double activeEnergyA;
    private double activeEnergyB;
    private double activeEnergyC;
    private double temperatureA;
    private double temperatureB;
    private double temperatureC;
    private double electricEmptyPower;
    private long telcCommunication1;
    private long telcCommunication2;
    private long telcCommunication3;
    private long mask1;
    private long mask2;
    private long mask3;
    private long retains1;
    private long retains2;
    /**
     * Java serialization of this bean also writes these referenced objects and lists. When they
     * are non-null they must be serializable, or writing fails with NotSerializableException.
     */
    private ElectricModuleBean electricModuleBean;
    private ModuleStatusBean moduleStatusBean;
    private ModuleHaveStatusBean moduleHaveStatusBean;
    private List<ModuleAttributeBean> mListModuleAttr;
    /**
     * mElectricBean and mDBList hold further beans of this same type and are reached only through
     * their getters and setters.
     */
    private ElectricBean mElectricBean;
    private List<ElectricBean> mDBList;

    /**
     * Every field keeps its default (0 or null), so serialId is null until set.
     */
    public ElectricBean() {
    }

    /** 页面上的一个回路: 网关号, 地址, 名称, 协议类型, 设备类型 */
    public ElectricBean(String electricSerialNum, int electricAddress, String userSubMeteringName, int electricProtocolType, int deviceType) {
        this.electricSerialNum = electricSerialNum;
        this.electricAddress = electricAddress;
        this.userSubMeteringName = userSubMeteringName;
        this.electricProtocolType = electricProtocolType;
        this.deviceType = deviceType;
        // The key is the serial number followed directly by the address with no separator, e.g.
        // "GW01" and 3 give "GW013". A null serial number gives "null3" under Java string
        // concatenation.
        this.serialId = electricSerialNum + electricAddress;
    }

    /** 同上, 另带列表图标 (drawable 资源 id) */
    public ElectricBean(String electricSerialNum, int electricAddress, String userSubMeteringName, int deviceItem, int electricProtocolType, int deviceType) {
        // Delegating first derives serialId as above, and deviceItem is then set on top. isAlert,
        // electricStatus and all readings stay 0.
        this(electricSerialNum, electricAddress, userSubMeteringName, electricProtocolType, deviceType);
        this.deviceItem = deviceItem;
    }

    /** 数据库行 (与 ElectricBeanDao 的列顺序相同, 不含 onoffSeq) */
    public ElectricBean(String serialId, String electricSerialNum, int electricAddress, String userSubMeteringName, int electricProtocolType,
                        int isAlert, String electricTime, int electricStatus, int telecontrolCode,
                        double voltageEffectiveValueA, double voltageEffectiveValueB, double voltageEffectiveValueC,
                        double currentEffectiveValueA, double currentEffectiveValueB, double currentEffectiveValueC) {
        // serialId is stored as passed, not rebuilt from electricSerialNum and electricAddress, so
        // the key and those two fields can disagree if the caller passes a mismatched key.
        this.serialId = serialId;
        this.electricSerialNum = electricSerialNum;
        this.electricAddress = electricAddress;
        this.userSubMeteringName = userSubMeteringName;
        this.electricProtocolType = electricProtocolType;
        this.isAlert = isAlert;
        this.electricTime = electricTime;
        this.electricStatus = electricStatus;
        this.telecontrolCode = telecontrolCode;
        this.voltageEffectiveValueA = voltageEffectiveValueA;
        this.voltageEffectiveValueB = voltageEffectiveValueB;
        this.voltageEffectiveValueC = voltageEffectiveValueC;
        this.currentEffectiveValueA = currentEffectiveValueA;
        this.currentEffectiveValueB = currentEffectiveValueB;
        this.currentEffectiveValueC = currentEffectiveValueC;
    }

    /** 模块配置保存的行 */
    public ElectricBean(String serialId, String electricSerialNum, int electricAddress, int electricProtocolType, String userSubMeteringName,
                        int isAlert, int electricStatus, int telecontrolCode, String electricTime, String onoffName, String onoffSeq,
                        int deviceItem) {
        // Parameters arrive in a different order from the database-row constructor: protocol type
        // comes before name, and electricTime comes after status and control code. This call
        // reorders them and passes 0 for the six A/B/C voltage and current values.
        this(serialId, electricSerialNum, electricAddress, userSubMeteringName, electricProtocolType, isAlert, electricTime,
                electricStatus, telecontrolCode, 0, 0, 0, 0, 0, 0);
        this.onoffName = onoffName;
        this.onoffSeq = onoffSeq;
        this.deviceItem = deviceItem;
    }

    /** 解析后的遥测: 站点, 网关号, 地址, 协议, 名称, 事件号, 告警标志, 时间与三组模块状态 */
    public ElectricBean(String stationId, String electricSerialNum, int electricAddress, int electricProtocolType, String userSubMeteringName,
                        int noteEventId, int isAlert, String electricTime, ModuleStatusBean moduleStatusBean,
                        ModuleHaveStatusBean moduleHaveStatusBean, ElectricModuleBean electricModuleBean) {
        // The electrical readings and deviceItem stay 0 here; only the three module sub-beans
        // carry measured state.
        this.stationId = stationId;
        this.electricSerialNum = electricSerialNum;
        this.electricAddress = electricAddress;
        this.electricProtocolType = electricProtocolType;
        this.userSubMeteringName = userSubMeteringName;
        this.noteEventId = noteEventId;
        this.isAlert = isAlert;
        this.electricTime = electricTime;
        this.moduleStatusBean = moduleStatusBean;
        this.moduleHaveStatusBean = moduleHaveStatusBean;
        this.electricModuleBean = electricModuleBean;
        // The derivation matches the page constructor, so a telemetry bean and a page bean for the
        // same gateway and address get the same serialId.
        this.serialId = electricSerialNum + electricAddress;
    }

    public String getSerialId() {
        return serialId;
    }

    /**
     * Replaces the key without checking it against the serial number and address.
     */
    public void setSerialId(String serialId) {
        this.serialId = serialId;
    }

    public String getElectricSerialNum() {
        return electricSerialNum;
    }

    /**
     * Neither this setter nor setElectricAddress recomputes serialId. It keeps its earlier value
     * until setSerialId is called.
     */
    public void setElectricSerialNum(String electricSerialNum) {
        this.electricSerialNum = electricSerialNum;
    }

    public int getElectricAddress() {
        return electricAddress;
    }

    public void setElectricAddress(int electricAddress) {
        this.electricAddress = electricAddress;
    }

    public void setElectricSerialNum2(String electricSerialNum2) {
        this.electricSerialNum2 = electricSerialNum2;
    }

    public void setElectricAddress2(int electricAddress2) {
        this.electricAddress2 = electricAddress2;
    }

    public String getUserSubMeteringName() {
        return userSubMeteringName;
    }

    public void setUserSubMeteringName(String userSubMeteringName) {
        this.userSubMeteringName = userSubMeteringName;
    }

    public int getElectricProtocolType() {
        return electricProtocolType;
    }

    public void setElectricProtocolType(int electricProtocolType) {
        this.electricProtocolType = electricProtocolType;
    }

    public int getIsAlert() {
        return isAlert;
    }

    public void setIsAlert(int isAlert) {
        this.isAlert = isAlert;
    }

    public String getElectricTime() {
        return electricTime;
    }

    public void setElectricTime(String electricTime) {
        this.electricTime = electricTime;
    }

    public int getElectricStatus() {
        return electricStatus;
    }

    public void setElectricStatus(int electricStatus) {
        this.electricStatus = electricStatus;
    }

    public int getTelecontrolCode() {
        return telecontrolCode;
    }

    public void setTelecontrolCode(int telecontrolCode) {
        this.telecontrolCode = telecontrolCode;
    }

    public double getVoltageEffectiveValueA() {
        return voltageEffectiveValueA;
    }

    public void setVoltageEffectiveValueA(double voltageEffectiveValueA) {
        this.voltageEffectiveValueA = voltageEffectiveValueA;
    }

    public double getVoltageEffectiveValueB() {
        return voltageEffectiveValueB;
    }

    public void setVoltageEffectiveValueB(double voltageEffectiveValueB) {
        this.voltageEffectiveValueB = voltageEffectiveValueB;
    }

    public double getVoltageEffectiveValueC() {
        return voltageEffectiveValueC;
    }

    public void setVoltageEffectiveValueC(double voltageEffectiveValueC) {
        this.voltageEffectiveValueC = voltageEffectiveValueC;
    }

    public double getCurrentEffectiveValueA() {
        return currentEffectiveValueA;
    }

    public void setCurrentEffectiveValueA(double currentEffectiveValueA) {
        this.currentEffectiveValueA = currentEffectiveValueA;
    }

    public double getCurrentEffectiveValueB() {
        return currentEffectiveValueB;
    }

    public void setCurrentEffectiveValueB(double currentEffectiveValueB) {
        this.currentEffectiveValueB = currentEffectiveValueB;
    }

    public double getCurrentEffectiveValueC() {
        return currentEffectiveValueC;
    }

    public void setCurrentEffectiveValueC(double currentEffectiveValueC) {
        this.currentEffectiveValueC = currentEffectiveValueC;
    }

    public String getOnoffSeq() {
        return onoffSeq;
    }

    public void setOnoffSeq(String onoffSeq) {
        this.onoffSeq = onoffSeq;
    }

    public String getOnoffName() {
        return onoffName;
    }

    public String getStationId() {
        return stationId;
    }

    public String getCabinetNumber() {
        return cabinetNumber;
    }

    public void setCabinetNumber(String cabinetNumber) {
        this.cabinetNumber = cabinetNumber;
    }

    public String getCabinetName() {
        return cabinetName;
    }

    public int getNoteEventId() {
        return noteEventId;
    }

    /**
     * Returns whatever drawable id was passed in, or 0 when no constructor or setter supplied one.
     */
    public int getDeviceItem() {
        return deviceItem;
    }

    public void setDeviceItem(int deviceItem) {
        this.deviceItem = deviceItem;
    }

    public double getVoltageLinePhaseA() {
        return voltageLinePhaseA;
    }

    public double getVoltageLinePhaseB() {
        return voltageLinePhaseB;
    }

    public double getVoltageLinePhaseC() {
        return voltageLinePhaseC;
    }

    public double getZeroSequenceVoltage() {
        return zeroSequenceVoltage;
    }

    public double getZeroSequenceCurrent() {
        return zeroSequenceCurrent;
    }

    public double getAfterCurrent() {
        return afterCurrent;
    }

    public double getWholeP() {
        return wholeP;
    }

    public double getPowerA() {
        return powerA;
    }

    public double getPowerB() {
        return powerB;
    }

    public double getPowerC() {
        return powerC;
    }

    public double getWholePS() {
        return wholePS;
    }

    public double getPowerFactorA() {
        return powerFactorA;
    }

    public double getPowerFactorB() {
        return powerFactorB;
    }

    public double getPowerFactorC() {
        return powerFactorC;
    }

    public double getWholeReactPower() {
        return wholeReactPower;
    }

    public double getActiveEnergyA() {
        return activeEnergyA;
    }

    public double getActiveEnergyB() {
        return activeEnergyB;
    }

    public double getActiveEnergyC() {
        return activeEnergyC;
    }

    public double getTemperatureA() {
        return temperatureA;
    }

    public double getTemperatureB() {
        return temperatureB;
    }

    public double getTemperatureC() {
        return temperatureC;
    }

    public double getElectricEmptyPower() {
        return electricEmptyPower;
    }

    /**
     * The status words are longs, so they hold values past the int range without truncation.
     */
    public long getTelcCommunication1() {
        return telcCommunication1;
    }

    public long getTelcCommunication2() {
        return telcCommunication2;
    }

    public long getTelcCommunication3() {
        return telcCommunication3;
    }

    public long getMask1() {
        return mask1;
    }

    public long getMask2() {
        return mask2;
    }

    public long getMask3() {
        return mask3;
    }

    public long getRetains1() {
        return retains1;
    }

    public long getRetains2() {
        return retains2;
    }

    /**
     * Getters here return the held references directly, so changing a returned sub-bean changes
     * this bean's state.
     */
    public ElectricModuleBean getElectricModuleBean() {
        return electricModuleBean;
    }

    public void setElectricModuleBean(ElectricModuleBean electricModuleBean) {
        this.electricModuleBean = electricModuleBean;
    }

    public ModuleStatusBean getModuleStatusBean() {
        return moduleStatusBean;
    }

    public void setModuleStatusBean(ModuleStatusBean moduleStatusBean) {
        this.moduleStatusBean = moduleStatusBean;
    }

    public ModuleHaveStatusBean getModuleHaveStatusBean() {
        return moduleHaveStatusBean;
    }

    public void setModuleHaveStatusBean(ModuleHaveStatusBean moduleHaveStatusBean) {
        this.moduleHaveStatusBean = moduleHaveStatusBean;
    }

    /**
     * Returns the held list itself. No setter or constructor here assigns it, so it is null on
     * beans built by these constructors.
     */
    public List<ModuleAttributeBean> getmListModuleAttr() {
        return mListModuleAttr;
    }

    public ElectricBean getmElectricBean() {
        return mElectricBean;
    }

    public void setmElectricBean(ElectricBean mElectricBean) {
        this.mElectricBean = mElectricBean;
    }

    /**
     * Returns the stored list itself, not a copy, so adding to it changes this bean's list.
     */
    public List<ElectricBean> getmDBList() {
        return mDBList;
    }

    /**
     * Stores the caller's list as is, so later changes the caller makes to it show through
     * getmDBList.
     */
    public void setmDBList(List<ElectricBean> mDBList) {
        this.mDBList = mDBList;
    }
}
