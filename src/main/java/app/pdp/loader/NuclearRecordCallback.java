/*
 * Fills the record table of NuclearCapacityRecordActivity from one ChargeRecordBean reply.
 * TableRowBuilder turns the bean's data list into table rows, which are handed to the record
 * adapter, with a toast when no rows result. A null reply gets a parse-error toast. A reply with a
 * nonzero result, or one that arrives while there is no adapter, leaves the table unchanged.
 */
package app.pdp.loader;

import android.content.Context;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.DataRowCapacityBean;
import com.nortavo.eva.entity.ips.ChargeRecordBean;
import com.nortavo.eva.ui.operation.NuclearCapacityRecordActivity;

import app.base.observer.BaseObserver;
import app.chart.TableRowBuilder;
import app.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class NuclearRecordCallback extends BaseObserver<ChargeRecordBean> {
    public NuclearRecordCallback(final NuclearCapacityRecordActivity activity, final Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void onResult(final ChargeRecordBean bean) {
        if (activity.isFinishing()) {
            NuclearCapacityRecordActivity.dismissProgress(activity);
            return;
        }
        if (bean == null) {
            activity.showToast(context.getString(R.string.error_in_parsing_data), "");
            NuclearCapacityRecordActivity.dismissProgress(activity);
            return;
        }
        // Both conditions are required; otherwise the method only dismisses the progress below.
        if (bean.result == 0 && NuclearCapacityRecordActivity.getRecordAdapter(activity) != null) {
            List<ChargeRecordBean> data = bean.data;
            List<DataRowCapacityBean> items = TableRowBuilder.buildChargeRecordRows(context, data);
            int size = items == null ? 0 : items.size();
            if (size > 0) {
                NuclearCapacityRecordActivity.getRecordAdapter(activity).setItems(items);
            } else {
                // With no rows the adapter gets a new empty list instead of null.
                List<DataRowCapacityBean> list = new ArrayList<>();
                NuclearCapacityRecordActivity.getRecordAdapter(activity).setItems(list);
            }

            if (size == 0) {
                // A result with zero rows is reported to the user as no more data.
                activity.showToast(context.getString(R.string.no_more_data), "");
            } else if (size > 0) {
                LogUtil.logInfo(LogUtil.callerTag(), "-->");
            } else {
                activity.showToast(context.getString(R.string.read_data_fail), "");
            }
            NuclearCapacityRecordActivity.dismissProgress(activity);
        }
        NuclearCapacityRecordActivity.dismissProgress(activity);
    }

    public final NuclearCapacityRecordActivity activity;
    public final Context context;
}
