/*
 * Holds one charge record and also serves as a container for nested record lists, so the same type
 * can parse a single record or a response that wraps several. Gson maps each annotated field from
 * its primary key or an alternate key. The two constructors either leave every field at its
 * default or fill the six record fields at once.
 */
package com.nortavo.eva.entity.ips;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ChargeRecordBean implements Serializable {

    /**
     * When deserializing, Gson accepts either "devId" or "devId1" for this field; when
     * serializing, it writes "devId". The other annotated fields follow the same primary and
     * alternate pattern.
     */
    @SerializedName(value = "devId", alternate = "devId1")
    public String gatewayId;
    @SerializedName(value = "addr", alternate = "addr1")
    public int address;

    @SerializedName(value = "noteId", alternate = "noteId1")
    public String noteId;
    @SerializedName(value = "startTime", alternate = "startTime1")
    public String sTime;
    @SerializedName(value = "endTime", alternate = "endTime1")
    public String eTime;
    public String comment;


    public int result;
    public String desc;
    public int userData;
    public int id;
    public String name;

    public double value;

    /**
     * The three lists nest this same type, so a record may carry child records to any depth.
     */
    public List<ChargeRecordBean> batt;

    public List<ChargeRecordBean> data;

    public List<ChargeRecordBean> mList;


    public ChargeRecordBean() {
    }


    public int getAddress() {
        return address;
    }

    public String getComment() {
        return comment;
    }

    public String getGatewayId() {
        return gatewayId;
    }

    public String getNoteId() {
        return noteId;
    }

    public String geteTime() {
        return eTime;
    }

    public List<ChargeRecordBean> getmList() {
        return mList;
    }

    public String getsTime() {
        return sTime;
    }

    public void setAddress(int address) {
        this.address = address;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setGatewayId(String gatewayId) {
        this.gatewayId = gatewayId;
    }

    public void setNoteId(String noteId) {
        this.noteId = noteId;
    }

    public void seteTime(String eTime) {
        this.eTime = eTime;
    }

    public void setmList(List<ChargeRecordBean> mList) {
        this.mList = mList;
    }

    public void setsTime(String sTime) {
        this.sTime = sTime;
    }

    /**
     * Leaves out comment, result, id, name, value and the three lists, so nested children never
     * appear in this output.
     */
    @Override
    public String toString() {
        return "ChargeRecordBean{" +
                "noteId='" + noteId + '\'' +
                ", sTime='" + sTime + '\'' +
                ", eTime='" + eTime + '\'' +
                ", desc='" + desc + '\'' +
                ", gatewayId='" + gatewayId + '\'' +
                ", address=" + address +
                '}';
    }

    /**
     * Sets only the six record fields; result, userData, id and value stay 0 or 0.0, and desc,
     * name and the lists stay null.
     */
    public ChargeRecordBean(String gatewayId, int address, String noteId, String sTime, String eTime, String comment) {
        this.gatewayId = gatewayId;
        this.address = address;
        this.noteId = noteId;
        this.sTime = sTime;
        this.eTime = eTime;
        this.comment = comment;

    }
}
