/*
 * Replaces any stream error with a CabinetBean whose result is -1112 and whose desc is the
 * network-timeout text. Result observers then see a non-zero result rather than an error.
 */
package app.action.xa;

import android.content.Context;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.CabinetBean;
import com.nortavo.eva.ui.projectconfig.CabinetConfigActivity;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

public class CabinetErrorMapper implements Function<Throwable, CabinetBean> {

    public final CabinetConfigActivity activity;
    public final Context context;

    public CabinetErrorMapper(CabinetConfigActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public CabinetBean apply(@NonNull Throwable throwable) {
        CabinetBean cabinetBean = new CabinetBean();
        cabinetBean.result = -1112;
        // The context must be non-null when an error arrives, because the text is looked up at
        // that moment. The throwable's type and message are ignored.
        cabinetBean.desc = context.getString(R.string.network_timeout);
        return cabinetBean;
    }
}
