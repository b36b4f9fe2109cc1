/*
 * Starts a DATS operation from a tap. It sets action type 5, stores the tapped
 * ModuleTeleControlBean, and shows progress. With a network it shows prompt 101; without one it
 * shows a toast and dismisses the progress. A null or wrongly typed model shows an invalid-data
 * toast and nothing else.
 */
package app.distribution.dictionary.task;

import android.content.Context;
import android.view.View;

import app.adapter.ItemActionListener;
import app.util.ValueFormatter;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.ModuleTeleControlBean;
import com.nortavo.eva.ui.operation.distribution.dictionary.MDDATSActivity;

public class DATSStartListener implements ItemActionListener {

    public final MDDATSActivity datsActivity;

    public DATSStartListener(MDDATSActivity activity) {
        this.datsActivity = activity;
    }

    @Override
    public <T> void onItemAction(int action, View view, int pos, T model) {

        Context appCtx = this.datsActivity.getApplicationContext();
        // This is set before any model check, so a rejected tap still leaves action type 5 on the
        // activity.
        MDDATSActivity.setActionType(this.datsActivity, 5);

        if (model == null) {
            this.datsActivity.showToast(appCtx.getString(R.string.invalid_data), "");
            return;
        }

        if (model instanceof ModuleTeleControlBean) {
            ModuleTeleControlBean teleControlBean = (ModuleTeleControlBean) model;

            MDDATSActivity.setSelectedBean(this.datsActivity, teleControlBean);

            // 显示"正在加载"进度
            MDDATSActivity.callShowProgress(this.datsActivity);
            if (ValueFormatter.isNetworkAvailable(appCtx)) {
                // The activity itself is the context here. Progress stays visible on this path and
                // is not dismissed in this method.
                MDDATSActivity.callShowPrompt(this.datsActivity, this.datsActivity, 101, teleControlBean);
            } else {
                // 网络未准备好
                this.datsActivity.showToast(appCtx.getString(R.string.network_refuse), "");
                MDDATSActivity.callDismissProgress(this.datsActivity);
            }
        } else {
            this.datsActivity.showToast(appCtx.getString(R.string.invalid_data), "");
        }
    }
}
