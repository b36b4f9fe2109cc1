/*
 * Carries a source type code and its valley, flat and peak energy totals as ints; the constructor,
 * the public fields and the getters and setters all read and write the same four values.
 */
package com.nortavo.eva.entity;

import java.io.Serializable;

public class ElectricSourceBean implements Serializable {
    /**
     * A bare int code; no values are defined or checked here.
     */
    public int sourceType;//电源类型
    public int valleyPowerAll;//谷电量
    public int flatPowerAll;//平电量
    public int peakPowerAll;//峰电量

    /**
     * The three tier totals are stored as given and never summed here; being int, each is bounded
     * by Integer.MAX_VALUE.
     */
    public ElectricSourceBean(int sourceType, int valleyPowerAll, int flatPowerAll, int peakPowerAll) {
        this.sourceType = sourceType;
        this.valleyPowerAll = valleyPowerAll;
        this.flatPowerAll = flatPowerAll;
        this.peakPowerAll = peakPowerAll;
    }

    public int getFlatPowerAll() {
        return flatPowerAll;
    }

    public int getPeakPowerAll() {
        return peakPowerAll;
    }

    public int getSourceType() {
        return sourceType;
    }

    public int getValleyPowerAll() {
        return valleyPowerAll;
    }

    public void setFlatPowerAll(int flatPowerAll) {
        this.flatPowerAll = flatPowerAll;
    }

    public void setPeakPowerAll(int peakPowerAll) {
        this.peakPowerAll = peakPowerAll;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public void setValleyPowerAll(int valleyPowerAll) {
        this.valleyPowerAll = valleyPowerAll;
    }
}
