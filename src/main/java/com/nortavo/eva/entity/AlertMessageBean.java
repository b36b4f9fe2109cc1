/*
 * Data holder with public fields and getter/setter pairs that read and write those fields without
 * checks, so direct access and the accessors always agree. The same type stands for a single alert
 * and for a result holding many: data nests further AlertMessageBean objects, and total carries a
 * count. The constructors fill subsets of the alert fields; the fields they skip keep Java
 * defaults.
 */
package com.nortavo.eva.entity;

import com.nortavo.eva.entity.json.ResultJsonBean;

import java.util.List;

/**
 * An alert (alarm note) of a device: one row of AlertMessageBeanJson.data (2106, 2127) or the reply
 * of an alarm-note request (a result bean), with its confirmation state (verifyStatus/User/Time).
 */
public class AlertMessageBean extends ResultJsonBean {
    /**
     * Numeric fields default to 0 and string fields to null when nothing assigns them, so a 0 here
     * cannot be told apart from an absent value.
     */
    public int noteType;
    public String warnNoteID;
    public String warnStationID;
    public String warnStationDeviceID;
    public int warnStationDeviceElectricAddress;
    public int warnLevel;
    public int warnEventID;
    public int warnStatus;
    /**
     * Times are kept as strings exactly as given; nothing in this class parses them or checks
     * their format.
     */
    public String startTime;
    public String endTime;
    /**
     * warnValue and warnLimitValue are plain doubles; no unit or scale is applied in this class.
     */
    public double warnValue;
    public double warnLimitValue;
    public String comment;
    public String verifyUser;
    public String verifyTime;
    /**
     * verifyStatus, verifyUser and verifyTime are independent fields; setting one does not change
     * the others.
     */
    public int verifyStatus;
    public String loopName;
    public int sType;
    public int mCategory;
    public String projectName;
    public String stationName;
    /**
     * No constructor or accessor in this class touches this list, so only direct field access
     * reads or writes it, and it stays null until assigned.
     */
    public List<AlertMessageBean> data;
    /**
     * Like data, reachable only as a field; it stays 0 until assigned.
     */
    public int total;

    public int getNoteType() {
        return noteType;
    }

    public void setNoteType(int noteType) {
        this.noteType = noteType;
    }

    public String getWarnNoteID() {
        return warnNoteID;
    }

    public void setWarnNoteID(String warnNoteID) {
        this.warnNoteID = warnNoteID;
    }

    public String getWarnStationID() {
        return warnStationID;
    }

    public void setWarnStationID(String warnStationID) {
        this.warnStationID = warnStationID;
    }

    public String getWarnStationDeviceID() {
        return warnStationDeviceID;
    }

    public void setWarnStationDeviceID(String warnStationDeviceID) {
        this.warnStationDeviceID = warnStationDeviceID;
    }

    public int getWarnStationDeviceElectricAddress() {
        return warnStationDeviceElectricAddress;
    }

    public void setWarnStationDeviceElectricAddress(int warnStationDeviceElectricAddress) {
        this.warnStationDeviceElectricAddress = warnStationDeviceElectricAddress;
    }

    public int getWarnLevel() {
        return warnLevel;
    }

    public void setWarnLevel(int warnLevel) {
        this.warnLevel = warnLevel;
    }

    public int getWarnEventID() {
        return warnEventID;
    }

    public void setWarnEventID(int warnEventID) {
        this.warnEventID = warnEventID;
    }

    public int getWarnStatus() {
        return warnStatus;
    }

    public void setWarnStatus(int warnStatus) {
        this.warnStatus = warnStatus;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public double getWarnValue() {
        return warnValue;
    }

    public void setWarnValue(double warnValue) {
        this.warnValue = warnValue;
    }

    public double getWarnLimitValue() {
        return warnLimitValue;
    }

    public void setWarnLimitValue(double warnLimitValue) {
        this.warnLimitValue = warnLimitValue;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getVerifyUser() {
        return verifyUser;
    }

    public void setVerifyUser(String verifyUser) {
        this.verifyUser = verifyUser;
    }

    public String getVerifyTime() {
        return verifyTime;
    }

    public void setVerifyTime(String verifyTime) {
        this.verifyTime = verifyTime;
    }

    public int getVerifyStatus() {
        return verifyStatus;
    }

    public void setVerifyStatus(int verifyStatus) {
        this.verifyStatus = verifyStatus;
    }

    public String getLoopName() {
        return loopName;
    }

    public void setLoopName(String loopName) {
        this.loopName = loopName;
    }

    public int getsType() {
        return sType;
    }

    public void setsType(int sType) {
        this.sType = sType;
    }

    public int getmCategory() {
        return mCategory;
    }

    public void setmCategory(int mCategory) {
        this.mCategory = mCategory;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public String getStationName() {
        return stationName;
    }

    public void setStationName(String stationName) {
        this.stationName = stationName;
    }


    /**
     * Leaves every field at its default, for code that fills the fields one by one after
     * construction.
     */
    public AlertMessageBean() {
    }

    /**
     * Sets only the note type and note id; every other field keeps its default.
     */
    public AlertMessageBean(int noteType, String warnNoteID) {
        this.noteType = noteType;
        this.warnNoteID = warnNoteID;
    }

    /**
     * Assigns the 19 parameters to the fields of the same names, in order. projectName,
     * stationName, data and total are not parameters and keep their defaults. Neighbouring
     * parameters share types (startTime and endTime, warnLevel through warnStatus, warnValue and
     * warnLimitValue), so swapped arguments still compile.
     */
    public AlertMessageBean(int noteType, String warnNoteID, String warnStationID, String warnStationDeviceID,
                            int warnStationDeviceElectricAddress, int warnLevel, int warnEventID, int warnStatus,
                            String startTime, String endTime, double warnValue, double warnLimitValue, String comment,
                            String verifyUser, String verifyTime, int verifyStatus, String loopName, int sType,
                            int mCategory) {
        this.noteType = noteType;
        this.warnNoteID = warnNoteID;
        this.warnStationID = warnStationID;
        this.warnStationDeviceID = warnStationDeviceID;
        this.warnStationDeviceElectricAddress = warnStationDeviceElectricAddress;
        this.warnLevel = warnLevel;
        this.warnEventID = warnEventID;
        this.warnStatus = warnStatus;
        this.startTime = startTime;
        this.endTime = endTime;
        this.warnValue = warnValue;
        this.warnLimitValue = warnLimitValue;
        this.comment = comment;
        this.verifyUser = verifyUser;
        this.verifyTime = verifyTime;
        this.verifyStatus = verifyStatus;
        this.loopName = loopName;
        this.sType = sType;
        this.mCategory = mCategory;
    }
}
