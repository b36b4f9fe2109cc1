/*
 * Bundles the data for one page: the station energy list, the selected item name, work order
 * counts, transformer data and the main energy bean.
 */
package com.nortavo.eva.entity.json;

import com.nortavo.eva.entity.StationEnergyBean;
import com.nortavo.eva.entity.pointtable.WorkOrderAmountBean;

import java.io.Serializable;
import java.util.List;

public class MainXBean implements Serializable {
    public static final long serialVersionUID = -6805845458185260984L;
    /**
     * pageType and heightContainer start at 0 until a caller sets them.
     */
    public int pageType = 0;

    public List<StationEnergyBean> mListStationEnergyBean;

    public String itemNameSelected;

    public WorkOrderAmountBean mWorkOrderAmountBean;

    public TransformerJsonBean mTransformerJsonBean;

    public MainEnergyBean mMainEnergyBean;

    public int heightContainer = 0;


}
