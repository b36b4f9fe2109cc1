/*
 * Handles taps on the menu grid of an OperationFragment: it checks the tapped position and entry,
 * then picks a screen by the entry's numeric code and starts it, passing fragment state such as
 * menuBean, pushMessage or the entry itself as extras. For the two alert codes it also zeroes the
 * message count on one list entry and asks the fragment to redraw. Any failed check shows the
 * read-failure toast, and a code that matches no branch does nothing.
 */
package app.ui.main.home;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.IntRange;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.acmenxd.recyclerview.listener.ItemCallback;
import com.nortavo.eva.EApplication;
import com.nortavo.eva.R;
import com.nortavo.eva.entity.MainFragmentBean;
import com.nortavo.eva.ui.main.MainPageActivity;
import com.nortavo.eva.ui.operation.AlertMessageActivity;
import com.nortavo.eva.ui.operation.DCPowerActivity;
import com.nortavo.eva.ui.operation.PredictiveDiagnosisActivity;
import com.nortavo.eva.ui.operation.distribution.DistributionPlantActivity;
import com.nortavo.eva.ui.operation.alrotro.AlroTroActivity;

/**
 * Keeps the fragment and reads its list, context and extras at click time, so each tap sees the
 * list as it is then.
 */
public class ItemClickCallback extends ItemCallback {
    public final OperationFragment fragment;
    public ItemClickCallback(OperationFragment fragment) { super(); this.fragment = fragment; }

    @Override
    public void onClick(@NonNull RecyclerView.ViewHolder holder, @IntRange(from = 0) int position) {
        // Stops before get() can throw: a null or empty list, or a position outside 0..size-1,
        // only shows a toast. For example, with 4 entries a tap reported at position 4 fails here.
        if (fragment.mainFragmentList == null || fragment.mainFragmentList.size() < 1 || position < 0 || position >= fragment.mainFragmentList.size()) { ((MainPageActivity) fragment.getActivity()).showToast(fragment.appContext.getString(R.string.read_data_fail), ""); return; }

        MainFragmentBean mainFragmentBean = (MainFragmentBean) fragment.mainFragmentList.get(position);
        // A null slot in the list is treated like a bad position.
        if (mainFragmentBean == null) { ((MainPageActivity) fragment.getActivity()).showToast(fragment.appContext.getString(R.string.read_data_fail), ""); return; }
        String name = mainFragmentBean.getName();
        long code = mainFragmentBean.getCode();
        // The name is required even for branches that ignore it, because the DC power and AlroTro
        // screens use it as their title.
        if (TextUtils.isEmpty(name)) { ((MainPageActivity) fragment.getActivity()).showToast(fragment.appContext.getString(R.string.read_data_fail), ""); return; }

        // Only an exact match on the long code starts a screen; entries with any other code fall
        // through every branch silently.
        if (code == 20020100L) {
            ((MainPageActivity) fragment.getActivity()).startTargetActivity(PredictiveDiagnosisActivity.class);
        } else if (code == 20020200L) {
            Intent intent0 = new Intent(fragment.appContext, DistributionPlantActivity.class);
            intent0.putExtra("MenuBean", fragment.menuBean);
            // The start goes through the fragment's application context, not an activity, so
            // FLAG_ACTIVITY_NEW_TASK is needed for Android to accept it.
            intent0.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            fragment.appContext.startActivity(intent0);
        } else if (code == 20020300L) {
            Intent intent2 = new Intent(fragment.appContext, AlertMessageActivity.class);
            intent2.putExtra("PushMessageBean", fragment.pushMessage);
            intent2.putExtra("MainFragmentBean", mainFragmentBean);
            intent2.putExtra("Category", 3);
            // The explicit class already picks the screen; the action and data URI are sent along
            // with it.
            intent2.setAction("android.ontech.schemeurl.message.alert.activity");
            intent2.setData(Uri.parse("ontech://angtai.uri.message.alert.activity?action=1"));
            intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            fragment.appContext.startActivity(intent2);
            // 查询到故障消息后，在用户跳出窗口查看后，应当立即将故障消息清空
            if ((fragment.mainFragmentList) != null && (fragment.mainFragmentList.size()) > 0) {
                int size = fragment.mainFragmentList.size();
                // The count cleared is on the entry third from the end, not the tapped one. With 5
                // entries that is index 2; with fewer than 3 nothing is cleared, but the adapter
                // is still notified.
                MainFragmentBean faultBean = (size >= 3 ? (MainFragmentBean) fragment.mainFragmentList.get(size - 3) : null);
                if (faultBean != null) { faultBean.setMessageCount(0); }
                fragment.notifyAdapterChanged();
            }
        } else if (code == 20020900L) {
            Intent intent2 = new Intent(fragment.appContext, AlertMessageActivity.class);
            intent2.putExtra("PushMessageBean", fragment.pushMessage);
            // Same screen as the branch above, but Category 2 instead of 3.
            intent2.putExtra("Category", 2);
            intent2.putExtra("MainFragmentBean", mainFragmentBean);
            intent2.setAction("android.ontech.schemeurl.message.alert.activity");
            intent2.setData(Uri.parse("ontech://angtai.uri.message.alert.activity?action=1"));
            intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            fragment.appContext.startActivity(intent2);
            // 当查询到故障消息后，在用户跳出窗口查看后，应该立即将故障消息清空
            if ((fragment.mainFragmentList) != null && (fragment.mainFragmentList.size()) > 0) {
                int size = fragment.mainFragmentList.size();
                MainFragmentBean faultBean = (size >= 3 ? (MainFragmentBean) fragment.mainFragmentList.get(size - 3) : null);
                if (faultBean != null) { faultBean.setMessageCount(0); }
                fragment.notifyAdapterChanged();
            }
        } else if (code == 20020600L) {
            Intent intent = new Intent(fragment.appContext, DCPowerActivity.class);
            // PagerType 0 here and 1 in the next branch open the same DC power screen on different
            // pages.
            intent.putExtra("PagerType", 0);
            intent.putExtra("Title", name);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            fragment.appContext.startActivity(intent);
        } else if (code == 20020700L) {
            Intent intent = new Intent(fragment.appContext, DCPowerActivity.class);
            intent.putExtra("PagerType", 1);
            intent.putExtra("Title", name);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            fragment.appContext.startActivity(intent);
        } else if (code == 20020800L) {
            // This branch starts the screen from the application context fetched from EApplication
            // instead of the fragment's appContext.
            Context context = EApplication.getInstance().getApplicationContext();
            Intent intent = new Intent(fragment.appContext, AlroTroActivity.class);
            intent.putExtra("PagerType", 1);
            intent.putExtra("Title", name);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(intent);
        }
    }
}
