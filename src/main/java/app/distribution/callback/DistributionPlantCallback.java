/*
 * Handles the integer reply to a distribution-plant configuration request. On code 0 it shows a
 * success message and appends a new tab and a CabinetListFragment to the activity's lists. It then
 * refreshes the pager, selects the new tab and widens the offscreen page limit. Any other code
 * shows a failure message built from SystemTools' text for that code. The progress dialog is
 * dismissed on every path.
 */
package app.distribution.callback;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.MainFragmentBean;
import com.nortavo.eva.ui.operation.distribution.DistributionPlantActivity;

import app.base.observer.BaseObserver;
import app.chart.BeanEncoder;
import app.util.SystemTools;

public class DistributionPlantCallback extends BaseObserver<Integer> {

    public final DistributionPlantActivity activity;

    public DistributionPlantCallback(DistributionPlantActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Integer code) {
        if (activity.isFinishing()) {
            //取消等待动画
            DistributionPlantActivity.dismissProgress(activity);
            return;
        }
        // Zero is the only success code; every other value goes to the failure branch.
        if (code == 0) {
            DistributionPlantActivity.showMessage(activity, "", activity.getContext().getString(R.string.para_config_success));
            // The label starts with the list_fpcb text only when bit 2 of the coil-in count is
            // set. With the bit set it reads "<list_fpcb>Test-", and otherwise just "Test-".
            String string = "";
            if (BeanEncoder.isBit2Set(DistributionPlantActivity.getCoilInCount(activity))) {
                string = activity.getContext().getString(R.string.list_fpcb);
            }
            String voltage = string + "Test" + "-";
            //动态添加tab数据
            if (DistributionPlantActivity.getFragmentBeans(activity) != null) {
                // The bean and the fragment are added to two parallel lists, so the pager adapter
                // can pair each tab with its page.
                DistributionPlantActivity.getFragmentBeans(activity).add(new MainFragmentBean(voltage, R.drawable.icon_all, 0, 0,
                        2));
            }
            if (DistributionPlantActivity.getFragments(activity) != null) {
                DistributionPlantActivity.getFragments(activity).add(new CabinetListFragment());
            }
            //刷新数据
            if (DistributionPlantActivity.getPagerAdapter(activity) != null) {
                // The adapter is told about the change only after both lists have grown, so the
                // pager never sees a tab without a page.
                DistributionPlantActivity.getPagerAdapter(activity).notifyDataSetChanged();
            }
            //设置选中
            if(DistributionPlantActivity.getIndicatorViewPager(activity) !=null && DistributionPlantActivity.getFragmentBeans(activity) !=null) {
                // size() - 1 is the index of the tab just appended. With three tabs before, the
                // new one is at 3 and gets selected with animation.
                int  position = DistributionPlantActivity.getFragmentBeans(activity).size() - 1;
                DistributionPlantActivity.getIndicatorViewPager(activity).setCurrentItem(position, true);
            }
            //设置缓存最大页
            DistributionPlantActivity.getViewPager(activity).setOffscreenPageLimit(DistributionPlantActivity.getFragmentBeans(activity)==null? 0:DistributionPlantActivity.getFragmentBeans(activity).size());
        } else {
            // The failure text is the para_config_failed prefix followed by SystemTools' message
            // for the returned code.
            String error = (activity.getContext().getString
                    (R.string.para_config_failed) + SystemTools.getInstance
                    (activity.getContext()).getErrorMessage(activity.getContext(),code));
            DistributionPlantActivity.showMessage(activity, "", error);
        }
        //取消等待动画
        DistributionPlantActivity.dismissProgress(activity);
    }
}
