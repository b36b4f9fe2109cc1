/*
 * Describes one configuration row with an ordering number, a view type, left and right labels, an
 * image id with a visibility flag, and an optional list of ComBean entries. The six-argument
 * constructor leaves the list null, while the seven-argument one fills it, so callers that read
 * getmComBeanList after the shorter constructor must handle null.
 */
package com.nortavo.eva.entity.stationconfig;

import java.io.Serializable;
import java.util.List;

public class ConfigItemBean implements Serializable{
    public int number;
    public int viewType;
    public String nameLeft;
    public String nameRight;
    public int imageId;
    public int imageVisiableFlag;
    /**
     * Kept by reference: the same list object passed in is returned by the getter, so edits made
     * through either side are shared.
     */
    public List<ComBean> mComBeanList;

    public ConfigItemBean(int number, int viewType, String nameLeft, String nameRight, int imageId, int imageVisiableFlag) {
        this.number = number;
        this.viewType = viewType;
        this.nameLeft = nameLeft;
        this.nameRight = nameRight;
        this.imageId = imageId;
        this.imageVisiableFlag = imageVisiableFlag;
    }

    public int getImageId() {
        return imageId;
    }

    public int getImageVisiableFlag() {
        return imageVisiableFlag;
    }

    public String getNameLeft() {
        return nameLeft;
    }

    public String getNameRight() {
        return nameRight;
    }

    public int getNumber() {
        return number;
    }

    public int getViewType() {
        return viewType;
    }

    public List<ComBean> getmComBeanList() {
        return mComBeanList;
    }

    public void setImageId(int imageId) {
        this.imageId = imageId;
    }

    public void setImageVisiableFlag(int imageVisiableFlag) {
        this.imageVisiableFlag = imageVisiableFlag;
    }

    public void setNameLeft(String nameLeft) {
        this.nameLeft = nameLeft;
    }

    public void setNameRight(String nameRight) {
        this.nameRight = nameRight;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public void setmComBeanList(List<ComBean> mComBeanList) {
        this.mComBeanList = mComBeanList;
    }

    /**
     * The list part prints through List.toString, which shows each ComBean in Object's default
     * class-and-hash form because ComBean defines no toString; a null list prints as null.
     */
    @Override
    public String toString() {
        return "ConfigItemBean{" +
                "number=" + number +
                ", viewType=" + viewType +
                ", nameLeft='" + nameLeft + '\'' +
                ", nameRight='" + nameRight + '\'' +
                ", imageId=" + imageId +
                ", imageVisiableFlag=" + imageVisiableFlag +
                ", mComBeanList=" + mComBeanList +
                '}';
    }

    /**
     * Same as the six-argument constructor plus the entry list, which is assigned without copying.
     */
    public ConfigItemBean(int number, int viewType, String nameLeft, String nameRight, int imageId, int imageVisiableFlag,
            List<ComBean> mComBeanList) {
        this.number = number;
        this.viewType = viewType;
        this.nameLeft = nameLeft;
        this.nameRight = nameRight;
        this.imageId = imageId;
        this.imageVisiableFlag = imageVisiableFlag;
        this.mComBeanList = mComBeanList;
    }
}
