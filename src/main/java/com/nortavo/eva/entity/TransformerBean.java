/*
 * Describes one transformer: its station and ids, type, manufacturer, model, time, name, volume
 * and the low/middle apparent-power and power-factor values. It also carries electrical data in
 * one of two forms. The first constructor attaches a single ModuleAnalysisBean. The second
 * attaches ElectricBean lists instead and leaves the other form null. The class only stores what
 * it is given and computes nothing itself.
 */
package com.nortavo.eva.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 变压器实体类
 */
public class TransformerBean implements Serializable {

    public String stationId;
    public String transformerId;
    public int type;
    public String manufacturerId;
    public String model;
    public String time;
    public String name;
    public int volume;
    public int lowApparentPower;
    public int lowPowerFactor;
    public int middleApparentPower;
    public int middlePowerFactor;
    /**
     * These two values are floats, whereas the other numeric fields are ints.
     */
    public float loadFactor;
    public float attritionRate;

    /**
     * Despite its name, this field holds a ModuleAnalysisBean. Both setElectricBean and
     * setModuleAnalysisBean write to it.
     */
    public ModuleAnalysisBean electricBean;
    /**
     * mElectricBeanSubList holds a list of ElectricBean groups, and mElectricBeanList holds one
     * flat list. Only the second constructor or the setters fill them.
     */
    public List<ArrayList<ElectricBean>> mElectricBeanSubList;
    public ArrayList<ElectricBean> mElectricBeanList;

    /**
     * This returns the stored list itself, so changes a caller makes to it show up in this bean.
     */
    public List<ArrayList<ElectricBean>> getmElectricBeanSubList() {
        return mElectricBeanSubList;
    }

    public void setmElectricBeanSubList(List<ArrayList<ElectricBean>> mElectricBeanSubList) {
        this.mElectricBeanSubList = mElectricBeanSubList;
    }

    public ArrayList<ElectricBean> getmElectricBeanList() {
        return mElectricBeanList;
    }

    public void setmElectricBeanList(ArrayList<ElectricBean> mElectricBeanList) {
        this.mElectricBeanList = mElectricBeanList;
    }

    public ModuleAnalysisBean getElectricBean() {
        return electricBean;
    }

    /**
     * This setter and setModuleAnalysisBean below assign the same field, so the most recent call
     * of either one wins.
     */
    public void setElectricBean(ModuleAnalysisBean nElectricBean) {
        this.electricBean = nElectricBean;
    }

    public void setModuleAnalysisBean(ModuleAnalysisBean electricBean) {
        this.electricBean = electricBean;
    }


    /**
     * This constructor sets electricBean and leaves mElectricBeanSubList and mElectricBeanList
     * null.
     */
    public TransformerBean(String stationId, String transformerId, int type, String manufacturerId, String model, String time, String name, int volume, int lowApparentPower, int lowPowerFactor, int middleApparentPower, int middlePowerFactor, float loadFactor, float attritionRate, ModuleAnalysisBean electricBean) {
        this.stationId = stationId;
        this.transformerId = transformerId;
        this.type = type;
        this.manufacturerId = manufacturerId;
        this.model = model;
        this.time = time;
        this.name = name;
        this.volume = volume;
        this.lowApparentPower = lowApparentPower;
        this.lowPowerFactor = lowPowerFactor;
        this.middleApparentPower = middleApparentPower;
        this.middlePowerFactor = middlePowerFactor;
        this.loadFactor = loadFactor;
        this.attritionRate = attritionRate;
        this.electricBean = electricBean;
    }

    /**
     * This constructor stores the two lists as given (the same references, not copies) and leaves
     * electricBean null.
     */
    public TransformerBean(String stationId, String transformerId, int type, String manufacturerId, String model, String time, String name, int volume, int lowApparentPower, int lowPowerFactor, int middleApparentPower, int middlePowerFactor, float loadFactor, float attritionRate, List<ArrayList<ElectricBean>> mElectricBeanSubList, ArrayList<ElectricBean> mElectricBeanList) {
        this.stationId = stationId;
        this.transformerId = transformerId;
        this.type = type;
        this.manufacturerId = manufacturerId;
        this.model = model;
        this.time = time;
        this.name = name;
        this.volume = volume;
        this.lowApparentPower = lowApparentPower;
        this.lowPowerFactor = lowPowerFactor;
        this.middleApparentPower = middleApparentPower;
        this.middlePowerFactor = middlePowerFactor;
        this.loadFactor = loadFactor;
        this.attritionRate = attritionRate;
        this.mElectricBeanSubList = mElectricBeanSubList;
        this.mElectricBeanList = mElectricBeanList;
    }

    public String getStationId() {
        return stationId;
    }

    public void setStationId(String stationId) {
        this.stationId = stationId;
    }

    public String getTransformerId() {
        return transformerId;
    }

    public void setTransformerId(String transformerId) {
        this.transformerId = transformerId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getManufacturerId() {
        return manufacturerId;
    }

    public void setManufacturerId(String manufacturerId) {
        this.manufacturerId = manufacturerId;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getVolume() {
        return volume;
    }

    public void setVolume(int volume) {
        this.volume = volume;
    }

    public int getLowApparentPower() {
        return lowApparentPower;
    }

    public void setLowApparentPower(int lowApparentPower) {
        this.lowApparentPower = lowApparentPower;
    }

    public int getLowPowerFactor() {
        return lowPowerFactor;
    }

    public void setLowPowerFactor(int lowPowerFactor) {
        this.lowPowerFactor = lowPowerFactor;
    }

    public int getMiddleApparentPower() {
        return middleApparentPower;
    }

    public void setMiddleApparentPower(int middleApparentPower) {
        this.middleApparentPower = middleApparentPower;
    }

    public int getMiddlePowerFactor() {
        return middlePowerFactor;
    }

    public void setMiddlePowerFactor(int middlePowerFactor) {
        this.middlePowerFactor = middlePowerFactor;
    }

    public float getLoadFactor() {
        return loadFactor;
    }

    public void setLoadFactor(float loadFactor) {
        this.loadFactor = loadFactor;
    }

    public float getAttritionRate() {
        return attritionRate;
    }

    public void setAttritionRate(float attritionRate) {
        this.attritionRate = attritionRate;
    }

    /**
     * The nested objects and lists print through their own toString, so an unset one shows as
     * "null". This lets a reader see which constructor built the bean.
     */
    @Override
    public String toString() {
        return "TransformerBean{" +
                "stationId='" + stationId + '\'' +
                ", transformerId='" + transformerId + '\'' +
                ", type=" + type +
                ", manufacturerId='" + manufacturerId + '\'' +
                ", model='" + model + '\'' +
                ", time='" + time + '\'' +
                ", name='" + name + '\'' +
                ", volume=" + volume +
                ", lowApparentPower=" + lowApparentPower +
                ", lowPowerFactor=" + lowPowerFactor +
                ", middleApparentPower=" + middleApparentPower +
                ", middlePowerFactor=" + middlePowerFactor +
                ", loadFactor=" + loadFactor +
                ", attritionRate=" + attritionRate +
                ", electricBean=" + electricBean +
                ", mElectricBeanSubList=" + mElectricBeanSubList +
                ", mElectricBeanList=" + mElectricBeanList +
                '}';
    }
}
