/*
 * Every field is marked @Expose, so a Gson built to exclude unmarked fields still handles all six;
 * a new field added without @Expose would be skipped by such a Gson.
 */
package com.nortavo.eva.entity.pointtable;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * 模块成员属性信息 实体类
 */
public class ModuleAttributeBean implements Serializable {
    public static final long serialVersionUID = -9135759167457136116L;

    @Expose
    public int type;
    @Expose
    public String name;
    @Expose
    public String unit;
    @Expose
    public double value;
    @Expose
    public int dispSeq;
    @Expose
    public long seqNum;
}
