/*
 * Holds a push message response with status fields, level, total and a list of PushMessageBean
 * entries.
 */
package com.nortavo.eva.entity.json;

import com.google.gson.annotations.SerializedName;

import com.nortavo.eva.entity.PushMessageBean;

import java.util.List;

public class PushMessageJsonBean {
    public int result;
    public int userData;
    public String desc;
    /**
     * Because private is a Java keyword, the JSON key "private" is mapped to cType.
     */
    @SerializedName(value = "private")
    public int cType;

    public List<PushMessageBean> data;

    public int level;
    public int total;
}
