/*
 * Holds one item's energy-use figures, filled either by Gson from JSON or by one of three
 * constructors. The valley, flat and peak readings, the total, the group total, a ratio, a rank
 * and a name travel together. coilin carries per-module detail and mElectricList carries nested
 * lists of electric readings. Each @SerializedName writes its value name on output and accepts
 * that name or its alternate on input, so "supply" or "itemId" both fill itemID. The getters and
 * setters only read and write the public fields, which callers can also use directly.
 */
package com.nortavo.eva.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ItemAnalysisBean implements Serializable {
    @SerializedName(value = "supply", alternate = {"itemId"})
    public int itemID;// 项目ID
    /**
     * This field has no annotation, so under Gson's default naming it is read and written under
     * its own field name.
     */
    public String itemModuleName;// 项目名称
    @SerializedName(value = "level", alternate = {"level1"})
    public double flatPowerAll;// 平时用电量
    @SerializedName(value = "peak", alternate = {"peak1"})
    public double peakPowerAll;// 高峰用电量
    @SerializedName(value = "valley", alternate = {"valley1"})
    public double valleyPowerAll;// 低谷用电量
    /**
     * Nothing here derives powerTotalAll from the valley, flat and peak readings; it holds
     * whatever was parsed or passed in, as do the group total, ratio and rank below.
     */
    public double powerTotalAll;// 当前时间的总用电量
    public double allGroupPowerTotal;// 各个小组的用电总量
    public double percentMax;// 显示的比值百分比
    public int energyRank;// 能耗排名
    /**
     * The JSON key "coilin" or "dev" fills this list. No constructor sets it, so it stays null
     * unless Gson or setCoilin fills it.
     */
    @SerializedName(value = "coilin", alternate = {"dev"})
    public List<ModuleAnalysisBean> coilin;

    /**
     * Only the ten-argument constructor and setmElectricList set this, so it is null otherwise.
     */
    public List<List<ElectricBean>> mElectricList;

    public double getAllGroupPowerTotal() {
        return allGroupPowerTotal;
    }

    public List<ModuleAnalysisBean> getCoilin() {
        return coilin;
    }

    public int getEnergyRank() {
        return energyRank;
    }

    public double getFlatPowerAll() {
        return flatPowerAll;
    }

    public int getItemID() {
        return itemID;
    }

    public String getItemModuleName() {
        return itemModuleName;
    }

    public double getPeakPowerAll() {
        return peakPowerAll;
    }

    public double getPercentMax() {
        return percentMax;
    }

    public double getPowerTotalAll() {
        return powerTotalAll;
    }

    public double getValleyPowerAll() {
        return valleyPowerAll;
    }

    public List<List<ElectricBean>> getmElectricList() {
        return mElectricList;
    }

    public void setAllGroupPowerTotal(double allGroupPowerTotal) {
        this.allGroupPowerTotal = allGroupPowerTotal;
    }

    public void setCoilin(List<ModuleAnalysisBean> coilin) {
        this.coilin = coilin;
    }

    public void setEnergyRank(int energyRank) {
        this.energyRank = energyRank;
    }

    public void setFlatPowerAll(double flatPowerAll) {
        this.flatPowerAll = flatPowerAll;
    }

    public void setItemID(int itemID) {
        this.itemID = itemID;
    }

    public void setItemModuleName(String itemModuleName) {
        this.itemModuleName = itemModuleName;
    }

    public void setPeakPowerAll(double peakPowerAll) {
        this.peakPowerAll = peakPowerAll;
    }

    public void setPercentMax(double percentMax) {
        this.percentMax = percentMax;
    }

    public void setPowerTotalAll(double powerTotalAll) {
        this.powerTotalAll = powerTotalAll;
    }

    public void setValleyPowerAll(double valleyPowerAll) {
        this.valleyPowerAll = valleyPowerAll;
    }

    public void setmElectricList(List<List<ElectricBean>> mElectricList) {
        this.mElectricList = mElectricList;
    }

    /**
     * These int overloads widen the argument to double, so setFlatPowerAll(120) stores 120.0. With
     * an int argument Java picks this overload over the double one, and the stored value is the
     * same either way.
     */
    public void setFlatPowerAll(int flatPowerAll) {
        this.flatPowerAll = flatPowerAll;
    }

    public void setPeakPowerAll(int peakPowerAll) {
        this.peakPowerAll = peakPowerAll;
    }

    public void setValleyPowerAll(int valleyPowerAll) {
        this.valleyPowerAll = valleyPowerAll;
    }

    public ItemAnalysisBean(int itemID, double valleyPowerAll, double flatPowerAll, double peakPowerAll, double powerTotalAll, String itemModuleName, double percentMax, double allGroupPowerTotal, int energyRank) {
        this.itemID = itemID;
        this.valleyPowerAll = valleyPowerAll;
        this.flatPowerAll = flatPowerAll;
        this.peakPowerAll = peakPowerAll;
        this.powerTotalAll = powerTotalAll;
        this.itemModuleName = itemModuleName;
        this.percentMax = percentMax;
        this.allGroupPowerTotal = allGroupPowerTotal;
        this.energyRank = energyRank;
    }

    /**
     * This constructor matches the double constructor but takes the power figures and the group
     * total as int and widens them to double.
     */
    public ItemAnalysisBean(int itemID, int valleyPowerAll, int flatPowerAll, int peakPowerAll, int powerTotalAll, String itemModuleName, double percentMax, int allGroupPowerTotal, int energyRank) {
        this.itemID = itemID;
        this.valleyPowerAll = valleyPowerAll;
        this.flatPowerAll = flatPowerAll;
        this.peakPowerAll = peakPowerAll;
        this.powerTotalAll = powerTotalAll;
        this.itemModuleName = itemModuleName;
        this.percentMax = percentMax;
        this.allGroupPowerTotal = allGroupPowerTotal;
        this.energyRank = energyRank;
    }

    /**
     * percentMax arrives as a float and is widened, so 0.1f is stored as about 0.10000000149
     * rather than 0.1. The argument order also differs from the other constructors: the name comes
     * second and the rank comes before percentMax.
     */
    public ItemAnalysisBean(int itemID, String itemModuleName, int valleyPowerAll, int flatPowerAll, int peakPowerAll, int powerTotalAll, int energyRank, float percentMax, int allGroupPowerTotal, List<List<ElectricBean>> list) {
        this.itemID = itemID;
        this.itemModuleName = itemModuleName;
        this.valleyPowerAll = valleyPowerAll;
        this.flatPowerAll = flatPowerAll;
        this.peakPowerAll = peakPowerAll;
        this.powerTotalAll = powerTotalAll;
        this.energyRank = energyRank;
        this.allGroupPowerTotal = allGroupPowerTotal;
        this.percentMax = percentMax;
        this.mElectricList = list;
    }
}
