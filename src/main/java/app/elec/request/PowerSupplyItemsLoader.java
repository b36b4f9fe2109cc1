/*
 * Turns a PowerSupplyBean into the grouped rows of the power-supply screen's expandable list. It
 * empties the activity's group list, has the activity process the bean into items, and adds one
 * RecyclerViewData per item. It then emits the very list object the activity holds and completes.
 * The emitted list is therefore shared with the activity, not a separate copy.
 */
package app.elec.request;

import com.nortavo.eva.entity.ItemAnalysisBean;
import com.nortavo.eva.entity.ModuleAnalysisBean;
import com.nortavo.eva.entity.json.PowerSupplyBean;
import com.nortavo.eva.ui.elecmanager.PowerSupplyActivity;

import drawthink.expandablerecyclerview.bean.RecyclerViewData;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.List;

public class PowerSupplyItemsLoader implements ObservableOnSubscribe<List<RecyclerViewData>> {
    public final PowerSupplyActivity activity;
    public final PowerSupplyBean bean;

    public PowerSupplyItemsLoader(PowerSupplyActivity activity, PowerSupplyBean bean) {
        this.activity = activity;
        this.bean = bean;
    }

    @Override
    public void subscribe(ObservableEmitter<List<RecyclerViewData>> emitter) {
        try {
            if (PowerSupplyActivity.getGroupDatas(activity) != null && PowerSupplyActivity.getGroupDatas(activity).size() > 0)
                PowerSupplyActivity.getGroupDatas(activity).clear();
            List<ItemAnalysisBean> datas = PowerSupplyActivity.triggerProcessItems(activity, bean);
            List<ModuleAnalysisBean> childDatas = new ArrayList<>();
            if (datas != null && datas.size() > 0) {
                int length = datas.size();
                for (int i = 0; i < length; i++) {
                    ItemAnalysisBean itemAnalysisBean = datas.get(i);
                    // A null item, or one whose coilin list is null or empty, gets the single
                    // shared childDatas list, so all such childless groups point at the same empty
                    // list object.
                    List<ModuleAnalysisBean> childList = itemAnalysisBean == null ? childDatas : itemAnalysisBean.getCoilin() == null ? childDatas : itemAnalysisBean.getCoilin().size() == 0 ? childDatas : itemAnalysisBean.getCoilin();
                    PowerSupplyActivity.getGroupDatas(activity).add(new RecyclerViewData(itemAnalysisBean, childList, false));
                }
                emitter.onNext(PowerSupplyActivity.getGroupDatas(activity));
                emitter.onComplete();
            } else {
                // With no items, the cleared group list is emitted, or a new empty list when the
                // activity has none, so the observer still receives a list.
                emitter.onNext(PowerSupplyActivity.getGroupDatas(activity) == null ? new ArrayList<>() : PowerSupplyActivity.getGroupDatas(activity));
                emitter.onComplete();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
