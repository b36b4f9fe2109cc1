/*
 * Main-thread consumer of the second energy request, from reloadMainXData. It makes the same
 * detach, null and result checks as MainEnergyObserver. Before caching the new bean it copies
 * count, days and soc from the bean already cached, so those values from the first request survive
 * the reload. It then refreshes the adapter and ends the progress and refresh indicators instead
 * of chaining further.
 */
package app.ui.main.home;

import android.content.Context;

import app.base.observer.BaseObserver;

import com.nortavo.eva.entity.json.MainEnergyBean;
import com.nortavo.eva.entity.json.MainXBean;
import com.nortavo.eva.ui.main.MainPageActivity;

import mivania.libdialog.R;

public class MainEnergyResultObserver extends BaseObserver<MainEnergyBean> {

    public final MainHomeFragment fragment;
    public final MainPageActivity activity;
    public final Context mContext;

    public MainEnergyResultObserver(MainHomeFragment fragment,
                                    MainPageActivity activity,Context context) {
        this.fragment = fragment;
        this.activity = activity;
        this.mContext = context;
    }

    @Override
    public void onResult(MainEnergyBean mMainEnergyBean) {
        if (fragment.isDetached()) {
            fragment.dismissProgress();
            return;
        }

        // A null bean toasts, dismisses and returns without touching the cache.
        if (null == mMainEnergyBean) {
            activity.showToast(mContext.getString(R.string.net_error), "");
            fragment.dismissProgress();
            return;
        }

        //检测交互是否成功
        if (0 != mMainEnergyBean.result) {
            // The toast is the parse-error string with the server's desc appended; processing
            // continues after it.
            String str = mContext.getString(R.string.data_parse_error);
            str = str + mMainEnergyBean.desc;
            activity.showToast(str, "");
        }

        //缓存数据到内存
        MainXBean mainXBean = fragment.mainXBean;
        if (mainXBean == null) {
            fragment.mainXBean = new MainXBean();
        }
        // Example: if loadMainEnergy cached count=5, the new bean's count becomes 5 whatever the
        // reload returned. With nothing cached yet, the reloaded values are kept as received.
        MainEnergyBean energyBean = fragment.mainXBean.mMainEnergyBean;
        if (energyBean != null) {
            mMainEnergyBean.count = energyBean.count;
            mMainEnergyBean.days = energyBean.days;
            mMainEnergyBean.soc = energyBean.soc;
        }

        fragment.mainXBean.mMainEnergyBean = mMainEnergyBean;

        if (null != fragment.adapter) {
            fragment.adapter.setData(fragment.mainXBean);
        }
        // Last step of the loadMainEnergy then reloadMainXData chain; it also ends any
        // pull-to-refresh through dismissProgress.
        fragment.dismissProgress();
    }
}
