/*
 * Holds a Gson-read response of project groups with result and paging fields, plus a default first
 * station's position and address and separate group, project and station lists.
 */
package com.nortavo.eva.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class GroupProjectStationBean implements Serializable {
    /**
     * When reading, Gson fills this from either group or data; when writing, it uses the key
     * group.
     */
    @SerializedName(value = "group", alternate = "data")
    public List<ProjectBean> group;
    public String desc;
    public int result;
    public int userData;
    public int num;
    public int total;
    public double mDefaultFirstStationLatitude;
    public double mDefaultFirstStationLongitude;
    public String mDefaultFirstGroupAddress;
    public List<ProjectBean> mGroupBeanList;
    public List<ProjectBean> mProjectBeanList;
    public List<StationBean> mStationBeanList;

}
