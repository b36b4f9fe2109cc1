/*
 * Carries an alert-message response with status fields, a type, a total and the data list, plus
 * two further lists of the same bean type.
 */
package com.nortavo.eva.entity.json;

import com.nortavo.eva.entity.AlertMessageBean;

import java.io.Serializable;
import java.util.List;

/**
 * 告警消息
 */
public class AlertMessageBeanJson implements Serializable {

    public int result;
    public String desc;
    public int userData;
    public int type;
    public int total;


    public List<AlertMessageBean> data;

    public List<AlertMessageBean> getmListHouseKeeper() {
        return mListHouseKeeper;
    }

    public void setmListHouseKeeper(List<AlertMessageBean> mListHouseKeeper) {
        this.mListHouseKeeper = mListHouseKeeper;
    }

    /**
     * This class never fills this list or mListSafe from data; they hold only what a caller
     * assigns through the setters.
     */
    public List<AlertMessageBean> mListHouseKeeper;

    public List<AlertMessageBean> getmListSafe() {
        return mListSafe;
    }

    public void setmListSafe(List<AlertMessageBean> mListSafe) {
        this.mListSafe = mListSafe;
    }

    public List<AlertMessageBean> mListSafe;

}
