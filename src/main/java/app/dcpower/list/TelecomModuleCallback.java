package app.dcpower.list;

import android.content.Context;

import app.base.observer.BaseObserver;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.DCPModuleBean;
import com.nortavo.eva.ui.operation.dcpower.TelecomPowerDetailActivity;

/**
 * Handles module results for the telecom screen. Every path ends in either finishRefresh or
 * another startCurveRequest call.
 */
public class TelecomModuleCallback extends BaseObserver<DCPModuleBean> {
    public final TelecomPowerDetailActivity telecomActivity;
    public final Context appContext;

    public TelecomModuleCallback(TelecomPowerDetailActivity activity, Context context) {
        this.telecomActivity = activity;
        this.appContext = context;
    }

    @Override
    public void onResult(DCPModuleBean dcModuleBean) {
        // A finishing activity only gets its refresh indicator stopped. No message or data update
        // is shown.
        if (telecomActivity.isFinishing()) {
            TelecomPowerDetailActivity.finishRefresh(telecomActivity);
            return;
        }
        if (dcModuleBean == null) {
            telecomActivity.showMessage(appContext.getString(R.string.text_request_data_failure), "");
            TelecomPowerDetailActivity.finishRefresh(telecomActivity);
            return;
        }
        int mResult = dcModuleBean.result;
        // A non-zero result also includes -1112 from TelecomModuleErrorMapper. The error is shown,
        // but the curve is still requested while the table list is non-empty.
        if (mResult != 0) {
            TelecomPowerDetailActivity.showResultError(telecomActivity, Integer.valueOf(mResult));
            int listSize = TelecomPowerDetailActivity.getTableList(telecomActivity) == null ? 0
                    : TelecomPowerDetailActivity.getTableList(telecomActivity).size();
            if (listSize > 0) {
                TelecomPowerDetailActivity.startCurveRequest(telecomActivity);
            } else {
                TelecomPowerDetailActivity.finishRefresh(telecomActivity);
            }
        } else {
            TelecomPowerDetailActivity.handleModuleResult(telecomActivity, Integer.valueOf(mResult), dcModuleBean);
            int electricDeviceType = TelecomPowerDetailActivity.getElectricDeviceType(telecomActivity);
            // Type 21 stops after one result. Other types request the curve whenever the list holds
            // entries.
            switch (electricDeviceType) {
                case 21:
                    TelecomPowerDetailActivity.finishRefresh(telecomActivity);
                    break;
                default:
                    int listSize = TelecomPowerDetailActivity.getTableList(telecomActivity) == null ? 0
                            : TelecomPowerDetailActivity.getTableList(telecomActivity).size();
                    if (listSize > 0) {
                        TelecomPowerDetailActivity.startCurveRequest(telecomActivity);
                    } else {
                        TelecomPowerDetailActivity.finishRefresh(telecomActivity);
                    }
                    break;
            }
        }
    }

}
