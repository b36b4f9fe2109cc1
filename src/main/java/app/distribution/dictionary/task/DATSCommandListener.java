/*
 * Handles command taps on the DATS screen. A ModuleTeleControlBean model is stored as the selected
 * bean, the action type is set to 3, and a prompt is shown whose code depends on the tapped
 * position. A null model or any other type only shows an invalid-data toast.
 */
package app.distribution.dictionary.task;

import android.content.Context;
import android.view.View;

import app.adapter.ItemActionListener;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.ModuleTeleControlBean;
import com.nortavo.eva.ui.operation.distribution.dictionary.MDDATSActivity;

public class DATSCommandListener implements ItemActionListener {

    public final MDDATSActivity datsActivity;

    public DATSCommandListener(MDDATSActivity activity) {
        this.datsActivity = activity;
    }

    @Override
    public <T> void onItemAction(int action, View view, int pos, T model) {

        // The application context is used only for strings and for the prompt call below.
        Context appCtx = this.datsActivity.getApplicationContext();
        if (model == null) {
            this.datsActivity.showToast(appCtx.getString(R.string.invalid_data), "");
            return;
        }

        if (model instanceof ModuleTeleControlBean) {

            ModuleTeleControlBean teleControlBean = (ModuleTeleControlBean) model;
            MDDATSActivity.setSelectedBean(this.datsActivity, teleControlBean);

            // Only the prompt code varies, and the action type is 3 either way. For example, pos 0
            // gives 103, while pos 1 or 5 gives 102.
            switch (pos) {
                case 0:
                    MDDATSActivity.setActionType(this.datsActivity, 3);
                    MDDATSActivity.callShowPrompt(this.datsActivity, appCtx, 103, teleControlBean);
                    break;
                default:
                    MDDATSActivity.setActionType(this.datsActivity, 3);
                    MDDATSActivity.callShowPrompt(this.datsActivity, appCtx, 102, teleControlBean);
                    break;
            }
        } else {
            this.datsActivity.showToast(appCtx.getString(R.string.invalid_data), "");
        }
    }
}
