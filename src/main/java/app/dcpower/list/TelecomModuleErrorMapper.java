/*
 * Maps any throwable from the telecom module stream to a DCPModuleBean, so the failure can be
 * delivered as an ordinary value.
 */
package app.dcpower.list;

import android.content.Context;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.DCPModuleBean;
import com.nortavo.eva.ui.operation.dcpower.TelecomPowerDetailActivity;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

public class TelecomModuleErrorMapper implements Function<Throwable, DCPModuleBean> {
    public final TelecomPowerDetailActivity telecomActivity;
    public final Context appContext;

    public TelecomModuleErrorMapper(TelecomPowerDetailActivity activity, Context context) {
        this.telecomActivity = activity;
        this.appContext = context;
    }

    @Override
    public DCPModuleBean apply(@NonNull Throwable throwable) {
        DCPModuleBean dcModuleBean = new DCPModuleBean();
        // Every throwable gets the same -1112 code and generic failure text; the cause is not kept
        // in the bean.
        dcModuleBean.result = -1112;
        dcModuleBean.desc = appContext.getString(R.string.text_request_data_failure);
        return dcModuleBean;
    }
}
