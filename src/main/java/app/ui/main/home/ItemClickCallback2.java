/*
 * Opens a screen when a MainFragment home-menu item is clicked. The clicked position is checked
 * against the fragment's bean list, and the bean's function code then picks the target. Most
 * targets open through MainPageActivity.openActivity. The housekeeper, parallel off-network and
 * battery analysis screens are started with explicit intents carrying the NEW_TASK and CLEAR_TOP
 * flags. An unlisted code does nothing.
 */
package app.ui.main.home;

import android.content.Intent;
import android.net.Uri;
import android.support.annotation.IntRange;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;

import com.acmenxd.recyclerview.listener.ItemCallback;
import com.nortavo.eva.R;
import com.nortavo.eva.entity.MainFragmentBean;
import com.nortavo.eva.ui.elecmanager.ElecHousekeeperActivity;
import com.nortavo.eva.ui.elecmanager.ElecOverviewActivity;
import com.nortavo.eva.ui.elecmanager.LoadAnalysisActivity;
import com.nortavo.eva.ui.elecmanager.PowerSupplyActivity;
import com.nortavo.eva.ui.main.MainPageActivity;
import com.nortavo.eva.ui.operation.PowerQualityActivity;
import com.nortavo.eva.ui.operation.mitavik.BatteryAnalysisActivity;
import com.nortavo.eva.ui.operation.mitavik.ParallelOffNetworkActivity;

public class ItemClickCallback2 extends ItemCallback {
    public final MainFragment fragment;
    public ItemClickCallback2(MainFragment mainFragment) {
        this.fragment = mainFragment;
    }
    @Override
    public void onClick(@NonNull RecyclerView.ViewHolder viewHolder, @IntRange(from = 0) int position) {
        // A null or empty list, or a position outside 0 to size-1, shows param_error. With 3
        // beans, position 3 is rejected and position 2 is accepted.
        if (MainFragment.getBeans(fragment) == null || MainFragment.getBeans(fragment).size() < 1 || position < 0 || position >= MainFragment.getBeans(fragment).size()) {
            ((MainPageActivity) fragment.getActivity()).showMessage(MainFragment.getContext(fragment).getString(R.string.param_error), "");
            return;
        }
        MainFragmentBean bean = (MainFragmentBean) MainFragment.getBeans(fragment).get(position);
        // A null entry in the list gets the same param_error message.
        if (bean == null) {
            ((MainPageActivity) fragment.getActivity()).showMessage(MainFragment.getContext(fragment).getString(R.string.param_error), "");
            return;
        }
        // The name is read for every item, but only the 20030600 and 20030700 branches use it.
        String titleName = bean.getName();
        final long functionCode = bean.getCode();

        // Codes map as follows: 20030100 overview, 20030200 power supply, 20030300 load analysis,
        // 20030400 power quality, 20030500 housekeeper, 20030600 parallel off-network and 20030700
        // battery analysis. Any other code matches no branch.
        if (functionCode == 20030100L) {
            ((MainPageActivity) fragment.getActivity()).openActivity(ElecOverviewActivity.class);
        } else if (functionCode == 20030200L) {
            ((MainPageActivity) fragment.getActivity()).openActivity(PowerSupplyActivity.class);
        } else if (functionCode == 20030300L) {
            ((MainPageActivity) fragment.getActivity()).openActivity(LoadAnalysisActivity.class);
        } else if (functionCode == 20030500L) {
            // The housekeeper screen gets a fixed action string and data URI. It is started from
            // the fragment's context rather than through openActivity.
            Intent intent = new Intent(MainFragment.getContext(fragment), ElecHousekeeperActivity.class);
            intent.setAction("android.ontech.schemeurl.message.housekeeper.activity");
            intent.setData(Uri.parse("ontech://angtai.uri.message.housekeeper.activity?action=1"));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            MainFragment.getContext(fragment).startActivity(intent);
        } else if (functionCode == 20030400L) {
            ((MainPageActivity) fragment.getActivity()).openActivity(PowerQualityActivity.class);
        } else if (functionCode == 20030600L) {
            // These two intents carry no action or data, only the class, the flags and the title
            // extra.
            Intent parallelOffNetIntent = new Intent();
            parallelOffNetIntent.setClass(MainFragment.getContext(fragment), ParallelOffNetworkActivity.class);
            parallelOffNetIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // Both mitavik screens get the bean's display name under "title".
            parallelOffNetIntent.putExtra("title", titleName);
            ((MainPageActivity) fragment.getActivity()).startActivity(parallelOffNetIntent);
        } else if (functionCode == 20030700L) {
            Intent batteryAnalysisIntent = new Intent();
            batteryAnalysisIntent.setClass(MainFragment.getContext(fragment), BatteryAnalysisActivity.class);
            batteryAnalysisIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            batteryAnalysisIntent.putExtra("title", titleName);
            ((MainPageActivity) fragment.getActivity()).startActivity(batteryAnalysisIntent);
        }
    }
}
