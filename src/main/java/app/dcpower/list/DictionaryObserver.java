/*
 * Receives the dictionary reply and rebuilds both grids of DCPowerFragment from it. Status rows
 * from ElectricChartHelper.buildYxRowsBasic become top tiles, green when the status is 1 and red
 * otherwise. The yc table entries, sorted by dispSeq, become bottom tiles with a name and a value.
 * A result other than 0 empties both grids, and every path ends by hiding the loading dialog.
 */
package app.dcpower.list;

import android.content.Context;

import app.base.observer.BaseObserver;
import app.chart.ElectricChartHelper;

import com.nortavo.eva.entity.DataRowBean;
import com.nortavo.eva.entity.ips.GridItemBean;
import com.nortavo.eva.entity.pointtable.DictionaryBean;
import com.nortavo.eva.ui.operation.DCPowerActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import mivania.libdialog.R;

public class DictionaryObserver extends BaseObserver<DictionaryBean> {
    public final DCPowerFragment fragment;
    public final Context context;

    public DictionaryObserver(DCPowerFragment fragment, Context context) {
        this.fragment = fragment;
        this.context = context;
    }

    @Override
    public void onResult(DictionaryBean bean) {
        // If the activity is gone or finishing, no view is touched; only the dialog and the
        // refresh header are released.
        if (fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
            DCPowerFragment.hideLoading(fragment);
        } else if (bean == null) {
            ((DCPowerActivity) fragment.getActivity()).showToast(context.getString(R.string.string_dccom), "");
            DCPowerFragment.hideLoading(fragment);
        } else {
            int result = bean.result;
            // Stored before the result is checked, so a failed reply is also what ItemNavigator
            // later passes on.
            DCPowerFragment.setDictionaryBean(fragment, bean);
            if (result == 0) {
                List<DataRowBean> rows = ElectricChartHelper.buildYxRowsBasic(context, bean);
                // A null row list counts as zero rows and leaves the top grid empty.
                int rowCount = (rows == null) ? 0 : rows.size();
                List<GridItemBean> topItems = new ArrayList<>();

                for (int i = 0; i < rowCount; i++) {
                    DataRowBean rowBean = rows.get(i);
                    if (rowBean != null) {
                        String rowName = rowBean.getName();
                        // A type 0 tile shows only the row name, and its first icon reflects the
                        // status: 1 is green, any other value red.
                        topItems.add(new GridItemBean(0,
                                (rowBean.getStatus() == 1) ? R.drawable.icon_dccom_green_bg : R.drawable.icon_dccom_red_bg,
                                R.drawable.icon_dccom_red_bg,
                                "",
                                rowName,
                                R.color.color_222222,
                                R.color.color_222222,
                                R.dimen.dimen_14_sp,
                                R.dimen.dimen_14_sp));
                    }
                }

                if (DCPowerFragment.getTopGridAdapter(fragment) != null) {
                    DCPowerFragment.getTopGridAdapter(fragment).setItems(topItems);
                }

                List<DictionaryBean.TableBean> zlItems = bean.yc;
                int infoCount = (zlItems == null) ? 0 : zlItems.size();
                List<GridItemBean> infoItems = new ArrayList<>();
                // Sorts bean.yc in place, so the stored dictionary bean also holds the entries in
                // dispSeq order.
                if(infoCount>0){
                    Collections.sort(zlItems, new DispSeqComparator(this));
                }
                for (int i = 0; i < infoCount; i++) {
                    DictionaryBean.TableBean infoBean = zlItems.get(i);

                    if (infoBean != null) {
                        int yao4Type = infoBean.yao4Type;
                        // The default text is the value followed by its unit.
                        String value = String.valueOf(infoBean.value + infoBean.unit);
                        if (yao4Type == 6) { // yao4Type 6: only the unit text is shown
                            value = String.valueOf(infoBean.unit);
                        }
                        infoItems.add(new GridItemBean(1,
                                R.drawable.icon_dccom_red_bg,
                                R.drawable.icon_dccom_red_bg,
                                infoBean.name + " : ",
                                value,
                                R.color.color_222222,
                                R.color.actionbar_bg2,
                                R.dimen.dimen_14_sp,
                                R.dimen.dimen_14_sp));
                    }
                }

                if (DCPowerFragment.getBottomGridAdapter(fragment) != null) {
                    DCPowerFragment.getBottomGridAdapter(fragment).setItems(infoItems);
                }
            } else {
                // Reached for any non-zero result, including -1112 from the error mapper or the
                // subscriber.
                DCPowerFragment.getTopGridAdapter(fragment).setItems(new ArrayList<GridItemBean>());
                DCPowerFragment.getBottomGridAdapter(fragment).setItems(new ArrayList<GridItemBean>());
            }
            // Runs after both the success and the failure branch, so the dialog never stays open
            // once a reply arrives.
            DCPowerFragment.hideLoading(fragment);
        }
    }
}
