package app.dcpower.list;

import android.content.Context;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.pointtable.DictionaryBean;
import com.nortavo.eva.ui.operation.dcpower.TelecomPowerDetailActivity;

import app.base.observer.BaseObserver;

import java.util.Collections;

/**
 * Handles the dictionary reply for the telecom detail screen.
 */
public class TelecomDictionaryCallback extends BaseObserver<DictionaryBean> {
    public final TelecomPowerDetailActivity activity;
    public final Context context;

    public TelecomDictionaryCallback(TelecomPowerDetailActivity telecomPowerDetailActivity, Context context) {
        this.activity = telecomPowerDetailActivity;
        this.context = context;
    }

    @Override
    public void onResult(DictionaryBean aBean) {
        // A finishing activity only hides loading and skips the view update and module request.
        if (activity.isFinishing()) {
            TelecomPowerDetailActivity.hideLoading(activity);
            return;
        }

        if (aBean == null) {
            activity.showToast(context.getString(R.string.error_in_parsing_data), "");
            TelecomPowerDetailActivity.hideLoading(activity);
            return;
        }

        // Only a zero result replaces the table list. On failure the previous list stays, and the
        // views and module request still proceed.
        if (aBean.result == 0) {
            TelecomPowerDetailActivity.setTableList(activity,aBean.exist);

            int size = (TelecomPowerDetailActivity.getTableList(activity) == null) ? 0 : TelecomPowerDetailActivity.getTableList(activity).size();
            // Lists of 0 or 1 entries need no sort.
            if (size > 1) {
                Collections.sort(TelecomPowerDetailActivity.getTableList(activity), new TableBeanDispSeqComparator(this));
            }
        }
        TelecomPowerDetailActivity.updateTableViews(activity);
        TelecomPowerDetailActivity.requestModules(activity);
    }
}
