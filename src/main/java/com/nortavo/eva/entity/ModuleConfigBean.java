/*
 * Holds the configuration of one device module on a gateway: identity, wiring, and electrical
 * ratings such as currents, voltages, power and temperature limits. Gson fills and writes it from
 * JSON, using @SerializedName where the JSON key differs from the field name. Unannotated fields
 * use their own field names as keys. The bean can also be filled by the long constructor or by the
 * setters. Every field is public, and the getters and setters only mirror those fields. There is
 * no shared state and no required call order.
 */
package com.nortavo.eva.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Serializable lets the whole bean go through Java object serialization. No serialVersionUID is
 * declared, so the runtime derives one from the class shape, and adding or removing a field
 * changes it.
 */
public class ModuleConfigBean implements Serializable {

    /**
     * gatewayType, stationId and dataType carry no annotation, so Gson reads and writes them under
     * exactly these field names.
     */
    public int gatewayType;//网关类型
    /**
     * Only the JSON key devId fills gatewayId, because no alternate key is given, and gatewayId is
     * written back out as devId.
     */
    @SerializedName(value = "devId")
    public String gatewayId;        //网关ID
    public String stationId;        //站点ID
    public int dataType;
    /**
     * The key product fills busi. The model annotation names the same key as the field, so it
     * behaves like no annotation at all.
     */
    @SerializedName(value = "product")
    public String busi;
    @SerializedName(value = "model")
    public String model;
    /**
     * addr is held as an int, so Gson needs a whole JSON number here.
     */
    @SerializedName(value = "addr")
    public int address;
    @SerializedName(value = "version")
    public int protocolVersion;
    /**
     * time is kept as plain text, exactly as the JSON gives it; nothing here parses it as a date.
     */
    @SerializedName(value = "time")
    public String time;
    /**
     * status fills state and projItem fills userSubItem. Renaming these fields is harmless, but
     * changing the key strings stops the values from being read.
     */
    @SerializedName(value = "status")
    public int state;
    @SerializedName(value = "projItem")
    public int userSubItem;
    /**
     * name, desc and result have no annotation, so their JSON keys are their field names.
     */
    public String name;
    @SerializedName(value = "level")
    public int level;
    public String desc;
    public int result;
    /**
     * The key is spelled jionDev and must match the JSON exactly for circumscribedDeviceType to be
     * filled.
     */
    @SerializedName(value = "jionDev")
    public int circumscribedDeviceType;
    @SerializedName(value = "devItem")
    public int deviceSubItem;
    /**
     * timeRunForm, electricType, cabinetNumber and switchName are never set by the long
     * constructor, so there they stay 0 or null unless a setter or Gson fills them.
     */
    public int timeRunForm;//运行方式
    public int electricType;
    public String cabinetNumber;//开关柜编号
    public String switchName;//开关名称
    /**
     * onoffSeq fills switchNumber, which is held as a String even though it is a sequence value,
     * so leading zeros or non-digits pass through unchanged.
     */
    @SerializedName(value = "onoffSeq")
    public String switchNumber;//开关序号
    public int haveTelecontrol;//0无1-有
    /**
     * devType fills electricDeviceType.
     */
    @SerializedName(value = "devType")
    public int electricDeviceType;

    public int getTimeRunForm() {
        return timeRunForm;
    }

    public void setTimeRunForm(int timeRunForm) {
        this.timeRunForm = timeRunForm;
    }

    public int getElectricType() {
        return electricType;
    }

    public void setElectricType(int electricType) {
        this.electricType = electricType;
    }

    public String getCabinetNumber() {
        return cabinetNumber;
    }

    public void setCabinetNumber(String cabinetNumber) {
        this.cabinetNumber = cabinetNumber;
    }

    public String getSwitchName() {
        return switchName;
    }

    public void setSwitchName(String switchName) {
        this.switchName = switchName;
    }

    public String getSwitchNumber() {
        return switchNumber;
    }

    public void setSwitchNumber(String switchNumber) {
        this.switchNumber = switchNumber;
    }

    public int getElectricDeviceType() {
        return electricDeviceType;
    }

    public void setElectricDeviceType(int electricDeviceType) {
        this.electricDeviceType = electricDeviceType;
    }

    /**
     * The key supplyItem, not ratio, fills this field. A field declared among the methods behaves
     * the same as one declared at the top, for both Java and Gson.
     */
    @SerializedName(value = "supplyItem")
    public int ratio;

    public int getHaveTelecontrol() {
        return haveTelecontrol;
    }

    public void setHaveTelecontrol(int haveTelecontrol) {
        this.haveTelecontrol = haveTelecontrol;
    }

    public int getRatio() {
        return ratio;
    }

    public void setRatio(int ratio) {
        this.ratio = ratio;
    }

    //电气量配置信息
    @SerializedName(value = "idlePower")
    public float unloadedPower;
    /**
     * idlePower fills unloadedPower and ratingPower fills ratedPower. unloadedPower is a separate
     * field from idlerPower further down, which has no annotation and so uses the key idlerPower.
     */
    @SerializedName(value = "ratingPower")
    public float ratedPower;
    /**
     * cbProduct and cbModel fill the two circuit breaker strings.
     */
    @SerializedName(value = "cbProduct")
    public String circuitBreakerManufacturer;
    @SerializedName(value = "cbModel")
    public String circuitBreakerModel;
    /**
     * ratingCurrent fills ratedCurrent.
     */
    @SerializedName(value = "ratingCurrent")
    public float ratedCurrent;


    /**
     * These accessors refer to fields declared further down, which Java allows inside method
     * bodies.
     */
    public float getOneRateCurr() {
        return oneRateCurr;
    }

    public void setOneRateCurr(float oneRateCurr) {
        this.oneRateCurr = oneRateCurr;
    }

    public float getTwoRateCurr() {
        return twoRateCurr;
    }

    public void setTwoRateCurr(float twoRateCurr) {
        this.twoRateCurr = twoRateCurr;
    }

    public float getOneRateVol() {
        return oneRateVol;
    }

    public void setOneRateVol(float oneRateVol) {
        this.oneRateVol = oneRateVol;
    }

    public float getTwoRateVol() {
        return twoRateVol;
    }

    public void setTwoRateVol(float twoRateVol) {
        this.twoRateVol = twoRateVol;
    }

    public int getCoolMode() {
        return coolMode;
    }

    public void setCoolMode(int coolMode) {
        this.coolMode = coolMode;
    }

    public float getIdlerPower() {
        return idlerPower;
    }

    public void setIdlerPower(float idlerPower) {
        this.idlerPower = idlerPower;
    }

    public float getIdlerLoser() {
        return idlerLoser;
    }

    public void setIdlerLoser(float idlerLoser) {
        this.idlerLoser = idlerLoser;
    }

    public float getBestRunA() {
        return bestRunA;
    }

    public void setBestRunA(float bestRunA) {
        this.bestRunA = bestRunA;
    }

    public float getBestRunB() {
        return bestRunB;
    }

    public void setBestRunB(float bestRunB) {
        this.bestRunB = bestRunB;
    }

    public float getStartTem() {
        return startTem;
    }

    public void setStartTem(float startTem) {
        this.startTem = startTem;
    }

    public float getAlarmTem() {
        return alarmTem;
    }

    public void setAlarmTem(float alarmTem) {
        this.alarmTem = alarmTem;
    }

    public float getProtectTem() {
        return protectTem;
    }

    public void setProtectTem(float protectTem) {
        this.protectTem = protectTem;
    }

    public float getCableType() {
        return cableType;
    }

    public void setCableType(float cableType) {
        this.cableType = cableType;
    }

    public float getLineCapacity() {
        return lineCapacity;
    }

    public void setLineCapacity(float lineCapacity) {
        this.lineCapacity = lineCapacity;
    }



    /**
     * oneRateCurr through protectTem carry no annotation, so their JSON keys are these field names
     * exactly as spelled, including idlerLoser and the Tem suffixes.
     */
    public float oneRateCurr;
    public float twoRateCurr;
    public float oneRateVol;
    public float twoRateVol;
    public int coolMode;
    public float idlerPower;
    public float idlerLoser;
    public float bestRunA;
    public float bestRunB;
    public float startTem;
    public float alarmTem;
    public float protectTem;
    /**
     * cableTP fills cableType, which is a float, so a numeric JSON value with a fractional part is
     * kept.
     */
    @SerializedName(value = "cableTP")
    public float cableType;
    /**
     * On reading, Gson accepts either coilCap or kva. If one object holds both keys, the one
     * parsed last wins. On writing, the key is always coilCap.
     */
    @SerializedName(value = "coilCap", alternate = "kva")
    public float lineCapacity;

    public String getGatewayId() {
        return gatewayId;
    }

    public void setGatewayId(String gatewayId) {
        this.gatewayId = gatewayId;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public int getGatewayType() {
        return gatewayType;
    }

    public void setGatewayType(int gatewayType) {
        this.gatewayType = gatewayType;
    }

    public String getStationId() {
        return stationId;
    }

    public void setStationId(String stationId) {
        this.stationId = stationId;
    }

    public int getDataType() {
        return dataType;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public String getBusi() {
        return busi;
    }

    public void setBusi(String busi) {
        this.busi = busi;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public int getAddress() {
        return address;
    }

    public void setAddress(int address) {
        this.address = address;
    }

    public int getProtocolVersion() {
        return protocolVersion;
    }

    public void setProtocolVersion(int protocolVersion) {
        this.protocolVersion = protocolVersion;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getUserSubItem() {
        return userSubItem;
    }

    public void setUserSubItem(int userSubItem) {
        this.userSubItem = userSubItem;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getCircumscribedDeviceType() {
        return circumscribedDeviceType;
    }

    public void setCircumscribedDeviceType(int circumscribedDeviceType) {
        this.circumscribedDeviceType = circumscribedDeviceType;
    }

    public int getDeviceSubItem() {
        return deviceSubItem;
    }

    public void setDeviceSubItem(int deviceSubItem) {
        this.deviceSubItem = deviceSubItem;
    }

    public float getUnloadedPower() {
        return unloadedPower;
    }

    public void setUnloadedPower(float unloadedPower) {
        this.unloadedPower = unloadedPower;
    }

    public float getRatedPower() {
        return ratedPower;
    }

    public void setRatedPower(float ratedPower) {
        this.ratedPower = ratedPower;
    }

    public String getCircuitBreakerManufacturer() {
        return circuitBreakerManufacturer;
    }

    public void setCircuitBreakerManufacturer(String circuitBreakerManufacturer) {
        this.circuitBreakerManufacturer = circuitBreakerManufacturer;
    }

    public String getCircuitBreakerModel() {
        return circuitBreakerModel;
    }

    public void setCircuitBreakerModel(String circuitBreakerModel) {
        this.circuitBreakerModel = circuitBreakerModel;
    }

    public float getRatedCurrent() {
        return ratedCurrent;
    }

    public void setRatedCurrent(float ratedCurrent) {
        this.ratedCurrent = ratedCurrent;
    }


    /**
     * Copies 36 positional arguments into fields. stationId comes before gatewayId, both are
     * Strings, and many float arguments sit side by side, so a swapped argument still compiles.
     * gatewayType, dataType, desc and result are also left at 0 or null here.
     */
    public ModuleConfigBean(String stationId, String gatewayId,
                            String busi, String model, int address, int protocolVersion,
                            String time, int state, int userSubItem, String name, int level,
                            int circumscribedDeviceType, int deviceSubItem, String switchNumber,
                            int haveTelecontrol, int electricDeviceType, int ratio, float unloadedPower,
                            float ratedPower, String circuitBreakerManufacturer, String circuitBreakerModel,
                            float ratedCurrent, float oneRateCurr, float twoRateCurr, float oneRateVol,
                            float twoRateVol, int coolMode, float idlerPower, float idlerLoser, float bestRunA,
                            float bestRunB, float startTem, float alarmTem, float protectTem, float cableType,
                            float lineCapacity
    ) {
        this.stationId = stationId;
        this.gatewayId = gatewayId;
        this.busi = busi;
        this.model = model;
        this.address = address;
        this.protocolVersion = protocolVersion;
        this.time = time;
        this.state = state;
        this.userSubItem = userSubItem;
        this.name = name;
        this.level = level;
        this.circumscribedDeviceType = circumscribedDeviceType;
        this.deviceSubItem = deviceSubItem;
        this.switchNumber = switchNumber;
        this.haveTelecontrol = haveTelecontrol;
        this.electricDeviceType = electricDeviceType;
        this.ratio = ratio;
        this.unloadedPower = unloadedPower;
        this.ratedPower = ratedPower;
        this.circuitBreakerManufacturer = circuitBreakerManufacturer;
        this.circuitBreakerModel = circuitBreakerModel;
        this.ratedCurrent = ratedCurrent;
        this.oneRateCurr = oneRateCurr;
        this.twoRateCurr = twoRateCurr;
        this.oneRateVol = oneRateVol;
        this.twoRateVol = twoRateVol;
        this.coolMode = coolMode;
        this.idlerPower = idlerPower;
        this.idlerLoser = idlerLoser;
        this.bestRunA = bestRunA;
        this.bestRunB = bestRunB;
        this.startTem = startTem;
        this.alarmTem = alarmTem;
        this.protectTem = protectTem;
        this.cableType = cableType;
        this.lineCapacity = lineCapacity;
    }

    /**
     * Gives a blank bean with numbers at 0 and strings null, ready for Gson or the setters to
     * fill.
     */
    public ModuleConfigBean() {
    }
}
