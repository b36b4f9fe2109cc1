/*
 * Reply holding ModuleAnalysisBean items in data, plus a separate mList with its own getter and
 * setter; these touch only mList, so data stays as parsed.
 */
package com.nortavo.eva.entity.json;

import com.nortavo.eva.entity.ModuleAnalysisBean;

import java.io.Serializable;
import java.util.List;

public class SubItemRankBean implements Serializable {
    public int result;
    public String desc;
    public List<ModuleAnalysisBean> data;

    public int userData;
    //自建list
    public List<ModuleAnalysisBean> mList;

    public List<ModuleAnalysisBean> getmList() {
        return mList;
    }

    public void setmList(List<ModuleAnalysisBean> mList) {
        this.mList = mList;
    }
}
