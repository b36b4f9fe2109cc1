/*
 * Summary of one station, read by Gson from JSON or built with its constructor, and Serializable
 * with a fixed serialVersionUID. JSON keys name, status, lng and lat land in stationName,
 * stationState, longitude and latitude. projectId, alarm and address are matched by field name.
 */
package com.nortavo.eva.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 功能：站点大概信息
 */
public class StationSimpleBean implements Serializable {
    /**
    序列号
     */
    public static final long serialVersionUID = 8555772195427876564L;

    @SerializedName("name")
    public String stationName;

    @SerializedName("stationId")
    public String stationId;
    @SerializedName("status")
    public int stationState;

    /**
     * The constructor does not set this, so it stays null until Gson or setProjectId fills it.
     */
    public String projectId;
    public int alarm;
    @SerializedName("lng")
    public double longitude;

    @SerializedName("lat")
    public double latitude;
    public String address;

    /**
     * alarm comes before longitude and latitude in the parameter list. Both coordinates are
     * doubles, so swapped arguments still compile.
     */
    public StationSimpleBean(String stationName, String stationId, int stationState, int alarm, double longitude, double latitude, String address) {
        this.stationName = stationName;
        this.stationId = stationId;
        this.stationState = stationState;
        this.alarm = alarm;
        this.longitude = longitude;
        this.latitude = latitude;
        this.address = address;
    }

    public String getAddress() {
        return address;
    }

    public int getAlarm() {
        return alarm;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getProjectId() {
        return projectId;
    }

    public String getStationId() {
        return stationId;
    }

    public String getStationName() {
        return stationName;
    }

    public int getStationState() {
        return stationState;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAlarm(int alarm) {
        this.alarm = alarm;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public void setStationId(String stationId) {
        this.stationId = stationId;
    }

    public void setStationName(String stationName) {
        this.stationName = stationName;
    }

    public void setStationState(int stationState) {
        this.stationState = stationState;
    }
}
