/*
 * Receives the remote-control module list for SafetyFragment. On result 0, it loads the bean's
 * list into the module adapter, using an empty list if it is null. Any non-null reply, whatever
 * its result, then starts loading the secondary modules. A null reply shows the disconnected text
 * and hides progress, and a missing or finishing activity only hides progress.
 */
package app.safety.request;

import android.content.Context;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.ModuleTeleControlBean;
import com.nortavo.eva.ui.safety.SafetyActivity;

import java.util.ArrayList;
import java.util.List;

import app.base.observer.BaseObserver;

public class TeleControlListObserver extends BaseObserver<ModuleTeleControlBean> {
    public final SafetyFragment presenter;
    public final Context context;

    public TeleControlListObserver(SafetyFragment presenter, Context context) {
        this.presenter = presenter;
        this.context = context;
    }

    @Override
    public void onResult(ModuleTeleControlBean kvBean) {
        if (null == presenter.getActivity()
                || presenter.getActivity().isFinishing()) {
            SafetyFragment.invokeHideProgress(presenter);
            return;
        }
        if (null == kvBean) {
            ((SafetyActivity) presenter.getActivity()).showMessage(context.getString(R.string.toast_disconnected_to_device), "");
            SafetyFragment.invokeHideProgress(presenter);
        } else {
            if (kvBean.result == 0) {
                List<ModuleTeleControlBean> modules = kvBean.getmList();
                // An empty list replaces a null one, so setData never receives null.
                modules = (modules == null) ? new ArrayList<>() : modules;
                //数据源更新后刷新适配器
                SafetyFragment.getModuleAdapter(presenter).setData(modules);
            }
            // This also runs on a non-zero result, so the next load proceeds either way. Progress
            // is not hidden on this path here.
            SafetyFragment.invokeLoadSecondaryModules(presenter);
        }
    }
}
