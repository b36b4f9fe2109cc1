/*
 * Holds one reading set of a meter module for phases A, B and C: phase and line voltages,
 * currents, power, power factor, energy and temperature as doubles, plus counters, status objects
 * and long fields. Nothing is computed here; values come in through one of four constructors,
 * through setters or by writing the public fields, and getters return them unchanged. Each
 * constructor fills a different subset, and any field it skips keeps its Java default (0, 0.0 or
 * null). So the constructor a caller picks decides which readings carry data, and toString prints
 * every field.
 */
package com.nortavo.eva.entity;

import java.io.Serializable;

//电表
public class ElectricModuleBean implements Serializable {
    //基本信息
    public double voltageEffectiveValueA;//A电压有效值
    public double voltageEffectiveValueB;//B电压有效值
    public double voltageEffectiveValueC;//C电压有效值
    /**
     * Line voltages are stored apart from the phase voltages and nothing here derives one from the
     * other, so a caller that fills only the phase values leaves these at 0.0.
     */
    public double voltageLinePhaseA;//AB电压
    public double voltageLinePhaseB;//BC电压
    public double voltageLinePhaseC;//CA电压
    public double zeroLineCurrent;//零线有效值
    public double currentEffectiveValueA;//A相电流有效值
    public double currentEffectiveValueB;//B相电流有效值
    public double currentEffectiveValueC;//C相电流有效值
    public double zeroSequenceCurrent;//零序电流
    public double afterCurrent;//弧后电流
    /**
     * Stored as given and not summed from powerA, powerB and powerC, so the total and the three
     * phase values agree only if the caller supplies matching numbers.
     */
    public double wholeP;//整个模块的用电通道功率值

    public double powerA;//A功率
    public double powerB;//B功率
    public double powerC;//C功率
    public double wholePS;//视在功率
    public double powerFactorA;//A功率因数
    public double powerFactorB;//B功率因数
    public double powerFactorC;//C功率因数
    public double wholeReactPower;//整个无功功率
    public double activeEnergyA;//A有功电度
    public double activeEnergyB;//B有功电度
    public double activeEnergyC;//C有功电度
    public double temperatureA;//UA温度
    public double temperatureB;//UB温度
    public double temperatureC;//UC温度

    //状态位
    public ModuleStatusBean statusBean;

    /**
     * Filled only by the constructor that also takes the three counters, or by
     * setModuleSensorType; the other three constructors leave it null.
     */
    public ModuleSensorType moduleSensorType;
    /**
     * These three int counters are filled only by that same counter-taking constructor or by their
     * setters, so every other constructor leaves them at 0.
     */
    public int onOffNum;//开合次数
    public int onOffTripNum;//跳闸次数
    public int overflowTotalTime;//过载总时间

    /**
     * Filled by the two constructors that take teleCommunication3 and mask3, or by its setter.
     * Java serialization writes this, statusBean and moduleSensorType together with the numbers,
     * so writeObject throws NotSerializableException if any non-null one of them is not
     * Serializable.
     */
    public ModuleHaveStatusBean mModuleHaveStatusBean;
    /**
     * The four long fields are copied as given by the constructors that take them. setMask3,
     * setTeleCommunication3 and setRetains2 accept only int, so a value above Integer.MAX_VALUE
     * reaches those fields only by direct field access or through the double/long constructor;
     * retains1 also has a long setter.
     */
    public long teleCommunication3;//遥信3
    public long mask3;//遥信3掩码
    public long retains1;//保留内容1
    public long retains2;//保留内容2

    /**
     * Takes the three currents before the three voltages, the reverse of the field order. For
     * example (s, 5, 6, 7, 220, 221, 219) gives currentEffectiveValueA 5.0 and
     * voltageEffectiveValueA 220.0. The ints widen exactly to double, so only whole values fit
     * here, and every other reading stays 0.0.
     */
    public ElectricModuleBean(ModuleStatusBean statusBean, int currentEffectiveValueA, int currentEffectiveValueB, int currentEffectiveValueC, int voltageEffectiveValueA, int voltageEffectiveValueB, int voltageEffectiveValueC) {
        this.statusBean = statusBean;
        this.currentEffectiveValueA = currentEffectiveValueA;
        this.currentEffectiveValueB = currentEffectiveValueB;
        this.currentEffectiveValueC = currentEffectiveValueC;
        this.voltageEffectiveValueA = voltageEffectiveValueA;
        this.voltageEffectiveValueB = voltageEffectiveValueB;
        this.voltageEffectiveValueC = voltageEffectiveValueC;
    }

    /**
     * Getters return the fields as stored; because the fields are public, a direct write to a
     * field is seen by its getter, and a setter call is seen by direct reads.
     */
    public double getActiveEnergyA() {
        return activeEnergyA;
    }

    public double getActiveEnergyB() {
        return activeEnergyB;
    }

    public double getActiveEnergyC() {
        return activeEnergyC;
    }

    public double getAfterCurrent() {
        return afterCurrent;
    }

    public double getCurrentEffectiveValueA() {
        return currentEffectiveValueA;
    }

    public double getCurrentEffectiveValueB() {
        return currentEffectiveValueB;
    }

    public double getCurrentEffectiveValueC() {
        return currentEffectiveValueC;
    }

    public long getMask3() {
        return mask3;
    }

    public ModuleSensorType getModuleSensorType() {
        return moduleSensorType;
    }

    public int getOnOffNum() {
        return onOffNum;
    }

    public int getOnOffTripNum() {
        return onOffTripNum;
    }

    public int getOverflowTotalTime() {
        return overflowTotalTime;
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

    public double getPowerFactorA() {
        return powerFactorA;
    }

    public double getPowerFactorB() {
        return powerFactorB;
    }

    public double getPowerFactorC() {
        return powerFactorC;
    }

    public long getRetains1() {
        return retains1;
    }

    public long getRetains2() {
        return retains2;
    }

    public ModuleStatusBean getStatusBean() {
        return statusBean;
    }

    public long getTeleCommunication3() {
        return teleCommunication3;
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

    public double getVoltageEffectiveValueA() {
        return voltageEffectiveValueA;
    }

    public double getVoltageEffectiveValueB() {
        return voltageEffectiveValueB;
    }

    public double getVoltageEffectiveValueC() {
        return voltageEffectiveValueC;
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

    public double getWholeP() {
        return wholeP;
    }

    public double getWholePS() {
        return wholePS;
    }

    public double getWholeReactPower() {
        return wholeReactPower;
    }

    public double getZeroLineCurrent() {
        return zeroLineCurrent;
    }

    public double getZeroSequenceCurrent() {
        return zeroSequenceCurrent;
    }

    public ModuleHaveStatusBean getmModuleHaveStatusBean() {
        return mModuleHaveStatusBean;
    }

    /**
     * Setters store the argument with no range or NaN check, so a negative energy or a power
     * factor above 1 is kept as passed.
     */
    public void setActiveEnergyA(double activeEnergyA) {
        this.activeEnergyA = activeEnergyA;
    }

    public void setActiveEnergyB(double activeEnergyB) {
        this.activeEnergyB = activeEnergyB;
    }

    public void setActiveEnergyC(double activeEnergyC) {
        this.activeEnergyC = activeEnergyC;
    }

    public void setAfterCurrent(double afterCurrent) {
        this.afterCurrent = afterCurrent;
    }

    public void setCurrentEffectiveValueA(double currentEffectiveValueA) {
        this.currentEffectiveValueA = currentEffectiveValueA;
    }

    public void setCurrentEffectiveValueB(double currentEffectiveValueB) {
        this.currentEffectiveValueB = currentEffectiveValueB;
    }

    public void setCurrentEffectiveValueC(double currentEffectiveValueC) {
        this.currentEffectiveValueC = currentEffectiveValueC;
    }

    /**
     * The int argument widens to the long field with sign extension, so setMask3(-1) stores -1L
     * with all 64 bits set, not 0xFFFFFFFFL.
     */
    public void setMask3(int mask3) {
        this.mask3 = mask3;
    }

    public void setModuleSensorType(ModuleSensorType moduleSensorType) {
        this.moduleSensorType = moduleSensorType;
    }

    public void setOnOffNum(int onOffNum) {
        this.onOffNum = onOffNum;
    }

    public void setOnOffTripNum(int onOffTripNum) {
        this.onOffTripNum = onOffTripNum;
    }

    public void setOverflowTotalTime(int overflowTotalTime) {
        this.overflowTotalTime = overflowTotalTime;
    }

    public void setPowerA(double powerA) {
        this.powerA = powerA;
    }

    public void setPowerB(double powerB) {
        this.powerB = powerB;
    }

    public void setPowerC(double powerC) {
        this.powerC = powerC;
    }

    public void setPowerFactorA(double powerFactorA) {
        this.powerFactorA = powerFactorA;
    }

    public void setPowerFactorB(double powerFactorB) {
        this.powerFactorB = powerFactorB;
    }

    public void setPowerFactorC(double powerFactorC) {
        this.powerFactorC = powerFactorC;
    }

    public void setRetains1(long retains1) {
        this.retains1 = retains1;
    }

    /**
     * Takes int while setRetains1 takes long, so a value stored through this setter stays within
     * int range.
     */
    public void setRetains2(int retains2) {
        this.retains2 = retains2;
    }

    public void setStatusBean(ModuleStatusBean statusBean) {
        this.statusBean = statusBean;
    }

    /**
     * Widens its int argument with sign extension in the same way as setMask3, so a negative int
     * becomes a negative long.
     */
    public void setTeleCommunication3(int teleCommunication3) {
        this.teleCommunication3 = teleCommunication3;
    }

    public void setTemperatureA(double temperatureA) {
        this.temperatureA = temperatureA;
    }

    public void setTemperatureB(double temperatureB) {
        this.temperatureB = temperatureB;
    }

    public void setTemperatureC(double temperatureC) {
        this.temperatureC = temperatureC;
    }

    public void setVoltageEffectiveValueA(double voltageEffectiveValueA) {
        this.voltageEffectiveValueA = voltageEffectiveValueA;
    }

    public void setVoltageEffectiveValueB(double voltageEffectiveValueB) {
        this.voltageEffectiveValueB = voltageEffectiveValueB;
    }

    public void setVoltageEffectiveValueC(double voltageEffectiveValueC) {
        this.voltageEffectiveValueC = voltageEffectiveValueC;
    }

    public void setVoltageLinePhaseA(double voltageLinePhaseA) {
        this.voltageLinePhaseA = voltageLinePhaseA;
    }

    public void setVoltageLinePhaseB(double voltageLinePhaseB) {
        this.voltageLinePhaseB = voltageLinePhaseB;
    }

    public void setVoltageLinePhaseC(double voltageLinePhaseC) {
        this.voltageLinePhaseC = voltageLinePhaseC;
    }

    public void setWholeP(double wholeP) {
        this.wholeP = wholeP;
    }

    public void setWholePS(double wholePS) {
        this.wholePS = wholePS;
    }

    public void setWholeReactPower(double wholeReactPower) {
        this.wholeReactPower = wholeReactPower;
    }

    public void setZeroLineCurrent(double zeroLineCurrent) {
        this.zeroLineCurrent = zeroLineCurrent;
    }

    public void setZeroSequenceCurrent(double zeroSequenceCurrent) {
        this.zeroSequenceCurrent = zeroSequenceCurrent;
    }

    public void setmModuleHaveStatusBean(ModuleHaveStatusBean mModuleHaveStatusBean) {
        this.mModuleHaveStatusBean = mModuleHaveStatusBean;
    }

    @Override
    public String toString() {
        // String concatenation calls toString on statusBean, moduleSensorType and
        // mModuleHaveStatusBean and writes null for any that is null, so a partly filled bean
        // still prints. Doubles use Java's default form, for example 220.0 or 1.0E7 for ten
        // million. The field order is not the declaration order: wholeP, wholePS and
        // wholeReactPower come after the temperatures.
        return "ElectricModuleBean{" +
                "voltageEffectiveValueA=" + voltageEffectiveValueA +
                ", voltageEffectiveValueB=" + voltageEffectiveValueB +
                ", voltageEffectiveValueC=" + voltageEffectiveValueC +
                ", voltageLinePhaseA=" + voltageLinePhaseA +
                ", voltageLinePhaseB=" + voltageLinePhaseB +
                ", voltageLinePhaseC=" + voltageLinePhaseC +
                ", zeroLineCurrent=" + zeroLineCurrent +
                ", currentEffectiveValueA=" + currentEffectiveValueA +
                ", currentEffectiveValueB=" + currentEffectiveValueB +
                ", currentEffectiveValueC=" + currentEffectiveValueC +
                ", zeroSequenceCurrent=" + zeroSequenceCurrent +
                ", afterCurrent=" + afterCurrent +
                ", powerA=" + powerA +
                ", powerB=" + powerB +
                ", powerC=" + powerC +
                ", powerFactorA=" + powerFactorA +
                ", powerFactorB=" + powerFactorB +
                ", powerFactorC=" + powerFactorC +
                ", activeEnergyA=" + activeEnergyA +
                ", activeEnergyB=" + activeEnergyB +
                ", activeEnergyC=" + activeEnergyC +
                ", temperatureA=" + temperatureA +
                ", temperatureB=" + temperatureB +
                ", temperatureC=" + temperatureC +
                ", wholeP=" + wholeP +
                ", wholePS=" + wholePS +
                ", wholeReactPower=" + wholeReactPower +
                ", statusBean=" + statusBean +
                ", moduleSensorType=" + moduleSensorType +
                ", onOffNum=" + onOffNum +
                ", onOffTripNum=" + onOffTripNum +
                ", overflowTotalTime=" + overflowTotalTime +
                ", mModuleHaveStatusBean=" + mModuleHaveStatusBean +
                ", teleCommunication3=" + teleCommunication3 +
                ", mask3=" + mask3 +
                ", retains1=" + retains1 +
                ", retains2=" + retains2 +
                '}';
    }

    /**
     * Fills statusBean, the three counters, the sensor type and all 27 numeric readings.
     * teleCommunication3, mask3, retains1, retains2 and mModuleHaveStatusBean stay at 0 or null.
     * Every reading is an int widened to double, so a fractional value such as a power factor of
     * 0.95 cannot be passed here and must be set afterwards through a setter or the field.
     */
    public ElectricModuleBean(ModuleStatusBean statusBean,
                              int onOffNum,
                              int onOffTripNum,
                              int overflowTotalTime,
                              ModuleSensorType moduleSensorType,
                              int voltageEffectiveValueA,
                              int voltageEffectiveValueB,
                              int voltageEffectiveValueC,
                              int voltageLinePhaseA,
                              int voltageLinePhaseB,
                              int voltageLinePhaseC,
                              int zeroLineCurrent,
                              int currentEffectiveValueA,
                              int currentEffectiveValueB,
                              int currentEffectiveValueC,
                              int zeroSequenceCurrent,
                              int afterCurrent,
                              int wholeP,
                              int powerA,
                              int powerB,
                              int powerC,
                              int wholePS,
                              int powerFactorA,
                              int powerFactorB,
                              int powerFactorC,
                              int wholeReactPower,
                              int activeEnergyA,
                              int activeEnergyB,
                              int activeEnergyC,
                              int temperatureA,
                              int temperatureB,
                              int temperatureC) {
        this.statusBean = statusBean;
        this.onOffNum = onOffNum;
        this.onOffTripNum = onOffTripNum;
        this.overflowTotalTime = overflowTotalTime;
        this.moduleSensorType = moduleSensorType;
        this.voltageEffectiveValueA = voltageEffectiveValueA;
        this.voltageEffectiveValueB = voltageEffectiveValueB;
        this.voltageEffectiveValueC = voltageEffectiveValueC;
        this.voltageLinePhaseA = voltageLinePhaseA;
        this.voltageLinePhaseB = voltageLinePhaseB;
        this.voltageLinePhaseC = voltageLinePhaseC;
        this.zeroLineCurrent = zeroLineCurrent;
        this.currentEffectiveValueA = currentEffectiveValueA;
        this.currentEffectiveValueB = currentEffectiveValueB;
        this.currentEffectiveValueC = currentEffectiveValueC;
        this.zeroSequenceCurrent = zeroSequenceCurrent;
        this.afterCurrent = afterCurrent;
        this.wholeP = wholeP;
        this.powerA = powerA;
        this.powerB = powerB;
        this.powerC = powerC;
        this.wholePS = wholePS;
        this.powerFactorA = powerFactorA;
        this.powerFactorB = powerFactorB;
        this.powerFactorC = powerFactorC;
        this.wholeReactPower = wholeReactPower;
        this.activeEnergyA = activeEnergyA;
        this.activeEnergyB = activeEnergyB;
        this.activeEnergyC = activeEnergyC;
        this.temperatureA = temperatureA;
        this.temperatureB = temperatureB;
        this.temperatureC = temperatureC;
    }

    /**
     * Fills all 27 readings plus statusBean, teleCommunication3, mModuleHaveStatusBean, mask3,
     * retains1 and retains2, and leaves moduleSensorType null and the three counters at 0. Its
     * parameters line up position for position with the double/long constructor. Overload
     * resolution picks this one only when every numeric argument is an int. It switches to the
     * other constructor as soon as any reading is a double or long, or any of the last four
     * numbers is a long; passing 0.95 for powerFactorA, for example, selects the double/long
     * version.
     */
    public ElectricModuleBean(int voltageEffectiveValueA,
                              int voltageEffectiveValueB,
                              int voltageEffectiveValueC,
                              int voltageLinePhaseA,
                              int voltageLinePhaseB,
                              int voltageLinePhaseC,
                              int zeroLineCurrent,
                              int currentEffectiveValueA,
                              int currentEffectiveValueB,
                              int currentEffectiveValueC,
                              int zeroSequenceCurrent,
                              int afterCurrent,
                              int wholeP,
                              int powerA,
                              int powerB,
                              int powerC,
                              int wholePS,
                              int powerFactorA,
                              int powerFactorB,
                              int powerFactorC,
                              int wholeReactPower,
                              int activeEnergyA,
                              int activeEnergyB,
                              int activeEnergyC,
                              int temperatureA,
                              int temperatureB,
                              int temperatureC,
                              ModuleStatusBean statusBean,
                              int teleCommunication3,
                              ModuleHaveStatusBean mModuleHaveStatusBean,
                              int mask3,
                              int retains1,
                              int retains2) {
        this.voltageEffectiveValueA = voltageEffectiveValueA;
        this.voltageEffectiveValueB = voltageEffectiveValueB;
        this.voltageEffectiveValueC = voltageEffectiveValueC;
        this.voltageLinePhaseA = voltageLinePhaseA;
        this.voltageLinePhaseB = voltageLinePhaseB;
        this.voltageLinePhaseC = voltageLinePhaseC;
        this.zeroLineCurrent = zeroLineCurrent;
        this.currentEffectiveValueA = currentEffectiveValueA;
        this.currentEffectiveValueB = currentEffectiveValueB;
        this.currentEffectiveValueC = currentEffectiveValueC;
        this.zeroSequenceCurrent = zeroSequenceCurrent;
        this.afterCurrent = afterCurrent;
        this.wholeP = wholeP;
        this.powerA = powerA;
        this.powerB = powerB;
        this.powerC = powerC;
        this.wholePS = wholePS;
        this.powerFactorA = powerFactorA;
        this.powerFactorB = powerFactorB;
        this.powerFactorC = powerFactorC;
        this.wholeReactPower = wholeReactPower;
        this.activeEnergyA = activeEnergyA;
        this.activeEnergyB = activeEnergyB;
        this.activeEnergyC = activeEnergyC;
        this.temperatureA = temperatureA;
        this.temperatureB = temperatureB;
        this.temperatureC = temperatureC;
        this.statusBean = statusBean;
        this.teleCommunication3 = teleCommunication3;
        this.mModuleHaveStatusBean = mModuleHaveStatusBean;
        this.mask3 = mask3;
        this.retains1 = retains1;
        this.retains2 = retains2;
    }

    /**
     * Sets the same fields in the same order as the int constructor, but takes readings as double
     * and the last four values as long. Fractional readings and values beyond int range are
     * therefore kept as passed. A long given for a reading widens to double and can lose precision
     * above 2^53.
     */
    public ElectricModuleBean(double voltageEffectiveValueA,
                              double voltageEffectiveValueB,
                              double voltageEffectiveValueC,
                              double voltageLinePhaseA,
                              double voltageLinePhaseB,
                              double voltageLinePhaseC,
                              double zeroLineCurrent,
                              double currentEffectiveValueA,
                              double currentEffectiveValueB,
                              double currentEffectiveValueC,
                              double zeroSequenceCurrent,
                              double afterCurrent,
                              double wholeP,
                              double powerA,
                              double powerB,
                              double powerC,
                              double wholePS,
                              double powerFactorA,
                              double powerFactorB,
                              double powerFactorC,
                              double wholeReactPower,
                              double activeEnergyA,
                              double activeEnergyB,
                              double activeEnergyC,
                              double temperatureA,
                              double temperatureB,
                              double temperatureC,
                              ModuleStatusBean statusBean,
                              long teleCommunication3,
                              ModuleHaveStatusBean mModuleHaveStatusBean,
                              long mask3,
                              long retains1,
                              long retains2) {
        this.voltageEffectiveValueA = voltageEffectiveValueA;
        this.voltageEffectiveValueB = voltageEffectiveValueB;
        this.voltageEffectiveValueC = voltageEffectiveValueC;
        this.voltageLinePhaseA = voltageLinePhaseA;
        this.voltageLinePhaseB = voltageLinePhaseB;
        this.voltageLinePhaseC = voltageLinePhaseC;
        this.zeroLineCurrent = zeroLineCurrent;
        this.currentEffectiveValueA = currentEffectiveValueA;
        this.currentEffectiveValueB = currentEffectiveValueB;
        this.currentEffectiveValueC = currentEffectiveValueC;
        this.zeroSequenceCurrent = zeroSequenceCurrent;
        this.afterCurrent = afterCurrent;
        this.wholeP = wholeP;
        this.powerA = powerA;
        this.powerB = powerB;
        this.powerC = powerC;
        this.wholePS = wholePS;
        this.powerFactorA = powerFactorA;
        this.powerFactorB = powerFactorB;
        this.powerFactorC = powerFactorC;
        this.wholeReactPower = wholeReactPower;
        this.activeEnergyA = activeEnergyA;
        this.activeEnergyB = activeEnergyB;
        this.activeEnergyC = activeEnergyC;
        this.temperatureA = temperatureA;
        this.temperatureB = temperatureB;
        this.temperatureC = temperatureC;
        this.statusBean = statusBean;
        this.teleCommunication3 = teleCommunication3;
        this.mModuleHaveStatusBean = mModuleHaveStatusBean;
        this.mask3 = mask3;
        this.retains1 = retains1;
        this.retains2 = retains2;
    }
}
