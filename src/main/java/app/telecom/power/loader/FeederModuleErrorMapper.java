/*
 * Turns any error in the module-capacity stream into a ModuleDetailCapacityBean with result -1112
 * and the connection-failure text. FeederModuleCallback then handles it as a failed query instead
 * of an error. The throwable and the activity field are not read.
 */
package app.telecom.power.loader;

import android.content.Context;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.ModuleDetailCapacityBean;
import com.nortavo.eva.ui.operation.dcpower.dictionary.FeederInsulationDetectorActivity;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

public class FeederModuleErrorMapper implements Function<Throwable, ModuleDetailCapacityBean> {
    public final FeederInsulationDetectorActivity activity;
    public final Context context;
    public FeederModuleErrorMapper(FeederInsulationDetectorActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public ModuleDetailCapacityBean apply(@NonNull Throwable throwable) {
        ModuleDetailCapacityBean module = new ModuleDetailCapacityBean();
        module.result = -1112;
        module.desc = context.getString(R.string.conn_hosts_fail);
        return module;
    }
}
