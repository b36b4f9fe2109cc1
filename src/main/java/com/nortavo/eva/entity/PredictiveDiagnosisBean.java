/*
 * Carries one device's fault-diagnosis figures, or a group of them, and is filled mostly by Gson.
 * Annotated fields take a main JSON key plus alternates, so payloads using devId or devId1, count
 * or count1 and so on land in the same field. Unannotated fields bind under their own names.
 * Counts are ints except offAndOnTotalNum, a long read only from onoff, and String and double
 * value fields sit beside them. The type also nests: mList1 to mList5 and data are lists of this
 * class, so one instance can act as a container for grouped entries.
 */
package com.nortavo.eva.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 用电设备的故障诊断模型
 */

public class PredictiveDiagnosisBean implements Serializable {

    /**
     * No annotation, so the JSON key is "stationId" itself.
     */
    public String stationId;

    /**
     * Set by the long constructor, by its setter or by a "timeFlag" key. The short constructor
     * leaves it null.
     */
    public String timeFlag;

    // devId
    @SerializedName(value = "devId",alternate = { "devId1" })
    public String serialNum;
    // addr
    @SerializedName(value = "addr",alternate = { "addr1" })
    public int address;
    // name
    public String name;
    // date
    public String date;
    // count
    @SerializedName(value = "count",alternate = { "count1" })
    public int total;
    // unbalance
    @SerializedName(value = "unbalance",alternate = { "unbalance1" })
    public int unBalanceNum;
    // current
    @SerializedName(value = "current",alternate = { "current1" })
    public int unOverloadNum;
    // temp
    @SerializedName(value = "temp",alternate = { "temp1" })
    public int unTemperatureNum;
    // leakA
    @SerializedName(value = "leakA",alternate = { "unLeakageCurrentNum" })
    public int unLeakageCurrentNum;
    // freq
    @SerializedName(value = "freq",alternate = { "freq1","trip" })
    public int switchOnNum;
    // lineV
    @SerializedName(value = "lineV",alternate = { "lineV1" })
    public int switchOffNum;
    // onoff
    @SerializedName(value = "onoff")
    public long offAndOnTotalNum;

    // userData
    public int userData;

    /**
     * result, desc and the userData field above have no annotation and bind under their own names.
     * No constructor sets them.
     */
    public int result;

    public String desc;

    /**
     * type and the four String value fields are filled only by the long constructor, setters or
     * same-named JSON keys.
     */
    public int type;
    /**
     * These Strings and the doubles bValue, olValue, tValue and leakValue are set independently,
     * and nothing in this class keeps the two forms in step.
     */
    public String unBalanceValue;
    public String overloadValue;
    public String temperatureValue;
    public String leakageCurrentValue;
    // 三相不平衡信息
    public double bValue;
    // 过载
    public double olValue;
    // 温度
    public double tValue;
    // 漏电
    public double leakValue;
    /**
     * Neither this nor the next field appears in toString. Both stay 0 or null unless the long
     * constructor, a setter or JSON sets them.
     */
    public double offOnTotalValue;
    public String offAndOnTotalSwitchNumberValue;

    /**
     * Self-typed lists that no constructor fills. Each stays null unless a setter runs or the JSON
     * carries a key of the same name, so callers should check for null before iterating.
     */
    public List<PredictiveDiagnosisBean> mList1;
    public List<PredictiveDiagnosisBean> mList2;
    public List<PredictiveDiagnosisBean> mList3;
    public List<PredictiveDiagnosisBean> mList4;
    public List<PredictiveDiagnosisBean> mList5;

    /**
     * Binds a "data" array of nested entries, so a reply shaped as result, desc and data parses
     * into one instance of this class.
     */
    public List<PredictiveDiagnosisBean> data;

    /**
     * Parameter order differs from field order: timeFlag comes after the four doubles, and
     * switchOffNum comes before switchOnNum. For example, passing (…, "t", 3, 5, 9L, "x", 1.5)
     * sets timeFlag "t", switchOffNum 3, switchOnNum 5, offAndOnTotalNum 9,
     * offAndOnTotalSwitchNumberValue "x" and offOnTotalValue 1.5. userData, result, desc and every
     * list stay unset.
     */
    public PredictiveDiagnosisBean(String stationId, String serialNum, int address, String name,
                                   String date, int total, int unBalanceNum, int unOverloadNum, int unTemperatureNum, int unLeakageCurrentNum,
                                   int type, String unBalanceValue, String overloadValue, String temperatureValue, String leakageCurrentValue,
                                   double bValue,double olValue, double tValue, double leakValue,String timeFlag,int switchOffNum,int switchOnNum,long offAndOnTotalNum,String offAndOnTotalSwitchNumberValue,double offOnTotalValue) {

        this.stationId = stationId;
        this.serialNum = serialNum;
        this.address = address;
        this.name = name;
        this.date = date;
        this.total = total;
        this.unBalanceNum = unBalanceNum;
        this.unOverloadNum = unOverloadNum;
        this.unTemperatureNum = unTemperatureNum;
        this.unLeakageCurrentNum = unLeakageCurrentNum;
        this.type=type;
        this.unBalanceValue=unBalanceValue;
        this.overloadValue=overloadValue;
        this.temperatureValue=temperatureValue;
        this.leakageCurrentValue=leakageCurrentValue;
        this.bValue=bValue;
        this.olValue=olValue;
        this.tValue=tValue;
        this.leakValue=leakValue;
        this.timeFlag=timeFlag;
        // In JSON this field is fed by "lineV" or "lineV1", while switchOnNum below is fed by
        // "freq", "freq1" or "trip". The JSON keys come only from the annotations.
        this.switchOffNum = switchOffNum;
        this.switchOnNum = switchOnNum;
        // A long, because it is declared long and read from "onoff". Other counts such as total
        // are plain ints.
        this.offAndOnTotalNum = offAndOnTotalNum;
        this.offAndOnTotalSwitchNumberValue = offAndOnTotalSwitchNumberValue;
        this.offOnTotalValue = offOnTotalValue;
    }

    /**
     * Sets only identity and the five counts. type, every value field, timeFlag and the switch
     * counts keep their defaults of 0 or null.
     */
    public PredictiveDiagnosisBean(String stationId, String serialNum, int address, String name,
                                   String date, int total, int unBalanceNum, int unOverloadNum, int unTemperatureNum, int unLeakageCurrentNum) {

        this.stationId = stationId;
        this.serialNum = serialNum;
        this.address = address;
        this.name = name;
        this.date = date;
        this.total = total;
        this.unBalanceNum = unBalanceNum;
        this.unOverloadNum = unOverloadNum;
        this.unTemperatureNum = unTemperatureNum;
        this.unLeakageCurrentNum = unLeakageCurrentNum;

    }

    /**
     * Omits timeFlag, userData, result, desc, the switch counts, both on-off totals, their value
     * fields and all lists. Logged output therefore can't confirm those were parsed.
     */
    @Override
    public String toString() {
        return "PredictiveDiagnosisBean{" +
                "stationId='" + stationId + '\'' +
                ", serialNum='" + serialNum + '\'' +
                ", address=" + address +
                ", name='" + name + '\'' +
                ", date='" + date + '\'' +
                ", total=" + total +
                ", unBalanceNum=" + unBalanceNum +
                ", unOverloadNum=" + unOverloadNum +
                ", unTemperatureNum=" + unTemperatureNum +
                ", unLeakageCurrentNum=" + unLeakageCurrentNum +
                ", type=" + type +
                ", unBalanceValue='" + unBalanceValue + '\'' +
                ", overloadValue='" + overloadValue + '\'' +
                ", temperatureValue='" + temperatureValue + '\'' +
                ", leakageCurrentValue='" + leakageCurrentValue + '\'' +
                ", bValue=" + bValue +
                ", olValue=" + olValue +
                ", tValue=" + tValue +
                ", leakValue=" + leakValue +
                '}';
    }

    public double getOffOnTotalValue() {
        return offOnTotalValue;
    }

    public void setOffOnTotalValue(double offOnTotalValue) {
        this.offOnTotalValue = offOnTotalValue;
    }

    public String getOffAndOnTotalSwitchNumberValue() {
        return offAndOnTotalSwitchNumberValue;
    }

    public void setOffAndOnTotalSwitchNumberValue(String offAndOnTotalSwitchNumberValue) {
        this.offAndOnTotalSwitchNumberValue = offAndOnTotalSwitchNumberValue;
    }

    public long getOffAndOnTotalNum() {
        return offAndOnTotalNum;
    }

    public void setOffAndOnTotalNum(long offAndOnTotalNum) {
        this.offAndOnTotalNum = offAndOnTotalNum;
    }

    /**
     * Leaves every field at 0 or null. Gson can build through it before filling fields from JSON.
     */
    public PredictiveDiagnosisBean(){

    }

    public String getTimeFlag() {
        return timeFlag;
    }

    public void setTimeFlag(String timeFlag) {
        this.timeFlag = timeFlag;
    }

    public int getSwitchOffNum() {
        return switchOffNum;
    }

    public void setSwitchOffNum(int switchOffNum) {
        this.switchOffNum = switchOffNum;
    }

    public int getSwitchOnNum() {
        return switchOnNum;
    }

    public void setSwitchOnNum(int switchOnNum) {
        this.switchOnNum = switchOnNum;
    }

    public String getUnBalanceValue() {
        return unBalanceValue;
    }

    public void setUnBalanceValue(String unBalanceValue) {
        this.unBalanceValue = unBalanceValue;
    }

    public String getOverloadValue() {
        return overloadValue;
    }

    public void setOverloadValue(String overloadValue) {
        this.overloadValue = overloadValue;
    }

    public String getTemperatureValue() {
        return temperatureValue;
    }

    public void setTemperatureValue(String temperatureValue) {
        this.temperatureValue = temperatureValue;
    }

    public String getLeakageCurrentValue() {
        return leakageCurrentValue;
    }

    public void setLeakageCurrentValue(String leakageCurrentValue) {
        this.leakageCurrentValue = leakageCurrentValue;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public double getbValue() {
        return bValue;
    }

    public void setbValue(double bValue) {
        this.bValue = bValue;
    }

    public double getOlValue() {
        return olValue;
    }

    public void setOlValue(double olValue) {
        this.olValue = olValue;
    }

    public double gettValue() {
        return tValue;
    }

    public void settValue(double tValue) {
        this.tValue = tValue;
    }

    public double getLeakValue() {
        return leakValue;
    }

    public void setLeakValue(double leakValue) {
        this.leakValue = leakValue;
    }

    /**
     * This and the other list getters return the stored list itself, so changes made through the
     * returned list show up in this bean.
     */
    public List<PredictiveDiagnosisBean> getmList1() {
        return mList1;
    }

    public void setmList1(List<PredictiveDiagnosisBean> mList1) {
        this.mList1 = mList1;
    }

    public List<PredictiveDiagnosisBean> getmList2() {
        return mList2;
    }

    public void setmList2(List<PredictiveDiagnosisBean> mList2) {
        this.mList2 = mList2;
    }

    public List<PredictiveDiagnosisBean> getmList3() {
        return mList3;
    }

    public void setmList3(List<PredictiveDiagnosisBean> mList3) {
        this.mList3 = mList3;
    }

    public List<PredictiveDiagnosisBean> getmList4() {
        return mList4;
    }

    public void setmList4(List<PredictiveDiagnosisBean> mList4) {
        this.mList4 = mList4;
    }

    public List<PredictiveDiagnosisBean> getmList5() {
        return mList5;
    }

    public void setmList5(List<PredictiveDiagnosisBean> mList5) {
        this.mList5 = mList5;
    }

    public String getStationId() {
        return stationId;
    }

    public void setStationId(String stationId) {
        this.stationId = stationId;
    }

    public String getSerialNum() {
        return serialNum;
    }

    public void setSerialNum(String serialNum) {
        this.serialNum = serialNum;
    }

    public int getAddress() {
        return address;
    }

    public void setAddress(int address) {
        this.address = address;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * Read from "unbalance" or "unbalance1" in JSON, and set directly by both full constructors.
     */
    public int getUnBalanceNum() {
        return unBalanceNum;
    }

    public void setUnBalanceNum(int unBalanceNum) {
        this.unBalanceNum = unBalanceNum;
    }

    /**
     * Despite the name, this count is read from the JSON key "current" or "current1".
     */
    public int getUnOverloadNum() {
        return unOverloadNum;
    }

    public void setUnOverloadNum(int unOverloadNum) {
        this.unOverloadNum = unOverloadNum;
    }

    public int getUnTemperatureNum() {
        return unTemperatureNum;
    }

    public void setUnTemperatureNum(int unTemperatureNum) {
        this.unTemperatureNum = unTemperatureNum;
    }

    /**
     * Read from "leakA", or from the field's own name used as the alternate key.
     */
    public int getUnLeakageCurrentNum() {
        return unLeakageCurrentNum;
    }

    public void setUnLeakageCurrentNum(int unLeakageCurrentNum) {
        this.unLeakageCurrentNum = unLeakageCurrentNum;
    }
}
