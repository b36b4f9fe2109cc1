/*
 * Maps any Throwable from the charge record stream to a ChargeRecordBean carrying result -1112 and
 * the ws_close_cnett text, so failures reach the subscriber as an ordinary value.
 */
package app.dcpower.list;

import android.content.Context;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.ips.ChargeRecordBean;
import com.nortavo.eva.ui.operation.dcpower.ChargeRecordActivity;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

public class ChargeRecordErrorMapper implements Function<Throwable, ChargeRecordBean> {

    private final ChargeRecordActivity activity;
    private final Context context;

    public ChargeRecordErrorMapper(ChargeRecordActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public ChargeRecordBean apply(@NonNull Throwable throwable) {
        ChargeRecordBean errorBean = new ChargeRecordBean();
        errorBean.result = -1112;
        errorBean.desc = context.getString(R.string.ws_close_cnett);
        return errorBean;
    }
}
