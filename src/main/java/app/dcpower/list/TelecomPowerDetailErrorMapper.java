/*
 * Maps any Throwable from the module detail stream to a DCPModuleBean with result -1112 and the
 * ws_close_cnett text, so failures arrive as a normal value.
 */
package app.dcpower.list;

import android.content.Context;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.DCPModuleBean;
import com.nortavo.eva.ui.operation.dcpower.TelecomPowerDetailActivity;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

public class TelecomPowerDetailErrorMapper implements Function<Throwable, DCPModuleBean> {

    private final TelecomPowerDetailActivity activity;
    private final Context context;

    public TelecomPowerDetailErrorMapper(TelecomPowerDetailActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public DCPModuleBean apply(@NonNull Throwable throwable) {
        DCPModuleBean dcpBean = new DCPModuleBean();
        dcpBean.result = -1112;
        dcpBean.desc = context.getString(R.string.ws_close_cnett);
        return dcpBean;
    }
}
