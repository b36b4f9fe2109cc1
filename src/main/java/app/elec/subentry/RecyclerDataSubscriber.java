/*
 * Turns a PowerSupplyBean into expandable list rows. The fragment derives a list of items and a
 * parallel list of module lists from the bean. If either is null, or they are empty or differ in
 * size, an empty list is emitted. Otherwise the fragment's own data list is cleared, refilled with
 * one collapsed RecyclerViewData per pair, and emitted. An exception only hides loading and emits
 * nothing.
 */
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
            List<?> itemList = LoadAnalysisFragment.callUpdateItemTotals(fragment,bean);
            List<?> moduleLists = LoadAnalysisFragment.callApplyModuleTotals(fragment,bean);
            // do/while(false) runs once; it only wraps the early-return checks in a single block.
            do {
                // Example: 3 items with 2 module lists fail the size test and produce an empty
                // list rather than a partial one.
                if (null == itemList || null == moduleLists || itemList.size() != moduleLists.size() || itemList.size() <= 0) {
                    emitter.onNext(new ArrayList<>());
                    emitter.onComplete();
                    return;
                }
                int oSize = LoadAnalysisFragment.getDataList(fragment).size();
                if (oSize > 0) {
                    LoadAnalysisFragment.getDataList(fragment).clear();
                }
                int size = (itemList == null ? 0 : itemList.size());
                for (int i = 0; i < size; i++) {
                    // Pairs item i with module list i as a collapsed row (false). Equal sizes were
                    // checked above, so the indexes line up: 3 items and 3 module lists give 3
                    // rows.
                    LoadAnalysisFragment.getDataList(fragment).add(new RecyclerViewData(itemList.get(i), (List) moduleLists.get(i), false));
                }
                // The observer receives the fragment's own list object, not a copy.
                emitter.onNext(LoadAnalysisFragment.getDataList(fragment));
                emitter.onComplete();
                return;
            } while (false);
        } catch (Exception e) {
            e.printStackTrace();
            // No onNext or onComplete is sent here, so the observer is not called and only the
            // loading state is cleared.
            LoadAnalysisFragment.callHideLoading(fragment);
        }
    }

}
