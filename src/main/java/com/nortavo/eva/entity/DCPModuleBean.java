/*
 * Models a device group and the JSON replies about it, with one class carrying the fields of the
 * several module kinds listed at type. Gson fills the annotated fields from a primary key or an
 * alternate key, while the unannotated fields bind by their Java names. A reply can nest more
 * beans of this class in data and sub-modules in sub. The m-prefixed fields let callers keep a
 * selected group, a list and a leakage bean beside the parsed data. The constructors each fill a
 * different subset of fields.
 */
package com.nortavo.eva.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Description: 单个蓄电池(设备组)
 */

public class DCPModuleBean implements Serializable{
    /**
     * Fixing the serialization id keeps Java-serialized instances readable after compatible
     * changes such as adding a field, as long as this value stays the same.
     */
    public static final long serialVersionUID = 9199090517499846330L;

    /**
     * Here the alternate key is "logicNo" rather than "devId1", so replies keyed by either name
     * fill gatewayId, and Gson writes it back as "devId".
     */
    @SerializedName(value = "devId", alternate = "logicNo")
    public String gatewayId;//设备Id

    @SerializedName(value = "addr", alternate = "addr1")
    public int address;//设备地址

    //类型
    public int type;//充电模块  电池模块  总览面板	单体模块 绝缘监测 漏电流监测

    //设备id
    @SerializedName(value = "id", alternate = "id1")
    public int moduleId;

    //充电模块上传的数据
    @SerializedName(value = "vol", alternate = "vol1")
    public double voltage;//电压
    @SerializedName(value = "curr", alternate = "curr1")
    public double current;//电流
    /**
     * Each flag reads from its key or from that key with "1" appended. A missing key leaves 0,
     * which the field comments list as online, normal and on.
     */
    @SerializedName(value = "offline", alternate = "offline1")
    public int telecomStatus;//通讯状态 0在线 1离线
    @SerializedName(value = "fault", alternate = "fault1")
    public int breakdownStatus;//故障状态 0正常 1故障
    @SerializedName(value = "protect", alternate = "protect1")
    public int protectStatus;//保护状态 0开机 1关机

    //电池模块字段
    public String voltageAverage;//平均电压
    public String currentTotal;//支路总电流

    //绝缘监测
    @SerializedName(value = "ohm", alternate = "ohm1")
    public double resistance;//电阻
    @SerializedName(value = "alarm", alternate = "alarm1")
    public int switchAlarm;//开关告警
    @SerializedName(value = "onoff", alternate = "onoff1")
    public int switchStatus;//开关状态

    //漏电流监测 支路 从dictBeans获得
    public int loopTotal;//支路总数

    public String nameA;//仪表盘A名称
    public String nameB;//仪表盘B名称
    public String nameC;//仪表盘C名称
    public String nameD;//仪表盘D名称

    /**
     * Each DictBean row keeps its name, value, unit and status as sent, and value is a String, so
     * numeric readings arrive as text.
     */
    public List<DictBean> dictBeanList;//动环CUSTOM

    public int userData;
    public int result;
    public String desc;
    /**
     * data lets one parsed reply hold a list of beans of this same class, each parsed with the
     * same key rules, and sub holds the SubModuleBean entries.
     */
    public List<DCPModuleBean> data;
    public List<SubModuleBean> sub;

    //辅助字段
    public DCPModuleBean mCurrentDCPModuleBean;//选中的设备组bean
    public List<DCPModuleBean> mList;
    public DCPModuleBean mLoopTotalBean;//漏电流微件一二

    public DCPModuleBean() {
    }

    public int getAddress() {
        return address;
    }

    public int getBreakdownStatus() {
        return breakdownStatus;
    }

    public double getCurrent() {
        return current;
    }

    public String getCurrentTotal() {
        return currentTotal;
    }

    public String getGatewayId() {
        return gatewayId;
    }

    public int getLoopTotal() {
        return loopTotal;
    }


    public int getModuleId() {
        return moduleId;
    }

    public String getNameA() {
        return nameA;
    }

    public String getNameB() {
        return nameB;
    }

    public String getNameC() {
        return nameC;
    }

    public String getNameD() {
        return nameD;
    }

    public int getProtectStatus() {
        return protectStatus;
    }

    public double getResistance() {
        return resistance;
    }

    public int getSwitchAlarm() {
        return switchAlarm;
    }

    public int getSwitchStatus() {
        return switchStatus;
    }

    public int getTelecomStatus() {
        return telecomStatus;
    }

    public int getType() {
        return type;
    }

    public double getVoltage() {
        return voltage;
    }

    public String getVoltageAverage() {
        return voltageAverage;
    }

    public DCPModuleBean getmCurrentDCPModuleBean() {
        return mCurrentDCPModuleBean;
    }

    public List<DCPModuleBean> getmList() {
        return mList;
    }

    public DCPModuleBean getmLoopTotalBean() {
        return mLoopTotalBean;
    }

    public void setAddress(int address) {
        this.address = address;
    }

    public void setBreakdownStatus(int breakdownStatus) {
        this.breakdownStatus = breakdownStatus;
    }

    public void setCurrent(double current) {
        this.current = current;
    }

    public void setCurrentTotal(String currentTotal) {
        this.currentTotal = currentTotal;
    }

    public void setGatewayId(String gatewayId) {
        this.gatewayId = gatewayId;
    }

    public void setLoopTotal(int loopTotal) {
        this.loopTotal = loopTotal;
    }

    public void setModuleId(int moduleId) {
        this.moduleId = moduleId;
    }

    public void setNameA(String nameA) {
        this.nameA = nameA;
    }

    public void setNameB(String nameB) {
        this.nameB = nameB;
    }

    public void setNameC(String nameC) {
        this.nameC = nameC;
    }

    public void setNameD(String nameD) {
        this.nameD = nameD;
    }

    public void setProtectStatus(int protectStatus) {
        this.protectStatus = protectStatus;
    }

    public void setResistance(double resistance) {
        this.resistance = resistance;
    }

    public void setSwitchAlarm(int switchAlarm) {
        this.switchAlarm = switchAlarm;
    }

    public void setSwitchStatus(int switchStatus) {
        this.switchStatus = switchStatus;
    }

    public void setTelecomStatus(int telecomStatus) {
        this.telecomStatus = telecomStatus;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setVoltage(double voltage) {
        this.voltage = voltage;
    }

    public void setVoltageAverage(String voltageAverage) {
        this.voltageAverage = voltageAverage;
    }

    public void setmCurrentDCPModuleBean(DCPModuleBean mCurrentDCPModuleBean) {
        this.mCurrentDCPModuleBean = mCurrentDCPModuleBean;
    }

    public void setmList(List<DCPModuleBean> mList) {
        this.mList = mList;
    }

    public void setmLoopTotalBean(DCPModuleBean mLoopTotalBean) {
        this.mLoopTotalBean = mLoopTotalBean;
    }

    /**
     * Leaves out the dial names, dictBeanList, data, sub, the m-prefixed fields, and result, desc
     * and userData, so printing a bean never walks into nested beans.
     */
    @Override
    public String toString() {
        return "DCPModuleBean{" +
                "gatewayId='" + gatewayId + '\'' +
                ", address=" + address +
                ", type=" + type +
                ", moduleId=" + moduleId +
                ", voltage=" + voltage +
                ", current=" + current +
                ", telecomStatus=" + telecomStatus +
                ", breakdownStatus=" + breakdownStatus +
                ", protectStatus=" + protectStatus +
                ", voltageAverage='" + voltageAverage + '\'' +
                ", currentTotal='" + currentTotal + '\'' +
                ", resistance=" + resistance +
                ", switchAlarm=" + switchAlarm +
                ", switchStatus=" + switchStatus +
                ", loopTotal=" + loopTotal +
                '}';
    }

    /**
     * Sets only moduleId and the dictionary rows. The list reference is stored as given, so later
     * changes to that list show through this bean.
     */
    public DCPModuleBean(int moduleId, List<DictBean> dictBeanList) {
        this.moduleId = moduleId;
        this.dictBeanList = dictBeanList;
    }

    public DCPModuleBean(int type, String voltageAverage, String currentTotal) {
        this.type = type;
        this.voltageAverage = voltageAverage;
        this.currentTotal = currentTotal;
    }

    public DCPModuleBean(int type, int loopTotal) {
        this.type = type;
        this.loopTotal = loopTotal;
    }

    /**
     * The nine-, ten- and thirteen-argument constructors share their first nine parameter types,
     * and Java picks one by argument count. With nine arguments the sixth value becomes current.
     */
    public DCPModuleBean(String gatewayId, int address, int type, int moduleId, double voltage, double current, int telecomStatus, int breakdownStatus, int protectStatus) {
        this.gatewayId = gatewayId;
        this.address = address;
        this.type = type;
        this.moduleId = moduleId;
        this.voltage = voltage;
        this.current = current;
        this.telecomStatus = telecomStatus;
        this.breakdownStatus = breakdownStatus;
        this.protectStatus = protectStatus;
    }

    public DCPModuleBean(String gatewayId, int address, int type, int moduleId, double voltage, double current, int telecomStatus, int breakdownStatus, int protectStatus, String nameA, String nameB, String nameC, String nameD) {
        this.gatewayId = gatewayId;
        this.address = address;
        this.type = type;
        this.moduleId = moduleId;
        this.voltage = voltage;
        this.current = current;
        this.telecomStatus = telecomStatus;
        this.breakdownStatus = breakdownStatus;
        this.protectStatus = protectStatus;
        this.nameA = nameA;
        this.nameB = nameB;
        this.nameC = nameC;
        this.nameD = nameD;
    }

    /**
     * With ten arguments the sixth value becomes resistance, and the last three set switchAlarm,
     * switchStatus and loopTotal. For example, (id, 1, t, 2, 220.0, 5000.0, 0, 0, 1, 4) gives
     * resistance 5000.0, loopTotal 4 and current 0.0, and leaves telecomStatus and protectStatus
     * unset.
     */
    public DCPModuleBean(String gatewayId, int address, int type, int moduleId, double voltage, double resistance, int breakdownStatus, int switchAlarm, int switchStatus, int loopTotal) {
        this.gatewayId = gatewayId;
        this.address = address;
        this.type = type;
        this.moduleId = moduleId;
        this.voltage = voltage;
        this.resistance = resistance;
        this.breakdownStatus = breakdownStatus;
        this.switchAlarm = switchAlarm;
        this.switchStatus = switchStatus;
        this.loopTotal = loopTotal;
    }

    /**
     * This class is non-static, so each instance holds a hidden reference to an enclosing
     * DCPModuleBean, and Java serialization writes that enclosing bean as well.
     */
    public class SubModuleBean implements Serializable{
        public static final long serialVersionUID = 8450149380179462106L;
        public int id; //总览第一个模块显示ID  后面的为0
        public int alarm; //绝缘监测告警 0正常 1告警
        public String name; //绝缘监测名称
        public double groundR; //绝缘监测接地电阻
        public int insulF; //绝缘监测绝缘故障 0正常 1故障
        public int onOff; //绝缘监测开关状态 0开 1关
    }

    /**
     * This class is static, so its rows can be built and serialized without an enclosing bean.
     */
    public static class DictBean implements Serializable {
        public String unit;
        public String name;
        public String value;
        public int status;
    }
}
