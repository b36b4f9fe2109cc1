/*
 * Holds one serial-port entry for a gateway: an identifier string, four int values and a list of
 * integers, set together through the constructor and then read or replaced through getters,
 * setters or the public fields directly.
 */
package com.nortavo.eva.entity.stationconfig;

import java.io.Serializable;
import java.util.List;

public class ComBean implements Serializable{
    public String gatewayId;
    public int comSerialNumber;
    public int state;
    public int address;
    public int addressFinalValue;
    /**
     * Stored and returned by reference, so changes made to the list after construction show
     * through getmIntegerList; for the bean to be serialized, the list instance passed in must
     * itself be serializable.
     */
    public List<Integer> mIntegerList;

    /**
     * No argument is checked, so a null gatewayId or a null list is kept as is.
     */
    public ComBean(String gatewayId, int comSerialNumber, int state, int address, int addressFinalValue, List<Integer> mIntegerList) {
        this.gatewayId = gatewayId;
        this.comSerialNumber = comSerialNumber;
        this.state = state;
        this.address = address;
        this.addressFinalValue = addressFinalValue;
        this.mIntegerList = mIntegerList;
    }

    public int getAddress() {
        return address;
    }

    public int getAddressFinalValue() {
        return addressFinalValue;
    }

    public int getComSerialNumber() {
        return comSerialNumber;
    }

    public String getGatewayId() {
        return gatewayId;
    }

    public int getState() {
        return state;
    }

    public List<Integer> getmIntegerList() {
        return mIntegerList;
    }

    public void setAddress(int address) {
        this.address = address;
    }

    public void setAddressFinalValue(int addressFinalValue) {
        this.addressFinalValue = addressFinalValue;
    }

    public void setComSerialNumber(int comSerialNumber) {
        this.comSerialNumber = comSerialNumber;
    }

    public void setGatewayId(String gatewayId) {
        this.gatewayId = gatewayId;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setmIntegerList(List<Integer> mIntegerList) {
        this.mIntegerList = mIntegerList;
    }
}
