/*
 * Carries one station's summary of safety-protection subsystems: a station id and one int status
 * each for video, temperature and humidity, gas, smoke, water proofing, infrared, entrance guard,
 * air conditioning and fan. The constructor sets all ten fields in that order and the accessors
 * only read or replace them; this class gives the status codes no meaning of its own.
 */
package com.nortavo.eva.entity;

import java.io.Serializable;

/**
 * 安全防护状态实体类
 */
public class SafetyStatusBean implements Serializable {

    /**
     * Station this summary belongs to; the only non-numeric field, and it may be null.
     */
    public String stationId; // 站点

    /**
     * Each status is a raw int code with no range check in this class.
     */
    public int videoStatus;

    public int tempHumiStatus;

    public int gasStatus;

    public int smokeStatus;

    public int waterProofStatus;

    public int infraredStatus;

    public int entranceGuardStatus;

    public int airConditionStatus;

    public int fanStatus;

    /**
     * Only constructor; all nine statuses are ints, so arguments must follow the exact parameter
     * order, since a swapped pair still compiles.
     */
    public SafetyStatusBean(String stationId, int videoStatus, int tempHumiStatus, int gasStatus, int smokeStatus, int waterProofStatus, int infraredStatus, int entranceGuardStatus, int airConditionStatus, int fanStatus) {
        this.stationId = stationId;
        this.videoStatus = videoStatus;
        this.tempHumiStatus = tempHumiStatus;
        this.gasStatus = gasStatus;
        this.smokeStatus = smokeStatus;
        this.waterProofStatus = waterProofStatus;
        this.infraredStatus = infraredStatus;
        this.entranceGuardStatus = entranceGuardStatus;
        this.airConditionStatus = airConditionStatus;
        this.fanStatus = fanStatus;
    }

    public int getAirConditionStatus() {
        return airConditionStatus;
    }

    public int getEntranceGuardStatus() {
        return entranceGuardStatus;
    }

    public int getFanStatus() {
        return fanStatus;
    }

    public int getGasStatus() {
        return gasStatus;
    }

    public int getInfraredStatus() {
        return infraredStatus;
    }

    public int getSmokeStatus() {
        return smokeStatus;
    }

    public String getStationId() {
        return stationId;
    }

    public int getTempHumiStatus() {
        return tempHumiStatus;
    }

    public int getVideoStatus() {
        return videoStatus;
    }

    public int getWaterProofStatus() {
        return waterProofStatus;
    }

    public void setAirConditionStatus(int airConditionStatus) {
        this.airConditionStatus = airConditionStatus;
    }

    public void setEntranceGuardStatus(int entranceGuardStatus) {
        this.entranceGuardStatus = entranceGuardStatus;
    }

    public void setFanStatus(int fanStatus) {
        this.fanStatus = fanStatus;
    }

    public void setGasStatus(int gasStatus) {
        this.gasStatus = gasStatus;
    }

    public void setInfraredStatus(int infraredStatus) {
        this.infraredStatus = infraredStatus;
    }

    public void setSmokeStatus(int smokeStatusStatus) {
        this.smokeStatus = smokeStatusStatus;
    }

    public void setStationId(String stationId) {
        this.stationId = stationId;
    }

    public void setTempHumiStatus(int tempHumiStatus) {
        this.tempHumiStatus = tempHumiStatus;
    }

    public void setVideoStatus(int videoStatus) {
        this.videoStatus = videoStatus;
    }

    public void setWaterProofStatus(int waterProofStatus) {
        this.waterProofStatus = waterProofStatus;
    }

    /**
     * Lists every field in declaration order, for logging.
     */
    @Override
    public String toString() {
        return "SafetyStatusBean{" +
                "stationId='" + stationId + '\'' +
                ", videoStatus=" + videoStatus +
                ", tempHumiStatus=" + tempHumiStatus +
                ", gasStatus=" + gasStatus +
                ", smokeStatus=" + smokeStatus +
                ", waterProofStatus=" + waterProofStatus +
                ", infraredStatus=" + infraredStatus +
                ", entranceGuardStatus=" + entranceGuardStatus +
                ", airConditionStatus=" + airConditionStatus +
                ", fanStatus=" + fanStatus +
                '}';
    }
}
