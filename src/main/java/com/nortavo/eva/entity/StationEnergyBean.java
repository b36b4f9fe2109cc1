/*
 * Holds one energy or sensor reading, either filled by Gson from JSON or built directly through a
 * constructor. @SerializedName with alternate lets one field accept several JSON key names, so
 * different payload shapes land in the same four totals. Those totals start at -1.0 and keep that
 * value when their key is absent, because the public no-arg constructor lets Gson run the field
 * initializers. Fields without an annotation, including the twelve per-phase ints and the limit,
 * gateway and address fields, are matched by field name under Gson's default naming and default to
 * 0 or null. Each constructor fills one subset of fields and leaves the rest at those defaults.
 */
package com.nortavo.eva.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 功能：为了适应不同的数据格式，可以试用多个字段名接收
 * 1.指定字段名和备选字段名，指定字段名只能有一个，备选字段名可以有多个,多个字段名之间以逗号分隔
 * 2.示例： @SerializedName(alternate = {"man", "boy", "lad"}, value = "person")
 */
public class StationEnergyBean implements Serializable {

    /*** 指定时间 * */
    @SerializedName(value = "time", alternate = {"time1"})
    public String time;
    /**
     * JSON "id" or "id1" fills the field named number, so renaming the field leaves the JSON key
     * unchanged, while changing the annotation changes it.
     */
    @SerializedName(value = "id", alternate = {"id1"})
    public int number;
    /**
     * Like time, number, temperature and resistance, this accepts its main key or the same key
     * with a 1 suffix.
     */
    @SerializedName(value = "vol", alternate = {"vol1"})
    public double voltage;
    @SerializedName(value = "temp", alternate = {"temp1"})
    public double temperature;
    @SerializedName(value = "ohm", alternate = {"ohm1"})
    public double resistance;

    // -1.0 marks a value that was not received
    @SerializedName(value = "valley", alternate = {"A", "Tp", "value", "posiR", "posiV", "T", "ratio", "AT"})
    public double valleyPowerAll = -1.0;
    /**
     * The four totals split their alternate names between them; no name appears on two fields, so
     * no key feeds two totals. For example, JSON {"A": 5, "B": 7} gives valleyPowerAll 5.0 and
     * flatPowerAll 7.0, while peakPowerAll and summitPowerAll stay at -1.0.
     */
    @SerializedName(value = "level", alternate = {"B", "Hm", "negaR", "negaV", "V", "loss", "BT"})
    public double flatPowerAll = -1.0;
    /**
     * If a payload carries more than one name for the same field, such as "C" and "R", Gson keeps
     * whichever value it reads last.
     */
    @SerializedName(value = "peak", alternate = {"C", "R", "CT"})
    public double peakPowerAll = -1.0;
    /**
     * Filled only from JSON or by the two constructors that take a summitPowerAll argument; every
     * other constructor leaves it at -1.0.
     */
    @SerializedName(value = "ALL", alternate = {"D", "ALL1", "DT"})
    public double summitPowerAll = -1.0;

    /**
     * These have no annotation, so Gson fills them only from keys named value4 and value5; the key
     * "value" goes to valleyPowerAll instead. Unlike the totals, they default to 0.
     */
    public double value4 = 0;
    public double value5 = 0;

    /**
     * No constructor sets this; it comes from the JSON key xValName or from setxValName.
     */
    public String xValName;  //显示名称

    /**
     * Every constructor that takes upLimit also takes lowLimit and type, while the one taking
     * voltage and resistance sets type alone.
     */
    public int type; //异常类型
    public float upLimit;  //上限
    public float lowLimit;  //下限

    /**
     * date is set by every constructor except the one taking voltage; hour and minute come only
     * from JSON or setters.
     */
    public String date;
    public int hour;
    public int minute;

    //// 分时数据
    public int valleyPowerphaseA;          // 谷A
    public int flatPowerphaseA;            // 平A
    public int peakPowerphaseA;            // 峰A
    public int summitPowerphaseA;          // 尖峰A
    public int valleyPowerphaseB;          // 谷B
    public int flatPowerphaseB;            // 平B
    public int peakPowerphaseB;            // 峰B
    public int summitPowerphaseB;          // 尖峰B
    public int valleyPowerphaseC;          // 谷C
    public int flatPowerphaseC;            // 平C
    public int peakPowerphaseC;            // 峰C
    public int summitPowerphaseC;          // 尖峰C

    /**
     * gatewayId and address are filled only by the two constructors that take them, or from JSON
     * keys of the same names.
     */
    public String gatewayId;

    public int address;

    /**
     * Set only by the constructor that takes voltage, temperature and resistance, or from the JSON
     * key status.
     */
    public int status;

    public int getAddress() {
        return address;
    }

    public String getDate() {
        return date;
    }

    /**
     * Returns -1.0 when no flat value was received or set.
     */
    public double getFlatPowerAll() {
        return flatPowerAll;
    }

    public int getFlatPowerphaseA() {
        return flatPowerphaseA;
    }

    public int getFlatPowerphaseB() {
        return flatPowerphaseB;
    }

    public int getFlatPowerphaseC() {
        return flatPowerphaseC;
    }

    public String getGatewayId() {
        return gatewayId;
    }

    public int getHour() {
        return hour;
    }

    public float getLowLimit() {
        return lowLimit;
    }

    public int getMinute() {
        return minute;
    }

    /**
     * Returns the value read from the JSON key id or id1.
     */
    public int getNumber() {
        return number;
    }

    public double getPeakPowerAll() {
        return peakPowerAll;
    }

    public int getPeakPowerphaseA() {
        return peakPowerphaseA;
    }

    public int getPeakPowerphaseB() {
        return peakPowerphaseB;
    }

    public int getPeakPowerphaseC() {
        return peakPowerphaseC;
    }

    public double getResistance() {
        return resistance;
    }

    public int getStatus() {
        return status;
    }

    public double getSummitPowerAll() {
        return summitPowerAll;
    }

    public int getSummitPowerphaseA() {
        return summitPowerphaseA;
    }

    public int getSummitPowerphaseB() {
        return summitPowerphaseB;
    }

    public int getSummitPowerphaseC() {
        return summitPowerphaseC;
    }

    public double getTemperature() {
        return temperature;
    }

    public String getTime() {
        return time;
    }

    public int getType() {
        return type;
    }

    public float getUpLimit() {
        return upLimit;
    }

    public double getValleyPowerAll() {
        return valleyPowerAll;
    }

    public int getValleyPowerphaseA() {
        return valleyPowerphaseA;
    }

    public int getValleyPowerphaseB() {
        return valleyPowerphaseB;
    }

    public int getValleyPowerphaseC() {
        return valleyPowerphaseC;
    }

    public double getValue4() {
        return value4;
    }

    public double getValue5() {
        return value5;
    }

    public double getVoltage() {
        return voltage;
    }

    public String getxValName() {
        return xValName;
    }

    public void setAddress(int address) {
        this.address = address;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setFlatPowerAll(double flatPowerAll) {
        this.flatPowerAll = flatPowerAll;
    }

    public void setFlatPowerphaseA(int flatPowerphaseA) {
        this.flatPowerphaseA = flatPowerphaseA;
    }

    public void setFlatPowerphaseB(int flatPowerphaseB) {
        this.flatPowerphaseB = flatPowerphaseB;
    }

    public void setFlatPowerphaseC(int flatPowerphaseC) {
        this.flatPowerphaseC = flatPowerphaseC;
    }

    public void setGatewayId(String gatewayId) {
        this.gatewayId = gatewayId;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public void setLowLimit(float lowLimit) {
        this.lowLimit = lowLimit;
    }

    public void setMinute(int minute) {
        this.minute = minute;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public void setPeakPowerAll(double peakPowerAll) {
        this.peakPowerAll = peakPowerAll;
    }

    public void setPeakPowerphaseA(int peakPowerphaseA) {
        this.peakPowerphaseA = peakPowerphaseA;
    }

    public void setPeakPowerphaseB(int peakPowerphaseB) {
        this.peakPowerphaseB = peakPowerphaseB;
    }

    public void setPeakPowerphaseC(int peakPowerphaseC) {
        this.peakPowerphaseC = peakPowerphaseC;
    }

    public void setResistance(double resistance) {
        this.resistance = resistance;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setSummitPowerAll(double summitPowerAll) {
        this.summitPowerAll = summitPowerAll;
    }

    public void setSummitPowerphaseA(int summitPowerphaseA) {
        this.summitPowerphaseA = summitPowerphaseA;
    }

    public void setSummitPowerphaseB(int summitPowerphaseB) {
        this.summitPowerphaseB = summitPowerphaseB;
    }

    public void setSummitPowerphaseC(int summitPowerphaseC) {
        this.summitPowerphaseC = summitPowerphaseC;
    }

    public void setTemperature(double temperature) {
        this.temperature = temperature;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUpLimit(float upLimit) {
        this.upLimit = upLimit;
    }

    public void setValleyPowerAll(double valleyPowerAll) {
        this.valleyPowerAll = valleyPowerAll;
    }

    public void setValleyPowerphaseA(int valleyPowerphaseA) {
        this.valleyPowerphaseA = valleyPowerphaseA;
    }

    public void setValleyPowerphaseB(int valleyPowerphaseB) {
        this.valleyPowerphaseB = valleyPowerphaseB;
    }

    public void setValleyPowerphaseC(int valleyPowerphaseC) {
        this.valleyPowerphaseC = valleyPowerphaseC;
    }

    public void setValue4(double value4) {
        this.value4 = value4;
    }

    public void setValue5(double value5) {
        this.value5 = value5;
    }

    public void setVoltage(double voltage) {
        this.voltage = voltage;
    }

    public void setxValName(String xValName) {
        this.xValName = xValName;
    }

    @Override
    public String toString() {
        // Leaves out time, xValName, value4 and value5, so two beans that differ only in those
        // fields print the same.
        return "StationEnergyBean{" +
                "date='" + date + '\'' +
                ", hour=" + hour +
                ", minute=" + minute +
                ", valleyPowerAll=" + valleyPowerAll +
                ", flatPowerAll=" + flatPowerAll +
                ", peakPowerAll=" + peakPowerAll +
                ", summitPowerAll=" + summitPowerAll +
                ", valleyPowerphaseA=" + valleyPowerphaseA +
                ", flatPowerphaseA=" + flatPowerphaseA +
                ", peakPowerphaseA=" + peakPowerphaseA +
                ", summitPowerphaseA=" + summitPowerphaseA +
                ", valleyPowerphaseB=" + valleyPowerphaseB +
                ", flatPowerphaseB=" + flatPowerphaseB +
                ", peakPowerphaseB=" + peakPowerphaseB +
                ", summitPowerphaseB=" + summitPowerphaseB +
                ", valleyPowerphaseC=" + valleyPowerphaseC +
                ", flatPowerphaseC=" + flatPowerphaseC +
                ", peakPowerphaseC=" + peakPowerphaseC +
                ", summitPowerphaseC=" + summitPowerphaseC +
                ", type=" + type +
                ", upLimit=" + upLimit +
                ", lowLimit=" + lowLimit +
                ", gatewayId='" + gatewayId + '\'' +
                ", address=" + address +
                ", number=" + number +
                ", voltage=" + voltage +
                ", temperature=" + temperature +
                ", resistance=" + resistance +
                ", status=" + status +
                '}';
    }


    /**
     * 构造函数
     */
    public StationEnergyBean() {
    }

    /**
     * These three overloads differ only in number type, and Java picks one by the argument types.
     * For example, (d, 1, 2, 3) selects this int version, while (d, 1.5, 2, 3) selects the double
     * one. All three widen to double and leave summitPowerAll at -1.0.
     */
    public StationEnergyBean(String date, int valleyPowerAll, int flatPowerAll, int peakPowerAll) {
        this.date = date;
        this.valleyPowerAll = valleyPowerAll;
        this.flatPowerAll = flatPowerAll;
        this.peakPowerAll = peakPowerAll;
    }

    /**
     * Float arguments are widened, so 0.1f is stored as 0.10000000149011612 rather than 0.1.
     */
    public StationEnergyBean(String date, float valleyPowerAll, float flatPowerAll, float peakPowerAll) {
        this.date = date;
        this.valleyPowerAll = valleyPowerAll;
        this.flatPowerAll = flatPowerAll;
        this.peakPowerAll = peakPowerAll;
    }

    public StationEnergyBean(String date, double valleyPowerAll, double flatPowerAll, double peakPowerAll) {
        this.date = date;
        this.valleyPowerAll = valleyPowerAll;
        this.flatPowerAll = flatPowerAll;
        this.peakPowerAll = peakPowerAll;
    }

    /**
     * Sets type, both limits and three totals, leaving summitPowerAll at -1.0.
     */
    public StationEnergyBean(int type, float upLimit, float lowLimit, String date, float valleyPowerAll, float flatPowerAll, float peakPowerAll) {
        this.type = type;
        this.upLimit = upLimit;
        this.lowLimit = lowLimit;
        this.date = date;
        this.valleyPowerAll = valleyPowerAll;
        this.flatPowerAll = flatPowerAll;
        this.peakPowerAll = peakPowerAll;
    }

    /**
     * The only double-typed overload that also sets summitPowerAll.
     */
    public StationEnergyBean(int type, float upLimit, float lowLimit, String date, double valleyPowerAll, double flatPowerAll, double peakPowerAll, double summitPowerAll) {
        this.type = type;
        this.upLimit = upLimit;
        this.lowLimit = lowLimit;
        this.date = date;
        this.valleyPowerAll = valleyPowerAll;
        this.flatPowerAll = flatPowerAll;
        this.peakPowerAll = peakPowerAll;
        this.summitPowerAll = summitPowerAll;
    }

    /**
     * Three int totals select this overload, and four select the one below; here summitPowerAll
     * stays -1.0.
     */
    public StationEnergyBean(int type, float upLimit, float lowLimit, String date, int valleyPowerAll, int flatPowerAll, int peakPowerAll) {
        this.type = type;
        this.upLimit = upLimit;
        this.lowLimit = lowLimit;
        this.date = date;
        this.valleyPowerAll = valleyPowerAll;
        this.flatPowerAll = flatPowerAll;
        this.peakPowerAll = peakPowerAll;
    }

    public StationEnergyBean(int type, float upLimit, float lowLimit, String date, int valleyPowerAll, int flatPowerAll, int peakPowerAll, int summitPowerAll) {
        this.type = type;
        this.upLimit = upLimit;
        this.lowLimit = lowLimit;
        this.date = date;
        this.valleyPowerAll = valleyPowerAll;
        this.flatPowerAll = flatPowerAll;
        this.peakPowerAll = peakPowerAll;
        this.summitPowerAll = summitPowerAll;
    }

    /**
     * Puts gatewayId and address before the type and limit arguments; summitPowerAll stays -1.0.
     */
    public StationEnergyBean(String gatewayId, int address, int type, float upLimit, float lowLimit, String date, int valleyPowerAll, int flatPowerAll, int peakPowerAll) {
        this.gatewayId = gatewayId;
        this.address = address;
        this.type = type;
        this.upLimit = upLimit;
        this.lowLimit = lowLimit;
        this.date = date;
        this.valleyPowerAll = valleyPowerAll;
        this.flatPowerAll = flatPowerAll;
        this.peakPowerAll = peakPowerAll;
    }

    /**
     * Fills number, voltage, temperature, resistance and status. date stays null and all four
     * power totals read -1.0; the leading type argument keeps this signature distinct from the one
     * above.
     */
    public StationEnergyBean(int type, String gatewayId, int address, int number, double voltage, double temperature, double resistance, int status) {
        this.type = type;
        this.gatewayId = gatewayId;
        this.address = address;
        this.number = number;
        this.voltage = voltage;
        this.temperature = temperature;
        this.resistance = resistance;
        this.status = status;
    }
}
