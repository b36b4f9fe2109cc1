/*
 * Holds energy, cost, EUI and carbon figures that Gson reads from cur* JSON keys into the cp
 * fields and from pre* keys into the pp fields. Each mapped key also matches a spelling with a
 * trailing 1, so two payload shapes decode into the same fields. The object can nest further beans
 * in mList. A separate group of double *String fields is filled only by the five-double
 * constructor, their setters, or keys spelled exactly like those fields.
 */
package com.nortavo.eva.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class StationAbstractBean implements Serializable {

    /**
     * Gson accepts curTotal or curTotal1 here but writes the value back only as curTotal; the
     * seven fields below follow the same value and alternate pattern.
     */
    @SerializedName(value = "curTotal" ,alternate = {"curTotal1"} )
    public double cpEnergy;
    @SerializedName(value = "curCost",alternate = {"curCost1"} )
    public double cpCost;
    @SerializedName(value = "curEUI",alternate = {"curEUI1"} )
    public double cpEui;
    @SerializedName(value = "curCarn",alternate = {"curCarn1"} )
    public double cpCarbon;
    @SerializedName(value = "preTotal",alternate = {"preTotal1"} )
    public double ppEnergy;
    @SerializedName(value = "preCost",alternate = {"preCost1"} )
    public double ppCost;
    @SerializedName(value = "preEUI",alternate = {"preEUI1"} )
    public double ppEui;
    @SerializedName(value = "preCarn",alternate = {"preCarn1"} )
    public double ppCarbon;
    public int result;
    public int userData;
    public String desc;

    public int total;
    public int node;
    /**
     * Nested beans of the same type are read from a JSON key literally named mList, since the
     * field has no annotation.
     */
    public List<StationAbstractBean> mList;

    public String name;


    /**
     * These four hold doubles despite the suffix, and they stay 0 unless the five-double
     * constructor, a setter or a matching JSON key sets them.
     */
    public double cpEnergyString;
    public double cpCostString;
    public double cpEuiString;
    public double cpCarbonString;

    /**
     * A call with an int and three floats, such as ("A", 5, 1f, 2f, 3f), resolves here because int
     * and float are narrower than double, so cpEnergy becomes 5.0 and the *String fields stay 0.
     */
    public StationAbstractBean(String name, int cpEnergy, float cpCost, float cpEui, float cpCarbon) {
        this.name=name;
        this.cpEnergy = cpEnergy;
        this.cpCost = cpCost;
        this.cpEui = cpEui;
        this.cpCarbon = cpCarbon;
    }


    /**
     * This overload is chosen once any figure is a double, such as ("A", 5, 1.0, 2f, 3f), which
     * fills cpEnergyString with 5.0 and leaves the cp fields at 0.
     */
    public StationAbstractBean(String name, double cpEnergyString, double cpCostString, double cpEuiString, double cpCarbonString) {
        this.name = name;
        this.cpEnergyString = cpEnergyString;
        this.cpCostString = cpCostString;
        this.cpEuiString = cpEuiString;
        this.cpCarbonString = cpCarbonString;
    }

    public StationAbstractBean(int cpEnergy, float cpCost, float cpEui, float cpCarbon, int ppEnergy, float ppCost, float ppEui, float ppCarbon) {
        this.cpEnergy = cpEnergy;
        this.cpCost = cpCost;
        this.cpEui = cpEui;
        this.cpCarbon = cpCarbon;
        this.ppEnergy = ppEnergy;
        this.ppCost = ppCost;
        this.ppEui = ppEui;
        this.ppCarbon = ppCarbon;
    }

    public StationAbstractBean() {

    }

    public List<StationAbstractBean> getmList() {
        return mList;
    }

    public void setmList(List<StationAbstractBean> mList) {
        this.mList = mList;
    }

    public double getCpEnergy() {
        return cpEnergy;
    }

    /**
     * This setter takes an int, so a figure such as 2.5 needs a cast that truncates it to 2 before
     * it is widened back to double.
     */
    public void setCpEnergy(int cpEnergy) {
        this.cpEnergy = cpEnergy;
    }

    public double getCpCost() {
        return cpCost;
    }

    public void setCpCost(float cpCost) {
        this.cpCost = cpCost;
    }

    public double getCpEui() {
        return cpEui;
    }

    public void setCpEui(float cpEui) {
        this.cpEui = cpEui;
    }

    public double getCpCarbon() {
        return cpCarbon;
    }

    public void setCpCarbon(float cpCarbon) {
        this.cpCarbon = cpCarbon;
    }

    public double getPpEnergy() {
        return ppEnergy;
    }

    public void setPpEnergy(int ppEnergy) {
        this.ppEnergy = ppEnergy;
    }

    public double getPpCost() {
        return ppCost;
    }

    public void setPpCost(float ppCost) {
        this.ppCost = ppCost;
    }

    public double getPpEui() {
        return ppEui;
    }

    public void setPpEui(float ppEui) {
        this.ppEui = ppEui;
    }

    public double getPpCarbon() {
        return ppCarbon;
    }

    public void setPpCarbon(float ppCarbon) {
        this.ppCarbon = ppCarbon;
    }


    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getCpEnergyString() {
        return cpEnergyString;
    }

    public void setCpEnergyString(double cpEnergyString) {
        this.cpEnergyString = cpEnergyString;
    }

    public double getCpCostString() {
        return cpCostString;
    }

    public void setCpCostString(double cpCostString) {
        this.cpCostString = cpCostString;
    }

    public double getCpEuiString() {
        return cpEuiString;
    }

    public void setCpEuiString(double cpEuiString) {
        this.cpEuiString = cpEuiString;
    }

    public double getCpCarbonString() {
        return cpCarbonString;
    }

    public void setCpCarbonString(double cpCarbonString) {
        this.cpCarbonString = cpCarbonString;
    }

    /**
     * The double *String values are printed inside single quotes, and result, userData, desc,
     * total, node and mList are not printed at all.
     */
    @Override
    public String toString() {
        return "StationAbstractBean{" +
                "cpEnergy=" + cpEnergy +
                ", cpCost=" + cpCost +
                ", cpEui=" + cpEui +
                ", cpCarbon=" + cpCarbon +
                ", ppEnergy=" + ppEnergy +
                ", ppCost=" + ppCost +
                ", ppEui=" + ppEui +
                ", ppCarbon=" + ppCarbon +
                ", name='" + name + '\'' +
                ", cpEnergyString='" + cpEnergyString + '\'' +
                ", cpCostString='" + cpCostString + '\'' +
                ", cpEuiString='" + cpEuiString + '\'' +
                ", cpCarbonString='" + cpCarbonString + '\'' +
                '}';
    }
}
