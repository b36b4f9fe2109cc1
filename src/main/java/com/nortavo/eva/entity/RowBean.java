/*
 * Holds one display row: a name with up to four string values, plus selection state, a row number,
 * a gateway id, a module address and an attached ModuleTeleControlBean. It is a Serializable
 * holder with public fields and matching accessors, so callers may change fields directly or
 * through setters; no method checks or converts any value.
 */
package com.nortavo.eva.entity;

import java.io.Serializable;

public class RowBean implements Serializable {

    /**
     * Explicit serialization id; changing it makes earlier serialized RowBean instances
     * unreadable.
     */
    public static final long serialVersionUID = 8559642825840205856L;

    public boolean isSelected;

    public String number;

    public String gatewayId; // 网关id

    public int address;


    public String name;// 名称
    public  String valueA;
    public  String valueB;
    public  String valueC;

    public  String valueD;


    /**
     * Set only through setModuleTeleControlBean, never by a constructor; Java serialization of a
     * row with this set succeeds only if that type is itself Serializable.
     */
    public ModuleTeleControlBean moduleTeleControlBean;


    /**
     * Short form for a name and three values: isSelected stays false, address 0, and number,
     * gatewayId and valueD null.
     */
    public  RowBean(String name,String valueA, String valueB,String valueC){
        this.name=name;
        this.valueA=valueA;
        this.valueB=valueB;
        this.valueC=valueC;



    }

    /**
     * Adds the fourth value; selection, number, gateway id and address keep their defaults.
     */
    public  RowBean(String name,String valueA, String valueB,String valueC,String valueD){
        this.name=name;
        this.valueA=valueA;
        this.valueB=valueB;
        this.valueC=valueC;
        this.valueD=valueD;




    }


    /**
     * Full form for selectable device rows; valueD is not a parameter here and stays null.
     */
    public  RowBean(boolean isSelected,String number,String gatewayId, int address,String name,String valueA, String valueB,String valueC){
        this.isSelected=isSelected;
        this.number=number;
        this.gatewayId=gatewayId;
        this.address=address;
        this.name=name;
        this.valueA=valueA;
        this.valueB=valueB;
        this.valueC=valueC;



    }


    public int getAddress() {
        return address;
    }

    public String getGatewayId() {
        return gatewayId;
    }

    public ModuleTeleControlBean getModuleTeleControlBean() {
        return moduleTeleControlBean;
    }

    public String getName() {
        return name;
    }

    public String getValueA() {
        return valueA;
    }

    public String getValueB() {
        return valueB;
    }

    public String getValueC() {
        return valueC;
    }

    public String getValueD() {
        return valueD;
    }

    public String getNumber() {
        return number;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setAddress(int address) {
        this.address = address;
    }

    public void setGatewayId(String gatewayId) {
        this.gatewayId = gatewayId;
    }

    public void setModuleTeleControlBean(ModuleTeleControlBean moduleTeleControlBean) {
        this.moduleTeleControlBean = moduleTeleControlBean;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setValueA(String valueA) {
        this.valueA = valueA;
    }

    public void setValueB(String valueB) {
        this.valueB = valueB;
    }

    public void setValueC(String valueC) {
        this.valueC = valueC;
    }

    public void setValueD(String valueD) {
        this.valueD = valueD;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }


    /**
     * Lists every field except moduleTeleControlBean.
     */
    @Override
    public String toString() {
        return "RowBean{" +
                "gatewayId='" + gatewayId + '\'' +
                ", address=" + address +
                ", name='" + name + '\'' +
                ", valueA='" + valueA + '\'' +
                ", valueB='" + valueB + '\'' +
                ", valueC='" + valueC + '\'' +
                ", valueD='" + valueD + '\'' +
                ", number='" + number + '\'' +
                ", isSelected=" + isSelected +
                '}';
    }
}
