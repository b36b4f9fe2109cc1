/*
 * Turns any Throwable from the AlroTro list stream into an ElectricBean carrying a failure code
 * and the generic parse-error text. AlroTroObserver then shows that text after fail_description.
 */
package app.alrotro.tasks;

import android.content.Context;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.ElectricBean;
import com.nortavo.eva.ui.operation.alrotro.AlroTroActivity;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

public class AlroTroErrorMapper implements Function<Throwable, ElectricBean> {

    public final AlroTroActivity activity;
    public final Context context;

    public AlroTroErrorMapper(AlroTroActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public ElectricBean apply(@NonNull Throwable e) {
        // The bean carries no data list; the observer reads data only when the result is 0.
        ElectricBean electricBean = new ElectricBean();
        // -1112 with the generic failure text is the same result that AlroTroSource emits
        // from its catch block.
        electricBean.result = -1112;
        electricBean.desc = context.getString(R.string.error_in_parsing_data);
        return electricBean;
    }
}
