/*
 * Holds one video monitoring entry, or a response wrapping a list of them, as a Serializable
 * object that Gson fills from JSON or that callers build with the long constructor. Annotated
 * device fields accept either their main JSON key or an alternate ending in "1", while unannotated
 * fields use their own names. The result, userData, desc and data fields let one instance carry a
 * response whose data list holds further instances of the same type. Public fields and the getters
 * and setters read and write the same state.
 */
package com.nortavo.eva.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class VideoMonitorBean implements Serializable
{
    /**
     * Unannotated, so Gson matches these to JSON keys spelled exactly like the field names.
     */
    public int product;
    public int netType;
    public int result;
    public int userData;
    public String desc;
    /**
     * Nested entries of the same type; mList below is a second list of the same element type.
     */
    public List<VideoMonitorBean> data;
    public int mbPort;
    public List<VideoMonitorBean> mList;

    /**
     * On reading, Gson takes either "name" or "name1"; on writing it always emits "name". The
     * other annotated fields follow the same pattern.
     */
    @SerializedName(value = "name", alternate = "name1")
    public String deviceName;
    @SerializedName(value = "domain", alternate = "domain1")
    public String connectUrl;
    @SerializedName(value = "port", alternate = "port1")
    public int port;
    @SerializedName(value = "userId", alternate = "userId1")
    public String userName;
    @SerializedName(value = "md5", alternate = "md51")
    public String password;
    @SerializedName(value = "type", alternate = "type1")
    public int connectType;
    /**
     * timeFlag, isSelected and itemType carry no annotation, so JSON must use these exact names
     * for them.
     */
    public String timeFlag;
    public boolean isSelected;
    public int itemType;
    @SerializedName(value = "channel", alternate = "channel1")
    public int channel;
    @SerializedName(value = "comment", alternate = "comment1")
    public String comment;
    @SerializedName(value = "control", alternate = "control1")
    public int control;
    public String videoId;

    public VideoMonitorBean()
    {

    }

    /**
     * Sets only the device fields; product, netType, result, userData, desc, data, mbPort and
     * mList stay at 0 or null.
     */
    public VideoMonitorBean(int itemType, String deviceName, String connectUrl, int port, String userName, String password, int connectType, String timeFlag, boolean isSelected, int channel, String comment, int control, String videoId)
    {
        this.deviceName = deviceName;
        this.connectUrl = connectUrl;
        this.port = port;
        this.userName = userName;
        this.password = password;
        this.connectType = connectType;
        this.timeFlag = timeFlag;
        this.isSelected = isSelected;
        this.itemType = itemType;
        this.channel = channel;
        this.comment = comment;
        this.control = control;
        this.videoId = videoId;
    }

    public int getProduct()
    {
        return product;
    }

    public void setProduct(int product)
    {
        this.product = product;
    }

    public int getNetType()
    {
        return netType;
    }

    public void setNetType(int netType)
    {
        this.netType = netType;
    }

    public int getMbPort()
    {
        return mbPort;
    }

    public void setMbPort(int mbPort)
    {
        this.mbPort = mbPort;
    }

    /**
     * Accessor names keep the field name as written, giving getmList and setmList.
     */
    public List<VideoMonitorBean> getmList()
    {
        return mList;
    }

    public void setmList(List<VideoMonitorBean> mList)
    {
        this.mList = mList;
    }

    public String getVideoId()
    {
        return videoId;
    }

    public void setVideoId(String videoId)
    {
        this.videoId = videoId;
    }

    public int getItemType()
    {
        return itemType;
    }

    public void setItemType(int itemType)
    {
        this.itemType = itemType;
    }

    public int getChannel()
    {
        return channel;
    }

    public void setChannel(int channel)
    {
        this.channel = channel;
    }

    public String getComment()
    {
        return comment;
    }

    public void setComment(String comment)
    {
        this.comment = comment;
    }

    public int getControl()
    {
        return control;
    }

    public void setControl(int control)
    {
        this.control = control;
    }

    /**
     * The getter for isSelected is named isSelected, and the setter is named setSelected.
     */
    public boolean isSelected()
    {
        return isSelected;
    }

    public void setSelected(boolean selected)
    {
        isSelected = selected;
    }

    public String getDeviceName()
    {
        return deviceName;
    }

    public void setDeviceName(String deviceName)
    {
        this.deviceName = deviceName;
    }

    public String getConnectUrl()
    {
        return connectUrl;
    }

    public void setConnectUrl(String connectUrl)
    {
        this.connectUrl = connectUrl;
    }

    public int getPort()
    {
        return port;
    }

    public void setPort(int port)
    {
        this.port = port;
    }

    public String getUserName()
    {
        return userName;
    }

    public void setUserName(String userName)
    {
        this.userName = userName;
    }

    public String getPassword()
    {
        return password;
    }

    public void setPassword(String password)
    {
        this.password = password;
    }

    public int getConnectType()
    {
        return connectType;
    }

    public void setConnectType(int connectType)
    {
        this.connectType = connectType;
    }

    public String getTimeFlag()
    {
        return timeFlag;
    }

    public void setTimeFlag(String timeFlag)
    {
        this.timeFlag = timeFlag;
    }

    @Override
    public String toString()
    {
        // The text lists the device fields only; product, netType, result, userData, desc, data,
        // mbPort, mList and videoId do not appear.
        return "VideoMonitorBean{" +
                "deviceName='" + deviceName + '\'' +
                ", connectUrl='" + connectUrl + '\'' +
                ", port=" + port +
                ", userName='" + userName + '\'' +
                ", password='" + password + '\'' +
                ", connectType=" + connectType +
                ", timeFlag='" + timeFlag + '\'' +
                ", isSelected=" + isSelected +
                ", itemType=" + itemType +
                ", channel=" + channel +
                ", comment='" + comment + '\'' +
                ", control=" + control +
                '}';
    }

}
