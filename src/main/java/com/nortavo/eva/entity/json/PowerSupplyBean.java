/*
 * Holds a power supply response whose data lists ItemAnalysisBean entries, plus two lists that
 * callers fill: a flat item list and a grouped module list.
 */
package com.nortavo.eva.entity.json;

import com.nortavo.eva.entity.ItemAnalysisBean;
import com.nortavo.eva.entity.ModuleAnalysisBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PowerSupplyBean implements Serializable {
    public int result;
    public String desc;
    public int userData;

    public List<ItemAnalysisBean> data;

    public List<ItemAnalysisBean> getItemAnalysisBeanList() {
        return itemAnalysisBeanList;
    }

    public void setItemAnalysisBeanList(List<ItemAnalysisBean> itemAnalysisBeanList) {
        this.itemAnalysisBeanList = itemAnalysisBeanList;
    }

    public List<ItemAnalysisBean> itemAnalysisBeanList;

    public List<ArrayList<ModuleAnalysisBean>> getModuleAnalysisBeanList() {
        return moduleAnalysisBeanList;
    }

    public void setModuleAnalysisBeanList(List<ArrayList<ModuleAnalysisBean>> moduleAnalysisBeanList) {
        this.moduleAnalysisBeanList = moduleAnalysisBeanList;
    }

    /**
     * Each outer element is one group of ModuleAnalysisBean, and because the element type is
     * ArrayList, a group must be an ArrayList rather than any List.
     */
    public List<ArrayList<ModuleAnalysisBean>> moduleAnalysisBeanList;

}
