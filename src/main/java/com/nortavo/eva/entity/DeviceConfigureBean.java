/*
 * Mutable Serializable carrier for one device configuration entry. It is filled by Gson from JSON,
 * by the 34-argument constructor, or field by field through public fields and setters. Three
 * properties carry Gson key aliases. Many current values sit beside a matching …Init field and
 * sometimes a …Second field, and nothing here keeps such pairs in step or compares them, so
 * callers set and read both. Nested gateway, serial-port, cycle, delay and manufacturer data, plus
 * mList of further instances of this class, are held by reference.
 */
package com.nortavo.eva.entity;

import com.google.gson.annotations.SerializedName;

import com.nortavo.eva.entity.stationconfig.InfraredDelayBean;
import com.nortavo.eva.entity.stationconfig.ManufacturerBean;
import com.nortavo.eva.entity.stationconfig.ReportingCycleBean;
import com.nortavo.eva.entity.stationconfig.SerialPortBean;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization of an instance also writes mGateway, mList and every list element, so each
 * referenced object and list implementation must itself be serializable or writeObject throws
 * NotSerializableException. With no serialVersionUID declared, the identifier is derived from the
 * class structure and changes when fields are added, removed or retyped.
 */
public class DeviceConfigureBean implements Serializable {
    //配置设备
    public int cType;
    //修改和新建
    public boolean isCreateNew;
    //列表类型
    public int itemType;
    //gatewayId
    @SerializedName(value = "devId", alternate = "devId1")
    public String gatewayId;
    //版本
    @SerializedName(value = "version", alternate = "version1")
    public int version;

    /**
     * Gson writes this field under the key config and reads either config or config1; if both
     * appear in one object, the one read last wins. gatewayId (devId/devId1) and version
     * (version/version1) above follow the same rule.
     */
    @SerializedName(value = "config", alternate = "config1")
    public String configure;
    /**
     * Set separately from configure by the constructor and setters; assigning configure leaves
     * this value unchanged.
     */
    public String configureInit;
    //串口
    public String serialPort;
    //上报周期
    public String reportingCycle;
    /**
     * Kept as a separate string from reportingCycle, with reportingCycleSecondInit as its own
     * companion; no code here converts or relates the two.
     */
    public String reportingCycleSecond;
    public String reportingCycleSecondInit;
    public String reportingCycleInit;
    /**
     * Set by the constructor but left out of toString, so it does not appear in that output.
     */
    public String reportingCycleType;
    //电器关联
    public String elecRelated;
    /**
     * The only …Init field with no constructor parameter. After the long constructor it is null
     * until setElecRelatedInit, Gson or a direct assignment sets it, though toString still prints
     * it.
     */
    public String elecRelatedInit;
    //红外延时
    public String infraredDelay;
    public String infraredDelaySecond;
    public String infraredDelaySecondInit;
    public String infraredDelayInit;

    /**
     * This length and modelLength, descriptionLength and elecAddressLength are stored
     * independently of the strings they sit beside. No setter recomputes them, so a caller
     * changing manufacturer must update the length too if it is read.
     */
    public int manufacturerLength;
    /**
     * Distinct from manufacturer; the constructor sets both, but toString prints only manufacturer
     * and manufacturerInit.
     */
    public String manufacturerName;
    //制造商
    public String manufacturer;
    public String manufacturerInit;
    //型号
    public int modelLength;
    public String model;
    public String modelInit;
    public int deviceType;
    //设备描述
    public int descriptionLength;
    public String description;
    public String virtualAddress;
    /**
     * Plain int with no tie to the size of mSerialPortBeanList; the constructor takes both and
     * checks neither against the other.
     */
    public int serialPortCount;
    /**
     * Not a constructor parameter, so it stays 0 unless set later; elecAddressLength, elecAddress,
     * mGateway and mGatewayBeanList below are likewise untouched by the constructor.
     */
    public int serialPortNumber;
    public int elecAddressLength;
    public String elecAddress;
    public GatewayBean mGateway;
    public List<GatewayBean> mGatewayBeanList;
    public List<SerialPortBean> mSerialPortBeanList;
    /**
     * Under Gson's default naming the JSON key is the field name, so renaming this or any
     * unannotated field changes the key it reads and writes; the getter and setter repeat this
     * spelling.
     */
    public List<ReportingCycleBean> mRepoertingCycleBeanList;
    public List<InfraredDelayBean> mInfraredDelayBeanList;
    public List<ManufacturerBean> mManufacturerModleBeanList;
    /**
     * Holds further instances of this same class, so configurations can nest; toString does not
     * print this list.
     */
    public List<DeviceConfigureBean> mList;

    /**
     * result, desc and userData have no constructor parameter, getter or setter and are absent
     * from toString, so they are read and written only as public fields or reflectively, as Gson
     * does.
     */
    public int result;
    public String desc;
    public int userData;
    /**
     * Declaring the long constructor removes Java's implicit no-argument one, so this empty
     * constructor is what new DeviceConfigureBean() calls and what Gson uses when building
     * instances from JSON. Every field starts at 0, false or null.
     */
    public DeviceConfigureBean() {

    }

    /**
     * Builds a one-line dump of most fields, wrapping string values in single quotes so null shows
     * as 'null'; nested beans and lists print through their own toString. It omits
     * manufacturerName, reportingCycleType, mGatewayBeanList, mManufacturerModleBeanList, mList,
     * result, desc and userData, and a new field shows here only if appended by hand.
     */
    @Override
    public String toString() {
        return "DeviceConfigureBean{" +
                "cType=" + cType +
                ", gatewayId='" + gatewayId + '\'' +
                ", version=" + version +
                ", configure='" + configure + '\'' +
                ", configureInit='" + configureInit + '\'' +
                ", isCreateNew=" + isCreateNew +
                ", itemType=" + itemType +
                ", serialPort='" + serialPort + '\'' +
                ", reportingCycle='" + reportingCycle + '\'' +
                ", reportingCycleInit='" + reportingCycleInit + '\'' +
                ", elecRelated='" + elecRelated + '\'' +
                ", elecRelatedInit='" + elecRelatedInit + '\'' +
                ", infraredDelay='" + infraredDelay + '\'' +
                ", infraredDelayInit='" + infraredDelayInit + '\'' +
                ", manufacturerLength=" + manufacturerLength +
                ", manufacturer='" + manufacturer + '\'' +
                ", manufacturerInit='" + manufacturerInit + '\'' +
                ", modelLength=" + modelLength +
                ", model='" + model + '\'' +
                ", modelInit='" + modelInit + '\'' +
                ", deviceType=" + deviceType +
                ", descriptionLength=" + descriptionLength +
                ", description='" + description + '\'' +
                ", virtualAddress='" + virtualAddress + '\'' +
                ", serialPortCount=" + serialPortCount +
                ", serialPortNumber=" + serialPortNumber +
                ", elecAddressLength=" + elecAddressLength +
                ", elecAddress='" + elecAddress + '\'' +
                ", reportingCycleSecond='" + reportingCycleSecond + '\'' +
                ", reportingCycleSecondInit='" + reportingCycleSecondInit + '\'' +
                ", infraredDelaySecond='" + infraredDelaySecond + '\'' +
                ", infraredDelaySecondInit='" + infraredDelaySecondInit + '\'' +
                ", mGateway=" + mGateway +
                ", mSerialPortBeanList=" + mSerialPortBeanList +
                ", mRepoertingCycleBeanList=" + mRepoertingCycleBeanList +
                ", mInfraredDelayBeanList=" + mInfraredDelayBeanList +
                '}';
    }

    /**
     * Assigns all 34 arguments straight to fields and keeps list arguments by reference, so later
     * changes to a caller's list show through this bean. Most arguments are adjacent Strings, so
     * passing serialPort and reportingCycle in reverse order compiles without error. The
     * assignment order differs from the parameter order and has no effect, since each assignment
     * is independent.
     */
    public DeviceConfigureBean(int cType, boolean isCreateNew, int itemType, String gatewayId, int version,
            String configure, String configureInit, String serialPort, String reportingCycle, String reportingCycleInit,
            String elecRelated, String infraredDelay, String infraredDelayInit, int manufacturerLength,
            String manufacturerName, String manufacturer, String manufacturerInit, int modelLength, String model,
            String modelInit, int deviceType, int descriptionLength, String description, String virtualAddress,
            int serialPortCount, List<SerialPortBean> mSerialPortBeanList,
            List<ReportingCycleBean> mRepoertingCycleBeanList, List<InfraredDelayBean> mInfraredDelayBeanList,
            String reportingCycleSecond, String reportingCycleSecondInit,String reportingCycleType,
            String infraredDelaySecond, String infraredDelaySecondInit,
            List<ManufacturerBean> mManufacturerModleBeanList) {
        this.cType = cType;
        this.isCreateNew = isCreateNew;
        this.itemType = itemType;
        this.gatewayId = gatewayId;
        this.version = version;
        this.configure = configure;
        this.serialPort = serialPort;
        this.reportingCycle = reportingCycle;
        this.elecRelated = elecRelated;
        this.infraredDelay = infraredDelay;
        this.manufacturerLength = manufacturerLength;
        this.manufacturerName = manufacturerName;
        this.manufacturer = manufacturer;
        this.modelLength = modelLength;
        this.model = model;
        this.deviceType = deviceType;
        this.descriptionLength = descriptionLength;
        this.description = description;
        this.virtualAddress = virtualAddress;
        this.serialPortCount = serialPortCount;
        this.mSerialPortBeanList = mSerialPortBeanList;
        this.mRepoertingCycleBeanList = mRepoertingCycleBeanList;
        this.mInfraredDelayBeanList = mInfraredDelayBeanList;
        this.reportingCycleSecond = reportingCycleSecond;
        this.infraredDelaySecond = infraredDelaySecond;
        this.reportingCycleType = reportingCycleType;
        this.configureInit = configureInit;
        this.reportingCycleInit = reportingCycleInit;
        this.infraredDelayInit = infraredDelayInit;
        this.manufacturerInit = manufacturerInit;
        this.modelInit = modelInit;
        this.reportingCycleSecondInit = reportingCycleSecondInit;
        this.infraredDelaySecondInit = infraredDelaySecondInit;
        this.mManufacturerModleBeanList = mManufacturerModleBeanList;
    }


    public String getConfigureInit() {
        return configureInit;
    }

    public void setConfigureInit(String configureInit) {
        this.configureInit = configureInit;
    }

    public String getVirtualAddress() {
        return virtualAddress;
    }

    public void setVirtualAddress(String virtualAddress) {
        this.virtualAddress = virtualAddress;
    }

    public String getElecAddress() {
        return elecAddress;
    }

    public void setElecAddress(String elecAddress) {
        this.elecAddress = elecAddress;
    }

    public String getManufacturerInit() {
        return manufacturerInit;
    }

    public void setManufacturerInit(String manufacturerInit) {
        this.manufacturerInit = manufacturerInit;
    }

    public String getModelInit() {
        return modelInit;
    }

    public void setModelInit(String modelInit) {
        this.modelInit = modelInit;
    }

    public void setElecRelatedInit(String elecRelatedInit) {
        this.elecRelatedInit = elecRelatedInit;
    }

    public String getReportingCycleInit() {
        return reportingCycleInit;
    }

    public void setReportingCycleInit(String reportingCycleInit) {
        this.reportingCycleInit = reportingCycleInit;
    }

    public String getElecRelatedInit() {
        return elecRelatedInit;
    }

    public String getInfraredDelayInit() {
        return infraredDelayInit;
    }

    public void setInfraredDelayInit(String infraredDelayInit) {
        this.infraredDelayInit = infraredDelayInit;
    }

    public int getcType() {
        return cType;
    }

    public void setcType(int cType) {
        this.cType = cType;
    }

    /**
     * Together with setCreateNew this forms a bean property named createNew, while the field, and
     * thus the default Gson key, is isCreateNew.
     */
    public boolean isCreateNew() {
        return isCreateNew;
    }

    public void setCreateNew(boolean createNew) {
        isCreateNew = createNew;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public String getGatewayId() {
        return gatewayId;
    }

    public void setGatewayId(String gatewayId) {
        this.gatewayId = gatewayId;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public String getConfigure() {
        return configure;
    }

    public void setConfigure(String configure) {
        this.configure = configure;
    }

    public String getSerialPort() {
        return serialPort;
    }

    public void setSerialPort(String serialPort) {
        this.serialPort = serialPort;
    }

    public String getReportingCycle() {
        return reportingCycle;
    }

    public void setReportingCycle(String reportingCycle) {
        this.reportingCycle = reportingCycle;
    }

    public String getElecRelated() {
        return elecRelated;
    }

    public void setElecRelated(String elecRelated) {
        this.elecRelated = elecRelated;
    }

    public String getInfraredDelay() {
        return infraredDelay;
    }

    public void setInfraredDelay(String infraredDelay) {
        this.infraredDelay = infraredDelay;
    }

    public int getManufacturerLength() {
        return manufacturerLength;
    }

    public void setManufacturerLength(int manufacturerLength) {
        this.manufacturerLength = manufacturerLength;
    }

    public String getManufacturerName() {
        return manufacturerName;
    }

    public void setManufacturerName(String manufacturerName) {
        this.manufacturerName = manufacturerName;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public int getModelLength() {
        return modelLength;
    }

    public void setModelLength(int modelLength) {
        this.modelLength = modelLength;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public int getDescriptionLength() {
        return descriptionLength;
    }

    public void setDescriptionLength(int descriptionLength) {
        this.descriptionLength = descriptionLength;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getSerialPortCount() {
        return serialPortCount;
    }

    public void setSerialPortCount(int serialPortCount) {
        this.serialPortCount = serialPortCount;
    }

    public List<SerialPortBean> getmSerialPortBeanList() {
        return mSerialPortBeanList;
    }

    public void setmSerialPortBeanList(List<SerialPortBean> mSerialPortBeanList) {
        this.mSerialPortBeanList = mSerialPortBeanList;
    }

    public List<ReportingCycleBean> getmRepoertingCycleBeanList() {
        return mRepoertingCycleBeanList;
    }

    public void setmRepoertingCycleBeanList(List<ReportingCycleBean> mRepoertingCycleBeanList) {
        this.mRepoertingCycleBeanList = mRepoertingCycleBeanList;
    }

    public List<InfraredDelayBean> getmInfraredDelayBeanList() {
        return mInfraredDelayBeanList;
    }

    public void setmInfraredDelayBeanList(List<InfraredDelayBean> mInfraredDelayBeanList) {
        this.mInfraredDelayBeanList = mInfraredDelayBeanList;
    }

    public int getSerialPortNumber() {
        return serialPortNumber;
    }

    public void setSerialPortNumber(int serialPortNumber) {
        this.serialPortNumber = serialPortNumber;
    }

    public int getElecAddressLength() {
        return elecAddressLength;
    }

    public void setElecAddressLength(int elecAddressLength) {
        this.elecAddressLength = elecAddressLength;
    }

    public GatewayBean getmGateway() {
        return mGateway;
    }

    public void setmGateway(GatewayBean mGateway) {
        this.mGateway = mGateway;
    }

    public List<GatewayBean> getmGatewayBeanList() {
        return mGatewayBeanList;
    }

    public void setmGatewayBeanList(List<GatewayBean> mGatewayBeanList) {
        this.mGatewayBeanList = mGatewayBeanList;
    }

    public String getReportingCycleSecond() {
        return reportingCycleSecond;
    }

    public void setReportingCycleSecond(String reportingCycleSecond) {
        this.reportingCycleSecond = reportingCycleSecond;
    }

    public String getInfraredDelaySecond() {
        return infraredDelaySecond;
    }

    public void setInfraredDelaySecond(String infraredDelaySecond) {
        this.infraredDelaySecond = infraredDelaySecond;
    }

    public String getReportingCycleSecondInit() {
        return reportingCycleSecondInit;
    }

    public void setReportingCycleSecondInit(String reportingCycleSecondInit) {
        this.reportingCycleSecondInit = reportingCycleSecondInit;
    }

    public String getInfraredDelaySecondInit() {
        return infraredDelaySecondInit;
    }

    public void setInfraredDelaySecondInit(String infraredDelaySecondInit) {
        this.infraredDelaySecondInit = infraredDelaySecondInit;
    }

    public List<ManufacturerBean> getmManufacturerModleBeanList() {
        return mManufacturerModleBeanList;
    }

    /**
     * The parameter is named mManufacturerBeanList but it assigns mManufacturerModleBeanList, the
     * field the constructor sets and the getter returns; the list is stored by reference.
     */
    public void setmManufacturerModleBeanList(List<ManufacturerBean> mManufacturerBeanList) {
        this.mManufacturerModleBeanList = mManufacturerBeanList;
    }

    public String getReportingCycleType() {
        return reportingCycleType;
    }

    public void setReportingCycleType(String reportingCycleType) {
        this.reportingCycleType = reportingCycleType;
    }

    /**
     * Returns the live nested list, not a copy, so a caller's edits change this bean's contents;
     * it is null until setmList, Gson or a direct assignment sets it.
     */
    public List<DeviceConfigureBean> getmList() {
        return mList;
    }

    public void setmList(List<DeviceConfigureBean> mList) {
        this.mList = mList;
    }

}
