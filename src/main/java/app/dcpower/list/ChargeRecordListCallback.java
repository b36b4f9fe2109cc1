/*
 * Handles the charge record list response. After the finishing and null checks, a non-zero result
 * shows rows that ChargeRowBuilder builds from a null list. A success builds rows from the
 * returned list, stores them on the activity, shows them and presets the picked time from the row
 * at index 1. Every path that passes the null check ends in refreshPowerData.
 */
package app.dcpower.list;

import android.content.Context;

import app.base.observer.BaseObserver;
import app.chart.format2.ChargeRowBuilder;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.RowBean;
import com.nortavo.eva.entity.ips.ChargeRecordBean;
import com.nortavo.eva.ui.operation.dcpower.ChargeRecordActivity;

import java.util.List;

public class ChargeRecordListCallback extends BaseObserver<ChargeRecordBean> {
    public final ChargeRecordActivity activity;
    public final Context context;

    public ChargeRecordListCallback(ChargeRecordActivity chargeRecordActivity, Context context) {
        this.activity = chargeRecordActivity;
        this.context = context;
    }

    @Override
    public void onResult(ChargeRecordBean aBean) {
        // A finishing activity only hides loading, and no rows or power data are touched.
        if (activity.isFinishing()) {
            ChargeRecordActivity.hideLoading(activity);
            return;
        }

        if (aBean == null) {
            activity.showToast(context.getString(R.string.error_in_parsing_data), "");
            ChargeRecordActivity.hideLoading(activity);
            return;
        }else if (aBean.result != 0) {
            // On failure the stored record rows are not replaced; only the adapter is given the
            // rows built for a null list.
            if (ChargeRecordActivity.getRecordAdapter(activity) != null) {
                List<RowBean> rows = ChargeRowBuilder.buildChargeRows(context,null);
                ChargeRecordActivity.getRecordAdapter(activity).updateRows(rows);
            }
        } else {
            if (ChargeRecordActivity.getRecordAdapter(activity) != null) {
                List<ChargeRecordBean> mList = aBean.getmList();

                List<RowBean> rows = ChargeRowBuilder.buildChargeRows(context,mList);
                ChargeRecordActivity.setRecordRows(activity,rows);

                ChargeRecordActivity.getRecordAdapter(activity).updateRows(ChargeRecordActivity.getRecordRows(activity));

                // Index 1 needs at least two rows, and with fewer the previous picked time stays.
                // For example, three rows take start and end from the second row's values B and C.
                if (ChargeRecordActivity.getRecordRows(activity) != null && ChargeRecordActivity.getRecordRows(activity).size()>1) {
                    RowBean statRecord = ChargeRecordActivity.getRecordRows(activity).get(1);
                    ChargeRecordActivity.getPickedTime(activity).timeStart = (statRecord.getValueB());
                    ChargeRecordActivity.getPickedTime(activity).timeEnd = (statRecord.getValueC());
                }
            }
        }
        //供电数据刷新
        ChargeRecordActivity.refreshPowerData(this.activity);
    }
}
