/*
 * Serializable record of text values for one row, plus two int markers, color and isSelected. Its
 * three constructors take overlapping values in different argument orders, and nearly all of them
 * are Strings, so a misordered call still compiles. The getters and setters cover the seven string
 * fields but not color or isSelected, which are reached only as public fields.
 */
package com.nortavo.eva.entity;

import java.io.Serializable;

public class DataRowCapacityBean implements Serializable {
    /**
     * Fixed explicitly, so previously serialized instances still deserialize after compatible
     * field changes; changing this number makes them fail to load.
     */
    public static final long serialVersionUID = -8358067001430328808L;
    //开关编号
    public String number;
    //电容量
    public String volume;
    public String phase;
    public String switchStatus;
    //关合动作
    public String closeStatus;
    public String switchChangeNumber;
    //温度
    public String temperature;
    //加号颜色
    public int color;
    //选中
    public int isSelected;

    /**
     * Takes closeStatus before switchStatus; phase stays null and both markers stay 0.
     */
    public DataRowCapacityBean(String number, String volume, String closeStatus, String switchStatus,
            String switchChangeNumber, String temperature) {
        this.number = number;
        this.volume = volume;
        this.closeStatus = closeStatus;
        this.switchStatus = switchStatus;
        this.switchChangeNumber = switchChangeNumber;
        this.temperature = temperature;
    }

    /**
     * Same order as the six-argument form, with color and isSelected in front; phase is still
     * null.
     */
    public DataRowCapacityBean(int color, int isSelected, String number, String volume, String closeStatus,
            String switchStatus, String switchChangeNumber, String temperature) {
        this.color = color;
        this.isSelected = isSelected;
        this.number = number;
        this.volume = volume;
        this.closeStatus = closeStatus;
        this.switchStatus = switchStatus;
        this.switchChangeNumber = switchChangeNumber;
        this.temperature = temperature;
    }

    /**
     * The only constructor that sets phase, and its order differs from the other two. After number
     * come phase, switchStatus, closeStatus, volume, temperature and switchChangeNumber, so
     * copying the order of the eight-argument form mislabels values without a compile error.
     */
    public DataRowCapacityBean(int color, int isSelected, String number, String phase, String switchStatus,
            String closeStatus, String volume, String temperature, String switchChangeNumber) {
        this.number = number;
        this.volume = volume;
        this.closeStatus = closeStatus;
        this.switchStatus = switchStatus;
        this.switchChangeNumber = switchChangeNumber;
        this.temperature = temperature;
        this.color = color;
        this.isSelected = isSelected;
        this.phase = phase;
    }

    public String getCloseStatus() {
        return closeStatus;
    }

    public void setCloseStatus(String closeStatus) {
        this.closeStatus = closeStatus;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getPhase() {
        return phase;
    }

    public void setPhase(String phase) {
        this.phase = phase;
    }

    public String getSwitchChangeNumber() {
        return switchChangeNumber;
    }

    public void setSwitchChangeNumber(String switchChangeNumber) {
        this.switchChangeNumber = switchChangeNumber;
    }

    public String getSwitchStatus() {
        return switchStatus;
    }

    public void setSwitchStatus(String switchStatus) {
        this.switchStatus = switchStatus;
    }

    public String getTemperature() {
        return temperature;
    }

    public void setTemperature(String temperature) {
        this.temperature = temperature;
    }

    public String getVolume() {
        return volume;
    }

    public void setVolume(String volume) {
        this.volume = volume;
    }
}
