/*
 * Applies a module-list result to LoadAnalysisFragment2 on the main thread. If the activity is
 * gone or finishing, it only hides loading. Otherwise a non-null list replaces the fragment's
 * moduleList, the adapter is rebuilt from the current list, and both loading and pull-to-refresh
 * are ended.
 */
package app.elec.subentry;

import app.base.observer.BaseObserver;
import app.util.LogUtil;

import com.nortavo.eva.entity.ModuleAnalysisBean;

import java.util.List;

/**
 * 模块列表观察者
 */
public class ModuleListObserver extends BaseObserver<List<ModuleAnalysisBean>> {
    public final LoadAnalysisFragment2 fragment;

    public ModuleListObserver(LoadAnalysisFragment2 fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onResult(List<ModuleAnalysisBean> list) {
        if (fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
            LoadAnalysisFragment2.hideLoadingOf(fragment);
            return;
        }
        if (list != null) {
            LoadAnalysisFragment2.applyModules(fragment,list);
        }
        // Runs even for a null list; in that case the list already held is redrawn.
        fragment.setupAdapter();
        LoadAnalysisFragment2.hideLoadingOf(fragment);
        LogUtil.logInfo(LogUtil.callerTag(), "--Observable---------");
    }
}
