/*
 * Holds one serial port's number together with an elecAddress string, its declared length and a
 * second address string, elecAddressInit, all set by the constructor and readable or replaceable
 * afterwards.
 */
package com.nortavo.eva.entity.stationconfig;

import java.io.Serializable;

public class SerialPortBean implements Serializable {
    public int serialPortNumber;
    /**
     * Stored apart from elecAddress and never compared with it here, so a setter can change one
     * without the other; keeping the length in step with the string is the caller's job.
     */
    public int elecAddressLength;
    public String elecAddress;
    public String elecAddressInit;

    public SerialPortBean(int serialPortNumber, int elecAddressLength, String elecAddress, String elecAddressInit) {
        this.serialPortNumber = serialPortNumber;
        this.elecAddressLength = elecAddressLength;
        this.elecAddress = elecAddress;
        this.elecAddressInit = elecAddressInit;
    }

    public String getElecAddress() {
        return elecAddress;
    }

    public String getElecAddressInit() {
        return elecAddressInit;
    }

    public int getElecAddressLength() {
        return elecAddressLength;
    }

    public int getSerialPortNumber() {
        return serialPortNumber;
    }

    public void setElecAddress(String elecAddress) {
        this.elecAddress = elecAddress;
    }

    public void setElecAddressInit(String elecAddressInit) {
        this.elecAddressInit = elecAddressInit;
    }

    public void setElecAddressLength(int elecAddressLength) {
        this.elecAddressLength = elecAddressLength;
    }

    public void setSerialPortNumber(int serialPortNumber) {
        this.serialPortNumber = serialPortNumber;
    }

    @Override
    public String toString() {
        // Only the two address strings are quoted; null strings print as 'null'.
        return "SerialPortBean{" +
                "serialPortNumber=" + serialPortNumber +
                ", elecAddressLength=" + elecAddressLength +
                ", elecAddress='" + elecAddress + '\'' +
                ", elecAddressInit='" + elecAddressInit + '\'' +
                '}';
    }
}
