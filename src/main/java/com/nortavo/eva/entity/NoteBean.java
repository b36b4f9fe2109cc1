/*
 * A Serializable note record tied to a station and optionally a gateway. It holds a type, a name,
 * two time strings and a comment, plus an expand flag that both constructors leave false. The long
 * constructor fills every field except userId and isExpand. The short one sets only the station,
 * times and comment, so noteType stays 0 and gatewayId and name stay null.
 */
package com.nortavo.eva.entity;

import java.io.Serializable;

public class NoteBean implements Serializable{

    public int noteType;
    public String stationId;
    public String gatewayId;
    public String name;
    public String time;
    public String comment;
    public String customTime;
    /**
     * No constructor or accessor touches userId, so it is set and read only through the public
     * field, and toString leaves it out.
     */
    public String userId;
    /**
     * Neither constructor assigns this field, so every new note starts collapsed until setExpand
     * changes it.
     */
    public boolean isExpand=false;

    public NoteBean(int noteType, String stationId, String gatewayId, String name, String time, String comment, String customTime) {
        this.noteType = noteType;
        this.stationId = stationId;
        this.gatewayId = gatewayId;
        this.name = name;
        this.time = time;
        this.comment = comment;
        this.customTime = customTime;
    }

    /**
     * Code that reads noteType from a note built here gets 0, and gatewayId or name give null.
     */
    public NoteBean(String stationId, String time, String comment, String customTime) {
        this.stationId = stationId;
        this.time = time;
        this.comment = comment;
        this.customTime = customTime;
    }

    public int getNoteType() {
        return noteType;
    }

    public void setNoteType(int noteType) {
        this.noteType = noteType;
    }

    public String getStationId() {
        return stationId;
    }

    public void setStationId(String stationId) {
        this.stationId = stationId;
    }

    public String getGatewayId() {
        return gatewayId;
    }

    public void setGatewayId(String gatewayId) {
        this.gatewayId = gatewayId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getCustomTime() {
        return customTime;
    }

    public void setCustomTime(String customTime) {
        this.customTime = customTime;
    }

    public boolean isExpand() {
        return isExpand;
    }

    public void setExpand(boolean expand) {
        isExpand = expand;
    }

    /**
     * Lists every field except userId.
     */
    @Override
    public String toString() {
        return "NoteBean{" +
                "noteType=" + noteType +
                ", stationId='" + stationId + '\'' +
                ", gatewayId='" + gatewayId + '\'' +
                ", name='" + name + '\'' +
                ", time='" + time + '\'' +
                ", comment='" + comment + '\'' +
                ", customTime='" + customTime + '\'' +
                ", isExpand=" + isExpand +
                '}';
    }
}
