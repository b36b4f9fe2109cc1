/*
 * Holds detail data for one module on the home page: capacity, switch and lock state, temperature
 * and phase counters. It also holds lists used to build the screen. Gson maps JSON to the fields,
 * and many keys accept alternates, so one class can read several response shapes. mList and data
 * are lists of this same class, so a response can nest beans inside beans. toString covers only
 * the nine scalar fields that the field-setting constructor fills.
 */
package com.nortavo.eva.entity;

import com.google.gson.annotations.SerializedName;

import com.nortavo.eva.entity.ips.GridItemBean;

import java.io.Serializable;
import java.util.List;

/**
 * 主页模块详情-电池
 */

public class ModuleDetailCapacityBean implements Serializable {
    /**
     * A fixed serialVersionUID keeps Java serialization streams readable across field changes.
     * Changing the number makes previously serialized beans unreadable. The list element types
     * must also be Serializable for a bean holding them to serialize.
     */
    public static final long serialVersionUID = 1010835170644850819L;
    /**
     * Gson reads gatewayId from devId or devId1 and moduleAddress from addr or addr1, and writes
     * them back under devId and addr.
     */
    @SerializedName(value = "devId", alternate = "devId1")
    public String gatewayId;       //网关ID
    @SerializedName(value = "addr", alternate = "addr1")
    public int moduleAddress;
    /**
     * seq, lognum and id all fill capacityNo. If several appear in one object, the last one parsed
     * wins. Output always uses seq.
     */
    @SerializedName(value = "seq", alternate = {"lognum", "id"})
    public int capacityNo;//容量变更序号
    /**
     * vol or capacity fills capacityVolume, and type, type1 or devType fills capacityType.
     */
    @SerializedName(value = "vol", alternate = "capacity")
    public double capacityVolume;//容量

    @SerializedName(value = "type", alternate = {"type1", "devType"})
    public int capacityType;                  //设备类型

    /**
     * result, userData and item have no annotation and use their own names as JSON keys.
     */
    public int result;
    public int userData;
    public int item;
    /**
     * lock or lock1 fills closeStatus, and switch or switch1 fills switchStatus. switch is a Java
     * keyword but is fine as a JSON key string.
     */
    @SerializedName(value = "lock", alternate = "lock1")
    public int closeStatus;
    @SerializedName(value = "switch", alternate = "switch1")
    public int switchStatus;
    @SerializedName(value = "switchNum", alternate = "switchNum1")
    public int switchChangeNumber;
    /**
     * temp or heat fills temperature, a double, so fractional readings keep their decimals.
     */
    @SerializedName(value = "temp", alternate = "heat")
    public double temperature;

    public long getAcnt() {
        return Acnt;
    }

    public void setAcnt(long acnt) {
        Acnt = acnt;
    }

    public long getBcnt() {
        return Bcnt;
    }

    public void setBcnt(long bcnt) {
        Bcnt = bcnt;
    }

    public long getCcnt() {
        return Ccnt;
    }

    public void setCcnt(long ccnt) {
        Ccnt = ccnt;
    }

    /**
     * The three long counters use the capitalised keys Acnt, Bcnt and Ccnt, since they carry no
     * annotation.
     */
    public long Acnt;
    public long Bcnt;
    public long Ccnt;

    /**
     * The lists below are null until set by Gson or a setter. The field-setting constructor never
     * fills them.
     */
    public List<CurveBean> curve;
    public String desc;

    /**
     * Gson fills mList and data recursively, so each nested element again accepts all the
     * alternate keys above.
     */
    public List<ModuleDetailCapacityBean> mList;

    public List<StationEnergyBean> mListCellBattary;

    public List<ModuleDetailCapacityBean> getmList() {
        return mList;
    }

    public void setmList(List<ModuleDetailCapacityBean> mList) {
        this.mList = mList;
    }

    /**
     * mListTitle and title hold grid headings for the screen. They are public like the other
     * fields, and their accessors only mirror them.
     */
    public List<GridItemBean> mListTitle;
    public String title;

    public List<GridItemBean> getmListTitle() {
        return mListTitle;
    }

    public void setmListTitle(List<GridItemBean> mListTitle) {
        this.mListTitle = mListTitle;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<StationEnergyBean> getmListCellBattary() {
        return mListCellBattary;
    }

    public void setmListCellBattary(List<StationEnergyBean> mListCellBattary) {
        this.mListCellBattary = mListCellBattary;
    }

    public List<DCPModuleBean> mListDC;
    public List<ModuleDetailCapacityBean> data;

    public int getItem() {
        return item;
    }

    public void setItem(int item) {
        this.item = item;
    }

    public List<DCPModuleBean> getmListDC() {
        return mListDC;
    }

    public void setmListDC(List<DCPModuleBean> mListDC) {
        this.mListDC = mListDC;
    }

    public String getGatewayId() {
        return gatewayId;
    }

    public void setGatewayId(String gatewayId) {
        this.gatewayId = gatewayId;
    }

    public int getModuleAddress() {
        return moduleAddress;
    }

    public void setModuleAddress(int moduleAddress) {
        this.moduleAddress = moduleAddress;
    }

    public int getCapacityNo() {
        return capacityNo;
    }

    public void setCapacityNo(int capacityNo) {
        this.capacityNo = capacityNo;
    }

    public double getCapacityVolume() {
        return capacityVolume;
    }

    public void setCapacityVolume(double capacityVolume) {
        this.capacityVolume = capacityVolume;
    }

    public int getCapacityType() {
        return capacityType;
    }

    public void setCapacityType(int capacityType) {
        this.capacityType = capacityType;
    }

    public int getCloseStatus() {
        return closeStatus;
    }

    public void setCloseStatus(int closeStatus) {
        this.closeStatus = closeStatus;
    }

    public int getSwitchStatus() {
        return switchStatus;
    }

    public void setSwitchStatus(int switchStatus) {
        this.switchStatus = switchStatus;
    }

    public int getSwitchChangeNumber() {
        return switchChangeNumber;
    }

    public void setSwitchChangeNumber(int switchChangeNumber) {
        this.switchChangeNumber = switchChangeNumber;
    }

    public double getTemperature() {
        return temperature;
    }

    public void setTemperature(double temperature) {
        this.temperature = temperature;
    }


    /**
     * content has no annotation, so it maps to the key content.
     */
    public String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }


    /**
     * gridItemBeanList, dcpModuleBeanList, current, currentTotal and voltageAverage have no
     * accessors, so callers use the public fields.
     */
    public List<GridItemBean> gridItemBeanList;
    public List<DCPModuleBean> dcpModuleBeanList;

    /**
     * current, currentTotal and voltageAverage are Strings, so numbers arrive and leave as text,
     * exactly as given.
     */
    public String current;

    public String currentTotal;

    public String voltageAverage;


    /**
     * Fills the nine scalar fields shown by toString. The lists, counters and text fields stay 0
     * or null.
     */
    public ModuleDetailCapacityBean(String gatewayId, int moduleAddress, int capacityNo,
                                    double capacityVolume, int capacityType, int closeStatus,
                                    int switchStatus, int switchChangeNumber, double temperature) {
        this.gatewayId = gatewayId;
        this.moduleAddress = moduleAddress;
        this.capacityNo = capacityNo;
        this.capacityVolume = capacityVolume;
        this.capacityType = capacityType;
        this.closeStatus = closeStatus;
        this.switchStatus = switchStatus;
        this.switchChangeNumber = switchChangeNumber;
        this.temperature = temperature;
    }

    /**
     * Blank bean for Gson or the setters to fill.
     */
    public ModuleDetailCapacityBean() {
    }

    /**
     * Only the nine scalar fields are printed. Nested lists and their child beans do not appear in
     * this output.
     */
    @Override
    public String toString() {
        return "ModuleDetailCapacityBean{" +
                "gatewayId='" + gatewayId + '\'' +
                ", moduleAddress=" + moduleAddress +
                ", capacityNo=" + capacityNo +
                ", capacityVolume=" + capacityVolume +
                ", capacityType=" + capacityType +
                ", closeStatus=" + closeStatus +
                ", switchStatus=" + switchStatus +
                ", switchChangeNumber=" + switchChangeNumber +
                ", temperature=" + temperature +
                '}';
    }
}
