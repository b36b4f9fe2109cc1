/*
 * Carries one remote-control point: its identity, command name and value, and the result of
 * running it. Gson maps JSON to the fields, with name, value, type and number accepting a suffixed
 * alternate key. getSensorId joins gateway, address and point number into one key string. Several
 * constructors fill different subsets of the control fields, and mList and data hold nested lists
 * of the same class.
 */
package com.nortavo.eva.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 遥控接口数据保存类
 */

public class ModuleTeleControlBean implements Serializable {
    /**
     * The fixed serialVersionUID keeps Java-serialized beans readable across field changes, as
     * long as the number itself stays the same.
     */
    public static final long serialVersionUID = 4115900018917176528L;
    /**
     * devId, addr and pointSeq together form the key built by getSensorId.
     */
    public String devId;
    public int addr;

    /**
     * userData, notUseName, refresh and the fields below have no annotation, so their JSON keys
     * are their own names.
     */
    public int userData;
    public int pointSeq;
    public int notUseName;
    public String commandName;
    public double refresh;
    public double commandValue;
    public String unit;//单位
    public double validValues;
    public String exeResult;
    public int itemType;
    public List<RowBean> rowBeanList;

    public String desc;
    public int result;
    /** The outcome of a control (errcode 0 success), its message and the value the device returned. */
    public int errcode;
    public String errmsg;
    public double retValue;

    /**
     * errcode, errmsg and retValue have getters but no setters, so only Gson or a direct field
     * write fills them.
     */
    public int getErrcode() {
        return errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public double getRetValue() {
        return retValue;
    }

    /** The point's id: gateway, address and point number. */
    public String getSensorId() {
        // Example: devId G1, addr 3 and pointSeq 12 give G1-3-12. A null devId prints as
        // null-3-12. Nothing here stops devId from containing a dash itself.
        return devId + "-" + addr + "-" + pointSeq;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public String getExeResult() {
        return exeResult;
    }

    public void setExeResult(String exeResult) {
        this.exeResult = exeResult;
    }

    public double getValidValues() {
        return validValues;
    }

    public void setValidValues(double validValues) {
        this.validValues = validValues;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getCommandName() {
        return commandName;
    }

    public void setCommandName(String commandName) {
        this.commandName = commandName;
    }

    public double getCommandValue() {
        return commandValue;
    }

    public void setCommandValue(double commandValue) {
        this.commandValue = commandValue;
    }

    public List<RowBean> getRowBeanList() {
        return rowBeanList;
    }

    public void setRowBeanList(List<RowBean> rowBeanList) {
        this.rowBeanList = rowBeanList;
    }
    /**
     * The JSON key number, or number1, fills cmdFlag. It is unrelated to the constructor parameter
     * of that name.
     */
    @SerializedName(value = "number", alternate = "number1")
    public int cmdFlag;
    /**
     * teleControlFlag has no annotation and uses its own name as the key.
     */
    public String teleControlFlag;
    /**
     * name or name1 fills teleControlName.
     */
    @SerializedName(value = "name", alternate = "name1")
    public String teleControlName;
    /**
     * teleStateInit is a double, but setTeleStateInit takes an int, so a fractional value only
     * arrives through JSON or the double-typed constructors.
     */
    public double teleStateInit;
    /**
     * value or value1 fills constantValue. This is distinct from the constructor parameter named
     * value.
     */
    @SerializedName(value = "value", alternate = "value1")
    public double constantValue;
    /**
     * type or type1 fills type.
     */
    @SerializedName(value = "type", alternate = "type1")
    public int type;


    /**
     * flag is set only by the ten-argument constructor, setFlag or Gson, and stays 0 otherwise.
     */
    public long flag;

    public long getFlag() {
        return flag;
    }

    public void setFlag(long flag) {
        this.flag = flag;
    }

    /**
     * Blank bean for Gson, with every number 0 and every reference null.
     */
    public ModuleTeleControlBean() {
    }

    // number is accepted but not stored
    public ModuleTeleControlBean(int cmdFlag, String teleControlFlag, String teleControlName,
                                 int number, int type) {
        // Sets four fields. teleStateInit, constantValue, itemType and flag stay 0.
        this.cmdFlag = cmdFlag;
        this.teleControlFlag = teleControlFlag;
        this.teleControlName = teleControlName;
        this.type = type;
    }

    // number and value are accepted but not stored
    public ModuleTeleControlBean(int cmdFlag, String teleControlFlag, String teleControlName,
                                 int number, int teleStateInit, float value,
                                 int type, int itemType) {
        // The int teleStateInit is widened to double. constantValue and flag stay 0.
        this.cmdFlag = cmdFlag;
        this.teleControlFlag = teleControlFlag;
        this.teleControlName = teleControlName;
        this.teleStateInit = teleStateInit;
        this.type = type;
        this.itemType = itemType;
    }

    // number and value are accepted but not stored
    public ModuleTeleControlBean(int cmdFlag, String teleControlFlag, String teleControlName,
                                 double number, double teleStateInit, double value,
                                 double constantValue, int type, int itemType) {
        // teleStateInit and constantValue keep fractional parts here. flag stays 0.
        this.cmdFlag = cmdFlag;
        this.teleControlFlag = teleControlFlag;
        this.teleControlName = teleControlName;
        this.teleStateInit = teleStateInit;
        this.constantValue = constantValue;
        this.type = type;
        this.itemType = itemType;
    }

    // number and value are accepted but not stored
    public ModuleTeleControlBean(int cmdFlag, String teleControlFlag, String teleControlName,
                                 double number, double teleStateInit, double value,
                                 double constantValue, int type, int itemType, long flag) {
        // The only constructor that sets flag. Otherwise it matches the nine-argument one.
        this.cmdFlag = cmdFlag;
        this.teleControlFlag = teleControlFlag;
        this.teleControlName = teleControlName;
        this.teleStateInit = teleStateInit;
        this.constantValue = constantValue;
        this.type = type;
        this.itemType = itemType;
        this.flag = flag;
    }

    public int getCmdFlag() {
        return cmdFlag;
    }

    public String getTeleControlFlag() {
        return teleControlFlag;
    }

    public String getTeleControlName() {
        return teleControlName;
    }

    public double getTeleStateInit() {
        return teleStateInit;
    }

    public double getConstantValue() {
        return constantValue;
    }

    public int getType() {
        return type;
    }

    /**
     * mList, declared further down, is a list of this same type and is null until set.
     */
    public List<ModuleTeleControlBean> getmList() {
        return mList;
    }

    public void setmList(List<ModuleTeleControlBean> mList) {
        this.mList = mList;
    }

    public void setCmdFlag(int cmdFlag) {
        this.cmdFlag = cmdFlag;
    }

    public void setTeleControlFlag(String teleControlFlag) {
        this.teleControlFlag = teleControlFlag;
    }

    public void setTeleControlName(String teleControlName) {
        this.teleControlName = teleControlName;
    }

    public void setTeleStateInit(int teleStateInit) {
        this.teleStateInit = teleStateInit;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setConstantValue(double constantValue) {
        this.constantValue = constantValue;
    }

    /**
     * mList and data are read from the keys mList and data. Gson fills them recursively with beans
     * of this type.
     */
    public List<ModuleTeleControlBean> mList;


    public List<ModuleTeleControlBean> data;


    public int getPointSeq() {
        return pointSeq;
    }

    public void setPointSeq(int pointSeq) {
        this.pointSeq = pointSeq;
    }

    public double getRefresh() {
        return refresh;
    }

    public void setRefresh(double refresh) {
        this.refresh = refresh;
    }

    public int getNotUseName() {
        return notUseName;
    }

    public void setNotUseName(int notUseName) {
        this.notUseName = notUseName;
    }

    /**
     * Prints only seven fields. devId, addr and pointSeq are left out, and rowBeanList is printed
     * through its elements' own toString.
     */
    @Override
    public String toString() {
        return "ModuleTeleControlBean{" +
                "itemType=" + itemType +
                ", constantValue=" + constantValue +
                ", exeResult='" + exeResult + '\'' +
                ", commandValue=" + commandValue +
                ", validValues=" + validValues +
                ", commandName='" + commandName + '\'' +
                ", rowBeanList=" + rowBeanList +
                '}';
    }
}
