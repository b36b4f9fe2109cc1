/*
 * Carries one reporting cycle setting: a sequence number, a cycSecond value, a reporting type, a
 * count, and two further string forms of the cycle. Every value is set through the one
 * constructor, and each can be replaced later through a setter or the public field.
 */
package com.nortavo.eva.entity.stationconfig;

import java.io.Serializable;

public class ReportingCycleBean implements Serializable{
    /**
     * sequenceNumber and cycSecond are held as strings, not numbers, so any numeric use needs
     * parsing by the reader; only count is an int.
     */
    public String sequenceNumber;
    public String cycSecond;
    public String reportingType;
    public int count;
    public String reportingCycle;
    public String reportingCycleSubString;

    /**
     * Parameter order matches the field order; all six values are assigned without checks, so
     * nulls are kept.
     */
    public ReportingCycleBean(String sequenceNumber, String cycSecond, String reportingType, int count, String reportingCycle, String reportingCycleSubString) {
        this.sequenceNumber = sequenceNumber;
        this.cycSecond = cycSecond;
        this.reportingType = reportingType;
        this.count = count;
        this.reportingCycle = reportingCycle;
        this.reportingCycleSubString = reportingCycleSubString;
    }

    public int getCount() {
        return count;
    }

    public String getCycSecond() {
        return cycSecond;
    }

    public String getReportingCycle() {
        return reportingCycle;
    }

    public String getReportingCycleSubString() {
        return reportingCycleSubString;
    }

    public String getReportingType() {
        return reportingType;
    }

    public String getSequenceNumber() {
        return sequenceNumber;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setCycSecond(String cycSecond) {
        this.cycSecond = cycSecond;
    }

    public void setReportingCycle(String reportingCycle) {
        this.reportingCycle = reportingCycle;
    }

    public void setReportingCycleSubString(String reportingCycleSubString) {
        this.reportingCycleSubString = reportingCycleSubString;
    }

    public void setReportingType(String reportingType) {
        this.reportingType = reportingType;
    }

    public void setSequenceNumber(String sequenceNumber) {
        this.sequenceNumber = sequenceNumber;
    }

    @Override
    public String toString() {
        // count is printed unquoted while every string field is quoted, so a null string shows as
        // 'null'.
        return "ReportingCycleBean{" +
                "sequenceNumber='" + sequenceNumber + '\'' +
                ", cycSecond='" + cycSecond + '\'' +
                ", reportingType='" + reportingType + '\'' +
                ", count=" + count +
                ", reportingCycle='" + reportingCycle + '\'' +
                ", reportingCycleSubString='" + reportingCycleSubString + '\'' +
                '}';
    }
}
