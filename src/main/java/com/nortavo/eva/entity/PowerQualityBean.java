/*
 * Holds one set of power-quality readings. Gson fills it from short JSON keys that the annotations
 * map onto descriptive field names. result and desc carry no annotation, so they bind under their
 * own names. The six-argument constructor builds an instance directly, and the empty one leaves
 * everything at zero or null for Gson to fill.
 */
package com.nortavo.eva.entity;

import com.google.gson.annotations.SerializedName;

public class PowerQualityBean {

    /**
     * The annotation value, not the field name, decides which JSON key is read. Renaming the field
     * keeps parsing intact, but changing "userData" breaks it.
     */
    @SerializedName(value = "userData")
    public int type;

    @SerializedName(value = "voltage")
    public float valueVoltage;

    @SerializedName(value = "vhrm")
    public float valueVoltageDistortion;

    @SerializedName(value = "pwFct")
    public float valuePowerFactor;

    @SerializedName(value = "ahrm")
    public float valueCurrentDistortion;

    @SerializedName(value = "zeroA")
    public float valueCurrent;

    /**
     * Bound by field name, so renaming result or desc changes the JSON key they read.
     */
    public int result;

    public String desc;

    /**
     * result and desc are left out, so logs of a failed reply won't show them.
     */
    @Override
    public String toString() {
        return "PowerQualityBean{" +
                "type=" + type +
                ", valueVoltage=" + valueVoltage +
                ", valueVoltageDistortion=" + valueVoltageDistortion +
                ", valuePowerFactor=" + valuePowerFactor +
                ", valueCurrentDistortion=" + valueCurrentDistortion +
                ", valueCurrent=" + valueCurrent +
                '}';
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public float getValueVoltage() {
        return valueVoltage;
    }

    public void setValueVoltage(float valueVoltage) {
        this.valueVoltage = valueVoltage;
    }

    public float getValueVoltageDistortion() {
        return valueVoltageDistortion;
    }

    public void setValueVoltageDistortion(float valueVoltageDistortion) {
        this.valueVoltageDistortion = valueVoltageDistortion;
    }

    public float getValuePowerFactor() {
        return valuePowerFactor;
    }

    public void setValuePowerFactor(float valuePowerFactor) {
        this.valuePowerFactor = valuePowerFactor;
    }

    public float getValueCurrentDistortion() {
        return valueCurrentDistortion;
    }

    public void setValueCurrentDistortion(float valueCurrentDistortion) {
        this.valueCurrentDistortion = valueCurrentDistortion;
    }

    public float getValueCurrent() {
        return valueCurrent;
    }

    public void setValueCurrent(float valueCurrent) {
        this.valueCurrent = valueCurrent;
    }

    /**
     * Leaves result at 0 and desc null, since only the six readings are passed in.
     */
    public PowerQualityBean(int type, float valueVoltage, float valueVoltageDistortion, float valuePowerFactor, float valueCurrentDistortion, float valueCurrent) {
        this.type = type;
        this.valueVoltage = valueVoltage;
        this.valueVoltageDistortion = valueVoltageDistortion;
        this.valuePowerFactor = valuePowerFactor;
        this.valueCurrentDistortion = valueCurrentDistortion;
        this.valueCurrent = valueCurrent;
    }

    /**
     * Gson can build through this constructor and then set the fields from JSON.
     */
    public PowerQualityBean(){

    }
}
