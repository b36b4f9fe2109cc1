/*
 * Delivers circuit rows to LoadAnalysisFragment. If the activity is gone or finishing, it only
 * hides loading. Otherwise a non-null list goes to updateData, and loading is hidden afterwards
 * whether or not the list was null.
 */
package app.elec.subentry;

import app.base.observer.BaseObserver;

import drawthink.expandablerecyclerview.bean.RecyclerViewData;

import java.util.List;

/**
 * 回路数据观察者
 *
 */
public class RecyclerDataObserver extends BaseObserver<List<RecyclerViewData>> {
    public final LoadAnalysisFragment fragment;

    public RecyclerDataObserver(LoadAnalysisFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onResult(List<RecyclerViewData> recyclerViewDatas) {
        if (fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
            LoadAnalysisFragment.callHideLoading(fragment);
            return;
        }
        if (recyclerViewDatas != null) {
            fragment.updateData(recyclerViewDatas);
        }
        LoadAnalysisFragment.callHideLoading(fragment);
    }
}
