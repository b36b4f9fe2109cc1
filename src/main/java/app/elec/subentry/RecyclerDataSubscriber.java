package app.elec.subentry;

import com.nortavo.eva.entity.json.PowerSupplyBean;

import drawthink.expandablerecyclerview.bean.RecyclerViewData;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * 回路数据订阅者
 *
 */
public class RecyclerDataSubscriber implements ObservableOnSubscribe<List<RecyclerViewData>> {
    public final LoadAnalysisFragment fragment;
    public final PowerSupplyBean bean;

    public RecyclerDataSubscriber(LoadAnalysisFragment fragment, PowerSupplyBean bean) {
        this.fragment = fragment;
        this.bean = bean;
    }

    @Override
    public void subscribe(ObservableEmitter<List<RecyclerViewData>> emitter) {
        try {
            List<?> oList_1 = LoadAnalysisFragment.callUpdateItemTotals(fragment,bean);
            List<?> oList_2 = LoadAnalysisFragment.callApplyModuleTotals(fragment,bean);
            do {
                // Both lists must be non-null, the same length and non-empty. Otherwise an empty
                // list is emitted and the fragment's data list is left as it was.
                if (null == oList_1 || null == oList_2 || oList_1.size() != oList_2.size() || oList_1.size() <= 0) {
                    emitter.onNext(new ArrayList<>());
                    emitter.onComplete();
                    return;
                }
                // The fragment's own data list is cleared and refilled in place, and that same
                // list is emitted.
                int oSize = LoadAnalysisFragment.getDataList(fragment).size();
                if (oSize > 0) {
                    LoadAnalysisFragment.getDataList(fragment).clear();
                }
                int size = (oList_1 == null ? 0 : oList_1.size());
                for (int i = 0; i < size; i++) {
                    // Entry i of the first list is paired by index with entry i of the second as
                    // its child list.
                    LoadAnalysisFragment.getDataList(fragment).add(new RecyclerViewData(oList_1.get(i), (List) oList_2.get(i), false));
                }
                emitter.onNext(LoadAnalysisFragment.getDataList(fragment));
                emitter.onComplete();
                return;
            } while (false);
        } catch (Exception e) {
            // On an exception, loading is hidden and nothing is emitted.
            e.printStackTrace();
            LoadAnalysisFragment.callHideLoading(fragment);
        }
    }

}
