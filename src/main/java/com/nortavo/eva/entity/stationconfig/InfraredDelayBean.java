/*
 * Carries one infrared delay setting as a count, a type string and three string forms of the
 * delay, with the seconds value kept as text rather than a number. All five values come in through
 * the single constructor and can later be changed through setters or the public fields.
 */
package com.nortavo.eva.entity.stationconfig;

import java.io.Serializable;

public class InfraredDelayBean implements Serializable {
    public int mInfraredDelayCount;
    public String type;
    // 秒
    public String mInfraredDelaySecond;
    /**
     * None of the three delay strings is parsed or checked against the others or against the
     * count, so keeping them consistent is up to the caller.
     */
    public String mInfraredDelay;
    public String mInfraredDelaySubString;

    public InfraredDelayBean(int mInfraredDelayCount, String type, String mInfraredDelaySecond, String mInfraredDelay,
            String mInfraredDelaySubString) {
        this.mInfraredDelayCount = mInfraredDelayCount;
        this.type = type;
        this.mInfraredDelaySecond = mInfraredDelaySecond;
        this.mInfraredDelay = mInfraredDelay;
        this.mInfraredDelaySubString = mInfraredDelaySubString;
    }

    public String getType() {
        return type;
    }

    public String getmInfraredDelay() {
        return mInfraredDelay;
    }

    public int getmInfraredDelayCount() {
        return mInfraredDelayCount;
    }

    public String getmInfraredDelaySecond() {
        return mInfraredDelaySecond;
    }

    public String getmInfraredDelaySubString() {
        return mInfraredDelaySubString;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setmInfraredDelay(String mInfraredDelay) {
        this.mInfraredDelay = mInfraredDelay;
    }

    public void setmInfraredDelayCount(int mInfraredDelayCount) {
        this.mInfraredDelayCount = mInfraredDelayCount;
    }

    public void setmInfraredDelaySecond(String mInfraredDelaySecond) {
        this.mInfraredDelaySecond = mInfraredDelaySecond;
    }

    public void setmInfraredDelaySubString(String mInfraredDelaySubString) {
        this.mInfraredDelaySubString = mInfraredDelaySubString;
    }

    @Override
    public String toString() {
        // type is printed without quotes while the three delay strings are quoted, so a null type
        // shows as null and a null delay string as 'null'.
        return "InfraredDelayBean{" +
                "mInfraredDelayCount=" + mInfraredDelayCount +
                ", type=" + type +
                ", mInfraredDelaySecond='" + mInfraredDelaySecond + '\'' +
                ", mInfraredDelay='" + mInfraredDelay + '\'' +
                ", mInfraredDelaySubString='" + mInfraredDelaySubString + '\'' +
                '}';
    }
}
