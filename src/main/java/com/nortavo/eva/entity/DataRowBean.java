/*
 * Plain serializable row holder whose public fields can be read and written either directly or
 * through the getter and setter pairs, which touch the same state. Each constructor fills one
 * group of fields: a name with int flags, an id or a second double with dValueA, or a name with
 * three or four text values. Every field a constructor skips keeps its default of 0, 0.0 or null.
 */
package com.nortavo.eva.entity;

import java.io.Serializable;

/**
 * With no serialVersionUID declared, Java serialization derives one from the class structure, so
 * adding, removing or retyping a field changes it.
 */
public class DataRowBean implements Serializable {
    public int id;
    public double dValueA;
    public double dValueB;
    public String name;
    public String valueA;
    public String valueB;
    public String valueC;
    public String valueD;
    public int status;
    public int display;
    public int yao4Type;
    public int type;

    /**
     * The int argument lands in status; there is no field named value.
     */
    public DataRowBean(String name, int value) {
        this.name = name;
        status = value;
    }

    public DataRowBean(String name, int value, int display) {
        this.name = name;
        status = value;
        this.display = display;
    }

    public DataRowBean(String name, int value, int display, int yao4Type, int type) {
        this.name = name;
        status = value;
        this.display = display;
        this.yao4Type = yao4Type;
        this.type = type;
    }

    /**
     * Overload resolution picks this form for new DataRowBean(1, 2) and for new DataRowBean(1,
     * 2.0), giving id 1 and dValueA 2.0. A call such as new DataRowBean(1.0, 2.0) goes to the
     * double pair below and leaves id at 0.
     */
    public DataRowBean(int id, double dValueA) {
        this.dValueA = dValueA;
        this.id = id;
    }

    public DataRowBean(double dValueA, double dValueB) {
        this.dValueA = dValueA;
        this.dValueB = dValueB;
    }

    public DataRowBean(String name, String valueA, String valueB, String valueC) {
        this.name = name;
        this.valueA = valueA;
        this.valueB = valueB;
        this.valueC = valueC;
    }

    /**
     * The only constructor that sets valueD; the four-string form leaves it null.
     */
    public DataRowBean(String name, String valueA, String valueB, String valueC, String valueD) {
        this.name = name;
        this.valueA = valueA;
        this.valueB = valueB;
        this.valueC = valueC;
        this.valueD = valueD;
    }

    public int getDisplay() {
        return display;
    }

    public void setDisplay(int display) {
        this.display = display;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getValueA() {
        return valueA;
    }

    public void setValueA(String valueA) {
        this.valueA = valueA;
    }

    public String getValueB() {
        return valueB;
    }

    public void setValueB(String valueB) {
        this.valueB = valueB;
    }

    public String getValueC() {
        return valueC;
    }

    public void setValueC(String valueC) {
        this.valueC = valueC;
    }

    public String getValueD() {
        return valueD;
    }

    public void setValueD(String valueD) {
        this.valueD = valueD;
    }

    public int getYao4Type() {
        return yao4Type;
    }

    public void setYao4Type(int yao4Type) {
        this.yao4Type = yao4Type;
    }

    public double getdValueA() {
        return dValueA;
    }

    public void setdValueA(double dValueA) {
        this.dValueA = dValueA;
    }

    public double getdValueB() {
        return dValueB;
    }

    public void setdValueB(double dValueB) {
        this.dValueB = dValueB;
    }
}
