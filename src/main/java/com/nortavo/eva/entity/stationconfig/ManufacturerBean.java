/*
 * Describes a manufacturer or device model entry: a type code, manufacturer id, name and string,
 * model, device type, status and description. Two constructors fill different subsets, one for the
 * name-and-string form and one for the device-type, status and description form, and whatever a
 * constructor skips stays at its default until a setter or the public field sets it.
 */
package com.nortavo.eva.entity.stationconfig;

import java.io.Serializable;

public class ManufacturerBean implements Serializable {
    // 类型
    public int type;
    // 生产商id
    public String manufacturerId;
    // 生产商名字
    public String manufacturerName;
    // 生产商字符串
    public String manufacturerString;
    // 型号
    public String modle;
    public int deviceType;

    public int status;
    public String description;

    /**
     * Leaves deviceType and status at 0 and description null, so those must be set through setters
     * or fields if they are needed.
     */
    public ManufacturerBean(int type, String manufacturerId, String manufacturerName, String manufacturerString, String modle) {
        this.type = type;
        this.manufacturerId = manufacturerId;
        this.manufacturerName = manufacturerName;
        this.manufacturerString = manufacturerString;
        this.modle = modle;
    }

    public String getDescription() {
        return description;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public String getManufacturerId() {
        return manufacturerId;
    }

    public String getManufacturerName() {
        return manufacturerName;
    }

    public String getManufacturerString() {
        return manufacturerString;
    }

    public String getModle() {
        return modle;
    }

    public int getStatus() {
        return status;
    }

    public int getType() {
        return type;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public void setManufacturerId(String manufacturerId) {
        this.manufacturerId = manufacturerId;
    }

    public void setManufacturerName(String manufacturerName) {
        this.manufacturerName = manufacturerName;
    }

    public void setManufacturerString(String manufacturerString) {
        this.manufacturerString = manufacturerString;
    }

    public void setModle(String modle) {
        this.modle = modle;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Prints every field whichever constructor was used, so unset strings appear as 'null' in
     * quotes and unset ints as 0.
     */
    @Override
    public String toString() {
        return "ManufacturerBean{" +
                "type=" + type +
                ", manufacturerId='" + manufacturerId + '\'' +
                ", manufacturerName='" + manufacturerName + '\'' +
                ", manufacturerString='" + manufacturerString + '\'' +
                ", modle='" + modle + '\'' +
                ", deviceType=" + deviceType +
                ", status=" + status +
                ", description='" + description + '\'' +
                '}';
    }

    /**
     * Leaves manufacturerName and manufacturerString null; the model parameter sits third here but
     * fifth in the other constructor, so argument order differs between the two.
     */
    public ManufacturerBean(int type, String manufacturerId, String modle, int deviceType, int status, String description) {
        this.type = type;
        this.manufacturerId = manufacturerId;
        this.modle = modle;
        this.deviceType = deviceType;
        this.status = status;
        this.description = description;
    }
}
