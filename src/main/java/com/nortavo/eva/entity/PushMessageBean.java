/*
 * Carries one pushed alarm or notice record, decoded from JSON by Gson and passed around as
 * Serializable. Annotations rename server keys to fields. The two time fields each accept two
 * alternative key spellings, and megStatus, which has no annotation, matches its own name.
 */
package com.nortavo.eva.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PushMessageBean implements Serializable {
    /**
     * A fixed version ID lets serialized instances be read across builds while this value and the
     * fields stay compatible.
     */
    public static final long serialVersionUID = -763618247875550326L;
    /**
     * The JSON key "alarmType" fills megType.
     */
    @SerializedName("alarmType")
    public int megType;
    @SerializedName("name")
    public String stationName;
    @SerializedName("noteId")
    public String noteId;
    public int megStatus;
    @SerializedName("comment")
    public String comment;

    @SerializedName("stationId")
    public String stationId;
    /**
     * Gson fills time from either "startTime" or "time", and writes it back as "startTime".
     */
    @SerializedName(value = "startTime", alternate = "time")
    public String time;
    /**
     * The JSON key "level" fills category.
     */
    @SerializedName("level")
    public int category;

    /**
     * Filled from either "endTime" or "restoreTime", and written back as "endTime".
     */
    @SerializedName(value = "endTime", alternate = "restoreTime")
    public String recoveryTime;//恢复时间

    public PushMessageBean() {

    }


    public PushMessageBean(int megType, String stationName, String noteId, int megStatus, String comment, String stationId, String time, int category, String recoveryTime) {
        this.megType = megType;
        this.stationName = stationName;
        this.noteId = noteId;
        this.megStatus = megStatus;
        this.comment = comment;
        this.stationId = stationId;
        this.time = time;
        this.category = category;
        this.recoveryTime = recoveryTime;
    }

    /**
     * Fields not passed here keep their defaults: 0 for megStatus and category, null for the
     * Strings.
     */
    public PushMessageBean(int megType, String stationName, String noteId) {
        this.megType = megType;
        this.stationName = stationName;
        this.noteId = noteId;
    }

    public int getMegType() {
        return megType;
    }

    public void setMegType(int megType) {
        this.megType = megType;
    }

    public String getStationName() {
        return stationName;
    }

    public void setStationName(String stationName) {
        this.stationName = stationName;
    }

    public String getNoteId() {
        return noteId;
    }

    public void setNoteId(String noteId) {
        this.noteId = noteId;
    }

    public int getMegStatus() {
        return megStatus;
    }

    public void setMegStatus(int megStatus) {
        this.megStatus = megStatus;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getStationId() {
        return stationId;
    }

    public void setStationId(String stationId) {
        this.stationId = stationId;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getCategory() {
        return category;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public String getRecoveryTime() {
        return recoveryTime;
    }

    public void setRecoveryTime(String recoveryTime) {
        this.recoveryTime = recoveryTime;
    }

    /**
     * Prints all nine instance fields, with Strings quoted.
     */
    @Override
    public String toString() {
        return "PushMessageBean{" +
                "megType=" + megType +
                ", stationName='" + stationName + '\'' +
                ", noteId='" + noteId + '\'' +
                ", megStatus=" + megStatus +
                ", comment='" + comment + '\'' +
                ", stationId='" + stationId + '\'' +
                ", time='" + time + '\'' +
                ", category=" + category +
                ", recoveryTime='" + recoveryTime + '\'' +
                '}';
    }
}
