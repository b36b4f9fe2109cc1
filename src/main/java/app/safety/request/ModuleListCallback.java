/*
 * Puts the module list from the reply into SafetyFragment's scene adapter, then calls
 * loadAlertList to continue loading. A null reply shows the timeout message and hides progress,
 * and a detached fragment only hides progress.
 */
package app.safety.request;

import android.content.Context;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.ModuleTeleControlBean;
import com.nortavo.eva.ui.safety.SafetyActivity;

import java.util.ArrayList;
import java.util.List;

import app.base.observer.BaseObserver;

/**
 * 模块列表查询回调。继承自 BaseObserver<ModuleTeleControlBean>
 * 
 * 结合 (SafetyFragment)：接收返回的模块列表并更新适配器，随后继续加载。
 */
public class ModuleListCallback extends BaseObserver<ModuleTeleControlBean> {
    public final SafetyFragment page;
    public final Context context;

    public ModuleListCallback(SafetyFragment page, Context context) {
        this.page = page;
        this.context = context;
    }

    @Override
    public void onResult(ModuleTeleControlBean module) {
        if (page.getActivity() != null && !page.getActivity().isFinishing()) {
            if (module == null) {
                ((SafetyActivity)page.getActivity()).showMessage(context.getString(R.string.text_timeout), "");
                SafetyFragment.hideProgress(page);
                return;
            }
            
            int result = module.result;
            // Only result 0 changes the adapter, and a null list becomes empty so old rows are
            // cleared. Any other result, for example -1112, keeps the old rows but still goes on
            // to loadAlertList.
            if (result == 0) {
                List<ModuleTeleControlBean> list = module.getmList();
                if (list == null) {
                    list = new ArrayList<>();
                }
                SafetyFragment.getSceneAdapter(page).setData(list);
            }
            SafetyFragment.loadAlertList(page);
        } else {
            SafetyFragment.hideProgress(page);
        }
    }
}
